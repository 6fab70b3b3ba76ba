/*
 * Shows the result after subMitPause on the password screen succeeds, reading fofname, time and
 * flag from the intent. The flag selects the title, heading and time label for pause, stop or
 * restart, and a refresh event is posted with no argument. The confirm button opens
 * SurePlayListZuHeActivity and finishes this screen. onBackPressed is not overridden here, so
 * system back is handled by BaseActivity.
 */
package com.example.zhangliangbao.activity.combination.zuhe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetPasswordActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListZuHeActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class PauseZuHeDingTouJiHua_CompleteActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = "CombinationActivity"; 
 
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_pause_zuhedingtoujihua_complete;
	}
	@Override
	protected void initPageView() {
		//设置标题栏
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setGrayStyle();
		title.getTitleLeftImg().setVisibility(View.GONE);//隐藏返回键
		// time holds the pcrdate returned by the server, passed on by subMitPause.
		String time=getIntent().getStringExtra("time");
		String fofname=getIntent().getStringExtra("fofname");
		String flag=getIntent().getStringExtra("flag");
		TextView tv_title=(TextView) findViewById(R.id.tv_title);
		TextView tv_name=(TextView) findViewById(R.id.tv_name);
		TextView tv_time=(TextView) findViewById(R.id.tv_time);
		// Only the name is shown, with no fund id appended as on the single-plan result screen.
		tv_name.setText(fofname);
		
		// In the flow shown, the flag reaching here is pause, stop or reset, because subMitPause
		// runs only for those three. Any other value leaves the layout texts unchanged.
		if("pause".equals(flag)){
			title.getTitleMid().setText("暂停组合定投计划");
			tv_title.setText("暂停组合定投计划成功!");
			tv_time.setText("暂停时间:"+time);
		}else if("stop".equals(flag)){
			title.getTitleMid().setText("终止组合定投计划");
			tv_title.setText("组合定投计划已终止!");
			tv_time.setText("终止时间:"+time);
		}else if("reset".equals(flag)){
			title.getTitleMid().setText("开启组合定投计划");
			tv_title.setText("开启组合定投计划成功!");
			tv_time.setText("重启时间:"+time);
		}
		// Posted on every setup of the views, before the user taps anything.
		EventBus.getDefault().post(new FreshDataEBBean());//通知刷新数据
		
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
			// The list is started before finish(), so the user returns to the plan list rather
			// than to the password screen, which has already finished itself.
			startActivity(new Intent(PauseZuHeDingTouJiHua_CompleteActivity.this,SurePlayListZuHeActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
}
