/*
 * Shows a full-screen popup with two wheels: a frequency wheel and a day wheel whose items depend
 * on the frequency. For "仅一次", a month header with left and right buttons appears, and the day
 * wheel lists the days of the shown month, starting from today in the current month. Weekly
 * choices list WEEKDAYS and "每月" lists days 1 to 28. The shown year and month live in static
 * fields shared by every instance, and refreshToday must run before setDate. On confirm, the
 * callback receives the frequency, the header text and the chosen day.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;


public class ChosePayDatePopupwindow extends PopupWindow {

    private Activity mActivity;
    private ChoseCallBack callBack;

    private WheelView wva1;
    private WheelViewOne wva2;
    private Button left;
    private Button right;
    private TextView month;
    private LinearLayout month_linear;
    private ImageView chose_way_clear;
    private TextView tetx_sure;

    /**
     * Matches the frequency wheel's first item, which initView selects.
     */
    private String select_pinglv = "仅一次";
    /**
     * Instance initializers run before the constructor body, so this reads currentDay before
     * refreshToday updates it; setDate replaces it before the popup can be confirmed.
     */
    private String select_day = currentDay+"号";

    /**
     * Index 0 is the default selection, and the onSelected branches compare against these exact
     * strings.
     */
    private static final String[] FREQUENCIES = new String[]{ "仅一次" ,"每周","每两周","每月"};
    private static final String[] WEEKDAYS = new String[]{ "周一","周二","周三","周四","周五"};
    /**
     * Index i holds day i + 1, so setDate begins at index_day - 1 to make today the first entry.
     */
    private static final String[] DAYS_TO_28 = new String[]{ "1日","2日","3日","4日","5日","6日","7日","8日","9日","10日","11日","12日","13日","14日","15日","16日","17日","18日","19日","20日","21日","22日","23日","24日","25日","26日","27日","28日"};
    private static final String[] DAYS_TO_29 = new String[]{ "1日","2日","3日","4日","5日","6日","7日","8日","9日","10日","11日","12日","13日","14日","15日","16日","17日","18日","19日","20日","21日","22日","23日","24日","25日","26日","27日","28日","29日"};
    private static final String[] DAYS_TO_30 = new String[]{ "1日","2日","3日","4日","5日","6日","7日","8日","9日","10日","11日","12日","13日","14日","15日","16日","17日","18日","19日","20日","21日","22日","23日","24日","25日","26日","27日","28日","29日","30日"};
    private static final String[] DAYS_TO_31 = new String[]{ "1日","2日","3日","4日","5日","6日","7日","8日","9日","10日","11日","12日","13日","14日","15日","16日","17日","18日","19日","20日","21日","22日","23日","24日","25日","26日","27日","28日","29日","30日","31日"};


    public interface ChoseCallBack {
        public void choseZhouqiAndDate(String zhouqi, String month, String day);
    }

    /**
     * These static fields are read when the class loads and refreshed each time a popup is
     * created. The chosen year and month also carry over to later popups.
     */
    private static Calendar c = Calendar.getInstance();
    private static int currentYear = c.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so one is added to give 1 to 12, the range setDate switches
     * on.
     */
    private static int currentMonth = c.get(Calendar.MONTH) + 1;
    private static int currentDay = c.get(Calendar.DAY_OF_MONTH);
    private static int currentWeek = c.get(Calendar.DAY_OF_WEEK);

    /**
     * The year and month currently shown in the header, stepped by the left and right buttons.
     */
    private static int index_year = currentYear;
    private static int index_month = currentMonth;
    private static int index_day = currentDay;

    /**
     * refreshToday runs before initView because initView ends with setDate, which compares the
     * shown month against today.
     */
    public ChosePayDatePopupwindow(Activity mActivity, ChoseCallBack choseCallBack) {
        this.mActivity = mActivity;
        this.callBack = choseCallBack;
        refreshToday();
        initView(mActivity);
    }

    /**
     * Re-reads today and always resets index_day. It moves the shown month up to the current one
     * only if the carried-over month is earlier; a later month is kept. Example: today is in month
     * 5 of year Y. A stored month 3 of Y becomes 5 of Y, while a stored month 7 of Y stays.
     */
    private static void refreshToday() {
        c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        currentWeek = c.get(Calendar.DAY_OF_WEEK);
        index_day = currentDay;
        if (index_year < currentYear || (index_year == currentYear && index_month < currentMonth)) {
            index_year = currentYear;
            index_month = currentMonth;
        }
    }


    /**
     * Wires the buttons and wheels, then calls setDate once so the header and day wheel are filled
     * before the view is attached.
     */
    public void initView(Context mContext) {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_chose_data, null, false);
        wva1 = (WheelView) view.findViewById(R.id.wheelview1);
        wva2 = (WheelViewOne) view.findViewById(R.id.wheelview2);

        month_linear = (LinearLayout) view.findViewById(R.id.month_linear);
        left = (Button) view.findViewById(R.id.left);
        right = (Button) view.findViewById(R.id.right);
        month = (TextView) view.findViewById(R.id.month);

        chose_way_clear = (ImageView) view.findViewById(R.id.chose_way_clear);
        tetx_sure = (TextView) view.findViewById(R.id.tetx_sure);

        chose_way_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tetx_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header text is passed even when the header is hidden, so for weekly and
                // monthly choices it holds the last month shown.
                callBack.choseZhouqiAndDate(select_pinglv,month.getText().toString(),select_day);
                dismiss();
            }
        });

        wva1.setOffset(1);
        wva1.setItems(Arrays.asList(FREQUENCIES));
        // Selects "仅一次", matching select_pinglv's initial value and the visible month header.
        wva1.setSeletion(0);
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                select_pinglv = item;
                Log.e("----------------111->",item);

                if (("每周").equals(item)){
                    month_linear.setVisibility(View.GONE);
                    wva2.setOffset(2);
                    wva2.setItems(Arrays.asList(WEEKDAYS));
                    wva2.setSeletion(0);
                    select_day = WEEKDAYS[0];
                }else if (("每两周").equals(item)){
                    month_linear.setVisibility(View.GONE);
                    wva2.setOffset(2);
                    wva2.setItems(Arrays.asList(WEEKDAYS));
                    wva2.setSeletion(0);
                    select_day = WEEKDAYS[0];
                }else if (("每月").equals(item)){
                    month_linear.setVisibility(View.GONE);
                    wva2.setOffset(2);
                    wva2.setItems(Arrays.asList(DAYS_TO_28));
                    select_day = DAYS_TO_28[0];
                    wva2.setSeletion(0);
                }else if (("仅一次").equals(item)){
                    month_linear.setVisibility(View.VISIBLE);
                    wva2.setOffset(2);
                    setDate();
                }


            }
        });

        // Set before the first setDate fills the day wheel.
        wva2.setOffset(2);

        month_linear.setVisibility(View.VISIBLE);
        // Steps back one month, but only while the shown month is after the current one; January
        // wraps to December of the previous year.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Months before the current one cannot be chosen
                if (index_year < currentYear) {
                    return;
                } else if (index_year == currentYear) {

                    // Example: if the current month is 5 of year Y, a shown month 6 of Y becomes
                    // 5, and a shown month 5 stays.
                    if (index_month <= currentMonth) {
                        return;
                    } else {
                        if (index_month - 1 == 0) {
                            index_month = 12;
                            index_year -= 1;
                        } else {
                            index_month -= 1;
                        }
                    }

                } else {
                    // A shown year later than today can always step back. Example: month 1 of Y+1
                    // becomes month 12 of Y.
                    if (index_month - 1 == 0) {
                        index_month = 12;
                        index_year -= 1;
                    } else {
                        index_month -= 1;
                    }
                }
                setDate();
            }
        });

        // Has no upper limit; December wraps to January of the next year.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index_month == 12) {
                    index_month = 1;
                    index_year += 1;
                } else {
                    index_month += 1;
                }
                setDate();
            }
        });

        setDate();

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    /**
     * One list is reused by every setDate call: it is cleared and refilled, then handed to the day
     * wheel again.
     */
    private List<String> list = null;

    /**
     * Writes the header, then chooses the day array by the shown month's length. For the current
     * month it trims days before today; it also registers a listener that keeps select_day in step
     * with the day wheel.
     */
    public void setDate() {
        month.setText(index_year + "年" + index_month + "月");

        if (list == null) {
            list = new ArrayList<String>();
        } else if (list.size() > 0) {
            list.clear();
        }

        switch (index_month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Example: in the current month with index_day 15, the loop starts at index 14 and
                // lists "15日" to "31日", which is 17 entries.
                if (index_year == currentYear && index_month == currentMonth) {
                    for (int i = index_day-1; i < DAYS_TO_31.length; i++) {
                        list.add(DAYS_TO_31[i]);
                    }
                } else {
                    for (int i = 0; i < DAYS_TO_31.length; i++) {
                        list.add(DAYS_TO_31[i]);
                    }
                }
                wva2.setItems(list);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                if (index_year == currentYear && index_month == currentMonth) {
                    for (int i = index_day-1; i < DAYS_TO_30.length; i++) {
                        list.add(DAYS_TO_30[i]);
                    }
                } else {
                    for (int i = 0; i < DAYS_TO_30.length; i++) {
                        list.add(DAYS_TO_30[i]);
                    }
                }
                wva2.setItems(list);
                break;
            case 2:
                // Gregorian leap rule: years divisible by 4 but not by 100, plus years divisible
                // by 400. A century year not divisible by 400 gets 28 days.
                if (index_year % 4 == 0 && index_year % 100 != 0
                        || index_year % 400 == 0) {

                    if (index_year == currentYear && index_month == currentMonth) {
                        for (int i = index_day-1; i < DAYS_TO_29.length; i++) {
                            list.add(DAYS_TO_29[i]);
                        }
                    } else {
                        for (int i = 0; i < DAYS_TO_29.length; i++) {
                            list.add(DAYS_TO_29[i]);
                        }
                    }
                    wva2.setItems(list);
                } else {
                    if (index_year == currentYear && index_month == currentMonth) {
                        for (int i = index_day-1; i < DAYS_TO_28.length; i++) {
                            list.add(DAYS_TO_28[i]);
                        }
                    } else {
                        for (int i = 0; i < DAYS_TO_28.length; i++) {
                            list.add(DAYS_TO_28[i]);
                        }
                    }
                    wva2.setItems(list);
                }

            // February has no break, so it reaches default, which only breaks.
            default:
                break;
        }


        // The list is never empty here. index_month stays between 1 and 12 through the button
        // wrapping, and today's day is within the current month's length, so the trimmed range
        // keeps at least one entry.
        select_day = list.get(0);
        wva2.setSeletion(0);

        // Registered after each refill, so the day picked from the new list is what confirm
        // reports.
        wva2.setOnWheelViewListener(new WheelViewOne.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.e("----------------222->",item);
                select_day = item;
            }
        });

    }
}
