/*
 * Bridges a WebView's JavaScript to native screens: each @JavascriptInterface method turns ids
 * passed by the page into an Intent and starts it from the stored BaseActivity.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;

public class ZhiTouJS {
    public final static String TAG = "ZhiTouJS";
    private BaseActivity context;

    private WebView zhitou_combination;

    public ZhiTouJS(BaseActivity context){
        this.context = context;
    }

    @JavascriptInterface
    public void fundDetail(String fundId, String fundNm){
        Intent intent=new Intent(context, OnefundDetailActivity.class);
        intent.putExtra("name",fundNm);
        intent.putExtra("fundId",fundId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void themeDetail(String fofId, String fofName, String fofRiskLevel){
        Intent intent = NewCombinationDetailActivity.skipIntent2(context, fofName, fofId, fofRiskLevel);
        context.startActivity(intent);

    }
}
