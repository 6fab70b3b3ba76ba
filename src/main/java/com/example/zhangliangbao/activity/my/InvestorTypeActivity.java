/*
 * Shows the user's investor type from the investor_type_code intent extra and lets them start
 * converting to the other type. Code "1" shows the professional state, and its button sends a
 * conversion request and then opens UserTranslateTwoActivity with the server's data. Code "2", or
 * the literal text "null", shows the ordinary state, and its button leads either to the risk test
 * or to UserTranslateOneActivity, depending on a stored degreecode. Both process and
 * initPageViewListener set a click listener on button_translate, and whichever runs last is the
 * one that fires; any other code leaves the layout defaults and only initPageViewListener's
 * listener.
 */
package com.example.zhangliangbao.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.account.RiskTestActivity;
import com.example.zhangliangbao.activity.my.usertranlate.UserTranslateOneActivity;
import com.example.zhangliangbao.activity.my.usertranlate.UserTranslateTwoActivity;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http.ICallBack;
import com.util.http.NetHelper;
import com.util.view.AlertDialog;
import com.util.view.MTitle;

public class InvestorTypeActivity extends BaseActivity {

	public static InvestorTypeActivity getInstacne;
	private static final String TAG = "InvestorTypeActivity";
	private Button button_translate;
	private ImageView image_investor_type;
	private TextView tv_investor_type;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_investor_type;
	}

	@Override
	protected void initPageView() {
		MTitle mtitle = (MTitle) findViewById(R.id.title);
		mtitle.setGrayStyle();
		mtitle.getTitleMid().setText("投资者类型转化");
		mtitle.getTitleLeftImg().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The title's left image acts as back: this activity is popped from
				// ActivityManagerTool before finish() is called.
				ActivityManagerTool.getActivityManager().popActivity(
						InvestorTypeActivity.this);
				InvestorTypeActivity.this.finish();
			}
		});
		image_investor_type = (ImageView) findViewById(R.id.image_investor_type);
		tv_investor_type = (TextView) findViewById(R.id.tv_investor_type);
		button_translate = (Button) findViewById(R.id.button_translate);


	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Read once here; the branches below compare it against literal strings.
		String investor_type_code = getIntent().getStringExtra(
				"investor_type_code");
		// Code "1" means a professional investor; the button offers conversion to an ordinary
		// investor behind a confirm dialog.
		if (investor_type_code.equals("1")) {
			tv_investor_type.setText("专业投资人");
			image_investor_type.setImageResource(R.drawable.investor_type_two);
			button_translate.setText("转化为普通投资人");
			button_translate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					new AlertDialog(InvestorTypeActivity.this)
							.builder()
							.setMsg("您确定转化为普通投资人")
							.setPositiveButton("确认",new OnClickListener() {
								// On confirm, sends the request through NetHelper.postUplodImage
								// to a URL built from Urls.getUser() plus changeType=1, passing
								// null for the two middle arguments.
								@Override
								public void onClick(View arg0) {
									// 我转到的普通投资人
									new NetHelper()
											.postUplodImage(
													mActivity,
													"https://m.fundapp.example:8443/appservice/pri/account/transferCustType?"
															+ Urls.getUser()
															+ "&changeType=1",
													null, null,
													new ICallBack() {
														@Override
														public void onSuccess(
																String result) {
															// Both the success and failure callbacks dismiss the
															// loading dialog before doing anything else.
															dismissLoadingDialog();
															JsonResultHelper helper = new JsonResultHelper(
																	result);
															// Both branches open UserTranslateTwoActivity with
															// changetype "1" and with chkflag and failreason set
															// to the text "null"; they differ in shening, which
															// is "1" here and "0" below, and in where apdt comes
															// from.
															if (helper
																	.getERRCODE()) {
																Intent it = new Intent(
																		InvestorTypeActivity.this,
																		UserTranslateTwoActivity.class);
																it.putExtra(
																		"changetype",
																		"1");// 1是我转到的2是转到我的
																it.putExtra(
																		"shening",
																		"1");
																it.putExtra(
																		"chkflag",
																		"null");
																it.putExtra(
																		"failreason",
																		"null");

																// Here apdt is the "data" value read directly from
																// the top-level response.
																String da = helper
																		.getContentByKey("data");
																it.putExtra(
																		"apdt",
																		da);
																// The activity is popped from ActivityManagerTool
																// before the next screen starts, the same order used
																// in the else branch.
																ActivityManagerTool
																		.getActivityManager()
																		.popActivity(
																				InvestorTypeActivity.this);
																startActivity(it);
															} else {
																// The response's data part is parsed again as its
																// own JSON result, and apdt is the "data" key inside
																// it, one level deeper than in the branch above.
																Helper help = new JsonResultHelper(
																		helper.getData());
																Intent it = new Intent(
																		InvestorTypeActivity.this,
																		UserTranslateTwoActivity.class);
																it.putExtra(
																		"changetype",
																		"1");// 1是我转到的2是转到我的
																it.putExtra(
																		"shening",
																		"0");
																it.putExtra(
																		"chkflag",
																		"null");
																it.putExtra(
																		"failreason",
																		"null");
																String da;
																da = help
																		.getContentByKey("data");
																it.putExtra(
																		"apdt",
																		da);
																ActivityManagerTool
																		.getActivityManager()
																		.popActivity(
																				InvestorTypeActivity.this);
																startActivity(it);
															}
														}

														@Override
														public void onFailed(
																String errorMsg) {
															// On failure the error text is shown as a toast and
															// the user stays on this screen.
															dismissLoadingDialog();
															MyToast.showMessage(errorMsg);
														}
													});

								}
							}).show();
				}
			});
		} else if (investor_type_code.equals("2")
				|| investor_type_code.equals("null")) {// 2是普通投资人
			// Codes "2" and "null" both mean an ordinary investor; the button leads towards
			// professional status.
			tv_investor_type.setText("普通投资人");
			image_investor_type.setImageResource(R.drawable.investor_type_one);
			button_translate.setText("转化为专业投资人");
			button_translate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// readString defaults to the text "null", so a missing degreecode key and a
					// stored "null" are both treated as no risk test taken, and the user is
					// prompted to take one.
					if (sharedpreferences.readString("degreecode", "null").equals("null")) {
						new AlertDialog(InvestorTypeActivity.this)
								.builder()
								.setTitle("您还没进行风险测试")
								.setMsg("转化为专业投资人需要进行风险测试")
								.setPositiveButton("去测评", new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										startActivityInB(RiskTestActivity.class);
									}
								}).setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View arg0) {

							}
						}).show();


					} else {
						// When a degreecode is on record, the user must confirm a written
						// declaration before going on.
						new AlertDialog(InvestorTypeActivity.this)
								.builder()
								.setMsg(
										"经本人审慎考虑，现决定自愿申请转化为贵公司的专业投资者。"
												+ "本人已充分理解专业投资者与普通投资者的区别，转化为专业投资者后将自主承担可能产生的风险和后果")
								.setPositiveButton("确认转化", new OnClickListener() {
									@Override
									public void onClick(View arg0) {

												// Passes changetype "2" to UserTranslateOneActivity;
												// here the pop runs after startActivity, the reverse
												// of the professional branch.
												Intent it = new Intent(
														InvestorTypeActivity.this,
														UserTranslateOneActivity.class);
												it.putExtra("changetype", "2");//1是我转到的2是转到我的
												startActivity(it);
												// 我转到的具体页面
												ActivityManagerTool
														.getActivityManager()
														.popActivity(getInstacne);

									}
								}).show();
					}
				}
			});
		}
	}

	@Override
	protected void initPageViewListener() {
		// Applies the same degreecode check as the ordinary branch in process, but when a test is
		// on record it pops getInstacne and goes straight to UserTranslateOneActivity, with no
		// declaration dialog and no changetype extra.
		button_translate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (sharedpreferences.readString("degreecode", "null").equals("null")) {
					new AlertDialog(InvestorTypeActivity.this)
							.builder()
							.setTitle("您还没进行风险测试")
							.setMsg("转化为专业投资人需要进行风险测试")
							.setPositiveButton("去测评", new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									startActivityInB(RiskTestActivity.class);
								}
							}).setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View arg0) {

						}
					}).show();


				} else {
					// 我转到的具体页面
					ActivityManagerTool.getActivityManager().popActivity(getInstacne);
					startActivityInB(UserTranslateOneActivity.class);
				}
			}

		});
	}

}
