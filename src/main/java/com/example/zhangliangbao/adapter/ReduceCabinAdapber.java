/*
 * Shows one row for each AddCabin entry. Ratios, the before amount and the allocation amount are
 * passed through Utils.keepTwoD. The transfer amount is shown as given, and the transfer share
 * gets the unit "份". No state is kept beyond what the base adapter holds.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.AddCabin;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class ReduceCabinAdapber extends CommonAdapter<AddCabin> {

	public ReduceCabinAdapber(Context context, List<AddCabin> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	/**
	 * The before ratio gets the prefix "占比 ", while the after ratio is shown as bare formatted
	 * text next to it.
	 */
	@Override
	public void convert(ViewHolder holder, AddCabin t) {
		// 第一步获取所有控件

		((TextView) holder.getView(R.id.name)).setText(t.getFundName());
		
		((TextView) holder.getView(R.id.fofBeforeRatio)).setText("占比 "+Utils.keepTwoD(t.getFofBeforeRatio()));
		((TextView) holder.getView(R.id.fofAfterRatio)).setText(Utils.keepTwoD(t.getFofAfterRatio()));
		((TextView) holder.getView(R.id.transferBeforeAmt)).setText(Utils.keepTwoD(t.getTransferBeforeAmt()));
		((TextView) holder.getView(R.id.allocationAmt)).setText(Utils.keepTwoD(t.getAllocationAmt()));
		((TextView) holder.getView(R.id.transferAmt)).setText(t.getTransferAmt());
		((TextView) holder.getView(R.id.transferShare)).setText(t.getTransferShare()+"份");
	}
	
}
