/*
 * Shows a paged list of trade records, ten per page, fetched from the fof trade-record endpoint
 * with queryType 1 inside a pull-to-refresh list that gives way to an empty layout when there is
 * nothing to show. A pull from the start, or a FreshDataEBBean posted on the EventBus, resets
 * pageno to 1 and refetches; a pull from the end advances pageno. getFoundMy turns the page into a
 * start offset, and its callback replaces or appends to datas, which feeds the adapter and the
 * item clicks that open the detail screen. An empty or failed later page steps pageno back through
 * rollBackPage, and every callback branch ends the refresh indicator.
 */
package com.example.zhangliangbao.frag.combination;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ZuHeTradeRecordDetailActivity;
import com.example.zhangliangbao.adapter.RecordAdapter;
import com.example.zhangliangbao.adapter.ZuHeRecordAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.example.zhangliangbao.bean.TradeRecord;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZuHeRecordMaiRuFragment extends BaseNewFragment {
    String fundId;
    private List<TradeRecord> datas;
    private ZuHeRecordAdapter danJiJinRecordAdapter;
    private PullToRefreshListView mListView;
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private RecordAdapter mAdapter;
    private ArrayList<DanJiJinRecordBean.DataBean.TradeListBean> dataBeen;
    private LinearLayout linout_accounts_myfund_go;
    /**
     * Sent unchanged as the queryType parameter of every request this fragment makes.
     */
    int queryType = 1;
    int count = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_record, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        // Paired with the unregister in onDestroy; while registered, each FreshDataEBBean posted
        // to the default bus reloads page 1.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        // Any refresh event drops the paging position, so the reply replaces datas instead of
        // appending to it.
        pageno = 1;
        getFoundMy(pageno);
    }


    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        // datas holds every row loaded so far across pages; both the adapter and the item click
        // lookup read from it.
        datas = new ArrayList<>();
        danJiJinRecordAdapter = new ZuHeRecordAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);

    }

    @Override
    public void initListener() {
        // Toggles the mode: a list already in BOTH becomes start-only, and any other mode becomes
        // BOTH, which lets a pull from the end load further pages.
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
                // A pull from the start restarts at page 1; any other mode, a pull from the end,
                // moves to the next page before the reply arrives, and rollBackPage undoes that if
                // the page fails or is empty.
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
                // The refreshable list reports positions one above the index into datas, so
                // position 1 is the first record.
                TradeRecord trade = datas.get(position - 1);
                Intent intent = new Intent(getActivity(), ZuHeTradeRecordDetailActivity.class);
                intent.putExtra("trade", trade);
                startActivity(intent);

            }
        });

        // Puts the list into its refreshing state at once; initData in this fragment makes no
        // request of its own.
        mListView.setRefreshing();
    }

    /**
     * Undoes the advance made in onRefresh, but only while the field still equals the requested
     * page, so a late reply for an older page cannot move a newer position, and page 1 never drops
     * to 0. Example: a pull from the end moves pageno from 2 to 3, page 3 comes back empty, pageno
     * returns to 2, and the next pull asks for page 3 again.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageno == requested) {
            pageno--;
        }
    }

    /**
     * The parameter shadows the pageno field, so the callback works with the page this call asked
     * for, not whatever the field holds when the reply arrives.
     */
    public void getFoundMy(final int pageno) {
        Map<String, String> params = new HashMap<>();

        // Pages hold ten records: start is (pageno - 1) * 10, so page 1 asks from 0 and page 3
        // from 20.
        String url = "https://m.wealthapp.example:8443/appservice/pri/fof/query/traderecord?"
                + Urls.getUser() + "&start=" + ((pageno - 1) * 10 + 0) + "&limit=10"
                + "&queryType=" + queryType;

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, url, params, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                JsonResultHelper resultHelper = new JsonResultHelper(response);
                // The data section is read only when getERRCODE() returns true; otherwise the page
                // is rolled back and the refresh ended.
                if (resultHelper.getERRCODE()) {
                    JsonResultHelper helper = new JsonResultHelper(resultHelper.getData());
                    // A missing list or the literal text [] counts as empty and goes to the else
                    // branch below.
                    if (helper.getContentByKey("list") != null && !"[]".equals(helper.getContentByKey("list"))) {
                        List<TradeRecord> records = new ArrayList<TradeRecord>(JSONArray.parseArray(helper.getContentByKey("list"), TradeRecord.class));
                        if (records.size() > 0) {
                            // Page 1 replaces the rows; later pages append to them before the
                            // whole list is handed to the adapter.
                            if (pageno == 1) {
                                datas.clear();
                            }
                            mListView.setVisibility(View.VISIBLE);
                            linout_accounts_myfund_go.setVisibility(View.GONE);
                            datas.addAll(records);
                            danJiJinRecordAdapter.setList(datas);
                            danJiJinRecordAdapter.notifyDataSetChanged();
                        } else {

                            MyToast.showMessage("没有更多记录");
                            // A list that parses to no records is handled like an empty later
                            // page; for page 1, rollBackPage leaves pageno unchanged.
                            rollBackPage(pageno);
                        }
                        mListView.onRefreshComplete();
                    } else {
                        // An empty first page clears the rows and swaps the list for the empty
                        // layout. An empty later page shows a toast and steps the page back.
                        if (pageno == 1) {
                            datas.clear();
                            danJiJinRecordAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.GONE);
                            linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                        } else {
                            MyToast.showMessage("没有更多记录");
                            rollBackPage(pageno);
                        }
                        mListView.onRefreshComplete();
                    }
                } else {
                    rollBackPage(pageno);
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(String errString) {
                // Network or request failures roll the page back the same way an empty page does.
                rollBackPage(pageno);
                mListView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

}
