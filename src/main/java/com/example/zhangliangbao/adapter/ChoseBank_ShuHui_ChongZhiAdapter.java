/*
 * Binds rows of a selectable list of DanJiJinChongZhi entries. Each row shows the name with its id
 * in parentheses, the shouYi and nianHua values, a check mark on the selected row, and a
 * fixed-size icon after the name when isTuiJian is "1". Selection works through a static position
 * field: setCheckItem writes it, and convert reads it back by comparing it with each item's index
 * in the list. A static setBankIcon maps a name to a logo drawable by testing keywords as
 * substrings in a fixed order.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.DanJiJinChongZhi;
import com.util.MStringUtils;

import java.util.List;

public class ChoseBank_ShuHui_ChongZhiAdapter extends CommonAdapter<Object> {

    //被选中项的位置
    static public int checkItemPosition1 = 0;
    /**
     * The data list is held so convert can get an item's row position through indexOf.
     */
    private List<Object> mData;

    public ChoseBank_ShuHui_ChongZhiAdapter(Context context, List<Object> datas, int layoutId) {
        super(context, datas, layoutId);
        mData = datas;
    }

    /**
     * Only DanJiJinChongZhi items are bound. For them, name and id must be non-null because their
     * lengths are read to place the styled span.
     */
    @Override
    public void convert(ViewHolder holder, Object t) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_code = holder.getView(R.id.tv_code);
        TextView tv_shouyi = holder.getView(R.id.tv_shouyi);
        TextView tv_nianhua = holder.getView(R.id.tv_nianhua);
        TextView tvChoose = holder.getView(R.id.ischose);
        ImageView iv_jian = holder.getView(R.id.iv_jian);


        if (t instanceof DanJiJinChongZhi) {
            DanJiJinChongZhi shuhui = (DanJiJinChongZhi) t;
            // The span passed to setTextBuilder starts at the opening parenthesis and ends at the
            // full text length, so it covers exactly the "(id)" suffix. For name "ABC" and id
            // "001" the text is "ABC(001)", with start 3 and end 3+3+2 = 8; the +2 counts the two
            // parentheses.
            MStringUtils.setTextBuilder(mContext,tv_name,shuhui.name.length(),shuhui.name.length()+shuhui.id.length()+2,R.color.text99,shuhui.name+"("+shuhui.id+")");
            tv_shouyi.setText(shuhui.shouYi);
            tv_nianhua.setText(shuhui.nianHua);
            // indexOf returns the first equal element, so equal entries all map to that one
            // position. The initial value 0 marks the first entry before any call to setCheckItem.
            if (checkItemPosition1 == mData.indexOf(t)) {
                tvChoose.setVisibility(View.VISIBLE);
            } else {
                tvChoose.setVisibility(View.GONE);
            }
            // setBounds takes pixels, so the icon is 50 by 50 px whatever the screen density.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shuhui_jian1);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 50, 50);
            // Calling equals on the literal "1" sends a null isTuiJian down the no-icon path
            // instead of throwing. Any value other than exactly "1" also gets no icon.
            if ("1".equals(shuhui.isTuiJian)) {
                tv_name.setCompoundDrawables(null,null,drawable,null);
            }else {
                // Clearing the drawable explicitly matters when this row view was last bound to an
                // entry that showed the icon; otherwise that icon would stay.
                tv_name.setCompoundDrawables(null,null,null,null);
            }
        }
    }

    /**
     * Writes the static index, which every instance of this adapter shares. notifyDataSetChanged
     * then triggers a rebind, so convert re-checks which row shows ischose.
     */
    public void setCheckItem(int position) {
        checkItemPosition1 = position;
        notifyDataSetChanged();
    }

    /**
     * Only the first keyword found in the name is applied, and 长量钱包 is tried before any bank. A
     * name with no match, including the empty string, falls back to bank_allpng because no keyword
     * is empty. bank_name must be non-null, since contains is called on it directly.
     */
    public static void setBankIcon(Context mContext, ImageView view, String bank_name) {
        if (bank_name.contains("长量钱包")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.danjijin_bao));
        } else if (bank_name.contains("北京农商银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_0));
        } else if (bank_name.contains("北京市商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_1));
        } else if (bank_name.contains("渤海银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_2));
        } else if (bank_name.contains("重庆银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_3));
        } else if (bank_name.contains("东莞农商行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_4));
        } else if (bank_name.contains("东莞银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_5));
        } else if (bank_name.contains("法国巴黎银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_6));
        } else if (bank_name.contains("富滇银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_7));
        } else if (bank_name.contains("富友虚拟账户")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_8));
        } else if (bank_name.contains("广东发展银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_9));
        } else if (bank_name.contains("广州农商行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_10));
        } else if (bank_name.contains("哈尔滨银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_11));
        } else if (bank_name.contains("汉口银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_12));
        } else if (bank_name.contains("杭州市商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_13));
        } else if (bank_name.contains("河北银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_14));
        } else if (bank_name.contains("花旗银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_15));
        } else if (bank_name.contains("华夏银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_16));
        } else if (bank_name.contains("华一银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_17));
        } else if (bank_name.contains("徽商银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_18));
        } else if (bank_name.contains("汇丰银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_19));
        } else if (bank_name.contains("济南市商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_20));
        } else if (bank_name.contains("江苏银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_21));
        } else if (bank_name.contains("交通银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_22));
        } else if (bank_name.contains("洛阳银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_23));
        } else if (bank_name.contains("南京银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_24));
        } else if (bank_name.contains("宁波银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_25));
        } else if (bank_name.contains("平安银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_26));
        } else if (bank_name.contains("浦发银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_27));
        } else if (bank_name.contains("青岛银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_28));
        } else if (bank_name.contains("上海农村商业银行")) {
            // 上海农村商业银行 is tried just before 上海银行. A name holding only the former does not contain
            // the latter as a substring, so each full name still reaches its own icon.
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_29));
        } else if (bank_name.contains("上海银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_30));
        } else if (bank_name.contains("深圳发展银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_31));
        } else if (bank_name.contains("深圳市农村商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_32));
        } else if (bank_name.contains("深圳市商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_33));
        } else if (bank_name.contains("天津银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_34));
        } else if (bank_name.contains("温州市商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_35));
        } else if (bank_name.contains("兴业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_36));
        } else if (bank_name.contains("烟台银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_37));
        } else if (bank_name.contains("郑州农村合作银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_38));
        } else if (bank_name.contains("长沙市商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_39));
        } else if (bank_name.contains("招商银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_40));
        } else if (bank_name.contains("浙江稠州商业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_41));
        } else if (bank_name.contains("浙商银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_42));
        } else if (bank_name.contains("工商银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_43));
        } else if (bank_name.contains("光大银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_44));
        } else if (bank_name.contains("建设银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_45));
        } else if (bank_name.contains("民生银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_46));
        } else if (bank_name.contains("农业银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_47));
        } else if (bank_name.contains("中国银行")) {
            // 中国银行 comes late in the chain, but names such as 中国农业银行 do not contain it as a
            // substring. Those names therefore still stop at their own, earlier keyword.
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_48));
        } else if (bank_name.contains("邮政储蓄")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_49));
        } else if (bank_name.contains("中信银行")) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_50));
        } else {
            // Fallback icon for any non-null name that contains none of the listed keywords.
            view.setBackground(mContext.getResources().getDrawable(R.drawable.bank_allpng));
        }
    }
}
