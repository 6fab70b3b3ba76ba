/*
 * Fills a hot portfolio row with its name, follower count, a risk label looked up by level, and a
 * follow amount limit. The monthly rate and day rate are each coloured red when present without a
 * minus sign, and green when null or negative.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.Combination;
import com.example.zhangliangbao.global.Constants;

import java.util.List;

/**
 * 热门组合
 */
public class HotCombinationAdapter extends CommonAdapter<Combination> {
    public HotCombinationAdapter(Context context, List<Combination> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * getRiskLevel is used directly as an index into Constants.RISK, so it must lie within that
     * array's bounds or an exception is thrown.
     */
    @Override
    public void convert(ViewHolder holder, Combination combination) {
        ((TextView) holder.getView(R.id.fund_name)).setText(combination.getFofName());
        ((TextView) holder.getView(R.id.fund_number)).setText(combination.getFollowCount()+"人");
        ((TextView) holder.getView(R.id.fundTypeName)).setText(Constants.RISK[combination.getRiskLevel()]);
        ((TextView) holder.getView(R.id.pbidQuota)).setText(combination.getFollowAmtLimit());
        TextView TextView1 = holder.getView(R.id.y1rate);
        TextView1.setText(combination.getM1rate());
        TextView rate = holder.getView(R.id.y1rate_right);
        // Unlike the fund adapters, a null rate here goes green, because only a non-null value
        // with no minus sign is red. An empty string counts as non-negative and turns red.
        if (combination.getM1rate() != null && !combination.getM1rate().contains("-")) {
            TextView1.setTextColor(mContext.getResources().getColor(R.color.red_text));
            rate.setTextColor(mContext.getResources().getColor(R.color.red_text));
        } else {
            TextView1.setTextColor(mContext.getResources().getColor(R.color.green_text));
            rate.setTextColor(mContext.getResources().getColor(R.color.green_text));
        }
        TextView navDate = holder.getView(R.id.nav);
        navDate.setText(combination.getDayrate());
        TextView navDate_right = holder.getView(R.id.nav_right);
        // The day rate is written into the view with id nav, and its companion nav_right is
        // coloured to match.
        if (combination.getDayrate() != null && !combination.getDayrate().contains("-")) {
            navDate.setTextColor(mContext.getResources().getColor(R.color.red_text));
            navDate_right.setTextColor(mContext.getResources().getColor(R.color.red_text));
        } else {
            navDate.setTextColor(mContext.getResources().getColor(R.color.green_text));
            navDate_right.setTextColor(mContext.getResources().getColor(R.color.green_text));
        }
    }
}
