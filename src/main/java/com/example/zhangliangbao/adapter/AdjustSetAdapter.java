/*
 * Edits the per-fund amounts of a FOF combination in a list. precentList holds each row's typed
 * amount and is the caller's own list, changed in place. pList holds display strings derived from
 * it by Utils.addPercent. When a row loses focus with a changed amount, or when a fund is removed,
 * the adapter rebuilds pList, calls callBack.returnFofRatio and redraws. The two before lists are
 * snapshots taken at construction and are trimmed on removal. mList, precentList and pList must
 * stay index-aligned, because each row reads all three at its position.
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
import com.example.zhangliangbao.bean.AdjustCab;
import com.example.zhangliangbao.global.Utils;
import com.util.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 : FOF组合适配器
 *
 */
public class AdjustSetAdapter extends BaseAdapter{

    private Context mContext;
    private List<AdjustCab> mList;
    /**
     * Per-row amounts typed into edit_money. This is the caller's list, and edits and removals
     * change it in place.
     */
    private List<Double> precentList;
    //记录获得焦点的行号
    private int index = -1;
    private CreateSetAdapter.CallBack callBack;
    /**
     * Display strings derived from precentList by Utils.addPercent and shown in each row's
     * fofRatio field; rebuilt after every change.
     */
    private List<String> pList;
    /**
     * Snapshot of the starting amounts taken once in intPl. Later edits to precentList do not
     * change it, but removals do.
     */
    private List<Double> transferBeforeAmt = new ArrayList<>();
    /**
     * Snapshot of the starting display strings, kept in step with transferBeforeAmt.
     */
    private List<String> forBeforeRatioList = new ArrayList<>();

    public AdjustSetAdapter(Context context, List<AdjustCab> datas, int layoutId, CreateSetAdapter.CallBack callBack,List<Double> precentList) {
        this.callBack = callBack;
        this.mContext = context;
        this.mList = datas;
        this.precentList = precentList;
        intPl();
    }

    /**
     * Needs precentList and the derived pList to hold at least mList.size() entries, or get(i)
     * throws.
     */
    private void intPl() {
        pList = new ArrayList<>();
        pList = Utils.addPercent(precentList);
        for (int i = 0; i < mList.size(); i++) {
            forBeforeRatioList.add(pList.get(i));
            transferBeforeAmt.add(precentList.get(i));
        }
    }

    //追加一项百分比为0
    public void setTwoP() {
        // getView reads precentList and pList at each row's index, so a row added at the end of
        // mList needs these zero entries.
        precentList.add((double) 0);
        pList.add("0");
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Pads with zeros up to mList.size().
     */
    public List<Double> getTrasferBeforAmtList() {
        //部分列表未生成，全部为0
        for (int i = transferBeforeAmt.size(); i < mList.size(); i++) {
            // Example: with a snapshot of 2 values and 3 rows, one 0.0 is appended. The same live
            // list is returned, so the padding stays in the snapshot.
            transferBeforeAmt.add((double) 0);
        }
        return transferBeforeAmt;
    }

    public List<String> getForBeforeRatioList() {
        //部分列表未生成，全部为0
        for (int i = forBeforeRatioList.size(); i < mList.size(); i++) {
            forBeforeRatioList.add("0");
        }
        return forBeforeRatioList;
    }


    /**
     * Returns the current display strings as a new array, in row order.
     */
    public String[] getFofRatio() {
        return pList.toArray(new String[pList.size()]);
    }

    public String[] getFundIdS() {
        String[] fundIds = new String[mList.size()];
        for (int i = 0; i < fundIds.length; i++) {
            fundIds[i] = mList.get(i).getFundId();
        }
        return fundIds;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }



    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Inflates a fresh row on every call instead of reusing view, so each EditText carries
        // only the listeners added below.
        AdjustCab foFundItemInfo = mList.get(position);
        view = LayoutInflater.from(mContext).inflate(
                R.layout.item_create_set, null);
        // Captures the amount at bind time; the focus listener compares against it to tell whether
        // the user changed the value.
        final Double old = precentList.get(position);

        TextView fund_id_name = (TextView) view.findViewById(R.id.fund_id_name);
        fund_id_name.setText(foFundItemInfo.getFundId() + foFundItemInfo.getFundName());


        // Funds with a fee rate cannot be removed, so the delete control is hidden for them.
        if (foFundItemInfo.getFeerate() != null) {
            view.findViewById(R.id.delect_fund).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.delect_fund).setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.data)).setText("(" + foFundItemInfo.getNavDate().substring(5) + ")");
        ((TextView) view.findViewById(R.id.fund_nav)).setText(foFundItemInfo.getNav());
        ((TextView) view.findViewById(R.id.fofRatio)).setText(pList.get(position));//得到输入的百分比
        EditText editText = (EditText) view.findViewById(R.id.edit_money);
        // Without range data, no minimum-amount hint is shown.
        if (foFundItemInfo.getAmts() != null) {
            editText.setHint("最低起购金额" + Utils.getLowMoney(foFundItemInfo.getAmts()));
        }
        //加载原来输入的百分比
        if (precentList.get(position) == 0) {
            // A zero amount leaves the field empty so the hint shows.
            editText.setText("");
        } else {
            // The text is set before onlisten adds the watcher, so filling the field here does not
            // write back into precentList.
            editText.setText("" + String.valueOf(precentList.get(position)));
        }
        //百分比改变监听
        onlisten(view, position, old, editText, fund_id_name);

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release of a touch records the row. Returning false lets the EditText
                // handle the touch and take focus as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //点击的是哪行，记录行号
                    index = position;
                }
                return false;
            }
        });
        //焦点view非当前行时，先取消焦点
        editText.clearFocus();
        //当前行有焦点，去取焦点
        if (index != -1 && index == position) {
            // After notifyDataSetChanged rebuilds every row, the row last touched takes focus
            // again so editing continues there.
            editText.requestFocus();
        }

        return view;
    }




    /**
     * Wires up one row: the watcher stores typed values, the focus listener checks and recomputes
     * when focus is lost, and the delete control removes the fund.
     */
    public void onlisten(View view, final int position, final Double old, final EditText editText, final TextView fund_id_name) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //百分比改变时更新，防止删除时成0
                if (!charSequence.toString().equals("")) {
                    try {
                        // Empty text is skipped, so clearing the field keeps the last value. Text
                        // that does not parse, such as a lone ".", is ignored, while "12." parses
                        // to 12.0.
                        precentList.set(position, Double.parseDouble(charSequence.toString()));
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!editText.getText().toString().equals("")) {
                    }
                } else {
                    //失去焦点时校验金额并更新百分比
                    ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    if (!editText.getText().toString().equals("")) {
                        // Acts only when the value differs from the one captured at bind. The size
                        // check covers a row removed since then. Double.equals compares values, so
                        // typing "100" over 100.0 counts as unchanged.
                        if (position < precentList.size() && !old.equals(precentList.get(position))) {

                            if (mList.get(position).getAmts() != null) {
                                // Utils.isTrue decides whether the amount fits the row's amts
                                // range. The message drops the first and last characters of amts,
                                // so a bracketed range is shown without its brackets.
                                if (!Utils.isTrue(mList.get(position).getAmts(), precentList.get(position))) {
                                    new AlertDialog(mContext).builder()
                                            .setMsg("请输入下面区间类金额" + mList.get(position).getAmts().substring(1, mList.get(position).getAmts().length() - 1)).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //低于起购金额当做0处理
                                            editText.setText("0.00");
                                            // Confirming sets the amount to 0, then recomputes,
                                            // calls back and refreshes as for a valid edit.
                                            precentList.set(position, (double) 0);
                                            pList = Utils.addPercent(precentList);
                                            callBack.returnFofRatio(position);
                                            notifyDataSetChanged();
                                        }
                                    }).show();
                                    // Returning here skips the recompute below until the dialog is
                                    // confirmed.
                                    return;
                                }
                            }

                            // Runs right away for an amount in range. An out-of-range amount is
                            // recomputed when the dialog is confirmed.
                            pList = Utils.addPercent(precentList);

                            //百分比列表改变后回调
                            callBack.returnFofRatio(position);
                            // Redraws all rows with the new pList; the last touched row regains
                            // focus in getView.
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        view.findViewById(R.id.delect_fund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //只剩一个时候提醒重新添加
                if (precentList.size() == 1) {
                    new AlertDialog(mContext).builder()
                            .setMsg("你确定要移除“" + fund_id_name.getText().toString() + "”吗？")
                            .setNegativeButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("移除并重新添加", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // precentList is shrunk before addPercent runs, so the derived
                                    // strings cover only the remaining funds.
                                    precentList.remove(position);
                                    pList = Utils.addPercent(precentList);
                                    mList.remove(position);
                                    ((Activity) mContext).finish();
                                }
                            }).show();
                } else {
                    //有两个一个以上，移除，重新更新百分比
                    new AlertDialog(mContext).builder()
                            .setMsg("你确定要移除“" + fund_id_name.getText().toString() + "”吗？")
                            .setNegativeButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the row's entries from every parallel list. The
                                    // snapshots can be shorter than the row count, hence the size
                                    // checks. pList is rebuilt from the shortened precentList.
                                    precentList.remove(position);
                                    if (position < transferBeforeAmt.size()) {
                                        transferBeforeAmt.remove(position);
                                    }
                                    if (position < forBeforeRatioList.size()) {
                                        forBeforeRatioList.remove(position);
                                    }
                                    pList = Utils.addPercent(precentList);
                                    mList.remove(position);
                                    // The callback receives the removed row's former index.
                                    callBack.returnFofRatio(position);
                                    notifyDataSetChanged();
                                }
                            }).show();
                }
            }
        });
    }


}
