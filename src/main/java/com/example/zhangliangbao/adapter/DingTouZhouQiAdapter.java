/*
 * Backs a single-selection list in which each row shows a bean's fundName, and the row at
 * currentPosition is drawn in the juse colour while all others use text66. Data arrives through
 * setArray or is emptied by clearList, and callers can preselect a row with setCurrentPosition;
 * each of these refreshes the list. Tapping a row's rl_selected area records that row as
 * currentPosition and refreshes. getView then rewrites the isClick flag of every bound bean from
 * currentPosition, so the flag on drawn beans mirrors the adapter's selection.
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

public class DingTouZhouQiAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<GuoJia_ZhiYeBean> categories = new ArrayList<GuoJia_ZhiYeBean>();

    DingTouZhouQiAdapter cePingTiMu1Adapter;

    /**
     * 10000 acts as "no selection" only while the list holds 10000 rows or fewer; a list long
     * enough to have index 10000 would show that row as selected.
     */
    int currentPosition = 10000;//默认时非法值，无选中项
    int lastPosition = 10000;

    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    public DingTouZhouQiAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        this.cePingTiMu1Adapter = this.cePingTiMu1Adapter;
    }

    public void setArray(ArrayList<GuoJia_ZhiYeBean> categories) {
        // The caller's list is kept by reference, not copied, so clearList below empties that same
        // list object.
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
     * Any int is accepted; a position outside 0..getCount()-1 simply leaves no row highlighted.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;

        notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(
            DataSetObserver observer) {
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
        final ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mActivity, R.layout.item_dingtouzhouqi, null);
            holder = new ViewHolder();

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);

            holder.rl_selected = (RelativeLayout) convertView.findViewById(R.id.rl_selected);

            convertView.setTag(holder);
        }

        final GuoJia_ZhiYeBean category = categories.get(position);
        holder.tv_name.setText(category.fundName);

        //默认-选中
        if (position == currentPosition) {
            category.isClick = true;
            holder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.juse));
        } else {
            category.isClick = false;
            holder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.text66));
        }

        MLog.e("账户--国家适配器--isClick：" + category.isClick + ",标题：" + category.fundName);

        holder.rl_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category.isClick == true) {//选中：反选
                    holder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.text66));
                    category.isClick = false;
                } else {//未选中：选中
                    holder.tv_name.setTextColor(mActivity.getResources().getColor(R.color.juse));
                    category.isClick = true;
                }

                // After notifyDataSetChanged, getView recomputes the colour and isClick of each
                // visible row from currentPosition, so the tapped row ends up highlighted and the
                // previously selected row is reset.
                currentPosition = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {

        RelativeLayout rl_selected;

        TextView tv_name;

        ImageView iv_selected;
    }

}
