/*
 * Draws money-fund choices for single selection, marking a row when its index in datas equals the
 * static chosePosition. Each row shows the name with its id, the weekly rate, a recommended badge
 * when isDefaultFund is "1", and the income rate. setChosePosition changes the selection and
 * redraws.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class SelectFundThreeAdapter extends CommonAdapter<WallteFund> {
    private List<WallteFund> datas;
    /**
     * Static, shared by every instance and 0 until set, so the first row starts selected.
     */
    private static int chosePosition;
    private static String chosefundname="";
    public SelectFundThreeAdapter(Context context, List<WallteFund> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas=datas;
    }

    @Override
    public void convert(ViewHolder helper, WallteFund item) {
        // indexOf uses equals, so among equal items only the first one's index matches.
        if(chosePosition==datas.indexOf(item)||chosefundname.equals(item.getFundnm())){
            helper.getView(R.id.check).setBackgroundResource(R.drawable.icon_selection_effect);
        }else{
            helper.getView(R.id.check).setBackgroundResource(R.drawable.icon_selection);
        }
        ((TextView)helper.getView(R.id.fund_name_id)).setText(item.getFundnm()+"  ("+item.getFundId()+")");
        ((TextView)helper.getView(R.id.weekincomerate)).setText(item.getWeekincomerate());

        // Concatenating with "" turns any value, null included, into text, so only a value that
        // prints as "1" shows the badge.
        if((""+item.getIsDefaultFund()).equals("1"))
        {
            helper.getView(R.id.isTuijian).setVisibility(View.VISIBLE);
        }else
        {
            helper.getView(R.id.isTuijian).setVisibility(View.GONE);
        }
        ((TextView)helper.getView(R.id.text1)).setText("万份收益");
        ((TextView)helper.getView(R.id.text2)).setText(""+item.getIncomeRate());
        ((TextView)helper.getView(R.id.text3)).setText("");

    }

    public void setChosePosition(int chosePosition) {
        // Assigns the shared static field, so all instances see the new selection on their next
        // redraw.
        this.chosePosition = chosePosition;
        notifyDataSetChanged();//即刷新
    }
}
