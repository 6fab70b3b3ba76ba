/*
 * Shows the result of a pause, stop or restart for a single plan, using the time, fofname, fundid
 * and flag intent extras. The flag chooses the title, heading and time label. The screen then
 * posts a refresh event aimed at the SurePlayListActivity list. Both the confirm button and system
 * back open SurePlayListActivity and finish this screen.
 */
package com.example.zhangliangbao.activity.combination.zuhe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetPasswordActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class DanJiJinDingTouJiHua_CompleteActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = "CombinationActivity"; 
 
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_pause_danjijindingtoujihua_complete;
	}
	@Override
	protected void initPageView() {
		//设置标题栏
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setGrayStyle();
		title.getTitleLeftImg().setVisibility(View.GONE);//隐藏返回键
		String time=getIntent().getStringExtra("time");
		String fofname=getIntent().getStringExtra("fofname");
		String flag=getIntent().getStringExtra("flag");
		TextView tv_title=(TextView) findViewById(R.id.tv_title);
		TextView tv_name=(TextView) findViewById(R.id.tv_name);
		TextView tv_time=(TextView) findViewById(R.id.tv_time);
		// The name is shown as fofname followed by fundid in parentheses. For example, "Fund" and
		// "000001" give "Fund(000001)". A missing extra is concatenated as the text "null".
		tv_name.setText(fofname+"("+getIntent().getStringExtra("fundid")+")");
		
		// Only pause, stop and reset set the texts. Any other flag leaves the layout defaults, and
		// the time is shown after the label for that action.
		if("pause".equals(flag)){
			title.getTitleMid().setText("暂停定投计划");
			tv_title.setText("暂停定投计划成功!");
			tv_time.setText("暂停时间:"+time);
		}else if("stop".equals(flag)){
			title.getTitleMid().setText("终止定投计划");
			tv_title.setText("定投计划已终止!");
			tv_time.setText("终止时间:"+time);
		}else if("reset".equals(flag)){
			title.getTitleMid().setText("开启定投计划");
			tv_title.setText("开启定投计划成功!");
			tv_time.setText("开启时间:"+time);
		}
		// This event carries the string "SurePlayListActivity". The combination result screens
		// post FreshDataEBBean with no argument.
		EventBus.getDefault().post(new FreshDataEBBean("SurePlayListActivity"));//刷新定投计划列表
		
	}
	@Override
	protected void process(Bundle savedInstanceState) {
	}
	@Override
	protected void initPageViewListener() {
		findViewById(R.id.tv_sure).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent();
		switch (arg0.getId()) {
		case R.id.tv_forgetPwd:
			startActivityInB(ForgetPasswordActivity.class);
			break;
		case R.id.tv_sure://完成
			startActivity(new Intent(DanJiJinDingTouJiHua_CompleteActivity.this,SurePlayListActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		
		// Does the same as the confirm button, so system back also lands on the plan list instead
		// of the previous screen.
		startActivity(new Intent(DanJiJinDingTouJiHua_CompleteActivity.this,SurePlayListActivity.class));
		finish();
		
	}
}
