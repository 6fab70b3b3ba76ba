/*
 * Draws the current title itself with a Paint, ellipsized to the padded width and centred
 * vertically. A self-reposting Runnable waits SHOW_TIME, then animates rollOffset from 0 to 1 over
 * ROLL_TIME. This moves the current title up out of the view and the next one in from below; at
 * the end the index advances, wrapping round. setList and attaching start the loop, detaching
 * stops it, and it ends itself when there are fewer than two titles. A click hands the contents
 * entry at the same index to the listener.
 */
package com.util.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice ticker: shows one title at a time and rolls the next one up every few seconds. A tap
 * reports the content that belongs to the title on show.
 */
public class TextViewAd extends View {

    private static final long SHOW_TIME = 3000;
    private static final long ROLL_TIME = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> titles = new ArrayList<>();
    private List<String> contents = new ArrayList<>();
    private int index;
    private float rollOffset; // 0..1 while the next title moves in
    private onClickLitener listener;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop; setList or attaching again starts it
            // anew.
            if (titles.size() < 2) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ROLL_TIME);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rollOffset = (Float) animation.getAnimatedValue();
                    // On the last frame the index moves on and the offset drops to 0 together, so
                    // the next title is drawn at the rest position without a jump.
                    if (rollOffset >= 1f) {
                        rollOffset = 0f;
                        // Modulo wraps after the last title: with 3 titles, index 2 goes to 0.
                        index = (index + 1) % titles.size();
                    }
                    invalidate();
                }
            });
            animator.start();
            // Reposted from inside the task, so the next roll starts SHOW_TIME after this one
            // ends, i.e. every 3.5 s.
            postDelayed(this, SHOW_TIME + ROLL_TIME);
        }
    };

    public TextViewAd(Context context) {
        this(context, null);
    }

    public TextViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index check keeps a shorter contents list from throwing; a tap on a title
                // without content does nothing.
                if (listener != null && index < contents.size()) {
                    listener.onClick(contents.get(index));
                }
            }
        });
    }

    /**
     * titles[i] is shown, contents[i] is handed to the click listener.
     */
    public void setList(List<String> titles, List<String> contents) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.contents = contents == null ? new ArrayList<String>() : contents;
        index = 0;
        rollOffset = 0f;
        // Removing first keeps a single roll loop running and restarts the wait on the first
        // title.
        removeCallbacks(rollTask);
        postDelayed(rollTask, SHOW_TIME);
        invalidate();
    }

    public void setFrontColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnClickLitener(onClickLitener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // One text line from font top to bottom plus padding; resolveSize lets an exact or smaller
        // parent size win.
        int wanted = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.isEmpty()) {
            return;
        }
        int h = getHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so subtracting (ascent + descent) / 2 centres the text vertically.
        // Rolling then lifts it by rollOffset * h, e.g. by h / 2 halfway through.
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f - rollOffset * h;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        drawTitle(canvas, titles.get(index), baseline, width);
        if (rollOffset > 0f) {
            // The next title is drawn one view height lower and moves in as the current one moves
            // out.
            drawTitle(canvas, titles.get((index + 1) % titles.size()), baseline + h, width);
        }
    }

    private void drawTitle(Canvas canvas, String title, float baseline, float width) {
        // Ellipsized to the padded width, so a long title ends in an ellipsis instead of running
        // past the edge.
        CharSequence text = TextUtils.ellipsize(title == null ? "" : title, new android.text.TextPaint(paint), width, TextUtils.TruncateAt.END);
        canvas.drawText(text.toString(), getPaddingLeft(), baseline, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first, so attaching again does not start a second loop.
        removeCallbacks(rollTask);
        postDelayed(rollTask, SHOW_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posted rolls, so a detached view schedules no more rolls.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    public interface onClickLitener {
        void onClick(String mUrl);
    }
}
