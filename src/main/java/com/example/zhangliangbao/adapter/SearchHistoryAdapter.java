/*
 * Lists search history entries from a plain String array, one text row per entry. setArray swaps
 * in a new array and notifies observers so the list redraws. getCount, getItem and getView all
 * index that same array, so it must not be null. getView reuses recycled rows through a ViewHolder
 * stored in the row's tag and binds only the name text.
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

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
    String[] categories = new String[]{};
    Activity mActivity;

    CePingTiMu1Adapter cePingTiMu1Adapter;
    int lastPosition = 10000;
    int currentPosition;

    ArrayList<ImageView> imageViews = new ArrayList<>();

    public SearchHistoryAdapter(Activity activity, String[] categories) {
        mActivity = activity;
        this.categories = categories;
    }

    public void setArray(String[] categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public Object getItem(int position) {
        return categories[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry across setArray calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already holds its ViewHolder in the tag; only new rows are inflated and
        // looked up.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mActivity, R.layout.item_search_history, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        }
        viewHolder.tv_name.setText(categories[position]);
        return convertView;
    }

    /**
     * Caches row views so findViewById runs once per inflated row; only tv_name is filled in
     * getView.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_pic;
        RelativeLayout rl_selected;
    }
}
