/*
 * Lists the funds that make up a portfolio, one row per FollowComposition, with code, name, type
 * label, share, amount, fee, discount and expected arrival date.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FollowComposition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 投资组合成分适配器
 */
public class FoundComponentAdapter extends CommonAdapter<FollowComposition>{

    //基金类型
    private String[] fundTPs = new String[]{"股票", "混合", "债券", "货币"};

    public FoundComponentAdapter(Context context, List<FollowComposition> datas, int layoutId) {
        super(context,datas,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, FollowComposition t) {
        TextView nameText = (TextView)holder.getView(R.id.name);        //基金代码、名字和类型
        TextView fofRatioText = (TextView)holder.getView(R.id.fofRatio);//基金占比
        TextView allocationAmtText = (TextView)holder.getView(R.id.allocationAmt);//基金金额
        TextView feeText = (TextView)holder.getView(R.id.fee);          //手续费
        TextView discountText = (TextView)holder.getView(R.id.discount); //折扣
        TextView arrivalDateText = (TextView)holder.getView(R.id.arrivalDate);  //基金预计到账日

        // getFundtp is used directly as an index into fundTPs, so only the values 0 to 3 have a
        // label.
        nameText.setText(t.getFundId() + " " + t.getFundName() + "+" + fundTPs[t.getFundtp()]);

        // The share is stored as a fraction and shown as a percent rounded half-up to two places:
        // 0.25 becomes 25.00%.
        fofRatioText.setText(new BigDecimal(t.getFofRatio() * 100).setScale(2, RoundingMode.HALF_UP) + "%");

        allocationAmtText.setText("¥" + t.getAllocationAmt());

        feeText.setText("¥" + t.getFee());

        // The discount fraction times ten is cut to a whole number, so 0.85 shows as 8折. A value
        // of 1.0 gives 10, meaning full price, and the label is hidden below.
        discountText.setText((int)(t.getDiscount() * 10) + "折");

        if ((int)(t.getDiscount() * 10) == 10){
            discountText.setVisibility(View.GONE);
        } else {
            discountText.setVisibility(View.VISIBLE);
        }

        arrivalDateText.setText(t.getArrivalDate());
    }

}
