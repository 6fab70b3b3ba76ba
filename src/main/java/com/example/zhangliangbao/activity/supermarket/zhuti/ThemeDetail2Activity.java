/*
 * Shows a web page in a WebView under a title bar, taking the page address, title, RiskLevel and
 * FofId from the launching Intent, and registers a JsInteration built from those two values for
 * page scripts. Back presses walk the WebView history before the screen closes. It also keeps
 * account state that getAccountSimpleInfo fills from the server and that isShowDialogTishi and
 * setCheck read to mark and route to missing setup steps. Call getAccountSimpleInfo, let it
 * succeed, then isShowDialogTishi, then setCheck; the field defaults (card unbound, code "null",
 * info "0") otherwise mark every step as missing. Two further dialogs show the stored degreename
 * and offer a risk retest or continuing to buy.
 */
package com.example.zhangliangbao.activity.supermarket.zhuti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.DialogTiShi;
import com.util.view.MTitle;

import java.util.HashMap;

public class ThemeDetail2Activity extends BaseActivity {

    private MTitle mTitle;
    private WebView wv_webview;
    private String url;
    private String titleName;
    private DialogTiShi dialogTiShi;
    private DialogTiShi dialogTiShi1;
    private DialogTiShi dialogTiShi2;
    /**
     * Set by isShowDialogTishi: true when card binding, risk assessment or personal info is
     * missing.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    /**
     * "0" is treated as incomplete personal info by isShowDialogTishi and setCheck.
     */
    private String userinfoisok = "0";
    /**
     * The literal string "null" stands for no risk assessment, and equals() compares it as text,
     * so a server value of "null" counts as missing.
     */
    private String degreecode = "null";
    private String investortype="0";
    private String degreename;
    private boolean whetherBindCard = false;
    private String combinationriskcode = "";
    private int isShowAll = 0;
    private String type = "y1rate";
    private String type1 = "y1rate";
    private int index = 0;
    /**
     * RiskLevel and FofId come from the Intent and go to JsInteration and to the purchase screen
     * opened by isShowAlertDiaglog1.
     */
    private String RiskLevel;
    private String FofId;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_theme_detail_3;
    }

    @Override
    protected void initPageView() {
        titleName = getIntent().getStringExtra("webview_name");
        url = getIntent().getStringExtra("webview_url");
        mTitle = (MTitle) findViewById(R.id.title1);
        mTitle.setGrayStyle();
        wv_webview = (WebView) findViewById(R.id.wv_webview);
        MLog.e("webview", "title=" + titleName + ":::url=" + url);
        // For a "banner" title the bar stays blank here and MyWebChromeClient fills it later from
        // the page's own title.
        if (!("banner".equals(titleName))){
            mTitle.setTitle(MStringUtils.isNullOrEmpty(titleName)?"":titleName);
        }
        // The top-left arrow behaves like the back key: it steps back in WebView history and
        // finishes the activity only when there is no history.
        mTitle.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv_webview.canGoBack()) {
                    wv_webview.goBack();
                } else {
                    ThemeDetail2Activity.this.finish();
                }
            }
        });

        RiskLevel = getIntent().getStringExtra("RiskLevel");
        FofId = getIntent().getStringExtra("FofId");
        MLog.e("webview--参数：RiskLevel："+RiskLevel+",FofId:"+FofId);

        // With no address the WebView is left unconfigured and nothing loads, but the title and
        // extras are already set.
        if(MStringUtils.isNullOrEmpty(url))return;
        initWebView(url);
    }

    private void initWebView(final String url) {
        OtherUtils.setWebViewSetting(wv_webview);
        wv_webview.setWebChromeClient(new MyWebChromeClient());
        wv_webview.setWebViewClient(new MyWebViewClient());
        wv_webview.loadUrl(url);
        // Page scripts reach this object under the name "control".
        wv_webview.addJavascriptInterface(new JsInteration(this,RiskLevel,FofId), "control");
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    /**
     * Only the "banner" case uses the page title; other pages keep the title passed in the Intent.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            if ("banner".equals(titleName)){
                ThemeDetail2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTitle.setTitle(title);
                    }
                });
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            Log.d("main", "onJsAlert:" + message);
            // The native dialog is posted to the UI thread, and its OK button has no action beyond
            // closing.
            ThemeDetail2Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
            });
            // confirm() is called at once, so the page's alert() returns before the user dismisses
            // the dialog; returning true stops WebView from showing its own alert as well.
            result.confirm();
            return true;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-http(s) links are handed to other apps
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                // Links such as tel: or custom app schemes are sent out as ACTION_VIEW; if no app
                // handles one, the exception is ignored and the link is dropped.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                // Returning true stops the WebView from trying to load the non-web link itself.
                return true;
            } else {
                // False lets the WebView load http and https links in place, which keeps them in
                // its back history.
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abandon any page whose certificate fails validation.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only with no history left does the activity
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {
            wv_webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the layout never supplied the view.
        if (wv_webview != null) {
            wv_webview.setFocusable(false);
            wv_webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * A new dialog is built on each call, so icons always reflect the current fields: small_error
     * marks a missing step and right marks a finished one.
     */
    public void isShowDialogTishi(){
        dialogTiShi = new DialogTiShi(this);
        if (!whetherBindCard){
            this.dialogIsShow1 =true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        }else{
            this.dialogIsShow1 =false;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        if (degreecode.equals("null")){
            this.dialogIsShow2 =true;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        }else{
            this.dialogIsShow2 =false;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }
        if (userinfoisok.equals("0")){
            this.dialogIsShow3 =true;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        }else{
            this.dialogIsShow3 =false;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
        }
    }

    /**
     * Needs dialogTiShi to be set first, by isShowDialogTishi or a successful
     * getAccountSimpleInfo, or the first line throws.
     */
    public void setCheck() {
        this.dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
        dialogTiShi.show();
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go opens the first missing step in the order card, risk test, personal info;
                // when none is missing the click does nothing and the dialog stays open.
                if (!whetherBindCard) {
                    ThemeDetail2Activity.this.startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                } else if (degreecode.equals("null")) {
                    ThemeDetail2Activity.this.startActivityInB(RiskTestOneActivity.class);
                    dialogTiShi.dismiss();
                } else if (userinfoisok.equals("0")) {
                    ThemeDetail2Activity.this.startActivityInB(BodyMessageActivity.class);
                    dialogTiShi.dismiss();
                }

            }
        });
        dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });
    }

    public void getAccountSimpleInfo() {
        String user = Urls.getUser();
        // A GET request whose query is the user string from Urls.getUser, sent with an empty
        // parameter map.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.brokerage.example:8443/appservice/pri/account/getAccountSimpleInfo?" + user, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean o, String data) {
                JsonResultHelper jrh = new JsonResultHelper(data);
                // The response holds an error code and an inner data object; the account fields
                // are read from that inner object.
                if (jrh.getERRCODE()) {
                    JsonResultHelper jrh1 = new JsonResultHelper(jrh.getData());
                    // Replaces any dialog isShowDialogTishi built earlier, so icons set before
                    // this response would sit on a discarded instance; call isShowDialogTishi
                    // after this.
                    dialogTiShi = new DialogTiShi(ThemeDetail2Activity.this);
                    whetherBindCard = jrh1.getContentBooleanByKey("whetherBindCard");
                    degreecode = jrh1.getContentByKey("degreecode");
                    userinfoisok = jrh1.getContentByKey("userinfoisok");
                    // investortype is stored but not read anywhere in this class.
                    investortype = jrh1.getContentByKey("investortype");
                    degreename = jrh1.getContentByKey("degreename");
                } else {
                    // A server error only shows its message; the account fields keep their
                    // previous values.
                    MyToast.showMessage(jrh.getERRMSG());
                }


            }

            @Override
            public void onError(String data) {

            }
        });
    }
    /**
     * Shows the stored degreename; Go is relabelled to retest and opens RiskTestOneActivity, while
     * Back and the close icon only dismiss.
     */
    public void isShowAlertDiaglog() {
        dialogTiShi1 = new DialogTiShi(this);
        dialogTiShi1.getGo().setText("重新评测");
        // Passes the opposite flags to those in setCheck, choosing the other message text.
        dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
        dialogTiShi1.getText_self_type().setText(degreename);
        dialogTiShi1.show();
        dialogTiShi1.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeDetail2Activity.this.startActivityInB(RiskTestOneActivity.class);
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi1.dismiss();
            }
        });

    }

    /**
     * Here Back becomes the retest button and Go continues the purchase, so both buttons lead on
     * to another screen.
     */
    public void isShowAlertDiaglog1() {
        dialogTiShi2 = new DialogTiShi(this);
        dialogTiShi2.getBack().setText("重新评测");
        dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
        dialogTiShi2.getText_self_type().setText(degreename);
        dialogTiShi2.getGo().setText("继续购买");
        dialogTiShi2.show();
        dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeDetail2Activity.this.startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase screen gets the same RiskLevel and FofId this activity received.
                Intent intent = BuyCombinationWayActivity.skipIntent(ThemeDetail2Activity.this, RiskLevel, FofId);
                startActivity(intent);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi2.dismiss();
            }
        });

    }


}
