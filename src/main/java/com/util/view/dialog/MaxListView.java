/*
 * Lets a list grow with its rows up to a fixed maximum height, above which it stays that tall.
 */
package com.util.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose height is capped at setListViewHeight(px); shorter lists wrap their rows.
 */
public class MaxListView extends ListView {

    /**
     * -1, or any value of 0 or less, leaves the parent's height spec unchanged.
     */
    private int listViewHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > 0) {
            // AT_MOST replaces whatever the parent asked: with a 600 px cap, 400 px of rows
            // measure 400 and 900 px of rows measure 600.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
