/*
 * Lists the per-fund rows of a cancelled combined-fund order. process creates the adapter and
 * calls getData, which requests the detail using the "fofappno" extra and the user query from
 * Urls.getUser(). On success the rows go to the adapter; on an error or an empty result the list
 * is hidden and the empty-state view is shown. process uses mListView, so initPageView must
 * already have run when process is called.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ZuHeCheDanMingXiAdapter;
import com.example.zhangliangbao.bean.CheDanMingXi;
import com.example.zhangliangbao.bean.TradeRecord;
import com.example.zhangliangbao.global.Urls;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheDanZuHeMingXiActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "CombinationTradActivity";
    private List<CheDanMingXi.DataBean> datas;
    private int pageno = 1;
    private LinearLayout ll_comm_back;
    private PullToRefreshBase.Mode currentMode; //当前刷新模式
    private ListView mListView;
    private ZuHeCheDanMingXiAdapter mAdapter;
    TradeRecord tradeRecord;
    ArrayList<TradeRecord.fofTradeDetailBean> al;

    /**
     * The query depends only on the extra and the user string, so each call repeats the same
     * request and replaces the adapter contents.
     */
    public void getData() {
        String userQuery = Urls.getUser();
        String fofappno = getIntent().getStringExtra("fofappno");
        // A missing fofappno extra is appended as the text "null".
        PackOkHttpUtilsUpdate.getHttpRequest(CheDanMingXi.class, false, true, mActivity, "https://api.fundapp.example:8443/appservice/pri/fof/query/getFofAppDetail2?" + userQuery + "&fofappno="
                + fofappno, new HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<CheDanMingXi>() {
            @Override
            public void onError(String response) {
                Log.e(TAG, "getFofAppDetail2 failed: " + response);
                mListView.setVisibility(View.GONE);
                ((View) findViewById(R.id.linout_accounts_myfund_go)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CheDanMingXi cheDanMingXi, String response) {
                // Expects data to be non-null. Each success builds a fresh ArrayList, so the cast
                // for setArray holds.
                if (cheDanMingXi.data.size() > 0) {
                    datas = new ArrayList<>();
                    datas.addAll(cheDanMingXi.data);
                    mAdapter.setArray((ArrayList<CheDanMingXi.DataBean>) datas);

                } else {
                    // An empty result is handled like an error: the list is hidden and the
                    // empty-state view is shown.
                    mListView.setVisibility(View.GONE);
                    ((View) findViewById(R.id.linout_accounts_myfund_go)).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_zuhechedan_mingxi;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        mListView = (ListView) findViewById(R.id.combinationtrad_list);

        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Resets the list before the first request; getData replaces it on every success.
        datas = new ArrayList<>();

        // Needs mListView from initPageView; if that has not run, setAdapter throws
        // NullPointerException.
        mAdapter = new ZuHeCheDanMingXiAdapter(mActivity, tradeRecord);
        mListView.setAdapter(mAdapter);
        getData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }
}
