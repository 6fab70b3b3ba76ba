/*
 * TestActivity sets a single TextView to a mixed Chinese string via
 * MStringUtils.setTextBuilderAndClick and reacts to the callback's position argument with a toast.
 * It also holds two click listeners and a Clickable span class; the span forwards clicks to its
 * listener and draws in red without underline.
 */
package com.example.zhangliangbao.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.view.dialog.TongYongDanJieKou;

public class TestActivity extends BaseActivity {

    @Override
    protected void initPageView() {
        // Logs the display density scale factor at error level so it shows up under the default
        // log filter.
        MLog.e("分辨率：" + mActivity.getResources().getDisplayMetrics().density);

        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        // A transparent highlight color stops the TextView from painting a background over a span
        // while it is being tapped.
        tv_name.setHighlightColor(getResources().getColor(android.R.color.transparent));
        MStringUtils.setTextBuilderAndClick(mActivity, tv_name,
                7, 20, 21, 28,
                R.color.lan0071bc, "更换更更换换更《换更换更换更换更换更换》,《风险揭示书》",
                new TongYongDanJieKou() {

                    @Override
                    public void getResult(int position, String params) {
                        // Position 1 and position 2 each pick their own toast; any other position
                        // does nothing.
                        if (position == 1) {
                            MyToast.showMessage("换更换更换更换更换更换");
                        } else if (position == 2) {
                            MyToast.showMessage("风险揭示书");
                        }
                    }
                });


    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyToast.showMessage("风险揭示书");
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyToast.showMessage("换更换更换更换更换更换");
        }
    };


    @Override
    protected int initPageLayoutID() {
        return R.layout.atest;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        /**
         * The listener must be non-null, because onClick calls it without a check.
         */
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass call sets the default link styling first, so the two overrides below
            // take precedence over it.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);    //去除超链接的下划线
            ds.setColor(getResources().getColor(R.color.red_text));
        }
    }
}
