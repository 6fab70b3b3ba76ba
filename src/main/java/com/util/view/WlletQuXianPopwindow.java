/*
 * Shows a full-screen popup that lists withdrawal accounts. Tapping a row checks it and records
 * its index. The add_new button passes a valid index to the caller's callback and then closes the
 * popup, while chose_way_clear only closes it.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.WlletQuXianGetMoneyAdapter;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;

import java.util.List;

/**
 * 提现
 */

public class WlletQuXianPopwindow extends PopupWindow implements View.OnClickListener {

	private Activity mActivity;
	private RedemptiveChoseBankPopwindow.ChoseCallBack callBack;
	private List<WHBanlance> datas;
	private ListView mlist;
	private int flage = 0;
	/**
	 * -1 means no row is chosen; any other value passed in is checked in the adapter when the
	 * popup opens.
	 */
	private int positions = -1;

	public WlletQuXianPopwindow(Activity mActivity, List<WHBanlance> datas,
			RedemptiveChoseBankPopwindow.ChoseCallBack choseCallBack, int flage, int positions) {
		super(mActivity);
		this.mActivity = mActivity;
		this.callBack = choseCallBack;
		this.datas = datas;
		this.flage = flage;
		this.positions = positions;
		// initView reads datas, flage and positions, so it has to run after they are assigned.
		this.initView(this.mActivity);
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popwindow_redemptivechoseway, null, false);
		((TextView) view.findViewById(R.id.title)).setText("选择取现账户");
		view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
		view.findViewById(R.id.add_new).setOnClickListener(this);

		mlist = (ListView) view.findViewById(R.id.list_chose);
		final WlletQuXianGetMoneyAdapter mAdapter = new WlletQuXianGetMoneyAdapter(
				mActivity, datas, R.layout.item_getmoneyf, flage);
		mlist.setAdapter(mAdapter);
		mAdapter.setCheckItem(positions);
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				mAdapter.setCheckItem(position);
				// Kept so onClick can report the last tapped row; tapping the third row stores 2.
				positions = position;
			}
		});

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// A non-null background lets a focusable PopupWindow close on outside touches and back
		// presses on older platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		this.setTouchable(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.chose_way_clear) {
			dismiss();

		} else if (id == R.id.add_new) {
			// With no selection (-1), or an index past the end of a list that has shrunk, the
			// popup closes without calling back.
			if (positions != -1 && positions < datas.size()) {
				callBack.choseBack(positions);
			}
			dismiss();

		}
	}

}
