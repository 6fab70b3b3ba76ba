package com.util.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * iOS-style prompt: new AlertDialog(ctx).builder().setTitle().setMsg().setNegativeButton()
 * .setPositiveButton().show(). Each button runs its listener and then closes the dialog. Title and
 * buttons stay hidden until they are set. It fills AlertDialogTwo's dialog.
 */
public class AlertDialog {
    private final AlertDialogTwo dialog;

    public AlertDialog(Context context) {
        dialog = new AlertDialogTwo(context);
    }

    /**
     * Must run first: it creates the dialog and the views the setters fill.
     */
    public AlertDialog builder() {
        dialog.initView();
        dialog.getTxt_title().setVisibility(View.GONE);
        dialog.getBtn_neg().setVisibility(View.GONE);
        dialog.getBtn_pos().setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String title) {
        dialog.getTxt_title().setVisibility(View.VISIBLE);
        dialog.getTxt_title().setText("".equals(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        dialog.getTxt_msg().setText("".equals(msg) ? "内容" : msg);
        return this;
    }

    /**
     * The confirm button; an empty text gives "确定".
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(dialog.getBtn_pos(), "".equals(text) ? "确定" : text, listener);
        return this;
    }

    /**
     * The cancel button; an empty text gives "取消".
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(dialog.getBtn_neg(), "".equals(text) ? "取消" : text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.diss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
