/*
 * Binds trade application rows: a check-status text, the trade kind, the amount with "元", and a
 * submit time built from the date and time strings. Confirmed rows use darker kind text and a red
 * amount, while all others are greyed.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteTrade;

import java.util.List;

/**
 * 
 * [申请处理中的adapter]
 * 
 */
public class WallteHoldTradeAdapter extends CommonAdapter<WallteTrade> {

	public WallteHoldTradeAdapter(Context context, List<WallteTrade> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, WallteTrade t) {

		// Both branches set the same status text from getChkflagName; only the colours depend on
		// whether applystName equals "已确认".
		if (t.getApplystName().equals("已确认")) {
			( (TextView) holder.getView(R.id.ackdt_applystName)).setText(t.getChkflagName());
			((TextView) holder.getView(R.id.apkind)).setTextColor(mContext.getResources().getColor(R.color.black_2));
			((TextView) holder.getView(R.id.subamt)).setTextColor(mContext.getResources().getColor(R.color.red_text));
		} else {
			((TextView) holder.getView(R.id.ackdt_applystName)).setText(t.getChkflagName());
			((TextView) holder.getView(R.id.apkind)).setTextColor(mContext.getResources().getColor(R.color.black_4));
			((TextView) holder.getView(R.id.subamt)).setTextColor(mContext.getResources().getColor(R.color.black_4));
		}

		((TextView)holder.getView(R.id.apkind)).setText(t.getApkindDisplay());
		((TextView)holder.getView(R.id.subamt)).setText(t.getSubamt()+"元");
		//判断是否为空，数组越界，以及长度不匹配，防止崩溃
		if(!(TextUtils.isEmpty(t.getApdt())) && t.getApdt() != null && t.getApdt().length()>7 && !(TextUtils.isEmpty(t.getAptm())) && t.getAptm() != null && t.getAptm().length()>3){
			// The guard ensures apdt has at least 8 characters and aptm at least 4, so the inserts
			// and substring below cannot go out of range. Otherwise the time text is cleared, so a
			// recycled view shows no stale time.
			StringBuffer sb = new StringBuffer(t.getApdt());
			// The second insert counts the slash just added: "12345678" becomes "1234/5678", then
			// inserting at 7 gives "1234/56/78".
			sb = sb.insert(4, "/").insert(7, "/");

			// aptm must have at least 4 characters, which the guard checks.
			// For example "123456" becomes "12:34".
			StringBuffer sb2 = new StringBuffer(t.getAptm().substring(0, 4));
			sb2 = sb2.insert(2, ":");

			((TextView) holder.getView(R.id.apdt1_aptm)).setText(sb+" "+sb2);//提交时间
		}else{
			((TextView) holder.getView(R.id.apdt1_aptm)).setText("");
		}
	}
}
