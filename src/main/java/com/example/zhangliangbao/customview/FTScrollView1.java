/*
 * ScrollView that forwards each scroll position change to an optional listener, passing the new
 * and old x and y unchanged.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a ScrollViewListener.
 */
public class FTScrollView1 extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public FTScrollView1(Context context) {
		super(context);
	}

	public FTScrollView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FTScrollView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The parent runs first, so the listener sees the scroll already applied; with no listener
		// set the change is simply not reported.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(x, y, oldx, oldy);
		}
	}
}
