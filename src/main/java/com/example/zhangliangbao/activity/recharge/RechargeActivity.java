/*
 * Runs a wallet top-up screen: the user enters an amount, picks a bound bank card and a fund,
 * ticks the agreement, then confirms with a payment password. Each onStart reloads the bound
 * cards. When the intent carries no fundId, the fund list is loaded and the recommended or default
 * fund is chosen, and later picks from the fund screen arrive as EventBus events. Every amount
 * edit re-parses the number against the selected card's maxLimit and re-evaluates the confirm
 * button. The password comes back through getResult, which posts the charge and on success opens
 * the result screen and closes this one.
 */
package com.example.zhangliangbao.activity.recharge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.RechargeFundActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBankList;
import com.example.zhangliangbao.bean.WalletRechargeVo;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FundClickDataBus;
import com.example.zhangliangbao.bean.eventbus.FundListDataBus;
import com.example.zhangliangbao.customview.BankListPop;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.BankIcon;
import com.util.FloatUtils;
import com.util.KeyBordOpenUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.CleanTextView;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包充值页
 */


public class RechargeActivity extends BaseActivity implements TextWatcher,
		TongYongPayPassAlertDialog.PasswordInterface {
	@BindView(R.id.rechare_title)
	MTitle rechargeTitle;
	@BindView(R.id.tv_recharge_agree) TextView tvRechargeAgree;
	@BindView(R.id.tv_recharge_protocol) TextView tvRechargeProtocol;
	@BindView(R.id.btn_recharge_confirm) Button btnRechargeConfirm;
	@BindView(R.id.et_recharge_money)
	EditText edRechargeMoney;
	@BindView(R.id.iv_recharge_bank) ImageView ivRechargeBank;
	@BindView(R.id.tv_recharge_bankname)
	TextView tvRechargeBankName;
	@BindView(R.id.ct_recharge_clean) CleanTextView ctRechargeClean;
	@BindView(R.id.tv_recharge_money)
	TextView tvRechargeMoney;
	@BindView(R.id.rl_recharge_bank)
	RelativeLayout rlRechargeBank;
	@BindView(R.id.iv_recharge_arrow_right)
	ImageView ivRechargeArrowRight;
	@BindView(R.id.tv_recharge_notice)
	TextView tvRechargeNotice;
	@BindView(R.id.tv_recharge_date) TextView tvInAccountDate;
	@BindView(R.id.tv_in_account) TextView tvInAccount;
	@BindView(R.id.tv_status_recharge) TextView tvStatusRecharge;
	@BindView(R.id.tv_recharge_money_icon)
	TextView tvRechargeMoneyIcon;
	@BindView(R.id.tv_recharge_wallet_name)
	TextView tvRechargeWalletName;
	@BindView(R.id.tv_recharge_money_above)
	TextView tvRechargeMoneyAbove;
	@BindView(R.id.tv_recharge_change)
	TextView tvRechargeChange;

	/**
	 * Check icon for the agreement toggle, rebuilt on every toggle.
	 */
	private Drawable statusDrawable;
	/**
	 * Bound cards from the last successful bank-list response; an empty list is set in
	 * initPageView so the card picker can open before any response arrives.
	 */
	private List<BindBankList> mBindBankList;
	private BankListPop popuwindow;
	private String psd;
	/**
	 * Holds the text "true" or "false" rather than a boolean; only the value "false" disables the
	 * confirm button.
	 */
	private String statusArgee = "true";
	/**
	 * Selected card's limit as text, parsed into MaxAccount on each amount edit; "0" until a card
	 * is loaded.
	 */
	private String maxLimit = "0";
	private String custno;
	private String bank_id;
	private String clearacct;
	private String bank_card_no;
	private String bank_name;
	/**
	 * Index of the selected card in mBindBankList, kept across bank-list reloads when still in
	 * range.
	 */
	private int currentPosition = 0;
	private final String BEYOND = "beyond";
	private final String Unknown = "unknown";
	private String money_status = "";
	/**
	 * Last successfully parsed amount; a failed parse leaves the previous value in place.
	 */
	private float monney_account = 0;
	private TongYongPayPassAlertDialog payPassAlertDialog;
	private String fundId;
	private String fundName;
	private WalletRechargeVo WallteFundList;
	/**
	 * Funds from the fund-list response, also posted to the fund selection screen.
	 */
	private List<WallteFund> fundList = new ArrayList<>();
	/**
	 * Parsed form of maxLimit, compared with monney_account both on confirm and after password
	 * entry.
	 */
	private float MaxAccount = 0;
	private String status = "";
	private String lowOrderMoney = "0";

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_wallet_recharge;
	}

	@Override
	protected void initPageView() {
		// Views must be bound before any of them are used below or in later lifecycle steps.
		ButterKnife.bind(this);
		mBindBankList = new ArrayList<>();
		rechargeTitle.setTitle("充值");
		rechargeTitle.setGrayStyle();
	}

	@Override
	protected void initPageViewListener() {
		// From here on every edit of the amount runs afterTextChanged.
		edRechargeMoney.addTextChangedListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Registration is paired with the unregister in onDestroy; onEvent receives fund picks
		// only while registered.
		EventBus.getDefault().register(this);
		if (getIntent().getStringExtra("fundId") == null) {
			//未指定基金时查询可充值的基金列表
			httpWallteCanChongzhi();
		} else {//已指定基金
			fundId = getIntent().getStringExtra("fundId");
			fundName = getIntent().getStringExtra("fundName");
			tvRechargeChange.setVisibility(View.INVISIBLE);//已指定基金，不可更换
			tvRechargeWalletName.setText(fundName);
		}
		// Applies the initial "true" state: checked icon, but a disabled button because the amount
		// field is still empty.
		setCoumpoundDrawable(statusArgee);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, not only on creation, so the card list and the current card's
		// limit are refreshed whenever the screen becomes visible again.
		getBankListRequest();
	}

	@OnClick({R.id.btn_recharge_confirm, R.id.ct_recharge_clean, R.id.img_fast, R.id.rl_recharge_bank,
			R.id.tv_recharge_agree, R.id.tv_recharge_change, R.id.tv_recharge_protocol})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_recharge_agree://协议勾选按钮
				// Flips the text flag; setCoumpoundDrawable then redraws the icon and re-evaluates
				// the button.
				statusArgee = statusArgee.equals("true") ? "false" : "true";
				setCoumpoundDrawable(statusArgee);
				break;
			case R.id.ct_recharge_clean:
				edRechargeMoney.getText().clear();
				break;
			case R.id.rl_recharge_bank:
				setPopwindowBank();
				MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_recharge_02);
				break;
			case R.id.btn_recharge_confirm://提交按钮
				// Uses the values from the last successful parse; for example, a limit of 5000 and
				// an amount of 6000 shows the toast and no password dialog.
				if (monney_account > MaxAccount) {
					Toast.makeText(this, "超出充值额度限制", Toast.LENGTH_LONG).show();
				} else {
					handleRequest();
				}
				break;
			case R.id.tv_recharge_protocol://点击弹出充值协议页
				Intent in = new Intent(RechargeActivity.this, JsWebViewTitleActivity.class);
				in.putExtra("webview_name", "示例钱包业务服务协议");
				in.putExtra("webview_url", "http://m.fundservice.example/appservice/pub/protocol/walletProtocol");
				startActivity(in);
				break;

			case R.id.img_fast://点击进入快充页
				startActivity(new Intent(this, FastChargeActivity.class));
				break;

			case R.id.tv_recharge_change:
				// Posted sticky so the fund selection screen can read the list even though it
				// registers after this post.
				EventBus.getDefault().postSticky(new FundListDataBus(fundList));
				Intent i= new Intent(this, RechargeFundActivity.class);
				i.putExtra("title", "更换充值基金");
				startActivity(i);
				MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_recharge_01);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a new picker over the current card list each time it is called. A pick copies that
	 * card's fields into this activity's state. It then reruns afterTextChanged so the over-limit
	 * hint is checked against the new card's limit.
	 */
	private void setPopwindowBank() {
		//先关闭键盘
		KeyBordOpenUtils.closeKeybord(edRechargeMoney,mActivity);
		popuwindow = new BankListPop(this, mBindBankList,
				new ChoseBank_DanJiJinPopuwindow.ChoseCallBack() {
					@Override
					public void choseBack(int position) {
						currentPosition = position;
						// The label shows the bank name and the last four digits, e.g. a card
						// ending 6789 becomes "name(6789)".
						tvRechargeBankName.setText(mBindBankList.get(position).bank_Name + "("
								+ mBindBankList.get(position).bank_card_no.substring(mBindBankList.get(position).bank_card_no.length() - 4) + ")");
						tvRechargeNotice.setText(mBindBankList.get(position).notice);
						custno = mBindBankList.get(position).custno;
						bank_id=mBindBankList.get(position).bank_id;
						ivRechargeBank.setBackground(BankIcon.getIcon(mBindBankList.get(position).bank_Name, RechargeActivity.this));
						maxLimit = mBindBankList.get(position).maxLimit;
						bank_card_no = mBindBankList.get(position).bank_card_no;
						clearacct = mBindBankList.get(position).clearacct;
						bank_name = mBindBankList.get(position).bank_Name;
						afterTextChanged(edRechargeMoney.getText());
					}
				}
		);
		// Marks the currently selected card in the picker.
		popuwindow.setCheckItem(currentPosition);
		popuwindow.showAtLocation(getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

	private void setCoumpoundDrawable(String statusArgee) {
		// Explicit 48x48 bounds are needed because setCompoundDrawables, unlike the
		// intrinsic-bounds variant, draws nothing for a drawable without bounds.
		statusDrawable = statusArgee.equals("true") ? getResources().getDrawable(R.mipmap.check) : getResources().getDrawable(R.mipmap.check_normal);
		statusDrawable.setBounds(0, 0,48,48);
		tvRechargeAgree.setCompoundDrawables(statusDrawable, null, null, null);//画在左边
		judgeSelected(statusArgee);
	}

	/**
	 * Enables the button only when the flag is not "false" and the amount text is non-empty; the
	 * amount's size is not checked here.
	 */
	private void judgeSelected(String statusArgee) {
		if (statusArgee.equals("false")) {
			btnRechargeConfirm.setBackgroundResource(R.drawable.rechare_pre_btn);
			btnRechargeConfirm.setEnabled(false);
		} else {
			if (TextUtils.isEmpty(edRechargeMoney.getText().toString())) {
				btnRechargeConfirm.setBackgroundResource(R.drawable.rechare_pre_btn);
				btnRechargeConfirm.setEnabled(false);
			} else {
				btnRechargeConfirm.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
				btnRechargeConfirm.setEnabled(true);
			}
		}
	}

	/**
	 * Loads bound cards. On an error code it shows the server message. On an empty list it only
	 * relabels the card row, so fields from an earlier card stay as they were.
	 */
	private void getBankListRequest() {
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				false, true,
				mActivity, "https://m.fundservice.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onSuccess(BaseBean taskCenterBean, String success) {
						JsonResultHelper helper = new JsonResultHelper(success);
						if (helper.getERRCODE()) {
							mBindBankList = JSONArray.parseArray(helper.getData(), BindBankList.class);
							if(mBindBankList==null||mBindBankList.size()==0){
								tvRechargeBankName.setText("绑定银行卡");
							}else {
								// Clamps a stale index, e.g. position 2 after the list shrinks to
								// two cards becomes 0.
								if (currentPosition >= mBindBankList.size()) {
									currentPosition = 0;
								}
								BindBankList bank = mBindBankList.get(currentPosition);
								maxLimit = bank.maxLimit;
								custno = bank.custno;
								bank_card_no = bank.bank_card_no;
								bank_id = bank.bank_id;
								clearacct = bank.clearacct;
								bank_name = bank.bank_Name;
								ivRechargeBank.setBackground(BankIcon.getIcon(bank.bank_Name,RechargeActivity.this));
								tvRechargeBankName.setText(bank.bank_Name + "(" + bank.bank_card_no.substring(bank.bank_card_no.length() - 4) + ")");
								tvRechargeNotice.setText(bank.notice);
								// Re-runs the amount check so the hint uses the freshly loaded
								// maxLimit.
								afterTextChanged(edRechargeMoney.getText());
							}
						} else {
							showIosDialog(helper.getERRMSG(), "确定");
						}
					}

					@Override
					public void onError(String e) {
					}
				});
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear icon stays laid out (INVISIBLE, not GONE) when the trimmed text is empty.
		ctRechargeClean.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE);
		try {
			// An empty or non-numeric entry makes Float.parseFloat throw. The exception is
			// swallowed, so monney_account keeps its previous value while the button state is
			// still updated below.
			parseInt(FloatUtils.getTwoDot(s).toString().trim());
		} catch (NumberFormatException numE) {
		}
		judgeSelected(statusArgee);
	}

	@Override
	public void getResult(String msg) {
		psd = msg;
		// Re-checks the limit after the password is entered; money_status only ever takes "ok" or
		// BEYOND here.
		money_status = monney_account > MaxAccount ? BEYOND : "ok";
		switch (money_status) {
			case "ok":
				charge();
				break;
			case BEYOND://超额，不能充值
				// An empty message makes handleBeyond show the default over-limit text.
				handleBeyond("其他支付方式","提示","",true,true);
				break;
			default:
				break;
		}
	}

	/**
	 * The password dialog is created and shown only from the callback handed to
	 * Utils.isRestartBindCard along with the selected card's number, name and id.
	 */
	private void handleRequest() {
		Utils.isRestartBindCard(this,bank_card_no,bank_name,bank_id,new TongYongDanJieKou() {
			@Override
			public void getResult(int position, String msg) {
				payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, RechargeActivity.this).builder();
				payPassAlertDialog.show();
			}
		});

	}

	private void charge() {
		// An empty password sends nothing.
		if (TextUtils.isEmpty(psd)) {
			return;
		}

		JSONObject object = new JSONObject();
		object.put("custNo",custno);
		object.put("fundId",fundId);
		// Sends the trimmed field text as typed, not the parsed float.
		object.put("subAmt",edRechargeMoney.getText().toString().trim());
		object.put("summary","");
		object.put("passWd",psd);
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				true, true,
				mActivity, "https://m.fundservice.example:8443/appservice/pri/wallet/charge?" + Urls.getUser(), Urls.getPostInfo(object.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onSuccess(BaseBean taskCenterBean, String success) {
						Log.e(TAG, "-----charge()" + success);
						JsonResultHelper helper = new JsonResultHelper(success);
						if (helper.getERRCODE()) {
							JsonResultHelper in = new JsonResultHelper(helper.getData());
							// A payFlag of "3" marks the result as pending ("wait"); any other
							// value counts as "success".
							status = in.getContentByKey("payFlag").equals("3") ? "wait" : "success";
							StartReActivity(edRechargeMoney.getText().toString(), tvRechargeWalletName.getText().toString(), fundId, tvRechargeBankName.getText().toString(), in.getContentByKey("ackDate"), in.getContentByKey("sysDate"), in.getContentByKey("sysTime"), in.getContentByKey("queryIncomeDate"), bank_card_no, status);
							payPassAlertDialog.hidden();
						} else if (helper.getERRMSG().contains("密码")) {
							payPassAlertDialog.setResult("交易密码错误!");
						} else if (helper.getERRMSG().contains("余额不足")) {
							// This message contains the balance keyword, so the dialog's main
							// button also opens the card picker.
							handleBeyond("其他支付方式","提示",helper.getERRMSG(),true,true);
						} else {
							payPassAlertDialog.hidden();

							// Uses the errMsg field for the text and hides the title-row cancel
							// option via title=false.
							handleBeyond("确定","交易未成功",helper.getContentByKey("errMsg"),false,true);
						}
					}

					@Override
					public void onError(String e) {
					}
				});
	}

	private void parseInt(String s) {
		// The limit is parsed before the amount, so it is updated even when the amount parse
		// throws.
		MaxAccount = Float.parseFloat(maxLimit);
		monney_account = Float.parseFloat(s);
		tvRechargeMoneyAbove.setVisibility(monney_account > MaxAccount ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param postBtn 确认按钮名称
	 * @param nagative 标题内容
	 * @param danma 提示内容，为空时显示默认的超额提示
	 * @param title 是否显示取消按钮
	 * @param isWarn 是否显示标题
	 * */
	private void handleBeyond(String postBtn,String nagative,final String danma,boolean title,boolean isWarn){
		// An empty danma falls back to the recharge_beyond string, and an empty postBtn falls back
		// to "确定". The main button hides the password dialog and reopens the card picker only when
		// the message mentions insufficient balance. The "取消" listener has an empty body.
		new TongYongAlertDialog(this).builder().showTitle(isWarn).setTitleName(nagative)
				.setMsg(danma.equals("")?getResources().getString(R.string.recharge_beyond):danma,true)
				.setCancelable(true).setNegativeButton(postBtn.equals("")?"确定":postBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payPassAlertDialog.hidden();
				if(danma.contains("余额不足")){
					setPopwindowBank();
				}
			}
		}).setPositiveButton("取消",new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
		}).setShowPosBtn(title).show();
	}

	/**
	 * Loads fundList with addAll, so the list grows on each call; it is only called from process
	 * when no fundId was passed in.
	 */
	private void httpWallteCanChongzhi() {
		PackOkHttpUtilsUpdate.getHttpRequest(WalletRechargeVo.class,
				false, true,
				mActivity, "https://m.fundservice.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), new HashMap<String, String>(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<WalletRechargeVo>() {

					@Override
					public void onSuccess(WalletRechargeVo walletRechargeVo, String success) {
						fundList.addAll(walletRechargeVo.data.list);
						//筛选显示的基金名称，推荐时展示第一支
						if (walletRechargeVo.data.isrecommend.equals("1")) {//如果是推荐基金
							tvRechargeWalletName.setText(walletRechargeVo.data.list.get(0).getFundnm());
							fundId = walletRechargeVo.data.list.get(0).getFundId();
						} else {//否则展示默认基金
							for (int i = 0; i < fundList.size(); i++) {
								// If several funds are flagged default, the last one in the list
								// wins; e.g. flags 0,1,1 select the third.
								if (fundList.get(i).getIsDefaultFund().equals("1")) {
									tvRechargeWalletName.setText(fundList.get(i).getFundnm());
									fundId = fundList.get(i).getFundId();
									tvStatusRecharge.setVisibility(View.VISIBLE);
								}
							}
						}

					}

					@Override
					public void onError(String e) {
					}
				});
	}

	@Subscribe
	public void onEvent(FundClickDataBus fundClickDataBus) {
		tvRechargeWalletName.setText(fundClickDataBus.wallteFund.getFundnm());
		fundId = fundClickDataBus.wallteFund.getFundId();
		tvStatusRecharge.setVisibility(fundClickDataBus.wallteFund.getIsDefaultFund().equals("1") ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters after super.onDestroy so no further events reach this destroyed screen.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Passes the charge result to the result screen. The caller supplies bank_card_no as the
	 * bank_id argument, so the "bank_id" extra carries the card number.
	 */
	private void StartReActivity(String money, String wallteFundList, String fundId, String bankName,String ackDate,String sysDate,
								 String sysTime,String queryIncomeDate,String bank_id, String status) {
		Intent i = new Intent(this, RechargeResultActivity.class);
		i.putExtra("money", money);
		i.putExtra("fundName", wallteFundList);
		i.putExtra("fundId",fundId);
		i.putExtra("bankName",bankName);
		i.putExtra("ackDate",ackDate);
		i.putExtra("sysDate",sysDate);
		i.putExtra("sysTime",sysTime);
		i.putExtra("queryIncomeDate",queryIncomeDate);
		i.putExtra("bank_id",bank_id);
		i.putExtra("status",status);
		startActivity(i);
		// Finishing here keeps Back from returning to this already-submitted form.
		finish();
	}

	/**
	 * Fetches the minimum amount for the current fundId; a "0" response is shown as 10 in the
	 * field's hint.
	 */
	private void httpGetLowMoney() {
		Log.e(TAG, "-----httpGetLowMoney()");
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
				false, true,
				mActivity, "https://m.fundservice.example:8443/appservice/pub/fund/getPlanLimitAmt?fundId=" + fundId, new HashMap<String, String>(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onSuccess(BaseBean taskCenterBean, String success) {
						JsonResultHelper helper = new JsonResultHelper(success);
						lowOrderMoney = helper.getContentByKey("limitAmt");
						if ("0".equals(lowOrderMoney)) {
							lowOrderMoney="10";
						}
						edRechargeMoney.setHint("建议充值" + lowOrderMoney + "元以上");
					}

					@Override
					public void onError(String e) {
					}
				});
	}
}
