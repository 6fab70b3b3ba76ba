/*
 * Lists one fund's records for queryType 9, the fund taken from the fundId extra of the hosting
 * activity's intent, ten per page from the fund trade-record endpoint, with an empty layout in
 * place of the list when the first page holds nothing. Page 1 loads from initData; pulls from the
 * start and FinishEBBean events on the EventBus reload it, while pulls from the end request the
 * next page. Replies for page 1 replace dataBeen and later pages append to it, and the adapter and
 * item clicks both read that list. An empty or failed later page returns pageno to its earlier
 * value, and each callback ends the refresh indicator.
 */
package com.example.zhangliangbao.frag.danjijin_record;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailActivity;
import com.example.zhangliangbao.adapter.DanJiJinRecordAdapter;
import com.example.zhangliangbao.adapter.RecordAdapter;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.example.zhangliangbao.bean.TradeS;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DanJiJinRecordFenHongFragment extends BaseNewFragment {

    private List<TradeS> datas;
    private DanJiJinRecordAdapter danJiJinRecordAdapter;
    private PullToRefreshListView mListView;
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private RecordAdapter mAdapter;
    private ArrayList<DanJiJinRecordBean.DataBean.TradeListBean> dataBeen;
    private LinearLayout linout_accounts_myfund_go;
    /**
     * Sent unchanged as queryType in every request; the page and fund are added alongside it.
     */
    int queryType = 9;
    int count = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_record, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        // Registered until onDestroy; FinishEBBean is the same event type
        // DanJiJinRecordAllFragment listens for, so one post reloads page 1 in each of them that
        // is registered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        pageno = 1;
        getFoundMy(pageno);
    }

    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        // dataBeen accumulates rows across pages and is the list both the adapter and the click
        // handler index into.
        dataBeen = new ArrayList<>();
        danJiJinRecordAdapter = new DanJiJinRecordAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);

        // Loads page 1 straight away, before any pull.
        getFoundMy(pageno);

    }

    @Override
    public void initListener() {
        // A list in BOTH becomes start-only; any other mode becomes BOTH so pulls from the end can
        // load more.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH
                ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Starting from the top resets to page 1; pulling from the end bumps pageno ahead
                // of the reply, and the callbacks lower it again if nothing usable comes back.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                } else {
                    pageno += 1;
                }
                getFoundMy(pageno);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The refreshable list's positions are one above dataBeen indexes, so the first
                // record is at position 1.
                DanJiJinRecordBean.DataBean.TradeListBean trade = dataBeen.get(position - 1);
                Intent intent = new Intent(getActivity(), TradeRecordDetailActivity.class);
                intent.putExtra("trade", trade);
                startActivity(intent);

            }
        });
    }

    /**
     * The parameter hides the pageno field; the callbacks use
     * DanJiJinRecordFenHongFragment.this.pageno to reach the field.
     */
    public void getFoundMy(final int pageno) {
        Map<String, String> params = new HashMap<>();

        // Ten records per page starting at (pageno - 1) * 10, so page 4 asks from 30;
        // getActivity() is read on each call for fundId and must not be null here.
        String url = ("https://m.wealthapp.example:8443/appservice/pri/fund/trade_record?"
                + Urls.getUser() + "&start=" + ((pageno - 1) * 10 + 0) + "&limit=10"
                + "&queryType=" + queryType) +
                "&fundId=" + getActivity().getIntent().getStringExtra("fundId");

         MLog.e("交易记录--getFoundMy--url：" + url);

        // the loading dialog is shown only on the first request
        boolean isFirstShowDialog = false;
        // Only the first call sees count equal to 1 and shows the dialog; count is then 2 or more,
        // so later calls pass false.
        if (count++ == 1) {
            isFirstShowDialog = true;
        }


        PackOkHttpUtilsUpdate.getHttpRequest(DanJiJinRecordBean.class, false, isFirstShowDialog, mActivity, url, params, new PackOkHttpUtilsUpdate.HttpCallBackListener<DanJiJinRecordBean>() {
            @Override
            public void onSuccess(DanJiJinRecordBean baseBean, String response) {
                MLog.e("交易记录--onSuccess--response：" + response);
                // Records found: page 1 clears old rows first, later pages append, and setList
                // gives the adapter the full accumulated list.
                if (baseBean.data.tradeList.size() > 0) {
                    if (pageno == 1) {
                        dataBeen.clear();
                    }
                    dataBeen.addAll(baseBean.data.tradeList);
                    danJiJinRecordAdapter.setList(dataBeen);
                    mListView.setVisibility(View.VISIBLE);
                    linout_accounts_myfund_go.setVisibility(View.GONE);
                } else {
                    MLog.e("交易记录--没有更多记录--pageno：" + pageno);
                    // An empty first page hides the list and shows the empty layout. An empty
                    // later page shows a toast and steps the page back.
                    if (pageno == 1) {
                        mListView.setVisibility(View.GONE);
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                    } else {
                        MyToast.showMessage("没有更多记录");
                        // The field is lowered only when it still equals this request's page.
                        // Example: the field went from 1 to 2 and page 2 came back empty, so it
                        // returns to 1 and the next pull asks for 2 again.
                        if (DanJiJinRecordFenHongFragment.this.pageno == pageno) {
                            DanJiJinRecordFenHongFragment.this.pageno = pageno - 1;
                        }
                    }
                }
                // Called on every success, empty or not, to close the pull indicator.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError(String errString) {
                // Page 1 is left as is, so a failed first load keeps pageno at 1.
                if (pageno > 1 && DanJiJinRecordFenHongFragment.this.pageno == pageno) {
                    DanJiJinRecordFenHongFragment.this.pageno = pageno - 1;
                }
                mListView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

}
