/*
 * Shows a paged list of messages of the type in queryType ("sysinfot" here), loaded from the
 * getMessage service ten rows at a time. initView inflates the layout and registers with EventBus,
 * and onDestroy unregisters. initData builds the adapter and loads the current page. Pull-down
 * refresh, pull-up paging and any FinishEBBean event all go through getFoundMy. getFoundMy appends
 * rows to dataBeen, or swaps the list for the placeholder when page 1 is empty. The shared pageno
 * field is stepped back when a later page is empty or fails.
 */
package com.example.zhangliangbao.frag.msg;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.MsgGongGaoAdapter;
import com.example.zhangliangbao.adapter.RecordAdapter;
import com.example.zhangliangbao.bean.MsgBean;
import com.example.zhangliangbao.bean.TradeS;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgXiTongFragment extends BaseNewFragment {
    private PullToRefreshListView mListView;
    private LinearLayout linout_accounts_myfund_go;
    private List<TradeS> datas;
    private RecordAdapter mAdapter;
    private PullToRefreshBase.Mode currentMode;
    /**
     * Page the next pull-up will ask for. It starts at 1, is raised before each pull-up request,
     * and is lowered again if that page comes back empty or fails.
     */
    private int pageno = 1;
    private TextView tv_nodata;
    /**
     * Sent as mesType and also picks the empty-state text in getFoundMy.
     */
    String queryType = "sysinfot";
    /**
     * Counts calls to getFoundMy, so only the first request shows the loading dialog.
     */
    int count = 1;

    @Override
    public View initView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.frag_record, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        // Registration is needed for onDataChange to receive FinishEBBean events. onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always asks for page 1. On a non-empty reply this clears the accumulated rows, and pageno is
     * reset to 1 to match.
     */
    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        pageno = 1;
        getFoundMy(1);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Rows gathered across pages. getFoundMy appends to it and hands the whole list back to the
     * adapter.
     */
    private ArrayList<MsgBean.DataBean> dataBeen;
    private MsgGongGaoAdapter danJiJinRecordAdapter;
    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        dataBeen=new ArrayList<>();
        danJiJinRecordAdapter=new MsgGongGaoAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);
        // Loads the current pageno, which is 1 unless something has already changed it.
        getFoundMy(pageno);
    }

    @Override
    public void initListener() {
        // Flips the list's mode: BOTH becomes PULL_FROM_START, and any other mode becomes BOTH.
        // The result depends on the mode the layout starts with.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                String label = DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = pullToRefreshBase.getCurrentMode();
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label);
                // Pulling from the top reloads page 1. Any other pull asks for the next page.
                if (currentMode.compareTo(
                        PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFoundMy(pageno);
                } else {
                    pageno++;
                    getFoundMy(pageno);
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    public void getFoundMy(final int pageno) {
        // Converts the page into a range of rows. For pageno 3, start is (3-1)*10+1 = 21 and limit
        // is 3*10 = 30, so limit is the last row of the page rather than a count.
        String url = "https://m.service.example:8443/appservice/pri/account/getMessage?" + Urls.getUser() + "&start=" +
                ((pageno - 1) * 10 + 1) + "&limit=" + (pageno * 10)+"&mesType="+queryType+"&customerid="+MyApplication.sharePreferences.readString("USERID", "");
        // Post-increment: the test sees the old value, so only the first call gets true.
        boolean isFirstShowDialog=count++ ==1;
        PackOkHttpUtilsUpdate.getHttpRequest(MsgBean.class, false, isFirstShowDialog, mActivity, url, new HashMap<String, String>
                (), new PackOkHttpUtilsUpdate.HttpCallBackListener<MsgBean>() {
            @Override
            public void onSuccess(final MsgBean baseBean, String content) {
                MLog.e("交易记录--onSuccess--response：" + content);
                if (baseBean.data.size() > 0) {
                    // Page 1 replaces the gathered rows, and later pages add to them.
                    if (pageno == 1) {
                        dataBeen.clear();
                    }
                    dataBeen.addAll(baseBean.data);
                    danJiJinRecordAdapter.setList(dataBeen);
                    mListView.setVisibility(View.VISIBLE);
                    linout_accounts_myfund_go.setVisibility(View.GONE);
                } else {//无数据
                    MLog.e("交易记录--没有更多记录--pageno：" + pageno);
                    // An empty page 1 swaps the list for the placeholder, with text chosen by
                    // queryType. An empty later page shows a toast and steps pageno back.
                    if (pageno == 1) {
                        mListView.setVisibility(View.GONE);
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                        if(queryType.equals("noticeinfot")){
                            tv_nodata.setText("暂无公告");
                        }else if(queryType.equals("")){
                            tv_nodata.setText("暂无内容");
                        }else if(queryType.equals("sysinfot")){
                            tv_nodata.setText("暂无消息");
                        }
                    } else {//无数据
                        MyToast.showMessage("没有更多记录");
                        // The request's own page number is compared with the field. The step back
                        // happens only if no other refresh has changed pageno since this request
                        // was sent. For example, if page 3 is empty while pageno is still 3,
                        // pageno becomes 2.
                        if (MsgXiTongFragment.this.pageno == pageno) {
                            MsgXiTongFragment.this.pageno = pageno - 1;
                        }
                    }
                }
                // Ends the pull animation on every success path, whether or not rows arrived.
                mListView.onRefreshComplete();

            }

            @Override
            public void onError(String content) {
                // A failed pull-up gives back its page, under the same check as an empty page. A
                // failed page 1 leaves pageno unchanged.
                if (pageno > 1 && MsgXiTongFragment.this.pageno == pageno) {
                    MsgXiTongFragment.this.pageno = pageno - 1;
                }
                mListView.onRefreshComplete();

            }
        });

    }
}
