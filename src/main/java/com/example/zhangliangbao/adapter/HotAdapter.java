/*
 * Fills a hot-fund row with fixed column captions, the fund's name, code, rates, net value and
 * per-purchase quota, and a coloured fund-type badge. Each rate view is coloured green when its
 * text holds a minus sign and red otherwise. The badge's original text colours are saved on the
 * view the first time it is bound. Later binds of an unlisted type restore those colours, because
 * recycled rows could otherwise keep another type's colour.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HotFund;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

/**
 * 热门基金模块 同购买一样
 * adapter  HotBuyAdapter
 */
public class HotAdapter extends CommonAdapter<HotFund> {

    /**
     * This keeps the same list reference that was passed to the superclass, but convert never
     * reads it.
     */
    private List<HotFund> datas;

    public HotAdapter(Context context, List<HotFund> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
    }

    /**
     * The title image and the three caption texts are set on every bind, whatever the record
     * holds.
     */
    @Override
    public void convert(ViewHolder holder, HotFund t) {
        ((ImageView) holder.getView(R.id.imge_title)).setBackgroundResource(R.drawable.hot_goodfund);
        ((TextView) holder.getView(R.id.t1)).setText("日涨幅");
        ((TextView) holder.getView(R.id.t2)).setText("近一年收益");
        ((TextView) holder.getView(R.id.t3)).setText("最新净值" );

        ((TextView) holder.getView(R.id.fund_name)).setText(t.getFundName());
        ((TextView) holder.getView(R.id.fund_id)).setText(t.getFundId());
        ((TextView) holder.getView(R.id.navDate)).setText(Utils.getPrecent(t.getDayrate()));
        //近一年收益 y1rate  最新净值  nav
        ((TextView) holder.getView(R.id.y1rate)).setText(t.getY1rate());
        // A null or empty day rate falls into the red branch, as does any text without a minus
        // sign. Only a negative value such as "-0.52" turns green.
        if (!TextUtils.isEmpty(t.getDayrate())&&t.getDayrate().contains("-")){
            ((TextView) holder.getView(R.id.navDate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
            ((TextView) holder.getView(R.id.navDate)).setTextColor(mContext.getResources().getColor(R.color.green_text));

        }else {
            ((TextView) holder.getView(R.id.navDate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
            ((TextView) holder.getView(R.id.navDate)).setTextColor(mContext.getResources().getColor(R.color.red_text));

        }
        // The y1rate_right view (likely a unit or suffix beside the value) follows the same colour
        // as y1rate, so both must be recoloured together on every bind.
        if (!TextUtils.isEmpty(t.getY1rate())&&t.getY1rate().contains("-")){
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
            ((TextView) holder.getView(R.id.y1rate_right)).setTextColor(mContext.getResources().getColor(R.color.green_text));
        }else {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
            ((TextView) holder.getView(R.id.y1rate_right)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        ((TextView) holder.getView(R.id.nav)).setText(t.getNav());
        ((TextView) holder.getView(R.id.pbidQuota)).setText(t.getPbidQuota());
        //基金类型
        TextView TextView1 = holder.getView(R.id.fundTypeName);
        // The tag key is the view's own id, so the cached value cannot clash with other tags on
        // this view.
        TextView1.setText(t.getFundTypeName());
        // The colours are captured only when no tag exists yet, which is the first bind of this
        // view, before any type colour has been applied. A later capture would save a type colour
        // instead of the original.
        if (TextView1.getTag(R.id.fundTypeName) == null) {
            TextView1.setTag(R.id.fundTypeName, TextView1.getTextColors());
        }

        // Type names must match these exact labels. Each label has its own text color and
        // shape_hotN background, in the same order as HotBuyAdapter. A type not listed here gets
        // the view's original text color and no background.
        if ("货币型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#39c0b9"));
            TextView1.setBackgroundResource(R.drawable.shape_hot1);
        } else if ("股票型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#6799ed"));
            TextView1.setBackgroundResource(R.drawable.shape_hot2);
        } else if ("混合型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#feae0e"));
            TextView1.setBackgroundResource(R.drawable.shape_hot3);
        } else if ("债券型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#bdba1a"));
            TextView1.setBackgroundResource(R.drawable.shape_hot4);
        } else if ("指数型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#ef714c"));
            TextView1.setBackgroundResource(R.drawable.shape_hot5);
        } else if ("保本型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#fe7264"));
            TextView1.setBackgroundResource(R.drawable.shape_hot6);
        } else if ("ETF型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#e580c5"));
            TextView1.setBackgroundResource(R.drawable.shape_hot7);
        } else if ("LOF型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#febf19"));
            TextView1.setBackgroundResource(R.drawable.shape_hot8);
        } else if ("QDII型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#39beda"));
            TextView1.setBackgroundResource(R.drawable.shape_hot9);
        } else if ("分级型".equals(t.getFundTypeName())) {
            TextView1.setTextColor(Color.parseColor("#a293de"));
            TextView1.setBackgroundResource(R.drawable.shape_hot10);
        } else {
            // The cached ColorStateList puts back the layout's original colour, and background
            // resource 0 removes any shape_hot badge left from an earlier record.
            TextView1.setTextColor((ColorStateList) TextView1.getTag(R.id.fundTypeName));
            TextView1.setBackgroundResource(0);
        }
    }
}
