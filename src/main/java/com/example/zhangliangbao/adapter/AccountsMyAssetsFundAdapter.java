/*
 * Adapts a list of string maps, one per fund holding, to list rows. Each row shows the name, the
 * fund id in brackets, the market value and the floating profit, plus purchase and redemption
 * buttons. Rows are recycled through a ViewHolder kept in each view's tag. Each bind replaces the
 * button listeners, so they act on the map of the row now shown. setList replaces the whole list
 * and refreshes the view.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhangliangbao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountsMyAssetsFundAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getCount and getView work before setList is called.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    public AccountsMyAssetsFundAdapter(Activity activity) {
        this.mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        // Keeps the caller's list reference, so the caller's later edits show up on the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a newly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_accounts_fund, null);

            holder.tv_accounts_item_fund_name = (TextView) convertView.findViewById(R.id.tv_accounts_item_fund_name);
            holder.tv_accounts_item_fund_fundcode = (TextView) convertView.findViewById(R.id.tv_accounts_item_fund_fundcode);
            holder.tv_accounts_item_fund_myassets = (TextView) convertView.findViewById(R.id.tv_accounts_item_fund_myassets);
            holder.tv_accounts_item_fund_share = (TextView) convertView.findViewById(R.id.tv_accounts_item_fund_share);
            holder.btn_accounts_item_fund_purchase = (Button) convertView.findViewById(R.id.btn_accounts_item_fund_purchase);
            holder.btn_accounts_item_fund_redemption = (Button) convertView.findViewById(R.id.btn_accounts_item_fund_redemption);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing key gives null. Because string concatenation turns null into text, a missing
        // FUNDID shows the code as [null].
        final Map<String, String> map = list.get(position);
        holder.tv_accounts_item_fund_name.setText(map.get("FUNDNM"));
        holder.tv_accounts_item_fund_fundcode.setText("[" + map.get("FUNDID") + "]");
        holder.tv_accounts_item_fund_myassets.setText(map.get("MARKETVALUE"));
        holder.tv_accounts_item_fund_share.setText(map.get("FLOWPROFIT"));


        // Listeners are set on every bind so that a recycled button captures this row's map and
        // not the one it showed before.
        holder.btn_accounts_item_fund_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //基金申购
                Intent intent = new Intent();
                // The purchase intent carries the row's FUNDID and FUNDNM.
                intent.putExtra("FUNDID", map.get("FUNDID"));
                intent.putExtra("FUNDNM", map.get("FUNDNM"));
            }

        });

        holder.btn_accounts_item_fund_redemption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //基金赎回
                intent.putExtra("FUNDID", map.get("FUNDID"));
                intent.putExtra("FUNDNM", map.get("FUNDNM"));

                // The redemption extras send MARKETVALUE under the key AVAILABLE, together with
                // POSITIONCOST and CUSTNO from the same row.
                intent.putExtra("AVAILABLE", map.get("MARKETVALUE"));
                intent.putExtra("POSITIONCOST", map.get("POSITIONCOST"));
                intent.putExtra("CUSTNO", map.get("CUSTNO"));

            }
        });

        return convertView;
    }

    /**
     * Holds the six child views, which are found once per inflated row.
     */
    private class ViewHolder {
        public TextView tv_accounts_item_fund_name;
        public TextView tv_accounts_item_fund_fundcode;
        public TextView tv_accounts_item_fund_myassets;
        public TextView tv_accounts_item_fund_share;
        public Button btn_accounts_item_fund_purchase;
        public Button btn_accounts_item_fund_redemption;
    }

}
