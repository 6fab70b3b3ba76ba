/*
 * Renders one row per bank holding of a fund with the bank icon, the bank name, the last four
 * characters of the clearing account, and the current dividend mode. A mode of "0" shows the
 * reinvest label, and any other value shows the cash label. Tapping the change image opens a popup
 * with the two modes, unless the fund was flagged as a currency fund at construction, in which
 * case a dialog refuses the change. Picking the mode that is not current posts a change request
 * built from the fund id and charge type given at construction. Only a successful server result
 * rewrites the item's mode and refreshes the list.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FenHong;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.PopViewUtil;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.List;
import java.util.HashMap;

public class ChangeFenHongTwoAdapter extends CommonAdapter<FenHong.BankFenHong>
{
	/**
	 * Fixed per adapter and sent with every change request, so all rows must belong to this one
	 * fund.
	 */
	private String fundId;
	private String chargeTp;
	/**
	 * When true, every row's change button only shows a refusal dialog and never opens the popup.
	 */
	private boolean currency_fund;
	/**
	 * Kept as an Activity because the HTTP helper takes it, separately from the inherited
	 * mContext.
	 */
	Activity context;
	public ChangeFenHongTwoAdapter(Activity context, List<FenHong.BankFenHong> mDatas, String fundId, String chageTp, boolean currency_fund, int itemLayoutId)
	{
		super(context, mDatas, itemLayoutId);
		this.fundId = fundId;
		this.chargeTp = chageTp;
		this.currency_fund = currency_fund;
		this.context = context;
	}

	@Override
	public void convert(ViewHolder helper, final FenHong.BankFenHong item)
	{
		// The account string must have at least four characters and the mode must be non-null,
		// because the row text takes substring(length - 4) and calls equals on the mode.
		ChoseWayAdapter.setBankIcon(mContext, (ImageView) helper.getView(R.id.icon_bank), item.getBankName());
		((TextView) helper.getView(R.id.bank_name)).setText(item.getBankName() + " ( " + item.getClearacct().substring(item.getClearacct().length() - 4) + " )");
		((TextView) helper.getView(R.id.change_way)).setText((item.getMelonMd().equals("0")) ? "红利转投" : "现金分红");
		
		helper.getView(R.id.change_image).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// mContext is cast to BaseActivity here, so the adapter must be built with a
				// BaseActivity for the currency-fund branch to work.
				if(currency_fund)
				{
					((BaseActivity)mContext).showIosDialog("货币基金不能修改分红方式", "");
				}
				else
				{
					skillPop(v, item);
				}
			}
		});
	}
	
	/**
	 * Builds a two-option popup anchored at the tapped view and pre-checks the option matching the
	 * item's current mode; the option listeners then decide whether a request is needed.
	 */
	protected void skillPop(View v, final FenHong.BankFenHong bankFenHong)
	{
		View view = LayoutInflater.from(mContext).inflate(R.layout.pop_changfenhong_way, null);
		final CheckedTextView money = (CheckedTextView) view.findViewById(R.id.money);
		final CheckedTextView again_invest = (CheckedTextView) view.findViewById(R.id.again_invest);
		
		// Only the exact string "1" pre-checks the cash option; "0", null or any other value
		// pre-checks reinvest, mirroring the row label rule in convert.
		if("1".equals(bankFenHong.getMelonMd()))
		{
			money.setChecked(true);
			again_invest.setChecked(false);
		}
		else
		{
			again_invest.setChecked(true);
			money.setChecked(false);
		}
		final PopViewUtil popupWindow = new PopViewUtil(mContext, view);
		popupWindow.show(v, 7);

		money.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Dismissing before the check means tapping the already-current option just closes
				// the popup without a request.
				popupWindow.dismiss();
				if("1".equals(bankFenHong.getMelonMd()))
				{
					return;
				}
				// The check marks flip at once, but the item's stored mode changes only in the
				// success callback, so on failure the row keeps its old label.
				httpMelonMethod(money,again_invest,"1",bankFenHong);
				money.setChecked(true);
				again_invest.setChecked(false);
			}
		});
		again_invest.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				popupWindow.dismiss();
				if("0".equals(bankFenHong.getMelonMd()))
				{
					return;
				}
				
				httpMelonMethod(money,again_invest,"0",bankFenHong);
				again_invest.setChecked(true);
				money.setChecked(false);
			}
		});
	}
	
	/**
	 * Sends the chosen mode for this item's customer number; the JSON key is "melonMD", and the
	 * charge type is passed through Utils.getChargtpR before sending.
	 */
	private void httpMelonMethod(final CheckedTextView money, final CheckedTextView again_invest,final String melonMd, final FenHong.BankFenHong bankFenHong)
	{
		JSONObject json = new JSONObject();
		json.put("custNo", bankFenHong.getCustno());
		json.put("fundId", fundId);
		json.put("chargeTp", Utils.getChargtpR(chargeTp));
		json.put("melonMD", melonMd);
		// The user query string from Urls.getUser() is appended to the fixed endpoint.
		String url = "https://api.fund.example:8443/appservice/pri/fund/changeMelonMethod2?" + Urls.getUser();
		// The JSON text is handed to Urls.getPostInfo to build the posted parameter map.
		HashMap<String, String> info = Urls.getPostInfo(json.toString());
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context, url, info, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>()
		{
			@Override
			public void onSuccess(BaseBean obj, String response)
			{
				JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
				// The error-code flag from the parsed response decides success; otherwise the
				// server's message is shown as a toast.
				if(jsonResultHelper.getERRCODE())
				{
					// Stores the same mode value that was sent, so for example a request with "1"
					// leaves the item at "1".
					if("0".equals(melonMd))
					{
						bankFenHong.setMelonMd("0");
					}
					else
					{
						bankFenHong.setMelonMd("1");
					}
					// Re-runs convert for visible rows so the changed row shows its new dividend
					// label.
					notifyDataSetChanged();
					MyToast.showMessage("修改分红方式成功");
				}
				else
				{
					MyToast.showMessage(jsonResultHelper.getERRMSG());
				}
			}
			
			// Network errors produce no message and leave the item unchanged.
			@Override
			public void onError(String errorType)
			{
			}
		});
	}
	
}
