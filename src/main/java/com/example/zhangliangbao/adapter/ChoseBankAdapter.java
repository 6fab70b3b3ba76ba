/*
 * Binds bank-choice rows from a list of plain Objects, and only DanJiJinBankBean items are drawn.
 * Each drawn row shows a bank icon, the bank name, a description line and a marker on the selected
 * row. The selection lives in a public static field shared by all instances and set through
 * setCheckItem. The static setBankIcon picks the icon drawable by testing the bank name for fixed
 * substrings in order.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.DanJiJinBankBean;
import com.util.DoubleUtils;
import com.util.MStringUtils;

import java.util.List;

public class ChoseBankAdapter extends CommonAdapter<Object>
{
	/**
	 * Public and static, so outside code can read or change the selection directly and it outlives
	 * any one adapter; it is a separate field from the same-named one in ChoseBankQuXianAdapter.
	 */
	public static int checkItemPosition1 = 0;		 // 默认选中
	private List<Object> mData;						 // 声明数据

	public ChoseBankAdapter(Context context, List<Object> mDatas, int itemLayoutId)
	{
		super(context, mDatas, itemLayoutId);
		// Kept so convert can find an item's position with indexOf.
		mData = mDatas;							
	}

	@Override
	public void convert(ViewHolder helper, Object item)
	{
		// Views are fetched before the type check, but items that are not DanJiJinBankBean leave
		// them exactly as they were.
		ImageView icon = (ImageView) helper.getView(R.id.banck_iocn);
		TextView name = (TextView) helper.getView(R.id.bank_name);
		TextView num = (TextView) helper.getView(R.id.bank_num);
		
		if(item instanceof DanJiJinBankBean)
		{
			DanJiJinBankBean bankBean = (DanJiJinBankBean) item;
			TextView ischose = (TextView) helper.getView(R.id.ischose);
			// indexOf uses equals, so for equal duplicates only the first matching position can
			// show the marker.
			if (checkItemPosition1 == mData.indexOf(item))
			{
				ischose.setVisibility(View.VISIBLE);
			}
			else
			{
				ischose.setVisibility(View.GONE);
			}
			// Uses this class's own static icon mapping, not the one in Utils.
			setBankIcon(mContext, icon, bankBean.name);
			name.setText(bankBean.name);
			num.setVisibility(View.VISIBLE);
			// For the wallet entry the description is formatted as an amount with an
			// available-balance prefix and a yuan suffix; for other banks it is shown as is.
			if(bankBean.isQianBaoBank)
			{
				num.setText("可用余额：" +DoubleUtils.getRegxFor2Dot3DouHao(bankBean.miaoShu)+"元");
			}
			else
			{
				num.setText(bankBean.miaoShu);
			}
		}
	}
	
	public void setCheckItem(int position)
	{
		// Redrawing every row moves the marker off the old selection.
		checkItemPosition1 = position;
		notifyDataSetChanged();
	}
	

	/**
	 * Sets the icon as the view's background, not its image, from the first matching name
	 * substring. A null or empty name returns early and leaves whatever background the recycled
	 * view already had.
	 */
	public static void setBankIcon(Context mContext, ImageView icon_bank,String bankname)
	{
		if(MStringUtils.isNullOrEmpty(bankname))
		{
			return;
		}
		
		// The wallet is checked first and returns, so a name containing both the wallet text and a
		// bank name still gets the wallet icon.
		if(bankname.contains("长量钱包")){
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.danjijin_bao));
			return;
		}
		
		// Matching uses contains, so full names with a prefix also hit these keys: "中国工商银行"
		// contains "工商银行" and gets bank_43.
		if (bankname.contains("北京农商银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_0));
		}

		else if (bankname.contains("北京市商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_1));
		}

		else if (bankname.contains("渤海银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_2));
		}

		else if (bankname.contains("重庆银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_3));
		}

		else if (bankname.contains("东莞农商行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_4));
		}

		else if (bankname.contains("东莞银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_5));
		}

		else if (bankname.contains("法国巴黎银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_6));
		}

		else if (bankname.contains("富滇银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_7));
		}

		else if (bankname.contains("富友虚拟账户"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_8));
		}

		else if (bankname.contains("广东发展银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_9));
		}

		else if (bankname.contains("广州农商行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_10));
		}

		else if (bankname.contains("哈尔滨银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_11));
		}

		else if (bankname.contains("汉口银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_12));
		}

		else if (bankname.contains("杭州市商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_13));
		}

		else if (bankname.contains("河北银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_14));
		}

		else if (bankname.contains("花旗银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_15));
		}

		else if (bankname.contains("华夏银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_16));
		}

		else if (bankname.contains("华一银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_17));
		}

		else if (bankname.contains("徽商银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_18));
		}

		else if (bankname.contains("汇丰银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_19));
		}

		else if (bankname.contains("济南市商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_20));
		}

		else if (bankname.contains("江苏银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_21));
		}

		else if (bankname.contains("交通银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_22));
		}

		else if (bankname.contains("洛阳银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_23));
		}

		else if (bankname.contains("南京银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_24));
		}

		else if (bankname.contains("宁波银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_25));
		}

		else if (bankname.contains("平安银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_26));
		}

		else if (bankname.contains("浦发银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_27));
		}

		else if (bankname.contains("青岛银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_28));
		}

		else if (bankname.contains("上海农村商业银行"))
		{
			// Tested before "上海银行"; because the chain stops at the first hit, a name that contains
			// two keys gets the icon of the earlier one.
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_29));
		}

		else if (bankname.contains("上海银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_30));
		}

		else if (bankname.contains("深圳发展银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_31));
		}

		else if (bankname.contains("深圳市农村商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_32));
		}

		else if (bankname.contains("深圳市商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_33));
		}

		else if (bankname.contains("天津银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_34));
		}

		else if (bankname.contains("温州市商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_35));
		}

		else if (bankname.contains("兴业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_36));
		}

		else if (bankname.contains("烟台银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_37));
		}

		else if (bankname.contains("郑州农村合作银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_38));
		}

		else if (bankname.contains("长沙市商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_39));
		}

		else if (bankname.contains("招商银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_40));
		}

		else if (bankname.contains("浙江稠州商业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_41));
		}

		else if (bankname.contains("浙商银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_42));
		}

		else if (bankname.contains("工商银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_43));
		}

		else if (bankname.contains("光大银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_44));
		}

		else if (bankname.contains("建设银行"))
		{
			// A name such as "中国建设银行" lands here and never reaches the "中国银行" test, since it does
			// not contain that text.
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_45));
		}

		else if (bankname.contains("民生银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_46));
		}

		else if (bankname.contains("农业银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_47));
		}

		else if (bankname.contains("中国银行"))
		{
			// Only names containing this exact text reach bank_48; names of other banks that start
			// with "中国" and contain a shorter key are caught earlier in the chain.
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_48));
		}

		else if (bankname.contains("邮政储蓄"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_49));
		}

		else if (bankname.contains("中信银行"))
		{
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_50));
		}

		else
		{
			// Any non-empty name with no known key, e.g. a new bank, gets the generic bank
			// drawable.
			icon_bank.setBackground(mContext.getResources().getDrawable(R.drawable.bank_allpng));
		}
	}
}
