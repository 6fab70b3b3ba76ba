/*
 * Lists wallet funds for redemption, showing a check box only on the chosen row. The choice is
 * held per instance, unlike the static choices in the bank adapters. Each row shows the fund name
 * and id, the two rates joined by a slash, and whether fast redeem is supported.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class RedemptiveFundAdapter extends CommonAdapter<WallteFund> {

	private int chosePosition =0;// 默认选中第一个
	private List<WallteFund> datas;

	public RedemptiveFundAdapter(Context context, List<WallteFund> datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.datas = datas;
	}

	/**
	 * INVISIBLE rather than GONE keeps the check box's width, so the columns line up on every row.
	 */
	@Override
	public void convert(ViewHolder holder, WallteFund t) {
		// 第一步获取所有控件
		if (chosePosition == datas.indexOf(t)) {
			((CheckBox) holder.getView(R.id.check)).setVisibility(View.VISIBLE);
		}else{
			((CheckBox) holder.getView(R.id.check)).setVisibility(View.INVISIBLE);
		}
		
		((TextView) holder.getView(R.id.fund_name)).setText(t.getFundnm());
		((TextView) holder.getView(R.id.fund_id)).setText(t.getFundId());
		((TextView) holder.getView(R.id.weekincomerate)).setText(t
				.getWeekincomerate()
				+ "/" + t.getIncomeRate());
		// Only the exact value "0" gives "不支持". Any other value, including null, gives "支持" with
		// two leading spaces.
		if("0".equals(t.getIsFastRedeem())){
			((TextView) holder.getView(R.id.isFastRedeem)).setText("不支持");
		}else{
			((TextView) holder.getView(R.id.isFastRedeem)).setText("  支持");
		}
	}

	/**
	 * Changes the checked row and redraws every row so the old check is hidden.
	 */
	public void setChosePosition(int position) {
		this.chosePosition = position;
		notifyDataSetChanged();
	}
}
