/*
 * Backs a ListView of wallet trade records: setList swaps in a new list and asks the view to
 * redraw, and getView fills a recycled row from the WallteTrade at that position. Each row shows
 * the trade kind, the application date with an optional time, a result label chosen from the
 * apply-status code, and the amount with a 元 suffix. The status view in the row layout is always
 * hidden.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.WallteTrade;
import com.util.DoubleUtils;
import com.util.MStringUtils;
import com.util.MyDate;

import java.util.ArrayList;
import java.util.List;

public class QianBaoRecordAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * Starts as an empty list, so getCount returns 0 and nothing is drawn until setList is called.
	 */
	private List<WallteTrade> list = new ArrayList<WallteTrade>();
	private LayoutInflater mLayoutInflater;
	
	public QianBaoRecordAdapter(Activity activity) {
		super();
		mLayoutInflater = activity.getLayoutInflater();
		this.activity = activity;
		
		
	}
	/**
	 * Keeps the caller's list reference rather than a copy, then notifies so the ListView asks
	 * getCount and getView again for every visible row.
	 */
	public void setList(List<WallteTrade> list){
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size()==0?0:list.size();
		
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its five views looked up only when the ListView has no recycled
		// row to offer. The holder is stored in the row's tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the row is not attached here; the ListView attaches
			// the returned view itself.
			convertView = mLayoutInflater.inflate(R.layout.item_qianbao_record, null);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_res = (TextView) convertView.findViewById(R.id.tv_res);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		WallteTrade bean = list.get(position);
		
		//停用
		holder.tv_status.setVisibility(View.GONE);

		holder.tv_name.setText(bean.getApkindDisplay());
		// An empty or null time gives an empty string, so the row then shows the formatted date
		// followed by a single trailing space.
		String aptm = TextUtils.isEmpty(bean.getAptm())?"":MyDate.getShiFenMiaoForMy(bean.getAptm());
		holder.tv_time.setText(MyDate.getNianYueRiForMy(bean.getApdt())+" " +aptm);
		// Codes 00, 01 and 04 all show as pending. Code 05 and any code outside the listed
		// ones show no result text.
		if("00".equals(bean.getApplyst())||"04".equals(bean.getApplyst())||"01".equals(bean.getApplyst())){
			holder.tv_res.setText("申请未确认");
		}else if("03".equals(bean.getApplyst())){
			holder.tv_res.setText("确认成功");
		}else if("02".equals(bean.getApplyst())){
			holder.tv_res.setText("确认失败");
		}else if("99".equals(bean.getApplyst())){
			holder.tv_res.setText("申请作废");
		}else{
			holder.tv_res.setText("");
		}
		
		// The raw subamt string goes through MStringUtils.zhengFu, then DoubleUtils formatting,
		// and then gets the 元 suffix.
		holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(bean.getSubamt()))+"元");
		
		

		return convertView;
	}

	
	/**
	 * Caches the row's text views in the row tag so recycled rows reuse the lookups made in
	 * getView.
	 */
	private class ViewHolder{
		
		TextView tv_status;
		TextView tv_name;
		TextView tv_time;
		TextView tv_res;
		TextView tv_money;
		
	}

}
