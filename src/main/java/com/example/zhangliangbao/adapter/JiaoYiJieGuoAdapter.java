/*
 * Draws transaction progress as a row of steps, each built from a left connector, a centre node
 * and a right connector. A step's place in the list decides which connectors are visible: the
 * first hides its left one and the last hides its right one. The step's status string decides
 * which drawables the connector and node use. Rows are recycled through a ViewHolder, so every
 * visible piece is reset on each bind.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;

import java.util.ArrayList;

/**
 * 交易进度是通过一个条幅实现的
 */
public class JiaoYiJieGuoAdapter extends BaseAdapter{

    /**
     * Held by reference; getCount and getView read it directly, so the list must be non-null.
     */
    ArrayList<JiaoYiJieGuoBean> jieGuoBeanArrayList;
    /**
     * Used both to inflate rows and to look up connector and node drawables.
     */
    Activity mActivity;

    public JiaoYiJieGuoAdapter(Activity activity, ArrayList<JiaoYiJieGuoBean> jieGuoBeanArrayList) {
        mActivity = activity;
        this.jieGuoBeanArrayList = jieGuoBeanArrayList;
    }

    /**
     * Only delegates to BaseAdapter, so observer handling is unchanged.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return jieGuoBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return jieGuoBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mActivity, R.layout.item_lv_jiaoyi_jieguo, null);
            holder = new ViewHolder();
            holder.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
            holder.iv_center = (ImageView) convertView.findViewById(R.id.iv_center);
            holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }
        final JiaoYiJieGuoBean bean = jieGuoBeanArrayList.get(position);
        // INVISIBLE keeps each connector's space, so the nodes stay aligned. With 3 steps,
        // position 0 hides the left, position 2 hides the right and position 1 shows both. A
        // single-step list takes the first branch, so its right connector stays visible.
        if (position == 0) {
            holder.iv_left.setVisibility(View.INVISIBLE);
            holder.iv_right.setVisibility(View.VISIBLE);
        } else if (position == (jieGuoBeanArrayList.size() - 1)) {
            holder.iv_left.setVisibility(View.VISIBLE);
            holder.iv_right.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_left.setVisibility(View.VISIBLE);
            holder.iv_right.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(bean.name);
        holder.tv_time.setText(bean.time);

        // "1" is completed, "0" is pending and "-1" is failed. status must be non-null for equals.
        // Any other value leaves the backgrounds a recycled row last had.
        if (bean.status.equals("1")) {//已完成
            holder.iv_left.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_line));
            holder.iv_right.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_line));
            holder.iv_center.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
        } else if (bean.status.equals("0")) {//未处理
            holder.iv_left.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_no_line));
            holder.iv_right.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_no_line));
            holder.iv_center.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_no));
        } else if (bean.status.equals("-1")) {//失败
            // For a failed step at position 1, the left connector keeps the completed line, so the
            // line into the failure looks finished. At position 2 or later, the left connector
            // uses the error line.
            if (position == 1) {
                holder.iv_left.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_line));
            } else {
                holder.iv_left.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_line_error));
            }
            holder.iv_right.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_line_error));
            holder.iv_center.setBackground(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_error));
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_left, iv_center, iv_right;
        TextView tv_name, tv_time;
    }
}
