/*
 * Shows a paged, sortable list of fund combinations fetched from a remote service, and opens a
 * detail screen when a row is tapped. Every fetch goes through getFundList, which reads the shared
 * filter fields and the sort fields orderType and orderDirection. Its callback replaces the data
 * list for page 1 or appends to it for later pages. Pull-down refresh, the net-value sort toggle,
 * the period popup and setType all reset pageno to 1 before fetching, while pull-up increments it.
 * The callbacks use data and mAdapter, which process creates.
 */
package com.example.zhangliangbao.frag.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.adapter.CombinattionFundListAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CombinationFund;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.JinYiNianPop;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/***
 * 基金组合list页fragment
 */
public class Combination_CLJX extends BaseFragment {
	private PullToRefreshListView mListView;
	private RadioGroup radioGroup_time_limit;
	private LinearLayout timelimit_linear,jinzhi_linear;
	private ImageView time_sort,jinzhi_sort;
	private TextView cc_type;
	//接口调用时上送的选择项
	private String firstType = "", choiceSecondType = "";
	private String selfSecondType = "";
	private String fromChannel = "";
	/**
	 * Period label handed to the adapter; the period popup keeps it in step with orderType, so 近1年
	 * pairs with y1rate.
	 */
	private String sameTimeRank = "近1年";
	/**
	 * "1" sorts descending and "0" ascending, as getFundList's parameter note states; the list
	 * starts out descending.
	 */
	private String orderDirection = "1";
	/**
	 * Either one of the three period rates picked in the popup, or runCycle after the net-value
	 * header is tapped.
	 */
	private String orderType = "y1rate";
	//返回结果
	private List<CombinationFund> data;
	private CombinattionFundListAdapter mAdapter;
	/**
	 * 1-based page. Every request for a fresh list resets it to 1, and a pull-up increments it.
	 */
	private int pageno = 1;
	private PullToRefreshBase.Mode currentMode;
	/**
	 * Index of the selected period (0, 1 or 2), passed to the popup each time it is built.
	 */
	int currentPos=1;
	/**
	 * 1 means the runCycle sort is descending and the next tap switches to ascending; 0 means the
	 * reverse.
	 */
	private int sortToggle=1;
	private int spareCounter = 0;
	private int RadioGroup_time_last_id = 0;
	private LinearLayout linearlayout_bar;
	//线
	private View view_01;
/*设置筛选项并重新请求第一页*/
public void setType(String firstType,String choiceType,String selfType){
	this.firstType=firstType;
	this.choiceSecondType=choiceType;
	this.selfSecondType=selfType;
	this.pageno = 1;
	getFundList(pageno, orderType, orderDirection+"");
}

	/**
	 * 只设置筛选项，不请求接口
	 */
	public void setType0ne(String firstType,String choiceType,String selfType){
		this.firstType=firstType;
		this.choiceSecondType=choiceType;
		this.selfSecondType=selfType;
		// Resetting pageno here means the next fetch, whatever triggers it, starts from the first
		// page with these filters.
		this.pageno = 1;
	}

	@Override
	protected void initPageView() {
		mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mlist);
		radioGroup_time_limit = (RadioGroup) baseMainView.findViewById(R.id.RadioGroup_time_limit);
		timelimit_linear = (LinearLayout) baseMainView.findViewById(R.id.timelimit_linear);
		jinzhi_linear = (LinearLayout) baseMainView.findViewById(R.id.jinzhi_linear);
		time_sort = (ImageView) baseMainView.findViewById(R.id.time_sort);
		jinzhi_sort = (ImageView) baseMainView.findViewById(R.id.jinzhi_sort);
		cc_type = (TextView) baseMainView.findViewById(R.id.cc_type);
		RadioButton button_limit_nian = (RadioButton) baseMainView.findViewById(R.id.button_limit_nian);
		RadioGroup_time_last_id = button_limit_nian.getId();
		linearlayout_bar = (LinearLayout) baseMainView.findViewById(R.id.linearlayout_bar);
		view_01=baseMainView.findViewById(R.id.view_01);
	}
	@Override
	public int initLayoutId() {
		return R.layout.fragement_combination_supermarket;
	}
	@Override
	protected void initPageViewListener() {
		//下拉刷新和上拉加载
		mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
				: PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				currentMode = refreshView.getCurrentMode();
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pulling from the top reloads page 1; any other mode asks for the next page. If
				// that request fails, onError in getFundList rolls pageno back.
				if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
					pageno = 1;
					getFundList(pageno, orderType, orderDirection+"");
				} else {
					++pageno;
					getFundList(pageno, orderType, orderDirection+"");
				}
			}
		});

		jinzhi_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Two-state toggle: from 1, the first tap sorts ascending and shows the up arrow,
				// and the second tap returns to descending.
				if (sortToggle==1){
					jinzhi_sort.setImageResource(R.mipmap.jijin_zuhe_tianshu_up);
					orderDirection = "0";//从小到大
					sortToggle=0;
				}else if(sortToggle==0){
					jinzhi_sort.setImageResource(R.mipmap.jijin_zuhe_tianshu_down);
					orderDirection = "1";
					sortToggle=1;
				}
				// Any tap makes runCycle the sort field, replacing a period rate, and restarts
				// from page 1.
				orderType="runCycle";
				pageno=1;
				getFundList(pageno, orderType, orderDirection+"");
			}
		});

		timelimit_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//区间收益率  传orderType（近6个月，近1年，今年以来）  默认近1年
				JinYiNianPop pop = new JinYiNianPop(getActivity(), Constants.jijinZuHeTime, new JinYiNianPop.ChoseCallBack() {
					@Override
					public void choseTime(int Position) {
						MLog.e("基金组合--角标：" + sortToggle);
						// Position 0 maps to m6rate, 1 to y1rate, and any other value to y0rate.
						// The header text, currentPos and sameTimeRank change together so the
						// header, popup and adapter agree.
						if (Position == 0) {
							orderType = "m6rate";
							cc_type.setText("近6个月");
							currentPos=0;
							sameTimeRank="近6个月";
						}else if(Position == 1){
							orderType = "y1rate";
							cc_type.setText("近1年");
							currentPos=1;
							sameTimeRank="近1年";
						}else {
							orderType = "y0rate";
							cc_type.setText("今年以来");
							currentPos=2;
							sameTimeRank="今年以来";
						}
						// A new period also resets the direction to descending and the toggle to
						// 1, so the next net-value tap starts ascending again.
						mAdapter.setType(sameTimeRank);
						pageno=1;
						orderDirection = "1";
						jinzhi_sort.setImageResource(R.mipmap.jijin_zuhe_tianshu_down);
						sortToggle=1;
						getFundList(pageno, orderType, orderDirection+"");
					}
				},currentPos);
				pop.showAsDropDown(view_01);//下拉式弹出pop窗口
				/**
				 * pop窗口关闭时恢复箭头图标
				 */
				pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						time_sort.setImageResource(R.mipmap.jijin_zuhe_time_down);
					}
				});
				/**** 弹出时切换箭头图标 ****/
				if (pop.isShowing()) {
					time_sort.setImageResource(R.mipmap.jijin_zuhe_time_up);
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent=new Intent(getActivity(), NewCombinationDetailActivity.class);

				// Rows are read at position-1, so tapping position 1 opens data.get(0). That
				// fund's risk level, id and name go to the detail activity as extras.
				MLog.e("webview--riskcode:"+data.get(position-1).getRiskLevel()+",fofId:"+data.get(position-1).getFofId()+",name:"+data.get(position-1).getFofName());
				intent.putExtra("riskcode",data.get(position-1).getRiskLevel());
				intent.putExtra("fofId",data.get(position-1).getFofId());
				intent.putExtra("name",data.get(position-1).getFofName());
				startActivity(intent);


			}
		});
	}
	@Override
	public void process(Bundle savedInstanceState) {
		// The adapter holds this same list instance, so the callback's clear and addAll appear
		// after notifyDataSetChanged without building a new adapter.
		data = new ArrayList<CombinationFund>();
		mAdapter = new CombinattionFundListAdapter(getActivity(), data, R.layout.item_combination_supermarket,sameTimeRank);
		mListView.setAdapter(mAdapter);
		// The first load uses the defaults: page 1, y1rate and direction "1".
		getFundList(pageno, orderType, orderDirection+"");
	}
	@Override
	public void onResume() {
		super.onResume();

	}
	/**
	 * @param pageno:页码，从1开始，每页20条
	 * @param orderName:m6rate，y1rate，y0rate，runCycle
	 * @param orderDirection:0增1减
	 */
	public void getFundList(final int pageno, final String orderName, final String orderDirection) {
		// Converts the 1-based page to an offset at 20 rows per page. limit is sent as start+20,
		// not as 20, so page 3 gives start 40 and limit 60.
		int start = (pageno - 1) * 20 + 0;
		String url= "https://m.fundservice.example:8443/appservice/pub/fof/getFOFMarketData";
		final JSONObject post = new JSONObject();
		post.put("start", start + "");
		post.put("limit", (start + 20) + "");
		post.put("firstType", firstType);
		post.put("selfSecondType", selfSecondType);
		post.put("choiceSecondType", choiceSecondType);
		post.put("orderType", orderName);
		post.put("orderDirection", orderDirection);
		post.put("fromChannel", fromChannel);
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true,true, getActivity(),url , Urls.getPostInfo(post.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean baseBean, String response) {
				final Helper helper = new JsonResultHelper(response);
				// errCode "0" marks success; any other code shows the service's error message and
				// ends the refresh.
				if (helper.getContentByKey("errCode").equals("0")) {
					// A literal "[]" means no rows. On page 1 the old rows are cleared and the
					// toast says there are no funds yet; on later pages the loaded rows stay and
					// the toast says there are no more.
					if (helper.getContentByKey("fofOverviewList")!=null&&"[]".equals(helper.getContentByKey("fofOverviewList"))){
						if (pageno == 1) {
							data.clear();
							mAdapter.notifyDataSetChanged();
							mListView.onRefreshComplete();
							MyToast.showMessage("还没有基金");
						} else {
							MyToast.showMessage("没有更多基金");
							mListView.onRefreshComplete();
						}
						return;
					}
					List<CombinationFund> mlist = JSON.parseArray(helper.getContentByKey("fofOverviewList"),CombinationFund.class);
					if (mlist != null && mlist.size() > 0) {
						// Page 1 replaces the rows and later pages append. sameTimeRank is set
						// again so the rows render with the current period label.
						if (pageno == 1) {
							data.clear();
						}
						data.addAll(mlist);
						mAdapter.setType(sameTimeRank);
						mAdapter.notifyDataSetChanged();
					} else {
						// A list that parses to null or empty gets the same handling as "[]".
						if (pageno == 1) {
							data.clear();
							mAdapter.notifyDataSetChanged();
							MyToast.showMessage("还没有基金");
						} else {
							MyToast.showMessage("没有更多基金");
						}
						mListView.onRefreshComplete();
					}
					mListView.onRefreshComplete();
				} else {
					MyToast.showMessage(helper.getERRMSG());
					mListView.onRefreshComplete();
				}
			}
			@Override
			public void onError(String error) {
				// Rolls back a failed pull-up only if pageno still equals the requested page. For
				// example, a failed page-3 load sets it back to 2, so the next pull-up asks for 3
				// again. A page-1 failure, or a counter a newer request has already changed, is
				// left alone.
				if (pageno > 1 && Combination_CLJX.this.pageno == pageno) {
					Combination_CLJX.this.pageno = pageno - 1;
				}
				mListView.onRefreshComplete();
			}
		});
	}


}
