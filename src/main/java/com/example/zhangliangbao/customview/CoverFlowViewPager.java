/*
 * A RelativeLayout that inflates widget_cover_flow and drives its ViewPager through a
 * CoverFlowAdapter built over mViewList. The adapter is both the pager's adapter and its
 * page-change listener, and it reports selected pages to this class's select, which passes them on
 * to an outside listener if one is set. setViewList wraps each given view in a padded FrameLayout,
 * attaches a click that opens OneTypeActivity with a CombinationType extra, refreshes the adapter
 * and jumps to the second page. Touches on the whole layout are sent to the pager.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.combination.OneTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowViewPager extends RelativeLayout implements OnPageSelectListener{
    private ViewPager mViewPager;
    private CoverFlowAdapter mAdapter;
    private List<View> mViewList = new ArrayList<View>();
    /**
     * Outside receiver for page selections; it may stay null, in which case select does nothing.
     */
    private OnPageSelectListener listener;
    private Context mContext;


    public CoverFlowViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_cover_flow, this);
        mViewPager = (ViewPager)findViewById(R.id.vp_conver_flow);
        mContext = context;
        init();
    }

    private void init() {
        mAdapter = new CoverFlowAdapter(mViewList, getContext());
        mAdapter.setOnPageSelectListener(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mAdapter);
        // Keeps up to three pages on each side of the current one built.
        mViewPager.setOffscreenPageLimit(3);//设置预加载的页数
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sends touches landing anywhere on this layout, including outside the pager's own
                // bounds, into the pager so swipes there still turn pages.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }

    public void setViewList(final List<View> lists) {
        // A null list is ignored and leaves the current pages as they are; an empty list clears
        // them.
        if (lists == null) {
            return;
        }

        mViewList.clear();

        for (View view : lists) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            // Padding values come from static fields on CoverFlowAdapter, so every wrapper gets
            // the same inset.
            frameLayout.setPadding(CoverFlowAdapter.sWidthPadding, CoverFlowAdapter.sHeightPadding,
                    CoverFlowAdapter.sWidthPadding, CoverFlowAdapter.sHeightPadding);
            frameLayout.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    intent = new Intent(mContext, OneTypeActivity.class);
                    // The parameter is the tapped original view, so its index in lists is its
                    // order. Index 0 sends 0, 1 sends 2 and 2 sends 1; any later index starts
                    // OneTypeActivity with no CombinationType extra.
                    int index = lists.indexOf(view);
                    switch (index){
                        case 0:
                            intent.putExtra("CombinationType",0);
                            break;
                        case 1:
                            intent.putExtra("CombinationType",2);
                            break;
                        case 2:
                            intent.putExtra("CombinationType",1);
                            break;
                    }

                    mContext.startActivity(intent);
                }
            });
            mViewList.add(frameLayout);
        }
        mAdapter.notifyDataSetChanged();
        // Opens on index 1; with one page or none, the ViewPager limits the index to what exists.
        mViewPager.setCurrentItem(1);//初始在第二位
    }

    public void setOnPageSelectListener(OnPageSelectListener l) {
        listener = l;
    }

    @Override
    public void select(int index) {
        if (listener != null) {
            listener.select(index);
        }
    }

    public View getChildView(int i)
    {
        // Returns the FrameLayout wrapper, not the view passed to setViewList, and throws for an
        // index outside the list.
        return mViewList.get(i);
    }

}
