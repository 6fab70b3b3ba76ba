/*
 * Asks for the trade password in a full-width dialog and uses it to cancel a combination order.
 * The caller builds it with an Activity, calls builder() to inflate the views and wire listeners,
 * calls setMsg() to store the order details and then calls show(). Confirming posts the order
 * number and the typed password. When the response's error-code check passes, it opens the
 * completion screen with the stored details and finishes the host Activity. Otherwise the error is
 * shown, and the dialog stays open only when the message mentions a password.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanComplete_ZuHeActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.TradeRecord;
import com.example.zhangliangbao.global.Urls;
import com.util.KeyBordOpenUtils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.ArrayList;

public class CheDanZuHeInputPayPassAlertDialog implements View.OnClickListener {
	private Activity context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView tv_res;
	private ImageView iv_close;
	private TextView tv_sure;
	private EditText et_pwd;
	private TextView tv_forgetPwd;
	private ImageView iv_pwd_show;
	private Display display;
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	private ImageView img_line;
	/**
	 * True while the password is masked; the eye icon flips it after each change of
	 * transformation.
	 */
	boolean isChecked = true;
	/**
	 * Keeps the default display so builder() can make the dialog as wide as the screen; an
	 * Activity is needed because the request callback calls finish() on it.
	 */
	public CheDanZuHeInputPayPassAlertDialog(Activity context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Must run before show(), setCancelable() or any click, because it creates the dialog and
	 * every view field those use.
	 */
	public CheDanZuHeInputPayPassAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_paypass, null);

		// 获取自定义Dialog布局中的控件

		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		iv_close=(ImageView) view.findViewById(R.id.iv_close);
		tv_sure=(TextView) view.findViewById(R.id.tv_sure);
		et_pwd=(EditText) view.findViewById(R.id.et_pwd);
		tv_forgetPwd= (TextView) view.findViewById(R.id.tv_forgetPwd);
		tv_res= (TextView) view.findViewById(R.id.tv_res);
		iv_pwd_show= (ImageView) view.findViewById(R.id.iv_pwd_show);
		ImageView iv_clear= (ImageView) view.findViewById(R.id.iv_clear);


		// Starts masked, which matches isChecked being true.
		et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());


		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 定义Dialog布局和参数

		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 1), FrameLayout.LayoutParams.WRAP_CONTENT);
		lLayout_bg.setLayoutParams(lParams);


		iv_clear.setOnClickListener(this);
		iv_pwd_show.setOnClickListener(this);
		iv_close.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		tv_forgetPwd.setOnClickListener(this);
		// The length filter caps input at 20 characters. The second filter rejects the whole
		// inserted range if any character in it passes checkZhongWen, because returning "" drops
		// the insertion. For example, pasting "ab中" inserts nothing, while returning null keeps
		// the input unchanged.
		et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (RegCheckUtils.checkZhongWen(source.charAt(i)))
						return "";
				}
				return null;
			}

		}});
		et_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The confirm button is enabled and restyled only while text exists, and the
				// cursor is kept at the end of the field.
				if (charSequence.length() > 0) {
					iv_clear.setVisibility(View.VISIBLE);
					tv_sure.setClickable(true);
					et_pwd.setSelection(et_pwd.getText().toString().length());
					tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_jusebian_jusebg_5_right2jiao));
				} else {
					iv_clear.setVisibility(View.GONE);
					tv_sure.setClickable(false);
					tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_juhuangsebian_juhuangsebg_5_right2jiao));
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		// Focus and an always-visible keyboard let the user type as soon as the dialog opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		et_pwd.requestFocus();
		return this;
	}

	/**
	 * Stores the order details; oldAppNo becomes the cancel request's order number, and the rest
	 * are forwarded as extras after a successful cancel.
	 */
	public CheDanZuHeInputPayPassAlertDialog setMsg(String oldAppNo, String tradeType,
													String fofName, String subAmt, String payway, String bankName
			, String clearacct, ArrayList arrayList, TradeRecord mingxi) {
		this.oldAppNo = oldAppNo;
		this.tradeType=tradeType;
		this.fofName = fofName;
		this.subAmt=subAmt;
		this.payway = payway;
		this.bankName = bankName;
		this.al=arrayList;
		this.tradeBean=mingxi;
		this.oFundName=oFundName;
		this.melonmd=melonmd;
		this.clearacct=clearacct;
		return this;
	}

	public CheDanZuHeInputPayPassAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}
	/**
	 * Order details filled by setMsg and read by httpRemoveOrder.
	 */
	String oldAppNo,tradeType,fundId,apkind,clearacct,melonmd,fofName;
	String oFundName,fundName,ofundId,payway,bankName,walletFlag,subAmt;
	ArrayList al;
	TradeRecord tradeBean;
	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				KeyBordOpenUtils.closeKeybord(et_pwd,context);
				dialog.dismiss();
				break;
			case R.id.iv_clear:
				et_pwd.setText("");

				break;
			case R.id.iv_pwd_show:
				// When the field is masked, the password is shown as plain text and the icon
				// switches; the other branch masks it again.
				if (isChecked) {
					et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					iv_pwd_show.setImageResource(R.drawable.user_ps_see2);
				} else {
					et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					iv_pwd_show.setImageResource(R.drawable.user_ps_see1);
				}
				isChecked = !isChecked;
				break;
			case R.id.tv_forgetPwd:
				KeyBordOpenUtils.closeKeybord(et_pwd,context);
				Intent intent = new Intent(context, ForgetTradePasswordOneActivity.class);
				context.startActivity(intent);
				break;
			case R.id.tv_sure:
				// setOnClickListener makes the button clickable, so before any typing it can still
				// be pressed; this check rejects an empty password in that case.
				if (TextUtils.isEmpty(et_pwd.getText().toString())) {
					MyToast.showMessage("密码不能为空");
					return;
				}
				// The keyboard is hidden before the request, so it does not stay up over the next
				// screen.
				KeyBordOpenUtils.closeKeybord(et_pwd,context);
				httpRemoveOrder();
                break;
		}

	}

	public void httpRemoveOrder(){

		// The body carries the stored order number as fofAppNo and the current field text as
		// passWd, and Urls.getPostInfo wraps it.
		JSONObject object=new JSONObject();
		object.put("fofAppNo",oldAppNo);
		object.put("passWd", et_pwd.getEditableText().toString());
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context, ("https://m.tradeapp.example:8443/appservice/pri/fof/query/fofCancel?" + Urls.getUser()), Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onError(String results) {
			}

			@Override
			public void onSuccess(BaseBean bean, String results) {
				// The raw response is parsed again so its error code, message and fields can be
				// read by key.
				Helper helper = new JsonResultHelper(results);
				// The intent is filled before the result check but started only on the success
				// branch.
				Intent intent=new Intent(context, CheDanComplete_ZuHeActivity.class);
				intent.putExtra("subAmt",""+subAmt);
				intent.putExtra("bankName",bankName);
				intent.putExtra("clearacct",clearacct);
				intent.putExtra("fofappno",oldAppNo);
				Bundle mBundle = new Bundle(); //数据包
				mBundle.putSerializable("mingxi", tradeBean);  //由于已经实现了Serilizable接口，因此它的实例可以直接用这个方法放入到Bundle里面
				intent.putExtras(mBundle);
				intent.putExtra("payway",payway);
				intent.putExtra("fofName",fofName);
				intent.putExtra("tradeType",tradeType);
				if(helper.getERRCODE()){
					helper.getContentByKey("appNo");
					tv_res.setText("");
					dialog.dismiss();
					// The date is built from the formatted sysDate and sysTime, joined by two
					// spaces.
					intent.putExtra("shenQingDate",MyDate.getNianYueRiForMy(helper.getContentByKey("sysDate"))+"  "+MyDate.getShiFenMiaoForMy(helper.getContentByKey("sysTime")));
					intent.putExtra("isSuccess","true");
					context.startActivity(intent);
					// Finishing the host means Back does not return to the order being cancelled.
					context.finish();
				}else {
					tv_res.setText(helper.getERRMSG());
					// An error whose message contains 密码 leaves the dialog open with the message
					// in tv_res so the user can retry. Any other error dismisses the dialog, shows
					// a toast and finishes the host.
					if(!helper.getERRMSG().contains("密码")){
						dialog.dismiss();
						MyToast.showMessage(helper.getERRMSG());
						context.finish();
					}
				}
			}
		});
	}

}
