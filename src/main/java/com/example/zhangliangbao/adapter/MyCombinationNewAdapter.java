/*
 * Fills each row of a list of combination holdings (FofAcount) with name, market value, total and
 * yesterday's profit, a deviation line and three action buttons, and sends button taps to buy,
 * sell or follow-adjust screens. Callers pass the data in with setList. getView then binds each
 * row: initData picks labels and button states from the holding's fofStat and transferStat codes,
 * and showDeviation formats the deviation value. The follow-adjust button does not open a screen
 * directly. httpCanAdjust first asks the server whether the holding can follow, and the reply
 * picks the confirm screen, the failure screen or an error dialog. One Activity serves every row
 * for inflating, colours and starting screens.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.combination.adjust.AdjustCombinationFailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustFollowSureActivitiy;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.saleCombination.SaleCombinationWayActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FofAcount;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 组合资产  ---Adapter-----
 */
public class MyCombinationNewAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView all read this list, and setList replaces the reference as
     * given, so it must not be null.
     */
    private List<FofAcount> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Host activity, used for resources and to start screens. httpCanAdjust casts it to
     * TradingCombination when the server reports an error, so the adapter must be hosted there
     * whenever that path can run.
     */
    private Activity activity;

    public MyCombinationNewAdapter(Activity activity) {
        this.mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    public List<FofAcount> getList() {
        return list;
    }

    /**
     * Stores the given list without copying and redraws every row. Later edits to the same list
     * only show after another notifyDataSetChanged.
     */
    public void setList(List<FofAcount> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both arms give list.size(), so an empty list yields zero rows.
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

    /**
     * Reuses a recycled row when one is passed in. Otherwise it inflates a new row and caches the
     * child views in a ViewHolder stored as the view's tag, so findViewById runs once per inflated
     * row. Because rows are reused, every state set below (enabled flags, backgrounds, colours,
     * listeners) is set again on each call for the current item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_mycombination_adapter, null);
            holder.fofName = (TextView) view.findViewById(R.id.fofName);
            holder.adjust_data = (TextView) view.findViewById(R.id.adjust_data);
            holder.ll_genTiao = (LinearLayout) view.findViewById(R.id.ll_genTiao);
            holder.fof_state = (TextView) view.findViewById(R.id.fof_state);
            holder.fof_state_data = (TextView) view.findViewById(R.id.fof_state_data);
            holder.sumMarketValue = (TextView) view.findViewById(R.id.sumMarketValue);
            holder.yesterday_profit = (TextView) view.findViewById(R.id.yesterday_profit);
            holder.ll_genTiao_parent = (LinearLayout) view.findViewById(R.id.ll_genTiao_parent);
            holder.sumFlowProfit = (TextView) view.findViewById(R.id.sumFlowProfit);
            holder.follow_adjust = (TextView) view.findViewById(R.id.follow_adjust);
            holder.add_cabin = (TextView) view.findViewById(R.id.add_cabin);
            holder.reduse_cabin = (TextView) view.findViewById(R.id.reduse_cabin);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The click listeners below capture this holding, which is why they are rebound on every
        // call rather than only when a row is inflated.
        final FofAcount t = list.get(position);
        holder.fofName.setText(t.getFofName());
        holder.sumMarketValue.setText(Utils.keepTwoD(t.getSumMarketValue()));
        // reduse_cabin is disabled when isWhetherNotCanUnderWeight is true, while add_cabin is
        // enabled when isWhetherCanPurchase is true, so the two flags work in opposite senses. A
        // disabled view does not fire its click listener, so the grey background always goes with
        // a button that does nothing.
        if (t.isWhetherNotCanUnderWeight()) {
            holder.reduse_cabin.setEnabled(false);
            holder.reduse_cabin.setBackgroundResource(R.drawable.combination_organization);
        } else {
            holder.reduse_cabin.setEnabled(true);
            holder.reduse_cabin.setBackgroundResource(R.drawable.round_juhuangse_juhuangsebg_5);
        }

        if (t.isWhetherCanPurchase()) {
            holder.add_cabin.setEnabled(true);
            holder.add_cabin.setBackgroundResource(R.drawable.round_juhuangse_juhuangsebg_5);
        } else {
            holder.add_cabin.setEnabled(false);
            holder.add_cabin.setBackgroundResource(R.drawable.combination_organization);
        }

        if (!TextUtils.isEmpty(t.getSumFlowProfit())) {
            // The "-" check looks anywhere in the string, so any value containing a minus sign is
            // treated as a loss. Losses are shown green, gains red, and zero grey. When the string
            // is empty the colour is grey.
            if (t.getSumFlowProfit().contains("-")) {
                holder.sumFlowProfit.setTextColor(activity.getResources().getColor(R.color.green_text));
            } else if (DoubleUtils.parseDouble(t.getSumFlowProfit()) > 0) {
                holder.sumFlowProfit.setTextColor(activity.getResources().getColor(R.color.red_text));
            } else {
                holder.sumFlowProfit.setTextColor(activity.getResources().getColor(R.color.text99));
            }
        } else {
            holder.sumFlowProfit.setTextColor(activity.getResources().getColor(R.color.text99));
        }
        // The shown text always comes from the parsed number, whichever colour branch ran above.
        holder.sumFlowProfit.setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(t.getSumFlowProfit())));

        // Uses the same colour rule as total profit: "-0.50" is green, "1.20" parses above zero
        // and is red, and "0.00" is grey.
        if (!TextUtils.isEmpty(t.getYesterdayProfit())) {
            if (t.getYesterdayProfit().contains("-")) {
                holder.yesterday_profit.setTextColor(activity.getResources().getColor(R.color.green_text));
            } else if (DoubleUtils.parseDouble(t.getYesterdayProfit()) > 0) {
                holder.yesterday_profit.setTextColor(activity.getResources().getColor(R.color.red_text));
            } else {
                holder.yesterday_profit.setTextColor(activity.getResources().getColor(R.color.text99));
            }
        }

        holder.yesterday_profit.setText(DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(t.getYesterdayProfit())));
        // initData decides which buttons are enabled and which labels show, and initListener then
        // attaches the clicks those same views fire.
        initData(t,holder.adjust_data,holder.ll_genTiao,holder.follow_adjust,holder.fof_state,holder.fof_state_data);
        initListener(t,holder.fofName,holder.add_cabin,holder.reduse_cabin,holder.follow_adjust);

        return view;
    }

    /**
     * Holds a row's child views so getView looks them up only when the row is first inflated.
     */
    private class ViewHolder {
        TextView fofName;
        TextView sumMarketValue;
        TextView sumFlowProfit;
        TextView yesterday_profit;
        LinearLayout ll_genTiao_parent;
        TextView adjust_data;
        LinearLayout ll_genTiao;
        TextView fof_state;
        TextView fof_state_data;
        TextView follow_adjust;
        TextView add_cabin;
        TextView reduse_cabin;

    }

    //跳转页面
    private void initListener(final FofAcount t, TextView fofName, TextView add_cabin, TextView reduse_cabin, TextView follow_adjust) {
        add_cabin.setOnClickListener(new View.OnClickListener() {//跳转买入组合
            @Override
            public void onClick(View v) {
                Intent intent = BuyCombinationWayActivity.skipIntent(activity,t.getFofName(),t.getByfollowFofid());
                activity.startActivity(intent);
            }
        });

        reduse_cabin.setOnClickListener(new View.OnClickListener() {//跳转卖出组合
            @Override
            public void onClick(View v) {
                Intent intent = SaleCombinationWayActivity.skipIntent(activity,t.getFofName(),t.getFofId());
                activity.startActivity(intent);
            }
        });

        // This listener only fires when initData has enabled the button. That happens for fofStat
        // "4" with transferStat "6", or fofStat "5" with transferStat "0" or "6", and then only
        // when the deviation is at least 0.1.
        follow_adjust.setOnClickListener(new View.OnClickListener() {//查询能否跟调
            @Override
            public void onClick(View v) {
                httpCanAdjust(t.getFofId(),t.getFofName());

            }
        });
    }

    //控制显示
    private void initData(FofAcount t,TextView adjustData,LinearLayout ll_genTiao, TextView followAdjust, TextView fofState, TextView fofStateData ) {
        if ("0".equals(t.getFofStat()) && "7".equals(t.getTransferStat())) {
                ll_genTiao.setVisibility(View.GONE);
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.combination_organization);
                fofState.setVisibility(View.VISIBLE);
                fofStateData.setVisibility(View.VISIBLE);
                fofState.setText("组合申购中");
                // The confirm date is concatenated as returned, so a null date shows as "null".
                fofStateData.setText("预计" + t.getConfirmDate() + "完成");
                showDeviation(t, adjustData);
        } else if ("4".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {
            ll_genTiao.setVisibility(View.GONE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            adjustData.setText(t.getTransferDate() + "调仓变动");
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合跟调中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
            showDeviation(t, adjustData);
        } else if ("7".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {
            ll_genTiao.setVisibility(View.GONE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合申购中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
            showDeviation(t, adjustData);
        } else if ("3".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {
            ll_genTiao.setVisibility(View.GONE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合卖出中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
            showDeviation(t, adjustData);
        } else if ("4".equals(t.getFofStat()) && "0".equals(t.getTransferStat())) {
            ll_genTiao.setVisibility(View.GONE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
            showDeviation(t, adjustData);
            MLog.e("组合资产--FofStat:" + t.getFofStat() + ",TransferStat:" + t.getTransferStat() + ",名字：" + t.getFofName() + ",Deviation:" + t.getDeviation());
        } else if ("4".equals(t.getFofStat()) && "6".equals(t.getTransferStat())) {

            // Traced with deviation "0.15": it parses to 0.15, which is at least 0.1, so the
            // follow row shows, the text turns orange and the follow button is enabled. With
            // "0.05" the row is INVISIBLE, so it keeps its space, and the text is grey. With "0"
            // or a negative value the row is GONE and the text is cleared, but adjustData itself
            // stays VISIBLE.
            adjustData.setVisibility(View.VISIBLE);
            adjustData.setText("偏离值为" + Utils.getPrecent(t.getDeviation()));
            if (DoubleUtils.parseDouble(t.getDeviation()) >= 0.1) {//小于0.1 显示灰色 不显示跟调页面
                ll_genTiao.setVisibility(View.VISIBLE);
                adjustData.setTextColor(activity.getResources().getColor(R.color.juse_huang));
                MLog.e("组合资产--跟调");
                followAdjust.setEnabled(true);
                followAdjust.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            } else if (DoubleUtils.parseDouble(t.getDeviation()) <= 0.0) {//小于0 :是隐藏偏移值
                ll_genTiao.setVisibility(View.GONE);
                adjustData.setText("");
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.combination_organization);
            } else {
                ll_genTiao.setVisibility(View.INVISIBLE);
                adjustData.setTextColor(activity.getResources().getColor(R.color.text99));
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.combination_organization);
            }
            MLog.e("组合资产--FofStat:" + t.getFofStat() + ",TransferStat:" + t.getTransferStat() + ",名字：" + t.getFofName() + ",Deviation:" + t.getDeviation());
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        } else if ("5".equals(t.getFofStat()) && ("0".equals(t.getTransferStat()) || "6".equals(t.getTransferStat()))) {
            // Applies the same three deviation thresholds as the fofStat "4", transferStat "6"
            // branch, here for fofStat "5" with transferStat "0" or "6".
            adjustData.setVisibility(View.VISIBLE);
            adjustData.setText("偏离值为" + Utils.getPrecent(t.getDeviation()));
            if (DoubleUtils.parseDouble(t.getDeviation()) >= 0.1) {//小于0.1 显示灰色 不显示跟调页面
                ll_genTiao.setVisibility(View.VISIBLE);
                adjustData.setTextColor(activity.getResources().getColor(R.color.juse_huang));
                MLog.e("组合资产--跟调--");
                followAdjust.setEnabled(true);
                followAdjust.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            } else if (DoubleUtils.parseDouble(t.getDeviation()) <= 0.0) {//小于0 :是隐藏偏移值
                ll_genTiao.setVisibility(View.GONE);
                adjustData.setText("");
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.combination_organization);
            } else {
                ll_genTiao.setVisibility(View.INVISIBLE);
                adjustData.setTextColor(activity.getResources().getColor(R.color.text99));
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.combination_organization);
            }
            MLog.e("组合资产--FofStat:" + t.getFofStat() + ",TransferStat:" + t.getTransferStat() + ",名字：" + t.getFofName() + ",Deviation:" + t.getDeviation());
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        } else {
            // Catches every other pair, including null codes, since "0".equals(null) is false. It
            // hides the deviation line, both labels and the follow row, and disables following.
            ll_genTiao.setVisibility(View.GONE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            adjustData.setVisibility(View.GONE);
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        }
    }

    /**
     * Formats only the deviation text and never touches the follow button, so callers set the
     * button themselves. At 0.1 or more the text is orange, and above 0 but under 0.1 it is grey.
     * At zero or below the text is cleared and the view set GONE, unlike the initData follow
     * branches, which leave it visible.
     */
    public void showDeviation(FofAcount t, TextView adjustData) {
        adjustData.setVisibility(View.VISIBLE);
        adjustData.setText("偏离值为" + Utils.getPrecent(t.getDeviation()));
        if (DoubleUtils.parseDouble(t.getDeviation()) >= 0.1) {//小于0.1 显示灰色
            adjustData.setTextColor(activity.getResources().getColor(R.color.juse_huang));
        } else if (DoubleUtils.parseDouble(t.getDeviation()) <= 0.0) {//小于0 :是隐藏偏移值
            adjustData.setText("");
            adjustData.setVisibility(View.GONE);
        } else {
            adjustData.setTextColor(activity.getResources().getColor(R.color.text99));
        }
    }


    /**
     * The query carries the user parameters from Urls.getUser plus fofId. Nothing changes on
     * screen until the reply arrives in onSuccess.
     */
    private void httpCanAdjust(final String fofId, final String fofName) {
        Log.e("12344545566---response--", "ddddd");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity,
                "https://m.fund.example:8443/appservice/pri/fof/whetherCanFollowAdjustResult?" + Urls.getUser()+"&fofId="+fofId,
                new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // A true getERRCODE means the request succeeded. The data payload is then
                        // parsed again to read whetherCanFollowAdjust. If that is false, the
                        // failure screen opens with the raw data string; if true, the confirmation
                        // screen opens with the holding's name and id. On an error code, getERRMSG
                        // is shown in a dialog on the host activity cast to TradingCombination.
                        if (helper.getERRCODE()) {

                            Helper helper2 = new JsonResultHelper(helper.getData());
                            if (!helper2.getContentBooleanByKey("whetherCanFollowAdjust")) {
                                Log.e("12344545566---response--", helper2.getContentBooleanByKey("whetherCanFollowAdjust")+"    "+response);
                                Intent intent = AdjustCombinationFailActivity.skipIntent(activity,helper.getData());
                                activity.startActivity(intent);
                            } else {
                                Log.e("12344545566---response--", helper2.getContentBooleanByKey("whetherCanFollowAdjust")+"    "+response+" "+fofName+"  "+fofId);
                                Intent intent = NewAdjustFollowSureActivitiy.skipIntent(activity,fofName,fofId);
                                activity.startActivity(intent);
                            }
                        } else {
                            ((TradingCombination) activity).showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }
}
