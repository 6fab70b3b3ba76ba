package com.example.zhangliangbao.adapter.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Like CommonAdapter, but convert also gets the row position.
 */
public abstract class CommonNewAdapter<T> extends CommonAdapter<T> {

	public CommonNewAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	/** Rows are bound with their position; see convert(ViewHolder, T, int). */
	@Override
	public final void convert(ViewHolder holder, T t) {
		throw new UnsupportedOperationException();
	}

	public abstract void convert(ViewHolder holder, T t, int pos);
}
