/*
 * A full-screen popup that shows a given reason text in its tv view, and closes when the back
 * control is tapped. The reason is stored before initView runs, because initView writes it into
 * the view.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class CombinationAdjustWhyPopuwind extends PopupWindow {
    private String reason;
    public CombinationAdjustWhyPopuwind(Activity mActivity, String reason) {
        super(mActivity);
        // Must come before initView, which reads reason.
        this.reason=reason;
        initView(mActivity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popuwind_adjust_why, null, false);
        TextView tv=(TextView)view.findViewById(R.id.tv);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv.setText(reason);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // No animation style is set, so the popup uses the default transition.
        setTouchable(true);
    }



    /**
     * Only passes through to PopupWindow.dismiss.
     */
    @Override
    public void dismiss() {

        super.dismiss();
    }


}
