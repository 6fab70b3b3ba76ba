/*
 * Shows dividend records, each row with a fund name and id, a month header, a payout date and a
 * nested list of per-bank payouts built by FenHongFAdapter. convert delegates to setfenhong, which
 * compares each record's navDt with the navDt of the record before it in datas to decide whether
 * to show the month header. Only rows equal to the first element of datas show the button that
 * opens ChangeFenHongWayActivity.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ChangeFenHongWayActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FenHong;
import com.util.view.NoScrollListView;

import java.util.List;

public class FenHongAdapter extends CommonAdapter<FenHong> {
    private List<FenHong> datas;
    private NoScrollListView bank_list;

    public FenHongAdapter(Context context, List<FenHong> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, FenHong t) {
        setfenhong(holder, t);
        ((TextView) holder.getView(R.id.fundName)).setText(t.getFundName());
        ((TextView) holder.getView(R.id.fundId)).setText(t.getFundId());
    }

    private void setfenhong(ViewHolder holder, final FenHong t) {
        // Uses equals against element 0, so the button appears on the first row and on any later
        // row equal to it.
        if (datas.get(0).equals(t)) {
            holder.getView(R.id.change_fenhong_way).setVisibility(View.VISIBLE);
            holder.getView(R.id.change_fenhong_way_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.change_fenhong_way).setVisibility(View.GONE);
            holder.getView(R.id.change_fenhong_way_view).setVisibility(View.GONE);
        }

        holder.getView(R.id.change_fenhong_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChangeFenHongWayActivity.class);
                // The activity is started without extras.
                mContext.startActivity(intent);
            }
        });

        // navDt is read as year in chars 0-3 and month in chars 4-5. The header is hidden when the
        // month matches the previous row's, and row 0 always shows it. Year and month are compared
        // together.
        if (t.getNavDt().substring(0, 6)
                .equals(datas.get(
                        datas.indexOf(t) - 1 > 0 ? datas.indexOf(t) - 1 : 0)
                        .getNavDt().substring(0, 6))
                && datas.indexOf(t) != 0) {
            holder.getView(R.id.yuefeng).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.yuefeng).setVisibility(View.VISIBLE);
            // Example: navDt "20170315" gives "201703", then "2017年03", then "2017年03月".
            StringBuffer navDt = new StringBuffer(t.getNavDt().substring(0, 6));
            ((TextView) holder.getView(R.id.yuefeng)).setText(navDt.insert(4,
                    "年").insert(7, "月"));
        }
        // Takes everything from index 4 on, so "20170315" becomes "0315" and then "03/15"; navDt
        // must have at least 6 characters for the substring calls above.
        StringBuffer navDt = new StringBuffer(t.getNavDt().substring(4));
        ((TextView) holder.getView(R.id.gain_time)).setText("发放日"
                + navDt.insert(2, "/"));

        // A fresh nested adapter is built on every bind, so the per-bank rows always come from
        // t.getList() of the record being shown.
        bank_list = (NoScrollListView) holder.getView(R.id.bank_list);
        bank_list.setAdapter(new FenHongFAdapter(mContext, t.getList(),
                R.layout.item_fenhongf));
    }
}
