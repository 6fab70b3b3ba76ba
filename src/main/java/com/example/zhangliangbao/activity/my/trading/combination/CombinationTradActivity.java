/*
 * Shows the paged trade records for the fund id passed in the intent, ten rows per request. A pull
 * from the start, or a FreshDataEBBean posted on EventBus, reloads from page 1. A pull from the
 * end asks for the next page. process creates the shared row list and adapter before any response
 * arrives. getFound's callbacks then clear that list on page 1 and append to it on later pages.
 * When a later page fails or comes back empty, the page counter steps back one, so the next pull
 * asks for the same page again.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.CombinationTradAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.TradeRecord;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：组合交易记录
 */
public class CombinationTradActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "CombinationTradActivity";
    private LinearLayout ll_comm_back;
    private PullToRefreshListView mListView;
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private CombinationTradAdapter mAdapter;
    private List<TradeRecord> datas;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_combinationtrad;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        mListView = findViewById(R.id.combinationtrad_list);
        // Registration here is paired with unregistration in onDestroy. EventBus needs
        // onDatachange's @Subscribe method to accept this object.
        EventBus.getDefault().register( this );//注册
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CombinationTradActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if(currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0){
                    //向下拉动
                    pageno = 1;
                    getFound(pageno);
                }else{
                    //向上拉动
                    pageno++;
                    getFound(pageno);
                }
            }
        });
        // Puts the list into its refreshing state as soon as the listener is attached.
        mListView.setRefreshing();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );//反注册

    }
    int count = 0;
    /**
     * 实时刷新数据界面，从第一页重新加载
     */
    @Subscribe
    public void onDatachange(FreshDataEBBean dataEBBean) {
        // No thread mode is given, so EventBus runs this on the thread that posted the event.
        // Resetting to page 1 makes the success handler clear the old rows before adding new ones.
        pageno = 1;
        getFound(pageno);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // datas is null until this runs. getFound's success handler clears and fills this same
        // list, and this adapter shows it.
        datas = new ArrayList<>();
        mAdapter = new CombinationTradAdapter(this, datas, R.layout.item_combination_trad);
        mListView.setAdapter(mAdapter);
    }

    private void getFound(final int pageno) {
        Log.e(TAG, "-----initPageViewListener()");
        String userUrl = Urls.getUser();
        String content = getIntent().getStringExtra("fundId");
        // The offset is (pageno - 1) * 10, so page 3 gives start=20&limit=10. The fundId extra is
        // appended as its text, and a missing extra becomes "null".
        final String url = "https://m.fund.example:8443/appservice/pri/fof/query/traderecord?" + userUrl + "&start=" + (pageno - 1) * 10 + "&limit=10&fundId=" + content;

        // The parameter pageno shadows the field. The callbacks compare the page this request
        // asked for with the field's current value.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onError(String error) {
                // Steps back only when the failed page is past 1 and the field still holds it. For
                // example, if the field is 3 and page 3 fails, the field becomes 2 and the next
                // bottom pull asks for 3 again. If a newer pull has already reset the field to 1,
                // it is left alone.
                if (pageno > 1 && CombinationTradActivity.this.pageno == pageno) {
                    CombinationTradActivity.this.pageno = pageno - 1;
                }
                // onRefreshComplete is called on every path so the header or footer stops its
                // loading state.
                mListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper hp = new JsonResultHelper(response);
                if (hp.getERRCODE()) {
                    Helper hp2 = new JsonResultHelper(hp.getData());
                    // A missing list or a literal "[]" means no rows. On page 1 the rows are
                    // cleared and the list is hidden. On later pages a toast is shown, the page
                    // steps back and the current rows stay.
                    if (hp2.getContentByKey("list") == null || "[]".equals(hp2.getContentByKey("list"))) {
                        if (pageno == 1) {
                            datas.clear();
                            mAdapter.notifyDataSetChanged();
                            // The list is hidden when page 1 is empty. The next response that
                            // returns rows makes it visible again.
                            mListView.setVisibility(View.GONE);
                        } else {
                            MyToast.showMessage("没有更多的记录");
                            if (pageno > 1 && CombinationTradActivity.this.pageno == pageno) {
                                CombinationTradActivity.this.pageno = pageno - 1;
                            }
                        }
                        mListView.onRefreshComplete();
                        return;
                    }
                    List<TradeRecord> etData = new ArrayList<TradeRecord>(JSONArray.parseArray(hp2.getContentByKey("list"), TradeRecord.class));
                    // This branch is reached only when the list text parses to zero rows without
                    // being exactly "[]". On page 1 it leaves the old rows in place.
                    if (etData.size() > 0) {
                        if (pageno == 1) {
                            datas.clear();
                        }
                        mListView.setVisibility(View.VISIBLE);
                        // On page 1 the old rows are cleared first, so the rows are replaced. On
                        // later pages they are appended; for example, after two full pages the
                        // list holds 20 rows.
                        datas.addAll(etData);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        MyToast.showMessage("没有更多记录");
                        if (pageno > 1 && CombinationTradActivity.this.pageno == pageno) {
                            CombinationTradActivity.this.pageno = pageno - 1;
                        }
                    }
                    mListView.onRefreshComplete();
                } else {
                    // A false error code shows the server's message in a dialog and steps the page
                    // back under the same rule as onError.
                    showIosDialog(hp.getERRMSG(), "确定");
                    if (pageno > 1 && CombinationTradActivity.this.pageno == pageno) {
                        CombinationTradActivity.this.pageno = pageno - 1;
                    }
                    mListView.onRefreshComplete();
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            default:
                break;
        }
    }
}
