/*
 * Shows the intro screen for the risk-tolerance assessment. It colours the three assessment areas
 * orange in tv_02 and opens a rules page in XiYiActivity from tv_xieyi. From tv_start it launches
 * RiskTestOneActivity and then hands this screen to ActivityManagerTool. The static getInstace
 * holds the live instance from initPageView until that same instance is destroyed.
 */
package com.example.zhangliangbao.activity.my.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.util.ActivityManagerTool;
import com.util.view.MTitle;
import com.util.view.percent.PercentLinearLayout;

public class RiskTestActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = RiskTestActivity.class.getSimpleName();
	private TextView tv_start;
	private LinearLayout ll_comm_back;
    private MTitle title;
	private PercentLinearLayout first;
    /**
     * Static handle to the currently shown instance, so other screens can reach it. It is null
     * before initPageView runs and after onDestroy.
     */
    public static RiskTestActivity getInstace;
    private TextView tv_02, tv_xieyi;

    @Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
        getInstace = this;
        tv_02 = (TextView) findViewById(R.id.tv_02);
		tv_start = findViewById(R.id.tv_start);
        title = findViewById(R.id.title);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        // The title's left image acts as the back button and simply finishes this screen.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void initPageViewListener() {
		tv_start.setOnClickListener(this);
		tv_xieyi.setOnClickListener(this);

        // Html.fromHtml turns each font tag into a coloured span. This relies on tv_02 having been
        // looked up in initPageView before the listeners are set.
        tv_02.setText(Html.fromHtml("我们将从您的<font color=\"#FF700A\">个人情况</font>、<font color=\"#FF700A\">投资经历</font>、<font color=\"#FF700A\">投资偏好</font>3个方面进行评测，帮助您了解自己的风险承受能力。"));
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_risktest;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handle only if it still points at this object, so destroying an older
		// instance cannot wipe the reference to a newer one.
		if (getInstace == this) {
			getInstace = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.tv_xieyi:
            Intent intent = new Intent(mActivity, XiYiActivity.class);
            // The "name" key and the "china_name" title are passed as extras for XiYiActivity to
            // read.
            intent.putExtra("name", "resk_ceping");
            intent.putExtra("china_name", "投资者风险承受能力测评制度");
            startActivity(intent);
        break;
		case R.id.tv_start:
            // The first test page is started before this screen is passed to popActivity, so the
            // next page is already launched when this one leaves the stack.
            startActivityInB(RiskTestOneActivity.class);
            ActivityManagerTool.getActivityManager().popActivity(RiskTestActivity.this);
			break;
		}

	}

}
