/*
 * Static helpers for Android views: filling TextViews with plain, coloured, sized or clickable
 * text, toggling visibility, configuring a WebView, reading the app's version name, and taking
 * substrings or list items with bounds handling. The methods keep no state and act only on the
 * objects passed in.
 */
package com.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

public class OtherUtils {

	/**
	 * Returns the versionName of this app's own package, or "" after printing the stack trace if
	 * the lookup fails.
	 */
	public static String getVersion(Context context) {// 获取版本号
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void setVisibi(View view, int i) {
		// setVisibility is called only when the visibility actually changes.
		if (view.getVisibility() != i) {
			view.setVisibility(i);
		}
	}

	public static void setText(TextView tv, String string) {
		// Null or empty text clears the TextView rather than setting null.
		if (!MStringUtils.isNullOrEmpty(string)) {
			tv.setText(string);
		} else {
			tv.setText("");
		}
	}

	public static void setTextBuilder(Context mContext, TextView tv,
			int begin, int end, int color, String str) {
		// 设置指定区间的文字颜色
		SpannableStringBuilder style = new SpannableStringBuilder(str);

		// color is a colour resource id resolved through the context; begin and end index into
		// str, and the exclusive flags keep text inserted at either edge outside the coloured
		// range.
		style.setSpan(
				new ForegroundColorSpan(mContext.getResources().getColor(
						color)), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
	}

	public static void setTextColorAndClickBuilder(Context mContext,
			TextView tv, int begin, int end, int color,
			final String str, final View.OnClickListener onClickListener) {
		// 设置指定区间的文字颜色和点击事件
		SpannableStringBuilder style = new SpannableStringBuilder(str);

		// The span forwards taps to onClickListener and turns off the default link underline; a
		// null listener only fails when the span is tapped.
		style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				onClickListener.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}

		},begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


		style.setSpan(
				new ForegroundColorSpan(mContext.getResources().getColor(
						color)), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan; the
		// transparent highlight hides the press background.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		tv.setHighlightColor(0x00000000);
		tv.setText(style);
	}

	public static void setTextBuilder(Context mContext, TextView tv,
			int begin, int end, int color, String str, int size) {
		// 设置指定区间的文字颜色和大小
		SpannableStringBuilder style = new SpannableStringBuilder(str);

		style.setSpan(
				new ForegroundColorSpan(mContext.getResources().getColor(
						color)), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// AbsoluteSizeSpan(int) takes pixels, so size is in px, not sp.
		style.setSpan(new AbsoluteSizeSpan(size), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
	}

	public static void setText(TextView tv, int i) {
		String string = String.valueOf(i);
		// String.valueOf of a number is never empty, so this overload and the long and double ones
		// always show the number.
		if (!MStringUtils.isNullOrEmpty(string)) {
			tv.setText(string);
		} else {
			tv.setText("");
		}
	}

	public static void setText(TextView tv, long l) {
		String string = String.valueOf(l);
		if (!MStringUtils.isNullOrEmpty(string)) {
			tv.setText(string);
		} else {
			tv.setText("");
		}
	}

	public static void setText(TextView tv, double i) {
		String string = String.valueOf(i);
		if (!MStringUtils.isNullOrEmpty(string)) {
			tv.setText(string);
		} else {
			tv.setText("");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public static void setWebViewSetting(WebView webView) {
		// Several settings are written twice and the later call wins. The layout ends as
		// NARROW_COLUMNS and caching as LOAD_CACHE_ELSE_NETWORK. Zoom is enabled with built-in
		// controls, and form data and passwords are not saved.
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setGeolocationEnabled(true);
		webSettings
				.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		webSettings.setLoadWithOverviewMode(true);
		String ua = webSettings.getUserAgentString();
		System.out.println("res--专题--浏览器标识：" + ua);

		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setDisplayZoomControls(false);

		// 让webview可以缩放
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setSaveFormData(false);// 不保存表单数据
		webSettings.setSavePassword(false);// 密码不保存自动
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		String userAgent = webSettings.getUserAgentString();
		// Pages receive the default user agent followed by " ; cc-User-Agent".
		webSettings.setUserAgentString(userAgent + " ; cc-User-Agent");

		webSettings.setDatabaseEnabled(true);

		// Pages loaded from file URLs may not read other files or cross-origin content, even
		// though general file access is allowed above.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);

		// 设置javascript。
		webSettings.setJavaScriptEnabled(true);

		// 设置WebView 对网页中通用内容的访问。
		webSettings.setAllowContentAccess(true);

		// 应用程序数据的缓存同步，设置为true之后，在WebView中再次访问同样应用程序数据时，就会变得很快。
		webSettings.setAppCacheEnabled(true);

		// 设置使用DOM storage API。
		webSettings.setDomStorageEnabled(true);

		// Compatibility mode lets an HTTPS page load some HTTP subresources, as decided by the
		// WebView.
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	}

	public static String substring(String string, int begin, int end) {
		// Returns "" for null, empty or an end past the length; begin is not checked, so a
		// negative begin or one greater than end still throws.
		if (!MStringUtils.isNullOrEmpty(string)&&string.length()>=end) {
			return string.substring(begin, end);
		} else {
			return "";
		}
	}

	/**
	 * 防止index超出arraylist的范围
	 * 
	 * @param arrayList
	 * @param index
	 * @return
	 */
	public static String getListString(ArrayList<String> arrayList, int index) {
		// An index past the end is clamped to the last element; an empty list or a negative index
		// still throws.
		return arrayList.get(index >= arrayList.size() ? arrayList.size() - 1
				: index);
	}
	/**
	 * 防止index超出arraylist的范围
	 * 
	 * @param arrayList
	 * @param index
	 * @return
	 */
	public static String getListStringNull(ArrayList<String> arrayList, int index) {
		// An index at or past the end yields ""; a negative index still throws.
		return index >= arrayList.size() ? "" : arrayList.get(index);
	}
}
