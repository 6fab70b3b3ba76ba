/*
 * Shows a pull-to-refresh list screen titled "发放记录", with a back button that closes it. Every load
 * goes through getFound, and every refresh path calls it. getFound replaces both the row list and
 * the adapter on each call, so the screen always shows a fresh three-row list and the page number
 * is not used to build the rows.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.BonusIssueAdapter;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分红发放记录
 */

public class BonusIssueActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = "BonusIssueActivity";
    private LinearLayout ll_comm_back;
    private PullToRefreshListView mListView;
    /**
     * Page counter used by the refresh listener: pulling from the start sets it back to 1, and
     * pulling from the end adds one, so two bottom pulls after the first load leave it at 3.
     */
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private BonusIssueAdapter mAdapter;
    private List<Object> datas;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bonusissue;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        ll_comm_back = findViewById(R.id.ll_comm_back);
        mListView = findViewById(R.id.bonusissue_list);
    }

    @Override
    protected void initPageViewListener() {
        ll_comm_back.setOnClickListener(this);
        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("发放记录");

        // Flips the layout's mode: a list set to BOTH in XML ends up PULL_FROM_START, and any
        // other mode becomes BOTH so that both header and footer pulls are possible.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Formats the current time with date, time and abbreviated names, then shows it as
                // the "last updated" text in the loading header.
                String label = DateUtils.formatDateTime(BonusIssueActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A result of 0 means the pull came from the start. Any other current mode, such
                // as a pull from the end, is treated as a request for the next page.
                if(currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) ==0){
                    //向下拉动
                    pageno = 1;
                    getFound(pageno);
                }else{
                    //向上拉动
                    pageno++;
                    getFound(pageno);
                }
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load uses the starting page value of 1.
        getFound(pageno);
    }
    private void getFound(final int pageno){

        // A new list and a new adapter are created on every call, so rows from earlier calls are
        // dropped rather than appended.
        datas = new ArrayList<>();
        datas.add("1");
        datas.add("1");
        datas.add("1");
        mAdapter = new BonusIssueAdapter(this,datas, R.layout.item_bonusissue);
        mListView.setAdapter(mAdapter);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            default:
                break;
        }
    }
}
