/*
 * Collects a scheduled wallet recharge and hands it to OrderRechargeInPutpasswordActivity. The
 * fund comes from the "list" extra and the bank card from a bound-card request. The frequency and
 * day are picked in dialogs, and the amount is typed into money_edit. process preselects the first
 * fund and then starts two requests: the minimum amount for that fund, and the bound cards. Their
 * results land in lowOrderMoney, data and custno, which the popups and btn_next read later.
 * Choosing another fund clears lowOrderMoney and fetches it again, and btn_next refuses to submit
 * until a minimum has arrived and the amount meets it.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseDayAdapter;
import com.example.zhangliangbao.adapter.ChoseTimeAdapter;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.ChoseWaySurePlayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.OnceRecharge;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.ChoseFundPopuwindow;
import com.example.zhangliangbao.customview.ChoseWaySurePlayPopuwindow;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.AbDialogUtil;
import com.util.MyDate;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both popup callbacks: choseBack receives a bank-card index into data, and choseBackWB
 * receives a fund index into list.
 */
public class WallteOrderRechargeActivity extends BaseActivity implements
		View.OnClickListener, ChoseWaySurePlayPopuwindow.ChoseCallBack, com.example.zhangliangbao.customview.ChoseFundPopuwindow.ChoseCallBack {
	private EditText money_edit;
	private TextView chose_one;
	private TextView chose_two;
	private Button btn_next;

	public static String TAG = WallteOrderRechargeActivity.class
			.getSimpleName();
	/**
	 * Points at the most recently created instance; it is set in initPageView and cleared in onDestroy.
	 */
	public static WallteOrderRechargeActivity getInstance;
	private ChoseWaySurePlayPopuwindow popuWindow;
	/**
	 * Fund choices from the intent; choseBackWB indexes it directly.
	 */
	private List<WallteFund> list;
	private  com.example.zhangliangbao.customview.ChoseFundPopuwindow fundPopWindow;
	
	// 默认选择一个
	private String fundName;
	private String fundId;
	/**
	 * Bound cards from getbankCard; stays null until that request succeeds, and choseBack indexes
	 * it.
	 */
	private List<BindBank> data;
	/**
	 * Backs adater in the day dialog; for one-time orders the month arrows refill it in place.
	 */
	private List<String> choseDay;
	private ChoseDayAdapter adater;
	/**
	 * norYear and norMonth hold the month shown in the one-time pager, with January as 1.
	 */
	private int norYear;
	private int norMonth;
	/**
	 * Customer number of the selected card, set from the first card and then by choseBack;
	 * forwarded on submit.
	 */
	private String custno;
	/**
	 * Minimum amount as returned by the server; null until the response for the current fund
	 * arrives.
	 */
	private String lowOrderMoney;
	private ImageView bankIcon;
	private TextView bankName;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_wallteorderrecharge;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		getInstance = this;
		findViewById(R.id.topbar)
				.setBackgroundColor(Color.parseColor("#FF685D"));
		((TextView) findViewById(R.id.tv_comm_sub)).setText("预约充值");
		money_edit = (EditText) findViewById(R.id.money_edit);
		chose_one = (TextView) findViewById(R.id.chose_one);
		chose_two = (TextView) findViewById(R.id.chose_two);
		bankName = (TextView) findViewById(R.id.bank_name);
		bankIcon = (ImageView) findViewById(R.id.bank_icon);
		btn_next = (Button) findViewById(R.id.btn_next);
		// Resets the card popup's static selection to the first row, matching getbankCard, which
		// shows data.get(0) by default.
		ChoseWaySurePlayAdapter.checkItemPosition = 0;
	}// 0代表第0项

	@Override
	protected void initPageViewListener() {
		btn_next.setOnClickListener(this);
		findViewById(R.id.ll_comm_back).setOnClickListener(this);
		findViewById(R.id.chose_fund_linear).setOnClickListener(this);
		findViewById(R.id.linear_time).setOnClickListener(this);
		findViewById(R.id.linear_time_d).setOnClickListener(this);
		findViewById(R.id.choseway_bank).setOnClickListener(this);
		money_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Called on every edit, so btn_next is enabled exactly when the field holds text.
				setBtnbg();
				// 保留2为小数
				Utils.keepEdittextTwoD(s, money_edit);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}

		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// With a null or empty list, fundId stays null and the fund name is not set.
		list = (List<WallteFund>) getIntent().getSerializableExtra("list");
		if (list != null && list.size() > 0) {
			fundId = list.get(0).getFundId();
			fundName = list.get(0).getFundnm();
			((TextView) findViewById(R.id.fund_name)).setText(fundName);
		}
		// Both requests run at once; each callback writes only its own fields, so they may finish
		// in either order.
		httpGetLowMoney();
		getbankCard();
	}

	/**
	 * 设置按钮状态
	 */
	private void setBtnbg() {
		// Empty input shows the grey background and disables the button.
		if (TextUtils.isEmpty(money_edit.getText().toString())) {
			btn_next.setBackgroundResource(R.drawable.btn_check_no);
			btn_next.setEnabled(false);
		} else {
			btn_next.setBackgroundResource(R.drawable.btn_circle_yellow);
			btn_next.setEnabled(true);
		}
		// Padding is set again because changing the background resource can replace the view's
		// padding with the drawable's.
		btn_next.setPadding(5, 5, 5, 5);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_comm_back: {
			finish();
			break;
		}
		case R.id.choseway_bank: {
			// A new popup is built on each tap from the current card list.
			popuWindow = new ChoseWaySurePlayPopuwindow(this, data, this);
			popuWindow.showAtLocation(getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			break;
		}
		case R.id.chose_fund_linear: {
			fundPopWindow = new com.example.zhangliangbao.customview.ChoseFundPopuwindow(this, list, this);
			fundPopWindow.showAtLocation(getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			break;
		}
		case R.id.linear_time: {
			// Frequency dialog; choosing an option also resets the deduction day in chose_two.
			View inflate = LayoutInflater.from(this).inflate(
					R.layout.dialog_sureplay_chosetime, null);
			AbDialogUtil.showDialog(inflate);
			choseTime(inflate);
			break;
		}
		case R.id.linear_time_d: {// 选择日期
			// Day dialog; its contents depend on the frequency currently shown in chose_one.
			View inflate = LayoutInflater.from(this).inflate(
					R.layout.dialog_sureplay_chosetime, null);
			AbDialogUtil.showDialog(inflate);
			choseTimeDetail(inflate);
			break;
		}
		case R.id.btn_next: {
			// "---" is the placeholder that choseTime sets for one-time orders, so a day must be
			// picked before continuing.
			if (chose_two.getText().equals("---")) {
				MyToast.showMessage("请选择扣款日期");
				return;
			}
			// If lowOrderMoney has not arrived yet, or either value fails to parse, the order is
			// not submitted and a missing minimum is requested again.
			try {
				// Worked case: an input of "5" against a minimum of "10" gives 5 >= 10 as false,
				// so the dialog shows and nothing is submitted.
				if (!(Double.parseDouble(money_edit.getText().toString()) >= Double.parseDouble(lowOrderMoney))) {
					showIosDialog("输入金额不能小于定投金额"+lowOrderMoney+"元", "知道了");
					return;
				}
			} catch (Exception e) {
				if (lowOrderMoney == null) {
					httpGetLowMoney();
				}
				MyToast.showMessage("请稍后重试");
				return;
			}
			// Display texts are forwarded as they are: the card label, the frequency label and the
			// formatted day.
			Intent intent = new Intent(this,
					OrderRechargeInPutpasswordActivity.class);
			intent.putExtra("custno", custno);
			intent.putExtra("fundId", fundId);
			intent.putExtra("new", "0");
			intent.putExtra("fundName", fundName);
			intent.putExtra("bankN", bankName.getText().toString());// 支付方式
			intent.putExtra("appAmt", money_edit.getText().toString());// 金额
			intent.putExtra("orderType", chose_one.getText().toString());// 扣款类型
			intent.putExtra("dayOrder", chose_two.getText().toString());// 扣款日期
			startActivity(intent);
			break;
		}

		default:
			break;
		}
	}

	// 获取最低起购金额
	private void httpGetLowMoney() {
		Log.e(TAG, "-----httpGetLowMoney()");
		// The fund id is captured at request time; if the user switches funds before the reply,
		// the stale reply is dropped at the comparison below.
		final String requestFundId = fundId;
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet-service.example:8443/appservice/pub/fund/getPlanLimitAmt"
				+ "?fundId="+fundId, new HashMap<String, String>(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

					@Override
					public void onSuccess(BaseBean taskCenterBean,
							String response) {
						if (!TextUtils.equals(requestFundId, fundId)) {
							return;
						}
						JsonResultHelper helper = new JsonResultHelper(response);
						lowOrderMoney = helper.getContentByKey("limitAmt");
						// A server limit of "0" is replaced by "10", so the hint and the check on
						// btn_next use 10.
						if ("0".equals(lowOrderMoney)) {
							lowOrderMoney = "10";
						}
						money_edit.setHint("建议" + lowOrderMoney + "元起");
					}

					@Override
					public void onError(String response) {
					}
				});
	}

	// 查询银行卡列表
	private void getbankCard() {
		Log.e(TAG, "-----getbankCard()");
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
				"https://m.wallet-service.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onSuccess(BaseBean taskCenterBean,
							String response) {
						JsonResultHelper helper = new JsonResultHelper(response);
						// Only a successful result code fills data; otherwise the server message
						// is shown and data keeps its old value.
						if (helper.getERRCODE()) {
							data = JSONArray.parseArray(helper.getData(),
									BindBank.class);
							// With no bound card the user is sent to bind one, and this screen
							// closes.
							if (data.size() == 0) {
								startActivityInB(BindCardActivity.class);
								finish();
								return;
							}
							ChoseWayAdapter.setBankIcon(
									WallteOrderRechargeActivity.this, bankIcon,
									data.get(0).getBank_name());
							// The label is the bank name followed by the last four characters of
							// the card number in parentheses, for example "Name(1234)" for a
							// number ending in 1234.
							bankName.setText(data.get(0).getBank_name()
									+ "("
									+ data.get(0)
											.getBank_card_no()
											.substring(
													data.get(0)
															.getBank_card_no()
															.length() - 4)
									+ ")");
							custno = data.get(0).getCustno();
						} else {
							showIosDialog(helper.getERRMSG(), "确定");
						}
					}

					@Override
					public void onError(String response) {
					}
				});
	}

	// 通过银行卡支付
	@Override
	public void choseBack(int i) {
		// Uses the same label format as getbankCard, and also replaces custno so the submitted
		// customer matches the shown card.
		BindBank bind = data.get(i);
		ChoseWayAdapter.setBankIcon(this, bankIcon, bind.getBank_name());
		bankName.setText(bind.getBank_name()
				+ "("
				+ bind.getBank_card_no().substring(
						bind.getBank_card_no().length() - 4) + ")");
		custno = bind.getCustno();
	}

	@Override
	public void choseBackWB(int i) {
		fundId = list.get(i).getFundId();
		fundName = list.get(i).getFundnm();
		((TextView) findViewById(R.id.fund_name)).setText(fundName);
		// Clearing the minimum makes btn_next fall into its catch path and request it again until
		// the new fund's limit arrives.
		lowOrderMoney = null;
		httpGetLowMoney();
	}

	// 选择时间
	private void choseTime(View inflate) {
		// Hides the title and month pager, which only the one-time day dialog uses.
		inflate.findViewById(R.id.txt_title).setVisibility(View.GONE);
		inflate.findViewById(R.id.linear).setVisibility(View.GONE);
		// 选择扣款时间
		final ListView list = (ListView) inflate.findViewById(R.id.list);
		final String[] data = {"仅一次", "每月", "每周", "每2周"};
		final ChoseTimeAdapter adapter = new ChoseTimeAdapter(this,
				Arrays.asList(data), R.layout.item_chosetime, "0");
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setChose(data[position]);
				list.setSelection(position);
				chose_one.setText(data[position]);
				// The monthly option defaults to "1日"; one-time resets to the "---" placeholder;
				// the weekly options default to the first weekday.
				if (data[position].contains("月")) {
					chose_two.setText("1日");
				} else if (data[position].contains("仅")) {
					chose_two.setText("---");
				} else {
					chose_two.setText("星期一");
				}
				AbDialogUtil.removeDialog(WallteOrderRechargeActivity.this);
			}
		});
	}

	// 选择日期明细
	private void choseTimeDetail(View inflate) {
		// 选择扣款日期
		final TextView month = (TextView) inflate.findViewById(R.id.month);
		final Button left = (Button) inflate.findViewById(R.id.left);
		// "月" is tested first, so only the monthly option takes the fixed day list; the weekly
		// options fall through to PLEDGE_WEEK.
		if (chose_one.getText().toString().contains("月")) {
			choseDay = Arrays.asList(Constants.PLEDGE_DAY);
		} else if (chose_one.getText().toString().contains("仅一次")) {
			// The month pager is shown only for one-time orders.
			inflate.findViewById(R.id.month_linear).setVisibility(View.VISIBLE);
			Calendar calendar = Calendar.getInstance();
			norYear = calendar.get(Calendar.YEAR);
			norMonth = calendar.get(Calendar.MONTH) + 1;// 注意，Calendar对象默认一月为0
			// Days come from Utils.getDayList, given today's date and the month length from
			// MyDate.getDay.
			choseDay = Utils.getDayList(calendar.get(Calendar.DATE),
					MyDate.getDay(norYear, norMonth));
			// Going back refills choseDay in place and notifies adater only when Utils.reduceMonth
			// allows it; otherwise the left arrow is darkened and disabled. adater is assigned
			// further down, before any click can happen.
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnceRecharge recharge = Utils.reduceMonth(norYear,
							norMonth);
					if (recharge.isCanReduce()) {
						choseDay.clear();
						norYear = recharge.getNorYear();
						norMonth = recharge.getNorMonth();
						choseDay.addAll(recharge.getDays());
						adater.notifyDataSetChanged();
					} else {
						left.setBackgroundResource(R.drawable.month_left_dark);
						left.setEnabled(false);
					}
					month.setText(norYear + "年" + norMonth + "月");
				}
			});
			inflate.findViewById(R.id.right).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Moving forward always applies; if the new month can go back again,
							// the left arrow is re-enabled.
							OnceRecharge recharge = Utils.addMonth(norYear,
									norMonth);
							if (recharge.isCanReduce()) {
								left.setBackgroundResource(R.drawable.month_left);
								left.setEnabled(true);
							}
							choseDay.clear();
							norYear = recharge.getNorYear();
							norMonth = recharge.getNorMonth();
							choseDay.addAll(recharge.getDays());
							adater.notifyDataSetChanged();
							month.setText(norYear + "年" + norMonth + "月");
						}
					});
			month.setText(norYear + "年" + norMonth + "月");
		} else {
			choseDay = Arrays.asList(Constants.PLEDGE_WEEK);
		}
		// 设置初始选中
		adater = new ChoseDayAdapter(this, choseDay, R.layout.item_chose_day,
				chose_two.getText().toString().replace("日", ""));
		inflate.findViewById(R.id.btn_neg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AbDialogUtil.removeDialog(WallteOrderRechargeActivity.this);
					}
				});
		inflate.findViewById(R.id.btn_pos).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On confirm the choice is formatted per frequency: monthly appends "日";
						// one-time prefixes the pager's month label, or keeps the old text when
						// the adapter reports "-1" for no pick; weekly uses the item as-is.
						if (chose_one.getText().toString().contains("月")) {
							chose_two.setText(adater.getChose() + "日");
						} else if (chose_one.getText().toString()
								.contains("仅")) {
							if (adater.getChose().equals("-1")) {
								chose_two.setText(chose_two.getText()
										.toString());
							} else {
								chose_two.setText(month.getText().toString()
										+ adater.getChose() + "日");
							}
						} else {
							chose_two.setText(adater.getChose());
						}
						AbDialogUtil
								.removeDialog(WallteOrderRechargeActivity.this);
					}
				});
		ListView list = (ListView) inflate.findViewById(R.id.list);
		list.setAdapter(adater);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap only marks the position in the adapter; chose_two changes only when
				// btn_pos is pressed.
				adater.setChose(position);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// getInstance is cleared only if it still points here, so destroying an older instance
		// does not wipe a newer one's reference.
		if (getInstance == this) {
			getInstance = null;
		}
		super.onDestroy();
	}
}
