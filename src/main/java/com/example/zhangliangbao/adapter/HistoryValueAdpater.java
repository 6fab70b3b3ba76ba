package com.example.zhangliangbao.adapter;

import android.content.Context;

import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

/**
 * 历史净值的列表项
 */
public class HistoryValueAdpater extends CommonAdapter<Object> {

    public HistoryValueAdpater(Context context, List<Object> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * The caller fills the list with placeholder entries, so each row shows the item layout as it
     * is and there is nothing to bind.
     */
    @Override
    public void convert(ViewHolder holder, Object t) {}
}
