/*
 * Builder collects optional year, month and day limits and initial selections. create() inflates
 * the layout and fills three LoopView wheels with zero-padded number strings, for example "01" to
 * "12" for months. It attaches listeners that clamp the wheels to those limits and fit the day
 * list to the chosen month. The finished dialog returns {year, month, day} through
 * OnDateSelectedListener.onDateSelected, or calls onCancel from the cancel button, so
 * setOnDateSelectedListener must be called before either button can be tapped. An optional
 * selector row switches overlay layers on and off and controls whether the wheels scroll.
 */
package com.util.view.ios_xuanzeqi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.MLog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom-anchored date picker with year, month and day wheels. isSelected and canTouch are static,
 * so every instance shares them; they are reset by the cancel and finish buttons and when the
 * dialog is cancelled.
 */
public class DatePickerDialog extends Dialog {

    /**
     * Holds the callback and the three wheels that getCurrDateValues reads; create() fills it just
     * before returning the dialog.
     */
    private Params params;
    /**
     * The year wheel always lists 1900 to 2100, which is 201 entries; index i on that wheel is the
     * year MIN_YEAR + i.
     */
    private static int MIN_YEAR = 1900;
    private static int MAX_YEAR = 2100;
    RelativeLayout rl_selected;
    static boolean isSelected =false;
    static boolean canTouch =false;

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    /**
     * Returns the shared static flag, so it reflects the selector toggle of whichever instance
     * changed it last.
     */
    public boolean getSelectedStatus(){
        return isSelected;
    }

    public static class Builder {

        private final Params params;
        private final Context context;
        /**
         * Each limit is an Integer so that null can mean no limit; the clamping listeners skip any
         * limit that is null.
         */
        private Integer minYear;
        private Integer maxYear;
        private Integer minMonth;
        private Integer maxMonth;
        private Integer minDay;
        private Integer maxDay;
        private Integer selectYear;
        private Integer selectMonth;
        private Integer selectDay;
        boolean showSelector;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMinDay(int minDay) {
            this.minDay = minDay;
            return this;
        }

        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public Builder setSelectYear(int selectYear){
            this.selectYear=selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth){
            this.selectMonth=selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay){
            this.selectDay=selectDay;
            return this;
        }



        /**
         * Parses the wheel strings, for example "2024", "03", "07" become {2024, 3, 7}, with the
         * month running from 1 to 12. It works only after create() has stored the wheels in
         * params.
         */
        private final int[] getCurrDateValues() {
            return new int[]{Integer.parseInt(params.loopYear.getCurrentItemValue()),
                    Integer.parseInt(params.loopMonth.getCurrentItemValue()),
                    Integer.parseInt(params.loopDay.getCurrentItemValue())};
        }


        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public DatePickerDialog create(boolean showSelector) {
            final DatePickerDialog dialog = new DatePickerDialog(context, params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_date, null);
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed and the shared flags are reset before the callback
                    // runs.
                    dialog.dismiss();
                    canTouch=false;
                    isSelected=false;
                    params.callback.onCancel();
                }
            });
            ImageView iv_selected=layout.findViewById(R.id.iv_selected);
            TextView tv_selected=layout.findViewById(R.id.tv_selected);
            RelativeLayout rl_selected=layout.findViewById(R.id.rl_selected);
            RelativeLayout rl_mengceng=layout.findViewById(R.id.rl_mengceng);
            RelativeLayout rl_selected_mengceng=layout.findViewById(R.id.rl_selected_mengceng);


            final LoopView loopYearView = (LoopView) layout.findViewById(R.id.loop_year);
            final LoopView loopMonthView = (LoopView) layout.findViewById(R.id.loop_month);
            final LoopView loopDayView = (LoopView) layout.findViewById(R.id.loop_day);

            if (showSelector){
                rl_selected.setVisibility(View.VISIBLE);
            }else {
                rl_selected.setVisibility(View.GONE);
            }


            // Returning true consumes the touch, so the wheel's own scrolling runs only while
            // canTouch is false.
            loopYearView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return canTouch;
                }
            });

            loopMonthView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return canTouch;
                }
            });

            loopDayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return canTouch;
                }
            });

            iv_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the option shows both overlay layers and sets canTouch, which
                    // stops the wheels from scrolling; deselecting reverses both.
                    if (isSelected){
                        tv_selected.setTextColor(context.getResources().getColor(R.color.text99));
                        iv_selected.setBackgroundResource(R.drawable.zhanghu_selected_no);
                        rl_selected_mengceng.setVisibility(View.GONE);
                        rl_mengceng.setVisibility(View.GONE);

                        canTouch=false;
                        MLog.e("选择器--if");
                    }else {
                        tv_selected.setTextColor(context.getResources().getColor(R.color.juse));
                        iv_selected.setBackgroundResource(R.drawable.zhanghu_selected);
                        rl_selected_mengceng.setVisibility(View.VISIBLE);
                        rl_mengceng.setVisibility(View.VISIBLE);
                        canTouch=true;
                        MLog.e("选择器--else");
                    }
                    isSelected=!isSelected;
                }
            });


            final Calendar calendar = Calendar.getInstance();
            final LoopView loopDay = loopDayView;
            // The day list starts with 30 entries; the call to listenerYearMonth before showing
            // replaces it with the real length of the month.
            final List<String> listDay = createNumberList(1, 30);
            loopDay.setArrayList(listDay);

            if (selectDay!=null){
                loopDay.setCurrentItem(selectDay);
                MLog.e("个人信息--DatePickerDialog--if--setCurrentItem日:"+selectDay);
            }else {
                // Without a preset, today's day of the month minus one gives its index, for
                // example the 7th becomes index 6, which shows "07".
                loopDay.setCurrentItem(calendar.get(Calendar.DATE) - 1);
                MLog.e("个人信息--DatePickerDialog--else--setCurrentItem日:"+calendar.get(Calendar.DATE));
            }


            final LoopView loopYear = loopYearView;
            final List<String> listYear = createNumberList(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1);
            loopYear.setArrayList(listYear);

            if (selectYear!=null){
                loopYear.setCurrentItem(selectYear-MIN_YEAR+1);
                MLog.e("个人信息--DatePickerDialog--if--setCurrentItem年:"+(selectYear-MIN_YEAR+1));
            }else {
                // Index MAX_YEAR - MIN_YEAR = 200 is the last entry, so the wheel defaults to
                // 2100.
                loopYear.setCurrentItem(MAX_YEAR - MIN_YEAR);
                MLog.e("个人信息--DatePickerDialog--else--setCurrentItem年:"+(MAX_YEAR));
            }

            loopYear.setNotLoop();

            final LoopView loopMonth = loopMonthView;
            final List<String> listMonth = createNumberList(1, 12);
            loopMonth.setArrayList(listMonth);

            if (selectMonth!=null){
                loopMonth.setCurrentItem(selectMonth);
                MLog.e("个人信息--DatePickerDialog--if--setCurrentItem月:"+selectMonth);
            }else {
                // Calendar.MONTH counts from 0, so it is already the index of the current month in
                // the "01" to "12" list.
                loopMonth.setCurrentItem(calendar.get(Calendar.MONTH));
                MLog.e("个人信息--DatePickerDialog--else--setCurrentItem月:"+calendar.get(Calendar.MONTH));
            }


            loopMonth.setNotLoop();
            // Runs on every year or month change. It first clamps the year to [minYear, maxYear],
            // with index minYear - MIN_YEAR, so a minYear of 1950 gives index 50. At the boundary
            // years it also clamps the month, where index minMonth - 1 shows minMonth. It then
            // rebuilds the day list.
            final LoopListener listenerYearMonth = new LoopListener() {
                @Override
                public void onItemSelect(int index) {
                    Calendar c = Calendar.getInstance();
                    if (minYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear.intValue()) {
                            if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth.intValue())
                                loopMonth.setCurrentItem(minMonth - 1);
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear.intValue()) {
                            loopYear.setCurrentItem(minYear - MIN_YEAR);
                        }
                    }
                    if (maxYear != null) {
                        if (Integer.parseInt(loopYear.getCurrentItemValue())  == maxYear.intValue()) {
                            if (maxMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth.intValue())
                                loopMonth.setCurrentItem(maxMonth - 1);
                        } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear.intValue()) {
                            loopYear.setCurrentItem(maxYear - MIN_YEAR);
                        }
                    }
                    // The date is set to the 1st of the chosen month, and rolling the day down
                    // without changing the month wraps it to the last day. For example, February
                    // 2024 goes from the 1st to the 29th, so maxDays is 29.
                    c.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                    c.roll(Calendar.DATE, false);
                    int maxDays = c.get(Calendar.DATE);
                    // Keeps the previous day index, pulled back to the last index (maxDays-1) when
                    // it reaches maxDays.
                    int cp = loopDay.getCurrentItem();
                    loopDay.setArrayList(createNumberList(1, maxDays));
                    if (cp >= maxDays)
                        cp = maxDays - 1;
                    loopDay.setCurrentItem(cp);
                }
            };
            // Applies minDay and maxDay only in the exact boundary year and month, and only when
            // all three parts of that limit are set; index minDay - 1 shows minDay.
            final LoopListener listenerDay=new LoopListener() {
                @Override
                public void onItemSelect(int index) {
                    if (minYear != null && minMonth != null && minDay != null) {
                        if ((Integer.parseInt(loopYear.getCurrentItemValue()) == minYear.intValue()) && (Integer.parseInt(loopMonth.getCurrentItemValue()) == minMonth.intValue())) {
                            if (Integer.parseInt(loopDay.getCurrentItemValue()) < minDay.intValue()) {
                                loopDay.setCurrentItem(minDay.intValue() - 1);
                            }
                        }
                    }
                    if (maxYear != null && maxMonth != null && maxDay != null) {
                        if ((Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear.intValue()) && (Integer.parseInt(loopMonth.getCurrentItemValue()) == maxMonth.intValue())) {
                            if (Integer.parseInt(loopDay.getCurrentItemValue()) > maxDay.intValue()) {
                                loopDay.setCurrentItem(maxDay.intValue() - 1);
                            }
                        }
                    }
                }
            };
            loopYear.setListener(listenerYearMonth);
            loopMonth.setListener(listenerYearMonth);
            loopDay.setListener(listenerDay);
            // Fits the day list to the selected month and applies the limits once before showing.
            listenerYearMonth.onItemSelect(loopMonth.getCurrentItem());
            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The values are read after dismiss; the wheels still hold them because params
                    // kept their references.
                    params.callback.onDateSelected(getCurrDateValues());
                    canTouch=false;
                    isSelected=false;
                }
            });

            Window win = dialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.Animation_Bottom_Rising);

            dialog.setContentView(layout);
            // canCancel is never changed from its default of true. Dismissing by back or outside
            // touch skips onCancel; the cancel listener resets the static flags.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    canTouch=false;
                    isSelected=false;
                }
            });
            // Both tapping outside and the back key cancel the dialog, because canCancel stays
            // true.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            params.loopYear = loopYearView;
            params.loopMonth = loopMonthView;
            params.loopDay = loopDayView;

            dialog.setParams(params);

            return dialog;
        }

        /**
         * Returns count strings starting at value, adding a leading "0" below 10. For example, (1,
         * 3) gives "01", "02", "03" and (1900, 201) gives "1900" to "2100". It is backed by a
         * fixed-size array list.
         */
        private static List<String> createNumberList(int value, int count) {
            String[] years = new String[count];
            for (int i = value; i < value + count; i++) {
                years[i - value] = (i < 10 ? "0" : "") + i;
            }
            return Arrays.asList(years);
        }
    }

    private final static class Params {

        boolean shadow = true;

        boolean canCancel = true;

        OnDateSelectedListener callback;

        LoopView loopYear, loopMonth, loopDay;

    }

    public interface OnDateSelectedListener {

        /**
         * Receives {year, month 1 to 12, day} as parsed from the wheel strings.
         */
        void onDateSelected(int[] dateValues);

        void onCancel();

    }
}
