/*
 * Lists funds whose dividend setting can be changed, showing the name and the id with the charge
 * type. Each row nests a NoScrollListView whose ChangeFenHongTwoAdapter receives that fund's list
 * together with its id, charge type and fund type.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FenHong;
import com.util.view.NoScrollListView;

import java.util.List;

public class ChangeFenHongAdapter extends CommonAdapter<FenHong> {

    /**
     * Kept as an Activity so it can be passed to the nested adapter.
     */
    private Activity mContext;
    /**
     * Reassigned on every bind, so it only refers to the list of the most recently bound row.
     */
    private NoScrollListView noScrollListView;

    public ChangeFenHongAdapter(Activity context, List<FenHong> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, FenHong t) {
        ((TextView) holder.getView(R.id.fund_name)).setText(t.getFundName());
        ((TextView) holder.getView(R.id.fund_id_charge)).setText(t.getFundId() + "(" + t.getChargetp() + ")");

        noScrollListView = (NoScrollListView) holder.getView(R.id.noScrollListView);
        // A new nested adapter is built on each bind from this fund's own list, so recycled rows
        // never show another fund's entries.
        noScrollListView.setAdapter(new ChangeFenHongTwoAdapter(mContext, t.getList(), t.getFundId(), t.getChargetp(), t.getFundtp(), R.layout.item_chengefenhongtwo));

    }
}
