/*
 * Lists strings and shows an icon beside the one equal to the shared choice, which the
 * four-argument constructor or setChose sets.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

public class ChoseTimeAdapter extends CommonAdapter<String>{

    /**
     * Static and shared across instances; the three-argument constructor leaves it untouched, so a
     * new adapter shows whatever was chosen last. A null value marks no row.
     */
    private static String choseTime;
    

	public ChoseTimeAdapter(Context context, List<String> datas, int layoutId,String choseTime) {
		super(context, datas, layoutId);
		ChoseTimeAdapter.choseTime=choseTime;
	}
	public ChoseTimeAdapter(Context context, List<String> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, String t) {
		
		TextView text=(TextView) holder.getView(R.id.time);
		text.setText(t);
	    if(choseTime!=null&&choseTime.equals(t)){
	    	holder.getView(R.id.icon_image).setVisibility(View.VISIBLE);
	    }else{
	    	holder.getView(R.id.icon_image).setVisibility(View.GONE);

	    }
		
	}
	public void setChose(String time){
		
		choseTime=time;
		notifyDataSetChanged();
	}
}
