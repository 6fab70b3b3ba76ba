/*
 * Shows a full-screen fund picker that uses SelectFundOneAdapter, in which a row tap only marks
 * the row and stores its index in positions. Both add_new and tetx_sure report positions through
 * choseBackWB and dismiss, while chose_way_clear dismisses without reporting. After the adapter is
 * set, setListviewHeight fixes the ListView's height to fit the adapter count capped at five rows.
 * It measures those rows itself and adds the dividers between them.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.SelectFundOneAdapter;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class ChoseFundPopuwindowOne extends PopupWindow implements
		View.OnClickListener {
	private Activity mActivity;
	private List<WallteFund> datas;
	private ChoseCallBack callBack;
	/**
	 * An int field defaults to 0, so confirming before any tap reports row 0.
	 */
	private int positions;

	public ChoseFundPopuwindowOne(Activity mActivity,
			List<WallteFund> datas, ChoseCallBack callBack) {
		super(mActivity);
		this.mActivity = mActivity;
		this.callBack = callBack;
		this.datas = datas;
		initView(mActivity);
	}

	private ListView mlist;

	private void initView(final Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_chosefundone, null, false);
		((TextView) view.findViewById(R.id.title)).setText("选择基金");
		view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
		view.findViewById(R.id.add_new).setOnClickListener(this);

		view.findViewById(R.id.tetx_sure).setOnClickListener(this);
		mlist = (ListView) view.findViewById(R.id.list_chose);

		final SelectFundOneAdapter mAdapter = new SelectFundOneAdapter(
				mActivity, datas, R.layout.item_chose_fund_one);
		mlist.setAdapter(mAdapter);
		// Must follow setAdapter, because setListviewHeight returns early when the list has no
		// adapter.
		setListviewHeight();

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Stored for the confirm buttons; only the adapter's mark changes here, and the
				// popup stays open.
				positions = position;
				mAdapter.setChosePosition(positions);
			}

		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
	}

	/**
	 * Holds how many rows setListviewHeight measured: the adapter count, capped at 5.
	 */
	int flage = 0;

	/**
	 * Sizes the list to show at most five items.
	 */
	public void setListviewHeight() {
		ListAdapter listAdapter = mlist.getAdapter();
		// Without an adapter there is nothing to measure, so the list keeps its current height.
		if (listAdapter == null) {
			return;
		}
		if (listAdapter.getCount() > 5) {
			flage = 5;
		} else {
			flage = listAdapter.getCount();
		}
		int totalHeight = 0;
		for (int i = 0; i < flage; i++) {
			// Each row view is built fresh with no convertView and measured with both measure
			// specs 0, which is UNSPECIFIED, so it reports its natural height.
			View listItem = listAdapter.getView(i, null, mlist);
			listItem.measure(0, 0);
			listItemHeight = listItem.getMeasuredHeight();
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = mlist.getLayoutParams();
		// Dividers sit only between rows, which is why flage - 1 is used. For example, 7 rows of
		// 100 with a divider of 2 gives flage 5 and 500 + 2*4 = 508. With an empty adapter, flage
		// is 0 and Math.max keeps the height at 0 instead of going negative.
		totalHeight += mlist.getDividerHeight()
				* Math.max(flage - 1, 0);
		params.height = totalHeight;
		mlist.setLayoutParams(params);
	}

	/**
	 * Ends up holding the height of the last row measured by setListviewHeight.
	 */
	private int listItemHeight;

	public interface ChoseCallBack {
		public void choseBackWB(int position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chose_way_clear:
			dismiss();
			break;
		// add_new and tetx_sure take the same action: report positions, then dismiss.
		case R.id.add_new:
			callBack.choseBackWB(positions);
			dismiss();
			break;
		case R.id.tetx_sure:
			callBack.choseBackWB(positions);
			dismiss();
			break;
		default:
			break;
		}
	}

}
