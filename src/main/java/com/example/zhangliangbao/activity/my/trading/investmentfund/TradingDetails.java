/*
 * Sets up a trade details screen: it loads the layout, titles the bar "交易详情", labels the
 * right-hand button "撤单" (cancel order), and keeps references to the back and menu containers.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;

/**
 * 交易详情
 */

public class TradingDetails extends BaseActivity {
    private LinearLayout linout_main_back;
    private LinearLayout linout_btn_main_menu;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tradedetails;
    }

    @Override
    protected void initPageView() {
        // The same color goes on both the top bar and the menu container so the button matches the
        // bar.
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        TextView tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setText("交易详情");
        TextView right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("撤单");
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#46B0D3"));
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

}
