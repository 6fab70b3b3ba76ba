/*
 * Draws a vertical progress timeline for a recharge result, taking every date from the one
 * ChargeStatusVo given at construction. When status is "success" there are three steps
 * (application, confirmation with ackDate, income query with queryIncomeDate); otherwise only the
 * application step appears. Status icons load through Glide, and the connector lines above and
 * below each icon are image views whose backgrounds and visibility change per position.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.model.ChargeStatusVo;
import com.util.MyDate;

public class RechargeResultItemAdapter extends RecyclerView.Adapter<RechargeResultItemAdapter.RechargeResultItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String status = "";
    private final String RESULT_WAIT = "wait";
    private final String RESULT_PROCESS = "process";
    private final String RESULT_SUCCESS = "success";

    /**
     * Adapter positions that onBindViewHolder switches on, one per timeline step, from top to
     * bottom.
     */
    private final int FIRST_PROCESS = 0;
    private final int SECOND_PROCESS = 1;
    private final int FINAL_PROCESS = 2;

    private ChargeStatusVo mChargeStatusVo;

    public RechargeResultItemAdapter(Context mContext, String status, ChargeStatusVo chargeStatusVo) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.status = status;
        this.mChargeStatusVo = chargeStatusVo;
    }

    @Override
    public RechargeResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rc_result_item, parent, false);
        return new RechargeResultItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeResultItemViewHolder holder, int position) {
        switch (position) {
            case FIRST_PROCESS:
                // The first step shows the complete icon and 申请成功 on success. Otherwise it shows
                // the wait icon and the submitted-awaiting-payment text.
                Glide.with(context).load(status.equals(RESULT_SUCCESS) ? R.mipmap.result_complete : R.mipmap.result_wait).into(holder.ivResultItemStatus);
                holder.tvResultItemStatus.setText(status.equals(RESULT_SUCCESS) ? "申请成功" : "申请已提交，请等待支付确认");
                // The lower connector shows only when further steps follow, which is the success
                // case. The upper connector is hidden because nothing comes before the first step.
                holder.ivResultItemBelow.setVisibility(status.equals(RESULT_SUCCESS) ? View.VISIBLE : View.INVISIBLE);
                holder.ivResultItemAbove.setVisibility(View.INVISIBLE);
                holder.ivResultItemBelow.setVisibility(status.equals(RESULT_SUCCESS) ? View.VISIBLE : View.INVISIBLE);
                holder.ivResultItemBelow.setBackground(context.getResources().getDrawable(R.mipmap.result_view));
                // The application time is the formatted sysDate, three spaces, then the formatted
                // sysTime.
                holder.tvResultItemTime.setText(MyDate.getNianYueRiForMy(mChargeStatusVo.sysDate)+"   "+MyDate.getShiFenMiaoForMy(mChargeStatusVo.sysTime));
                break;
            case SECOND_PROCESS:
                holder.ivResultItemBelow.setVisibility(View.VISIBLE);
                holder.ivResultItemAbove.setVisibility(View.VISIBLE);
                holder.tvResultItemStatus.setText("充值成功");
                holder.tvResultItemStatus.setTextColor(context.getResources().getColor(R.color.gray_text));
                // This fixed time text is overwritten later in the same bind by the formatted
                // ackDate, which is what the row displays.
                holder.tvResultItemTime.setText("2018-07-22");

                holder.ivResultItemAbove.setBackground(context.getResources().getDrawable(R.mipmap.result_line_process));
                holder.ivResultItemBelow.setBackground(context.getResources().getDrawable(R.mipmap.result_line_process));

                // Uses the same image as the Glide placeholder, so the icon slot is not blank
                // while the load completes.
                Glide.with(context).load(R.mipmap.result_process_view).placeholder(R.mipmap.result_process_view).into(holder.ivResultItemStatus);
                holder.tvResultItemTime.setText(MyDate.getNianYueRiForMy(mChargeStatusVo.ackDate));
                break;
            case FINAL_PROCESS:
                holder.ivResultItemAbove.setVisibility(View.VISIBLE);
                holder.tvResultItemStatus.setText("查询收益");
                holder.tvResultItemStatus.setTextColor(context.getResources().getColor(R.color.gray_text));
                holder.tvResultItemTime.setText("2018-07-23");

                Glide.with(context).load(R.mipmap.result_process_view).placeholder(R.mipmap.result_process_view).into(holder.ivResultItemStatus);
                holder.ivResultItemAbove.setBackground(context.getResources().getDrawable(R.mipmap.result_line_process));
                // The last step hides its lower connector because no step follows; its time text
                // is replaced below by queryIncomeDate.
                holder.ivResultItemBelow.setVisibility(View.INVISIBLE);
                holder.tvResultItemTime.setText(MyDate.getNianYueRiForMy(mChargeStatusVo.queryIncomeDate));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 3 only for exactly "success" and 1 for every other status, so positions 1 and 2
        // are bound only on success.
        return status.equals(RESULT_SUCCESS) ? 3 : 1;
    }


    class RechargeResultItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivResultItemAbove;
        ImageView ivResultItemStatus;
        ImageView ivResultItemBelow;
        TextView tvResultItemStatus;
        TextView tvResultItemTime;

        public RechargeResultItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
