/*
 * Lets the user pick a fund from a list handed over through EventBus. The FundListDataBus
 * subscription is sticky, so the last postSticky event is delivered as soon as process registers,
 * and it fills fundList. A ChangeClickBus position is turned into the matching WallteFund and
 * posted as FundClickDataBus, and then the screen closes.
 */
package com.example.zhangliangbao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.RFundAdapter;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FundClickDataBus;
import com.example.zhangliangbao.bean.eventbus.FundListDataBus;
import com.util.Bus.ChangeClickBus;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换充值基金：列表来自调用方 postSticky 的 FundListDataBus，点选一行后以 FundClickDataBus 回传并关闭。
 */
public class RechargeFundActivity extends BaseActivity {

    /**
     * The same list instance the adapter holds; it is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged sees the new contents.
     */
    private List<WallteFund> fundList = new ArrayList<>();
    private RFundAdapter adapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_recharge_fund;
    }

    @Override
    protected void initPageView() {
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitle(getIntent().getStringExtra("title"));
        RecyclerView rvRechargeFund = (RecyclerView) findViewById(R.id.rv_recharge_fund);
        rvRechargeFund.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RFundAdapter(fundList, this);
        rvRechargeFund.setAdapter(adapter);
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Registers after initPageView, so the adapter already exists when the sticky event
        // arrives right away.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(FundListDataBus fundListDataBus) {
        fundList.clear();
        // A null list leaves the screen empty instead of failing.
        if (fundListDataBus.fundList != null) {
            fundList.addAll(fundListDataBus.fundList);
        }
        adapter.notifyDataSetChanged();
    }

    // 行内“确定”按钮（RFundAdapter）发来的点击位置
    @Subscribe
    public void onEvent(ChangeClickBus changeClickBus) {
        // position must index into fundList. The chosen fund goes to whoever subscribes to
        // FundClickDataBus.
        EventBus.getDefault().post(new FundClickDataBus(fundList.get(changeClickBus.position)));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so no event reaches a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
