/*
 * Loads wallet trade records of query type 9 in pages of 20 and shows them in a pull-to-refresh
 * list, with an empty-state layout for a first page that has no rows. initData and initListener
 * use the views found in initView, so they must run after it; initListener ends by calling
 * setRefreshing. Pulling down, or a FreshDataEBBean posted on the event bus, reloads page 1 and
 * replaces datas; pulling up requests pageno + 1 and appends to datas. pageno is shared by the
 * refresh listener and the response callbacks, which step it back through rollBackPage when a
 * later page brings nothing.
 */
package com.example.zhangliangbao.frag.wallte;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoTradeRecordDetailActivity;
import com.example.zhangliangbao.adapter.QianBaoRecordAdapter;
import com.example.zhangliangbao.adapter.RecordAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshBase.Mode;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WallteRecordOtherFragment extends BaseNewFragment {

    /**
     * Gets datas through setList after each non-empty page; the same list object is passed every
     * time.
     */
    private  QianBaoRecordAdapter danJiJinRecordAdapter;
    private PullToRefreshListView mListView;
    private RecordAdapter mAdapter;
    //做列表判断
    private Mode currentMode;
    private ArrayList<DanJiJinRecordBean.DataBean.TradeListBean> dataBeen;

    /**
     * Empty-state layout, shown in place of the list when page 1 comes back with no "list"
     * content.
     */
    private LinearLayout linout_accounts_myfund_go;
    //添加列表需要的信息
    private List<WallteTrade> datas;
    /**
     * Page last requested: the refresh listener sets it before each request, and rollBackPage
     * lowers it when that page brings nothing.
     */
    private int pageno = 1; //默认第1页
    String fundId;

    /**
     * Sent as queryType in every list request made by this fragment.
     */
    int queryType = 9;

    int count = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_record, null);

        mListView = (PullToRefreshListView) view.findViewById(R.id.mycombination_list);
        linout_accounts_myfund_go = (LinearLayout) view.findViewById(R.id.linout_accounts_myfund_go);
        // Paired with the unregister in onDestroy, so onDataChange receives FreshDataEBBean events
        // between view creation and destruction.
        EventBus.getDefault().register(this);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe()
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        // Reset first so that a later pull-up continues from page 2, not from the page reached
        // before the event.
        pageno = 1;
        getFoundMy(1);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        MLog.e("交易记录--initData");
        // getFoundMy and the click listener both read this list, so they must not run before
        // initData.
        datas = new ArrayList<WallteTrade>();

        danJiJinRecordAdapter = new QianBaoRecordAdapter(mActivity);
        mListView.setAdapter(danJiJinRecordAdapter);
    }

    @Override
    public void initListener() {
        // A list already in BOTH becomes PULL_FROM_START; any other mode becomes BOTH, which
        // allows both pulling down and pulling up.
        mListView.setMode(mListView.getMode() == Mode.BOTH ? Mode.PULL_FROM_START : Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Example: with pages 1 and 2 shown, a pull-up sets pageno to 3 and requests rows
                // from offset 40; a pull-down sets it back to 1.
                if (currentMode.compareTo(Mode.PULL_FROM_START) == 0) {
                    pageno =1;
                }else {
                    pageno++;
                }

                getFoundMy(pageno);

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表头部占一个位置
                WallteTrade trade = datas.get(position - 1);
                // Only these four apkind codes open the detail screen, with the whole trade passed
                // as the "trade" extra; tapping any other row does nothing.
                if ("T801".equals(trade.getApkind()) ||"T802".equals(trade.getApkind()) ||"T098".equals(trade.getApkind())||"039".equals(trade.getApkind())) {
                    Intent intent = new Intent(mActivity,QianBaoTradeRecordDetailActivity.class);
                    intent.putExtra("trade", trade);
                    startActivity(intent);
                }


            }
        });
        // Called after the refresh listener is set, so any refresh it fires reaches onRefresh.
        mListView.setRefreshing();
    }

    /**
     * Undoes the pageno++ of a pull-up whose page failed or was empty. It acts only past page 1
     * and only while pageno still equals the requested page, so a late reply for a page that a
     * newer pull-down replaced leaves pageno alone. Example: requested 3 with pageno 3 gives 2;
     * requested 3 after a pull-down set pageno to 1 leaves 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pageno == requested) {
            pageno--;
        }
    }

   /**
    * Every path through both callbacks ends in onRefreshComplete, so the refresh header closes
    * whatever the reply is.
    */
   public void getFoundMy(final int p) {
        HashMap<String, String> map = new HashMap<>();
       // The offset is 20 * (p - 1) with a fixed limit of 20: p = 1 starts at row 0 and p = 3 at
       // row 40. fundId is sent empty.
       String url = "https://m.wallet-service.example:8443/appservice/pri/wallet/queryWalletApp?" + Urls.getUser()+"&start="+(0+20*(p-1))+"&limit="+20+"&fundId=&queryType="+queryType;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity,
                url, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean beanJson, String Message) {
                        Helper helper = new JsonResultHelper(Message);
                        // When ERRCODE is false, only the refresh ends and pageno goes back.
                        if (helper.getERRCODE()) {
                            Helper dataHelper = new JsonResultHelper(helper.getData());
                            // A missing "list" or the literal text "[]" counts as no rows and goes
                            // to the else branch.
                            if (dataHelper.getContentByKey("list")!= null&&!"[]".equals(dataHelper.getContentByKey("list"))){
                                ArrayList<WallteTrade> walltList = new ArrayList<>(
                                        JSONArray.parseArray(dataHelper.getContentByKey("list"),
                                                WallteTrade.class));

                                if (walltList.size()>0){
                                    // Page 1 replaces the old rows; later pages are appended.
                                    if(p==1){
                                        datas.clear();
                                    }
                                    mListView.setVisibility(View.VISIBLE);
                                    linout_accounts_myfund_go.setVisibility(View.GONE);
                                    datas.addAll(walltList);

                                    danJiJinRecordAdapter.setList(datas);
                                    danJiJinRecordAdapter.notifyDataSetChanged();
                                }else {
                                    // Reached when the list text is present but parses to no
                                    // items; for page 1 rollBackPage changes nothing and the old
                                    // rows stay visible.
                                    MyToast.showMessage("没有更多记录");
                                    rollBackPage(p);
                                }

                                mListView.onRefreshComplete();
                            }else {
                                // An empty first page clears the rows and swaps the list for the
                                // empty-state layout.
                                if (p==1){
                                    datas.clear();
                                    danJiJinRecordAdapter.notifyDataSetChanged();
                                    mListView.setVisibility(View.GONE);
                                    linout_accounts_myfund_go.setVisibility(View.VISIBLE);

                                }else {
                                    // An empty later page keeps the shown rows and lowers pageno,
                                    // so the next pull-up asks for the same page again.
                                    MyToast.showMessage("没有更多记录");
                                    rollBackPage(p);
                                }

                                mListView.onRefreshComplete();
                            }



                        } else {
                            rollBackPage(p);
                            mListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(String Message) {
                        // Stops the refresh indicator on failure. datas stay as they were, and
                        // pageno goes back to the last page loaded.
                        rollBackPage(p);
                        mListView.onRefreshComplete();
                    }
                });
    }

}
