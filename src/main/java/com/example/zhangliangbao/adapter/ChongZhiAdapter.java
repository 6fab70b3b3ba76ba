/*
 * Binds wallet-fund rows showing the name, the id, a rate pair, and whether fast redemption is
 * supported, with a check mark visible only on the chosen row. setChosePosition moves the choice
 * and redraws.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class ChongZhiAdapter extends CommonAdapter<WallteFund>
{
	/**
	 * Per instance here, unlike the static selections in the other adapters, so each list keeps
	 * its own choice.
	 */
	private int chosePosition = 0;                      // 默认选中
	private List<WallteFund> datas;
	
	public ChongZhiAdapter(Context mContext, List<WallteFund> mDatas, int itemLayoutId)
	{
		super(mContext, mDatas, itemLayoutId);
		datas = mDatas;
	}

	@Override
	public void convert(ViewHolder helper, WallteFund item)
	{
		// Matches by indexOf, so with equal duplicates only the first occurrence can show the
		// check; the others get INVISIBLE, which keeps their space in the layout.
		if (chosePosition == datas.indexOf(item))
		{
			helper.getView(R.id.check).setVisibility(View.VISIBLE);            //可见
		}
		else
		{
			helper.getView(R.id.check).setVisibility(View.INVISIBLE);          //不可见
		}
		((TextView) helper.getView(R.id.fund_name)).setText(item.getFundnm());
		((TextView) helper.getView(R.id.fund_id)).setText(item.getFundId());
		// Concatenating a null rate with "" gives "null", so a missing rate shows as "0.0000"
		// after the weekly rate, e.g. "2.5/0.0000".
		if((item.getIncomeRate()+"").equals("null")){
			((TextView) helper.getView(R.id.weekincomerate)).setText(item.getWeekincomerate() + "/" + "0.0000");
		}else{
			((TextView) helper.getView(R.id.weekincomerate)).setText(item.getWeekincomerate() + "/" + item.getIncomeRate());
		}
		// Only the exact string "0" shows not supported; null or any other value shows supported.
		if("0".equals(item.getIsFastRedeem())){
			((TextView) helper.getView(R.id.isFastRedeem)).setText("不支持");
		}else{
			((TextView) helper.getView(R.id.isFastRedeem)).setText("  支持");
		}
	}

	public void setChosePosition(int position)
	{
		// The full redraw clears the check from the previously chosen row.
		chosePosition = position;
		notifyDataSetChanged();
	}

}
