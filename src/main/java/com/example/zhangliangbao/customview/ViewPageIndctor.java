/*
 * Draws tab titles in equal-width slots and an underline that tracks the linked ViewPager.
 * setTabItemTitles builds the TextViews. setViewPager registers a page listener that feeds mOffset
 * during swipes and recolours titles when a page is selected, and dispatchDraw paints the line
 * from mOffset. Titles and pager can be set in either order, because both paths call highLight
 * with the current page.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

import java.util.List;

/**
 * 滚动指示器
 * A row of equal-width tab titles over a ViewPager, with a line under the current tab that follows
 * the swipe. Tapping a title shows its page.
 */
public class ViewPageIndctor extends LinearLayout {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mLineHeight;
	private int mTabCount;
	/** Current page plus swipe fraction, e.g. 1.5 while halfway from tab 1 to tab 2. */
	private float mOffset;
	private ViewPager mViewPager;
	private int mColorSelected;
	private int mColorNormal;

	public ViewPageIndctor(Context context) {
		this(context, null);
	}

	public ViewPageIndctor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		mColorSelected = getResources().getColor(R.color.red);
		mColorNormal = getResources().getColor(R.color.text2);
		mPaint.setColor(mColorSelected);
		// 2dp rounded to the nearest pixel: at density 3.0 that is 6.5, cast to 6.
		mLineHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 设置tab的标题 */
	public void setTabItemTitles(List<String> titles) {
		removeAllViews();
		mTabCount = titles == null ? 0 : titles.size();
		for (int i = 0; i < mTabCount; i++) {
			// Copied into a final local so each click listener keeps its own tab index.
			final int index = i;
			TextView tv = new TextView(getContext());
			// Width 0 with weight 1 gives every title an equal share of the row.
			LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			tv.setLayoutParams(lp);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setText(titles.get(i));
			tv.setTextColor(mColorNormal);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(index);
					}
				}
			});
			addView(tv);
		}
		// Recolours the new titles for the page mOffset is nearest to, so a rebuilt row keeps the
		// current tab highlighted.
		highLight(Math.round(mOffset));
	}

	/** 设置关联的ViewPager,并选中pos页 */
	public void setViewPager(ViewPager viewPager, int pos) {
		mViewPager = viewPager;
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				mOffset = position + positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				highLight(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mViewPager.setCurrentItem(pos);
		// Set directly so the underline is right at once, without waiting for a scroll callback.
		mOffset = pos;
		highLight(pos);
		invalidate();
	}

	private void highLight(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == position ? mColorSelected : mColorNormal);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mTabCount == 0) {
			return;
		}
		// Example: width 400 with 4 tabs gives tabWidth 100; at mOffset 1.5 the line runs from 175
		// to 225, half a tab wide and centred in its slot.
		float tabWidth = getWidth() / (float) mTabCount;
		float left = mOffset * tabWidth + tabWidth / 4;
		canvas.drawRect(left, getHeight() - mLineHeight, left + tabWidth / 2, getHeight(), mPaint);
	}
}
