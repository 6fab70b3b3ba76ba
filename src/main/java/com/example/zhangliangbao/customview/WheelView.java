/*
 * Vertical ScrollView whose single LinearLayout child holds one TextView per item, padded by
 * offset blank rows above and below. rebuild makes the rows and takes itemHeight from the first
 * one, and onMeasure then fixes the height to offset * 2 + 1 rows. Because the blanks pad the top,
 * scroll y divided by itemHeight is directly the items index of the middle row. Releasing a touch
 * starts scrollChecker, which polls until the scroll stops and then snaps and reports.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * Vertical wheel of text rows. offset blank rows pad the top and bottom, so offset * 2 + 1 rows
 * show and the middle one is the selection. A scroll that comes to rest snaps to the nearest row;
 * a new selection (by scrolling or setSeletion) is reported to the listener with its index in the
 * items list.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private static final int COLOR_SELECTED = Color.parseColor("#333333");
	private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

	private LinearLayout views;
	private final List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int itemHeight = 0;
	private int selectedIndex = 0;
	private OnWheelViewListener onWheelViewListener;
	private final Paint linePaint = new Paint();

	private int lastScrollY;
	private final Runnable scrollChecker = new Runnable() {
		@Override
		public void run() {
			int y = getScrollY();
			// Still moving (fling or snap in progress): remember the position and check again in
			// 50 ms.
			if (y != lastScrollY) {
				lastScrollY = y;
				postDelayed(this, 50);
				return;
			}
			if (itemHeight == 0 || items.isEmpty()) {
				return;
			}
			// Example: itemHeight 60 and y 130 give 2.17, rounded to 2, so the wheel snaps to y
			// 120.
			int index = Math.round(y / (float) itemHeight);
			// Clamped so an overscroll past either end still selects the first or last item.
			index = Math.max(0, Math.min(items.size() - 1, index));
			smoothScrollTo(0, index * itemHeight);
			// Only a changed index is reported, so landing back on the same row stays silent.
			if (index != selectedIndex) {
				selectedIndex = index;
				refreshColors(index);
				notifySelected();
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		setWillNotDraw(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
		linePaint.setColor(Color.parseColor("#DDDDDD"));
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
	}

	/** 设置上下空白行数 */
	public void setOffset(int offset) {
		this.offset = offset;
		rebuild();
	}

	public void setItems(List<String> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		// A selection beyond the new list's end falls back to the first item; one still in range
		// is kept without notifying the listener.
		if (selectedIndex >= items.size()) {
			selectedIndex = 0;
		}
		rebuild();
	}

	/** 设置选中项,并通知监听 */
	public void setSeletion(int position) {
		if (items.isEmpty()) {
			return;
		}
		selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
		// The scroll is posted so it runs after the pending layout; ScrollView limits scrollTo by
		// its content height, which is not yet laid out.
		final int y = selectedIndex * itemHeight;
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, y);
			}
		});
		refreshColors(selectedIndex);
		// Notifies even when position equals the current selection.
		notifySelected();
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	private void rebuild() {
		views.removeAllViews();
		// With offset 1 and items A and B this builds the rows blank, A, B, blank; refreshColors
		// then colours child index selectedIndex + offset.
		for (int i = 0; i < offset; i++) {
			views.addView(createRow(""));
		}
		for (String item : items) {
			views.addView(createRow(item));
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createRow(""));
		}
		if (views.getChildCount() > 0) {
			View first = views.getChildAt(0);
			// Rows share text size and padding, so measuring one unconstrained row gives the
			// height used for every row.
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = first.getMeasuredHeight();
		}
		refreshColors(selectedIndex);
		final int y = selectedIndex * itemHeight;
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, y);
			}
		});
		requestLayout();
	}

	private TextView createRow(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		return tv;
	}

	/** The row at items index gets the dark colour, the rest light. */
	private void refreshColors(int index) {
		for (int i = 0; i < views.getChildCount(); i++) {
			((TextView) views.getChildAt(i)).setTextColor(i == index + offset ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	private void notifySelected() {
		// With an empty items list selectedIndex is 0 but no item exists, so nothing is reported.
		if (onWheelViewListener != null && selectedIndex < items.size()) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemHeight > 0) {
			// Example: itemHeight 60 and offset 1 make the view exactly 180 px tall, three rows.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (itemHeight > 0) {
			// Recolours live while scrolling, using the nearest row before any snap.
			refreshColors(Math.round(t / (float) itemHeight));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			lastScrollY = getScrollY();
			// Dropping a pending check first keeps a single polling chain per release.
			removeCallbacks(scrollChecker);
			postDelayed(scrollChecker, 50);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void fling(int velocityY) {
		// Slower fling, so a flick moves a few rows rather than the whole list.
		super.fling(velocityY / 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemHeight > 0) {
			// Lines above and below the middle row; the canvas is already scrolled.
			float top = getScrollY() + itemHeight * offset;
			float bottom = top + itemHeight;
			canvas.drawLine(0, top, getWidth(), top, linePaint);
			canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
		}
	}
}
