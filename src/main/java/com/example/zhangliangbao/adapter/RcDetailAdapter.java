/*
 * Lists CloseFundVo redemption slots in a RecyclerView. Each row shows the allowed redemption
 * date, the available share count with a 份 suffix, and a sell button whose label, enabled state
 * and colour come from the whetherCanRedeem and status codes. The constructor's list is read
 * directly, so callers change it and then call setData. Button taps post a CloseFundClickBus
 * carrying the row position and the label.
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
import com.example.zhangliangbao.model.CloseFundVo;
import com.util.Bus.CloseFundClickBus;
import com.util.FloatUtils;
import com.util.MyDate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RcDetailAdapter extends RecyclerView.Adapter<RcDetailAdapter.RcDetailViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CloseFundVo> closeFundVoList;

    public RcDetailAdapter(Context context, List<CloseFundVo> closeFundVos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.closeFundVoList = closeFundVos;
    }

    /**
     * Takes no data; it only triggers a full rebind from the list reference held since
     * construction.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public RcDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hold_new_detail, parent, false);
        return new RcDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RcDetailViewHolder holder, int position) {

        holder.tvHoldFofDate.setText(MyDate.getNianYueRiForMy(closeFundVoList.get(position).allowRedemptDate));
        holder.tvHoldFofMoney.setText(FloatUtils.getRegxFor2Dot3DouHao(closeFundVoList.get(position).available) + "份");
        // whetherCanRedeem "0" gives 预约卖出. Any other value gives 立即卖出, and a null value throws
        // here.
        holder.tvHoldFofSelectSale.setText(closeFundVoList.get(position).whetherCanRedeem.equals("0") ? "预约卖出" : "立即卖出");
        // The enabled state and the colour on the next line both follow status: "1" means enabled
        // with the wheelweel_btn colour, and anything else means disabled and line_gray.
        holder.tvHoldFofSelectSale.setEnabled(closeFundVoList.get(position).status.equals("1"));

        holder.tvHoldFofSelectSale.setTextColor(closeFundVoList.get(position).status.equals("1") ? context.getResources().getColor(R.color.wheelweel_btn) : context.getResources().getColor(R.color.line_gray));
        // Runs after the status check and overrides it. Every 立即卖出 row ends up disabled and gray,
        // so only 预约卖出 rows with status "1" stay active.
        if (holder.tvHoldFofSelectSale.getText().equals("立即卖出")) {
            holder.tvHoldFofSelectSale.setEnabled(false);
            holder.tvHoldFofSelectSale.setTextColor(context.getResources().getColor(R.color.line_gray));
        }
    }

    @Override
    public int getItemCount() {
        return closeFundVoList == null ? 0 : closeFundVoList.size();
    }


    class RcDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvHoldFofDate;
        TextView tvHoldFofMoney;
        TextView tvHoldFofSelectSale;

        public RcDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder and reads the label at click time, so it
            // reflects whichever row was bound most recently.
            tvHoldFofSelectSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a 立即卖出 label are ignored. Only the 预约卖出 label reaches the EventBus,
                    // together with the holder's position.
                    if (tvHoldFofSelectSale.getText().equals("立即卖出")) {
                        return;
                    } else {
                        EventBus.getDefault().post(new CloseFundClickBus(getPosition(), tvHoldFofSelectSale.getText().toString()));
                    }
                }
            });
        }


    }
}
