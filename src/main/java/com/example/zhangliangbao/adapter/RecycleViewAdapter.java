/*
 * Feeds a RecyclerView with StringBoolean items shown as selectable chips. setUrls swaps in a new
 * list and redraws every row. onBindViewHolder styles each chip from its select flag and shows a
 * marker when isrecommend is "1". getItemCount reads urls directly, so setUrls must be called
 * before the view asks for items.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.StringBoolean;

import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewHolder> {
	private List<StringBoolean> urls;
	private View view;
	private Context context;

	public RecycleViewAdapter(Context context) {
		this.context = context;
	}

	public void setUrls(List<StringBoolean> url) {
		this.urls = url;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each call overwrites the view field, so it only ever holds the most recently inflated
		// row.
		View view = this.view = LayoutInflater.from(context).inflate(R.layout.view_item_zitou,
				parent, false);
		// 把布局文件实例化成View对象
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.tvAge.setText(urls.get(position).getString());
		// Both branches set the background and the text colour, because a recycled holder still
		// carries the style from the last item it showed.
		if (urls.get(position).isSelect()) {
			holder.tvAge.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.background_feihng));
			holder.tvAge.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			holder.tvAge.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.button_background));
			holder.tvAge.setTextColor(context.getResources().getColor(
					R.color.text3));
		}
		if("1".equals(urls.get(position).getIsrecommend())){
			holder.image.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the marker's space in the layout, so chip text stays aligned whether
			// or not an item is recommended.
			holder.image.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Looks up the text and marker views once per inflated row, so binding does not have to search
	 * the view tree again.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tvAge ;
		LinearLayout image;

		public MyViewHolder(View itemView) {
			super(itemView);
			tvAge = (TextView) itemView.findViewById(R.id.tv_zitou);
			image = (LinearLayout) itemView.findViewById(R.id.image);
		}
	}

	@Override
	public int getItemCount() {
		return urls.size();
	}
}
