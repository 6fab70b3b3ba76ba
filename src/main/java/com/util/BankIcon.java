/*
 * Maps an account or bank name to an icon Drawable from the app's resources by testing the name
 * against a fixed chain of bank-name keywords and loading the resource for the first keyword it
 * contains. The single static method does all the work. Its result is stored in a shared static
 * field and also returned, so each call overwrites what the previous call left there. Names that
 * match no keyword fall through to one generic icon, so every non-null name resolves to some
 * drawable resource.
 */
package com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.example.zhangliangbao.R;

/**
 * 
 * 描述；生成账户信息中银行图标
 */
public class BankIcon {
	
	/**
	 * Holds the Drawable from the latest getIcon call. Because it is static, all callers share it
	 * and every call replaces it; it is not a per-name cache.
	 */
	static Drawable drawable;
	  /**
	   * 
	   * @Description:返回显示银行图片的方法

	   *
	   * @param name ：图标名称
	   * @return
	   */
	public static Drawable getIcon(String name,Context mContext){

		// Matching uses String.contains, so a keyword may sit anywhere in the name. Branches are
		// tried top to bottom, so a name containing two keywords gets the icon of whichever branch
		// comes first. A null name throws NullPointerException here before any lookup. Each branch
		// loads the resource afresh through mContext.getResources(), so the context must be
		// non-null.
		if(name.contains("长量钱包")){
		    // This keyword is tested before every bank keyword, so a name that carries it together
		    // with a bank name shows this icon.
		    drawable=mContext.getResources().getDrawable(R.drawable.danjijin_bao);
		}else if(name.contains("北京农商银行")){
			 // The bank icons bank_0 to bank_50 follow the order of these branches. To add a bank,
			 // add a branch and a matching drawable resource.
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_0);
		}else if(name.contains("北京市商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_1);
		}else if(name.contains("渤海银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_2);
		}else if(name.contains("重庆银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_3);
		}else if(name.contains("东莞农商行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_4);
		}else if(name.contains("东莞银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_5);
		}else if(name.contains("法国巴黎银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_6);
		}else if(name.contains("富滇银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_7);
		}else if(name.contains("富友虚拟账户")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_8);
		}else if(name.contains("广东发展银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_9);
		}else if(name.contains("广州农商行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_10);
		}else if(name.contains("哈尔滨银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_11);
		}else if(name.contains("汉口银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_12);
		}else if(name.contains("杭州市商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_13);
		}else if(name.contains("河北银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_14);
		}else if(name.contains("花旗银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_15);
		}else if(name.contains("华夏银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_16);
		}else if(name.contains("华一银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_17);
		}else if(name.contains("徽商银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_18);
		}else if(name.contains("汇丰银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_19);
		}else if(name.contains("济南市商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_20);
		}else if(name.contains("江苏银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_21);
		}else if(name.contains("交通银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_22);
		}else if(name.contains("洛阳银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_23);
		}else if(name.contains("南京银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_24);
		}else if(name.contains("宁波银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_25);
		}else if(name.contains("平安银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_26);
		}else if(name.contains("浦发银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_27);
		}else if(name.contains("青岛银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_28);
		}else if(name.contains("上海农村商业银行")){
			 // A keyword that occurs inside another keyword must be tested after it, or the longer
			 // one can never match. Keep this in mind when reordering these city-prefixed names.
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_29);
		}else if(name.contains("上海银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_30);
		}else if(name.contains("深圳发展银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_31);
		}else if(name.contains("深圳市农村商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_32);
		}else if(name.contains("深圳市商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_33);
		}else if(name.contains("天津银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_34);
		}else if(name.contains("温州市商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_35);
		}else if(name.contains("兴业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_36);
		}else if(name.contains("烟台银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_37);
		}else if(name.contains("鄞州农村合作银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_38);
		}else if(name.contains("长沙市商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_39);
		}else if(name.contains("招商银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_40);
		}else if(name.contains("浙江稠州商业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_41);
		}else if(name.contains("浙商银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_42);
		}else if(name.contains("工商银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_43);
		}else if(name.contains("光大银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_44);
		}else if(name.contains("建设银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_45);
		}else if(name.contains("民生银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_46);
		}else if(name.contains("农业银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_47);
		}else if(name.contains("中国银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_48);
		}else if(name.contains("邮政储蓄")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_49);
		}else if(name.contains("中信银行")){
			 drawable=mContext.getResources().getDrawable(R.drawable.bank_50);
		}else {
			// An empty name also lands here, since none of the keywords is found in an empty
			// string.
			drawable=mContext.getResources().getDrawable(R.drawable.bank_allpng);
		}
		
		return drawable;
		
	}
}
