/*
 * Builds a full-width dialog from dialog_progress that shows a message and an optional title.
 * Callers chain builder(), one of the setMsg() overloads and show(). builder() must come first
 * because the setters write to the views and the Dialog that it creates. Each setMsg() overload
 * replaces an empty message with the fixed placeholder 内容, and an overload that takes a title only
 * overwrites it when the title is non-empty.
 */
package com.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.MStringUtils;

/**
 * 自定义Dialog
 *
 */
public class MyProgressDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView tv_title;
    private TextView tv_message;
    private Button btn_cancel;
    private Button btn_sure;
    private ImageView img_line;
    private Display display;

    /**
     * Caches the default display so builder() can size the dialog to the screen width.
     */
    public MyProgressDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    /**
     * Inflates the layout and keeps the title and message views. It then stretches lLayout_bg to
     * the display width (factor 1.00, so a 720 px display gives 720 px) and lets the height wrap
     * the content.
     */
    public MyProgressDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_progress, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_title = (TextView) view.findViewById(R.id.tv_title);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.00), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Only an exact empty string becomes the placeholder; any other value, null included, goes
     * straight to the TextView.
     */
    public MyProgressDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            tv_message.setText("内容");
        } else {
            tv_message.setText(msg);
        }
        return this;
    }

    public MyProgressDialog setMsg(String msg, String title) {
        showMsg = true;
        if ("".equals(msg)) {
            tv_message.setText("内容");
        } else {
            tv_message.setText(msg);
        }
        // The title is applied only when MStringUtils.isNullOrEmpty reports false, and it is then
        // recoloured to text66. Otherwise the layout's own title stays.
        if (!MStringUtils.isNullOrEmpty(title)) {
            tv_title.setTextColor(context.getResources().getColor(R.color.text66));
            tv_title.setText(title);
        }
        return this;
    }

    public MyProgressDialog setMsg(String msg, String title,boolean isCenter) {
        showMsg = true;
        // isCenter can only turn horizontal centering on. Passing false keeps whatever gravity the
        // view already has, including centering set by an earlier call.
        if (isCenter){
            tv_message.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if ("".equals(msg)) {
            tv_message.setText("内容");
        } else {
            tv_message.setText(msg);
        }
        if (!MStringUtils.isNullOrEmpty(title)) {
            tv_title.setTextColor(context.getResources().getColor(R.color.text66));
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * Only valid after builder(), because dialog is null before it.
     */
    public MyProgressDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }



    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowMsg(boolean showMsg) {
        this.showMsg = showMsg;
    }

    public void setShowPosBtn(boolean showPosBtn) {
        this.showPosBtn = showPosBtn;
    }

    public void setShowNegBtn(boolean showNegBtn) {
        this.showNegBtn = showNegBtn;
    }

}
