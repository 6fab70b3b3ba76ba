/*
 * Shows one investment theme passed in by the caller as a Theme extra, and pages in two fund lists
 * for it from the same server call: the theme's own funds and a pull-to-refresh list of similar
 * funds. A dropdown popup picks the return period, which sets both the displayed rate and the sort
 * column sent to the server. Paging is driven by a shared pageno field that the text link, the
 * scroll-to-bottom listener, the filter and onResume all change. The buy button runs a login
 * check, then three account checks that come from getAccountSimpleInfo, then a risk-level
 * comparison, before opening the purchase screen.
 */
package com.example.zhangliangbao.activity.supermarket.zhuti;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.adapter.ThemeFundAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.Theme;
import com.example.zhangliangbao.bean.ThemeFund;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.CollapsibleTextView;
import com.util.view.DialogTiShi;
import com.util.view.MTitle;
import com.util.view.ThemeDetailPopupWindow;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题详情页面
 *
 */
public class ThemeDetailActivity extends BaseActivity {
    /**
     * Filled only by getAccountSimpleInfo and handed unchanged to each ThemeFundAdapter, so it
     * stays null for a logged-out user.
     */
    private String degreename ;
    private MTitle mTitle;
    private TextView title, zuhezhuti, zuhezhuti_buy, text_shuaxin;
    private LinearLayout shouyi_select, ll_shaixuan;
    private ScrollView scroll;
    private TextView shouyi_rate, shouyi_time;
    private ImageView up_down;
    private ListView contentListView;
    private ThemeFundAdapter simpleTypeListAdapter, contentListAdapter;
    private PullToRefreshBase.Mode currentMode;
    private PullToRefreshListView simpleTypeListView;
    private CollapsibleTextView title_detail;
    /**
     * Sent together with orderDirection as the single "ordersql" value, for example "y1rate desc";
     * the popup rewrites it, but nothing here changes orderDirection.
     */
    private String orderName = "y1rate";// 排序字段
    private String orderDirection = "desc";// 排序方式：升序，降序

    private ThemeDetailPopupWindow themeDetailPopupWindow;
    private Theme theme;

    /**
     * Hold only the page most recently parsed from the server; the data_ lists below accumulate
     * across pages and are what the adapters display.
     */
    private List<ThemeFund> simpleTypeList, contentList;
    private List<ThemeFund> data_simpleTTypeList = new ArrayList<>();
    private List<ThemeFund> data_contentList = new ArrayList<>();
    /**
     * Shared page cursor: reset to 1 by onResume and by the filter, incremented by the refresh
     * link and by scrolling to the bottom, and decremented when a later page comes back empty.
     */
    private int pageno = 1;
    private DialogTiShi dialogTiShi, dialogTiShi1, dialogTiShi2;
    /**
     * Set by isShowDialogTishi: flag 1 means no bound card, flag 2 means no risk level, flag 3
     * means incomplete personal info; any true flag routes the buy click to setCheck.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    /**
     * Defaults stand until getAccountSimpleInfo succeeds, so a user whose account info never loads
     * counts as failing the card, risk-level and personal-info checks.
     */
    private String userinfoisok = "0";
    /**
     * The literal string "null" marks a missing risk level and is compared with equals throughout.
     */
    private String degreecode = "null";
    private String investortype = "0";
    private boolean whetherBindCard = false;
    private String combinationriskcode = "";

    /**
     * 0 means the policy text is collapsed and 1 means expanded; each tap flips it.
     */
    private int isShowAll = 0;
    /**
     * The rate column the adapters display; type goes to the theme's own list and type1 to the
     * similar-fund list, and the filter always sets both to the same value.
     */
    private String type = "y1rate";
    private String type1 = "y1rate";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_theme_detail2;
    }

    @Override
    protected void initPageView() {
        // Gives the title bar its gray style.
        mTitle = (MTitle) findViewById(R.id.title1);
        mTitle.setGrayStyle();
        title = (TextView) findViewById(R.id.title);
        title_detail = (CollapsibleTextView) findViewById(R.id.normal);
        text_shuaxin = (TextView) findViewById(R.id.text_shuaxin);
        text_shuaxin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text_shuaxin.setVisibility(View.GONE);
        shouyi_rate = (TextView) findViewById(R.id.shouyi_rate);
        shouyi_select = (LinearLayout) findViewById(R.id.shouyi_select);
        shouyi_time = (TextView) findViewById(R.id.shouyi_time);
        up_down = (ImageView) findViewById(R.id.up_down);
        contentListView = (ListView) findViewById(R.id.theme_list);
        simpleTypeListView = (PullToRefreshListView) findViewById(R.id.tonglei_list);
        zuhezhuti = (TextView) findViewById(R.id.zuhezhuti);
        zuhezhuti_buy = (TextView) findViewById(R.id.zuhezhuti_buy);
        scroll = (ScrollView) findViewById(R.id.scroll);
        // Built here in advance, so in practice the null check in the click handler finds an
        // existing popup.
        themeDetailPopupWindow = new ThemeDetailPopupWindow(ThemeDetailActivity.this);
        ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
    }

    @Override
    protected void initPageViewListener() {
        // Requests the next page with isContent false, so only the similar-fund list grows and the
        // theme's own list stays as it is.
        text_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageno++;
                getFundListFromTheme(pageno, orderName, orderDirection, false, true);
            }
        });
        // Flips the collapsible policy text between full and short form and records the new state
        // in isShowAll.
        title_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowAll == 0) {
                    title_detail.setExpanded(true);
                    isShowAll = 1;
                } else {
                    title_detail.setExpanded(false);
                    isShowAll = 0;
                }
            }
        });

        // ToDo popwindow消失事件
        themeDetailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, whether the user taps outside or a selection closes the
                // popup, so the arrow always returns to the collapsed icon.
                up_down.setImageResource(R.drawable.icon_xiala);
                themeDetailPopupWindow.dismiss();
            }
        });
        // TODO 收益率选择
        shouyi_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the selector closes an open popup; otherwise the arrow switches
                // to its open icon and the popup drops down under the filter row.
                if (themeDetailPopupWindow != null && themeDetailPopupWindow.isShowing()) {
                    up_down.setImageResource(R.drawable.icon_xiala);
                    themeDetailPopupWindow.dismiss();
                } else {
                    up_down.setImageResource(R.drawable.icon_xiala_n);
                    if (themeDetailPopupWindow == null) {
                        themeDetailPopupWindow = new ThemeDetailPopupWindow(ThemeDetailActivity.this);
                    }
                    themeDetailPopupWindow.showAsDropDown(ll_shaixuan, 0, 0, 5);
                    // ToDo 筛选监听
                    themeDetailPopupWindow.setSetTextViewListener(new ThemeDetailPopupWindow.SetTextViewListener() {
                        @Override
                        public void selectPrams(String str) {
                            // Picking the period already shown only closes the popup, with no
                            // reload.
                            if (shouyi_time.getText().toString().contains(str)) {
                                themeDetailPopupWindow.dismiss();
                            } else {
                                shouyi_time.setText(str + "收益率:");
                                // Maps the chosen label to a rate column; for example, a label
                                // containing 近三年 shows theme.getY3rate() and sets type, type1 and
                                // orderName to "y3rate", so both adapters show that column and the
                                // server sorts by it.
                                if (str.contains("近六月")) {
                                    Utils.chuLiData(shouyi_rate, "" + theme.getM6rate());
                                    type = "m6rate";
                                    type1 = "m6rate";
                                    orderName = "m6rate";
                                } else if (str.contains("近三年")) {
                                    Utils.chuLiData(shouyi_rate, "" + theme.getY3rate());
                                    type = "y3rate";
                                    type1 = "y3rate";
                                    orderName = "y3rate";
                                } else if (str.contains("近一年")) {
                                    Utils.chuLiData(shouyi_rate, "" + theme.getY1rate());
                                    type = "y1rate";
                                    type1 = "y1rate";
                                    orderName = "y1rate";
                                } else if (str.contains("今年")) {
                                    Utils.chuLiData(shouyi_rate, "" + theme.getY0rate());
                                    type = "y0rate";
                                    type1 = "y0rate";
                                    orderName = "y0rate";
                                } else {
                                    shouyi_time.setText("近六月收益");
                                    Utils.chuLiData(shouyi_rate, "" + theme.getM6rate());
                                    type = "m6rate";
                                    type1 = "m6rate";
                                    orderName = "m6rate";
                                }
                                // A new sort order invalidates earlier pages, so paging restarts
                                // at 1 and both lists are reloaded, which also clears their
                                // accumulated data.
                                pageno = 1;
                                getFundListFromTheme(pageno, orderName, orderDirection, true, true);
                                themeDetailPopupWindow.dismiss();
                                up_down.setImageResource(R.drawable.icon_xiala);
                            }
                        }

                        ;
                    });
                }
            }
        });
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the fund detail screen with the tapped fund's id and name, read from
                // contentList, the most recently parsed page.
                Intent intent = new Intent(ThemeDetailActivity.this, OnefundDetailActivity.class);
                intent.putExtra("fundId", contentList.get(i).getFundId());
                intent.putExtra("name", contentList.get(i).getFundName());
                startActivity(intent);
            }
        });
        simpleTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ThemeDetailActivity.this, OnefundDetailActivity.class);
                // Subtracts one because PullToRefreshListView puts its refresh header at position
                // 0, so the first fund sits at position 1.
                intent.putExtra("fundId", data_simpleTTypeList.get(position - 1).getFundId());
                intent.putExtra("name", data_simpleTTypeList.get(position - 1).getFundName());
                startActivity(intent);
            }
        });
        zuhezhuti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full combination detail for this theme, passing its risk level, fofId
                // and theme name.
                Intent intent = new Intent(ThemeDetailActivity.this, NewCombinationDetailActivity.class);
                intent.putExtra("riskcode", theme.getRisk_level());
                intent.putExtra("fofId", theme.getFofId());
                intent.putExtra("name", theme.getTheme());
                startActivity(intent);
            }
        });
        zuhezhuti_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchase gate: a logged-out user goes to login. Otherwise the three account
                // flags are recomputed, and any failing check opens the setCheck dialog. Investor
                // type "1" skips the risk comparison. For everyone else, a failed
                // Utils.combinationfundRiskmine comparison shows the blocking dialog when
                // degreecode is "6001" and the warning dialog that allows continuing otherwise.
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    isShowDialogTishi();
                    if (!dialogIsShow1 && !dialogIsShow2 && !dialogIsShow3) {
                        if (investortype.equals("1")) {
                            startActivity(BuyCombinationWayActivity.skipIntent(ThemeDetailActivity.this, theme.getTheme(), theme.getFofId()));
                        } else {
                            if (!Utils.combinationfundRiskmine(degreecode + "", combinationriskcode + "")) {
                                if (degreecode.equals("6001")) {
                                    isShowAlertDiaglog();
                                } else {
                                    isShowAlertDiaglog1();
                                }
                            } else {
                                startActivity(BuyCombinationWayActivity.skipIntent(ThemeDetailActivity.this, theme.getTheme(), theme.getFofId()));
                            }
                        }
                    } else {
                        setCheck();
                    }
                } else {
                    startActivityInB(LoginActiivity.class);
                }
            }
        });
        // 滑动到底部时加载下一页
        scroll.setOnTouchListener(new View.OnTouchListener() {
            // Counts MOVE events so that a plain tap, which has none, never triggers paging on
            // release.
            private int moveCount = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    moveCount++;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && moveCount > 0) {
                    moveCount = 0;
                    // Bottom test: the content height is no more than the scroll offset plus the
                    // viewport height. For example, content 2000 px tall, a view 800 px tall and
                    // scrollY 1200 give 2000 <= 2000, so the next page loads.
                    if (((ScrollView) view).getChildAt(0).getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
                        pageno++;
                        // Like the refresh link, this appends only to the similar-fund list.
                        getFundListFromTheme(pageno, orderName, orderDirection, false, true);
                    }
                }
                // Returning false leaves the ScrollView free to do its normal scrolling.
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Expects the caller to have put a Theme parcelable under "theme"; every later step reads
        // this object.
        theme = intent.getParcelableExtra("theme");
        title.setText(theme.getTheme());
        title_detail.setText(theme.getFof_policy());
        title_detail.setFullString(theme.getFof_policy());
        // Kept as a string for the risk comparison in the buy click; string concatenation turns a
        // null risk level into "null".
        combinationriskcode = theme.getRisk_level() + "";
        // Concatenation turns a null rate into the text "null", which shows as 0.00.
        if ("null".equals(theme.getY1rate() + "")) {
            shouyi_rate.setText("0.00");
        } else {
            // The rate arrives as a fraction string: 0.1234 becomes about 12.34 after multiplying
            // by 100, then Utils.keepTwoD formats it and a percent sign is appended.
            shouyi_rate.setText(Utils.keepTwoD(Float.parseFloat(theme.getY1rate()) * 100 + "") + "%");
            // Colors by the sign of the raw string: a leading minus shows green, anything else
            // red.
            if (theme.getY1rate().startsWith("-")) {
                shouyi_rate.setTextColor(getResources().getColor(R.color.green_text));
            } else {
                shouyi_rate.setTextColor(getResources().getColor(R.color.red_text));
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example after login, binding a card or a risk
        // test, so the buy checks see fresh account state.
        if (sharedpreferences.readBoolean("isLogin", false)) {
            getAccountSimpleInfo();
        }
        pageno = 1;
        // Reloads page 1 of both lists, replacing whatever earlier pages had been appended.
        getFundListFromTheme(pageno, orderName, orderDirection, true, true);
        super.onResume();
    }


    /**
     * 根据主题编号获取主题下基金列表
     *
     * @param pageno         页码
     * @param orderName      排序字段
     * @param orderDirection 排序方式：升序，降序
     */
    public void getFundListFromTheme(final int pageno, String orderName, String orderDirection, final boolean isContent, final boolean isSimple) {
        // Builds the request body; "start" carries the page number itself and "limit" fixes five
        // rows per request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fofId", theme.getFofId());
            jsonObject.put("ordersql", orderName + " " + orderDirection);
            jsonObject.put("start", pageno);
            jsonObject.put("limit", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is called with a full absolute address rather than through Urls. The callback
        // fills the theme's own list when isContent is true and the similar-fund list when
        // isSimple is true; both arrays come from the same response.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundapp.example:8443/appservice/pub/fof/getFundThemeData", Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean stockInforBean, String returnJson) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(returnJson);
                if (isContent) {
                    // A missing or empty array shows the server's error message and leaves the
                    // list and buy button untouched.
                    if (jsonResultHelper.getContentByKey("componentFundInfoResult") == null || "[]".equals(jsonResultHelper.getContentByKey("componentFundInfoResult"))) {
                        MyToast.showMessage(jsonResultHelper.getERRMSG());
                    } else {
                        contentList = JSONArray.parseArray(jsonResultHelper.getContentByKey("componentFundInfoResult"), ThemeFund.class);
                        if (contentList != null && contentList.size() > 0) {
                            // Page 1 starts a fresh list; later pages are appended.
                            if (pageno == 1) {
                                data_contentList.clear();
                            }
                            data_contentList.addAll(contentList);
                                // The buy button is enabled first, then disabled as soon as one
                                // fund is found whose saleState is not "1" or whose fundSt is one
                                // of 3, 4, 5, 9 or a.
                                zuhezhuti_buy.setEnabled(true);
                                for (int i = 0; i < data_contentList.size(); i++) {
                                    if (!contentList.get(i).getSaleState().equals("1") || contentList.get(i).getFundSt().equals("3") || contentList.get(i).getFundSt().equals("4") || contentList.get(i).getFundSt().equals("5")
                                            || contentList.get(i).getFundSt().equals("9") || contentList.get(i).getFundSt().equals("a")) {
                                        zuhezhuti_buy.setBackgroundColor(getResources().getColor(R.color.gray));
                                        zuhezhuti_buy.setEnabled(false);
                                        break;
                                    }
                                }
                        }
                        if (data_contentList != null && data_contentList.size() > 0) {
                            // A new adapter is built on every load so that it picks up the current
                            // account fields and the selected rate column.
                            contentListAdapter = new ThemeFundAdapter(ThemeDetailActivity.this, data_contentList, R.layout.item_them_simpletype, type, sharedpreferences.readBoolean("isLogin", false), userinfoisok , degreecode, degreename, investortype , whetherBindCard);
                            contentListAdapter.setType(type);
                            contentListView.setAdapter(contentListAdapter);
                        }
                    }
                }
                if (isSimple) {
                    if (jsonResultHelper.getContentByKey("themeFundInfoResult") == null && "[]" == jsonResultHelper.getContentByKey("themeFundInfoResult")) {
                        MyToast.showMessage(jsonResultHelper.getERRMSG());
                    } else {
                        // A missing key reaches parseArray here, and any empty result is handled
                        // by the size check below.
                        simpleTypeList = JSONArray.parseArray(jsonResultHelper.getContentByKey("themeFundInfoResult"), ThemeFund.class);
                        if (simpleTypeList != null && simpleTypeList.size() > 0) {
                            // Same rule as the other list: page 1 replaces, later pages append.
                            if (pageno == 1) {
                                data_simpleTTypeList.clear();
                            }
                            data_simpleTTypeList.addAll(simpleTypeList);
                            if (data_simpleTTypeList != null && data_simpleTTypeList.size() > 0) {
                                // Rebuilt with type1 and the current account state, then handed
                                // with the data to Utils.setListviewHeightOnew.
                                simpleTypeListAdapter = new ThemeFundAdapter(ThemeDetailActivity.this, data_simpleTTypeList, R.layout.item_them_simpletype, type1, sharedpreferences.readBoolean("isLogin", false), userinfoisok , degreecode, degreename, investortype , whetherBindCard);
                                simpleTypeListView.setAdapter(simpleTypeListAdapter);
                                simpleTypeListAdapter.setType(type1);
                                Utils.setListviewHeightOnew(simpleTypeListView, data_simpleTTypeList, simpleTypeListAdapter);
                            }
                            // Ends the pull-to-refresh indicator once new rows are shown.
                            simpleTypeListView.onRefreshComplete();
                        } else {
                            // An empty page 1 means the theme has no similar funds; an empty later
                            // page means the end was reached.
                            if (pageno == 1) {
                                MyToast.showMessage("目前没有同类基金！");
                            } else {
                                MyToast.showMessage("没有更多同类基金了！");
                                // Rolls the shared cursor back only if it still matches the page
                                // this request asked for. For example, if page 3 comes back empty,
                                // pageno goes from 3 to 2, so the next scroll asks for 3 again. A
                                // reset to 1 made while the request was in flight is left alone.
                                if (ThemeDetailActivity.this.pageno == pageno) {
                                    ThemeDetailActivity.this.pageno--;
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(String json) {
                // Only stops the refresh indicator; pageno keeps any increment made before the
                // request.
                simpleTypeListView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds a fresh DialogTiShi and sets each of the three flags together with its error or tick
     * icon, without showing it; the buy click calls this before setCheck, which reuses this
     * dialog.
     */
    public void isShowDialogTishi() {
        dialogTiShi = new DialogTiShi(ThemeDetailActivity.this);
        if (!whetherBindCard) {
            dialogIsShow1 = true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow1 = false;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        if (degreecode.equals("null")) {
            dialogIsShow2 = true;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow2 = false;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }
        if (userinfoisok.equals("0")) {
            dialogIsShow3 = true;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow3 = false;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
        }
    }


    public void setCheck() {
        // Shows the checklist dialog built by isShowDialogTishi, so it must run after that method.
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
        dialogTiShi.show();
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi.dismiss();
            }
        });
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The go button opens the first unmet step in a fixed order: bind a card, then
                // take the risk test, then complete personal info.
                if (!whetherBindCard) {
                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                } else {
                    if (degreecode.equals("null")) {
                        startActivityInB(RiskTestOneActivity.class);
                        dialogTiShi.dismiss();
                    } else {
                        if (userinfoisok.equals("0")) {
                            startActivityInB(BodyMessageActivity.class);
                            dialogTiShi.dismiss();
                        }
                    }
                }
            }
        });
        dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });
    }

    /**
     * 查询账户基本信息
     */
    public void getAccountSimpleInfo() {
        // Fetches the logged-in user's account summary; the user parameters go in the query string
        // and the body map is empty.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(), new HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean stockInforBean, String returnJson) {
                JsonResultHelper jsonHelper = new JsonResultHelper(returnJson);
                // On success, the nested data object supplies the card, risk-level, info,
                // investor-type and risk-name fields that the buy gate and the next adapters read.
                if (jsonHelper.getERRCODE()) {
                    JsonResultHelper jsonResultHelper = new JsonResultHelper(jsonHelper.getData());
                    dialogTiShi = new DialogTiShi(ThemeDetailActivity.this);
                    whetherBindCard = jsonResultHelper.getContentBooleanByKey("whetherBindCard");
                    degreecode = jsonResultHelper.getContentByKey("degreecode");
                    userinfoisok = jsonResultHelper.getContentByKey("userinfoisok");
                    investortype = jsonResultHelper.getContentByKey("investortype");
                    degreename = jsonResultHelper.getContentByKey("degreename");
                } else {
                    // On a failure code, the loading dialog is closed and the server message
                    // shown, and the earlier field values stay in place.
                    dismissLoadingDialog();
                    MyToast.showMessage(jsonHelper.getERRMSG());
                }
            }

            // Network errors are ignored, so the fields keep their defaults or their last loaded
            // values.
            @Override
            public void onError(String json) {
            }
        });
    }

    /**
     * Blocking dialog for degreecode "6001": the go button is relabeled to retake the risk test,
     * and no button leads to purchase.
     */
    public void isShowAlertDiaglog() {
        dialogTiShi1 = new DialogTiShi(ThemeDetailActivity.this);
        dialogTiShi1.getGo().setText("重新评测");
        dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
        // Passes offsets 12 and 12 + name length + 2: the fixed prefix before the risk name is 12
        // characters, so the range covers the name plus the two characters that follow it, colored
        // with R.color.juse.
        OtherUtils.setTextBuilder(mActivity, dialogTiShi1.getText_self_type(), 12,
                12 + Utils.getProductRiskName(theme.getRisk_level()).length() + 2, R.color.juse, "您是保守型用户，不可购买" + Utils.getProductRiskName(theme.getRisk_level()) + "风险产品，你只能购买低风险产品。");
        dialogTiShi1.show();
        dialogTiShi1.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi1.dismiss();
            }
        });
    }

    /**
     * Warning dialog for a risk mismatch that still allows buying: the back button becomes the
     * retest action, and go continues to the purchase screen.
     */
    public void isShowAlertDiaglog1() {
        dialogTiShi2 = new DialogTiShi(ThemeDetailActivity.this);
        dialogTiShi2.getBack().setText("重新评测");
        dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
        // The note is passed through Html.fromHtml, so markup in the text returned by
        // Utils.getRiskNameForControl is rendered.
        dialogTiShi2.getText_gaofengxian().setText(Html.fromHtml("注:" + Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
        // Same highlighting as the blocking dialog, but this prefix is 9 characters long, so the
        // range runs from 9 to 9 + name length + 2.
        OtherUtils.setTextBuilder(mActivity, dialogTiShi2.getText_self_type(), 9,
                9 + Utils.getProductRiskName(theme.getRisk_level()).length() + 2, R.color.juse, "您当前购买的产品为" + Utils.getProductRiskName(theme.getRisk_level()) + "风险产品，超过您的风险承受能力，是否确认购买？");
        dialogTiShi2.getGo().setText("继续购买");
        dialogTiShi2.show();
        dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continuing opens the same purchase screen as the direct path, with the theme
                // name and fofId.
                startActivity(BuyCombinationWayActivity.skipIntent(ThemeDetailActivity.this, theme.getTheme(), theme.getFofId()));
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi2.dismiss();
            }
        });
    }
}
