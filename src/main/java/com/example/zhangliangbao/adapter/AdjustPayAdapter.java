/*
 * Binds AdjustPay items to rows through CommonAdapter. Each row shows the fund id and name, the
 * ratios and the amounts. The transfer amount is coloured, and the fee and discount are formatted,
 * according to their string values.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.AdjustPay;

import java.util.List;

public class AdjustPayAdapter extends CommonAdapter<AdjustPay> {


    public AdjustPayAdapter(Context context, List<AdjustPay> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AdjustPay t) {
        ((TextView)holder.getView(R.id.name)).setText(t.getFundId()+"  "+t.getFundName());
        ((TextView)holder.getView(R.id.fofBeforeRatio)).setText("占比 "+t.getFofBeforeRatio());
        ((TextView)holder.getView(R.id.fofAfterRatio)).setText(t.getFofAfterRatio());
        ((TextView)holder.getView(R.id.transferBeforeAmt)).setText(t.getTransferBeforeAmt());
        ((TextView)holder.getView(R.id.allocationAmt)).setText(t.getAllocationAmt());
        ((TextView)holder.getView(R.id.transferAmt)).setText(t.getTransferAmt());
        // The colour is chosen from the amount's text: exactly "0.00" is gray, any text containing
        // a minus sign such as "-120.00" is blue, and anything else is red. The label
        // transferAmt_t and the value always get the same colour.
        if (t.getTransferAmt().equals("0.00")){
            ((TextView)holder.getView(R.id.transferAmt_t)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
            ((TextView)holder.getView(R.id.transferAmt)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        else if (t.getTransferAmt().contains("-")){
            ((TextView)holder.getView(R.id.transferAmt_t)).setTextColor(mContext.getResources().getColor(R.color.blue_text));
            ((TextView)holder.getView(R.id.transferAmt)).setTextColor(mContext.getResources().getColor(R.color.blue_text));
        }
        else {
            ((TextView)holder.getView(R.id.transferAmt_t)).setTextColor(mContext.getResources().getColor(R.color.red_text));
            ((TextView)holder.getView(R.id.transferAmt)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        // A fee of "N" is shown as "--"; any other value is shown as it is.
        if ("N".equals(t.getFee())){
            ((TextView)holder.getView(R.id.fee)).setText("--");
        }else {
            ((TextView)holder.getView(R.id.fee)).setText(t.getFee());
        }

        // A discount of "0" hides the tag with INVISIBLE, which keeps its space in the row. Any
        // other value is shown with 折 appended, so "8.5" becomes "8.5折".
        if (t.getDiscount().equals("0")){
            holder.getView(R.id.discount).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.discount).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.discount)).setText(t.getDiscount()+"折");
        }
    }


}
