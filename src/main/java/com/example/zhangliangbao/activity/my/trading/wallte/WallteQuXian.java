/*
 * Runs a wallet withdrawal screen with a fast mode and a normal mode, each backed by its own list
 * of bank-account balances. Every resume reloads both lists and the fast-withdrawal limit table,
 * and resets the screen to fast mode. The list callback prepends an aggregate '全部银行账户' entry where
 * needed and picks each mode's default selection, which the mode rows, the bank chooser popup
 * (calling back into choseBack) and the all-amount button then read. Confirming checks the amount,
 * asks for the trade password, posts the withdrawal and hands the parsed receipt to the completion
 * screen.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.GetMoneyFAdapter;
import com.example.zhangliangbao.adapter.WalletXianEAdapter;
import com.example.zhangliangbao.bean.BankContainFund;
import com.example.zhangliangbao.bean.BankInfo;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundByBank;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.PasswordDialog;
import com.util.view.WalletXianEDialog;
import com.util.view.WlletQuXianPopwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: WallteQuXian
 * @Description: 钱包取现页面
 */
public class WallteQuXian extends BaseActivity implements View.OnClickListener ,RedemptiveChoseBankPopwindow.ChoseCallBack {
	/**
	 * Scratch list reused for each bank key while parsing a withdrawal response; only non-empty
	 * lists are kept in map_bankContainFunds.
	 */
	private List<BankContainFund> bankContainFunds;
	/**
	 * Maps each bank code from bank_trade to its fund list; cleared and refilled on every
	 * successful withdrawal and passed to the completion screen as an extra.
	 */
	private Map<String,List<BankContainFund>> map_bankContainFunds = new HashMap<String,List<BankContainFund>>();
	private ImageView banck_iocn,ischose,ischoseone;
	private TextView bank_name_number,bank_xiane,sure,save;
	private EditText quxian_money;
	private LinearLayout puton_line,kuaisu_line;// 普通取现 快速取现
	/**
	 * Set to "1" for fast mode and "2" for normal mode alongside getMoneyWay whenever the mode
	 * changes or the screen resumes.
	 */
	private String quxian_flage = "1";
	private TextView pt_time;

	/**
	 * Holds the fast-mode default entry's real available amount, parsed to a double when the bank
	 * list loads.
	 */
	private double vailable = 0;
	/**
	 * choseBanlance is the current fast-mode entry and choseBanlancePuTong the normal-mode one;
	 * both are set by the bank-list callback and by choseBack, and confirming requires both to be
	 * non-null.
	 */
	private WHBanlance bl,choseBanlance,choseBanlancePuTong;
	/**
	 * Read with contains: any value containing 快 means fast mode, any containing 普 means normal
	 * mode.
	 */
	private String getMoneyWay = "快速取现";	// 普通取现 或者 快速取现
	 private PasswordDialog passwordDialog;
	private List<BankInfo> bankInfos;
	/**
	 * Per-mode entries parsed from the server; after a successful load each list holds at least
	 * one entry, with any aggregate entry at index 0.
	 */
	private List<WHBanlance> normal_walletBankList,fast_walletBankList,cunrrent_walletBankList;
	/**
	 * Points at whichever mode list the chooser popup last opened; choseBack indexes into it.
	 */
	private List<WHBanlance> balanceList;
	/**
	 * Fast-withdrawal limit rows from getFundBYBank; the limit dialog opens only once this holds
	 * at least one row.
	 */
	private List<FundByBank> fundByBanks;
	private WalletXianEDialog walletXianEDialog;
	private WalletXianEAdapter walletXianEAdapter;
	protected WlletQuXianPopwindow popWindow;
	private int flage = 1;	//普通：1   快速：0
	/**
	 * Mode whose list the popup showed last, -1 before any popup, so the first opening and each
	 * later mode switch reset the popup selection to index 0.
	 */
	private int positionFlag = -1;	//普通：1   快速：0
	/**
	 * Row handed to the popup as preselected; updated by choseBack.
	 */
	private int selectPopwindowPosition = 0;	//已经选中的item
	/**
	 * Static handle to the live screen, set in initPageView and cleared in onDestroy.
	 */
	public static WallteQuXian getInstace;

	String normal_arriveDate;
	private String fast_arriveDate;
	
	private String normal_sumMarketvalue; // 普通：市值
	private String normal_sumRealAvailable; //可取
	private String normal_sumAvailable; // 可用
	private String normal_walletPayAvailable; // 可赎回
	
	private String fast_sumMarketvalue; // 快取：市值
	private String fast_sumRealAvailable; //可取
	private String fast_sumAvailable; // 可用
	private String fast_walletPayAvailable; // 可赎回
	
	/**
	 * Bank key to BankInfo parsed from the withdrawal response's bankinfo object; cleared before
	 * each fill.
	 */
	private Map<String,BankInfo> map_bankInfos = new HashMap<String,BankInfo>();
	private String bankName;
	private String moneyKind;
	/**
	 * Label prefixes shown with the first entry's amount when the chooser opens in a different
	 * mode than last time.
	 */
	private final String FAST_MONEY = "快取金额",NORMAL_MONEY = "可用金额";




	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_wallet_quxian;
	}

	@Override
	protected void initPageView() {
		getInstace = this;
		findViewById(R.id.topbar).setBackgroundColor(getResources().getColor(R.color.white));
		((ImageView) findViewById(R.id.iv_comm_back)).setBackground(getResources().getDrawable(R.drawable.black_back));
		((TextView) findViewById(R.id.tv_comm_sub)).setText("钱包取现");
		((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.text1));
		banck_iocn = findViewById(R.id.banck_iocn);
		ischose = findViewById(R.id.ischose);
		ischoseone = findViewById(R.id.ischoseone);
		save = (TextView)findViewById(R.id.save);
		// The top-bar action is reused as a link to the withdrawal explanation screen, handled
		// under R.id.save in onClick.
		save.setVisibility(View.VISIBLE);
		save.setText("取现说明");
		save.setTextColor(getResources().getColor(R.color.text2));
		bank_name_number=(TextView)findViewById(R.id.bank_name_number);
		bank_xiane=(TextView)findViewById(R.id.bank_xiane);
		sure=(TextView)findViewById(R.id.sure);
		quxian_money= (EditText)findViewById(R.id.quxian_money);
		puton_line= (LinearLayout) findViewById(R.id.puton_line);
		kuaisu_line= (LinearLayout) findViewById(R.id.kuaisu_line);
		
		ischose = (ImageView) findViewById(R.id.ischose);
		ischoseone = (ImageView) findViewById(R.id.ischoseone);
		pt_time = (TextView) findViewById(R.id.pt_time);
		
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.chose_bank).setOnClickListener(this);
		quxian_money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The button state is refreshed after every edit, including text set by the
				// all-amount button.
				DoubleUtils.getTwoDot(s);
				setButtonBackground();
			}
		});
		findViewById(R.id.all_get).setOnClickListener(this);
		kuaisu_line.setOnClickListener(this);
		puton_line.setOnClickListener(this);
		findViewById(R.id.shuoming).setOnClickListener(this);
		findViewById(R.id.ll_comm_back).setOnClickListener(this);
		sure.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests are asynchronous; until the bank list arrives the selections keep their
		// previous values or stay null, and confirming does nothing while either is null.
		httpGetbankList();
		getFundBYBank();
		// Checkbox images and mode are reset to fast on every resume, matching the fast-list
		// default that the bank-list callback puts on the labels.
		ischoseone.setBackground(getResources().getDrawable(R.drawable.order_unchecked));
		ischose.setBackground(getResources().getDrawable(R.drawable.order_checked));

		getMoneyWay = "快速取现";
		GetMoneyFAdapter.chosePosition2 = 0;
		quxian_flage= "1";
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_comm_back:
			finish();
			break;
		case R.id.kuaisu_line:
			// Switches to fast mode only from normal mode and only once a fast selection exists;
			// otherwise the tap is ignored.
			if(getMoneyWay.contains("普")){
				if(choseBanlance!=null){
					ischoseone.setBackground(getResources().getDrawable(R.drawable.order_unchecked));
					ischose.setBackground(getResources().getDrawable(R.drawable.order_checked));
					bank_xiane.setText("可快取金额"+choseBanlance.getRealAvailable()+"元");
					// Aggregate entries are shown by name alone; single accounts append their
					// clearing account in brackets.
					if(choseBanlance.getBankName().contains("全部")){
						bank_name_number.setText(choseBanlance.getBankName());
					}else{
						bank_name_number.setText(choseBanlance.getBankName()+" ("+ choseBanlance.getClearacct()+")  ");
					}
					
					ChoseWayAdapter.setBankIcon(this, banck_iocn, choseBanlance.getBankName());
					getMoneyWay = "快速取现";
					GetMoneyFAdapter.chosePosition2 = 0;
					quxian_flage= "1";
				}
				
			}
			break;
		case R.id.puton_line:
			// Normal mode shows the entry's available amount, whereas fast mode shows its real
			// available amount.
			if(getMoneyWay.contains("快")){
				if(choseBanlancePuTong!=null){
					ischoseone.setBackground(getResources().getDrawable(R.drawable.order_checked));
					ischose.setBackground(getResources().getDrawable(R.drawable.order_unchecked));
					Log.e("------->ddd", "  "+choseBanlancePuTong.getMarketvalue());
					bank_xiane.setText("可用金额"+choseBanlancePuTong.getAvailable()+"元");
					MLog.e("取现--choseBanlance==null："+(choseBanlancePuTong==null)+",Clearacct:"+choseBanlancePuTong.getClearAcctAll());
					if(choseBanlancePuTong.getBankName().contains("全部")){
						bank_name_number.setText(choseBanlancePuTong.getBankName());
					}else{
						bank_name_number.setText(choseBanlancePuTong.getBankName()+" ("+ choseBanlancePuTong.getClearacct()+")  ");
					}
					ChoseWayAdapter.setBankIcon(this, banck_iocn, choseBanlancePuTong.getBankName());

					getMoneyWay = "普通取现";
					GetMoneyFAdapter.chosePosition2 = 0;
					quxian_flage= "2";
				}
			}
			break;
		case R.id.save:
			startActivityInB(WalletQuXianTiShiActivity.class);
			break;
		case R.id.shuoming:
			//弹出限额
			if(fundByBanks != null && fundByBanks.size() >= 1){
				walletXianEDialog = new WalletXianEDialog(WallteQuXian.this);
				walletXianEDialog.show();
				walletXianEAdapter = new WalletXianEAdapter(WallteQuXian.this, fundByBanks, R.layout.item_wallet_xiane);
				walletXianEDialog.getListView().setAdapter(walletXianEAdapter);
				walletXianEDialog.getListView().setSelection(0);
				walletXianEDialog.getSure().setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						walletXianEDialog.dismiss();		
					}
				});
			}
			break;
		case R.id.chose_bank:
			// Picks the list for the current mode; an empty or missing list, as before the first
			// successful load, leaves the chooser closed.
			if(getMoneyWay.contains("快")){
				if(fast_walletBankList ==null || fast_walletBankList.size() == 0){
					return;
				}
				balanceList = fast_walletBankList;
				flage = 0;
			}else{
				if(normal_walletBankList ==null || normal_walletBankList.size() == 0){
					return;
				}
				balanceList = normal_walletBankList;
				flage = 1;
			}
			// Example: the popup last showed normal mode (positionFlag 1) and the user is now in
			// fast mode (flage 0), so the selection resets to 0 and the labels show the first fast
			// entry as FAST_MONEY plus its real available amount.
			if(positionFlag != flage){
				selectPopwindowPosition = 0;
				bank_xiane.setText(moneyKind = (flage == 0?FAST_MONEY+balanceList.get(0).getRealAvailable():NORMAL_MONEY+balanceList.get(0).getAvailable())+"元");
				bank_name_number.setText(balanceList.get(0).getBankName());
			}
			// Hides the keyboard so it does not cover the popup shown at the bottom.
			KeyBordOpenUtils.closeKeybord(quxian_money, mActivity);

			popWindow = new WlletQuXianPopwindow(WallteQuXian.this, balanceList,this,flage,selectPopwindowPosition);
			positionFlag = flage;
			popWindow.showAtLocation(WallteQuXian.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			break;
		case R.id.all_get:
			// Fills the field with the whole selected balance, available for normal and real
			// available for fast; the text watcher then enables the button.
			if(getMoneyWay.contains("普")){	// 普通取现
				if(choseBanlancePuTong!=null){
					quxian_money.setText(""+choseBanlancePuTong.getAvailable());
				}
			}else{	// 快速取现
				if(choseBanlance!=null){
					quxian_money.setText(""+choseBanlance.getRealAvailable());
				}
			}
			break;
		case R.id.sure:
			// Both selections must be loaded; otherwise the tap does nothing.
			if(choseBanlance!=null&& choseBanlancePuTong!=null){
				// Example: in fast mode with a real available of 150.00, entering 200 shows the
				// limit toast and returns before the password dialog opens.
				double money = Double.parseDouble(quxian_money.getText().toString());
				if(getMoneyWay.contains("快")){	// 快速取现
					if(money>Double.parseDouble(choseBanlance.getRealAvailable())){
						MyToast.showMessage("快取金额不能大于"+choseBanlance.getRealAvailable()+"元！");
						return;
					}
				}else if(getMoneyWay.contains("普通")){	// 普通取现
					if(money>Double.parseDouble(choseBanlancePuTong.getAvailable()+"")){
						MyToast.showMessage("普通取现金额不能大于"+choseBanlancePuTong.getAvailable()+"元！");
						return;
					}
				}
				passwordDialog = new PasswordDialog(this);
				passwordDialog.show();
				passwordDialog.getMoney().setText(Utils.keepTwoD(quxian_money.getText().toString())+"元");
				// 隐藏提示文字
				passwordDialog.getPasswrod().addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
						
					}
					
					@Override
					public void afterTextChanged(Editable arg0) {
						// Any edit hides a password error shown earlier by httpComm.
						passwordDialog.getError().setVisibility(View.INVISIBLE);
					}
				});
				// 忘記交易密碼
				passwordDialog.getForgret_passord().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dropping the reference lets httpComm's null checks skip a dialog that is
						// already closed.
						passwordDialog.dismiss();
						passwordDialog = null;
						startActivityInB(ForgetTradePasswordOneActivity.class);
					}
				});
				// 取消
				passwordDialog.getCancle().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						passwordDialog.dismiss();
						passwordDialog = null;
					}
				});
				// 确认取现
				passwordDialog.getSure().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passwords shorter than two characters after trimming are ignored without
						// feedback, and the dialog stays open.
						if (TextUtils.isEmpty(passwordDialog.getPasswrod().getText().toString().trim())
								|| passwordDialog.getPasswrod().getText().toString().trim().length() < 2) {
							return;
						} else {
							// 提交取现请求
							if (getMoneyWay.contains("普")) {
								httpComm(passwordDialog.getPasswrod().getText().toString().trim(), "https://m.wallet.example:8443/appservice/pri/wallet/withdraw?",1); // 普通取现：1
							}else if(getMoneyWay.contains("快")){
								httpComm(passwordDialog.getPasswrod().getText().toString().trim(), "https://m.wallet.example:8443/appservice/pri/wallet/fastwithdraw?",2); // 快取:2
							}
						}
					}
				});
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void choseBack(int position) {
		// Called by the popup with the tapped row of balanceList, which chose_bank set to the
		// current mode's list.
		selectPopwindowPosition = position;
		if (getMoneyWay.contains("快")) {
			// Picking a fast entry resets the normal selection to the head of its list; after a
			// successful load both lists hold at least one entry, so get(0) finds one.
			choseBanlance = balanceList.get(position);
			choseBanlancePuTong = normal_walletBankList.get(0);
			bank_xiane.setText("快取金额"+choseBanlance.getRealAvailable()+"元");
			ChoseWayAdapter.setBankIcon(this, banck_iocn, choseBanlance.getBankName());
			if(choseBanlance.getBankName().contains("全部")){
				bank_name_number.setText(""+choseBanlance.getBankName());
			}else{
				bank_name_number.setText(choseBanlance.getBankName()+" ("+ choseBanlance.getClearacct()+")  ");
			}
		}else{
			// Mirror case: picking a normal entry resets the fast selection to the head of the
			// fast list.
			choseBanlance = fast_walletBankList.get(0);
			choseBanlancePuTong = balanceList.get(position);
			bank_xiane.setText("可用金额"+choseBanlancePuTong.getAvailable()+"元");
			ChoseWayAdapter.setBankIcon(this, banck_iocn, choseBanlancePuTong.getBankName());
			if(choseBanlancePuTong.getBankName().contains("全部")){
				bank_name_number.setText(""+choseBanlancePuTong.getBankName());
			}else{
				bank_name_number.setText(choseBanlancePuTong.getBankName()+" ("+ choseBanlancePuTong.getClearacct()+")  ");
			}
		}
	}

	// 根据输入金额修改确认按钮的背景和可用状态
	public void  setButtonBackground(){
		// Only emptiness is checked here; the balance limit is enforced when confirming.
		if(TextUtils.isEmpty(quxian_money.getText().toString())){
			sure.setBackgroundResource(R.drawable.text_bg_yellow1);
			sure.setEnabled(false);
		}else{
			sure.setBackgroundResource(R.drawable.button_background4);
			sure.setEnabled(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * @Description: 获取钱包银行卡列表的网络请求
	 */
	private void httpGetbankList() {
		Log.e(TAG, "-----httpGetbankList()");
		// 请求接口
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet.example:8443/appservice/pri/wallet/queryWalletBankList?" + Urls.getUser() + "&type=2",
				new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

					@Override
					public void onSuccess(BaseBean taskCenterBean, String response) {
						Log.e(TAG, "-----httpGetbankList()" + response);
						JsonResultHelper json2 = new JsonResultHelper(response);
						// On an error code the server message is shown in a dialog, and the lists
						// and selections keep their previous values.
						if (json2.getERRCODE()) {
							JsonResultHelper re = new JsonResultHelper(json2.getData());
							
							// The data holds separate normal and fast objects, each with a bank
							// list and summed amounts.
							JsonResultHelper normal = new JsonResultHelper(re.getContentByKey("normal"));
							normal_sumMarketvalue = normal.getContentByKey("sumMarketvalue");
							normal_walletBankList = JSONArray.parseArray(normal.getContentByKey("walletBankList"),WHBanlance.class);
							String arriveDate = normal.getContentByKey("arriveDate");
							normal_sumRealAvailable = normal.getContentByKey("sumRealAvailable");
							normal_sumAvailable = normal.getContentByKey("sumAvailable");
							normal_walletPayAvailable = normal.getContentByKey("walletPayAvailable");
							MLog.e("取现--onSuccess--normal_arriveDate==null："+(arriveDate.equals("null")));
							// Empty values and the literal text "null" leave the arrival label
							// unchanged; otherwise the characters at indexes 4 and 5 and those
							// from index 6 on are joined with a dash, so an eight-character value
							// shows its last four characters as two pairs.
							if(!TextUtils.isEmpty(arriveDate)&&!arriveDate.equals("null")){
								pt_time.setText("预计"+arriveDate.substring(4,6)+"-"+arriveDate.substring(6)+"日到账");							
							}

							JsonResultHelper fast = new JsonResultHelper(re.getContentByKey("fast"));
							fast_sumMarketvalue = fast.getContentByKey("sumMarketvalue");
							String sumRealAvailable = fast.getContentByKey("sumRealAvailable");
							MLog.e("取现--onSuccess--sumRealAvailable："+sumRealAvailable);
							
							fast_walletBankList = JSONArray.parseArray(fast.getContentByKey("walletBankList"),WHBanlance.class);
							fast_arriveDate = fast.getContentByKey("arriveDate");
							fast_sumRealAvailable = fast.getContentByKey("sumRealAvailable");
							fast_sumAvailable = fast.getContentByKey("sumAvailable");
							fast_walletPayAvailable = fast.getContentByKey("walletPayAvailable");
							 
							// Three fast-mode cases: no entries gets a zero-valued aggregate
							// placeholder, one entry is used directly, and several get a prepended
							// aggregate whose market value and available amount are summed by
							// Utils and whose real available is the server's total. Each case
							// leaves index 0 as the selection and the labels showing it.
							if(fast_walletBankList==null || fast_walletBankList.size()<=1){
								if(fast_walletBankList==null || fast_walletBankList.size()==0){
									if(fast_walletBankList==null){
										fast_walletBankList = new ArrayList<WHBanlance>();
									}
									WHBanlance wh = new WHBanlance();
									wh.setBankName("全部银行账户");
									wh.setMarketvalue("0.00");
									wh.setAvailable(0.00);
									wh.setRealAvailable("0.00");
									fast_walletBankList.add(0, wh);
									banck_iocn.setBackground(getResources().getDrawable(R.drawable.bank_allpng));
									bank_name_number.setText(wh.getBankName());
									bank_xiane.setText("可快取金额"+wh.getRealAvailable()+"元");
									vailable = Double.parseDouble(wh.getRealAvailable());
									choseBanlance = wh;
									MLog.e("取现--快速--3--可快取金额："+choseBanlance.getRealAvailable());
								}else{
									bl = fast_walletBankList.get(0);
									ChoseWayAdapter.setBankIcon(WallteQuXian.this, banck_iocn, bl.getBankName());
									bank_name_number.setText(bl.getBankName()+"("+bl.getClearacct()+")");
									bank_xiane.setText("快取金额"+bl.getRealAvailable()+"元");
									vailable = Double.parseDouble(bl.getRealAvailable());
									choseBanlance = fast_walletBankList.get(0);
									MLog.e("取现--快速--2--可快取金额："+bl.getRealAvailable());
								}
							}else{
								WHBanlance wh = new WHBanlance();
								wh.setBankName("全部银行账户");
								wh.setMarketvalue(Utils.getMarketvavlue(fast_walletBankList));
								wh.setAvailable(Utils.getAllavailable(fast_walletBankList));
								wh.setRealAvailable(sumRealAvailable);
								fast_walletBankList.add(0, wh);
								banck_iocn.setBackground(getResources().getDrawable(R.drawable.bank_allpng));
								bank_name_number.setText(wh.getBankName());
								bank_xiane.setText("可快取金额"+wh.getRealAvailable()+"元");
								vailable = Double.parseDouble(wh.getRealAvailable());
								choseBanlance = wh;
								MLog.e("取现--快速--1--可快取金额："+choseBanlance.getRealAvailable());
							}
								
							// Normal mode follows the same three cases, but its aggregate gets no
							// real available amount and the labels are left alone, since the
							// screen starts in fast mode.
							if(normal_walletBankList!=null && normal_walletBankList.size()>1){		// 存在全部银行账户
								WHBanlance wh = new WHBanlance();
								wh.setBankName("全部银行账户");
								wh.setMarketvalue(Utils.getMarketvavlue(normal_walletBankList));
								wh.setAvailable(Utils.getAllavailable(normal_walletBankList));
								normal_walletBankList.add(0, wh);
								choseBanlancePuTong = wh;
								MLog.e("取现--普通--1--普通金额："+Utils.getAllavailable(normal_walletBankList));
							}else if(normal_walletBankList!=null&&normal_walletBankList.size()==1){
								bl = normal_walletBankList.get(0);
								choseBanlancePuTong = bl;
								MLog.e("取现--普通--2--普通金额："+bl.getAvailable());
							}else{
								if(normal_walletBankList==null){
									normal_walletBankList = new ArrayList<WHBanlance>();
								}
								WHBanlance wh = new WHBanlance();
								wh.setBankName("全部银行账户");
								wh.setMarketvalue("0.00");
								wh.setAvailable(0.00);
								normal_walletBankList.add(0, wh);
								choseBanlancePuTong = wh;
								MLog.e("取现--普通--3--普通金额："+wh.getAvailable());
							}
						} else {
							WallteQuXian.this.showIosDialog(json2.getERRMSG(), "确定");
						}

					}

					@Override
					public void onError(String response) {

					}
				});
	}

	/**
	 * Example with a limit of 500: entries of 1 and 600 disable the confirm button, and 200
	 * enables it.
	 */
	private void setChoseWay(Double limit){
		double quxian_Money = 0;
		try {
			quxian_Money = Double.parseDouble(quxian_money.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only amounts above 1 and up to limit enable the button. Unparseable text counts as 0, so it
		// disables the button.
		if(quxian_Money>1 && quxian_Money<=limit ){
			sure.setEnabled(true);
			
		}else{
			sure.setEnabled(false);
		}
	}
	/**
	 * 获取快取限额列表
	 */
	public void getFundBYBank(){
		// 请求接口
				PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet.example:8443/appservice/pub/wallet/getFastRedeemLimit",
						new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

							@Override
							public void onSuccess(BaseBean taskCenterBean, String response) {
								JsonResultHelper json = new JsonResultHelper(response);
								 // The response's list key is parsed without checking an error
								 // code.
								 fundByBanks = JSONArray.parseArray(json.getContentByKey("list"), FundByBank.class);
							}

							@Override
							public void onError(String response) {

							}
						});
	}
	private void httpComm(String password,final String url,final int flage) {
		Log.e(TAG, "-----httpComm()");
		// Flag 1 uses the normal selection; any other value, including 2 for fast, uses the fast
		// one.
		final WHBanlance chose = flage == 1 ? choseBanlancePuTong : choseBanlance;
		JSONObject object = new JSONObject();
		object.put("debit", "" + quxian_money.getText().toString().trim());	 // 金額
		object.put("passWd", "" + password);	//交易密碼
		// A null customer number concatenates to the text "null", which is sent as an empty
		// string.
		if((chose.getCustno()+"").equals("null")){
			object.put("custNo", "");	// 客戶號
		}else{
			object.put("custNo", "" + chose.getCustno());	// 客戶號
		}
		object.put("fundId", "");	// 基金代碼

		// Amount, password and customer number travel in the JSON body built by Urls.getPostInfo,
		// with the user parameters appended to the endpoint.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, url + Urls.getUser(),
				Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

					@Override
					public void onSuccess(BaseBean taskCenterBean, String response) {
						Log.e("-------------->", response);
						JsonResultHelper re = new JsonResultHelper(response);
						if (re.getERRCODE()) {
							// The dialog is closed and dropped before leaving, so the field is
							// null if this screen is resumed. Cancel may have dropped it already.
							if (passwordDialog != null) {
								passwordDialog.dismiss();
							}
							passwordDialog = null;
							JsonResultHelper json = new JsonResultHelper(re.getData());
							// Receipt fields are forwarded unchanged as intent extras.
							String ackDate = json.getContentByKey("ackDate");
							String appNo = json.getContentByKey("appNo");
							String transferDate = json.getContentByKey("transferDate");
							String sysDate = json.getContentByKey("sysDate");
							String sysTime = json.getContentByKey("sysTime");
							JsonResultHelper hkmx = new JsonResultHelper(json.getContentByKey("hkmx"));
							JsonResultHelper json2 = new JsonResultHelper(hkmx.getContentByKey("bankinfo"));
							// Each bankinfo entry becomes a BankInfo under the same key. Both maps
							// are cleared first, so only entries from this submit are passed on.
							map_bankInfos.clear();
							map_bankContainFunds.clear();
							Map<String,Object> maps = (Map) JSON.parse(hkmx.getContentByKey("bankinfo")); 
							if(maps!=null&&maps.size()>0){
								Log.e("----------->", ""+maps.size());
								Set<String> keys = maps.keySet();
								if(keys!=null&&keys.size()>0){
									Iterator<String> iterator = keys.iterator();
									while(iterator.hasNext()){
										String key = iterator.next();
										Log.e("----------->", ""+maps.get(key));
										JsonResultHelper json3 = new JsonResultHelper(maps.get(key)+"");
										BankInfo bankInfo = new BankInfo(key, json3.getContentByKey("bankno"), json3.getContentByKey("bankname"),
												json3.getContentByKey("sumbankmoney"));
										map_bankInfos.put(key, bankInfo);
									}
								}
							}
							// bank_trade maps each bank code to a list of funds; keys that are
							// empty and lists that are empty are skipped.
							JsonResultHelper jsons = new JsonResultHelper(hkmx.getContentByKey("bank_trade"));
							Set<String> keys = JSON.parseObject(hkmx.getContentByKey("bank_trade")).keySet();
							if(keys!=null&&keys.size()>0){
								Iterator<String> iterator = keys.iterator();
								while(iterator.hasNext()){
									String key = iterator.next();	//银行代号
									bankContainFunds = JSONArray.parseArray(jsons.getContentByKey(key),BankContainFund.class);
									if(bankContainFunds!=null&&bankContainFunds.size()>0&&key!=null&&!key.equals("")){
										map_bankContainFunds.put(key, bankContainFunds);
									}
								}
							}
							Intent intent = new Intent(WallteQuXian.this,GetMoneyFCompleteActivity.class);
							intent.putExtra("money", quxian_money.getText().toString().trim());
							intent.putExtra("ackDate", ackDate);
							intent.putExtra("appNo", appNo);
							intent.putExtra("transferDate", transferDate);
							intent.putExtra("sysDate", sysDate);
							intent.putExtra("sysTime", sysTime);
							// The maps are cast to Serializable so they can travel as extras.
							intent.putExtra("map_bankContainFunds",(Serializable) map_bankContainFunds);
							intent.putExtra("map_bankInfos",(Serializable) map_bankInfos);
							intent.putExtra("choseBanlance",chose);
							
							// Sent as the text "1" or "2" so the next screen can tell normal from
							// fast.
							intent.putExtra("flage",flage+"");	//判断普通取现或快取
							startActivity(intent);
						}else{
							// A server message containing 密码 counts as a password error and is
							// shown inside the open dialog so the user can retry; any other error
							// closes the dialog after a toast.
							if (re.getERRMSG().contains("密码")) {
								if(passwordDialog!=null&&passwordDialog.isShowing()){
									passwordDialog.getError().setVisibility(View.VISIBLE);
									passwordDialog.getError().setText(re.getERRMSG());
								}
							}else{
								MyToast.showMessage(re.getERRMSG());
								if (passwordDialog != null) {
									passwordDialog.dismiss();
								}
								passwordDialog = null;
							}
						}
					}

					@Override
					public void onError(String response) {

					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handle only if no newer instance has replaced it.
		if (getInstace == this) {
			getInstace = null;
		}
	}
}
