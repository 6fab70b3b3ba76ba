/*
 * Binds one fund line of a combination trade's detail into a row. It shows the fund's ratio before
 * and after, the amount before transfer and any allocation, then one of two amount layouts. One
 * layout is for plain subscription or redemption; the other is for amounts converted into the
 * fund. A status column finally labels the subscription and the conversion as confirmed in black
 * or with their pending status in yellow. Each branch sets visibility both ways because rows are
 * recycled.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.TradeDetailFundList;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

/**
 * 描述:查看明细适配器
 *
 */
public class CombinationTradOnedetailAdapter extends CommonAdapter<TradeDetailFundList> {
    /**
     * These four view fields are reassigned at the start of every convert. They point at the
     * current row's views only for the duration of that call.
     */
    private LinearLayout cerent_one;
    private LinearLayout cerent_two;
    private TextView right_one;
    private TextView right_two;


    public CombinationTradOnedetailAdapter(Context context, List<TradeDetailFundList> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TradeDetailFundList t) {
        cerent_one = (LinearLayout) holder.getView(R.id.cerent_one);
        cerent_two = (LinearLayout) holder.getView(R.id.cerent_two);
        right_one = (TextView) holder.getView(R.id.right_one);
        right_two = (TextView) holder.getView(R.id.right_two);

        ((TextView) holder.getView(R.id.type_id)).setText(t.getFundTypeName() + t.getFundId());
        ((TextView) holder.getView(R.id.fundName)).setText(t.getFundName());

        ((TextView) holder.getView(R.id.fofBeforeRatio)).setText(Utils.getPrecent(t.getFofBeforeRatio()));

        // The after-ratio is shown only when present and different once both are formatted by
        // getPrecent. Values that round to the same percent therefore hide it.
        if(!TextUtils.isEmpty(t.getFofAfterRatio()) && !Utils.getPrecent(t.getFofAfterRatio()).equals(Utils.getPrecent(t.getFofBeforeRatio()))){
            holder.getView(R.id.fofAfterRatio).setVisibility(View.VISIBLE);
            holder.getView(R.id.fofAfterRatio_t).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.fofAfterRatio)).setText(Utils.getPrecent(t.getFofAfterRatio()));
        }else{
            holder.getView(R.id.fofAfterRatio).setVisibility(View.GONE);
            holder.getView(R.id.fofAfterRatio_t).setVisibility(View.GONE);
        }

        ((TextView) holder.getView(R.id.transferBeforeAmt)).setText(Utils.keepTwoD(t.getTransferBeforeAmt()));

        // An empty allocation amount hides both the value and its title. Otherwise the raw string
        // is shown without formatting.
        if(TextUtils.isEmpty(t.getAllocationAmt())){
            holder.getView(R.id.allocationAmt).setVisibility(View.GONE);
            holder.getView(R.id.allocationAmt_t).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.allocationAmt_t).setVisibility(View.VISIBLE);
            holder.getView(R.id.allocationAmt).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.allocationAmt)).setText(t.getAllocationAmt());
        }

        //显示转换金额
        if (TextUtils.isEmpty(t.getChangeIntoAmt()) || "0".equals(t.getChangeIntoAmt())) {
            // Only an empty string or the literal "0" counts as no conversion. A value such as
            // "0.00" takes the conversion layout instead.
            cerent_one.setVisibility(View.VISIBLE);
            cerent_two.setVisibility(View.GONE);
            // With no subscription amount, a gray ¥0.00 is shown and the kind label is hidden. The
            // same empty-or-"0" rule applies.
            if (TextUtils.isEmpty(t.getSubAmt()) || "0".equals(t.getSubAmt())) {  //判断有无申购金额(非转换)
                ((TextView) holder.getView(R.id.subAmt)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
                ((TextView) holder.getView(R.id.subAmt)).setText("¥0.00");
                holder.getView(R.id.fofapkindName).setVisibility(View.GONE);
            } else {

                // A redemption ("赎回") shows blue with its label. Any other kind is treated as a
                // subscription in red.
                if ("赎回".equals(t.getFofapkindName())) {  //赎回
                    ((TextView) holder.getView(R.id.subAmt)).setTextColor(mContext.getResources().getColor(R.color.blue));
                    ((TextView) holder.getView(R.id.subAmt)).setText("¥" + Utils.keepTwoD(t.getSubAmt()));
                    ((TextView) holder.getView(R.id.fofapkindName)).setText("赎回金额");
                    holder.getView(R.id.fofapkindName).setVisibility(View.VISIBLE);
                } else {   //非转换并申购
                    ((TextView) holder.getView(R.id.subAmt)).setTextColor(mContext.getResources().getColor(R.color.red));
                    ((TextView) holder.getView(R.id.subAmt)).setText("¥" + Utils.keepTwoD(t.getSubAmt()));
                    ((TextView) holder.getView(R.id.fofapkindName)).setText("申购金额");
                    holder.getView(R.id.fofapkindName).setVisibility(View.VISIBLE);
                }
            }

        } else {
            // In the conversion layout the amounts are shown as received, without keepTwoD
            // rounding.
            cerent_one.setVisibility(View.GONE);
            cerent_two.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.changeIntoAmt)).setText("¥" + t.getChangeIntoAmt());
            // Row l1, holding the extra subscription amount, appears only when subAmt is non-empty
            // and not "0".
            if (TextUtils.isEmpty(t.getSubAmt()) || "0".equals(t.getSubAmt())) {  //判断有无申购金额(转换)
                holder.getView(R.id.l1).setVisibility(View.GONE);
            } else {   //有申购金额（转换）
                holder.getView(R.id.l1).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.subAmt1)).setText("¥" + t.getSubAmt());
            }

        }


        //申购金额后的确认状态
        right_one.setVisibility(View.VISIBLE);
        // right_one is made visible just above because the both-present branch may have hidden it
        // on a recycled view. right_two is used only when a conversion status exists.
        if (TextUtils.isEmpty(t.getChangeIntoAckstName())) {   //判断有无转自金额  没有
            right_two.setVisibility(View.GONE);
            if (TextUtils.isEmpty(t.getSubAmt()) || "0".equals(t.getSubAmt())) { //判断有无申购金额  没有
                // With no subscription amount, the status is a run of spaces in gray rather than a
                // status word.
                right_one.setText("                 ");
                right_one.setTextColor(mContext.getResources().getColor(R.color.text_gray));

            } else {  //有申购金额
                if ("赎回".equals(t.getFofapkindName())) { //赎回并确认
                    // Only the exact text "已确认" gives the black confirmed label. Any other status
                    // is appended in yellow, e.g. "赎回" plus the status name.
                    if("已确认".equals(t.getAckstName())){
                        right_one.setTextColor(Color.BLACK);
                        right_one.setText("赎回已确认");
                    }else{
                        right_one.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
                        right_one.setText("赎回" + t.getAckstName());
                    }
                } else {  // 非转换的申购

                    if("已确认".equals(t.getAckstName())){
                        right_one.setTextColor(Color.BLACK);
                        right_one.setText("申购已确认");
                    }else {
                        right_one.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
                        right_one.setText("申购" + t.getAckstName());
                    }
                }

            }
        } else {  //有转自金额(两个都有)
            // When a conversion status exists and there is no subscription, only the conversion
            // status is shown.
            if (TextUtils.isEmpty(t.getSubAmt()) || "0".equals(t.getSubAmt())) { //判断有无申购金额  没有
                right_one.setVisibility(View.GONE);
            } else {   //有申购
                if("已确认".equals(t.getAckstName())){
                    right_one.setTextColor(Color.BLACK);
                    right_one.setText("申购已确认");
                }else{
                    right_one.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
                    right_one.setText("申购" + t.getAckstName());
                }
            }
            right_two.setVisibility(View.VISIBLE);
            // The conversion status follows the same rule: black "转入已确认" or yellow "转入" plus the
            // status name.
            if("已确认".equals(t.getChangeIntoAckstName())){
                right_two.setText("转入已确认");
                right_two.setTextColor(Color.BLACK);
            }else{
                right_two.setText("转入" + t.getChangeIntoAckstName());
                right_two.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
            }

        }

    }
}
