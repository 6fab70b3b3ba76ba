/*
 * Backs a list where each row shows a chosen fund with its net value and computed share, plus an
 * input box for the amount the user wants in that fund. State lives in three index-aligned lists:
 * mList holds the funds, precentList the entered numbers, and pList the share strings that
 * Utils.addPercent rebuilds from precentList. Typing writes into precentList. Losing focus
 * rebuilds pList, checks the amount against the range in map, notifies callBack and redraws.
 * getFundIdS and getFofRatio return ids and shares in the same row order.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.ColloctFund;
import com.util.MyDate;
import com.util.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateSetNoAdapter extends BaseAdapter {
	private Context mContext;
	private List<ColloctFund> mList;
	/**
	 * Share strings shown per row. It starts as one "0" per fund and is replaced whole by
	 * Utils.addPercent whenever an entry changes or a row is removed.
	 */
	private List<String> pList;
	/**
	 * Must keep the same length and order as mList, since getView, the watchers and the delete
	 * handler index both lists with the same position.
	 */
	private List<Double> precentList;// 用户输入的百分比
	private HashMap<String, String> map;// key 基金代码，value 最低起购金额：最低区间
	private CreateSetAdapter.CallBack callBack;
	/**
	 * Row whose input box the user last lifted a finger from, or -1 before any touch; getView uses
	 * it to restore focus after a redraw rebuilds the rows.
	 */
	private int index = -1;

	public CreateSetNoAdapter(Context context, List<ColloctFund> datas, int layoutRes,
			CreateSetAdapter.CallBack callBack1, List<Double> precentList) {
		callBack = callBack1;
		this.mContext = context;
		this.mList = datas;
		this.precentList = precentList;
		intPl();
	}

	/**
	 * One "0" per fund lets getView read pList.get(position) before any amount is entered; an
	 * empty mList leaves pList empty.
	 */
	private void intPl() {
		pList = new ArrayList<String>();
		for (int i = 0; i < mList.size(); i++) {
			pList.add("0");
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Min-purchase data comes in after construction, so the list is redrawn to show the hints in
	 * the inputs.
	 */
	public void setHashMap(HashMap<String, String> map) {
		this.map = map;
		notifyDataSetChanged();
	}

	public String[] getFofRatio() {
		return pList.toArray(new String[pList.size()]);
	}

	public String[] getFundIdS() {
		int c = mList.size();
		String[] fundIds = new String[c];
		for (int i = 0; i < c; i++) {
			fundIds[i] = mList.get(i).getFundId();
		}
		return fundIds;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ColloctFund fund = mList.get(position);
		// A fresh row is inflated on every call and convertView is not used, so each listener
		// below is attached once to a new EditText.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_create_set, null);
		final EditText edit_money;
		// Value before this row's text is set. The focus listener compares against it to tell
		// whether the user really changed the amount.
		Double old = precentList.get(position);
		final TextView fund_id_name = (TextView) view.findViewById(R.id.fund_id_name);
		fund_id_name.setText(fund.getFundId() + fund.getFundName());
		// A zero date is shown raw in brackets; otherwise the formatted date is shown without its
		// first three characters.
		if (fund.getNavData() != 0) {
			((TextView) view.findViewById(R.id.data)).setText("(" + MyDate.getDateToString(fund.getNavData()).substring(3) + ")");
		} else {
			((TextView) view.findViewById(R.id.data)).setText("(" + fund.getNavData() + ")");
		}
		((TextView) view.findViewById(R.id.fund_nav)).setText(fund.getNav());
		((TextView) view.findViewById(R.id.fofRatio)).setText(pList.get(position));// 占比
		edit_money = (EditText) view.findViewById(R.id.edit_money);
		if (map != null && map.get(fund.getFundId()) != null) {
			edit_money.setHint("最低起购金额" + com.example.zhangliangbao.global.Utils.getLowMoney(map.get(fund.getFundId())));
		}

		// A zero entry shows an empty box so the hint is visible. The text watcher is attached
		// only later in onlisten, so these setText calls do not write back into precentList.
		if (precentList.get(position).doubleValue() == 0) {
			edit_money.setText("");
		} else {
			edit_money.setText("" + String.valueOf(precentList.get(position)));
		}
		onlisten(view, position, old, edit_money, fund_id_name);
		edit_money.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {// 抬起时更新索引
					index = position;
				}
				return false;
			}
		});
		// Only the last-touched row asks for focus, so after notifyDataSetChanged the keyboard
		// stays on the row being edited.
		edit_money.clearFocus();// 获取焦点前先清除，
		if (index != -1 && index == position) {// 编辑至某位置时重新获取焦点
			edit_money.requestFocus();
		}
		return view;
	}

	public void onlisten(View view, final int position, final Double old, final EditText edit_money, final TextView fund_id_name) {
		edit_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Empty text leaves the last parsed value in place, so clearing the box does not
				// reset the entry to zero.
				if (!s.toString().equals("")) {
					try {
						precentList.set(position, Double.parseDouble(s.toString()));
					} catch (NumberFormatException e) {
						// Partial input such as "." or "-" keeps the previous value.
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edit_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (edit_money.getText().toString().equals("")) {

					}
				} else {
					((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 隐藏键盘
					// The work runs only when focus is lost, so shares and range checks update
					// once per edit, not on every keystroke.
					if (!edit_money.getText().toString().equals("")) {
						// A row drawn before a removal can still hold a position past the end of
						// the shorter list.
						if (position >= precentList.size()) {
							return;
						}
						// old was fixed when the row was drawn, e.g. 1000.0. Typing 1000 again
						// gives an equal Double, so nothing is recomputed.
						if (!old.equals(precentList.get(position))) {
							pList = com.example.zhangliangbao.global.Utils.addPercent(precentList);
							if (map != null && map.get(mList.get(position).getFundId()) != null
									&& !com.example.zhangliangbao.global.Utils.isTrue(map.get(mList.get(position).getFundId()), precentList.get(position))) {
								// The dialog only informs the user. The out-of-range amount is
								// kept, and pList, the callback and the redraw still run. The
								// message drops the first and last characters of the map value.
								new AlertDialog(mContext).builder().setMsg(
										"请输入下面区间类金额" + map.get(mList.get(position).getFundId()).substring(1, map.get(mList.get(position).getFundId()).length() - 1))
										.setPositiveButton("确定", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										}).show();
							}
							callBack.returnFofRatio(position);
							notifyDataSetChanged();
						}

					}
				}
			}
		});
		view.findViewById(R.id.delect_fund).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the only fund closes the screen instead of leaving an empty list, so
				// callBack is not told.
				if (precentList.size() == 1) {// 如果只剩一条数据，移除后关闭当前界面
					new AlertDialog(mContext).builder().setMsg("你确定要移除“" + fund_id_name.getText().toString() + "”吗？")
							.setNegativeButton("", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).setPositiveButton("移除并重新添加", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									precentList.remove(position);
									pList = com.example.zhangliangbao.global.Utils.addPercent(precentList);
									mList.remove(position);
									((Activity) mContext).finish();
								}
							}).show();
				} else {
					new AlertDialog(mContext).builder().setMsg("你确定要移除“" + fund_id_name.getText().toString() + "”吗？").setNegativeButton("", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).setPositiveButton("", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both lists drop the same index to stay aligned before pList is
							// rebuilt from the remaining entries.
							precentList.remove(position);
							pList = com.example.zhangliangbao.global.Utils.addPercent(precentList);
							mList.remove(position);
							callBack.returnFofRatio(position);
							notifyDataSetChanged();
						}
					}).show();
				}
			}
		});
	}

}
