/*
 * Shows the third-level tags of one selected child in a grid. Each item shows its fof_name, with a
 * highlighted or plain background from isSelected. The list usually comes from the owning row as
 * the same object held in the child bean and in that adapter's shared arrayList. Selection changes
 * written there by the click handler appear after notifyDataSetChanged. The adapter itself only
 * reads the items.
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
import com.example.zhangliangbao.bean.JingXuanBean;

import java.util.ArrayList;
import java.util.List;

public class ShuaiXuanJingXuanAdapter_Zi_gongsi extends BaseAdapter {

    private Context mContext;
    private List<JingXuanBean.DataBean.ListBean.ListZiBean.ListZiZiBean> mList = new ArrayList<>();
    private List<Double> precentList;//子基金百分比
    private List<String> pList;//子基金名字

    private CreateSetAdapter.CallBack callBack;
    private int index = -1;
    boolean isCompany = false;

    /**
     * The constructor keeps the given list by reference, not a copy, so later changes to that list
     * show after a redraw. The list starts out as an empty ArrayList but is overwritten here, so
     * passing null makes getCount throw.
     */
    public ShuaiXuanJingXuanAdapter_Zi_gongsi(Context mContext,ArrayList<JingXuanBean.DataBean.ListBean.ListZiBean.ListZiZiBean> arrayList) {
        this.callBack = callBack;
        this.mContext = mContext;
        isCompany = false;
        mList= arrayList;
    }
    /**
     * The adapter keeps the new list by reference and leaves the one held until now, which may
     * also be held by the caller or a bean, as it is. A null list throws in the log line.
     */
    public void setList(ArrayList<JingXuanBean.DataBean.ListBean.ListZiBean.ListZiZiBean> mList){
        this.mList =mList;

        Log.e("超市--适配器", "setList："+mList.size());

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is read from whichever list was set most recently, whether by the constructor
        // or by setList.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when the list is replaced or reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled row already holds its ViewHolder in the tag set after inflation, so the
        // lookups below run only for new rows.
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

        final JingXuanBean.DataBean.ListBean.ListZiBean.ListZiZiBean bean = mList.get(i);

                Log.e("超市--适配器", "子公司11111--isSelected：" + bean.isSelected);
                // The visibility of both containers and the background is set on every call. A
                // reused row that showed a selected item would otherwise keep that highlight for
                // an unselected one.
                viewHolder.rl_30.setVisibility(View.GONE);
                viewHolder.rl_80.setVisibility(View.VISIBLE);
                viewHolder.tv_mame.setText(bean.fof_name);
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
