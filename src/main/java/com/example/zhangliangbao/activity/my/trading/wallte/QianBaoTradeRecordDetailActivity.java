/*
 * Shows the detail of one wallet trade, passed in as a WallteTrade under the "trade" extra, and
 * lets the user cancel it. initPageView fills the labels, the bank list and a step-by-step
 * progress list according to the trade's apkind and applyst codes. Cancelling runs through three
 * calls: cheDan opens a pay-password dialog, the dialog hands the password back through getResult,
 * and httpRemoveOrder posts the cancel request. On success the screen switches to its cancelled
 * layout in place and posts a FreshDataEBBean. EventBus registration starts in process and ends in
 * onDestroy.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.adapter.QianBaoRecordDetailAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.example.zhangliangbao.bean.QianBaoRecordDetailBank;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyDate;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing PasswordInterface is what lets the password dialog return the entered password to
 * getResult.
 */
public class QianBaoTradeRecordDetailActivity extends BaseActivity implements View.OnClickListener, TongYongPayPassAlertDialog.PasswordInterface {
	public static String TAG = "TradeRecordDetailActivity";
	private ListView lv_status;
	private TextView tv_status, tv_time, tv_jine, tv_type, tv_sure, tv_error_title,
			tv_reason_error;
	private ImageView iv_error;
	private RelativeLayout rl_error;
	/**
	 * Read from the intent in initPageView and read again by httpRemoveOrder, whose request sends
	 * its appNo as oldAppNo.
	 */
	private WallteTrade bean;
	/**
	 * Each call to cheDan builds a new dialog and replaces this reference. The cancel callback
	 * later hides it or writes an error into it.
	 */
	private TongYongPayPassAlertDialog payPassAlertDialog;
	private MTitle title;
	private RelativeLayout rl_success;
	float qian = 0.0F;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_qianbao_tradrecord_detail;
	}

	@Override
	protected void initPageView() {
		title = findViewById(R.id.title);
		title.setGrayStyle();
		// Tapping this title text starts the cancel flow.
		title.getTitleRightText("撤单 ").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cheDan("");
			}
		});
		// The intent must carry a WallteTrade under "trade", because bean is dereferenced on the
		// next line.
		bean = (WallteTrade) getIntent().getSerializableExtra("trade");
		// When cancelflag is "0" the cancel entry is hidden, so cheDan cannot be reached from this
		// screen.
		if ("0".equals(bean.cancelflag)) {
			title.getTitleRightText().setVisibility(View.GONE);
		}
		ListView lvBank = findViewById(R.id.lv_bank);
		lv_status = findViewById(R.id.lv_status);
		rl_success = findViewById(R.id.rl_success);
		tv_reason_error = findViewById(R.id.tv_reason_error);
		MLog.e("购买成功--时间：" + getIntent().getStringExtra("time"));
		iv_error = findViewById(R.id.iv_error);
		tv_status = findViewById(R.id.tv_status);
		rl_error = findViewById(R.id.rl_error);
		tv_time = findViewById(R.id.tv_time);
		tv_jine = findViewById(R.id.tv_jine);
		tv_type = findViewById(R.id.tv_type);
		tv_sure = findViewById(R.id.tv_sure);
		tv_error_title = findViewById(R.id.tv_error_title);
		tv_sure.setOnClickListener(this);
		TextView fundNameView = findViewById(R.id.fund_name);
		String apkind = bean.getApkind();
		// By default the bank list has one row, built from the trade's own bank name and clearing
		// account. The withdrawal branch replaces it.
		final ArrayList<QianBaoRecordDetailBank> list = new ArrayList<>();
		QianBaoRecordDetailBank bank = new QianBaoRecordDetailBank();
		bank.bankName = bean.getBankName();
		bank.bankNumber = bean.getClearacct();
		list.add(bank);
		if ("T801".equals(apkind)||"039".equals(apkind)) {//充值
			tv_status.setText("充值");
			tv_jine.setText("充值金额:");
			// The range passed covers exactly the parenthesised id. For a fund name "AB" and id
			// "123", the text is "AB(123)" and the range 2 to 7 spans "(123)"; the +2 accounts for
			// the two brackets.
			MStringUtils.setTextBuilder(mActivity, fundNameView, bean.getFundName().length(), bean.getFundName().length() + bean.getFundid().length() + 2, R.color.text66,
					bean.getFundName() + "(" + bean.getFundid() + ")");

		} else if ("T802".equals(apkind)||"T098".equals(apkind)) {//取现
			tv_status.setText("取现");
			tv_jine.setText("取现金额:");
			tv_type.setText("取现至:        ");
			// With more than one detail entry, a fixed wallet name is shown. Otherwise entry 0 is
			// read, so this branch needs at least one detail entry.
			if (bean.getDetailList().size() > 1) {
				fundNameView.setText("示例钱包");
			} else {
				MStringUtils.setTextBuilder(mActivity, fundNameView, bean.getDetailList().get(0).fundName.length(), bean.getDetailList().get(0).fundName.length() + bean.getDetailList().get(0).fundId.length() + 2, R.color.text66,
						bean.getDetailList().get(0).fundName + "(" + bean.getDetailList().get(0).fundId + ")");
			}
			// Withdrawals show one bank row per detail entry instead of the trade's single bank.
			list.clear();
			for (int i = 0; i < bean.getDetailList().size(); i++) {
				QianBaoRecordDetailBank bank1 = new QianBaoRecordDetailBank();
				bank1.bankName = bean.getDetailList().get(i).getBankName();
				bank1.bankNumber = bean.getDetailList().get(i).getClearacct();
				list.add(bank1);
			}
		} else {
			tv_status.setText("其他");
			MStringUtils.setTextBuilder(mActivity, fundNameView, bean.getFundName().length(), bean.getFundName().length() + bean.getFundid().length() + 2, R.color.text66,
					bean.getFundName() + "(" + bean.getFundid() + ")");
		}
		TextView subAmtView = findViewById(R.id.subAmt);
		String subAmt = DoubleUtils.getRegxFor2Dot3DouHao(bean.getSubamt()) + "元";
		// Any minus sign in the formatted amount is removed, so a negative subamt is shown as its
		// magnitude.
		subAmtView.setText(subAmt.replace("-", ""));
		lvBank.setAdapter(new QianBaoRecordDetailAdapter(mActivity, list, R.layout.item_qianbaodetail_bank));
		// Each step gets a name, a time and a status string ("1", "0" or "-1"), which
		// JiaoYiJieGuoAdapter renders in the order they were added.
		ArrayList<JiaoYiJieGuoBean> jieguo_list = new ArrayList<>();
		// For a cancelled trade the success area is hidden, and only the application date is
		// shown, without a time.
		if ("99".equals(bean.getApplyst())) {//撤销
			rl_success.setVisibility(View.GONE);
			rl_error.setVisibility(View.VISIBLE);
			iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_sale_check));
			findViewById(R.id.rl_mairu).setVisibility(View.GONE);
			tv_time.setText(MyDate.getNianYueRiForMy(bean.getApdt()));
			tv_error_title.setText("已撤单");
		} else if ("04".equals(bean.getApplyst())) {//申请已提交//等待支付确认
			rl_success.setVisibility(View.GONE);
			rl_error.setVisibility(View.VISIBLE);
			iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.result_wait));
			findViewById(R.id.rl_mairu).setVisibility(View.GONE);
			tv_time.setText(MyDate.getNianYueRiForMy(bean.getApdt())+"  "+MyDate.getShiFenMiaoForMy(bean.aptm));
			tv_error_title.setText("申请已提交，等待支付确认");
		} else if ("00".equals(bean.getApplyst())||"01".equals(bean.getApplyst())) {//申请成功//待确认
			MLog.e("交易记录详情111--" + bean.applyst2);
			JiaoYiJieGuoBean first = new JiaoYiJieGuoBean();
			first.name = "申请成功";
			first.time = MyDate.getNianYueRiForMy(bean.getApdt())+"  "+MyDate.getShiFenMiaoForMy(bean.aptm);
			first.status = "1";
			jieguo_list.add(first);
			JiaoYiJieGuoBean second = new JiaoYiJieGuoBean();
			second.status = "0";
			if ("T801".equals(apkind)||"039".equals(apkind)) {//充值
				JiaoYiJieGuoBean second_wait = new JiaoYiJieGuoBean();
				second_wait.name = "确认金额";
				second_wait.time = MyDate.getNianYueRiForMy(bean.ackDt);
				second_wait.status = "0";
				jieguo_list.add(second_wait);
				second.name = "预计收益到账";
				second.time = MyDate.getNianYueRiForMy(bean.incomeDate);
			} else if ("T802".equals(apkind)) {//取现
				JiaoYiJieGuoBean second_wait = new JiaoYiJieGuoBean();
				second_wait.name = "确认金额";
				second_wait.time = MyDate.getNianYueRiForMy(bean.ackDt);
				second_wait.status = "0";
				jieguo_list.add(second_wait);
				second.name = "预计资金到账";
				second.time =MyDate.getNianYueRiForMy(bean.transferDate);
			} else if ("T098".equals(apkind)) {//取现
				JiaoYiJieGuoBean second_wait = new JiaoYiJieGuoBean();
				second_wait.name = "预计资金到账";
				second_wait.time = bean.transferDate;
				if ("1".equals(bean.transferFlag)) {
					second_wait.status = "1";
				} else {
					second_wait.status = "0";
				}
				jieguo_list.add(second_wait);
				second.name = "确认金额";
				second.time = MyDate.getNianYueRiForMy(bean.ackDt);
			}
			jieguo_list.add(second);
		} else if ("03".equals(bean.getApplyst())) {//交易成功
			MLog.e("交易记录详情222--" + bean.applyst2);
			JiaoYiJieGuoBean first = new JiaoYiJieGuoBean();
			first.name = "申请成功";
			first.time = MyDate.getNianYueRiForMy(bean.getApdt())+"  "+MyDate.getShiFenMiaoForMy(bean.aptm);
			first.status = "1";
			jieguo_list.add(first);
			JiaoYiJieGuoBean second = new JiaoYiJieGuoBean();
			if ("T801".equals(apkind)||"039".equals(apkind)) {//充值
				JiaoYiJieGuoBean second_wait = new JiaoYiJieGuoBean();
				second_wait.name = "确认金额";
				second_wait.time = MyDate.getNianYueRiForMy(bean.ackDt);
				second_wait.status = "1";
				jieguo_list.add(second_wait);
				second.name = "预计收益到账";
				second.time = MyDate.getNianYueRiForMy(bean.incomeDate);
				if ("1".equals(bean.transferFlag)) {
					second.status = "1";
				} else {
					second.status = "0";
				}
			} else if ("T802".equals(apkind)) {//取现
				JiaoYiJieGuoBean second_wait = new JiaoYiJieGuoBean();
				second_wait.name = "确认金额";
				second_wait.time = MyDate.getNianYueRiForMy(bean.ackDt);
				second_wait.status = "1";
				jieguo_list.add(second_wait);
				second.name = "预计资金到账";
				second.time = MyDate.getNianYueRiForMy(bean.transferDate);
				if ("1".equals(bean.transferFlag)) {
					second.status = "1";
				} else {
					second.status = "0";
				}
			} else if ("T098".equals(apkind)) {//取现
				JiaoYiJieGuoBean second_wait = new JiaoYiJieGuoBean();
				second_wait.name = "预计资金到账";
				second_wait.time = bean.transferDate;
				second_wait.status = "1";
				jieguo_list.add(second_wait);
				second.name = "确认金额";
				second.time = MyDate.getNianYueRiForMy(bean.ackDt);
				second.status = "1";
			}
			jieguo_list.add(second);
		} else if ("02".equals(bean.getApplyst())) {//err
			JiaoYiJieGuoBean first = new JiaoYiJieGuoBean();
			first.name = "申请成功";
			first.time = MyDate.getNianYueRiForMy(bean.getApdt())+"  "+MyDate.getShiFenMiaoForMy(bean.aptm);
			first.status = "1";
			jieguo_list.add(first);
			JiaoYiJieGuoBean second = new JiaoYiJieGuoBean();
			second.name = "交易失败";
			second.time = "";
			second.status = "-1";
			jieguo_list.add(second);
			tv_reason_error.setText(TextUtils.isEmpty(bean.summary) ? "" : "失败原因:" + bean.summary);
		}
		// the progress list is only shown for orders that were not cancelled
		if (!"99".equals(bean.getApplyst())) {
			JiaoYiJieGuoAdapter status = new JiaoYiJieGuoAdapter(mActivity, jieguo_list);
			lv_status.setAdapter(status);
		}
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.tv_mingxi).setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Registration here is what lets onDataChange receive events, and onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onDataChange(FreshDataEBBean finishEBBean) {
		// Any FreshDataEBBean closes this screen. The one this screen posts after a successful
		// cancel is not received, because it unregisters itself first.
		finish();
	}

	/**
	 * The status argument is not read; the call only builds and shows a new password dialog.
	 */
	public void cheDan(String status) {
		payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity,
				this).builder();
		payPassAlertDialog.show();
	}


	@Override
	public void getResult(String result) {
		httpRemoveOrder(result);
	}

	public void httpRemoveOrder(final String password) {
		// The request body holds the trade's appNo as oldAppNo plus the password, and is wrapped
		// by Urls.getPostInfo before sending.
		JSONObject js = new JSONObject();
		js.put("oldAppNo", bean.appNo);
		js.put("passWd", password);
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true,
				mActivity, "https://m.fund-service.example:8443/appservice/pri/fund/cancelTrade?" + Urls.getUser(),
				Urls.getPostInfo(js.toString()),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onError(String msg) {

					}

					@Override
					public void onSuccess(BaseBean baseBean, String json) {
						// getERRCODE being true is the only success path; every other reply goes
						// to the error handling below.
						Helper h = new JsonResultHelper(json);
						if (h.getERRCODE()) {
							EventBus.getDefault().unregister(QianBaoTradeRecordDetailActivity.this);
							EventBus.getDefault().post(new FreshDataEBBean());
							// The reply's data part is parsed again to read sysDate and sysTime,
							// which become the shown cancellation time.
							Helper h2 = new JsonResultHelper(h.getData());
							payPassAlertDialog.hidden();
							rl_success.setVisibility(View.GONE);
							rl_error.setVisibility(View.VISIBLE);
							iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_sale_check));
							findViewById(R.id.rl_mairu).setVisibility(View.GONE);
							// Date and time are joined by one space here, while initPageView uses
							// two.
							tv_time.setText(MyDate.getNianYueRiForMy(h2.getContentByKey("sysDate")) + " " + MyDate.getShiFenMiaoForMy(h2.getContentByKey("sysTime")));
							tv_error_title.setText("撤单成功");
							title.getTitleMid().setText("交易结果");
							title.getTitleRightText().setVisibility(View.GONE);
							MLog.e("钱包记录详情--111");
						} else {
							MLog.e("钱包记录详情--222");
							// An error message containing "密码" leaves the dialog open with an
							// error text so the password can be re-entered. Any other message
							// closes it and shows the server message in a single-button dialog.
							if (h.getERRMSG().contains("密码")) {
								MLog.e("钱包记录详情--444");
								payPassAlertDialog.setResult("交易密码错误！");
							} else {
								MLog.e("钱包记录详情--333");
								payPassAlertDialog.hidden();
								// The button's listener does nothing itself, so pressing it only
								// dismisses the dialog, if the dialog class does that.
								TongYongDanButtonAlertDialog dialog = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
									}
								});
								dialog.setMsg("您的撤单申请未成功,具体失败原因：" + h.getERRMSG(), "交易未成功");
								dialog.show();
							}
						}
					}
				});
	}
}
