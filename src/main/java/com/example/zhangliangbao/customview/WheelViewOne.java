package com.example.zhangliangbao.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel used by the period / day / stop-gain pickers; same behaviour as WheelView, so its
 * callers use WheelViewOne.OnWheelViewListener (WheelView's listener type).
 */
public class WheelViewOne extends WheelView {

	public WheelViewOne(Context context) {
		super(context);
	}

	public WheelViewOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelViewOne(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
