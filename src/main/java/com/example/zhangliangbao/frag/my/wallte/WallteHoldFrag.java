/*
 * Shows the wallet holdings passed in through the fragment arguments under "holdList" in a
 * pull-to-refresh list, and opens a detail screen for a tapped holding. initPageView must run
 * before process and initPageViewListener, since both use the views it finds. process builds the
 * adapter over the argument list and has it redraw. No request is made here, so the rows are only
 * those handed in, and the empty layout shows when there are none.
 */
package com.example.zhangliangbao.frag.my.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteHoldDetailActivity;
import com.example.zhangliangbao.adapter.WallteHoldAdapter;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class WallteHoldFrag extends BaseFragment {

    private PullToRefreshListView mListView;
    private WallteHoldAdapter mAdapter;
    /**
     * Both the adapter and the click handler read this list, so a tapped row's position indexes
     * into the same rows that are shown.
     */
    private List<HoldFundW> datas;
    private int pageno = 1;
    private static final String TAG = "WallteHoldFrag";
    private LinearLayout linout_accounts_myfund_go;
    private PullToRefreshBase.Mode currentMode;



    @Override
    public void process(Bundle savedInstanceState) {

        // The cast relies on the caller having stored a List of HoldFundW under "holdList" in the
        // arguments.
        datas = (List<HoldFundW>) getArguments().getSerializable("holdList");
        mAdapter = new WallteHoldAdapter(getActivity(), datas, R.layout.item_wallte_hold);
        mListView.setEmptyView(linout_accounts_myfund_go);
        mListView.setAdapter(mAdapter);
        getFound(pageno);
    }

    @Override
    protected void initPageView() {
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.myhold_list);
        linout_accounts_myfund_go = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
    }

    @Override
    protected void initPageViewListener() {
        // Flips the mode: a list already set to BOTH becomes pull-from-start only, and any other
        // mode becomes BOTH.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WallteHoldDetailActivity.class);
                // Positions run one ahead of datas, so position 1 maps to index 0. Each extra
                // copies one field of that holding for the detail screen.
                intent.putExtra("fundId",datas.get(position-1).getFundid());
                intent.putExtra("fundName",datas.get(position-1).getFundnm());
                intent.putExtra("marketvalue",datas.get(position-1).getMarketvalue());
                intent.putExtra("flowprofit",datas.get(position-1).getFlowprofit());
                intent.putExtra("weekincomerate",datas.get(position-1).getWeekincomerate());
                intent.putExtra("incomeRate",datas.get(position - 1).getIncomeRate());
                intent.putExtra("available",datas.get(position - 1).getAvailable());
                startActivity(intent);
            }
        });
    }

    private void getFound(final int pageno) {

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public int initLayoutId() {
        return R.layout.frag_wallte_hold;
    }
}
