/*
 * Binds withdrawal-account rows showing an icon, the bank name with a short account suffix, and
 * the withdrawable amount, with a marker on the selected row. Selection compares the position
 * passed in by CommonNewAdapter, so unlike the indexOf-based adapters, duplicate items are handled
 * correctly. The selection is a public static field shared by all instances.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonNewAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MStringUtils;

import java.util.List;

public class ChoseBankQuXianAdapter extends CommonNewAdapter<WHBanlance>
{
	/**
	 * Separate from ChoseBankAdapter.checkItemPosition1 despite the same name; both start at 0, so
	 * the first row is preselected.
	 */
	public static int checkItemPosition1 = 0;		 // 默认选中
	private List<WHBanlance> mData;						 // 声明数据

	public ChoseBankQuXianAdapter(Context context, List<WHBanlance> mDatas, int itemLayoutId)
	{
		super(context, mDatas, itemLayoutId);
		mData = mDatas;							
	}

	@Override
	public void convert(ViewHolder helper, WHBanlance item, int pos)
	{
		ImageView icon = (ImageView) helper.getView(R.id.banck_iocn);
		TextView name = (TextView) helper.getView(R.id.bank_name);
		TextView money = (TextView) helper.getView(R.id.bank_num);
		TextView ischose = (TextView) helper.getView(R.id.ischose);
		// Comparing the given position avoids the full-list search that indexOf would need for
		// each row.
		if (checkItemPosition1 == pos)
		{
			ischose.setVisibility(View.VISIBLE);
		}
		else
		{
			ischose.setVisibility(View.GONE);
		}
		// Uses Utils.setBankIcon, not the mapping in ChoseBankAdapter.
		Utils.setBankIcon(mContext, icon, item.getBankName());
		String clearacct = item.getClearacct();
		// With a null or empty clearacct, only the bank name is shown and the amount is hidden.
		if(!TextUtils.isEmpty(clearacct))
		{
			name.setText(item.getBankName() + "(" +MStringUtils.subString(clearacct, clearacct.length()-4) +")");
			money.setVisibility(View.VISIBLE);
			// The amount comes from getRealAvailable and is formatted with DoubleUtils before the
			// yuan suffix is added.
			money.setText("可取金额：" + DoubleUtils.getRegxFor2Dot3DouHao(item.getRealAvailable()) + "元");
		}
		else
		{
			name.setText(item.getBankName());
			money.setText("");
			money.setVisibility(View.GONE);
		}
	}
	
	public void setCheckItem(int position)
	{
		// Because the field is static, this also changes the selection seen by any other instance
		// of this adapter.
		checkItemPosition1 = position;
		notifyDataSetChanged();
	}
}
