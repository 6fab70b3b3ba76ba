/*
 * Shows one fixed-investment plan for a fund and lets the user change it, pause or resume it, or
 * end it. initPageView binds the views and reads a PlayPlain from the intent. process fills the
 * latest-debit row from that object, then calls getRoseSmartFundDetail, which fetches the plan
 * from the server, stores its values in the string_* fields and writes them to the views. The
 * click handlers read those stored fields and pass them as extras to the change screen or to
 * AddRoseSmartPledgeSureActivity. All three handlers return early while string_fundname is empty,
 * so they only act once a fetch has succeeded.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.MTitle;

import java.util.HashMap;
import java.util.List;

public class RoseSmartPledgeDetialActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "RoseSmartPledgeDetialActivity";

    /**
     * These views are bound once in initPageView. Apart from the latest-debit row, they are
     * written only by the success path of the detail request, so they keep their layout text until
     * it returns.
     */
    private TextView fundName,fundId,jizhunzhishu,zhiyingdian,appAmt,bank_name_card,nextOrderDay,tv_koukuan_recent;
    private TextView day;
    private Button change;
    private Button opean;
    private Button stop;
    /**
     * Holds the "total" value from the latest response. The plan list is parsed only when this is
     * non-null and not "0".
     */
    private String planNumber="";
    /**
     * The plan passed in as the "playPlain" extra. Only its lastupdt and lastCapitalStatus are
     * read, in process, before the request returns.
     */
    private PlayPlain playPlain;
    /** 联网请求数据 */
    private String string_appAmt,string_fundname,string_fundid,string_pledgedate,string_basicIndexName,string_basicIndexCode,string_profitStop,
            string_payway,string_nextkoukuangdate,string_appno,string_clearacct,string_dayOrder,string_orderType,string_amountOfPeriodicsubs;
    /**
     * Set to the literal "change" once a plan has loaded, and forwarded unchanged under the
     * "fund_riskcode" key.
     */
    private String fund_riskcode;
    /**
     * Copied from the intent's "chargTp" extra when a plan loads. Concatenating it with "" turns a
     * missing extra into the text "null" instead of null.
     */
    private String chargTp;

    /**
     * This holds the most recently created instance and is cleared when that instance is destroyed.
     */
    public static RoseSmartPledgeDetialActivity getInstance = null;

    @Override
    protected void initPageView() {
        // The static reference is set before any view lookup, so other classes can reach this
        // screen through it while the screen is alive.
        getInstance = this;

        playPlain = (PlayPlain) getIntent().getSerializableExtra("playPlain");

        fundName = (TextView) findViewById(R.id.fundName);
        fundId = (TextView) findViewById(R.id.fundId);
        jizhunzhishu = (TextView) findViewById(R.id.jizhunzhishu);
        zhiyingdian = (TextView) findViewById(R.id.zhiyingdian);
        appAmt = (TextView) findViewById(R.id.appAmt);
        day = (TextView) findViewById(R.id.day);
        bank_name_card = (TextView) findViewById(R.id.bank_name_card);
        nextOrderDay = (TextView) findViewById(R.id.nextOrderDay);
        change = (Button) findViewById(R.id.change);
        opean = (Button) findViewById(R.id.opean);
        stop = (Button) findViewById(R.id.stop);
        tv_koukuan_recent = (TextView) findViewById(R.id.tv_koukuan_recent);

        MTitle mtitle = (MTitle) this.findViewById(R.id.title);
        mtitle.setGrayStyle();
    }

    @Override
    protected void initPageViewListener() {
        change.setOnClickListener(this);
        opean.setOnClickListener(this);
        stop.setOnClickListener(this);

        findViewById(R.id.ll_koukuan).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle arg0) {
        // Fills the row from the intent's plan, so it has text before the network result arrives.
        // If either field is empty it shows "--". Otherwise it shows the time followed by "成功"
        // when the status is exactly "1" and "失败" for any other value.
        if (TextUtils.isEmpty(playPlain.lastupdt) || TextUtils.isEmpty(playPlain.lastCapitalStatus)) {
            tv_koukuan_recent.setText("--");
        } else {
            String statusText = "1".equals(playPlain.lastCapitalStatus) ? "成功" : "失败";
            tv_koukuan_recent.setText(playPlain.lastupdt + " " + statusText);
        }

        // The request runs on every call of process. Its success handler rewrites the same
        // latest-debit row from the server's copy.
        getRoseSmartFundDetail();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rosesmart_pledge_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The check compares by identity. Destroying an older instance therefore does not clear a
        // newer one that has already replaced the reference.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change:
                // string_fundname is set only after a successful detail load. Until then each
                // button does nothing, and no extras are forwarded.
                if(TextUtils.isEmpty(string_fundname)){
                    return;
                }
                Intent intent1 = new Intent(this, RoseSmartPledgeChangeActivty2.class);
                intent1.putExtra("fundId", string_fundid);
                intent1.putExtra("appno", string_appno);
                intent1.putExtra("fundName", string_fundname);
                intent1.putExtra("subamt", string_appAmt);
                intent1.putExtra("dayOrder", string_dayOrder);
                intent1.putExtra("displaydate", string_orderType);
                intent1.putExtra("bank_clearcct", string_clearacct);
                intent1.putExtra("bank_name",  string_payway);
                intent1.putExtra("amountOfPeriodicsubs", string_amountOfPeriodicsubs);
                intent1.putExtra("profitStop", string_profitStop);
                intent1.putExtra("fund_riskcode", fund_riskcode);
                intent1.putExtra("fund_index_id", string_basicIndexCode);
                intent1.putExtra("fund_index_name", string_basicIndexName);
                intent1.putExtra("chargTp", chargTp);
                // The displayed next debit date is passed with slashes swapped for dashes, so
                // "yyyy/MM/dd" arrives as "yyyy-MM-dd". The day label is passed as displayed,
                // after the text substitutions made in the load step.
                intent1.putExtra("kouKuanRiQi", nextOrderDay.getText().toString().trim().replace("/", "-"));
                intent1.putExtra("day", day.getText().toString().trim());
                // This extra comes from the intent that opened this screen, not from the loaded
                // plan. By contrast, "bank_name" carries the formatted string_payway.
                intent1.putExtra("payway", getIntent().getStringExtra("payway"));
                startActivity(intent1);
                break;
            case R.id.opean:
                if(TextUtils.isEmpty(string_fundname)){
                    return;
                }
                // The dialog title includes the button's current label. The load step sets that
                // label from the plan's status.
                new AlertDialog(this).builder().setTitle("你确定要" + opean.getText().toString() + "玫瑰定投计划吗?").setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch follows the visible label, not stored state. The label "开启"
                        // sends "new" = "2" and any other label sends "3". Both carry the same
                        // plan extras as the stop action.
                        if ("开启".equals(opean.getText().toString())){
                            Intent intent = new Intent(RoseSmartPledgeDetialActivity.this, AddRoseSmartPledgeSureActivity.class);
                            intent.putExtra("new", "2");
                            intent.putExtra("fundid", string_fundid);
                            intent.putExtra("appno", string_appno);
                            intent.putExtra("fundName", string_fundname);
                            intent.putExtra("appAmt", string_appAmt);
                            intent.putExtra("dayOrder", string_dayOrder);
                            intent.putExtra("orderType", string_orderType);
                            intent.putExtra("clearacct", string_clearacct);
                            intent.putExtra("bankname", string_payway);
                            intent.putExtra("amountOfPeriodicsubs", string_amountOfPeriodicsubs);
                            intent.putExtra("profitStop", string_profitStop);
                            intent.putExtra("fund_riskcode",  fund_riskcode);
                            intent.putExtra("basicIndexCode", string_basicIndexCode);
                            intent.putExtra("basicIndexName", string_basicIndexName);
                            intent.putExtra("chargTp", chargTp);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(RoseSmartPledgeDetialActivity.this, AddRoseSmartPledgeSureActivity.class);
                            intent.putExtra("new", "3");
                            intent.putExtra("fundid", string_fundid);
                            intent.putExtra("appno", string_appno);
                            intent.putExtra("fundName", string_fundname);
                            intent.putExtra("appAmt", string_appAmt);
                            intent.putExtra("dayOrder", string_dayOrder);
                            intent.putExtra("orderType", string_orderType);
                            intent.putExtra("clearacct", string_clearacct);
                            intent.putExtra("bankname", string_payway);
                            intent.putExtra("amountOfPeriodicsubs", string_amountOfPeriodicsubs);
                            intent.putExtra("profitStop", string_profitStop);
                            intent.putExtra("fund_riskcode",  fund_riskcode);
                            intent.putExtra("basicIndexCode", string_basicIndexCode);
                            intent.putExtra("basicIndexName", string_basicIndexName);
                            intent.putExtra("chargTp", chargTp);
                            startActivity(intent);
                        }

                    }
                }).show();
                break;
            case R.id.stop:
                if(TextUtils.isEmpty(string_fundname)){
                    return;
                }
                // Ending the plan opens the same confirm screen with "new" = "4" and the same set
                // of extras as the open/pause branches.
                new AlertDialog(this).builder().setTitle("你确定要终止玫瑰定投计划吗?").setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RoseSmartPledgeDetialActivity.this, AddRoseSmartPledgeSureActivity.class);
                        intent.putExtra("new", "4");
                        intent.putExtra("fundid", string_fundid);
                        intent.putExtra("appno", string_appno);
                        intent.putExtra("fundName", string_fundname);
                        intent.putExtra("appAmt", string_appAmt);
                        intent.putExtra("dayOrder", string_dayOrder);
                        intent.putExtra("orderType", string_orderType);
                        intent.putExtra("clearacct", string_clearacct);
                        intent.putExtra("bankname", string_payway);
                        intent.putExtra("amountOfPeriodicsubs", string_amountOfPeriodicsubs);
                        intent.putExtra("profitStop", string_profitStop);
                        intent.putExtra("fund_riskcode", fund_riskcode);
                        intent.putExtra("basicIndexCode", string_basicIndexCode);
                        intent.putExtra("basicIndexName", string_basicIndexName);
                        intent.putExtra("chargTp", chargTp);
                        startActivity(intent);
                    }
                }).show();
                break;
        }
    }

    /**
     * 查询单个玫瑰定投
     */
    public void getRoseSmartFundDetail() {
        // Asks for only the first record (start=1, limit=1) of plans for the fund named by the
        // "fundId" intent extra. The text returned by Urls.getUser() is placed directly into the
        // query string.
        String urlInfo = "https://m.fund-app.example:8443/appservice/pri/fund/queryTradePlan?" + Urls.getUser()+ "&start=1&limit=1&investType=2&planbalancetype=0&fundId=" + getIntent().getStringExtra("fundId");

        HashMap<String, String> param = new HashMap<>();
        // BaseBean is only the declared parse type. The success handler reads the raw response
        // string s with JsonResultHelper.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, urlInfo, param, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String s) {
                JsonResultHelper helper = new JsonResultHelper(s);

                Log.e(TAG ,"----getRoseSmartFundDetail-()");

                // When getERRCODE returns false, the server's message is shown in a dialog with
                // one confirm button and nothing else on screen changes.
                if (helper.getERRCODE()) {
                    // The "data" part of the response is wrapped again, so "total" and "list" are
                    // read from inside it rather than from the top level.
                    Helper helper1 = new JsonResultHelper(helper.getData());
                    planNumber=helper1.getContentByKey("total");
                    // A missing total, or a total of "0", leaves every field and view untouched.
                    // The buttons stay inert because string_fundname stays empty.
                    if (planNumber!=null&&!planNumber.equals("0")) {
                        List<PlayPlain> orderRules = JSONObject.parseArray(helper1.getContentByKey("list"), PlayPlain.class);
                        if (orderRules != null && orderRules.size() > 0){
                            // Only the first record is used. This local variable shadows the
                            // field, so the plan object from the intent is left as it was.
                            PlayPlain playPlain = orderRules.get(0);
                            string_appAmt = playPlain.getSubamt();
                            string_fundname = playPlain.getFundName();
                            string_fundid = playPlain.getFundid();
                            string_pledgedate = playPlain.getDisplayDate();
                            // Shows the bank name with the account masked to its last four
                            // characters. For example, an account ending in 5678 becomes
                            // "BankName(****5678)". The full account is kept separately in
                            // string_clearacct.
                            string_payway = playPlain.getBankName() + "(****" + playPlain.getClearacct().substring(playPlain.getClearacct().length() - 4) + ")";
                            string_basicIndexName = playPlain.getBasicindexname();
                            string_basicIndexCode = playPlain.getBasicindexcode();
                            string_profitStop = playPlain.getProfitstopp();
                            string_nextkoukuangdate = playPlain.getNextOrderDay();
                            string_appno = playPlain.getAppno();
                            string_orderType = playPlain.getTradeType();
                            string_dayOrder = playPlain.getDayOrder();
                            string_clearacct = playPlain.getClearacct();
                            string_amountOfPeriodicsubs = playPlain.getAmountOfPeriodicsubs();
                            fund_riskcode = "change";
                            // This value comes from the launching intent, not the server response,
                            // and is re-read on every successful load.
                            chargTp = getIntent().getStringExtra("chargTp") + "";
                            fundName.setText(string_fundname);
                            fundId.setText(string_fundid);
                            jizhunzhishu.setText(string_basicIndexName);
                            // The stop-profit ratio becomes a whole percent, rounded to the
                            // nearest integer. For example, "0.15" shows as "15%".
                            zhiyingdian.setText(((int) Math.round(DoubleUtils.parseDouble(string_profitStop) * 100)) + "%");
                            appAmt.setText(Utils.keepTwoD(string_appAmt) + "元");
                            // Both replacements apply to the whole schedule text, so "星期" (weekly
                            // wording) and "号" (monthly wording) are each rewritten in a single
                            // pass.
                            day.setText(string_pledgedate.replace("星期", "周").replace("号", "日"));
                            bank_name_card.setText(string_payway);
                            // Dates that already contain "/" or "-" are shown as they are.
                            // Otherwise an eight-character yyyyMMdd value gets dashes after the
                            // fourth and sixth characters, giving yyyy-MM-dd.
                            if (string_nextkoukuangdate.contains("/") || string_nextkoukuangdate.contains("-")) {
                                nextOrderDay.setText(string_nextkoukuangdate);
                            }else {
                                nextOrderDay.setText(string_nextkoukuangdate.substring(0, 4) + "-" + string_nextkoukuangdate.substring(4, 6) + "-" + string_nextkoukuangdate.substring(6));
                            }
                            // A status containing "启" makes the button offer "暂停". A status
                            // containing "暂" makes it offer "开启" and also disables the change
                            // button, greying its text. A status containing neither leaves both
                            // buttons as they were.
                            if (playPlain.getStatusName().contains("启")) {
                                opean.setText("暂停");
                            } else if (playPlain.getStatusName().contains("暂")) {
                                opean.setText("开启");
                                change.setTextColor(mActivity.getResources().getColor(R.color.black_3));
                                change.setEnabled(false);
                            }

                            // Uses the same rule as in process, now with the server's values,
                            // replacing the text that came from the intent.
                            if (TextUtils.isEmpty(playPlain.lastupdt) || TextUtils.isEmpty(playPlain.lastCapitalStatus)) {
                                tv_koukuan_recent.setText("--");
                            } else {
                                String statusText = "1".equals(playPlain.lastCapitalStatus) ? "成功" : "失败";
                                tv_koukuan_recent.setText(playPlain.lastupdt + " " + statusText);
                            }
                        }
                    }

                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

}
