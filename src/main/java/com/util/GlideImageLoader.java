package com.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.zhangliangbao.bean.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图图片加载器: each entry of the banner list is a bean.Banner, whose picture URL is loaded
 * with Glide.
 */
public class GlideImageLoader extends ImageLoader {

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		Glide.with(context).load(((Banner) path).getPic()).into(imageView);
	}
}
