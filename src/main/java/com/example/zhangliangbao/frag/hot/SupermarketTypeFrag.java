/*
 * Shows one category of funds as a pull-to-refresh list inside a pager page, fetching 20 funds per
 * page from a fund-list endpoint and sorting them by a chosen return period. Loading is lazy:
 * onActivityCreated and setUserVisibleHint together make lazyLoad send the first request only once
 * the view is built and the page is visible. Two request paths share the fragment's filter fields,
 * pageno, orderName and sameTimeRank: getSupermarketFound for the plain list, and
 * getSupermarketFound_shaiXuan once conditionGet has switched on filter mode through isRequestNow.
 * The time picker, the period saved in SharedPreferences and pull gestures all reset or advance
 * pageno and then call one of these paths, whose callbacks replace the list on page 1 and append
 * on later pages.
 */
package com.example.zhangliangbao.frag.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.CraeteOrderAdapter;
import com.example.zhangliangbao.adapter.SuperketFundListAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.SupermarketSingleFund;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ButtonTwoCLick;
import com.util.MLog;
import com.util.MyToast;
import com.util.PopViewUtil;
import com.util.SharedPreferencesUtil;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.JinYiNianPop;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SupermarketTypeFrag extends BaseFragment {
    /**
     * Static, so every instance shares it; each request overwrites it with
     * Utils.getFundType(title), so it holds the value from whichever instance requested last.
     */
    public static String index = "";


    private TextView cc_type;
    /**
     * Mode of the gesture that triggered the latest refresh; onRefresh compares it with
     * PULL_FROM_START to choose between a reload and the next page.
     */
    private PullToRefreshBase.Mode currentMode;

    /**
     * Backing list of the fund adapter; page-1 responses clear it, later pages append to it, and
     * item clicks index it with position minus one.
     */
    private List<SupermarketSingleFund> data;
    private PullToRefreshListView mListView;
    private SuperketFundListAdapter mAdapter;
    private LinearLayout timelimit_linear;
    private ImageView time_sort, jinzhi_sort;
    private TextView text_jinzhi_wanghualv;

    private PopViewUtil popupWindow;
    private View viewline;
    /**
     * Server sort key: y1rate, m6rate, y3rate and y0rate follow picker positions 1, 0, 2 and 3,
     * and sumOfNav is used for the "货币型" and "理财型" titles.
     */
    private String orderName = "y1rate";//时间排序


    /**
     * Sort direction sent with every request; every assignment in this class sets it to "1".
     */
    private String orderDirection = "1";


    private int markIndex = 0;
    private int spareCounter = 0;


    /**
     * Page currently wanted; the response callbacks compare their captured page against it to drop
     * stale results, and onError rolls it back.
     */
    private int pageno = 1;
    private String title = ""; //用来区分 获取 对应类型 的基金数据


    private isHiddenListener isHiddenListener;

    /**
     * 使用 setUserVisibleHint()方法来 确保请求数据
     */
    protected boolean isPrepared; //初始化完成标志
    /**
     * - 确定是否需要进行 ViewPager 初始化加载
     */
    protected boolean isVisible; //显示完成标志


    /**
     * 用来处理 第一个 请来加载 数据 请求
     */

    protected boolean isFirst = true;


    private String isloading = "false";//是否是组合推荐基金

    int count = 1; //区分 在 推荐 中 结合 第一个来 防止重复 请求

    /**
     * The title must equal one of the literal category names in the request switches for a
     * fund-type code to be sent.
     */
    public SupermarketTypeFrag(String title) {
        this.title = title;
    }

    /**
     * Leaves title empty, so no switch case matches, fundType keeps whatever conditionGet last
     * stored, and the time picker and popup are set up as for ordinary categories.
     */
    public SupermarketTypeFrag() {

    }

    /**
     * @param isHiddenListener
     */
    public void setIsHiddenListener(SupermarketTypeFrag.isHiddenListener isHiddenListener) {
        this.isHiddenListener = isHiddenListener;
    }

    /**
     * Callback type for setIsHiddenListener; the fragment only stores the instance it is given.
     */
    public interface isHiddenListener {
        void isHidden(boolean isHiddend);
    }

    @Override
    public int initLayoutId() {
        return R.layout.frag_supermarket_type;
    }

    /**
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marks the view as ready, then replays setUserVisibleHint(true) when the page is already
        // visible, because the hint may have arrived before the view existed and lazyLoad would
        // then have skipped the request.
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }


    /**
     * 可见时 尝试 懒加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible mirrors the hint; lazyLoad is tried on every call that makes the page visible,
        // but only the first prepared one sends a request.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * 在 ViewPager 中使用 首次 显示 能 加载 数据
     */
    protected void lazyLoad() {
        // All three flags must hold; isFirst is cleared after sending, so later visibility changes
        // never reload from here. Example: a hint of true before onActivityCreated finds
        // isPrepared false and does nothing, and the replay in onActivityCreated then loads page
        // pageno.
        if (isPrepared && isVisible && isFirst) {
            getSupermarketFound(pageno, orderName, orderDirection);
            isFirst = false;
            return;
        }

    }


    /**
     * Restores the period the time picker saved under "orderName_currentPos", keeping the current
     * currentPos when nothing is stored, and reapplies orderName, the label and sameTimeRank. It
     * returns early when detached because the preference read needs a context.
     */
    public void chongZhiTime() {
        if (getActivity() == null) {
            return;
        }

        currentPos = SharedPreferencesUtil.getIntData(getActivity(), "orderName_currentPos", currentPos);

        MLog.e("基金超市--时间--chongZhiTime:" + currentPos);
        // These two categories always sort by sumOfNav and hide the arrow, and no request is sent
        // from this branch.
        if (title.equals("货币型") || title.equals("理财型")) {
            cc_type.setText("七日年化");
            orderName = "sumOfNav";
            time_sort.setVisibility(View.INVISIBLE);
        } else {
            time_sort.setVisibility(View.VISIBLE);
            // Positions follow the picker order: 0 maps to m6rate, 1 to y1rate, 2 to y3rate and 3
            // to y0rate; any other stored value, for example 7, falls back to y1rate.
            if (currentPos == 1) {
                orderName = "y1rate";
                cc_type.setText("近1年");
                sameTimeRank = "近1年";
            } else if (currentPos == 0) {
                orderName = "m6rate";
                cc_type.setText("近6个月");
                sameTimeRank = "近6个月";
            } else if (currentPos == 2) {
                orderName = "y3rate";
                cc_type.setText("近3年");
                sameTimeRank = "近3年";
            } else if (currentPos == 3) {
                orderName = "y0rate";
                cc_type.setText("今年以来");
                sameTimeRank = "今年以来";
            } else {
                orderName = "y1rate";
                cc_type.setText("近1年");
                sameTimeRank = "近1年";
            }

            // mAdapter is built only in process, so a call made before then sets fields and labels
            // without requesting; after that, the call reloads from page 1 with the restored sort.
            if (mAdapter != null) {
                mAdapter.setType(sameTimeRank);
                pageno = 1;
                getSupermarketFound(pageno, orderName, orderDirection);
            }
        }
    }

    @Override
    public void process(Bundle savedInstanceState) {
        // Creates the list and adapter around the same data instance that the callbacks later
        // clear and fill, so notifyDataSetChanged is enough to redraw; the adapter starts with the
        // current sameTimeRank and title.
        data = new ArrayList<SupermarketSingleFund>();
        //给listVIew 设置一系列 按钮切换的 参数 （时间问题：近一个月等）
        mAdapter = new SuperketFundListAdapter(getActivity(), data, R.layout.item_supermarket_new_type, sameTimeRank, title);
        // Attaches the adapter and then puts the list into its refreshing state.
        mListView.setAdapter(mAdapter);
        //在这儿进行一次刷新
        mListView.setRefreshing();


    }

    @Override
    protected void initPageView() {
        // Looks up the views from baseMainView, resets both sort flags and orderDirection to their
        // defaults, and then chooses the header layout by category.
        mListView = (PullToRefreshListView) baseMainView.findViewById(R.id.mycombination_list);
        cc_type = (TextView) baseMainView.findViewById(R.id.cc_type);
        cc_type.setText(sameTimeRank);
        timelimit_linear = (LinearLayout) baseMainView.findViewById(R.id.timelimit_linear);
        time_sort = (ImageView) baseMainView.findViewById(R.id.time_sort);

        jinzhi_sort = (ImageView) baseMainView.findViewById(R.id.jinzhi_sort);

        text_jinzhi_wanghualv = (TextView) baseMainView.findViewById(R.id.text_jinzhi_wanghualv);
        cc_type = (TextView) baseMainView.findViewById(R.id.cc_type);
        viewline = baseMainView.findViewById(R.id.viewline);
        timePaiXuFlag = 1;//默认一开始是降序
        jingZhiPaiXuFlag = 1;
        orderDirection = "1";


        // For "货币型" and "理财型" the column headers change and the period arrow is hidden; other
        // categories build the popup and start from y1rate.
        if (title.equals("货币型") || title.equals("理财型")) {
            //按七日年化降序
            text_jinzhi_wanghualv.setText("万份收益");
            cc_type.setText("七日年化");
            orderName = "sumOfNav";
            time_sort.setVisibility(View.INVISIBLE);
        } else {
            initPopView();

            //按近1年排序
            orderName = "y1rate";
            time_sort.setVisibility(View.VISIBLE);
        }

        // Runs last so that a saved period overrides the y1rate default set just above.
        chongZhiTime();
    }

    @Override
    protected void initPageViewListener() {
        timelimit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening of the period picker resets the direction to "1" and preselects
                // currentPos.
                orderDirection = "1";
                final JinYiNianPop pop = new JinYiNianPop(getActivity(), Constants.jijinChaoShiTime, new JinYiNianPop.ChoseCallBack() {
                    @Override
                    public void choseTime(int pos) {
                        MLog.e("基金组合--角标：" + markIndex);
                        // Choosing a period leaves filter mode, so the request below and later
                        // pulls use getSupermarketFound, and that method's success handler stops
                        // discarding results.
                        isRequestNow = false;
                        if (pos == 1) {
                            orderName = "y1rate";
                            cc_type.setText("近1年");
                            currentPos = 1;
                            sameTimeRank = "近1年";

                        } else if (pos == 0) {
                            orderName = "m6rate";
                            cc_type.setText("近6个月");
                            currentPos = 0;
                            sameTimeRank = "近6个月";

                        } else if (pos == 2) {
                            orderName = "y3rate";
                            cc_type.setText("近3年");
                            currentPos = 2;
                            sameTimeRank = "近3年";

                        } else if (pos == 3) {
                            orderName = "y0rate";
                            cc_type.setText("今年以来");
                            currentPos = 3;
                            sameTimeRank = "今年以来";

                        } else {
                            orderName = "y1rate";
                            cc_type.setText("近1年");
                            currentPos = 1;
                            sameTimeRank = "近1年";

                        }

                        mAdapter.setType(sameTimeRank);
                        // Saves the position so that chongZhiTime, in this or another instance,
                        // restores the same period; the event on the default EventBus lets
                        // subscribers elsewhere refresh as well.
                        SharedPreferencesUtil.saveIntData(getActivity(), "orderName_currentPos", currentPos);

                        EventBus.getDefault().post(new FreshDataEBBean("JiJinChaoShi"));

                        pageno = 1;
                        getSupermarketFound(pageno, orderName, orderDirection);
                    }
                }, currentPos);


                // The popup is built for every category but shown only for ordinary ones; the
                // arrow turns up while it shows and back down when it is dismissed.
                if (!title.equals("货币型") && !title.equals("理财型")) {
                    pop.showAsDropDown(viewline);
                }
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        time_sort.setImageResource(R.mipmap.jijin_zuhe_time_down);
                    }
                });
                if (pop.isShowing()) {
                    time_sort.setImageResource(R.mipmap.jijin_zuhe_time_up);
                }

            }
        });


        // Flips the mode: BOTH becomes PULL_FROM_START and any other mode becomes BOTH, so the
        // result depends on the mode that was set before this runs.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
                : PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh header with the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Pulling from the top reloads page 1; any other mode, such as pulling from the
                // bottom, asks for pageno plus one, for example 2 after 1. isRequestNow picks the
                // filter path, because the plain path's success handler drops results while that
                // flag is set.
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                //pageno默认是1 ，如果下拉则 pageno==1  没有则继续刷新 +1 获取底下内容
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    //这里是需要刷新 数据的

                    pageno = 1;
                    if (isRequestNow) {
                        getSupermarketFound_shaiXuan(pageno, orderName, orderDirection);
                    } else {
                        getSupermarketFound(pageno, orderName, orderDirection);
                    }

                } else {
                    pageno = pageno + 1;
                    if (isRequestNow) {
                        getSupermarketFound_shaiXuan(pageno, orderName, orderDirection);
                    } else {
                        getSupermarketFound(pageno, orderName, orderDirection);
                    }

                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the second of two rapid taps so that only one detail screen opens.
                if (ButtonTwoCLick.isFastDoubleClick()) {
                    return;
                }

                // List positions run one ahead of data, so position 1 opens data.get(0); isoldfof
                // is passed only when it is present.
                Intent mintent = new Intent(getActivity(), OnefundDetailActivity.class);
                mintent.putExtra("fundId", data.get(position - 1).getFundId());
                mintent.putExtra("name", data.get(position - 1).getFundName());
                if (data.get(position - 1).isoldfof != null) {
                    mintent.putExtra("isoldfof", data.get(position - 1).isoldfof);
                }
                startActivity(mintent);
            }

        });


    }

    /**
     * 辅助类别：
     * 筛选： 作为筛选条件进行 处理
     */

    private ArrayList<String> select_params_code = null;


    /**
     * Filter values filled by conditionGet from fixed indexes 0 to 14 and sent by both request
     * paths; they are empty strings until then. fundType is overwritten by the title switch for
     * any known category.
     */
    private String fundType = "";            //基金类型
    private String fundCompany = "";         //基金公司
    private String industrySegment = "";     //行业板块
    private String investmentTheme = "";     //投资主题
    private String invsetmentStyle = "";     //投资风格
    private String stockFspace = "";         //股票空间
    private String bondClassify = "";        //债券类型
    private String specialLabel = "";        //特色标签
    private String setupDate = "";           //成立时间
    private String fundSacle = "";           //基金规模
    private String fundSt = "";
    private String saleState = "";           //销售状态
    private String fholderRate = "";         //持有人数
    private String minBuyMoney = "";         //最低限额
    private String runPeriod = "";           //运作周期
    /**
     * Label of the chosen period, given to the adapter as its type and shown in cc_type; the
     * initial "近1年" matches currentPos 1 and y1rate.
     */
    private String sameTimeRank = "近1年"; //名同 逻辑时间 比较

    /**
     * Picker position persisted under "orderName_currentPos"; the default of 1 pairs with y1rate.
     */
    int currentPos = 1;

    /**
     * Applies a filter list that must hold at least 15 entries, read by fixed index 0 to 14; a
     * shorter list throws IndexOutOfBoundsException. chongZhiTime runs first so that orderName
     * follows the saved period. When the adapter exists, that call also sends a plain page-1
     * request, whose result is dropped if isRequestNow is set below.
     */
    public void conditionGet(final ArrayList<String> codes, boolean isRequestNow, String type) {
        chongZhiTime();
        this.select_params_code = codes;

        fundType = select_params_code.get(0);
        fundCompany = select_params_code.get(1);
        industrySegment = select_params_code.get(2);
        investmentTheme = select_params_code.get(3);
        invsetmentStyle = select_params_code.get(4);
        stockFspace = select_params_code.get(5);
        bondClassify = select_params_code.get(6);
        specialLabel = select_params_code.get(7);
        setupDate = select_params_code.get(8);
        fundSacle = select_params_code.get(9);
        fundSt = select_params_code.get(10);
        saleState = select_params_code.get(11);
        fholderRate = select_params_code.get(12);
        minBuyMoney = select_params_code.get(13);
        runPeriod = select_params_code.get(14);


        MLog.e("基金超市--fundType：" + fundType + ",fundCompany:" + fundCompany + ",industrySegment:" + industrySegment + "," +
                "investmentTheme:" + investmentTheme + ",invsetmentStyle:" + invsetmentStyle + ",stockFspace:" + stockFspace + "," +
                "bondClassify:" + bondClassify + ",specialLabel:" + specialLabel + ",setupDate:" + setupDate + "," +
                "fundSacle:" + fundSacle + ",fundSt:" + fundSt + ",saleState:" + saleState + ",fholderRate:" + fholderRate + "," +
                "minBuyMoney:" + minBuyMoney + ",runPeriod:" + runPeriod
        );
        // When isRequestNow is false, the values are only stored and the next request of either
        // path sends them; the flag is set to true only here and cleared only by the time picker.
        if (isRequestNow) {
            pageno = 1;
            this.isRequestNow = isRequestNow;
            getSupermarketFound_shaiXuan(1, orderName, orderDirection);
        }
    }

    /**
     * Filter mode switch: it chooses the request path in onRefresh and makes getSupermarketFound's
     * success handler discard its results.
     */
    boolean isRequestNow = false;

    /**
     * 获取基金超市的基金数据
     *
     * @param pageno         页号
     * @param orderName      排序方式
     * @param orderDirection 排序方向
     */
    private void getSupermarketFound(final int pageno, String orderName, String orderDirection) {
        MLog.e("基金超市--getSupermarketFound--title：" + title);

        // Counts this call in the shared Utils.tuiJianIndex; after the third call from any
        // instance, Utils.isTuiJian is cleared.
        Utils.tuiJianIndex++;
        Log.e("===============1>", Utils.isTuiJian + " " + Utils.tuiJianIndex);
        if (Utils.tuiJianIndex > 3) {
            Log.e("===============12>", Utils.isTuiJian + " " + Utils.tuiJianIndex);
            Utils.isTuiJian = false;
        }


        index = Utils.getFundType(title);
        // Builds the body with start set to the page number and limit fixed at 20, both as
        // strings.
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("start", pageno + "");
            mJson.put("limit", 20 + "");
            //fundType枚举
            switch (title) {
                // For "全部" no fund-type code is sent and isloading depends on the shared counter:
                // calls 1 to 3 send "true", and from the fourth call on it sends "false" and sets
                // count to 2, which stops getSupermarketFound_shaiXuan from sending "true" later.
                // Each other title sends its own fixed code, and an unmatched title keeps the
                // filter's fundType.
                case "全部":
                    fundType = "";
                    if (Utils.tuiJianIndex > 3) {
                        isloading = "false";
                        count = 2;
                    } else {
                        isloading = "true";
                    }

                    break;
                case "股票型":
                    fundType = "100101";
                    isloading = "false";
                    break;
                case "混合型":
                    fundType = "100201";
                    isloading = "false";
                    break;
                case "债券型":
                    fundType = "100301";
                    isloading = "false";
                    break;
                case "指数型":
                    fundType = "200001";
                    isloading = "false";
                    break;
                case "货币型":
                    fundType = "100401";
                    isloading = "false";
                    break;
                case "QDII型":
                    fundType = "100501";
                    isloading = "false";
                    break;
                case "商品型":
                    fundType = "100601";
                    isloading = "false";
                    break;
                case "理财型":
                    fundType = "100701";
                    isloading = "false";
                    break;
                case "FOF型":
                    fundType = "200002";
                    isloading = "false";
                    break;
            }

            // Every filter field is sent on this path too, so stored conditions still apply to
            // plain requests.
            mJson.put("fundType", fundType);
            mJson.put("fundCompany", fundCompany);
            mJson.put("industrySegment", industrySegment);
            mJson.put("investmentTheme", investmentTheme);
            mJson.put("invsetmentStyle", invsetmentStyle);
            mJson.put("stockFspace", stockFspace);
            mJson.put("bondClassify", bondClassify);
            mJson.put("specialLabel", specialLabel);
            mJson.put("setupDate", setupDate);
            mJson.put("fundSacle", fundSacle);
            mJson.put("fundSt", fundSt);
            mJson.put("saleState", saleState);
            mJson.put("isloading", isloading);
            mJson.put("fholderRate", fholderRate);
            mJson.put("minBuyMoney", minBuyMoney);
            mJson.put("runPeriod", runPeriod);
            mJson.put("orderName", orderName);
            mJson.put("orderDirection", orderDirection);


        } catch (JSONException e) {
            // On a JSON error, the body is sent with only the keys that were added before the
            // failure.
            e.printStackTrace();
        }

        // Posts the JSON, wrapped by Urls.getPostInfo, to the same endpoint that the filter path
        // uses.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, false,
                getActivity(),
                "https://fund.example:8443/appservice/pub/fund/LoadFundsFromCLWEB2",
                Urls.getPostInfo(mJson.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean mResult, String response) {
                        // The captured pageno is compared with the field. For example, a page-2
                        // response still in flight when a pull from the top sets the field to 1 is
                        // dropped, so an old page never lands in a fresh list.
                        if (pageno != SupermarketTypeFrag.this.pageno) {
                            //页码已变化，丢弃旧的返回
                            mListView.onRefreshComplete();
                            return;
                        }
                        // While filter mode is on, plain results are discarded so they cannot
                        // overwrite filtered ones; the refresh spinner is still stopped.
                        if (isRequestNow) {
                            mListView.onRefreshComplete();
                            return;
                        }
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            // An empty result arrives as data equal to the text "[]"; on page 1
                            // the list is then emptied, while later pages only report that there
                            // are no more funds.
                            if ((helper.getContentByKey("data") != null) && ("[]").equals(helper.getContentByKey("data"))) {


                                MLog.e("基金超市--null");

                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onRefreshComplete();
                                    MyToast.showMessage("还没有基金");
                                    MLog.e("基金超市--null--1");
                                } else {
                                    mListView.onRefreshComplete();
                                    MyToast.showMessage("没有更多基金");
                                }

                                return;
                            }
                            // The fund array sits under fundList inside data and is parsed by
                            // fastjson; page 1 replaces the list, later pages append, and the
                            // adapter's type is updated to the current period.
                            Helper helperData = new JsonResultHelper(helper.getData());
                            List<SupermarketSingleFund> mList = JSON.parseArray(helperData.getContentByKey("fundList"), SupermarketSingleFund.class);

                            if ((mList != null) && (mList.size() > 0)) {
                                MLog.e("基金超市--有值--长度：" + mList.size());

                                if (pageno == 1) {
                                    data.clear();
                                }
                                data.addAll(mList);
                                mAdapter.setType(sameTimeRank);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // A missing or empty fundList is handled like the "[]" case.
                                MLog.e("基金超市--mei有值--长度：" + (mList == null ? 0 : mList.size()));

                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showMessage("还没有基金");
                                } else {
                                    MyToast.showMessage("没有更多基金");
                                }
                                mListView.onRefreshComplete();
                            }

                            mListView.onRefreshComplete();

                        } else {
                            // A failing ERRCODE shows the server's message and leaves the list
                            // unchanged.
                            mListView.onRefreshComplete();
                            MyToast.showMessage(helper.getERRMSG());
                        }

                    }

                    @Override
                    public void onError(String response) {
                        // Rolls the page back only for a failed later page that is still current:
                        // for example, a failed pageno 3 becomes 2, so the next pull from the
                        // bottom asks for 3 again, while a failed page 1 stays 1.
                        if (pageno > 1 && SupermarketTypeFrag.this.pageno == pageno) {
                            SupermarketTypeFrag.this.pageno = pageno - 1;
                        }
                        mListView.onRefreshComplete();
                    }
                });

    }

    //为选择基金 进行单独 适配
    private void getSupermarketFound_shaiXuan(final int pageno, String orderName, String orderDirection) {

        // Builds the same body as getSupermarketFound but with its own counter threshold and
        // isloading rule, and its success handler has no isRequestNow check, so it applies fresh
        // results while filter mode is on.
        MLog.e("基金超市--getSupermarketFound_shaiXuan");

        // Shares Utils.tuiJianIndex with the plain path but clears Utils.isTuiJian as soon as the
        // counter passes 1.
        Utils.tuiJianIndex++;
        Log.e("===============1>", Utils.isTuiJian + " " + Utils.tuiJianIndex);
        if (Utils.tuiJianIndex > 1) {
            Log.e("===============12>", Utils.isTuiJian + " " + Utils.tuiJianIndex);
            Utils.isTuiJian = false;
        }


        index = Utils.getFundType(title);
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("start", pageno + "");
            mJson.put("limit", 20 + "");
            //fundType枚举
            switch (title) {
                // For "全部", isloading is "true" only while count is still 1, which is the first
                // such call unless the plain path has already set count to 2; after that it is
                // "false".
                case "全部":
                    fundType = "";
                    if (count == 1) {
                        isloading = "true";
                        count = 2;
                    } else {
                        isloading = "false";
                    }
                    break;
                case "股票型":
                    fundType = "100101";
                    isloading = "false";
                    break;
                case "混合型":
                    fundType = "100201";
                    isloading = "false";
                    break;
                case "债券型":
                    fundType = "100301";
                    isloading = "false";
                    break;
                case "指数型":
                    fundType = "200001";
                    isloading = "false";
                    break;
                case "货币型":
                    fundType = "100401";
                    isloading = "false";
                    break;
                case "QDII型":
                    fundType = "100501";
                    isloading = "false";
                    break;
                case "商品型":
                    fundType = "100601";
                    isloading = "false";
                    break;
                case "理财型":
                    fundType = "100701";
                    isloading = "false";
                    break;
                case "FOF型":
                    fundType = "200002";
                    isloading = "false";
                    break;
            }

            mJson.put("fundType", fundType);
            mJson.put("fundCompany", fundCompany);
            mJson.put("industrySegment", industrySegment);
            mJson.put("investmentTheme", investmentTheme);
            mJson.put("invsetmentStyle", invsetmentStyle);
            mJson.put("stockFspace", stockFspace);
            mJson.put("bondClassify", bondClassify);
            mJson.put("specialLabel", specialLabel);
            mJson.put("setupDate", setupDate);
            mJson.put("fundSacle", fundSacle);
            mJson.put("fundSt", fundSt);
            mJson.put("saleState", saleState);
            mJson.put("isloading", isloading);
            mJson.put("fholderRate", fholderRate);
            mJson.put("minBuyMoney", minBuyMoney);
            mJson.put("runPeriod", runPeriod);
            mJson.put("orderName", orderName);
            mJson.put("orderDirection", orderDirection);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, false,
                getActivity(),
                "https://fund.example:8443/appservice/pub/fund/LoadFundsFromCLWEB2",
                Urls.getPostInfo(mJson.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean mResult, String response) {
                        // Same stale-page check as the plain path, which keeps a late response
                        // from replacing a newer page.
                        if (pageno != SupermarketTypeFrag.this.pageno) {
                            //页码已变化，丢弃旧的返回
                            mListView.onRefreshComplete();
                            return;
                        }
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            if ((helper.getContentByKey("data") != null) && ("[]").equals(helper.getContentByKey("data"))) {


                                MLog.e("基金超市--null");

                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mListView.onRefreshComplete();
                                    MyToast.showMessage("还没有基金");
                                    MLog.e("基金超市--null--1");
                                } else {
                                    mListView.onRefreshComplete();
                                    MyToast.showMessage("没有更多基金");
                                }

                                return;
                            }
                            // Parsing, page replacement or appending, and the empty cases match
                            // the plain path.
                            Helper helperData = new JsonResultHelper(helper.getData());
                            List<SupermarketSingleFund> mList = JSON.parseArray(helperData.getContentByKey("fundList"), SupermarketSingleFund.class);

                            if ((mList != null) && (mList.size() > 0)) {
                                MLog.e("基金超市--有值--长度：" + mList.size());

                                if (pageno == 1) {
                                    data.clear();
                                }
                                data.addAll(mList);
                                mAdapter.setType(sameTimeRank);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                MLog.e("基金超市--mei有值--长度：" + (mList == null ? 0 : mList.size()));

                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showMessage("还没有基金");
                                } else {
                                    MyToast.showMessage("没有更多基金");
                                }
                                mListView.onRefreshComplete();
                            }

                            mListView.onRefreshComplete();

                        } else {
                            mListView.onRefreshComplete();
                            MyToast.showMessage(helper.getERRMSG());
                        }

                    }

                    @Override
                    public void onError(String response) {
                        // Same rollback as the plain path: only a failed later page that is still
                        // current steps pageno back by one.
                        if (pageno > 1 && SupermarketTypeFrag.this.pageno == pageno) {
                            SupermarketTypeFrag.this.pageno = pageno - 1;
                        }
                        mListView.onRefreshComplete();
                    }
                });

    }

    int timePaiXuFlag = 1;
    int jingZhiPaiXuFlag = 1;

    /**
     * 弹出 popWindow
     */
    private void initPopView() {
        // Builds the popup listing Constants.SUPERMARKET_TYPE without showing it; the local data
        // and mAdapter shadow the fields, so the click handler reads the popup entries rather than
        // the fund list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_createcombination_order, null);
        ListView list = (ListView) view.findViewById(R.id.list);

        popupWindow = new PopViewUtil(getActivity(), view);
        final List data = Arrays.asList(Constants.SUPERMARKET_TYPE);
        final CraeteOrderAdapter mAdapter = new CraeteOrderAdapter(getActivity(), data, R.layout.item_createorder);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setChosePosition(position);
                // Only the label and the chosen row change here; orderName stays as it was
                // before the page-1 reload.
                sameTimeRank = (String) data.get(position);
                cc_type.setText(sameTimeRank);
                popupWindow.dismiss();
                // The reload uses the current orderName and orderDirection, and the new label
                // reaches the fund adapter only when the response arrives and setType is called.
                pageno = 1;
                getSupermarketFound(pageno, orderName, orderDirection);
            }
        });


    }

    @Override
    public void onStop() {
        // Adds nothing beyond the base class behaviour.
        super.onStop();
    }

}
