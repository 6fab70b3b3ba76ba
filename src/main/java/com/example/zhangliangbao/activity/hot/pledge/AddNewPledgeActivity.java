/*
 * Builds a form for creating a periodic investment plan for one fund, or for editing an existing
 * plan when the "flag" extra is "update". On start it fills the fields from intent extras, then
 * fires three independent requests: the risk level, the fund details that decide whether the
 * agreement must be ticked, and the bound-card list. When the card list arrives, it triggers the
 * wallet-balance request. Those two responses fill one combined payment list: cards first, wallet
 * entries after them, so the wallet entry at index i sits at data.size()+i. A new-card EventBus
 * event re-runs that chain. Confirm passes through skip (card re-check or wallet balance check)
 * and goNext (amount limits), which opens the confirmation screen with the plan fields.
 */
package com.example.zhangliangbao.activity.hot.pledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayChangeTwoActivity;
import com.example.zhangliangbao.activity.webview.JsWebViewTitlePDFActivity;
import com.example.zhangliangbao.adapter.DingTouZhouQiAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.DanJiJinBankBean;
import com.example.zhangliangbao.bean.FundAllMessage;
import com.example.zhangliangbao.bean.GuoJia_ZhiYeBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.bean.eventbus.BangKaEBBean;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.customview.ChoseWaySurePlayPopuwindow;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.FundMessageUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.IViewClickInterface;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.SelectedBottomAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.dialog.TongYongJieKou;
import com.util.view.ios_xuanzeqi.DataPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
新增单基金定投计划
 */
public class AddNewPledgeActivity extends BaseActivity implements View.OnClickListener, ChoseWaySurePlayPopuwindow.ChoseCallBack, IViewClickInterface {
	private TextView tv_zhouqi;
	private TextView tv_koukuan;
	private ImageView iv_paytype;
	private ImageView iv_bank;
	private TextView fundNameT;
	private EditText edit_text;
	private TextView tv_sure;
	/**
	 * Card account number of the chosen card; set by the payment chooser and by a newly bound
	 * card, but not by the default-card path.
	 */
	private String clearacct;
	private TextView bankName;
	private MTitle title;
	/**
	 * Index picked last in the deduction-day picker; reset to 0 whenever the cycle changes.
	 */
	private int kouKuanPosition;
	private int zhouQiPosition;
	private List<BindBank> data;
	private ArrayList<DanJiJinBankBean> danJiJinBankBeanAl;
	/**
	 * Index of the selected entry in danJiJinBankBeanAl, used to preselect the chooser; card
	 * indexes come first, wallet indexes are offset by the card count.
	 */
	private int positions;
	private ArrayList<GuoJia_ZhiYeBean> guoJiaZhiYeBeanArrayList;
	private String fundId;
	/**
	 * In the new-plan path this is replaced by the extra plus "", so a missing extra becomes the
	 * text "null" rather than staying "A".
	 */
	private String shareClass = "A";

	DataPickerDialog dateDialog;
	private ArrayList<String> kouKuanFlagAl;
	private String fundName;

	private String flag;
	private PlayPlain playPlain;
	/**
	 * Set by a card-binding event and cleared once getbankCard finds the new card, so only the
	 * first refetch after binding selects it.
	 */
	boolean isNewCardPay = false;
	public static String TAG = "AddNewPledgeActivity";
	/**
	 * Static handle to the live screen; onDestroy clears it only if it still points here.
	 */
	public static AddNewPledgeActivity getInstance;
	/**
	 * Risk level, kept at 1004 when the server returns a blank value or the text "null".
	 */
	private String degrecode = "1004";
	/**
	 * Per-card upper limit as text, compared against the amount in goNext only for card payments.
	 */
	private String maxLimit;
	/**
	 * Minimum plan amount; it comes from "amountOfPeriodicsubs" in edit mode and from
	 * "showFeerate" otherwise.
	 */
	private String showFeerate;
	private String fundriskcode;
	private String bankno;
	private String bank_id;
	private String custno;
	private List<WHBanlance> balanceList;


	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_add_danjijindingtoujihua;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		getInstance = this;
		title = ((MTitle) findViewById(R.id.title));
		title.setGrayStyle();
		tv_zhouqi = ((TextView) findViewById(R.id.tv_zhouqi));
		tv_koukuan = ((TextView) findViewById(R.id.tv_koukuan));
		iv_paytype = ((ImageView) findViewById(R.id.iv_paytype));

		iv_bank = ((ImageView) findViewById(R.id.iv_bank));
		fundNameT = ((TextView) findViewById(R.id.tv_name));
		edit_text = ((EditText) findViewById(R.id.et_jine));
		bankName = ((TextView) findViewById(R.id.tv_bank_name));
		rl_xieyi2 = ((RelativeLayout) findViewById(R.id.rl_xieyi2));
		text_single_agreement2 = ((TextView) findViewById(R.id.text_single_agreement2));
		check_xieyi2 = ((ImageView) findViewById(R.id.check_xieyi2));
		tv_sure = ((TextView) findViewById(R.id.tv_sure));
		// Created here so getbankCard can clear and append to it, and the chooser can open before
		// any response arrives.
		danJiJinBankBeanAl = new ArrayList<>();
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.rl_zhouqi).setOnClickListener(this);
		findViewById(R.id.rl_koukuan).setOnClickListener(this);
		findViewById(R.id.check_xieyi2).setOnClickListener(this);
		findViewById(R.id.text_single_agreement2).setOnClickListener(this);
		edit_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Re-evaluates the confirm button on every keystroke, so clearing the amount
				// disables it immediately.
				setCoumpoundDrawable();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				DoubleUtils.getTwoDot(arg0);//对小数点的管理
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		getIntent().getStringExtra("zhouqi");
		getIntent().getStringExtra("koukuan");
		getIntent().getStringExtra("qian");
		getIntent().getStringExtra("bank_name");
		flag = getIntent().getStringExtra("flag");
		fundId = getIntent().getStringExtra("fundId");
		MLog.e("单基金定投--payway：" + getIntent().getStringExtra("payway"));
		// Edit mode: the cycle, day and amount come from the existing plan, and the day text is
		// rewritten so it matches the picker labels, e.g. "星期一" becomes "周一" and "15号" becomes
		// "15日".
		if ("update".equals(flag)) {
			playPlain = (PlayPlain) getIntent().getSerializableExtra("bundle");
			tv_zhouqi.setText(playPlain.getTradeType());
			tv_koukuan.setText(playPlain.getDayOrder().replace("星期", "周").replace("号", "日"));
			fundName = playPlain.getFundName();
			showFeerate = getIntent().getStringExtra("amountOfPeriodicsubs");
			   MLog.e("定投--getSubamt："+playPlain.getSubamt());
			edit_text.setText(DoubleUtils.getRegxFor2Dot(playPlain.getSubamt()));
			title.getTitleMid().setText("修改定投计划");
		} else {
			showFeerate = getIntent().getStringExtra("showFeerate");
			fundriskcode = getIntent().getStringExtra("fundriskcode");
			shareClass = getIntent().getStringExtra("shareClass") + "";
			fundName = getIntent().getStringExtra("fundName");

			// New plans default to monthly on day 1; these are the first monthly entries the
			// pickers offer.
			tv_zhouqi.setText("每月");
			tv_koukuan.setText("1日");
		}

		fundNameT.setText(fundName);
		TextView fund_code = (TextView) findViewById(R.id.tv_fund_code);
		fund_code.setText("(" + fundId + ")");

		// Hint shows the minimum amount that goNext later enforces.
		edit_text.setHint("请输入金额," + showFeerate + "元起");

		// Registration is needed for onDataSynEvent; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// The three requests run independently; only the card request chains into the wallet
		// request.
		getbankCard();
		httpGetRisk();

		getFundMessageAll();
		text_single_agreement2.setHighlightColor(getResources().getColor(
			android.R.color.transparent));
		// Characters 7 to 15 of the agreement text, the bracketed document title, become a
		// clickable span in the highlight colour.
		MStringUtils.setTextBuilderAndClick(mActivity, text_single_agreement2,
			7, 15, R.color.juse,
			"我已阅读并知悉《产品资料概要》",
			new TongYongDanJieKou() {
				@Override
				public void getResult(int posi, String content) {
					// Position 1 is the clickable span; it opens the fund's notice PDF, whose
					// address is built from fundId.
					if (posi == 1) {
						AddNewPledgeActivity.this.startActivityToWebView(JsWebViewTitlePDFActivity.class,
							"产品资料概要", "http://www.fundhouse.example/fundnotice/" + fundId + ".pdf", AddNewPledgeActivity.this.fundId);
					}
				}
			});
		// Runs once with the initial state; a new plan starts with an empty amount, so the button
		// starts disabled.
		setCoumpoundDrawable();
	}

	private void getFundMessageAll() {
		FundMessageUtils.getFundMessageAll(this, fundId, new JsInteration.JsInterationInterfaceForFundMessage() {
			@Override
			public void getResult(FundAllMessage fundAllMessage) {
				// When details are missing, or the fund type is "3" or "100401", the agreement row
				// is hidden and counted as accepted, so only the amount gates the button;
				// otherwise the user must tick it.
				if (fundAllMessage == null || "3".equals(fundAllMessage.getFundtp())
					|| "100401".equals(fundAllMessage.getFundtp())) {
					rl_xieyi2.setVisibility(View.GONE);
					statusAgree2 = "true";
				} else {
					rl_xieyi2.setVisibility(View.VISIBLE);
				}
				setCoumpoundDrawable();
			}
		});
	}

	//同意协议按钮
	private RelativeLayout rl_xieyi2;
	private TextView text_single_agreement2;
	private ImageView check_xieyi2;
	//是否同意协议按钮
	String statusAgree2 = "false";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//如果是同意按钮点击，或者同意文本点击
			case R.id.check_xieyi2:
			case R.id.text_single_agreement2:
				// Tapping the box or its text toggles the state and the check icon together, then
				// rechecks the button.
				if (statusAgree2.equals("true")) {
					statusAgree2 = "false";
					check_xieyi2.setImageResource(R.mipmap.check_normal);
				} else {
					statusAgree2 = "true";
					check_xieyi2.setImageResource(R.mipmap.check);
				}
				setCoumpoundDrawable();
				break;
			case R.id.rl_zhouqi:
				// Preselects the current cycle in the dialog: weekly is 0, biweekly is 1, and any
				// other text maps to 2 (monthly).
				if (tv_zhouqi.getText().toString().trim().equals("每周")) {
					dingTouZhouQi(0);
				} else if (tv_zhouqi.getText().toString().trim().equals("每两周")) {
					dingTouZhouQi(1);
				} else {
					dingTouZhouQi(2);
				}
				break;
			case R.id.rl_koukuan:
				// Weekly and biweekly cycles get the weekday picker; monthly gets days 1 to 28.
				if (tv_zhouqi.getText().toString().trim().equals("每周") || tv_zhouqi.getText().toString().trim().equals("每两周")) {
					showDialo(0);
				} else {
					showDialo(1);
				}
				break;
			// This case and the confirm case only fire after onSuccessClickListener attaches their
			// listeners.
			case R.id.rl_paytype://选择银行卡
				KeyBordOpenUtils.closeKeybord(edit_text, mActivity);
				if (danJiJinBankBeanAl == null) {
					return;
				}

				// A wallet entry updates only custno and the wallet balance. A card entry also
				// updates the account fields, the limit and bank_id, which skip and goNext use.
				ChoseBank_DanJiJinPopuwindow popuWindow = new ChoseBank_DanJiJinPopuwindow(mActivity, danJiJinBankBeanAl, new ChoseBank_DanJiJinPopuwindow.ChoseCallBack() {
					@Override
					public void choseBack(int position) {
						positions = position;
						DanJiJinBankBean bankBean = danJiJinBankBeanAl.get(position);
						bankName.setText(bankBean.name);    //设置选择的银行卡名称
						if (bankBean.isQianBaoBank) {    //如果是钱包
							iv_bank.setBackground(getResources().getDrawable(R.drawable.danjijin_bao));
							payForBank = false;
							custno = bankBean.custno;
							walletAvailableYuE = bankBean.miaoShu; //钱包可用余额
							MLog.e("基金定投--walletAvailableYuE：" + walletAvailableYuE);
						} else {
							payForBank = true;
							Utils.setBankIcon(mActivity, iv_bank, bankBean.name);
							custno = bankBean.custno;
							clearacct = bankBean.clearacct;
							bankno = bankBean.bankNo;
							maxLimit = bankBean.maxLimit;
							bankNumber = bankBean.clearacct;
							bank_id = bankBean.bank_id;
						}
					}
				});
				// Highlights the entry chosen last, or the one preselected from the card and
				// wallet lists.
				popuWindow.setCheckItem(positions);
				popuWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tv_sure://下一步
				// The button is already disabled while the amount is empty; this check repeats
				// that rule.
				if (TextUtils.isEmpty(edit_text.getText().toString().trim())) {
					MyToast.showMessage("请输入金额");
					return;
				} else {
					skip();
				}
				break;
		}
	}

	/**
	 * 根据文字输入判断是否可以点击“确定按钮”
	 */
	private void setCoumpoundDrawable() {
		// Confirm is enabled only when the amount is non-blank and the agreement state is "true".
		if (TextUtils.isEmpty(edit_text.getText().toString().trim()) || !statusAgree2.equals("true")) {
			tv_sure.setBackgroundResource(R.drawable.round_huibian_huibg_5_shen);
			tv_sure.setEnabled(false);
		} else {
			tv_sure.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
			tv_sure.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A newer instance may already have replaced the static handle; the check keeps that one
		// intact.
		if (getInstance == this) getInstance = null;
	}

	/**
	 * Stores the new card's id so getbankCard can pick it out of the refreshed list, then
	 * refetches.
	 */
	@Subscribe
	public void onDataSynEvent(BangKaEBBean bangKaEBBean) {
		bank_id = bangKaEBBean.bank_id;
		isNewCardPay = true;
		getbankCard();
	}

	/**
	 * 风险评估接口 /appservice/bindcard/get_risk_level
	 */
	private void httpGetRisk() {
		Log.e(TAG, "-----httpGetRisk()");
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
			"https://m.fundhouse.example:8443/appservice/bindcard/get_risk_level?" + Urls.getUser(),
			new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

				@Override
				public void onError(String response) {
				}

				@Override
				public void onSuccess(BaseBean bean, String jsonString) {
					Helper jsonResult = new JsonResultHelper(jsonString);
					// On success, the risk code is read from the data payload; on failure the
					// server message is shown in a dialog.
					if (jsonResult.getERRCODE()) {
						Helper json = new JsonResultHelper(jsonResult.getData());
						if (TextUtils.isEmpty(json.getContentByKey("riskCode")) || json.getContentByKey("riskCode").equals("null")) {
							degrecode = "1004";
						} else {
							degrecode = json.getContentByKey("riskCode");// 取出来最新的风险等级
						}
					} else {
						AddNewPledgeActivity.this.showIosDialog(jsonResult.getERRMSG(), "确定");
					}
				}
			});

	}


	/*
    获取绑卡列表
     */
	private void getbankCard() {
		Log.e(TAG, "-----getbankCard()");
		// This request, unlike the other two, also receives the activity itself, which implements
		// IViewClickInterface.
		PackOkHttpUtilsUpdate.getHttpRequest(AddNewPledgeActivity.this, BaseBean.class, false, true, mActivity,
			"https://m.fundhouse.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(),
			new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

				@Override
				public void onError(String response) {
				}

				@Override
				public void onSuccess(BaseBean baseBean, String jsonString) {
					Helper jsonResult = new JsonResultHelper(jsonString);
					if (jsonResult.getERRCODE()) {
						data = JSONArray.parseArray(jsonResult.getData(), BindBank.class);
						//如果没有绑卡到绑卡界面进行绑卡
						if (data.size() == 0) {
							startActivityInB(BindCardActivity.class);
							finish();
							return;
						}

						// Saved before the branches below overwrite bank_id with the default card,
						// so the new-card match still compares against the id from the event.
						String newBankId = bank_id;
						// Edit mode paying by card: select the card whose bank name matches the
						// plan; the loop does not break, so the last match wins.
						if ("update".equals(flag) && !"WLT".equals(getIntent().getStringExtra("payway"))) {
							for (int i = 0; i < data.size(); i++) {
								if (playPlain.getBankName().equals(data.get(i).getBank_name())) {
									positions = i;

									Utils.setBankIcon(AddNewPledgeActivity.this, iv_bank, data.get(i).getBank_name());
									// Display label is the bank name plus the last four digits,
									// e.g. a number ending 1234 shows as name(1234); skip later
									// splits on "(" to recover the name.
									bankName.setText(data.get(i).getBank_name() + "(" + data.get(i).getBank_card_no().substring(data.get(i).getBank_card_no().length() - 4) + ")");
									custno = data.get(i).getCustno();
									bank_id = data.get(i).getBank_id();
									bankNumber = data.get(i).getBank_card_no();
									maxLimit = data.get(i).maxLimit;
								}
							}
						} else {
							//默认取出第一张银行卡
							BindBank bindBank = data.get(0);
							Utils.setBankIcon(AddNewPledgeActivity.this, iv_bank, bindBank.getBank_name());
							bankName.setText(bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
							custno = bindBank.getCustno();
							bank_id = bindBank.getBank_id();
							bankNumber = bindBank.getBank_card_no();
							maxLimit = bindBank.maxLimit;
						}

						// The list is rebuilt on every fetch, including the refetch after binding
						// a card, so card entries are not duplicated; httpGetbankList then appends
						// the wallet entries.
						danJiJinBankBeanAl.clear();
						//保存所有的数据
						for (int i = 0; i < data.size(); i++) {
							DanJiJinBankBean bean = new DanJiJinBankBean();
							BindBank binbank = data.get(i);
							bean.name = binbank.getBank_name() + "(" + binbank.getBank_card_no().substring(binbank.getBank_card_no().length() - 4) + ")";
							bean.bank_id = binbank.getBank_id(); //银行id
							bean.isSelected = false;
							bean.isQianBaoBank = false;
							bean.maxLimit = binbank.maxLimit;
							bean.miaoShu = binbank.getNotice();
							bean.custno = binbank.getCustno();
							bean.clearacct = binbank.getBank_card_no();
							bean.bankNo = binbank.getBank_id();
							danJiJinBankBeanAl.add(bean);
							//如果新增绑定了银行卡，当做默认的
							if (isNewCardPay && newBankId.equals(binbank.getBank_id())) {
								Utils.setBankIcon(mActivity, iv_bank, binbank.getBank_name());
								bankName.setText(binbank.getBank_name());
								custno = binbank.getCustno();
								clearacct = binbank.getBank_card_no();
								bankno = binbank.getBank_id();
								maxLimit = binbank.maxLimit;
								bank_id = binbank.getBank_id();
								bankNumber = binbank.getBank_card_no();
								positions = i;
								payForBank = true;
								isNewCardPay = false;
							}
						}
						// Wallet entries are requested only after the card entries are in place,
						// which keeps them at the end of the list.
						httpGetbankList();
					}
				}
			});
	}

	/*
     * /appservice/pri/wallet/queryBankListByFund 查询银行卡列表、长量钱包余额
	 */
	private void httpGetbankList() {
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
			"https://m.fundhouse.example:8443/appservice/pri/wallet/queryBankListByFund?" + Urls.getUser() + "&balanceTp=2",
			new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
				@Override
				public void onError(String response) {
				}

				@Override
				public void onSuccess(BaseBean baseBean, String jsonString) {
					Helper helper = new JsonResultHelper(jsonString);
					if (helper.getERRCODE()) {
						balanceList = JSONArray.parseArray(helper.getData(), WHBanlance.class);
						// Edit mode with payway "WLT": select the wallet entry whose bank name
						// matches the plan. Its index is offset by the card count, e.g. with 2
						// cards the wallet entry at 1 gives positions 3.
						if ("update".equals(flag) && "WLT".equals(getIntent().getStringExtra("payway"))) {
							for (int i = 0; i < balanceList.size(); i++) {
								if (playPlain.getBankName().equals(balanceList.get(i).getBankName())) {//如果名字相同
									positions = data.size() + i;
									Utils.setBankIcon(AddNewPledgeActivity.this, iv_bank, "长量钱包");
									bankName.setText("长量钱包-" + balanceList.get(i).getBankName() + "(" + balanceList.get(i).getClearacct().substring(balanceList.get(i).getClearacct().length() - 4) + ")");
									custno = balanceList.get(i).getCustno();
									// The available balance is formatted to two decimals, the form
									// skip passes to Utils.checkCanPay.
									walletAvailableYuE = DoubleUtils.getRegxFor2Dot(Double.valueOf(balanceList.get(i).getWalletPayAvailable()));
									payForBank = false;
								}
							}
						}
						for (int i = 0; i < balanceList.size(); i++) {
							DanJiJinBankBean bean = new DanJiJinBankBean();
							bean.cardCode = balanceList.get(i).getClearacct();
							bean.name = "长量钱包-" + balanceList.get(i).getBankName() + "(" + bean.cardCode.substring(bean.cardCode.length() - 4) + ")";
							bean.bank_id = balanceList.get(i).getBankNo(); //银行id
							bean.isSelected = false;
							bean.isQianBaoBank = true;
							// miaoShu carries the formatted balance; the chooser callback copies
							// it into walletAvailableYuE.
							bean.miaoShu = DoubleUtils.getRegxFor2Dot(Double.valueOf(balanceList.get(i).getWalletPayAvailable()));
							bean.notice = balanceList.get(i).notice;
							bean.maxLimit = balanceList.get(i).maxLimit;
							bean.bankName = balanceList.get(i).getBankName() + "";
							bean.walletPayAvailable = balanceList.get(i).getWalletPayAvailable();
							bean.bankNo = balanceList.get(i).getBankNo() + "";
							bean.clearacct = balanceList.get(i).getClearacct() + "";
							bean.clearAcctAll = balanceList.get(i).getClearAcctAll() + "";
							bean.marketvalue = balanceList.get(i).getMarketvalue() + "";
							//用户持有份额(单位: 果认基金产品)
							bean.available = balanceList.get(i).getAvailable();
							bean.custno = balanceList.get(i).getCustno() + "";
							danJiJinBankBeanAl.add(bean);
						}
					}
				}
			});
	}

	@Override
	public void choseBack(int position) {
		// Looks up position in the card list only and updates just the label and custno;
		// payForBank and the other card fields keep their values.
		BindBank bindBank = data.get(position);
		bankName.setText(bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
		custno = bindBank.getCustno();
	}


	//支付方式
	private boolean payForBank = true;
	//长量钱包的可用余额
	private String walletAvailableYuE;
	//默认的银行卡号
	public String bankNumber = "";

	//下一步操作
	private void skip() {
		if (payForBank) {
			// Card path: re-checks the card with its number, bare bank name and id. goNext runs
			// whenever the callback fires, whatever position or content it reports.
			Utils.isRestartBindCard(mActivity, bankNumber, bankName.getText().toString().split("\\(")[0], bank_id, new TongYongDanJieKou() {
				@Override
				public void getResult(int position, String content) {
					goNext();
				}
			});
		} else {
			//校验是否可以购买金额
			if (Utils.checkCanPay(walletAvailableYuE, edit_text.getText().toString().trim(), balanceList.size() <= 0 ? 1 : 0)) {
				goNext();
			} else {
				MyToast.showMessage("钱包余额不足了");
			}
		}
	}

	/*
     * 跳转到 下一步页面
     */
	public void goNext() {
		try {
			// Below the minimum stops here, e.g. a minimum of "100" and an input of "50" shows the
			// toast; the upper limit applies only to card payments.
			double inputText = DoubleUtils.parseDouble(edit_text.getText().toString());
			if (inputText < DoubleUtils.parseDouble(showFeerate)) {
				MyToast.showMessage("输入金额不能小于定投金额" + showFeerate + "元");
				return;
			}
			if (payForBank && inputText > DoubleUtils.parseDouble(maxLimit)) {
				MyToast.showMessage("输入金额不能高于银行卡最高限额");
				return;
			}
		} catch (Exception e) {
		}
		// Every plan field is sent as display text, e.g. the cycle and day labels rather than
		// their codes.
		Intent intent = new Intent(AddNewPledgeActivity.this, SurePlayChangeTwoActivity.class);
		intent.putExtra("custno", custno); //客户号
		intent.putExtra("chargTp", shareClass);
		intent.putExtra("orderType", tv_zhouqi.getText().toString().trim());//周期
		intent.putExtra("dayOrder", tv_koukuan.getText().toString().trim());//扣款日
		intent.putExtra("appAmt", edit_text.getText().toString().trim());//金额
		intent.putExtra("fundid", fundId);//基金Id
		intent.putExtra("fundName", fundName); //基金名
		// "new" is "1" when editing, together with the plan's appno, and "0" for a new plan.
		if ("update".equals(flag)) { //是否是修改定投计划
			intent.putExtra("new", "1");
			intent.putExtra("appno", playPlain.getAppno());
		} else {
			intent.putExtra("new", "0");
		}

		if (payForBank) { //是否是使用银行卡支付
			intent.putExtra("isWltPayWay", "0");
		} else {
			intent.putExtra("isWltPayWay", "1");
		}
		intent.putExtra("bank", bankName.getText().toString().trim());//银行卡名称
		startActivity(intent);
	}

	@Override
	public void onSuccessClickListener() {
		// The only place the pay-type and confirm listeners are attached, so those two views
		// ignore taps until this callback runs.
		findViewById(R.id.rl_paytype).setOnClickListener(this);
		findViewById(R.id.tv_sure).setOnClickListener(this);
	}

	/**
	 * Offers three cycles with codes 00, 01 and 02 and preselects index. On confirm it shows the
	 * chosen label and resets the deduction day to the first entry of the matching list: 周一 for
	 * weekly or biweekly, 1日 for monthly.
	 */
	public void dingTouZhouQi(final int index) {
		//设置集合内容
		guoJiaZhiYeBeanArrayList = new ArrayList();
		GuoJia_ZhiYeBean bean = new GuoJia_ZhiYeBean();
		bean.fundName = "每周";
		bean.isClick = false;
		bean.flag = "00";
		guoJiaZhiYeBeanArrayList.add(bean);

		GuoJia_ZhiYeBean bean1 = new GuoJia_ZhiYeBean();
		bean1.fundName = "每两周";
		bean1.isClick = false;
		bean1.flag = "01";
		guoJiaZhiYeBeanArrayList.add(bean1);

		GuoJia_ZhiYeBean bean2 = new GuoJia_ZhiYeBean();
		bean2.fundName = "每月";
		bean2.isClick = false;
		bean2.flag = "02";
		guoJiaZhiYeBeanArrayList.add(bean2);//数据加载完毕
		new SelectedBottomAlertDialog(mActivity, new TongYongJieKou() {
			@Override
			public void sure(int position, String content) {
				MLog.e("组合定投新增--SelectedBottomAlertDialog--position：" + position);
				//每周/每两周/每月：
				tv_zhouqi.setText(content);
				zhouQiPosition = position;
				//设置默认扣款日
				kouKuanPosition = 0;
				if (content.equals("每周") || content.equals("每两周")) {
					tv_koukuan.setText("周一");
				} else {
					tv_koukuan.setText("1日");
				}
			}

			@Override
			public void cancel(int position, String content) {
			}
		}).builder().setPositiveButton("取消")
			.setNegativeButton("确定")
			.setData(guoJiaZhiYeBeanArrayList, new DingTouZhouQiAdapter(mActivity), index)
			.show();
	}

	//选择扣款日
	public void showDialo(final int index) {
		// Index 0 lists Monday to Friday with codes 1 to 5; any other index lists days 1 to 28
		// with codes "1" to "28", kept in kouKuanFlagAl in the same order as the labels.
		DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
		builder.setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
			@Override
			public void onDataSelected(String value, int position) {
				MLog.e("组合定投新增--showDialo--onDataSelected--value：" + value);
				kouKuanPosition = position;
				// Both branches write the picked label unchanged; the index only changed which
				// list was offered.
				if (index == 0) {
					tv_koukuan.setText(value);
				} else {
					tv_koukuan.setText(value);
				}
			}

			@Override
			public void onCancel() {

			}
		});

		final List<String> datalist = new ArrayList<>();
		datalist.clear();
		kouKuanFlagAl = new ArrayList<>();
		kouKuanFlagAl.clear();
		if (index == 0) {
			datalist.add("周一");
			datalist.add("周二");
			datalist.add("周三");
			datalist.add("周四");
			datalist.add("周五");

			kouKuanFlagAl.add("1");
			kouKuanFlagAl.add("2");
			kouKuanFlagAl.add("3");
			kouKuanFlagAl.add("4");
			kouKuanFlagAl.add("5");
		} else {
			// Stops at 28, a day that every month has.
			for (int i = 0; i < 28; i++) {
				datalist.add((i + 1) + "日");
				kouKuanFlagAl.add((i + 1) + "");
			}
		}

		builder.setData(datalist);
		dateDialog = builder.create();
		dateDialog.show();
	}
}
