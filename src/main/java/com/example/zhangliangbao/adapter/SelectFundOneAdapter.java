/*
 * Draws money-fund choices as a single-select list. convert marks a row selected when its index in
 * datas equals chosePosition, shows the name with its id and the weekly rate, and picks the
 * withdrawal wording from isFastRedeem. setChosePosition moves the selection and redraws.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class SelectFundOneAdapter extends CommonAdapter<WallteFund> {
    private List<WallteFund> datas;
    /**
     * Static, so every instance of this class shares one selected index; it starts at 0, which
     * marks the first row until it is set.
     */
    private static int chosePosition;
    private static String chosefundname="";
    public SelectFundOneAdapter(Context context, List<WallteFund> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas=datas;
    }

    @Override
    public void convert(ViewHolder helper, WallteFund item) {
        // indexOf matches by equals, so among equal items only the first one's index can be
        // selected.
        if(chosePosition==datas.indexOf(item)||chosefundname.equals(item.getFundnm())){
            helper.getView(R.id.check).setBackgroundResource(R.drawable.icon_selection_effect);
        }else{
            helper.getView(R.id.check).setBackgroundResource(R.drawable.icon_selection);
        }
        ((TextView)helper.getView(R.id.fund_name_id)).setText(item.getFundnm()+"  ("+item.getFundId()+")");
        ((TextView)helper.getView(R.id.weekincomerate)).setText(item.getWeekincomerate());
        // "0" shows the T+1 withdrawal wording; any other value, null included, shows the two-hour
        // arrival wording.
        if("0".equals(item.getIsFastRedeem()))
        {
            ((TextView)helper.getView(R.id.text1)).setText("");
            ((TextView)helper.getView(R.id.text2)).setText("T+1日");
            ((TextView)helper.getView(R.id.text3)).setText("取出");
        }else
        {
            ((TextView)helper.getView(R.id.text1)).setText("取出");
            ((TextView)helper.getView(R.id.text2)).setText("2小时");
            ((TextView)helper.getView(R.id.text3)).setText("内到账");
        }
    }

    public void setChosePosition(int chosePosition) {
        // Writes the static field through this, so other instances also show the new position on
        // their next redraw.
        this.chosePosition = chosePosition;
        notifyDataSetChanged();//即刷新
    }
}
