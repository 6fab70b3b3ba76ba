/*
 * Shows one fund's holding under balance type "03": share figures, net value, per-card balances
 * and trade history. It also has buttons to redeem, open the fund's detail page, or view its first
 * investment plan. Every onResume sends three independent GET requests. The holding detail fills
 * the views and usableShare, the plan query fills playPlainDtial, and the convertible-fund query
 * fills fundList. The button handlers read those fields, so a tap before a response arrives sees
 * the earlier values. Registering with EventBus in process pairs with unregistering in onDestroy,
 * and a posted FinishEBBean closes the screen.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveFundActivity;
import com.example.zhangliangbao.adapter.BalanceAdapter;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.HoldDetailAdapter;
import com.example.zhangliangbao.bean.BalanceList;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.bean.QueryConvertFund;
import com.example.zhangliangbao.bean.TradeS;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoseSmartFundHolderDetialActivty extends BaseActivity implements View.OnClickListener {
    public static String TAG = "HoldDetailActivity";
    private ImageView  bank_xiala, icon_bank ;

    private NoScrollListView hava_morecardlist, trade_list;
    private LinearLayout linout_main_back;
    private LinearLayout linout_btn_main_menu;

    private TextView bank_name, bank_balance;
    private RelativeLayout bank_linear;
    private boolean convst;
    /**
     * usableShare is set by the detail response; it gates the redeem button and is passed on to
     * the redeem screen.
     */
    private String showFeerate,mininterconvertvol,amountOfPeriodicsubs,usableShare,balance;
    private String fundId = "",fundName = "",fundTp = "",fundType = "";
    private String shareClass = "";
    private List<TradeS> tradeList;
    private List<QueryConvertFund> fundList;
    /**
     * This is the same list object as balanceList in the detail callback, so removing the first
     * card there removes it here too.
     */
    private List<BalanceList> intentBalanceList;
    /**
     * True while the extra-card list is collapsed. Each tap on bank_linear flips it and shows or
     * hides hava_morecardlist with the matching arrow icon.
     */
    private Boolean isExpand = true;
    private Button checkpledgedetial,get_back;
    /**
     * Holds the plan query's "total" as text; it is read only by the null and "0" checks in that
     * callback.
     */
    private String planNumber = "";
    private PlayPlain playPlain = null;
    /**
     * The first plan from the latest plan query, or null when none has been found; the record
     * button does nothing while it is null.
     */
    private PlayPlain playPlainDtial = null;
    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        ((TextView) findViewById(R.id.tv_main)).setText("持有明细");
        ((TextView) findViewById(R.id.right_text)).setText("定投计划");
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setVisibility(View.GONE);

        bank_linear = (RelativeLayout) findViewById(R.id.bank_linear);
        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        bank_name = (TextView) findViewById(R.id.bank_name);
        bank_balance = (TextView) findViewById(R.id.bank_balance);
        bank_xiala = (ImageView) findViewById(R.id.bank_xiala);
        // The dropdown arrow stays hidden until a detail response lists more than one card.
        bank_xiala.setVisibility(View.GONE);
        hava_morecardlist = (NoScrollListView) findViewById(R.id.hava_morecardlist);
        trade_list = (NoScrollListView) findViewById(R.id.trade_list);
        trade_list.setFocusable(false);//列表不获取焦点
        checkpledgedetial = (Button)findViewById(R.id.checkpledgedetial);
        get_back = (Button)findViewById(R.id.get_back);

    }

    @Override
    protected void initPageViewListener() {
        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        linout_main_back.setOnClickListener(this);
        bank_linear.setOnClickListener(this);
        findViewById(R.id.right_intodetail).setOnClickListener(this);
        checkpledgedetial.setOnClickListener(this);
        get_back.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // A missing extra leaves fundId null, and the request URLs then carry the text "null".
        fundId = getIntent().getStringExtra("fundId");

        // This registration must stay paired with the unregister in onDestroy, or EventBus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // All three requests are resent on every resume, so coming back from the redeem or plan
        // screens reloads the data. Their callbacks arrive in no fixed order relative to one
        // another.
        httpDetail();
        getRoseSmartFundDetail();
        httpVisit();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further FinishEBBean posts from reaching this
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any FinishEBBean posted on the default bus closes this screen. With the default thread mode,
     * finish runs on the thread that posted the event.
     */
    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.bank_linear:
                if(isExpand) {
                    isExpand = false;
                    hava_morecardlist.setVisibility(View.VISIBLE);
                    bank_xiala.setBackgroundResource(R.drawable.icon_xiala_n);
                }else{
                    isExpand = true;
                    hava_morecardlist.setVisibility(View.GONE);
                    bank_xiala.setBackgroundResource(R.drawable.icon_xiala);
                }
                break;
             case R.id.right_intodetail:
                //详情
                Intent intent = new Intent(this, OnefundDetailActivity.class);
                // fundName is the value from the last detail response, or empty before any has
                // arrived.
                intent.putExtra("fundId", fundId);
                intent.putExtra("name", fundName);
                startActivity(intent);
                break;
            case R.id.get_back:

                // Only the exact text "0" blocks redemption. An empty or not-yet-loaded
                // usableShare, or a value such as "0.00", still opens RedemptiveFundActivity.
                if(!TextUtils.isEmpty(usableShare) && "0".equals(usableShare)){//如果可用不为空，且等于0则不能点
                    return ;
                }
                intent = new Intent(mActivity, RedemptiveFundActivity.class);
                intent.putExtra("fundId", fundId);
                intent.putExtra("fundName", fundName);
                intent.putExtra("usableShare", usableShare);
                // The fixed "03" matches the balancetype sent in the detail query.
                intent.putExtra("balancetype", "03");
                startActivity(intent);
                break;

            case R.id.checkpledgedetial://查看记录

                // This button stays inert until the plan query has produced a plan.
                if(playPlainDtial != null) {
                    intent = new Intent(this, RoseSmartPledgeDetialActivity.class);
                    intent.putExtra("appAmt", playPlainDtial.getSubamt() );
                    intent.putExtra("fundName", playPlainDtial.getFundName());
                    intent.putExtra("fundId", playPlainDtial.getFundid());
                    intent.putExtra("day", playPlainDtial.getDisplayDate());
                    // The bank label masks the account down to its last four characters. With bank
                    // name B and a clearacct of "6222021234", it reads "B(****1234)". The account
                    // needs at least four characters for substring to succeed.
                    intent.putExtra("bank", playPlainDtial.getBankName() + "(****" + playPlainDtial
                            .getClearacct
                                    ().substring
                                    (
                                            playPlainDtial
                                                    .getClearacct().length() - 4
                                    ) + ")");
                    intent.putExtra("basicIndexName", playPlainDtial.getBasicindexname());
                    intent.putExtra("basicIndexCode", playPlainDtial.getBasicindexcode());
                    intent.putExtra("profitStop", playPlainDtial.getProfitstopp());
                    intent.putExtra("nextOrderDay",playPlainDtial.getNextOrderDay());
                    intent.putExtra("appno",playPlainDtial.getAppno());
                    intent.putExtra("orderType",playPlainDtial.getTradeType());
                    intent.putExtra("dayOrder",playPlainDtial.getDayOrder());

                    intent.putExtra("string_clearacct",playPlainDtial.getClearacct());
                    intent.putExtra("profitStop",playPlainDtial.getProfitstopp());
                    intent.putExtra("amountOfPeriodicsubs",playPlainDtial.getAmountOfPeriodicsubs());
                    intent.putExtra("fund_riskcode","change");

                    // Passing the whole plan as one extra requires PlayPlain to be Serializable or
                    // Parcelable. The receiver gets it alongside the individual fields above.
                    intent.putExtra("playPlain",playPlainDtial);

                    startActivity(intent);

                }
                break;
        }

    }
    // 获取持有明细
    private void httpDetail() {
        Log.e(TAG, "-----httpDetail()");

        // The user query string from Urls.getUser() and fundId are joined into the URL by plain
        // concatenation, and the parameter map is empty.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/detail?" + Urls.getUser() + "&balancetype=03" + "&fundId=" + fundId, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response_string) {
                        JsonResultHelper jsonHelper = new JsonResultHelper(response_string);
                        // A failing result code shows ERRMSG in a dialog and leaves all views and
                        // fields as they were.
                        if (jsonHelper.getERRCODE()) {
                            //请求成功
                            String response = jsonHelper.getData();
                            // The data field is itself a JSON object, so it gets its own helper
                            // for key lookups.
                            JsonResultHelper finJsonHelper = new JsonResultHelper(response);
                            ((TextView) findViewById(R.id.fundTypeName)).setText(finJsonHelper.getContentByKey("fundTypeName"));
                            fundTp = finJsonHelper.getContentByKey("fundTypeName");
                            fundType = finJsonHelper.getContentByKey("risklevelName");
                            shareClass = finJsonHelper.getContentByKey("shareClass");
                            showFeerate = finJsonHelper.getContentByKey("pbidQuota");
                            convst = finJsonHelper.getContentBooleanByKey("convst");
                            mininterconvertvol = finJsonHelper.getContentByKey("mininterconvertvol");
                            amountOfPeriodicsubs = finJsonHelper.getContentByKey("amountOfPeriodicsubs");
                            ((TextView) findViewById(R.id.fundName)).setText(finJsonHelper.getContentByKey("fundName"));
                            fundName = finJsonHelper.getContentByKey("fundName");

                            ((TextView) findViewById(R.id.marketValue)).setText(finJsonHelper.getContentByKey("marketValue"));
                            ((TextView) findViewById(R.id.balance)).setText(finJsonHelper.getContentByKey("balance"));
                            balance = finJsonHelper.getContentByKey("balance");
                            usableShare = finJsonHelper.getContentByKey("usableShare");
                            ((TextView) findViewById(R.id.usableShare)).setText(finJsonHelper.getContentByKey("usableShare"));
                            ((TextView) findViewById(R.id.flowProfit)).setText(finJsonHelper.getContentByKey("flowProfit"));
                            // Loss versus gain is judged only by a "-" anywhere in the text:
                            // "-12.30" turns green and "12.30" turns red.
                            if (finJsonHelper.getContentByKey("flowProfit").contains("-")) {
                                ((TextView) findViewById(R.id.flowProfit)).setTextColor(getResources().getColor(R.color.green_text));
                            } else {
                                ((TextView) findViewById(R.id.flowProfit)).setTextColor(getResources().getColor(R.color.red_text));
                            }
                            ((TextView) findViewById(R.id.fundNav)).setText(TextUtils.isEmpty(finJsonHelper.getContentByKey("fundNav")) ? "0" : finJsonHelper.getContentByKey("fundNav"));
                            String navDate = finJsonHelper.getContentByKey("navDate");
                            // A navDate shorter than four characters shows no date. An eight-character
                            // "YYYYMMDD" value loses its first four characters to become "MMDD",
                            // then "MM/DD" after the insert. Two or fewer remaining characters get
                            // no slash.
                            navDate = (navDate != null && navDate.length() >= 4) ? navDate.substring(4) : "";
                            StringBuffer sb = new StringBuffer(navDate);
                            if (sb.length() > 2)
                                sb.insert(2, "/");
                            ((TextView) findViewById(R.id.navDate)).setText("单位净值(" + sb.toString() + ")");


                            List<BalanceList> balanceList = JSONArray.parseArray(finJsonHelper.getContentByKey("balanceList"), BalanceList.class);
                            intentBalanceList = balanceList;//赋值给实例变量
                            // With more than one card, the first card fills the header, with its
                            // balance followed by "份", and is then removed, so the dropdown
                            // adapter gets only the rest. For example, three cards give one header
                            // card and a hidden two-row list.
                            if (balanceList.size() > 1) {// 多张银行卡
                                BalanceList item = balanceList.get(0);
                                ChoseWayAdapter.setBankIcon(RoseSmartFundHolderDetialActivty.this, icon_bank, item.getBankName());
                                bank_name.setText(item.getBankName() + "(" + item.getBankCardNo() + ")");
                                bank_balance.setText(item.getBalance() + "份");
                                bank_xiala.setVisibility(View.VISIBLE);

                                balanceList.remove(0);
                                hava_morecardlist.setAdapter(new BalanceAdapter(RoseSmartFundHolderDetialActivty.this,(List) balanceList, R.layout.item_balance));
                                hava_morecardlist.setVisibility(View.GONE);

                            } else if (balanceList.size() > 0 && balanceList.size() == 1) {// 一张银行卡
                                BalanceList item = balanceList.get(0);
                                ChoseWayAdapter.setBankIcon(RoseSmartFundHolderDetialActivty.this, icon_bank, item.getBankName());
                                bank_name.setText(item.getBankName() + "(" + item.getBankCardNo() + ")");
                                bank_balance.setText(item.getBalance());
                            }

                            // The trade-history adapter is rebuilt from the new list on every
                            // successful response.
                            tradeList = JSONArray.parseArray(finJsonHelper.getContentByKey("tradeList"), TradeS.class);
                            trade_list.setAdapter(new HoldDetailAdapter(RoseSmartFundHolderDetialActivty.this, tradeList, R.layout.item_hold_detail));

                        } else {
                            //请求失败
                            showIosDialog(jsonHelper.getERRMSG(), "确定");
                        }

                    }
                    // Transport errors are ignored, so the screen keeps whatever the previous
                    // response showed.
                    @Override
                    public void onError(String response) {
                    }
                });
    }


    /*
     * 可转入基金列表
     */
    private void httpVisit() {
        Log.e(TAG, "-----httpVisit()");
        // Only the user parameters and fundId are sent. On success the result goes into fundList,
        // and nothing on screen changes.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/queryConvertFund?" + Urls.getUser() + "&fundId=" + fundId, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response_string) {
                        JsonResultHelper jsonHelper = new JsonResultHelper(response_string);
                        if (jsonHelper.getERRCODE()) {
                            //请求成功
                            String data = jsonHelper.getData();
                            // Each successful response replaces fundList with the newly parsed
                            // list.
                            fundList = JSON.parseArray(data, QueryConvertFund.class);

                        } else {
                            //请求失败
                            showIosDialog(jsonHelper.getERRMSG(), "确定");
                        }

                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }

    /*
     * 查询定投计划，取第一条用于查看记录
     */
    public void getRoseSmartFundDetail() {
        // start=1 and limit=1 ask for a single plan, with investType=2 and planbalancetype=0 as
        // fixed filters.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/queryTradePlan?" + Urls.getUser() + "&start=1"+"&limit=1" + "&investType=2&planbalancetype=0" + "&fundId=" + fundId, new HashMap<String, String>(),
                        new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                            @Override
                            public void onSuccess(BaseBean taskCenterBean, String response_string) {

                                // The outer helper reads the result code and the data; the data is
                                // parsed again to get total and list.
                                JsonResultHelper helper = new JsonResultHelper(response_string);
                                Log.e(TAG, "----getRoseSmartFundDetail-()");
                                if (helper.getERRCODE()) {
                                    Helper helper1 = new JsonResultHelper(helper.getData());
                                    planNumber = helper1.getContentByKey("total");

                                    // A missing total or a total of "0" clears playPlainDtial, so
                                    // a plan found on an earlier resume is no longer used.
                                    if(planNumber!=null && !planNumber.equals("0")){
                                        List<PlayPlain> JsonArrayStrs = JSONObject.parseArray(helper1.getContentByKey("list"), PlayPlain.class);
                                        // A nonzero total with an empty or missing list leaves
                                        // playPlainDtial at its previous value.
                                        if(JsonArrayStrs!=null && JsonArrayStrs.size()>0)
                                            playPlainDtial = JsonArrayStrs.get(0);

                                    } else {
                                        playPlainDtial = null;
                                    }

                                } else {
                                    // On an error code the cached plan is kept, so the record
                                    // button still opens the earlier plan.
                                    showIosDialog(helper.getERRMSG(), "确定");
                                }
                            }

                            @Override
                            public void onError(String response) {

                            }
                        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rose_smart_fund_hodler_detail;
    }
}
