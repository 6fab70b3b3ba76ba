/*
 * Fills one row per FundByBank with a numbered "name(id)" line and, under it, either a notice that
 * fast withdrawal is paused or the fund's daily redemption limits.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonNewAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FundByBank;

import java.util.List;

public class WalletXianEAdapter extends CommonNewAdapter<FundByBank> {
    private Context context;
    private List<FundByBank> list;
    private int index = 1;
    public WalletXianEAdapter(Context context, List<FundByBank> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.list = mDatas;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, FundByBank fundByBank, int pos) {
        TextView text1 = holder.getView(R.id.text1);
        // Adding 1 to pos numbers the rows from 1, so the first item reads "1：name(id)".
        text1.setText((pos+1)+"："+fundByBank.getFundName()+"("+fundByBank.getFundId()+")");
        TextView text2 = holder.getView(R.id.text2);
        StringBuilder sbu = new StringBuilder("");
        // Only an isOpenT0 value of "1" shows the pause notice; any other value, including null,
        // falls through to the limit text.
        if("1".equals(fundByBank.isOpenT0)){
            text2.setText("    " + "暂停快速取现业务");
            text2.setTextColor(mContext.getResources().getColor(R.color.juse));
        }else{
            // Concatenating a null limit gives "null", so a missing limit is left out; a limit of
            // 5000 and a count of 3 give "单日限额5000元单日限3笔", and both missing give blank text.
            if (!(fundByBank.getCustdaymaxredeem()+"").equals("null")){
                sbu.append("单日限额"+fundByBank.getCustdaymaxredeem()+"元");
            }
            if (!(fundByBank.getCustdaymaxcount()+"").equals("null")){
                sbu.append("单日限"+fundByBank.getCustdaymaxcount()+"笔");
            }
            text2.setText("    " + sbu.toString());
            text2.setTextColor(mContext.getResources().getColor(R.color.text99));
        }

    }

}
