/*
 * Lists bound cards for choosing a way to pay, showing each card's icon, its name with the last
 * four digits, its notice, and a selected or unselected mark. A row is marked either by the shared
 * static position written by setCheckItem or by the static card number that setChoseBindbank can
 * set from anywhere, even before an adapter exists.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BindBank;

import java.util.List;

public class ChosePayWayAdapter extends CommonAdapter<BindBank> {

	private List<BindBank> mDatas;
	/**
	 * Static, so the picked position carries over to later instances; 0 marks the first card by
	 * default.
	 */
	public static int checkItemPosition = 0;
	private static String choseBindbank = ""; 
	public ChosePayWayAdapter(Context context, List<BindBank> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
		this.mDatas=mDatas;
	}

	@Override
	public void convert(ViewHolder holder, BindBank t) {
		
		ImageView ischose = holder.getView(R.id.ischose);
		
		// A row is marked by position or by matching card number. setCheckItem clears the card
		// number, so a picked row is the only one marked. choseBindbank must not be null.
		if(checkItemPosition==mDatas.indexOf(t)||choseBindbank.equals(t.getBank_card_no())){
			ischose.setBackgroundResource(R.drawable.icon_selection_effect);
		}else{
			ischose.setBackgroundResource(R.drawable.icon_selection);
		}
		
		ImageView icon = (ImageView) holder.getView(R.id.banck_iocn);
		
		TextView bankName = holder.getView(R.id.bank_name);
        TextView bankNum = holder.getView(R.id.bank_num);
        TextView highhook = holder.getView(R.id.bank_notice);
        
        ChoseWayAdapter.setBankIcon(mContext,icon,t.getBank_name());
        
        // substring keeps the last four characters, so a card number ending in 7890 shows
        // "(7890)"; a number shorter than four characters makes it throw.
        bankName.setText(t.getBank_name() + "(" +
        		t.getBank_card_no().substring(t.getBank_card_no().length() - 4) + ")");
        highhook.setText(t.getNotice());
        
	}
	
	 public void setCheckItem(int position) {  
		 checkItemPosition = position;  
		 choseBindbank = "";
		 notifyDataSetChanged();  
	 }

	public static void setChoseBindbank(String ChoseBindbank) {
		choseBindbank = ChoseBindbank;
	}
}
