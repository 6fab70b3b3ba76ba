/*
 * Lists combinations from ZiXuanBean's FofListBean list, using the same row layout as the fund
 * list. The code field is hidden, and the columns are reused for cumulative return, running days
 * and the day's change. setList replaces the list and redraws. getView recycles row views through
 * a ViewHolder kept in the view's tag.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.ZiXuanBean;
import com.util.DoubleUtils;
import com.util.MStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZiXuanZuHeAdapter extends BaseAdapter {

    /**
     * Empty until setList is called, so getCount returns 0. setList keeps the caller's list
     * itself, with no copy.
     */
    private List<ZiXuanBean.DataBean.FofListBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Activity activity;

    public ZiXuanZuHeAdapter(Activity activity) {
        this.mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    public void setList(List<ZiXuanBean.DataBean.FofListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates item_zixuan, the same layout the fund adapter uses, which is why tv_code
            // exists here but is hidden below.
            view = mLayoutInflater.inflate(R.layout.item_zixuan, null);
            holder.tv_code = ((TextView) view.findViewById(R.id.tv_code));
            holder.tv_name = ((TextView) view.findViewById(R.id.tv_name));
            holder.tv_time = ((TextView) view.findViewById(R.id.tv_time));
            holder.tv_jingzhi = ((TextView) view.findViewById(R.id.tv_jingzhi));
            holder.tv_zhangdie = ((TextView) view.findViewById(R.id.tv_zhangdie));
            view.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
            view = convertView;
        }
        ZiXuanBean.DataBean.FofListBean bean = list.get(position);
        //标题
        holder.tv_name.setText(bean.fofName);
        // This is set on every bind, so a recycled row always keeps the code hidden.
        holder.tv_code.setVisibility(View.GONE);
        //收益
        holder.tv_jingzhi.setText(DoubleUtils.getRegxFor2Dot(bean.sumrate) + "%");
        //收益颜色
        holder.tv_jingzhi.setTextColor(MStringUtils.zhengFu_YanSe(activity, bean.sumrate));
        //运行天数
        holder.tv_time.setText(bean.runCycle + "天");
        //涨跌
        holder.tv_zhangdie.setText(DoubleUtils.getRegxFor2Dot(bean.dayrate) + "%");
        //涨跌颜色
        holder.tv_zhangdie.setTextColor(MStringUtils.zhengFu_YanSe(activity, bean.dayrate));

        return view;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_code;
        TextView tv_time;
        TextView tv_jingzhi;
        TextView tv_zhangdie;
    }
}
