/*
 * RecyclerView adapter for hot-fund rows, showing "code name" and a one-year return coloured blue
 * when negative and red otherwise. Each holder finds its two text views once and hides the check
 * view. Taps report the row position through the ItemClick callback set by setItemClick.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.ColloctFund;

import java.util.List;

/**
 * 热门基金列表
 */
public class HotListRcAdapter extends RecyclerView.Adapter<HotListRcAdapter.HotListViewHodler> {
    private List<ColloctFund> data;
    private Context mContext;
    /**
     * This can be null until setItemClick is called. A tap before then throws, because onClick
     * calls it without a check.
     */
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void itemSetOnclick(int position);
    }

    public HotListRcAdapter(Context mContext, List<ColloctFund> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public HotListViewHodler onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_hotrecommend, null);
        return new HotListViewHodler(view);
    }

    @Override
    public void onBindViewHolder(HotListViewHodler holder, final int position) {
        ColloctFund fund = data.get(position);
        holder.fundId_name.setText(fund.getFundId() + " " + fund.getFundName());
        // getY1rate must be non-null, because contains is called on it directly.
        if (fund.getY1rate().contains("-")) {
            holder.y1rate.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.y1rate.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.y1rate.setText(fund.getY1rate());
        // A new listener is attached on every bind. It captures the position passed to this bind,
        // and that value is what the callback receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemSetOnclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        if (data != null && data.size() != 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    class HotListViewHodler extends RecyclerView.ViewHolder {

        TextView fundId_name, y1rate;

        public HotListViewHodler(View itemView) {
            super(itemView);
            fundId_name = (TextView) itemView.findViewById(R.id.fundId_name);
            y1rate = (TextView) itemView.findViewById(R.id.y1rate);
            // The check view is hidden once when the holder is created, since this list never
            // shows it.
            itemView.findViewById(R.id.check).setVisibility(View.GONE);
        }
    }
}
