/*
 * Lists the combinations the user follows, fetched once from the MyConcern service with
 * queryType=1. On success the "fofList" array inside the response data is parsed into createList.
 * The fragment then either builds the adapter or, when the list is empty, shows a placeholder
 * whose button opens MainActivity. A server error code shows its message in a dialog. Tapping a
 * row builds the detail intent from that row's name, fofId and risk level.
 */
package com.example.zhangliangbao.frag.my.combination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.my.trading.combination.FollowedIncomeActivity;
import com.example.zhangliangbao.adapter.FocusComBinationAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FocusCombination;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class FocusCombinationFrag extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private FocusComBinationAdapter mAdapter;

    private PullToRefreshBase.Mode currentMode;
    private int pageno = 1;
    private LinearLayout obtain_money, linout_accounts_myfund_go;
    private List<FocusCombination> createList;

    @Override
    public void process(Bundle savedInstanceState) {
        getFound(pageno);

    }

    @Override
    protected void initPageView() {
        obtain_money = (LinearLayout) baseMainView.findViewById(R.id.obtain_money);
        // The obtain_money row is hidden here, but its click listener is still attached in
        // initPageViewListener.
        obtain_money.setVisibility(View.GONE);
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycreate_list);
        linout_accounts_myfund_go = (LinearLayout) baseMainView.findViewById(R.id.linout_accounts_myfund_go);
    }

    @Override
    protected void initPageViewListener() {
        obtain_money.setOnClickListener(this);
        baseMainView.findViewById(R.id.btn_accounts_myfund_go).setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentActivity activity = getActivity();
                // createList is only set by a successful load. Row positions run one ahead of its
                // indexes, so position 1 reads element 0.
                Intent intent = NewCombinationDetailActivity.skipIntent2(activity, createList.get(position - 1).getFofName(), createList.get(position - 1).getFofId(), createList.get(position - 1).getRiskLevel());
                startActivity(intent);
            }
        });
    }


    @Override
    public int initLayoutId() {
        return R.layout.frag_focus_combination;
    }

    private void getFound(int pageno) {
        // The third argument is true, so the loading dialog shows on each call. The pageno
        // argument is not part of the request.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, getActivity(), "https://m.service.example:8443/appservice/concern/MyConcern?" + Urls.getUser() + "&queryType=1", new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String content) {
                Helper helper = new JsonResultHelper(content);
                // Only a success code is parsed. The list of rows sits under "fofList" inside the
                // response's data object.
                if (helper.getERRCODE()) {
                    Helper dataHelper = new JsonResultHelper(helper.getData());
                    // Each success replaces createList with a new parsed list, and the adapter is
                    // rebuilt from it below.
                    createList = JSON.parseArray(dataHelper.getContentByKey("fofList"), FocusCombination.class);
                    if (createList.size() < 1) {
                        mListView.setVisibility(View.GONE);
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter = new FocusComBinationAdapter(getContext(), createList, R.layout.item_focuscombination);
                        mListView.setAdapter(mAdapter);
                    }
                } else {
                    // Shows the server's error message with a single "确定" button. The list views
                    // are left as they were.
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String content) {

            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
}
