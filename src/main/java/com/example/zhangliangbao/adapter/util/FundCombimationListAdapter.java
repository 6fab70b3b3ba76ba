/*
 * Binds one fund-combination record to a list row inside the CommonAdapter framework: convert
 * fills the row's text views and colours the two rate figures. A rate containing a minus sign is
 * shown in green, and any other rate is shown in red. The fund name is clipped to fit one line.
 * The numeric risk level is turned into a short Chinese risk label.
 */
package com.example.zhangliangbao.adapter.util;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.FundCombinatiaonList;

import java.util.List;

public class FundCombimationListAdapter extends
		CommonAdapter<FundCombinatiaonList> {
	/**
	 * Context kept here so convert can look up the green and red colour resources.
	 */
	private Context mcontext;

	public FundCombimationListAdapter(Context context,
			List<FundCombinatiaonList> datas, int layoutId) {
		super(context, datas,layoutId);
		mcontext = context;
	}

	@Override
	public void convert(ViewHolder holder, FundCombinatiaonList t) {
		// The sign test is a plain substring check on the rate string, so "0.00" or an empty
		// string counts as non-negative and is shown in red.
		if (t.getM1rate().contains("-")) {
			((TextView) holder.getView(R.id.combination_fund_rate))
					.setTextColor(mcontext.getResources().getColor(
							R.color.green_text));
		} else {
			((TextView) holder.getView(R.id.combination_fund_rate))
					.setTextColor(mcontext.getResources().getColor(
							R.color.red_text));
		}
		// Same sign rule for the cumulative rate. It is applied before the text is set, and both
		// follow the same rule, so the order does not change the result.
		if (t.getSumrate().contains("-")) {
			((TextView) holder.getView(R.id.home_page_onerate1))
					.setTextColor(mcontext.getResources().getColor(
							R.color.green_text));
		} else {
			((TextView) holder.getView(R.id.home_page_onerate1))
					.setTextColor(mcontext.getResources().getColor(
							R.color.red_text));
		}
		((TextView) holder.getView(R.id.home_page_onerate1)).setText(t
				.getSumrate() + "%");
		((TextView) holder.getView(R.id.combination_fund_rate)).setText(t
				.getM1rate() + "%");


		((TextView) holder.getView(R.id.combination_fund_runtime)).setText(t
				.getRunCycle() + "天");
		((TextView) holder.getView(R.id.combination_fund_qigou)).setText(t
				.getFollowAmtLimit()
						+ "元");
		((TextView) holder.getView(R.id.combinationfund_fundsummary))
				.setSingleLine();
		// Names longer than 10 characters keep their first 10 characters plus "...". For example,
		// a 14-character name is shown as 13 characters. Names of exactly 10 characters are shown
		// unchanged.
		if (t.getFofName().length() > 10) {
			((TextView) holder.getView(R.id.combinationfund_fundsummary))
					.setText(t.getFofName().substring(0, 10) + "...");
		} else {
			((TextView) holder.getView(R.id.combinationfund_fundsummary))
					.setText(t.getFofName());
		}
		((TextView) holder.getView(R.id.title_select)).setText(t.getFofType());
		t.getRiskLevel();
		// Label picked by the first digit from 1 to 4 found in the order 1, 2, 3, 4. For example,
		// "3" gives 中, while "12" matches "1" first and gives 低. Any value with none of these
		// digits, including an empty string, falls through to 高.
		String risk;
		if (t.getRiskLevel().contains("1")){
			risk = "低";
		}else if (t.getRiskLevel().contains("2")){
			risk = "中低";
		}else if (t.getRiskLevel().contains("3")){
			risk = "中";
		}else if (t.getRiskLevel().contains("4")){
			risk = "中高";
		}else {
			risk = "高";
		}
		((TextView) holder.getView(R.id.combinationfund_risk))
				.setText(risk);
	}

}
