/*
 * Shows one held portfolio's detail for the id in the launching intent's "fofId" extra, using two
 * independent GET requests started from process. One request fetches the follow-adjust (auto)
 * status for the tv_gentiao label. The other fills the name, value and profit fields and the
 * component fund list, and enables the follow, add and reduce buttons from server flags. It also
 * sets byfollowFofid, which the title-right, rl_zhineng and add_btn actions need. genTiaoStatus is
 * shared by the status request, onActivityResult and the rl_zhineng launch.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.adjust.AdjustCombinationFailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustFollowSureActivitiy;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.saleCombination.SaleCombinationWayActivity;
import com.example.zhangliangbao.activity.my.trading.ZhiNengGenTiaoActivity;
import com.example.zhangliangbao.adapter.CompositionAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.GenTiaoStatusBean;
import com.example.zhangliangbao.bean.TradeOne;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.ListViewForScrollView;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.HashMap;
import java.util.List;

public class CombinationTradOnedetatilActivitya extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_comm_back;
	private TextView fof_name;//基金产品名称
	private TextView sumrate;//基金收益
	private TextView marketValue;//总市值
	private TextView flowProfit;//总盈亏
	private Button follow_btn;//跟调按钮
	private ListViewForScrollView unit_list;//基金列表
	private TextView tv_gentiao;
	private TextView marketValue_zuori;
	private CompositionAdapter adapter;
	private MTitle title;
	public static String TAG = CombinationTradOnedetatilActivitya.class.getSimpleName();
	/**
	 * Read in process before either request is built, since the detail URL embeds it and the
	 * status URL falls back to it; the follow check, trade records and reduce actions use it too.
	 */
	private String fofId;
	private Button add_btn;//加仓
	private Button reduce_btn;//减仓
	/**
	 * Set only when the detail request succeeds: the response's byfollowFofid if non-empty,
	 * otherwise fofId. Until then it is null, so title-right, rl_zhineng and add_btn clicks made
	 * earlier pass null.
	 */
	private String byfollowFofid;
	/**
	 * Starts empty and is replaced by the detail response, which also puts it in the title.
	 */
	private String fofName = "";
	/**
	 * Copied from the intent in initPageView and only forwarded to the title-right detail screen.
	 */
	private String risk_level;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_combinationtrad_onedetaila;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		title = findViewById(R.id.title);
		// What this screen receives depends on timing: before the detail request returns, fofName
		// is still empty and byfollowFofid is null.
		title.getTitleRightText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = null;
				intent = NewCombinationDetailActivity.skipIntent2(mActivity, fofName, byfollowFofid,risk_level);
				startActivity(intent);
			}
		});


		fof_name = findViewById(R.id.fof_name);
		sumrate = findViewById(R.id.sumrate);
		marketValue = findViewById(R.id.marketValue);//总市值
		flowProfit = findViewById(R.id.flowProfit);//总盈亏
		unit_list = findViewById(R.id.list);
		unit_list.setFocusable(false);//解决和scroview的冲突
		tv_gentiao = findViewById(R.id.tv_gentiao);
		marketValue_zuori = findViewById(R.id.marketValue_zuori);
		follow_btn = findViewById(R.id.follow_btn);
		add_btn = findViewById(R.id.add_btn);
		reduce_btn = findViewById(R.id.reduce_btn);
		//根据条件显示跟调
		if("0".equals(getIntent().getStringExtra("isauto"))){
			findViewById(R.id.rl_zhineng).setVisibility(View.GONE);
		}
		risk_level = getIntent().getStringExtra("risk_level");
	}

	@Override
	protected void initPageViewListener() {
		fof_name.setOnClickListener(this);
		follow_btn.setOnClickListener(this);
		findViewById(R.id.rl_zhineng).setOnClickListener(this);
		findViewById(R.id.add_btn).setOnClickListener(this);
		findViewById(R.id.reduce_btn).setOnClickListener(this);
		findViewById(R.id.rl_jilu).setOnClickListener(this);
		findViewById(R.id.have_list).setOnClickListener(this);
	}
	@Override
	protected void process(Bundle savedInstanceState) {
		fofId = this.getIntent().getStringExtra("fofId");
		getGenTiaoStatus();
		httpGetDetail();
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.rl_zhineng:
				intent = new Intent(mActivity, ZhiNengGenTiaoActivity.class);
				intent.putExtra("byfollowFofid", byfollowFofid);
				// Passes the last known status; the new value returns through onActivityResult
				// under request code 100.
				intent.putExtra("status", genTiaoStatus);
				startActivityForResult(intent, 100);
				break;
			case R.id.follow_btn:
				// The follow check uses fofId, not byfollowFofid.
				httpCanAdjust(fofId, fofName);
				break;
			case R.id.add_btn:
				intent = BuyCombinationWayActivity.skipIntent(this, fofName, byfollowFofid);
				startActivity(intent);
				break;
			case R.id.reduce_btn:
				intent = SaleCombinationWayActivity.skipIntent(this,fofName,fofId);
				startActivity(intent);
				break;
			case R.id.rl_jilu:
				startActivity(FofTradeActivity.skitIntent(mActivity, fofId));
				break;
			case R.id.have_list:
				TongYongDanButtonAlertDialog dialog = new TongYongDanButtonAlertDialog(mActivity).builder()
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
				dialog.setMsg("您持有的组合在调仓时，成分基金会发生变化，所以成分基金总盈亏之和不一定等于组合总盈亏。", "盈亏说明");
				dialog.show();
				break;
		}
	}
	/**
	 * Follow-adjust status, where "1" means on; it stays "0" until the status request or the
	 * settings screen supplies a value.
	 */
	String genTiaoStatus = "0";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 100 from the request-100 screen is handled; other results leave
		// the label and status unchanged. Any value other than "1", including null, shows the off
		// label, and the raw value is still stored.
		if(requestCode == 100 && resultCode == 100){
			MLog.e("跟调--onActivityResult--status："+data.getStringExtra("status"));
			if("1".equals(data.getStringExtra("status"))){
				tv_gentiao.setText("已开启");
			}else{
				tv_gentiao.setText("未开启");
			}
			genTiaoStatus = data.getStringExtra("status");
		}
	}

	/**
	 * On a good error code, reads whetherCanFollowAdjust from the response's data object. False
	 * opens the fail screen with the whole data JSON string, and true opens the confirm screen
	 * with the name and id. A bad error code shows ERRMSG in a dialog, and transport errors are
	 * ignored.
	 */
	private void httpCanAdjust(final String fofid, final String fofName) {
		Log.e("12344545566---response--", "ddddd");
		final String url = "https://m.fundapp.example:8443/appservice/pri/fof/whetherCanFollowAdjustResult?" + Urls.getUser()+"&fofId="+fofid;
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onError(String response) {
			}

			@Override
			public void onSuccess(BaseBean base, String response) {
				Helper h = new JsonResultHelper(response);
				if (h.getERRCODE()) {
					JsonResultHelper hh = new JsonResultHelper(h.getData());
					boolean whetherCanFollowAdjust = hh.getContentBooleanByKey("whetherCanFollowAdjust");
					if (!whetherCanFollowAdjust) {
						Intent intent = AdjustCombinationFailActivity.skipIntent(mActivity, h.getData());
						startActivity(intent);
					} else {
						Intent intent = NewAdjustFollowSureActivitiy.skipIntent(mActivity, fofName, fofid);
						startActivity(intent);
					}
				} else {
					((BaseActivity) mActivity).showIosDialog(h.getERRMSG(), "确定");
				}
			}
		});
	}

	public void getGenTiaoStatus(){
		// This local shadows the field and comes from the intent, not from the detail response.
		// When isNullOrEmpty is true, the query uses fofId instead.
		String byfollowFofid = getIntent().getStringExtra("byfollowFofid");
		String url = "https://m.fundapp.example:8443/appservice/pri/fof/selectFofAutoAdj?" + Urls.getUser() + "&fofid="+
				(MStringUtils.isNullOrEmpty(byfollowFofid)?fofId:byfollowFofid);
		PackOkHttpUtilsUpdate.getHttpRequest(GenTiaoStatusBean.class, false, true, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<GenTiaoStatusBean>() {
			@Override
			public void onSuccess(GenTiaoStatusBean data, String response) {
				// The status is stored before the label changes, and only "1" shows the on label.
				genTiaoStatus = data.data.isauto;
				if("1".equals(data.data.isauto)){
					tv_gentiao.setText("已开启");
				}else{
					tv_gentiao.setText("未开启");
				}
			}
			@Override
			public void onError(String response) {
			}
		});
	}

	/**
	 * On a good error code, fills the screen from the data object; otherwise it toasts the outer
	 * response's errMsg, and transport errors are ignored.
	 */
	private void httpGetDetail() {
		Log.e(TAG, "-----httpGetDetail()");
		String url = "https://m.fundapp.example:8443/appservice/pri/fof/query/getMyFoFDetail?" + Urls.getUser()+"&fofId="+fofId;
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onError(String response) {

			}

			@Override
			public void onSuccess(BaseBean data, String response) {
				Helper d = new JsonResultHelper(response);
				if (d.getERRCODE()) {
					Helper h = new JsonResultHelper(d.getData());
					// An empty or missing byfollowFofid falls back to fofId, so after this point
					// the field is never null on the success path.
					if(!TextUtils.isEmpty(h.getContentByKey("byfollowFofid"))){
						byfollowFofid = h.getContentByKey("byfollowFofid");
					}else{
						byfollowFofid = fofId;
					}
					MLog.e("组合详情--httpGetDetail--byfollowFofid："+byfollowFofid);
					//产品名称
					fofName = h.getContentByKey("fofName");
					title.getTitleMid().setText(fofName);

					//总市值
					marketValue.setText(DoubleUtils.getRegxFor2Dot3DouHao(h.getContentByKey("sumMarketValue")));
					//总盈亏
					String sumFlowProfit = h.getContentByKey("sumFlowProfit");
					// Both profit figures pass through zhengFu before the two-decimal formatting,
					// while the market value is formatted directly.
					flowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(sumFlowProfit)));
					//昨日盈亏
					String yesterdayProfit = h.getContentByKey("yesterdayProfit");
					marketValue_zuori.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(yesterdayProfit)));
					//基金列表
					List<TradeOne> list = JSON.parseArray(h.getContentByKey("fundBalanceList"), TradeOne.class);
					// A null or empty fund list (a missing key or "[]") hides have_list and shows
					// no_list; otherwise a fresh adapter replaces any earlier one.
					if (list != null && list.size() > 0) {
						adapter = new CompositionAdapter(CombinationTradOnedetatilActivitya.this, list, R.layout.item_composition);
						unit_list.setAdapter(adapter);
					}else{
						findViewById(R.id.have_list).setVisibility(View.GONE);
						findViewById(R.id.no_list).setVisibility(View.VISIBLE);
					}
					// Buttons are only ever enabled here, never disabled. Follow is enabled when
					// Utils.isClickGenTiao accepts fofStat, transferStat and maxDeviate, add when
					// whetherCanPurchase is true, and reduce when whetherNotCanUnderWeight is
					// false.
					if(Utils.isClickGenTiao(h.getContentByKey("fofStat"),h.getContentByKey("transferStat"),h.getContentByKey("maxDeviate"))){
						follow_btn.setTextColor(getResources().getColor(R.color.juse));
						follow_btn.setBackgroundColor(getResources().getColor(R.color.white));
						follow_btn.setEnabled(true);
					}
					if(h.getContentBooleanByKey("whetherCanPurchase")){
						MLog.e("组合--whetherCanPurchase："+h.getContentBooleanByKey("whetherCanPurchase"));
						add_btn.setTextColor(getResources().getColor(R.color.white));
						add_btn.setBackgroundColor(getResources().getColor(R.color.juse));
						add_btn.setEnabled(true);
					}
					if(!h.getContentBooleanByKey("whetherNotCanUnderWeight")){
						MLog.e("组合--whetherNotCanUnderWeight："+h.getContentBooleanByKey("whetherNotCanUnderWeight"));
						reduce_btn.setTextColor(getResources().getColor(R.color.juse));
						reduce_btn.setBackgroundColor(getResources().getColor(R.color.white));
						reduce_btn.setEnabled(true);
					}
				} else {
					MyToast.showMessage(d.getContentByKey("errMsg"));
				}
			}

		});
	}
}
