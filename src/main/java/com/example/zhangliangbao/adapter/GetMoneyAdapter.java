/*
 * Lists held funds, ticks the one chosen row and labels each fund as supported or not from
 * getAvailable.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HoldFundW;

import java.util.List;

public class GetMoneyAdapter extends CommonAdapter<HoldFundW> {
    /**
     * Starts at 0, so the first row is ticked until setChosePosition is called.
     */
    private int chosePosition = 0;
    private List<HoldFundW> datas;

    public GetMoneyAdapter(Context context, List<HoldFundW> datas, int viewId) {
        super(context, datas, viewId);
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, HoldFundW t) {

        // The row's index comes from indexOf, which matches by equals and returns the first hit,
        // so two equal items would both be ticked when the first is chosen.
        if (chosePosition == datas.indexOf(t)) {
            holder.getView(R.id.check).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.check).setVisibility(View.INVISIBLE);
        }
        ((TextView) holder.getView(R.id.fund_name)).setText(t.getFundnm());
        ((TextView) holder.getView(R.id.fund_id)).setText(t.getFundid());
        ((TextView) holder.getView(R.id.marketvalue)).setText(t.getMarketvalue());
        if (t.getAvailable() > 0) {
            ((TextView) holder.getView(R.id.can)).setText("  支持");
        } else {
            ((TextView) holder.getView(R.id.can)).setText("不支持");
        }
    }

    /**
     * Redraws every row, because both the old choice and the new one change.
     */
    public void setChosePosition(int position) {
        this.chosePosition = position;
        notifyDataSetChanged();
    }


}
