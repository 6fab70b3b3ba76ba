/*
 * Binds a list of strings to rows, putting each string in the row's name view; the caller chooses
 * the layout.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

/**
 * 投资者教育的协议列表，每行一个协议名称
 */
public class XieYiAdapter extends CommonAdapter<String> {

    /**
     * layoutId must contain a TextView with id name.
     */
    public XieYiAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String t) {
        ((TextView) holder.getView(R.id.name)).setText(t);
    }
}
