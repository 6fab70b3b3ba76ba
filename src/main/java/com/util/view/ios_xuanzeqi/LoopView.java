/*
 * Draws a window of rows around the selected index, shifted by a pixel offset that moveBy folds
 * into whole-row steps. Touches feed moveBy directly; on release, settle animates the rest of the
 * way to a whole row, still through moveBy, then zeroes the offset and tells the LoopListener.
 * selectedIndex and offset together are the wheel's position, and setCurrentItem and a new touch
 * each stop the running animation first.
 */
package com.util.view.ios_xuanzeqi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style wheel of strings. The selected row sits in the middle between two lines; dragging or
 * flinging moves it and the wheel settles on a whole row. It loops around its ends unless
 * setNotLoop() is called. The LoopListener hears the index after every settle and every
 * setCurrentItem.
 */
public class LoopView extends View {

    /**
     * Seven rows fit the measured height, with the middle one as the selection.
     */
    private static final int VISIBLE_ROWS = 7;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 2.4 times the text size: 16 sp at density 3 is 48 px, giving 115.2 px rows.
     */
    private final float itemHeight;

    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    // As set; it may lie past the end of a shorter list, see shownIndex().
    private int selectedIndex;
    // Drag distance from the selected row, in px; positive moves toward later rows.
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    /**
     * The running settle animation, or null.
     */
    private ValueAnimator animator;
    private LoopListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        itemHeight = textSize * 2.4f;
    }

    public void setArrayList(List<String> list) {
        // The list is kept as passed, not copied; null becomes an empty list.
        items = list == null ? new ArrayList<String>() : list;
        invalidate();
    }

    public void setNotLoop() {
        // No call turns looping back on.
        loop = false;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    /**
     * position is a 0-based index into the list. An index past the end shows (and reads as) the
     * last row, but is kept, so a longer list set later shows it again.
     */
    public void setCurrentItem(int position) {
        // A running settle is cancelled so its end does not report a different row.
        stopAnimation();
        // Negative positions become 0.
        selectedIndex = Math.max(0, position);
        offset = 0;
        invalidate();
        if (listener != null) {
            // The listener hears the index even when it did not change.
            listener.onItemSelect(selectedIndex);
        }
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    public String getCurrentItemValue() {
        // With an empty list shownIndex is -1 and this throws, so the list must have a row.
        return items.get(shownIndex());
    }

    private int shownIndex() {
        // selectedIndex 40 on 31 items shows row 30.
        return Math.min(selectedIndex, items.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits seven rows plus padding; width takes what the parent offers.
        int height = (int) (itemHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // The two lines bound the centre row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int shown = shownIndex();
        // half is 4, so nine rows are drawn, one past each edge of the seven visible, so rows
        // sliding in are already painted.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = shown + i;
            if (loop) {
                // The double modulo keeps negatives in range: index -2 with 7 items becomes 5.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // A positive offset shifts every row up, bringing later rows toward the centre.
            float rowCenter = centerY + i * itemHeight - offset;
            boolean inCenter = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            Paint paint = inCenter ? centerPaint : outerPaint;
            // Moves the baseline so the middle of the text sits on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(index), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                // Commits any clamped index before dragging, so moveBy steps from the row on show.
                selectedIndex = shownIndex();
                lastY = event.getY();
                // Keeps the parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, toward later rows.
                moveBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // velocity is in px per second and negative for an upward fling: -2000 px/s
                // becomes 300 px more toward later rows.
                settle(-velocity * 0.15f);
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by dy px, stepping the selected row whenever the drag passes half a row.
     * Without looping the wheel stops at its first and last rows.
     */
    private void moveBy(float dy) {
        int size = items.size();
        offset += dy;
        // Each step moves one row and keeps offset within half a row: with 100 px rows, offset 40
        // plus 130 steps twice and leaves -30.
        while (offset > itemHeight / 2f) {
            if (!loop && selectedIndex >= size - 1) {
                // At the last row without looping, the overshoot stays at half a row at most.
                offset = Math.min(offset, itemHeight / 2f);
                break;
            }
            selectedIndex = (selectedIndex + 1) % size;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f) {
            if (!loop && selectedIndex <= 0) {
                offset = Math.max(offset, -itemHeight / 2f);
                break;
            }
            selectedIndex = (selectedIndex - 1 + size) % size;
            offset += itemHeight;
        }
        invalidate();
    }

    /**
     * Runs on by the fling distance, rounds to a whole row and reports the row reached.
     */
    private void settle(float flingDistance) {
        // With 100 px rows, offset 30 and a 300 px fling give round(3.3) = 3 rows.
        int steps = Math.round((offset + flingDistance) / itemHeight);
        if (!loop) {
            // Without looping, the target cannot pass the first or last row.
            steps = Math.max(-selectedIndex, Math.min(items.size() - 1 - selectedIndex, steps));
        }
        // Remaining travel to land exactly on the target: 3 * 100 - 30 = 270 px.
        final float distance = steps * itemHeight - offset;
        animator = ValueAnimator.ofFloat(0f, distance);
        // 150 ms plus 60 ms per row travelled, capped at 800 ms: 2.7 rows take 312 ms.
        animator.setDuration((long) Math.min(800, 150 + Math.abs(distance) / itemHeight * 60));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The value already applied, so each update moves only by the new part.
            float done = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                moveBy(value - done);
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also ends the animation; this flag keeps a cancelled settle from
                // resetting the offset or reporting a row.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Clears float drift so the selected row sits exactly centred.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelect(selectedIndex);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
