/*
 * Shows hot funds in a pull-to-refresh list and opens a fund's detail screen on tap. process
 * creates the shared data list and adapter and loads once. Afterwards every refresh, from either
 * end, calls getFound. Its success handler swaps in the parsed list, and its error handler only
 * ends the refresh indicator.
 */
package com.example.zhangliangbao.frag.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.FundHotAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HotFund;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment shows the hot fund list. Each successful response is parsed from the payload and
 * replaces data, as the request sends no page.
 */
public class OrderFrag extends BaseFragment{

    private PullToRefreshListView mListView;

    private PullToRefreshBase.Mode currentMode;

    /**
     * Typed as Object but filled only with HotFund values, which the click handler casts back.
     */
    private List<Object> data;

    private FundHotAdapter mAdapter;

    /**
     * Reset to 1 by a pull from the top and incremented by a pull from the bottom.
     */
    private int pageno = 1;

    @Override
    public int initLayoutId() {
            return R.layout.frag_order;
    }

    @Override
    public void process(Bundle savedInstanceState) {
        data = new ArrayList<>();

        mAdapter = new FundHotAdapter(getActivity(),data,R.layout.item_fundhot);

        mListView.setAdapter(mAdapter);

        getFound(pageno);
    }

    @Override
    protected void initPageView() {
        mListView = baseMainView.findViewById(R.id.mycombination_list);
    }

    @Override
    protected void initPageViewListener() {
        // Flips the mode the list starts with: BOTH becomes PULL_FROM_START, and anything else
        // becomes BOTH.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Both branches call getFound, so a pull from the bottom reloads the same list
                // instead of appending to it.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFound(pageno);
                } else {
                    pageno++;
                    getFound(pageno);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), OnefundDetailActivity.class);
                // List positions are one ahead of data indexes, so position 1 is data index 0.
                intent.putExtra("fundId", ((HotFund) data.get(i - 1)).getFundId());
                intent.putExtra("name", ((HotFund) data.get(i - 1)).getFundName());
                startActivity(intent);
            }
        });
    }
    private void getFound(final int pageno){
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, getActivity(),
                "https://m.service.example:8443/appservice/pub/fund/hotFunds", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        // The indicator is stopped before parsing, so it also ends when the reply
                        // reports an error.
                        mListView.onRefreshComplete();
                        JsonResultHelper helper = new JsonResultHelper(response);

                        if (helper.getERRCODE()){
                            // Rows are parsed directly from the data payload, unlike the nested
                            // data key read by the fund supermarket requests.
                            List<HotFund> list = JSONArray.parseArray(helper.getData(), HotFund.class);

                            data.clear();

                            data.addAll(list);

                            mAdapter.notifyDataSetChanged();
                        }else {
                            // Server errors appear in a dialog with a single confirm button rather
                            // than a toast.
                            showIosDialog(helper.getERRMSG(),"确定");
                        }
                    }

                    @Override
                    public void onError(String msgCode) {
                        // A failed request only ends the refresh, and rows already shown stay in
                        // place.
                        mListView.onRefreshComplete();

                    }
                });
    }
}
