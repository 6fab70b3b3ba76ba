/*
 * Shows a web page in a WebView, with a title bar, a back button and a customer-service button
 * that offers to place a phone call; the page address and title come from the "title_name" and
 * "url" intent extras. process reads the extras, adjusts the WebView settings and sets the title,
 * then calls httpGetUrl. httpGetUrl adds the JavaScript bridge, the loading-dialog hooks and the
 * link routing, then loads the url. Links on the same host as the starting url open inside the
 * WebView; other links are handed to whatever app can open them.
 */
package com.example.zhangliangbao.activity.my.account;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.global.JSTopicPage;
import com.joanzapata.pdfview.PDFView;
import com.util.OtherUtils;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

public class XiYi2Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linout_main_back, linout_btn_main_menu;
    private ImageView right_image;

    private WebView webView;
    private WebSettings settings;
    private String title_name = "";
    private String url = "";

    private PDFView pdfView;
    private String pdf_name = "";
    private String title = "";

    @Override
    protected void initPageView() {
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setBackgroundResource(R.drawable.commproblem_service);
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitleVisiableGone();
        webView = (WebView) findViewById(R.id.webview);
        OtherUtils.setWebViewSetting(webView);
    }

    @Override
    protected void initPageViewListener() {
        linout_main_back.setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller leaves out an extra, and that null replaces
        // the empty default.
        title_name = intent.getStringExtra("title_name");
        url = intent.getStringExtra("url");

        settings = webView.getSettings();
        // SINGLE_COLUMN lays the content out in one column that fits the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);


        TextView tv_title = (TextView) findViewById(R.id.tv_main);
        tv_title.setText(title_name);


        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // setTextSize(NORMAL) means 100% text zoom, but httpGetUrl later calls setTextZoom(30),
        // which replaces it.
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        httpGetUrl();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button of this dialog is what places the customer-service call; cancel
            // only closes the dialog.
            case R.id.linout_btn_main_menu://客服
                new TongYongAlertDialog(mActivity).builder()
                        .setMsg("确定拨打400 555 0100")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_CALL needs CALL_PHONE. Without it the code asks for the
                                // permission (request code 1) and returns without dialing, so the
                                // user has to confirm again after granting it.
                                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + "400 555 0100"));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.linout_main_back:
                finish();
                break;
        }
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_xieyi2;
    }

    /**
     * Shows the loading dialog at once. onPageStarted shows it again for every page and
     * onPageFinished dismisses it, so it stays up until each navigation finishes.
     */
    public void httpGetUrl() {
        showLoadingDialog("正在加载...");
            Log.e("--url-->", url);
            settings.setJavaScriptEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
            // network only when nothing is cached.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
            // Page scripts reach JSTopicPage through the global name "control". This only works
            // because JavaScript was enabled just above.
            webView.addJavascriptInterface(new JSTopicPage(this), "control");
            // Text is drawn at 30% of normal size, which overrides the NORMAL size set in process.
            webView.getSettings().setTextZoom(30);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                    super.onPageStarted(view, s, bitmap);
                    showLoadingDialog();
                    // The view is disabled while a page loads, so it ignores touches until
                    // onPageFinished enables it again.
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
                    // Compares hosts without regard to case, so a link whose host differs only in
                    // letter case stays in the WebView. A tel: or mailto: link has a null host, so
                    // it always goes to an outside app.
                    String host = Uri.parse(url).getHost();
                    if (host != null && host.equalsIgnoreCase(Uri.parse(XiYi2Activity.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // ActivityNotFoundException means no installed app handles the link.
                            // It is only logged, and the WebView stays on the current page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Log.e("--url-->", url);
                        }
                    }
                    // Returning true on both branches means the WebView never follows a link by
                    // itself; every navigation goes through the branches above.
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the load, so a page with a certificate problem is not
                    // shown.
                    handler.cancel();
                }
            });
        webView.loadUrl(url);
    }

}
