/*
 * Backs a single-choice list of GuoJia_ZhiYeBean entries, showing each fundName with a tick and a
 * highlight colour on the chosen row. currentPosition is the one source of truth: getView writes
 * each bean's isClick from it, and a row click updates it and redraws the whole list. Rows are
 * recycled through a holder kept in the view's tag.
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
import com.example.zhangliangbao.bean.GuoJia_ZhiYeBean;
import com.util.MLog;

import java.util.ArrayList;

public class GuoJiaZhiYeAdapter extends BaseAdapter {
    ArrayList<GuoJia_ZhiYeBean> categories = new ArrayList<GuoJia_ZhiYeBean>();
    Activity mActivity;
    GuoJiaZhiYeAdapter cePingTiMu1Adapter;
    //当前选中item的position
    int currentPosition = 10000;
    int lastPosition = 10000;
    ArrayList<ImageView> imageViews = new ArrayList<>();

    // 构造方法
    public GuoJiaZhiYeAdapter(Activity activity) {
        mActivity = activity;
        this.cePingTiMu1Adapter = cePingTiMu1Adapter;
    }

    public void setArray(ArrayList<GuoJia_ZhiYeBean> categories) {
        // The caller's list is kept as passed in, so clearList later empties that same list.
        this.categories = categories;
        MLog.e("账户--国家适配器--setArray长度：" + categories.size());
        notifyDataSetChanged();
    }

    public void clearList() {
        if (categories != null) {
            categories.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中的position
     *
     * @param currentPosition
     */
    public void setCurrentPosition(int currentPosition) {
        // Only stores the index; the caller must refresh the list for it to show. The starting
        // value of 10000 leaves every row unselected while the list is shorter than that.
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
    public View getView(final int position, View convertView, ViewGroup view) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so the findViewById lookups
        // happen only when a view is first inflated.
        if (convertView != null) {// 如果 缓存View不为空 则获取缓存viewHolder
            holder = (ViewHolder) convertView.getTag();
        } else {// 缓存View为空 ,则新建viewHolder
            convertView = View.inflate(mActivity, R.layout.item_guojia, null);// 实例化视图
            holder = new ViewHolder();// 实例化viewHolder
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.rl_selected = (RelativeLayout) convertView.findViewById(R.id.rl_selected);
            convertView.setTag(holder);// 将viewHolder作为 视图的tag保存
        }
        final ViewHolder viewHolder = holder;
        final GuoJia_ZhiYeBean category = categories.get(position);
        viewHolder.tv_name.setText(category.fundName);// 设置标题
        // isClick is rewritten on every draw, so a bean's flag matches the selection only once its
        // row has been drawn since the selection changed.
        if (position == currentPosition) {
            category.isClick = true;
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.juse));
        } else {
            category.isClick = false;
            viewHolder.iv_selected.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.text66));
        }
        MLog.e("账户--国家适配器--isClick：" + category.isClick + ",标题：" + category.fundName);
        // The listener is replaced on each bind so it holds this row's position and bean. The
        // toggle flips the row at once, but the refresh that follows redraws from currentPosition.
        // A tapped row therefore always ends up selected, and tapping it again does not clear it.
        viewHolder.rl_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (category.isClick) {
                    viewHolder.iv_selected.setVisibility(View.GONE);
                    viewHolder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.text66));
                    category.isClick = false;
                } else {
                    viewHolder.iv_selected.setVisibility(View.VISIBLE);
                    viewHolder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.juse));
                    category.isClick = true;
                }
                currentPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_selected;
        RelativeLayout rl_selected;
    }
}
