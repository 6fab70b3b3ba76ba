/*
 * Lists bank balances as selectable rows, each showing a bank icon, the bank name with its card
 * number, and the usable share count with a unit suffix. The marker appears only on the row at the
 * selected position.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BankBanlance;

import java.util.List;

public class ChosePortionAdapter extends CommonAdapter<BankBanlance> {

	/**
	 * Private yet static: every instance shares this position and it survives recreating the
	 * adapter, so a new list opens on the previous choice rather than on 0.
	 */
	private static int checkItemPosition5 = 0;//默认是零
	private List<BankBanlance> mData;

	public ChosePortionAdapter(Context context, List<BankBanlance> datas, int layoutId) {
		super(context, datas, layoutId);
		this.mData=datas;
	}

	@Override
	public void convert(ViewHolder holder, BankBanlance bankBanlance) {
		
		TextView ischose = holder.getView(R.id.ischose);
		if(checkItemPosition5==mData.indexOf(bankBanlance)){
			ischose.setVisibility(View.VISIBLE);
		}else{
			ischose.setVisibility(View.GONE);
		}
		ImageView icon = (ImageView) holder.getView(R.id.banck_iocn);
		ChoseWayAdapter.setBankIcon(mContext, icon, bankBanlance.getBankName());
		
		TextView bankName = holder.getView(R.id.bank_name);
		bankName.setText(bankBanlance.getBankName()+"("+bankBanlance.getBankCardNo()+")");
		TextView bankNum = holder.getView(R.id.bank_num);
		bankNum.setText(bankBanlance.getUsableShare()+"份");
		
	}
	
	 public void setCheckItem(int position) {  
		 	checkItemPosition5 = position;
	        notifyDataSetChanged();  
	 } 

}
