/*
 * Draws a fixed two-ring pie chart: an outer disc split into five coloured wedges and a smaller
 * inner disc split into three, with each inner wedge outlined in white. The wedge angles and
 * colours are hard-coded when the view is built. onMeasure records the view's size, and onDraw
 * lays the wedges end to end, starting both rings from the same rotated origin.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CakeView extends View {

	private Paint mExternalPaint;
	private Paint mInnerPaint;
	private int measuredHeight;
	private int measuredWidth;

	/** 外圆的数据 */
	private List<CokeBean> mExternalCoke = new ArrayList<CokeBean>();
	/** 内圆的数据 */
	private List<CokeBean> mInnerCoke = new ArrayList<CokeBean>();

	/**
	 * The other constructors route here, so the paints and both wedge lists are ready before the
	 * first draw.
	 */
	public CakeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
		initInnerCoke();
		initExternalCoke();
	}
	
	public CakeView(Context context) {
		this(context, null);
	}

	public CakeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The inner sweeps add up to 45+135+180 = 360 degrees, so the ring closes with no gap.
	 */
	private void initInnerCoke() {
		mInnerCoke.add(new CokeBean(45, 0xffd7a809));
		mInnerCoke.add(new CokeBean(135, 0xff009eaa));
		mInnerCoke.add(new CokeBean(180, 0xff1f58c1));

	}

	/**
	 * The outer sweeps add up to 45+90+45+120+60 = 360 degrees.
	 */
	private void initExternalCoke() {
		mExternalCoke.add(new CokeBean(45, 0xffffe401));
		mExternalCoke.add(new CokeBean(90, 0xffd255a0));
		mExternalCoke.add(new CokeBean(45, 0xffb382bc));
		mExternalCoke.add(new CokeBean(120, 0xff44afe5));
		mExternalCoke.add(new CokeBean(60, 0xfffbb201));

	}

	private void initPaint() {
		mExternalPaint = new Paint();
		mExternalPaint.setAntiAlias(true);
		mExternalPaint.setStrokeWidth(2.0f);
		mExternalPaint.setStyle(Paint.Style.FILL);
		
		mInnerPaint= new Paint();
		mInnerPaint.setAntiAlias(true);
		mInnerPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The radius is half of the shorter side, and the chart sits in a square at the top left;
		// for example, a 400x300 view gives minSize 150 and a 300x300 box.
		int minSize = Math.min(measuredHeight, measuredWidth) / 2;
		RectF rectF = new RectF(0, 0, minSize * 2, minSize * 2);
		mExternalPaint.setStyle(Paint.Style.FILL);
		int startAngle = 0;
		for (CokeBean cokeBean : mExternalCoke) {
			mExternalPaint.setColor(cokeBean.color);
			// Android measures arc angles clockwise from three o'clock, so the first wedge starts
			// at -135, pointing to the upper left.
			canvas.drawArc(rectF, startAngle -135, cokeBean.radio, true,
					mExternalPaint);
			// This is the running total of the sweeps: after two wedges it is 135, so the third
			// wedge starts at 0, pointing to three o'clock.
			startAngle = startAngle + cokeBean.radio;
		}
		startAngle = 0;
		// 内圆
		int margin = 66;
		RectF rectF2 = new RectF(margin, margin, minSize * 2 - margin,
				minSize * 2 - margin);
		for (CokeBean cokeBean : mInnerCoke) {
			mInnerPaint.setColor(cokeBean.color);
			mInnerPaint.setStyle(Paint.Style.FILL);
			canvas.drawArc(rectF2, startAngle - 135, cokeBean.radio, true, mInnerPaint);

			// Draws the same wedge again as a white 2-pixel outline, so neighbouring inner wedges
			// show a visible border.
			mInnerPaint.setColor(Color.WHITE);
			mInnerPaint.setStyle(Paint.Style.STROKE);
			mInnerPaint.setStrokeWidth(2);
			canvas.drawArc(rectF2, startAngle - 135, cokeBean.radio, true, mInnerPaint);
			
			startAngle = startAngle + cokeBean.radio;
		}
		
	}

	/**
	 * Holds one wedge: radio is its sweep in degrees and color is an ARGB int.
	 */
	class CokeBean {
		public CokeBean(int radio, int color) {
			super();
			this.radio = radio;
			this.color = color;
		}

		public CokeBean(int radio, int color, String into) {
			super();
			this.radio = radio;
			this.color = color;
			this.intro = into;
		}

		/** 角度 */
		int radio;
		/** 颜色 */
		int color;

		String intro;
	}

}
