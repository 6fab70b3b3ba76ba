/*
 * Collects the trade password for a plan action and submits it, with the action chosen by the flag
 * extra: update, add, pause, stop or reset. initPageView copies every extra into fields once,
 * shows the summary and masks the password box. The confirm branch of onClick rejects an empty
 * password and checks for a fast repeat tap. It then calls subMitUpdate, subMit or subMitPause.
 * Each of these builds a JSON body and posts it through PackOkHttpUtilsUpdate. On success the add
 * and update paths open AddZuHeDingTouJiHua_CompleteActivity, the other three open
 * PauseZuHeDingTouJiHua_CompleteActivity, and this screen then finishes.
 */
package com.example.zhangliangbao.activity.combination.zuhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.ZuHeDingTouPaySuccess;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ButtonTwoCLick;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanJieKou;

import org.json.JSONObject;

/**
 * 组合定投计划(新增/修改/暂停/终止/开启)--输入密码
 *
 */
public class AddZuHeDingTouJiHua_PassWordActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = "CombinationActivity"; 
	/**
	 * All of these are read once from intent extras in initPageView and then reused by the submit
	 * methods. qian is the amount sent as appAmt.
	 */
	private String qian,zhouqi,bankname,status,orderType,dayOrder,byfollow_fofid,fofname,clearacct,bankno,flag,planid;
	private EditText et_pwd;
	private ImageView iv_pass_close; 
	boolean isShowPwd = false;
	boolean isShowPwdSure = false;
	private String fofName;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_add_zuhedingtoujihua_password;
	}
	@Override
	protected void initPageView() {
		qian = getIntent().getStringExtra("qian");
		zhouqi = getIntent().getStringExtra("zhouqi");
		bankname = getIntent().getStringExtra("bankname");
		orderType = getIntent().getStringExtra("orderType");
		dayOrder=getIntent().getStringExtra("dayOrder");
		byfollow_fofid=getIntent().getStringExtra("byfollow_fofid");
		fofname=getIntent().getStringExtra("fofname");
		clearacct=getIntent().getStringExtra("clearacct");
		bankno=getIntent().getStringExtra("bankno");
		flag=getIntent().getStringExtra("flag");
		// planid goes into the update, pause, stop and reset requests. The add request does not
		// send it.
		planid=getIntent().getStringExtra("planid");
		//装载标题
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setGrayStyle();
		//设置标题
		if("update".equals(flag)){
			title.getTitleMid().setText("修改组合定投计划");
		}else if("add".equals(flag)){
			title.getTitleMid().setText("新增组合定投计划");
		}else if("pause".equals(flag)){
			title.getTitleMid().setText("暂停组合定投计划");
		}else if("stop".equals(flag)){
			title.getTitleMid().setText("终止组合定投计划");
		}else if("reset".equals(flag)){
			title.getTitleMid().setText("开启组合定投计划");
		}
		
		((TextView)findViewById(R.id.tv_name)).setText(fofname);
		((TextView)findViewById(R.id.tv_meiqijine)).setText(DoubleUtils.getRegxFor2Dot(qian));
		((TextView)findViewById(R.id.tv_zhouqi)).setText(zhouqi);
		((TextView)findViewById(R.id.tv_bank_name)).setText(bankname);
		ImageView iv_bank_icon=(ImageView) findViewById(R.id.iv_bank_icon);
		et_pwd=(EditText) findViewById(R.id.et_pwd);
		iv_pass_close=(ImageView) findViewById(R.id.iv_pass_close);
		Utils.setBankIcon(mActivity, iv_bank_icon, bankname);
		et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// After each change the cursor moves to the length of the trimmed text. For example, with
		// "ab " the length is 3, the trimmed length is 2, and the cursor lands at 2, before the
		// trailing space.
		et_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 获取输入的内容
				String hintTemp = et_pwd.getText().toString().trim();
				// 改变光标位置
				et_pwd.setSelection(hintTemp.length());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initPageViewListener() {
		findViewById(R.id.tv_forgetPwd).setOnClickListener(this);
		iv_pass_close.setOnClickListener(this);
		findViewById(R.id.tv_sure).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent();
		switch (arg0.getId()) {

		case R.id.tv_forgetPwd:// 忘记密码
			startActivityInB(ForgetTradePasswordOneActivity.class);
			break;
		case R.id.iv_pass_close:// 隐藏/显示密码框
			if (isShowPwd) {
				et_pwd.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				iv_pass_close.setImageResource(R.drawable.user_ps_see1);
				MLog.e("找回密码--显示密码--if");
			} else {
				et_pwd.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				iv_pass_close.setImageResource(R.drawable.user_ps_see2);
				MLog.e("找回密码--显示密码--else");
			}
			isShowPwd = !isShowPwd;
			break;
		case R.id.tv_sure://确定
			// Blank or whitespace-only input is stopped here with a toast, before the repeat-tap
			// check and before any request is sent.
			if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
				MyToast.showMessage("请输入密码");
				return;
			}
			// 如果执行的次数太过频繁，则返回
			if (ButtonTwoCLick.isFastDoubleClick()) {
				return;
			}
			if("update".equals(flag)){
				subMitUpdate();//修改组合定投提交行为
			}else if("add".equals(flag)){
				subMit();//新增组合定投提交行为
			}else if("pause".equals(flag)){
			    // The status sent to the server is "1" for pause, "2" for stop and "0" for reset.
			    subMitPause("1");
			}else if("stop".equals(flag)){
			    subMitPause("2");
			}else if("reset".equals(flag)){
				// Reset first goes through Utils.isRestartBindCard. It uses the bank_number and
				// bank_id extras, which are not kept in fields, and the displayed bank name cut at
				// the first "(". For example, "Name(1234)" gives "Name". The callback submits
				// status "0" whatever type and result it receives.
				Utils.isRestartBindCard(mActivity,
						getIntent().getStringExtra("bank_number"),
						((TextView)findViewById(R.id.tv_bank_name)).getText().toString().split("\\(")[0],
						getIntent().getStringExtra("bank_id"), new TongYongDanJieKou() {
							
							@Override
							public void getResult(int type, String result) {
								subMitPause("0");
							}
						});
			    
			}
			break;


		default:
			break;
		}
		
	}
	//暂停、终止、开启
	public void subMitPause(String status) {
		// If a put throws, the exception is dropped and that key is left out of the body. The
		// request is still sent.
		JSONObject obj = new JSONObject();
		try {
			obj.put("planid", planid);
			obj.put("status", status);
			// All three submit methods send the same fixed netpoint2 value, along with the trimmed
			// password from et_pwd.
			obj.put("netpoint2", "00000008");
			obj.put("password", et_pwd.getText().toString().trim());
		} catch (Exception e) {
		}
		String url="https://m.service.example:8443/appservice/pri/fof/query/PCRFofPlan?";
		// The endpoint path is joined with Urls.getUser(), and the JSON text is passed through
		// Urls.getPostInfo to form the body.
		PackOkHttpUtilsUpdate.getHttpRequest(ZuHeDingTouPaySuccess.class, true, true, mActivity, url+Urls.getUser(), Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZuHeDingTouPaySuccess>() {
			@Override
			public void onSuccess(ZuHeDingTouPaySuccess taskCenterBean, String response) {
				Intent intent=new Intent(mActivity,PauseZuHeDingTouJiHua_CompleteActivity.class);
				intent.putExtra("fofname", fofname);
				// pcrdate from the response becomes the "time" extra, which the result screen
				// shows after its pause, stop or restart label. The original flag is passed on so
				// that screen picks the matching texts.
				intent.putExtra("time", taskCenterBean.data.pcrdate);
				intent.putExtra("flag", flag);
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(String response) {}
		});
	}
	//修改组合定投提交行为
		public void subMitUpdate() {
			// Sends the same fields as subMit plus planid. It leaves out tradeNum and
			// byfollow_fofid.
			JSONObject obj = new JSONObject();
			try {
				obj.put("planid", planid);
				obj.put("appAmt", qian);
				obj.put("orderType", orderType);
				obj.put("dayOrder", dayOrder);
				obj.put("fofname", fofname);
				obj.put("clearacct", clearacct);
				obj.put("bankno", bankno);
				// MStringUtils.splitString splits on the regex "\\(", and element 0 keeps the bank
				// name before its first parenthesis.
				obj.put("banknm", MStringUtils.splitString(bankname, "\\(")[0]);
				obj.put("netpoint2", "00000008");
				obj.put("password",  et_pwd.getText().toString().trim());
			} catch (Exception e) {
			}
			String url="https://m.service.example:8443/appservice/pri/fof/query/modifyFofPlan?";
			PackOkHttpUtilsUpdate.getHttpRequest(ZuHeDingTouPaySuccess.class, true, true, mActivity, url+Urls.getUser(), Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZuHeDingTouPaySuccess>() {
				@Override
				public void onSuccess(ZuHeDingTouPaySuccess taskCenterBean, String response) {
					// The extras match what AddZuHeDingTouJiHua_CompleteActivity reads. The
					// response data goes under "dataBean", and qian is renamed to "appAmt".
					Intent intent=new Intent(mActivity,AddZuHeDingTouJiHua_CompleteActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("dataBean", taskCenterBean.data);
					intent.putExtras(bundle);
					intent.putExtra("fofname", fofname);
					intent.putExtra("appAmt", qian);
					intent.putExtra("dayOrder", dayOrder);
					intent.putExtra("bankname", bankname);
					intent.putExtra("zhouqi", zhouqi);
					intent.putExtra("flag", flag);
					startActivity(intent);
					finish();
				}

				@Override
				public void onError(String response) {}
			});
		}
	
	//新增组合定投提交行为
	public void subMit() {
		// Builds the add request. tradeNum is always "n", and byfollow_fofid comes from the extra
		// of the same name.
		JSONObject obj = new JSONObject();
		try {
			obj.put("appAmt", qian);
			obj.put("orderType", orderType);
			obj.put("dayOrder", dayOrder);
			obj.put("tradeNum", "n");
			obj.put("byfollow_fofid", byfollow_fofid);
			obj.put("fofname", fofname);
			obj.put("clearacct", clearacct);
			obj.put("bankno", bankno);
			MLog.e("新增组合--banknm--bankname:"+bankname);
			// Same parenthesis cut as in subMitUpdate. The log line above records the uncut name
			// first.
			obj.put("banknm",MStringUtils.splitString(bankname,"\\(")[0]);
			obj.put("netpoint2", "00000008");
			obj.put("password",  et_pwd.getText().toString().trim());
		} catch (Exception e) {
		}
		String url="https://m.service.example:8443/appservice/pri/fof/query/addFofPlan?";
		PackOkHttpUtilsUpdate.getHttpRequest(ZuHeDingTouPaySuccess.class, true, true, mActivity, url+Urls.getUser(), Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZuHeDingTouPaySuccess>() {
			@Override
			public void onSuccess(ZuHeDingTouPaySuccess taskCenterBean, String response) {
				Intent intent=new Intent(mActivity,AddZuHeDingTouJiHua_CompleteActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("dataBean", taskCenterBean.data);
				intent.putExtras(bundle);
				intent.putExtra("fofname", fofname);
				intent.putExtra("appAmt", qian);
				intent.putExtra("dayOrder", dayOrder);
				intent.putExtra("bankname", bankname);
				intent.putExtra("zhouqi", zhouqi);
				intent.putExtra("flag", flag);
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(String response) {}
		});
	}
	
	
}
