/*
 * Draws pledge-fund choices as a single-select list that shows only the fund name. A row's check
 * icon is filled when its index in datas equals the static chosePosition, which setChosePosition
 * updates before redrawing.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.RosePledgeFund;

import java.util.List;

public class SelectFundTwoAdapter extends CommonAdapter<RosePledgeFund> {
    private List<RosePledgeFund> datas;
    /**
     * Static, shared by every instance and 0 until set, so the first row starts selected.
     */
    private static int chosePosition;
    private static String chosefundname="";
    public SelectFundTwoAdapter(Context context, List<RosePledgeFund> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas=datas;
    }

    @Override
    public void convert(ViewHolder helper, RosePledgeFund item) {
        ((TextView)helper.getView(R.id.fund_name)).setText(item.getFundName());
        if(chosePosition==datas.indexOf(item)||chosefundname.equals(item.getFundName())){
            helper.getView(R.id.check).setBackgroundResource(R.drawable.icon_selection_effect);
        }else{
            helper.getView(R.id.check).setBackgroundResource(R.drawable.icon_selection);
        }

    }

    public void setChosePosition(int chosePosition) {
        // Changes the shared static index, then redraws so exactly the row at that index shows the
        // filled icon.
        this.chosePosition = chosePosition;
        notifyDataSetChanged();//即刷新
    }
}
