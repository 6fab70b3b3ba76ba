/*
 * Shows a full-screen popup where the user picks a stop-profit point from a wheel of the given
 * strings, then reports the pick through ChoseCallBack. The constructor stores the values and the
 * starting choice, then calls initView, which inflates the layout, fills the wheel and wires the
 * buttons. The field first holds the current choice: the constructor sets it, and the wheel
 * listener overwrites it each time an item is picked. The confirm button passes first to the
 * callback and closes the popup, while the close icon only closes it.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.customview.WheelViewOne;

import java.util.Arrays;
import java.util.List;

/**
 * 止盈点popupwindow
 *
 */

public class ChoseStopIncomeDatePopupwindow extends PopupWindow {

	private WheelViewOne wva;
	private TextView title, tetx_sure;
	private List<String> list = null;
	private String[] stop_income;
	/**
	 * Starts as the value passed to the constructor, so confirming without touching the wheel
	 * returns that value and not the item the wheel shows.
	 */
	private String first = "";
	private ImageView chose_way_clear;
	private Activity mActivity;
	private ChoseCallBack callBack;

	/**
	 * Implemented by the caller; it is called once per confirm tap with the chosen string.
	 */
	public interface ChoseCallBack {
		public void choseZhouqiAndDate(String numStr);
	}

	/**
	 * thisstop_income becomes the wheel's item list, and first is the value returned if the user
	 * confirms without picking.
	 */
	public ChoseStopIncomeDatePopupwindow(Activity activity,
										  String[] thisstop_income, ChoseCallBack callBack, String first) {
		mActivity = activity;
		this.callBack = callBack;
		this.stop_income = thisstop_income;
		this.first = first;
		initView(activity);
	}

	@SuppressWarnings({"deprecation", "static-access"})
	public void initView(Context context) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.income_point_popupwindow, null, false);
		title = (TextView) view.findViewById(R.id.title);
		title.setText("选择止盈点");
		wva = (WheelViewOne) view.findViewById(R.id.wheelview);
		chose_way_clear = (ImageView) view.findViewById(R.id.chose_way_clear);
		tetx_sure = (TextView) view.findViewById(R.id.tetx_sure);
		chose_way_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChoseStopIncomeDatePopupwindow.this.dismiss();
			}
		});
		tetx_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs before dismiss, so the caller gets the value while the popup
				// is still showing.
				callBack.choseZhouqiAndDate(first);
				ChoseStopIncomeDatePopupwindow.this.dismiss();
			}
		});
		wva.setOffset(3);
		wva.setItems(Arrays.asList(stop_income));
		wva.setSeletion(5);
		// The listener is attached after setSeletion, so the starting selection does not go
		// through it and does not overwrite first.
		wva.setOnWheelViewListener(new WheelViewOne.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				first = item;
			}
		});

		this.setContentView(view);
		// FILL_PARENT on both sides makes the popup cover the whole window.
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		// A non-null background lets the focusable popup close on outside touches and the back
		// key.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setTouchable(true);
	}

	/**
	 * Lets the caller change the wheel after construction, for example its selection.
	 */
	public WheelViewOne getWheelViewOne() {
		return wva;
	}

}
