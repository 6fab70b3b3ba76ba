package com.example.zhangliangbao.adapter.util.recycler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of T with one item layout and an optional header view as row 0.
 * myConvert gets the index into mDatas, not the adapter position.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<RVViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    protected Activity mActivity;
    protected List<T> mDatas;
    protected int mLayoutId;
    private View mHeaderView;

    public CommonRecycleViewAdapter(Activity activity, List<T> mDatas, int layoutId) {
        this.mActivity = activity;
        this.mDatas = mDatas;
        this.mLayoutId = layoutId;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header inflated without a parent has no layout params; let it span the width.
            if (mHeaderView.getLayoutParams() == null) {
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RVViewHolder(mHeaderView);
        }
        return new RVViewHolder(LayoutInflater.from(mActivity).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        int pos = mHeaderView != null ? position - 1 : position;
        myConvert(holder, mDatas.get(pos), pos);
    }

    @Override
    public int getItemCount() {
        return mHeaderView != null ? mDatas.size() + 1 : mDatas.size();
    }

    public abstract void myConvert(RVViewHolder holder, T t, int pos);
}
