/*
 * Shows ranked fund rows from SupermarketFundList beans: name, code, one-year return and a
 * coloured badge for the fund type. The sign of the return picks green or red, and the type name
 * picks one of ten pairs of text colour and background. Because rows are recycled, the badge's
 * first colours are saved in a view tag on the first bind. They are put back for any type name
 * outside the ten.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.SupermarketFundList;

import java.util.List;

public class FundTopAdapter extends CommonAdapter<SupermarketFundList> {
    public FundTopAdapter(Context context, List<SupermarketFundList> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(ViewHolder holder, SupermarketFundList t) {

        TextView y1rate=(TextView) holder.getView(R.id.y1rate);
        // The last character of the rate string is dropped, so 12.5% shows as 12.5; the colour
        // test below still reads the full string.
        y1rate.setText(t.getY1rate().substring(0,t.getY1rate().length()-1));
        // A minus sign anywhere in the string turns the text green; everything else, zero
        // included, is shown in red.
        if (t.getY1rate().contains("-")){
            y1rate.setTextColor(mContext.getResources().getColor(R.color.green_text));
        }
        else {
            y1rate.setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        ((TextView) holder.getView(R.id.fund_name)).setText(t.getFundname());
        ((TextView) holder.getView(R.id.fund_id)).setText(t.getFundid());

        TextView fundTypeName = (TextView) holder.getView(R.id.fundTypeName);
        fundTypeName.setText(t.getType3());
        // The colours are saved only while the tag is empty, so they are those of the freshly
        // inflated view and not ones a previous bind set. The tag is keyed by the view's own id.
        if (fundTypeName.getTag(R.id.fundTypeName) == null) {
            fundTypeName.setTag(R.id.fundTypeName, fundTypeName.getTextColors());
        }

        // The type name must match exactly. A name outside this list gets the badge's original
        // text colour and no background.
        if ("货币型".equals(t.getType3())) {
            fundTypeName.setTextColor(Color.parseColor("#39c0b9"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot1);
        } else if ("股票型".equals(t.getType3())) {
            fundTypeName.setTextColor(Color.parseColor("#6799ed"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot2);

        } else if ("混合型".equals(t.getType3())) {

            fundTypeName.setTextColor(Color.parseColor("#feae0e"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot3);
        } else if ("债券型".equals(t.getType3())) {

            fundTypeName.setTextColor(Color.parseColor("#bdba1a"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot4);
        } else if ("指数型".equals(t.getType3())) {

            fundTypeName.setTextColor(Color.parseColor("#ef714c"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot5);
        } else if ("保本型".equals(t.getType3())) {

            fundTypeName.setTextColor(Color.parseColor("#fe7264"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot6);
        } else if ("ETF型".equals(t.getType3())) {

            fundTypeName.setTextColor(Color.parseColor("#e580c5"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot7);

        } else if ("LOF型".equals(t.getType3())) {
            fundTypeName.setTextColor(Color.parseColor("#febf19"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot8);

        } else if ("QDII型".equals(t.getType3())) {
            fundTypeName.setTextColor(Color.parseColor("#39beda"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot9);

        } else if ("分级型".equals(t.getType3())) {
            fundTypeName.setTextColor(Color.parseColor("#a293de"));
            fundTypeName.setBackgroundResource(R.drawable.shape_hot10);
        } else {
            fundTypeName.setTextColor((ColorStateList) fundTypeName.getTag(R.id.fundTypeName));
            // Passing 0 removes any shape drawable that an earlier item left on this recycled
            // view.
            fundTypeName.setBackgroundResource(0);
        }


    }
}
