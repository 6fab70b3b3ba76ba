/*
 * Lists bound cards for confirming a payment, showing each card's icon, its name with the last
 * four card digits, its notice, and a marker. The marker appears on the row at the static position
 * or on the card whose number equals the static choseBindbank.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BindBank;

import java.util.List;

public class ChoseWaySurePlayAdapter extends CommonAdapter<BindBank> {

	public static int checkItemPosition = 0;//默认是零
	private List<BindBank> mData;
	private static String choseBindbank = ""; 
	public ChoseWaySurePlayAdapter(Context context, List<BindBank> datas, int layoutId) {
		super(context, datas, layoutId);
		this.mData=datas;
	}

	@Override
	public void convert(ViewHolder holder, BindBank t) {
		TextView ischose = holder.getView(R.id.ischose);
		if(checkItemPosition==mData.indexOf(t)||choseBindbank.equals(t.getBank_card_no())){
			ischose.setVisibility(View.VISIBLE);
		}else{
			ischose.setVisibility(View.GONE);
		}
		ImageView icon = (ImageView) holder.getView(R.id.banck_iocn);
		TextView bankName = holder.getView(R.id.bank_name);
		TextView bankNum = holder.getView(R.id.bank_num);
		
		ChoseWayAdapter.setBankIcon(mContext, icon, t.getBank_name());
		
		// A card number shorter than four characters makes substring throw.
		bankName.setText(t.getBank_name()+"(尾号"+t.getBank_card_no().substring(t.getBank_card_no().length() - 4) + ")");
		bankNum.setText(t.getNotice());
		
	}
	
	 /**
	  * Unlike ChosePayWayAdapter, this does not clear choseBindbank, so a card matched by number
	  * stays marked alongside the newly picked row.
	  */
	 public void setCheckItem(int position) {  
		 	checkItemPosition = position;
	        notifyDataSetChanged();  
	 } 
	 public static void setChoseBindbank(String Bindbank){
		 choseBindbank = Bindbank;
	 }

}
