/*
 * Result page shown after a top-up plan is started, paused or terminated, built entirely from
 * intent extras. The "come" extra is shown as-is and also chooses the title and the label of the
 * time line for "开启", "终止" and "暂停"; any other value leaves the title and time from the layout.
 * Both the header back area and the bottom button go through onBackPressed. That method pops the
 * password-entry, plan-detail and plan-list screens through their static instances before closing
 * this page.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.ActivityManagerTool;

/**
 * 充值计划开启、暂停、终止成功页
 *
 */
public class OrderRPlayTwoActivity extends BaseActivity implements View.OnClickListener { 

	public static String TAG=OrderRPlayTwoActivity.class.getSimpleName();
	private String fundId;
	private LinearLayout linout_main_back,linout_btn_main_menu ;
	private TextView tv_main ;
	private TextView title_name ;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_sureplay_two;
	}
	
	@Override
	protected void initPageView() {

		Log.e(TAG, "-----initPageView()");
		findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#FF685D"));
		linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
		tv_main = (TextView) findViewById(R.id.tv_main);
		TextView right_text = (TextView) findViewById(R.id.right_text);
		right_text.setText("完成");
		linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
		linout_btn_main_menu.setBackgroundColor(Color.parseColor("#FF685D"));
		title_name = (TextView) findViewById(R.id.title_name);//标题名
		((TextView) findViewById(R.id.fundname_id)).setText(getIntent().getStringExtra("fundName")+getIntent().getStringExtra("fundId"));
	}
	
	@Override
	protected void initPageViewListener() {

		linout_main_back.setOnClickListener(this);
		linout_btn_main_menu.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		String status = getIntent().getStringExtra("come");
		fundId = getIntent().getStringExtra("fundId");
		tv_main.setText(status);
		if ("开启".equals(status)) {
			title_name.setText("开启充值计划成功");
			TextView time = (TextView) findViewById(R.id.time);
			time.setText("开启时间: "+getIntent().getStringExtra("time"));
		}else if ("终止".equals(status)) {
			title_name.setText("充值计划已终止");
			TextView time = (TextView) findViewById(R.id.time);
			time.setText("终止时间: "+getIntent().getStringExtra("time"));
		}else if ("暂停".equals(status)) {
			title_name.setText("暂停充值计划成功");
			TextView time = (TextView) findViewById(R.id.time);
			time.setText("暂停时间: "+getIntent().getStringExtra("time"));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linout_btn_main_menu:
			onBackPressed();
			break;
		case R.id.linout_main_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override  
	public void onBackPressed() {
		// These three pops come before super.onBackPressed, so the earlier screens of the flow are
		// removed along with this page.
		ActivityManagerTool.getActivityManager().popActivity(OrderRechargeInPutpasswordActivity.getInstace);
		ActivityManagerTool.getActivityManager().popActivity(OrderPlayMainActivity.getInstace);
		ActivityManagerTool.getActivityManager().popActivity(OrderPlayListActivity.getInstace);
		super.onBackPressed();
	}
}
