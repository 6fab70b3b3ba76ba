/*
 * Shows a web page whose address arrives in the intent's "url" extra, such as an agreement text.
 * initPageView configures the WebView for single-column layout with all zoom disabled and normal
 * text size, and process then loads the address. The WebView is looked up in initPageView, so that
 * must run before process.
 */
package com.example.zhangliangbao.activity.my.openuser;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.view.MTitle;

/**
 * 协议网页展示页面
 */
public class OpneUserAgreementActivity extends BaseActivity { 
	
	private WebView webview;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_agree_web;
	}
 
	@Override
	protected void initPageView() {
		((MTitle) findViewById(R.id.title)).setGrayStyle();
		webview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		/*** 布局方式***/
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		webSettings.setBuiltInZoomControls(false);//设置不支持缩放
		// Zoom is turned off both as a gesture and as on-screen controls, so the page always
		// renders at its layout width.
		webSettings.setSupportZoom(false); 
		webSettings.setDisplayZoomControls(false);
		
		//获取屏幕参数
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		
		/** webview中字体的大小**/
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
	}

	@Override
	protected void process(Bundle savedInstanceState) {	
		//加载网页链接
		webview.loadUrl(getIntent().getStringExtra("url"));
	}
	@Override
	protected void initPageViewListener() {}
}
