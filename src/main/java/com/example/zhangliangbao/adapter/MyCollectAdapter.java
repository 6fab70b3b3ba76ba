/*
 * Drives a list that mixes fund rows (FundList) and portfolio rows (FofList), each drawn from its
 * own layout and tracked in a position-keyed map of checkbox states. getView picks the row type
 * from the item's class, fills the row, shows or hides the checkbox by the edit-mode flag and
 * wires the checkbox to flip its position's entry. After every bind and every checkbox click,
 * choseNumber scans the whole map and reports the selected count plus separate fund and portfolio
 * ID arrays through CallBack. The map is filled per index from datas, so it must be rebuilt with
 * initHashMap whenever the list's size changes.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.FofList;
import com.example.zhangliangbao.bean.FundList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectAdapter extends BaseAdapter {
    /**
     * Holds FundList and FofList items in one list; any item that is not a FundList is treated and
     * cast as a FofList by getItemViewType and getView.
     */
    private List<Object> datas;
    private Context mContext;
    private CallBack callBack;
    /**
     * Edit-mode flag read on every bind; while false the row checkboxes are hidden but their
     * checked state is still kept in hashMap.
     */
    private Boolean chockIsVisiblity = false;

    /**
     * Redraws all visible rows so every checkbox picks up the new visibility at once.
     */
    public void setChockIsVisiblity(Boolean chockIsVisiblity) {
        this.chockIsVisiblity = chockIsVisiblity;
        notifyDataSetChanged();
    }


    public MyCollectAdapter(Context context, List<Object> datas, CallBack callBack) {
        this.datas = datas;
        mContext = context;
        this.callBack = callBack;
        initHashMap();
    }

    /**
     * Checked state per list index, with keys 0 to datas.size()-1; getView and choseNumber unbox
     * its values, so each index in range needs an entry.
     */
    private HashMap<Integer, Boolean> hashMap;

    /**
     * Resets every index to unchecked, for example 3 items give {0:false, 1:false, 2:false}; it
     * runs from the constructor and must be called again after datas grows.
     */
    public void initHashMap() {
        hashMap = new HashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            hashMap.put(i, false);
        }
    }

    /**
     * Checks every row; the count is not reported here but by the choseNumber call in each getView
     * that the redraw triggers.
     */
    public void setAllHashMap() {
        for (int i = 0; i < datas.size(); i++) {
            hashMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Two view types let the ListView recycle fund rows only into fund rows and portfolio rows
     * only into portfolio rows, which keeps the holder casts in getView valid.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 marks a FundList and type 1 covers everything else, matching the switch cases in
     * getView.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position) instanceof FundList) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row ID, so IDs do not follow an item if the list is
        // reordered.
        return i;
    }

    /**
     * These holder fields are reused by each getView call and only point at the holder of the row
     * currently being bound.
     */
    ViewHolder1 viewHolder1;
    ViewHolder2 viewHolder2;

    @Override
    public View getView(final int position,  View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        // A new row is inflated and its child views are looked up once, then cached on the view
        // through setTag.
        if (view == null) {
            switch (type) {
                case 0:
                    viewHolder1 = new ViewHolder1();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mycollect, null);
                    viewHolder1.check_box = (CheckBox) view.findViewById(R.id.check_box);
                    viewHolder1.dayrate = (TextView) view.findViewById(R.id.dayrate);
                    viewHolder1.fundId = (TextView) view.findViewById(R.id.fundId);
                    viewHolder1.fundName = (TextView) view.findViewById(R.id.fundName);
                    viewHolder1.fundTypeName = (TextView) view.findViewById(R.id.fundTypeName);
                    viewHolder1.nav = (TextView) view.findViewById(R.id.nav);
                    viewHolder1.sumrate = (TextView) view.findViewById(R.id.sumrate);
                    viewHolder1.sumrate_later = (TextView) view.findViewById(R.id.sumrate_later);
                    viewHolder1.dayrate_later = (TextView) view.findViewById(R.id.dayrate_later);
                    view.setTag(viewHolder1);
                    break;
                case 1:
                    viewHolder2 = new ViewHolder2();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mycollectone, null);
                    viewHolder2.check_box = (CheckBox) view.findViewById(R.id.check_box);
                    viewHolder2.createDate = (TextView) view.findViewById(R.id.createDate);
                    viewHolder2.dayrate = (TextView) view.findViewById(R.id.dayrate);
                    viewHolder2.fofName = (TextView) view.findViewById(R.id.fofName);
                    viewHolder2.fofTypeName = (TextView) view.findViewById(R.id.fofTypeName);
                    viewHolder2.followAmtLimit = (TextView) view.findViewById(R.id.followAmtLimit);
                    viewHolder2.sumrate = (TextView) view.findViewById(R.id.sumrate);
                    viewHolder2.investorNickname = (TextView) view.findViewById(R.id.investorNickname);
                    viewHolder2.sumrate_later = (TextView) view.findViewById(R.id.sumrate_later);
                    viewHolder2.dayrate_later = (TextView) view.findViewById(R.id.dayrate_later);
                    view.setTag(viewHolder2);
                    break;
            }
        } else {
            // A recycled row already carries a holder of the matching type because getItemViewType
            // keeps the types apart.
            switch (type) {
                case 0:
                    viewHolder1 = (ViewHolder1) view.getTag();
                    break;
                case 1:
                    viewHolder2 = (ViewHolder2) view.getTag();
                    break;

            }
        }
        switch (type) {
            case 0: //fund
                FundList entity = (FundList) datas.get(position);
                viewHolder1.dayrate.setText(entity.getDayrate());
                viewHolder1.fundId.setText(entity.getFundId());
                Log.e( "===================>", entity.getFundId());
                viewHolder1.fundName.setText(entity.getFundName());
                viewHolder1.fundTypeName.setText(entity.getFundTypeName());
                viewHolder1.nav.setText(entity.getNav());
                viewHolder1.sumrate.setText(entity.getSumrate());
                // Any minus sign makes the rate and its suffix view green, and every other value
                // is red, so "-0.52" turns green while "0.00" or "1.30" turns red.
                if (entity.getSumrate().contains("-")) {
                    viewHolder1.sumrate.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    viewHolder1.sumrate_later.setTextColor(mContext.getResources().getColor(R.color.green_text));

                } else {
                    viewHolder1.sumrate.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder1.sumrate_later.setTextColor(mContext.getResources().getColor(R.color.red_text));
                }
                if (entity.getDayrate().contains("-")) {
                    viewHolder1.dayrate.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    viewHolder1.dayrate_later.setTextColor(mContext.getResources().getColor(R.color.green_text));

                } else {
                    viewHolder1.dayrate.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder1.dayrate_later.setTextColor(mContext.getResources().getColor(R.color.red_text));
                }
                // Fund rows keep the checkbox's space with INVISIBLE, whereas portfolio rows use
                // GONE, which collapses it.
                if (chockIsVisiblity) {
                    viewHolder1.check_box.setVisibility(View.VISIBLE);

                } else {
                    viewHolder1.check_box.setVisibility(View.INVISIBLE);
                }
                // Restores the stored state, since a recycled row may still show the previous
                // item's check.
                viewHolder1.check_box.setChecked(hashMap.get(position));
                // The listener captures this bind's position; a tap flips that entry and reports
                // the new selection right away.
                viewHolder1.check_box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hashMap.put(position, !hashMap.get(position));
                        choseNumber();

                    }
                });

                break;
            case 1: //fof
                FofList entity1 = (FofList) datas.get(position);
                viewHolder2.createDate.setText("创建于"+entity1.getCreateDate());
                viewHolder2.dayrate.setText(entity1.getDayrate());
                viewHolder2.fofName.setText(entity1.getFofName());
                viewHolder2.fofTypeName.setText(entity1.getFofTypeName());
                // A missing follow amount limit is shown as the fixed text " 00" instead of being
                // left empty.
                viewHolder2.followAmtLimit.setText(entity1.getFollowAmtLimit() == null ? " 00" : entity1.getFollowAmtLimit());
                viewHolder2.sumrate.setText(entity1.getSumrate());
                viewHolder2.investorNickname.setText(entity1.getInvestorNickname());
                if (entity1.getSumrate().contains("-")) {
                    viewHolder2.sumrate.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    viewHolder2.sumrate_later.setTextColor(mContext.getResources().getColor(R.color.green_text));

                } else {
                    viewHolder2.sumrate.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder2.sumrate_later.setTextColor(mContext.getResources().getColor(R.color.red_text));
                }
                if (entity1.getDayrate().contains("-")) {
                    viewHolder2.dayrate.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    viewHolder2.dayrate_later.setTextColor(mContext.getResources().getColor(R.color.green_text));

                } else {
                    viewHolder2.dayrate.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder2.dayrate_later.setTextColor(mContext.getResources().getColor(R.color.red_text));
                }

                if (chockIsVisiblity) {
                    viewHolder2.check_box.setVisibility(View.VISIBLE);

                } else {
                    viewHolder2.check_box.setVisibility(View.GONE);
                }
                viewHolder2.check_box.setChecked(hashMap.get(position));
                viewHolder2.check_box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hashMap.put(position, !hashMap.get(position));
                        choseNumber();

                    }
                });
                break;
        }
        // Reports the selection on every bind, so the callback fires each time a row scrolls into
        // view, not only on a change.
        choseNumber();
        return view;
    }
    /**
     * Walks every position in order and counts the checked ones, sorting their IDs by item class.
     * For example, items [fund A, portfolio B, fund C] with {0:true, 1:true, 2:false} report 2,
     * fundIds [A's fundId] and fofIds [B's fofId].
     */
    private void choseNumber(){
        int chosenumber = 0;
        List<String> fundIdList = new ArrayList<>();
        List<String> fofIdList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (hashMap.get(i)) {
                chosenumber++;
                // Anything that is not a FofList is cast to FundList, in line with
                // getItemViewType.
                if (datas.get(i) instanceof  FofList){
                    fofIdList.add(((FofList)datas.get(i)).getFofId());
                }else {
                    fundIdList.add(((FundList)datas.get(i)).getFundId());
                }
            }
        }
        // The lists become arrays sized to their exact counts; with nothing checked, both arrays
        // are empty and the count is 0.
        String[] fundids = fundIdList.toArray(new String[fundIdList.size()]);
        String[] fofids = fofIdList.toArray(new String[fofIdList.size()]);
        callBack.ChangChoseNumber(chosenumber, fundids, fofids);
    }

    class ViewHolder1 {
        CheckBox check_box;
        TextView dayrate;
        TextView dayrate_later;
        TextView fundId;
        TextView fundName;
        TextView fundTypeName;
        TextView nav;
        TextView sumrate;
        TextView sumrate_later;

    }

    class ViewHolder2 {
        CheckBox check_box;
        TextView createDate;
        TextView dayrate;
        TextView dayrate_later;
        TextView fofName;
        TextView fofTypeName;
        TextView followAmtLimit;
        TextView investorNickname;
        TextView sumrate;
        TextView sumrate_later;
    }

    /**
     * Receives the checked-row count and the IDs of the checked funds and portfolios after each
     * bind and each checkbox tap.
     */
    public interface CallBack {
        void ChangChoseNumber(int number, String[] fundIds, String[] fofIds);
    }
}
