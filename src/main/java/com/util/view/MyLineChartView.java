/*
 * Plots a list of coordinate pairs, given as strings holding fractions, as diamond markers on a
 * percentage grid, with the selected point filled and the rest outlined. setData turns the data
 * range into an integer percent origin and step for each axis, and onMeasure fixes width and
 * heigth. onDraw first draws four grid lines and the axis labels, which also sets marginX and
 * marginY, and then places the points using those margins. setData does not redraw by itself,
 * while setCurrentIndex does.
 */
package com.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.PointCoordinate;
import com.example.zhangliangbao.global.Utils;
import com.util.MLog;

import java.util.List;

public class MyLineChartView extends View {
    private Paint paint1, paint_text, paint_point;
    private int width;
    private int heigth;

    /**
     * Scratch fields, overwritten for every point in setPiont.
     */
    private int Point_x = 0;
    private int Point_y = 0;

    private Context mcontext;
    private List<PointCoordinate> data;

    private int currentIndex = 0;

    /**
     * Pixel spacing of the grid. It is set in drawBackgrondLineAndCoordinate and needed by
     * setPiont, so within each onDraw the points must be drawn after the grid.
     */
    private int marginX;
    private int marginY;


    /**
     * Percent step per grid interval on each axis; setPiont divides by both.
     */
    private int kedu_x = 0;
    private int kedu_y = 0;

    private int kedu_x_max = 0;
    private int kedu_x_min = 0;

    private int kedu_y_max = 0;
    private int kedu_y_min = 0;

    public MyLineChartView(Context context) {
        super(context);
        init(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setData(List<PointCoordinate> data, int currentIndex, float min_x, float min_y, float max_x, float max_y) {
        this.data = data;
        this.currentIndex = currentIndex;
        //看最多多少刻度，均分5分
        kedu_x = Math.max(1, (int) (((max_x - min_x) / 5) * 100));
        // A y range under 0.03 would truncate kedu_y to 0, and point placement divides by it.
        kedu_y = Math.max(1, (int) (((max_y - min_y) / 3) * 100));
        // When every x value is positive, the x axis starts at 0 and the step is widened by 1, so
        // max_x 0.5 gives 10 + 1 = 11 and labels 0% to 55%. Otherwise the origin sits one percent
        // below min_x, so min_x -0.5 gives -51.
        if (min_x > 0) {
            kedu_x_min = 0;
            kedu_x = (int) ((max_x / 5) * 100 + 1);
        } else {
            kedu_x_min = (int) (min_x * 100 - 1);
        }
        // Top of the y axis in percent, three above max_y: max_y 0.5 gives 53.
        kedu_y_max = (int) (max_y * 100 + 3);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    public void init(Context context) {
        mcontext = context;
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.RED);

        paint_point = new Paint();
        paint_point.setAntiAlias(true);


        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(getResources().getColor(R.color.text2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);

        if (specModeW == MeasureSpec.EXACTLY) {
            width = specSizeW;
        } else {
            // AT_MOST and UNSPECIFIED both take the full screen width, capped by the parent's
            // AT_MOST limit, and 200dp height.
            width = Utils.getScreenWidth(mcontext);
            if (specModeW == MeasureSpec.AT_MOST) {
                width = Math.min(width, specSizeW);
            }
        }


        if (specModeH == MeasureSpec.EXACTLY) {
            heigth = specSizeH;
        } else {
            // Any height that is not exact, including AT_MOST, becomes 200dp converted to pixels.
            heigth = Utils.dip2px(mcontext, 200);
        }

        setMeasuredDimension(width, heigth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgrondLineAndCoordinate(canvas);
        setPiont(data, currentIndex, canvas);

    }

    public void drawBackgrondLineAndCoordinate(Canvas canvas) {
        paint1.setStrokeWidth(3);
        paint_text.setColor(getResources().getColor(R.color.text2));
        paint_text.setTextSize(30);

        //绘制纵坐标x轴显示文字
        marginY = heigth / 5;
        // Grid line i sits at marginY * (i + 1) and is labelled kedu_y_max - kedu_y * (i + 1),
        // with the label's baseline 0.9 marginY into the band above it. With heigth 500,
        // kedu_y_max 53 and kedu_y 10, the lines fall at 100 to 400 px and read 43%, 33%, 23% and
        // 13%.
        for (int i = 0; i < 4; i++) {
            paint1.setStrokeWidth(2);//x横坐标格子的宽度
            paint1.setColor(getResources().getColor(R.color.gray1));//x坐标的颜色设置
            canvas.drawLine(0, marginY + marginY * i, width, marginY + marginY * i, paint1);//绘制x初始坐标线
            canvas.drawText((kedu_y_max - kedu_y - kedu_y * i) + "%", 0, (float) ((marginY * i) + (marginY * 0.9)), paint_text);//绘制x坐标刻度文字
        }

        //绘制横坐标y轴显示文字
        marginX = width / 6;
        // Six x labels, each left-aligned at marginX * i with value kedu_x_min + kedu_x * i, on a
        // baseline 4.5 bands down inside the bottom band.
        for (int i = 0; i < 6; i++) {
            canvas.drawText((kedu_x_min + kedu_x * i) + "%", (marginX * i), (float) ((marginY) * 4.5), paint_text);//绘制y坐标刻度文字

        }
    }

    public void setPiont(List<PointCoordinate> data, int currentIndex, Canvas canvas) {
        //绘制各数据点
        if (data != null && data.size() > 0) {
            // Coordinates are parsed from strings on every draw, and a non-numeric value throws
            // NumberFormatException.
            for (int i = 0; i < data.size(); i++) {
                // These invert the label formulas: x * 100 measured from kedu_x_min in steps of
                // kedu_x, times marginX, and y counted down from kedu_y_max in steps of kedu_y.
                // With the scales above, y 0.33 maps to (53 - 33) / 10 * 100 = 200 px, the 33%
                // line. The int cast truncates any fractional result.
                Point_x = (int) (((Float.parseFloat(data.get(i).getPoint_x()) * 100 - kedu_x_min) / kedu_x) * marginX);
                Point_y = (int) (((kedu_y_max - Float.parseFloat(data.get(i).getPoint_y()) * 100) / kedu_y) * marginY);
                MLog.e("=========>", Point_x + "   " + Point_y + "   " + kedu_y + "   " + marginY + " " + kedu_y_max + "  " + Float.parseFloat(data.get(i).getPoint_y()) * 100);
                // Only the point at currentIndex is filled; an index outside the list leaves every
                // point outlined.
                if (currentIndex == i) {
                    drawLingxing(canvas, Point_x, Point_y, false);
                } else {
                    drawLingxing(canvas, Point_x, Point_y, true);
                }
            }
        }
    }

    /**
     * Draws a diamond whose corners lie 13 px left of, above, right of and below the given centre;
     * isSet true draws only the outline, false fills it. Color and style are set on each call
     * because paint_point is shared by all points.
     */
    public void drawLingxing(Canvas canvas, int Point_x, int Point_y, boolean isSet) {
        paint_point.setColor(getResources().getColor(R.color.text3));
        if (isSet) {
            paint_point.setStyle(Paint.Style.STROKE);
        } else {
            paint_point.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint_point.setStrokeWidth(3);
        int radius = 13;//半径
        //绘制菱形  仅需位置信息
        Path path = new Path();

        int rentX = Point_x;
        int rentY = Point_y;
        int topX = Point_x;
        int topY = Point_y - radius;
        // The path visits the left, top, right and bottom corners and returns to the left corner,
        // closing the shape.
        path.moveTo(rentX - radius, rentY);
        path.lineTo(topX, topY);
        path.lineTo(topX + radius, topY + radius);
        path.lineTo(topX, topY + radius * 2);
        path.lineTo(rentX - radius, rentY);

        //最后 将画笔和Path交给Canvas绘制
        canvas.drawPath(path, paint_point);

    }
}
