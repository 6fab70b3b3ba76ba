package com.example.zhangliangbao.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages for CoverFlowViewPager. Every page frame is inset by sWidthPadding / sHeightPadding; while
 * swiping, the inset of the page moving to the centre shrinks towards zero and that of the page
 * leaving grows back, so the centred page shows larger than its neighbours. A new page is reported
 * to the OnPageSelectListener.
 */
public class CoverFlowAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	/** Resting inset of a page frame, in px; set from the screen density by the constructor. */
	public static int sWidthPadding;
	public static int sHeightPadding;

	private final List<View> mViewList;
	private OnPageSelectListener listener;

	public CoverFlowAdapter(List<View> mViewList, Context context) {
		this.mViewList = mViewList;
		float density = context.getResources().getDisplayMetrics().density;
		sWidthPadding = (int) (24 * density);
		sHeightPadding = (int) (16 * density);
	}

	public void setOnPageSelectListener(OnPageSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return mViewList == null ? 0 : mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// setViewList replaces every page, so none of the old ones may be kept.
		return POSITION_NONE;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		for (int i = 0; i < getCount(); i++) {
			float share;
			if (i == position) {
				share = positionOffset;
			} else if (i == position + 1) {
				share = 1 - positionOffset;
			} else {
				share = 1;
			}
			mViewList.get(i).setPadding((int) (sWidthPadding * share), (int) (sHeightPadding * share),
					(int) (sWidthPadding * share), (int) (sHeightPadding * share));
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null) {
			listener.select(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
