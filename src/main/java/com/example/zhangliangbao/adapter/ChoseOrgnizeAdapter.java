/*
 * Lists strings with a marker view shown only beside the row whose list index equals
 * chosePosition.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

public class ChoseOrgnizeAdapter extends CommonAdapter<String>{

	/**
	 * Public and static, so every instance shares one choice and it outlives any adapter; it
	 * starts at 0, which marks the first row.
	 */
	public static int chosePosition;
	private List<String> mDatas;
	public ChoseOrgnizeAdapter(Context context, List<String> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
		this.mDatas=mDatas;
	}

	@Override
	public void convert(ViewHolder holder, String t) {
		
		TextView textView = holder.getView(R.id.ischose);
		// indexOf finds the first equal entry, so duplicate strings share its index and are marked
		// together.
		if(chosePosition==mDatas.indexOf(t)){
			textView.setVisibility(View.VISIBLE);
		}else{
			textView.setVisibility(View.GONE);
		}
		
		TextView name = holder.getView(R.id.name);
		name.setText(t);
		
	}
	public void setCheckItem(int position) {  
		 chosePosition = position;  
        notifyDataSetChanged();  
    } 

}
