/*
 * Lists bank account balances as rows and ticks the one at a shared chosen index. A row named
 * 全部银行账户 stands for all accounts and gets a generic icon without an account number. Other rows get
 * a bank icon from ChoseWayAdapter and show the clearing account in brackets, and every balance is
 * shown through Utils.keepTwoD followed by 元.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class GetMoneyFAdapter extends CommonAdapter<WHBanlance> {
    private List<WHBanlance> mDatas;
    /**
     * Static, so the choice is shared by every instance and kept after this adapter is gone; it
     * starts at 0, the first row.
     */
    public static int chosePosition2 = 0;

    public GetMoneyFAdapter(Context context, List<WHBanlance> datas, int viewId) {
        super(context, datas, viewId);
        mDatas = datas;
    }

    @Override
    public void convert(ViewHolder holder, WHBanlance t) {
        TextView ischose = (TextView) holder.getView(R.id.ischose);
        // Unchosen rows use GONE, so the tick takes no space while hidden.
        if (chosePosition2 == mDatas.indexOf(t)) {
            ischose.setVisibility(View.VISIBLE);
        } else {
            ischose.setVisibility(View.GONE);
        }
        ImageView bank = (ImageView) holder.getView(R.id.banck_iocn);
        TextView banckname = (TextView) holder.getView(R.id.bank_name);
        if ("全部银行账户".equals(t.getBankName())) {
            bank.setBackgroundResource(R.drawable.bank_allpng);
            banckname.setText(t.getBankName()+"  "+Utils.keepTwoD(t.getMarketvalue())+"元");
        } else {
            ChoseWayAdapter.setBankIcon(mContext , bank, t.getBankName());
            banckname.setText(t.getBankName() + "(" + t.getClearacct() + ")"+Utils.keepTwoD(t.getMarketvalue())+"元");
        }
    }

    public void setCheckItem(int position) {
        chosePosition2 = position;
        notifyDataSetChanged();
    }
}
