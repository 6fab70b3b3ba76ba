/*
 * A full-screen popup listing payment methods, where one tap both selects and closes. initView
 * relabels the add control, builds ChoseWayAdapter from the untyped list, and passes the list with
 * the number 5 to Utils.setListviewHeightOne. A row tap ticks it, reports the position to the
 * callback and closes the popup. The add control opens BindCardActivity, sets
 * MyApplication.popBindCardResh, moves the tick back to row 0 and closes the popup without calling
 * back. The adapter is kept in a field so onClick can reach it.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class ChoseWayPopuwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ChoseCallBack callBack;
    private ListView mlist;
    /**
     * Raw List, so the element type is whatever ChoseWayAdapter expects.
     */
    private List datas;
    private ChoseWayAdapter mAdapter;

    public ChoseWayPopuwindow(Activity mActivity, List datas, ChoseCallBack callBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        initView(mActivity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_choseway, null, false);
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title)).setText("选择支付方式");
        ((TextView) view.findViewById(R.id.add_new)).setText("添加储蓄卡");
        mlist = (ListView) view.findViewById(R.id.list_chose);
        mAdapter = new ChoseWayAdapter(mActivity, datas, R.layout.item_chose_recharge_way);
        mlist.setAdapter(mAdapter);
        // Called after setAdapter, so the list already has its rows when the helper runs.
        Utils.setListviewHeightOne(mlist,5);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setCheckItem(position);
                // Passes the zero-based row index; the popup closes right after.
                callBack.choseBack(position);
                dismiss();
            }
        });
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_way_clear:
                dismiss();
                break;
            case R.id.add_new:
                Intent intent = new Intent(mActivity, BindCardActivity.class);
                mActivity.startActivity(intent);
                // Sets the shared application flag before the popup closes; this class never
                // clears it.
                MyApplication.popBindCardResh = true;
                // Moves the tick back to the first row, because the new card activity is opened
                // instead of a selection.
                mAdapter.setCheckItem(0);
                dismiss();
                break;
        }
    }

    public interface ChoseCallBack {
        public void choseBack(int i);
    }
}
