/*
 * Turns one RepResultVo into a fixed list of label/value rows: fund name, per-period amount,
 * investment cycle, payment method with bank icon and, for some statuses, the next debit date. The
 * status string passed in from RepResultActivity controls both getItemCount and whether the date
 * row is filled, so the two must agree. Each position maps to one fixed field rather than to an
 * index into a list.
 */
package com.example.zhangliangbao.activity.recharge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.model.RepResultVo;
import com.util.BankIcon;
import com.util.DoubleUtils;
import com.util.MyDate;

public class RepResultAdapter extends RecyclerView.Adapter<RepResultAdapter.RepResultViewholder> {

    private Context context;
    private LayoutInflater inflater;
    private Drawable drawable;
    private RepResultVo repResultVo;
    private String status;
    /**
     * Statuses for a plan that is stopped, resumed or paused; for these the next-debit-date row is
     * left out.
     */
    private final String STATUS_STOP = "stop";
    //恢复
    private final String STATUS_REUSME = "resume";
    //暂停
    private final String STATUS_WAIT = "wait";

    class RepResultViewholder extends RecyclerView.ViewHolder {

        TextView tvRepItemLeft;

        TextView tvRepItemRight;

        public RepResultViewholder(View itemView) {
            super(itemView);
            // Fills the two package-private text fields through the generated
            // RepResultAdapter$RepResultViewholder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public RepResultAdapter(Context mContext, RepResultVo resultVo, String status) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        repResultVo = resultVo;
        this.status = status;
    }

    @Override
    public RepResultViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_rep_item_result, parent, false);
        return new RepResultViewholder(view);
    }

    @Override
    public void onBindViewHolder(RepResultViewholder holder, int position) {
        // The icon is looked up by bank name on every bind, though only row 3 uses it.
        drawable = BankIcon.getIcon(repResultVo.bank_name, context);
        switch (position) {
            case 0:
                holder.tvRepItemLeft.setText("基金名称");
                holder.tvRepItemRight.setText(repResultVo.fundName);
                break;
            case 1:
                holder.tvRepItemLeft.setText("每期金额(元)");
                // The amount string is reformatted by DoubleUtils.getRegxFor2Dot3DouHao before it
                // is shown.
                holder.tvRepItemRight.setText(DoubleUtils.getRegxFor2Dot3DouHao(repResultVo.monney_account));
                break;
            case 2:
                holder.tvRepItemLeft.setText("定投周期");
                holder.tvRepItemRight.setText(repResultVo.orderDate);
                break;
            case 3:
                holder.tvRepItemLeft.setText("支付方式");
                holder.tvRepItemRight.setText(repResultVo.bank_name);
                // setCompoundDrawables draws within the drawable's bounds, so a 40 by 40 pixel box
                // is set first; without it the icon would not appear.
                drawable.setBounds(0, 0, 40, 40);
                holder.tvRepItemRight.setCompoundDrawables(drawable, null, null, null);
                break;
            case 4:
                if (status.equals(STATUS_STOP) || status.equals(STATUS_REUSME) || status.equals(STATUS_WAIT)) {
                    holder.tvRepItemRight.setVisibility(View.GONE);
                    holder.tvRepItemLeft.setVisibility(View.GONE);
                } else {
                    holder.tvRepItemRight.setVisibility(View.VISIBLE);
                    holder.tvRepItemLeft.setVisibility(View.VISIBLE);
                    holder.tvRepItemLeft.setText("下次扣款日期");
                    // A time that already contains a dash is shown as it is; any other form goes
                    // through MyDate.getNianYueRiForMy.
                    if (repResultVo.time.contains("-")) {
                        holder.tvRepItemRight.setText(repResultVo.time);
                    } else {
                        holder.tvRepItemRight.setText(MyDate.getNianYueRiForMy(repResultVo.time));
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: status "wait" gives 4 rows, positions 0 to 3, so case 4 is never bound;
        // "change" or "add" gives 5 rows, including the date row.
        if (status.equals(STATUS_STOP) || status.equals(STATUS_REUSME) || status.equals(STATUS_WAIT)) {
            return 4;
        } else {
            return 5;
        }
    }
}
