/*
 * Shows a paged, pull-to-refresh list of fund combinations fetched from a server, with two
 * drop-down popups: one picks a sort order and the other picks at most one option in each of four
 * filter rows. Tapping an option only records its text and tag in pending fields. A confirm button
 * copies the pending tags into the request fields and reloads from page 1. loadData builds the
 * query from the page number and those request fields, parses the JSON array reply into
 * FundCombinatiaonList items, and replaces or extends the list shared with the adapter.
 * initPageView must run before initPageViewListener and process, because both use the views it
 * looks up.
 */
package com.example.zhangliangbao.activity.combination;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.util.FundCombimationListAdapter;
import com.example.zhangliangbao.bean.Banner;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundCombinatiaonList;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CombinationFundActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CombinationFundActivity";
    /**
     * Set in initPageView. onDestroy clears it only while it still points at the activity being
     * destroyed, so destroying an older instance leaves a newer one's reference intact.
     */
    public static CombinationFundActivity getInstance;
    private LinearLayout combinationfund_screen, combinationfund_sort, linearlayout_check_condtion,topbr,image_backg;
    private ImageView combinationfund_screen_image, combinationfund_sort_image;
    private int flage_sort = 0, flage_dw = 0;
    private View popupView , popupView1;
    private TextView combinationfund_qitou, combinationfund_3month, combinationfund_1month, combinationfund_buxian1,taocan_1,taocan_2,zuhe_1,zuhe_2,zuhe_3,risk_1,risk_2,risk_3,risk_4,risk_5,age_1,age_2,age_3,age_4,age_5;
    private TextView et_chck_condtions, tv_comm_sub;
    private Button button_clear, button_ok, button_reset;
    private PopupWindow mPopupWindow = null,mPopupWindow2 = null;
    private boolean bannerc;
    private List<Banner> topBanners;
    private PullToRefreshListView combination_fund_list;//基金列表
    /**
     * Each list holds the option views of one popup row, so a click can reset every option in that
     * row before highlighting the chosen one. They are emptied and refilled whenever the matching
     * popup layout is inflated again.
     */
    private List<TextView> sortList = new ArrayList<>(), zuheList = new ArrayList<>(), riskList = new ArrayList<>(),ageList = new ArrayList<>(),tiaocanList = new ArrayList<>();//基金列表筛选条件集合
    /**
     * True only while the list is flinging. onScroll uses it to decide whether to track scroll
     * direction.
     */
    private boolean scrollFlag = false;
    /**
     * The first visible row seen at the last flinging onScroll call. The next call compares
     * against it to tell whether the list moved down or up.
     */
    private int lastVisibleItemPosition = 0;
    private LinearLayout combinationfund_linear_hidden;

    /**
     * Each flag holds the view id of the selected option in its row, and 0 means none. The click
     * handlers compare against it to toggle, and markSelected uses it to re-highlight a freshly
     * inflated popup.
     */
    private int combinationfund_sort_flage = 0,zuhe_flage = 0,risk_flage = 0,age_flage = 0,tiaocan_flage = 0;//每个条件的标记
    /**
     * The numbered screen strings hold the pending display text of the four filter rows, in the
     * order combination, risk, age, tiaocan. combinationfund_screen_string is scratch space for
     * building the summary on confirm. combinationfund_sort_string1 holds the pending sort label.
     */
    private String combinationfund_sort_string1 = "",combinationfund_screen_string = "",combinationfund_screen_string1 = "",combinationfund_screen_string2 = "",combinationfund_screen_string3 = "",combinationfund_screen_string4 = "";
    /**
     * Pending tags of the selected options. They become request parameters only when a confirm
     * button copies them into orderType, fofType, riskLevel, createDate and transferStat.
     */
    private String combinationfund_sort_paixu = "",combinationfund_screen_stringage = "",combinationfund_screen_stringzuhe = "",combinationfund_screen_stringrisk = "",combinationfund_screen_stringdiaocan = "";

    @Override
    protected void initPageView() {
        getInstance = CombinationFundActivity.this;
        findViewById(R.id.combinationfund_toolbar).setBackgroundColor(getResources().getColor(R.color.white));
        tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("基金组合");
        tv_comm_sub.setTextColor(getResources().getColor(R.color.black_1));
        topbr = (LinearLayout) findViewById(R.id.combination_fund_tobar);//结构布局
        findViewById(R.id.iv_comm_back).setBackgroundResource(R.drawable.black_back);
        combinationfund_sort = (LinearLayout) findViewById(R.id.combinationfund_sort);//排序的容器
        combinationfund_screen = (LinearLayout) findViewById(R.id.combinationfund_screen);//筛选的容器
        linearlayout_check_condtion = (LinearLayout) findViewById(R.id.linearlayout_check_condtion);//筛选容器
        linearlayout_check_condtion.setVisibility(View.GONE);
        et_chck_condtions = (TextView) findViewById(R.id.et_chck_condtions);//筛选的条件
        // Single line with an end ellipsis keeps a long joined summary on one row instead of
        // growing the strip.
        et_chck_condtions.setSingleLine();
        et_chck_condtions.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        button_clear = (Button) findViewById(R.id.button_clear);

        combination_fund_list = (PullToRefreshListView) findViewById(R.id.mycombinationfund_list);//组合基金列表
        combinationfund_linear_hidden = (LinearLayout) findViewById(R.id.combinationfund_linear_hidden);
        combinationfund_sort_image = (ImageView) findViewById(R.id.combinationfund_sort_image);//排序图片
        combinationfund_screen_image = (ImageView) findViewById(R.id.combinationfund_screen_image);//筛选图片
        image_backg = (LinearLayout) findViewById(R.id.image_backg);

    }

    @Override
    protected void initPageViewListener() {

        combinationfund_sort.setOnClickListener(this);//排序
        combinationfund_screen.setOnClickListener(this);//筛选
        button_clear.setOnClickListener(this);//清除
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        // 是否等于双箭头
        combination_fund_list.setMode(combination_fund_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        combination_fund_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current time, formatted with date and time and abbreviated, becomes the
                // last-updated text shown in the pull header.
                String label = DateUtils.formatDateTime(CombinationFundActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Kept in a field so the mode of the latest pull stays available after this
                // callback returns.
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull from the top always restarts at page 1, and any other pull asks for the
                // next page. pageno advances before the request returns; an empty or failed page
                // is stepped back in loadData's callbacks.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    loadData(pageno, orderType, orderLimit);
                } else {
                    pageno++;
                    loadData(pageno, orderType, orderLimit);
                }
            }
        });
        //列表点击事件
        combination_fund_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of data indexes, so the row at position 1 opens
                // data.get(0).
                Intent intent = new Intent(CombinationFundActivity.this, NewCombinationDetailActivity.class);

                // Passes the tapped item's risk level, id and name to the detail screen under the
                // keys riskcode, fofId and name.
                intent.putExtra("riskcode", data.get(position - 1).getRiskLevel());

                intent.putExtra("fofId", data.get(position - 1).getFofId());
                intent.putExtra("name", data.get(position - 1).getFofName());
                startActivity(intent);


            }
        });

        combination_fund_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态
                        scrollFlag = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动状态
                        scrollFlag = false;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 触摸后滚动
                        scrollFlag = true;

                        break;
                }

            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag) {
                    if (firstVisibleItem > lastVisibleItemPosition) {//向下滚动时隐藏，向上滚动时显示
                        image_backg.setVisibility(View.GONE);
                    } else if (firstVisibleItem < lastVisibleItemPosition) {
                        image_backg.setVisibility(View.VISIBLE);
                    }
                    // Updated only during a fling, so the first fling after a drag compares
                    // against the position from the previous fling.
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        });


    }

    @Override
    protected void process(Bundle savedInstanceState) {
        data = new ArrayList<>();
        mAdapter = new FundCombimationListAdapter(CombinationFundActivity.this, data, R.layout.view_combination_fund_list_item);
        combination_fund_list.setAdapter(mAdapter);
        // isFirst limits the automatic load to one per activity instance. That first request uses
        // page 1 with orderType "1" and orderLimit "1", the field defaults.
        if (isFirst) {//第一次进入跑一次网络请求

            loadData(pageno, orderType, orderLimit);
            isFirst = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.combinationfund_screen://筛选
//                    设置图片改变
                combinationfund_screen_image.setImageResource(R.drawable.icon_xiala_n);


                // The popup and its option views are inflated only while mPopupWindow2 is null.
                // Confirm sets it back to null, so the next open inflates a new layout whose
                // options replace those in the row lists.
                if (mPopupWindow2 == null) {
                    // 筛选的布局
                    popupView1 = getLayoutInflater().inflate(R.layout.view_combination_screen, null);
                    // Clearing before adding keeps each row list limited to the views of the
                    // layout just inflated, so reset and clearing touch only what is on screen.
                    tiaocanList.clear();
                    zuheList.clear();
                    riskList.clear();
                    ageList.clear();
                    // 筛选一排排小标签
                    taocan_1 = (TextView) popupView1.findViewById(R.id.taocan_1);
                    taocan_2 = (TextView) popupView1.findViewById(R.id.taocan_2);
                    tiaocanList.add(taocan_1);
                    tiaocanList.add(taocan_2);

                    zuhe_1 = (TextView) popupView1.findViewById(R.id.zuhe_1);
                    zuhe_2 = (TextView) popupView1.findViewById(R.id.zuhe_2);
                    zuhe_3 = (TextView) popupView1.findViewById(R.id.zuhe_3);
                    zuheList.add(zuhe_1);
                    zuheList.add(zuhe_2);
                    zuheList.add(zuhe_3);

                    risk_1 = (TextView) popupView1.findViewById(R.id.risk_1);
                    risk_2 = (TextView) popupView1.findViewById(R.id.risk_2);
                    risk_3 = (TextView) popupView1.findViewById(R.id.risk_3);
                    risk_4 = (TextView) popupView1.findViewById(R.id.risk_4);
                    risk_5 = (TextView) popupView1.findViewById(R.id.risk_5);
                    riskList.add(risk_1);
                    riskList.add(risk_2);
                    riskList.add(risk_3);
                    riskList.add(risk_4);
                    riskList.add(risk_5);

                    age_1 = (TextView) popupView1.findViewById(R.id.age_1);
                    age_2 = (TextView) popupView1.findViewById(R.id.age_2);
                    age_3 = (TextView) popupView1.findViewById(R.id.age_3);
                    age_4 = (TextView) popupView1.findViewById(R.id.age_4);
                    age_5 = (TextView) popupView1.findViewById(R.id.age_5);
                    ageList.add(age_1);
                    ageList.add(age_2);
                    ageList.add(age_3);
                    ageList.add(age_4);
                    ageList.add(age_5);
                    // A new layout shows every option unhighlighted, so the saved flags are
                    // re-applied. A flag of 0 is skipped by markSelected.
                    markSelected(popupView1, zuhe_flage);
                    markSelected(popupView1, risk_flage);
                    markSelected(popupView1, age_flage);
                    markSelected(popupView1, tiaocan_flage);

                    mPopupWindow2 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                // Looked up on every open from popupView1, which is always the layout currently
                // held by mPopupWindow2.
                button_reset = (Button) popupView1.findViewById(R.id.button_reset);
                button_ok = (Button) popupView1.findViewById(R.id.button_ok);
                mPopupWindow2.setTouchable(true);
                mPopupWindow2.setFocusable(true);
                // A non-null background together with outside-touchable lets a tap outside the
                // popup close it, which runs the dismiss listener set below.
                mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow2.setOutsideTouchable(true);
                mPopupWindow2.setOutsideTouchable(true);
                mPopupWindow2.showAsDropDown(view);
                // Dims the area under the bars while the popup is open. Both the confirm handler
                // and the dismiss listener set it back to 1.
                combinationfund_linear_hidden.setAlpha(0.5f);
                //设置按钮的点击监听事件
                zuhe_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_zuhe(view);
                    }
                });
                zuhe_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_zuhe(view);
                    }
                });
                zuhe_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_zuhe(view);
                    }
                });

                risk_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_risk(view);
                    }
                });
                risk_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_risk(view);
                    }
                });
                risk_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_risk(view);
                    }
                });
                risk_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_risk(view);
                    }
                });
                risk_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_risk(view);
                    }
                });

                age_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_age(view);
                    }
                });
                age_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_age(view);
                    }
                });
                age_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_age(view);
                    }
                });
                age_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_age(view);
                    }
                });
                age_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_age(view);
                    }
                });

                taocan_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_tiaocan(view);
                    }
                });
                taocan_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        params_tiaocan(view);
                    }
                });


                //筛选的确认按钮
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //                    设置PopWindow消失
                        mPopupWindow2.dismiss();
//                    改变图片
                        combinationfund_screen_image.setImageResource(R.drawable.icon_xiala);
//                    去除灰色背景
                        combinationfund_linear_hidden.setAlpha(1f);

//                    设置View的显示---当筛选的条件长度大于1的时候就显示出来
                        if (combinationfund_screen_string1.length() > 1 || combinationfund_screen_string2.length() > 1|| combinationfund_screen_string3.length() > 1|| combinationfund_screen_string4.length() > 1) {
                            linearlayout_check_condtion.setVisibility(View.VISIBLE);
                            if (combinationfund_screen_string1.length() > 1) {
                                combinationfund_screen_string += combinationfund_screen_string1+"、";
                            }
                            if (combinationfund_screen_string2.length() > 1) {
                                combinationfund_screen_string += combinationfund_screen_string2+"、";
                            }
                            if (combinationfund_screen_string3.length() > 1) {
                                combinationfund_screen_string += combinationfund_screen_string3+"、";
                            }
                            if (combinationfund_screen_string4.length() > 1) {
                                combinationfund_screen_string += combinationfund_screen_string4+"、";
                            }
                            et_chck_condtions.setText(combinationfund_screen_string);
                            // Cleared right after use so the next confirm builds the summary from
                            // empty instead of appending to the old one.
                            combinationfund_screen_string = "";
                        } else {
                            linearlayout_check_condtion.setVisibility(View.GONE);
                        }

                        // The request fields change only here, on confirm. orderType also takes
                        // the pending sort tag, so a pending sort choice is applied together with
                        // the filters.
                        fofType = combinationfund_screen_stringzuhe;
                        riskLevel = combinationfund_screen_stringrisk;
                        createDate = combinationfund_screen_stringage;
                        transferStat = combinationfund_screen_stringdiaocan;
                        orderType = combinationfund_sort_paixu;
                        // Restarting at page 1 makes the reply replace the list instead of
                        // appending to it.
                        pageno = 1;
                        loadData(pageno, orderType, orderLimit);
                        mPopupWindow2 = null;
                        return;
                    }
                });
                // 重置按钮
                button_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 把每一排按钮点击过的恢复初始值，背景颜色，字体颜色
                        for (int j = 0; j < zuheList.size(); j++) {
                            zuheList.get(j).setBackgroundResource(R.drawable.button_background);
                            zuheList.get(j).setTextColor(getResources().getColor(R.color.black_3));
                        }
                        zuhe_flage = 0;
                        for (int j = 0; j < riskList.size(); j++) {
                            riskList.get(j).setBackgroundResource(R.drawable.button_background);
                            riskList.get(j).setTextColor(getResources().getColor(R.color.black_3));
                        }
                        risk_flage = 0;
                        for (int j = 0; j < ageList.size(); j++) {
                            ageList.get(j).setBackgroundResource(R.drawable.button_background);
                            ageList.get(j).setTextColor(getResources().getColor(R.color.black_3));
                        }
                        age_flage = 0;
                        for (int j = 0; j < tiaocanList.size(); j++) {
                            tiaocanList.get(j).setBackgroundResource(R.drawable.button_background);
                            tiaocanList.get(j).setTextColor(getResources().getColor(R.color.black_3));
                        }
                        tiaocan_flage = 0;
                        //筛选条件的容器
                        combinationfund_screen_string = "";
                        combinationfund_screen_string1 = "";
                        combinationfund_screen_string2 = "";
                        combinationfund_screen_string3 = "";
                        combinationfund_screen_string4 = "";
                        //url底部参数
                        combinationfund_screen_stringage = "";
                        combinationfund_screen_stringdiaocan = "";
                        combinationfund_screen_stringrisk = "";
                        combinationfund_screen_stringzuhe = "";
                    }
                });
                //PopuWindow的关闭事件
                mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //                      点击外部区域消失的时候，popopWindow消失，不清空已选择参数
                        Log.d("room", "onTouchEventxx");
                        combinationfund_linear_hidden.setAlpha(1f);
                        mPopupWindow2.dismiss();
//                    改变图片
                        combinationfund_screen_image.setImageResource(R.drawable.icon_xiala);
                    }
                });


                break;
            // The sort popup follows the same pattern: it is built only while mPopupWindow is
            // null, and confirm sets it back to null, so the next open inflates a new layout and
            // replaces the views in sortList.
            case R.id.combinationfund_sort://排序
                //设置图片变化
                combinationfund_sort_image.setImageResource(R.drawable.icon_xiala_n);
                //设置view以及里面的按钮
                if (mPopupWindow == null) {
                    // 排序的布局
                    popupView = getLayoutInflater().inflate(R.layout.view_combinationfund_sort, null);
                    // Keeps sortList limited to the four option views of the layout just inflated.
                    sortList.clear();
                    // 排序一排小标签
                    combinationfund_qitou = (TextView) popupView.findViewById(R.id.combinationfund_qitou);
                    combinationfund_3month = (TextView) popupView.findViewById(R.id.combinationfund_3month);
                    combinationfund_1month = (TextView) popupView.findViewById(R.id.combinationfund_1month);
                    combinationfund_buxian1 = (TextView) popupView.findViewById(R.id.combinationfund_buxian1);
                    sortList.add(combinationfund_qitou);
                    sortList.add(combinationfund_3month);
                    sortList.add(combinationfund_1month);
                    sortList.add(combinationfund_buxian1);
                    // Re-highlights the saved sort choice, since the new layout starts with every
                    // option plain.
                    markSelected(popupView, combinationfund_sort_flage);

                    mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                }
                //获取按钮
                button_reset = (Button) popupView.findViewById(R.id.button_reset);
                button_ok = (Button) popupView.findViewById(R.id.button_ok);

                //设置透明背景
                mPopupWindow.setTouchable(true);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.showAsDropDown(view);
                // Dims the list area while the sort popup is open. The confirm handler and the
                // dismiss listener set it back to 1.
                combinationfund_linear_hidden.setAlpha(0.5f);

//               设置每条的监听
                combinationfund_buxian1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select_params(v);

                    }
                });
                combinationfund_1month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select_params(v);

                    }
                });
                combinationfund_3month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select_params(v);

                    }
                });
                combinationfund_qitou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select_params(v);

                    }
                });

//                确认按钮的点击事件
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                    设置PopWindow消失
                        mPopupWindow.dismiss();

                        combinationfund_sort_image.setImageResource(R.drawable.icon_xiala);

                        combinationfund_linear_hidden.setAlpha(1f);

                        // With no pending label (after deselecting or resetting), confirm closes
                        // the popup without reloading, and orderType keeps its old value.
                        if (!combinationfund_sort_string1.equals("")) {
                            pageno = 1;
                            orderType = combinationfund_sort_paixu;
                            loadData(pageno, orderType, orderLimit);
                        }
                        if (combinationfund_sort_string1.length() > 1) {
                            linearlayout_check_condtion.setVisibility(View.VISIBLE);
                            // Shows the sort label alone in the strip, replacing any filter
                            // summary text there.
                            et_chck_condtions.setText(combinationfund_sort_string1);
                        }
                        mPopupWindow = null;
                        return;

                    }
                });
//设置重置按钮的监听
                button_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 把每一排按钮点击过的恢复初始值，背景颜色，字体颜色
                        for (int j = 0; j < sortList.size(); j++) {
                            sortList.get(j).setBackgroundResource(R.drawable.button_background);
                            sortList.get(j).setTextColor(getResources().getColor(R.color.black_3));
                        }
                        combinationfund_sort_flage = 0;
                        combinationfund_sort_string1 = "";

                    }


                });
//PopWindow的dismiss事件
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //点击外部区域时消失，不清空已选择参数
                        Log.d("room", "onTouchEventxx");
                        combinationfund_linear_hidden.setAlpha(1f);

                        mPopupWindow.dismiss();
//                    改变图片
                        combinationfund_sort_image.setImageResource(R.drawable.icon_xiala);
                    }
                });


                break;

            // Empties the summary and the request filters, then reloads page 1 with an empty order
            // type. Filter highlights, flags and pending tags are cleared as well; the sort choice
            // is not touched here.
            case R.id.button_clear://清除筛选的条件
                linearlayout_check_condtion.setVisibility(View.GONE);
                et_chck_condtions.setText("");
                combinationfund_screen_string = "";
                combinationfund_screen_string1="";
                combinationfund_screen_string1="";
                combinationfund_screen_string2="";
                combinationfund_screen_string3="";
                combinationfund_screen_string4="";
                combinationfund_screen_stringage="";
                combinationfund_screen_stringzuhe = "";
                combinationfund_screen_stringrisk = "";
                combinationfund_screen_stringdiaocan = "";
                // Zeroing the flags together with unhighlighting the row views keeps a reused
                // popup consistent, so nothing appears selected when it reopens.
                zuhe_flage = risk_flage = age_flage = tiaocan_flage = 0;
                unmarkAll(zuheList);
                unmarkAll(riskList);
                unmarkAll(ageList);
                unmarkAll(tiaocanList);
                pageno=1;
                fofType="";
                riskLevel="";
                createDate="";
                transferStat = "";
                orderType = "";
                pageno=1;
                // Passes "" as orderType directly, matching the field just cleared. orderLimit
                // keeps its value.
                loadData(pageno, "", orderLimit);

                break;
            case R.id.ll_comm_back://基金组合的返回键
                finish();
                break;
        }


    }

    /**
     * Owned by the adapter as well. Only loadData's callbacks clear it or add to it.
     */
    private List<FundCombinatiaonList> data;
    private FundCombimationListAdapter mAdapter;
    /**
     * The page most recently requested. onRefresh advances it, confirm and clear reset it to 1,
     * and loadData's callbacks step it back when a later page brings nothing.
     */
    private int pageno = 1;
    /**
     * Dismisses the loading dialog for any message, but only while bannerc is true.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (bannerc) {
                dismissLoadingDialog();
            }
        }
    };
    /**
     * Request parameters sent with every load. orderType and orderLimit start at "1", and the
     * filters start empty and are sent as empty query values.
     */
    private String orderType = "1", orderLimit = "1", fofType = "", riskLevel = "", transferStat = "", createDate = "";
    private int start = 1, limit = 10;
    /**
     * Set to false after the first automatic load in process.
     */
    private boolean isFirst = true;


    private PullToRefreshBase.Mode currentMode;

    /**
     * Requests one page of ten items and applies the reply to data. The pageno and orderType
     * parameters shadow the fields with the same names; the callbacks compare the parameter with
     * the field to recognize replies to an outdated request. The filter values are read from the
     * fields at call time.
     */
    public void loadData(final int pageno, final String orderType, final String orderLimit) {
        // 每页10条，start为本页第一条的序号
        int start = (pageno-1)*10+1;
        // Left empty because every parameter travels in the query string.
        HashMap<String, String> map = new HashMap<>();


        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
               "https://api.fundapp.example:8443/appservice/pub/fof/list?"+"start="+start+"&limit="+(start+9)+"&fofType="+fofType+"&orderType="+orderType+"&orderLimit="+orderLimit+"&riskLevel="+riskLevel+"&transferStat="+transferStat+"&createDate="+createDate,
                map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        // Suppose page 2 is in flight and the user pulls from the top, which sets
                        // the field to 1. The late page 2 reply then fails this check and is
                        // dropped, but the refresh indicator is still stopped.
                        if (pageno != CombinationFundActivity.this.pageno) {
                            //页码已变化，丢弃旧的返回
                            combination_fund_list.onRefreshComplete();
                            return;
                        }
                        // A null body, the literal text "null" or an empty body means no items.
                        // Page 1 then shows an empty list. A later page steps the field back, so
                        // the next pull asks for the same page again.
                        if (response == null || response.equals("null") || response.equals("")) {
                            if (pageno == 1) {
                                data.clear();
                                mAdapter.notifyDataSetChanged();
                                MyToast.showMessage("还没有基金");
                            } else {
                                CombinationFundActivity.this.pageno = pageno - 1;
                            }
                        }else {
                            List<FundCombinatiaonList> list = new ArrayList<>();
                            try {
                                // Each element must be an object with all eleven keys. A missing
                                // key makes getString or getInt throw, which ends the loop; items
                                // parsed before that point stay in list and are still shown.
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String yearReteSumrate = jsonObject.getString("m1rate");
                                    String fofId = jsonObject.getString("fofId");
                                    String netvalueSumrate = jsonObject.getString("m3rate");
                                    String totalrate = jsonObject.getString("sumrate");
                                    String riskLevel = jsonObject.getString("riskLevel");
                                    String fofType = jsonObject.getString("fofType");
                                    String followAmtLimit = jsonObject.getString("followAmtLimit");
                                    String runCycle = jsonObject.getString("runCycle");
                                    int followCount = jsonObject.getInt("followCount");
                                    String oneyearSumrate = jsonObject.getString("m6rate");
                                    String fofName = jsonObject.getString("fofName");
                                    // The reply keys map to constructor slots as follows: m1rate
                                    // goes to yearReteSumrate, m3rate to netvalueSumrate, sumrate
                                    // to totalrate and m6rate to oneyearSumrate.
                                    FundCombinatiaonList fund = new FundCombinatiaonList(fofId, fofName,
                                            fofType, runCycle, totalrate, yearReteSumrate, netvalueSumrate, oneyearSumrate, riskLevel, followAmtLimit, followCount);
                                    list.add(fund);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // An empty result on page 1 empties the list. On later pages the loaded
                            // items stay on screen beside the "no more" message.
                            if (list.size() > 0) {
                                // Page 1 replaces the list, and later pages append after the items
                                // already shown.
                                if (pageno == 1) {
                                    data.clear();
                                }

                                data.addAll(list);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                if (pageno == 1) {
                                    data.clear();
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    CombinationFundActivity.this.pageno = pageno - 1;
                                }
                                MyToast.showMessage("没有更多基金");
                            }

                        }
                        // Reached on every path that does not return early, so the pull indicator
                        // always stops after a reply.
                        combination_fund_list.onRefreshComplete();
                    }
                    @Override
                    public void onError(String response) {
                        // Steps back only for a later page that is still the current request. This
                        // way a failure neither moves pageno below 1 nor overwrites a newer page
                        // number. A failed page 1 leaves the list as it was.
                        if (pageno > 1 && CombinationFundActivity.this.pageno == pageno) {
                            CombinationFundActivity.this.pageno = pageno - 1;
                        }
                        combination_fund_list.onRefreshComplete();
                    }
                });
    }

    /*
    设置排序选择的条件
     */
    public void select_params(View view) {
        // Tapping a different option highlights it alone in its row and records its trimmed text,
        // tag and id. Tapping the highlighted option again clears all three. Every sort option
        // must carry a tag in the layout, because getTag() returning null would throw here.
        if (combinationfund_sort_flage != view.getId()) {
            for (int j = 0; j < sortList.size(); j++) {
                sortList.get(j).setBackgroundResource(R.drawable.button_background);
                sortList.get(j).setTextColor(getResources().getColor(R.color.black_3));
            }
            view.setBackgroundResource(R.drawable.button_backgound1);
            ((TextView) view).setTextColor(getResources().getColor(R.color.bulue7));
            combinationfund_sort_string1 = ((TextView) view).getText().toString().trim();
            combinationfund_sort_paixu = view.getTag().toString().trim();
            combinationfund_sort_flage = view.getId();
            return;
        }
        view.setBackgroundResource(R.drawable.button_background);
        ((TextView) view).setTextColor(getResources().getColor(R.color.black_3));
        combinationfund_sort_string1 = "";
        combinationfund_sort_paixu = "";
        combinationfund_sort_flage = 0;
    }



    /**
     * Same toggle as select_params for the combination row: fills combinationfund_screen_string1
     * and combinationfund_screen_stringzuhe, without trimming.
     */
    public void params_zuhe(View view) {
        if (zuhe_flage != view.getId()) {
            for (int j = 0; j < zuheList.size(); j++) {
                zuheList.get(j).setBackgroundResource(R.drawable.button_background);
                zuheList.get(j).setTextColor(getResources().getColor(R.color.black_3));
            }
            view.setBackgroundResource(R.drawable.button_backgound1);
            ((TextView) view).setTextColor(getResources().getColor(R.color.bulue7));
            combinationfund_screen_string1 = ((TextView) view).getText().toString();
            combinationfund_screen_stringzuhe = view.getTag().toString();
            zuhe_flage = view.getId();
            return;
        }
        view.setBackgroundResource(R.drawable.button_background);
        ((TextView) view).setTextColor(getResources().getColor(R.color.black_3));
        combinationfund_screen_string1 = "";
        combinationfund_screen_stringzuhe = "";
        zuhe_flage = 0;
    }

    /**
     * Same toggle for the risk row: fills combinationfund_screen_string2 and
     * combinationfund_screen_stringrisk.
     */
    private void params_risk(View view) {
        if (risk_flage != view.getId()) {
            for (int j = 0; j < riskList.size(); j++) {
                riskList.get(j).setBackgroundResource(R.drawable.button_background);
                riskList.get(j).setTextColor(getResources().getColor(R.color.black_3));
            }
            view.setBackgroundResource(R.drawable.button_backgound1);
            ((TextView) view).setTextColor(getResources().getColor(R.color.bulue7));
            combinationfund_screen_string2 = ((TextView) view).getText().toString();
            combinationfund_screen_stringrisk = view.getTag().toString();
            risk_flage = view.getId();
            return;
        }
        view.setBackgroundResource(R.drawable.button_background);
        ((TextView) view).setTextColor(getResources().getColor(R.color.black_3));
        combinationfund_screen_string2 = "";
        combinationfund_screen_stringrisk = "";
        risk_flage = 0;
    }

    /**
     * Same toggle for the age row: fills combinationfund_screen_string3 and
     * combinationfund_screen_stringage.
     */
    private void params_age(View view) {
        if (age_flage != view.getId()) {
            for (int j = 0; j < ageList.size(); j++) {
                ageList.get(j).setBackgroundResource(R.drawable.button_background);
                ageList.get(j).setTextColor(getResources().getColor(R.color.black_3));
            }
            view.setBackgroundResource(R.drawable.button_backgound1);
            ((TextView) view).setTextColor(getResources().getColor(R.color.bulue7));
            combinationfund_screen_string3 = ((TextView) view).getText().toString();
            combinationfund_screen_stringage = view.getTag().toString();
            age_flage = view.getId();
            return;
        }
        view.setBackgroundResource(R.drawable.button_background);
        ((TextView) view).setTextColor(getResources().getColor(R.color.black_3));
        combinationfund_screen_string3 = "";
        combinationfund_screen_stringage = "";
        age_flage = 0;
    }

    /**
     * Same toggle for the tiaocan row: fills combinationfund_screen_string4 and
     * combinationfund_screen_stringdiaocan.
     */
    private void params_tiaocan(View view) {
        if (tiaocan_flage != view.getId()) {
            for (int j = 0; j < tiaocanList.size(); j++) {
                tiaocanList.get(j).setBackgroundResource(R.drawable.button_background);
                tiaocanList.get(j).setTextColor(getResources().getColor(R.color.black_3));
            }
            view.setBackgroundResource(R.drawable.button_backgound1);
            ((TextView) view).setTextColor(getResources().getColor(R.color.bulue7));
            combinationfund_screen_string4 = ((TextView) view).getText().toString();
            combinationfund_screen_stringdiaocan = view.getTag().toString();
            tiaocan_flage = view.getId();
            return;
        }
        view.setBackgroundResource(R.drawable.button_background);
        ((TextView) view).setTextColor(getResources().getColor(R.color.black_3));
        combinationfund_screen_string4 = "";
        combinationfund_screen_stringdiaocan = "";
        tiaocan_flage = 0;
    }

    /**
     * Highlights the option whose id is saved in a flag, looking it up under the given popup root.
     * An id of 0 means no selection and is skipped. The saved id must name a TextView inside that
     * root.
     */
    private void markSelected(View root, int id) {
        if (id != 0) {
            TextView selected = (TextView) root.findViewById(id);
            selected.setBackgroundResource(R.drawable.button_backgound1);
            selected.setTextColor(getResources().getColor(R.color.bulue7));
        }
    }

    /**
     * Gives every option in a row the plain background and text color, the same look reset uses.
     */
    private void unmarkAll(List<TextView> row) {
        for (TextView option : row) {
            option.setBackgroundResource(R.drawable.button_background);
            option.setTextColor(getResources().getColor(R.color.black_3));
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_combinationfund;
    }

    @Override
    protected void onDestroy() {
        // Compared by identity, so only the instance stored in getInstance clears it.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }
}
