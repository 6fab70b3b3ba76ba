/*
 * Base list adapter. getView gets a recycled or new ViewHolder for the single item layout and
 * passes it, with the row's item, to convert. mDatas is the caller's list held by reference.
 * addItems and clearItems change it in place and redraw.
 */
package com.example.zhangliangbao.adapter.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list of T where every row uses the same item layout; subclasses only bind a
 * row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		// Stored without copying, so the caller's own changes to the list show after
		// notifyDataSetChanged.
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public List<T> getDatas() {
		return mDatas;
	}

	/** 加入数据并刷新列表 */
	public void addItems(List<T> items) {
		mDatas.addAll(items);
		notifyDataSetChanged();
	}

	/** 清空数据并刷新列表 */
	public void clearItems() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	public abstract void convert(ViewHolder holder, T t);
}
