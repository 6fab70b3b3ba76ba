/*
 * Opens a fund topic page in a WebView, chosen by the "params" extra that startActivityAction puts
 * into the intent. process() sets the title from that topic key and passes the key to
 * httpGetTopicPage. That method turns on JavaScript, exposes JSTopicPage to the page as "control"
 * and loads the topic URL. Links on the page's own host stay in the WebView and other links go to
 * an outside app. onDestroy blanks the WebView, detaches it and destroys it.
 */
package com.example.zhangliangbao.activity.combination;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.global.JSTopicPage;

public class SpecialSubjectactivity extends BaseActivity {
    public static final String TAG = SpecialSubjectactivity.class.getSimpleName();
    private WebView special_subject;

    /**
     * Puts the topic key under "params", the extra that process() reads.
     */
    public static void startActivityAction(Context context, String params) {
        Intent intent = new Intent(context, SpecialSubjectactivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected void initPageView() {
        //特色专题
        findViewById(R.id.foragetpasswordone_top).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));
        final TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setTextColor(getResources().getColor(R.color.black_1));
        special_subject = (WebView) findViewById(R.id.special_subject);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        String params = intent.getStringExtra("params");

        // Only "bondsFunds" and "absoluteReturnFunds" have their own titles; every other key gets
        // the old-fund title.
        if (params.equals("bondsFunds")) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("债券基金");
        } else if (params.equals("absoluteReturnFunds")) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("绝对收益");
        } else {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("绩优老基金");
        }

        httpGetTopicPage(params);
    }

    public void httpGetTopicPage(String params) {
        // The loading dialog is shown before any page starts loading; onPageFinished dismisses it.
        showLoadingDialog("正在加载...");
        String link = "https://m.fund.example:8443/appservice/pub/fund/getTopicPage" + "?";
        String params1 = "topic=" + params;
        link += params1;
        Log.e("--url-->", link);

        WebSettings settings = special_subject.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //不显示内置缩放控件
        settings.setBuiltInZoomControls(false);
        //不支持缩放
        settings.setSupportZoom(false);
        //不显示webView缩放按钮
        settings.setDisplayZoomControls(false);
        // The page's JavaScript can reach the JSTopicPage methods through the global object named
        // "control".
        special_subject.addJavascriptInterface(new JSTopicPage(this), "control");
        // Host of the starting URL, used by shouldOverrideUrlLoading to decide where a clicked
        // link opens.
        final String pageHost = Uri.parse(link).getHost();
        special_subject.setWebChromeClient(new WebChromeClient() {
        });
        special_subject.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
                // The WebView is disabled from page start until onPageFinished turns it back on.
                view.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                view.setEnabled(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // A link is kept in the WebView only when its host matches pageHost, ignoring
                // case; links with no host or another host go to an ACTION_VIEW intent.
                if (host != null && host.equalsIgnoreCase(pageHost)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // If no app can handle the link, the link is only logged and nothing
                        // opens.
                        Log.e("--url-->", url);
                    }
                }
                // Returns true so the WebView never navigates by itself; a same-host link is
                // loaded by the explicit loadUrl above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of continuing.
                handler.cancel();
            }
        });
        special_subject.loadUrl(link);
    }

    @Override
    protected void onDestroy() {
        if (special_subject != null) {
            // Loads empty content and clears the history first, then removes the WebView from its
            // parent before destroy(); the WebView must be detached before it is destroyed.
            special_subject.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            special_subject.clearHistory();

            ViewGroup parent = (ViewGroup) special_subject.getParent();
            parent.removeView(special_subject);
            special_subject.destroy();
            special_subject = null;
        }
        super.onDestroy();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_special_subject;
    }
}
