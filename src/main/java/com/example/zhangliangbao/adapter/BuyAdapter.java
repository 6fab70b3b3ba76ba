/*
 * Shows each fund in a combination purchase with its name, id, amount and fee, each amount
 * prefixed with ¥.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.CombinationFundList;

import java.util.List;

public class BuyAdapter extends CommonAdapter<CombinationFundList> {
    public BuyAdapter(Context context, List<CombinationFundList> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CombinationFundList bl) {
        ((TextView) holder.getView(R.id.fund_name)).setText(bl.getFundName());
        ((TextView) holder.getView(R.id.fund_id)).setText("(" + bl.getFundId() + ")");
        // With no transfer amount, the allocation amount is shown. Otherwise the transfer amount
        // is shown with every '-' removed, so "-100.00" displays as "¥100.00".
        if (TextUtils.isEmpty(bl.getTransferAmt())) {
            ((TextView) holder.getView(R.id.money)).setText("¥" + bl.getAllocationAmt());
        } else {
            ((TextView) holder.getView(R.id.money)).setText("¥" + bl.getTransferAmt().replace("-", ""));
        }
        ((TextView) holder.getView(R.id.fee)).setText("¥" + bl.getFee());
    }
}
