package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.global.Utils;

import java.util.Collections;
import java.util.List;

public class WalletHolderFundTardeAdapter extends CommonAdapter<WallteTrade> {

	private Context context;
	private List<WallteTrade> datas;
	private WalletHolderFundTardeAdapterOne adapterOne;

	public WalletHolderFundTardeAdapter(Context context, List<WallteTrade> mData, int itemLayoutId, WalletHolderFundTardeAdapterOne adapterOne) {
		super(context, mData, itemLayoutId);
		this.datas = mData;
		this.context = context;
		this.adapterOne = adapterOne;

	}

	@Override
	public void convert(ViewHolder mHolder, WallteTrade value) {
		TextView date = mHolder.getView(R.id.date);
		ListView item_list = mHolder.getView(R.id.item_list);

		date.setText(Utils.doData(value.getApdt(), "****年**月"));

		// Each row is one trade, so its month group lists that trade alone.
		item_list.setAdapter(new WalletHolderFundTardeAdapterOne(context, Collections.singletonList(value), R.layout.item_wallet_hold_fund_trade_record_list));

		// Called after setAdapter so the nested list's height is measured from the rows its adapter
		// supplies.
		Utils.setListViewHeightBasedOnChildren(item_list);
	}

}
