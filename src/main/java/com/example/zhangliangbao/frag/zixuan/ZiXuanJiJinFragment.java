/*
 * Shows the user's watched funds (fundList) from the MyConcern request, reloading on pull-down, on
 * resume, on any FinishEBBean event and on taps of the day-change header. A header tap sets order,
 * orderMethod and orderType, and getFoundMy appends them to the request, so the server does the
 * sorting and each non-empty response replaces the list. The host must be a MyCollectActivity2,
 * because this class reads and sets its tab flags and edit-button state. reset() clears the sort
 * fields but does not reload.
 */
package com.example.zhangliangbao.frag.zixuan;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import com.example.zhangliangbao.adapter.ZiXuanAdapter;
import com.example.zhangliangbao.bean.ZiXuanBean;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.ButtonTwoCLick;
import com.util.MLog;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZiXuanJiJinFragment extends BaseNewFragment {


    private ImageView iv_zhangdiefu;
    private TextView tv_zhangdiefu;
    private LinearLayout linout_accounts_myfund_go;
    private ZiXuanAdapter mAdapter;
    private PullToRefreshBase.Mode currentMode;
    /**
     * Only ever 1 in this class, so the clear in getFoundMy runs on every non-empty response and
     * pages never pile up.
     */
    private int pageno = 1;
    private ListView mListView;
    /**
     * Backing list for the adapter and the item click handler; a row position indexes straight
     * into it, so it must match what mAdapter shows.
     */
    private ArrayList<ZiXuanBean.DataBean.FundListBean> dataBeen;
    private RelativeLayout rl_title;
    /**
     * Holds the last non-empty response, or null after an empty one.
     */
    public  ZiXuanBean ziXuanBean;
    private SwipeRefreshLayout swipeRefreshLayout;
    int queryType = 0;
    //1 降序 0升序
    String order = "";
    //排序方式 sumrate  dayrate
    String orderMethod = "";
    //排序品种 funds fofs
    String orderType = "";

    int count = 1;
    /**
     * Click counter whose parity picks the sort direction: an even value sorts descending, an odd
     * value ascending.
     */
    int countZhangDieFu = 0;
    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_zixuan, null);
        mListView = (ListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);

        tv_zhangdiefu = (TextView) view.findViewById(R.id.tv_zhangdiefu);
        iv_zhangdiefu = (ImageView) view.findViewById(R.id.iv_zhangdiefu);

        // Tapping the empty-state area calls MainActivity.setCurrentActivity(1) rather than
        // reloading.
        view.findViewById(R.id.ll_nodata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.setCurrentActivity(1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFoundMy();
            }
        });
        // Paired with the unregister in onDestroy, so events posted between the two calls reach
        // onDataChange.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        getFoundMy();
    }
    @Override
    public void onResume() {
        super.onResume();
        MLog.e( "自选--基金--onResume:");
        // When logged out, the login screen opens only if the host's isShowJiJin is set, with the
        // extra "me" passed to LoginActiivity.
        if(!sharedpreferences.readBoolean("isLogin", false)){//未登录
            if(((MyCollectActivity2)mActivity).isShowJiJin){
                Intent intent = new Intent(mActivity, LoginActiivity.class);
                intent.putExtra("me","me");
                startActivity(intent);
            }
        }else{
            ((MyCollectActivity2)mActivity).isShowJiJin = true;
            ((MyCollectActivity2)mActivity).isShowZuHe = false;
            // Logged in: the request is sent only when the host's CurrentIndex is 0.
            if(((MyCollectActivity2)mActivity).CurrentIndex==0){
                getFoundMy();
            }

        }

    }

    @Override
    public void initData() {
        dataBeen = new ArrayList<ZiXuanBean.DataBean.FundListBean>();
        mAdapter = new ZiXuanAdapter(mActivity);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that ButtonTwoCLick.isFastDoubleClick() flags are dropped, so a quick
                // double tap opens the detail screen once.
                if(!ButtonTwoCLick.isFastDoubleClick()){
                Intent intent = new Intent(mActivity, OnefundDetailActivity.class);
                // The tapped row's fundId and fundName go to OnefundDetailActivity under the keys
                // "fundId" and "name".
                intent.putExtra("fundId", dataBeen.get(position).fundId);
                intent.putExtra("name", dataBeen.get(position).fundName);
                startActivity(intent);
            }
            }
        });
    }

    @Override
    public void initListener() {
        tv_zhangdiefu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhangdiefu:
                orderMethod = "dayrate";
                orderType = "funds";

                // 每次点击在降序和升序之间切换
                if (countZhangDieFu++ % 2 != 0) {
                    order = "0";
                    iv_zhangdiefu.setImageResource(R.mipmap.zixuan_jiantou_up);
                } else {
                    //降序
                    order = "1";
                    iv_zhangdiefu.setImageResource(R.mipmap.zixuan_jiantou_down);
                }

                getFoundMy();
                break;
        }
    }

    /**
     * Clears the sort fields so the next getFoundMy sends them empty, for example
     * "&order=&orderMethod=&orderType=".
     */
    public void reset(){
        orderMethod = "";
        orderType = "";
        order = "";

        countZhangDieFu = 0;
        // reset() sets countZhangDieFu to 0, so the next click sorts descending again, and the down
        // arrow matches that.
        iv_zhangdiefu.setImageResource(R.mipmap.zixuan_jiantou_down);
    }

    String fundId;
    public void getFoundMy() {
        // The sort fields are always appended, even when empty; the map of extra parameters is
        // empty.
        PackOkHttpUtilsUpdate.getHttpRequest(ZiXuanBean.class, false, true, mActivity,
                "https://m.fundservice.example:8443/appservice/concern/MyConcern?"+Urls.getUser()+"&order="+order+"&orderMethod="+orderMethod+"&orderType="+orderType, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZiXuanBean>() {

                    @Override
                    public void onSuccess(ZiXuanBean baseBean, String resultJson) {
                        // The spinner is stopped in both callbacks so a pull-down never leaves it
                        // spinning.
                        swipeRefreshLayout.setRefreshing(false);
                        // An empty fundList hides the list and header and nulls ziXuanBean, but
                        // dataBeen keeps its old rows.
                        if (baseBean.data.fundList.size() > 0) {
                            if (pageno == 1) {
                                dataBeen.clear();
                            }
                            // After a non-empty load pull-to-refresh is turned off, so later
                            // reloads come from resume, events or header taps.
                            swipeRefreshLayout.setEnabled(false);
                            mListView.setVisibility(View.VISIBLE);
                            rl_title.setVisibility(View.VISIBLE);
                            ziXuanBean = baseBean;
                            dataBeen.addAll(baseBean.data.fundList);
                            mAdapter.setList(dataBeen);
                            ((MyCollectActivity2)mActivity).isShowEdit(true);

                        } else {
                            ziXuanBean = null;
                            mListView.setVisibility(View.GONE);
                            rl_title.setVisibility(View.GONE);
                            ((MyCollectActivity2)mActivity).isShowEdit(false);

                        }

                    }
                    @Override
                    public void onError(String resultJson) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
