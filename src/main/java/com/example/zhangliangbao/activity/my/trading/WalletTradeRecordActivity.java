/*
 * Shows the wallet's trade records as a pull-to-refresh list loaded ten rows at a time. process
 * creates the shared datas list and the adapter, then requests page 1. Pulling from the start
 * resets pageno to 1, and pulling from the end advances it; both go through getFound. Page 1
 * responses replace the rows and later pages append to them. An empty later page, a server error
 * or a network error steps pageno back through rollBackPage, and each response path ends with
 * onRefreshComplete so the refresh indicator stops.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.wallteTradeAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账户的交易记录
 */
public class WalletTradeRecordActivity extends BaseActivity {

    private PullToRefreshListView tradeList;

    private List<WallteTrade> datas;
    private wallteTradeAdapter mAdapter;
    private LinearLayout emptyView;

    private LinearLayout ll_comm_back;

    @Override
    protected void initPageView() {
        ll_comm_back = (LinearLayout) findViewById(R.id.ll_comm_back);

        tradeList = (PullToRefreshListView) findViewById(R.id.wallet_trade_list);

        emptyView = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);
        // The list shows this view whenever the adapter has no rows, including after a page-1
        // result with no records.
        tradeList.setEmptyView(emptyView);

    }

    @Override
    protected void initPageViewListener() {
        // Flips the current mode: BOTH becomes PULL_FROM_START, and any other mode becomes BOTH.
        tradeList.setMode(tradeList.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);

        // Set a listener to be invoked when the list should be refreshed.
        tradeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WalletTradeRecordActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The gesture's mode picks the page. A pull from the start reloads page 1, and any
                // other mode requests the next page. Here pageno is the field.
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFound(pageno);
                } else {
                    // pageno is advanced before the request. If that page yields nothing or fails,
                    // rollBackPage undoes the step.
                    pageno++;
                    getFound(pageno);
                }
            }
        });

        ll_comm_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.frag_wallte;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // datas is handed to the adapter once. Later loads change this same list and call
        // notifyDataSetChanged instead of setting a new adapter.
        datas = new ArrayList<>();
        mAdapter = new wallteTradeAdapter(this, datas, R.layout.item_wallte_record);

        tradeList.setAdapter(mAdapter);


        getFound(pageno);
    }

    private int pageno = 1;

    private PullToRefreshBase.Mode currentMode;

    /**
     * Steps the field back only for a page above 1 that is still the current page. Example: a
     * failed page 3 with pageno at 3 goes back to 2, but if a pull from the start has meanwhile
     * reset pageno to 1, a late failure for page 3 leaves it at 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageno == requested) {
            pageno--;
        }
    }

    /**
     * 获取数据
     */
    private void getFound(final int pageno) {

        /**
         * Url		/pri/wallet/queryWalletApp
         * Purpose		钱包中交易记录
         */

        String url = "https://m.fundapp.example:8443/appservice/pri/wallet/queryWalletApp?";
        String pararms = Urls.getUser();
        url = url + pararms;

        // The parameter shadows the field, so inside the callback pageno is the page this request
        // asked for. start skips whole pages of 10: page 3 sends start=20 and limit=10, and fundId
        // and queryType go out empty.
        int start = 0 + (pageno - 1) * 10;
        int limit = 10;
        url += "&start=" + start + "&limit=" + limit + "&fundId=" + "&queryType=";
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Log.e("---------->ss1s",response+"");
                com.util.fastjson.Helper helper = new JsonResultHelper(response);
                boolean success = helper.getERRCODE();
                if (success) {
                    Helper helper1 = new JsonResultHelper(helper.getData());
                    String list = helper1.getContentByKey("list");
                    // A missing list or the literal "[]" takes the empty branch below. A non-empty
                    // string that parses to no rows is handled inside this branch.
                    if(list !=null && !"[]".equals(list)){
                        List<WallteTrade> wallteTrades = JSON.parseArray(helper1.getContentByKey("list"), WallteTrade.class);
                        if (wallteTrades != null && wallteTrades.size() > 0) {
                            Log.e("---------->ssds",wallteTrades.get(0).getFundName() + "     ("+ wallteTrades.get(0).getFundid() +")");
                            // Only page 1 discards earlier rows, so a refresh from the start
                            // replaces the list and further pages append to it.
                            if(pageno == 1){
                                datas.clear();
                            }
                            datas.addAll(wallteTrades);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            MyToast.showMessage("没有更多记录");
                            rollBackPage(pageno);
                        }
                        tradeList.onRefreshComplete();
                    }else {
                        // On page 1 an empty result clears the rows so the empty view appears. On
                        // later pages the loaded rows stay, a toast shows and pageno steps back.
                        if(pageno == 1){
                            datas.clear();
                            mAdapter.notifyDataSetChanged();
                        }else{
                            MyToast.showMessage("没有更多的记录");
                            rollBackPage(pageno);
                        }
                        tradeList.onRefreshComplete();
                    }
                } else {
                    // An error code shows the server message in a dialog, rolls the page back and
                    // stops the refresh.
                    showIosDialog(helper.getERRMSG(),"确定");
                    rollBackPage(pageno);
                    tradeList.onRefreshComplete();
                }
            }

            @Override
            public void onError(String errMsg) {
                // Network failures roll the page back without showing any message.
                rollBackPage(pageno);
                tradeList.onRefreshComplete();
            }
        });
    }
}
