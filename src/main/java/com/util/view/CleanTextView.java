/*
 * Draws a fixed-size round clear button: a filled circle in the cleantext color with a white X on
 * top. All coordinates are fixed pixel values, so the drawing fills a 44 by 44 pixel area from the
 * top-left corner whatever the view's size.
 */
package com.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.zhangliangbao.R;

public class CleanTextView extends View {

    Paint paint;

    public CleanTextView(Context context) {
        super(context);
        init();
    }

    public CleanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The 4 px stroke width sets how thick the two X lines are.
     */
    private void init() {
        paint = new Paint();
        paint.setTextSize(30);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is read from resources on every draw, because the white set below would
        // otherwise stay on the shared paint.
        paint.setColor(getContext().getResources().getColor(R.color.cleantext));
        // Center (22,22) and radius 22 make a circle that just fits the 44 px square.
        canvas.drawCircle(22,22,22,paint);
        paint.setColor(0xffffffff);
       // The two diagonals run from 10 to 34 on each axis, so the X sits 12 px inside the circle's
       // edge and crosses at its center.
       canvas.drawLine(10,10,34,34,paint);
        canvas.drawLine(10,34,34,10,paint);
    }
}
