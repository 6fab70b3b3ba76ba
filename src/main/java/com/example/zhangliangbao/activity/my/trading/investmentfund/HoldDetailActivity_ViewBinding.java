/*
 * Binds HoldDetailActivity's end-hold text view, its layout and its recycler view by id. Clicks on
 * the text view go to the activity's onViewClicked through a debouncing listener. unbind reverses
 * this once, clearing the three fields and the listener.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class HoldDetailActivity_ViewBinding implements Unbinder {
    private HoldDetailActivity target;

    private View viewTvEndHold;

    /**
     * Uses the window's decor view as the root in which the ids are looked up.
     */
    public HoldDetailActivity_ViewBinding(HoldDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HoldDetailActivity_ViewBinding(final HoldDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view makes the lookup fail with the given description instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_end_hold, "field 'tvEndHold' and method 'onViewClicked'");
        target.tvEndHold = Utils.castView(view, R.id.tv_end_hold, "field 'tvEndHold'", TextView.class);
        viewTvEndHold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlEndHold = Utils.findRequiredViewAsType(source, R.id.rl_end_hold, "field 'rlEndHold'", RelativeLayout.class);
        target.rcHoldDetail = Utils.findRequiredViewAsType(source, R.id.rc_hold_detail, "field 'rcHoldDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HoldDetailActivity target = this.target;
        // A second unbind call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEndHold = null;
        target.rlEndHold = null;
        target.rcHoldDetail = null;

        viewTvEndHold.setOnClickListener(null);
        viewTvEndHold = null;
    }
}
