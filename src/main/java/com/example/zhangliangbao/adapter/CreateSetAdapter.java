/*
 * Lists the funds picked for a new combination, each with an amount field and a percentage label.
 * Amounts are kept in precentList and labels in pList, both indexed by the fund's position in
 * mList. When a field loses focus, the parsed amount is stored, Utils.addPercent rebuilds every
 * label from all the amounts, the callback is told and the list redraws. The delete button removes
 * a fund from both lists after a dialog confirms it; removing the last one finishes the Activity.
 * A touch records the tapped row so focus returns to it after a redraw.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.CreateCombnationFund;
import com.example.zhangliangbao.global.Utils;
import com.util.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CreateSetAdapter extends CommonAdapter<CreateCombnationFund> {
    private List<CreateCombnationFund> mList;
    /**
     * Index of the last row touched, or -1 before any touch; convert hands focus back to this row
     * on each rebind.
     */
    private  int index=-1;
    public CreateSetAdapter(Context context, List<CreateCombnationFund> datas, int layoutId) {

        super(context, datas, layoutId);
        mList=datas;
    }
    public CreateSetAdapter(Context context, List<CreateCombnationFund> datas, int layoutId, CallBack callBack, List<Double> precentList){
        super(context, datas, layoutId);
        this.callBack=callBack;
        this.mList=datas;
        this.precentList=precentList;

        // Fills pList with one "0" label per fund, so convert can read a label for every row
        // before any amount is entered.
        intPl();

    }

    private void intPl() {
        pList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            pList.add("0");
        }
    }
    private CallBack callBack;

    private List<String> pList;
    private List<Double> precentList;


    @Override
    public void convert(ViewHolder holder, final CreateCombnationFund t) {


        // Every per-row lookup uses this index, so precentList and pList must stay the same length
        // and order as mList; equal funds would all map to the first.
        final int indexOf = mList.indexOf(t);
        final TextView fund_id_name= (TextView) holder.getView(R.id.fund_id_name);

        final TextView fofRatio= (TextView) holder.getView(R.id.fofRatio);
        fofRatio.setText(pList.get(indexOf));

        final  EditText edit_money= (EditText) holder.getView(R.id.edit_money);
        edit_money.setHint("最低起购金额"+indexOf);

        // Zero, the untouched state, shows the empty field with its hint; any other amount shows
        // its double text, such as 1000.0.
        if(precentList.get(indexOf)==0){
            edit_money.setText("");
        }else{
            edit_money.setText(""+String.valueOf(precentList.get(indexOf)));
        }


        //输入框监听
        onlisten(holder, t, indexOf, edit_money,fund_id_name);
        edit_money.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //抬起事件
                if(event.getAction()==MotionEvent.ACTION_UP){
                    index=mList.indexOf(t);
                }
                // Returning false lets the EditText still handle the touch and take focus
                // normally.
                return false;
            }
        });


        //非点击的 取消焦点
        edit_money.clearFocus();
        // Because notifyDataSetChanged rebinds every row, only the row recorded in index regains
        // focus, so editing stays in the row last tapped.
        if(index!=-1){
            if(index==indexOf){
                //否则是点击的
                edit_money.requestFocus();
            }
        }

    }

    public interface CallBack {
        void returnFofRatio(int size);
    }

    /**
     * Called on every bind, it replaces the previous listeners; position is captured as it was at
     * bind time.
     */
    public void onlisten(final ViewHolder holder, final CreateCombnationFund t, final int position, final EditText edit_money, final  TextView fund_id_name) {


        edit_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    //获得焦点的时候
                    if(edit_money.getText().toString().equals("")){
                        return;
                    }
                } else {
                    //失去焦点的时候
                    if(edit_money.getText().toString().equals("")){
                        return;
                    }
                    double amount;
                    try {
                        // Text that does not parse as a number leaves the stored amount and labels
                        // unchanged.
                        amount = Double.parseDouble(edit_money.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    //添加金额到集合当中
                    precentList.set(position, amount);
                    pList = Utils.addPercent( precentList);
                    callBack.returnFofRatio( position);
                    notifyDataSetChanged();
                }
            }
        });

        //移除事件
        holder.getView(R.id.delect_fund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one fund left, confirming removes it and finishes the page instead of
                // redrawing, which needs mContext to be an Activity.
                if(precentList.size()==1){
                    new AlertDialog(mContext).builder().setMsg("你确定要移除“" +fund_id_name.getText().toString() + "”吗？").setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("移除并重新添加", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // precentList drops by index and mList by object, and both shift later
                            // entries down, so the lists stay aligned.
                            precentList.remove(position);
                            pList = Utils.addPercent(precentList);
                            mList.remove(t);
                            //销毁页面，让用户重新添加数据
                            ((Activity)mContext).finish();

                        }
                    }).show();
                }else{
                    new AlertDialog(mContext).builder().setMsg("你确定要移除“" +fund_id_name.getText().toString() + "”吗？").setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            precentList.remove(position);
                            pList = Utils.addPercent( precentList);
                            mList.remove(t);
                            // The callback receives the removed row's former position, not the new
                            // size.
                            callBack.returnFofRatio( position);
                            notifyDataSetChanged();
                        }
                    }).show();
                }
            }
        });

    }


}
