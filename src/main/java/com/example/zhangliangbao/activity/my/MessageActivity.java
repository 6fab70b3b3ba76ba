/*
 * Shows a pull-to-refresh message list titled 消息, with a back control that finishes the screen.
 * process loads page 1 through getFound. The refresh listener sets pageno from the end that was
 * pulled and calls getFound again, and getFound replaces the adapter and then closes the refresh
 * state.
 */
package com.example.zhangliangbao.activity.my;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.MessageAdapter;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshBase.Mode;
import com.util.view.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnClickListener {
	public static String TAG = "MessageActivity";
	private LinearLayout ll_comm_back;
	private TextView tv_comm_sub;
	private List<Object> mdata;
	private PullToRefreshListView mListView;
	private MessageAdapter mAdapter;
	private Mode currentMode;
	/**
	 * Current page, shared by process and the refresh listener; it grows by one on each pull from
	 * the end and has no upper bound here.
	 */
	private int pageno = 1;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_message;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		ll_comm_back = (LinearLayout) findViewById(R.id.ll_comm_back);
		tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
		tv_comm_sub.setText("消息");
		mListView = (PullToRefreshListView) findViewById(R.id.message_list);

	}

	@Override
	protected void process(Bundle bundle) {

		getFound(pageno);
	}

	@Override
	protected void initPageViewListener() {
		Log.e(TAG, "-----initPageViewListener()");
		ll_comm_back.setOnClickListener(this);
		// Flips the mode: BOTH becomes PULL_FROM_START, and anything else becomes BOTH.
		mListView.setMode(mListView.getMode() == Mode.BOTH ? Mode.PULL_FROM_START : Mode.BOTH);
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(MessageActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Kept in the field so that the branch below can see which end triggered the
				// refresh.
				currentMode = refreshView.getCurrentMode();
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull from the start restarts paging at 1; any other mode, such as a pull from
				// the end, advances the page, for example pageno 3 becomes 4.
				if (currentMode.compareTo(Mode.PULL_FROM_START) == 0) {
					pageno = 1;
					getFound(pageno);
				} else {
					pageno++;
					getFound(pageno);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_comm_back:
				this.finish();
				break;
			default:
				break;
		}

	}

    /*
     * 详情数据
     */

	protected void getFound(int pageno2) {

		// Each call builds a fresh two-item list and a new adapter, so rows from earlier calls are
		// dropped rather than kept.
		mdata = new ArrayList<Object>();
		mdata.add(1);
		mdata.add(1);
		mAdapter = new MessageAdapter(this, mdata, R.layout.item_message);// 适配器
		mListView.setAdapter(mAdapter);
		// Ends the refresh state so the loading header hides after each pull.
		mListView.onRefreshComplete();
	}

}
