/*
 * Lists the banks through which a fund was bought, showing each bank's icon, its name with the
 * last four card digits, and its dividend method. The list starts empty and is replaced as a whole
 * by setList, which triggers a refresh; the bank icon lookup is shared with ChoseWayAdapter.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.DanJiJinItemDetailBean;

import java.util.ArrayList;
import java.util.List;

public class FenHongBankAdapter extends BaseAdapter {

    private List<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean> list = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    private Activity activity;

    public FenHongBankAdapter(Activity activity) {
        mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }


    public List<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean> getList() {
        return list;
    }

    /**
     * The list must be non-null, since getCount and getView call methods on it.
     */
    public void setList(List<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the row XML root are not
            // applied.
            view = mLayoutInflater.inflate(R.layout.item_fenhong_bank, null);

            holder.iv_bank = (ImageView) view.findViewById(R.id.iv_bank);
            holder.tv_bankname = (TextView) view.findViewById(R.id.tv_bankname);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.view = view.findViewById(R.id.view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean bean = list.get(position);

        ChoseWayAdapter.setBankIcon(activity, holder.iv_bank, bean.bankName);
        // bankCardNo needs at least four characters; a card number "6222001234" is shown as
        // bankName(1234).
        holder.tv_bankname.setText(bean.bankName + "(" + bean.bankCardNo.substring(bean.bankCardNo.length() - 4) + ")");
        // "0" means 红利再投资; any other value, including null, falls through to 现金分红.
        if ("0".equals(bean.melonMethod)) {
            holder.tv_type.setText("红利再投资");
        } else {
            holder.tv_type.setText("现金分红");
        }

        // The divider under each row is hidden on the last row only, and set back to visible
        // otherwise because the view may be recycled.
        if (position == list.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class ViewHolder {
        ImageView iv_bank;
        TextView tv_bankname;
        TextView tv_type;
        View view;
    }
}
