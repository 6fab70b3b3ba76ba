/*
 * Shows a full-screen popup that lists RosePledgeFund entries and reports the chosen index through
 * ChoseCallBack. The index starts as the constructor argument and changes on each list tap, where
 * it is also passed to SelectFundTwoAdapter. Two views, add_new and tetx_sure, send it to the
 * callback and close; chose_way_clear only closes. Right after the adapter is attached, the list
 * is given a fixed height of at most five rows.
 */
package com.example.zhangliangbao.customview;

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

public class ChoseFundPopuwindowTwo extends PopupWindow implements View.OnClickListener{

    private Activity mActivity;
    private ChoseCallBack callBack;
    private ListView mlist;
    private List<RosePledgeFund> datas;
    /**
     * Index sent to the callback on confirm; if the user taps no row, it stays the value passed to
     * the constructor.
     */
    private int positions = 0;
    private int last_position = 0;
    /**
     * Number of rows measured for the list height: the adapter count capped at 5.
     */
    int flage = 0;
    private int listItemHeight;

    public interface ChoseCallBack {
        public void choseBackWB(int position);
    }

    public ChoseFundPopuwindowTwo(Activity mActivity, List<RosePledgeFund> datas, ChoseCallBack choseCallBack, int positon) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = choseCallBack;
        this.datas = datas;
        this.positions = positon;
        initView(mActivity);
    }


    private void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_chosefundone, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("选择基金");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        view.findViewById(R.id.tetx_sure).setOnClickListener(this);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        final SelectFundTwoAdapter mAdapter = new SelectFundTwoAdapter(mActivity,datas,R.layout.item_rose_pledge_fund);
        mlist.setAdapter(mAdapter);
        // Must run after setAdapter, because the height is computed from mlist.getAdapter() and
        // the method returns early while it is null.
        setListviewHeight();
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positions =position;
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
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes without calling the callback, so the caller sees no change.
            case R.id.chose_way_clear:
                dismiss();
                break;
            // add_new and tetx_sure do the same thing: report the current index, then close.
            case R.id.add_new:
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
     * Sums the measured heights of the first flage rows plus the dividers between them. Example: 8
     * items 100px high with a 2px divider gives flage 5 and 500 + 2*4 = 508. For 3 items it is 300
     * + 4 = 304. With no items the height is 0, since Math.max keeps the divider count at 0.
     */
    public void setListviewHeight(){
        ListAdapter listAdapter = mlist.getAdapter();
        if (listAdapter == null) {
            return;
        }
        if (listAdapter.getCount() > 5){
            flage = 5;
        }else {
            flage = listAdapter.getCount();
        }

        int totalHeight = 0;
        for (int i=0;i<flage;i++){
            View listViewItem = listAdapter.getView(i, null, mlist);
            // Each row comes from getView with no recycled view, and measure(0, 0) passes
            // UNSPECIFIED specs, so each row reports its natural size.
            listViewItem.measure(0, 0);
            listItemHeight = listViewItem.getMeasuredHeight();
            totalHeight += listViewItem.getMeasuredHeight();
        }

    ViewGroup.LayoutParams params = mlist.getLayoutParams();
    params.height = totalHeight+ mlist.getDividerHeight()*Math.max(flage-1, 0);
        mlist.setLayoutParams(params);
    }
}
