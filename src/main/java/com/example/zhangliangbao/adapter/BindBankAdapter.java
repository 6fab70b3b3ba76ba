/*
 * Lists bound bank cards with an icon, name and last four digits. Each row has a bind button that
 * is hidden when webPayStat is "1". Tapping the button opens BindCardActivity with the card's
 * details.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BindBank;

import java.util.List;

public class BindBankAdapter extends CommonAdapter<BindBank> {
    public BindBankAdapter(Context context, List<BindBank> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final BindBank t) {
        ImageView iv_icon = (ImageView) holder.getView(R.id.icon_bank);
        ChoseWayAdapter.setBankIcon(mContext, iv_icon, t.getBank_name());

        TextView bank_name = (TextView) holder.getView(R.id.name);
        bank_name.setText(t.getBank_name());
        TextView bank_num = (TextView) holder.getView(R.id.bank_num);
        // last four digits of the card number
        String str = "" + t.getBank_card_no().subSequence((t.getBank_card_no().length() - 4), t.getBank_card_no().length());
        bank_num.setText(str);
        // Calling equals on the literal keeps this from throwing when webPayStat is null; only
        // exactly "1" hides the button.
        if ("1".equals(t.webPayStat)) {
            holder.getView(R.id.tv_bangka).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_bangka).setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind so it captures this row's card rather than a
        // recycled row's card.
        holder.getView(R.id.tv_bangka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BindCardActivity.class);
                // BindCardActivity reads these four extras: the bank name, the full card number,
                // the bank id and payway.
                intent.putExtra("bank_name", t.getBank_name());
                intent.putExtra("bank_card_number", t.getBank_card_no());
                intent.putExtra("bank_id", t.getBank_id());
                intent.putExtra("payway",t.payway);
                mContext.startActivity(intent);
            }
        });

    }
}
