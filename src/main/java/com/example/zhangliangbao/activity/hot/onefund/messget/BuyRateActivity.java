/*
 * Shows the activity_buyrate layout under a top bar recoloured to #46B0D3, with the subtitle 交易须知,
 * and closes itself when ll_comm_back is tapped; process is empty, so nothing is loaded.
 */
package com.example.zhangliangbao.activity.hot.onefund.messget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;

public class BuyRateActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = "BuyRateActivity";
    private TextView tv_comm_sub;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_buyrate;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        View topbar = findViewById(R.id.topbar);
        topbar.setBackgroundColor(Color.parseColor("#46B0D3"));
        tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("交易须知");
    }

    @Override
    protected void process(Bundle bundle) {

    }

    @Override
    protected void initPageViewListener() {
        // Registers this activity as the click handler, and onClick below matches on the view id.
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only ll_comm_back is given this listener, so the switch has a single case and any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.ll_comm_back:
                this.finish();
                break;
        }
    }
}
