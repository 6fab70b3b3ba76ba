/*
 * Confirms one regular-investment plan action with the user's trade password. The "new" intent
 * extra picks the action: 0 add, 1 modify, 2 resume, 3 suspend, 4 terminate. That choice sets the
 * title and, on confirm, which request is sent. Plan details arrive as intent extras and are shown
 * read-only, and process turns the chargTp extra into the share class that the add and modify
 * requests send. Each request posts a JSON body holding the typed password; a success code opens a
 * completion screen and finishes this one, otherwise the server's message is shown in a dialog.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.zuhe.DanJiJinDingTouJiHua_CompleteActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanJieKou;

public class SurePlayChangeTwoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Drives the visibility toggle in onClick; false matches the masked transformation set at the
	 * end of initPageView.
	 */
	boolean isShowPwd = false; // 当前密码是否为显示的默认为不显示
	boolean isShowPwdSure = false; // 当前密码是否为显示的默认为不显示
	private CheckBox see_password; // 密码显示开关
	private TextView appAmt,day,tv_bank_name;
	private EditText password;
	private TextView sure_btn;
    private ImageView iv_pass_close;
	/**
	 * Set once in process and read by httpSure and httpBtn, so it must be filled before either
	 * request is built.
	 */
	private String shareClass;
	public static String TAG="SurePlayChangeTwoActivity";

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_add_danjijindingtoujihua_password;
	}
	/**
	 * Static handle to the live instance, assigned in initPageView and cleared in onDestroy.
	 */
	public static SurePlayChangeTwoActivity getInstance;
	@Override
	protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
		getInstance=this;
		MTitle myTitle = (MTitle) findViewById(R.id.title);
		myTitle.setGrayStyle();
		// The same "new" value that picks the request in onClick picks the title here; any value
		// outside 0 to 4 leaves the title unchanged.
		if("0".equals(getIntent().getStringExtra("new"))){
			myTitle.getTitleMid().setText("新增定投计划");
		}else if("1".equals(getIntent().getStringExtra("new"))){
			myTitle.getTitleMid().setText("修改定投计划");
		}else if("2".equals(getIntent().getStringExtra("new"))){
			myTitle.getTitleMid().setText("开启定投计划");
		}else if("3".equals(getIntent().getStringExtra("new"))){
			myTitle.getTitleMid().setText("暂停定投计划");
		}else if("4".equals(getIntent().getStringExtra("new"))){
			myTitle.getTitleMid().setText("终止定投计划");
		}
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		ImageView iv_bank_icon = (ImageView) findViewById(R.id.iv_bank_icon);
		appAmt = (TextView) findViewById(R.id.tv_meiqijine);
		day=(TextView)findViewById(R.id.tv_zhouqi);
		((TextView)findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("fundName"));
		((TextView)findViewById(R.id.tv_code)).setText("(" +getIntent().getStringExtra("fundid") + ")");
		// The amount is formatted for display only; the requests send the raw appAmt extra.
		appAmt.setText(DoubleUtils.getRegxFor2Dot(getIntent().getStringExtra("appAmt")));
		// Joins orderType with a reworded dayOrder, e.g. dayOrder "15号" shows as "15日" and "星期三"
		// as "周三"; the success paths of httpSure and httpBtn pass this shown text on as "day".
		day.setText(getIntent().getStringExtra("orderType")+getIntent().getStringExtra("dayOrder").replace("号","日").replace("星期","周"));
		tv_bank_name.setText(getIntent().getStringExtra("bank"));
		// For payway "WLT" the icon is chosen by a fixed wallet name instead of the bank extra.
		if ("WLT".equals(getIntent().getStringExtra("payway"))) {
			Utils.setBankIcon(this, iv_bank_icon, "长量钱包");
		} else {
			Utils.setBankIcon(mActivity, iv_bank_icon, getIntent().getStringExtra("bank"));
		}

		password = (EditText) findViewById(R.id.et_pwd);
		sure_btn=(TextView) findViewById(R.id.tv_sure);
		iv_pass_close = (ImageView) findViewById(R.id.iv_pass_close);
		// Starts masked so the field agrees with isShowPwd being false.
		password.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	@Override
	protected void initPageViewListener() {
        Log.e(TAG,"-----initPageViewListener()");
		MLog.e("定投--确认密码界面--getSubamt："+getIntent().getStringExtra("appAmt"));
		sure_btn.setOnClickListener(this);
		findViewById(R.id.tv_forgetPwd).setOnClickListener(this);
		findViewById(R.id.iv_pass_close).setOnClickListener(this);
		password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Moves the cursor to the end of the trimmed text after every edit.
				password.setSelection(password.getText().toString().trim().length());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Prefixing "" turns a missing extra into the text "null", which is why the check below
		// tests for "null" as well as "" and "0".
		shareClass=""+getIntent().getStringExtra("chargTp");
		// Maps charge type to share class: empty, missing or "0" gives "A", "1" gives "B", "2"
		// gives "C"; any other value, e.g. "5", is sent unchanged.
		if("".equals(shareClass) || "null".equals(shareClass) || "0".equals(shareClass)){
			shareClass="A";
		}else if("1".equals(shareClass)){
			shareClass="B";
		}else if("2".equals(shareClass)){
			shareClass="C";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_sure:
				// An empty password stops here, before any request is built.
				if(TextUtils.isEmpty(password.getText().toString())){
					MyToast.showMessage("请输入交易密码");
					return;
				}
				// Dispatches on the same "new" values as the title; any other value sends nothing.
				if("0".equals(getIntent().getStringExtra("new"))){
					httpSure();
				}else if("1".equals(getIntent().getStringExtra("new"))){
					httpBtn();
				}else if("2".equals(getIntent().getStringExtra("new"))){
					httpOpen();
				}else if("3".equals(getIntent().getStringExtra("new"))){
					httpSuspend();
				}else if("4".equals(getIntent().getStringExtra("new"))){
					httpStop();
				}
				break;
          case R.id.iv_pass_close:  // 是否显示密码
              // First tap (isShowPwd false) takes the else branch and shows plain text with the
              // user_ps_see2 icon; the next tap masks it again with user_ps_see1.
              if (isShowPwd){
                  password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                  iv_pass_close.setImageResource(R.drawable.user_ps_see1);
				  MLog.e("找回密码--显示密码--if");
			  }else{
                  password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                  iv_pass_close.setImageResource(R.drawable.user_ps_see2);
				  MLog.e("找回密码--显示密码--else");
			  }
			// Flipped after the branch, so the flag always records the state just applied.
			isShowPwd = !isShowPwd;
              break;
			case R.id.tv_forgetPwd://忘记密码
				startActivityInB(ForgetTradePasswordOneActivity.class);
				break;
		}
	}
	/**
	 * 新增定投计划
	 */
	private void httpSure() {
		// Sends the add request; the body carries plan fields from the extras plus the typed
		// password and the share class from process.
		Log.e(TAG,"-----httpSure()");
		JSONObject object = new JSONObject();
		object.put("custno",getIntent().getStringExtra("custno"));
		object.put("appAmt",getIntent().getStringExtra("appAmt"));
		// orderType and dayOrder pass through Utils before sending, while the screen shows them
		// unconverted.
		object.put("orderType", Utils.getOrderType(getIntent().getStringExtra("orderType")));
		object.put("dayOrder",Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
		object.put("fundid",getIntent().getStringExtra("fundid"));
		object.put("chargTp",shareClass);
		object.put("tradeNum","n");
		object.put("password",password.getText().toString());
		object.put("isWltPayWay",getIntent().getStringExtra("isWltPayWay"));
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				true,
				true,
				mActivity,
				"https://m.fundplan.example:8443/appservice/pri/fund/savingPlan?"+Urls.getUser(),
				Urls.getPostInfo(object.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){

					@Override
					public void onSuccess(BaseBean taskCenterBean, String result) {
						Helper helper=new JsonResultHelper(result);
						// On a success code, the data part of the response supplies nextOrderDay
						// for the completion screen.
						if(helper.getERRCODE()){
							Helper help=new JsonResultHelper(helper.getData());
							Intent intent =new Intent(SurePlayChangeTwoActivity.this,
									SurePlayChangeCompleteActivity.class);
							intent.putExtra("fundName",getIntent().getStringExtra("fundName"));
							intent.putExtra("fundId",getIntent().getStringExtra("fundid"));
							intent.putExtra("appAmt",getIntent().getStringExtra("appAmt"));
							intent.putExtra("day",day.getText().toString());
							// true marks the completion screen as opened after an add; httpBtn
							// passes false.
							intent.putExtra("new",true);
                            intent.putExtra("bank",getIntent().getStringExtra("bank"));
							intent.putExtra("nextOrderDay",help.getContentByKey("nextOrderDay"));
							intent.putExtra("isWltPayWay",getIntent().getStringExtra("isWltPayWay"));
							startActivity(intent);
							// Finishing removes the password page, so going back does not return
							// to it after the request succeeded.
							SurePlayChangeTwoActivity.this.finish();

						}else{
							// On a failure code the user stays on this page with the entered
							// password kept and can confirm again.
							showIosDialog(helper.getERRMSG(),"确定");
						}
					}

					@Override
					public void onError(String result) {
					}
				});
	}

	/**
	 * 修改定投计划
	 */
	private void httpBtn() {
		// Builds the same body as httpSure with appno added to name the plan being modified;
		// unlike httpSure, its success path does not pass isWltPayWay on.
		Log.e(TAG,"-----httpBtn()");
		JSONObject object = new JSONObject();
		object.put("appno",getIntent().getStringExtra("appno"));
		object.put("custno",getIntent().getStringExtra("custno"));
		object.put("appAmt",getIntent().getStringExtra("appAmt"));
		object.put("orderType", Utils.getOrderType(getIntent().getStringExtra("orderType")));
		object.put("dayOrder",Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
		object.put("fundid",getIntent().getStringExtra("fundid"));
		object.put("chargTp",shareClass);
		object.put("tradeNum","n");
		object.put("password",password.getText().toString());
		object.put("isWltPayWay",getIntent().getStringExtra("isWltPayWay"));
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				true,
				true,
				mActivity,
				"https://m.fundplan.example:8443/appservice/pri/fund/modifyPlan?"+Urls.getUser(),
				Urls.getPostInfo(object.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){

					@Override
					public void onSuccess(BaseBean taskCenterBean, String result) {
						Helper helper=new JsonResultHelper(result);
						if(helper.getERRCODE()){
							Helper help=new JsonResultHelper(helper.getData());
							Intent intent =new Intent(SurePlayChangeTwoActivity.this,
									SurePlayChangeCompleteActivity.class);
							intent.putExtra("fundName",getIntent().getStringExtra("fundName"));
							intent.putExtra("appAmt",getIntent().getStringExtra("appAmt"));
							intent.putExtra("day",day.getText().toString());
							intent.putExtra("new",false);
							intent.putExtra("bank",getIntent().getStringExtra("bank"));
							intent.putExtra("fundId",getIntent().getStringExtra("fundid"));
							intent.putExtra("nextOrderDay",help.getContentByKey("nextOrderDay"));
							startActivity(intent);
							SurePlayChangeTwoActivity.this.finish();
						}else{
							showIosDialog(helper.getERRMSG(),"确定");
						}
					}

					@Override
					public void onError(String result) {
					}
				});
	}
	/**
	 * 开启定投计划
	 */
	private void httpOpen() {
		Log.e(TAG,"-----httpOpen()");
		// Passes the bank name text up to its first "(", e.g. "X银行(1234)" gives "X银行", together
		// with the bank_number and bank_id extras.
		Utils.isRestartBindCard(mActivity, getIntent().getStringExtra("bank_number"), tv_bank_name.getText().toString().split("\\(")[0],
				getIntent().getStringExtra("bank_id"),
				new TongYongDanJieKou() {
					// The resume request is built inside this callback, so it is sent only if and
					// when isRestartBindCard calls getResult; the position and text arguments are
					// not used.
					@Override
					public void getResult(int position, String s) {
						// Resume, suspend and terminate all send just the password and the plan's
						// appno.
						JSONObject object = new JSONObject();
						object.put("password",password.getText().toString());
						object.put("appno",getIntent().getStringExtra("appno"));
						PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
								true, true,
								mActivity,
								"https://m.fundplan.example:8443/appservice/pri/fund/restartTradeplaninfo?"+Urls.getUser(),
								Urls.getPostInfo(object.toString()),
								new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){

									@Override
									public void onSuccess(BaseBean taskCenterBean, String result) {
										Helper helper=new JsonResultHelper(result);
										if(helper.getERRCODE()){
											Intent intent =new Intent(mActivity,
													DanJiJinDingTouJiHua_CompleteActivity.class);
											// Resume, suspend and terminate open the same
											// completion screen with the same extras; only the
											// flag value differs (reset, pause, stop).
											intent.putExtra("fofname",getIntent().getStringExtra("fundName"));
											intent.putExtra("fundid",getIntent().getStringExtra("fundid"));
											// The completion time is the device date from MyDate,
											// not a value from the response.
											intent.putExtra("time", MyDate.getDateEN());
											intent.putExtra("flag","reset");
											startActivity(intent);
											SurePlayChangeTwoActivity.this.finish();
										}else{
											showIosDialog(helper.getERRMSG(),"确定");
										}


									}

									@Override
									public void onError(String result) {

									}
								});

					}
				});
	}
	/**
	 * 暂停定投计划
	 */
	private void httpSuspend() {
		// Suspends the plan named by appno; no bank check runs first, unlike httpOpen.
		Log.e(TAG,"-----httpSuspend()");
		JSONObject object = new JSONObject();
		object.put("password",password.getText().toString());
		object.put("appno",getIntent().getStringExtra("appno"));
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				true,
				true,
				mActivity,
				"https://m.fundplan.example:8443/appservice/pri/fund/suspendTradePlanInfo?"+Urls.getUser(),
				Urls.getPostInfo(object.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){

					@Override
					public void onSuccess(BaseBean taskCenterBean, String result) {
						Helper helper=new JsonResultHelper(result);
						if(helper.getERRCODE()){
							Intent intent =new Intent(mActivity,
									DanJiJinDingTouJiHua_CompleteActivity.class);
							intent.putExtra("fofname",getIntent().getStringExtra("fundName"));
							intent.putExtra("fundid",getIntent().getStringExtra("fundid"));
							intent.putExtra("time", MyDate.getDateEN());
							intent.putExtra("flag","pause");
							startActivity(intent);
							SurePlayChangeTwoActivity.this.finish();
						}else{
							showIosDialog(helper.getERRMSG(),"确定");
						}


					}

					@Override
					public void onError(String result) {

					}
				});
	}
	/**
	 * 终止定投计划
	 */
	private void httpStop() {
		// Terminates the plan named by appno; the request and success path match httpSuspend
		// except for the endpoint and the "stop" flag.
		Log.e(TAG,"-----httpStop()");
		JSONObject object = new JSONObject();
		object.put("password",password.getText().toString());
		object.put("appno",getIntent().getStringExtra("appno"));
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				true,
				true,
				mActivity,
				"https://m.fundplan.example:8443/appservice/pri/fund/cancelTradePlanInfo?"+Urls.getUser(),
				Urls.getPostInfo(object.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){

					@Override
					public void onSuccess(BaseBean taskCenterBean, String result) {
						Helper helper=new JsonResultHelper(result);
						if(helper.getERRCODE()){
							Intent intent =new Intent(mActivity,
									DanJiJinDingTouJiHua_CompleteActivity.class);
							intent.putExtra("fofname",getIntent().getStringExtra("fundName"));
							intent.putExtra("fundid",getIntent().getStringExtra("fundid"));
							intent.putExtra("time", MyDate.getDateEN());
							intent.putExtra("flag","stop");
							startActivity(intent);
							SurePlayChangeTwoActivity.this.finish();
						}else{
							showIosDialog(helper.getERRMSG(),"确定");
						}


					}

					@Override
					public void onError(String result) {

					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only if it still points here, so destroying an older instance
		// does not wipe the reference held by a newer one.
		if (getInstance == this) {
			getInstance = null;
		}
	}
}
