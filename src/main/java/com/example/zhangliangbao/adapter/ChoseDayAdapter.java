/*
 * Shows strings as cells and highlights the chosen one in white on a yellow shape, the rest in
 * black on a plain background. The choice is kept both as an index and as its string, so a row is
 * highlighted if either one matches.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

public class ChoseDayAdapter extends CommonAdapter<String>{

    private int choseTime;
    private String choseT;
	private List<String> datas;
	public ChoseDayAdapter(Context context, List<String> datas, int layoutId,String choseT) {
		super(context, datas, layoutId);
		this.datas=datas;
		this.choseT=choseT;
		// indexOf gives -1 when choseT is absent from the list, and getChose then returns the
		// string "-1" until setChose picks a row.
		choseTime=datas.indexOf(choseT);
	}

	@Override
	public void convert(ViewHolder holder, String t) {
		
		TextView text=(TextView) holder.getView(R.id.textView);
		
		text.setText(t);
		if(choseTime==datas.indexOf(t)||choseT.equals(t)){
			text.setTextColor(mContext.getResources().getColor(android.R.color.white));
			text.setBackgroundResource(R.drawable.but_shape_yellow);
		}else{
			text.setTextColor(mContext.getResources().getColor(R.color.black_2));
			text.setBackgroundResource(R.drawable.share_background);
		}
		
	}
	public void setChose(int postion){
		
		choseTime=postion;
		choseT=datas.get(postion);
		notifyDataSetChanged();
	}
	public String getChose(){
		if(choseTime==-1)
			return "-1";
		return datas.get(choseTime);
		
	}
}
