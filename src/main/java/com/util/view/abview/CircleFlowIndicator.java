/*
 * Takes horizontal scroll positions from its ViewFlow and redraws. The active dot's place is the
 * scroll measured in page widths, so it slides between the hollow dots instead of jumping on a
 * switch. Dots are spaced four radii apart and centred across the view's width, and the measured
 * width fits all of them.
 */
package com.util.view.abview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewFlow: one hollow dot per view and a filled dot that slides with the
 * scrolling.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;
    private int currentScroll;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp radius converted to pixels.
        radius = 4 * getResources().getDisplayMetrics().density;
        inactivePaint.setStyle(Paint.Style.STROKE);
        inactivePaint.setColor(0xffffffff);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(0xffffffff);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        // Only the horizontal position is kept; onDraw turns it into a dot position.
        currentScroll = h;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        // Each dot gets a slot of two diameters: 3 views with an 8 px radius give 96 px plus
        // padding.
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        // One diameter plus 1 px above and below, matching the y that onDraw uses.
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        if (count == 0) {
            return;
        }
        float step = radius * 4;
        // Centre of the first slot: with a 100 px width, 3 dots and a 32 px step, left is (100 -
        // 96) / 2 + 16 = 18.
        float left = (getWidth() - count * step) / 2f + step / 2f;
        float y = getPaddingTop() + radius + 1;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, inactivePaint);
        }
        // Scroll in ViewFlow widths: 1.5 halfway between the second and third views puts the
        // filled dot midway between their dots.
        float page = viewFlow.getWidth() == 0 ? 0 : (float) currentScroll / viewFlow.getWidth();
        canvas.drawCircle(left + page * step, y, radius, activePaint);
    }
}
