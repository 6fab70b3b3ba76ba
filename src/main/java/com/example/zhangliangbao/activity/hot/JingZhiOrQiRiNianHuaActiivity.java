/*
 * Shows a paged pull-to-refresh list of rows for the fund whose id arrives in the "fundId" extra,
 * with the title, header row and adapter style picked from the "name" extra. process loads page 1,
 * and each refresh gesture sets pageno and calls getFoundMy again. getFoundMy fetches 20 rows,
 * replaces the list on page 1 or appends to it on later pages, and steps pageno back when a later
 * page comes back empty or fails, so the next pull asks for that page again. An empty first page
 * swaps the list for the linout_accounts_myfund_go layout.
 */
package com.example.zhangliangbao.activity.hot;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.JingZhiOrNianHuaAdapter;
import com.example.zhangliangbao.bean.JingZhiOrNianHua;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class JingZhiOrQiRiNianHuaActiivity extends BaseActivity {
	private PullToRefreshListView mListView;
	private LinearLayout linout_accounts_myfund_go;
    private ArrayList<JingZhiOrNianHua.DataBean> jingZhiOrNianHuas;
    private JingZhiOrNianHuaAdapter mAdapter;
    /**
     * 1-based number of the last page asked for; written by the refresh listener and stepped back
     * by the getFoundMy callbacks.
     */
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_jingzhi;
    }
    @Override
    protected void initPageView() {
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        String name = getIntent().getStringExtra("name");
        title.getTitleMid().setText(name);
        title.getTitleLeftImg(R.drawable.black_back);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setGrayStyle();
        mListView = (PullToRefreshListView) findViewById(R.id.mycombination_list);
		linout_accounts_myfund_go = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);
        jingZhiOrNianHuas = new ArrayList<>();
        // Only the exact name "净值记录" shows the rl_jingzhi header; any other name shows rl_nianhua,
        // and the adapter gets the same test so its rows match the header.
        if(name.equals("净值记录")){
            findViewById(R.id.rl_jingzhi).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_nianhua).setVisibility(View.GONE);
        }else{
            findViewById(R.id.rl_jingzhi).setVisibility(View.GONE);
            findViewById(R.id.rl_nianhua).setVisibility(View.VISIBLE);
        }
        mAdapter =  new JingZhiOrNianHuaAdapter(mActivity,name.equals("净值记录"));
        mListView.setAdapter(mAdapter);
    }


    @Override
    protected void initPageViewListener() {
        // Flips the mode set in the layout: BOTH becomes PULL_FROM_START, and any other mode
        // becomes BOTH.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // compareTo returns 0 only for the same enum constant, so a pull from the top
                // restarts at page 1 and a pull from the end asks for the next page: after pages 1
                // and 2, pageno goes to 3.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {//顶部
                    pageno = 1;

                } else {
                    pageno++;
                }
                getFoundMy(pageno);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
           getFoundMy(pageno);
    }
/**
 * Counts requests; (count++)==1 holds only on the first call, so the third argument of
 * getHttpRequest is true for the first load from this activity and false for every later one.
 */
int count =1;
    /**
     * The final parameter shadows the field: the callbacks test the page this request asked for
     * and write the field through the qualified this.
     */
    public void getFoundMy(final int pageno) {
        /**
         * pageno从1开始
         */
        String url = "https://m.fundapp.example:8443/appservice/pub/fund/getPNavsByConditionPage?"+ Urls.getUser()+"&start="+(pageno-1)+"&limit=20&fundId="+getIntent().getStringExtra("fundId");
        // The url sends start as pageno - 1 with limit 20, so page 1 sends start=0 and page 3
        // sends start=2.
        MLog.e("交易记录--getFoundMy--url："+url);

        PackOkHttpUtilsUpdate.getHttpRequest(JingZhiOrNianHua.class, false,(count++)==1, mActivity,url, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<JingZhiOrNianHua>() {
            @Override
            public void onSuccess(JingZhiOrNianHua bean, String response) {
                MLog.e("交易记录--onSuccess--response："+response);
                if (bean.data.size()>0) {
                    // Page 1 clears first so a top refresh replaces the rows instead of appending
                    // to them.
                    if (pageno == 1) {
                        jingZhiOrNianHuas.clear();
                    }
                    jingZhiOrNianHuas.addAll(bean.data);
                    mAdapter.setList(jingZhiOrNianHuas);
                } else {//没有更多记录
                    MyToast.showMessage("没有更多记录");
                    MLog.e("交易记录--没有更多记录--pageno："+pageno);
                    if (pageno == 1) {//第一页数据为空时显示跳转页面
                        mListView.setVisibility(View.GONE);
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                    } else {
                        // Rolls the shared counter back: an empty page 3 sets it to 2, so the next
                        // pull from the end asks for page 3 again.
                        JingZhiOrQiRiNianHuaActiivity.this.pageno = pageno - 1;
                    }
                }
                // Ends the refresh animation; the error callback does the same, so the indicator
                // stops on both outcomes.
                mListView.onRefreshComplete();
            }
            @Override
            public void onError(String error) {
                // Page 1 is left as is since the counter must not drop below 1; a failed later
                // page is rolled back as with an empty one.
                if (pageno > 1) {
                    JingZhiOrQiRiNianHuaActiivity.this.pageno = pageno - 1;
                }
                mListView.onRefreshComplete();
            }
        });
    }
}
