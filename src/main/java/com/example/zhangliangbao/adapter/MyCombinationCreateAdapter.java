/*
 * Fills one list row per FofAcount: convert looks up each row view through the ViewHolder, stores
 * them in the adapter's fields and sets the name, then initData uses those same fields to pick a
 * layout from the transferStat and fofStat strings. The fields are shared across rows and
 * overwritten on every convert call, so they refer to the row being bound only until initData
 * returns. Each branch of initData sets the visibility of the same thirteen views. Because of
 * that, a row view that is bound again never keeps visibility from an earlier item.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FofAcount;

import java.util.List;

public class MyCombinationCreateAdapter extends CommonAdapter<FofAcount>{
	/**
	 * Row views are cached here by convert and read by initData. They always belong to the most
	 * recently bound row, so nothing else should rely on them outside a convert call.
	 */
	private TextView tishi;
	private ImageButton modify;
	private TextView message_no;
	private ImageButton delete;
	private LinearLayout sumMarketValue_linear;
	private TextView sumMarketValue;
	private TextView sumMarketValue_tishi;
	private TextView no_pay;
	private LinearLayout follow_linear;
	private TextView follow_text_money;
	private TextView follow_text_people;
	private LinearLayout follow_waite_linear;
	private TextView follow_waite;
	private TextView follow_waite_time;
	private Button btn_go_complete_message;
	private Button go_pay;
	private LinearLayout sumFlowProfit_linear;
	private TextView sumFlowProfit_t;
	private TextView sumFlowProfit;
	private LinearLayout three_btn;
	private Button follow_adjust;
	private Button add_cabin;
	private Button reduse_cabin;
	/**
	 * The context, list and layout id go to CommonAdapter unchanged.
	 */
	public MyCombinationCreateAdapter(Context context, List<FofAcount> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, FofAcount t) {
		// The name is set with no empty check, unlike the amounts in initData, so a null or empty
		// name is passed straight to setText.
		TextView fofName=holder.getView(R.id.fofName);
		fofName.setText(t.getFofName());
		tishi=holder.getView(R.id.tishi);
		modify = holder.getView(R.id.modify);
		message_no = holder.getView(R.id.message_no);
		delete = holder.getView(R.id.delete);
		sumMarketValue_linear= holder.getView(R.id.sumMarketValue_linear);
		sumMarketValue = holder.getView(R.id.sumMarketValue);
		sumMarketValue_tishi= holder.getView(R.id.sumMarketValue_tishi);
		//扣款失败
		no_pay = holder.getView(R.id.no_pay);
		follow_linear = holder.getView(R.id.follow_linear);
		follow_text_money = holder.getView(R.id.follow_text_money);
		follow_text_people = holder.getView(R.id.follow_text_people);
		//申赎待确认
		follow_waite_linear = holder.getView(R.id.follow_waite_linear);
		follow_waite=holder.getView(R.id.follow_waite);
		follow_waite_time= holder.getView(R.id.follow_waite_time);
		//去完善信息
		btn_go_complete_message= holder.getView(R.id.btn_go_complete_message);
		//去支付
		go_pay= holder.getView(R.id.go_pay);
		//累计浮动盈利
		sumFlowProfit_linear= holder.getView(R.id.sumFlowProfit_linear);
		sumFlowProfit_t= holder.getView(R.id.sumFlowProfit_t);
		sumFlowProfit= holder.getView(R.id.sumFlowProfit);
		//三个按钮
		three_btn = holder.getView(R.id.three_btn);
		follow_adjust = holder.getView(R.id.follow_adjust);
		add_cabin= holder.getView(R.id.add_cabin);
		reduse_cabin= holder.getView(R.id.reduse_cabin);
		// This must stay after all the lookups above. Otherwise initData would change the views of
		// the previously bound row.
		initData(holder,t);
	}
	/**
	 * Shows one of seven layouts chosen by the transferStat and fofStat pair. Any other pair shows
	 * the market value with no status and no buttons.
	 */
	private void initData(ViewHolder holder, FofAcount t) {
		// Transfer states 4, 2 and 3 are tested before the transferStat 0 branches, so a pending
		// adjust, add or reduce takes priority for fofStat 1 or 2. Any other combination, such as
		// a null status, falls to the last branch. Constants go first in equals so a null status
		// just fails to match.
		sumMarketValue.setText("");
		// These three text views are cleared first so that a branch that skips them, or finds an
		// empty value, shows blank text instead of text left from an earlier item. follow_waite is
		// not cleared, but every branch that shows follow_waite_linear sets its text.
		follow_waite_time.setText("");
		sumFlowProfit.setText("");
		// Example: transferStat "4" with fofStat "2" takes this branch. transferStat "4" with
		// fofStat "0" matches none of the first three tests and, because transferStat is not "1"
		// or "0", ends in the last branch.
		if("4".equals(t.getTransferStat())&&("1".equals(t.getFofStat())||"2".equals(t.getFofStat()))){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);//删除
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.VISIBLE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.GONE);
			three_btn.setVisibility(View.GONE);
			// An empty value skips setText, so the view keeps the cleared text.
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
			follow_waite.setText("调仓待确认");
			if(!TextUtils.isEmpty(t.getConfirmDate())){
				// A confirmDate of "X" gives "预计X完成确认". If it is empty, the text stays cleared.
				follow_waite_time.setText("预计"+t.getConfirmDate()+"完成确认");
			}
		}else if("2".equals(t.getTransferStat())&&("1".equals(t.getFofStat())||"2".equals(t.getFofStat()))){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.VISIBLE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.GONE);
			three_btn.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
			follow_waite.setText("加仓待确认");
			if(!TextUtils.isEmpty(t.getConfirmDate())){
				follow_waite_time.setText("预计"+t.getConfirmDate()+"完成确认");
			}
		}else if("3".equals(t.getTransferStat())&&("1".equals(t.getFofStat())||"2".equals(t.getFofStat()))){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.VISIBLE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.GONE);
			three_btn.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
			follow_waite.setText("减仓待确认");
			if(!TextUtils.isEmpty(t.getConfirmDate())){
				follow_waite_time.setText("预计"+t.getConfirmDate()+"完成确认");
			}
		}else if("0".equals(t.getFofStat())&&"1".equals(t.getTransferStat())){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.GONE);
			btn_go_complete_message.setVisibility(View.VISIBLE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.GONE);
			three_btn.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
		}else if("3".equals(t.getFofStat())&&"1".equals(t.getTransferStat())){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			sumMarketValue_linear.setVisibility(View.GONE);
			sumMarketValue_tishi.setVisibility(View.GONE);
			no_pay.setVisibility(View.VISIBLE);
			follow_linear.setVisibility(View.GONE);
			follow_waite_linear.setVisibility(View.GONE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.VISIBLE);
			sumFlowProfit_linear.setVisibility(View.GONE);
			three_btn.setVisibility(View.GONE);
		}else if("0".equals(t.getTransferStat())&&"1".equals(t.getFofStat())){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.GONE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.VISIBLE);
			three_btn.setVisibility(View.VISIBLE);
			//累计市值，累计浮动盈利更改
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
			// If the profit is empty, neither its text nor its color is set. The text stays
			// cleared, but both views keep whatever color they had before.
			if(!TextUtils.isEmpty(t.getSumFlowProfit())){
				// The sign is judged only by whether a "-" appears anywhere in the string.
				// "-12.50" turns both views blue, while "12.50", "+3" and "0.00" turn them red.
				if(t.getSumFlowProfit().contains("-")){
					sumFlowProfit_t.setTextColor(mContext.getResources().getColor(R.color.blue));
					sumFlowProfit.setTextColor(mContext.getResources().getColor(R.color.blue));
					sumFlowProfit.setText(t.getSumFlowProfit());
				}else{
					sumFlowProfit_t.setTextColor(mContext.getResources().getColor(R.color.red));
					sumFlowProfit.setTextColor(mContext.getResources().getColor(R.color.red));
					sumFlowProfit.setText(t.getSumFlowProfit());
				}
			}
		}else if("0".equals(t.getTransferStat())&&"2".equals(t.getFofStat())){
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.VISIBLE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.GONE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.VISIBLE);
			three_btn.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
			// The profit coloring repeats the rule above: a "-" anywhere gives blue and anything
			// else gives red, and an empty value leaves the text blank and the colors unchanged.
			if(!TextUtils.isEmpty(t.getSumFlowProfit())){
				if(t.getSumFlowProfit().contains("-")){
					sumFlowProfit_t.setTextColor(mContext.getResources().getColor(R.color.blue));
					sumFlowProfit.setTextColor(mContext.getResources().getColor(R.color.blue));
					sumFlowProfit.setText(t.getSumFlowProfit());
				}else{
					sumFlowProfit_t.setTextColor(mContext.getResources().getColor(R.color.red));
					sumFlowProfit.setTextColor(mContext.getResources().getColor(R.color.red));
					sumFlowProfit.setText(t.getSumFlowProfit());
				}
			}
		}else{
			// This branch catches, for example, transferStat "1" with fofStat "1" or "2",
			// transferStat "0" with fofStat "0", and any item whose status is null, because none
			// of the constant-first equals tests match.
			modify.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			message_no.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			sumMarketValue_linear.setVisibility(View.VISIBLE);
			sumMarketValue_tishi.setVisibility(View.VISIBLE);
			no_pay.setVisibility(View.GONE);
			follow_linear.setVisibility(View.VISIBLE);
			follow_waite_linear.setVisibility(View.GONE);
			btn_go_complete_message.setVisibility(View.GONE);
			go_pay.setVisibility(View.GONE);
			sumFlowProfit_linear.setVisibility(View.GONE);
			three_btn.setVisibility(View.GONE);
			// Only the market value is filled here. The flow profit block and follow_waite_linear
			// are hidden, so their cleared text is never seen.
			if(!TextUtils.isEmpty(t.getSumMarketValue())){
				sumMarketValue.setText(t.getSumMarketValue());
			}
		}
	}

}
