// Stand-in for the CarouselLayoutManager library's CenterScrollListener (com.azoft), written for this project.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When a scroll comes to rest, scrolls the RecyclerView so the child nearest its centre sits
 * exactly in the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        boolean horizontal = lm.canScrollHorizontally();
        int center = horizontal ? recyclerView.getWidth() / 2 : recyclerView.getHeight() / 2;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2
                    : (child.getTop() + child.getBottom()) / 2;
            int diff = childCenter - center;
            if (Math.abs(diff) < Math.abs(best)) {
                best = diff;
            }
        }
        if (best != 0 && best != Integer.MAX_VALUE) {
            if (horizontal) {
                recyclerView.smoothScrollBy(best, 0);
            } else {
                recyclerView.smoothScrollBy(0, best);
            }
        }
    }
}
