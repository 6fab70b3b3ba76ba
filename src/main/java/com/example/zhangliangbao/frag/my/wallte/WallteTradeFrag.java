/*
 * Loads the wallet's transaction records page by page from the server into a pull-to-refresh list,
 * and opens a buy or withdrawal detail screen for a tapped record. Pulling down reloads page 1 and
 * replaces the rows; pulling up asks for the next page and appends it. The pageno field holds the
 * last page asked for. rollBackPage steps it back when a later page comes back empty or fails, so
 * the next pull-up asks for that page again. initPageView must run before process, which creates
 * the adapter and fetches page 1.
 */
package com.example.zhangliangbao.frag.my.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.wallte.WTardeDetailQuXianActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WTradeDetailActivity;
import com.example.zhangliangbao.adapter.wallteTradeAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.frag.BaseFragment;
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
import java.util.Map;

public class WallteTradeFrag extends BaseFragment {

    private PullToRefreshListView tradeList;
    private wallteTradeAdapter mAdapter;
    /**
     * This is a one-based page number; page n maps to server offset (n-1)*10.
     */
    private int pageno = 1;
    /**
     * Holds every loaded row in order and is the list the adapter reads. After process it is only
     * cleared and extended in place.
     */
    private List<WallteTrade> datas;
    private LinearLayout emptyView;
    private PullToRefreshBase.Mode currentMode;

    /**
     * Undoes the increment made for a page that failed or came back empty. Only pages above 1 roll
     * back, and only while pageno still equals the page asked for. For example, if page 3 fails,
     * pageno goes from 3 to 2. If a pull-down has meanwhile reset pageno to 1, it stays 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageno == requested) {
            pageno--;
        }
    }

    @Override
    public void process(Bundle savedInstanceState) {
        datas = new ArrayList<WallteTrade>();

        mAdapter = new wallteTradeAdapter(getActivity(), datas,R.layout.item_wallte_record);
        tradeList.setAdapter(mAdapter);
        getFound(pageno);

    }

    @Override
    protected void initPageView() {

        tradeList = (PullToRefreshListView) baseMainView.findViewById(R.id.wallet_trade_list) ;
        emptyView = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
        tradeList.setEmptyView(emptyView);
    }

    @Override
    protected void initPageViewListener() {
        // Flips the mode: BOTH becomes pull-from-start only, and any other mode becomes BOTH,
        // which is what makes the pull-up branch below reachable.
        tradeList.setMode(tradeList.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);

        tradeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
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
                    getFound(pageno);
                } else {
                    // 滑到底部进行上拉刷新
                    pageno += 1;
                    getFound(pageno);
                }
            }
        });

        tradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions run one ahead of datas, so the first record is at position 1.
                    WallteTrade trade = datas.get(position-1);
                    String applyPkind = trade.getApkind();

                    Log.e("-------2222-------",applyPkind);
                    //买入
                    if (applyPkind.equals("T801") ||applyPkind.equals("022")||applyPkind.equals("020")){
                        Intent intent = new Intent(getActivity(), WTradeDetailActivity.class);
                        intent.putExtra("wallteTrade",trade);
                        startActivity(intent);
                    }
                    //取现
                    else if(applyPkind.equals("024")||applyPkind.equals("T802")){
                        Intent intent = new Intent(getActivity(), WTardeDetailQuXianActivity.class);
                        intent.putExtra("wallteTrade",trade);
                        startActivity(intent);
                    }
                }
        });
    }

    private void getFound(final int pageno) {
        Class cls = BaseBean.class;
        // The offset is (pageno-1)*10 with a page size of 10. For example, page 3 asks for
        // start=20&limit=10.
        String query = Urls.getUser()+"&start=" + (pageno - 1) * 10 +"&limit=10";
        String searchUrl = "https://m.wallet-service.example:8443/appservice/pri/wallet/queryWalletApp?"+query;

		Map map = new HashMap();
        // Inside this callback, pageno is the method's parameter, the page that was requested. It
        // is not the field, which may have changed before the response arrives.
        final PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean> search = new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean allFundBeanBaseBean, String response) {
                Helper helper = new JsonResultHelper(response);
                // On a failed result the server's message is shown and the refresh ends; the list
                // is left as it was.
                if (helper.getERRCODE()){
                    Helper dataHelper = new JsonResultHelper(helper.getData());
                    // A missing or literally empty "list" is handled in the else branch. On page 1
                    // it clears the rows so the empty view shows; on later pages it reports no
                    // more records and rolls the page back.
                    if (dataHelper.getContentByKey("list") != null && !"[]".equals(dataHelper.getContentByKey("list"))) {
                        List<WallteTrade> trades = JSON.parseArray(dataHelper.getContentByKey("list"),WallteTrade.class);
                        if (trades.size() > 0) {
                            // Only a first-page result replaces the rows; later pages are appended
                            // after the existing ones.
                            if (pageno == 1)
                                datas.clear();
                            datas.addAll(trades);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            MyToast.showMessage("没有更多记录");
                            rollBackPage(pageno);
                        }
                        // Every branch ends the refresh so the pull indicator stops, whether or
                        // not rows changed.
                        tradeList.onRefreshComplete();
                    } else {
                        if (pageno == 1) {
                            datas.clear();
                            mAdapter.notifyDataSetChanged();

                        } else {
                            MyToast.showMessage("没有更多的记录");
                            rollBackPage(pageno);
                        }
                        tradeList.onRefreshComplete();
                    }
                }
                else{
                    showIosDialog(helper.getERRMSG(),"确定");
                    rollBackPage(pageno);
                    tradeList.onRefreshComplete();
                }
            }

            @Override
            public void onError(String exceptionMsg) {
                // A network failure leaves the rows unchanged and only steps the page back.
                rollBackPage(pageno);
                tradeList.onRefreshComplete();
            }
        };
        PackOkHttpUtilsUpdate.getHttpRequest(cls, false, true, getActivity(), searchUrl, map, search);


    }


    @Override
    public int initLayoutId() {
        return R.layout.frag_wallte;
    }
}
