/*
 * A full-screen popup that lists RosePledgeFund items. Tapping a row marks it through the adapter
 * and remembers its index. The add-new and confirm views both send that index to ChoseCallBack and
 * then dismiss, while the clear view only dismisses. The adapter is built once from the list given
 * to the constructor. The list's height is fixed at construction to fit at most five rows, so
 * later changes to the data do not resize it.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.SelectFundTwoAdapter;
import com.example.zhangliangbao.bean.RosePledgeFund;

import java.util.List;

public class ChoseFundPopuwindowTwo extends PopupWindow implements View.OnClickListener {


    private Activity mActivity;

    private ListView mlist;
    /**
     * Starts at 0, so confirming without a tap reports index 0. This also happens when the list is
     * empty.
     */
    private int positions;
    /**
     * Set by setListviewHeight() to the number of rows measured, from 0 up to 5.
     */
    int flage = 0;
    private List<RosePledgeFund> datas;

    /**
     * listview单个item的高度
     */
    private int listItemHeight;
    private ChoseCallBack callBack;

    public ChoseFundPopuwindowTwo(Activity context, List<RosePledgeFund> datas,ChoseCallBack choseCallBack) {
        super(context);
        this.mActivity = context;
        this.callBack = choseCallBack;
        this.datas = datas;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popwindow_chosefundone, null, false);
        TextView title = (TextView) view.findViewById(android.support.design.R.id.title);
        title.setText("选择基金");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);//取消
        view.findViewById(R.id.add_new).setOnClickListener(this);//添加新基金
        view.findViewById(R.id.tetx_sure).setOnClickListener(this);//确定
        mlist = (ListView)view.findViewById(R.id.list_chose);
        final SelectFundTwoAdapter mAdapter = new SelectFundTwoAdapter(mActivity,datas,R.layout.item_chose_fund_one);
        mlist.setAdapter(mAdapter);
        // This must come after setAdapter(), because setListviewHeight() returns early when the
        // list has no adapter.
        setListviewHeight();
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positions = position;
                mAdapter.setChosePosition(positions);
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_way_clear:
                dismiss();
                break;
            case R.id.add_new:
                // Add-new sends the same remembered index as confirm. Any difference between the
                // two actions is left to the callback.
                callBack.choseBackWB(positions);
                dismiss();
                break;
            case R.id.tetx_sure:
                callBack.choseBackWB(positions);
                dismiss();
                break;
        }
    }
    /**
     * 动态设置ListView的高度
     */
    public void setListviewHeight() {
        ListAdapter listAdapter = mlist.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The cap at 5 limits the visible height. Rows past the fifth are reached by scrolling
        // inside the list.
        if(listAdapter.getCount() > 5){
            flage = 5;
        }else {
            flage = listAdapter.getCount();
        }
        int totalHeight = 0;
        for (int i = 0; i < flage; i++) {
            // Passing null builds a fresh row view for each index. measure(0, 0) uses UNSPECIFIED
            // in both directions, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, mlist);
            listItem.measure(0, 0);
            // Ends up holding the height of the last measured row only, not an average.
            listItemHeight = listItem.getMeasuredHeight();
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mlist.getLayoutParams();
        // Dividers are counted between the measured rows. For example, 8 rows of 100 px with 2 px dividers give
        // 500 + 2*4 = 508 px.
        params.height = totalHeight
                + (mlist.getDividerHeight() * Math.max(flage - 1, 0));

        // Setting the params again makes the list lay itself out at the new height.
        mlist.setLayoutParams(params);
    }
    /**
     * Receives the adapter index of the chosen fund when add-new or confirm is pressed.
     */
    public interface ChoseCallBack{
        public void choseBackWB(int position);
    }
}
