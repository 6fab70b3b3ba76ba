/*
 * Renders each WHBanlance as one row with a bank icon, a label with name and amount, and a check
 * mark. The mark shows only on the row whose list index equals the static chosePosition2.
 * setCheckItem stores a new index and redraws every visible row, which moves the mark. Because
 * chosePosition2 is static, every instance of this adapter reads and writes the same selection.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class WlletQuXianGetMoneyAdapter extends CommonAdapter<WHBanlance> {
    private List<WHBanlance> mDatas;
    /**
     * It starts at 0, so the first row is marked before any call to setCheckItem.
     */
    public static int chosePosition2 ;
    /**
     * A value of 1 makes the labels show getMarketvalue; any other value shows getRealAvailable.
     */
    private int flage = 1 ;

    public WlletQuXianGetMoneyAdapter(Context context, List<WHBanlance> datas, int itemLayoutId,int flage) {
        super(context, datas, itemLayoutId);
        mDatas=datas;
        this.flage = flage ;
    }

    @Override
    public void convert(ViewHolder holder, final WHBanlance t) {

        TextView choseIsOk = holder.getView(R.id.ischose);
        // indexOf returns the index of the first equal element, so among duplicates only the first
        // is marked. An item that is not in mDatas gives -1.
        if (chosePosition2==mDatas.indexOf(t)) {
            choseIsOk.setVisibility(View.VISIBLE);
        } else {
            choseIsOk.setVisibility(View.GONE);
        }
        ImageView banck_iocn =(ImageView) holder.getView(R.id.banck_iocn);
        TextView bank_name = (TextView) holder.getView(R.id.bank_name);

        //全部银行账户
        if ("全部银行账户".equals(t.getBankName())){
            banck_iocn.setBackgroundResource(R.drawable.bank_allpng);
            if (flage ==1){
                bank_name.setText(t.getBankName()+ "  "+Utils.keepTwoD(t.getMarketvalue()) + "元");
            }else{
                bank_name.setText(t.getBankName() + "  " +Utils.keepTwoD(t.getRealAvailable()) + "元");
            }
        }else {
            ChoseWayAdapter.setBankIcon(mContext,banck_iocn,t.getBankName());
            Log.e("----------cccc",""+t.getClearacct());
            if (flage ==1){
                // A named bank shows its name, then getClearacct in parentheses, then the amount
                // from Utils.keepTwoD followed by 元.
                bank_name.setText(t.getBankName() + "  " + "(" + t.getClearacct() + ")" + "  " + Utils.keepTwoD(t.getMarketvalue()) + "元");
            }else{
                bank_name.setText(t.getBankName() + "  " + "(" + t.getClearacct() + ")" + "  " + Utils.keepTwoD(t.getRealAvailable()) + "元");
            }
        }

    }

    public void setCheckItem(int position) {

        chosePosition2 = position;
        notifyDataSetChanged();
    }
}
