/*
 * Shows a full-screen popup list of QueryConvertFund entries and reports the row the user taps
 * back through ChoseBack. The constructor stores the activity, list and callback before initView
 * builds the list, because the adapter and the click listener read those fields. A tap marks the
 * row in the adapter, passes its position to choseBackO and closes the popup in one step, so the
 * caller gets one position per tap.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ChangoverinAdapter;
import com.example.zhangliangbao.bean.QueryConvertFund;

import java.util.List;

/**
 * 选择转入
 */
public class ChangoverinPopuwindow extends PopupWindow {
	private Activity mActivity;
	private List<QueryConvertFund> datas;
	private ChoseBack callBack;

	public ChangoverinPopuwindow(Activity mActivity,List<QueryConvertFund> datas, ChoseBack callBack) {
		super(mActivity);
		this.mActivity = mActivity;
		this.callBack = callBack;
		this.datas=datas;
		// initView has to run after the fields are set, since the adapter reads mActivity and
		// datas and the item listener calls callBack.
		initView(mActivity);
	}

	private ListView mlist;

	private void initView(final Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_changoverin, null, false);
		mlist = (ListView) view.findViewById(R.id.list_chose);
		
		final ChangoverinAdapter mAdapter = new ChangoverinAdapter(mActivity, datas,
				R.layout.item_changoverin);
		mlist.setAdapter(mAdapter);
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The row is marked before the callback runs, so the adapter's checked row already
				// matches the reported position when the caller reacts.
				mAdapter.setCheckItem(position);
				callBack.choseBackO(position);
				dismiss();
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



	public interface ChoseBack {
		public void choseBackO(int position);
	}

}
