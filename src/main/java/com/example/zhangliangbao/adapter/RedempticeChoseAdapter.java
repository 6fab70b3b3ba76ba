/*
 * Shows bank balances with a mark on the chosen row, using the same pattern as
 * RedempticeBankAdapter. Its chosen index is a separate static field, so the two adapters keep
 * their selections apart. setCheckItem sets that index and redraws the whole list.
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

public class RedempticeChoseAdapter extends CommonAdapter<BankBanlance> {

	/**
	 * Static, so every instance shares it and it keeps its value across adapter rebuilds. It
	 * starts at 0, which marks the first row.
	 */
	public static  int chosePosition5 =0;
	private List<BankBanlance> mDatas;

	public RedempticeChoseAdapter(Context context, List<BankBanlance> datas,
			int layoutId) {
		super(context, datas, layoutId);
		mDatas = datas;
	}

	@Override
	public void convert(ViewHolder holder, BankBanlance t) {
		// 第一步获取所有控件
		TextView ischose = holder.getView(R.id.ischose);
		
		if (chosePosition5 == mDatas.indexOf(t)) {
			ischose.setVisibility(View.VISIBLE);
		}else{
			ischose.setVisibility(View.GONE);
		}
		ImageView icon = holder.getView(R.id.banck_iocn);
		TextView bankName = holder.getView(R.id.bank_name);
		ChoseWayAdapter.setBankIcon(mContext, icon, t.getBankName());
		
		// This differs from the other bank adapter only in the spaces around the last four card
		// characters. It throws if the card number has fewer than four characters.
		bankName.setText(t.getBankName() + " ( "+t.getBankCardNo().substring(t.getBankCardNo().length()-4)+" ) "+t.getUsableShare());
	}

	
	public void setCheckItem(int position) {
		chosePosition5 = position;
		notifyDataSetChanged();
	}
}
