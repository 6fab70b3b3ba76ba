/*
 * Fills each bank-card row with the bank name, the last four characters of the card number, a
 * notice line and a bank icon, and marks one row as chosen. The chosen row is held as a position.
 * setCheckItem changes that position and redraws the list, and convert compares each item's list
 * index against it to show or hide the mark.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BindBankList;
import com.util.BankIcon;

import java.util.List;

public class BankListAdapter extends CommonAdapter<BindBankList> {

	private Context mContext;
	private List mData;
	/**
	 * Index of the marked row; it starts at the first item.
	 */
	private int checkItemPosition1 = 0;
	private String showNotice = "";

	public BankListAdapter(Context c, List m, int layoutId) {
		super(c, m, layoutId);
		mContext = c;
		mData = m;
	}

	public BankListAdapter(Context c, List m, int layoutId, String showNotice) {
		super(c, m, layoutId);
		mContext = c;
		mData = m;
		this.showNotice = showNotice;
	}

	@Override
	public void convert(ViewHolder holder, BindBankList t) {
		ImageView iocn = (ImageView) holder.getView(R.id.banck_iocn);
		TextView name = (TextView) holder.getView(R.id.bank_name);
		TextView notice = (TextView) holder.getView(R.id.bank_num);
		TextView isChose = (TextView) holder.getView(R.id.ischose);
		// Needs bank_card_no to have at least four characters; a card number ending in 1234 gives
		// the label name(1234).
		name.setText(t.bank_Name
				+ "("
				+ t.bank_card_no.substring(t.bank_card_no.length() - 4)
				+ ")");
		notice.setVisibility(View.VISIBLE);
		notice.setText(t.notice);
		// Only the exact string false hides the notice; the empty default leaves it visible.
		if (showNotice.equals("false"))
			notice.setVisibility(View.GONE);
		else
			notice.setVisibility(View.VISIBLE);

		iocn.setBackground(BankIcon.getIcon(t.bank_Name, mContext));
		// indexOf returns the first equal item, so when equal items repeat only that first one can
		// match the marked position.
		if (mData.indexOf(t) == checkItemPosition1) {
			isChose.setVisibility(View.VISIBLE);
		} else {
			isChose.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Storing the index alone changes nothing on screen; notifyDataSetChanged makes convert run
	 * again with the new mark.
	 */
	public void setCheckItem(int checkItemPosition) {
		this.checkItemPosition1 = checkItemPosition;
		notifyDataSetChanged();
	}

}
