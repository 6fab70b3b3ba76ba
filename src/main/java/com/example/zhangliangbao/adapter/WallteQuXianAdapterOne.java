/*
 * Lists the bank cards the user can withdraw to. Each row shows the bank name with the card's last
 * four characters, the card's total amount, and the bank's icon. Below that, a nested ListView
 * lists the funds held under that card, bound by WallteQuXianAdapterTwo. ChildListViewItem caches
 * a row's views in the row's tag, so recycled rows skip the findViewById lookups.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.BankContainFund;
import com.example.zhangliangbao.bean.BankInfo;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class WallteQuXianAdapterOne extends BaseAdapter {

	private List<BankInfo> bankinfos;
	private LayoutInflater inflater;
	private Context context;

	public WallteQuXianAdapterOne(Context context, List<BankInfo> bankinfos) {
		this.context = context;
		this.bankinfos = bankinfos;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null list is treated as empty, giving zero rows.
		return bankinfos != null ? bankinfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return this.bankinfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChildListViewItem view = null;

		// A new row is inflated and its views cached only when no recycled view is offered;
		// otherwise the cached holder is taken back from the tag.
		if (convertView == null) {
			view = new ChildListViewItem();

			convertView = inflater.inflate(R.layout.itme_wallet_quxian_1,
					null, false);

			view.setBank_icon((ImageView) convertView
					.findViewById(R.id.bank_icon));
			view.setBank_name((TextView) convertView
					.findViewById(R.id.bank_name));
			view.setBank_money((TextView) convertView
					.findViewById(R.id.bank_money));
			view.setListView((ListView) convertView.findViewById(R.id.child_list));
			
			convertView.setTag(view);
		} else {
			view = (ChildListViewItem) convertView.getTag();
		}
		// The card number needs at least four characters for substring(length-4); for "abcd5678"
		// the row reads "bankname(5678)".
		view.getBank_name().setText(bankinfos.get(position).getBankname()+"("+bankinfos.get(position).getBank_nuber().substring(bankinfos.get(position).getBank_nuber().length()-4)+")");			// 银行卡名称
		view.getBank_money().setText(Utils.keepTwoD(bankinfos.get(position).getSumbankmoney())+"元");	// 银行卡余额
		
		ChoseWayAdapter.setBankIcon(context, view.getBank_icon(), bankinfos.get(position).getBankname());					// 银行名称图标
		
		List<BankContainFund> bankContainFunds = bankinfos.get(position).getBankContainFunds();
		// A fresh inner adapter is built on every bind because a recycled row may have shown
		// another card's funds.
		WallteQuXianAdapterTwo adapter = new WallteQuXianAdapterTwo(context, bankContainFunds, R.layout.item_wallet_quxian_2);
		view.getListView().setAdapter(adapter);
		// Called after setAdapter, so the height is worked out from the newly bound fund rows.
		Utils.setListViewHeightBasedOnChildren(view.getListView());
		return convertView;
	}

	/**
	 * Holds one row's icon, name, amount and nested list views; getView stores it as the row's
	 * tag.
	 */
	public class ChildListViewItem {

		ImageView bank_icon;    // 银行卡名称图标
		TextView bank_name;    // 银行卡名称
		TextView bank_money;    // 银行卡余额
		ListView listView; // 基金名称、可用金额

		public ImageView getBank_icon() {
			return bank_icon;
		}

		public void setBank_icon(ImageView bank_icon) {
			this.bank_icon = bank_icon;
		}

		public TextView getBank_name() {
			return bank_name;
		}

		public void setBank_name(TextView bank_name) {
			this.bank_name = bank_name;
		}

		public TextView getBank_money() {
			return bank_money;
		}

		public void setBank_money(TextView bank_money) {
			this.bank_money = bank_money;
		}

		public ListView getListView() {
			return listView;
		}

		public void setListView(ListView listView) {
			this.listView = listView;
		}
	}

}
