/*
 * Binds held funds into RecyclerView rows, each showing name, code, yesterday's profit, balance
 * and cumulative profit, with each profit coloured by its sign. Each row has a bottom action bar
 * that shows only when the item's isSelected flag is set. Tapping a row flips that flag, clears
 * every other item through resetStatus, and asks the hosting CHangLiangWallteActivity2 to scroll.
 * The detail, recharge and withdrawal buttons start their screens with the row's fund code and
 * name, and the last two log analytics events. The context passed in must be that activity type
 * for the row tap to work.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity2;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteQuXian2;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.adapter.util.recycler.CommonRecycleViewAdapter;
import com.example.zhangliangbao.adapter.util.recycler.RVViewHolder;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.MLog;

import java.util.List;

public class WallteHoldRecyclerAdapter2 extends CommonRecycleViewAdapter<HoldFundW> {

    /**
     * Set only by the four-argument constructor; the row click handler reads it through a
     * LinearLayoutManager cast to log the last visible position.
     */
    RecyclerView mListView;

    /**
     * With this constructor mListView stays unset, so the row click handler has no RecyclerView to
     * query.
     */
    public WallteHoldRecyclerAdapter2(Activity context, List<HoldFundW> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }
    public WallteHoldRecyclerAdapter2(Activity context, List<HoldFundW> mDatas, int layoutId, RecyclerView mListView) {
        super(context, mDatas, layoutId);
        this.mListView = mListView;
    }

    @Override
    public void myConvert(RVViewHolder holder, final HoldFundW t, final int pos) {
        ((TextView)holder.getView(R.id.fund_name)).setText(t.getFundnm());            //基金名称
        ((TextView)holder.getView(R.id.fund_id)).setText("("+t.getFundid() + ")");   //基金ID号
        // Each amount below becomes "0.00" when it concatenates to "null", meaning it is null, and
        // is otherwise formatted by Utils.keepTwoD to two decimals.
        Log.e("------------sasfagsgs->",t.getFundnm()+t.getYesterdayProfit());
        ((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setText(("null").equals(""+t.getYesterdayProfit())?"0.00":Utils.keepTwoD(t.getYesterdayProfit())); //昨日盈亏
        ((TextView)holder.getView(R.id.marketvalue)).setText(("null").equals(""+t.getSumbalance())?"0.00":Utils.keepTwoD(t.getSumbalance())); //当前金额
        ((TextView)holder.getView(R.id.flowprofit)).setText(("null").equals(""+t.getFlowprofit())?"0.00":Utils.keepTwoD(t.getFlowprofit())); //累计收益

        //设置颜色的函数
        if(((TextView)holder.getView(R.id.flowprofit)).getText().toString().contains("-")){
            ((TextView)holder.getView(R.id.flowprofit)).setTextColor(mActivity.getResources().getColor(R.color.green_text));
        }else if(DoubleUtils.parseDouble(((TextView)holder.getView(R.id.flowprofit)).getText().toString())>0){
            ((TextView)holder.getView(R.id.flowprofit)).setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }else{
            ((TextView)holder.getView(R.id.flowprofit)).setTextColor(mActivity.getResources().getColor(R.color.text99));
        }
        // Same rule as for the cumulative profit: "-" in the text turns it green, a parsed value
        // above zero turns it red, and zero turns it grey. The test reads the formatted text, so
        // "0.00" counts as zero.
        if(((TextView)holder.getView(R.id.weekincomerate_incomeRate)).getText().toString().contains("-")){
            ((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setTextColor(mActivity.getResources().getColor(R.color.green_text));
        }else if(DoubleUtils.parseDouble(((TextView)holder.getView(R.id.weekincomerate_incomeRate)).getText().toString())>0){
            ((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }else{
            ((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setTextColor(mActivity.getResources().getColor(R.color.text99));
        }

        ((TextView)holder.getView(R.id.yesterday_daty)).setText("昨日盈亏");
        // Both branches are set because a recycled holder otherwise keeps the previous item's bar
        // state.
        if(t.isSelected){
            holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
        }

        MLog.e("钱包--getView-"+"pos："+pos);

        ((LinearLayout)holder.getView(R.id.ll_parent)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The order is toggle, reset, then scroll. Tapping row 3 while row 1 is open sets
                // row 3 true, resetStatus(3) clears row 1, and the activity is asked to scroll to
                // position 4, the one after the tapped row, so the newly shown bar can come into
                // view. Tapping row 3 again only collapses it.
                t.isSelected = !t.isSelected;
                resetStatus(pos);
                // The RecyclerView's layout manager must be a LinearLayoutManager, and the
                // activity must be a CHangLiangWallteActivity2, or these casts throw.
                MLog.e("钱包--getView--LastVisiblePosition："+((LinearLayoutManager)mListView.getLayoutManager()).findLastVisibleItemPosition()+",pos："+pos);
                ((CHangLiangWallteActivity2)mActivity).scroll(pos+1);
            }
        });
        //详情
        holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The detail screen reads the keys "fundId" and "name".
                Intent it=new Intent(mActivity, OnefundDetailActivity.class);
                it.putExtra("fundId", t.getFundid());
                it.putExtra("name", t.getFundnm());
                mActivity.startActivity(it);
            }
        });
        //充值
        holder.getView(R.id.tv_chongzhi).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The recharge screen gets status "false" along with "fundId" and "fundName", a
                // key spelling different from the withdrawal screen's.
                Intent intent = new Intent(mActivity, RechargeActivity.class);
                intent.putExtra("status", "false"); // 是否首次购买
                intent.putExtra("fundId", t.getFundid());
                intent.putExtra("fundName", t.getFundnm());
                mActivity.startActivity(intent);
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_03);
            }
        });
        //取现
        holder.getView(R.id.tv_quxian).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Withdrawal uses the lowercase keys "fundname" and "fundid" plus isDanJiJin
                // "true"; keep each screen's keys separate.
                Intent intent = new Intent(mActivity, WallteQuXian2.class);
                intent.putExtra("isDanJiJin", "true");
                intent.putExtra("fundname", t.getFundnm());              //fundnm:基金名称
                intent.putExtra("fundid", t.getFundid());                //基金代码
                mActivity.startActivity(intent);
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_04);
            }
        });
    }

    /**
     * Clears isSelected on all items except position and leaves that item's flag as the caller set
     * it. notifyDataSetChanged then rebinds every row so myConvert reapplies the bars.
     */
    public void resetStatus(int position){
        for (int i = 0; i < mDatas.size(); i++) {
            if(i != position){
                mDatas.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
}
