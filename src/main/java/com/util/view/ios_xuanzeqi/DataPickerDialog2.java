/*
 * Builds a bottom dialog with up to three LoopView wheels from the date-picker layout, one per
 * list, and reports the combined choice. create() fills or hides each wheel, 完成 joins the rows on
 * show of the visible wheels, and DataPickerDialog.placeAtBottom sets up the window.
 */
package com.util.view.ios_xuanzeqi;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.zhangliangbao.R;

import java.util.List;

/**
 * Bottom-anchored picker with up to three wheels side by side, e.g. a period (每周, 每两周) and a
 * weekday. 完成 reports the rows on show joined together ("每两周周三") and the 0-based index of the
 * second wheel's row. An empty list leaves its wheel out.
 */
public class DataPickerDialog2 extends Dialog {

    public DataPickerDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        /**
         * These fill the left, middle and right wheels in that order.
         */
        private List<String> data1, data2, data3;
        private OnDataSelectedListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data1, List<String> data2, List<String> data3) {
            this.data1 = data1;
            this.data2 = data2;
            this.data3 = data3;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener callback) {
            this.callback = callback;
            return this;
        }

        public DataPickerDialog2 create() {
            final DataPickerDialog2 dialog = new DataPickerDialog2(context, R.style.Theme_Light_NoTitle_Dialog);
            // The date picker's layout: three wheels, 取消 and 完成; its 永久 row is not used here.
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_date, null);
            ((RelativeLayout) layout.findViewById(R.id.rl_selected)).setVisibility(View.GONE);
            final LoopView[] wheels = {(LoopView) layout.findViewById(R.id.loop_year),
                    (LoopView) layout.findViewById(R.id.loop_month),
                    (LoopView) layout.findViewById(R.id.loop_day)};
            // A List<?> array, because Java does not allow an array of List<String>; each entry is
            // cast back when it is filled in.
            final List<?>[] lists = {data1, data2, data3};
            for (int i = 0; i < wheels.length; i++) {
                // A null or empty list hides its wheel, and 完成 then skips it.
                if (lists[i] == null || lists[i].isEmpty()) {
                    wheels[i].setVisibility(View.GONE);
                } else {
                    wheels[i].setArrayList((List<String>) lists[i]);
                    wheels[i].setNotLoop();
                    // Every wheel starts on its first row; this builder has no setter for another
                    // start.
                    wheels[i].setCurrentItem(0);
                }
            }

            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onCancel();
                }
            });
            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    StringBuilder value = new StringBuilder();
                    // Visible wheels are joined left to right with no separator: 每两周 and 周三 give
                    // 每两周周三.
                    for (LoopView wheel : wheels) {
                        if (wheel.getVisibility() == View.VISIBLE) {
                            value.append(wheel.getCurrentItemValue());
                        }
                    }
                    // Only the middle wheel's index is reported, cut to its list's last row; it is
                    // 0 when that wheel is hidden, even if others are shown.
                    int position = wheels[1].getVisibility() == View.VISIBLE ? Math.min(wheels[1].getCurrentItem(), data2.size() - 1) : 0;
                    callback.onDataSelected(value.toString(), position);
                }
            });

            DataPickerDialog.placeAtBottom(dialog, layout);
            return dialog;
        }
    }

    public interface OnDataSelectedListener {

        void onDataSelected(String itemValue, int position);

        void onCancel();
    }
}
