/*
 * Loads the trade records of one fund, whose fundId comes from the host activity's intent, with
 * the text queryType in queryType, ten rows per request, into a pull-to-refresh list. initView
 * inflates the layout and subscribes to EventBus. initData creates the list and adapter and asks
 * for page 1. initListener wires pulls and row clicks. getFoundMy builds the request, and its
 * callbacks fill dataBeen. The pageno field is shared by the refresh handler, the event handler
 * and the callbacks, which change it as pages load or fail.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 单基金详情页其它交易记录
 */

public class DanJiJinRecordOtherFragment extends BaseNewFragment {
    private RecordAdapter mAdapter;
    private PullToRefreshListView mListView;
    private List<TradeS> datas;
    //分页的
    private int pageno = 1;
    /**
     * Set on each pull; onRefresh reads it to choose between reloading page 1 and fetching the
     * next page.
     */
    private PullToRefreshBase.Mode currentMode;
    /**
     * Shown in place of the list only when page 1 comes back empty, and hidden again whenever
     * records arrive.
     */
    private LinearLayout linout_accounts_myfund_go;
    private DanJiJinRecordAdapter danJiJinRecordAdapter;
    /**
     * Rows given to danJiJinRecordAdapter: page 1 replaces the contents, later pages append, and
     * row clicks index into this list.
     */
    private ArrayList<DanJiJinRecordBean.DataBean.TradeListBean> dataBeen;
    /**
     * Appended to the URL as it stands, without encoding, as the queryType parameter of every
     * request.
     */
    String queryType = "EX-1,2,4,9";
    /**
     * Counts calls to getFoundMy. Only the first call sees 1, so isFirstShowDialog is true once per
     * fragment instance.
     */
    int count = 1;
    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_record, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        // Lets onDataChange receive FinishEBBean posts; onDestroy unregisters so a destroyed
        // fragment stays off the bus.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Any FinishEBBean resets the pageno field to 1, reloads page 1 and replaces the list.
     */
    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        pageno = 1;
        getFoundMy(pageno);
    }
    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        // Created before the first fetch because onSuccess writes into both dataBeen and
        // danJiJinRecordAdapter.
        dataBeen = new ArrayList<>();
        danJiJinRecordAdapter = new DanJiJinRecordAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);
        getFoundMy(pageno);
    }

    @Override
    public void initListener() {
        // Flips the mode: BOTH becomes PULL_FROM_START, any other mode becomes BOTH.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // compareTo gives 0 only for the same constant, so a pull from the start reloads
                // page 1 and any other pull moves one page on, e.g. from 2 to 3.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                } else {
                    pageno++;
                }
                getFoundMy(pageno);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击之后，显示对应的交易记录详情页
                DanJiJinRecordBean.DataBean.TradeListBean bean = dataBeen.get(position - 1);
                // The row at position - 1 of dataBeen, so position 1 opens the first record, is
                // passed to the detail screen under the key "trade".
                Intent intent = new Intent(getActivity(), TradeRecordDetailActivity.class);
                intent.putExtra("trade", bean);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取交易记录（基金）
     */
    public void getFoundMy(final int pageno) {
        // start is the zero-based offset (pageno - 1) * 10, so page 1 starts at 0 and page 3 at
        // 20; fundId is read from the host intent on each call.
        String url = "https://api.fund.example:8443/appservice/pri/fund/trade_record?" + Urls.getUser() + "&start=" + (0 + (pageno - 1) * 10) + "&limit=10" + "&queryType=" + queryType + "&fundId=" + getActivity().getIntent().getStringExtra("fundId");
        MLog.e("交易记录--getFoundMy--url：" + url);
        boolean isFirstShowDialog = false;
        if (count++ == 1) {
            isFirstShowDialog = true;
        }
        // The callbacks use the pageno parameter, the page this request asked for, which can
        // differ from the field if another pull came first.
        PackOkHttpUtilsUpdate.getHttpRequest(DanJiJinRecordBean.class, false, isFirstShowDialog, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<DanJiJinRecordBean>() {
            @Override
            public void onSuccess(DanJiJinRecordBean baseBean, String response) {
                MLog.e("交易记录--onSuccess--response：" + response);
                if (baseBean.data.tradeList.size() > 0) {
                    // Clearing only for page 1 makes a reload replace the rows instead of
                    // duplicating them.
                    if (pageno == 1) {
                        dataBeen.clear();
                    }
                    dataBeen.addAll(baseBean.data.tradeList);
                    danJiJinRecordAdapter.setList(dataBeen);
                    mListView.setVisibility(View.VISIBLE);
                    linout_accounts_myfund_go.setVisibility(View.GONE);
                } else {
                    MLog.e("交易记录--没有更多记录--pageno：" + pageno);
                    // An empty first page hides the list and shows linout_accounts_myfund_go. An
                    // empty later page shows a toast, keeps the list and steps the page back.
                    if (pageno == 1) {
                        mListView.setVisibility(View.GONE);
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                    } else {
                        MyToast.showMessage("没有更多记录");
                        // Steps back only if no newer pull changed the field; e.g. an empty page 4
                        // leaves pageno at 3, so the next pull from the end asks for page 4 again.
                        if (DanJiJinRecordOtherFragment.this.pageno == pageno) {
                            DanJiJinRecordOtherFragment.this.pageno = pageno - 1;
                        }
                    }
                }
                // Runs on every success path so the pull indicator stops whatever came back.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError(String response) {
                // Undoes a failed page advance under the same rule as an empty page; a failed page
                // 1 leaves pageno at 1 and the rows unchanged.
                if (pageno > 1 && DanJiJinRecordOtherFragment.this.pageno == pageno) {
                    DanJiJinRecordOtherFragment.this.pageno = pageno - 1;
                }
                mListView.onRefreshComplete();
            }
        });
    }
}
