/*
 * Binds one SupermarketFundList row: the fund name, fund id with type3, the NAV and a return in
 * the sum view chosen by type. The chosen rate is set as text without any formatting. The view is
 * then coloured by reading that text back.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.SupermarketFundList;

import java.util.List;

public class SupermarketTypeAdapter extends CommonAdapter<SupermarketFundList> {

    private String type;

    public SupermarketTypeAdapter(Context context, List<SupermarketFundList> datas, int layoutId, String type) {
        super(context, datas, layoutId);
        this.type = type;
    }
    public SupermarketTypeAdapter(Context context, List<SupermarketFundList> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    public void setType(String type){
        this.type=type;
    }

    @Override
    public void convert(ViewHolder holder, SupermarketFundList t) {

        ((TextView) holder.getView(R.id.fund_name)).setText(t.getFundname());
        ((TextView) holder.getView(R.id.fundid_type)).setText(t.getFundid()+"  "+t.getType3()+"");
        ((TextView) holder.getView(R.id.nav)).setText(t.getNav());
        // Matching is by exact equality, so the half-year and one-year cases only match with their
        // two trailing spaces; any other type, including null, shows getSumrate.
        if ("近一个月".equals(type)){
            ((TextView) holder.getView(R.id.sum)).setText(t.getM1rate());
        }else if ("近三个月".equals(type)){
            ((TextView) holder.getView(R.id.sum)).setText(t.getM3rate());
        }else if ("近半年  ".equals(type)){
            ((TextView) holder.getView(R.id.sum)).setText(t.getM6rate());
        }else if ("近一年  ".equals(type)){
            ((TextView) holder.getView(R.id.sum)).setText(t.getY1rate());
        }else {
            ((TextView) holder.getView(R.id.sum)).setText(t.getSumrate());
        }

        // Colour comes from the text just set: any minus sign gives green, and anything else, an
        // empty rate included, gives red.
        if (((TextView) holder.getView(R.id.sum)).getText().toString().contains("-")){
            ((TextView) holder.getView(R.id.sum)).setTextColor(mContext.getResources().getColor(R.color.green_text));
        }else {
            ((TextView) holder.getView(R.id.sum)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
    }
    
}
