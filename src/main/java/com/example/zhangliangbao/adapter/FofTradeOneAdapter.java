/*
 * Binds one fund inside a FOF trade: its name, its fund id, the amount from getSubAmt, and a
 * status line made of getApkindDisplay followed by getApplystName. Two codes drive the styling:
 * apkind picks which of two labels beside the amount is shown and the amount's colour, and applyst
 * picks the status colour.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.OneFundListTrade;

import java.util.List;

public class FofTradeOneAdapter extends CommonAdapter<OneFundListTrade.FundList> {

    public FofTradeOneAdapter(Context context, List<OneFundListTrade.FundList> datas,
                              int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OneFundListTrade.FundList o) {

        ((TextView) holder.getView(R.id.fundName)).setText(o.getFundName());

        ((TextView) holder.getView(R.id.type_id)).setText(o.getFundId());

        TextView before = ((TextView) holder.getView(R.id.changeIntoAmt_before));

        TextView after = ((TextView) holder.getView(R.id.changeIntoAmt_after));

        TextView change = ((TextView) holder.getView(R.id.changeIntoAmt));
        change.setText(o.getSubAmt());

        // Only apkind "024" shows the changeIntoAmt_after label with a green amount; every other
        // code shows changeIntoAmt_before with a red amount. apkind must be non-null, since equals
        // is called on it.
        if(o.getApkind().equals("024")){
            after.setVisibility(View.VISIBLE);
            before.setVisibility(View.GONE);
            change.setTextColor(mContext.getResources().getColor(R.color.green_text));
        }else{
            after.setVisibility(View.GONE);
            before.setVisibility(View.VISIBLE);
            change.setTextColor(mContext.getResources().getColor(R.color.red_text));

        }

        TextView type = ((TextView) holder.getView(R.id.type));
        type.setText(o.getApkindDisplay()+o.getApplystName());
        // applyst "00" colours the status yellow; any other code uses black_2. Both colours are
        // set because the views are reused.
        if(o.getApplyst().equals("00")){
            type.setTextColor(mContext.getResources().getColor(R.color.yellow_text));
        }else{
            type.setTextColor(mContext.getResources().getColor(R.color.black_2));
        }
    }
}
