/*
 * Shows fund-filter categories as rows, each a header that expands into a grid of option chips
 * drawn by ShuaiXuanJiJinChaoShiAdapter_Zi, and turns chip clicks into filter values. A click
 * makes that chip the only selected one in its category, and setParams stores its point (or a
 * blank when deselected) in the field for that category name, then sends all fourteen fields to
 * the ShuaiXuanInterface callback. For the 基金公司 category, the clicked chip's fof_name instead keys
 * into the map given by setMap, and a second grid of FundCompany entries appears whose selection
 * sets fundCompany by company id. The fourteen fields, map and fundCompanies are shared by every
 * row, and setMap must run before company chips can open that second grid.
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
import com.example.zhangliangbao.bean.ChaoShiBean;
import com.example.zhangliangbao.bean.FundCompany;
import com.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 适配器--基金超市--筛选--父项
 */

public class ShuaiXuanJiJinChaoShiAdapter_Fu extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's category list, held by reference; the click handlers flip isSelected on its
     * beans and their listZi options directly, and getCount needs it non-null.
     */
    private List<ChaoShiBean.DataBean.ListBean> mList;
    /**
     * May be null; setParams then still updates its fields but reports nothing.
     */
    private ShuaiXuanInterface callBack;
    private List<String> pList;
    private List<Double> precentList;

    public ShuaiXuanJiJinChaoShiAdapter_Fu(Context context, List<ChaoShiBean.DataBean.ListBean> mList,ShuaiXuanInterface callBack) {
        this.callBack=callBack;
        this.mContext = context;
        this.mList = mList;
    }
//筛选--接口回调
    public interface ShuaiXuanInterface{
        /**
         * Receives every filter field on each setParams call, in this order; a value is the chosen
         * point or company id, an empty string when cleared, or null for a field never set or
         * reset since the adapter was built.
         */
        void getShuaiXuanForCount(  String fundType,
                                    String fundCompany,
                                    String industrySegment,
                                    String investmentTheme,
                                    String invsetmentStyle,
                                    String stockFspace,
                                   String bondClassify,
                                   String specialLabel,
                                   String setupDate,
                                   String fundSacle,
                                   String fundSt,
                                   String fholderRate,
                                   String minBuyMoney,
                                    String runPeriod
                                 );
                                }
///基金类型
    public String fundType;
    //基金公司
    public String fundCompany;
    //行业板块
    public String industrySegment;
    //投资主题
    public String investmentTheme;
    //投资风格
    public String invsetmentStyle;
    //股票仓位
    public String stockFspace;
    //债基分类
    public String bondClassify;
    //特色标签
    public String specialLabel;
    //成立时间
    public String setupDate;
    //基金规模
    public String fundSacle;
    //交易状态
    public String fundSt;
    //机构持仓占比
public String fholderRate;
    //起购金额
public String minBuyMoney;
    //封闭期
public String runPeriod;

    /**
     * The new list must be non-null, since its size is logged before the rows are redrawn.
     */
    public void setList(List<ChaoShiBean.DataBean.ListBean> mList) {
        this.mList = mList;
        MLog.e("筛选--setList--mList集合长度：" + mList.size());
        notifyDataSetChanged();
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
    /**
     * Maps a 基金公司 chip's fof_name to the companies listed under it; it starts empty, so no company
     * grid opens until setMap supplies entries.
     */
    Map<String,List<FundCompany>> map=new HashMap<>();
/**
 * getView does not rebuild a company grid that is already showing; its adapter is replaced only by
 * a later chip click.
 */
public void setMap(Map<String,List<FundCompany>> map){

    this.map=map;
notifyDataSetChanged();
}
   /**
    * Told the fof_name of a chip when it becomes selected in the 基金类型 category; deselecting sends
    * nothing.
    */
   public interface showOrHideListener{

        void showOrHide(String type);
    }

    /**
     * Optional; while null, type selections are simply not reported.
     */
    showOrHideListener listener;
    public void setShowOrHideListener(showOrHideListener listener){

        this.listener = listener;
    }
    /**
     * Company list shown by the most recent company-grid switch, shared by all rows; the next
     * switch clears its isSelected flags before replacing it.
     */
    ArrayList<FundCompany>  fundCompanies=new ArrayList<>();
    /** 适配器优化 */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            //convertView可以复用，减少了类似listview的重复findViewById带来的卡顿，超级轻量
            holder = (ViewHolder) convertView.getTag();
        } else {
            //将xml转换成view
            convertView = View.inflate(mContext, R.layout.item_jijinchaoshi_zi, null);
            holder = new ViewHolder();
            //先进行初始化
            holder.tv_mame = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_jiantou = (ImageView) convertView.findViewById(R.id.iv_jiantou);
            holder.gv_mianzhi = (GridView) convertView.findViewById(R.id.gv_mianzhi);
            //基金公司的gridview
            holder.gv_gongsi_zi=convertView.findViewById(R.id.gv_gongsi_zi);
            holder.rl_parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            holder.rl_fu = (RelativeLayout) convertView.findViewById(R.id.rl_fu);
            holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);

            convertView.setTag(holder);
        }

        final ChaoShiBean.DataBean.ListBean bean = mList.get(position);
        // Rows are recycled, so a row that is not the company category hides the company grid and
        // drops a click listener left over from an earlier binding; company rows keep whatever the
        // last click set.
        if (!"基金公司".equals(bean.name)) {
            holder.gv_gongsi_zi.setVisibility(View.GONE);
            holder.gv_gongsi_zi.setOnItemClickListener(null);
        }
        // Past the step above, rows with isShow false only get ll_top hidden.
        if (bean.isShow) {
holder.ll_top.setVisibility(View.VISIBLE);
            holder.tv_mame.setText(bean.name);
            Log.e("超市--适配器","父--isSelected："+bean.isSelected);
            // Expansion follows bean.isSelected: expanded shows the chip grid with an up arrow,
            // collapsed hides rl_parent and shows a down arrow.
            if (bean.isSelected) {

                holder.gv_mianzhi.setVisibility(View.VISIBLE);
                holder.iv_jiantou.setImageResource(R.mipmap.jijin_zuhe_time_up);
                holder.rl_parent.setVisibility(View.VISIBLE);
            } else {
                holder.iv_jiantou.setImageResource(R.mipmap.jijin_zuhe_time_down);
                holder.rl_parent.setVisibility(View.GONE);

            }
            // bean.name must be non-null here, unlike the null-tolerant check above; company chips
            // are laid out six per row, others three.
            if(bean.name.equals("基金公司")){
                holder.gv_mianzhi.setNumColumns(6);
            }else {

                holder.gv_mianzhi.setNumColumns(3);
            }

            // A fresh child adapter is built on every bind, so chip backgrounds always reflect the
            // current listZi flags; its callback does nothing.
            final ShuaiXuanJiJinChaoShiAdapter_Zi priceParentAdapter = new ShuaiXuanJiJinChaoShiAdapter_Zi(mContext, bean.listZi,bean.name.equals("基金公司"), new CreateSetAdapter.CallBack() {
                @Override
                public void returnFofRatio(int ratio) {

                }
            });

            // One-element arrays let the anonymous listeners below write these values: mapKey
            // keeps the last clicked chip's fof_name and ziGongSiAdapter the company adapter made
            // by that click.
            final String[] mapKey = {""};
            final ShuaiXuanJiJinChaoShiAdapter_Zi_gongsi[] ziGongSiAdapter = new ShuaiXuanJiJinChaoShiAdapter_Zi_gongsi[1];
            holder.gv_mianzhi.setAdapter(priceParentAdapter);
            // Final copy of the holder for use inside the listeners.
            final ViewHolder holder1 = holder;
            // Here position is the chip index, shadowing the row position. Example in 股票仓位 with
            // chips A (point "1") and B (point "2"): clicking B clears A, selects B and calls
            // setParams(bean, "2", true), so stockFspace becomes "2"; clicking B again deselects
            // it and stockFspace becomes "".
            holder.gv_mianzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Log.e("超市--适配器","父--点击的角标："+position+",集合长度："+bean.listZi.size());
                    for (int i = 0; i < bean.listZi.size(); i++) {

                        if (i == position) {

                          //记录选中项的名称
                            mapKey[0] = bean.listZi.get(position).fof_name;

                            Log.e("超市--适配器","父--mapKey："+mapKey[0]+",point:"+bean.listZi.get(position).point);
                            //点击过后再点击一次就取消
                            if (bean.listZi.get(position).isSelected) {
                                bean.listZi.get(position).isSelected = false;
                            }else {
                                bean.listZi.get(position).isSelected = true;
                                // Only a new selection in 基金类型 notifies the listener.
                                if(bean.name.equals("基金类型")&&listener!=null){
listener.showOrHide(bean.listZi.get(position).fof_name);

                                }
                            }
                            //基金公司没有point

                            if(!bean.name.equals("基金公司")){

                          setParams(bean,bean.listZi.get(position).point,bean.listZi.get(position).isSelected);
                        }

                        } else {
                            bean.listZi.get(i).isSelected = false;
                        }

                    }

                    Log.e("超市--适配器","父-----------------------------------------");

                // mapKey is set whether the click selected or deselected the chip, so a chip whose
                // key is in map shows the company grid in both cases.
                if(bean.name.equals("基金公司")){
                    Log.e("超市--适配器","父---------基金公司");
                    if(map.containsKey(mapKey[0])){
                        holder1.gv_gongsi_zi.setVisibility(View.VISIBLE);
                        Log.e("超市--适配器","父--mapKey："+mapKey[0]+"map集合长度："+(map==null));
                        // Deselects every company in the list being replaced. fundCompany is
                        // blanked only if that list has entries, and the callback reports it.
                        for (int j = 0; j <fundCompanies.size() ; j++) {
                            fundCompanies.get(j).isSelected=false;
                           fundCompany="";

                        }
                        if (!fundCompanies.isEmpty()) {
                            setParams(bean,"",false);
                        }

                        // The map's value must be an ArrayList or this cast throws
                        // ClassCastException; the field now refers to the map's own list.
                        fundCompanies=(ArrayList<FundCompany>) map.get(mapKey[0]);

                        // Kept in ziGongSiAdapter[0] so the refresh after the chip loop can redraw
                        // it.
                        ziGongSiAdapter[0]=new ShuaiXuanJiJinChaoShiAdapter_Zi_gongsi(mContext,fundCompanies);
                holder1.gv_gongsi_zi.setAdapter(ziGongSiAdapter[0]);
                        holder1.gv_gongsi_zi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Here position is the company index. The list is fetched from map
                                // on each call rather than from fundCompanies, and the same
                                // single-choice toggle applies; setParams with this row's bean
                                // writes the company id into fundCompany, or a blank on deselect,
                                // and fires the callback.
                                Log.e("超市--适配器","父--公司--gv_gongsi_zi点击条目："+position+"map集合长度："+map.get(mapKey[0]).size());
                                for (int j = 0; j <map.get(mapKey[0]).size(); j++) {
                                    if(j==position){
                                        if(map.get(mapKey[0]).get(position).isSelected){
                                            map.get(mapKey[0]).get(position).isSelected=false;
                                        }else  {
                                            map.get(mapKey[0]).get(position).isSelected=true;

                                        }
                                        setParams(bean,map.get(mapKey[0]).get(position).getCompanyId(),map.get(mapKey[0]).get(position).isSelected);


                                    }else {
                                        map.get(mapKey[0]).get(j).isSelected=false;

                                    }

                                }

                                ziGongSiAdapter[0].notifyDataSetChanged();
                            }
                        });
                    }else {
                        // No companies for this chip, so the grid is hidden.
                        holder1.gv_gongsi_zi.setVisibility(View.GONE);
                    }
                }else {

                    Log.e("超市--适配器","父---------else");
                    holder1.gv_gongsi_zi.setVisibility(View.GONE);
                }
                // Rebinding every row rebuilds the chip adapters so the new selection shows; the
                // company adapter is then refreshed when this click created one.
                notifyDataSetChanged();
                if(ziGongSiAdapter[0]!=null){
                    ziGongSiAdapter[0].notifyDataSetChanged();

                }
                }
            });

            //设置展开/收起的点击事件
            holder.rl_fu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow and grid change right away, but notifyDataSetChanged rebinds the
                    // row, and getView then reapplies the arrow image and rl_parent visibility
                    // from the new bean.isSelected.
                    if (bean.isSelected) {
                        //点击时如果是打开状态，则关闭，否则…
                        bean.isSelected = false;
                        holder1.iv_jiantou.setImageResource(R.drawable.down_1);
                        holder1.gv_mianzhi.setVisibility(View.GONE);
                    } else {
                        bean.isSelected = true;
                        holder1.iv_jiantou.setImageResource(R.drawable.up_1);
                        holder1.gv_mianzhi.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            });

        }else {

            holder.ll_top.setVisibility(View.GONE);
        }

        return convertView;
    }
//设置筛选条件
    public void setParams(ChaoShiBean.DataBean.ListBean bean,String point,boolean isSelected){
        Log.e("超市--适配器","setParams--point:"+point
                +",isSelected:"+isSelected  );

        // The category name picks the single field to change; point is stored when selected,
        // otherwise the field is blanked. A name matching none of the fourteen changes nothing,
        // yet the callback still fires.
        if(bean.name.equals("基金类型")){
            if(isSelected){
                fundType=point;
            }else {
                fundType="";
            }

        }else if(bean.name.equals("基金公司")){
            if(isSelected){
                fundCompany=point;
            }else {
                fundCompany="";
            }
        }else if(bean.name.equals("行业板块")){
            if(isSelected){
                industrySegment=point;
            }else {
                industrySegment="";
            }

        }else if(bean.name.equals("投资主题")){
            if(isSelected){
                investmentTheme=point;
            }else {
                investmentTheme="";
            }
        }else if(bean.name.equals("投资风格")){
            if(isSelected){
                invsetmentStyle=point;
            }else {
                invsetmentStyle="";
            }
        }else if(bean.name.equals("股票仓位")){
            if(isSelected){
                stockFspace=point;
            }else {
                stockFspace="";
            }
        }else if(bean.name.equals("债基分类")){
            if(isSelected){
                bondClassify=point;
            }else {
                bondClassify="";
            }
        }else if(bean.name.equals("特色标签")){
            if(isSelected){
                specialLabel=point;
            }else {
                specialLabel="";
            }
        }else if(bean.name.equals("成立时间")){
            if(isSelected){
                setupDate=point;
            }else {
                setupDate="";
            }
        }else if(bean.name.equals("基金规模")){
            if(isSelected){
                fundSacle =point;
            }else {
                fundSacle="";
            }
        }else  if(bean.name.equals("交易状态")){
            if(isSelected){
                fundSt=point;
            }else {
                fundSt="";
            }
        }else if(bean.name.equals("机构持仓占比")){
            if(isSelected){
                fholderRate=point;
            }else {
                fholderRate="";
            }
        }else  if(bean.name.equals("起购金额")){
            if(isSelected){
                minBuyMoney=point;
            }else {
                minBuyMoney="";
            }
        }
        else  if(bean.name.equals("封闭期")){
            if(isSelected){
                runPeriod=point;
            }else {
                runPeriod="";
            }
        }
        // Every call reports the complete set of fourteen values, not only the one just changed.
        if(callBack!=null)
            callBack.getShuaiXuanForCount(
                    fundType,
            fundCompany ,
            industrySegment ,
            investmentTheme ,
           invsetmentStyle ,
            stockFspace ,
            bondClassify ,
            specialLabel ,
            setupDate ,
            fundSacle ,
            fundSt,
           fholderRate ,
            minBuyMoney,
             runPeriod
                    );

    }
//重置
    public void reset(){
        // Blanks all fourteen fields, and no callback fires.
        fundType="";
        fundCompany="";
        industrySegment="";
        investmentTheme="";
        invsetmentStyle="";
        stockFspace="";
        bondClassify="";
        specialLabel="";
        setupDate="";
        fundSacle="";
        fundSt="";
        fholderRate="";
        minBuyMoney="";
        runPeriod="";
    }
//按类型重置
    public void reset(String type){
        // type must be non-null. Twelve categories are handled; 基金类型, 基金公司 and unknown names leave
        // every field as is, and no callback fires in any case.
        if(type.equals("债基分类")){
            bondClassify="";

        }else if(type.equals("行业板块")){
            industrySegment="";

        }else if(type.equals("投资风格")){
            invsetmentStyle="";

        }else if(type.equals("股票仓位")){
            stockFspace="";

        }else if(type.equals("投资主题")){
            investmentTheme="";

        }else if(type.equals("特色标签")){
            specialLabel="";

        }else if(type.equals("成立时间")){
            setupDate="";

        }else if(type.equals("基金规模")){
            fundSacle="";

        }else if(type.equals("交易状态")){
            fundSt="";

        }
        else if(type.equals("机构持仓占比")){
            fholderRate="";

        }
        else if(type.equals("起购金额")){
            minBuyMoney="";

        }
        else if(type.equals("封闭期")){
            runPeriod="";

        }

    }

    class ViewHolder {
        ImageView iv_jiantou;
        TextView tv_mame;
        LinearLayout ll_top;
        GridView gv_mianzhi,gv_mianzhi_for_gongsi,gv_gongsi_zi;
        RelativeLayout rl_parent, rl_fu;
    }

}
