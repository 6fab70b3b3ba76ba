/*
 * Lists FOF trade operations, each row showing its type in full-width brackets and its operation
 * time, with an expandable nested list of the individual fund trades rendered by
 * FofTradeOneAdapter. Expansion state is kept on each OneFundListTrade through isExpand and
 * setExpand rather than on the view, so it follows the data when views are recycled.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.OneFundListTrade;
import com.util.view.NoScrollListView;

import java.util.List;

public class FofTradeAdapter extends CommonAdapter<OneFundListTrade> {

	public FofTradeAdapter(Context context, List<OneFundListTrade> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

    @Override
    public void convert(final ViewHolder holder, final OneFundListTrade o) {
        ((TextView) holder.getView(R.id.type)).setText("（"
                + o.getChangeBalanceTypeName() + "）");
        ((TextView) holder.getView(R.id.time)).setText("操作时间 "
                + o.getChangeBalanceDate());
        // Declared final so the click listener can reach the nested list.
        final NoScrollListView list = (NoScrollListView) holder
                .getView(R.id.list);
        // Tapping only expands, and an expanded row stays expanded. The nested adapter is created
        // on the first expand and again on each bind of an expanded row.
        holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!o.isExpand()) {
                    list.init(mContext);
                    list.setAdapter(new FofTradeOneAdapter(mContext, o.getFundList(), R.layout.item_foftrade_onefund));
                    holder.getView(R.id.divide).setVisibility(View.VISIBLE);
                    list.setVisibility(View.VISIBLE);
                    o.setExpand(true);
                }
            }
        });
        // Both branches set the visibility of the list and the divider, since a recycled row view
        // may come from an expanded or a collapsed record.
        if (o.isExpand()) {
            list.init(mContext);
            list.setAdapter(new FofTradeOneAdapter(mContext, o.getFundList(), R.layout.item_foftrade_onefund));
            list.setVisibility(View.VISIBLE);
            holder.getView(R.id.divide).setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.GONE);
            holder.getView(R.id.divide).setVisibility(View.GONE);
        }
    }

}
