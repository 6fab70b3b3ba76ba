package com.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView that lowers its own font size when the text is wider than the space inside its padding.
 */
public class AutoFitTextview extends AppCompatTextView {

    private Paint mTextPaint;
    private float mTextSize;
    public AutoFitTextview(Context context) {
        super(context);
    }

    public AutoFitTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shrinks the font size step by step while the measured text is wider than the view's content width.
     */
    private void refitText(String text, int textViewWidth)
    {
        // Before layout the width is 0, so no fitting is done until the view has a size.
        if (text == null || textViewWidth <= 0)
            return;


        // A copy of the paint is used for measuring, so the view's own paint changes only through
        // setTextSize below.
        mTextPaint = new Paint();
        mTextPaint.set(getPaint());
        int targetWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();

        // One slot per character, because getTextWidths writes a width for each character into
        // this array.
        float[] cWidth = new float[text.length()];
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();

        // The size starts from the current pixel size and drops by 1 px on each pass.
        mTextSize = this.getTextSize();
        // make the text smaller by one pixel and try again until the text fits within that width.
        while (width > targetWidth)
        {
            mTextPaint.setTextSize(--mTextSize); // modify the paint

            mTextPaint.getTextWidths(text, cWidth);
            mTextPaint.getTextBounds(text, 0, text.length(), bounds);
            width = bounds.width();
        }

        // set the message text size and show it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    /**
     * Fitting runs after every draw, so it follows text changes made at any time.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int textViewWidth = this.getWidth();
        refitText(this.getText().toString(), textViewWidth);
    }
}
