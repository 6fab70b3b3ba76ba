/*
 * Pages horizontally through an Adapter's views by keeping a window of built children side by side
 * and scrolling this view across them. onInterceptTouchEvent takes horizontal drags from the
 * children, onTouchEvent follows the finger and picks a screen on release, snapToScreen starts the
 * Scroller, and computeScroll steps the scroll each frame. When a snap ends on another screen,
 * resetViews rebuilds the window around the new adapter position and scrolls to the matching
 * child. currentAdapterIndex and currentBufferIndex must stay in step, because their difference is
 * the adapter position of the first built child, which onScrollChanged uses for the indicator.
 */
package com.util.view.abview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager over an Adapter, one full-width view per screen. Only the current view and
 * mSideBuffer views on each side are built. Swipes snap to the next or previous screen; a
 * FlowIndicator follows the scrolling and the switches.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Fling speed in px per second, since onTouchEvent asks the VelocityTracker for units of 1000
     * ms; a release faster than this moves one screen whatever the drag distance.
     */
    private static final int SNAP_VELOCITY = 1000;

    /**
     * Animates the snap to a screen; computeScroll reads it each frame, and while it runs a new
     * ACTION_DOWN is intercepted at once.
     */
    private final Scroller scroller;
    /**
     * Horizontal travel in px a touch must pass before the pager takes it from its children.
     */
    private final int touchSlop;
    private Adapter adapter;
    /**
     * Read only by resetViews, so a new value takes effect at the next rebuild; with 2, up to five
     * children are built.
     */
    private int mSideBuffer = 2;
    /**
     * Adapter position on screen, clamped to [0, count-1] by resetViews.
     */
    private int currentAdapterIndex;
    /**
     * Index of that view among the built children: with position 5 and mSideBuffer 2 the window
     * starts at 3, so this is 2; at position 0 it is 0.
     */
    private int currentBufferIndex;
    /**
     * Child index a snap is heading for, or -1 when no snap is pending; computeScroll consumes it
     * once the Scroller finishes.
     */
    private int nextScreen = -1;
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private FlowIndicator indicator;
    /**
     * Built children in adapter order, matching the child view order, so currentBufferIndex
     * indexes both.
     */
    private final List<View> loadedViews = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the current position; if the data shrank, resetViews clamps it to the new last
            // item.
            resetViews(currentAdapterIndex);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Number of views kept built on each side of the current one.
     */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.setViewFlow(this);
    }

    /**
     * Adapter count, for the indicator.
     */
    public int getViewsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is released before the new one is taken, so it no longer triggers
        // rebuilds of this pager.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts at position 0; a null adapter leaves no children.
        resetViews(0);
    }

    @Override
    public View getSelectedView() {
        // null while the buffer is empty, as with no adapter or no items.
        return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        resetViews(position);
    }

    /** Rebuilds the buffered views around position and shows it. */
    private void resetViews(int position) {
        // Stops any running snap so computeScroll does not keep scrolling over the children being
        // replaced.
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        loadedViews.clear();
        int count = getViewsCount();
        // An empty or missing adapter leaves no children and the indicator is not told.
        if (count == 0) {
            requestLayout();
            return;
        }
        currentAdapterIndex = Math.max(0, Math.min(position, count - 1));
        // The window holds at most mSideBuffer items on each side, cut at the adapter ends; count
        // 10, position 9 and buffer 2 give items 7 to 9.
        int first = Math.max(0, currentAdapterIndex - mSideBuffer);
        int last = Math.min(count - 1, currentAdapterIndex + mSideBuffer);
        for (int i = first; i <= last; i++) {
            // No view is passed for reuse, so each rebuild gets fresh views from the adapter.
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Adds without a layout request per child; the single requestLayout below covers all
            // of them.
            addViewInLayout(child, -1, lp, true);
            loadedViews.add(child);
        }
        currentBufferIndex = currentAdapterIndex - first;
        requestLayout();
        // Before the first layout getWidth() is 0, so this scrolls to 0; onLayout repeats the
        // scroll once the size is known.
        scrollTo(currentBufferIndex * getWidth(), 0);
        if (indicator != null) {
            indicator.onSwitched(getSelectedView(), currentAdapterIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified parent height lets each child choose its own; otherwise a child may be at
        // most the parent's height.
        int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child gets exactly this pager's width, so one child fills one screen.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    childHeight == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Height is the tallest child resolved against the spec: children of 300 and 500 px under
        // AT_MOST 800 give 500.
        setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit edge to edge, so screen i starts at scrollX i times the width.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // After a size change the current child is scrolled back into view, unless a snap is
        // running and owns the scroll position.
        if (changed && scroller.isFinished()) {
            scrollTo(currentBufferIndex * (r - l), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                // A finger landing during a snap is taken at once, so it can catch the moving
                // page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts; vertical moves stay with the children.
                if (Math.abs(ev.getX() - lastX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            // With no children the gesture is not consumed.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and scrolls toward later children.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                // Dragging stops at the first and last built child; it cannot leave the window.
                int max = (getChildCount() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Positive velocity means the finger moved right, toward earlier screens.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int width = getWidth();
                // Nearest screen by position: width 1000 and scrollX 2600 give (2600 + 500) / 1000
                // = 3.
                int target = (getScrollX() + width / 2) / width;
                // A fast enough fling overrides that with the built neighbour of the screen the
                // drag began on.
                if (velocity > SNAP_VELOCITY && currentBufferIndex > 0) {
                    target = currentBufferIndex - 1;
                } else if (velocity < -SNAP_VELOCITY && currentBufferIndex < getChildCount() - 1) {
                    target = currentBufferIndex + 1;
                }
                snapToScreen(target);
                break;
        }
        return true;
    }

    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        nextScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        // Duration is 2 ms per px, so a 400 px gap takes 800 ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (nextScreen != -1) {
            // With adapter position 5, buffer index 2 and nextScreen 3, moved is 1 and the window
            // is rebuilt around position 6; a snap back to the same screen gives 0 and no rebuild.
            int moved = nextScreen - currentBufferIndex;
            // Cleared before the rebuild so later frames find no pending snap.
            nextScreen = -1;
            if (moved != 0) {
                // Rebuilds the buffer around the new screen; resetViews tells the indicator.
                resetViews(currentAdapterIndex + moved);
            }
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            // Passes the scroll across all adapter views, not only the buffered ones.
            int base = (currentAdapterIndex - currentBufferIndex) * getWidth();
            // With adapter position 5, buffer index 2 and width 1000, base is 3000, so a scroll of
            // 2000 is reported as 5000, position 5 times the width.
            indicator.onScrolled(base + h, v, base + oldh, oldv);
        }
    }

    /**
     * Told the view and adapter position shown after each switch.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
