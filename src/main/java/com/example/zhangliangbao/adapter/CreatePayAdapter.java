/*
 * Shows one FollowComposition per row: the name, the fund id, the fee, the fund's ratio rendered
 * as a percentage, and the arrival date with its first five characters dropped.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FollowComposition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class CreatePayAdapter extends CommonAdapter<FollowComposition> {


    public CreatePayAdapter(Context context, List<FollowComposition> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * A non-empty arrival date keeps only the characters from index 5 onward, and an empty or null
     * one shows blank.
     */
    @Override
    public void convert(ViewHolder holder, FollowComposition t) {
        //名字
        ((TextView) holder.getView(R.id.name)).setText(t.getFundName());
        //代码
        ((TextView) holder.getView(R.id.fofId)).setText(t.getFundId());
        //分配金额
        ((TextView) holder.getView(R.id.allocationAmt)).setText(formatPercent(t.getFofRatio()));
        //申购费
        ((TextView) holder.getView(R.id.fee)).setText(t.getFee());
        //到达日期
        if (!TextUtils.isEmpty(t.getArrivalDate())) {
            ((TextView) holder.getView(R.id.arrivalDate)).setText(t.getArrivalDate().substring(5, t.getArrivalDate().length()));
        } else {
            ((TextView) holder.getView(R.id.arrivalDate)).setText("");
        }
    }

    /**
     * 百分比四舍五入
     */
    private String formatPercent(double fofrate) {
        // The decimal form of the double is kept, and HALF_UP rounds that value.
        BigDecimal result = BigDecimal.valueOf(fofrate);
        // The percent instance multiplies by 100, so 0.12345 becomes 12.345 and prints as 12.35%
        // with exactly two decimals under HALF_UP. The symbol and separators follow the default
        // locale.
        NumberFormat percent = NumberFormat.getPercentInstance();
        //百分数小数点最多2位
        percent.setMaximumFractionDigits(2);
        //最小两位小数
        percent.setMinimumFractionDigits(2);
        percent.setRoundingMode(RoundingMode.HALF_UP);
        return percent.format(result);
    }
}
