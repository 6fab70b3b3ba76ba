/*
 * Shows a pull-to-refresh list of income records through IncomeRecordAdapter. The list view is
 * looked up in initPageView and the pull listener is attached in initPageViewListener. process
 * then loads the first page. Each pull updates the shared pageno and calls getFound again, but
 * getFound fills the list locally without any request, so every load shows the same rows.
 */
package com.example.zhangliangbao.frag.my.combination;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.IncomeRecordAdapter;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordFrag extends BaseFragment {

	private PullToRefreshListView mListView;
	private PullToRefreshBase.Mode currentMode;
	private int pageno = 1;
	private List<Object> datas;
	private IncomeRecordAdapter mAdapter;
	@Override
	public int initLayoutId() {
		return R.layout.frag_incomerecord;
	}


	@Override
	public void process(Bundle savedInstanceState) {
		getFound(pageno);
	}

	@Override
	protected void initPageView() {
		mListView= (PullToRefreshListView) baseMainView.findViewById(R.id.mycreate_list);

	}

	@Override
	protected void initPageViewListener() {
		// Flips the list's mode: BOTH becomes pull-from-start only, and any other mode becomes
		// BOTH.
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

	/**
	 * Ignores its page argument. Each call builds a new three-item list and a new adapter,
	 * replacing the previous ones rather than appending to them, then ends the refresh indicator.
	 */
	private void getFound(int pageno) {

		datas = new ArrayList<>();
		datas.add("1");
		datas.add("1");
		datas.add("1");


		mAdapter = new IncomeRecordAdapter(getActivity(), datas, R.layout.item_incomerecord);
		mListView.setAdapter(mAdapter);
		mListView.onRefreshComplete();



	}
}
