/*
 * Lists combinations the user created, from a title and a list passed to the constructor. getFound
 * either builds the adapter or shows a placeholder for a null or empty list. Tapping a row skips
 * pairs where fofStat is "3" and transferStat is "1". Otherwise it asks skitActivity which of two
 * detail activities to open with the row's fofId. The obtain_money row opens
 * FollowedIncomeActivity, and the placeholder button opens MainActivity.
 */
package com.example.zhangliangbao.frag.my.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivity;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivitya;
import com.example.zhangliangbao.activity.my.trading.combination.FollowedIncomeActivity;
import com.example.zhangliangbao.adapter.MyConbinationCreateNewAdater;
import com.example.zhangliangbao.bean.FofAcount;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class AccoutCreateFrag extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private MyConbinationCreateNewAdater mAdapter;
    private PullToRefreshBase.Mode currentMode;
    private int pageno = 1;
    private TextView hava_money;
    private LinearLayout obtain_money,linout_accounts_myfund_go;
    private String createTitle;
    private List<FofAcount> createList;

    /**
     * With this constructor, createTitle and createList stay null. hava_money then gets a null
     * title, and getFound shows the placeholder.
     */
    public AccoutCreateFrag() {
    }

    public AccoutCreateFrag(String createTitle, List<FofAcount> createList) {
        this.createTitle = createTitle;
        this.createList = createList;
    }

    @Override
    protected void initPageView() {
        obtain_money = (LinearLayout) baseMainView.findViewById(R.id.obtain_money);
        hava_money = (TextView) baseMainView.findViewById(R.id.hava_money);
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycreate_list);
        linout_accounts_myfund_go = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);

        // Runs when the views are bound, so the title passed to the constructor is shown before
        // any list work.
        hava_money.setText(createTitle);
    }

    @Override
    protected void initPageViewListener() {

        obtain_money.setOnClickListener(this);
        baseMainView.findViewById(R.id.btn_accounts_myfund_go).setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with fofStat "3" and transferStat "1" open nothing. Because of this return,
                // skitActivity is never asked about that pair from this handler.
                if ("3".equals(createList.get(position - 1).getFofStat()) && "1".equals(createList.get(position - 1).getTransferStat())) {//审核未通过
                    return;
                }
                // true opens CombinationTradOnedetatilActivitya and false opens
                // CombinationTradOnedetatilActivity. Both get the same fofId extra, read at
                // position - 1 because list positions run one ahead of createList.
                if (skitActivity(createList.get(position - 1))) {
                    Intent intent = new Intent(getActivity(), CombinationTradOnedetatilActivitya.class);
                    intent.putExtra("fofId", AccoutCreateFrag.this.createList.get(position - 1).getFofId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CombinationTradOnedetatilActivity.class);
                    intent.putExtra("fofId", AccoutCreateFrag.this.createList.get(position - 1).getFofId());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void process(Bundle savedInstanceState) {
        getFound(pageno);

    }


    @Override
    public int initLayoutId() {
        return R.layout.frag_create;
    }

    private void getFound(int pageno) {
        // Null and empty lists are handled the same way. The list view is hidden and the
        // placeholder with its button is shown.
        if (createList == null || createList.size() < 1) {
            mListView.setVisibility(View.GONE);
            linout_accounts_myfund_go.setVisibility(View.VISIBLE);
        } else {
            mAdapter = new MyConbinationCreateNewAdater(getActivity(), createList);
            mListView.setAdapter(mAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both click targets go through this switch. Other ids fall through with no effect.
            case R.id.obtain_money:
                Intent intent = new Intent(getActivity(), FollowedIncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_accounts_myfund_go:
                startActivity(new Intent(getActivity(), MainActivity.class));
                MainActivity.setCurrentActivity(0);
                break;
        }
    }

    /**
     * Rules are tried from top to bottom, and the first match wins. With no match the result is
     * true. Example: fofStat "1" with transferStat "2" returns false at the second rule.
     */
    private boolean skitActivity(FofAcount t) {
        if ("4".equals(t.getTransferStat()) && ("1".equals(t.getFofStat()) || "2".equals(t.getFofStat()))) {//发起销户申请
            return false;
        }
        if ("2".equals(t.getTransferStat()) && ("1".equals(t.getFofStat()) || "2".equals(t.getFofStat()))) {//发起转让申请
            return false;
        }
        if ("3".equals(t.getTransferStat()) && ("1".equals(t.getFofStat()) || "2".equals(t.getFofStat()))) {//审核失败
            return false;
        }
        if ("0".equals(t.getFofStat()) && "1".equals(t.getTransferStat())) {//审核中
            return false;
        }
        if ("3".equals(t.getFofStat()) && "1".equals(t.getTransferStat())) {//调增申请
            return false;
        }
        // && binds tighter than ||, so this reads (transferStat "0" and fofStat "1") or fofStat
        // "2". For example, fofStat "2" with transferStat "5" matches none of the earlier rules
        // and returns true here.
        if ("0".equals(t.getTransferStat()) && "1".equals(t.getFofStat()) || "2".equals(t.getFofStat())) {//等待发售杠杆
            return true;
        }
        if ("0".equals(t.getFofStat()) && "1".equals(t.getTransferStat())) {
            return false;
        }
        return true;
    }
}
