/*
 * Lists the user's dividend records page by page from a server call, with a button that opens the
 * screen for changing the dividend method. process creates the list and adapter once and relies on
 * initPageView having already found mListView; after that, getFound only changes datas and
 * notifies the adapter. The pull listener resets pageno to 1 on a pull from the top and increments
 * it on a pull from the bottom. Each response either replaces datas (page 1) or appends to it, and
 * an empty first page swaps the list for the empty-state layout.
 */
package com.example.zhangliangbao.frag.my.investment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ChangeFenHongWayActivity;
import com.example.zhangliangbao.adapter.FenHongAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FenHong;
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

public class FenHongFragment extends BaseFragment {

	private PullToRefreshListView mListView;
	private PullToRefreshBase.Mode currentMode;
	private int pageno = 1;
	private List<FenHong> datas;
	private FenHongAdapter mAdapter;
	private RelativeLayout linout_accounts_myfund_go;
	private Button change_changeTp;
	@Override
	public int initLayoutId() {
		return R.layout.frag_fenhong;
	}

	@Override
	public void process(Bundle savedInstanceState) {
		datas = new ArrayList<>();
		mAdapter = new FenHongAdapter(getActivity(), datas, R.layout.item_fenhong);
		mListView.setAdapter(mAdapter);
		getFound(pageno);
	}

	@Override
	protected void initPageView() {
		mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycombination_list);
		linout_accounts_myfund_go = (RelativeLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
		change_changeTp=(Button) baseMainView.findViewById(R.id.change_changeTp);
		change_changeTp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityInB(ChangeFenHongWayActivity.class);
			}
		});
	}

	@Override
	protected void initPageViewListener() {
		// Same mode flip: BOTH becomes pull-from-start only, and anything else becomes BOTH.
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
	}

	private void getFound(final int pageno) {
		int limit = 10;
		// Pages are ten rows long, so for pageno 3 the start is (3 - 1) * 10 = 20.
		int start = (pageno - 1) * limit + 0;

		String url = "https://m.fundservice.example:8443/appservice/pri/fund/melon_record?";
		String userStr = Urls.getUser();
		String requestUrl = url + userStr + "&start=" + start + "&limit=10";
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,getActivity(), requestUrl, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean taskCenterBean, String json) {
				Helper helper = new JsonResultHelper(json);

				if (helper.getERRCODE()) {

					// A missing or "[]" data field means there are no rows. On later pages this
					// only shows a toast; on the first page the list is cleared and the
					// empty-state layout is shown.
					if (helper.getData() == null || "[]".equals(helper.getData())) {
						if(pageno != 1){
							MyToast.showMessage("没有更多的记录");
						}else {
							datas.clear();
							mAdapter.notifyDataSetChanged();
							mListView.setVisibility(View.GONE);
							linout_accounts_myfund_go.setVisibility(View.VISIBLE);
							// Bundle.getInt returns 0 for a missing "size" key, so the change
							// button is hidden both when the caller passed zero or less and when
							// it passed nothing.
							if (getArguments().getInt("size") <= 0) {
								change_changeTp.setVisibility(View.GONE);
							}
						}
						mListView.onRefreshComplete();
						return;
					}

					List<FenHong> findList = JSONArray.parseArray(helper.getData(), FenHong.class);
					if (findList.size() > 0) {
						// Page 1 replaces the old rows so a top refresh does not duplicate them;
						// later pages append.
						if (pageno == 1) {
							datas.clear();
						}
						datas.addAll(findList);
						mAdapter.notifyDataSetChanged();
					}else {
						MyToast.showMessage("没有更多记录");
					}

					mListView.onRefreshComplete();
				} else {
					// A failed ERRCODE shows the server's message in a dialog. Every path,
					// including onError, ends the refresh indicator so the pull animation stops.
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
