/*
 * Builds a full-screen payment-method popup. It lists entries with ChoseBankAdapter inside a
 * MaxListView capped at height 800 and offers a way to bind a new card. Tapping a row marks it,
 * hands its position to ChoseCallBack.choseBack and closes the popup. The add_new and rl_newCard
 * views share one branch in onClick: it opens BindCardActivity with the flag extra, sets the
 * application-wide popBindCardResh flag, resets the adapter's mark to row 0 and closes.
 * setCheckItem lets the caller move the mark from outside.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseBankAdapter;
import com.util.view.dialog.MaxListView;

import java.util.List;

public class ChoseBank_DanJiJinPopuwindow extends PopupWindow implements
		View.OnClickListener {
	private Activity mActivity;
	private List datas;
	private ChoseCallBack callBack;

	public ChoseBank_DanJiJinPopuwindow(Activity mActivity, List datas,
			ChoseCallBack callBack) {
		super(mActivity);
		this.mActivity = mActivity;
		this.callBack = callBack;
		this.datas = datas;
		// initView runs last because the adapter reads mActivity and datas and the item listener
		// reads callBack.
		initView(mActivity);
	}

	private MaxListView mlist;
	private ChoseBankAdapter mAdapter;

	private void initView(final Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_chosebank, null, false);
		view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
		((TextView) view.findViewById(R.id.title)).setText("选择支付方式");
		mlist = (MaxListView) view.findViewById(R.id.list_chose);
		view.findViewById(R.id.rl_newCard).setOnClickListener(this);
		view.findViewById(R.id.add_new).setOnClickListener(this);

		// Caps the list's height so a long list scrolls inside the popup instead of growing past
		// 800.
		mlist.setListViewHeight(800);

		mAdapter = new ChoseBankAdapter(mActivity, datas,
				R.layout.item_chose_bank);
		mlist.setAdapter(mAdapter);
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mAdapter.setCheckItem(position);
				callBack.choseBack(position);
				dismiss();
			}

		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);

		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		setTouchable(true);
	}

	/**
	 * Only changes the adapter's marked row; unlike a tap, it neither calls choseBack nor closes
	 * the popup.
	 */
	public void setCheckItem(int position) {
		mAdapter.setCheckItem(position);
	}

	public interface ChoseCallBack {
		public void choseBack(int position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// add_new falls through to rl_newCard, so both views run the same bind-card steps.
		case R.id.add_new:
		case R.id.rl_newCard:
			Intent intent = new Intent(mActivity, BindCardActivity.class);
			intent.putExtra("flag", "danJiJinGouMai");
			mActivity.startActivity(intent);
			// The static flag is set as the bind-card screen is started, and the mark is then
			// reset to row 0. The adapter instance survives dismiss, so row 0 is marked if this
			// popup is shown again.
			MyApplication.popBindCardResh = true;
			mAdapter.setCheckItem(0);
			dismiss();
			break;
		case R.id.chose_way_clear:
			dismiss();
			break;
		default:
			break;
		}
	}

}
