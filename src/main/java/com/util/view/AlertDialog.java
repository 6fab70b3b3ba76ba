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

/**
 * iOS-style prompt: new AlertDialog(ctx).builder().setTitle().setMsg().setNegativeButton()
 * .setPositiveButton().show(). Each button runs its listener and then closes the dialog. Title and
 * buttons stay hidden until they are set.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;
    private Display display;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run first: it creates the dialog and the views the setters fill.
     */
    public AlertDialog builder() {
        // Same layout as AlertDialogTwo: a title, a message and two buttons.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_two, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        txt_title.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText("".equals(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText("".equals(msg) ? "内容" : msg);
        return this;
    }

    /**
     * The confirm button; an empty text gives "确定".
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, "".equals(text) ? "确定" : text, listener);
        return this;
    }

    /**
     * The cancel button; an empty text gives "取消".
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, "".equals(text) ? "取消" : text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
