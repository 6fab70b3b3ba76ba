/*
 * Draws a scrollable row of text tabs for a ViewPager, with an underline that slides between tabs
 * as pages are swiped. Nothing is drawn until setViewPager is called. It hooks an inner
 * PageListener onto the pager, reads the current page and builds one TextView per adapter page.
 * The listener stores the swipe position and fraction, which onDraw uses to place the underline.
 * It also scrolls the strip to follow the swipe, recolours tabs on selection and forwards each
 * event to the optional delegate listener.
 */
package com.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

/**
 * Scrollable row of tabs, one per page title of the bound ViewPager, with a line under the current
 * tab that follows the swipe. Tapping a tab shows its page; the strip scrolls to keep the current
 * tab in view. Page events are passed on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Holds the tab TextViews. Child index equals page index, which scrollToChild, onDraw and
	 * updateTabColors all rely on.
	 */
	private final LinearLayout tabsContainer;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int lineHeight;
	private final int tabPadding;
	private final int colorSelected;
	private final int colorNormal;

	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * currentPosition and currentPositionOffset hold the left page and how far (0 to 1) the swipe
	 * has moved toward the next one, as last reported by onPageScrolled.
	 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport lets a few tabs stretch the container to full width. setWillNotDraw(false)
		// is needed because a ViewGroup otherwise skips onDraw, where the underline is painted.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding: at density 3, 2dp gives 6px and 14dp gives 42px.
		lineHeight = (int) (2 * density + 0.5f);
		tabPadding = (int) (14 * density + 0.5f);
		colorSelected = getResources().getColor(R.color.red);
		colorNormal = getResources().getColor(R.color.text2);
		linePaint.setColor(colorSelected);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The listener is added rather than set, so other pager listeners keep running; the caller
		// receives page events through the delegate.
		pager.addOnPageChangeListener(new PageListener());
		// The pager needs its adapter before this call, because the tabs are built from it here
		// and are not rebuilt later. Reading the current item places the underline under the right
		// tab before any swipe happens.
		currentPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** Rebuilds the tabs from the adapter's page titles. */
	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// One tab per adapter page. A null title shows as empty text, so the tab still exists and
		// indexes stay aligned.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is a final copy of i, so each click listener keeps its own page
					// index.
					pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		updateTabColors();
	}

	private void updateTabColors() {
		// Colours follow the pager's current item, not currentPosition, so a tab turns red only
		// once its page is selected.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? colorSelected : colorNormal);
		}
	}

	private void scrollToChild(int position, int offset) {
		// Ignores scroll requests for a page that has no tab.
		if (position >= tabsContainer.getChildCount()) {
			return;
		}
		// Keeps the current tab about one tab width from the left edge.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset - tabPadding * 4;
		// Clamped at 0 for tabs near the start. With tabPadding 42px the target is tab left plus
		// offset minus 168px, so a tab at x=100 with offset 0 scrolls to 0.
		scrollTo(Math.max(0, newScrollX), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor, before tabs exist, or when the stored position
		// has no tab.
		if (isInEditMode() || tabsContainer.getChildCount() == 0
				|| currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// While a swipe is part done, the underline is blended between the current and next tab.
		// At offset 0.25, with the current tab spanning 0–100 and the next 100–180: left =
		// 0.25×100 + 0.75×0 = 25, and right = 0.25×180 + 0.75×100 = 120.
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		// The bar sits on the strip's bottom edge and is lineHeight pixels tall.
		canvas.drawRect(left, height - lineHeight, right, height, linePaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Stores the swipe state for onDraw; the invalidate below requests the redraw that
			// moves the underline.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (position < tabsContainer.getChildCount()) {
				// The scroll offset is the swipe fraction of the current tab's width, so the strip
				// scrolls in step with the page.
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When a swipe settles, the strip snaps to the selected tab with no offset, even if
			// the last scroll event left it between tabs.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Tab colours change only here and when the tabs are built.
			updateTabColors();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}
