/*
 * Puts one shared click listener on each item view of a carousel RecyclerView as it attaches and
 * clears it on detach. A click resolves the view's adapter position and compares it with the
 * layout manager's current centre position. If they are equal, the view goes to the callback;
 * otherwise the list smooth-scrolls, which reaches MyCarouselLayoutManager.smoothScrollToPosition.
 */
package com.util.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tap handling for a MyCarouselLayoutManager list: a tap on the centred item goes to the
 * OnCenterItemClickListener, a tap on any other item scrolls that item to the centre.
 */
public class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(RecyclerView recyclerView, MyCarouselLayoutManager carouselLayoutManager, View v);
    }

    private final RecyclerView mRecyclerView;
    private final MyCarouselLayoutManager mLayoutManager;
    private final OnCenterItemClickListener mListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = mRecyclerView.getChildAdapterPosition(v);
            // NO_POSITION comes back for a view that is being removed or is not yet bound, so such
            // taps are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == mLayoutManager.getCenterItemPosition()) {
                mListener.onCenterItemClicked(mRecyclerView, mLayoutManager, v);
            } else {
                // Scrolls by the pixel distance between this item and the centre; e.g. item 4 with
                // 200 px items at offset 400 scrolls 400 px.
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    };

    private DefaultChildSelectionListener(OnCenterItemClickListener listener, RecyclerView recyclerView,
                                          MyCarouselLayoutManager layoutManager) {
        mListener = listener;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
        // Views are bound before they attach, so any click listener the adapter set on an item
        // view is replaced here.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * The attach listener keeps this object reachable from the RecyclerView, so callers need not
     * hold the returned value.
     */
    public static DefaultChildSelectionListener initCenterItemListener(OnCenterItemClickListener listener,
                                                                       RecyclerView recyclerView,
                                                                       MyCarouselLayoutManager layoutManager) {
        return new DefaultChildSelectionListener(listener, recyclerView, layoutManager);
    }
}
