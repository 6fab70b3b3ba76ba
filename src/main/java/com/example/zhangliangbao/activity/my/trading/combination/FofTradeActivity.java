/*
 * Lists one portfolio's trade records, ten per page, with pull-to-refresh paging. The portfolio
 * comes from the "fofId" extra that skitIntent sets. pageno is the shared state: a pull from the
 * start resets it to 1 and replaces the list, and a pull from the end increments it and appends.
 * Empty or failed later pages step pageno back so the next pull retries the same page. Each load
 * posts the page window to the server and merges the result into list_all, which backs the
 * adapter.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.FofTradeAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.OneFundListTrade;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FofTradeActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView tradeList;
    private FofTradeAdapter adapter;
    private List<OneFundListTrade> list_all;
    private String fofId;
    /**
     * Incremented before a load-more request and decremented when that page fails or is empty, so
     * it matches the last page actually shown.
     */
    private int pageno = 1;
    public static String TAG = FofTradeActivity.class.getSimpleName();
    /**
     * Mode of the pull that triggered the latest refresh, read inside onRefresh.
     */
    private PullToRefreshBase.Mode CurrentMode;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_foftrade;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        TextView tv_comm_sub = ((TextView) findViewById(R.id.tv_comm_sub));
        tv_comm_sub.setText("组合交易记录");
        fofId = this.getIntent().getStringExtra("fofId");
        tradeList = (PullToRefreshListView) findViewById(R.id.trade_list);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        // Flips whatever mode the layout set: BOTH becomes PULL_FROM_START, and anything else
        // becomes BOTH.
        tradeList.setMode(tradeList.getMode() == PullToRefreshBase.Mode.BOTH ?
                PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        tradeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(FofTradeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示上次下来刷新时间
                CurrentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // PULL_FROM_START reloads page 1, and every other current mode is treated as load
                // more.
                if (CurrentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFundList();
                } else {
                    pageno++;
                    getFundList();
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter keeps this list, so later pages are added to it and followed by
        // notifyDataSetChanged rather than creating new adapters.
        list_all = new ArrayList<OneFundListTrade>();
        adapter = new FofTradeAdapter(FofTradeActivity.this, list_all, R.layout.item_foftrade);
        tradeList.setAdapter(adapter);
        getFundList();
    }

    // 基金列表
    private void getFundList() {
        Log.e(TAG, "-----getFundList()");
        int rows = 10;
        int curPage = pageno;//从第1页开始
        // Page 3 with 10 rows gives startRow 20 and endRow 30; the end row, not the row count, is
        // sent as "limit".
        int startRow = (curPage - 1) * rows + 0;//起始行
        int endRow = (curPage - 1) * rows + rows;//结束行
        JSONObject obj = new JSONObject();
        obj.put("fofId", fofId);
        obj.put("isNeedDetailList", "1");
        obj.put("start", startRow);
        obj.put("limit", endRow);

        String url = "https://m.fundapp.example:8443/appservice/pri/fof/query/queryTradeByFofId?" + Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, url, Urls.getPostInfo(obj.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data, String response) {
                        // Both callbacks stop the refresh indicator first, whatever the outcome.
                        tradeList.onRefreshComplete();
                        Helper h = new JsonResultHelper(response);
                        if (h.getERRCODE()) {
                            List<OneFundListTrade> list = JSON.parseArray(h.getContentByKey("data"), OneFundListTrade.class);
                            // Page 1 replaces the whole list, so a pull from the start discards
                            // all appended pages.
                            if (pageno == 1) {
                                list_all.clear();
                                list_all.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page appends nothing, shows a toast and steps
                                // the page back.
                                if (list.size() > 0) {
                                    list_all.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    MyToast.showMessage("没有更多记录");
                                    pageno--;
                                }
                            }
                        } else {
                            // Server error codes and transport errors step pageno back only when
                            // it is above 1, so it never drops below 1.
                            if (pageno > 1) {
                                pageno--;
                            }
                            showIosDialog(h.getERRMSG(), "");
                        }
                    }

                    @Override
                    public void onError(String response) {
                        tradeList.onRefreshComplete();
                        if (pageno > 1) {
                            pageno--;
                        }
                    }
                });
    }

    /**
     * Builds the launching intent; the fofId extra is the only intent value this screen reads.
     */
    public static Intent skitIntent(Activity activity, String fofId) {
        Intent intent = new Intent(activity, FofTradeActivity.class);
        intent.putExtra("fofId", fofId);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_comm_back) {
            finish();
        }
    }

}
