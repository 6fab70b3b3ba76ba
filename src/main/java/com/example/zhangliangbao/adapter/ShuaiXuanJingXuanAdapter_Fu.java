/*
 * Draws the top-level filter groups as expandable rows. Each row has an arrow and a child tag
 * grid, plus an optional panel holding a third level of tags. A click on a child tag makes it the
 * only selected child in its group and clears the saved names through reset. setParams then stores
 * the point values and passes them to the ShuaiXuanInterface callback. If that child has
 * third-level items, the panel opens with a grid for them, and clicks there report the
 * second-level point while keeping the first-level one. firstTyp_name, secondType_name, their
 * flags and arrayList are shared across all rows, so there is only one current selection for the
 * whole list.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.FundCompany;
import com.example.zhangliangbao.bean.JingXuanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShuaiXuanJingXuanAdapter_Fu extends BaseAdapter {

    private Context mContext;
    private List<JingXuanBean.DataBean.ListBean> mList;
    private List<Double> precentList;//子基金百分比
    private List<String> pList;//子基金名字
    /**
     * Both names are the point values of the current selection, or "" when nothing is selected.
     * Only setParams, reset and the third-level refresh write them.
     */
    public String firstTyp_name;//一级选中标签
    public String secondType_name;//二级选中标签

    private ShuaiXuanInterface callBack;
    private int index = -1;
    Map<String, List<FundCompany>> map = new HashMap<>();
   /**
    * Holds the third-level list most recently shown in any row's panel. Its items are deselected
    * before it is replaced, so a third-level choice does not survive a switch to another child.
    */
   ArrayList<JingXuanBean.DataBean.ListBean.ListZiBean.ListZiZiBean> arrayList = new ArrayList<>();

    /**
     * These flags copy the last selection state passed to setParams, so a click on one level can
     * send the other level's state again unchanged.
     */
    boolean isSelectedFirstType = false;
    boolean isSelectedSecondType = false;


    public ShuaiXuanJingXuanAdapter_Fu(Context mContext, List<JingXuanBean.DataBean.ListBean> mList,  ShuaiXuanInterface callBack) {
        this.callBack= callBack;
        this.mContext = mContext;
        this.mList = mList;
    }



    /**
     * Replaces the map by reference and redraws every row.
     */
    public void setMap(Map<String, List<FundCompany>> map) {
        this.map = map;
        notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_jingxuan_zi, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_mame = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.iv_jiantou = (ImageView) view.findViewById(R.id.iv_jiantou);
            viewHolder.gv_mianzhi = (GridView) view.findViewById(R.id.gv_mianzhi);
            viewHolder.gv_gongsi_zi = (GridView) view.findViewById(R.id.gv_gongsi_zi);
            viewHolder.rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
            viewHolder.rl_fu = (RelativeLayout) view.findViewById(R.id.rl_fu);
            viewHolder.tv_name_zi = (TextView) view.findViewById(R.id.tv_name_zi);
            viewHolder.ll_zi =(LinearLayout) view.findViewById(R.id.ll_zi);
            view.setTag(viewHolder);
        }
        final JingXuanBean.DataBean.ListBean bean = mList.get(i);
        viewHolder.tv_mame.setText(bean.name);
        // The panel's tag records which group opened it. A recycled row that last showed another
        // group hides the panel so that group's third-level tags do not appear here. A row showing
        // the same group keeps its current visibility.
        if (viewHolder.ll_zi.getTag() != bean) {
            viewHolder.ll_zi.setVisibility(View.GONE);
        }
        Log.e("超市--适配器", "父--isSelected：" + bean.isSelected);
        // This adapter only reads the group's isSelected. It sets the arrow direction and whether
        // the child area is visible, and never toggles the flag itself.
        if (bean.isSelected) {
            viewHolder.iv_jiantou.setImageResource(R.mipmap.jijin_zuhe_time_up);
            viewHolder.rl_parent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_jiantou.setImageResource(R.mipmap.jijin_zuhe_time_down);
            viewHolder.rl_parent.setVisibility(View.GONE);
        }

        // The group whose name equals this literal label gets a six-column grid. Every other group
        // gets three columns.
        if ( bean.name.equals("基金公司")){
            viewHolder.gv_mianzhi.setNumColumns(6);

        }else {
            viewHolder.gv_mianzhi.setNumColumns(3);

        }

        // A fresh child adapter is built on every getView over bean.listZi by reference. Flags
        // toggled in the click handler below therefore show on the next redraw. Its callback does
        // nothing.
        final ShuaiXuanJingXuanAdapter_Zi zi = new ShuaiXuanJingXuanAdapter_Zi(mContext,  bean.listZi, new CreateSetAdapter.CallBack() {
            @Override
            public void returnFofRatio(int sum) {

            }
        });
        viewHolder.gv_mianzhi.setAdapter(zi);


        //子基金名称
        viewHolder.gv_mianzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                Log.e("超市--适配器", "父--点击的角标：" + position+",集合长度："+bean.listZi.size());

                // This makes the choice single within a group. For example, with three children
                // where item 1 is selected, clicking item 2 clears 1 and sets 2. Clicking item 2
                // again leaves all three cleared.
                for (int n = 0; n < bean.listZi.size(); n++) {
                    if (n == position) {
                        if (bean.listZi.get(position).isSelected) {
                            bean.listZi.get(position).isSelected = false;

                        } else {
                            bean.listZi.get(position).isSelected = true;
                        }
                        // reset empties secondType_name before it is passed as point2, so the
                        // second level is always reported as "". For example, a previous
                        // third-level "X" followed by a click on child "A" reports ("A", "").
                        reset();
                        setParams(bean,  bean.listZi.get(position).point, bean.listZi.get(position).isSelected,secondType_name,isSelectedSecondType);
                    } else {
                        bean.listZi.get(n).isSelected = false;
                    }
                }
                Log.e("超市--适配器", "父-----------------------------------------");
                // This checks whether the clicked child has third-level items, not whether it is
                // still selected. A click that deselects a child with items still opens the panel.
                if (bean.listZi.get(position).listZiZi.size()>0){
                    viewHolder.ll_zi.setVisibility(View.VISIBLE);
                    viewHolder.ll_zi.setTag(bean);
                    viewHolder.tv_name_zi.setText(bean.listZi.get(position).fof_name);
                    // Clears the previous third-level selection. secondType_name is reset inside
                    // the loop, so this happens only when the old list is non-empty.
                    for (int x = 0; x < arrayList.size(); x++) {
                        arrayList.get(x).isSelected = false;
                        secondType_name="";
                    }
                    // The cast needs listZiZi to be an ArrayList at runtime, or it throws
                    // ClassCastException.
                    arrayList = (ArrayList<JingXuanBean.DataBean.ListBean.ListZiBean.ListZiZiBean>) bean.listZi.get(position).listZiZi;
                    final ShuaiXuanJingXuanAdapter_Zi_gongsi zi_gongsi = new ShuaiXuanJingXuanAdapter_Zi_gongsi(mContext, arrayList);
                    viewHolder.gv_gongsi_zi.setAdapter(zi_gongsi);
                    //子公司
                    viewHolder.gv_gongsi_zi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position1, long id) {
                            // Single choice among the third-level items works the same way as the
                            // child loop above, indexed by the outer child position captured when
                            // the panel opened.
                            for (int m = 0; m < bean.listZi.get(position).listZiZi.size(); m++) {
                                if (m == position1) {
                                    if (bean.listZi.get(position).listZiZi.get(position1).isSelected) {
                                        bean.listZi.get(position).listZiZi.get(position1).isSelected = false;
                                    } else {
                                        bean.listZi.get(position).listZiZi.get(position1).isSelected = true;
                                    }
                                    //子公司
                                    setParams(bean, firstTyp_name, isSelectedFirstType, bean.listZi.get(position).listZiZi.get(position1).point, bean.listZi.get(position).listZiZi.get(position1).isSelected);

                                } else {
                                    bean.listZi.get(position).listZiZi.get(m).isSelected = false;
                                }
                            }
                            // Only the third-level grid redraws here. The outer list is not
                            // notified by this click.
                            zi_gongsi.notifyDataSetChanged();
                        }
                    });
                }else {
                    viewHolder.ll_zi.setVisibility(View.GONE);
                }


                // Redraws every group row, which rebuilds each child adapter so the new highlight
                // shows.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Each name becomes its point when its flag is true and "" otherwise. For example, ("A", true,
     * "B", false) stores "A" and "", then calls back with ("A", ""). Without a callback the values
     * are only stored.
     */
    public void setParams(JingXuanBean.DataBean.ListBean bean, String point1, boolean isSelected1,String point2, boolean isSelected2) {
        Log.e("超市--适配器", "setParams--point1:" + point1+",isSelected1:"+isSelected1+",point2:"+point2+",isSelected2:"+isSelected2);
        if (isSelected1) {
            firstTyp_name = point1;

        } else {
            firstTyp_name = "";
        }
        if (isSelected2) {
            secondType_name = point2;
        } else {
            secondType_name = "";
        }
        isSelectedFirstType = isSelected1;
        isSelectedSecondType = isSelected2;
        if (callBack != null) {
            callBack.getShuaiXuanForCount(firstTyp_name,secondType_name);
        }
    }


    //一级标签，点击清除子集标签
    public void reset() {

        firstTyp_name="";
        secondType_name="";

    }



    class ViewHolder {
        TextView tv_mame,tv_name_zi;//公司名字
        GridView gv_mianzhi,gv_gongsi_zi,gv_mianzhi_for_gongsi;
        RelativeLayout rl_bg,rl_parent,rl_fu;
        ImageView iv_jiantou;
        LinearLayout ll_zi;
    }

    /**
     * Receives the current first-level and second-level point values, where "" means that level
     * has no selection.
     */
    public interface ShuaiXuanInterface {
        void getShuaiXuanForCount(String fristName,String secondName);
    }

}
