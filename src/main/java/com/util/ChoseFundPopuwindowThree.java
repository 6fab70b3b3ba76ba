/*
 * Shows a full-screen popup listing WallteFund items, lets the user pick one row, and reports the
 * picked index through ChoseCallBack. Tapping a row only records the index and tells the adapter
 * to mark it. The index reaches the caller when the confirm or add view is clicked; the close view
 * dismisses without calling back. The list height is set at construction to fit at most five
 * measured rows, so longer lists scroll within that height.
 */
package com.util;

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
import com.example.zhangliangbao.adapter.SelectFundThreeAdapter;
import com.example.zhangliangbao.bean.WallteFund;

import java.util.List;

public class ChoseFundPopuwindowThree extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ListView mlist;
    private ChoseCallBack callBack;
    private List<WallteFund> datas;
    /**
     * Selected row index. It starts at 0, so confirming without tapping a row reports the first
     * item.
     */
    private int positions;
    /**
     * Number of rows measured for the list height, capped at 5 by setListviewHeight.
     */
    int flage = 0;
    private int listItemHeight;

    public interface ChoseCallBack {
        void choseBackWB(int position);
    }

    /**
     * datas and callBack are assigned before initView runs, because initView builds the adapter
     * from datas and wires the click handlers that call callBack.
     */
    public ChoseFundPopuwindowThree(Activity mActivity, List<WallteFund> datas, ChoseCallBack callBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;

        // 加载布局
        initView(mActivity);
    }

    private void initView(Context mContext) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mContentView = mLayoutInflater.inflate(R.layout.popwindow_chosefundone, null, false);
        TextView title = (TextView) mContentView.findViewById(R.id.title);
        title.setText("选择基金");

        mContentView.findViewById(R.id.chose_way_clear).setOnClickListener(this);

        mContentView.findViewById(R.id.add_new).setOnClickListener(this);

        mContentView.findViewById(R.id.tetx_sure).setOnClickListener(this);
        mlist = (ListView) mContentView.findViewById(R.id.list_chose);

        // 设置适配器
        final SelectFundThreeAdapter mAdapter = new SelectFundThreeAdapter(mActivity, datas, R.layout.item_chose_fund_one);
        mlist.setAdapter(mAdapter);
        setListviewHeight();

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positions = position;
                mAdapter.setChosePosition(positions);
            }
        });

        setContentView(mContentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);// 获取焦点
        this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);// 设置弹出和消失的动画
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_way_clear:
                dismiss();
                break;
            // Confirm and add-new both report the current index and close. Neither checks the list
            // size, so an empty list still reports 0.
            case R.id.tetx_sure:
                callBack.choseBackWB(positions);
                dismiss();
                break;
            case R.id.add_new:
                callBack.choseBackWB(positions);
                dismiss();
                break;
            default:
                break;
        }
    }

    // 计算ListView的高度，最多按前5个item的高度计算
    public void setListviewHeight() {
        ListAdapter listAdapter = mlist.getAdapter();
        // Returns without resizing when no adapter is set, so this must run after setAdapter, as
        // initView does.
        if (listAdapter == null) {
            return;
        }
        if (listAdapter.getCount() > 5) {
            flage = 5;
        } else {
            flage = listAdapter.getCount();
        }
        int height = 0; // 总高度
        for (int i = 0; i < flage; i++) {
            // Each row view is created fresh through the adapter and measured with unspecified
            // specs (0, 0). Its natural height is therefore used, regardless of the list's width.
            View listItem = listAdapter.getView(i, null, mlist);
            listItem.measure(0, 0);
            listItemHeight = listItem.getMeasuredHeight();
            height += listItem.getMeasuredHeight(); // 统计所有item的总高度
        }
        ViewGroup.LayoutParams params = mlist.getLayoutParams(); // 获取ListView对象的参数
        // Dividers are counted from the measured rows only. With 8 items, that is 5 row heights plus
        // 4 divider heights.
        params.height = height + (mlist.getDividerHeight() * Math.max(flage - 1, 0));
        mlist.setLayoutParams(params);

    }
}
