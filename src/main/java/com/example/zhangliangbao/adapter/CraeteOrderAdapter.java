/*
 * Lists plain strings and marks one as chosen. The row whose string sits at chosePosition shows
 * its icon and yellow text, and every other row hides the icon and uses black text.
 * setChosePosition moves the mark and redraws all rows.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

public class CraeteOrderAdapter extends CommonAdapter<String> {

    /**
     * Starts at 3, so the fourth entry is marked before any call to setChosePosition.
     */
    private int chosePosition = 3;

    private List<String> datas;

    public CraeteOrderAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, String t) {
        TextView text = (TextView) holder.getView(R.id.name);
        // indexOf returns the first equal string, so with duplicates only the first copy can be
        // marked; a position outside the list marks no row.
        if (chosePosition == datas.indexOf(t)) {
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
            text.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
        } else {
            holder.getView(R.id.icon).setVisibility(View.GONE);
            text.setTextColor(Color.BLACK);
        }

        text.setText(t);
    }

    public void setChosePosition(int i) {
        this.chosePosition = i;
        notifyDataSetChanged();
    }
}
