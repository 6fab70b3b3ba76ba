/*
 * Lets an account holder set up a fund investment plan by choosing a bank card, a schedule and an
 * amount, then sends them to GongZiBaoInPutpasswordActivity. process reads the fund from the
 * launching intent and starts three requests: one for the first trade date, one for the minimum
 * plan amount and one for the bound cards. Results land in shared fields (lowOrderMoney,
 * bank_list, custno), and the two popup callbacks update the schedule fields (pinglv, select_day,
 * select_yera_month). onClick reads all of these fields when Next is pressed.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.customview.ChoseFundPopuwindowOne;
import com.example.zhangliangbao.customview.ChosePayDatePopupwindow;
import com.example.zhangliangbao.customview.ChosePayWayPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

/*
 *  持有人 的定投订单 
 */
public class HolderOrderRechargeActivity extends BaseActivity implements View.OnClickListener, ChosePayWayPopuwindow.ChoseCallBack, ChosePayDatePopupwindow.ChoseCallBack {

	private static final String TAG = "PayTreasureActivity";

	/**
	 * Set in initPageView, this static field holds the latest live instance of this page so other
	 * classes can reach it.
	 */
	public static HolderOrderRechargeActivity getInstace;

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points to this instance, so destroying an older
		// page does not wipe the reference to a newer one.
		if (getInstace == this) {
			getInstace = null;
		}
		super.onDestroy();
	}

	private LinearLayout ll_comm_back;
	private Button next;
	private LinearLayout linear_bank;
	private LinearLayout linear_fund;
	private LinearLayout linear_chongzhi;
	private TextView bank_select, fund_select, chongzhi_date, fund_weekrate_select,chongzhi_first_date;
	private ChosePayWayPopuwindow chosePayWayPopuwindow;
	private ChoseFundPopuwindowOne choseFundPopuwindowOne;
	private ChosePayDatePopupwindow chosePayDatePopupwindow;
	// 银行卡列表
	private List<BindBank> bank_list;
	private String custno;
	private EditText chongzhi_money;
	private String lowOrderMoney;
// 本页面传出去的数据
	private String fundId;
	private String fundName;
	private String pinglv, select_day, select_yera_month;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_pay_treasure;
	}

	@Override
	protected void initPageView() {

		getInstace = this;

		linear_bank = (LinearLayout) findViewById(R.id.linear_bank);
		linear_fund = (LinearLayout) findViewById(R.id.linear_fund);
		linear_chongzhi = (LinearLayout) findViewById(R.id.linear_chongzhi);

		bank_select = (TextView) findViewById(R.id.bank_select); // 银行卡 选择
		fund_select = (TextView) findViewById(R.id.fund_select); // 基金 选择
		fund_weekrate_select = (TextView) findViewById(R.id.fund_weekrate_select); // 基金 利率
		chongzhi_date = (TextView) findViewById(R.id.chongzhi_date); // 充值日期

		chongzhi_first_date = (TextView) findViewById(R.id.chongzhi_first_date); // 首次

		chongzhi_money = (EditText) findViewById(R.id.chongzhi_money); // 定投 金额

		next = (Button) findViewById(R.id.next);  // 下一步

		// These defaults give queryNextOrderDay a weekly schedule to send before the user opens
		// the date popup; select_yera_month stays null until that popup reports back.
		pinglv = "每周";
		select_day = "周一";
	}

	@Override
	protected void initPageViewListener() {

		ll_comm_back = (LinearLayout) findViewById(R.id.ll_comm_back);
		ll_comm_back.setOnClickListener(this);
		linear_bank.setOnClickListener(this);

		linear_chongzhi.setOnClickListener(this);

		next.setOnClickListener(this);

		// Every keystroke in the amount box re-runs setBtnbg, so Next turns on or off as soon as
		// the field becomes empty or non-empty.
		chongzhi_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setBtnbg();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void process(Bundle arg0) {


		// fundId must be read before the requests below, because both queryNextOrderDay and
		// httpGetLowMoney put it into their requests.
		fundId = getIntent().getStringExtra("fundId");

		fundName = getIntent().getStringExtra("fundName");

		fund_select.setText(fundName);

 		fund_weekrate_select.setText(getIntent().getStringExtra("sumOfNav"));

		queryNextOrderDay();

		// 去获取购买此基金最低多少钱
		httpGetLowMoney();
		// 去获取银行卡 列表
		getbankCard();

		setBtnbg();

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_comm_back:
			finish();
			break;
		case R.id.linear_bank:
			Utils.isSHowKeyboard(this,chongzhi_money);
			chosePayWayPopuwindow = new ChosePayWayPopuwindow(this, bank_list, this);
			chosePayWayPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			setBtnbg();
			break;
		case R.id.linear_chongzhi:
			Utils.isSHowKeyboard(this,chongzhi_money);
			chosePayDatePopupwindow = new ChosePayDatePopupwindow(this, this);
			chosePayDatePopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			setBtnbg();
			break;
		case R.id.next:

			if (TextUtils.isEmpty(bank_select.getText().toString())) {
				MyToast.showMessage("请选择银行卡");
				return;
			} else if (TextUtils.isEmpty(fund_select.getText().toString())) {
				MyToast.showMessage("请选择基金");
				return;
			} else if (TextUtils.isEmpty(bank_select.getText().toString())) {
				MyToast.showMessage("请选择充值周期");
				return;
			} else if (TextUtils.isEmpty(chongzhi_money.getText().toString())) {
				MyToast.showMessage("请选择充值金额");
				return;
			} else {
				// lowOrderMoney stays null until httpGetLowMoney succeeds, so the tap starts
				// another fetch and stops there; the user must press Next again. For example, with
				// limitAmt "100" and an entry of "50", 50 < 100 shows the minimum-amount dialog.
				if (lowOrderMoney == null) {
					MyToast.showMessage("正在获取最低定投金额，请稍后再试");
					httpGetLowMoney();
					return;
				}
				try {
					// If either value fails to parse, the exception is caught, the minimum check
					// is skipped and the flow still opens the password page.
					if (Double.parseDouble(chongzhi_money.getText().toString()) < Double.parseDouble(lowOrderMoney)) {
						showIosDialog("输入金额不能小于定投金额" + lowOrderMoney + "元", "知道了");
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				intent = new Intent(this, GongZiBaoInPutpasswordActivity.class);
				intent.putExtra("custno", custno);
				intent.putExtra("fundId", fundId);
				intent.putExtra("new", "0");
				intent.putExtra("fundName", fundName);
				intent.putExtra("bankN", bank_select.getText().toString());
				intent.putExtra("appAmt", chongzhi_money.getText().toString());
				intent.putExtra("orderType", pinglv);  //定投方式

				// A one-time order sends month plus day as dayOrder; a recurring order sends only
				// the day within its cycle.
				if("仅一次".equals(pinglv)){
					Log.e("----HolderOrderRechargeActivity仅一次--------->",pinglv+"    "+select_yera_month + select_day);
					intent.putExtra("dayOrder", select_yera_month + select_day);  // 充值日期
				}else{
					Log.e("----HolderOrderRechargeActivity不是仅一次--------->",pinglv+"    "+select_yera_month + select_day);
					intent.putExtra("dayOrder",  select_day);  // 充值日期
				}


				startActivity(intent);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 设置按钮的背景
	 */
	private void setBtnbg() {
		// Next is enabled only when the bank label, fund label and amount are all non-empty; the
		// chosen schedule is not checked here.
		if (!TextUtils.isEmpty(bank_select.getText().toString()) &&

				!TextUtils.isEmpty(fund_select.getText().toString()) && !TextUtils.isEmpty(fund_select.getText().toString())
				&& !TextUtils.isEmpty(chongzhi_money.getText().toString())) {
			next.setBackgroundResource(R.drawable.btn_circle_yellow);
			next.setEnabled(true);
		} else {
			next.setBackgroundResource(R.drawable.btn_check_no);
			next.setEnabled(false);
		}
		// Padding is set again after the background change because setBackgroundResource can
		// replace the view's padding with the drawable's own padding.
		next.setPadding(5, 5, 5, 5);
	}

	/**
	 * 获取基金最低定投的钱数
	 */
	private void httpGetLowMoney() {
		Log.e(TAG, "-----httpGetLowMoney()");
		// The fund id goes in the query string, and the minimum is read from the response's
		// limitAmt key. When onError is empty, lowOrderMoney stays null and Next keeps triggering
		// a fetch.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.app.example:8443/appservice/pub/fund/getPlanLimitAmt?fundId=" + fundId, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean taskCenterBean, String response) {
				JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
				lowOrderMoney = jsonResultHelper.getContentByKey("limitAmt");

				// A limit of "0" is treated as 10, so the hint reads 建议10元起 and the Next check
				// compares the amount against 10.
				if ("0".equals(lowOrderMoney)) {
					lowOrderMoney = "10";
				}
				chongzhi_money.setHint("建议" + lowOrderMoney + "元起");
			}

			@Override
			public void onError(String response) {

			}
		});

	}

	/**
	 * 获取银行卡列表
	 */
	private void getbankCard() {
		Log.e(TAG, "-----getbankCard()");
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.app.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean taskCenterBean, String response) {
				Helper helper = new JsonResultHelper(response);
				if (helper.getERRCODE()) {
					bank_list = JSONArray.parseArray(helper.getData(), BindBank.class);
					// Having no bound card sends the user to BindCardActivity and closes this
					// page, since there is nothing to pay from.
					if (bank_list.size() == 0) {
						startActivityInB(BindCardActivity.class);
						finish();
						return;
					}
					// The first card is chosen by default and labelled with its bank name and the
					// last four digits of its number, for example a number ending in 1234 gives
					// "name(1234)". Its custno is kept for the password page.
					bank_select.setText(bank_list.get(0).getBank_name() + "(" + bank_list.get(0).getBank_card_no().substring(bank_list.get(0).getBank_card_no().length() - 4) + ")");

					custno = bank_list.get(0).getCustno();
				} else {
					showIosDialog(helper.getERRMSG(), "确定");
				}
			}

			@Override
			public void onError(String response) {

			}
		});
	}

	/**
	 * 查询第一次交易日
	 *
	 */
	public void queryNextOrderDay() {
		// 封装参
		JSONObject object = new JSONObject();
		object.put("fundId", fundId);// 基金代码
		// dayOrder is derived from whatever chongzhi_date shows at call time; on the call from
		// process this is still the layout's initial text.
		object.put("dayOrder", Utils.getdayOrder(chongzhi_date.getText().toString()));// 定投日期
		// 定投方式
		object.put("orderType", Utils.getOrderType( pinglv));
		// tradeNum tells the server whether the plan repeats ("n") or runs once ("1"), based on
		// whether pinglv equals 仅一次.
		if (!"仅一次".equals(pinglv)) {
			object.put("tradeNum", "n");// 多次定投
		} else {
			object.put("tradeNum", "1");// 一次定投
		}

		// Unlike the other two requests, this one sends the JSON built above through
		// Urls.getPostInfo instead of an empty map.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app.example:8443/appservice/pub/fund/queryNextOrderDay?", Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean taskCenterBean, String response) {
				Log.e("111111111111111", "------------------->response" + response);

				JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

				if (jsonResultHelper.getERRCODE()) {

					String data = jsonResultHelper.getData();   // yyyyMMdd
					// The 8-character yyyyMMdd string is cut at indexes 4 and 6 into year, month
					// and day, with 年, 月 and 日 added after each part.
					chongzhi_first_date.setText(data.substring(0,4) + "年" +data.substring(4,6)+"月"+data.substring(6)+"日");  //  首次投资
				} else {
					MyToast.showMessage(jsonResultHelper.getERRMSG());
				}

			}

			@Override
			public void onError(String response) {

			}
		});

	}

	@Override
	public void choseBack(int position) {
		// position indexes into bank_list, and the label and custno are updated in the same way as
		// the default choice in getbankCard.
		BindBank bindBank = bank_list.get(position);
		bank_select.setText(bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
		custno = bindBank.getCustno();
	}


	@Override
	public void choseZhouqiAndDate(String zhouqi, String month, String date) {
		// A one-time plan shows month plus day; a recurring plan shows the cycle name plus day.
		if("仅一次".equals(zhouqi)){
			chongzhi_date.setText(month + date);
		}else{
			chongzhi_date.setText(zhouqi + date);
		}

		pinglv = zhouqi;
		select_day = date;
		select_yera_month = month;
		// The first-date label is overwritten locally with month plus date instead of asking the
		// server again, because queryNextOrderDay is not re-run after a new schedule is chosen.
		chongzhi_first_date.setText(month + date);
	}


}
