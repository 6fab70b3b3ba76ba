/*
 * Binds each trade record to a list row: a month header, the date and time with separators
 * inserted, a trade-type and status label, the amount or share count, and a cancel entry. The
 * header is shown only when the record's year-month differs from the record just before it, so
 * each call compares the row with its neighbour in the list rather than keeping state between
 * calls. Tapping cancel opens a pay-password dialog filled from this row's record and the same
 * amount shown in the row.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.TradeRecord;
import com.util.DoubleUtils;
import com.util.view.dialog.CheDanZuHeInputPayPassAlertDialog;

import java.util.List;

/**
 * 描述:组合交易record
 *
 */
public class CombinationTradAdapter extends CommonAdapter<TradeRecord> {
    /**
     * Reference to the list given to the constructor, used only to find the neighbouring record
     * when deciding whether to show the month header.
     */
    private List<TradeRecord> datas;

    public CombinationTradAdapter(Context context, List<TradeRecord> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, final TradeRecord t) {
        // workDate must hold at least six characters; characters 0–5 are read as year and month,
        // so the same month of another year starts a new header.
        String s = t.getWorkDate().substring(0, 6);
        // Year-month of the previous record, located by indexOf. indexOf finds the first equal
        // element, so equal records share one position, and each bind scans the list. For index 3
        // this reads item 2. For index 0 or 1 it reads item 0, so the first row compares with
        // itself.
        String s2 = datas.get(datas.indexOf(t) - 1 > 0 ? datas.indexOf(t) - 1 : 0).getWorkDate().substring(0, 6);
        // Hide the header only when the month matches and the row is not first. Example: the first
        // row always gets a header. Items 201903xx then 201903yy hide the second header, while
        // 201904zz shows a new one.
        if(s.equals(s2) && datas.indexOf(t)!=0){
            holder.getView(R.id.ll_yue).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.ll_yue).setVisibility(View.VISIBLE);
            // A zero in the month's tens place is dropped. Example: "20190315" shows "3月" and
            // "20191205" shows "12月".
            if (t.getWorkDate().subSequence(4, 5).toString().contains("0")) {//1-9月  01  02 ..
                ((TextView) holder.getView(R.id.yuefeng)).setText(t.getWorkDate().subSequence(5, 6) + "月");
            }else{
                ((TextView) holder.getView(R.id.yuefeng)).setText(t.getWorkDate().subSequence(4, 6) + "月");
            }
        }
        // ifCancel must be exactly "1" for the cancel row to appear. Null or any other value hides
        // it.
        if ("1".equals(t.ifCancel)) {
            holder.getView(R.id.ll_chedan).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_chedan).setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.workDate)).setText(new StringBuffer(t.getWorkDate()).insert(4, "/").insert(7, "/").toString());
        ((TextView) holder.getView(R.id.systm)).setText(new StringBuffer(t.getSystm()).insert(2, ":").insert(5, ":").toString());
        // Spaces are removed before comparing, so padded status names still count as pending. The
        // same stripped text is shown in the label below.
        if ("待确认".equals(t.getFofAckStName().replace(" ", "")) || "确认中".equals(t.getFofAckStName().replace(" ", ""))) {
            ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setTextColor(mContext.getResources().getColor(R.color.juse));
        } else {
            ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setTextColor(mContext.getResources().getColor(R.color.black_3));
        }
        ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setText(t.getTradeType() + t.getFofAckStName().replace(" ", ""));
        ((TextView) holder.getView(R.id.fofName)).setText(t.getFofName());
        // Final so the click listener can capture it. It holds the share quantity for a sell and
        // the amount otherwise. It may be null even though the row then shows "0.00".
        final String tempQian;
        // For a sell ("卖出") the amount label is hidden and quantity is shown with the "份" suffix.
        // Any other or empty trade type falls through to the amount branch.
        if (!TextUtils.isEmpty(t.getTradeType()) && t.getTradeType().equals("卖出")) {
            holder.getView(R.id.sub_amt).setVisibility(View.GONE);
            tempQian = t.getSubQuty();
            ((TextView) holder.getView(R.id.subAmt)).setText(t.getSubQuty() == null ? "0.00份" : DoubleUtils.getRegxFor2Dot(t.getSubQuty()) + "份");
        } else {
            holder.getView(R.id.sub_amt).setVisibility(View.VISIBLE);
            tempQian = t.getSubAmt();
            ((TextView) holder.getView(R.id.subAmt)).setText(t.getSubAmt() == null ? "0.00" :  DoubleUtils.getRegxFor2Dot(t.getSubAmt()));
        }
        ((TextView) holder.getView(R.id.createType)).setText("(" + t.getTradeType() + ")");
        // Re-set on every bind because row views are recycled. The listener must refer to this
        // row's record, not the one the view last showed.
        holder.getView(R.id.tv_cheDan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity here, so an adapter built with a non-Activity
                // context fails only when cancel is tapped.
                CheDanZuHeInputPayPassAlertDialog dialog = new CheDanZuHeInputPayPassAlertDialog((Activity) mContext).builder();
                dialog.setMsg(t.getFofAppNo(), t.getTradeType(), t.getFofName(), tempQian, t.payway, t.bankName, t.clearacct,t.fofTradeDetail,t);
                dialog.show();
            }

        });
    }

}
