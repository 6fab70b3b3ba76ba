/*
 * Shows the user's combination holdings: three totals, a list of held combinations, and links to
 * trade records, combination creation, the combination market and top-up. Loading goes through
 * getMyFof, which onResume runs only while the static MyApplication.MoneyHavaChange flag is true,
 * and which also runs whenever an EventBus FreshDataEBBean with params "TradingCombination"
 * arrives. process sets that flag, and onResume clears it after starting the request. The response
 * fills the totals, switches between the empty layout and the list, and binds row clicks to the
 * detail screen. Scroll events from the custom scroll view set the top bar's background opacity
 * through onScrollChanged.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.create.NewCreateCombinationNameActivity;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradActivity;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivitya;
import com.example.zhangliangbao.activity.my.trading.combination.ZuHeRecordActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListZuHeActivity;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.adapter.MyCombinationNewAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FofAcount;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.customview.FTScrollView1;
import com.example.zhangliangbao.customview.ScrollViewListener;
import com.example.zhangliangbao.frag.my.combination.AccoutCombinationFrag;
import com.example.zhangliangbao.frag.my.combination.FocusCombinationFrag;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for the views wired in initPageViewListener and as the scroll
 * listener for the FTScrollView1, so both kinds of callback are handled in this class.
 */
public class TradingCombination extends BaseActivity implements View.OnClickListener , ScrollViewListener{
    public static String TAG = "TradingCombination";
    /**
     * Assigned in initPageView and cleared in onDestroy, so it refers to the most recently created
     * instance while that one lives.
     */
    public static TradingCombination getInstance;
    private Button create_combination;

    private List<Fragment> fragmentList;
    private View[] views;
    private CheckedTextView[] cts;
    private AccoutCombinationFrag cobinationFrag;
    private FocusCombinationFrag focusFrag;
    private LinearLayout linear_create;
    private LinearLayout linear_with;
    private LinearLayout linout_btn_main_menu;
    private View view_create;
    private View view_with;
    private boolean whereFlag;

    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    private RelativeLayout rl_top;
    private FTScrollView1 scroll;
    private Button one_btn_follow;
    private ListView hold_fund;

    private LinearLayout linout_accounts_myfund_go;
    private LinearLayout linout_accounts_myfund_have;

    private TextView sumMarketValue;
    private TextView yesterdayProfit;
    private TextView sumFlowProfit;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        ((MTitle) findViewById(R.id.title)).getTitleRightText("交易记录 ").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ZuHeRecordActivity.class);
                startActivity(intent);

                // 交易记录点击统计
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assetc_combination_01);
            }
        });

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        scroll = (FTScrollView1) findViewById(R.id.scroll);
        // Every scroll change of this view calls onScrollChanged below, which sets rl_top's
        // background colour.
        scroll.setScrollViewListener(this);
        hold_fund = (ListView) findViewById(R.id.hold_fund);

        linout_accounts_myfund_go = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);
        linout_accounts_myfund_have = (LinearLayout) findViewById(R.id.linout_accounts_myfund_have);

        // The ListView sits inside the scroll view, and keeping it unfocusable stops rows that
        // arrive later from pulling focus and shifting the scroll position.
        hold_fund.setFocusable(false);
        // An offset of 1 falls in the transparent range of onScrollChanged (up to 150), so the bar
        // starts transparent.
        scroll.smoothScrollTo(0, 1);

        one_btn_follow = (Button) findViewById(R.id.one_btn_follow);

        sumMarketValue = (TextView) findViewById(R.id.sumMarketValue);

        yesterdayProfit = (TextView) findViewById(R.id.yesterdayProfit);

        sumFlowProfit = (TextView) findViewById(R.id.sumFlowProfit);
        // Registered here and unregistered in onDestroy. While registered, onDataChange receives
        // FreshDataEBBean posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPageViewListener() {
        one_btn_follow.setOnClickListener(this);
        findViewById(R.id.create_combination).setOnClickListener(this);
        findViewById(R.id.iv_wenhao).setOnClickListener(this);
        findViewById(R.id.rl_yuyuechongzhi).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Setting the shared flag here makes the following onResume run getMyFof once. onResume
        // then clears the flag, so later resumes reload only after the flag has been set true
        // again.
        MyApplication.MoneyHavaChange = true;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_trading_combination;
    }

    private int currenttab = -1;

    @Override
    protected void onResume() {
        // Reloads only when the flag is set, then clears it so that later resumes skip the
        // request.
        if (MyApplication.MoneyHavaChange) {
            MLog.e("组合--onResume");
            getMyFof();
            MyApplication.MoneyHavaChange = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static reference only while it still points to this instance, so a newer
        // instance created before this one is destroyed keeps its reference.
        if (getInstance == this) {
            getInstance = null;
        }
    }

    @Subscribe
    public void onDataChange(FreshDataEBBean dataEBBean) {
        // Posts with any other params value are ignored. A matching post reloads regardless of the
        // MoneyHavaChange flag.
        if ("TradingCombination".equals(dataEBBean.params)) {
            MLog.e("组合--onDataChange");
            getMyFof();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_combination:
                // 创建组合
                startActivityInB(NewCreateCombinationNameActivity.class);
                break;
            case R.id.iv_wenhao:
                // Single-button info dialog whose button listener does nothing itself. The text
                // explains how the total amount is computed and that following adjustment is
                // offered once deviation exceeds 10%.
                TongYongDanButtonAlertDialog dialog = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                dialog.setMsg(" 1.总金额:全部持仓金额之和,不含尚在交易中的在途资金;\n 2.跟调说明:您持有的组合与跟投的组合偏离度超过10%时,您可以进行跟调,以追踪跟投组合的收益。");
                dialog.show();
                break;
            case R.id.linout_btn_main_menu:
                startActivityInB(CombinationTradActivity.class);
                break;
            case R.id.one_btn_follow:
                //组合超市
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assetc_combination_03);
                startActivityInB(ConbinationSupermarketActivity.class);
                break;
            case R.id.rl_yuyuechongzhi:
                //充值
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assetc_combination_02);
                startActivity(new Intent(this, SurePlayListZuHeActivity.class));
                break;

        }
    }

    private String followTitle;

    /**
     * 我的组合
     */
    private void getMyFof() {
        // Sends a GET to the my-FOF query, with the user parameters from Urls.getUser() appended
        // to the query string and an empty parameter map. Only a success result updates the
        // screen.
        Log.e(TAG, "-----getMyFof()");

        String url = "https://m.fundapp.example:8443/appservice/pri/fof/query/myFOF?";
        String pararms = Urls.getUser();
        url = url + pararms;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                // helper reads the response envelope, and getERRCODE gives true on success.
                // helper1 then reads the fields inside that envelope's data part.
                com.util.fastjson.Helper helper = new JsonResultHelper(response);
                boolean success = helper.getERRCODE();
                if (success) {
                    Helper helper1 = new JsonResultHelper(helper.getData());

                    //昨日收益
                    String yesterdayProfitS = helper1.getContentByKey("yesterdayProfit");
                    MLog.e("基金--yesterdayProfit：" + yesterdayProfitS + "," + "格式化后：" + DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(yesterdayProfitS)));

                    // The market value is formatted directly. Both profit values pass through
                    // MStringUtils.zhengFu before the same DoubleUtils formatting.
                    sumMarketValue.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("sumMarketValue")));
                    sumFlowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(helper1.getContentByKey("sumFlowProfit"))));
                    yesterdayProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(helper1.getContentByKey("yesterdayProfit"))));

                    // The follow figures stay raw strings and are joined into followTitle without
                    // number formatting.
                    String sumMarketValueFollow = helper1.getContentByKey("sumMarketValueFollow");
                    String sumFlowProfitFollow = helper1.getContentByKey("sumFlowProfitFollow");
                    followTitle = "已跟投持有市值¥" + sumMarketValueFollow + "总盈亏" + sumFlowProfitFollow;

                    String sumMarketValueSelf = helper1.getContentByKey("sumMarketValueSelf");
                    String sumFlowProfitSelf = helper1.getContentByKey("sumFlowProfitSelf");


                    // fofAcountList is a JSON array string, parsed here into FofAcount rows.
                    final List<FofAcount> list = JSONArray.parseArray(helper1.getContentByKey("fofAcountList"), FofAcount.class);
                    // An empty list shows the linout_accounts_myfund_go layout and hides the
                    // holdings layout. One or more rows do the reverse and bind the list.
                    if (list.size() == 0) {
                        linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                        linout_accounts_myfund_have.setVisibility(View.GONE);
                    } else {
                        linout_accounts_myfund_go.setVisibility(View.GONE);
                        linout_accounts_myfund_have.setVisibility(View.VISIBLE);
                        // Each successful load builds a fresh adapter and sets it before filling
                        // it, replacing whatever the previous load showed.
                        final MyCombinationNewAdapter adapter = new MyCombinationNewAdapter(mActivity);
                        hold_fund.setAdapter(adapter);
                        adapter.setList(list);
                        // The listener is also replaced on each load and captures this load's
                        // list, so a row position indexes the same FofAcount that the adapter
                        // shows.
                        hold_fund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The detail screen receives the row's ids, risk level and isauto
                                // value. isfllowed is always true when opened from this list.
                                Intent intent = new Intent(mActivity, CombinationTradOnedetatilActivitya.class);
                                intent.putExtra("fofId", list.get(position).getFofId());
                                intent.putExtra("byfollowFofid", list.get(position).getByfollowFofid());
                                intent.putExtra("risk_level", list.get(position).riskLevel);
                                intent.putExtra("isfllowed", true);
                                intent.putExtra("isauto", list.get(position).isauto);
                                // isfllowedcanbtn is false only when fofStat is "4" and
                                // transferStat is "0" together. For example, fofStat "4" with
                                // transferStat "1" still passes true.
                                if ("4".equals(list.get(position).getFofStat()) && "0".equals(list.get(position).getTransferStat())) {
                                    intent.putExtra("isfllowedcanbtn", false);
                                } else {
                                    intent.putExtra("isfllowedcanbtn", true);
                                }

                                startActivity(intent);

                            }
                        });
                    }
                }
            }

            // A failed request changes nothing on screen. Because onResume has already cleared the
            // flag, the load is not retried until the flag is set again or a matching event
            // arrives.
            @Override
            public void onError(String errMsg) {

            }
        });
    }

    /**
     * Maps the scroll offset to rl_top's background: transparent up to 150, opaque (227,77,90)
     * above 300, and a fade in between. For scrollY 200 the alpha is (200-150)*2 = 100. From 278
     * the product reaches 256 and is capped at 255, so the bar is already opaque before 300.
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 150) {
            rl_top.setBackgroundColor(0x00000000);
        } else if (scrollY <= 300) {
            // alpha must stay within 0..255
            int alpha = Math.min((scrollY - 150) * 2, 255);
            rl_top.setBackgroundColor(Color.argb(alpha, 227, 77, 90));
        } else {
            rl_top.setBackgroundColor(Color.argb(255, 227, 77, 90));
        }
    }
}
