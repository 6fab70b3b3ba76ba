/*
 * A full-screen popup that lists bound bank cards, lets the user tick one row, and reports that
 * row only when the confirm button is pressed. The constructor stores the activity, list and
 * callback, and then initView inflates the layout, wires the close, add and confirm controls to
 * onClick, builds the adapter with the starting tick, and fixes the list height. Row taps update
 * select_postion and the adapter's tick, but they do not close the popup. The add control opens
 * BindCardActivity and closes the popup without calling back.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChosePayWayAdapter;
import com.example.zhangliangbao.bean.BindBank;

import java.util.List;

public class ChosePayWayPopuwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ChoseCallBack callBack;
    private ListView mlist;
    private List<BindBank> datas;
    /**
     * Number of rows measured by setListviewHeight, which is the adapter count capped at 5.
     */
    private int flage;//listview显示高度标示
    /**
     * Height of the last row measured in setListviewHeight's loop.
     */
    private int listItemHeight; //listview单项Item的高度值
    /**
     * Index passed to the callback on confirm; it stays 0 when the three-argument constructor is
     * used.
     */
    private int select_postion = 0;//当前选中的位置


    public ChosePayWayPopuwindow(Activity mActivity,List<BindBank> datas, ChoseCallBack callBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        // initView must run after the fields are set, because it reads datas and select_postion.
        initView(mActivity);
    }
    public ChosePayWayPopuwindow(Activity mActivity,List<BindBank> datas, ChoseCallBack callBack,int select_postion) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        this.select_postion=select_postion;
        initView(mActivity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_chose_pay_way, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("选择银行卡");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        view.findViewById(R.id.text_sure).setOnClickListener(this);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        final ChosePayWayAdapter mAdapter = new ChosePayWayAdapter(mActivity, datas, R.layout.item_chose_payway);
        mlist.setAdapter(mAdapter);
        // Ticks the starting row before any tap, so confirming straight away reports the
        // preselected index.
        mAdapter.setCheckItem(select_postion);
        // Runs after setAdapter, because setListviewHeight reads the adapter back from the list
        // and does nothing if it is null.
        setListviewHeight();
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only records the choice; the confirm button later sends this value, so the last
                // tapped row wins.
                select_postion=position;
                mAdapter.setCheckItem(position);

            }
        });
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets PopupWindow close on the back key and on outside touches on
        // older Android versions.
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
                dismiss();
                break;
            case R.id.text_sure:
                callBack.choseBack(select_postion);
                dismiss();
                break;
        }
    }

    public interface ChoseCallBack {
        public void choseBack(int i);
    }

    /**
     * 设置listview高度
     */
    public void setListviewHeight() {
                ListAdapter adapter = mlist.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Caps the measured rows at five, so with 8 cards the list is five rows tall and
                // scrolls.
                if (adapter.getCount() > 5) {
                    flage = 5;
                } else {
                    flage = adapter.getCount();
                }
                int totalHeight = 0;

                for (int i = 0; i < flage; i++) {
                    Log.e("--------------------", "6783924");
                    View listItem = adapter.getView(i, null, mlist);
                    // measure(0, 0) uses UNSPECIFIED specs, so each row reports its natural
                    // height.
                    listItem.measure(0, 0);
                    listItemHeight = listItem.getMeasuredHeight();
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = mlist.getLayoutParams();
                // Adds the dividers between rows: three 60px rows with a 1px divider give 180 + 2
                // = 182. Math.max keeps an empty list at 0 instead of a negative value.
                params.height = (totalHeight + (mlist.getDividerHeight() * Math.max(flage - 1, 0)));
                mlist.setLayoutParams(params);
    }

}
