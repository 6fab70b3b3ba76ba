/*
 * Shows the followed-record list with pull-to-refresh in both directions. process and every
 * refresh call getFound. getFound ignores the page number, rebuilds the adapter from three fixed
 * rows and ends the refresh animation. A pull from the top resets pageno to 1 and a pull from the
 * bottom raises it, but neither changes what is shown.
 */
package com.example.zhangliangbao.frag.my.combination;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.FolowedRecordAdapter;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FollowedRecordFrag extends BaseFragment {
    private PullToRefreshListView mListView;
    private FolowedRecordAdapter mAdapter;

    private PullToRefreshBase.Mode currentMode;
    private int pageno = 1;
    private List<Object> datas;

    @Override
    public void process(Bundle savedInstanceState) {
        getFound(pageno);

    }

    @Override
    protected void initPageView() {
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycreate_list);

    }

    @Override
    protected void initPageViewListener() {
        // Flips the list's mode: BOTH becomes PULL_FROM_START, and any other mode becomes BOTH.
        // The result depends on the mode set in the layout.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                String label = DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = pullToRefreshBase.getCurrentMode();
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label);
                // pageno changes here, but getFound does not read it, so both directions show the
                // same three rows.
                if (currentMode.compareTo(
                        PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFound(pageno);
                } else {
                    pageno++;
                    getFound(pageno);
                }

            }
        });
    }


    @Override
    public int initLayoutId() {
        return R.layout.frag_followedrecord;
    }

    // Fills the list with fixed placeholder rows
    private void getFound(int pageno) {
        // A fresh list and adapter on each call keep the rows from piling up across refreshes.
        datas = new ArrayList<>();
        datas.add("1");
        datas.add("1");
        datas.add("1");
        mAdapter = new FolowedRecordAdapter(getActivity(), datas, R.layout.item_followedrecord);
        mListView.setAdapter(mAdapter);
        // Also runs on the first load from process, when no refresh is in progress.
        mListView.onRefreshComplete();

    }
}
