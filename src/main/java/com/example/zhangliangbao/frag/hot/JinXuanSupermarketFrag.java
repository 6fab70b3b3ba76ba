/*
 * Shows a paged, pull-to-refresh list of selected funds, sorted by one of four return periods and
 * optionally narrowed by two filter codes. View setup restores the saved period through
 * chongZhiTime and requests page 1. process builds the adapter over the shared data list. Each
 * later refresh, period choice or setParams call either resets pageno or advances it, then calls
 * one of two request methods that post the same parameters to the same endpoint. Their callbacks
 * drop replies whose page no longer matches pageno, replace data on page 1 and append on later
 * pages. The chosen period is saved in SharedPreferences and broadcast over EventBus, so every
 * registered instance re-reads it.
 */
package com.example.zhangliangbao.frag.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.supermarket.JingXuanSupermarketAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.JinXuanFund;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Urls;
import com.util.ButtonTwoCLick;
import com.util.MLog;
import com.util.MyToast;
import com.util.SharedPreferencesUtil;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.JinYiNianPop;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基金超市-->精选
 */

public class JinXuanSupermarketFrag extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView mycombination_list;
    /**
     * Backing list handed to mAdapter. Request callbacks clear it on a page-1 reply and append to
     * it on later pages, and item clicks index into it.
     */
    private List<JinXuanFund> data;
    private JingXuanSupermarketAdapter mAdapter;
    private LinearLayout jinzhi_linear;
    private LinearLayout timelimit_linear;
    private TextView text_jinzhi_wanghualv;
    private TextView cc_type;
    private View viewline;
    private RadioGroup RadioGroup_time_limit;

    // 一年同期排名，近6个月，近一年，近3年
    private String sameTimeRank = "近1年";
    /**
     * Page to request next, starting at 1. A pull from the top resets it to 1 and a pull from the
     * bottom increments it. A failed request for page n greater than 1 rolls it back to n-1, but
     * only if it has not moved since.
     */
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    /**
     * Filter codes stored by setParams. While both are empty, requests send isloading true.
     */
    private String selectionptype = "";
    private ImageView jinzhi_sort;
    private ImageView time_sort;

    private String selectionftype = "";
    /**
     * Sort direction and column, joined with a space into the ordername request field, e.g.
     * "y1rate desc". Opening the time popup switches the direction to asc.
     */
    private String ordertype = "desc";
    private String ordername = "y1rate";
    /**
     * Recomputed before every request from the two filter codes.
     */
    private boolean isloading = true;
    /**
     * Set in initPageView to the id of the one-year radio button.
     */
    private int RadioGroup_time_last_id = 0;
    /**
     * True after setParams. It routes refreshes to getFundList_shaiXuan and makes getFundList
     * discard its replies. Picking a period in the popup sets it back to false.
     */
    private boolean isShaiXuan = false;
    /**
     * Only logged, in the popup callback.
     */
    private int markerIndex = 0;
    /**
     * Index of the chosen period: 0 six months, 1 one year, 2 three years, 3 year to date, and any
     * other value falls back to one year. It is persisted under the orderName_currentPos key.
     */
    int currentPos = 1;
    /**
     * Binds views, records the one-year button id, applies the saved period and requests the first
     * page. It then registers for FreshDataEBBean events, which onDestroy unregisters.
     */
    @Override
    protected void initPageView() {

        jinzhi_linear = baseMainView.findViewById(R.id.jinzhi_linear);
        timelimit_linear = baseMainView.findViewById(R.id.timelimit_linear);
        text_jinzhi_wanghualv = baseMainView.findViewById(R.id.text_jinzhi_wanghualv);
        cc_type = baseMainView.findViewById(R.id.cc_type);
        viewline = baseMainView.findViewById(R.id.viewline);
        jinzhi_sort = baseMainView.findViewById(R.id.jinzhi_sort);
        time_sort = baseMainView.findViewById(R.id.time_sort);
        mycombination_list = baseMainView.findViewById(R.id.mycombination_list);
        RadioGroup_time_limit = baseMainView.findViewById(R.id.RadioGroup_time_limit);
        RadioButton button_limit_nian = baseMainView.findViewById(R.id.button_limit_nian);
        RadioGroup_time_last_id = button_limit_nian.getId();
        MLog.e("基金超市精选--时间--initPageView");
        chongZhiTime();
        getFundList(pageno, ordername, ordertype);
        //注册EventBus，接受返回的信息
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only events tagged JiJinChaoShi, by re-reading the saved period. The popup in this
     * class posts that same tag, so this instance also handles its own post.
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean eBean) {
        MLog.e("基金超市精选--时间--onDataChange");
        if ("JiJinChaoShi".equals(eBean.params)) {
            chongZhiTime();
        }
    }

    /**
     * Maps the saved period index to a sort column, label and rank text, the same mapping the
     * popup uses. The read passes currentPos as the default, so with nothing saved the current
     * value is kept. With 2 saved, ordername becomes y3rate and the label shows three years. The
     * page-1 refetch runs only once mAdapter exists, and it uses the filter request while filters
     * are active.
     */
    public void chongZhiTime(){
        //从本地读取上次选择的时间段
        currentPos = SharedPreferencesUtil.getIntData( getActivity(),"orderName_currentPos",currentPos);
        MLog.e("基金超市精选--时间--chongZhiTime:"+currentPos);
        if (currentPos == 1) {
            ordername = "y1rate";
            cc_type.setText("近1年");
            sameTimeRank ="近1年";
        }else if (currentPos == 0) {
            ordername = "m6rate";
            cc_type.setText("近6个月");
            sameTimeRank ="近6个月";
        }else if (currentPos == 2) {
            ordername = "y3rate";
            cc_type.setText("近3年");
            sameTimeRank ="近3年";
        }else if (currentPos == 3) {
            ordername = "y0rate";
            cc_type.setText("今年以来");
            sameTimeRank ="今年以来";
        }else {
            ordername = "y1rate";
            cc_type.setText("近1年");
            sameTimeRank ="近1年";
        }
        if (mAdapter != null) {
            mAdapter.setType(sameTimeRank);
            pageno = 1;
            if (isShaiXuan) {
                getFundList_shaiXuan(pageno, ordername, ordertype);
            } else {
                getFundList(pageno, ordername, ordertype);
            }
        }
    }

    /**
     * Stores both filter codes, switches to filter mode and requests page 1 with the current sort.
     * The reply handler writes to data and mAdapter, so process must already have created them.
     */
    public void setParams(String selectionptype, String selectionftype) {
        this.selectionptype = selectionptype;
        this.selectionftype = selectionftype;
        isShaiXuan = true;
        pageno = 1;
        getFundList_shaiXuan(pageno,ordername,ordertype);
    }

    @Override
    protected void initPageViewListener() {
        timelimit_linear.setOnClickListener(this);

        // Flips the mode the list starts with: BOTH becomes PULL_FROM_START, and anything else
        // becomes BOTH.
        mycombination_list.setMode(mycombination_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mycombination_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A pull from the top reloads page 1, and any other mode asks for the next page.
                // Both paths choose the request method by isShaiXuan.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    if (isShaiXuan) {
                        getFundList_shaiXuan(pageno, ordername, ordertype);
                    } else {
                        getFundList(pageno, ordername, ordertype);
                    }
                } else {
                    pageno++;
                    if (isShaiXuan) {
                        getFundList_shaiXuan(pageno, ordername, ordertype);
                    } else {
                        getFundList(pageno, ordername, ordertype);
                    }
                }
            }
        });
        mycombination_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that ButtonTwoCLick reports as a fast repeat are ignored, so one tap opens
                // one detail screen.
                if (!ButtonTwoCLick.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), OnefundDetailActivity.class);
                    // List positions are one ahead of data indexes, so position 1 maps to data
                    // index 0.
                    intent.putExtra("fundId", data.get(position - 1).getFundid());
                    intent.putExtra("name", data.get(position - 1).getFundname());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates data and the adapter with the current rank text, then puts the list into its
     * refreshing state.
     */
    @Override
    public void process(Bundle savedInstanceState) {
        MLog.e("基金超市精选--时间--process:"+currentPos);
        data = new ArrayList<>();
        mAdapter = new JingXuanSupermarketAdapter(getActivity(), data, R.layout.item_supermarket_type, sameTimeRank);
        mycombination_list.setAdapter(mAdapter);
        mycombination_list.setRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timelimit_linear:
                // Opening the popup sets the sort to ascending before any choice is made, and
                // later requests keep that direction.
                ordertype = "asc";
                // The popup receives currentPos so it knows the active period. Its callback
                // repeats chongZhiTime's mapping but also stores the index and leaves filter mode.
                JinYiNianPop pop = new JinYiNianPop(getActivity(), Constants.jijinChaoShiTime, new JinYiNianPop.ChoseCallBack() {
                    @Override
                    public void choseTime(int pos) {
                        MLog.e("基金组合--角标：" + markerIndex);
                        isShaiXuan =false;
                        if (pos == 1) {
                            ordername = "y1rate";
                            cc_type.setText("近1年");
                            currentPos = 1;
                            sameTimeRank = "近1年";
                        } else if (pos == 0) {
                            ordername = "m6rate";
                            cc_type.setText("近6个月");
                            currentPos = 0;
                            sameTimeRank = "近6个月";
                        } else if (pos == 2) {
                            ordername = "y3rate";
                            cc_type.setText("近3年");
                            currentPos = 2;
                            sameTimeRank = "近3年";
                        } else if (pos == 3) {
                            ordername = "y0rate";
                            cc_type.setText("今年以来");
                            currentPos = 3;
                            sameTimeRank = "今年以来";
                        }else {
                            ordername = "y1rate";
                            cc_type.setText("近1年");
                            currentPos = 1;
                            sameTimeRank = "近1年";
                        }
                        mAdapter.setType(sameTimeRank);
                        // Saving before posting lets each subscriber's chongZhiTime read the new
                        // index rather than the old one.
                        SharedPreferencesUtil.saveIntData(getActivity(), "orderName_currentPos", currentPos);
                        EventBus.getDefault().post(new FreshDataEBBean("JiJinChaoShi"));
                        pageno = 1;
                        getFundList(pageno, ordername, ordertype);
                    }
                }, currentPos);
                pop.showAsDropDown(viewline);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        time_sort.setImageResource(R.mipmap.jijin_zuhe_time_down);
                    }
                });
                // The arrow points up while the popup is showing, and the dismiss listener turns
                // it back down.
                if (pop.isShowing()) {
                    time_sort.setImageResource(R.mipmap.jijin_zuhe_time_up);
                }
                break;
        }
    }

    /**
     * 获取基金超市-精选接口
     *
     * @param pageno    页数
     * @param ordername 排序方式(y1rate近1年，m6rate近6个月，y3rate近3年，y0rate今年以来)
     * @param ordertype desc asc
     */
    public void getFundList(final int pageno, String ordername, String ordertype) {
        // Builds the request from the filter codes and the sort, with ten items per page and start
        // set to the page number. For example, page 2 with the default sort sends start 2,
        // pagesize 10 and ordername "y1rate desc".
        MLog.e("基金超市--精选--getFundList");
        if (selectionptype.equals("") && selectionftype.equals("")) {
            isloading = true;
        } else {
            isloading = false;
        }
        JSONObject params = new JSONObject();
        params.put("selectionptype", selectionptype);
        params.put("selectionftype", selectionftype);
        params.put("ordername", ordername + " " + ordertype);
        params.put("isloading", isloading);
        params.put("pagesize", 10);
        params.put("start", pageno);

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, false,
                getActivity(), "https://m.service.example:8443/appservice/pub/fof/querySelectionfundinfoPage", Urls.getPostInfo(params.toJSONString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        if (pageno != JinXuanSupermarketFrag.this.pageno) {
                            //页码已变化，丢弃旧的返回
                            mycombination_list.onRefreshComplete();
                            return;
                        }
                        // In filter mode the reply to this unfiltered request is dropped, so a
                        // late unfiltered page cannot overwrite filtered rows.
                        if (isShaiXuan) {
                            mycombination_list.onRefreshComplete();
                            return;
                        }
                        JsonResultHelper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            if (helper.getContentByKey("data") != null && "[]".equals(helper.getContentByKey("data"))) {
                                //判断数据，返回为[]的话，不在解析
                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mycombination_list.onRefreshComplete();
                                    MyToast.showMessage("还没有基金");
                                } else {
                                    mycombination_list.onRefreshComplete();
                                    MyToast.showMessage("没有更多基金");
                                }
                                return;
                            }
                            // The rows sit one level deeper: the data payload is parsed again for
                            // its own data key.
                            List<JinXuanFund> datas = JSON.parseArray(new JsonResultHelper(helper.getData()).getContentByKey("data"), JinXuanFund.class);
                            if (datas != null && datas.size() > 0) {
                                // Page 1 replaces the rows and later pages append to them. The
                                // rank text is reapplied so the adapter's period column matches
                                // the sort in use.
                                if (pageno == 1) {
                                    data.clear();
                                }
                                data.addAll(datas);
                                mAdapter.setType(sameTimeRank);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showMessage("还没有基金");
                                } else {
                                    MyToast.showMessage("没有更多基金");
                                }
                                mycombination_list.onRefreshComplete();
                            }
                            mycombination_list.onRefreshComplete();
                        } else {
                            MyToast.showMessage(helper.getERRMSG());
                            mycombination_list.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(String msgCode) {
                        // Undoes the increment after a failed load-more, so the next pull from the
                        // bottom asks for the same page again. This is skipped when pageno has
                        // changed since the call or the failed page was 1.
                        if (pageno > 1 && JinXuanSupermarketFrag.this.pageno == pageno) {
                            JinXuanSupermarketFrag.this.pageno = pageno - 1;
                        }
                        mycombination_list.onRefreshComplete();
                    }
                });
    }

    /**
     * 筛选分页
     *
     * @param pageno
     * @param ordername
     * @param ordertype
     */
    public void getFundList_shaiXuan(final int pageno, String ordername, String ordertype) {
        // Same request and reply handling as getFundList, but without the filter-mode check. Its
        // replies are therefore used in either mode, while stale pages are still dropped.
        MLog.e("基金超市--精选--getFundList_shaiXuan");
        if (selectionptype.equals("") && selectionftype.equals("")) {
            isloading = true;
        } else {
            isloading = false;
        }
        JSONObject params = new JSONObject();
        params.put("selectionptype", selectionptype);
        params.put("selectionftype", selectionftype);
        params.put("ordername", ordername + " " + ordertype);
        params.put("isloading", isloading);
        params.put("pagesize", 10);
        params.put("start", pageno);

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, false,
                getActivity(), "https://m.service.example:8443/appservice/pub/fof/querySelectionfundinfoPage", Urls.getPostInfo(params.toJSONString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        if (pageno != JinXuanSupermarketFrag.this.pageno) {
                            //页码已变化，丢弃旧的返回
                            mycombination_list.onRefreshComplete();
                            return;
                        }
                        JsonResultHelper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            if (helper.getContentByKey("data") != null && "[]".equals(helper.getContentByKey("data"))) {
                                //判断数据，返回为[]的话，不在解析
                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mycombination_list.onRefreshComplete();
                                    MyToast.showMessage("还没有基金");
                                } else {
                                    mycombination_list.onRefreshComplete();
                                    MyToast.showMessage("没有更多基金");
                                }
                                return;
                            }
                            List<JinXuanFund> datas = JSON.parseArray(new JsonResultHelper(helper.getData()).getContentByKey("data"), JinXuanFund.class);
                            if (datas != null && datas.size() > 0) {
                                if (pageno == 1) {
                                    data.clear();
                                }
                                data.addAll(datas);
                                mAdapter.setType(sameTimeRank);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showMessage("还没有基金");
                                } else {
                                    MyToast.showMessage("没有更多基金");
                                }
                                mycombination_list.onRefreshComplete();
                            }
                            mycombination_list.onRefreshComplete();
                        } else {
                            MyToast.showMessage(helper.getERRMSG());
                            mycombination_list.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(String msgCode) {
                        // Same rollback rule as in getFundList.
                        if (pageno > 1 && JinXuanSupermarketFrag.this.pageno == pageno) {
                            JinXuanSupermarketFrag.this.pageno = pageno - 1;
                        }
                        mycombination_list.onRefreshComplete();
                    }
                });
    }

    /**
     * Layout whose views initPageView looks up by id.
     */
    @Override
    public int initLayoutId() {
        return R.layout.fragment_supermarket;
    }
}
