/*
 * Lists dated fund values in one of two modes fixed at construction. In the net-value mode each
 * row shows the date, the daily change scaled to a percentage, the unit value and the cumulative
 * value. In the annualised mode the rate column shows sumofnav as a percentage and the second
 * column shows nav. setList swaps in new data and refreshes. Rate text is coloured by sign, and
 * the divider is hidden on the last row.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.JingZhiOrNianHua;
import com.util.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class JingZhiOrNianHuaAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getCount is 0 until setList is called.
     */
    private List<JingZhiOrNianHua.DataBean> list = new ArrayList<>();
    boolean isJingZhi;//如果是净值则为true  否则为年化

    private Activity activity;

    public JingZhiOrNianHuaAdapter(Activity activity,boolean isJingZhi) {
        mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
        this.isJingZhi = isJingZhi;
    }

    /**
     * Keeps the caller's list object and triggers a redraw at once.
     */
    public void setList(List<JingZhiOrNianHua.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches return the list size.
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // The mode never changes after construction, so a recycled view always has the layout
            // this branch chose.
            if (isJingZhi) {
                convertView = mLayoutInflater.inflate(R.layout.item_lv_jingzhi, null);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_ridifu = (TextView) convertView.findViewById(R.id.tv_ridifu);
                holder.tv_jingzhileiji = (TextView) convertView.findViewById(R.id.tv_jingzhileiji);
                holder.tv_jingzhidanwei = (TextView) convertView.findViewById(R.id.tv_jingzhidanwei);
                holder.view = convertView.findViewById(R.id.view);
                convertView.setTag(holder);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.item_lv_nianhua, null);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_ridifu = (TextView) convertView.findViewById(R.id.tv_ridifu);
                holder.tv_jingzhileiji = (TextView) convertView.findViewById(R.id.tv_jingzhileiji);
                holder.view = convertView.findViewById(R.id.view);
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JingZhiOrNianHua.DataBean bean = list.get(position);

        holder.tv_time.setText(bean.publishdate);

        if (isJingZhi) {
            holder.tv_jingzhidanwei.setText(DoubleUtils.getRegxFor4Dot(DoubleUtils.parseDouble(bean.nav)));

            // dayrate is multiplied by 100 before formatting to two decimals, so a stored 0.0123
            // reaches the formatter as 1.23, and "%" is appended.
            holder.tv_ridifu.setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(bean.dayrate)*100) + "%");
            // A "-" anywhere in the raw string gives green. Otherwise a value above zero gives red
            // and zero gives text99: "-0.01" is green, "0.02" is red and "0" is grey.
            if (bean.dayrate.contains("-")) {
                holder.tv_ridifu.setTextColor(activity.getResources().getColor(R.color.green_text));
            } else {
                if (DoubleUtils.parseDouble(bean.dayrate) > 0) {
                    holder.tv_ridifu.setTextColor(activity.getResources().getColor(R.color.red_text));
                } else {
                    holder.tv_ridifu.setTextColor(activity.getResources().getColor(R.color.text99));
                }
            }
            holder.tv_jingzhileiji.setText(DoubleUtils.getRegxFor4Dot(DoubleUtils.parseDouble(bean.sumofnav)));
        } else {
            // Unlike the daily rate, sumofnav is not scaled by 100; it is shown to four decimals
            // with "%" appended, coloured by the same sign rule.
            holder.tv_ridifu.setText(DoubleUtils.getRegxFor4Dot(DoubleUtils.parseDouble(bean.sumofnav)) + "%");
            if (bean.sumofnav.contains("-")) {
                holder.tv_ridifu.setTextColor(activity.getResources().getColor(R.color.green_text));
            } else {
                if (DoubleUtils.parseDouble(bean.sumofnav) > 0) {
                    holder.tv_ridifu.setTextColor(activity.getResources().getColor(R.color.red_text));
                } else {
                    holder.tv_ridifu.setTextColor(activity.getResources().getColor(R.color.text99));
                }
            }
            holder.tv_jingzhileiji.setText(DoubleUtils.getRegxFor4Dot(DoubleUtils.parseDouble(bean.nav)));
        }

        // The divider is set in both branches because recycled rows would otherwise keep the last
        // visibility they had.
        if (position == (list.size() - 1)) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_time,tv_jingzhileiji, tv_ridifu,tv_jingzhidanwei;
        View view;
    }
}
