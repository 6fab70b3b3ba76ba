/*
 * Shows a hot-fund list row as "code name" plus a one-year return, with the check view hidden and
 * the return coloured blue when it has a minus sign and red otherwise.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.ColloctFund;

import java.util.List;

/**
 * 热门基金列表
 */
public class HotListAdapter extends CommonAdapter<ColloctFund> {

    public HotListAdapter(Context context, List<ColloctFund> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ColloctFund t) {
        // The layout contains a check view that this list does not use. It is hidden on every bind
        // so the row stays display-only.
        holder.getView(R.id.check).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.fundId_name)).setText(t.getFundId() + " " + t.getFundName());
        // getY1rate must not be null here, because contains is called without a check.
        if (t.getY1rate().contains("-")) {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.red));
        }
        ((TextView) holder.getView(R.id.y1rate)).setText(t.getY1rate());
    }
}
