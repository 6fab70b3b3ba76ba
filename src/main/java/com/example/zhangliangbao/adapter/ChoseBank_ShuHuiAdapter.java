/*
 * Binds rows of a selectable list of DanJiJinShuHui entries. Each row shows the entry's name, a
 * logo picked from that name, and a check mark on the one row whose list index equals the shared
 * selected position. Callers change the selection through setCheckItem, which stores the index in
 * a static field and asks the list to redraw; convert then compares each row's index with that
 * field. The static setBankIcon maps a name to a logo drawable by substring matching and can be
 * called without an adapter instance.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.DanJiJinShuHui;
import com.util.MStringUtils;

import java.util.List;

public class ChoseBank_ShuHuiAdapter extends CommonAdapter<Object>{
	
	//被选中项的位置
	static public int checkItemPosition1=0;
	/**
	 * Same list that is handed to the superclass, kept here so convert can find an item's position
	 * with indexOf.
	 */
	private List<Object> mData;
	public ChoseBank_ShuHuiAdapter(Context context, List<Object> datas, int layoutId) {
		super(context, datas, layoutId);
		mData=datas;
	}

	/**
	 * The row position comes from the item, not from a parameter. indexOf uses equals, so two
	 * equal entries both resolve to the first one's index: with equal items at 1 and 3, both rows
	 * show the mark when 1 is selected and neither does when 3 is. For items of any other type,
	 * only the three view lookups run and nothing is set.
	 */
	@Override
	public void convert(ViewHolder holder, Object t) {
		ImageView iv_logo=holder.getView(R.id.banck_iocn);
		TextView tv_name=holder.getView(R.id.bank_name);
		TextView tv_code=holder.getView(R.id.bank_num);
		
		if(t instanceof DanJiJinShuHui){
			DanJiJinShuHui shuhui=(DanJiJinShuHui) t;
			TextView tvChoose=holder.getView(R.id.ischose);
			// Visibility is set in both branches, so the mark follows the selected index rather
			// than whatever the row showed before. With the initial value 0, the first entry is
			// marked until setCheckItem is called.
			if(checkItemPosition1==mData.indexOf(t)){
				tvChoose.setVisibility(View.VISIBLE);
			}else{
				tvChoose.setVisibility(View.GONE);
			}
			// The logo is chosen from the same name that tv_name shows. A null or empty name makes
			// setBankIcon return early and leaves the logo's background unchanged.
			setBankIcon(mContext,iv_logo,shuhui.name);
			tv_name.setText(shuhui.name);
		}
	}
	
	/**
	 * The index goes into a static field, so every instance of this adapter sees the new
	 * selection. notifyDataSetChanged then makes the list rebind its rows so convert moves the
	 * mark.
	 */
	public  void setCheckItem(int position) {
        checkItemPosition1 = position;
        notifyDataSetChanged();
    }
	/**
	 * Tests the keywords in the order written and applies only the first one contained in the
	 * name, so the order decides ties. For example, a name containing both 长量钱包 and a bank keyword
	 * gets danjijin_bao. A name matching no keyword gets bank_allpng.
	 */
	public static void setBankIcon(Context mContext, ImageView view, String bank_name){
		// Returning here keeps the view's current background instead of applying the bank_allpng
		// fallback.
		if (MStringUtils.isNullOrEmpty(bank_name)){
			return;
		}
		if (bank_name.contains("长量钱包")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.danjijin_bao));
		}else if (bank_name.contains("北京农商银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_0));
		}else if (bank_name.contains("北京市商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_1));
		}else if (bank_name.contains("渤海银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_2));
		}else if (bank_name.contains("重庆银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_3));
		}else if (bank_name.contains("东莞农商行")){
			// Each test is a plain substring check, so a keyword is reached only if no earlier
			// keyword is found in the name. 东莞农商行 is not contained in a name that holds only 东莞银行,
			// so those two keep separate icons.
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_4));
		}else if (bank_name.contains("东莞银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_5));
		}else if (bank_name.contains("法国巴黎银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_6));
		}else if (bank_name.contains("富滇银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_7));
		}else if (bank_name.contains("富友虚拟账户")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_8));
		}else if (bank_name.contains("广东发展银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_9));
		}else if (bank_name.contains("广州农商行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_10));
		}else if (bank_name.contains("哈尔滨银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_11));
		}else if (bank_name.contains("汉口银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_12));
		}else if (bank_name.contains("杭州市商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_13));
		}else if (bank_name.contains("河北银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_14));
		}else if (bank_name.contains("花旗银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_15));
		}else if (bank_name.contains("华夏银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_16));
		}else if (bank_name.contains("华一银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_17));
		}else if (bank_name.contains("徽商银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_18));
		}else if (bank_name.contains("汇丰银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_19));
		}else if (bank_name.contains("济南市商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_20));
		}else if (bank_name.contains("江苏银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_21));
		}else if (bank_name.contains("交通银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_22));
		}else if (bank_name.contains("洛阳银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_23));
		}else if (bank_name.contains("南京银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_24));
		}else if (bank_name.contains("宁波银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_25));
		}else if (bank_name.contains("平安银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_26));
		}else if (bank_name.contains("浦发银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_27));
		}else if (bank_name.contains("青岛银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_28));
		}else if (bank_name.contains("上海农村商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_29));
		}else if (bank_name.contains("上海银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_30));
		}else if (bank_name.contains("深圳发展银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_31));
		}else if (bank_name.contains("深圳市农村商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_32));
		}else if (bank_name.contains("深圳市商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_33));
		}else if (bank_name.contains("天津银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_34));
		}else if (bank_name.contains("温州市商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_35));
		}else if (bank_name.contains("兴业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_36));
		}else if (bank_name.contains("烟台银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_37));
		}else if (bank_name.contains("郑州农村合作银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_38));
		}else if (bank_name.contains("长沙市商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_39));
		}else if (bank_name.contains("招商银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_40));
		}else if (bank_name.contains("浙江稠州商业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_41));
		}else if (bank_name.contains("浙商银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_42));
		}else if (bank_name.contains("工商银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_43));
		}else if (bank_name.contains("光大银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_44));
		}else if (bank_name.contains("建设银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_45));
		}else if (bank_name.contains("民生银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_46));
		}else if (bank_name.contains("农业银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_47));
		}else if (bank_name.contains("中国银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_48));
		}else if (bank_name.contains("邮政储蓄")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_49));
		}else if (bank_name.contains("中信银行")){
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_50));
		}else {
			// Reached only when none of the listed keywords occurs anywhere in the name.
			view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_allpng));
		}
	}
}
