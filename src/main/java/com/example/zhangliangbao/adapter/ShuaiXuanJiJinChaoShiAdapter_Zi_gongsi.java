/*
 * Shows a list of fund companies as selectable tags in a grid. Each row uses the tag item layout
 * and shows the company name, with a highlighted or plain background taken from the company's
 * isSelected flag. The adapter only reads that flag and never changes it, so selection changes
 * made elsewhere appear only after notifyDataSetChanged.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.FundCompany;

import java.util.ArrayList;
import java.util.List;

public class ShuaiXuanJiJinChaoShiAdapter_Zi_gongsi extends BaseAdapter {

    private Context mContext;
    private List<FundCompany> mList = new ArrayList<>();
    private List<Double> precentList;//子基金百分比
    private List<String> pList;//子基金名字

    private CreateSetAdapter.CallBack callBack;
    private int index = -1;
    boolean isCompany = false;

    /**
     * The list is kept by reference and read directly by getCount, getItem and getView, so a null
     * list throws on the first getCount.
     */
    public ShuaiXuanJiJinChaoShiAdapter_Zi_gongsi(Context mContext, List<FundCompany> mList) {
        this.callBack = callBack;
        this.mContext = mContext;
        this.mList = mList;
        isCompany = false;
    }



    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items are inserted or removed ahead
        // of it.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled row already carries the ViewHolder stored in its tag when it was inflated, so
        // findViewById runs only once per inflated row.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_jijinchaoshi_zi_2, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_mame = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
            viewHolder.rl_name = (RelativeLayout) view.findViewById(R.id.rl_name);
            viewHolder.tv_name_30 = (TextView) view.findViewById(R.id.tv_name_30);
            viewHolder.rl_name_30 = (RelativeLayout) view.findViewById(R.id.rl_name_30);
            viewHolder.rl_30 = (RelativeLayout) view.findViewById(R.id.rl_30);
            viewHolder.rl_80 =(RelativeLayout) view.findViewById(R.id.rl_80);
            view.setTag(viewHolder);
        }

        final FundCompany bean = mList.get(i);

        Log.e("超市--适配器", "子公司--isSelected：" + bean.isSelected);
        // Both containers and the background are set on every call because a recycled row still
        // shows the previous item's state. If the else branch were dropped, a reused highlighted
        // row would stay highlighted for an unselected company.
        viewHolder.rl_30.setVisibility(View.GONE);
        viewHolder.rl_80.setVisibility(View.VISIBLE);
        viewHolder.tv_mame.setText(bean.getCompanyName());
        if (bean.isSelected) {
            viewHolder.rl_name.setBackground(mContext.getResources().getDrawable(R.drawable.in_select));
        } else {
            viewHolder.rl_name.setBackground(mContext.getResources().getDrawable(R.drawable.no_select));
        }


        return view;
    }


    class ViewHolder {
        TextView tv_mame,tv_name_30;//公司名字
        GridView gv_mianzhi;
        RelativeLayout rl_name,rl_name_30;
        ImageView iv_selected;
        RelativeLayout rl_30,rl_80;
    }
}
