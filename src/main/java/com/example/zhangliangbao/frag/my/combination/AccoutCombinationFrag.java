/*
 * Shows the list of followed combinations that the caller passes in the "followList" argument. No
 * network request is made. An empty list swaps the list and the hava_money text for a placeholder
 * whose button opens MainActivity. Tapping a row opens the combination detail screen with the
 * row's fofId. A flag decides whether that screen's button can be used.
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
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivitya;
import com.example.zhangliangbao.adapter.MyCombinationAdapter;
import com.example.zhangliangbao.bean.FofAcount;
import com.example.zhangliangbao.frag.BaseFragment;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AccoutCombinationFrag extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private TextView hava_money;
    private MyCombinationAdapter mAdapter;
    private LinearLayout linout_accounts_myfund_go;
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private List<FofAcount> followList = new ArrayList<>();

    @Override
    protected void initPageView() {
        // Overwrites the empty list set on the field. This relies on the fragment having arguments
        // carrying a List of FofAcount under "followList".
        followList = (List<FofAcount>) getArguments().getSerializable("followList");
        hava_money = (TextView) baseMainView.findViewById(R.id.hava_money);
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
    }

    @Override
    protected void initPageViewListener() {

        baseMainView.findViewById(R.id.btn_accounts_myfund_go).setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), CombinationTradOnedetatilActivitya.class);
                // List positions run one ahead of followList indexes: position 1 reads element 0.
                intent.putExtra("fofId", followList.get(position - 1).getFofId());
                intent.putExtra("isfllowed", true);
                // The button flag is false only when fofStat is "4" and transferStat is "0". Every
                // other pair sets it to true.
                if ("4".equals(followList.get(position - 1).getFofStat()) && "0".equals(followList.get(position - 1).getTransferStat())) {
                    intent.putExtra("isfllowedcanbtn", false);
                } else {
                    intent.putExtra("isfllowedcanbtn", true);

                }
                startActivity(intent);


            }
        });
    }

    @Override
    public void process(Bundle savedInstanceState) {
        getFound(pageno);

    }


    @Override
    public int initLayoutId() {
        return R.layout.frag_combination;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accounts_myfund_go:
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Called after startActivity, so the static selection is set while MainActivity is
                // starting.
                MainActivity.setCurrentActivity(0);

                break;
        }
    }

    private void getFound(int pageno) {
        // The placeholder appears only for a non-null list with no rows. A null list takes the
        // adapter branch. The pageno argument is not read.
        if (null != followList&&followList.size() < 1) {
            mListView.setVisibility(View.GONE);
            hava_money.setVisibility(View.GONE);
            linout_accounts_myfund_go.setVisibility(View.VISIBLE);
        } else {
            mAdapter = new MyCombinationAdapter(getActivity(), followList, R.layout.item_mycombination_adapter);
            mListView.setAdapter(mAdapter);
        }

    }


    /**
     * Rules are tried from top to bottom, and the first match decides the result. With no match
     * the result is true. For example, fofStat "4" with transferStat "4" returns false at the
     * second rule, before the "4"/"0" rule. fofStat "5" with transferStat "6" returns true at the
     * end.
     */
    private boolean skitActivity(FofAcount t) {
        if ("0".equals(t.getFofStat()) && "7".equals(t.getTransferStat())) {//代发审核
            return false;
        }
        if ("4".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//发起销户申请
            return false;
        }
        if ("7".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//拒绝转让申请
            return false;
        }
        if ("3".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//审核失败
            return false;
        }

        if ("4".equals(t.getFofStat()) && "0".equals(t.getTransferStat())) {//组合到期
            return true;
        }
        if ("4".equals(t.getFofStat()) && "6".equals(t.getTransferStat())) {//审核确认
            return true;
        }
        if ("5".equals(t.getTransferStat()) && ("4".equals(t.getFofStat()) || "5".equals(t.getFofStat()))) {//发起终止申请
            return false;
        }
        if ("5".equals(t.getFofStat()) && !"0".equals(t.getTransferStat()) && "6".equals(t.getTransferStat())) {//组合终止

        }
        return true;
    }
}
