/*
 * Shows the user's fixed-investment plans in a pull-to-refresh list that pages 20 rows at a time
 * from the queryTradePlan endpoint, narrowed to one fund when the launching intent carries a
 * non-empty fundId extra. Pulling from the top reloads page 1, pulling from the bottom asks for
 * the next page, and both go through getFound, which writes rows into the list the adapter shares.
 * The pageno field is the shared state: it is moved before each request and rolled back when a
 * later page fails or comes back empty. A matching EventBus event reloads page 1, and tapping a
 * plan opens one of two detail screens.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeDetialActivity;
import com.example.zhangliangbao.adapter.PlayPlainDanJiJinAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MLog;
import com.util.MStringUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 功能描述: 定投计划列表
 *
 */
public class SurePlayListActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView play_list;
    /**
     * Backing list handed to the adapter in process; getFound clears and appends it in place, so
     * the adapter shows changes after notifyDataSetChanged.
     */
    private List<PlayPlain> data;
    private List<PlayPlain> lastList;
    /**
     * 1-based page number. It is set before each getFound call, and the response handler compares
     * it with the request's page to skip responses that are no longer current.
     */
    private int pageno = 1;
    private String fundId;
    private PlayPlainDanJiJinAdapter mAdapter;
    /**
     * Direction of the latest refresh gesture, read in onRefresh to choose between reloading page
     * 1 and loading the next page.
     */
    private PullToRefreshBase.Mode currentMode;
    public static String TAG = "SurePlayListActivity";
    private boolean isShuXin;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initPageView; without it, events could still be
        // delivered to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        // Only events whose params equal this class's simple name trigger a reload; other
        // FreshDataEBBean posts are ignored. pageno is reset first so the page-1 response passes
        // the staleness check in getFound.
        if (SurePlayListActivity.class.getSimpleName().equals(freshDataEBBean.params)) {
            pageno = 1;
            getFound( 1);
        }
    }
    @Override
    protected void initPageView() {

        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();

        play_list = (PullToRefreshListView) findViewById(R.id.play_list);

        EventBus.getDefault().register(this) ;
    }

    @Override
    protected void initPageViewListener() {

        // Mode.BOTH表示既可以下拉刷新，也可以上拉加载
        play_list.setMode(play_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        play_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(SurePlayListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
               /* 可在此处更新数据*/
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    //下拉刷新操作 pageno为1
                    pageno = 1;
                    getFound( pageno);
                } else {
                    //上拉加载操作
                    pageno = pageno + 1;
                    // Any mode other than PULL_FROM_START counts as a load-more; pageno is
                    // advanced before the call, e.g. from 2 to 3, and getFound rolls it back if
                    // page 3 fails or is empty.
                    getFound( pageno);
                }
            }
        });
        play_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Rows are read at position - 1, so the tapped row at position p maps to data
                // index p - 1. Plans whose investType contains "1" open SurePlayMainActivity and
                // all others open RoseSmartPledgeDetialActivity; in both branches a plan whose
                // status name is "终止" does nothing on tap.
                if(data.get(position - 1).getInvestType().contains("1")){
                    if (!data.get(position - 1).getStatusName().equals("终止")) {
                        Intent intents = new Intent(SurePlayListActivity.this, SurePlayMainActivity.class);
                        intents.putExtra("fundId", data.get(position -1).getFundid());
                        intents.putExtra("amountOfPeriodicsubs", data.get(position -1).getAmountOfPeriodicsubs());
                        intents.putExtra("playPlain", (Serializable) data.get(position -1));
                        startActivity(intents);
                    }

                }
                else {
                    if (!data.get(position - 1).getStatusName().equals("终止")) {
                        // Sets the global flag to 1 before opening the detail screen; the back
                        // view's onClick and onBackPressed reset it to 0 when this list closes.
                        Utils.isrose = 1;
                        Intent intent = new Intent(SurePlayListActivity.this, RoseSmartPledgeDetialActivity.class);
                        intent.putExtra("appAmt", data.get(position - 1).getSubamt()); //定投申请金额
                        intent.putExtra("fundName", data.get(position - 1).getFundName());  //定投基金
                        intent.putExtra("fundId", data.get(position - 1).getFundid());
                        intent.putExtra("day", data.get(position - 1).getDisplayDate());
                        // Builds the card label from the bank name and the last four characters of
                        // clearacct, e.g. an account ending in 7890 gives the bank name followed
                        // by "(****7890)".
                        intent.putExtra("bank", data.get(position - 1).getBankName() +
                                "(****" + data.get(position - 1).getClearacct().substring(data.get(position - 1).getClearacct().length() - 4) + ")"); //银行卡信息
                        intent.putExtra("basicIndexName", data.get(position - 1).getBasicindexname());
                        intent.putExtra("basicIndexCode", data.get(position - 1).getBasicindexcode());
                        intent.putExtra("profitStop", data.get(position - 1).getProfitstopp());
                        intent.putExtra("nextOrderDay", data.get(position - 1).getNextOrderDay()); // 下次执行日期
                        intent.putExtra("appno", data.get(position - 1).getAppno());
                        intent.putExtra("orderType", data.get(position - 1).getTradeType());    // 玫瑰智投标记
                        intent.putExtra("dayOrder", data.get(position - 1).getDayOrder()); // 每月定投日
                        intent.putExtra("string_clearacct", data.get(position - 1).getClearacct()); // 银行卡号
                        intent.putExtra("profitStop", data.get(position - 1).getProfitstopp());
                        intent.putExtra("amountOfPeriodicsubs", data.get(position - 1).getAmountOfPeriodicsubs());//定投期数
                        intent.putExtra("fund_riskcode", "change");//是否为修改玫瑰智投
                        intent.putExtra("chargTp", data.get(position - 1).getChargTp());
                        intent.putExtra("playPlain", (Serializable) data.get(position - 1));
                        intent.putExtra("payway", data.get(position - 1).payway);
                        startActivity(intent);
                    }

                }

            }
        });
    }

    @Override
    protected void process(Bundle b) {

        data = new ArrayList<PlayPlain>();
        // The same list instance is passed to the adapter, so later loads only change data and
        // notify mAdapter.
        mAdapter = new PlayPlainDanJiJinAdapter(this, data, R.layout.item_playplain_danjijin);



        play_list.setAdapter(mAdapter);
        // No getFound call is made directly here; the list is put into its refreshing state
        // instead.
        play_list.setRefreshing();


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int initPageLayoutID() {

        return R.layout.activity_sureplay_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                Utils.isrose = 0;
                finish();
                break;
        }
    }


    /**
     * 分页获取定投计划列表，每页20条
     */
    private void getFound( final int pagen) {
        MLog.e("定投计划--getFound--pagen:"+pagen);
        Log.e(TAG, "-----getFound()");
        // Converts the 1-based page to a row offset at 20 rows per page: page 1 gives start 0 and
        // page 3 gives start 40, matching limit=20 in the URL.
        int start = (pagen - 1) * 20 + 0;


        String url ;
        // The filter is read from the launching intent on every call, not from the fundId field;
        // an absent or empty extra queries all plans.
        if(MStringUtils.isNullOrEmpty(getIntent().getStringExtra("fundId"))) {
            url = "https://api.fund.example:8443/appservice/pri/fund/queryTradePlan?" + Urls.getUser() + "&start=" + start + "&limit=20&planbalancetype=0";
        }else{
            url = "https://api.fund.example:8443/appservice/pri/fund/queryTradePlan?" + Urls.getUser() + "&fundId=" + getIntent().getStringExtra("fundId") + "&start=" + start + "&limit=20&planbalancetype=0";

        }

        Map<String, String> param = new HashMap<String, String>();

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, url, param, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String resultJsonData) {
                // Drops a response when pageno has moved since the request was sent, e.g. a page-3
                // reply arriving after a pull-down reset pageno to 1; such a reply leaves the
                // refresh indicator and data untouched.
                if (pagen != pageno) {
                    return;
                }
                Helper helper = new JsonResultHelper(resultJsonData);
                // A true getERRCODE marks a successful result; the plan rows are parsed from the
                // list key inside the response's data payload.
                if (helper.getERRCODE()) {
                    final JsonResultHelper contentJson = new JsonResultHelper(helper.getData());

                    List<PlayPlain> list = JSONArray.parseArray(contentJson.getContentByKey("list"), PlayPlain.class);
                    if (list.size() > 0) {

                        // Checks the pagen this request was sent with.
                        if (pagen == 1) {
                            data.clear();
                            play_list.setVisibility(View.VISIBLE);
                            findViewById(R.id.linout_accounts_myfund_go).setVisibility(View.GONE);
                        }

                        // Later pages append to the rows already shown; only page 1 replaces them.
                        data.addAll(list);
                        mAdapter.notifyDataSetChanged();

                    } else {

                        // An empty first page hides the list and shows the empty-state layout; an
                        // empty later page shows a toast and steps the page back.
                        if (pageno == 1) {
                            data.clear();
                            mAdapter.notifyDataSetChanged();
                            play_list.setVisibility(View.GONE);
                            findViewById(R.id.linout_accounts_myfund_go).setVisibility(View.VISIBLE);

                        } else {
                            MyToast.showMessage("没有更多数据");
                            // Rolling pageno back makes the next pull-up request the same page
                            // again, e.g. an empty page 4 leaves pageno at 3.
                            pageno = pagen - 1;
                        }

                    }
                    // Every outcome of a current request ends the refresh indicator, including the
                    // server-error and network-error paths.
                    play_list.onRefreshComplete();
                } else {
                    play_list.onRefreshComplete();
                    // A failed page-1 request leaves pageno at 1, while a failed later page steps
                    // it back so it can be retried.
                    if (pagen > 1) {
                        pageno = pagen - 1;
                    }
                    // Shows the server's error message in a dialog with a single confirm button.
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String errorMessage) {
                play_list.onRefreshComplete();
                // Unlike onSuccess, onError has no staleness return, so it completes the refresh
                // indicator every time, and the rollback is guarded by pageno == pagen so a newer
                // page change is not undone.
                if (pagen > 1 && pageno == pagen) {
                    pageno = pagen - 1;
                }
            }
        });


    }


    @Override
    public void onBackPressed() {
        // Resets the global flag set by the item click before the default back handling closes the
        // screen.
        Utils.isrose = 0;
        super.onBackPressed();
    }
}
