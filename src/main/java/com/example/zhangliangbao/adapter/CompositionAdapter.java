/*
 * Fills one list row per TradeOne holding: the fund code in parentheses, the name, and the ratio
 * and market value as the bean gives them. Yesterday's income and flow profit are first formatted
 * by DoubleUtils.getRegxFor2Dot. MStringUtils.zhengFu_YanSe then colours each from that same
 * formatted string, which needs the adapter's context to be an Activity because it is cast to one.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.TradeOne;
import com.util.DoubleUtils;
import com.util.MStringUtils;

import java.util.List;

public class CompositionAdapter extends CommonAdapter<TradeOne> {
    public CompositionAdapter(Context context, List<TradeOne> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * The view ids do not follow the fields: R.id.nav shows the market value and R.id.marketValue
     * shows yesterday's income.
     */
    @Override
    public void convert(ViewHolder holder, TradeOne t) {
        //代码
        ((TextView) holder.getView(R.id.type_funid)).setText("(" + t.getFundCode() + ")");
        //名字
        ((TextView) holder.getView(R.id.fundname)).setText(t.getFundName());
        //基金占比
        ((TextView) holder.getView(R.id.afterFofRatio)).setText(t.getRatio());
        //份额
        ((TextView) holder.getView(R.id.nav)).setText(t.getMarketValue());

        //昨日收益
        ((TextView) holder.getView(R.id.marketValue)).setText(DoubleUtils.getRegxFor2Dot(t.yestodayIncome));
        //流水盈亏
        ((TextView) holder.getView(R.id.flowProfit)).setText(DoubleUtils.getRegxFor2Dot(t.getFlowProfit()));


        ((TextView)holder.getView(R.id.flowProfit)).setTextColor(MStringUtils.zhengFu_YanSe((Activity)mContext,DoubleUtils.getRegxFor2Dot(t.getFlowProfit())));

        ((TextView)holder.getView(R.id.marketValue)).setTextColor(MStringUtils.zhengFu_YanSe((Activity)mContext,DoubleUtils.getRegxFor2Dot(t.yestodayIncome)));



    }


}
