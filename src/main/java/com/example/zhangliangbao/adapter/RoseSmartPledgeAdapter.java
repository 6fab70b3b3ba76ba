/*
 * Lists funds for pledging and dims the rows whose canFixed flag is not "1". Views are found
 * through the holder's convert view on every bind, not through the holder's view cache. Name, id,
 * nav, nav date and index fund name are written as given; only name, nav and index name get
 * recoloured.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.RosePledgeFund;

import java.util.List;

public class RoseSmartPledgeAdapter extends CommonAdapter<RosePledgeFund> {
	/**
	 * Own copy of the constructor's context, used only to resolve colour resources.
	 */
	private Context context;

	public RoseSmartPledgeAdapter(Context context, List<RosePledgeFund> datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, RosePledgeFund rosePledgeFund) {
		// This calls findViewById each time, so every bind searches the row's view tree again.
		TextView fundName = (TextView) holder.getConvertView().findViewById(
				R.id.fundname);
		fundName.setText(rosePledgeFund.getFundName());
		TextView fundId = (TextView) holder.getConvertView().findViewById(
				R.id.fundid);
		fundId.setText(rosePledgeFund.getFundId());
		TextView fundJizhi = (TextView) holder.getConvertView().findViewById(
				R.id.fundjizhi);
		// The nav value is set as text unchanged, so any formatting must already be in the bean.
		fundJizhi.setText(rosePledgeFund.getNav());
		TextView fundTime = (TextView) holder.getConvertView().findViewById(
				R.id.fundtime);
		// The fund id and nav date are never recoloured, so they keep the layout's colour on both
		// pledgeable and non-pledgeable rows.
		fundTime.setText(rosePledgeFund.getNavDate());
		TextView fundzhishu = (TextView) holder.getConvertView().findViewById(
				R.id.fundzhishu);
		fundzhishu.setText(rosePledgeFund.getIndexFundName());
		//是否可以质押
		if(rosePledgeFund.getCanFixed().equals("1")){
			// A canFixed of "1" sets the name, fundjizhi and fundzhishu to text1. Any other value dims the name,
			// fundjizhi and fundzhishu with text2. A null canFixed throws at the equals call.
			fundName.setTextColor(context.getResources().getColor(R.color.text1));
			fundJizhi.setTextColor(context.getResources().getColor(R.color.text1));
			fundzhishu.setTextColor(context.getResources().getColor(R.color.text1));
		}else{
			fundName.setTextColor(context.getResources().getColor(R.color.text2));
			fundJizhi.setTextColor(context.getResources().getColor(R.color.text2));
			fundzhishu.setTextColor(context.getResources().getColor(R.color.text2));

		}

	}
}
