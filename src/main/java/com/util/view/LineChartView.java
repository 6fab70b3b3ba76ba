/*
 * Draws a line chart from lists of ItemInfo, each a price and a year label, handed in through
 * setFundrate, which copies them and triggers a redraw. onDraw always paints four horizontal guide
 * lines. Only when both lists hold items does it go on: it maps each fundrate1 price to a point in
 * the top quarter, joins the points, labels them, draws a dot on each and writes the year labels
 * under the axis at three quarters height. The drawing steps share paint1 and the pointFs1 list
 * that drawPoint fills, so they must run in onDraw's order.
 */
package com.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.global.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    /**
     * Fallback height in dp. onMeasure converts it with Utils.dip2px when the height spec is not
     * EXACTLY.
     */
    private final int DEFAULTHEIGHT=200;
    private int width;
    /**
     * Measured height in pixels. Every vertical position is a fraction of it: quarters for the
     * guide lines, the top quarter for the points and three quarters for the x axis.
     */
    private int heigth;
    private Context mcontext;
    private Paint paint1;
    private Paint paint2;
    private Paint paint_text;

    public LineChartView(Context context) {
        super(context);
        init(context);

    }
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * Copies the items into the view's own lists, so later adds or removes on the caller's lists
     * do not change the chart, though the ItemInfo objects themselves are shared. invalidate then
     * schedules onDraw. Both lists need items for anything beyond the guide lines to be drawn.
     */
    public void setFundrate(List<ItemInfo> fundrate1,List<ItemInfo> fundrate2) {
        this.fundrate1.clear();
        this.fundrate1.addAll(fundrate1);
        this.fundrate2.clear();
        this.fundrate2.addAll(fundrate2);
        invalidate();
    }



    public void init(Context context) {
        mcontext = context;

        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.RED);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(Color.BLUE);
        paint_text = new Paint();
        paint_text.setAntiAlias(true);

        paint_text.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec keeps the given size. AT_MOST and UNSPECIFIED fall back to the
        // screen width and to DEFAULTHEIGHT dp as the height, so the parent's size is not used for
        // them.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);//这个值一般就是手机的宽度
        int heigth = MeasureSpec.getSize(heightMeasureSpec);//实际高度
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            this.width = width;
        }
        else{
            this.width = Utils.getScreenWidth(mcontext);
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            this.heigth = heigth;
        }
        else{
            this.heigth = Utils.dip2px(mcontext,DEFAULTHEIGHT);
        }

        setMeasuredDimension(this.width, this.heigth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // paint1 is shared by every drawing step, so its colour and stroke are reset at the start
        // of each frame instead of keeping whatever the previous frame left.
        paint1.setColor(getResources().getColor(R.color.black_2));
        paint1.setStrokeWidth(3);
        drawBackgrondLine(canvas);//画背景线条

        // Guide lines are drawn even with no data. The rest needs at least one item in each list,
        // which also keeps the later divisions by fundrate1.size() and pointFs1.size() away from
        // zero.
        if (fundrate1.size()==0) {
            return;
        }
        else if(fundrate2.size()==0){
            return;
        }
        // pricetipsize must be set before drawPoint because getStartPostion uses it to reserve
        // room for the price labels. drawPoint must then run before the text, dot and axis steps,
        // which read the pointFs1 it fills.
        initPricetipsize();
        drawPoint(canvas);//绘制点
        drawPointText(canvas);//绘制点上文字
        drawCanvasBg(canvas);//绘制背景
        drawPointOval(canvas);//绘制小球
        drawCanvasButtom(canvas);//绘制x轴下面文字

    }


    /**
     * 画背景线条
     *
     * @param canvas
     */
    public void drawBackgrondLine(Canvas canvas) {
        // Uses integer division. With heigth 600 the lines sit at y 0, 150, 300 and 450, and the
        // last one lines up with the tick marks drawCanvasButtom draws at heigth * 3 / 4.
        int lineheigth = heigth / 4;

        for (int i = 0; i < 4; i++) {
            // The top line is drawn thicker (4 px) than the other three (2 px).
            if (i == 0) {
                paint1.setStrokeWidth(4);
                paint1.setColor(getResources().getColor(R.color.gray));
            }else {
                paint1.setStrokeWidth(2);
                paint1.setColor(getResources().getColor(R.color.gray));
            }

            canvas.drawLine(0, i*lineheigth, width, i *lineheigth, paint1);

        }
    }
    /**
     * Price label text size in pixels, refreshed to 15dp on each draw. It also sets the gap kept
     * above the highest point.
     */
    public int pricetipsize;

    /**
     * 初始化字体大小
     *
     */
    public void initPricetipsize() {

            pricetipsize = getDefaultTipSize();
    }
    /**
     * 获取字体大小默认值
     *
     * @return
     */
    public int getDefaultTipSize() {
        return Utils.dip2px(mcontext,15);
    }

    /**
     * Pixel centres of the fundrate1 items in list order. drawPoint rebuilds it each frame, and
     * the text, dot and axis steps read it.
     */
    public List<PointF> pointFs1 = new ArrayList<>();

    /**
     * 绘制点
     *
     * @param canvas
     */
    public void drawPoint(Canvas canvas) {
        paint1.setColor(getResources().getColor(R.color.red));
        // Cleared first because the list is a field reused across frames. Without this, points
        // from earlier frames would pile up and be labelled again.
        pointFs1.clear();
        for (int i = 0; i < fundrate1.size(); i++) {
            PointF startPostion = getStartPostion(i, fundrate1.get(i).getPrice());
            pointFs1.add(startPostion);
        }
        // Joins each point to the next. The method returns when it reaches the last point, so n
        // points give n - 1 segments and a single point draws no line.
        for (int i = 0; i < pointFs1.size(); i++) {
            if (i == pointFs1.size() - 1) {
                return;
            }
            PointF startPostion = pointFs1.get(i);
            PointF endPostion = pointFs1.get(i + 1);
            canvas.drawLine(startPostion.x, startPostion.y, endPostion.x, endPostion.y, paint1);
        }
        for (int i = 0; i < fundrate1.size(); i++) {
            PointF startPostion = getStartPostion(i, fundrate1.get(i).getPrice());
            pointFs1.add(startPostion);
            paint1.setColor(Color.WHITE);
            paint1.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(startPostion.x - Utils.dip2px(mcontext,4), startPostion.y - Utils.dip2px(mcontext,4), startPostion.x + Utils.dip2px(mcontext,4), startPostion.y + Utils.dip2px(mcontext,4));
            canvas.drawArc(oval, 0, 360, true, paint1);
            paint1.setColor(Color.argb(0x44, 0xff, 0x66, 0));
            canvas.drawArc(oval, 0, 360, true, paint1);
            paint1.setColor(getResources().getColor(R.color.orange));
            paint1.setStyle(Paint.Style.STROKE);
            canvas.drawArc(new RectF(startPostion.x - Utils.dip2px(mcontext,4), startPostion.y - Utils.dip2px(mcontext,4), startPostion.x + Utils.dip2px(mcontext,4), startPostion.y + Utils.dip2px(mcontext,4)), 0, 360, true, paint1);
        }
    }

    /**
     * 获取小球圆心位置
     *
     * @return
     */
    public PointF getStartPostion(int postion, float price) {
        PointF point = new PointF();
        int topHeigth = 1;//上部区域高度占4等份中的1份
        // Height of the band the points may use: the top quarter minus room for a price label plus
        // 10dp.
        float topBarHeight = heigth * topHeigth / 4 - (pricetipsize + Utils.dip2px(mcontext,10));
        float deviationPrice = getDeviationPrice();
        // Higher prices get smaller y. Example with heigth 600, pricetipsize 45 and 10dp = 30 px:
        // the offset is 75 and the band is 75. The minimum price lands at y 150 (heigth / 4), the
        // maximum at y 75, and a price halfway between at 112.5. When every price is equal the
        // deviation is 0 and all points sit at y 150.
        point.y = topBarHeight - (deviationPrice == 0 ? 0 : (price - getMinPrice()) * topBarHeight / deviationPrice) + (pricetipsize + Utils.dip2px(mcontext,10));

        // Centre of the item's equal-width column, using integer division. Width 1080 and 4 items
        // give a column of 270 and x values 135, 405, 675 and 945.
        point.x = width / fundrate1.size() * postion + width / (fundrate1.size() * 2);
        //x坐标的计算（柱宽度*位置+柱宽度/2）

        return point;
    }





    /**
     * Starts from Integer.MAX_VALUE as a float, which is returned unchanged if fundrate1 is empty.
     * The drawing path reaches this only after onDraw has checked that the list is non-empty.
     */
    public float getMinPrice() {
        float minPrice = Integer.MAX_VALUE;
        for (ItemInfo item : fundrate1) {
            if (item.price <= minPrice) {
                minPrice = item.price;
            }
        }
        return minPrice;
    }

    /**
     * 获取最大值及最小值的差值
     *
     * @return
     */
    public float getDeviationPrice() {
        // Maximum minus minimum price of fundrate1. getStartPostion divides by it only when it is
        // non-zero.
        float maxPrice = -Float.MAX_VALUE;
        for (ItemInfo item :fundrate1 ) {

            if (item.price >= maxPrice) {
                maxPrice = item.price;
            }
        }
        return maxPrice - getMinPrice();
    }

    /**
     * 画文字
     *
     * @param canvas
     */
    public void drawPointText(Canvas canvas) {
        paint1.setColor(Color.BLACK);
        paint1.setTextSize(pricetipsize);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(2);
        // Indexes pointFs1 and fundrate1 in step, since drawPoint built one point per item in the
        // same order. The text starts half of the nominal 30dp label width left of the point, and
        // its baseline sits 8dp above it.
        for (int i = 0; i < pointFs1.size(); i++) {
            PointF point = pointFs1.get(i);
            canvas.drawText(String.valueOf(fundrate1.get(i).getPrice()), point.x - getDefaultTipSizeWidth() / 2, point.y - Utils.dip2px(mcontext,8), paint1);
    }

}

    /**
     * 获得文字背景宽度默认值
     *
     * @return
     */
    public int getDefaultTipSizeWidth() {
        // Assumed label width, used only to centre the price text. The real width of
        // String.valueOf(price) is not measured.
        return Utils.dip2px(mcontext,30);
    }

    /**
     * 底部栏高度默认值
     */
    public int getDefaultButtomHeight() {
        return Utils.dip2px(mcontext,10);
    }


    /**
     * 绘制小球
     *
     * @param canvas
     */
    public void drawPointOval(Canvas canvas) {

        paint1.setStrokeWidth(3);
        for (int i = 0; i < pointFs1.size(); i++) {
            PointF point = pointFs1.get(i);


            // Each dot has a 4dp radius and is drawn in three layers: an opaque white fill that
            // covers the line beneath it, a translucent orange fill on top, then an orange outline
            // with the 3 px stroke set above.
            paint1.setColor(Color.WHITE);
            paint1.setStyle(Paint.Style.FILL);
            canvas.drawArc(new RectF(point.x - Utils.dip2px(mcontext,4), point.y - Utils.dip2px(mcontext,4), point.x + Utils.dip2px(mcontext,4), point.y + Utils.dip2px(mcontext,4)), 0, 360, true, paint1);

            paint1.setColor(Color.argb(0x44, 0xff, 0x66, 0));
            canvas.drawArc(new RectF(point.x - Utils.dip2px(mcontext,4), point.y - Utils.dip2px(mcontext,4), point.x + Utils.dip2px(mcontext,4), point.y + Utils.dip2px(mcontext,4)), 0, 360, true, paint1);

            paint1.setColor(getResources().getColor(R.color.orange));
            paint1.setStyle(Paint.Style.STROKE);
            canvas.drawArc(new RectF(point.x - Utils.dip2px(mcontext,4), point.y - Utils.dip2px(mcontext,4), point.x + Utils.dip2px(mcontext,4), point.y + Utils.dip2px(mcontext,4)), 0, 360, true, paint1);


        }
    }

    /**
     * 绘制x底部栏（底部年月日）
     *
     * @param canvas
     */
    public void drawCanvasButtom(Canvas canvas) {
        // Resets the style to FILL because drawPointOval left the shared paint1 in STROKE.
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(Color.BLACK);
        paint1.setTextSize(pricetipsize);
        paint1.setStrokeWidth(3);
        // Runs one step past the last item to draw size + 1 tick marks on the column boundaries.
        // It then breaks before drawing text, since there is no item at index size.
        for (int i = 0; i <= pointFs1.size(); i++) {
            // Example: width 1080 and 4 points give ticks at x 0, 270, 540, 810 and 1080, each
            // rising 10dp from heigth * 3 / 4.
            int averageWidthBar = width / pointFs1.size();
            paint1.setColor(getResources().getColor(R.color.bulue7));
            canvas.drawLine(averageWidthBar * i, heigth * 3 / 4, averageWidthBar * i, heigth * 3 / 4-Utils.dip2px(mcontext,10), paint1);
            paint1.setColor(getResources().getColor(R.color.black_2));

            if (i == pointFs1.size()) {
                break;
            }
            // Centres the year text in its column by assuming a label 38dp wide. With a 270 px
            // column and 38dp = 114 px, the text starts 78 px into the column. The baseline sits
            // one text size plus 10dp below the tick base.
            canvas.drawText(fundrate1.get(i).getYear(), averageWidthBar * i + (averageWidthBar - Utils.dip2px(mcontext,38)) / 2, heigth * 3 / 4 + pricetipsize+Utils.dip2px(mcontext,10), paint1);

        }
    }

    public void drawCanvasBg(Canvas canvas) {
    }
    /**
     * Data point: a price plotted on the vertical axis and a year string shown below the axis.
     */
    public static  class ItemInfo {

        public ItemInfo(float price, String year) {
            this.price = price;
            this.year = year;
        }

        private float price;//价格
        private String year;//时间

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }


    }
    //传进来的数据
    public List<ItemInfo> fundrate1 = new ArrayList<>();
    public List<ItemInfo> fundrate2 = new ArrayList<>();



}
