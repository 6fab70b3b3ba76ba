/*
 * Binds AddCabin items to rows through CommonAdapter. Each row shows the fund name, the before and
 * after ratios, the transfer and allocation amounts and the fee, and shows the discount only when
 * there is a fee.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.AddCabin;

import java.util.List;

public class AdjustCabinAdapter extends CommonAdapter<AddCabin> {
    public AdjustCabinAdapter(Context context, List<AddCabin> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AddCabin t) {
        ((TextView)holder.getView(R.id.name)).setText(t.getFundName());
        ((TextView)holder.getView(R.id.fofBeforeRatio)).setText("占比 "+t.getFofBeforeRatio());
        ((TextView)holder.getView(R.id.fofAfterRatio)).setText(t.getFofAfterRatio());
        ((TextView)holder.getView(R.id.transferBeforeAmt)).setText(t.getTransferBeforeAmt());
        ((TextView)holder.getView(R.id.allocationAmt)).setText(t.getAllocationAmt());
        ((TextView)holder.getView(R.id.transferAmt)).setText(t.getTransferAmt());
        ((TextView)holder.getView(R.id.fee)).setText(t.getFee());
        // The fee is compared as text, so only exactly "0.00" hides the discount; "0" or "0.0"
        // would still show it. GONE also removes the discount's space from the layout, and the
        // discount text is set only when the view is visible.
        if (t.getFee().equals("0.00")){
            holder.getView(R.id.discount).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.discount).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.discount)).setText(t.getDiscount());
        }

    }
}
