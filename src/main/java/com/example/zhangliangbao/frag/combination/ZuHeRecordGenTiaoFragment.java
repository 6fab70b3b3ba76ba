/*
 * Lists the user's combination trade records with queryType 3 in a pull-to-refresh list, ten per
 * page. A pull-down, or a FreshDataEBBean event, reloads page 1 into datas. A pull-up fetches the
 * following page and appends it, and the adapter renders the accumulated list. Tapping a row opens
 * ZuHeTradeRecordDetailActivity for that TradeRecord. The pageno field tracks the newest requested
 * page, and rollBackPage lowers it again after a failed or empty later page, so the same page is
 * retried.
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
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZuHeRecordGenTiaoFragment extends BaseNewFragment {
    String fundId;
    private PullToRefreshListView mListView;
    private ZuHeRecordAdapter danJiJinRecordAdapter;
    private LinearLayout linout_accounts_myfund_go;
    private ArrayList<DanJiJinRecordBean.DataBean.TradeListBean> dataBeen;
    private RecordAdapter mAdapter;
    private PullToRefreshBase.Mode currentMode;
    /**
     * Highest page requested so far, 1-based. Pull-down and refresh events reset it to 1, a
     * pull-up raises it, and only rollBackPage lowers it.
     */
    private int pageno = 1;
    /**
     * Accumulated records in page order. Page 1 replaces them, later pages append, and item clicks
     * read from this list.
     */
    private List<com.example.zhangliangbao.bean.TradeRecord> datas;
    /**
     * Sent as the queryType URL parameter on every request made by this fragment.
     */
    int queryType = 3;
    int count = 1;

    @Override
    public View initView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.frag_record, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        // Paired with the unregister in onDestroy, so refresh events are delivered only while the
        // fragment lives.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //收到刷新事件时重新加载第一页
    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        //执行刷新
        pageno = 1;
        // Calls the loader directly, so onRefresh is skipped; because the page is 1, a non-empty
        // reply still replaces datas.
        getFoundMy(pageno);

    }

    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        // Must exist before the first reply arrives, since each success branch clears or extends
        // it.
        datas = new ArrayList<>();
        danJiJinRecordAdapter = new ZuHeRecordAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);
    }

    /**
     * Toggles the mode (BOTH to PULL_FROM_START, anything else to BOTH), attaches the pull and
     * click listeners that use datas and the adapter built in initData, and triggers a refresh
     * only after the refresh listener is set, because that listener sends the request.
     */
    @Override
    public void initListener() {
        // Toggle the refresh mode
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);
        // Set a listener to be invoked when the list should be refreshed.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // A pull from the start means reload page 1, and every other mode is taken as
                // loading the next page.
                currentMode = refreshView.getCurrentMode();
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    // 下拉
                    pageno = 1;
                } else {
                    // Raised before any reply: with two pages shown, a pull-up asks for page 3
                    // (start=20), and rollBackPage reverts this if page 3 fails or is empty.
                    pageno++;
                }
                //请求数据
                getFoundMy(pageno);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to datas[0]; positions are one ahead of the records.
                TradeRecord mRecord = datas.get(position - 1);
                Intent intent = new Intent(getActivity(), ZuHeTradeRecordDetailActivity.class);
                // putExtra has no plain-Object overload, so TradeRecord must be Serializable or
                // Parcelable.
                intent.putExtra("trade", mRecord);
                startActivity(intent);
            }
        });
        // 加载数据
        mListView.setRefreshing();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Page 1 is never lowered, and the field drops only while it still equals the requested page,
     * so a stale reply leaves a newer page number alone. For example, a field of 4 with request 4
     * failing becomes 3.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageno == requested) {
            pageno--;
        }
    }

    /**
     * 获取交易记录
     */
    public void getFoundMy(final int pageno) {
        // The parameter shadows the field, so the callback compares and rolls back using the page
        // this call asked for.
        String size = 10 + "";
        int number = 0;
        // start is a zero-based record offset: page 2 gives 10, and page 5 gives 40.
        number = (pageno - 1) * (Integer.valueOf(size));
        String url = "https://m.fundapp.example:8443/appservice/pri/fof/query/traderecord?"
                + Urls.getUser()
                + "&start=" + number
                + "&limit=" + size
                + "&queryType=" + queryType;
        // Each outcome below calls onRefreshComplete, so the pull indicator always stops.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t, String json) {
                Helper resultHelper = new JsonResultHelper(json);
                // A false result code is handled like a network error: no list change, and the
                // page is rolled back.
                if (resultHelper.getERRCODE()) {
                    Helper helper = new JsonResultHelper(resultHelper.getData());
                    // A missing list and the literal "[]" both fall through to the empty branch.
                    if (helper.getContentByKey("list") != null && !"[]".equals(helper.getContentByKey("list"))) {
                        ArrayList<TradeRecord> records = new ArrayList<TradeRecord>(JSONArray.parseArray(helper.getContentByKey("list"), TradeRecord.class));
                        // A non-empty string that parses to zero records also lands in the else
                        // branch; on page 1 that keeps the old rows, because rollBackPage ignores
                        // page 1.
                        if (records.size() > 0) {
                            if (pageno == 1) {
                                // Old rows stay on screen until replacement data has actually
                                // arrived.
                                datas.clear();
                            }
                            mListView.setVisibility(View.VISIBLE);
                            // Reverses an empty-state layout left by an earlier empty first page.
                            linout_accounts_myfund_go.setVisibility(View.GONE);
                            datas.addAll(records);

                            danJiJinRecordAdapter.setList(datas);
                            danJiJinRecordAdapter.notifyDataSetChanged();
                        } else {
                            MyToast.showMessage("没有更多记录");
                            rollBackPage(pageno);
                        }
                        mListView.onRefreshComplete();

                    } else {
                        // An empty first page hides the list and shows the empty-state layout. An
                        // empty later page shows a toast and steps the page back.
                        if (pageno == 1) {
                            // Drops all rows and refreshes the adapter before swapping the list
                            // for the empty-state layout.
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
            public void onError(String json) {
                rollBackPage(pageno);
                mListView.onRefreshComplete();

            }
        });

    }

}
