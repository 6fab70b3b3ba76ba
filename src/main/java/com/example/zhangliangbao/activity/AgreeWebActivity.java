/*
 * Shows an agreement web page inside the app. skipIntent packs the type and fofId extras, and
 * BaseActivity's onCreate runs initPageView to set up the title and WebView. process then reads
 * both extras back and loads them as query parameters.
 */
package com.example.zhangliangbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.global.Urls;
import com.util.view.MTitle;

/**
 * 组合跟投协议网页（Urls.H5_Fof_XieYi），按协议类型和组合id加载。
 */
public class AgreeWebActivity extends BaseActivity {

	private WebView webview;

	public static Intent skipIntent(Activity activity, String type, String fofId) {
		Intent intent = new Intent(activity, AgreeWebActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("fofId", fofId);
		return intent;
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_agree_web;
	}

	@Override
	protected void initPageView() {
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setGrayStyle();
		title.setTitle("跟投协议");
		webview = (WebView) findViewById(R.id.webview);
		// Single-column layout, no zoom and normal text size keep the page fitted to the phone
		// width.
		WebSettings webSettings = webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setSupportZoom(false);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The base URL is appended to directly, so it must already end with "?" or "&". A missing
		// extra appears as the text "null": type "1" with no fofId gives "type=1&fofId=null".
		webview.loadUrl(Urls.H5_Fof_XieYi + "type=" + getIntent().getStringExtra("type")
				+ "&fofId=" + getIntent().getStringExtra("fofId"));
	}
}
