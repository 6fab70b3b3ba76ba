/*
 * Shows the user's watched fof entries (fofList) from the same MyConcern request the fund tab
 * uses, sent with orderType "fofs". Two header labels sort it: tv_shouyi by sumrate and
 * tv_zhangdiefu by dayrate. Each label has its own click counter and arrow, but both write the
 * shared order, orderMethod and orderType fields that getFoundMy sends. Reloads come from
 * pull-down, from resume when the host's CurrentIndex is 1, from FinishEBBean events and from
 * header taps. The host must be a MyCollectActivity2, because this class sets its tab flags and
 * edit button.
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
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import com.example.zhangliangbao.adapter.ZiXuanZuHeAdapter;
import com.example.zhangliangbao.bean.ZiXuanBean;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZiXuanZuHeFragment extends BaseNewFragment {


    private ZiXuanZuHeAdapter mAdapter;
    private PullToRefreshBase.Mode currentMode;
    /**
     * Only ever 1 in this class, so each non-empty response replaces the list instead of adding to
     * it.
     */
    private int pageno = 1;
    private ListView mListView;
    /**
     * Backing list for the adapter and for row clicks; row positions index straight into it.
     */
    private ArrayList<ZiXuanBean.DataBean.FofListBean> dataBeen;
    private RelativeLayout rl_title;
    /**
     * Holds the last non-empty response, or null once the server returns an empty fofList.
     */
    public  ZiXuanBean ziXuanBean;
    private SwipeRefreshLayout swipeRefreshLayout;

    //1 降序 0升序
    String order = "";
    //排序方式 sumrate  dayrate
    String orderMethod = "";
    //排序品种 funds fofs
    String orderType = "";

    /**
     * Each column keeps its own counter, so switching columns does not carry the direction over:
     * after two sumrate taps, the first dayrate tap still sorts descending.
     */
    int countZhangDieFu = 0;
    int countJingZhi = 0;
    private LinearLayout linout_accounts_myfund_go;
    private TextView tv_shouyi;
    private TextView tv_zhangdiefu;
    private ImageView iv_shouyi;
    private ImageView iv_zhangdiefu;
    int count = 1;
    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_zixuan_zuhe, null);
        mListView = (ListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        tv_shouyi = (TextView) view.findViewById(R.id.tv_shouyi);
        tv_zhangdiefu = (TextView) view.findViewById(R.id.tv_zhangdiefu);
        iv_shouyi = (ImageView) view.findViewById(R.id.iv_shouyi);
        iv_zhangdiefu = (ImageView) view.findViewById(R.id.iv_zhangdiefu);
        // Tapping the empty-state area calls MainActivity.setCurrentActivity(1).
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
        // Paired with the unregister in onDestroy; between the two calls, onDataChange receives
        // posted events.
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
    public void initData() {
        MLog.e( "交易记录--initData");
        dataBeen = new ArrayList<ZiXuanBean.DataBean.FofListBean>();
        mAdapter = new ZiXuanZuHeAdapter(mActivity);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's fofName, fofId and riskLevel are passed to
                // NewCombinationDetailActivity.skipIntent2. No fast-double-click check is made
                // here, so each tap starts the screen.
                Intent zuheIntent= NewCombinationDetailActivity.skipIntent2(mActivity, dataBeen.get(position).fofName,
                        dataBeen.get(position).fofId , dataBeen.get(position).riskLevel );
                startActivity(zuheIntent);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.e( "自选--组合基金--onResume:");
        // When logged out, the login screen opens only if the host's isShowZuHe is set.
        if(!sharedpreferences.readBoolean("isLogin", false)){//未登录
            if(((MyCollectActivity2)mActivity).isShowZuHe){
                Intent intent = new Intent(mActivity, LoginActiivity.class);
                intent.putExtra("me","me");
                startActivity(intent);
            }
        }else{
            ((MyCollectActivity2)mActivity).isShowJiJin = false;
            ((MyCollectActivity2)mActivity).isShowZuHe = true;
            // Logged in: the request is sent only when the host's CurrentIndex is 1.
            if(((MyCollectActivity2)mActivity).CurrentIndex==1){
                getFoundMy();
            }

        }

    }


    @Override
    public void initListener() {
        tv_shouyi.setOnClickListener(this);
        tv_zhangdiefu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shouyi:
                orderMethod = "sumrate";
                orderType = "fofs";

                // 每次点击在降序和升序之间切换
                if (countJingZhi++ % 2 != 0) {
                    //升序
                    order = "0";
                    iv_shouyi.setImageResource(R.mipmap.zixuan_jiantou_up);
                } else {
                    //降序
                    order = "1";
                    iv_shouyi.setImageResource(R.mipmap.zixuan_jiantou_down);
                }
                getFoundMy();
                break;

            case R.id.tv_zhangdiefu:
                // This overwrites the sumrate fields, but iv_shouyi keeps its last arrow, so only
                // the tapped column's arrow reflects the active sort.
                orderMethod = "dayrate";
                orderType = "fofs";

                // 每次点击在降序和升序之间切换
                if (countZhangDieFu++ % 2 != 0) {
                    //升序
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
     * Clears the sort fields and both counters without reloading; the next request goes out with
     * empty sort values.
     */
    public void reset(){
        orderMethod = "";
        orderType = "";
        order = "";

        countJingZhi = 0;
        countZhangDieFu = 0;
        // Both arrows go back to down, because both counters are now 0 and the next tap on either
        // label sorts descending.
        iv_shouyi.setImageResource(R.mipmap.zixuan_jiantou_down);
        iv_zhangdiefu.setImageResource(R.mipmap.zixuan_jiantou_down);
    }

    public void getFoundMy() {

        // This is the same request as the fund tab's, so this class reads only fofList from the
        // shared ZiXuanBean.
        PackOkHttpUtilsUpdate.getHttpRequest(ZiXuanBean.class, false, true, mActivity,
                "https://m.fundservice.example:8443/appservice/concern/MyConcern?"+Urls.getUser()+"&order="+order+"&orderMethod="+orderMethod+"&orderType="+orderType, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZiXuanBean>() {

                    @Override
                    public void onSuccess(ZiXuanBean baseBean, String resultJson) {
                        // The spinner stops on success and on error alike.
                        swipeRefreshLayout.setRefreshing(false);
                        // An empty fofList hides the list and header and tells the host to hide
                        // its edit control, while dataBeen keeps its old rows.
                        if (baseBean.data.fofList.size() > 0) {
                            if (pageno == 1) {
                                dataBeen.clear();
                            }
                            // Pull-to-refresh is switched off after the first non-empty load.
                            swipeRefreshLayout.setEnabled(false);
                            mListView.setVisibility(View.VISIBLE);
                            rl_title.setVisibility(View.VISIBLE);
                            ziXuanBean = baseBean;
                            dataBeen.addAll(baseBean.data.fofList);
                            // The same list instance is handed to the adapter on each load.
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
