/*
 * Shows held funds with name, code, market value, floating profit and yesterday's income, and
 * colours both income figures by sign. Text with a minus is green, a parsed value above zero is
 * red and anything else is the neutral grey. Both figures are then reformatted to two decimals
 * through DoubleUtils, and a badge is shown only for a balance type containing 03.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HoldFund;
import com.util.DoubleUtils;
import com.util.MLog;

import java.util.List;

public class HoldAdapter extends CommonAdapter<HoldFund> {
    public HoldAdapter(Context context, List<HoldFund> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(ViewHolder holder, HoldFund t) {
        ((TextView) holder.getView(R.id.fundName)).setText(t.getFundName());
        ((TextView) holder.getView(R.id.fundCode)).setText("(" + t.getFundCode() + ")");

        // The 00 branch and the fallback both hide the badge, so only 03 shows it; contains means
        // a code with 03 anywhere in it matches.
        if (t.getBalancetype().contains("03")) {
            ((TextView) holder.getView(R.id.hold_type)).setVisibility(View.VISIBLE);
        } else if (t.getBalancetype().contains("00")) {
            ((TextView) holder.getView(R.id.hold_type)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.hold_type)).setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.marketValue)).setText(t.getMarketValue());
        ((TextView) holder.getView(R.id.flowProfit)).setText(t.getFlowProfit());


        // The raw text set just above is replaced at the end with the two-decimal form, so only
        // the colour comes from these tests on the raw string.
        String flowProfit = t.getFlowProfit();

        // The minus sign is checked before parsing, so a negative value never reaches the red
        // branch; a value that parses to 0, such as 0.00, is shown in grey.
        if (flowProfit.contains("-")){
            ((TextView) holder.getView(R.id.flowProfit)).setTextColor( mContext.getResources().getColor(R.color.green_text));
        }
        else if (DoubleUtils.parseDouble(flowProfit)>0){
            ((TextView) holder.getView(R.id.flowProfit)).setTextColor( mContext.getResources().getColor(R.color.red_text));
        }
        else {
            ((TextView) holder.getView(R.id.flowProfit)).setTextColor( mContext.getResources().getColor(R.color.text99));
        }

        ((TextView) holder.getView(R.id.flowProfit)).setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(flowProfit)));

        // The field is read directly, null as empty. It follows the same colour rule and is shown
        // in the fundNav view.
        String yestodayIncome=t.yestodayIncome==null?"":t.yestodayIncome;

        // The debug log is written only for a non-empty value, because substring(1) throws on an
        // empty string.
        if (!TextUtils.isEmpty(yestodayIncome)) {
            MLog.e("基金--yestodayIncome："+t.yestodayIncome+",2222:"+DoubleUtils.parseDouble(yestodayIncome.substring(1))+",333:"+DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(yestodayIncome.substring(1))));
        }

        if (yestodayIncome.contains("-")){
            ((TextView) holder.getView(R.id.fundNav)).setTextColor( mContext.getResources().getColor(R.color.green_text));
        }
        else if (DoubleUtils.parseDouble(yestodayIncome)>0){
            ((TextView) holder.getView(R.id.fundNav)).setTextColor( mContext.getResources().getColor(R.color.red_text));
        }
        else {
            ((TextView) holder.getView(R.id.fundNav)).setTextColor( mContext.getResources().getColor(R.color.text99));
        }

        ((TextView) holder.getView(R.id.fundNav)).setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(yestodayIncome)));

    }
}
