/*
 * Binds one fund under a bank card in the nested withdrawal list, showing its name and its
 * available amount formatted to two decimals with "元".
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BankContainFund;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class WallteQuXianAdapterTwo extends CommonAdapter<BankContainFund> {

	public WallteQuXianAdapterTwo(Context context, List<BankContainFund> listdata,
								  int layoutId) {
		super(context, listdata, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, BankContainFund bankContainFund) {
		TextView fund_name = holder.getView(R.id.fund_name); //基金名称
		TextView fund_money = holder.getView(R.id.fund_money); //金额
		// Appending "" makes a null name show as the text "null" instead of throwing.
		fund_name.setText(bankContainFund.getFundName()+"");	   //基金名称
		fund_money.setText(Utils.keepTwoD(bankContainFund.getSubquty())+"元");  //可用金额
	}
}
