/*
 * Lists bank balances for picking one, with a mark on the chosen row. The chosen index is kept in
 * a static field, so it is shared by every instance and lasts after the adapter is rebuilt.
 * setCheckItem moves the mark and redraws the list.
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

public class RedempticeBankAdapter extends CommonAdapter<BankBanlance> {

	/**
	 * Starts at 0, so the first row is marked until setCheckItem is called.
	 */
	public static  int chosePosition =0;
	private List<BankBanlance> mDatas;

	// 初始化Adapter,继承此类不要忘记实现此方法
	// 此处传参数,主要是传递context和数据源,以及item布局
	public RedempticeBankAdapter(Context context, List<BankBanlance> datas,
			int layoutId) {
		super(context, datas, layoutId);
		mDatas = datas;
	}

	@Override
	public void convert(ViewHolder holder, BankBanlance t) {
		// 第一步获取所有控件
		TextView ischose = holder.getView(R.id.ischose);
		
		// indexOf uses equals, so when two entries are equal both map to the first entry's index.
		if (chosePosition == mDatas.indexOf(t)) {
			ischose.setVisibility(View.VISIBLE);
		}else{
			ischose.setVisibility(View.GONE);
		}
		TextView bankName = holder.getView(R.id.bank_name);
		ImageView iconn = holder.getView(R.id.banck_iocn);
		ChoseWayAdapter.setBankIcon(mContext, iconn, t.getBankName());
		
		// The label is the bank name, then the last four characters of the card number in
		// brackets, then the usable share. A card number shorter than four characters throws here.
		bankName.setText(t.getBankName() + "("+t.getBankCardNo().substring(t.getBankCardNo().length()-4)+") "+t.getUsableShare());
	}

	
	public void setCheckItem(int position) {
		chosePosition = position;
		notifyDataSetChanged();
	}
}
