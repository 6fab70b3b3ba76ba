/*
 * Shows a full-screen popup where the user picks an investment period from a wheel of the given
 * strings, then reports it through ChoseCallBack.choseZhouQi. The constructor keeps the array, the
 * callback and a starting value in pinglv, then initView inflates the shared
 * income_point_popupwindow layout and retitles it. Each wheel pick overwrites pinglv. The confirm
 * button sends pinglv to the callback and then dismisses, while the close icon only dismisses.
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
 * 定投周期popupwindow
 *
 */

public class ChoseZhouQiPopupwindow extends PopupWindow {

	private WheelViewOne wva;
	private TextView title, tetx_sure;
	private List<String> list = null;
	private String[] stop_income;
	/**
	 * Holds the current pick; until the wheel reports one, it is the value given to the
	 * constructor.
	 */
	private String pinglv = "";
	private ImageView chose_way_clear;
	private Activity mActivity;

	public interface ChoseCallBack {
		public void choseZhouQi(String numStr);
	}

	/**
	 * Called exactly once for each confirm tap and never for the close icon.
	 */
	private ChoseCallBack callBack;

	public ChoseZhouQiPopupwindow(Activity activity, String[] thisstop_income,
			ChoseCallBack callBack, String pinglv) {
		mActivity = activity;
		this.callBack = callBack;
		this.stop_income = thisstop_income;
		this.pinglv = pinglv;
		initView(activity);
	}

	@SuppressWarnings("deprecation")
	public void initView(Context context) {


		View view = LayoutInflater.from(context).inflate(
				R.layout.income_point_popupwindow, null, false);
		title = (TextView) view.findViewById(R.id.title);
		title.setText("选择定投周期");
		wva = (WheelViewOne) view.findViewById(R.id.wheelview);
		chose_way_clear = (ImageView) view.findViewById(R.id.chose_way_clear);
		tetx_sure = (TextView) view.findViewById(R.id.tetx_sure);
		chose_way_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChoseZhouQiPopupwindow.this.dismiss();
			}
		});
		tetx_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends pinglv, which can still be the constructor value if the wheel was never
				// moved.
				callBack.choseZhouQi(pinglv);
				ChoseZhouQiPopupwindow.this.dismiss();
			}
		});
		wva.setOffset(1);
		wva.setItems(Arrays.asList(stop_income));
		wva.setSeletion(1);
		// Registered after setSeletion(1), so that initial selection does not change pinglv.
		wva.setOnWheelViewListener(new WheelViewOne.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				pinglv = item;
			}
		});

		// The popup fills the window and is focusable, and the empty BitmapDrawable background
		// lets outside touches and back presses close it.
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setTouchable(true);
	}

	/**
	 * Gives callers the wheel so they can adjust it after the popup is built.
	 */
	public WheelViewOne getWheelViewOne() {
		return wva;
	}

}
