/*
 * Shows one fund combination's H5 detail page in a WebView, behind a looping frame animation. A
 * 3-second countdown then swaps the animation for the content and sets the title to the fund name.
 * At start it also requests the account summary into fields that the buy flow and the dialog
 * methods read later. The buy button goes through a login check, then JsInteration's personal-info
 * check, then Utils' risk comparison. It then either opens the purchase screen or shows a risk
 * warning. Links on the page's own host stay in the WebView, and other links are handed to
 * external apps.
 */
package com.example.zhangliangbao.activity.hot;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.bean.Adviser;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.DialogTiShi;

import java.util.HashMap;

//智投Activity，加载H5页面
public class ZhiTouOneActivity extends BaseActivity {

	/**
	 * Loads the per-fund theme page; the back button steps back through its history before it
	 * finishes the activity.
	 */
	private WebView webview;
	/**
	 * Loading overlay shown until the countdown ends. onFinish hides it and shows content, and
	 * onRestart checks content's visibility to decide whether the countdown must run again.
	 */
	private LinearLayout animation;
	private RelativeLayout content;
	private ImageView animation_image;
	private AnimationDrawable animationDrawable;
	private TextView buy;
	/**
	 * fofId, risk and fofName are filled from the Adviser extra in process and are read by the buy
	 * listener and both purchase dialogs.
	 */
	private String fofId;
	private Adviser adviser;
	private CountDownTimer countDownTimer;
	private String risk;
	private String fofName;
	private String riskName;
	private String degreename;
	/**
	 * Built by isShowDialogTishi and shown by setCheck, so isShowDialogTishi has to run before
	 * setCheck.
	 */
	private DialogTiShi dialogTiShi;
	private DialogTiShi dialogTiShi2;
	/**
	 * These defaults stay until getAccountSimpleInfo succeeds. The code treats the text "0" as
	 * incomplete personal info and the text "null" as no risk assessment.
	 */
	private String userinfoisok = "0";
	private String degreecode = "null";
	private String investortype = "0";
	/**
	 * Set by isShowDialogTishi, each true when its matching prerequisite (bind card, risk test,
	 * personal info) is missing.
	 */
	boolean dialogIsShow1 = false;
	boolean dialogIsShow2 = false;
	boolean dialogIsShow3 = false;
	private boolean whetherBindCard = false;

	private String whetherBalance;

	@Override
	protected int initPageLayoutID() {
		return R.layout.acitvity_fof_detail;
	}

	@Override
	protected void initPageView() {
		findViewById(R.id.topbar).setBackgroundColor(
				getResources().getColor(R.color.title_background));// 背景颜色
		findViewById(R.id.iv_comm_back).setBackground(
				getResources().getDrawable(R.drawable.back));
		((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.white));
		animation = (LinearLayout) findViewById(R.id.animation);
		content = (RelativeLayout) findViewById(R.id.content);
		animation_image = (ImageView) findViewById(R.id.animation_image);
		webview = (WebView) findViewById(R.id.webview);
		buy = (TextView) findViewById(R.id.buy);
		buy.setClickable(false);
		TextView tvCommSub = (TextView) findViewById(R.id.tv_comm_sub);
		tvCommSub.setText("猎豹智投");
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back goes through WebView history first, so the activity finishes only when
				// there is no earlier page.
				if (webview.canGoBack()) {
					webview.goBack();
				} else
					finish();
			}
		});

		buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The login flag comes from shared preferences; when it is false the user is sent
				// to the login screen instead.
				boolean islogin = sharedpreferences.readBoolean("isLogin", false);
				if (islogin) {
					// Gets risk and fofId so it can open its own risk-mismatch dialog for this
					// fund.
					JsInteration jsInteration = new JsInteration((BaseActivity) mActivity,
							risk, fofId);
					jsInteration
							.hasWanShanPersonMessage(new JsInteration.JsInterationInterface() {

								@Override
								public void getResult(String investortype,
										String degreecode, boolean money) {
									// When money is false nothing happens here.
									if (money) {
										// Investor type "1" skips the risk comparison and goes
										// straight to purchase.
										if (investortype.equals("1")) {// 机构投资者--直接跳购买
											Intent intent = BuyCombinationWayActivity
													.skipIntent(
															ZhiTouOneActivity.this,
															fofName, fofId);
											startActivity(intent);
										} else {
											// 个人投资者--判断degreecode<risk
											MLog.e("猎豹智投--degreecode："
													+ degreecode + ",risk:"
													+ risk);

												// The "" + prefix turns a null value into the text
												// "null" before the comparison. A false result opens
												// JsInteration's warning dialog instead of the
												// purchase screen.
												if (!Utils
														.combinationfundRiskmine(
																""
																		+ degreecode,
																"" + risk)) {
													jsInteration
															.isShowAlertDiaglog1(fofId);
												} else {
													Intent intent = BuyCombinationWayActivity
															.skipIntent(
																	ZhiTouOneActivity.this,
																	fofName,
																	fofId);
													startActivity(intent);
												}
										}
									}
								}
							});
				} else {
					startActivityInB(LoginActiivity.class);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void process(Bundle savedInstanceState) {
		// Asynchronous; the account fields keep their defaults until the response arrives.
		getAccountSimpleInfo();
		// A 3000 ms countdown with 1000 ms ticks; only onFinish acts, when it swaps the overlay
		// for the content.
		startcountDownTimer(3000);
		animation_image.setImageResource(R.drawable.zhitou_frame);
		// 通过ImageView对象拿到显示的AnimationDrawable
		animationDrawable = (AnimationDrawable) animation_image.getDrawable();
		// 为了循环播放，需要调用setOneShot(false)来设定
		animationDrawable.setOneShot(false);
		// 开始播放
		animationDrawable.start();
		Intent intent = getIntent();
		// The "adviser" extra is required, because its risk level, name and fofid are read
		// immediately.
		adviser = intent.getParcelableExtra("adviser");
		risk = adviser.getRisk_level();
		fofName = adviser.getFof_name();
		fofId = adviser.getFofid();
		MLog.e("猎豹智投--一进来的risk:" + risk);
		String httpUrl = "https://m.fundapp.example:8443/appservice/pub/fof/getSimpleTheme?fofId="
				+ adviser.getFofid();
		// The host of the starting URL decides, in shouldOverrideUrlLoading, whether a link stays
		// inside the WebView.
		final String pageHost = Uri.parse(httpUrl).getHost();
		WebSettings mWebSettings = webview.getSettings();
		mWebSettings.setJavaScriptEnabled(true);// 设置WebView是否支持使用Javascript。
		mWebSettings.setBuiltInZoomControls(false);// 设置是否使用WebView内置的缩放机制。
		mWebSettings.setSupportZoom(false);// 设置WebView是否支持使用屏幕控件或手势进行缩放,默认true
		mWebSettings.setDisplayZoomControls(false);// 设置是否显示WebView内置的缩放控件。
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Page scripts reach ZhiTouJS under the JavaScript name "control".
		webview.addJavascriptInterface(new ZhiTouJS(this), "control");

		webview.setWebChromeClient(new WebChromeClient());

		// 证书出错时不继续加载
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});

		webview.setWebViewClient(new WebViewClient() {

			@Override

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The view is disabled while a page loads and enabled again in onPageFinished.
				view.setEnabled(false);
			}

			@Override

			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
				view.setEnabled(true);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				// The host is compared case-insensitively. A link on m.fundapp.example loads here,
				// and any other host goes to an ACTION_VIEW intent. Both paths return true, so the
				// WebView never navigates by itself.
				if (pageHost != null && pageHost.equalsIgnoreCase(uri.getHost())) {
					view.loadUrl(url);
					return true;
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					// If no app can open the link, the error is only logged and the page stays as
					// it is.
					e.printStackTrace();
				}
				return true;
			}
		});
		webview.loadUrl(httpUrl);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the countdown while the activity is hidden.
		downTime();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// CountDownTimer.start runs the full duration again, so on return the overlay gets another
		// 3 seconds unless the content is already visible.
		if (countDownTimer != null && content.getVisibility() != View.VISIBLE) {
			countDownTimer.start();
		}
	}
	/**
	 * Risk-mismatch dialog showing degreename from the account summary. "重新评测" opens the risk
	 * test, "确定" still proceeds to purchase, and the close icon only dismisses.
	 */
	public void isShowAlertDiaglog1() {
		dialogTiShi2 = new DialogTiShi(this);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,dialogTiShi2.getText_self_msg1(),false);
		dialogTiShi2.getText_self_type().setText(degreename);

		dialogTiShi2.getGo().setText("确定");
		dialogTiShi2.show();
		dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = BuyCombinationWayActivity.skipIntent(
								ZhiTouOneActivity.this,
								fofName, fofId);
				startActivity(intent);
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getImage_dimiss().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogTiShi2.dismiss();
					}
				});
	}
	// 获取账户摘要信息
	public void getAccountSimpleInfo() {
		final Activity mActivity = this.mActivity;
		String url = "https://m.fundapp.example:8443/appservice/pri/account/getAccountSimpleInfo?"
				+ Urls.getUser();

		// The raw response text is parsed again with JsonResultHelper; the BaseBean argument is
		// not used.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
				mActivity, url, new HashMap(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

					@Override
					public void onSuccess(BaseBean taskCenterBean, String data) {
						JsonResultHelper jsonResultHelper = new JsonResultHelper(
								data);
						boolean errcode = jsonResultHelper.getERRCODE();
						if (errcode) {
							// The data payload is a nested JSON object holding the account fields.
							JsonResultHelper jsonResultHelper2 = new JsonResultHelper(
									jsonResultHelper.getData());
							whetherBindCard = jsonResultHelper2
									.getContentBooleanByKey("whetherBindCard");
							degreecode = jsonResultHelper2
									.getContentByKey("degreecode");
							userinfoisok = jsonResultHelper2
									.getContentByKey("userinfoisok");
							investortype = jsonResultHelper2
									.getContentByKey("investortype");
							degreename = jsonResultHelper2
									.getContentByKey("degreename");
						} else {
							// The loading dialog is dismissed only on this failure path.
							dismissLoadingDialog();
							// 失败
							String msg = jsonResultHelper.getERRMSG();
							MyToast.showMessage(msg);
						}
					}

					@Override
					public void onError(String error) {
					}
				});
	}

	/**
	 * Builds the prerequisite dialog and marks each of three checks with an error or tick icon,
	 * but does not show it.
	 */
	public void isShowDialogTishi() {

		dialogTiShi = new DialogTiShi(this);
		if (!whetherBindCard) {
			dialogIsShow1 = true;
			dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
		} else {
			dialogIsShow1 = false;
			dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
		}

		// Compares against the text "null", the same marker used as the default.
		if (degreecode.equals("null")) {
			dialogIsShow2 = true;
			dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
		} else {
			dialogIsShow2 = false;
			dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
		}

		if (userinfoisok.equals("0")) {
			dialogIsShow3 = true;
			dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
		} else {
			dialogIsShow3 = false;
			dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
		}
	}

	/**
	 * Shows the dialog built by isShowDialogTishi.
	 */
	public void setCheck() {
		dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false,dialogTiShi.getText_self_msg1(), true);
		dialogTiShi.show();
		dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogTiShi.dismiss();
			}
		});
		dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 为去设置
				if (!whetherBindCard) {
					startActivityInB(BindCardActivity.class);
					dialogTiShi.dismiss();
				} else {
					if (degreecode.equals("null")) {
						startActivityInB(RiskTestOneActivity.class);
						dialogTiShi.dismiss();
					} else {
						if (userinfoisok.equals("0")) {
							startActivityInB(BodyMessageActivity.class);
							dialogTiShi.dismiss();
						}
					}
				}
			}
		});
		dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogTiShi.dismiss();
			}
		});
	}
	
	private void startcountDownTimer(int millis) {// 开始倒计时
		// The timer is created only once; later calls do nothing, and onRestart reuses this
		// instance.
		if (countDownTimer == null) {
			countDownTimer = new CountDownTimer(millis, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// Swaps the overlay for the content and replaces the title "猎豹智投" with the
					// fund name.
					animationDrawable.stop();
					content.setVisibility(View.VISIBLE);
					animation.setVisibility(View.GONE);
					TextView textView = (TextView) findViewById(R.id.tv_comm_sub);
					textView.setText(fofName);
				}

			}.start();
		}
	}

	/**
	 * Cancels but keeps the timer so onRestart can start it again.
	 */
	public void downTime() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
