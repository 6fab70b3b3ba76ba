/*
 * Shows a web page whose address and title come from the launching intent, and keeps its links,
 * script alerts and Back key inside the activity. It also holds the user's account status, fetched
 * by getAccountSimpleInfo: card binding, risk-assessment code and personal-info completeness. The
 * public dialog methods use that status to steer the user to binding a card, taking the risk test,
 * completing personal info or continuing a purchase. The status fields start at "not done"
 * defaults and are only replaced when the server request succeeds, so the dialogs reflect whatever
 * has arrived by the time they are called.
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
import com.example.zhangliangbao.bean.Theme;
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

public class JingXuanJiJinWebViewActivity extends BaseActivity {

    // 主题
    private Theme theme;
    private WebView wv_webview;
    /**
     * Outcomes of the three checks in isShowDialogTishi (card binding, risk assessment, personal
     * info), where true means that step is still outstanding.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    private DialogTiShi dialogTiShi;
    private DialogTiShi dialogTiShi1;
    private DialogTiShi dialogTiShi2;
    /**
     * "0" means personal info is incomplete, and any other value counts as complete.
     */
    private String userinfoisok = "0";
    // 风险评测code 为字符串
    private String degreecode = "null";
    private String investortype = "0";
    /**
     * Stays false, so binding counts as missing, until a successful getAccountSimpleInfo says
     * otherwise.
     */
    private boolean whetherBindCard = false;

    private String combinationriskcode = "";
    private int isShowAll = 0;

    /**
     * Risk level name from the server, displayed by both risk dialogs.
     */
    private String degreename;
    /**
     * When this equals "banner", the page's own title is copied into the header.
     */
    private String titleName;
    private String url;
    private MTitle mTitle;
    private String type = "y1rate";
    private String type1 = "y1rate";

    private int index = 0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_theme_detail;
    }

    @Override
    protected void initPageView() {
        titleName = getIntent().getStringExtra("webview_name");
        url = getIntent().getStringExtra("webview_url");
        // Theme supplies the theme and fofId that isShowAlertDiaglog1 passes to the purchase
        // screen, so that path needs this extra.
        theme = getIntent().getParcelableExtra("theme");
        mTitle = (MTitle) findViewById(R.id.title1);
        mTitle.setGrayStyle();
        mTitle.setTitleVisiableGone();
        wv_webview = (WebView) findViewById(R.id.wv_webview);

        MLog.e("webview", "title=" + titleName + ":::url=" + url);

        // With an empty URL the WebView is never configured or loaded. Back then still works,
        // because canGoBack is false and the activity finishes.
        if (!MStringUtils.isNullOrEmpty(url))
            initWebView(url);
    }

    @Override
    protected void initPageViewListener() {

    }

    private void initWebView(final String url) {
        OtherUtils.setWebViewSetting(wv_webview);
        wv_webview.setWebChromeClient(new MyWebChromeClient());
        wv_webview.setWebViewClient(new MyWebViewClient());
        wv_webview.loadUrl(url);

        // Page scripts reach the JsInteration object under the name "control".
        wv_webview.addJavascriptInterface(new JsInteration(this, "", ""), "control");
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //如果url不是http或者https开头的，那就是协议，需要跳转其他相应处理
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(it);
                } catch (Exception e) {
                    // do nothing
                }
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            handler.cancel();// Android默认的处理方式
            super.onReceivedSslError(view, handler, error);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // Only banner pages rename the header, and the update is posted to the UI thread.
            if ("banner".equals(titleName)) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mTitle.setTitle(title);
                    }
                });
            }
        }

        @Override
        public boolean onJsAlert(WebView view, final String url, final String message, JsResult result) {
            Log.d("main", "onJsAlert:" + message);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    new AlertDialog.Builder(mActivity).setTitle("提示").setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            });
            result.confirm();
            return true;
        }


    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. On the first page it finishes the activity and
        // still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {

            wv_webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish();
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        if (wv_webview != null) {
            wv_webview.setFocusable(false);
            // The WebView is destroyed before super.onDestroy.
            wv_webview.destroy();
        }
        super.onDestroy();
    }


    //是否显示提示
    public void isShowDialogTishi() {
        // Creates the dialog on first use and sets each check's icon and flag. Example:
        // whetherBindCard true, degreecode "null" and userinfoisok "1" give a tick for the card,
        // an error for the risk test and a tick for personal info, with only dialogIsShow2 true.
        if (dialogTiShi == null)
            dialogTiShi = new DialogTiShi(this);
        DialogTiShi tiShi = dialogTiShi;
        if (!whetherBindCard) {
            dialogIsShow1 = true;
            tiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            tiShi.getImage_bind_card().setImageResource(R.drawable.right);
            dialogIsShow1 = false;
        }
        if (degreecode.equals("null")) {
            dialogIsShow2 = true;
            tiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            tiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
            dialogIsShow2 = false;
        }
        if (userinfoisok.equals("0")) {
            dialogIsShow3 = true;
            tiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        } else {
            tiShi.getImage_complete_infro().setImageResource(R.drawable.right);
            dialogIsShow3 = false;
        }
    }

    //设置点击事件
    public void setCheck() {
        // dialogTiShi must already exist, created by isShowDialogTishi or by a successful
        // getAccountSimpleInfo. Call isShowDialogTishi first so the icons are set.
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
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
                // Opens only the first unmet step, in the order card, risk test, personal info.
                // Example: card bound and degreecode "null" leads to RiskTestOneActivity. When all
                // three are done the click does nothing and the dialog stays open.
                if (!whetherBindCard) {
                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                } else if (degreecode.equals("null")) {
                    startActivityInB(RiskTestOneActivity.class);
                    dialogTiShi.dismiss();
                } else if (userinfoisok.equals("0")) {
                    startActivityInB(BodyMessageActivity.class);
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


    /**
     * The request is asynchronous, so the fields change later, inside the callback. onError is
     * empty, so on failure the defaults or earlier values remain.
     */
    public void getAccountSimpleInfo() {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fund.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(), new HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String response) {
                JsonResultHelper jsonResult = new JsonResultHelper(response);

                // When ERRCODE holds, the nested data object is parsed and all five account fields
                // are overwritten.
                if (jsonResult.getERRCODE()) {
                    JsonResultHelper jsonResult1 = new JsonResultHelper(jsonResult.getData());

                    // A fresh dialog replaces any earlier one, dropping icons set before. Run
                    // isShowDialogTishi again after the data arrives.
                    dialogTiShi = new DialogTiShi(JingXuanJiJinWebViewActivity.this);
                    whetherBindCard = jsonResult1.getContentBooleanByKey("whetherBindCard");
                    degreecode = jsonResult1.getContentByKey("degreecode");
                    userinfoisok = jsonResult1.getContentByKey("userinfoisok");
                    investortype = jsonResult1.getContentByKey("investortype");
                    degreename = jsonResult1.getContentByKey("degreename");
                } else {
                    MyToast.showMessage(jsonResult.getERRMSG());
                }
            }

            @Override
            public void onError(String response) {
            }
        });

    }


    /**
     * Builds a new risk-level dialog on each call. Go is relabelled and opens the risk test, while
     * the back and close controls only dismiss.
     */
    public void isShowAlertDiaglog() {
        dialogTiShi1 = new DialogTiShi(this);
        dialogTiShi1.getGo().setText("重新评测");
        dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
        // degreename comes from getAccountSimpleInfo, so this shows the most recently fetched
        // level.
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
                startActivityInB(RiskTestOneActivity.class);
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
     * Purchase variant of the risk dialog. The back button opens the risk test and go continues to
     * buying.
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
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();
            }
        });

        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the intent's theme and fofId to BuyCombinationWayActivity, and depends on
                // the "theme" extra having been supplied.
                Intent intent = BuyCombinationWayActivity.skipIntent(JingXuanJiJinWebViewActivity.this, theme.getTheme(), theme.getFofId());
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
