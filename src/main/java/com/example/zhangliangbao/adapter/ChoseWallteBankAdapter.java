/*
 * Lists wallet balances per bank account and marks the row at chosePosition2. The row whose bank
 * name equals the literal label gets the generic icon and its market value. Every other row gets
 * its icon from ChoseWayAdapter.setBankIcon and shows its getClearacct value and
 * getWalletPayAvailable amount followed by the yuan sign.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WHBanlance;

import java.util.List;

public class ChoseWallteBankAdapter extends CommonAdapter<WHBanlance> {

	/**
	 * Per-instance, unlike the static positions in the other chooser adapters; the caller passes
	 * in the starting row.
	 */
	private int chosePosition2;
	private List<WHBanlance> mDatas;
	public ChoseWallteBankAdapter(Context context, List<WHBanlance> mData, int layoutId,int chosePosition) {
		super(context, mData, layoutId);
		this.mDatas=mData;
		this.chosePosition2=chosePosition;
	}

	@Override
	public void convert(ViewHolder holder, WHBanlance t) {
		
		TextView textView = holder.getView(R.id.ischose);
		if(chosePosition2==mDatas.indexOf(t)){
			textView.setVisibility(View.VISIBLE);
		}else{
			textView.setVisibility(View.GONE);
		}
		
		ImageView icon = (ImageView) holder.getView(R.id.banck_iocn);
		TextView name = (TextView) holder.getView(R.id.bank_name);
		// Calling equals on the literal keeps a null bank name out of this branch without
		// throwing.
		if("全部银行账户".equals(t.getBankName())){
			icon.setBackgroundResource(R.drawable.bank_allpng);
			name.setText(t.getBankName()+"  "+t.getMarketvalue()+"元");
		}else{
			ChoseWayAdapter.setBankIcon(mContext,icon,t.getBankName());
			name.setText(t.getBankName()+"("+t.getClearacct()+")"+t.getWalletPayAvailable()+"元");
		}
		
		
	}

	public void setCheckItem(int position) {  
        chosePosition2 = position;  
        notifyDataSetChanged();  
	 } 
}
