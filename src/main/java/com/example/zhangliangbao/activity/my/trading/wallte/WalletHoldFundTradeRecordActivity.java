/*
 * Shows the trade records of one fund in a pull-to-refresh list with four filter tabs; the fund's
 * id, name and asset arrive as Intent extras. process reads the extras, binds mAdapter to the
 * shared datas list and loads the first page with queryType "0". A click on a tab that is not
 * already selected swaps the visible indicator in viewList, records the tab in last_index, resets
 * pageno to 1 and calls getFound with that tab's code. getFound asks the wallet service for ten
 * records. Its callback clears datas on page 1 or appends on later pages, then notifies mAdapter
 * and ends the refresh animation.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.WalletHolderFundTardeAdapter;
import com.example.zhangliangbao.adapter.WalletHolderFundTardeAdapterOne;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WalletHoldFundTradeRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab indicator views in tab order; a tab's index in this list is the number kept in
     * last_index, so onClick relies on the order they are added in initPageView.
     */
    private List<View> viewList = new ArrayList<>();
    private TextView tv_title1;
    private LinearLayout all_line;
    private LinearLayout chongzhi_line;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private LinearLayout quxian_line;
    private LinearLayout fenhong_line;
    private PullToRefreshListView tradeList;
    private String fundId;
    private String fundName;
    private String fundAsset;
    private LinearLayout linout_accounts_myfund_go;
    private WalletHolderFundTardeAdapterOne mmAdapterOne;
    /**
     * Rows shown by the list, shared with both adapters; only the getFound callback clears or
     * fills it.
     */
    private List<WallteTrade> datas = new ArrayList<>();
    private WalletHolderFundTardeAdapter mAdapter;
    /**
     * Filter code sent as queryType; each tab writes its own value before it calls getFound.
     */
    private String queryType = "0";
    /**
     * One-based page number, which getFound turns into a start offset.
     */
    private int pageno = 1;
    /**
     * Index of the selected tab, 0 to 3; the starting value 0 matches the starting queryType "0".
     */
    private int last_index = 0;

    @Override
    protected void initPageView() {
        tv_title1 = findViewById(R.id.tv_title1);
        all_line = findViewById(R.id.all_line);
        chongzhi_line = findViewById(R.id.chongzhi_line);
        quxian_line = findViewById(R.id.quxian_line);
        fenhong_line = findViewById(R.id.fenhong_line);
        tradeList = findViewById(R.id.wallet_trade_list);
        linout_accounts_myfund_go = findViewById(R.id.linout_accounts_myfund_go);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        // The order of these adds fixes the tab numbers used by onClick: view1 is tab 0 and view4
        // is tab 3.
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.all_line:
                // Clicking the tab that is already selected does nothing, so no duplicate request
                // goes out. Otherwise the old indicator is hidden before last_index moves, and
                // pageno goes back to 1 so the response replaces the list instead of appending to
                // it.
                if (last_index != 0) {
                    viewList.get(last_index).setVisibility(View.GONE);
                    viewList.get(0).setVisibility(View.VISIBLE);
                    last_index = 0;
                    pageno = 1;
                    queryType = "0";
                    getFound(pageno, queryType);
                }
                break;
            case R.id.chongzhi_line:
                if (last_index != 1) {
                    viewList.get(last_index).setVisibility(View.GONE);
                    viewList.get(1).setVisibility(View.VISIBLE);
                    last_index = 1;
                    pageno = 1;
                    queryType = "1";
                    getFound(pageno, queryType);
                }
                break;
            case R.id.quxian_line:
                if (last_index != 2) {
                    viewList.get(last_index).setVisibility(View.GONE);
                    viewList.get(2).setVisibility(View.VISIBLE);
                    last_index = 2;
                    pageno = 1;
                    // Same steps as the other tabs; only the index and the code differ, here tab 2
                    // sends "8".
                    queryType = "8";
                    getFound(pageno, queryType);
                }
                break;
            case R.id.fenhong_line:
                if (last_index != 3) {
                    viewList.get(last_index).setVisibility(View.GONE);
                    viewList.get(3).setVisibility(View.VISIBLE);
                    last_index = 3;
                    pageno = 1;
                    queryType = "9";
                    getFound(pageno, queryType);
                }
                break;
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        all_line.setOnClickListener(this);
        chongzhi_line.setOnClickListener(this);
        quxian_line.setOnClickListener(this);
        fenhong_line.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fundId = intent.getStringExtra("fundId");
        fundName = intent.getStringExtra("fundName");
        fundAsset = intent.getStringExtra("fundAsset");
        // Appending "" means a missing fundName extra shows as the text null.
        tv_title1.setText(fundName + "");
        mmAdapterOne = new WalletHolderFundTardeAdapterOne(this, datas, R.layout.item_wallet_hold_fund_trade_record_list);
        // mAdapter is built on datas, one row a trade. Changing datas and notifying mAdapter is how
        // the list refreshes.
        mAdapter = new WalletHolderFundTardeAdapter(this, datas, R.layout.item_wallet_hold_fund_trade_record, mmAdapterOne);
        tradeList.setAdapter(mAdapter);
        // The first load uses the defaults, pageno 1 and queryType "0", which match tab 0.
        getFound(pageno, queryType);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wallet_hold_fund_trade_record;
    }


    /**
     * 交易查询
     */
    private void getFound(final int pageno, String queryType2) {
        JSONObject object = new JSONObject();
        object.put("start", (pageno - 1) * 10 + 1);
        object.put("limit", 10);
        object.put("fundId", fundId);
        object.put("queryType", queryType2);
        String getData = object.toString();
        // The JSON text goes through Urls.getPostInfo as the request parameters, and Urls.getUser
        // supplies the user part of the query string.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                "https://app.example:8443/appservice/pri/wallet/queryWalletFundApp?" + Urls.getUser(), Urls.getPostInfo(getData), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String result) {
                        Helper jsonResultHelper = new JsonResultHelper(result);
                        if (jsonResultHelper.getERRCODE()) {
                            Helper helper2 = new JsonResultHelper(jsonResultHelper.getData());
                            // A missing list key or the literal text [] counts as no data: on page
                            // 1 the shown list is emptied, and on later pages only a toast
                            // appears.
                            if ((helper2.getContentByKey("list") != null) && ( !"[]".equals(helper2.getContentByKey("list")))) {
                                List<WallteTrade> prArray = JSON.parseArray(helper2.getContentByKey("list"), WallteTrade.class);
                                if (prArray.size() > 0) {//有数据
                                    // Page 1 replaces the rows, so switching tabs drops the
                                    // previous tab's records; any later page appends to them.
                                    if (pageno == 1) {
                                        datas.clear();
                                    }
                                    datas.addAll(prArray);
                                    mAdapter.notifyDataSetChanged();
                                } else {//没数据
                                    MyToast.showMessage("没有更多记录");
                                }
                                tradeList.onRefreshComplete();
                            } else {//没数据
                                if (pageno == 1) {
                                    datas.clear();
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    MyToast.showMessage("没有更多的记录");
                                }
                                tradeList.onRefreshComplete();
                            }
                        } else {
                            // When the error code fails, the server message is shown in a dialog
                            // and datas is left as it was.
                            showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // A network error only stops the refresh indicator; datas keeps whatever
                        // rows it already held.
                        tradeList.onRefreshComplete();
                    }
                });

    }


}
