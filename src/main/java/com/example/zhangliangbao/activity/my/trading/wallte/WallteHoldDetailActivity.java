/*
 * Shows one held wallet fund, passed in as the "HoldFundW" intent extra, and routes the user from
 * it to related screens. initPageView reads the extra once into holdFundW and fills the text views
 * from it. The sign of each profit value picks green for negative and red otherwise. doDate and
 * doDateOne format each number and show "--" when a field is null. onClick then reuses the same
 * holdFundW to fill the extras for the detail, recharge, plan and withdrawal screens.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.global.Utils;
import com.util.MStringUtils;

import java.util.regex.Pattern;

public class WallteHoldDetailActivity extends BaseActivity implements
		View.OnClickListener {
	public static String TAG = WallteHoldDetailActivity.class.getSimpleName();
	/**
	 * Set once in initPageView and read by every click branch; the caller must supply the
	 * "HoldFundW" extra, since nothing here checks it for null.
	 */
	private HoldFundW holdFundW;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_wallteholddetal;
	}

	@Override
	protected void initPageView() {
		holdFundW = (HoldFundW) getIntent().getSerializableExtra("HoldFundW");
		((TextView) findViewById(R.id.tv_title1)).setText("" + holdFundW.getFundnm());
		((TextView) findViewById(R.id.tv_title2)).setText("" + holdFundW.getFundid());
		// Prefixing "" turns a null profit into "null", which does not start with "-", so a
		// missing value is colored red like a positive one.
		if (("" + holdFundW.getYesterdayProfit()).startsWith("-")) {
			((TextView) findViewById(R.id.yesterday_inconme)).setTextColor(getResources().getColor(R.color.green_text));
		} else {
			((TextView) findViewById(R.id.yesterday_inconme)).setTextColor(getResources().getColor(R.color.red_text));
		}
		((TextView) findViewById(R.id.yesterday_inconme)).setText("" + holdFundW.getYesterdayProfit());
		if (("" + holdFundW.getFlowprofit()).startsWith("-")) {
			((TextView) findViewById(R.id.all_yinkui)).setTextColor(getResources().getColor(R.color.green_text));
		} else {
			((TextView) findViewById(R.id.all_yinkui)).setTextColor(getResources().getColor(R.color.red_text));
		}
		((TextView) findViewById(R.id.yesterday_day)).setText("昨日收益(" + MStringUtils.subString(holdFundW.getNavDate(), 0, 4) + "-"
				+ MStringUtils.subString(holdFundW.getNavDate(), 4, 6) + "-" + MStringUtils.subString(holdFundW.getNavDate(), 6) + ")");
		((TextView) findViewById(R.id.yesterday_inconme)).setText(doDate(holdFundW.getYesterdayProfit(), "--"));
		((TextView) findViewById(R.id.all_yinkui)).setText(doDate(holdFundW.getFlowprofit(), "--"));
		// The rate is shown as-is rather than through doDate, with "--" only when the field is
		// null or the literal text "null".
		if (("" + holdFundW.getWeekincomerate()).equals("null")) {
			((TextView) findViewById(R.id.week_year_rate)).setText("--");
		} else {
			((TextView) findViewById(R.id.week_year_rate)).setText(holdFundW.getWeekincomerate());
		}
		((TextView) findViewById(R.id.flowProfit)).setText(doDateOne(holdFundW.getIncomeRate(), "--"));
		((TextView) findViewById(R.id.hold_money)).setText(doDate(holdFundW.getMarketvalue(), "--"));
		((TextView) findViewById(R.id.no_pay_income)).setText(doDate(holdFundW.getUndistributemonetaryincome(), "--"));

	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.linout_main_back).setOnClickListener(this);
		findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
		findViewById(R.id.hold_detial).setOnClickListener(this);
		findViewById(R.id.trade_recorde).setOnClickListener(this);
		findViewById(R.id.chongzhi).setOnClickListener(this);
		findViewById(R.id.create_combination).setOnClickListener(this);
		findViewById(R.id.getmoney).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linout_main_back:
			finish();
			break;
		// Opens the general fund detail screen and also passes the whole holding object along with
		// its id and name.
		case R.id.linout_btn_main_menu: {
			Intent intennt = new Intent(this, OnefundDetailActivity.class);
			intennt.putExtra("fundId", holdFundW.getFundid());
			intennt.putExtra("name", holdFundW.getFundnm());
			intennt.putExtra("HoldFundW", holdFundW);
			this.startActivity(intennt);
			break;
		}
		case R.id.hold_detial: {
			Intent intennt = new Intent(this, WalletHolderFundDetail.class);
			intennt.putExtra("fundId", holdFundW.getFundid());
			intennt.putExtra("fundName", holdFundW.getFundnm());
			intennt.putExtra("fundAsset", holdFundW.getMarketvalue());// 持有资产
			this.startActivity(intennt);
			break;
		}

		// The "class" extra tells the recharge screen which screen launched it.
		case R.id.chongzhi: {
			Intent intennt = new Intent(this, WallteChongZhiActivity.class);
			intennt.putExtra("class", "WallteHoldDetailActivity");
			intennt.putExtra("HoldFundW", holdFundW);
			this.startActivity(intennt);
			break;
		}
		// The seven-day rate is sent under "sumOfNav" without the null check used for display, so
		// the receiver may get null.
		case R.id.create_combination: {
			Intent intennt = new Intent(this, PayTreasureActivity.class);
			intennt.putExtra("fundId", holdFundW.getFundid());
			intennt.putExtra("fundName", holdFundW.getFundnm());
			intennt.putExtra("flage", "0");
			intennt.putExtra("sumOfNav", holdFundW.getWeekincomerate());// 七日年化率
			this.startActivity(intennt);
			break;
		}
		// Both the total held value and the withdrawable amount are passed, so the withdrawal
		// screen can tell them apart.
		case R.id.getmoney: {
			Intent intennt = new Intent(this, GetMoneyHoldActivity.class);
			intennt.putExtra("fundId", holdFundW.getFundid());
			intennt.putExtra("fundName", holdFundW.getFundnm());
			intennt.putExtra("marketvalue", holdFundW.getMarketvalue());// 持有金额
			intennt.putExtra("available", holdFundW.getAvailable());// 可取金额
			this.startActivity(intennt);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Returns info when data is null or the text "null"; text matching the digit pattern goes
	 * through Utils.keepTwoD, and anything else, such as a value with a leading minus sign, is
	 * returned unchanged.
	 */
	public String doDate(String data, String info) {
		if (("" + data).equals("null")) {
			return info;
		}
		if (Pattern.matches("^[0-9]+(.[0-9]+)?$", data)) {
			return Utils.keepTwoD(data);
		} else {
			return data;
		}
	}
	/**
	 * Same rules as doDate, but matching values go through Utils.keepFourD; used for the income
	 * rate.
	 */
	public String doDateOne(String data, String info) {
		if (("" + data).equals("null")) {
			return info;
		}
		if (Pattern.matches("^[0-9]+(.[0-9]+)?$", data)) {
			return Utils.keepFourD(data);
		} else {
			return data;
		}
	}
}
