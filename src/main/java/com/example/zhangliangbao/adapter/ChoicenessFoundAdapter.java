/*
 * Fills a fund-portfolio row with the name, a risk label looked up by risk level, the minimum
 * amount, and the return rate. The rate and its neighbouring view are coloured green when the rate
 * text contains a minus sign and red otherwise.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.Combination;
import com.example.zhangliangbao.global.Constants;

import java.util.List;

public class ChoicenessFoundAdapter extends CommonAdapter<Combination>
{
	public ChoicenessFoundAdapter(Context context, List<Combination> mDatas,int itemLayoutId)
	{
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Combination item)
	{
		/** 名字 */
		TextView name = ((TextView) helper.getView(R.id.fund_name));
		name.setText(item.getFofName());

		/** 风险 */
		TextView type = ((TextView) helper.getView(R.id.type));
		// The risk level is used directly as an index into Constants.RISK, so it must lie between
		// 0 and RISK.length - 1 or this line throws.
		type.setText(Constants.RISK[item.getRiskLevel()]);		  // 风险等级

		/** 起投金额 */
		((TextView) helper.getView(R.id.followamtlimit)).setText(item.getFollowAmtLimit());

		/** 收益率 */
		TextView m6rote = ((TextView) helper.getView(R.id.m6rote));
		// The colour test below reads this text back, so any "-" in it, e.g. "-3.2%", gives green,
		// while "5.1%" or empty text gives red.
		m6rote.setText(item.getM6rate());
		
		// 收益颜色
		if (m6rote.getText().toString().contains("-"))
		{
			((TextView) helper.getView(R.id.m6rote)).setTextColor(mContext.getResources().getColor(R.color.green_text));
			((TextView) helper.getView(R.id.m6rote_right)).setTextColor(mContext.getResources().getColor(R.color.green_text));
		}
		else
		{
			((TextView) helper.getView(R.id.m6rote)).setTextColor(mContext.getResources().getColor(R.color.red_text));
			((TextView) helper.getView(R.id.m6rote_right)).setTextColor(mContext.getResources().getColor(R.color.red_text));
		}
	
	}
}
