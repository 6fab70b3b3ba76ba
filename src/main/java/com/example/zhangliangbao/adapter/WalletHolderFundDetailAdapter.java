/*
 * Binds one WHBanlance per row: a bank icon, the bank name with its clear account in parentheses,
 * the market value held, and that value's share of the fund_asset total given at construction.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class WalletHolderFundDetailAdapter extends CommonAdapter<WHBanlance> {
	private Context context;
	private String fund_asset = "0";
	private List<WHBanlance> mData;

	public WalletHolderFundDetailAdapter(Context context, List<WHBanlance> mData, int itemLayoutId, String fund_asset) {
		super(context, mData, itemLayoutId);
		this.context = context;
		this.mData = mData;
		this.fund_asset = fund_asset;
	}

	@Override
	public void convert(ViewHolder mHolder, WHBanlance value) {
		ImageView b_I = mHolder.getView(R.id.bank_image);
		Utils.setBankIcon(context, b_I, value.getBankName());
		TextView cardNumber = mHolder.getView(R.id.bank_name_number);
		cardNumber.setText(value.getBankName()+"(" + value.getClearacct() + ")");
		TextView hold_asset = mHolder.getView(R.id.hold_asset);
		String markA = "" + value.getMarketvalue();
		// A null market value shows "--" for the held amount and also blocks the share figure
		// below.
		if (markA.equals("null")) {
			hold_asset.setText("--");
		} else {
			hold_asset.setText(Utils.keepTwoD(value.getMarketvalue()));
		}
		TextView zhanbi = mHolder.getView(R.id.zhanbi);

		// The share is shown as "--" when the total is "0" or null, or the row has no market
		// value, so the division below never sees a missing value.
		if (("" + fund_asset).equals("0") || ("" + fund_asset).equals("null") || markA.equals("null")) {

			zhanbi.setText("--");
		} else {

			// Share is the row's value over the total times 100, e.g. 250 over 1000 gives 25
			// before formatting and the "%" suffix.
			zhanbi.setText(Utils.keepTwoD(Double.parseDouble(value.getMarketvalue()) / Double.parseDouble(fund_asset) * 100 + "")+"%");
		}

	}
}
