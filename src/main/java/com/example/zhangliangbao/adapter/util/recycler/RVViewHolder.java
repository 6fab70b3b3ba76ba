/*
 * Caches row views for RecyclerView. getView looks an id up under itemView on the first call and
 * answers later calls from mViews.
 */
package com.example.zhangliangbao.adapter.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView holder that looks row views up by id once and caches them.
 */
public class RVViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();

    public RVViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A view that is not found is stored as null, which SparseArray.get cannot tell from
            // absent, so it is searched again on the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
