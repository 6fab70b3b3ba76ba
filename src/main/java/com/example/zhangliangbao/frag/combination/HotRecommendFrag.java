/*
 * Hosts a pull-to-refresh list of hot recommendations; its mode and refresh listener are set up in
 * initPageView rather than initPageViewListener. All loading goes through getFound. process calls
 * it once, pull-down calls it after resetting pageno to 1, and pull-up calls it after incrementing
 * pageno.
 */
package com.example.zhangliangbao.frag.combination;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.HotRecommendAdapter;
import com.example.zhangliangbao.bean.ColloctFund;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/***
 * 基金组合-热门推荐
 */
public class HotRecommendFrag extends BaseFragment{
    private PullToRefreshListView mListView;
    private HotRecommendAdapter mdapter;
    private List<ColloctFund> mlist;
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;

    @Override
    public int initLayoutId() {
        return R.layout.frag_hotrecommend;
    }

    @Override
    public void process(Bundle savedInstanceState) {

        getFound(pageno);
    }

    @Override
    protected void initPageView() {
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.m_listView);
        //下拉刷新和上拉加载
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down starts again from page 1; any other mode moves pageno one page ahead
                // before calling getFound.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFound(pageno);
                } else {
                    ++pageno;
                    getFound(pageno);
                }
            }
        });
    }

    @Override
    protected void initPageViewListener() {
    }

    //重置列表并设置适配器
    public void getFound(int pageno) {
        // Each call builds a new list and a new adapter over it, replacing whatever adapter the
        // list had. onRefreshComplete then ends the refresh state a pull started.
        mlist = new ArrayList<>();
        mdapter = new HotRecommendAdapter(getActivity(), mlist, R.layout.item_hotrecommend);
        mListView.setAdapter(mdapter);
        mListView.onRefreshComplete();


    }
}
