/*
 * Shows how each fund's weight changed in a portfolio adjustment: the fund name and id, the before
 * and after ratios, and the change itself. All three ratios are formatted by Utils.getPrecent. The
 * before and after values drop the last character of that output, while the change keeps all of it
 * and is coloured by its sign.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FollowAdjust;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class FollowAdjustAdapter extends CommonAdapter<FollowAdjust>{

    public FollowAdjustAdapter(Context context, List<FollowAdjust> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, FollowAdjust t) {
        ((TextView)holder.getView(R.id.fund_name)).setText(t.getFundName());
        ((TextView)holder.getView(R.id.fund_id)).setText(t.getFundId());
        ((TextView)holder.getView(R.id.before_transfer_ratio)).setText(
                Utils.getPrecent(t.getBeforeTransferRatio()).substring(0, Utils.getPrecent(t.getBeforeTransferRatio()).length() - 1));
        ((TextView)holder.getView(R.id.after_transfer_ratio)).setText(
                Utils.getPrecent(t.getAfterTransferRatio()).substring(0, Utils.getPrecent(t.getAfterTransferRatio()).length() - 1));
        TextView chang_precent=(TextView)holder.getView(R.id.chang_precent);
        chang_precent.setText(Utils.getPrecent(t.getTransferRatio()));
        // Text containing "-" is green, otherwise text containing "+" is red, and text with
        // neither sign uses black_3; "-" is checked first, so a string with both signs is green,
        // and "+1.5" is red.
        if(t.getTransferRatio().contains("-")){
            chang_precent.setTextColor(mContext.getResources().getColor(R.color.green_text));
        }else if(t.getTransferRatio().contains("+")){
            chang_precent.setTextColor(mContext.getResources().getColor(R.color.red_text));
        }else{
            chang_precent.setTextColor(mContext.getResources().getColor(R.color.black_3));
        }
    }
}
