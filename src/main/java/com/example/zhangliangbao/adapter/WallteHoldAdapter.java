/*
 * Binds held funds into ListView rows, each showing name, code, yesterday's profit, current
 * balance and cumulative profit, with each profit coloured by its sign. A bottom action bar shows
 * only when the item's isSelected flag is set. Tapping a row flips that flag, and resetStatus then
 * clears every other item and redraws, so after a tap only the tapped row can remain open. The
 * detail, recharge and withdrawal buttons each start a screen with the row's fund code and name,
 * and the last two also send an analytics event.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteQuXian2;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.adapter.util.CommonNewAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.MLog;

import java.util.List;

/**
 *
 * [我的持有adapter]
 *
 */
public class WallteHoldAdapter extends CommonNewAdapter<HoldFundW> {
	
	/**
	 * Supplied only by the four-argument constructor; convert and the row click handler read its
	 * last visible position for logging.
	 */
	ListView mListView;
	
	public WallteHoldAdapter(Context context, List<HoldFundW> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}
	public WallteHoldAdapter(Context context, List<HoldFundW> mDatas, int layoutId,ListView mListView) {
		super(context, mDatas, layoutId);
		this.mListView = mListView;
	}
	
	@Override
	public void convert(ViewHolder holder, final HoldFundW t, final int pos) {
		((TextView)holder.getView(R.id.fund_name)).setText(t.getFundnm());            //基金名称
		((TextView)holder.getView(R.id.fund_id)).setText("("+t.getFundid() + ")");   //基金ID号
		// Each amount below is shown as "0.00" when it concatenates to "null", that is when it is
		// null; otherwise Utils.keepTwoD formats it.
		Log.e("------------sasfagsgs->",t.getFundnm()+t.getYesterdayProfit());
		((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setText(("null").equals(""+t.getYesterdayProfit())?"0.00":Utils.keepTwoD(t.getYesterdayProfit())); //昨日盈亏
		((TextView)holder.getView(R.id.marketvalue)).setText(("null").equals(""+t.getSumbalance())?"0.00":Utils.keepTwoD(t.getSumbalance())); //当前金额
		((TextView)holder.getView(R.id.flowprofit)).setText(("null").equals(""+t.getFlowprofit())?"0.00":Utils.keepTwoD(t.getFlowprofit())); //累计收益

		//设置颜色的函数
		if(((TextView)holder.getView(R.id.flowprofit)).getText().toString().contains("-")){
			((TextView)holder.getView(R.id.flowprofit)).setTextColor(mContext.getResources().getColor(R.color.green_text));
		}else if(DoubleUtils.parseDouble(((TextView)holder.getView(R.id.flowprofit)).getText().toString())>0){
			((TextView)holder.getView(R.id.flowprofit)).setTextColor(mContext.getResources().getColor(R.color.red_text));
		}else{
			((TextView)holder.getView(R.id.flowprofit)).setTextColor(mContext.getResources().getColor(R.color.text99));
		}
		// The colour rule matches the cumulative profit's: text containing "-" turns green, text
		// parsing above zero turns red, and anything else, such as "0.00", turns grey. It reads
		// back the text just set, so it judges the formatted value.
		if(((TextView)holder.getView(R.id.weekincomerate_incomeRate)).getText().toString().contains("-")){
			((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
		}else if(DoubleUtils.parseDouble(((TextView)holder.getView(R.id.weekincomerate_incomeRate)).getText().toString())>0){
			((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
		}else{
			((TextView)holder.getView(R.id.weekincomerate_incomeRate)).setTextColor(mContext.getResources().getColor(R.color.text99));
		}

		((TextView)holder.getView(R.id.yesterday_daty)).setText("昨日盈亏");
		// Both branches are needed because a recycled row view keeps the visibility set for
		// whichever item it showed before.
		if(t.isSelected){
			holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
		}else{
			holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
		}
		
		MLog.e("钱包--getView--LastVisiblePosition："+mListView.getLastVisiblePosition()+",pos："+pos);
		
		((LinearLayout)holder.getView(R.id.ll_parent)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Flip first, then clear the others. With row 2 open, tapping row 5 sets row 5
				// true and resetStatus(5) clears row 2. Tapping row 5 again sets it false and
				// changes nothing else, so every row collapses.
				t.isSelected = !t.isSelected;
				resetStatus(pos);
				MLog.e("钱包--itemClick--LastVisiblePosition："+mListView.getLastVisiblePosition()+",pos："+pos);
			}
		});
		//详情
		holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The detail screen gets the keys "fundId" and "name".
				Intent it=new Intent(mContext, OnefundDetailActivity.class);
				it.putExtra("fundId", t.getFundid());
				it.putExtra("name", t.getFundnm());
				mContext.startActivity(it);
			}
		});
		//充值
		holder.getView(R.id.tv_chongzhi).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RechargeActivity.class);
				intent.putExtra("status", "false"); // 是否首次购买
				intent.putExtra("fundId", t.getFundid());
				intent.putExtra("fundName", t.getFundnm());
				mContext.startActivity(intent);
				MobclickAgent.onEvent(mContext, MobclickAgentUtils.wallet_hold_03);
			}
		});
		//取现
		holder.getView(R.id.tv_quxian).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The withdrawal screen uses the lowercase keys "fundname" and "fundid", unlike
				// the "fundId"/"fundName" pair sent to the recharge screen. Each set is separate,
				// so the two cannot be swapped.
				Intent intent = new Intent(mContext, WallteQuXian2.class);
				intent.putExtra("isDanJiJin", "true");
				intent.putExtra("fundname", t.getFundnm());              //fundnm:基金名称
				intent.putExtra("fundid", t.getFundid());                //基金代码
				mContext.startActivity(intent);
				MobclickAgent.onEvent(mContext, MobclickAgentUtils.wallet_hold_04);
			}
		});
	}
	
	/**
	 * Sets isSelected to false on every item except position, whose flag the caller has already
	 * set. notifyDataSetChanged then rebinds the visible rows so convert reapplies each bar's
	 * visibility.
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
