/*
 * Shows the user's fund-portfolio investment plans in a plain list loaded by one unpaged request
 * to queryFofPlanById. getData keeps the whole response in dataBean and copies its rows into the
 * adapter, and a tap reads the plan from dataBean and passes it to SurePlayListZuHeDetailActivity
 * as a serializable extra. Any FreshDataEBBean posted on the EventBus reloads the list.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.MyDingTouJiHuaZuHeAdapter;
import com.example.zhangliangbao.bean.ZuHeDingTouPlane;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 功能描述: 基金组合 定投计划
 *
 */

public class SurePlayListZuHeActivity extends BaseActivity implements View.OnClickListener {
    private ListView play_list;
    private List<ZuHeDingTouPlane.DataBean> data;
    /**
     * Latest successful response; the click handler reads rows from it rather than from data, and
     * it stays null until the first success, so taps before then do nothing.
     */
    private  ZuHeDingTouPlane dataBean;
    private int pageno = 1;
    private String fundId;
    private MyDingTouJiHuaZuHeAdapter mAdapter;
    private PullToRefreshBase.Mode currentMode;
    public static String TAG = "SurePlayListActivity";

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();

        play_list = (ListView) findViewById(R.id.play_list);

    }

    @Override
    protected void initPageViewListener() {

        play_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataBean!= null){
                       Intent intent    = new Intent(mActivity,SurePlayListZuHeDetailActivity.class);
                       Bundle bundle = new Bundle();
                       // The position is used unchanged as the index into the response rows.
                       bundle.putSerializable("dataBean",dataBean.data.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);

                }
            }
        });

        // Registered here and unregistered in onDestroy, so reload events are received only while
        // the activity lives.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        // Unlike the single-fund list, this reloads on every FreshDataEBBean without checking
        // params.
        getData();
    }

    @Override
    protected void process(Bundle b) {
       mAdapter = new MyDingTouJiHuaZuHeAdapter(mActivity);
        play_list.setAdapter(mAdapter);
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int initPageLayoutID() {

        return R.layout.activity_sureplay_list_zuhe;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                Utils.isrose = 0;
                finish();
                break;
        }
    }



    public void getData(){
        String url =  "https://api.fund.example:8443/appservice/pri/fof/query/queryFofPlanById?" + Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(ZuHeDingTouPlane.class, false, true, mActivity, url, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZuHeDingTouPlane>() {
            @Override
            public void onSuccess(ZuHeDingTouPlane taskCenterBean, String resultJsonData) {
                dataBean = taskCenterBean;
                if (taskCenterBean.data.size()>0){

                    // A fresh ArrayList is built on each success, so the cast in setArray holds
                    // and earlier rows are replaced rather than appended.
                    data = new ArrayList<>();
                    data.addAll(taskCenterBean.data);
                    mAdapter.setArray((ArrayList<ZuHeDingTouPlane.DataBean>) data);
                    mAdapter.notifyDataSetChanged();
                    play_list.setVisibility(View.VISIBLE);
                    findViewById(R.id.linout_accounts_myfund_go).setVisibility(View.GONE);
                }else{
                    // An empty result hides the list and shows the empty-state layout but leaves
                    // the adapter's previous rows in place.
                    play_list.setVisibility(View.GONE);
                    findViewById(R.id.linout_accounts_myfund_go).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }




    @Override
    public void onBackPressed() {
        // Clears the global flag when leaving, as the back view's onClick does.
        Utils.isrose = 0;
        super.onBackPressed();
    }
}
