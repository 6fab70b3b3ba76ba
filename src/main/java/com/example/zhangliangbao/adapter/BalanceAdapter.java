/*
 * Binds a mixed list of balance rows, each either a BalanceList or a WHBanlance, to a bank label,
 * a bank icon and a share amount. Both kinds fill the same three views but read different fields.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BalanceList;
import com.example.zhangliangbao.bean.WHBanlance;

import java.util.List;

public class BalanceAdapter extends CommonAdapter<Object> {
    public BalanceAdapter(Context context, List<Object> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * 列表项为 BalanceList 或 WHBanlance
     */
    @Override
    public void convert(ViewHolder holder, Object t) {
        // Anything that is not a BalanceList is cast to WHBanlance, so the list may hold only
        // these two types or a ClassCastException follows.
        if (t instanceof BalanceList) {
            TextView bank_name = (TextView) holder.getView(R.id.bank_name);
            BalanceList bl = (BalanceList) t;
            // The label is the bank name followed by the card number in brackets.
            bank_name.setText(bl.getBankName() + "(" + bl.getBankCardNo() + ")");
            ImageView iv_icon = (ImageView) holder.getView(R.id.icon_bank);
            ChoseWayAdapter.setBankIcon(mContext, iv_icon, bl.getBankName());
            TextView balance = (TextView) holder.getView(R.id.bank_balance);
            // The balance is shown with the 份 unit appended.
            balance.setText(bl.getBalance() + "份");
        } else {
            TextView bank_name = (TextView) holder.getView(R.id.bank_name);
            WHBanlance bl = (WHBanlance) t;
            // For this kind, the bracketed value comes from getClearacct and the amount from
            // getMarketvalue.
            bank_name.setText(bl.getBankName() + "(" + bl.getClearacct() + ")");
            ImageView iv_icon = (ImageView) holder.getView(R.id.icon_bank);
            ChoseWayAdapter.setBankIcon(mContext, iv_icon, bl.getBankName());
            TextView balance = (TextView) holder.getView(R.id.bank_balance);
            balance.setText(bl.getMarketvalue() + "份");
        }

    }

}
