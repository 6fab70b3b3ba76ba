/*
 * A radio button that draws its own label, without the default button graphic, and always adds a
 * red dot to the right of the text. onDraw centers the text horizontally and vertically using font
 * metrics, colors it blue when checked and black otherwise, then draws a red circle of radius 10
 * that starts 20 px past the text's right edge, near the top of the glyphs.
 */
package com.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.util.MLog;

public class CustomRadioButton extends RadioButton  {

    Paint paint = new Paint();

    /**
     * Radius of the red dot, in pixels.
     */
    private int redius = 10;  //红点半径
    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    public CustomRadioButton(Context context) {
        super(context);
        init(context,null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }




    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {


        // The paint's text size is copied from the button once, here, so measureText and drawText
        // use that size.
        paint = new Paint();

        paint.setColor(0xff0000ff);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getTextSize());
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so only what this method paints appears.
        int x_center = getWidth()/2;//声明一个变量,中心x坐标
        int y_center = getHeight()/2;//声明一个变量,中心y坐标
        int paint_x = getWidth()/2;
        int paint_y = getHeight()/2;

        /***************按选中状态设置文字颜色***************/
        if (isChecked()){
            paint.setColor(0xff0000ff);
        }else {
            paint.setColor(0xff000000);
        }

        Rect rect = new Rect();
        // rect gets the tight glyph bounds, whose height places the red dot below.
        paint.getTextBounds(getText().toString(),0,getText().toString().length(),rect);
        MLog.e("自定义--onDraw--字符串高度："+rect.height()/2+",textSize:"+getTextSize()+",height:"+getHeight()+",Density:"+getResources().getDisplayMetrics().density);

        /**********文字居中************/
        float textWidth = paint.measureText(getText().toString());
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // 文字基线的y坐标
        paint_x = (this.getHeight()-fontMetricsInt.bottom+fontMetricsInt.top)/2-fontMetricsInt.top;
        canvas.drawText(getText().toString(),getWidth()/2-textWidth/2,paint_x,paint);

        /*******画顶部红点*******/
        paint.setColor(0xffff0000);
        // x is the right edge of the text plus 20 px, and y is the center raised by half the glyph
        // height, which puts the dot level with the top of the text.
        canvas.drawCircle(x_center+textWidth/2+20,y_center-rect.height()/2,redius,paint);

    }

}
