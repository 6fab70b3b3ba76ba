/*
 * Supplies image views for an endless banner carousel. getCount reports Integer.MAX_VALUE whenever
 * the banner list is non-empty. getView maps each position back onto the list with a modulo before
 * Glide loads that banner's picture into a recycled row.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.Banner;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
	private List<Banner> bannerList;
	private LayoutInflater mInflater;
	private Context mContext;

	public ImageAdapter(Context context, List<Banner> bannerList) {
		mContext = context;
		this.bannerList = bannerList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Endless carousel: report a huge count and wrap positions in getView
		if (bannerList != null && bannerList.size() > 0)
            return Integer.MAX_VALUE;
        return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a Banner, and the position can far exceed the list
		// size, so callers must wrap it before indexing bannerList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, null);
			holder = new ViewHold();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imgView);
			// The holder is kept in the view's tag so that a recycled row reuses its ImageView
			// without another findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		// Wraps the carousel position onto the real list: with 3 banners, position 7 loads banner
		// 7 % 3 = 1.
		if (bannerList.size() != 0)
			Glide.with(mContext).load(bannerList.get(position%bannerList.size()).getPic()).into(holder.imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	class ViewHold {
		ImageView imageView;
	}
}
