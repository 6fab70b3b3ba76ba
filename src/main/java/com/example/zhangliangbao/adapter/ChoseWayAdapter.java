/*
 * Builds rows for choosing a bank or a bound card from a list that mixes Bank and BindBank items.
 * Each row has an icon, a name line, a second text line, and a marker shown on the row at the
 * shared static position. convert checks each item's type to decide which fields fill these lines.
 * The static setBankIcon maps a bank name to an icon drawable by keyword, and the other chooser
 * adapters call it too, so a change there alters every list that shows bank icons.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.Bank;
import com.example.zhangliangbao.bean.BindBank;
import com.util.MLog;
import com.util.MStringUtils;

import java.util.List;

public class ChoseWayAdapter extends CommonAdapter<Object> {

	/**
	 * Public and static, so one selection is shared by all instances and can be read or written
	 * from outside; it starts at 0, which marks the first row until setCheckItem is called.
	 */
	public static int checkItemPosition1 = 0;//默认是零
	/**
	 * This is the same list given to the superclass; indexOf on it turns an item back into its row
	 * position.
	 */
	private List<Object> mData;

	public ChoseWayAdapter(Context context, List<Object> datas, int layoutId) {
		super(context, datas, layoutId);
		this.mData=datas;
	}

	@Override
	public void convert(ViewHolder holder, Object t) {
		ImageView icon = (ImageView) holder.getView(R.id.banck_iocn);
		TextView bankName = holder.getView(R.id.bank_name);
		TextView bankNum = holder.getView(R.id.bank_num);
		// Set visible for every row, because only the branches below decide its text, and the
		// BindBank branch may leave it empty.
		bankNum.setVisibility(View.VISIBLE);
		
		// Any item that is not a Bank is cast to BindBank, so the list must hold only these two
		// types or the cast throws ClassCastException.
		if(t instanceof Bank){
			Bank bank=(Bank) t;
			
			TextView ischose = holder.getView(R.id.ischose);
			// indexOf matches by equals and returns the first hit. With two equal items at rows 1
			// and 3 and checkItemPosition1 at 1, both rows show the marker; with it at 3, neither
			// does.
			if(checkItemPosition1==mData.indexOf(t)){
				ischose.setVisibility(View.VISIBLE);
			}else{
				ischose.setVisibility(View.GONE);
			}
			setBankIcon(mContext, icon, bank.getBankName());
			
			bankName.setText(bank.getBankName());
			// The second line reads the tail-number label, then getDisplayClearacct, then the
			// savings-card label.
			bankNum.setText("尾号" + bank.getDisplayClearacct() + "储蓄卡");
			
		}else {
			BindBank bindBank=(BindBank) t;
			
			TextView ischose = holder.getView(R.id.ischose);
			// BindBank rows also draw icon_choice at the end of the marker text; Bank rows set no
			// drawable here.
			ischose.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_choice), null);
			if(checkItemPosition1==mData.indexOf(t)){
				ischose.setVisibility(View.VISIBLE);
			}else{
				ischose.setVisibility(View.GONE);
			}
			
			setBankIcon(mContext, icon, bindBank.getBank_name());
			
			// Only the last four characters of the card number are shown, so a number ending in
			// 4321 shows 4321 after the tail-number label. A number shorter than four characters
			// makes substring throw.
			bankName.setText(bindBank.getBank_name() + " ( " +
					"尾号" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + " )");
			
			// The notice replaces bankNum's text only when it is longer than five characters. A
			// null or short notice leaves that text empty.
			bankNum.setText("");
			// The null check comes first because length() on a null notice would throw.
			if(bindBank.getNotice()!=null){
				if(bindBank.getNotice().length()>5)
				  bankNum.setText(bindBank.getNotice());
			}
			
		}
	}

	/**
	 * Writes the shared static position, so every instance shows it on its next redraw, then tells
	 * this adapter to rebind its rows.
	 */
	public void setCheckItem(int position) {
		checkItemPosition1 = position;
		notifyDataSetChanged();
	}

	/**
	 * Picks an icon by testing the name against fixed keywords with contains, in order. The first
	 * match wins, so a name holding two keywords gets the drawable of the earlier test, and
	 * unmatched names fall through to bank_allpng.
	 */
	public static void setBankIcon(Context mContext, ImageView icon, String bankName){
	    // The name is logged before and after the empty check, so the log shows whether the early
	    // return happened.
	    MLog.e("Utils--11setBankIcon:" + bankName);
		// A null or empty name returns without touching the icon, so the icon keeps whatever
		// background it already had.
		if (MStringUtils.isNullOrEmpty(bankName)){
		    return;
        }

        MLog.e("Utils--22setBankIcon:" + bankName);

        // The wallet keyword is tested first, ahead of all bank keywords, so it wins when a name
        // contains both.
        if (bankName.contains("长量钱包")){
            icon.setBackground(mContext.getResources().getDrawable(R.drawable.danjijin_bao));
        } else if (bankName.contains("北京农商银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_0));
		} else if (bankName.contains("北京市商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_1));
		} else if (bankName.contains("渤海银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_2));
		} else if (bankName.contains("重庆银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_3));
		} else if (bankName.contains("东莞农商行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_4));
		} else if (bankName.contains("东莞银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_5));
		} else if (bankName.contains("法国巴黎银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_6));
		} else if (bankName.contains("富滇银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_7));
		} else if (bankName.contains("富友虚拟账户")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_8));
		} else if (bankName.contains("广东发展银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_9));
		} else if (bankName.contains("广州农商行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_10));
		} else if (bankName.contains("哈尔滨银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_11));
		} else if (bankName.contains("汉口银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_12));
		} else if (bankName.contains("杭州市商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_13));
		} else if (bankName.contains("河北银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_14));
		} else if (bankName.contains("花旗银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_15));
		} else if (bankName.contains("华夏银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_16));
		} else if (bankName.contains("华一银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_17));
		} else if (bankName.contains("徽商银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_18));
		} else if (bankName.contains("汇丰银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_19));
		} else if (bankName.contains("济南市商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_20));
		} else if (bankName.contains("江苏银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_21));
		} else if (bankName.contains("交通银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_22));
		} else if (bankName.contains("洛阳银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_23));
		} else if (bankName.contains("南京银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_24));
		} else if (bankName.contains("宁波银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_25));
		} else if (bankName.contains("平安银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_26));
		} else if (bankName.contains("浦发银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_27));
		} else if (bankName.contains("青岛银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_28));
		} else if (bankName.contains("上海农村商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_29));
		} else if (bankName.contains("上海银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_30));
		} else if (bankName.contains("深圳发展银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_31));
		} else if (bankName.contains("深圳市农村商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_32));
		} else if (bankName.contains("深圳市商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_33));
		} else if (bankName.contains("天津银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_34));
		} else if (bankName.contains("温州市商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_35));
		} else if (bankName.contains("兴业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_36));
		} else if (bankName.contains("烟台银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_37));
		} else if (bankName.contains("鄞州农村合作银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_38));
		} else if (bankName.contains("长沙市商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_39));
		} else if (bankName.contains("招商银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_40));
		} else if (bankName.contains("浙江稠州商业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_41));
		} else if (bankName.contains("浙商银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_42));
		} else if (bankName.contains("工商银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_43));
		} else if (bankName.contains("光大银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_44));
		} else if (bankName.contains("建设银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_45));
		} else if (bankName.contains("民生银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_46));
		} else if (bankName.contains("农业银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_47));
		} else if (bankName.contains("中国银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_48));
		} else if (bankName.contains("邮政储蓄")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_49));
		} else if (bankName.contains("中信银行")){
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_50));
		}else{
			
			// The generic icon is the fallback for any non-empty name that matches none of the
			// keywords above.
			icon.setBackground(mContext.getResources().getDrawable(R.drawable.bank_allpng));

	   }
	}
}
