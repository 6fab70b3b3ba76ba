/*
 * Lists nation or occupation strings and highlights the selected one by setting its background.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

/**
 * 民族和职业的适配器
 */
public class BodyMessageNationWorkAdapter extends CommonAdapter<String> {
    /**
     * Starts at 0, so the first entry is highlighted until setCheckItem is called.
     */
    private int checkItemPosition = 0;
    private Context context;
    private List<String> datas;

    public BodyMessageNationWorkAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, String t) {
        TextView tv = (TextView) holder.getView(R.id.work_nation_item);
        tv.setText(t);

        // The selected row is found by string equality rather than position, so every entry equal
        // to the selected string is highlighted as well. For example, selecting the second of two
        // "汉" entries highlights both.
        if (datas.get(checkItemPosition).equals(t)) {
            holder.getView(R.id.work_nation_item).setBackgroundColor(context.getResources().getColor(R.color.yellow_text));
        } else {
            holder.getView(R.id.work_nation_item).setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    /**
     * Any position passed here must be a valid index into datas, because convert looks it up
     * directly.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }
}
