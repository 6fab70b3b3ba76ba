/*
 * Shows the activity_funddetail layout under a top bar recoloured to #46B0D3, with the fixed
 * subtitle 交易须知, and finishes when ll_comm_back is tapped; process is empty, so no data is loaded.
 */
package com.example.zhangliangbao.activity.hot.onefund.messget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;

public class  fundDetailActivity extends BaseActivity implements OnClickListener {

	public static String TAG = "fundDetailActivity";

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_funddetail;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		View topbar = findViewById(R.id.topbar);
		topbar.setBackgroundColor(Color.parseColor("#46B0D3"));

		TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
		tv_comm_sub.setText("交易须知");


	}

	@Override
	protected void process(Bundle bundle) {

	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.ll_comm_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// ll_comm_back is the only view given this listener, so this is the only reachable case.
		switch (view.getId()) {
			case R.id.ll_comm_back:
				this.finish();
				break;
		}
	}
}
