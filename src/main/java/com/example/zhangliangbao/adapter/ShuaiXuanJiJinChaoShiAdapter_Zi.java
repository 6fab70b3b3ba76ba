/*
 * Draws the option chips inside one filter category from each option's fof_name and isSelected
 * flag; it never changes them, as the parent adapter flips the flags and rebuilds this adapter to
 * show a new choice. One flag chosen at construction switches every item between a company layout
 * and a wider one.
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
import com.example.zhangliangbao.bean.ChaoShiBean;

import java.util.List;

/**
 * 适配器--基金超市--筛选--子项
 */

public class ShuaiXuanJiJinChaoShiAdapter_Zi extends BaseAdapter {
    private Context mContext;
    /**
     * The parent's listZi list, held by reference; it must be non-null for getCount.
     */
    private List<ChaoShiBean.DataBean.ListBean.ListZiBean> mList;
   private  CreateSetAdapter.CallBack callBack;
    private List<String> pList;
    private List<Double> precentList;

    /**
     * isCompany applies to every item; the parent passes true only for the 基金公司 category.
     */
    public ShuaiXuanJiJinChaoShiAdapter_Zi(Context context, List<ChaoShiBean.DataBean.ListBean.ListZiBean> mList,boolean isCompany,CreateSetAdapter.CallBack callBack) {
        this.callBack=callBack;
        this.mContext = context;
        this.mList = mList;
        this.isCompany=isCompany;
    }

    /** 返回当前对应position的item */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /** item的个数 */
    @Override
    public int getCount() {
        return mList.size();
    }

    /** 返回item的id */
    @Override
    public long getItemId(int position) {
        return position;
    }

  private int  index = -1;

    /** 适配器优化 */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            //convertView可以复用，减少了类似listview的重复findViewById带来的卡顿，超级轻量
            holder = (ViewHolder) convertView.getTag();
        } else {
            //将xml转换成view
            convertView = View.inflate(mContext, R.layout.item_jijinchaoshi_zi_2, null);
            holder = new ViewHolder();
            //先进行初始化
            holder.tv_mame = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rl_name = (RelativeLayout) convertView.findViewById(R.id.rl_name);


            holder.tv_name_30 = (TextView) convertView.findViewById(R.id.tv_name_30);
            holder.rl_name_30 = (RelativeLayout) convertView.findViewById(R.id.rl_name_30);

            holder.rl_30 = (RelativeLayout) convertView.findViewById(R.id.rl_30);
            holder.rl_80 = (RelativeLayout) convertView.findViewById(R.id.rl_80);


            convertView.setTag(holder);
        }

       ChaoShiBean.DataBean.ListBean.ListZiBean bean = mList.get(position);


        Log.e("超市--适配器","子--isCompany："+isCompany);
        // Recycled views may have shown the other layout, so both containers get an explicit
        // visibility each time.
        if(isCompany){

            holder.rl_30.setVisibility(View.VISIBLE);
            holder.rl_80.setVisibility(View.GONE);

            holder.tv_name_30.setText(bean.fof_name);
            // Selected company chips get the orange background; selected chips elsewhere get
            // in_select, and unselected chips in both layouts get no_select.
            if(bean.isSelected){

                holder.rl_name_30.setBackground(mContext.getResources().getDrawable(R.drawable.orange));


            }else {

                holder.rl_name_30.setBackground(mContext.getResources().getDrawable(R.drawable.no_select));
            }

        }else {
            holder.rl_30.setVisibility(View.GONE);
            holder.rl_80.setVisibility(View.VISIBLE);

            holder.tv_mame.setText(bean.fof_name);
            Log.e("超市--适配器","子--isSelected："+bean.isSelected);
            if(bean.isSelected){


                holder.rl_name.setBackground(mContext.getResources().getDrawable(R.drawable.in_select));

            }else {

                holder.rl_name.setBackground(mContext.getResources().getDrawable(R.drawable.no_select));
            }


        }

        return convertView;
    }


    /**
     * Field initializers run before the constructor body, so this false is always overwritten by
     * the constructor argument.
     */
    boolean isCompany=false;
    /**
     * Holds the views of one chip row, found once when the row is inflated and reused through the
     * view's tag.
     */
    class ViewHolder {
        RelativeLayout rl_name;
        RelativeLayout rl_name_30;
        TextView tv_mame;
        TextView tv_name_30;

        GridView gv_mianzhi;
        RelativeLayout rl_30,rl_80;
    }

}
