/*
 * Draws a two-level chart: an outer ring of coloured arcs from outData and, inside it, a filled
 * pie of wedges from data, each wedge outlined in white. Callers pass both lists to setListData,
 * which asks for a redraw. onMeasure has to run before drawing, because it sets the centre, the
 * ring radius, the ring stroke width and the inner radius that both draw methods read. Each ratio
 * is a percent of the full circle. onDraw zeroes the two running angles so that each pass lays the
 * slices out again from 0 degrees.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.zhangliangbao.global.Constants;
import com.util.MLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义view PieView
 *
 */
public class PieView extends View {

    //外环宽度
    private int outWidth;
    //外环半径
    private int outRadius=130;
    //里面圆的范围
    private int inRadius;
    //圆心x轴坐标
    private int cx;
    //圆心y轴坐标
    private int cy;
    /**
     * Width in pixels of the white outline stroked around each inner wedge.
     */
    private final float StrokeWidth = 3f;

    /**
     * Inner pie slices. Each one needs a non-null ratio and a fofTP that parses as an int.
     */
    private List<PieBeanIn>data=new ArrayList<>();
    /**
     * Outer ring segments, drawn in list order, each needing a non-null ratio.
     */
    private List<PieBeanOut>outData=new ArrayList<>();

    private Paint outPaint;//外圈画笔
    private Paint inPaint;//内圈画笔

    public PieView(Context context) {
        super(context);
    }

    /**
     * Creates the paints that onMeasure and both draw methods use. outPaint strokes arcs, so the
     * ring thickness is its stroke width. inPaint starts as a fill and is switched between fill
     * and stroke for every wedge.
     */
    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outPaint = new Paint();
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setAntiAlias(true);

        inPaint = new Paint();
        inPaint.setStyle(Paint.Style.FILL);
        inPaint.setAntiAlias(true);
    }

    public PieView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps both lists by reference rather than copying them, then requests a redraw. Later
     * changes to the same list objects show up on the next draw.
     */
    public void setListData(List<PieBeanIn>data,List<PieBeanOut>mdata){
        this.data=data;
        this.outData=mdata;
        invalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        // 布局参数不是精确值时
        if (widthmode != MeasureSpec.EXACTLY) {
            // Without an exact size, the view asks for the diameter plus padding. outRadius starts
            // at 130 but is overwritten at the end of every measure, so a later measure asks for
            // the radius computed the time before.
            int desired = 2 * outRadius + getPaddingLeft()
                    + getPaddingRight();
            // 最大值模式
            if (widthmode == MeasureSpec.AT_MOST) {
                widthsize = Math.min(desired, widthsize);
            } else {
                widthsize = desired;
            }
        }
        if (heightmode != MeasureSpec.EXACTLY) {
            int desired = 2 * outRadius + getPaddingTop()
                    + getPaddingBottom();
            if (heightmode == MeasureSpec.AT_MOST) {
                heightsize = Math.min(desired, heightsize);
            } else {
                heightsize = desired;
            }
        }
        // The centre is half the measured size and does not allow for uneven padding.
        cx=widthsize/2;
        cy=heightsize/2;
        setMeasuredDimension(widthsize, heightsize);
        // 半径
        int widthr = ((widthsize - getPaddingLeft() - getPaddingRight()));
        int heightr = ((heightsize - getPaddingTop() - getPaddingBottom()));
        // Example: 300x300 with no padding gives outRadius=150, outWidth=50, inRadius=100, and
        // then outRadius=125. The stroke is centred on 125 and covers 100 to 150, so the ring sits
        // just outside the inner pie.
        outRadius = (int) (Math.min(widthr, heightr) * 1.0f / 2);
        outWidth=(int) (outRadius/3);
        outPaint.setStrokeWidth(outWidth);
        // Integer division truncates before doubling, so an outRadius of 100 gives 33*2=66.
        inRadius=(int) (outRadius/3)*2;
        //减去外环宽度一半
        outRadius=outRadius - outWidth/2;
    }

    float outAngle=0f;
    float intAngle=0f;
    @Override
    protected void onDraw(Canvas canvas) {
        // Both angles build up while drawing. Zeroing them here stops a redraw from starting where
        // the previous one ended.
        if(outAngle!=0){
            outAngle=0f;
        }
        if(intAngle!=0){
            intAngle=0f;
        }
        // The ring is drawn first and the pie afterwards, but their radii do not overlap.
        drawOutCricle(canvas);
        drawInCricle(canvas);
        super.onDraw(canvas);
    }

    /**
     * 绘制外环
     * @param canvas
     */
    private void drawOutCricle(Canvas canvas){
        // Square around the centre line of the ring's stroke.
        RectF ovalOut = new RectF(cx-outRadius, cy-outRadius, cx+outRadius, cy+outRadius);
        for (int i=0;i<outData.size();i++){
            // Zero-ratio entries are skipped, yet the colour index still uses i, so each entry's
            // colour stays tied to its list position. The palette index wraps every 20 entries.
            if(outData.get(i).getRatio().doubleValue()!=0){
            outPaint.setColor(Color.parseColor(Constants.COLOR_COMBINATION_TEN[i%20]));
            // The sweep is ratio*3.6 degrees, so a ratio of 25 gives 90 degrees. Android measures
            // 0 degrees from three o'clock, going clockwise.
            canvas.drawArc(ovalOut,
                    outAngle,
                    outData.get(i).getRatio().multiply(new BigDecimal(3.6)).floatValue(), false, outPaint);
            outAngle+=outData.get(i).getRatio().multiply(new BigDecimal(3.6)).floatValue();}
        }
    }

    /**
     * 绘制内环
     * @param canvas
     */
    private void drawInCricle(Canvas canvas){
        RectF ovalIn = new RectF(cx-inRadius, cy-inRadius, cx+inRadius, cy+inRadius);
        MLog.e("调仓跟调--drawInCricle："+"集合长度："+data.size());
        for (PieBeanIn pieBean:data
             ) {
            MLog.e("调仓跟调--drawInCricle："+"pieBean.getRatio().doubleValue："+pieBean.getRatio().doubleValue()
                    +",--pieBean.ratio:"+pieBean.ratio
                    +",intAngle:"+intAngle);
            if(pieBean.getRatio().doubleValue()!=0){
                // A fofTP above 100701 takes palette entry 0. Otherwise its fourth character picks
                // the entry, so "100301" gives index 3. fofTP must have at least four characters.
                inPaint.setColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[
                        (Integer.parseInt(pieBean.fofTP)>100701)?0:Integer.parseInt(pieBean.fofTP.substring(3,4))]));
                // The style is set again for every wedge because the previous wedge left the
                // shared paint in STROKE mode.
                inPaint.setStyle(Paint.Style.FILL);
                MLog.e("调仓跟调--drawInCricle：--1111"+"intAngle:"+intAngle);
                canvas.drawArc(
                        ovalIn, intAngle,
                        pieBean.ratio.multiply(new BigDecimal(3.6)).floatValue(), true, inPaint);
                // The same wedge is redrawn as a 3px white stroke, which leaves a separator line
                // between neighbouring wedges.
                inPaint.setColor(Color.WHITE);
                inPaint.setStyle(Paint.Style.STROKE);
                inPaint.setStrokeWidth(StrokeWidth);
                canvas.drawArc(
                        ovalIn, intAngle,
                        pieBean.ratio.multiply(new BigDecimal(3.6)).floatValue(), true, inPaint);
                // The start angle moves on only for wedges that were drawn.
                intAngle+=pieBean.ratio.multiply(new BigDecimal(3.6)).floatValue();
                MLog.e("调仓跟调--drawInCricle：--2222"+"intAngle:"+intAngle);
            }
        }
    }

    public static class PieBeanOut{
        //扇形占比
        BigDecimal ratio;

        public BigDecimal getRatio() {
            return ratio;
        }

        public void setRatio(BigDecimal ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * The fields are package-private, and drawInCricle reads ratio directly as well as through the
     * getter.
     */
    public static class PieBeanIn{
        String fofTP;
        //扇形占比
        BigDecimal ratio;

        public String getFofTP() {
            return fofTP;
        }

        public void setFofTP(String fofTP) {
            this.fofTP = fofTP;
        }

        public BigDecimal getRatio() {
            return ratio;
        }

        public void setRatio(BigDecimal ratio) {
            this.ratio = ratio;
        }
    }

}
