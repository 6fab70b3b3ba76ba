package com.example.zhangliangbao.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The combination list's tab indicator; it behaves as ViewPageIndctor.
 */
public class ViewPageIndctorO extends ViewPageIndctor {

	public ViewPageIndctorO(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
