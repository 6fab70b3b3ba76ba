/*
 * Shows the result of a fixed-investment calculation. Four figures from the Intent are formatted
 * into text views, and a chart page is loaded into a WebView. Callers go through startAction,
 * which packs five strings under the same keys that process reads back. process fills views that
 * initPageView looks up, so it relies on initPageView having run first. httpGetFixInvestsChart
 * installs its WebView clients before it starts the load, so each page's start and finish
 * callbacks show and dismiss a loading dialog.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.global.Utils;

public class CalculatorResultActivity extends BaseActivity {
    public static String TAG = "CalculatorResultActivity";
    private TextView all_touru_money,qmzccje,pledge_rate,fund_qishu;
    private WebView webView;
    private LinearLayout linearwebview;
    /**
     * Every argument is sent as a String extra. The keys, including the spelling "peldge_rate",
     * must match the ones process reads, or those reads return null.
     */
    public static void startAction(Context context, String allinnvestor_money, String net_position, String peldge_rate, String all_pledge_qishu, String url) {
        Intent intent = new Intent(context, CalculatorResultActivity.class);
        intent.putExtra("allinnvestor_money", allinnvestor_money);
        intent.putExtra("net_position", net_position);
        intent.putExtra("peldge_rate", peldge_rate);
        intent.putExtra("all_pledge_qishu", all_pledge_qishu);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_calculator_result;
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("玫瑰智能定投");
        ((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(Color.parseColor("#000000"));
        findViewById(R.id.iv_comm_back).setBackgroundResource(R.drawable.black_back);

        all_touru_money = (TextView)findViewById(R.id.all_touru_money);
        qmzccje = (TextView)findViewById(R.id.qmzccje);
        pledge_rate = (TextView)findViewById(R.id.pledge_rate);
        fund_qishu = (TextView)findViewById(R.id.fund_qishu);
        webView = (WebView)findViewById(R.id.webview);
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
        all_touru_money.setText(Utils.keepTwoD(getIntent().getStringExtra("allinnvestor_money")));
        qmzccje.setText(Utils.keepTwoD(getIntent().getStringExtra("net_position")));
        // String concatenation turns a missing count into the text "null期" instead of failing.
        fund_qishu.setText(getIntent().getStringExtra("all_pledge_qishu")+"期");
        // The rate arrives as a fraction and is scaled to a percent before formatting. For
        // example, "0.5" parses to 0.5f and becomes 50.0f; the string "50.0" goes through
        // Utils.keepTwoD, and then "%" is appended. A missing or non-numeric extra makes
        // Float.parseFloat throw.
        pledge_rate.setText(Utils.keepTwoD((Float.parseFloat(getIntent().getStringExtra("peldge_rate"))*100f)+"")+"%");

        httpGetFixInvestsChart();

    }

    public  void  httpGetFixInvestsChart(){
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the chart page. The wide viewport with overview mode fits the
        // page's width to the view.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient() {});
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Every page start, including links reloaded through shouldOverrideUrlLoading,
                // shows the dialog and disables the view, so input is ignored until onPageFinished
                // re-enables it.
                showLoadingDialog();
                view.setEnabled(false);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                view.setEnabled(true);
                // Both specs are UNSPECIFIED with size zero, so the measure call lets the WebView
                // size itself to its loaded content.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL into this same view and returning true keeps every link inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the chart does not appear.
                handler.cancel();
            }
        });

        // The url extra is appended as a path segment after the fixed chart endpoint; a missing
        // extra appends the text "null".
        webView.loadUrl("https://m.fund.example:8443/appservice/pub/fund/fixInvestsChart/"+getIntent().getStringExtra("url"));
    }
}
