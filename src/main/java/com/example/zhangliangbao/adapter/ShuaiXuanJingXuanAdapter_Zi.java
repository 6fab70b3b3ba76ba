/*
 * Shows the second-level filter tags of one group in a grid. Each item shows its fof_name, with a
 * highlighted or plain background taken from its isSelected flag. The adapter never changes that
 * flag, so toggles made by the owning row's click handler show only after a redraw. The supplied
 * callback is stored but never called here.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.JingXuanBean;

import java.util.List;

public class ShuaiXuanJingXuanAdapter_Zi extends BaseAdapter {

    private Context mContext;
    private List<JingXuanBean.DataBean.ListBean.ListZiBean> mList;
    private List<Double> precentList;//子基金百分比
    private List<String> pList;//子基金名字

    private CreateSetAdapter.CallBack callBack;
    private int index = -1;
    boolean isCompany = false;

    /**
     * The list is kept by reference, so it has to be the same list the click handler changes. A
     * null list throws on the first getCount.
     */
    public ShuaiXuanJingXuanAdapter_Zi(Context mContext, List<JingXuanBean.DataBean.ListBean.ListZiBean> mList, CreateSetAdapter. CallBack callBack) {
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
        // The id is the position, so it does not identify an item across list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder stored in their tag at inflation, so the views are
        // looked up only once.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_jijinchaoshi_zi_2, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_mame = (TextView) view.findViewById(R.id.tv_name);

            viewHolder.rl_name = (RelativeLayout) view.findViewById(R.id.rl_name);
            viewHolder.tv_name_30 = (TextView) view.findViewById(R.id.tv_name_30);
            viewHolder.rl_name_30 = (RelativeLayout) view.findViewById(R.id.rl_name_30);
            viewHolder.rl_30 =(RelativeLayout) view.findViewById(R.id.rl_30);
            viewHolder.rl_80 =(RelativeLayout) view.findViewById(R.id.rl_80);
            view.setTag(viewHolder);
        }

        final JingXuanBean.DataBean.ListBean.ListZiBean bean = mList.get(i);

        Log.e("超市--适配器", "子--isCompany：" + isCompany);
        // Every call sets the visibility of both containers and the background, so a recycled row
        // never keeps the previous tag's highlight.
        viewHolder.rl_30.setVisibility(View.GONE);
        viewHolder.rl_80.setVisibility(View.VISIBLE);
        viewHolder.tv_mame.setText(bean.fof_name);
        Log.e("超市--适配器", "子--isSelected：" + bean.isSelected);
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
        RelativeLayout rl_30,rl_80;
    }

}
