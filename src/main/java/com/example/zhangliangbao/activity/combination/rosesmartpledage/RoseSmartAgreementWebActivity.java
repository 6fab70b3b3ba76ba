/*
 * Displays a fixed protocol page in a WebView with single-column layout, zoom turned off and text
 * at normal size. initPageView applies the title style and WebView settings, and process then
 * starts the load; no listeners are registered.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.view.MTitle;

public class RoseSmartAgreementWebActivity extends BaseActivity {
    private WebView  webview;

    @Override
    protected void initPageView() {
        MTitle mTitle = (MTitle) findViewById(R.id.title);
        mTitle.setGrayStyle();
        webview = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 网页内容的宽度是否可大于WebView控件的宽度
        //设置不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The address is plain HTTP and carries no parameters, so every visit shows the same page.
        webview.loadUrl("http://s.fund.example/websiteIII/protocol/b.html");
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_agree_web;
    }
}
