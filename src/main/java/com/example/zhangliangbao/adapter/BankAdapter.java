/*
 * Binds a list of banks to a name, an icon and a check mark. The mark appears only on the row
 * whose position equals checkItemPosition, which setCheckItem updates.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonNewAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.GetBank;

import java.util.List;

public class BankAdapter extends CommonNewAdapter<GetBank> {

    /**
     * Rows show the check mark only when their position equals this value, and it stays at 111110
     * until setCheckItem is called.
     */
    private int checkItemPosition = 111110;

    /**
     * 银行列表适配器
     */
    public BankAdapter(Context context, List<GetBank> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, GetBank t, int pos) {
        // Visibility is set on both branches because row views are recycled and would otherwise
        // keep another row's mark.
        if (pos == checkItemPosition) {
            holder.getView(R.id.ischose).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ischose).setVisibility(View.GONE);
        }

        TextView bank_name = (TextView) holder.getView(R.id.bank_name);
        bank_name.setText(t.getBank_name());
        ImageView iv_icon = (ImageView) holder.getView(R.id.banck_iocn);
        ChoseWayAdapter.setBankIcon(mContext, iv_icon, t.getBank_name());
    }

    /**
     * Stores the chosen position and redraws every row so the mark moves to it.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }
}
