/*
 * Shows a list of portfolio automatic-investment plans, one row per plan, with its status, amount,
 * schedule, debit bank and latest debit result. The caller supplies or clears the data through
 * setArray and clearList, both of which refresh the list. getView reuses rows through a ViewHolder
 * stored in the view tag and turns the plan's code fields into readable Chinese text.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.ZuHeDingTouPlane;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MStringUtils;

import java.util.ArrayList;

public class MyDingTouJiHuaZuHeAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount works before setArray is called. setArray replaces the
     * reference, and passing null would make getCount throw.
     */
    ArrayList<ZuHeDingTouPlane.DataBean> categories = new ArrayList<>();
    int currentPosition;
    Activity mActivity;
    int layResId;
    int lastPosition = 10000;
    ArrayList<ImageView> imageViews = new ArrayList<>();

    public MyDingTouJiHuaZuHeAdapter(Activity activity) {
        mActivity = activity;
        this.layResId = layResId;


    }

    /**
     * Keeps the caller's list object rather than a copy, then redraws.
     */
    public void setArray(ArrayList<ZuHeDingTouPlane.DataBean> categ) {
        categories = categ;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list object in place, which also empties the list the caller passed to
     * setArray. It skips the clear when the reference is null.
     */
    public void clearList() {
        if (categories != null)
            categories.clear();
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int pos) {
        currentPosition = pos;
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
        View item = null;
        if (convertView != null) {
            item = convertView;
            holder = (ViewHolder) item.getTag();
        } else {
            item = View.inflate(mActivity, R.layout.item_playplain_zuhe, null);
            holder = new ViewHolder();
            holder.fundName = (TextView) item
                    .findViewById(R.id.fundName);
            holder.state = (TextView) item.findViewById(R.id.state);
            holder.subamt = (TextView) item.findViewById(R.id.subamt);
            holder.displayDate = (TextView) item.findViewById(R.id.displayDate);
            holder.bank = (TextView) item.findViewById(R.id.bank);
            holder.nextOrderDay = (TextView) item.findViewById(R.id.nextOrderDay);
            holder.bank_icon = (ImageView) item.findViewById(R.id.bank_icon);
            holder.tv_koukuan_recent = (TextView) item.findViewById(R.id.tv_koukuan_recent);
            item.setTag(holder);
        }
        ZuHeDingTouPlane.DataBean data = categories.get(position);
        holder.fundName.setText(data.fofname);
        // The colour is reset to the default first so that a recycled row which showed an active
        // plan does not stay orange. Only status "0" switches it to orange. An unknown status
        // leaves the text as "状态:" with nothing after it.
        holder.state.setTextColor(mActivity.getResources().getColor(R.color.text99));
        String stateString = "";
        if ("0".equals(data.status)) {
            holder.state.setTextColor(mActivity.getResources().getColor(R.color.juse_huang));
            stateString = "启用";
        } else if ("1".equals(data.status)) {
            stateString = "暂停";
        } else if ("2".equals(data.status)) {
            stateString = "终止";
        }
        holder.state.setText("状态:" + stateString);
        holder.subamt.setText(DoubleUtils.getRegxFor2Dot(data.appAmt));
        String dayDingtou = "";
        // orderType "00" means weekly and "01" every two weeks, with dayOrder "1"-"5" naming
        // Monday to Friday. Any other dayOrder leaves just "每周" or "每两周".
        if ("00".equals(data.orderType)) {
            if ("1".equals(data.dayOrder)) {
                dayDingtou = "周一";
            } else if ("2".equals(data.dayOrder)) {
                dayDingtou = "周二";
            } else if ("3".equals(data.dayOrder)) {
                dayDingtou = "周三";
            } else if ("4".equals(data.dayOrder)) {
                dayDingtou = "周四";
            } else if ("5".equals(data.dayOrder)) {
                dayDingtou = "周五";
            }
            dayDingtou = "每周" + dayDingtou;
        } else if ("01".equals(data.orderType)) {
            if ("1".equals(data.dayOrder)) {
                dayDingtou = "周一";
            } else if ("2".equals(data.dayOrder)) {
                dayDingtou = "周二";
            } else if ("3".equals(data.dayOrder)) {
                dayDingtou = "周三";
            } else if ("4".equals(data.dayOrder)) {
                dayDingtou = "周四";
            } else if ("5".equals(data.dayOrder)) {
                dayDingtou = "周五";
            }
            dayDingtou = "每两周" + dayDingtou;
        } else {
            // Every other orderType is treated as monthly: dayOrder "15" becomes "每月15日".
            dayDingtou = data.dayOrder + "日";
            dayDingtou = "每月" + dayDingtou;
        }
        holder.displayDate.setText(dayDingtou);
        Utils.setBankIcon(mActivity, holder.bank_icon, data.banknm);
        // Shows the bank name followed by the part of clearacct starting four characters from its
        // end, in parentheses. clearacct must not be null because length() is called on it.
        holder.bank.setText(data.banknm + "(" + MStringUtils.subString(data.clearacct, data.clearacct.length() - 4) + ")");
        holder.nextOrderDay.setText(data.nextOrderDay);
        // Both fields must be non-empty to show a result. Status "1" reads as success and any
        // other value as failure, for example "X 成功". Otherwise the row shows "--".
        if (!TextUtils.isEmpty(data.lastupdt) && !TextUtils.isEmpty(data.lastCapitalStatus)) {
            String donghuang = "";
            if ("1".equals(data.lastCapitalStatus)) {
                donghuang = "成功";
            } else {
                donghuang = "失败";
            }
            holder.tv_koukuan_recent.setText(data.lastupdt + " " + donghuang);
        } else {
            holder.tv_koukuan_recent.setText("--");
        }
        return item;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView fundName;
        TextView state;
        TextView subamt;
        TextView displayDate;
        TextView bank;
        TextView nextOrderDay;
        ImageView bank_icon;
        TextView tv_koukuan_recent;
    }
}
