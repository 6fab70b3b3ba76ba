/*
 * Shows a single-choice list of fund names in which the row at the selected position gets a
 * visible marker and a blue name, and every other row hides the marker and uses black.
 * setCheckItem moves the selection and redraws the list. The selection is held in a static field,
 * so it is shared by every instance of this adapter.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.QueryConvertFund;

import java.util.List;

public class ChangoverinAdapter extends CommonAdapter<QueryConvertFund>
{
	/**
	 * Static, so a newly built adapter starts at whatever position was last set rather than 0, and
	 * two live instances share one selection.
	 */
	private static int checkItemPositio6 = 0;		 // 默认选中

	private List<QueryConvertFund> mData;			 // 声明数据

	public ChangoverinAdapter(Context context, List<QueryConvertFund> mDatas, int itemLayoutId)
	{
		super(context, mDatas, itemLayoutId);
		mData = mDatas;							
	}

	@Override
	public void convert(ViewHolder helper, QueryConvertFund item)
	{
		// Selection uses mData.indexOf(item), which returns the first equal element, so an item
		// equal to an earlier one is never drawn as selected.
		TextView name = (TextView) helper.getView(R.id.name);
		TextView chose = (TextView) helper.getView(R.id.chose);

		/** 判断是否被选中 */
		if (checkItemPositio6 == mData.indexOf(item))
		{
			chose.setVisibility(View.VISIBLE);
			name.setTextColor(mContext.getResources().getColor(R.color.blue_text));
		}
		else
		{
			chose.setVisibility(View.GONE);
			name.setTextColor(mContext.getResources().getColor(R.color.black_1));
		}
		name.setText(item.getFundName());
	}
	
	public void setCheckItem(int position)
	{
		// Redrawing all rows is needed because the previously selected row must also lose its
		// marker.
		checkItemPositio6 = position;
		notifyDataSetChanged();
	}

}
