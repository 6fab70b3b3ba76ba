/*
 * Draws a static demo line chart at fixed pixel coordinates: a vertical axis with five percentage
 * labels, a horizontal axis with eleven numbered ticks, and a dot at each tick joined to the one
 * before it. The axis ends and tick data are hard-coded fields. Only the right end of the
 * horizontal axis depends on the device, and init takes it once from the screen width. onDraw
 * derives tick spacing from these fields on every pass. A ValueAnimator helper stores an animated
 * fraction and scaled values, then requests redraws.
 */
package com.util.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.util.DisPlayUtil;
import com.util.MLog;

public class MyChartView extends View{
	
	//横坐标线位置
	int horzonXLeft = 200;//起始位置X坐标
	/**
	 * Set in init to the screen width minus the left inset, so a 1080 px screen gives 880.
	 */
	int horzonXRight;//结束位置X坐标
	int horzonYTop = 600;//横坐标Y坐标
	int horzonYBottom = 600;//横坐标结束Y坐标，不变
	Paint mHorzonPaint ;//画笔
	
	//纵坐标线位置
	int verticalXLeft = 200;//起始位置X坐标
	int verticalXRight = 200;//结束位置X坐标
	int verticalYTop = 100;//纵坐标起始Y坐标
	int verticalYBottom = 600;//纵坐标结束Y坐标，不变
	Paint mVerticalPaint ;//画笔
	
	//纵坐标刻度值,不变
	int verticalZongShu = 20;
	String[] mVerticalValue = new String[]{"0","5%","10%","15%","20%"};
	private Paint mVerticalTextPaint;
	
	/**
	 * Eleven ticks are drawn, so mHorzonValue and mHorzonValueY each need horzonZongShu + 1
	 * entries. The Y values are canvas pixels used as they are, not scaled to the vertical axis,
	 * so 100 lands on the top tick and 600 on the axis line.
	 */
	int horzonZongShu = 10;
	//横坐标刻度值
	String[] mHorzonValue = new String[]{"0","1","2","3","4","5","6","7","8","9","10"};
	//横坐标刻度Y值
	int[] mHorzonValueY = new int[]{100,300,400,200,280,450,150,200,380,380,100};
	private Paint mHorzonTextPaint;
	private Paint circlePaint;
	private float[] pts;//折线点集合
	/**
	 * lastX and lastY carry the previous dot's position from one onDraw loop iteration to the
	 * next.
	 */
	private int currentX,currentY,lastX,lastY;
	
	
	private ValueAnimator mAnimator;
	private long mAnimTime;//执行时间
	private float mPercent;//百分比
	private int mValue;
	private int mValueX;
	Context mContext;
	public MyChartView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public MyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}
	private int screenWidth;
	private void init() {
		mAnimator = new ValueAnimator();
		// Read only once, so horzonXRight follows neither later width changes nor the view's own
		// measured width.
		screenWidth = DisPlayUtil.getScreenWidth(mContext);
		MLog.e("图表--init--screenWidth:"+screenWidth);
		mVerticalPaint = new Paint();
		mVerticalPaint.setTextSize(30);
		mVerticalPaint.setAntiAlias(true);
		mVerticalPaint.setStrokeWidth(4);
		mVerticalPaint.setColor(Color.BLACK);
		
		mHorzonPaint = new Paint();
		mHorzonPaint.setTextSize(30);
		mHorzonPaint.setAntiAlias(true);
		mHorzonPaint.setStrokeWidth(4);
		mHorzonPaint.setColor(Color.BLUE);
		
		mVerticalTextPaint = new Paint();
		mVerticalTextPaint.setStrokeWidth(3); 
		mVerticalTextPaint.setTextSize(35);
		mVerticalTextPaint.setColor(Color.CYAN);
		
		mHorzonTextPaint = new Paint();
		mHorzonTextPaint.setStrokeWidth(3); 
		mHorzonTextPaint.setTextSize(35);
		mHorzonTextPaint.setColor(Color.RED);
		
		circlePaint = new Paint();
		circlePaint.setStrokeWidth(3);
		circlePaint.setColor(Color.GREEN);
		
		horzonXRight = screenWidth-horzonXLeft;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(horzonXLeft, horzonYTop, horzonXRight, horzonYBottom, mHorzonPaint);//横坐标轴
		canvas.drawLine(verticalXLeft, verticalYTop, verticalXLeft, verticalYBottom, mVerticalPaint);//纵坐标轴
		// With the defaults, 600 - 100 = 500 px is split into 20 / 5 = 4 intervals of 125 px.
		// Ticks and labels therefore fall at y 600, 475, 350, 225 and 100, from bottom to top.
		int v = verticalYBottom-verticalYTop;//计算纵坐标轴总长度
		int mVerticalYTop = verticalYBottom;
		int unity = v/(verticalZongShu/5);//两个刻度之间的距离
		for (int i = 0; i < verticalZongShu/5+1; i++) {//开始绘画
			int mCurrentY = mVerticalYTop;//纵坐标轴当前Y坐标
			canvas.drawLine(verticalXLeft-10, mCurrentY, verticalXLeft, mCurrentY, mVerticalPaint);//绘制纵坐标刻度
			Paint.FontMetricsInt fontMetricsInt_vertical = mVerticalTextPaint.getFontMetricsInt();
			Rect mVerticalRect = new Rect(50,mCurrentY-50,verticalXLeft-10,mCurrentY+50);//创建Rect对象，用来绘制纵坐标文字
	        // This baseline centres the text vertically in the rect: the rect's midpoint minus the
	        // midpoint of the font's top and bottom offsets.
	        int baseline_vertical = (mVerticalRect.bottom + mVerticalRect.top - fontMetricsInt_vertical.bottom - fontMetricsInt_vertical.top) / 2;
	        canvas.drawText(mVerticalValue[i], mVerticalRect.centerX(), baseline_vertical, mVerticalTextPaint);//绘制文本
	        
			mVerticalYTop -= unity;
		}
		int h = horzonXRight-horzonXLeft;//计算横坐标轴总长度
		int mHorzonXLeft = horzonXLeft;
		// Integer division. A 680 px axis gives 68 px steps that end exactly at the axis end, but
		// a 685 px axis also gives 68, so the last tick stops 5 px short.
		int horUnity = h/horzonZongShu;//两个刻度之间的距离
		for (int i = 0; i < horzonZongShu+1; i++) {//开始绘画
			int mCurrentX = mHorzonXLeft;//横坐标轴当前X坐标
			canvas.drawLine(mCurrentX,verticalYBottom,mCurrentX,verticalYBottom+10, mHorzonPaint);
			Paint.FontMetricsInt fontMetricsInt_horzon = mHorzonTextPaint.getFontMetricsInt();
			Rect mHorzonRect = new Rect(mCurrentX-40,verticalYBottom,mCurrentX+20,verticalYBottom+80);//创建Rect对象，用来绘制横坐标文字
	        int baseline_horzon = (mHorzonRect.bottom + mHorzonRect.top - fontMetricsInt_horzon.bottom - fontMetricsInt_horzon.top) / 2;
	        canvas.drawText(mHorzonValue[i], mHorzonRect.centerX(), baseline_horzon, mHorzonTextPaint);//绘制文本
	        
	        // Each dot uses the tick's x and the raw pixel y from mHorzonValueY.
	        canvas.drawCircle(mCurrentX, mHorzonValueY[i], 5, circlePaint);//绘制圆心
	        // The first dot has no predecessor. Each later dot connects back to the lastX/lastY
	        // saved in the previous iteration, so stale values from an earlier draw are never
	        // used.
	        if(i!=0)
	        	canvas.drawLine(lastX, lastY, mCurrentX, mHorzonValueY[i], circlePaint);//绘制线
	        lastX = mHorzonXLeft;
			lastY = mHorzonValueY[i];
			mHorzonXLeft+=horUnity;
		}
	}
	
	int mMaxValue = 550;
	/**
	 * Replaces the animator created in init. Each frame stores the fraction between start and end
	 * and scales both maxima by it, so 0.5 with mMaxValueY 400 gives mValue 200; it then
	 * invalidates to redraw.
	 */
	private void startAnimator(float start, float end, long animTime,final int mMaxValueY,final int mMaxValueX) {
        Log.e("进度条", "动画初始化值--startAnimator--mMaxValueY:"+mMaxValueY+",mMaxValueX:"+mMaxValueX);
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                mValue = (int) (mPercent * mMaxValueY);
                mValueX = (int) (mPercent * mMaxValueX);
                Log.e("进度条", "drawDot--startAnimator--mValue:"+mValue+",mPercent:"+mPercent);
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Returns the offset from a vertical centre to the text baseline. With ascent -28 and descent
     * 7 it gives 35 / 2 - 7 = 10.5, so drawing at centreY + 10.5 centres the glyphs.
     */
    public static float getBaseline(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent;
    }
}
