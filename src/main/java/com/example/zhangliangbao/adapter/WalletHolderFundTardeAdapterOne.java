/*
 * Fills one wallet trade row: an icon chosen from the trade's apkind code, then the business name,
 * time, amount and status, each passed through Utils.doData with the pattern text given beside it.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class WalletHolderFundTardeAdapterOne extends CommonAdapter<WallteTrade> {

	private Context context;
	private List<WallteTrade> datas;

	public WalletHolderFundTardeAdapterOne(Context context, List<WallteTrade> mData, int itemLayoutId) {
		super(context, mData, itemLayoutId);
		this.datas = mData;
		this.context = context;
	}

	@Override
	public void convert(ViewHolder mHolder, WallteTrade value) {
		ImageView pay_flag = mHolder.getView(R.id.pay_flage);
		TextView pay_way = mHolder.getView(R.id.pay_way);
		TextView pay_time = mHolder.getView(R.id.pay_time);
		TextView pay_money = mHolder.getView(R.id.pay_money);
		TextView pay_statue = mHolder.getView(R.id.pay_statue);

		// Substring checks run in order and the first match wins, so a code containing both "022"
		// and "143" gets bank_3. A null apkind becomes the text "null", matches nothing and gets
		// bank_6.
		if ((value.getApkind() + "").contains("T801")) {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_0));
		} else if ((value.getApkind() + "").contains("T802")) {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_1));
		} else if ((value.getApkind() + "").contains("T098")) {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_2));
		} else if ((value.getApkind() + "").contains("022")) {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_3));
		} else if ((value.getApkind() + "").contains("024")) {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_4));
		} else if ((value.getApkind() + "").contains("143")) {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_5));
		} else {
			pay_flag.setBackground(context.getResources().getDrawable(R.drawable.bank_6));
		}

		pay_way.setText(Utils.doData(value.getApkindDisplay(), "****"));

		// Uses the same Utils.doData call as the other text fields, with a date-and-time pattern
		// in place of the "****" or "--" they pass.
		pay_time.setText(Utils.doData(value.getAptm(), "****-**_** **:**"));

		pay_money.setText(Utils.doData(value.getSubamt(), "--"));

		pay_statue.setText(Utils.doData(value.getApplystName(), "--"));

	}

}
