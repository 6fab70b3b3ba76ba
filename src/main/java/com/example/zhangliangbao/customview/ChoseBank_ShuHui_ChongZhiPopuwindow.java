/*
 * Shows a full-screen popup that lists entries with ChoseBank_ShuHui_ChongZhiAdapter and its own
 * row layout, inside the popwindow_chosebank_shuhui layout. The title and the add_new label are
 * set in code. The list is capped at 800 through MaxListView, and Utils.setListviewHeightOne is
 * then called with 5 once the adapter is attached. A tapped row is marked, its position goes to
 * ChoseCallBack.choseBack, and the popup closes. In onClick, chose_way_clear only dismisses, while
 * rl_newCard opens BindCardActivity with the flag extra, sets MyApplication.popBindCardResh,
 * resets the mark to row 0 and dismisses.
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
import com.example.zhangliangbao.adapter.ChoseBank_ShuHui_ChongZhiAdapter;
import com.example.zhangliangbao.global.Utils;
import com.util.view.dialog.MaxListView;

import java.util.List;

public class ChoseBank_ShuHui_ChongZhiPopuwindow extends PopupWindow implements
		View.OnClickListener {
	private Activity mActivity;
	private List datas;
	private ChoseCallBack callBack;

	public ChoseBank_ShuHui_ChongZhiPopuwindow(Activity mActivity,
			List datas, ChoseCallBack callBack) {
		super(mActivity);
		this.mActivity = mActivity;
		this.callBack = callBack;
		this.datas = datas;
		// The fields must be set before initView, whose adapter uses mActivity and datas and whose
		// item listener uses callBack.
		initView(mActivity);
	}

	private MaxListView mlist;
	private ChoseBank_ShuHui_ChongZhiAdapter mAdapter;

	private void initView(final Context mContext) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_chosebank_shuhui, null, false);
		view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
		view.findViewById(R.id.add_new).setOnClickListener(this);
		((TextView) view.findViewById(R.id.title)).setText("请选择充值基金");
		((TextView) view.findViewById(R.id.add_new)).setText("使用新卡支付");
		mlist = (MaxListView) view.findViewById(R.id.list_chose);
		view.findViewById(R.id.rl_newCard).setOnClickListener(this);

		mlist.setListViewHeight(800);

		mAdapter = new ChoseBank_ShuHui_ChongZhiAdapter(mActivity, datas,
				R.layout.item_chose_bank_shuhui_chongzhi);
		mlist.setAdapter(mAdapter);
		// Called only after setAdapter, so the helper works on the populated list; the cap of 800
		// above is a separate setting.
		Utils.setListviewHeightOne(mlist, 5);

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
	 * Changes the marked row only, without reporting through choseBack or dismissing.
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
		case R.id.chose_way_clear:
			dismiss();
			break;
		case R.id.rl_newCard:
			Intent intent = new Intent(mActivity, BindCardActivity.class);
			intent.putExtra("flag", "danJiJinGouMai");
			mActivity.startActivity(intent);
			// The flag is raised alongside starting the bind-card screen, then row 0 is re-marked
			// on the surviving adapter before the popup closes.
			MyApplication.popBindCardResh = true;
			mAdapter.setCheckItem(0);
			dismiss();
			break;
		// Any id without its own case falls here and is ignored.
		default:
			break;
		}
	}

}
