/*
 * Shows a list of sort options where one row, chosePosition, is marked. convert finds each row's
 * index with mDatas.indexOf. It shows the check icon and yellow text only where that index equals
 * chosePosition. setCheckItem moves the mark and redraws every row.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

/**
 * 排序方式列表，选中的一行显示对勾并变色。行与创建组合的排序列表相同（item_createorder）。
 */
public class OrderAdapter extends CommonAdapter<String> {

    /**
     * The first row ("默认") is chosen until setCheckItem is called.
     */
    private int chosePosition = 0;

    public OrderAdapter(Activity context, List<String> datas) {
        super(context, datas, R.layout.item_createorder);
    }

    @Override
    public void convert(ViewHolder holder, String t) {
        TextView text = (TextView) holder.getView(R.id.name);
        text.setText(t);
        // indexOf returns the first match, so with duplicate labels only the first can be marked:
        // for ["默认","默认"] with chosePosition 1, no row is marked.
        if (chosePosition == mDatas.indexOf(t)) {
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
            text.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
        } else {
            // Both branches set the icon and the color because recycled rows keep the previous
            // row's state.
            holder.getView(R.id.icon).setVisibility(View.GONE);
            text.setTextColor(Color.BLACK);
        }
    }

    /**
     * Marks the chosen row and redraws the list.
     */
    public void setCheckItem(int position) {
        chosePosition = position;
        notifyDataSetChanged();
    }
}
