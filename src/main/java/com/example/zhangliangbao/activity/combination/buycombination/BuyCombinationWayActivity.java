/*
 * Runs the screen for buying a fund portfolio: it loads the purchase terms and payment methods,
 * checks the user's entries, asks for the trade password and submits the order. process() starts
 * two requests. The first fills the minimum amount, the risk notice and a combined list of bank
 * cards and wallets. The second may hide the follow-adjust agreement row. The next button then
 * runs the checkbox, amount and limit checks in tanChuang(), and the password dialog's getResult()
 * leads to httpBuy(). A card-bound event from EventBus reloads the list and selects the new card.
 */
package com.example.zhangliangbao.activity.combination.buycombination;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.AgreeWebActivity;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NowGoRecharegeActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.supermarket.zhuti.JingXuanJiJinWebViewActivity;
import com.example.zhangliangbao.adapter.BuyPayWayAdapter;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BuyComBankList;
import com.example.zhangliangbao.bean.DanJiJinBankBean;
import com.example.zhangliangbao.bean.IsShowXieYi;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.bean.ZuHeMaiRu;
import com.example.zhangliangbao.bean.eventbus.BangKaEBBean;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.customview.ChoseWallteBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.IViewClickInterface;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.NoScrollListView;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The screen implements three callbacks. OnClickListener handles the views, IViewClickInterface
 * arms the next button, and PasswordInterface receives the typed trade password.
 */
public class BuyCombinationWayActivity extends BaseActivity implements View.OnClickListener,IViewClickInterface,
		TongYongPayPassAlertDialog.PasswordInterface
{
	private TextView nameText;
	List data;
	private TextView chongZhiBtn,nextBtn,wallteNotice,wallet_bank_ti,
			agree_zidong,
			tv_jianguan,
			fee_one,
			notice;
	/**
	 * Set to this instance in initPageView and cleared in onDestroy, but only while it still
	 * points at this instance.
	 */
	public static BuyCombinationWayActivity getInstance;
	/**
	 * Wallet account details copied from the wallet block of the queryBuyFof reply. The recharge
	 * screens read them.
	 */
	private BuyComBankList qianbao = new BuyComBankList();
	private List<WHBanlance> balanceList;
	/**
	 * Holds every selectable payment method, with bank cards first and wallet entries after them.
	 * positions indexes into this list.
	 */
	private ArrayList<DanJiJinBankBean> danJiJinBankBeanAl;
	/**
	 * "1" means pay from a wallet and "2" means pay by bank card. It is sent as payMethod in the
	 * purchase request and starts as bank card.
	 */
	private String payMethod="2";
	/**
	 * Upper bound for one purchase, taken from the selected method. It stays "0" until a method
	 * has been applied.
	 */
	String maxLimit="0";




    public static String TAG = "BuyCombinationWayActivity";
    private CheckBox check_zidong, check,riskCheckBox;
    private EditText buyMoneyEdit;
    private LinearLayout qianbao_linear,risk_linearLayout,ll_genTiao;
	private TextView bankName;
	private ImageView bankIcon, choseImage;
	private TongYongPayPassAlertDialog payPassAlertDialog;
	private ChoseBank_DanJiJinPopuwindow popupWindow;
	/**
	 * limitMinAmt is the minimum purchase from the server. byFollowFofId comes from the intent,
	 * and fofId comes from the server reply. Both are sent with the order.
	 */
	private String isauto,limitMinAmt,payway,name,byFollowFofId,fofId;
	private Boolean riskUp;
	private TextView wallet_bank_markvalue;
	private List<ZuHeMaiRu.DataBean.BankListBean> mData;

	private int positions=0;//记录银行卡选取的位置
	private boolean payForBank = true;
	private String custno="";
	private String custnob="";
	String bank_id = "";
	/**
	 * Set by onDataSynEvent so that the next list reload selects the card whose bankno matches
	 * bank_id.
	 */
	boolean isNewCardPay = false;
	public String bankNumber = "";


	private ChoseWallteBankPopwindow popWindow;
	private BuyPayWayAdapter adapter;
	private NoScrollListView chose_pay_way_listView;








	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_buy_combination_way;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		// Kept up to date so other code can reach the live instance through the static field.
		getInstance = this;
		name = getIntent().getStringExtra("name");
		byFollowFofId = getIntent().getStringExtra("fofId");
		MLog.e("JsInteration--组合买入fofid：" + byFollowFofId);
		nameText = (TextView) findViewById(R.id.fund_name);
		nameText.setText("" + name);
		MTitle title = (MTitle) findViewById(R.id.title);
		title.setGrayStyle();
		buyMoneyEdit = (EditText) findViewById(R.id.money);
		tv_jianguan = (TextView) findViewById(R.id.tv_jianguan);
		check_zidong = (CheckBox) findViewById(R.id.check_gentiaoxieyi);
		check = (CheckBox) findViewById(R.id.check);
		risk_linearLayout = (LinearLayout) findViewById(R.id.risk_linearLayout);
		riskCheckBox = (CheckBox) findViewById(R.id.check_risk);
		wallet_bank_markvalue = (TextView) findViewById(R.id.wallet_bank_markvalue);
		bankIcon = (ImageView) findViewById(R.id.bank_icon);
		bankName = (TextView) findViewById(R.id.bank_name);
		nextBtn = (TextView) findViewById(R.id.next_btn);
		ll_genTiao = (LinearLayout) findViewById(R.id.ll_genTiao);
		danJiJinBankBeanAl = new ArrayList<>();
		// Registration pairs with the unregister call in onDestroy. It lets onDataSynEvent receive
		// card-bound events.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initPageViewListener() {
		Log.e(TAG, "-----initPageViewListener()");
		findViewById(R.id.rl_bank).setOnClickListener(this);
		findViewById(R.id.agree_gentiaoxieyi).setOnClickListener(this);
		findViewById(R.id.agree).setOnClickListener(this);
		buyMoneyEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Runs on every edit so the amount can be held to two decimal places before it is
				// parsed later.
				DoubleUtils.getTwoDot(s);
			}
		});
	}

	@Override
	public void onSuccessClickListener() {
		// The next button gets its click listener only when this callback fires, so taps before
		// that do nothing.
		nextBtn.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Both requests start together. The agreement row stays visible unless the second reply
		// reports "0".
		httpVisity();
		isShowGenTiaoXieYi();

	}

	/**
	 * Builds the launch intent. name becomes the initial title, and fofId is read back as
	 * byFollowFofId.
	 */
	public static Intent skipIntent(Activity activity, String name, String fofId)
	{
		Intent intent = new Intent(activity, BuyCombinationWayActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("fofId", fofId);
		return intent;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.chongzhi:
				if (qianbao == null)
				{
					return;
				}
				// A wallet balance below 1 opens no recharge screen. Double.valueOf needs a
				// parsable string here.
				if (Double.valueOf(qianbao.getWalletPayAvailable()) < 1)
				{
					return;
				}
				Intent intent = new Intent(this, NowGoRecharegeActivity.class);
				intent.putExtra("purseBalance", DoubleUtils.parseDouble(qianbao.getWalletPayAvailable()));
				intent.putExtra("can", 0);
				intent.putExtra("bankName", qianbao.getBankName());
				intent.putExtra("bankNo", qianbao.getBankno());
				intent.putExtra("clearAcct_4", qianbao.getDisplayClearacct());
				intent.putExtra("clearAcct", qianbao.getClearacct());
				intent.putExtra("custNo",qianbao.getCustno());
				startActivity(intent);
				break;
			case R.id.next_btn:
				// The checks run in order: the agreement box, then the risk box and the
				// follow-adjust box if their rows are visible, then a non-empty amount. The first
				// failure shows a toast and stops.
				if (!check.isChecked())
				{
					MyToast.showMessage("请勾选协议框");
					return;
				}
				if (risk_linearLayout.getVisibility() == View.VISIBLE)
				{
					if (!riskCheckBox.isChecked())
					{
						MyToast.showMessage("请勾选风险等级");
						return;
					}
				}
				if (ll_genTiao.getVisibility() == View.VISIBLE)
				{
					if (!check_zidong.isChecked())
					{
						MyToast.showMessage("请勾选跟调协议框");
						return;
					}
				}
				if(TextUtils.isEmpty(buyMoneyEdit.getText().toString().trim())){
				    MyToast.showMessage("请输入金额");
				    return;
                }
                // For a bank card, the bind-card check runs first and its callback continues to
                // tanChuang. The split drops everything from the first "(", so "Bank A(5678)"
                // passes "Bank A".
                if(payMethod.equals("2")){//输入单笔限额和绑卡
                    Utils.isRestartBindCard(mActivity, bankNumber,
                            bankName.getText().toString().split("\\(")[0], bank_id,
                            new TongYongDanJieKou()
                            {
                                @Override public void getResult(int position, String s)
                                {
                                    tanChuang();
                                }
                            });
                   break;
                }
                // For a wallet, the amount is checked against miaoShu of the selected entry. For
                // wallet entries that field holds maxLimit.
                if(!Utils.checkCanPay(danJiJinBankBeanAl.get(positions).miaoShu,
                        buyMoneyEdit.getText().toString()))
                {
                    // The negative button leads to GoChongZhi. The positive button only closes the
                    // dialog.
                    new TongYongAlertDialog(this).builder()
                            .setMsg("您的长量钱包余额不足以支付当前交易，请立即去充值长量钱包")
                            .setPositiveButton("取消", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {

                                }
                            })
                            .setNegativeButton("去充值", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Opens the recharge screen for the entry at positions, which
                                    // is the wallet currently selected.
                                    GoChongZhi();
                                }
                            })
                            .show();
                    return;
                }
                tanChuang();
				break;
			case R.id.rl_bank:
                if (danJiJinBankBeanAl == null)
                {
                    MLog.e("单基金购买--集合空了");
                    return;
                }
                // Closes the keyboard first so the popup at the bottom of the window is not
                // covered.
                KeyBordOpenUtils.closeKeybord(buyMoneyEdit, mActivity);
                popupWindow = new ChoseBank_DanJiJinPopuwindow(mActivity, danJiJinBankBeanAl, new ChoseBank_DanJiJinPopuwindow.ChoseCallBack()
                {
                    @Override
                    public void choseBack(int position)
                    {
                        // Stores the picked index, which GoChongZhi and the wallet balance check
                        // later read.
                        positions = position;
                        DanJiJinBankBean bean = danJiJinBankBeanAl.get(position);
                        // custno is sent as custNo in the purchase, so it follows whichever entry
                        // is picked.
                        custno = bean.custno;
                        // Only the bank branch updates bank_id and bankNumber. Picking the wallet
                        // keeps the values of the previously selected card.
                        if (bean.isQianBaoBank)
                        {
                            //钱宝
                            bankIcon.setBackground(getResources().getDrawable(R.drawable.danjijin_bao));
                            bankName.setText(bean.name);
                            // For wallet entries miaoShu holds maxLimit, and it is shown formatted
                            // as the available amount.
                            wallet_bank_markvalue.setText("可用余额：" + DoubleUtils.getRegxFor2Dot3DouHao(bean.miaoShu));
                            payForBank = false;
                            payway = "长量钱包";
                            payMethod = "1";
                            tv_jianguan.setVisibility(View.VISIBLE);
                            maxLimit=bean.maxLimit;
                        }else{
                            //银行卡
                            payForBank = true;
                            payway = "银行卡";
                            payMethod = "2";
                            ChoseWayAdapter.setBankIcon(mActivity, bankIcon, bean.name);
                            wallet_bank_markvalue.setText(bean.miaoShu);
                            bankName.setText(bean.name);
                            tv_jianguan.setVisibility(View.GONE);
                            maxLimit=bean.maxLimit;
                            bank_id = bean.bank_id;
                            bankNumber = bean.cardCode;
                        }

                    }
                });

                // Marks the current selection again each time, because a new popup is built on
                // every tap.
                popupWindow.setCheckItem(positions);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.agree_gentiaoxieyi:
                startActivityToWebView(JingXuanJiJinWebViewActivity.class, "",
                        "http://m.fund.example/appservice/pub/fof/intelligentProtocol", "");
                break;
            case R.id.agree:
                // Opens the agreement page for the portfolio passed in the launch intent.
                startActivity(AgreeWebActivity.skipIntent(this, "0", byFollowFofId));
                break;
        }
    }


    /**
     * Last check before the password dialog opens. Once the password is typed, getResult calls
     * httpBuy.
     */
    public void tanChuang(){
        // The amount must lie between limitMinAmt and maxLimit. With a minimum of "100", an entry
        // of "50" stops here. With a maxLimit of "50000", "60000" is rejected after the first test
        // passes.
        if (DoubleUtils.parseDouble(buyMoneyEdit.getText().toString()) <
                DoubleUtils.parseDouble(limitMinAmt))
        {
            MyToast.showMessage("不能低于起购金额" + limitMinAmt);
            return;
        }

        /*钱宝和银行卡检查最大限额*/
        if (DoubleUtils.parseDouble(buyMoneyEdit.getText().toString()) >
                DoubleUtils.parseDouble(maxLimit))
        {
            MLog.e("买入组合--超出银行卡最大限额 maxLimit：" +
                    DoubleUtils.parseDouble(maxLimit));
            MyToast.showMessage("超出银行卡最大限额" + maxLimit);
            return;
        }

        // A new dialog is built on each pass. httpBuy later hides it or shows an error on this
        // same instance.
        payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, this).builder();
        payPassAlertDialog.show();
    }

    private void isShowGenTiaoXieYi(){
		Log.e(TAG, "-----isShowGenTiaoXieYi()");
		// Asks whether this portfolio supports the follow-adjust agreement. Only a value of "0"
		// hides the row, and an error leaves it shown.
		PackOkHttpUtilsUpdate.getHttpRequest(this,IsShowXieYi.class, false, true, mActivity,
				"https://m.fund.example:8443/appservice/pri/fof/selectAutoFofs?" + Urls.getUser() + "&fofid=" + byFollowFofId,
				new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<IsShowXieYi>() {
					@Override
					public void onSuccess(IsShowXieYi taskCenterBean, String message) {
						isauto = taskCenterBean.data.issupport;
						if ("0".equals(isauto)) {
							ll_genTiao.setVisibility(View.GONE);
							MLog.e("组合购买--隐藏协议");
						}
					}

					@Override
					public void onError(String error_code) {
					}
				});
	}




	private void httpVisity()
	{
		Log.e(TAG, "-----httpVisity()");
		// Loads the purchase terms for byFollowFofId. It runs at startup and again after each
		// card-bound event.
		PackOkHttpUtilsUpdate.getHttpRequest(this,ZuHeMaiRu.class,false, true, mActivity,
				"https://m.fund.example:8443/appservice/pri/fof/queryBuyFof?" + Urls
				.getUser() + "&byfollowFofId=" + byFollowFofId, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZuHeMaiRu>() {
			@Override
			public void onSuccess(ZuHeMaiRu taskCenterBean, String message)
			{
				// The minimum both limits the amount in tanChuang and appears as the input hint,
				// for example "100元起购".
				limitMinAmt = taskCenterBean.data.limitMinAmt;
				buyMoneyEdit.setHint(taskCenterBean.data.limitMinAmt + "元起购");
				isauto = taskCenterBean.data.isauto;
				// The server's fofName replaces the title only when the current title lacks a
				// fixed label. Otherwise the name from the intent is kept.
				if (!nameText.getText().toString().contains("猎豹智投"))
				{
					name = taskCenterBean.data.fofName;
					nameText.setText("" + name);
				}
				fofId = taskCenterBean.data.fofId;
				riskUp = taskCenterBean.data.risk.isMatch;
				// A matched risk level hides the confirmation row. An unmatched one shows it, and
				// next then requires riskCheckBox.
				if (riskUp)
				{
					risk_linearLayout.setVisibility(View.GONE);
				} else
				{
					risk_linearLayout.setVisibility(View.VISIBLE);
					SpannableStringBuilder builder = new SpannableStringBuilder("您所选基金中含有中高风险基金," +
							"超出您的风险承受等级" + Utils.getRiskName
							(taskCenterBean.data.risk.degreecode) + "，勾选确认购买");
					ForegroundColorSpan colorSpan25 = new ForegroundColorSpan(Color.parseColor("#FFAD0E"));
					// Colours characters 25 to 27 of the built notice. The indexes are counted on
					// the final string, so they depend on the fixed text before the risk name.
					builder.setSpan(colorSpan25, 25, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					TextView tv = (TextView) findViewById(R.id.tv_tishi);
					tv.setText(builder);
				}
				// These wallet details feed qianbao, which only the recharge screens use.
				ZuHeMaiRu.DataBean.WalletBean wallet = taskCenterBean.data.wallet;

				qianbao.setClearacct(wallet.clearacct);
				qianbao.setBankno(wallet.bankNo);
				qianbao.setBankName(wallet.bankName);
				qianbao.setDisplayClearacct(wallet.displayClearacct);
				qianbao.setCustno(wallet.custno);
				qianbao.setWalletPayAvailable(wallet.walletPayAvailable);
				qianbao.setNotice(wallet.walletPayAvailable);
				mData = taskCenterBean.data.bankList;
				// With no bank card the bind screen opens, but the method still goes on to add any
				// wallet entries.
				if (mData.size() < 1)
				{
					MyToast.showMessage("需要绑卡才能购买");
					startActivityInB(BindCardActivity.class);
				}
				// Cleared first so a reload after binding a card replaces the list instead of
				// adding to it.
				danJiJinBankBeanAl.clear();
				// Becomes true when a newly bound card is found and applied. That skips the
				// default selection at the end.
				boolean newCardApplied = false;
				for (int i = 0; i < mData.size(); i++)
				{
					DanJiJinBankBean b = new DanJiJinBankBean();
					b.cardCode = mData.get(i).clearacct;
					// The label is the bank name plus the last four characters of the account, for
					// example "Bank A" and "6222000012345678" give "Bank A(5678)". substring needs
					// at least four characters.
					b.name = mData.get(i).bankName +
							"(" +
							b.cardCode.substring(b.cardCode
							.length() - 4) + ")";
					b.bank_id = mData.get(i).bankno;
					b.isSelected = false;
					b.isQianBaoBank = false;
					b.maxLimit = mData.get(i).maxLimit;
					b.miaoShu = mData.get(i).notice;
					b.custno = mData.get(i).custno;
					danJiJinBankBeanAl.add(b);
					// Matches only while a card-bound event is pending. It applies the matched
					// card and clears isNewCardPay so later reloads fall back to the default.
					if(isNewCardPay && bank_id.equals(mData.get(i).bankno)){
						ChoseWayAdapter.setBankIcon(mActivity, bankIcon, mData.get(i).bankName);
						bankName.setText(mData.get(i).bankName + "("+ mData.get(i).clearacct
								.substring(mData.get(i).clearacct.length() - 4) + ")");
						custno = mData.get(i).custno;
						wallet_bank_markvalue.setText(mData.get(i).notice);
						bank_id = mData.get(i).bankno;
						bankNumber = mData.get(i).clearacct;
						maxLimit = mData.get(i).maxLimit;
						isNewCardPay = false;
						newCardApplied = true;
						payMethod = "2";
						positions = i;
						tv_jianguan.setVisibility(View.GONE);
					}
				}

				/*钱包的数据json*/
				ArrayList<ZuHeMaiRu.DataBean.WalletListBean> walletListBeans =
						(ArrayList<ZuHeMaiRu.DataBean.WalletListBean>) taskCenterBean.data.walletList;
				// Wallet entries follow the cards. Their label adds a fixed wallet prefix, and
				// miaoShu is filled from maxLimit instead of a notice.
				for (int i = 0; i < walletListBeans.size(); i++)
				{
					DanJiJinBankBean b = new DanJiJinBankBean();
					b.cardCode = walletListBeans.get(i).clearacct;
					b.name = "长量钱包-" + walletListBeans.get(i).bankName + "(" + b.cardCode.substring(b
							.cardCode.length() - 4) + ")";
					b.bank_id = walletListBeans.get(i).bankno;
					b.isSelected = false;
					b.isQianBaoBank = true;
					b.maxLimit = walletListBeans.get(i).maxLimit;
					b.miaoShu = walletListBeans.get(i).maxLimit;
					b.custno=walletListBeans.get(i).custno;

					danJiJinBankBeanAl.add(b);
				}

				// 没有可用的银行卡或钱包，或已选中新绑的卡时不设置默认支付方式
				if (danJiJinBankBeanAl.isEmpty() || newCardApplied)
				{
					// Returning here keeps the card chosen in the loop, or leaves the fields
					// unchanged when the list is empty.
					return;
				}

				// The first list entry fills the card fields, and payMethod follows its
				// type. Bank cards are added before wallets, so it is a wallet
				// only when bankList is empty.
				ChoseWayAdapter.setBankIcon(mActivity, bankIcon, danJiJinBankBeanAl.get(0).name);
				wallet_bank_markvalue.setText(danJiJinBankBeanAl.get(0).miaoShu);
				bankName.setText(danJiJinBankBeanAl.get(0).name);
				custno=danJiJinBankBeanAl.get(0).custno;
				tv_jianguan.setVisibility(View.GONE);
				maxLimit=danJiJinBankBeanAl.get(0).maxLimit;
				// If bankList was empty, entry 0 is a wallet and payMethod becomes "1". Otherwise
				// it stays bank card.
				payMethod = danJiJinBankBeanAl.get(0).isQianBaoBank ? "1" : "2";
				bank_id=danJiJinBankBeanAl.get(0).bank_id;
				bankNumber = danJiJinBankBeanAl.get(0).cardCode;

			}

			@Override
			public void onError(String error_code) {
			}
		});


	}

    public void GoChongZhi()
    {
        // Reads the entry at positions, so danJiJinBankBeanAl must not be empty when this runs.
        DanJiJinBankBean b = danJiJinBankBeanAl.get(positions);
        Intent intent = new Intent(this, NowGoRecharegeActivity.class);
        intent.putExtra("a", "0");
        intent.putExtra("purseBalance", DoubleUtils.parseDouble(qianbao.getWalletPayAvailable()));
        intent.putExtra("can", 0);
        intent.putExtra("bankName", qianbao.getBankName());
        intent.putExtra("bankNo", qianbao.getBankno());
        intent.putExtra("notice", b.notice);
        intent.putExtra("maxLimit", b.maxLimit);
        intent.putExtra("clearAcct_4", qianbao.getDisplayClearacct());
        intent.putExtra("clearAcct", qianbao.getClearacct());
        intent.putExtra("custNo",b.custno);
        startActivity(intent);
        MLog.e("组合购买--GoChongZhi--walletPayAvailable:" + b.walletPayAvailable);
    }

	@Override
	protected void onDestroy()
	{
		// Clears the static only if it still points here, so a newer instance is not wiped.
		if (getInstance == this) {
			getInstance = null;
		}
		super.onDestroy();
        // Stops card-bound events from reaching this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataSynEvent(BangKaEBBean bangKaEBBean)
    {
        MLog.e("单基金购买--onDataSynEvent");
        // Saves the new card's bank_id for httpVisity to match, then reloads the list so the card
        // can be selected.
        bank_id = bangKaEBBean.bank_id;
        isNewCardPay = true;
        httpVisity();
    }

	@Override
	public void getResult(String mpwd)
	{
		// Called from the password dialog with the typed password.
		httpBuy(mpwd);
	}

	private void httpBuy(String mpwd)
	{
		Log.e(TAG, "-----httpBuy()");
		// The request sends the amount as text exactly as typed, trimmed. custno and payMethod
		// come from the current selection.
		JSONObject object = new JSONObject();
		object.put("fofId", fofId);
		object.put("byfollowFofId", byFollowFofId);
		object.put("subAmt", buyMoneyEdit.getText().toString().trim());
		object.put("tradePwd", mpwd);
		object.put("custNo", custno);
		object.put("payMethod", payMethod);
		object.put("payType", "fofBuy");

		// Urls.getPostInfo wraps the JSON string as the POST body. The callback checks the
		// response's error code itself.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,true, true, mActivity,
				"https://m.fund.example:8443/appservice/pri/fof/purchaseFOF?" + Urls
				.getUser(),Urls.getPostInfo(object.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onSuccess(BaseBean taskCenterBean, String message)
					{
						Helper helper;
						// Reads the error code and message from the raw response text instead of
						// the parsed BaseBean.
						helper = new JsonResultHelper(message);
						Intent intent = new Intent(mActivity, BuyCombinationCompleteActivity.class);
						intent.putExtra("subAmt", buyMoneyEdit.getText().toString().trim());
						intent.putExtra("bankName", bankName.getText().toString().trim());
						intent.putExtra("fundName", name);
						// On success, fields from the nested data object are formatted and passed
						// to the completion screen, including the status, the apply date and time,
						// the confirmation date and the apply number.
						if (helper.getERRCODE())
						{
							Helper dateHelper = new JsonResultHelper(helper.getData());
							intent.putExtra("status", dateHelper.getContentByKey("payFlag"));
							intent.putExtra("shenQingDate", MyDate.getNianYueRiForMy
									(dateHelper.getContentByKey("applyDate")) + " " + MyDate.getShiFenMiaoForMy
									(dateHelper.getContentByKey("applyTime")));
							intent.putExtra("queRenTime", MyDate.getNianYueRiForMy
									(dateHelper.getContentByKey("ackDate")));
							intent.putExtra("fofappno", dateHelper.getContentByKey("FOFApplyNo"));
							startActivity(intent);
							// Closes this screen, so Back from the result screen does not return
							// to the buy form.
							finish();

						} else
						{
							// Errors whose message contains the word for password keep the dialog
							// open with an error line. Any other error closes it and shows the
							// server message.
							if (!helper.getERRMSG().contains("密码"))
							{
								payPassAlertDialog.hidden();
								TongYongDanButtonAlertDialog tyDan = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
								tyDan.setMsg("您的买入申请未成功,具体失败原因：" + helper.getERRMSG(),"交易未成功");
								tyDan.show();
							} else
							{
								// The dialog stays open so the user can type the password again.
								payPassAlertDialog.setResult("交易密码错误!");
							}
						}
					}

					@Override
					public void onError(String error_code) {
					}
				});
	}
}
