/*
 * Final account-opening screen shown after creation succeeds; it stores the extras it was started
 * with and offers two buttons. Both buttons call actionToLogin, which pops this screen, the
 * step-two and step-one screens through their static instances, and a LoginActiivity entry from
 * ActivityManagerTool. The convert button first sets Utils.flag to 1, while next then starts a
 * fresh LoginActiivity. The title's back image is hidden and the back key is ignored, so these
 * buttons are the only way out.
 */
package com.example.zhangliangbao.activity.my.openuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.view.MTitle;

/**
* 开户3步
 * 传参数：invtp,loginid,passwd,netpoint,mobile
 */
public class OpenUserThreeActivity extends BaseActivity {

	private TextView next,zhuanhuan;
	private int invtp;
	private String passwd,netpoint,loginid,mobile;

	public static void actionStart(Context context,int invtp,String loginid,String passwd,String netpoint,String mobile){
		Intent intent=new Intent(context,OpenUserThreeActivity.class);
		intent.putExtra("invtp", invtp);
		intent.putExtra("passwd", passwd);
		// The netpoint extra is always the fixed literal, whatever netpoint argument the caller
		// passes.
		intent.putExtra("netpoint", "00000008");
		intent.putExtra("loginid", loginid);
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_openuserthree;
	}
 
	@Override
	protected void initPageView() {
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setParentBgColor(mActivity, getResources().getColor(R.color.transparent));
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		// The listener above stays attached, but hiding the image means it cannot be tapped here.
		title.getTitleLeftImg().setVisibility(View.GONE);
		next=(TextView) findViewById(R.id.next);
		zhuanhuan=(TextView) findViewById(R.id.zhuanhuan);
	}
	@Override
	protected void initPageViewListener() {
		//马上转换
		zhuanhuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the shared flag before the common teardown is what separates this button
				// from next, apart from next opening the login page afterwards.
				Utils.flag=1;
				actionToLogin();
			} 
		});
		//我知道了
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭开户相关页面并打开登录页
				actionToLogin();
				// After actionToLogin has popped any earlier LoginActiivity entry, a new login
				// screen is opened through startActivityInB.
				startActivityInB(LoginActiivity.class);
			} 
		});
	}
	
	@Override
	protected void process(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// If the extra is absent, invtp defaults to 1, the same value step two passes.
		invtp = intent.getIntExtra("invtp",1);
		passwd =intent.getStringExtra("passwd");
		netpoint = intent.getStringExtra("netpoint");
		loginid=intent.getStringExtra("loginid");
		mobile =intent.getStringExtra("mobile");
	}
	
	private void actionToLogin(){
		ActivityManagerTool.getActivityManager().popActivity(OpenUserThreeActivity.this);
		// Step two's reference comes from its getInstace field, which its onDestroy resets when
		// that screen is destroyed.
		ActivityManagerTool.getActivityManager().popActivity(OpeanUserTwoActivity.getInstace);
		ActivityManagerTool.getActivityManager().popActivity(OpeanUserActivity.getInstace);
		// This entry is looked up by class name as a string, not by an instance reference.
		ActivityManagerTool.getActivityManager().popActivity("LoginActiivity");
	}
	
	@Override public void onBackPressed() {}	//屏蔽返回键
}
