package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.global.Utils;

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

		// Every month row receives the same adapterOne, so each group lists the same trades.
		item_list.setAdapter(adapterOne);

		// Called after setAdapter so the nested list's height is measured from the rows adapterOne
		// supplies.
		Utils.setListViewHeightBasedOnChildren(item_list);
	}

}
