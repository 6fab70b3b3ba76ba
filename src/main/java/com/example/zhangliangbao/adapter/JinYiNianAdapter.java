/*
 * Shows a list of string options and marks one as current. The row at currentPosition gets a
 * visible tick image and the juse text colour, and every other row gets a hidden tick and text99.
 * CommonNewAdapter calls convert for each row.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonNewAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;

import java.util.List;

public class JinYiNianAdapter extends CommonNewAdapter<String>{

    /**
     * Starts at 0, so the first option is marked until setCurrentPosition is called.
     */
    int currentPosition;

    public JinYiNianAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String t, int pos) {
        ((TextView) holder.getView(R.id.tv_time)).setText(t);
        if (pos == currentPosition) {
            ((ImageView) holder.getView(R.id.iv_duihao)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_time)).setTextColor(mContext.getResources().getColor(R.color.juse));
        } else {
            ((ImageView) holder.getView(R.id.iv_duihao)).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_time)).setTextColor(mContext.getResources().getColor(R.color.text99));
        }
    }

    /**
     * Only stores the index and does not refresh; the caller must call notifyDataSetChanged to
     * redraw the tick.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }
}
