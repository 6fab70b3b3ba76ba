/*
 * RecyclerView adapter for follow plans, with one card per PlanList entry showing its date,
 * reformatted by Utils.changeTimeFromat, above a ListView of its app entries rendered by
 * PlanDetailAdapter. There is a single view type, so onBindViewHolder always casts to
 * FollowViewHolder.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.PlanList;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class FollowPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlanList> mdata;

    private Context mContext;

    /**
     * Accepts a raw List; its elements are read as PlanList when a card is bound.
     */
    public FollowPlanAdapter(List mdata, Context context) {
        this.mdata = mdata;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row keeps its XML layout params
        // and RecyclerView does the attaching.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_plan, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowViewHolder viewHolder = (FollowViewHolder)holder;
        viewHolder.dateText.setText(Utils.changeTimeFromat(mdata.get(position).getDate()));
        // A new PlanDetailAdapter is created on each bind, so a recycled card shows the app list
        // of its new position.
        viewHolder.detailList.setAdapter(new PlanDetailAdapter(mContext, mdata.get(position).getAppList(), R.layout.item_follow_detail));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return mdata == null ? 0 : mdata.size();
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private ListView detailList;
        public FollowViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView)itemView.findViewById(R.id.date);
            detailList = (ListView)itemView.findViewById(R.id.detail_list);
        }
    }
}
