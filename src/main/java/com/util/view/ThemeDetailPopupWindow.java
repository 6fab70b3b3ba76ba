/*
 * A small popup sized to its content that shows four text options from layout
 * theme_select_shouyi_time over a translucent background. Tapping an option passes that view's
 * trimmed text to SetTextViewListener.selectPrams. The window does not close itself on a tap, and
 * taps are ignored while no listener is set. Touches outside the window close it.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class ThemeDetailPopupWindow extends PopupWindow {
    private View rootView;
    private Activity mActivity;
    private TextView text_0;
    private TextView text_1;
    private TextView text_2;
    private TextView text_3;


    /**
     * Public and also set through its setter; each click handler reads it at click time, so a
     * listener set after construction still applies.
     */
    public SetTextViewListener setTextViewListener;

    public void setSetTextViewListener(SetTextViewListener setTextViewListener) {
        this.setTextViewListener = setTextViewListener;
    }

    public ThemeDetailPopupWindow(Activity context) {
        this.mActivity = context;
        initView(context);
    }

    public void initView(final Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.theme_select_shouyi_time, null);
        //设置弹出窗体的View
        setContentView(rootView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
        // ARGB color with alpha 0x55 (85 of 255) over black; a non-null background is also what
        // lets outside touches close the window.
        ColorDrawable dw = new ColorDrawable(0x55000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);

        text_0 = (TextView) rootView.findViewById(R.id.text_0);
        text_1 = (TextView) rootView.findViewById(R.id.text_1);
        text_2 = (TextView) rootView.findViewById(R.id.text_2);
        text_3 = (TextView) rootView.findViewById(R.id.text_3);

        // All four handlers follow the same pattern and read the text when clicked, so text
        // changed after setup is what gets sent.
        text_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setTextViewListener != null) {
                    setTextViewListener.selectPrams(text_0.getText().toString().trim());
                }
            }
        });

        text_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setTextViewListener != null) {
                    setTextViewListener.selectPrams(text_1.getText().toString().trim());
                }
            }
        });

        text_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setTextViewListener != null) {
                    setTextViewListener.selectPrams(text_2.getText().toString().trim());
                }
            }
        });

        text_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setTextViewListener != null) {
                    setTextViewListener.selectPrams(text_3.getText().toString().trim());
                }
            }
        });

    }

    public interface SetTextViewListener {
        void selectPrams(String params);
    }

}
