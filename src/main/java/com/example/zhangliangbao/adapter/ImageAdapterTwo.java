/*
 * Builds the same endless banner carousel, first painting a fixed drawable and then letting Glide
 * load the banner picture over it. A click on any banner checks the login flag in the hosting
 * BaseActivity's shared preferences. It opens the login screen when the flag is not set, and
 * CHangLiangWallteActivity otherwise.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.bean.Banner;

import java.util.List;

public class ImageAdapterTwo extends BaseAdapter {
	private List<Banner> bannerList;
	private LayoutInflater mInflater;
	/**
	 * Holds a single drawable, so position % ids.length is always 0 and every row starts from the
	 * same image.
	 */
	private static int[] ids = {R.drawable.bannel};
	private Context mContext;

	public ImageAdapterTwo(Context context, List<Banner> bannerList) {
		mContext = context;
		this.bannerList = bannerList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		// Setting the drawable first also clears whatever picture a recycled row last showed,
		// until Glide's load replaces it.
		holder.imageView.setImageResource(ids[position % ids.length]);
		// Position wraps the same way as the count: with 4 banners, position 10 loads banner 10 %
		// 4 = 2.
		if (bannerList.size() != 0)
			Glide.with(mContext).load(bannerList.get(position % bannerList.size()).getPic()).into(holder.imageView);
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Casts mContext to BaseActivity, so this adapter requires a BaseActivity context;
				// the "isLogin" flag defaults to false, which sends the user to login.
				if (!((BaseActivity) mContext).sharedpreferences.readBoolean("isLogin", false)) {
					Intent intent = new Intent(mContext, LoginActiivity.class);
					mContext.startActivity(intent);
					// Returning here keeps a logged-out user from also being sent to the wallet
					// screen.
					return;
				}

				Intent intent = new Intent(mContext, CHangLiangWallteActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHold {
		ImageView imageView;
	}
}
