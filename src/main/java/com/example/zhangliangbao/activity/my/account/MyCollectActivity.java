/*
 * Lists the user's saved funds and fund portfolios in one ListView, fetching them from the concern
 * service whenever the screen resumes, on a pull-to-refresh, or when a FreshDataEBBean arrives
 * over EventBus. Funds and portfolios share one List<Object>, and a tap branches on the item's
 * type to open the matching detail screen. The menu button turns on checkboxes and a delete bar;
 * the adapter reports the chosen ids through ChangChoseNumber, and httpdelete sends those ids and
 * reloads the list on success. Without a stored login flag, resuming opens the login screen
 * instead of loading.
 */
package com.example.zhangliangbao.activity.my.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.MyCollectAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FofList;
import com.example.zhangliangbao.bean.FundList;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MyCollectAdapter.CallBack so the adapter can push the selection count and the chosen
 * fund and portfolio ids back into this activity.
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener, MyCollectAdapter.CallBack {
    public static String TAG = "MyCollectActivity";
    Bundle savedInstanceState;
    private LinearLayout ll_comm_back, linout_btn_main_menu;
    private TextView tv_comm_sub;
    private ListView collect_listone;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PullToRefreshBase.Mode CurrentMode;
    private MyCollectAdapter mAdapter;
    /**
     * Replaced by a new list on each successful load; ListView positions index straight into it,
     * funds first and then portfolios.
     */
    private List<Object> datas;

    private int pageno = 1;
    private String queryType = "";
    /**
     * Position of the last tapped item, used after a reload to scroll back to where the user left
     * the list.
     */
    private int stop_positio = 0;
    private ImageView emty_image;
    private RelativeLayout delect_ralative;
    private TextView delete;
    /**
     * Latest selection from the adapter; both stay null until ChangChoseNumber first runs.
     */
    private String[] fundIds, fofIds;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");

        ll_comm_back = (LinearLayout) findViewById(R.id.linout_main_back);
        ll_comm_back.setVisibility(View.GONE);
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        tv_comm_sub = (TextView) findViewById(R.id.tv_main);
        tv_comm_sub.setText("我的自选");

        TextView tvRight = (TextView) findViewById(R.id.right_text);
        tvRight.setText("编辑");


        linout_btn_main_menu.setVisibility(View.GONE);

        emty_image = (ImageView) findViewById(R.id.emty_image);
        collect_listone = (ListView) findViewById(R.id.collect_listone);
        delect_ralative = (RelativeLayout) findViewById(R.id.delect_ralative);
        delete = (TextView) findViewById(R.id.delete);

        delect_ralative.setVisibility(View.GONE);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs onResume directly, which hides the delete bar, checks the login
                // flag and reloads.
                onResume();
            }
        });
        // Registered here and unregistered in onDestroy, so onDdataChange receives posts only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPageViewListener() {
        linout_btn_main_menu.setOnClickListener(this);


        collect_listone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stop_positio = position;

                // Anything that is not a FundList is cast to FofList, so datas must hold only
                // these two types.
                if (datas.get(position) instanceof FundList) {
                    FundList fundList = (FundList) datas.get(position);


                    Intent intent = new Intent(MyCollectActivity.this, OnefundDetailActivity.class);
                    intent.putExtra("fundId", fundList.getFundId());
                    intent.putExtra("name", fundList.getFundName());
                    startActivity(intent);
                } else {
                    FofList fofList = (FofList) datas.get(position);
                    MLog.e("收藏--跳转--组合--RiskLevel："+fofList.getRiskLevel());

                    // Portfolio details get the name, id and risk level through the intent built
                    // by skipIntent2.
                    Intent intent = NewCombinationDetailActivity.skipIntent2(MyCollectActivity.this, fofList.getFofName(), fofList.getFofId(),fofList.getRiskLevel());
                    startActivity(intent);
                }

            }
        });

        findViewById(R.id.all_chose).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.cancle).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts outside edit mode with the delete bar hidden.
        delect_ralative.setVisibility(View.GONE);
        boolean isLogin = sharedpreferences.readBoolean("isLogin", false);
        // When the login screen is opened instead of loading, onResume runs again once the user
        // comes back, and the load happens then.
        if (!isLogin) {
            Intent intent = new Intent(this, LoginActiivity.class);
            intent.putExtra("me", "me");
            startActivity(intent);
        } else {
            getFundList(pageno);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onDdataChange(FreshDataEBBean bean) {
        getFundList(pageno);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:

                // mAdapter exists only after a load returned at least one item, and this button is
                // made visible only in that case.
                mAdapter.setChockIsVisiblity(true);
                delect_ralative.setVisibility(View.VISIBLE);

                break;
            case R.id.all_chose:
                mAdapter.setAllHashMap();

                break;
            case R.id.delete:
                httpdelete();
                break;

            case R.id.cancle:
                // Cancel clears the adapter's selection map, hides the checkboxes and hides the
                // delete bar.
                mAdapter.initHashMap();
                mAdapter.setChockIsVisiblity(false);
                delect_ralative.setVisibility(View.GONE);
                break;
        }
    }

    private void getFundList(final int pageno) {
        Log.e(TAG, "-----getFundList()");

        JSONObject obj = new JSONObject();
        obj.put("queryType", queryType);

        // The query string is built from Urls.getUser() and queryType; the raw JSON in onSuccess
        // is parsed by hand below rather than through the BaseBean entity.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.app-service.example:8443/appservice/concern/MyConcern?" + Urls.getUser() + "&queryType=" + queryType, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean entity, String json) {
                Log.e(TAG, "---xxx1--getFundList()" + json);

                JsonResultHelper result = new JsonResultHelper(json);
                // A false error code shows the server's message in a dialog and leaves the current
                // list and adapter untouched.
                if (result.getERRCODE()) {
                    datas = new ArrayList<>();
                    JsonResultHelper result2 = new JsonResultHelper(result.getData());
                    // fundList items are added before fofList items, so every fund sits above
                    // every portfolio.
                    datas.addAll(JSONArray.parseArray(result2.getContentByKey("fundList"), FundList.class));
                    datas.addAll(JSONArray.parseArray(result2.getContentByKey("fofList"), FofList.class));

                    swipeRefreshLayout.setRefreshing(false);
                    // With no items, the edit button and list are hidden and the empty image is
                    // shown; pull-to-refresh stays enabled for another try.
                    if (datas == null || datas.size() == 0) {
                        linout_btn_main_menu.setVisibility(View.GONE);
                        collect_listone.setVisibility(View.GONE);
                        emty_image.setVisibility(View.VISIBLE);
                    } else {
                        // A fresh adapter on every load drops any checkbox state the old one held.
                        mAdapter = new MyCollectAdapter(MyCollectActivity.this, datas, MyCollectActivity.this);
                        collect_listone.setAdapter(mAdapter);
                        Log.e("========dddd=======>", stop_positio + "");
                        // Restores the scroll position saved in the item click handler.
                        collect_listone.setSelection(stop_positio);
                        collect_listone.setVisibility(View.VISIBLE);
                        linout_btn_main_menu.setVisibility(View.VISIBLE);
                        emty_image.setVisibility(View.GONE);
                        // Once items are shown, pull-to-refresh is switched off; later reloads
                        // come from onResume, the event, or a delete.
                        swipeRefreshLayout.setEnabled(false);

                    }
                } else {
                    showIosDialog(result.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String error) {
                // On a failed request only the refresh spinner stops; the list keeps its old
                // contents.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void ChangChoseNumber(int size, String[] fundIds, String[] fofIds) {
        // Shows the count in the delete label, for example 3 chosen items gives "(3个)".
        delete.setText("(" + size + "个" + ")");
        this.fofIds = fofIds;
        this.fundIds = fundIds;
    }

    public void httpdelete() {
        Log.e(TAG, "-----httpdelete()");

        // An array that ChangChoseNumber has not set yet counts as empty. With nothing selected,
        // only a toast is shown and no request is made.
        if ((fofIds == null || fofIds.length == 0) && (fundIds == null || fundIds.length == 0)) {
            MyToast.showMessage("请选中你要删除的收藏");
            return;
        }
        JSONObject obj = new JSONObject();
        // Both id arrays go into one body, so funds and portfolios are removed in a single call
        // and one array may be empty while the other is not.
        obj.put("fofIds", fofIds);
        obj.put("fundIds", fundIds);


        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app-service.example:8443/appservice/concern/cancelConcern?" + Urls.getUser(), Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean entity, String json) {
                JsonResultHelper result = new JsonResultHelper(json);
                if (result.getERRCODE()) {
                    // Success resets to page 1, starts a reload, and leaves edit mode.
                    pageno = 1;
                    getFundList(pageno);
                    mAdapter.initHashMap();
                    mAdapter.setChockIsVisiblity(false);
                    delect_ralative.setVisibility(View.GONE);

                } else {
                    dismissLoadingDialog();
                    showIosDialog(result.getERRMSG(), "确定");
                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }


    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long mPressedTime = 0;

    // A second back press within two seconds exits the app
    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();
        // For example, a press at 10000 ms shows the toast and stores 10000; a press at 11500
        // gives 1500, not above 2000, so the app exits; a press at 12500 instead gives 2500 and
        // shows the toast again.
        if ((mNowTime - mPressedTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mPressedTime = mNowTime;
        } else {
            // Exits through ActivityManagerTool rather than just finishing this activity.
            ActivityManagerTool.getActivityManager().exit();
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mycollect;
    }
}
