/*
 * Lists the user's trade records page by page from a server call, and opens a detail screen chosen
 * by the trade's kind code when a row is tapped. process creates the list and adapter once, after
 * initPageView has found the views. Loading starts from onResume rather than process, so the first
 * page is fetched each time the fragment resumes. Pulls from the top reload page 1 and pulls from
 * the bottom request the next page; page 1 responses replace datas and later pages append to it.
 * The empty-state layout replaces the list only when the first page has no trades, and any
 * non-empty page brings the list back.
 */
package com.example.zhangliangbao.frag.my.investment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailForBank;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailForFund;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailForWallet;
import com.example.zhangliangbao.activity.my.trading.investmentfund.traderecorddetail.TradeRecordDetailForDividwayActivity;
import com.example.zhangliangbao.adapter.RecordAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.Trade;
import com.example.zhangliangbao.bean.TradeS;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordFragment extends BaseFragment {

	private PullToRefreshListView mListView;
	private PullToRefreshBase.Mode currentMode;
	private int pageno = 1;
	private List<TradeS> datas;
	private RecordAdapter mAdapter;
	private LinearLayout linout_accounts_myfund_go;
	@Override
	public int initLayoutId() {
		return R.layout.frag_record;
	}

	@Override
	public void process(Bundle savedInstanceState) {
		datas = new ArrayList<>();
		mAdapter = new RecordAdapter(getActivity(), datas,R.layout.item_record);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		// Requests again on every resume, for example when coming back from a detail screen. It
		// resets to page 1 so the list is reloaded rather than appended to.
		pageno = 1;
		getFound(pageno);
		super.onResume();
	}

	@Override
	protected void initPageView() {
		mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycombination_list);
		linout_accounts_myfund_go = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
	}

	@Override
	protected void initPageViewListener() {
		// Same mode flip: BOTH becomes pull-from-start only, and any other mode becomes BOTH.
		mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				currentMode = refreshView.getCurrentMode();
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Do work to refresh the list here.
				if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
					pageno = 1;
					getFound(pageno);
				} else {
					pageno += 1;
					getFound(pageno);
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are indexed from position 1, so one is subtracted. Each TradeS is wrapped
				// in a Trade, which is what the detail screens receive under the "trade" extra.
				Trade trade = new Trade(datas.get(position-1));
				Intent intent = null;
				// The detail screen is chosen by the apkind code. Codes not matched below leave
				// intent null, and the tap then does nothing.
				if ("022".equals(trade.getApkind()) || "020".equals(trade.getApkind())) {
					intent = new Intent(getActivity(), TradeRecordDetailActivity.class);

				} else if ("024".equals(trade.getApkind())) {
					// For code "024" the pay-way flag decides: null opens the bank detail, "RTB"
					// opens the wallet detail, and any other value opens nothing.
					if(trade.getPaywayflag()==null){
						intent = new Intent(getActivity(), TradeRecordDetailForBank.class);
					}else if(trade.getPaywayflag().equals("RTB")){
						intent = new Intent(getActivity(), TradeRecordDetailForWallet.class);
					}

				}else if("024".equals(trade.getApkind()) ){
					intent = new Intent(getActivity(), TradeRecordDetailForWallet.class);
				} else if ("036".equals(trade.getApkind())) {
					intent = new Intent(getActivity(), TradeRecordDetailForFund.class);
				} else if ("029".equals(trade.getApkind())){
					intent = new Intent(getActivity(), TradeRecordDetailForDividwayActivity.class);
				}
				if (intent != null) {
					intent.putExtra("trade", trade);
					startActivity(intent);
				}

			}
		});
	}

	private void getFound(final int pageno) {
		int limit = 10;
		// Ten rows per page, so pageno 2 gives a start of (2 - 1) * 10 = 10.
		int start = (pageno - 1) * limit + 0;

		String url = "https://m.fundservice.example:8443/appservice/pri/fund/trade_record?";
		String userStr = Urls.getUser();
		String requestUrl = url + userStr + "&start=" + start + "&limit=10";
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,getActivity(), requestUrl, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean taskCenterBean, String json) {
				Helper helper = new JsonResultHelper(json);

				if (helper.getERRCODE()) {

					// Unlike the dividend list, the data field here is an object whose "tradeList"
					// key holds the array, so it is parsed a second time.
					Helper dataHelper=new JsonResultHelper(helper.getData());
					// A missing or "[]" tradeList on a later page only shows a toast; on page 1 it
					// clears the rows and shows the empty-state layout.
					if (dataHelper.getContentByKey("tradeList") == null || "[]".equals(dataHelper.getContentByKey("tradeList"))) {
						if(pageno != 1){
							MyToast.showMessage("没有更多的记录");
						}else {
							datas.clear();
							mAdapter.notifyDataSetChanged();
							mListView.setVisibility(View.GONE);
							linout_accounts_myfund_go.setVisibility(View.VISIBLE);
						}
						mListView.onRefreshComplete();
						return;
					}
					Log.e("nuiioiovfevaova",json);

					List<TradeS> findList = JSONArray.parseArray(dataHelper.getContentByKey("tradeList"), TradeS.class);
					if (findList.size() > 0) {
						// Page 1 replaces the rows so a resume or top refresh does not duplicate
						// them.
						if (pageno == 1) {
							datas.clear();
						}
						datas.addAll(findList);
						mAdapter.notifyDataSetChanged();
						// Shows the list again in case an earlier empty first page had hidden it.
						mListView.setVisibility(View.VISIBLE);
						linout_accounts_myfund_go.setVisibility(View.GONE);
					} else {
						MyToast.showMessage("没有更多记录");
					}
					mListView.onRefreshComplete();
				} else {
					// The server's error message is shown in a dialog. Every path, the error
					// callback included, stops the refresh indicator.
					showIosDialog(helper.getERRMSG(), "确定");
					mListView.onRefreshComplete();
				}
			}

			@Override
			public void onError(String json) {
				mListView.onRefreshComplete();
			}
		});

	}
}
