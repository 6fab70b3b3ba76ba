/*
 * Renders a fund row for the purchase list: the one-year return and day change, each coloured
 * green when negative and red otherwise, the name and code joined, the single-purchase limit, and
 * a fund-type badge. The badge uses the same label-to-colour table as HotAdapter. The view's
 * original text colours are cached in a tag on first bind so unlisted types can restore them on
 * recycled rows.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HotFund;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

/**
 * 申购模块->添加到列表
 */

public class HotBuyAdapter extends CommonAdapter<HotFund> {
    public HotBuyAdapter(Context context, List<HotFund> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * The day-rate text shown is the getPrecent result with its last character removed. That
     * result must therefore be at least one character long, or substring throws.
     */
    @Override
    public void convert(final ViewHolder holder, HotFund t) {
        //近一年收益
        ((TextView) holder.getView(R.id.y1rate)).setText(t.getY1rate());
        // A null or empty y1rate colours both y1rate views red. Green needs a minus sign in the
        // text.
        if (!TextUtils.isEmpty(t.getY1rate()) && t.getY1rate().contains("-")) {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
            ((TextView) holder.getView(R.id.y1rate_right)).setTextColor(mContext.getResources().getColor(R.color.green_text));
        } else {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
            ((TextView) holder.getView(R.id.y1rate_right)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        //基金名称 + 基金代码
        ((TextView) holder.getView(R.id.fund_name_id)).setText(t.getFundName() + t.getFundId());
        //日涨幅  DayRate
        ((TextView) holder.getView(R.id.navDate)).setText(Utils.getPrecent(t.getDayrate()).substring(0, Utils.getPrecent(t.getDayrate()).length()-1));
        // Colouring checks the raw getDayrate text, not the formatted one, so a minus sign in the
        // source value decides the colour.
        if (!TextUtils.isEmpty(t.getDayrate()) && t.getDayrate().contains("-")) {
            ((TextView) holder.getView(R.id.navDate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
            ((TextView) holder.getView(R.id.navDate_right)).setTextColor(mContext.getResources().getColor(R.color.green_text));
        } else {
            ((TextView) holder.getView(R.id.navDate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
            ((TextView) holder.getView(R.id.navDate_right)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }

        //单笔限额
        try {
            // A parsed quota below 1.0 is shown as "¥1", so "0.5" or "0" both display "¥1", while
            // "5000" shows "¥5000". Text that cannot be parsed, including null, is caught and
            // shown unchanged after "¥".
            double value = Double.parseDouble(t.getPbidQuota());
            if (value < 1.0) {
                ((TextView) holder.getView(R.id.pbidquota)).setText("¥1");
            } else {
                ((TextView) holder.getView(R.id.pbidquota)).setText("¥" + t.getPbidQuota());
            }
        } catch (Exception e) {
            ((TextView) holder.getView(R.id.pbidquota)).setText("¥" + t.getPbidQuota());
        }
        //基金类型
        TextView TextView = holder.getView(R.id.fundTypeName);
        TextView.setText(t.getFundTypeName());
        // The original colours are cached only on the first bind, before any type colour
        // overwrites them. The view's id is the tag key.
        if (TextView.getTag(R.id.fundTypeName) == null) {
            TextView.setTag(R.id.fundTypeName, TextView.getTextColors());
        }
        // Labels are matched exactly with equals, so a null or differently spelled type falls to
        // the else branch.
        if ("货币型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#39c0b9"));
            TextView.setBackgroundResource(R.drawable.shape_hot1);
        } else if ("股票型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#6799ed"));
            TextView.setBackgroundResource(R.drawable.shape_hot2);
        } else if ("混合型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#feae0e"));
            TextView.setBackgroundResource(R.drawable.shape_hot3);
        } else if ("债券型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#bdba1a"));
            TextView.setBackgroundResource(R.drawable.shape_hot4);
        } else if ("指数型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#ef714c"));
            TextView.setBackgroundResource(R.drawable.shape_hot5);
        } else if ("保本型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#fe7264"));
            TextView.setBackgroundResource(R.drawable.shape_hot6);
        } else if ("ETF型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#e580c5"));
            TextView.setBackgroundResource(R.drawable.shape_hot7);
        } else if ("LOF型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#febf19"));
            TextView.setBackgroundResource(R.drawable.shape_hot8);
        } else if ("QDII型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#39beda"));
            TextView.setBackgroundResource(R.drawable.shape_hot9);
        } else if ("分级型".equals(t.getFundTypeName())) {
            TextView.setTextColor(Color.parseColor("#a293de"));
            TextView.setBackgroundResource(R.drawable.shape_hot10);
        } else {
            // The saved ColorStateList restores the layout colour, and resource 0 clears a badge
            // left by a previously bound type.
            TextView.setTextColor((ColorStateList) TextView.getTag(R.id.fundTypeName));
            TextView.setBackgroundResource(0);
        }
    }
}
