/*
 * Collects a free-text detailed address in a sheet that rises from the bottom of the screen, with
 * a live length counter. Callers construct it with a callback, call builder() to inflate the
 * layout and create the dialog, then chain setters and call show(). The two buttons report through
 * TongYongJieKou. tv_cancel calls cancel(0, "") and tv_finish calls sure(0, text) with the trimmed
 * field text. Both buttons close the keyboard and dismiss. A tap on the full-screen background
 * layer only dismisses.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.GuoJiaZhiYeAdapter;
import com.example.zhangliangbao.bean.GuoJia_ZhiYeBean;
import com.util.KeyBordOpenUtils;

import java.util.ArrayList;

/**
 * 底部弹出的详细地址输入框
 *
 */
public class AddressDetailBottomAlertDialog {
    private Context context;
    private Dialog dialog;
    private ImageView img_line;
    /**
     * Cached in the constructor; builder() uses its width and height to stretch the background
     * layer over the whole screen.
     */
    private Display display;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private TextView tv_cancel;
    private TextView tv_finish;
    private ListView lv;
    private EditText et_address;

    /**
     * Callback receiver. It may be null, and then both buttons only close the keyboard and
     * dismiss.
     */
    TongYongJieKou tongYongJieKou;
    private LinearLayout lLayout_bg;

    ArrayList<GuoJia_ZhiYeBean>guoJiaZhiYeBeanArrayList;
    public AddressDetailBottomAlertDialog(Context context, TongYongJieKou jieKou) {
        this.context = context;
        tongYongJieKou = jieKou;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter or show(), because every other method reads the views and the
     * dialog created here. Calling it again replaces them with a fresh dialog.
     */
    public AddressDetailBottomAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_address_bottom, null);

        et_address = (EditText) view.findViewById(R.id.et_address);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_finish = (TextView) view.findViewById(R.id.tv_finish);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_zishu = (TextView)view.findViewById(R.id.tv_zishu);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        Window window = dialog.getWindow();
        // Zero decor padding, plus a full-width, wrap-content window anchored at the bottom, makes
        // the sheet span edge to edge and rise with the bottom animation.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialog.setContentView(view);
        // The background layer is sized to the full display. Taps that reach it dismiss the dialog
        // without calling the callback or closing the keyboard.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int)( 1*display.getWidth()),(int) (1* display.getHeight())));
        lLayout_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, e.g. typing "abc" gives "3/100", and
                // clearing the field gives "0/100". Only the label changes; nothing here limits
                // the field's length.
                if (TextUtils.isEmpty(s.toString().toString())){
                    tv_zishu.setText("0/"+100);
                }else {
                    tv_zishu.setText(s.length()+"/"+100);

                }
            }
        });
        return this;
    }


    public AddressDetailBottomAlertDialog setMsg(String msg) {
        showMsg = true;
        return this;
    }

    public AddressDetailBottomAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Wires tv_cancel. Only an exact "" falls back to the default label, so null is passed
     * straight to setText. A click reports cancel(0, "") before closing the keyboard and the
     * dialog.
     */
    public AddressDetailBottomAlertDialog setPositiveButton(String text) {
        showPosBtn = true;
        if ("".equals(text)) {
            tv_cancel.setText("确定");
        } else {
            tv_cancel.setText(text);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tongYongJieKou != null)
                    tongYongJieKou.cancel(0,"");
                // The keyboard is closed before dismissing so it does not stay open once the
                // dialog is gone.
                KeyBordOpenUtils.closeKeybord(et_address,context);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Wires tv_finish. A click hands the trimmed field text to sure(0, ...), e.g. "  Road 5 "
     * arrives as "Road 5", then closes the keyboard and the dialog.
     */
    public AddressDetailBottomAlertDialog setNegativeButton(String text) {
        showNegBtn = true;
        if ("".equals(text)) {
            tv_finish.setText("取消");
        } else {
            tv_finish.setText(text);
        }
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tongYongJieKou != null)
                    tongYongJieKou.sure(0,et_address.getText().toString().trim());
                KeyBordOpenUtils.closeKeybord(et_address,context);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AddressDetailBottomAlertDialog setData(ArrayList<GuoJia_ZhiYeBean> data) {
        guoJiaZhiYeBeanArrayList = data;
        GuoJiaZhiYeAdapter guoJiaZhiYeAdapter = new GuoJiaZhiYeAdapter((Activity) context);
        guoJiaZhiYeAdapter.setArray(data);
        lv.setAdapter(guoJiaZhiYeAdapter);
        return this;
    }

    /**
     * Setting text fires the watcher, so the counter shows the prefilled length at once, e.g.
     * "Road 5" shows "6/100".
     */
    public AddressDetailBottomAlertDialog setContent(String str) {
        et_address.setText(str);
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

    private void setLayout() {
    }
}
