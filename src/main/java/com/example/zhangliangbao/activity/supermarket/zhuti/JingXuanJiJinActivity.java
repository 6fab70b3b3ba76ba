/*
 * Shows a web page in a WebView, using the title, page address and Theme parcel passed in the
 * launching intent, and exposes a script bridge that the page can call. The page title is set
 * either from the "webview_name" extra or, for the "banner" case, from the loaded page. The other
 * methods handle account checks before buying: getAccountSimpleInfo stores the server's card,
 * risk-test and profile status in fields, isShowDialogTishi marks each item with an error or check
 * icon, and setCheck opens the prompt and sends the user to the first unfinished step. Until a
 * fetch succeeds, the field defaults make all three items count as unfinished. Two further dialogs
 * show the stored risk level and offer a new risk test or, in the second, continuing to buy the
 * theme.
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

public class JingXuanJiJinActivity extends BaseActivity {
    private String titleName;
    private String url;
    private MTitle mTitle;
    private WebView wv_webview;
    /**
     * Read from the "theme" extra; its theme and fund id are passed to the purchase screen when
     * the user chooses to continue buying.
     */
    private  Theme theme;
    /**
     * 绑定银行卡弹框isShow
     */
    boolean  dialogIsShow1=false;
    /**
     * 风险评测弹框isShow
     */
    boolean  dialogIsShow2=false;
    /**
     * set投资者信息isShow
     */
    boolean  dialogIsShow3=false;
    /**
     * Status prompt built by both isShowDialogTishi and getAccountSimpleInfo; setCheck shows
     * whichever instance was assigned last.
     */
    private DialogTiShi dialogTiShi;
    private DialogTiShi dialogTiShi1;
    private DialogTiShi dialogTiShi2;
    /**
     * The text "0" means no profile has been entered; any other value, such as "1", counts as
     * filled in.
     */
    private String userinfoisok="0";
    /**
     * The literal text "null", not a Java null, marks a user with no risk assessment; checks
     * compare it with equals.
     */
    private  String degreecode="null";
    private String investortype="0";
    private boolean whetherBindCard=false;
    private String combinationriskcode="";
    private int isShowAll=0;
    /**
     * Risk level name shown in both risk dialogs; it stays null until a fetch succeeds.
     */
    private String degreename;
    private String type="y1rate",type1="y1rate";
    private int index=0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_theme_detail_jxjj;
    }

    @Override
    protected void initPageView() {
        titleName = getIntent().getStringExtra("webview_name");
        url = getIntent().getStringExtra("webview_url");
        theme = getIntent().getParcelableExtra("theme");

        mTitle = (MTitle) findViewById(R.id.title1);
        mTitle.setTitleVisiableGone();
        wv_webview = (WebView) findViewById(R.id.wv_webview);
        MLog.e("webview", "title=" + titleName + ":::url=" + url);
        // For "banner" the title is left unset here and filled later from the page's own title in
        // onReceivedTitle.
        if(!"banner".equals(titleName)) {
            mTitle.setTitle(MStringUtils.isNullOrEmpty(titleName)?"":titleName);
        }
        // With no address, no clients or bridge are set up and the WebView stays empty.
        if(!MStringUtils.isNullOrEmpty(url)) {
            initWebView(url);
        }
    }

    private void initWebView(final String url) {
        OtherUtils.setWebViewSetting(wv_webview);
        // Clients are installed before loadUrl so the first page load already goes through the
        // link, SSL and alert handling below.
        wv_webview.setWebChromeClient(new MyWebChromeClient());
        wv_webview.setWebViewClient(new MyWebViewClient());
        wv_webview.loadUrl(url);
        // The JsInteration object is exposed to page scripts under the name "control".
        wv_webview.addJavascriptInterface(new JsInteration(JingXuanJiJinActivity.this, "", ""),
                "control");
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * 返回键优先在网页内后退，否则关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps back through the WebView's history; only when there is no earlier page
        // does it close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& wv_webview.canGoBack()) {
            wv_webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() is called and the key is still passed on to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 在onDestroy中释放WebView
    @Override
    protected void onDestroy() {
        if (wv_webview != null) {
            // destroy() releases the WebView's resources; after it the view must not be used
            // again.
            wv_webview.setFocusable(false);
            wv_webview.destroy();
        }

        super.onDestroy();

    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * 获取网页标题
         */
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // Only banner pages take their title from the loaded document.
            if("banner".equals(titleName))
            {
                // The title bar is updated on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        mTitle.setTitle(title);
                    }

                });

            }

        }

        @Override
        public boolean onJsAlert(WebView view, final String url, final String message,
                                 JsResult result) {
            // 用原生弹框显示网页的window alert
            Log.d("main", "onJsAlert:" + message);
            // The page's alert text is shown in a native dialog whose OK button only closes it.
            runOnUiThread(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(mActivity).setTitle("提示").setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }

            });
            // The result is confirmed at once, so the page's alert() returns without waiting for
            // the user to press OK.
            result.confirm();
            return true;
        }

    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * 跳转其他应用
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Links whose scheme is not http or https, such as app or phone links, go to the
            // system as a VIEW intent instead of loading in the WebView.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    startActivity(intent);
                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                }

                // Returning true stops the WebView from loading the link itself, even when no app
                // could open it.
                return true;
            }

            // http and https links load inside the WebView.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

    }

    /**
     * Sets one icon per item from the stored status. For example, with a bound card, degreecode
     * "null" and userinfoisok "1", the card and profile rows get the check icon and the risk row
     * gets the error icon. The dialogIsShow flags record which items are unfinished.
     */
    public  void isShowDialogTishi() {
        DialogTiShi mDialogTishi= dialogTiShi= new DialogTiShi(JingXuanJiJinActivity.this);
        if(!whetherBindCard)//是否绑定银行卡
        {
            dialogIsShow1=true;
            mDialogTishi.getImage_bind_card().setImageResource(R.drawable.small_error);
        }else
        {
            dialogIsShow1=false;
            mDialogTishi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        // Risk-test row: unfinished only when degreecode is the text "null".
        if(degreecode.equals("null"))
        {
            dialogIsShow2=true;
            mDialogTishi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        }else
        {
            dialogIsShow2=false;
            mDialogTishi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }
        // Profile row: unfinished only when userinfoisok is exactly "0".
        if(userinfoisok.equals("0"))
        {
            dialogIsShow3=true;
            mDialogTishi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        }else
        {
            dialogIsShow3=false;
            mDialogTishi.getImage_complete_infro().setImageResource(R.drawable.right);
        }
    }



    /**
     * Shows the status prompt and connects its buttons; the close icon and back button just
     * dismiss it.
     */
    public  void setCheck() {
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false,  dialogTiShi.getText_self_msg1(), true);
        dialogTiShi.show();
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi.dismiss();
            }
        });
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Go checks card, then risk test, then profile, opens the screen for the first
                // unfinished one and dismisses the prompt. When all three are done it does nothing
                // and the prompt stays open.
                if(!whetherBindCard)//是否绑定银行卡
                {
                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                }else if(degreecode.equals("null"))
                {
                    startActivityInB(RiskTestOneActivity.class);
                    dialogTiShi.dismiss();
                }else if(userinfoisok.equals("0"))
                {
                    startActivityInB(BodyMessageActivity.class);
                    dialogTiShi.dismiss();
                }
            }
        });
        dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogTiShi.dismiss();
            }
        });
    }
    /**
     * Requests the user's account summary, with the user parameters from Urls.getUser() in the
     * query string and an empty parameter map, and stores the result in the status fields used by
     * the dialogs.
     */
    public void getAccountSimpleInfo()
    {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.wealthapp.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {


                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String result) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(result);
                        // Only a success error code leads to parsing; otherwise the server message
                        // is shown as a toast and the fields keep their old values.
                        if (jsonResultHelper.getERRCODE()) {
                            //获取数据
                            /**
                             * * 1：是否已经绑卡  whetherBindCard true 已绑卡 false 为绑卡
                             * 2：风险评测  degreecode
                             * 3：用户基本信息情况  userinfoisok：0，未填写用户信息   userinfoisok：1，已填写用户信息
                             *
                             */

                            JsonResultHelper jsonResultHelper1=new  JsonResultHelper(jsonResultHelper.getData());
                            dialogTiShi=new DialogTiShi(JingXuanJiJinActivity.this);
                            // Each field is overwritten from the response's data object.
                            whetherBindCard= jsonResultHelper1.getContentBooleanByKey("whetherBindCard");
                            degreecode=jsonResultHelper1.getContentByKey("degreecode");
                            userinfoisok=jsonResultHelper1.getContentByKey("userinfoisok");
                            investortype=jsonResultHelper1.getContentByKey("investortype");
                            degreename=jsonResultHelper1.getContentByKey("degreename");

                        }else{
                            MyToast.showMessage(jsonResultHelper.getERRMSG());
                        }
                    }

                    // A failed request does nothing, so the fields keep their defaults or the
                    // values from the last successful fetch.
                    @Override
                    public void onError(String result) {

                    }
                });
    }

    /**
     * Shows the stored risk level with the main button relabelled for a new risk test. That button
     * opens the first risk-test screen; the back button and close icon only dismiss the dialog.
     */
    public  void isShowAlertDiaglog() {
         dialogTiShi1 = new DialogTiShi(JingXuanJiJinActivity.this);
        dialogTiShi1.getGo().setText("重新评测");
        dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
        dialogTiShi1.getText_self_type().setText(degreename);
        dialogTiShi1.show();
        dialogTiShi1.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();

            }
        });
        dialogTiShi1.getGo().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getImage_dimiss().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();
            }
        });
    }


    /**
     * Like the dialog above, but here the back button starts a new risk test while the main button
     * continues to purchase.
     */
    public  void isShowAlertDiaglog1() {
             dialogTiShi2 = new DialogTiShi(JingXuanJiJinActivity.this);
        dialogTiShi2.getBack().setText("重新评测");
        dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
        dialogTiShi2.getText_self_type().setText(degreename);
        dialogTiShi2.getGo().setText("继续购买");
        dialogTiShi2.show();
        dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();

            }
        });
        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Builds the purchase intent from the Theme extra's theme and fund id.
                Intent intent1 = BuyCombinationWayActivity.skipIntent(
                        JingXuanJiJinActivity.this, theme.getTheme(), theme.getFofId());
                startActivity(intent1);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogTiShi2.dismiss();
            }
        });
    }
}
