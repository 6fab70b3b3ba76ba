/*
 * Shows search results and highlights the part that matches the search key, which is fixed when
 * the adapter is built. A key that passes RegCheckUtils.CheckShuZi0_ is looked for in the fund id.
 * Any other key is upper-cased and looked for in the fund name. It also shows the type label and
 * the y1rate value, coloured by MStringUtils.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.Search;
import com.util.DoubleUtils;
import com.util.MStringUtils;
import com.util.RegCheckUtils;

import java.util.List;

public class SearchAdapter2 extends CommonAdapter<Search> {

	String key ;
	
	public SearchAdapter2(Context context, List<Search> datas,
			int layoutId,String key) {
		super(context, datas, layoutId);
		this.key = key ;
	}

	@Override
	public void convert(ViewHolder holder, Search t) {
		// 第一步获取所有控件

		TextView name = (TextView) holder.getView(R.id.fund_name);
		TextView id = (TextView)holder.getView(R.id.fund_id);
		TextView type = (TextView)holder.getView(R.id.type);
		
		TextView shouyilv = (TextView) holder.getView(R.id.shouYiLv);
			name.setTextColor(0xff000000);
			
			String firstArray = t.getFundId() ;
			String namea = t.getFundName() ;
			
			// Plain text is set first, so rows with no match still show both fields; a match
			// replaces one field with highlighted text.
			id.setText(t.getFundId());
			name.setText(t.getFundName());
			// 高亮显示与搜索关键字匹配的部分
			if(RegCheckUtils.CheckShuZi0_(key)){
				// For example, id "000123" with key "012" gives index 2, so characters 2 to 5 are
				// coloured juse_huang.
				int mIndex = firstArray.indexOf(key);
				if(mIndex != -1){
					MStringUtils.<TextView>setTextBuilder(mContext, id, mIndex, mIndex+key.length(), R.color.juse_huang, firstArray);
				}
			}else{
				// Only the key is upper-cased, so the name must hold the upper-case letters to
				// match. The span length comes from the key, which has the same length after
				// upper-casing.
				int mIndex = namea.indexOf(key.toUpperCase());
				if(mIndex != -1){
					MStringUtils.<TextView>setTextBuilder(mContext, name, mIndex, mIndex+key.length(), R.color.juse_huang, namea);
				}
			}
		id.setTextColor(mContext.getResources().getColor(R.color.text66));
		type.setTextColor(mContext.getResources().getColor(R.color.qitarecord_a3537a));
		type.setBackgroundResource(R.drawable.round_qitarecorda3537a_whitebg_1);
		type.setText(t.getFundTypeName());
		// A null y1rate shows "--". Otherwise the rate is formatted by DoubleUtils.getRegxFor2Dot,
		// passed through MStringUtils.zhengFu and given a "%".
		shouyilv.setText(t.y1rate == null ? "--" : MStringUtils.zhengFu(DoubleUtils.getRegxFor2Dot(t.y1rate)) +"%");
		// The colour call casts mContext to Activity, so this adapter must be built with an
		// Activity context.
		shouyilv.setTextColor( MStringUtils.zhengFu_YanSe((Activity) mContext, t.y1rate));
	}	
}
