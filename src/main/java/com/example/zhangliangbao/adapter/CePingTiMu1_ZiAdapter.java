/*
 * Shows one question's answer options with a selected or unselected icon and keeps at most the
 * tapped option selected. A tap toggles that option, asks the parent CePingTiMu1Adapter to update
 * the question's flag, clears every other option and then redraws the list.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.CePingTiMu1;
import com.util.MLog;

import java.util.ArrayList;

public class CePingTiMu1_ZiAdapter extends BaseAdapter {

    ArrayList<CePingTiMu1.DataBean.ListBean.ListZiBean> categories = new ArrayList<>();
    Activity mActivity;
    CePingTiMu1Adapter cePingTiMu1Adapter;
    int lastPosition = 10000;
    ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * The index of the question in the parent list, set by the parent right after setArray.
     */
    int currentPosition;

    public CePingTiMu1_ZiAdapter(Activity mActivity, CePingTiMu1Adapter cePingTiMu1Adapter) {
        this.mActivity = mActivity;
        this.cePingTiMu1Adapter = cePingTiMu1Adapter;
    }

    public void setArray(ArrayList<CePingTiMu1.DataBean.ListBean.ListZiBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void clearList() {
        if (categories != null)
            categories.clear();
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mActivity, R.layout.item_ceping_timu_zi, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.rl_selected = (RelativeLayout) convertView.findViewById(R.id.rl_selected);
            convertView.setTag(holder);
        }
        // Declared final so the click listener toggles this row's option object.
        final CePingTiMu1.DataBean.ListBean.ListZiBean category = categories.get(position);
        holder.tv_name.setText(category.fof_name);
        if (category.isSelected)
            holder.iv_pic.setImageResource(R.drawable.ceping_item_selected);
        else
            holder.iv_pic.setImageResource(R.drawable.ceping_item_selected_no);
        // For example, if option 0 is selected and option 1 is tapped: option 1 becomes true, the
        // parent sees a selected option, and setPiC clears option 0. Tapping option 1 again sets
        // it false, and the parent then finds none.
        holder.rl_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MLog.e("测评--onClick--"+category.isSelected);
                if (category.isSelected) {
                    category.isSelected = false;
                    MLog.e("测评--onClick--"+(category.isSelected?true:false));
                } else {
                    category.isSelected = true;
                    MLog.e("测评--onClick--"+(category.isSelected?true:false));
                }
                // The parent reads the options after the toggle but before setPiC clears the
                // others.
                cePingTiMu1Adapter.setIsSelected(currentPosition);
                setPiC(position);
                // Only this option list is redrawn; the parent question list is not notified.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_pic;
        RelativeLayout rl_selected;
    }

    /**
     * 取消除点击项以外所有项的选中状态
     *
     * @param isClicked 点击的位置
     */
    public void setPiC(int isClicked) {
        MLog.e("测评--setPiC--" + "imageViews长度：" + imageViews.size() + "," + "categories长度：" + categories.size());

        // The clicked row keeps the state it was just toggled to; with three options and a click
        // on 1, options 0 and 2 become false.
        for (int i = 0; i < categories.size(); i++) {
            if (i != isClicked) {
                    categories.get(i).isSelected = false;
            }
            MLog.e("测评--setPiC--" + "isSelected：" + (categories.get(i).isSelected ? true : false));
        }
    }
}
