/*
 * Lays out a RecyclerView as a carousel driven by one pixel offset. Scrolling clamps and moves
 * mScrollOffset, and fill rebuilds the visible window from it each time: it scraps all views,
 * re-adds the positions around the centre and recycles whatever is left in scrap. The item size is
 * measured once from item 0 and is reset with the offset when the adapter changes.
 * scrollToPosition only stores a pending position, which the next onLayoutChildren turns into an
 * offset. After each fill the centre position is compared with the last reported one, and any
 * change is posted to the listeners.
 */
package com.util.manager;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Carousel layout: items sit one item-size apart along the axis (orientation 0 = horizontal,
 * 1 = vertical) around the centre of the RecyclerView, at most maxVisibleItems of them, the
 * nearest to the centre drawn on top. After each layout the PostLayoutListener may scale and shift
 * every item by its distance from the centre (in items, negative before the centre). A change of
 * the centred item is reported to the OnCenterItemSelectionListeners on the main thread.
 */
public class MyCarouselLayoutManager extends RecyclerView.LayoutManager {

    public interface PostLayoutListener {
        MyItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /**
     * 0 is horizontal and 1 is vertical; any other value makes neither direction scrollable.
     */
    private final int mOrientation;
    /**
     * fill lays out half of this, rounded down and at least 1, on each side of the centre. With 5,
     * a centre exactly on item 3 lays out 1..5, and a centre between items 3 and 4 lays out 1..6.
     */
    private int mMaxVisibleItems = 5;
    private PostLayoutListener mPostLayoutListener;
    private final List<OnCenterItemSelectionListener> mSelectionListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so selection callbacks run after the current layout or scroll pass
     * has finished.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Size of one item along the axis, taken from the first item; 0 until measured. */
    private int mItemSize;
    /** Scroll position in px: the item at mScrollOffset / mItemSize is in the centre. */
    private int mScrollOffset;
    /**
     * Set by scrollToPosition and used up by the next onLayoutChildren once the item size is
     * known.
     */
    private int mPendingPosition = RecyclerView.NO_POSITION;
    /**
     * Last centre position reported to listeners; NO_POSITION makes the next fill report again.
     */
    private int mCenterItemPosition = RecyclerView.NO_POSITION;

    public MyCarouselLayoutManager(final int orientation) {
        mOrientation = orientation;
    }

    public void setMaxVisibleItems(final int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void setPostLayoutListener(final PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(final OnCenterItemSelectionListener listener) {
        mSelectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // With no children nothing has been measured yet, so touch scrolling stays off until the
        // first layout.
        return mOrientation == 0 && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == 1 && getChildCount() > 0;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Clearing mItemSize makes the next layout measure the new adapter's first item again.
        removeAllViews();
        mItemSize = 0;
        mScrollOffset = 0;
        mCenterItemPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void scrollToPosition(final int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The delta is relative to the offset at the time of the call and is negative towards the
        // start.
        int delta = getOffsetForPosition(position);
        if (mOrientation == 0) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items there is nothing to measure; views are recycled and the offset is left as
        // it is.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (mItemSize == 0) {
            // Item 0 is measured once as a sample and recycled at once; all items are then spaced
            // by this size.
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            mItemSize = mOrientation == 0 ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
            // A zero-size first item leaves nothing laid out, and the measure is tried again on
            // the next layout pass.
            if (mItemSize == 0) {
                return;
            }
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            // E.g. position 3 with 200 px items gives offset 600, which the next line clamps to
            // the last item.
            mScrollOffset = mPendingPosition * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Clamping keeps the centre between item 0 and the last item, also after the item count
        // shrinks.
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == 0 ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == 1 ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || mItemSize == 0 || delta == 0) {
            return 0;
        }
        // E.g. offset 700, delta 500 and 5 items of 200 px: the max offset is 800, so 100 px are
        // consumed. Returning less than asked tells RecyclerView the edge is reached.
        int newOffset = Math.max(0, Math.min(mScrollOffset + delta, maxOffset(state.getItemCount())));
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    private int maxOffset(int itemCount) {
        // Offset that centres the last item; 0 for zero or one item.
        return Math.max(0, (itemCount - 1) * mItemSize);
    }

    /** Position of the item now in the centre. */
    int getCenterItemPosition() {
        // Rounds to the nearest item: offset 500 with 200 px items gives 2.5, which rounds to 3.
        return mItemSize == 0 ? 0 : Math.round(mScrollOffset / (float) mItemSize);
    }

    /** Scroll distance (px) that brings the item at position to the centre. */
    int getOffsetForPosition(int position) {
        // Positive moves towards higher positions; e.g. position 1 at offset 500 with 200 px items
        // gives -300.
        return position * mItemSize - mScrollOffset;
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        // Each fill starts from scrap: views still needed come back through getViewForPosition,
        // and the rest are recycled below.
        detachAndScrapAttachedViews(recycler);
        // Centre in fractional item units, e.g. 500 / 200 = 2.5. Both callers return before this
        // point when mItemSize is 0.
        final float center = mScrollOffset / (float) mItemSize;
        int half = Math.max(1, mMaxVisibleItems / 2);
        // With centre 2.5 and half 2 this gives positions 0 to 5, clamped to the item count.
        int first = Math.max(0, (int) Math.floor(center) - half);
        int last = Math.min(itemCount - 1, (int) Math.ceil(center) + half);
        List<Integer> positions = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            positions.add(i);
        }
        // Farthest first, so the items nearest the centre are drawn over their neighbours.
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b - center), Math.abs(a - center));
            }
        });
        // Middle of the padded area; each item's own centre is placed here, shifted by diff item
        // sizes along the axis.
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int position : positions) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Negative before the centre; with centre 2.5, position 1 gets -1.5 and sits 1.5 item
            // sizes before the middle.
            float diff = position - center;
            int cx = centerX;
            int cy = centerY;
            if (mOrientation == 0) {
                cx += Math.round(diff * mItemSize);
            } else {
                cy += Math.round(diff * mItemSize);
            }
            layoutDecorated(view, cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
            // Scale and translation fall back to neutral when there is no listener or it returns
            // null, because recycled views keep the values from their earlier use.
            MyItemTransformation t = mPostLayoutListener == null ? null
                    : mPostLayoutListener.transformChild(view, diff, mOrientation);
            view.setScaleX(t == null ? 1f : t.mScaleX);
            view.setScaleY(t == null ? 1f : t.mScaleY);
            view.setTranslationX(t == null ? 0f : t.mTranslationX);
            view.setTranslationY(t == null ? 0f : t.mTranslationY);
        }
        // Copied because recycleView removes the holder from the scrap list being iterated.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        // Runs after every layout and scroll step; only an actual change of position is reported.
        updateCenterItem();
    }

    private void updateCenterItem() {
        final int center = getCenterItemPosition();
        if (center == mCenterItemPosition) {
            return;
        }
        mCenterItemPosition = center;
        // Posted: listeners may change the adapter, which is not allowed during layout or scroll.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Copied, so a listener may add listeners while it is being told.
                for (OnCenterItemSelectionListener listener : new ArrayList<>(mSelectionListeners)) {
                    listener.onCenterItemChanged(center);
                }
            }
        });
    }
}
