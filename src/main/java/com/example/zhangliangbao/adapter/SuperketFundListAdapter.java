/*
 * Binds one fund-supermarket row: the fund name, fund id with its type name, the NAV date, the
 * NAV, a recommendation badge, an old-FOF label and one return figure in the sum view. convert
 * uses title and type to pick which return field to show. It then passes that value to
 * setTextColorAndData, which colours and formats it. For the titles 货币型 and 理财型 the sum of NAV is
 * shown, while other titles show a period rate scaled to a percentage. setType replaces the period
 * used by later binds.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.SupermarketSingleFund;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SuperketFundListAdapter extends CommonAdapter<SupermarketSingleFund> {

    /**
     * Points at the FOF label of the row bound most recently; it is reassigned on every convert
     * call, so it only means the current row while binding.
     */
    private TextView tv_fof;

    /**
     * Category title; it decides between showing sum of NAV and a period rate, both in convert and
     * in setTextColorAndData.
     */
    String title;
    /**
     * Period label, searched by substring in convert; for example, any type containing 近1年 selects
     * the one-year rate.
     */
    private String type;

    public SuperketFundListAdapter(Context context, List<SupermarketSingleFund> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    public SuperketFundListAdapter(Context context, List<SupermarketSingleFund> datas, int layoutId, String type, String title) {
        super(context, datas, layoutId);
        this.type=type;
        this.title=title;
    }
    public void setType(String type){
        this.type=type;
    }


    @Override
    public void convert(ViewHolder holder, SupermarketSingleFund supermarketSingleFund) {

        ((TextView) holder.getView(R.id.fund_name)).setText(supermarketSingleFund.getFundName());
        ((TextView) holder.getView(R.id.fundid_type)).setText(supermarketSingleFund.getFundId() + "  " + supermarketSingleFund.getFundTypeName() + "");

        // navDate 为毫秒时间戳
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // A null navDate shows "--"; otherwise the string is parsed with Long.parseLong and
        // formatted with the yyyy/MM/dd pattern in the device's default time zone.
        MLog.e("基金超市--适配器--navDate："+supermarketSingleFund.navDate);
        ((TextView) holder.getView(R.id.nav_time)).setText(supermarketSingleFund.getNavDate() == null ? "--" : format.format(
                new Date(Long.parseLong(supermarketSingleFund.getNavDate()))));
        tv_fof = (TextView) holder.getView(R.id.tv_supermarket_fof);
        // Concatenating a null nav gives "null", so in that case this row shows "--".
        if (!"null".equals("" + supermarketSingleFund.getNav())) {
            ((TextView) holder.getView(R.id.nav)).setText(Utils.keepFourD("" + supermarketSingleFund.getNav()));
        } else {
            ((TextView) holder.getView(R.id.nav)).setText("--");
        }

        // The badge appears only while the global Utils.isTuiJian flag is true and selectionFund
        // is not "0"; any other selectionFund, null included, shows it.
        if(Utils.isTuiJian==true){
            if ("0".equals(supermarketSingleFund.getSelectionFund())) {
                ((ImageView) holder.getView(R.id.tuijian)).setVisibility(View.GONE);
            } else {
                ((ImageView) holder.getView(R.id.tuijian)).setVisibility(View.VISIBLE);
            }
        }else {
            ((ImageView) holder.getView(R.id.tuijian)).setVisibility(View.GONE);
        }



        // Only an isoldfof value of exactly "1" shows the FOF label.
        tv_fof.setVisibility(supermarketSingleFund.isoldfof.equals("1") ? View.VISIBLE : View.GONE);
        MLog.e("基金超市--type:"+type);
        // Money-market and wealth-management titles show getSumOfNav whatever the type; the
        // branches below test type in order, and a type matching none of them falls back to the
        // one-year rate.
        if (title.equals("货币型")||title.equals("理财型")) {
            this.setTextColorAndData("" + supermarketSingleFund.getSumOfNav(),
                    (TextView) holder.getView(R.id.sum));
        } else {
            if (type.contains("近6个月")) {//近6个月
                this.setTextColorAndData("" + supermarketSingleFund.getM6rate(),
                        (TextView) holder.getView(R.id.sum));
            } else if (type.contains("近1年")) {//近一年
                this.setTextColorAndData("" + supermarketSingleFund.getY1rate(),
                        (TextView) holder.getView(R.id.sum));
            } else if (type.contains("近3年")) {//近3年
                // Passed without the "" + prefix; a null here still reaches the "--" branch
                // because setTextColorAndData concatenates it into "null".
                this.setTextColorAndData(supermarketSingleFund.getY3rate(),
                        (TextView) holder.getView(R.id.sum));
            } else if (type.contains("今年以来")) {//今年来
                this.setTextColorAndData("" + supermarketSingleFund.getY0rate(),
                        (TextView) holder.getView(R.id.sum));
            } else {//默认 近一年
                this.setTextColorAndData("" + supermarketSingleFund.getY1rate(),
                        (TextView) holder.getView(R.id.sum));
            }

        }
    }


    /**
     * The sign is judged on the text: a value with a minus sign anywhere gets green, any other
     * value gets red, and null also gets green. For 货币型 and 理财型 the parsed value goes straight to
     * getRegxFor4Dot. For other titles it is multiplied by 100 first, so "0.1234" becomes 12.34
     * before getRegxFor2Dot, and "%" is appended in both cases.
     */
    public void setTextColorAndData(String s,TextView sumView) {
        // "" + s turns a null reference into "null", so both null and the literal text "null"
        // display as "--".
        if("null".equals(""+s)){
            sumView.setTextColor(mContext.getResources().getColor(R.color.green_text_one));
            sumView.setText("--");
        }else{
            // For example, "-0.05" takes this green branch and, for a non-money title, is shown
            // from -5.0 after scaling.
            if (s.contains("-")) {
                sumView.setTextColor(mContext.getResources().getColor(R.color.green_text_one));
                if (title.equals("货币型")||title.equals("理财型")) {
                    sumView.setText(DoubleUtils.getRegxFor4Dot(DoubleUtils.parseDouble("" + s)) + "%");
                } else {
                    sumView.setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble("" + s) * 100) + "%");
                }
            } else {
                sumView.setTextColor(mContext.getResources().getColor(R.color.red2));
                if (title.equals("货币型")||title.equals("理财型")) {
                    sumView.setText(DoubleUtils.getRegxFor4Dot(DoubleUtils.parseDouble("" + s)) + "%");
                } else {
                    sumView.setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble("" + s) * 100) + "%");
                }
            }
        }
    }


}
