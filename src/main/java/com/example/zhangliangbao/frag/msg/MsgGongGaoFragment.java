/*
 * Shows a pull-to-refresh list of messages of type "noticeinfot", ten per page, from the
 * getMessage service. initData creates the list and adapter and loads page 1. Pulling from the top
 * reloads page 1, and pulling from the bottom asks for the next page. getFoundMy's callbacks
 * append or replace rows, and step pageno back when a later page is empty or fails. A FinishEBBean
 * posted on EventBus also reloads page 1; the subscription starts in initView and ends in
 * onDestroy.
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

public class MsgGongGaoFragment extends BaseNewFragment {

    private PullToRefreshListView mListView;
    private List<TradeS> datas;
    private PullToRefreshBase.Mode currentMode;

    /**
     * The page most recently asked for: onRefresh sets it before each request, and the callbacks
     * may lower it by one again.
     */
    private int pageno = 1;
    private MsgGongGaoAdapter danJiJinRecordAdapter;
    /**
     * All rows shown so far; initData must create it before the first request, since onSuccess
     * adds to it.
     */
    private ArrayList<MsgBean.DataBean> dataBeen;
    private LinearLayout linout_accounts_myfund_go;
    private TextView tv_nodata;
    /**
     * Sent as mesType in the request, and also picks the placeholder text for an empty first page.
     */
    String queryType ="noticeinfot";
    int count=1;

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.frag_record, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go=(LinearLayout)view.findViewById(R.id.linout_accounts_myfund_go);
        tv_nodata=(TextView)view.findViewById(R.id.tv_nodata);

        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean){
        // Resets the field as well, so a later bottom pull asks for page 2.
        pageno = 1;
        getFoundMy(1);
    }

    @Override
    public void initData() {

        MLog.e("交易记录--initData");

        dataBeen = new ArrayList<>();
        danJiJinRecordAdapter = new MsgGongGaoAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);


        getFoundMy(pageno);

    }

    @Override
    public void initListener() {
        // Flips the layout's mode: BOTH becomes PULL_FROM_START and any other mode becomes BOTH,
        // so bottom pulls work only when the layout did not already set BOTH.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A top pull restarts at page 1; any other mode, here a bottom pull, advances one
                // page.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                } else {
                    pageno++;
                }

                getFoundMy(pageno);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @param pageno      第几页
     */
    public void getFoundMy(final int pageno) {

        // start and limit bound a ten-row window: page 1 gives start=1, limit=10, and page 3 gives
        // start=21, limit=30.
        String url = "https://m.fundapp.example:8443/appservice/pri/account/getMessage?" + Urls.getUser() + "&start=" + ((pageno - 1) * 10 + 1) + "&limit=" + (pageno * 10)+"&mesType="+queryType+"&customerid="+ MyApplication.sharePreferences.readString("USERID","");
        boolean isFirstShowDialog =false;
        // count rises on every call, so isFirstShowDialog is true only for the first request this
        // instance makes.
        if (count++ == 1){
            isFirstShowDialog = true;
        }
        PackOkHttpUtilsUpdate.getHttpRequest(MsgBean.class, false, isFirstShowDialog, mActivity, url, new HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<MsgBean>() {
            @Override
            public void onSuccess(MsgBean baseBean, String response) {
                MLog.e("交易记录--onSuccess--response："+response);
                if (baseBean.data.size() > 0) {
                    // Page 1 replaces the rows and later pages append; the adapter is handed the
                    // same list each time.
                    if (pageno == 1)
                        dataBeen.clear();
                    dataBeen.addAll(baseBean.data);
                    danJiJinRecordAdapter.setList(dataBeen);
                    mListView.setVisibility(View.VISIBLE);
                    linout_accounts_myfund_go.setVisibility(View.GONE);
                } else {
                    MLog.e("交易记录--没有更多记录--pageno："+pageno);
                    // An empty first page hides the list and shows the placeholder, with text
                    // chosen by queryType. An empty later page shows a toast and steps pageno back.
                    if (pageno == 1){
                        mListView.setVisibility(View.GONE);
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                        if (queryType.equals("noticeinfot")){
                            tv_nodata.setText("暂无公告");
                        }else if (queryType.equals("")){
                            tv_nodata.setText("暂无内容");
                        }else if (queryType.equals("sysinfot")){
                            tv_nodata.setText("暂无消息");
                        }
                    }else {
                        MyToast.showMessage("没有更多记录");
                        // Rolls back only when the field still equals this request's page, so a
                        // newer refresh is not undone. For example, field 3 and an empty page 3
                        // leave 2, so the next bottom pull asks for 3 again.
                        if (MsgGongGaoFragment.this.pageno == pageno) {
                            MsgGongGaoFragment.this.pageno = pageno - 1;
                        }
                    }
                }
                // Runs on both branches, so the refresh indicator stops even when nothing was
                // added.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError(String response) {
                // A failed page-1 request keeps pageno at 1 and leaves the existing rows as they
                // are.
                if (pageno > 1 && MsgGongGaoFragment.this.pageno == pageno) {
                    MsgGongGaoFragment.this.pageno = pageno - 1;
                }
                mListView.onRefreshComplete();
            }
        });
    }



}
