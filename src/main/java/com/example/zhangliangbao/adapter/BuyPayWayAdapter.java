/*
 * Lists the bank cards available for paying for a purchase, with an icon, name and notice per row.
 * The row whose index equals selected shows a check image. The recharge and fee views in the
 * shared layout are hidden for every row.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BuyComBankList;

import java.util.List;

public class BuyPayWayAdapter extends CommonAdapter<BuyComBankList> {
    public BuyPayWayAdapter(Context context, List<BuyComBankList> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * -1 means no card is chosen, so every check image starts hidden.
     */
    private int selected = -1;

    @Override
    public void convert(ViewHolder holder, BuyComBankList bl) {
        // The layout is shared with other screens, so these two views are hidden on every bind.
        holder.getView(R.id.chongzhi).setVisibility(View.GONE);
        holder.getView(R.id.fee).setVisibility(View.GONE);
        ImageView bank_icon = (ImageView) holder.getView(R.id.banck_iocn);
        TextView bankname = (TextView) holder.getView(R.id.bank_name);
        TextView notice = (TextView) holder.getView(R.id.notice);
        ImageView iv_icon = (ImageView) holder.getView(R.id.chose_image);
        ChoseWayAdapter.setBankIcon(mContext, bank_icon, bl.getBankName());
        // The row's index is found with indexOf, which matches by equals. If two items are equal,
        // both get the first one's index.
        if (getDatas().indexOf(bl) == selected) {
            iv_icon.setVisibility(View.VISIBLE);
        } else {
            iv_icon.setVisibility(View.GONE);
        }
        bankname.setText(bl.getBankName());
        // A notice equal to the text "null" is shown as "0".
        if (bl.getNotice().equals("null")) notice.setText("0");
        else notice.setText(bl.getNotice());
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the index without redrawing, so the caller must call notifyDataSetChanged for
     * the check image to move.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
