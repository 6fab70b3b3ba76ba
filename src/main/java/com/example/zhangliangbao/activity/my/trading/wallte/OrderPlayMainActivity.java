/*
 * Shows one recurring wallet top-up plan, taken from the intent as a PlayPlain, and lets the user
 * edit, pause or resume, or terminate it. process fills the views from the plan. onClick either
 * opens the edit screen or records the chosen action in cliclEvent and asks for confirmation.
 * Confirming opens the pay-password dialog, and its getResult callback uses cliclEvent to send the
 * stop request or the pause/resume request. On success the activity opens RepResultActivity with
 * the plan's details and finishes; a password error is shown inside the password dialog and any
 * other error in an alert.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.recharge.RecharegePreActivity;
import com.example.zhangliangbao.activity.recharge.RepResultActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.global.Urls;
import com.util.DoubleUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongPayPassAlertDialog;

/**
 * Description:钱包定投明细
 */
public class OrderPlayMainActivity extends BaseActivity implements View.OnClickListener, TongYongPayPassAlertDialog.PasswordInterface{
	public static String TAG=OrderPlayMainActivity.class.getSimpleName();
	/**
	 * Set in initPageView so other screens can pop this page; onDestroy clears it only while it
	 * still points to this instance, so a newer instance is not wiped.
	 */
	public static OrderPlayMainActivity getInstace;
	private TextView fundName , fundIdT ,  displayDate , subamt , bank_name_card , nextOrderDay , tv_status , tv_koukuan_recent;
	private ImageView icon_bank;
	private String fundId = "";
	private PlayPlain playPlain;
	private Button change , opean;
	private TongYongPayPassAlertDialog payPassAlertDialog;
	private String weekRate,psd;
	/**
	 * Holds the last action: "change", the opean button's text ("暂停" or "开启"), or "终止". getResult
	 * switches on it, and "change" matches no case there.
	 */
	private String cliclEvent = "";


	@Override
    protected int initPageLayoutID() {
        return R.layout.activity_sureplaymian;
    }
	
    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstace = this;
        ((MTitle)findViewById(R.id.pre_recharge_title)).setGrayStyle();

        fundName = (TextView) findViewById(R.id.fundName);//基金名称
        fundIdT = (TextView) findViewById(R.id.fundId);//基金代码
        displayDate = (TextView) findViewById(R.id.displayDate);//定投周期名称（如每周一,如每个月1号,工作日,仅一次）
        subamt = (TextView) findViewById(R.id.subamt);
        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        bank_name_card = (TextView) findViewById(R.id.bank_name_card);//银行卡
        nextOrderDay = (TextView) findViewById(R.id.nextOrderDay);//下次扣款时间
        tv_status = (TextView) findViewById(R.id.pre_status);
        change = (Button) findViewById(R.id.change);
        opean = (Button) findViewById(R.id.opean);
        tv_koukuan_recent = (TextView) findViewById(R.id.tv_koukuan_recent);

    }

    @Override
    protected void initPageViewListener() {
        change.setOnClickListener(this);
        opean.setOnClickListener(this);
        findViewById(R.id.stop).setOnClickListener(this);// 终止
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    	// Precondition: the intent must carry a playPlain extra, because process and every click
    	// handler read it with no null check.
    	fundId = getIntent().getStringExtra("fundId");
    	playPlain = (PlayPlain)getIntent().getSerializableExtra("playPlain");
    	Log.e(TAG+"==============", playPlain.getTradeType()+"   "+playPlain.getDayOrder()+"   "+playPlain.getDisplayDate());
    	fundName.setText(playPlain.getFundName());
    	fundIdT.setText(playPlain.getFundid());
    	displayDate.setText(getOrderDateType(playPlain.getDisplayDate()));
    	subamt.setText(DoubleUtils.getRegxFor2Dot3DouHao(playPlain.getSubamt()));
		weekRate = playPlain.getSumofNav();
    	ChoseWayAdapter.setBankIcon(this, icon_bank , playPlain.getBankName());//普通图标
    	// Shows the bank name followed by the last four characters of clearacct, so
    	// "6222000011112222" is shown as "(2222)". clearacct must be at least four characters
    	// long, or substring throws.
    	bank_name_card.setText(playPlain.getBankName()+"("+ playPlain.getClearacct().substring(playPlain.getClearacct().length()-4)+ ")");
    	nextOrderDay.setText(playPlain.getNextOrderDay());
    	tv_status.setText(getStatus(playPlain.getStatus()));
    	// Status "0" means the plan is enabled, so the button offers "暂停". Status "1" means it is
    	// paused, so the button offers "开启" and editing is disabled. Any other value keeps the
    	// layout's own button text.
    	if ("0".equals(playPlain.getStatus()))//状态0:启用
    		opean.setText("暂停");
    	else if ("1".equals(playPlain.getStatus())){//状态1:暂停
    		opean.setText("开启");
    		change.setTextColor(getResources().getColor(R.color.black_3));
    		change.setEnabled(false);
    	}
    	// If either the last debit time or its status is empty, a single "--" is shown.
    	if (TextUtils.isEmpty(playPlain.lastupdt) || TextUtils.isEmpty(playPlain.lastCapitalStatus))
    		tv_koukuan_recent.setText("--");
    	else {
    		// Only "1" counts as success; every other non-empty value is shown as failure.
    		String type = "1".equals(playPlain.lastCapitalStatus)?"成功":"失败";
    		tv_koukuan_recent.setText(playPlain.lastupdt + " " + type);// 	上次扣款的时间+状态成功或失败
		}

    }
    
    
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.change://修改 
			cliclEvent = "change";
			Intent intent = new Intent(this,RecharegePreActivity.class);
			intent.putExtra("fundId", fundId);
			intent.putExtra("appno", playPlain.getAppno());
			intent.putExtra("fundName", playPlain.getFundName());
			intent.putExtra("subamt", playPlain.getSubamt());
			intent.putExtra("orderdate", displayDate.getText());
			// One-time plans pass orderStatus "false" to the edit screen; recurring plans leave
			// that extra unset.
			if ("仅扣一次".equals(playPlain.getDisplayDate())||"仅一次".equals(playPlain.getDisplayDate()))
				intent.putExtra("orderStatus", "false");
			intent.putExtra("bank_name", playPlain.getBankName());
			intent.putExtra("status", "change");
			intent.putExtra("change_status", "false");
			intent.putExtra("bank_id", playPlain.getClearacct());
			intent.putExtra("amountOfPeriodicsubs", getIntent().getStringExtra("amountOfPeriodicsubs"));
			intent.putExtra("weekRate", weekRate);
			startActivity(intent);
			break;
		case R.id.opean://开启，暂停
			// The button text is also the action key that getResult and requestReOrWaitData
			// compare against. It does not change before the activity finishes, so both places
			// read the same value.
			cliclEvent = opean.getText().toString();//点击事件
			if (opean.getText().toString().equals("暂停")) {
				handleBeyond("确定", "提示", "确定"+opean.getText().toString()+"预约充值计划吗?", true , true);
			}else {
				handleBeyond("确定", "提示", "恢复预约充值计划后将执行扣款，请注意下 一次扣款日", true , true);
			}
			
			break;
		case R.id.stop://终止
			cliclEvent = "终止";
			handleBeyond("确定", "提示", "确定终止预约充值计划吗?", true , true);

			break;
		default:
			break;
		}
    }
	/**
	 * Keeps the dialog in payPassAlertDialog so the request callbacks can later show a
	 * wrong-password message on it or hide it.
	 */
	private void handlEvent(){
		payPassAlertDialog = new TongYongPayPassAlertDialog(this,this).builder();
		payPassAlertDialog.show();
	}
	/**
	 * 弹框选择事件
	 * @param pwd
	 */
	@Override
	public void getResult(String pwd) {
		// Called by the password dialog with the entered password; the request sent depends on
		// which button set cliclEvent.
		psd = pwd;
		switch (cliclEvent) {
		case "终止":
			requestStopData(playPlain.getAppno(),psd);
			break;
		case "暂停":
		case "开启":
			requestReOrWaitData(playPlain.getAppno(),psd);
			break;
		default:
			break;
		}
	}
	/**
	 * 终止请求
	 */
	private void requestStopData(String appno,String psd){
		JSONObject params = new JSONObject();
		params.put("password", psd);
		params.put("appno", appno);
		// Posts the password and the plan's appno; the user query string is appended to the cancel
		// endpoint.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,true, true,this.mActivity,"https://m.fund-app.example:8443/appservice/pri/wallet/cancelTradePlanInfo?"+Urls.getUser(),Urls.getPostInfo(params.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){
			@Override
			public void onSuccess(BaseBean taskCenterBean, String res) {
				Helper jsonResult=new JsonResultHelper(res);
				// 请求成功
				if (jsonResult.getERRCODE()) {
					Intent intent2 = new Intent(OrderPlayMainActivity.this, RepResultActivity.class);
					intent2.putExtra("fundId", playPlain.getFundid());
					intent2.putExtra("fundName",playPlain.getFundName());
					intent2.putExtra("bank_name", bank_name_card.getText());
					intent2.putExtra("money", playPlain.getSubamt());
					intent2.putExtra("orderDate", displayDate.getText());
					intent2.putExtra("time", nextOrderDay.getText());
					intent2.putExtra("status", "stop");
					startActivity(intent2);
					finish();
				} else {
					// An error message containing "密码" keeps the password dialog open with an
					// error so the user can retry. Other errors close it and show the server's
					// message in an alert that has only a cancel button.
					if (jsonResult.getERRMSG().contains("密码")){
						payPassAlertDialog.setResult("交易密码错误!");
					}else {
						payPassAlertDialog.hidden();
						handleBeyond("确定", "交易未成功", jsonResult.getERRMSG(), false , true);
					}
				}
			}
			@Override
			public void onError(String res) {}});
	}
	/**
	 * 暂停 开启
	 * @param appno
	 * @param psd
	 */
	private void requestReOrWaitData(String appno,String psd){
		JSONObject params = new JSONObject();
		params.put("password", psd);
		params.put("appno", appno);
		String url = "" ;
		// Picks the suspend or the restart endpoint from the same button text that set cliclEvent.
		if (opean.getText().toString().equals("暂停"))
			url = "https://m.fund-app.example:8443/appservice/pri/wallet/suspendTradePlanInfo?";
		else 
			url = "https://m.fund-app.example:8443/appservice/pri/wallet/restartTradeplaninfo?";
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,true, true,this.mActivity,url+Urls.getUser(),Urls.getPostInfo(params.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){
			@Override
			public void onSuccess(BaseBean taskCenterBean, String res) {
				Helper jsonResult=new JsonResultHelper(res);
				// 请求成功
				if (jsonResult.getERRCODE()) {
					Intent intent2 = new Intent(OrderPlayMainActivity.this, RepResultActivity.class);
					intent2.putExtra("fundId", playPlain.getFundid());
					intent2.putExtra("fundName",playPlain.getFundName());
					intent2.putExtra("bank_name", bank_name_card.getText());
					intent2.putExtra("money", playPlain.getSubamt());
					intent2.putExtra("orderDate", displayDate.getText());
					intent2.putExtra("time", nextOrderDay.getText());
					// Tells the result page which action succeeded: "wait" for a pause, "resume"
					// for a restart.
					intent2.putExtra("status", opean.getText().toString().equals("暂停")?"wait":"resume");
					startActivity(intent2);
					finish();
				} else {
					if (jsonResult.getERRMSG().contains("密码")){
						payPassAlertDialog.setResult("交易密码错误!");
					}else {
						payPassAlertDialog.hidden();
						handleBeyond("确定", "交易未成功", jsonResult.getERRMSG(), false , true);
					}
				}
			}
			@Override
			public void onError(String res) {}});
	}
	/**
	 * 弹框提示
	 */
	private void handleBeyond(String positionMsg , String title , final String msg , boolean status , boolean showTitle) {
		// The negative button, labelled positionMsg or "确定" if that is empty, opens the password
		// dialog; "取消" only closes the alert. status is passed to setShowNegBtn, and error alerts
		// pass false. An empty msg falls back to the recharge_beyond string.
		new TongYongAlertDialog(this).builder()
				.showTitle(showTitle)
				.setTitleName(title)
				.setMsg(msg.equals("")?getResources().getString(R.string.recharge_beyond):msg, true)
				.setCancelable(true)
				.setNegativeButton(positionMsg.equals("")?"确定":positionMsg, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						handlEvent();
					}
				}).setPositiveButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				}).setShowNegBtn(status).show();
	}
	/**
	 * Maps "0" to "启用" and "1" to "暂停"; any other value, null included, is returned unchanged.
	 */
	private String getStatus (String status){
		if (status!=null&&status.equals("0"))
			status = "启用";
		else if (status!=null&&status.equals("1"))
			status = "暂停";
		return status;
	}
	/**
	 * The last character chooses the case and the second character marks a two-week cycle. "每两周周三"
	 * ends in "三" with "两" at index 1, so it stays "每两周周三", while "每周三" has "周" there and gives
	 * "每周三". "每月15号" becomes "每月15日". Unmatched endings are returned unchanged. The input must be
	 * non-null and at least two characters long, or substring throws.
	 */
	private String getOrderDateType(String dayOrder){
		//截取一段字符
		String lastString = dayOrder.substring(dayOrder.length()-1, dayOrder.length());
		String middleString = dayOrder.substring(1, 2);
		switch (lastString) {
		case "一":
			dayOrder = "每周一";
			if ("两".equals(middleString))
				dayOrder = "每两周周一";
			break;
		case "二":
			dayOrder = "每周二";
			if ("两".equals(middleString))
				dayOrder = "每两周周二";
			break;
		case "三":
			dayOrder = "每周三";
			if ("两".equals(middleString))
				dayOrder = "每两周周三";
			break;
		case "四":
			dayOrder = "每周四";
			if ("两".equals(middleString))
				dayOrder = "每两周周四";
			break;
		case "五":
			dayOrder = "每周五";
			if ("两".equals(middleString))
				dayOrder = "每两周周五";
			break;
		case "号":
			dayOrder = dayOrder.substring(0, dayOrder.length()-1) + "日";
			break;
		default:
			break;
		}
		return dayOrder;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance.
        if (getInstace == this) {
            getInstace = null;
        }
    }
}
