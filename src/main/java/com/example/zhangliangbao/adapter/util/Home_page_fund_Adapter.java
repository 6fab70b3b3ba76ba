/*
 * Binds a home-page fund entry to a list row through CommonAdapter's convert, showing its rate,
 * name and scrolling summary. The rate and its companion view turn green when the rate text
 * contains a minus sign. A static chosen position can be set from outside, and setting it triggers
 * a full redraw.
 */
package com.example.zhangliangbao.adapter.util;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.HomeIncomeType;

import java.util.List;

public class Home_page_fund_Adapter extends CommonAdapter<HomeIncomeType> {
	/**
	 * Static, so it is shared by every instance of this adapter rather than held per list.
	 */
	public static int chosePosition;
	private List<HomeIncomeType> mDatas;

	public Home_page_fund_Adapter(Context context, List<HomeIncomeType> datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.mDatas = datas;

	}

	/**
	 * Uses the mContext inherited from CommonAdapter to look up colours.
	 */
	@Override
	public void convert(ViewHolder holder, HomeIncomeType t) {
		((TextView) holder.getView(R.id.home_page_onerate)).setText(t.sumrate);
		// The sign is read back from the TextView just set, so it tests exactly the text shown. A
		// rate without a minus sign, zero included, gets the text7 colour on both views.
		if (((TextView) holder.getView(R.id.home_page_onerate)).getText()
				.toString().contains("-")) {
			((TextView) holder.getView(R.id.home_page_onerate))
					.setTextColor(mContext.getResources().getColor(
							R.color.green_text));
			((TextView) holder.getView(R.id.home_page_onerate_fh))
					.setTextColor(mContext.getResources().getColor(
							R.color.green_text));
		} else {
			((TextView) holder.getView(R.id.home_page_onerate))
					.setTextColor(mContext.getResources().getColor(
							R.color.text7));
			((TextView) holder.getView(R.id.home_page_onerate_fh))
					.setTextColor(mContext.getResources().getColor(
							R.color.text7));
		}
		((TextView) holder.getView(R.id.home_page_fundname)).setText("" + t.getName());
		((TextView) holder.getView(R.id.home_page_summary)).setText("" + t.getSummary());
		((TextView) holder.getView(R.id.home_page_summary)).setSelected(true);

	}

	public void setCheckItem(int position) {

		// Stored before notifyDataSetChanged so the redraw sees the new position.
		chosePosition = position;
		notifyDataSetChanged();
	}
}
