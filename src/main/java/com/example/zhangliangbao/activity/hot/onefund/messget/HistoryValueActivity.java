/*
 * Shows a pull-to-refresh list of historical values under a top bar recoloured to #46B0D3, with a
 * back control that finishes the screen. process loads page 1 through getFound, and the refresh
 * listener picks the page according to which end of the list was pulled. getFound rebuilds the
 * data list and adapter on every call and then ends the refresh state.
 */
package com.example.zhangliangbao.activity.hot.onefund.messget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.HistoryValueAdpater;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshBase.Mode;
import com.util.view.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryValueActivity extends BaseActivity implements OnClickListener {

    public static String TAG = "HistoryValueActivity";
    private List<Object> datas;
    private PullToRefreshListView mListView;
    private HistoryValueAdpater mAdapter;
    private Mode currentMode;
    /**
     * Page counter shared by process and the refresh listener; it starts at 1 and has no upper
     * limit here.
     */
    private int pageno = 1;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_history_value;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        View topbar = findViewById(R.id.topbar);
        topbar.setBackgroundColor(Color.parseColor("#46B0D3"));
        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("交易须知");
        mListView = (PullToRefreshListView) findViewById(R.id.mlist);


    }

    @Override
    protected void process(Bundle bundle) {
        getFound(pageno);
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        // Toggles the list's mode: BOTH becomes PULL_FROM_START, and any other mode becomes BOTH,
        // so a list whose layout mode is PULL_FROM_START ends up pullable from both ends.
        mListView.setMode(mListView.getMode() == Mode.BOTH ? Mode.PULL_FROM_START : Mode.BOTH);
        mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(HistoryValueActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Stored in the field so that the page choice below can tell which end the user
                // pulled.
                currentMode = refreshView.getCurrentMode();
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // compareTo returning 0 means the same enum constant, so a pull from the start
                // restarts at page 1; any other mode, such as a pull from the end, takes the else
                // branch, for example pageno 1 becomes 2.
                if (currentMode.compareTo(Mode.PULL_FROM_START) == 0) {
                    pageno=1;
                    getFound(pageno);
                } else {
                    pageno++;
                    getFound(pageno);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back:
                this.finish();
                break;
        }
    }

    /*
     * 处理数据
     */
    private void getFound(int pageno2) {
        // A new list and a new adapter are made on each call, so rows from earlier calls are
        // dropped and the list holds just these two empty-string entries.
        datas = new ArrayList<Object>();

        datas.add("");
        datas.add("");
        mAdapter = new HistoryValueAdpater(this, datas, R.layout.item_history_value);// 适配器
        mListView.setAdapter(mAdapter);
        // Ends the pull-to-refresh state so the refreshing header goes away after each load.
        mListView.onRefreshComplete();
    }



}
