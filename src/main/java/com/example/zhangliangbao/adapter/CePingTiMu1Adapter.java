/*
 * Lists assessment questions, each with a nested NoScrollListView of answer options run by
 * CePingTiMu1_ZiAdapter. getView builds a fresh child adapter per question and gives it this
 * adapter and the question's position. When an option is tapped, the child calls setIsSelected so
 * the question's isSelected follows its options.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.CePingTiMu1;
import com.util.MLog;
import com.util.view.NoScrollListView;

import java.util.ArrayList;

public class CePingTiMu1Adapter extends BaseAdapter {

    /**
     * Replaced by setArray; clearList empties whichever list is held at that point.
     */
    ArrayList<CePingTiMu1.DataBean.ListBean> categories = new ArrayList<>();
    Activity mActivity;
    int mPosition;
    int currentPosition;

    public CePingTiMu1Adapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Keeps the caller's list itself, so a later clearList also empties the caller's list.
     */
    public void setArray(ArrayList<CePingTiMu1.DataBean.ListBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void clearList() {
        if (categories != null)
            categories.clear();
        notifyDataSetChanged();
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
            convertView = View.inflate(mActivity, R.layout.item_ceping_timu, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.lv_name_zi = (NoScrollListView) convertView.findViewById(R.id.lv_name_zi);
            convertView.setTag(holder);
        }
        CePingTiMu1.DataBean.ListBean category = categories.get(position);
        holder.tv_name.setText(category.fof_name);

        // A new child adapter is made on every bind. The option list is copied, but it holds the
        // same option objects, so a toggle in the child changes this question's data.
        CePingTiMu1_ZiAdapter CePingTiMu12Adapter = new CePingTiMu1_ZiAdapter(mActivity, this);
        holder.lv_name_zi.setAdapter(CePingTiMu12Adapter);
        ArrayList<CePingTiMu1.DataBean.ListBean.ListZiBean> array=new ArrayList<>();
        array.addAll(category.listZi);
        CePingTiMu12Adapter.setArray(array);
        // Tells the child which question it belongs to, so it reports back with the right index.
        CePingTiMu12Adapter.setCurrentPosition(position);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        LinearLayout chose_bank;
        NoScrollListView lv_name_zi;
    }

    // 父项在任一子项被选中时视为选中
    public void setIsSelected(int currentPosition) {
        // currentPosition must be a valid question index. The scan stops at the first selected
        // option, and a question with no options ends up false.
        boolean temp=false;
        for(int i=0;i<categories.get(currentPosition).listZi.size();i++){
            if(categories.get(currentPosition).listZi.get(i).isSelected){
                temp=true;
                break;
            }
        }

        categories.get(currentPosition).isSelected=temp;

        // Logs every question's flag after each update.
        for(int i=0;i<categories.size();i++){
        MLog.e("测评--setPiC--父--setIsSelected："+categories.get(i).isSelected);}
    }
}
