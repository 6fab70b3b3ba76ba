/*
 * Shows search results with each row's fund name, id and type label. The colours and the type
 * background depend on saleState, and every field is set on both paths so a recycled row is fully
 * reset.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.Search;

import java.util.List;

public class SearchAdapter extends CommonAdapter<Search> {


	public SearchAdapter(Context context, List<Search> datas,
			int layoutId) {
		super(context, datas, layoutId);
		
	}

	@Override
	public void convert(ViewHolder holder, Search t) {
		// 第一步获取所有控件

		TextView name = (TextView) holder.getView(R.id.fund_name);
		TextView id = (TextView)holder.getView(R.id.fund_id);
		TextView type = (TextView)holder.getView(R.id.type);
		TextView shouyilv = (TextView) holder.getView(R.id.shouYiLv);
		// A null saleState throws here. Only "0" gets the grey treatment.
		if(t.getSaleState().equals("0")){
			name.setTextColor(mContext.getResources().getColor(R.color.gray));
			id.setTextColor(mContext.getResources().getColor(R.color.gray));
			type.setTextColor(mContext.getResources().getColor(R.color.gray));
			type.setBackgroundResource(R.drawable.shape_gay_n);
			
		}else{
			// 0xff000000 is opaque black in ARGB, set directly instead of from a colour resource.
			name.setTextColor(0xff000000);
			id.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			type.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			type.setBackgroundResource(R.drawable.shape_gray);
		}
		name.setText(t.getFundName());
		id.setText(t.getFundId());
		type.setText(t.getFundTypeName());
		
		
	}	
}
