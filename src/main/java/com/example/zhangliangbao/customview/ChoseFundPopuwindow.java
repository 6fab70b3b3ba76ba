/*
 * Shows a full-screen fund list built with ChongZhiAdapter, where choosing takes two steps. A row
 * tap only marks the row in the adapter and remembers its index in positions. Pressing add_new
 * sends that index to ChoseCallBack.choseBackWB and closes the popup. chose_way_clear closes it
 * without reporting anything.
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
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ChongZhiAdapter;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class ChoseFundPopuwindow extends PopupWindow implements View.OnClickListener {
	private Activity mActivity;
	private List<WallteFund> datas;
	private ChoseCallBack callBack;
	/**
	 * Starts at 0, so pressing add_new before tapping any row reports row 0. The value is kept
	 * when the popup is dismissed and shown again from the same instance.
	 */
	private int positions = 0;

	public ChoseFundPopuwindow(Activity mActivity, List<WallteFund> datas,
			ChoseCallBack callBack) {
		super(mActivity);
		this.mActivity = mActivity;
		this.callBack = callBack;
		this.datas = datas;
		// initView runs after the fields are stored because the adapter reads mActivity and datas.
		initView(mActivity);
	}

	private ListView mlist;

	private void initView(final Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_redemptivechoseway, null, false);
		// Turns on the wallte_fund_order_linear section, which the inflated layout does not show
		// by itself.
		view.findViewById(R.id.wallte_fund_order_linear).setVisibility(
				View.VISIBLE);
		((TextView) view.findViewById(R.id.title)).setText("选择支付方式");
		view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
		view.findViewById(R.id.add_new).setOnClickListener(this);
		mlist = (ListView) view.findViewById(R.id.list_chose);
		final ChongZhiAdapter mAdapter = new ChongZhiAdapter(mActivity, datas,
				R.layout.item_chongzhi);
		mlist.setAdapter(mAdapter);
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Updates only the adapter's visual choice; nothing is sent to callBack until
				// add_new is pressed.
				mAdapter.setChosePosition(position);
				// the choice is only reported when add_new is clicked
				positions = position;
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

	public interface ChoseCallBack {
		public void choseBackWB(int position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chose_way_clear:
			dismiss();
			break;
		case R.id.add_new:
			// Reports whatever index was last tapped, or 0 if none was, and then closes.
			callBack.choseBackWB(positions);
			dismiss();
			break;
		default:
			break;
		}
	}
}
