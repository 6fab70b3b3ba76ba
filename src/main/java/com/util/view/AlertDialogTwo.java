/*
 * Builds a two-button modal dialog in the same way as the one-button version, with a title, a
 * message, a negative button and a positive button. initView() must run before show(), diss() or
 * any getter, because it creates the Dialog and finds the views. Callers fill in the returned
 * TextViews and attach their own click listeners, since nothing here dismisses the dialog on a
 * button press.
 */
package com.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class AlertDialogTwo {
    private Dialog dialog;

    private Display display;

    private Context context;

    private LinearLayout lLayout_bg;

    /**
     * 标题
     * 信息
     */
    private TextView txt_title;
    private TextView txt_msg;
    /**
     * 按钮=2
     * 按钮=1
     */
    private TextView btn_neg;
    private TextView btn_pos;


    //按钮=2
    public AlertDialogTwo(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    //按钮=2
    public AlertDialogTwo initView() {
        // The root is inflated without a parent, so its own layout attributes are ignored. The
        // width is set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_two, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);


        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);


        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The width is 85% of the display, truncated to an int. For example, 720 px gives
        // (int)612.0 = 612 px.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }


    public void show() {
        dialog.show();
    }
    public void diss() {
        dialog.dismiss();
    }

    public TextView getTxt_title() {
        return txt_title;
    }

    public TextView getTxt_msg() {
        return txt_msg;
    }

    public TextView getBtn_neg() {
        return btn_neg;
    }

    public TextView getBtn_pos() {
        return btn_pos;
    }
}
