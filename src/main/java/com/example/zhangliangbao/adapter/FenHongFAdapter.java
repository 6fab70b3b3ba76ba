/*
 * Binds one bank's share of a dividend: the bank icon through ChoseWayAdapter, the bank name with
 * the last four characters of the clearing account, and the dividend method with its quantity or
 * amount.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FenHong;

import java.util.List;

public class FenHongFAdapter extends CommonAdapter<FenHong.BankFenHong> {

	public FenHongFAdapter(Context context, List<FenHong.BankFenHong> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, FenHong.BankFenHong t) {
		// getClearacct must be at least four characters long for the substring on the next
		// statement.
		ChoseWayAdapter.setBankIcon(mContext, (ImageView) holder.getView(R.id.icon_bank), t.getBankNm());
		((TextView) holder.getView(R.id.bank_name)).setText(t.getBankNm() + " ( "
				+ t.getClearacct().substring(t.getClearacct().length() - 4) + " )");
		// When melonMd is null, change_way and sumber are cleared here.
		if(t.getMelonMd() != null){
			((TextView) holder.getView(R.id.change_way)).setText(t.getMelonMd().equals("0")?"红利转投":"现金分红");
			// Method "0" shows a share quantity with the suffix 份; any other method shows the
			// amount with the suffix 元, so ackAmt "12.50" becomes "12.50元".
			if("0".equals(t.getMelonMd())) {
					if(!TextUtils.isEmpty(t.getAckQuty()))
						((TextView) holder.getView(R.id.sumber)).setText(t.getAckQuty() + "份");
					else
						((TextView) holder.getView(R.id.sumber)).setText(null + "份");
			}else{
				((TextView) holder.getView(R.id.sumber)).setText(t.getAckAmt() + "元");
			}
		}else{
			((TextView) holder.getView(R.id.change_way)).setText("");
			((TextView) holder.getView(R.id.sumber)).setText("");
		}
	}

}
