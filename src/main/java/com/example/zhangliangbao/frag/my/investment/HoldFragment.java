/*
 * Shows the user's held funds from a list handed in through the constructor, with no network
 * request. When that list is null or empty, the list view is hidden and an empty-state layout with
 * a button is shown; that button sets MainActivity's current page to 1 and closes the host
 * activity. Tapping a row opens HoldDetailActivity with that fund's code and balance type.
 */
package com.example.zhangliangbao.frag.my.investment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.HoldDetailActivity;
import com.example.zhangliangbao.adapter.HoldAdapter;
import com.example.zhangliangbao.bean.HoldFund;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class HoldFragment extends BaseFragment implements View.OnClickListener{

	public HoldFragment() {
	}
	@SuppressLint("ValidFragment")
	public HoldFragment(List<HoldFund> data){
		this.data=data;
	}
	private PullToRefreshListView mListView;
	private PullToRefreshBase.Mode currentMode;
	private int pageno = 1;
	private List<HoldFund> data;
	private HoldAdapter mAdapter;
	private LinearLayout linout_accounts_myfund_go;

	@Override
	public int initLayoutId() {
		return R.layout.frag_hold;
	}

	@Override
	public void process(Bundle savedInstanceState) {
		getFound(pageno);
	}

	@Override
	protected void initPageView() {
		mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycombination_list);
		linout_accounts_myfund_go = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
	}

	@Override
	protected void initPageViewListener() {
		baseMainView.findViewById(R.id.btn_accounts_myfund_go).setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(),HoldDetailActivity.class);
				// The code treats position 1 as the first entry of data, so one is subtracted
				// before indexing.
				intent.putExtra("fundId",data.get(position-1).getFundCode());
				intent.putExtra("balancetype",data.get(position-1).getBalancetype());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_accounts_myfund_go){
			MainActivity.setCurrentActivity(1);
			getActivity().finish();
		}
	}


	/**
	 * The page argument is unused; the whole list is shown through a single adapter.
	 */
	private void getFound(int pageno) {

		if(data == null || data.size()<1){
			mListView.setVisibility(View.GONE);
			linout_accounts_myfund_go.setVisibility(View.VISIBLE);

		}else{
			mAdapter = new HoldAdapter(getActivity(), data, R.layout.item_hold);
			mListView.setAdapter(mAdapter);
		}

	}
}
