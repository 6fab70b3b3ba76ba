package com.example.zhangliangbao.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list that keeps one item in the middle: when a scroll comes to rest the item nearest
 * the centre is scrolled exactly to it and becomes the selected one. The adapter, which must
 * implement IAutoLocateHorizontalView, is told about the item leaving and the item taking the
 * selection.
 */
public class AutoLocateHorizontalView extends RecyclerView {

	/** What the adapter provides to this view. */
	public interface IAutoLocateHorizontalView {
		/** An inflated item view, used to know the item width. */
		View getItemView();

		/** isSelected true for the newly centred item, false for the one it replaces. */
		void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth);
	}

	private IAutoLocateHorizontalView mLocateAdapter;
	private int mSelectedPos = -1;

	public AutoLocateHorizontalView(Context context) {
		super(context);
		init(context);
	}

	public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoLocateHorizontalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		setClipToPadding(false);
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == SCROLL_STATE_IDLE) {
					locate();
				}
			}
		});
	}

	@Override
	public void setAdapter(Adapter adapter) {
		super.setAdapter(adapter);
		mLocateAdapter = adapter instanceof IAutoLocateHorizontalView ? (IAutoLocateHorizontalView) adapter : null;
		mSelectedPos = -1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Side padding of half the free width lets the first and last items reach the centre.
		View item = mLocateAdapter == null ? null : mLocateAdapter.getItemView();
		if (item != null && item.getWidth() > 0) {
			int side = Math.max(0, (getWidth() - item.getWidth()) / 2);
			if (getPaddingLeft() != side || getPaddingRight() != side) {
				setPadding(side, getPaddingTop(), side, getPaddingBottom());
			}
		}
		if (mSelectedPos == -1 && getChildCount() > 0) {
			post(new Runnable() {
				@Override
				public void run() {
					locate();
				}
			});
		}
	}

	/** Centres the item nearest the middle and reports a changed selection. */
	private void locate() {
		if (getChildCount() == 0) {
			return;
		}
		int center = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
		View nearest = null;
		int best = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int diff = (child.getLeft() + child.getRight()) / 2 - center;
			if (Math.abs(diff) < Math.abs(best)) {
				best = diff;
				nearest = child;
			}
		}
		if (nearest == null) {
			return;
		}
		if (best != 0) {
			smoothScrollBy(best, 0);
		}
		int pos = getChildAdapterPosition(nearest);
		if (pos == NO_POSITION || pos == mSelectedPos || mLocateAdapter == null) {
			return;
		}
		int width = nearest.getWidth();
		if (mSelectedPos != -1) {
			ViewHolder old = findViewHolderForAdapterPosition(mSelectedPos);
			if (old != null) {
				mLocateAdapter.onViewSelected(false, mSelectedPos, old, width);
			}
		}
		mSelectedPos = pos;
		mLocateAdapter.onViewSelected(true, pos, getChildViewHolder(nearest), width);
	}
}
