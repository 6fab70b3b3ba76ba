/*
 * Shows the result after a plan is added or changed on the password screen, which passes the plan
 * data and flag as intent extras. initPageView reads those extras and sets the title text from the
 * flag. It posts a refresh event and fills the summary fields, with the next deduction day taken
 * from the returned data bean. Tapping the confirm button and pressing system back both run
 * back(), which opens SurePlayListZuHeActivity and closes the screens of this flow.
 */
package com.example.zhangliangbao.activity.combination.zuhe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListZuHeActivity;
import com.example.zhangliangbao.bean.ZuHeDingTouPaySuccess;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class AddZuHeDingTouJiHua_CompleteActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = "CombinationActivity"; 
 
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_add_zuhedingtoujihua_complete;
	}
	@Override
	protected void initPageView() {
		//设置标题栏
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setGrayStyle();
		title.getTitleLeftImg().setVisibility(View.GONE);//隐藏返回键
		// The password screen's subMit and subMitUpdate put taskCenterBean.data under the key
		// "dataBean". Its nextOrderDay fills the deduction-day field further down.
		ZuHeDingTouPaySuccess.DataBean dataBean=(ZuHeDingTouPaySuccess.DataBean) getIntent().getSerializableExtra("dataBean");
		String fofname = getIntent().getStringExtra("fofname");
		// The sender puts its qian field under the key "appAmt". DoubleUtils.getRegxFor2Dot
		// formats it before display.
		String qian = getIntent().getStringExtra("appAmt");
		String dayOrder = getIntent().getStringExtra("dayOrder");
		String bankname= getIntent().getStringExtra("bankname");
		String zhouqi= getIntent().getStringExtra("zhouqi");
		String flag=getIntent().getStringExtra("flag");
		// Only "update" and "add" change the two headings. Any other flag, including null, leaves
		// the layout's own text.
		if("update".equals(flag)){
			title.getTitleMid().setText("修改组合定投计划");//设置标题
			((TextView)findViewById(R.id.tv_title)).setText("修改组合定投计划成功!");
		}else if("add".equals(flag)){
			title.getTitleMid().setText("新增组合定投计划");//设置标题
			((TextView)findViewById(R.id.tv_title)).setText("新增组合定投计划成功!");
		}
		// Posted every time the views are set up, before any field is filled, so subscribers are
		// told to refresh as soon as the screen opens.
		EventBus.getDefault().post(new FreshDataEBBean());//通知刷新数据
		
		((TextView)findViewById(R.id.tv_zuhemingzi)).setText(fofname);
		((TextView)findViewById(R.id.tv_meiqijine)).setText(DoubleUtils.getRegxFor2Dot(qian));
		((TextView)findViewById(R.id.tv_zhouqi)).setText(zhouqi);
		((TextView)findViewById(R.id.tv_koukuan)).setText(dataBean.nextOrderDay);
		((TextView)findViewById(R.id.tv_bank_name)).setText(bankname);
		ImageView iv_bank_icon=(ImageView) findViewById(R.id.iv_bank_icon);
		// Utils.setBankIcon picks the icon from the full bank name string, the same one shown in
		// tv_bank_name.
		Utils.setBankIcon(mActivity, iv_bank_icon, bankname);
		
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
	
		case R.id.tv_sure://完成
			back();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		back();
	}
	/**
	 * Shared by the confirm button and onBackPressed, so both exits lead to the same place. The
	 * list is started before this screen finishes. The name passed to popActivity is the string
	 * under which ActivityManagerTool holds the earlier form screen.
	 */
	public void back() {
		startActivity(new Intent(AddZuHeDingTouJiHua_CompleteActivity.this,SurePlayListZuHeActivity.class));
		ActivityManagerTool.getActivityManager().popActivity("AddZuHeDingTouJiHuaActivity");//关闭Activity
		finish();
	}
}
