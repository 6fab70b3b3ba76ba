/*
 * Shows the wallet's transaction records, 20 per page, in a pull-to-refresh list, and routes a
 * tapped record to a native detail screen or a web page. Records load only through getFoundMy.
 * That is reached from the refresh listener (pull down for page 1, pull up for the next page) and
 * from onDataChange when a FreshDataEBBean event arrives. initView builds the view and registers
 * with EventBus, and onDestroy unregisters. initData creates the row list and adapter, and
 * initListener wires the list and starts a refresh. Loaded rows accumulate in datas, and the list
 * and the empty layout swap visibility by hand.
 */
package com.example.zhangliangbao.frag.wallte;

import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoTradeRecordDetailActivity;
import com.example.zhangliangbao.adapter.QianBaoRecordAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.example.zhangliangbao.bean.WallteTrade;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment   交易记录
 */
public class WallteRecordAllFragment extends BaseNewFragment {
    private PullToRefreshListView mListView;
    private LinearLayout linout_accounts_myfund_go;
    private PullToRefreshBase.Mode currentMode;
    /**
     * This is a one-based page number; page n maps to server offset (n-1)*20.
     */
    private int pageno = 1;
    /**
     * Holds all loaded rows in order. Item clicks index into it, so it has to stay in step with
     * what the adapter shows.
     */
    private List<WallteTrade> datas;
    /**
     * Sent as the queryType parameter on every request; nothing here changes it from 0.
     */
    int queryType = 0;
    int count = 1;
    String fundId ;
    private QianBaoRecordAdapter danJiJinRecordAdapter;
    private ArrayList<DanJiJinRecordBean.DataBean.TradeListBean> dataBeen;

    @Override
    public View initView(LayoutInflater inflater) {
        View view=inflater.inflate(R.layout.frag_record,null);
        mListView=(PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        // Pairs with the unregister in onDestroy; from here on, events can reach onDataChange.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FreshDataEBBean reloads page 1 and replaces the rows. The pageno field is reset to
     * 1.
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        pageno = 1;
        getFoundMy(1);
    }

    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        datas = new ArrayList<>();
        // The adapter starts with no rows; getFoundMy supplies them later through setList.
        danJiJinRecordAdapter = new QianBaoRecordAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);
    }

    @Override
    public void initListener() {
        // Flips the mode: BOTH becomes pull-from-start only, and any other mode becomes BOTH,
        // which enables pull-up paging.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 下拉刷新
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                } else {
                    // 滑到底部进行上拉刷新
                    pageno += 1;
                }
                // The field is updated before the call, so the response handler can check whether
                // pageno still matches the page it asked for.
                getFoundMy(pageno);

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions run one ahead of datas, so the first record is at position 1.
                WallteTrade trade = datas.get(position - 1);

                // A T801 record with pay-way flag "PM" opens the web detail page built from its
                // applyst2, custNo and summary. This check comes first, so such records never
                // reach the native detail screen.
                if ("T801".equals(trade.getApkind()) && trade.paywayFlag.equals("PM")) {
                    startJsWebView(trade.applyst2, trade.custNo, trade.summary);
                } else if ("T801".equals(trade.getApkind()) || "T802".equals(trade.getApkind()) ||  "T098".equals(trade.getApkind())|| "039".equals(trade.getApkind())) {
                    Intent intent = new Intent(mActivity, QianBaoTradeRecordDetailActivity.class);
                    intent.putExtra("trade", trade);
                    startActivity(intent);
                }
            }
        });
        // Triggers a refresh in code, so the listener above loads records without the user
        // pulling.
        mListView.setRefreshing();
    }

    /**
     * Undoes the increment made for a failed or empty page, only for pages above 1 and only while
     * pageno still equals the page asked for. For example, if page 2 fails, pageno goes from 2 to
     * 1. If a pull-down already reset it to 1, it stays 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageno == requested) {
            pageno--;
        }
    }

    public void getFoundMy(final int pageno) {
        Class cls = BaseBean.class;
        // Page 2 gives start=20&limit=20. fundId is always sent empty, and queryType comes from
        // the field.
        String query = Urls.getUser()+"&start=" + (pageno - 1) * 20 +"&limit=20&fundId=&queryType="+queryType;
        String searchUrl = "https://m.wallet-service.example:8443/appservice/pri/wallet/queryWalletApp?"+query;
        Map map = new HashMap();
        // Inside this callback, pageno is the requested page passed in, not the field, which later
        // pulls may have changed.
        final PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean> search = new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean allFundBeanBaseBean, String response) {

                Log.e("---------->ss1s",response+"");
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()){
                    Helper dataHelper = new JsonResultHelper(helper.getData());
                    if (dataHelper.getContentByKey("list") != null && !"[]".equals(dataHelper.getContentByKey("list"))) {
                        List<WallteTrade> trades = JSON.parseArray(dataHelper.getContentByKey("list"),WallteTrade.class);

                        // Only a non-empty page shows the list and hides the empty layout. The
                        // adapter then receives the whole accumulated datas, not just this page.
                        if (trades != null &&trades.size() > 0) {
                            if (pageno == 1)
                                datas.clear();
                            mListView.setVisibility(View.VISIBLE);
                            linout_accounts_myfund_go.setVisibility(View.GONE);
                            datas.addAll(trades);

                            danJiJinRecordAdapter.setList(datas);
                        } else {
                            MyToast.showMessage("没有更多记录");
                            rollBackPage(pageno);
                        }
                        mListView.onRefreshComplete();
                    } else {
                        // An empty first page clears the rows and shows the empty layout in place
                        // of the list. An empty later page keeps the rows, shows a message and
                        // rolls the page back.
                        if (pageno == 1) {
                            datas.clear();
                            danJiJinRecordAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.GONE);
                            linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                        } else {
                            MyToast.showMessage("没有更多的记录");
                            rollBackPage(pageno);
                        }
                        mListView.onRefreshComplete();
                    }
                } else {
                    // A failed result shows no message; it only rolls the page back and ends the
                    // refresh.
                    rollBackPage(pageno);
                    mListView.onRefreshComplete();
                }

            }
            @Override
            public void onError(String exceptionMsg) {
                // A network error leaves the rows as they were, steps the page back and stops the
                // pull indicator.
                rollBackPage(pageno);
                mListView.onRefreshComplete();
            }
        };
        PackOkHttpUtilsUpdate.getHttpRequest(cls, false, false, mActivity, searchUrl, map, search);


    }

    /**
     * Opens the web transaction detail. clientId falls back to "" when it is not stored, and the
     * summary is URL-encoded before it is joined into the query.
     */
    private void startJsWebView(String payFlag, String custno, String summary) {
        Intent intent = new Intent(getActivity(),JsWebViewTitleActivity.class);
        intent.putExtra("webview_name","交易详情");
        intent.putExtra("webview_url", "https://m.wallet-service.example:8443/appservice/pub/wallet/fastRemittancePage?clientid="
                +MyApplication.sharePreferences.readString("clientId", "") + "&payFlag=" + payFlag
                + "&custNo=" + custno + "&summary=" + Uri.encode(summary));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
