/*
 * Shows the result screen after a scheduled-recharge plan is changed, stopped, resumed, paused or
 * added. initPageView binds the views, reads the plan fields and the status string from the
 * launching intent, and fills a RecyclerView through RepResultAdapter. process then picks the
 * title and success message for that status, and the button listener moves on to the plan list.
 * The status string drives all three steps and is also passed to the adapter, which uses it to
 * decide how many rows to show.
 */
package com.example.zhangliangbao.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.OrderPlayListActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.OrderPlayMainActivity;
import com.example.zhangliangbao.model.RepResultVo;
import com.util.ActivityManagerTool;
import com.util.view.MTitle;

public class RepResultActivity extends BaseActivity {

	/**
	 * Views below are assigned by RepResultActivity_ViewBinding when ButterKnife.bind runs, and
	 * they stay null before that.
	 */
	MTitle myRepTitle;

	ImageView ivRepStatus;

	TextView tvRepMsg;

	RelativeLayout rlRepField;

	RecyclerView rcRep;

	TextView tvRepAttention;

	Button btnRep;

	private String bank_id;
	private String bank_name;
	private String fundName;
	private String monney_account;
	private String orderDate;
	private String time;
	/**
	 * Compared against the constants below; it selects the title text, the adapter's row count and
	 * the extra cleanup done by the button.
	 */
	private String status = "";
	private final String STATUS_CHANGE = "change";
	private final String STATUS_STOP = "stop";
	//恢复
	private final String STATUS_REUSME = "resume";
	//暂停
	private final String STATUS_WAIT = "wait";
	private final String STATUS_ADD = "add";
	private final String STATUS_DEFINE = "define";

	@Override
	protected void initPageView() {
		myRepTitle = (MTitle) findViewById(R.id.my_rep_title);
		myRepTitle.setGrayStyle();
		// Binding must come before rcRep is used below, because rcRep is only assigned by the
		// generated binding.
		ButterKnife.bind(this);
		if (getIntent() == null) {

			return;
		}
		bank_id = getIntent().getStringExtra("bank_id");
		bank_name = getIntent().getStringExtra("bank_name");
		fundName = getIntent().getStringExtra("fundName");
		monney_account = getIntent().getStringExtra("money");
		orderDate = getIntent().getStringExtra("orderDate");
		time = getIntent().getStringExtra("time");
		status = getIntent().getStringExtra("status");
		rcRep.setLayoutManager(new LinearLayoutManager(this));
		rcRep.setAdapter(new RepResultAdapter(this, new RepResultVo(fundName, bank_name, bank_id, monney_account,
				orderDate, time), status));
		// Asks the app-wide activity manager to pop the fund-detail screen held in
		// OnefundDetailActivity's static getInstace field.
		ActivityManagerTool.getActivityManager().popActivity(OnefundDetailActivity.getInstace);

	}

	@Override
	protected void initPageViewListener() {
		btnRep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(RepResultActivity.this, OrderPlayListActivity.class);
				intent.putExtra("fundId", "null");
				intent.putExtra("amountOfPeriodicsubs", "10.0");
				startActivity(intent);
				// Only a change also hands OrderPlayMainActivity's stored instance to the activity
				// manager for removal; every other status just finishes this screen.
				if (status.equals(STATUS_CHANGE)){
					ActivityManagerTool.getActivityManager().removeActivity(OrderPlayMainActivity.getInstace);
				}
				finish();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Reads status and the bound views, so initPageView must already have run. Both add and
		// define give the same add-plan title and message, and a status matching no case leaves
		// the layout's own texts.
		switch (status) {
		case STATUS_CHANGE:
			myRepTitle.getTitleMid().setText("修改预约充值计划");
			tvRepMsg.setText("修改预约充值计划成功!");
			break;
		case STATUS_STOP:
			myRepTitle.getTitleMid().setText("终止预约充值计划");
			tvRepMsg.setText("终止预约充值计划成功!");
			break;
		case STATUS_REUSME:
			myRepTitle.getTitleMid().setText("恢复预约充值计划");
			tvRepMsg.setText("恢复预约充值计划成功!");
			break;
		case STATUS_WAIT:
			myRepTitle.getTitleMid().setText("暂停预约充值计划");
			tvRepMsg.setText("暂停预约充值计划成功!");
			break;
		case STATUS_ADD:
			myRepTitle.getTitleMid().setText("新增预约充值计划");
			tvRepMsg.setText("新增预约充值计划成功!");
			break;
		case STATUS_DEFINE:
			myRepTitle.getTitleMid().setText("新增预约充值计划");
			tvRepMsg.setText("新增预约充值计划成功!");
			break;
		}

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activty_rep_result;
	}

}
