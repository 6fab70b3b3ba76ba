/*
 * Binds each HotFund row of a list. Name, code, net value and its date are set as given. The day
 * rate is formatted by Utils.getPrecent and colored by its sign.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HotFund;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

/**
 * 热门基金列表：名称、代码、日涨幅、最新净值及净值日期。列表项为 HotFund。
 */
public class FundHotAdapter extends CommonAdapter<Object> {

    public FundHotAdapter(Context context, List<Object> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object o) {
        // Items must be HotFund; any other type throws ClassCastException.
        HotFund t = (HotFund) o;
        ((TextView) holder.getView(R.id.fund_name)).setText(t.getFundName());
        ((TextView) holder.getView(R.id.fund_id)).setText(t.getFundId());
        TextView dayrate = (TextView) holder.getView(R.id.dayrate);
        dayrate.setText(Utils.getPrecent(t.getDayrate()));
        // A day rate containing "-" shows green, anything else red.
        if (!TextUtils.isEmpty(t.getDayrate()) && t.getDayrate().contains("-")) {
            dayrate.setTextColor(mContext.getResources().getColor(R.color.green_text));
        } else {
            dayrate.setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        ((TextView) holder.getView(R.id.nav)).setText(t.getNav());
        ((TextView) holder.getView(R.id.navDate)).setText(t.getNavDate());
    }
}
