/*
 * Shows an HTML page bundled in the app's assets inside a WebView under a gray-styled title bar.
 * initPageView finds the views and process configures the WebView and loads the page, so process
 * depends on webview having been found first.
 */
package com.example.zhangliangbao.activity.my.account;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.view.MTitle;

public class ModifyBindCardActivty extends BaseActivity {

    private static final String TAG = "ModifyBindCardActivty";
    private WebView webview;

    @Override
    protected void initPageView() {
        MTitle mTitle = (MTitle) findViewById(R.id.title);
        mTitle.setGrayStyle();
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        WebSettings settings = webview.getSettings();
        // SINGLE_COLUMN fits the page content to the screen width; zoom is allowed and JavaScript
        // is on so scripts inside the bundled page can run.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);

        settings.setJavaScriptEnabled(true);



        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        settings.setTextSize(WebSettings.TextSize.NORMAL);


        webview.loadUrl("file:///android_asset/sevice_agreement.html");

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_modify_bindcard;
    }

    @Override
    protected void initPageViewListener() {

    }
}
