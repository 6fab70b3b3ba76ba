/*
 * Shows one web page in a WebView under a title bar with a black back arrow, using the address and
 * title passed as Intent extras. initPageView styles the bar, sets a fixed title unless the mode
 * is "banner", and wires the arrow to go back or finish. For a non-empty address it then calls
 * initWebView, which attaches the chrome and view clients and the "control" JavaScript bridge
 * before loading. MyWebChromeClient takes the page title in banner mode and turns JavaScript
 * alerts into native dialogs, while MyWebViewClient sends non-http(s) links to the system and
 * cancels loads on certificate errors. A 100/100 activity result reloads the address with the
 * stored clientId appended.
 */
package com.example.zhangliangbao.activity;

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
import com.example.zhangliangbao.global.JsInteration;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.OtherUtils;
import com.util.view.MTitle;

public class JsWebViewTitleGongGaoActivity extends BaseActivity {

    private String url;
    private WebView wv_webview;
    /**
     * The "webview_name" extra is both the fixed title and, when equal to "banner", the switch to
     * use the page's own title instead.
     */
    private String titleName;
    private MTitle mTitle;
    private String isGo;
    private String riskLevel;
    private String fofId;

    /**
     * 设置WebView控件的参数
     */
    private void initWebView(final String url) {
        OtherUtils.setWebViewSetting(wv_webview);
        wv_webview.setWebChromeClient(new MyWebChromeClient());
        wv_webview.setWebViewClient(new MyWebViewClient());
        // 设置js与android交互的桥梁
        wv_webview.addJavascriptInterface(new JsInteration(this, ""),
                "control");
        // Loading after setup means the first page already runs with both clients and the bridge.
        wv_webview.loadUrl(url);
    }

    /**
     * 重写js默认提示框
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);

            // Putting the constant first means a missing extra simply leaves the page title
            // unused.
            if ("banner".equals(titleName)) {
                // The bar update is posted to the main thread, whichever thread delivers this
                // callback.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mTitle.setTitle(title);
                    }
                });
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message,
                                 final JsResult result) {
            Log.d("main", "onJsAlert:" + message);

            // 提示窗
            JsWebViewTitleGongGaoActivity.this.runOnUiThread(new Runnable() {

                public void run() {
                    new AlertDialog.Builder(JsWebViewTitleGongGaoActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                        }
                                    }).show();
                }
            });
            // Confirming immediately and returning true lets the script continue at once and keeps
            // WebView from showing its own alert alongside this dialog.
            result.confirm();
            return true;
        }
    }

    /**
     * 非http(s)链接交给系统处理
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 判断shouldOverrideUrlLoading重定向
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    // Links that are not http: or https:, for example tel:, are handed to the
                    // system as a VIEW intent; any exception from starting it, such as when no app
                    // matches, is dropped.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                // Returning true keeps the WebView from loading such a link itself, even if no app
                // took it.
                return true;
            }
            return false;
        }

        /**
         * Any certificate error cancels that page's load, with no way offered to continue.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }
    }

    /**
     * Back consumes the key while WebView history remains; once it is empty it finishes the
     * activity and then defers to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {
            wv_webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wv_webview != null) {
            wv_webview.destroy();
        }
        // No EventBus registration is made here, so releasing the WebView is all the cleanup.
        super.onDestroy();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_web_view_title;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void initPageView() {
        titleName = getIntent().getStringExtra("webview_name");
        url = getIntent().getStringExtra("webview_url");
        isGo = getIntent().getStringExtra("isGo");
        riskLevel = getIntent().getStringExtra("RiskLevel");
        fofId = getIntent().getStringExtra("FofId");
        mTitle = (MTitle) findViewById(R.id.title);
        mTitle.getTitleLeftImg(R.drawable.black_back);
        mTitle.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        mTitle.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        mTitle.setGrayStyle();
        wv_webview = (WebView) findViewById(R.id.wv_webview);
        MLog.e("webview", "title=" + titleName + ":::url=" + url);
        // Outside banner mode the extra becomes the fixed title, null or empty becoming ""; in
        // banner mode the bar waits for onReceivedTitle to set the page title.
        if (!"banner".equals(titleName)) {
            mTitle.setTitle(MStringUtils.isNullOrEmpty(titleName) ? "" : titleName);
        }
        // The arrow uses the same rule as the back key: step back in history when possible,
        // otherwise finish.
        mTitle.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wv_webview.canGoBack()) {
                    wv_webview.goBack();
                } else {
                    finish();
                }
            }
        });

        // An absent or empty address leaves the WebView blank with no clients, so the arrow and
        // back key both just close the activity.
        if (!MStringUtils.isNullOrEmpty(url)) {
            initWebView(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.e("webview--onActivityResult--login跳转过来");
        // Only requestCode 100 together with resultCode 100 reloads; other results are just
        // logged.
        if (requestCode == 100 && resultCode == 100) {
            // The clientId is appended to whatever the start address is. With no stored value the
            // default "" loads url as it was, and url must already be set here.
            wv_webview.loadUrl(url + sharedpreferences.readString("clientId", ""));
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
