/*
 * Collects the holder's name, ID number, bank card, issuing bank and phone on one screen and binds
 * the card in two server steps: request a text code by posting all details, then post the code the
 * user typed. initPageView fills the views from intent extras and stored preferences, then asks
 * the server whether a card is already bound; the answer decides whether name and ID appear as
 * read-only text or as editable fields. Both the code row and the submit button run isAllOk first.
 * A successful code request starts a 60-second countdown, and a successful submit shows a success
 * dialog that posts EventBus events and finishes. bank_id, payway and which fields are visible are
 * shared state that validation and both requests read.
 */
package com.example.zhangliangbao.activity.my.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.activity.my.openuser.OpneUserAgreementActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.eventbus.BangKaEBBean;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.IdentifyCodeDialog;
import com.util.view.MTitle;
import com.util.view.dialog.BangKaSuccessfulDialog;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongJieKou;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑卡
 *
 */
public class BindCardActivity extends BaseKefuActivity implements OnClickListener {
	public static String TAG = BindCardActivity.class.getSimpleName();
	private RelativeLayout rl_onlineKeFu, rl_kefu;
	/**
	 * Request code for the bank picker; onActivityResult ignores it and looks only at result code
	 * 10.
	 */
	private final int RESULT_CODE = 0;
	/**
	 * Comes from the "bank_id" extra or the bank picker result; isAllOk refuses to go on while it
	 * is empty, and it is sent to bindBanks1 and in BangKaEBBean.
	 */
	private String bank_id;
	private LinearLayout select_bank;
	private EditText bank_card_number, bank_phone, et_name, et_idcard;
	private Button next_opean;
	private TextView bank_card_number_flage, bank_phone_error_flage, bank_card_number_error_flage, tv_bank_select, login_identity, body_card, bank_name, tv_code;
	private RelativeLayout rl_bank, chose_bank, rl_code;
	private MTitle title;
	private ImageView iv_bank_pic, iv_bank, iv_code, iv_name, iv_idcard, iv_phone, iv_kaihuhang_next;
	private TextView id_textone, id_texttwo;
	/**
	 * Starts as the "payway" extra and is replaced by the picker's result; it is posted with the
	 * code request.
	 */
	private String payway;
	/**
	 * Null until the first successful code request; each success creates a new timer here, and
	 * downTime cancels whichever is current.
	 */
	private CountDownTimer downTimer;
	private EditText et_code;
	/**
	 * Only created inside httpSendCode.
	 */
	private IdentifyCodeDialog identifyCodeDialog;
	private BindBank bankBean;
	/**
	 * Read from the "MANR" extra in process; when false, a successful bind sets
	 * MyApplication.MineActivityHaveNeed.
	 */
	private boolean needRume;
	/**
	 * Server flag from getAccountSimpleInfo; true means name and ID are shown read-only and the
	 * editable fields are hidden.
	 */
	private boolean whetherBindCard;

	@Override
	protected void initPageView() {
		super.initPageView();
		Log.e(TAG, "-----initPageView()");
		//标题栏
		title = findViewById(R.id.title);
		// The title's back arrow asks for confirmation through saveDialog instead of closing at
		// once.
		title.getTitleLeftImg().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveDialog();
			}
		});

		rl_code = findViewById(R.id.rl_code);
		tv_code = findViewById(R.id.tv_code);
		iv_kaihuhang_next = findViewById(R.id.iv_kaihuhang_next);
		tv_bank_select = findViewById(R.id.tv_bank_select);

		rl_bank = findViewById(R.id.rl_bank);
		iv_bank_pic = findViewById(R.id.iv_bank_pic);
		iv_bank = findViewById(R.id.iv_bank);
		et_name = findViewById(R.id.et_name);
		iv_name = findViewById(R.id.iv_name);
		et_idcard = findViewById(R.id.et_idcard);
		iv_idcard = findViewById(R.id.iv_idcard);
		chose_bank = findViewById(R.id.chose_bank);
		login_identity = findViewById(R.id.login_identity);
		iv_phone = findViewById(R.id.iv_phone);
		body_card = findViewById(R.id.body_card);
		bank_name = findViewById(R.id.bank_name);
		iv_code = findViewById(R.id.iv_code);
		et_code = findViewById(R.id.et_code);
		payway = getIntent().getStringExtra("payway");
		// Name and ID go into both the read-only texts and the editable fields, so whichever set
		// the server answer leaves visible already holds the stored values; the fallback strings
		// appear when preferences lack them.
		login_identity.setText(sharedpreferences.readString("invname", "没取到名字"));
		et_name.setText(sharedpreferences.readString("invname", "没取到名字"));
		body_card.setText(sharedpreferences.readString("idno", "..."));
		et_idcard.setText(sharedpreferences.readString("idno", "..."));

		select_bank = findViewById(R.id.select_bank);
		bank_card_number = findViewById(R.id.bank_card_number);
		bank_card_number_flage = findViewById(R.id.bank_card_number_flage);
		bank_card_number_error_flage = findViewById(R.id.bank_card_number_error_flage);
		bank_phone = findViewById(R.id.bank_phone);
		bank_phone_error_flage = findViewById(R.id.bank_phone_error_flage);
		next_opean = findViewById(R.id.next_opean);
		id_textone = findViewById(R.id.id_textone);
		id_texttwo = findViewById(R.id.id_texttwo);

		// A caller that passes bank_id fixes the card: the number input is hidden but still
		// filled, so validation and the requests can read it, and the number is shown in the
		// error-flag view. The bank picker is disabled as well.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("bank_id"))) {
			bank_card_number.setVisibility(View.GONE);
			bank_card_number.setText(getIntent().getStringExtra("bank_card_number"));
			bank_card_number_error_flage.setVisibility(View.VISIBLE);
			bank_card_number_error_flage.setText(getIntent().getStringExtra("bank_card_number"));
			bank_name.setText(getIntent().getStringExtra("bank_name"));
			bank_id = getIntent().getStringExtra("bank_id");
			Utils.setBankIcon(mActivity, iv_bank_pic, getIntent().getStringExtra("bank_name"));
			rl_bank.setVisibility(View.VISIBLE);
			select_bank.setEnabled(false);
			tv_bank_select.setVisibility(View.GONE);
			iv_kaihuhang_next.setVisibility(View.GONE);
			title.getTitleMid().setText("银行卡");
		}

		// Field visibility is decided later, when this request answers.
		getAccountSimpleInfo();
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		select_bank.setOnClickListener(this);
		next_opean.setOnClickListener(this);
		id_textone.setOnClickListener(this);
		id_texttwo.setOnClickListener(this);
		rl_code.setOnClickListener(this);

		iv_bank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bank_card_number.setText("");
			}
		});
		iv_code.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_code.setText("");
			}
		});

		// The clear icon for the code is shown only while the code field is non-empty.
		et_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					iv_code.setVisibility(View.VISIBLE);
				} else {
					iv_code.setVisibility(View.GONE);
				}
			}
		});

		bank_card_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				bank_card_number.requestFocus();
				bank_card_number.setCursorVisible(true);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit re-evaluates whether the submit button is enabled.
				setNextOpeanBk();
				if (s.toString().length() > 0) {
					iv_bank.setVisibility(View.VISIBLE);
				} else {
					iv_bank.setVisibility(View.GONE);
				}

				// "[0-9]*" also matches the empty string, so an empty field hides the error. Any
				// non-digit, including a space, shows it, and so does a number over 19 digits.
				// Example: 20 digits shows the error; 16 digits hides it.
				if (Pattern.compile("[0-9]*").matcher(s.toString()).matches()) {
					if (s.length() > 19) {
						bank_card_number_error_flage.setVisibility(View.VISIBLE);
						bank_card_number_error_flage.setText("请输入正确银行卡号");
					} else {
						bank_card_number_error_flage.setVisibility(View.GONE);
					}
				} else {
					bank_card_number_error_flage.setVisibility(View.VISIBLE);
					bank_card_number_error_flage.setText("请输入正确银行卡号");
				}
			}
		});
		iv_phone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bank_phone.setText("");
			}
		});

		bank_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				bank_phone.requestFocus();
				bank_phone.setCursorVisible(true);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (bank_card_number.hasFocus()) {

				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				setNextOpeanBk();
				if (s.toString().length() > 0) {
					iv_phone.setVisibility(View.VISIBLE);
				} else {
					iv_phone.setVisibility(View.GONE);
				}
				// Same rule as the card number, with 11 digits as the limit: "138" hides the
				// error, "1380000000012" shows it.
				if (Pattern.compile("[0-9]*").matcher(s.toString()).matches()) {
					if (s.length() > 11) {
						bank_phone_error_flage.setVisibility(View.VISIBLE);
						bank_phone_error_flage.setText("请输入正确的手机号");
					} else {
						bank_phone_error_flage.setVisibility(View.GONE);
					}
				} else {
					bank_phone_error_flage.setVisibility(View.VISIBLE);
					bank_phone_error_flage.setText("请输入正确的手机号");
				}
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		needRume = getIntent().getBooleanExtra("MANR", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_code:
				// A text code is requested only after the whole form passes validation.
				if (!isAllOk()) return;
				getPhoneCode();
				break;
			case R.id.select_bank: // 跳转到选择银行卡页面
				Intent intent = new Intent(this, ChoseBankActivity.class);
				// The chosen bank returns through onActivityResult with result code 10.
				startActivityForResult(intent, RESULT_CODE);
				// This runs before the picker returns, so it reflects the form as it was before
				// the choice.
				setNextOpeanBk();
				break;
			case R.id.next_opean:// 提交验证码完成绑卡
				// Submitting needs a valid form and a non-empty code; the trimmed code goes to
				// bindBanks2.
				if (!isAllOk()) return;

				if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
					MyToast.showMessage("验证码不能为空");
					return;
				}
				sendPhoneCode(et_code.getText().toString().trim());

				break;
			case R.id.id_textone:
				Intent intent1 = new Intent(this, OpneUserAgreementActivity.class);
				// Opens a page bundled in the app's assets.
				intent1.putExtra("url", "file:///android_asset/investor_must_know.html");
				startActivity(intent1);
				break;

		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. Visibility decides
	 * which of the read-only or editable name and ID are checked, and the format checks apply only
	 * to the editable fields.
	 */
	public boolean isAllOk() {
		// && binds tighter than ||, so each side reads "this view is visible and its text is
		// empty".
		if (login_identity.getVisibility() == View.VISIBLE && TextUtils.isEmpty(login_identity.getText().toString().trim()) || et_name
						.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_name.getText().toString().trim())) {
			MyToast.showMessage("真实姓名不能为空");
			return false;
		}

		if (et_name.getVisibility() == View.VISIBLE && !RegCheckUtils.checkZhongWenAndYingWen(et_name.getText().toString().trim())) {
			MyToast.showMessage("您输入的姓名不合法");
			return false;
		}

		if (body_card.getVisibility() == View.VISIBLE && TextUtils.isEmpty(body_card.getText().toString().trim()) || et_idcard
						.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
			MyToast.showMessage("身份证号不能为空");
			return false;
		}

		if (et_idcard.getVisibility() == View.VISIBLE && !RegCheckUtils.checkShenFenZheng(et_idcard.getText().toString().trim())) {
			MyToast.showMessage("您输入的身份证不合法");
			return false;
		}


		if (bank_card_number.getText().toString().trim().length() == 0) {
			MyToast.showMessage("银行卡号不能为空");
			return false;
		}

		// Card numbers of 1 to 15 characters are rejected here; no upper limit is checked, but
		// setNextOpeanBk keeps the submit button disabled above 19.
		if (bank_card_number.getText().toString().trim().length() < 16 && bank_card_number.getText().toString().trim().length() > 0) {
			MyToast.showMessage("请输入正确银行卡号");
			return false;
		}

		if (TextUtils.isEmpty(bank_id)) {
			MyToast.showMessage("请选择开户行");
			return false;
		}

		if (bank_phone.getText().toString().trim().length() == 0) {
			MyToast.showMessage("手机号不能为空");
			return false;
		}

		// The second condition holds for every length, so any phone shorter than 11 characters
		// fails, while longer ones pass this check.
		if (bank_phone.getText().toString().trim().length() < 11 && bank_phone.getText().toString().trim().length() >= 0) {
			MyToast.showMessage("请输入正确手机号");
			return false;
		}

		return true;
	}


	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {

		// The picker signals a choice with result code 10; any other result leaves the current
		// bank selection unchanged.
		if (arg1 == 10) {
			bank_name.setText(arg2.getStringExtra("name"));
			bank_id = arg2.getStringExtra("bank_id");
			payway = arg2.getStringExtra("payway");

			// The bank icon is chosen from the returned bank name.
			ChoseWayAdapter.setBankIcon(mActivity, iv_bank_pic, arg2.getStringExtra("name"));

			rl_bank.setVisibility(View.VISIBLE);
			tv_bank_select.setVisibility(View.GONE);
			iv_kaihuhang_next.setVisibility(View.GONE);
			setNextOpeanBk();
		}
		super.onActivityResult(arg0, arg1, arg2);
	}

	/**
	 * "取消" is wired as the positive button and only closes the dialog; "确定" finishes the screen
	 * and also pops it from ActivityManagerTool's stack.
	 */
	public void saveDialog() {
		new TongYongAlertDialog(this).builder().setMsg("绑卡尚未完成是否放弃本次绑卡").setPositiveButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).setNegativeButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				ActivityManagerTool.getActivityManager().popActivity(BindCardActivity.this);
			}
		}).show();
	}

	/**
	 * Enables the submit button only when the trimmed card number has 16 to 19 characters, a bank
	 * name is shown and the phone has exactly 11 characters. Example: 16-digit card, bank chosen,
	 * 11-digit phone gives enabled; 15 digits gives disabled.
	 */
	protected void setNextOpeanBk() {
		Log.e("12233333333333", bank_name.getText().toString() + " " + bank_card_number.getText().toString().trim().length() + " " + bank_phone
						.getText().toString().trim().length());
		if (bank_card_number.getText().toString().trim().length() > 15 && bank_card_number.getText().toString().trim().length() < 20 && !TextUtils
						.isEmpty(bank_name.getText()
										.toString()) && bank_phone.getText()
						.toString()
						.trim()
						.length() == 11) {
			next_opean.setEnabled(true);
		} else {
			next_opean.setEnabled(false);
		}
		next_opean.setPadding(0, 5, 0, 5);
	}

	/**
	 * GET request for account details. On success the data's whetherBindCard flag picks the
	 * layout: true swaps in the read-only name and ID, false keeps the editable fields and wires
	 * their clear icons. Transport errors are ignored.
	 */
	public void getAccountSimpleInfo() {
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.app.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

			@Override
			public void onSuccess(BaseBean baseBean, String sucessdata) {
				JsonResultHelper helper = new JsonResultHelper(sucessdata);
				if (helper.getERRCODE()) {
					JsonResultHelper helperdata = new JsonResultHelper(helper.getData());
					whetherBindCard = helperdata.getContentBooleanByKey("whetherBindCard");
					if (whetherBindCard) {
						login_identity.setVisibility(View.VISIBLE);
						body_card.setVisibility(View.VISIBLE);

						et_name.setVisibility(View.GONE);
						iv_name.setVisibility(View.GONE);
						et_idcard.setVisibility(View.GONE);
						iv_idcard.setVisibility(View.GONE);
					} else {
						iv_name.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								et_name.setText("");
							}
						});
						iv_idcard.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								et_idcard.setText("");
							}
						});
					}
				} else {
					// A server-side failure is shown as a toast with the server's message.
					MyToast.showMessage(helper.getERRMSG());
				}
			}

			@Override
			public void onError(String errdata) {

			}
		});
	}


	// 短信验证码
	private void httpSendCode() {
		Log.e(TAG, "-----httpSendCode()");
		identifyCodeDialog = new IdentifyCodeDialog(this);

		identifyCodeDialog.getTxt_title().setText("验证短信验证码");
		identifyCodeDialog.getTxt_msg().setText("请输入手机号为" + MyDate.getphonelastFour(bank_phone.getText().toString()) + "接收到的短信验证码");

		identifyCodeDialog.show();
		identifyCodeDialog.setCanceledOnTouchOutside(false);// 外部点击无效

		identifyCodeDialog.getGet_phone_code().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getPhoneCode();
			}
		});

		TextView btn_neg = identifyCodeDialog.getBtn_neg();
		btn_neg.setText("取消");
		btn_neg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				identifyCodeDialog.dismiss();
				downTime();
			}
		});

		TextView btn_pos = identifyCodeDialog.getBtn_pos();
		btn_pos.setText("确定");
		btn_pos.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input leaves the dialog open.
				if (identifyCodeDialog.getBiaoshi().getText().toString().trim().length() > 0) {
					identifyCodeDialog.dismiss();
					downTime();
					sendPhoneCode(identifyCodeDialog.getBiaoshi().getText().toString());
				} else {
					identifyCodeDialog.show();
				}
			}
		});
	}

	// 获取短信验证码，成功后开始倒计时
	public void getPhoneCode() {
		if (TextUtils.isEmpty(bank_name.getText().toString().trim())) {
			MyToast.showMessage("开户行不能为空");
			return;
		}

		JSONObject jiBen = new JSONObject();
		String investor_name = "";
		String identity_no = "";
		if (login_identity.getVisibility() == View.VISIBLE) {
			investor_name = login_identity.getText().toString().trim();
		} else {
			investor_name = et_name.getText().toString().trim();
		}
		if (body_card.getVisibility() == View.VISIBLE) {
			identity_no = sharedpreferences.readString("idno", "...");
		} else {
			identity_no = et_idcard.getText().toString().trim();
		}
		jiBen.put("investor_name", investor_name);
		jiBen.put("identity_no", identity_no);
		jiBen.put("bank_id", bank_id);
		jiBen.put("bank_card_no", bank_card_number.getText().toString().replace(" ", ""));
		jiBen.put("mobile", bank_phone.getText().toString());
		jiBen.put("payway", payway);
		jiBen.put("banknm", bank_name.getText().toString().trim());

		// The JSON is wrapped by Urls.getPostInfo. Success starts the countdown and confirms by
		// toast; a server error opens a dialog with its message; transport errors are ignored.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app.example:8443/appservice/bindcard/bindBanks1?" + Urls.getUser(), Urls.getPostInfo(jiBen.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean userBaseBean, String sucessdata) {
				Helper helper = new JsonResultHelper(sucessdata);
				if (helper.getERRCODE()) {
					watchTime();
					MyToast.showMessage("短信已发送，请注意查收");
				} else {
					showIosDialog(helper.getERRMSG(), "确定");
				}
			}

			@Override
			public void onError(String errdata) {

			}
		});
	}


	// 将验证码发送到服务器
	private void sendPhoneCode(String phonecode) {
		Log.e(TAG, "-----sendPhoneCode()");
		JSONObject jiBen = new JSONObject();
		jiBen.put("validCode", phonecode);

		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app.example:8443/appservice/bindcard/bindBanks2?" + Urls.getUser(), Urls.getPostInfo(jiBen.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean userBaseBean, String sucessdata) {
				Helper helper = new JsonResultHelper(sucessdata);
				if (helper.getERRCODE()) {
					if (!needRume) {
						MyApplication.MineActivityHaveNeed = true;
					}
					sharedpreferences.writeBoolean("whetherBindCard", true);
					showDialog();
				} else {
					showIosDialog(helper.getERRMSG(), "确定");
				}
			}

			@Override
			public void onError(String errdata) {

			}
		});
	}

	/**
	 * Counts 60 seconds in 1-second ticks; each tick shows the whole seconds left and keeps the
	 * code row disabled, and finishing re-enables it. Example: 42,700 ms left gives 42700 / 1000 =
	 * 42, shown as "重新获取(42s)".
	 */
	private void watchTime() {
		downTimer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long tim = millisUntilFinished / 1000;
				tv_code.setText("重新获取(" + tim + "s)");
				tv_code.setTextColor(getResources().getColor(R.color.black_3));
				rl_code.setBackground(getResources().getDrawable(R.drawable.round_huibian_whitebg_5));
				rl_code.setEnabled(false);
			}

			@Override
			public void onFinish() {
				tv_code.setText("重新获取");
				tv_code.setTextColor(getResources().getColor(R.color.juse));
				rl_code.setBackground(getResources().getDrawable(R.drawable.round_jusebian_whitebg_5));
				rl_code.setEnabled(true);
			}
		};

		downTimer.start();
	}

	/**
	 * Null-safe, because no timer exists before the first successful code request.
	 */
	public void downTime() {
		if (downTimer != null) {
			downTimer.cancel();
		}
	}

	/**
	 * Masks the card as its first 5 characters, a fixed " **** **** ", then its last 4. Example:
	 * bank "X" and card "6222021234567890" give "X 62220 **** **** 7890". isAllOk has already
	 * required at least 16 characters, so both substrings are in range.
	 */
	public void showDialog() {
		final BangKaSuccessfulDialog dialog = new BangKaSuccessfulDialog(mActivity);
		String subinfo = bank_card_number.getText().toString().trim();
		dialog.setMessage(bank_name.getText().toString().trim() + " " + subinfo.substring(0, 5) + " **** **** " + subinfo.substring(subinfo.length() - 4, subinfo.length()));
		dialog.setCancelable(true);
		// On confirm, a "danJiJinGouMai" flag extra causes a BangKaEBBean carrying bank_id to be
		// posted. A FreshDataEBBean is posted in every case before the screen closes.
		dialog.setMyDismissListener(new TongYongJieKou() {

			@Override
			public void sure(int i, String arg) {
				MLog.e("绑卡--onDismiss");
				if ("danJiJinGouMai".equals(getIntent().getStringExtra("flag"))) {
					//单基金购买提交绑卡成功过来的
					BangKaEBBean bangKaEBBean = new BangKaEBBean();
					bangKaEBBean.bank_id = bank_id;
					EventBus.getDefault().post(bangKaEBBean);
				}
				EventBus.getDefault().post(new FreshDataEBBean());
				finish();
			}

			@Override
			public void cancel(int i, String arg) {
			}
		});
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its ticks don't update views of a destroyed screen.
		downTime();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same abandon confirmation as the title arrow.
		saveDialog();
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_bindcard;
	}
}
