/*
 * RecyclerView adapter listing WallteFund entries for recharge. Each row shows the fund name, the
 * code in parentheses, the seven-day figure, the income rate, a 万份收益 label ending in the last five
 * characters of the NAV date, and a recommended badge when isDefaultFund is "1". RFViewHolder gets
 * its fields from ButterKnife.bind. A tap on the confirm text posts a ChangeClickBus with the
 * holder's position on the default EventBus.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.WallteFund;
import com.util.Bus.ChangeClickBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RFundAdapter extends RecyclerView.Adapter<RFundAdapter.RFViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<WallteFund> wallteFunds = new ArrayList<>();

    /**
     * Uses the caller's list reference directly and replaces the empty default. A null list is
     * tolerated by getItemCount, which then reports 0 rows.
     */
    public RFundAdapter(List<WallteFund> beanList, Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        wallteFunds = beanList;
    }

    @Override
    public RFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recharge_fund, parent, false);
        return new RFundAdapter.RFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RFundAdapter.RFViewHolder holder, int position) {
        holder.tvItemRechargeName.setText(wallteFunds.get(position).getFundnm());
        holder.tvItemRechargeCode.setText("(" + wallteFunds.get(position).getFundId() + ")");
        holder.tvItemRechargeSevenMoney.setText(wallteFunds.get(position).getWeekincomerate());
        holder.tvRechargeItemShouyi.setText(wallteFunds.get(position).getIncomeRate());
        // Keeps only the last five characters of navdate; an eight-character value shows
        // characters 3 to 7. A value shorter than five characters makes substring throw
        // StringIndexOutOfBoundsException.
        holder.tvRechargeItemShouyiName.setText("万份收益" + wallteFunds.get(position).getNavdate().substring(wallteFunds.get(position).getNavdate().length() - 5));
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without the badge
        // line up the same.
        holder.itemRechargeRecommand.setVisibility(wallteFunds.get(position).getIsDefaultFund().equals("1") ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return wallteFunds == null ? 0 : wallteFunds.size();
    }

    class RFViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemRechargeName;
        TextView tvItemRechargeCode;
        TextView tvRechargeItemShouyi;
        TextView tvRechargeItemShouyiName;
        TextView tvItemRechargeSevenMoney;
        TextView tvItemRechargeSevenName;
        TextView tvRechargeConfirm;
        TextView itemRechargeRecommand;

        public RFViewHolder(View itemView) {
            super(itemView);
            // Fills every TextView field by id and installs the confirm click listener through the
            // companion binding class.
            ButterKnife.bind(this, itemView);
        }

        public void onViewClick(View view) {
            System.out.println("==============  " + this.getAdapterPosition());
            // Sends the holder's position so the subscriber can look up the chosen fund in its own
            // copy of the list.
            EventBus.getDefault().post(new ChangeClickBus(getPosition()));
        }
    }


    private String judgeIndex(String noJudge) {
        String indexNum = noJudge.substring(noJudge.indexOf("."), noJudge.length() - 1);
        System.out.println("========    RF  " + indexNum);
        if (indexNum.length() < 5) {
            String noPercent = noJudge.substring(0, noJudge.length() - 1);
            String zero = indexZero(indexNum.length());
            return noPercent + zero + "%";
        }
        return noJudge;
    }

    private String indexZero(int indexLong) {
        String zero = "0";
        switch (indexLong) {
            case 1:
                zero = "0000";
                break;
            case 2:
                zero = "000";
                break;
            case 3:
                zero = "00";
                break;
            default:
                break;
        }
        return zero;
    }


}
