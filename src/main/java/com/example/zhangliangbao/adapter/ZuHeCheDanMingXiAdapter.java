/*
 * Renders a list of CheDanMingXi.DataBean records as rows of a fund-request list. setArray hands
 * in the data and triggers a redraw, and getView inflates or recycles a row, caching its views in
 * a ViewHolder stored as the row's tag. For each record, the status icon, status text and date
 * come from the applySt code. The amount labels and units depend on whether apkindDisplay names a
 * redemption request, and a buy or sell badge is styled last. Amounts are formatted by DoubleUtils
 * and dates by MyDate.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.CheDanMingXi;
import com.example.zhangliangbao.bean.TradeRecord;
import com.util.DoubleUtils;
import com.util.MyDate;
import com.util.OtherUtils;

import java.util.ArrayList;

public class ZuHeCheDanMingXiAdapter extends BaseAdapter {
	Activity mActivity;
	ArrayList<CheDanMingXi.DataBean> categories = new ArrayList<>();
	int currentPosition;
	int lastPosition = 10000;
	ArrayList<ImageView> imageViews = new ArrayList<>();
	CePingTiMu1Adapter cePingTiMu1Adapter;
	TradeRecord tradeRecord;
	public ZuHeCheDanMingXiAdapter(Activity activity, TradeRecord tradeRecord) {
		mActivity = activity;
		this.tradeRecord = tradeRecord;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so a later clearList empties the caller's
	 * list as well. notifyDataSetChanged makes the attached list view ask for getCount and getView
	 * again.
	 */
	public void setArray(ArrayList<CheDanMingXi.DataBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}
	public void clearList(){
		// The null check covers a null list handed to setArray.
		if(categories!=null){
			categories.clear();
		}
		notifyDataSetChanged();
	}
	public void setCurrentPosition(int currentPosition){
		this.currentPosition = currentPosition;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		// Needs a non-null list; the initial empty list gives zero rows until setArray is called.
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id follows the slot, not the record, when the
		// data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries the ViewHolder set as its tag on first inflation, so the
		// findViewById lookups run only once per row view.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();

		} else {
			convertView = View.inflate(mActivity, R.layout.item_zuhechedan_jiaoyimingxi, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.iv_shenqing_type = (ImageView) convertView.findViewById(R.id.iv_shenqing_type);
			viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.tv_shenqing_type = (TextView) convertView.findViewById(R.id.tv_shenqing_type);

			viewHolder.tv_shenqing_jine1 = (TextView) convertView.findViewById(R.id.tv_shenqing_jine1);
			viewHolder.tv_queren_fene1 = (TextView) convertView.findViewById(R.id.tv_queren_fene1);
			viewHolder.tv_shenqing_jine = (TextView) convertView.findViewById(R.id.tv_shenqing_jine);
			viewHolder.tv_shenqing_time1 = (TextView) convertView.findViewById(R.id.tv_shenqing_time1);
			viewHolder.tv_shenqing_time = (TextView) convertView.findViewById(R.id.tv_shenqing_time);
			viewHolder.tv_queren_fene = (TextView) convertView.findViewById(R.id.tv_queren_fene);
			viewHolder.tv_shouxufei = (TextView) convertView.findViewById(R.id.tv_shouxufei);
			viewHolder.tv_jingzhi = (TextView) convertView.findViewById(R.id.tv_jingzhi);
			convertView.setTag(viewHolder);
		}
		// Each of the four status branches below sets the icon, status, time, labels, amounts, fee
		// and net-value views, since a recycled row still holds the previous record's texts.
		final CheDanMingXi.DataBean dataBean = categories.get(position);

		String fundName = dataBean.fundName;
		// The styled span starts right after the name and ends after the closing bracket. For a
		// 3-character name and a 6-digit code, the text has 11 characters and the span runs from 3
		// to 11, covering the bracketed code. fundName and fundId must be non-null because
		// length() is called on both.
		OtherUtils.setTextBuilder(mActivity, viewHolder.tv_name, fundName.length(), fundName.length() + dataBean.fundId.length() + 2, R.color.text99,
				fundName + "(" + dataBean.fundId + ")", 40);
		// "99" marks a void request. The confirmation date, fee and net value show "--", while the
		// requested and confirmed figures are still printed.
		if("99".equals(dataBean.applySt)) {
			viewHolder.iv_shenqing_type.setImageResource(R.mipmap.zuhe_chedan_mingxi_fei);
			viewHolder.tv_shenqing_type.setText("申请作废");
			viewHolder.tv_shenqing_time.setText("--");
			// A redemption is requested in shares and confirmed in money, so the labels and units
			// swap: requested shares (份) and confirmed amount (元). Any other kind shows requested
			// amount and confirmed shares. The same split repeats in every status branch.
			if ("基金赎回申请".equals(dataBean.apkindDisplay)) {
				viewHolder.tv_shenqing_jine1.setText("申请份额:");
				viewHolder.tv_queren_fene1.setText("确认金额:");
				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subQuty) + "份");
				viewHolder.tv_queren_fene.setText(DoubleUtils.getRegxFor2Dot(dataBean.ackAmt) + "元");
			} else {
				viewHolder.tv_shenqing_jine1.setText("申请金额:");
				viewHolder.tv_queren_fene1.setText("确认份额:");

				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subAmt) + "元");
				viewHolder.tv_queren_fene.setText(DoubleUtils.getRegxFor2Dot(dataBean.ackQuty) + "份");
			}
			viewHolder.tv_shouxufei.setText("--");
			viewHolder.tv_jingzhi.setText("--");
		}else if("00".equals(dataBean.applySt)){//申请未确认
			viewHolder.iv_shenqing_type.setImageResource(R.mipmap.zuhe_chedan_mingxi_wei);
			viewHolder.tv_shenqing_type.setText("申请未确认");
			// Only this pending branch guards an empty ackdt with "--"; the confirmed and failed
			// branches pass ackdt to MyDate directly.
			viewHolder.tv_shenqing_time.setText(TextUtils.isEmpty(dataBean.ackdt) ? "--" : MyDate.getNianYueRiForMy(dataBean.ackdt));
			if ("基金赎回申请".equals(dataBean.apkindDisplay)) {
				viewHolder.tv_shenqing_jine1.setText("申请份额:");
				viewHolder.tv_queren_fene1.setText("确认金额:");
				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subQuty) + "份");
				viewHolder.tv_queren_fene.setText(DoubleUtils.getRegxFor2Dot(dataBean.ackAmt) + "元");
			} else {
				viewHolder.tv_shenqing_jine1.setText("申请金额:");
				viewHolder.tv_queren_fene1.setText("确认份额:");

				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subAmt) + "元");
				viewHolder.tv_queren_fene.setText(DoubleUtils.getRegxFor2Dot(dataBean.ackQuty) + "份");
			}


			viewHolder.tv_shouxufei.setText(DoubleUtils.getRegxFor2Dot(dataBean.fee) + "元");
			// Net value uses four decimals, unlike the two used for amounts and fees, and carries
			// no unit.
			viewHolder.tv_jingzhi.setText(DoubleUtils.getRegxFor4Dot(dataBean.bpri));


		} else if ("01".equals(dataBean.applySt)) {//确认成功
			viewHolder.iv_shenqing_type.setImageResource(R.mipmap.zuhe_sale_check);
			viewHolder.tv_shenqing_type.setText("确认成功");
			if ("基金赎回申请".equals(dataBean.apkindDisplay)) {
				viewHolder.tv_shenqing_jine1.setText("申请份额:");
				viewHolder.tv_queren_fene1.setText("确认金额:");
				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subQuty) + "份");
				viewHolder.tv_queren_fene.setText(DoubleUtils.getRegxFor2Dot(dataBean.ackAmt) + "元");
			} else {
				viewHolder.tv_shenqing_jine1.setText("申请金额:");
				viewHolder.tv_queren_fene1.setText("确认份额:");

				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subAmt) + "元");
				viewHolder.tv_queren_fene.setText(DoubleUtils.getRegxFor2Dot(dataBean.ackQuty) + "份");
			}


			viewHolder.tv_shouxufei.setText(DoubleUtils.getRegxFor2Dot(dataBean.fee) + "元");
			viewHolder.tv_jingzhi.setText(DoubleUtils.getRegxFor4Dot(dataBean.bpri));
			viewHolder.tv_shenqing_time.setText(MyDate.getNianYueRiForMy(dataBean.ackdt));
		} else if ("02".equals(dataBean.applySt)) {//确认失败
			// A failed request has no confirmed result. After the labels are chosen, the confirmed
			// view is set to "--" for either kind, while the fee is still shown.
			viewHolder.iv_shenqing_type.setImageResource(R.mipmap.zuhe_mingxi_fail);
			viewHolder.tv_shenqing_type.setText("确认失败");
			if ("基金赎回申请".equals(dataBean.apkindDisplay)) {
				viewHolder.tv_shenqing_jine1.setText("申请份额:");
				viewHolder.tv_queren_fene1.setText("确认金额:");
				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subQuty) + "份");
			} else {
				viewHolder.tv_shenqing_jine1.setText("申请金额:");
				viewHolder.tv_queren_fene1.setText("确认份额:");

				viewHolder.tv_shenqing_jine.setText(DoubleUtils.getRegxFor2Dot(dataBean.subAmt) + "元");

			}
			viewHolder.tv_queren_fene.setText("--");
			viewHolder.tv_shouxufei.setText(DoubleUtils.getRegxFor2Dot(dataBean.fee) + "元");
			viewHolder.tv_jingzhi.setText("--");
			viewHolder.tv_shenqing_time.setText(MyDate.getNianYueRiForMy(dataBean.ackdt));
		}


		// The badge depends only on apkindDisplay and is applied after the status branches. A sell
		// uses the blue outline drawable and colour, and a buy uses the orange ones.
		if ("基金赎回申请".equals(dataBean.apkindDisplay)) {
			viewHolder.tv_type.setText("卖出");
			viewHolder.tv_type.setBackground(mActivity.getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
			viewHolder.tv_type.setTextColor(mActivity.getResources().getColor(R.color.lan0071bc));
		} else if ("基金申购申请".equals(dataBean.apkindDisplay)) {
			viewHolder.tv_type.setTextColor(mActivity.getResources().getColor(R.color.juse_huang));
			viewHolder.tv_type.setText("买入");
			viewHolder.tv_type.setBackground(mActivity.getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));


		}


		return convertView;
	}


	/**
	 * Holds the row's looked-up views so getView can refill a recycled row without searching the
	 * layout again.
	 */
	class ViewHolder {
		TextView tv_shenqing_jine1, tv_queren_fene1,tv_name, tv_shenqing_jine, tv_shenqing_time1, tv_type;
		ImageView iv_shenqing_type;
		TextView tv_shenqing_type;
		TextView tv_shenqing_time, tv_jingzhi, tv_queren_fene, tv_shouxufei;
	}


}
