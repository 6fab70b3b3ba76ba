/*
 * Fills the rows of the user's portfolio list, one FofAcount per row, through CommonAdapter's
 * convert. Each bind sets the name and market value, enables or greys the add and reduce buttons
 * by the account's flags, and picks a status display from the fofStat/transferStat pair and the
 * deviation value. It colours the profit fields and attaches click handlers that open the detail,
 * buy or sell screen. The follow-adjust button first asks the server whether following is allowed,
 * then opens a confirm screen, opens a failure screen, or shows the server's error message.
 * convert looks up the row's views into shared fields, which initData then reads, so initData must
 * run after those lookups within the same bind.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.adjust.AdjustCombinationFailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustFollowSureActivitiy;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.saleCombination.SaleCombinationWayActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FofAcount;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

/**
 * 我的组合列表Adapter
 */
public class MyCombinationAdapter extends CommonAdapter<FofAcount> {

    /**
     * Activity passed to the HTTP helper as the request's context.
     */
    Activity context;

    public MyCombinationAdapter(Activity context, List<FofAcount> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Row views shared between convert and initData; they only hold the row being bound, so no
     * other method should rely on them.
     */
    private TextView adjustData, fofState, fofStateData, yesterdayProfit, sumFlowProfit;
    private LinearLayout ll_genTiao;
    private Button followAdjust;

    /**
     * Runs once per bind, including for recycled rows, so every view state set here must be set on
     * both branches to avoid leftovers from an earlier item.
     */
    @Override
    public void convert(ViewHolder holder, FofAcount t) {
        TextView moren = holder.getView(R.id.fofName);
        moren.setText(t.getFofName());
        adjustData = holder.getView(R.id.adjust_data);
        fofState = holder.getView(R.id.fof_state);
        fofStateData = holder.getView(R.id.fof_state_data);
        ll_genTiao = holder.getView(R.id.ll_genTiao);
        TextView sumMarketValue = holder.getView(R.id.sumMarketValue);
        sumMarketValue.setText(Utils.keepTwoD(t.getSumMarketValue()));

        yesterdayProfit = holder.getView(R.id.yesterday_profit);
        sumFlowProfit = holder.getView(R.id.sumFlowProfit);
        followAdjust = holder.getView(R.id.follow_adjust);
        // The reduce button is disabled and shown with the neutral drawable when the account
        // cannot be reduced; otherwise it uses its active drawable.
        if (t.isWhetherNotCanUnderWeight()) {//不能减仓
            holder.getView(R.id.reduse_cabin).setEnabled(false);
            holder.getView(R.id.reduse_cabin).setBackgroundResource(R.drawable.combination_organization);
        } else {
            holder.getView(R.id.reduse_cabin).setEnabled(true);
            holder.getView(R.id.reduse_cabin).setBackgroundResource(R.drawable.jian);
        }
        // The add button follows the opposite flag logic: enabled only when purchase is allowed.
        if (t.isWhetherCanPurchase()) {//可以加仓
            holder.getView(R.id.add_cabin).setEnabled(true);
            holder.getView(R.id.add_cabin).setBackgroundResource(R.drawable.jiajian);
        } else {
            holder.getView(R.id.add_cabin).setEnabled(false);
            holder.getView(R.id.add_cabin).setBackgroundResource(R.drawable.combination_organization);
        }
        // Status views come first, then listeners, each bound to the current item t.
        initData(t);
        initListener(holder, t);
    }

    /**
     * Checked top to bottom, and the first matching fofStat/transferStat pair wins. A pair that
     * matches no branch, or transferStat "5" with fofStat "4" or "5", hides the status views and
     * disables follow-adjust.
     */
    private void initData(FofAcount t) {
        if ("0".equals(t.getFofStat()) && "7".equals(t.getTransferStat())) {//申购中
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合申购中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
        } else if ("4".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//组合调仓中
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            adjustData.setText(t.getTransferDate() + "调仓变动");
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合跟调中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
        } else if ("7".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//组合加仓中
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合申购中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
        } else if ("3".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//组合卖出中
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.VISIBLE);
            fofStateData.setVisibility(View.VISIBLE);
            fofState.setText("组合卖出中");
            fofStateData.setText("预计" + t.getConfirmDate() + "完成");
        } else if ("4".equals(t.getFofStat()) && "0".equals(t.getTransferStat())) {//正常
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        } else if ("4".equals(t.getFofStat()) && "6".equals(t.getTransferStat())) {
            adjustData.setVisibility(View.VISIBLE);
            if (DoubleUtils.parseDouble(t.getDeviation()) >= 0.1) {
                ll_genTiao.setVisibility(View.VISIBLE);
                adjustData.setTextColor(mContext.getResources().getColor(R.color.juse_huang));
                followAdjust.setEnabled(true);
                followAdjust.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            } else {
                ll_genTiao.setVisibility(View.INVISIBLE);
                adjustData.setTextColor(mContext.getResources().getColor(R.color.text99));
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.round_huibian_huibg_5);
            }
            // The deviation text is set whichever way the threshold went.
            adjustData.setText("偏离值为" + Utils.getPrecent(t.getDeviation()));
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        } else if ("5".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {
            //组合跟调中
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        } else if ("5".equals(t.getFofStat()) && ("0".equals(t.getTransferStat()) || "6".equals(t.getTransferStat()))) {//可调仓
            adjustData.setVisibility(View.VISIBLE);
            if (DoubleUtils.parseDouble(t.getDeviation()) >= 0.1) {
                ll_genTiao.setVisibility(View.VISIBLE);
                adjustData.setTextColor(mContext.getResources().getColor(R.color.juse_huang));
                followAdjust.setEnabled(true);
                followAdjust.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            } else {
                ll_genTiao.setVisibility(View.INVISIBLE);
                adjustData.setTextColor(mContext.getResources().getColor(R.color.text99));
                followAdjust.setEnabled(false);
                followAdjust.setBackgroundResource(R.drawable.round_huibian_huibg_5);
            }
            adjustData.setText("偏离值为" + Utils.getPrecent(t.getDeviation()));
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        } else {
            adjustData.setVisibility(View.INVISIBLE);
            ll_genTiao.setVisibility(View.INVISIBLE);
            followAdjust.setEnabled(false);
            followAdjust.setBackgroundResource(R.drawable.combination_organization);
            fofState.setVisibility(View.GONE);
            fofStateData.setVisibility(View.GONE);
        }
        // The colour is only set for a non-empty value: a minus sign gives green, anything else
        // red; for an empty value the colour is left as it was.
        if (!TextUtils.isEmpty(t.getSumFlowProfit())) {
            if (t.getSumFlowProfit().contains("-")) {
                sumFlowProfit.setTextColor(mContext.getResources().getColor(R.color.green_text));
            } else {
                sumFlowProfit.setTextColor(mContext.getResources().getColor(R.color.red_text));

            }
        }
        // The text is written even when empty, formatted by Utils.keepTwoD.
        sumFlowProfit.setText(Utils.keepTwoD(t.getSumFlowProfit()));

        if (!TextUtils.isEmpty(t.getYesterdayProfit())) {
            if (t.getYesterdayProfit().contains("-")) {
                yesterdayProfit.setTextColor(mContext.getResources().getColor(R.color.green_text));
            } else {
                yesterdayProfit.setTextColor(mContext.getResources().getColor(R.color.red_text));
            }
        }
        yesterdayProfit.setText(Utils.keepTwoD(t.getYesterdayProfit()));

    }

    /**
     * Listeners are replaced on each bind, so a recycled row always acts on the item now shown.
     */
    private void initListener(ViewHolder holder, final FofAcount t) {
        holder.getView(R.id.fofName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen and the add flow are opened with getByfollowFofid, while the
                // reduce and follow-adjust actions use getFofId.
                Intent intent = NewCombinationDetailActivity.skipIntent((Activity) mContext, t.getFofName(), t.getByfollowFofid());
                mContext.startActivity(intent);

            }
        });
        holder.getView(R.id.add_cabin).setOnClickListener(new View.OnClickListener() {//加仓
            @Override
            public void onClick(View v) {
                Intent intent = BuyCombinationWayActivity.skipIntent((Activity) mContext, t.getFofName(), t.getByfollowFofid());
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.reduse_cabin).setOnClickListener(new View.OnClickListener() {//减仓
            @Override
            public void onClick(View v) {
                Intent intent = SaleCombinationWayActivity.skipIntent((Activity) mContext, t.getFofName(), t.getFofId());
                mContext.startActivity(intent);
            }
        });
        // Tapping follow-adjust starts no screen directly; the server check in httpCanAdjust
        // chooses which one opens.
        holder.getView(R.id.follow_adjust).setOnClickListener(new View.OnClickListener() {//跟调
            @Override
            public void onClick(View v) {
                httpCanAdjust(t.getFofId(), t.getFofName());
            }
        });
    }

    /**
     * 判断跟调否
     */
    private void httpCanAdjust(final String fofId, final String fofName) {
        // No body parameters are sent; the user and fofId travel in the query string.
        HashMap params = new HashMap();
        Log.e("12344545566---response--", "ddddd");
        // Builds the request URL by appending Urls.getUser() and then "&fofId=" to the endpoint,
        // and handles the reply in the listener below.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, context, "https://m.fundapp.example:8443/appservice/pri/fof/whetherCanFollowAdjustResult?" + Urls.getUser() + "&fofId=" + fofId, params,
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean entity, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // On a success code, the data part is parsed again to read the follow
                        // flag; any other code shows the server's message in a dialog with a "确定"
                        // button, and no screen opens.
                        if (helper.getERRCODE()) {
                            Helper _helper = new JsonResultHelper(helper.getData());
                            // When the flag is true, the confirm screen opens with the portfolio's
                            // name and ID.
                            boolean isCanFollowAdjust = _helper.getContentBooleanByKey("whetherCanFollowAdjust");//是否可跟调
                            if (isCanFollowAdjust) {
                                //可跟调
                                Log.e( "12344545566---response--", isCanFollowAdjust + "    " + response + " " + fofName + "  " +fofId);
                                Intent intent = NewAdjustFollowSureActivitiy.skipIntent((Activity) mContext, fofName, fofId);
                                mContext.startActivity(intent);

                            } else {
                                //不可跟调
                                Log.e( "12344545566---response--", isCanFollowAdjust + "    " + response);
                                // When the flag is false, the failure screen gets the raw data
                                // string, so it can read the server's reason itself.
                                Intent intent = AdjustCombinationFailActivity.skipIntent((Activity) mContext, helper.getData());
                                mContext.startActivity(intent);
                            }
                        } else {
                            ((BaseActivity) mContext).showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    // PackOkHttpUtilsUpdate shows the error as a toast; no screen opens.
                    @Override
                    public void onError(String e) {

                    }
                });
    }

}
