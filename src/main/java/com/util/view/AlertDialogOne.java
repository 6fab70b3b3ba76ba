/*
 * Builds a one-button modal dialog. The constructor keeps the context and its default display.
 * initView() inflates the layout, finds the image, message and button views, and wraps them in a
 * Dialog that ignores outside touches. Every field except context and display is null until
 * initView() runs, so it must be called before show(), diss() or the getters. The getters hand out
 * the message and button views, and the caller sets their text and click handling.
 */
package com.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class AlertDialogOne {
    private Dialog dialog;

    private Display display;

    private Context context;

    private LinearLayout lLayout_bg;

    /**
     * 标题
     * 信息
     */
    private TextView txt_msg;
    private ImageView image_title;
    /**
     * 按钮=1
     */
    private TextView txt_ok;


    //按钮=1
    public AlertDialogOne(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    //按钮=1
    public AlertDialogOne initView() {
        // Inflating with a null root drops the root's XML layout attributes, which is why
        // lLayout_bg gets explicit params further down.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialogone, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);


        image_title = (ImageView) view.findViewById(R.id.image_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_ok = (TextView) view.findViewById(R.id.ok);


        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // On a 1080 px wide display the card is (int)(1080 * 0.85) = 918 px wide, and its height
        // wraps its content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }
    public void diss() {
        dialog.dismiss();
    }

    public TextView getMesaage() {
        return txt_msg;
    }

    public TextView getOk() {
        return txt_ok;
    }
}
