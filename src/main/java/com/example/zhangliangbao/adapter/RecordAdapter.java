/*
 * Binds TradeS trade records into list rows, one row per convert call. Each row compares its apdt1
 * year and month with those of the item before it to decide whether to show a month header. It
 * then formats the date and time, colours the status, and picks an amount and unit from the apkind
 * code.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.TradeS;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class RecordAdapter extends CommonAdapter<TradeS> {
	private List<TradeS> datas;

	public RecordAdapter(Context context, List<TradeS> datas, int layoutId) {
		
		super(context, datas, layoutId);
		this.datas = datas;
	}

	@Override
	public void convert(ViewHolder holder, TradeS t) {
		
		// getApdt1 must have at least 6 characters. Characters 0–5 are taken as year and month.
		String substring = t.getApdt1().substring(0, 6);
		// Index of the previous item, clamped to 0. For the first row this reads the row itself,
		// so the strings always match and the index check below is what forces its header.
		String substring1 = datas.get(datas.indexOf(t) - 1 > 0 ? datas
				.indexOf(t) - 1 : 0).getApdt1().substring(0, 6);
		// 月份与上一条不同（或为第一条）时显示月份标题
		if (!substring.equals(substring1) || datas.indexOf(t) == 0) {
			holder.getView(R.id.yuefeng).setVisibility(View.VISIBLE);
			// A leading zero in the month is dropped: if digits 4–5 are "03" the header reads
			// "3月", and if they are "11" it reads "11月".
			if (t.getApdt1().subSequence(4, 5).toString().contains("0")) {
				((TextView) holder.getView(R.id.yuefeng)).setText(t.getApdt1()
						.subSequence(5, 6) + "月");
			} else {
				((TextView) holder.getView(R.id.yuefeng)).setText(t.getApdt1()
						.subSequence(4, 6) + "月");
			}

		} else {
			holder.getView(R.id.yuefeng).setVisibility(View.GONE);
		}
		// Expects eight digits: "12345678" becomes "1234/5678" and then "1234/56/78". The second
		// offset already counts the first slash.
		StringBuffer sb = new StringBuffer(t.getSysdt1());
		sb.insert(4, "/").insert(7, "/");
		((TextView) holder.getView(R.id.workDate)).setText(sb.toString());
		// Six digits: "123456" becomes "12:3456" and then "12:34:56".
		StringBuffer sb1 = new StringBuffer(t.getAptm());
		sb1.insert(2, ":").insert(5, ":");
		((TextView) holder.getView(R.id.systm)).setText(sb1.toString());
		// The status "未确认" is drawn in text_yellow and any other status in text_gray. A null
		// status throws here.
		if (t.getApplystName().equals("未确认")) {
			((TextView) holder.getView(R.id.tradeType_fofAckStName))
					.setTextColor(mContext.getResources().getColor(
							R.color.text_yellow));
		} else {
			((TextView) holder.getView(R.id.tradeType_fofAckStName))
					.setTextColor(mContext.getResources().getColor(
							R.color.text_gray));
		}
		((TextView) holder.getView(R.id.tradeType_fofAckStName))
				.setText(Utils.getName(t.getApkind()) + t.getApplystName());
		((TextView) holder.getView(R.id.fundName)).setText(t.getFundName());
		((TextView) holder.getView(R.id.createType)).setText(t.getFundid());
		Log.e("=====dvvdv=======>", t.getApkind() + "  " + t.getSubquty()+ "    " + t.getSubamt()+ "    " + t.getAckquty());
		// Putting the constant first stops a null apkind from throwing, so a null code falls to
		// the last branch. Codes 024 and 036 show subquty in "份", 039 shows subamt in "元", 124,
		// 136 and 122 show ackquty in "份", and any other code shows subamt in "元".
		if("024".equals(t.getApkind())||"036".equals(t.getApkind()))
		{
			((TextView) holder.getView(R.id.subAmt)).setText(t.getSubquty()+ "份");
		}

		else if("039".equals(t.getApkind()))
		{
			((TextView) holder.getView(R.id.subAmt)).setText(t.getSubamt()+ "元");
		}
		else if("124".equals(t.getApkind())||"136".equals(t.getApkind())||"122".equals(t.getApkind()))
		{
			((TextView) holder.getView(R.id.subAmt)).setText(t.getAckquty()+ "份");
		}
		else
		{
			((TextView) holder.getView(R.id.subAmt)).setText(t.getSubamt()+ "元");
		}
	}
}
