/*
 * Shows TradeRecord entries as rows of a trade history list. setList replaces the data and
 * redraws, and getView recycles rows through a ViewHolder tag. Each row gets the name and a
 * date-time string, then a result text derived from fofAckSt. The row is then styled by trade
 * type: a buy may replace that result text using fofAckSt2, and an adjustment row hides the
 * amount.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.TradeRecord;
import com.util.DoubleUtils;
import com.util.MyDate;

import java.util.ArrayList;
import java.util.List;

public class ZuHeRecordAdapter extends BaseAdapter {
    private List<TradeRecord> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Activity activity;
    public ZuHeRecordAdapter(Activity activity){
        mLayoutInflater = activity.getLayoutInflater();
        this.activity= activity;
    }
    /**
     * Stores the given list by reference. It must not be null, because getCount and getView use it
     * directly.
     */
    public void setList(List<TradeRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Both arms return the size, so the count is simply the number of records.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_danjijin_record, null);
            mViewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            mViewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            mViewHolder.tv_time = convertView.findViewById(R.id.tv_time);

            mViewHolder.tv_money = convertView.findViewById(R.id.tv_money);
            mViewHolder.tv_res = convertView.findViewById(R.id.tv_res);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        TradeRecord tradeRecord = list.get(position);

        mViewHolder.tv_name.setText(tradeRecord.getFofName());
        // The date comes from workDate and the time from systm, each formatted by MyDate and
        // joined by a space.
        mViewHolder.tv_time.setText(MyDate.getNianYueRiForMy(tradeRecord.getWorkDate()) + " " + MyDate.getShiFenMiaoForMy(tradeRecord.getSystm()));


        // Base status from fofAckSt: "00" and "01" are both pending, "02" is complete and "09" is
        // void. Any other code clears the text.
        if("00".equals(tradeRecord.fofAckSt)||"01".equals(tradeRecord.fofAckSt)){
            mViewHolder.tv_res.setText("申请未确认");
        }else if("02".equals(tradeRecord.fofAckSt)){
            mViewHolder.tv_res.setText("确认完成");
        }else if("09".equals(tradeRecord.fofAckSt)){
            mViewHolder.tv_res.setText("申请作废");
        }else{
            mViewHolder.tv_res.setText("");
        }



        // Visibility is reset first because an adjustment row hides tv_money. A recycled view
        // would otherwise keep it hidden for a later buy or sell row.
        mViewHolder.tv_money.setVisibility(View.VISIBLE);
        if("买入".equals(tradeRecord.getTradeType())){
            mViewHolder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(tradeRecord.getSubAmt())+"元");
            mViewHolder.tv_status.setTextColor(activity.getResources().getColor(R.color.juse_huang));
            mViewHolder.tv_status.setText("买入");
            mViewHolder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));
            // For buys, fofAckSt2 overrides the result text set above from fofAckSt. A code
            // outside "00" to "04" keeps that earlier text.
            if("00".equals(tradeRecord.fofAckSt2)){
                mViewHolder.tv_res.setText("申请未确认");
            }else if("01".equals(tradeRecord.fofAckSt2)){
                mViewHolder.tv_res.setText("确认完成");
            }else if("02".equals(tradeRecord.fofAckSt2)){
                mViewHolder.tv_res.setText("申请失败");
            }else if("03".equals(tradeRecord.fofAckSt2)){
                mViewHolder.tv_res.setText("支付中");
            }else if("04".equals(tradeRecord.fofAckSt2)){
                mViewHolder.tv_res.setText("申请作废");
            }

        }else if("卖出".equals(tradeRecord.getTradeType())){
            // A sell shows shares when subAmt is null or exactly "0", and otherwise shows the
            // amount in 元. A value such as "0.00" does not match, so it is still shown as an
            // amount.
            mViewHolder.tv_money.setText((tradeRecord.getSubAmt()==null||"0".equals(tradeRecord.getSubAmt())) ?
                     DoubleUtils.getRegxFor2Dot3DouHao(tradeRecord.getSubQuty())+"份":DoubleUtils.getRegxFor2Dot3DouHao(tradeRecord.getSubAmt())+"元"  );
            mViewHolder.tv_status.setText("卖出");

            mViewHolder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
            mViewHolder.tv_status.setTextColor(activity.getResources().getColor(R.color.lan0071bc));
        }else if("跟调".equals(tradeRecord.getTradeType())){
            // An adjustment (跟调) has no amount, so tv_money is hidden and only the badge with its
            // own drawable and colour is shown.
            mViewHolder.tv_money.setVisibility(View.GONE);
            mViewHolder.tv_status.setText("跟调");
            mViewHolder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecorda3537a_whitebg_1));
            mViewHolder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_a3537a));
        }

        return convertView;
    }

    /**
     * Caches the five text views of a row for reuse by getView.
     */
    private class ViewHolder {
        TextView tv_name, tv_money, tv_status, tv_time ;
    TextView tv_res;
    }
}
