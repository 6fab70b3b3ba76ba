/*
 * Builds a one-wheel LoopView dialog anchored to the bottom of the screen and sends the chosen
 * row, or a cancel, to a listener. The Builder holds the data, starting row and listener; create()
 * inflates the layout, fills the wheel, wires 取消 and 完成, and hands the window to placeAtBottom.
 */
package com.util.view.ios_xuanzeqi;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.zhangliangbao.R;

import java.util.List;

/**
 * Bottom-anchored picker with one wheel of strings (weekdays, days of the month, stop-profit
 * points). 完成 reports the row on show and its 0-based index.
 */
public class DataPickerDialog extends Dialog {

    public DataPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private List<String> data;
        /**
         * 0 unless set; a value past the end of the list shows the last row.
         */
        private int selection;
        /**
         * Must be set before the buttons are tapped, since both click handlers call it without a
         * null check.
         */
        private OnDataSelectedListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        /**
         * 0-based index of the row shown first.
         */
        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener callback) {
            this.callback = callback;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_data, null);
            final LoopView loopData = (LoopView) layout.findViewById(R.id.loop_data);
            loopData.setArrayList(data);
            // Without looping, the wheel stops at its first and last rows.
            loopData.setNotLoop();
            loopData.setCurrentItem(selection);

            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons close the dialog before calling back.
                    dialog.dismiss();
                    callback.onCancel();
                }
            });
            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The wheel keeps an index past the end as it was set, so it is cut to the
                    // last row: setSelection(40) on 31 entries reports index 30.
                    int position = Math.min(loopData.getCurrentItem(), data.size() - 1);
                    callback.onDataSelected(data.get(position), position);
                }
            });

            placeAtBottom(dialog, layout);
            return dialog;
        }
    }

    /** Full width at the bottom of the screen, rising in (DataPickerDialog2 shares it). */
    static void placeAtBottom(Dialog dialog, View layout) {
        Window win = dialog.getWindow();
        // Removes the decor padding so the content spans the full screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Content is set after the window attributes; tapping outside or pressing Back also closes
        // the dialog.
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public interface OnDataSelectedListener {

        void onDataSelected(String itemValue, int position);

        void onCancel();
    }
}
