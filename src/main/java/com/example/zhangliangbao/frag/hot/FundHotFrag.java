/*
 * Shows hot funds in a pull-to-refresh list and opens a fund's detail screen when a row is tapped.
 * initPageView finds the list, initPageViewListener sets its mode and its refresh and click
 * listeners, and process builds the adapter over the shared data list and sends the first request.
 * process reads mListView, so initPageView must have run before it. Each successful response from
 * getFound refills data and notifies mAdapter, and the click listener reads that same list to
 * build the intent.
 */
package com.example.zhangliangbao.frag.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.FundHotAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HotFund;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundHotFrag extends BaseFragment {
	/**
	 * Page counter: a pull from the start resets it to 1, and any other pull raises it by one
	 * before getFound is called.
	 */
	private int pageno = 1;

	private PullToRefreshListView mListView;
	private PullToRefreshBase.Mode currentMode;

	/**
	 * Only HotFund rows are ever added here. The adapter and the click listener share this one
	 * instance, so responses clear and refill it rather than replace it.
	 */
	private List<Object> data;
	private FundHotAdapter mAdapter;

	@Override
	public void process(Bundle savedInstanceState) {
		data = new ArrayList<Object>();
		mAdapter = new FundHotAdapter(getActivity(), data,
				R.layout.item_fundhot);
		mListView.setAdapter(mAdapter);
		// The request goes last because its callback writes to data and mAdapter, which must
		// already exist.
		getFound(pageno);
	}

	@Override
	protected void initPageView() {
		mListView = (PullToRefreshListView) baseMainView
				.findViewById(R.id.mycombination_list);
	}

	@Override
	protected void initPageViewListener() {
		// Flips the view's current mode: BOTH becomes PULL_FROM_START, and any other mode becomes
		// BOTH.
		mListView
				.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
						: PullToRefreshBase.Mode.BOTH);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The current date and time in abbreviated form, shown as the last-updated
						// label of the loading layout.
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						currentMode = refreshView.getCurrentMode();
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						if (currentMode
								.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
							pageno = 1;
							getFound(pageno);
						} else {
							pageno++;
							getFound(pageno);
						}
					}
				});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 发送详情
				Intent intent = new Intent(getActivity(),
						OnefundDetailActivity.class);
				// The click position runs one ahead of the data index, so position 1 reads
				// data.get(0). The cast relies on the list holding only HotFund rows.
				intent.putExtra("fundId", ((HotFund) data.get(position - 1)).getFundId());
				intent.putExtra("name", ((HotFund) data.get(position - 1)).getFundName());
				startActivity(intent);
			}
		});

	}

	// 发送请求，得到查找到的数据
	private void getFound(final int pageno) {
		Map<String, String> map = new HashMap<String, String>();

		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
				getActivity(), "https://m.service.example:8443/appservice/pub/fund/hotFunds", map,
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					@Override
					public void onSuccess(BaseBean taskCenterBean,
							String response) {
						// This is called on both success and error, so the refresh indicator stops
						// whatever the outcome.
						mListView.onRefreshComplete();
						Helper jsonResultHelper = new JsonResultHelper(response);
						// The data array is parsed only when the result code reports success, and
						// the new rows replace the shown ones, as the request sends no page. Otherwise
						// the server's message is shown in a dialog.
						if (jsonResultHelper.getERRCODE()) {
							List<HotFund> dataList = JSONArray.parseArray(jsonResultHelper.getData(), HotFund.class);
							data.clear();
							data.addAll(dataList);
							mAdapter.notifyDataSetChanged();
						} else {
							showIosDialog(jsonResultHelper.getERRMSG(), "确定");
						}
					}

					@Override
					public void onError(String response) {
						// A failed request only stops the indicator, and the rows already shown
						// stay as they were.
						mListView.onRefreshComplete();
					}
				});
	}

	@Override
	public int initLayoutId() {
		// This layout must contain mycombination_list, because initPageView casts that view and
		// initPageViewListener calls it.
		return R.layout.frag_fundhot;
	}

}
