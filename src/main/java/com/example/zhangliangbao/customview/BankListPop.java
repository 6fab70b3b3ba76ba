/*
 * Shows a full-screen popup that lists bank cards, so the user can pick one or go on to add a new
 * card. Each constructor stores the activity, the list, the callback and the optional notice flag
 * and title before it calls initView. initView reads those fields, so they must be set first.
 * Tapping a row marks it in the adapter, reports its position through the callback and closes the
 * popup. The close button only dismisses the popup, and the two add-card views open
 * BindCardActivity.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.util.view.dialog.MaxListView;

import java.util.List;

public class BankListPop extends PopupWindow implements OnClickListener {

	private MaxListView mlist;
	private BankListAdapter mAdapter;
	private Activity mActivity;
	private ChoseBank_DanJiJinPopuwindow.ChoseCallBack callBack;
	private List datas;
	private String showNotice = "";
	private String title = "";

	public BankListPop(Activity activity, List bankList,
			ChoseBank_DanJiJinPopuwindow.ChoseCallBack callBack2) {
		super(activity);
		this.mActivity = activity;
		this.callBack = callBack2;
		datas = bankList;
		initView(activity);
	}

	public BankListPop(Activity activity, List bankList, String showNotice,
			String title, ChoseBank_DanJiJinPopuwindow.ChoseCallBack callBack2) {
		super(activity);
		this.mActivity = activity;
		this.callBack = callBack2;
		datas = bankList;
		this.showNotice = showNotice;
		this.title = title;
		initView(activity);
	}

	private void initView(Context c) {
		View view = LayoutInflater.from(c).inflate(R.layout.recharge_popwindow,
				null, false);
		view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
		((TextView) view.findViewById(R.id.title)).setText(title.equals("") ? "选择支付方式"
				: title);
		mlist = (MaxListView) view.findViewById(R.id.list_chose);
		view.findViewById(R.id.rl_newCard).setOnClickListener(this);
		view.findViewById(R.id.add_new).setOnClickListener(this);
		mlist.setListViewHeight(800);
		// showNotice is passed through, so the value false hides the notice line on every row.
		mAdapter = new BankListAdapter(mActivity, datas, R.layout.item_chose_bank, showNotice);
		mlist.setAdapter(mAdapter);
		mlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The mark is kept in the adapter, so the chosen row is still marked if this same
				// popup is shown again.
				mAdapter.setCheckItem(position);
				callBack.choseBack(position);
				BankListPop.this.dismiss();
			}
		});
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Being focusable and having a non-null background lets the PopupWindow close on the back
		// key and on touches outside it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		this.setTouchable(true);
	}

	/**
	 * Forwards to the adapter, which stores the index and redraws the list with the new mark.
	 */
	public void setCheckItem(int checkItemPosition) {
		this.mAdapter.setCheckItem(checkItemPosition);
	}

	public interface ChoseCallBack {
		void choseBack(int position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chose_way_clear:
			BankListPop.this.dismiss();
			break;
		case R.id.rl_newCard:
		// The new-card row and the add button share this branch.
		case R.id.add_new:
			Intent intent = new Intent(mActivity, BindCardActivity.class);
			intent.putExtra("flag", "danJiJinGouMai");
			mActivity.startActivity(intent);
			// Raises the application-wide popBindCardResh flag and moves the mark back to row 0
			// before closing.
			MyApplication.popBindCardResh = true;
			mAdapter.setCheckItem(0);
			BankListPop.this.dismiss();
			break;
		}
	}

}
