/*
 * Lists the user's periodic investment plans. Each onStart, and each pull on the list, fetches the
 * plans and refills the adapter's list in place. The fundId from the Intent filters that list,
 * while the literal string "null" shows every plan. The empty view ll is shown only when the
 * server returns no plans. Tapping a plan whose status is "0" or "1" opens OrderPlayMainActivity
 * for it.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.PlayPlainAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 计划
 */
public class OrderPlayListActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "OrderPlayListActivity";

    private PullToRefreshListView play_list;
    private PlayPlainAdapter mAdapter;
    /**
     * Holds the raw parsed result of the last response; data, not this list, backs the adapter.
     */
    private List<PlayPlain> list;
    /**
     * The gesture of the last refresh; it decides whether pageno is reset or increased.
     */
    private PullToRefreshBase.Mode currentMode;
    private int pageno = 1;
    /**
     * Bound to the adapter once in process and changed only in place, so notifyDataSetChanged sees
     * every update.
     */
    private List<PlayPlain> data;

    /**
     * This holds the most recently created instance, is overwritten in initPageView and is
     * cleared when that instance is destroyed.
     */
    public static OrderPlayListActivity getInstace;
    /**
     * Empty-state view, made visible when the response has no plans and invisible otherwise.
     */
    private LinearLayout ll;
    /**
     * Filter key from the Intent; the string "null" turns the filter off.
     */
    private String fundId;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_sureplay_list_qianbao;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstace = this;
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        list = new ArrayList<PlayPlain>();
        play_list = (PullToRefreshListView) findViewById(R.id.play_list);

        ll = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);

    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
        // If the layout's mode is BOTH it becomes PULL_FROM_START, and any other mode becomes
        // BOTH.
        play_list.setMode(play_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        play_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(OrderPlayListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // compareTo returns 0 only for the same enum constant, so a pull from the top
                // reloads page 1 and any other gesture moves to the next page.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFound(pageno);
                } else {
                    pageno++;
                    getFound(pageno);
                }
            }
        });
        play_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list's positions run one ahead of data, so row 1 is data index 0. A plan
                // with a null status or any status other than "0" or "1" ignores the tap.
                if (data.get(position - 1).getStatus() != null && (data.get(position - 1).getStatus().equals("0") || data.get(position - 1).getStatus().equals("1"))) {
                    Intent intent = new Intent(OrderPlayListActivity.this, OrderPlayMainActivity.class);
                    intent.putExtra("fundId", data.get(position - 1).getFundid());
                    // The minimum amount is passed on from this screen's own Intent, not taken
                    // from the plan.
                    intent.putExtra("amountOfPeriodicsubs", getIntent().getStringExtra("amountOfPeriodicsubs"));
                    intent.putExtra("playPlain", (Serializable) data.get(position - 1));
                    intent.putExtra("weekRate", data.get(position - 1).getSumofNav());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        fundId = getIntent().getStringExtra("fundId");
        data = new ArrayList<PlayPlain>();
        // data is still empty here; the first fill comes from getFound, which onStart calls.
        mAdapter = new PlayPlainAdapter(OrderPlayListActivity.this, data, R.layout.item_playplain);
        play_list.setAdapter(mAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads page 1 each time the screen becomes visible, for example when coming back from
        // the plan detail.
        getFound(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
        }
    }

    /**
     * 获取定投计划列表
     */
    private void getFound(final int pageno) {
        Log.e(TAG, "-----getFound()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet-service.example:8443/appservice/pri/wallet/queryWalletPlan?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                Helper helper = new JsonResultHelper(result);
                if (helper.getERRCODE()) {
                    helper = new JsonResultHelper(helper.getData());
                    // The plans sit in the tradePlanInfoList key of a JSON object nested inside
                    // the data field of the response.
                    list = JSONArray.parseArray(helper.getContentByKey("tradePlanInfoList"), PlayPlain.class);
                    if (list.size() > 0) {
                        // The old contents are cleared first, so every successful load replaces
                        // the list rather than adding to it.
                        data.clear();
                        //fundId.equals("null") 没有保存就只显示所有列表
                        if ("null".equals(fundId)) {
                            data.addAll(list);
                        } else {
                            //保存了就只显示对应item
                            for (PlayPlain playPlain : list) {
                                // Keeps only the plans whose fundid equals the filter, so the list
                                // may end up empty while ll stays hidden.
                                if (fundId.equals(playPlain.getFundid())) {
                                    data.add(playPlain);
                                }
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                        // INVISIBLE hides the view but keeps its layout space.
                        ll.setVisibility(View.INVISIBLE);
                    } else {
                        data.clear();
                        MyToast.showMessage("没有更多计划");
                        ll.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The refresh indicator is stopped in every outcome, including server errors
                    // and onError, so the list never stays in the loading state.
                    play_list.onRefreshComplete();
                } else {
                    play_list.onRefreshComplete();
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String result) {
                play_list.onRefreshComplete();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has already replaced the static handle.
        if (getInstace == this) {
            getInstace = null;
        }
    }
}
