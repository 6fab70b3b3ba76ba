/*
 * Shows a paged list of funds of one type, fetched 20 rows at a time from a remote fund-list
 * endpoint and sorted by a field name and direction, with a shared static query suffix as the
 * filter. Loading waits until the activity is created and the page is visible. Pulling from the
 * start reloads page 1, and pulling from the end asks for the next page. The sort headers, the
 * time-range radio buttons, the popup list and conditionGet each reset pageno to 1 before
 * requesting. Replies for a page that is no longer current are dropped, and the adapter draws from
 * the same list the replies fill. A fling hides or shows the time-range bar and reports this to
 * the optional isHiddenListener.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.CraeteOrderAdapter;
import com.example.zhangliangbao.adapter.NewFundDingtouAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.NewSupermarketFundList;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.PopViewUtil;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshBase.Mode;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ZuheTypefrag extends BaseFragment {
    /**
     * Set only in setUserVisibleHint; lazyLoad needs it true before it requests.
     */
    protected boolean isVisible;
    float startY = 0;
    private int mTouchSlop = 5;
    /**
     * 当前刷新方向
     */
    private Mode currentMode;
    /**
     * 下拉刷新控件
     */
    private PullToRefreshListView mListView;
    /**
     * 记录排序方式
     */
    private String orderName = "oneyearreturn";
    /**
     * Sent as orderDirection; "1" goes with the down arrow and "0" with the up arrow, and both
     * sort headers share this one value.
     */
    private String orderDirection = "1";
    /**
     * 净值 排序状态
     */
    private int jinzhiSortState = 0;
    /**
     * 时间  排序状态
     */
    private int timeSortState = 0;
    private ImageView time_sort;
    private ImageView jinzhi_sort;
    /**
     * Header of the value column, relabelled in initPageView for the money-market title.
     */
    private TextView text_jinzhi_wanghualv;
    /**
     * 标题
     */
    private String title;
    /**
     * 请求数据页数
     */
    private int pageno = 1;
    /**
     * 是否是第一次运行当前Fragment
     */
    protected boolean isFirst = true;
    /**
     * Set in onActivityCreated so that lazyLoad never requests before the page views have been
     * found.
     */
    private boolean isPrepared;
    /**
     * Built in initPopView and dismissed when a range is picked from it.
     */
    private PopViewUtil popupWindow;
    /**
     * 数据源
     */
    private List<NewSupermarketFundList> data;
    /**
     * adapter
     */
    private NewFundDingtouAdapter mAdapter;
    /**
     * Static, so every instance of this fragment appends the same suffix to its request URL;
     * conditionGet replaces it and onStop empties it. It is appended verbatim, so it must start
     * with "&".
     */
    private static String select_params = "&sizestyle=&valuationstyle=&setupDate=&managerTime&riskDegree=";
    private static String select_params1 = "&sizestyle=&valuationstyle=";
    /**
     * First visible row at the previous fling callback; onScroll compares against it to tell the
     * scroll direction.
     */
    private int lastVisibleItemPosition = 0;
    /**
     * True only during a fling, so touch drags never hide or show the bar.
     */
    private boolean scrollFlag = false;// 标记是否滑动
    private RadioGroup RadioGroup_time_limit;

    private LinearLayout linearlayout_bar;
    /**
     * Range label passed to the adapter as its type. The trailing space is harmless, because the
     * time-sort handler matches with contains.
     */
    private String sameTimeRank = "近一年 ";
    private TextView cc_type;
    /**
     * 基金类型
     */
    public static String fundType = "";
    private static int guangboflage = 0;
    /**
     * Clickable header that sorts by nav; dingtoutime below sorts by the return of the chosen
     * range.
     */
    private LinearLayout dingtousort;
    private LinearLayout dingtoutime;

    /**
     * 使用String title 构造
     *
     * @param title
     */
    public ZuheTypefrag(String title) {
        super();
        this.title = title;
        Bundle args = new Bundle();
        // Stored in the arguments so initPageView can read the title back after the system
        // recreates the fragment.
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * 空构造，不要删除
     */
    public ZuheTypefrag() {

    }

    /**
     * The listener may stay null; every call site checks it first.
     */
    public void setIsHiddenListener(isHiddenListener isHiddenListener) {
        this.isHiddenListener = isHiddenListener;
    }

    private isHiddenListener isHiddenListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here the views exist, so lazyLoad may request.
        isPrepared = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sending the visible hint again on resume runs lazyLoad, so a visible page reloads when
        // it returns to the front.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checked after super so the stored hint is the one read.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * Fragment数据的懒加载
     */
    protected void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {//进入到这里表明，已经创建了view
            // Showing the list again, e.g. with a filter set on another tab, loads it from page 1.
            pageno = 1;
            getSupermarketFound(pageno, orderName, orderDirection);//第一次加载数据
        }
    }

    @Override
    public void process(Bundle savedInstanceState) {
        // The adapter keeps this same list instance. Replies clear and fill it in place, so it
        // must not be reassigned.
        data = new ArrayList<>();
        mAdapter = new NewFundDingtouAdapter(getActivity(), data, R.layout.item_supermarket_type, sameTimeRank);
        // Relies on mListView having already been found by initPageView.
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initPageView() {
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycombination_list);
        ((TextView) baseMainView.findViewById(R.id.cc_type)).setText(sameTimeRank);

        time_sort = (ImageView) baseMainView.findViewById(R.id.time_sort);
        jinzhi_sort = (ImageView) baseMainView.findViewById(R.id.jinzhi_sort);
        RadioGroup_time_limit = (RadioGroup) baseMainView.findViewById(R.id.RadioGroup_time_limit);
        text_jinzhi_wanghualv = (TextView) baseMainView.findViewById(R.id.text_jinzhi_wanghualv);
        linearlayout_bar = (LinearLayout) baseMainView.findViewById(R.id.linearlayout_bar);
        dingtousort = (LinearLayout) baseMainView.findViewById(R.id.dingtousort);
        dingtoutime = (LinearLayout) baseMainView.findViewById(R.id.dingtoutime);
        cc_type = (TextView) baseMainView.findViewById(R.id.cc_type);

        // The title comes from the arguments the String constructor set, which the system keeps
        // when it recreates this fragment through the empty constructor.
        title = getArguments().getString("title");
        // For the 货币型 title the value column is headed 七日年化 instead.
        if (title.equals("货币型")) {
            text_jinzhi_wanghualv.setText("七日年化");
        }
        initPopView();
    }

    @Override
    protected void initPageViewListener() {

        // Flips jinzhiSortState: from 0 a click shows the up arrow and sends "0"; the next click
        // shows the down arrow and sends "1".
        dingtousort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jinzhiSortState == 1) {
                    //由升到降
                    jinzhi_sort.setImageResource(R.drawable.homepage_sort_down);
                    orderDirection = "1";
                    jinzhiSortState = 0;
                } else if (jinzhiSortState == 0) {
                    //由降到升
                    jinzhi_sort.setImageResource(R.drawable.homepage_sort_up);
                    orderDirection = "0";
                    jinzhiSortState = 1;
                }
                // The nav sort returns to page 1 so the re-sorted rows replace the list.
                orderName = "nav";
                pageno = 1;
                getSupermarketFound(pageno, orderName, orderDirection);
            }
        });

        // Flips timeSortState like the nav header. It then takes the sort field from the range
        // label, so a label holding 近三年 sorts by threeyearreturn.
        dingtoutime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSortState == 1) {
                    //由升到降
                    time_sort.setImageResource(R.drawable.homepage_sort_down);
                    orderDirection = "1";
                    timeSortState = 0;
                } else if (timeSortState == 0) {
                    //由降到升
                    time_sort.setImageResource(R.drawable.homepage_sort_up);
                    orderDirection = "0";
                    timeSortState = 1;
                }
                // Any label that matches no range falls back to the one-year field.
                if (cc_type.getText().toString().contains("近一年")) {
                    orderName = "oneyearreturn";
                } else if (cc_type.getText().toString().contains("近两年")) {
                    orderName = "twoyearreturn";
                } else if (cc_type.getText().toString().contains("近三年")) {
                    orderName = "threeyearreturn";
                } else if (cc_type.getText().toString().contains("近五年")) {
                    orderName = "fiveyearreturn";
                } else {
                    orderName = "oneyearreturn";
                }
                // Page 1 makes the reply replace the rows instead of appending to them.
                pageno = 1;
                getSupermarketFound(pageno, orderName, orderDirection);
            }
        });

        // pull refresh
        mListView.setMode(mListView.getMode() == Mode.BOTH ? Mode.PULL_FROM_START : Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The mode of this pull tells whether it came from the top or from the bottom.
                currentMode = refreshView.getCurrentMode();
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // compareTo returns 0 only for the same enum constant, so this is the pull from
                // the top.
                if (currentMode.compareTo(Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getSupermarketFound(pageno, orderName, orderDirection);
                } else {
                    // Incremented before the request so the reply's page-match check passes. An
                    // empty reply or an error steps it back.
                    pageno++;
                    getSupermarketFound(pageno, orderName, orderDirection);
                }
            }
        });

        // item click
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), OnefundDetailActivity.class);
                // Positions are shifted by one against data, so list position 1 reads data index
                // 0.
                intent.putExtra("fundId", data.get(position - 1).getFundId());
                intent.putExtra("name", data.get(position - 1).getFundName());
                startActivity(intent);

            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 不滚动
                        scrollFlag = false;

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸后滚动
                        // 正在滚动
                        scrollFlag = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 滚动做出了抛的动作
                        // 正在滚动
                        scrollFlag = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A fling moving from first visible row 3 to row 5 hides the bar; moving back from
                // 5 to 3 shows it again.
                if (scrollFlag) {// 滚动时调用
                    if (firstVisibleItem > lastVisibleItemPosition) {// 上滑
                        RadioGroup_time_limit.setVisibility(View.GONE);
                        if (isHiddenListener != null) {
                            isHiddenListener.isHidden(true);
                        }
                    } else if (firstVisibleItem < lastVisibleItemPosition) {
                        RadioGroup_time_limit.setVisibility(View.VISIBLE);
                        if (isHiddenListener != null) {
                            isHiddenListener.isHidden(false);
                        }
                    }
                    // Updated only during a fling, so the next fling compares against the position
                    // where this one was last seen.
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        });

        RadioGroup_time_limit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                // Each radio button's tag holds the server sort field it stands for.
                orderName = checkedButton.getTag().toString().trim();
                group.check(checkedId);
                // The label and direction are reset only when the id is not the group's own id.
                if (R.id.RadioGroup_time_limit != checkedId) {
                    time_sort.setImageResource(R.drawable.homepage_sort_down);
                    // A new range always starts descending with the down arrow.
                    orderDirection = "1";
                    if (orderName.equals("oneyearreturn")) {
                        cc_type.setText("近一年");
                    } else if (orderName.equals("twoyearreturn")) {
                        cc_type.setText("近两年");
                    } else if (orderName.equals("threeyearreturn")) {
                        cc_type.setText("近三年");
                    } else if (orderName.equals("fiveyearreturn")) {
                        cc_type.setText("近五年");
                    } else {
                        cc_type.setText("近一年");
                    }
                }
                // The adapter gets this label only once a request succeeds, at setType.
                sameTimeRank = cc_type.getText().toString();
                pageno = 1;
                // Resetting the state makes the next time-header click switch to ascending.
                timeSortState = 0;
                getSupermarketFound(pageno, orderName, orderDirection);
            }
        });
    }


    /**
     * Hides the bar and notifies the listener only if the bar is not already hidden.
     */
    public void onScrollUp() {
        Log.d("scrolltag", "onScrollUp");
        if (RadioGroup_time_limit.getVisibility() == View.GONE) {
            return;
        } else {
            RadioGroup_time_limit.setVisibility(View.GONE);
        }

        if (isHiddenListener != null) {
            isHiddenListener.isHidden(true);
        }
    }

    /**
     * Shows the bar and notifies the listener only if the bar is not already visible.
     */
    public void onScrollDown() {
        Log.d("scrolltag", "onScrollDown");
        if (RadioGroup_time_limit.getVisibility() == View.VISIBLE) {
            return;
        } else {
            RadioGroup_time_limit.setVisibility(View.VISIBLE);
        }
        if (isHiddenListener != null) {
            isHiddenListener.isHidden(false);
        }
    }

    /**
     * Replaces the shared filter suffix. With isGet false it is only stored, and the next request
     * of any instance picks it up.
     */
    public void conditionGet(String conditions, boolean isGet) {
        select_params = conditions;
        Log.e("111111111111111111111------------31", conditions);
        if (isGet) {
            pageno = 1;
            getSupermarketFound(pageno, orderName, orderDirection);
        }
    }


    @Override
    public int initLayoutId() {
        // Layout that initPageView searches for every view it uses.
        return R.layout.zuhetype_frag;
    }

    /**
     * 筛选栏显示/隐藏的回调
     */
    public interface isHiddenListener {
        void isHidden(boolean ishidden);
    }

    /**
     * 获取数据
     *
     * @param pageno
     * @param orderName
     * @param orderDirection
     */
    private void getSupermarketFound(final int pageno, final String orderName, final String orderDirection) {
        // Rows are 1-based, 20 per page: page 1 asks rows 1 to 20, and page 3 gives start 41 and
        // limit 60, so limit is the last row, not a count.
        int start = (pageno - 1) * 20 + 1;
        // Recomputed per request from the title that initPageView read back.
        fundType = Utils.getFundType(title);
        Log.e("111111111111111111111------------32", select_params);
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, getActivity(), "https://m.finance-app.example:8443/appservice/pub/fund/list?start=" + start + "&limit=" + (start + 19)
                + "&fundType=" + fundType + select_params + "&orderName=" + orderName + "&orderDirection=" + orderDirection, new HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                // The captured page is compared with the current field. If the user pulled to page
                // 3 and then re-sorted, the field is 1 and the page-3 reply is dropped.
                if (pageno != ZuheTypefrag.this.pageno) {
                    //页码已变化，丢弃旧的返回
                    mListView.onRefreshComplete();
                    return;
                }
                Helper helper = new JsonResultHelper(result);
                // A true error code means success; every branch below ends by stopping the refresh
                // indicator.
                if (helper.getERRCODE()) {//成功
                    if (helper.getContentByKey("data") != null) {
                        // An empty array on page 1 empties the list. On a later page the rows
                        // already loaded are kept and pageno steps back.
                        if ("[]".equals(helper.getContentByKey("data"))) {
                            if (pageno == 1) {
                                data.clear();
                                mAdapter.notifyDataSetChanged();
                                mListView.onRefreshComplete();
                                MyToast.showMessage("还没有基金");
                            } else {
                                ZuheTypefrag.this.pageno = pageno - 1;
                                mListView.onRefreshComplete();
                                MyToast.showMessage("没有更多基金");
                            }
                            return;
                        }
                    }
                    // Reached when data is absent or non-empty; the rows are parsed from the
                    // reply's data.
                    List<NewSupermarketFundList> list = JSON.parseArray(helper.getData(), NewSupermarketFundList.class);
                    Log.e("------------------------------>", fundType + "================" + title + "   " + list.size() + "");
                    if (list.size() > 0) {
                        // Page 1 replaces the rows, and any later page appends to them.
                        if (pageno == 1) {
                            data.clear();
                        }
                        data.addAll(list);
                        mAdapter.setType(sameTimeRank);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        MyToast.showMessage("没有更多基金");
                        // An empty parsed page past the first steps back, so the next pull asks
                        // for the same page again.
                        if (pageno > 1) {
                            ZuheTypefrag.this.pageno = pageno - 1;
                        }
                    }
                    mListView.onRefreshComplete();
                } else {//失败
                    // A failed first page empties the list. A failed later page keeps the rows
                    // already shown.
                    if (pageno == 1) {
                        data.clear();
                        mAdapter.notifyDataSetChanged();
                        MyToast.showMessage("还没有基金");
                    } else {
                        MyToast.showMessage("没有更多基金2");
                    }
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(String error) {
                // The refresh indicator is stopped and the list is left unchanged. A failed later
                // page steps pageno back, so the next pull asks for it again.
                if (pageno > 1 && ZuheTypefrag.this.pageno == pageno) {
                    ZuheTypefrag.this.pageno = pageno - 1;
                }
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * 初始化弹出排序
     */
    private void initPopView() {
        // Builds the range picker once per view setup, from Constants.SUPERMARKET_TYPE.
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_createcombination_order, null);
        ListView listView = (ListView) popview.findViewById(R.id.list);
        popupWindow = new PopViewUtil(getActivity(), popview);

        // This local data and the mAdapter below hold the popup's labels and shadow the fund list
        // fields.
        final List<String> data = Arrays.asList(Constants.SUPERMARKET_TYPE);

        final CraeteOrderAdapter mAdapter = new CraeteOrderAdapter(getActivity(), data, R.layout.item_createorder);

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setChosePosition(position);
                // The chosen label becomes the range shown in cc_type, but orderName is kept, so
                // the sort field does not change here.
                sameTimeRank = data.get(position);
                TextView tabStatus = (TextView) baseMainView.findViewById(R.id.cc_type);
                tabStatus.setText(sameTimeRank);
                popupWindow.dismiss();
                // The reload starts at page 1 so the rows are redrawn under the new label.
                pageno = 1;
                getSupermarketFound(pageno, orderName, orderDirection);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the shared filter whenever any instance stops, so conditionGet must set it again
        // for later requests to be filtered.
        select_params = "";
        Log.e("111111111111111111111------------32onStop", "");
    }
}
