/*
 * Shows a confirmation page for a rose smart regular-investment plan and sends one of five
 * requests: create, modify, restart, suspend or cancel. The "new" extra picks which one. process
 * copies every plan value from the launching Intent into string fields, formats them into the
 * TextViews and turns the charge type into a letter. onClick checks the agreement box and then
 * calls the http method for the mode. Create and modify open the completion page with extras read
 * back from rewritten views. Restart, suspend and cancel open a shared result page labelled by a
 * "come" extra. A public static getInstance field holds the live page and is cleared when that
 * page is destroyed.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayTwoActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.ClearEditTextHave;
import com.util.view.MTitle;

/**
 * 新增时候的确认页面
 */

public class AddRoseSmartPledgeSureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddRoseSmartPledgeSureActivity";
    private TextView fundName;
    /**
     * Shows the benchmark index name from the basicIndexName extra; after a create or modify
     * succeeds its text is read back into an extra.
     */
    private TextView jzzs;
    /**
     * Shows the stop-profit point as percent text such as "20%", whichever of the three input
     * forms process received.
     */
    private TextView zyd;
    private TextView appAmt;//定投金额
    private TextView day;//定投周期
    /**
     * Shows the bank name, with the masked account tail appended unless the name already contains
     * "***".
     */
    private TextView bank;//银行卡
    private TextView myagree;//我的协议
    private TextView forget_password;
    private ClearEditTextHave password;
    private CheckBox see_password;
    private CheckBox check;//勾选我已阅读协议
    /**
     * setButtonBackground restyles and enables or disables this button; clicking it runs the
     * request for the current mode.
     */
    private TextView sure_btn;

    /**
     * process fills this and the other string_ fields, plus fund_riskcode, from Intent extras of
     * the same name; only string_chargTp is changed after that.
     */
    private String string_custno;
    private String string_appAmt;
    private String string_orderType;//周期单位
    private String string_dayOrder;
    private String string_fundid;
    /**
     * Charge type sent in the create and modify bodies; process replaces the raw code with a
     * letter before any request.
     */
    private String string_chargTp;
    private String string_tradeNum;
    /**
     * Accepted as a fraction starting with "0.", as text already holding "%", or as a bare percent
     * number; profitStopPercent brings all three to one form.
     */
    private String string_profitStop;//止盈点
    private String string_clearacct;//扣款账号
    private String string_bankname;//预留银行卡
    private String fund_riskcode;//风险等级
    private String string_basicIndexCode;//基准指数代码
    private String string_basicIndexName;//基准指数名称
    private String string_fundName;//基金名称
    private String string_investType;//定投方式
    /**
     * Mode code from the "new" extra: "0" create, "1" modify, "2" restart, "3" suspend, "4"
     * cancel. The same value sets the page title in process and picks the request in onClick.
     */
    private String string_new;
    /**
     * Never shown here; passed on unchanged to the completion page after a create or modify
     * succeeds.
     */
    private String string_amountOfPeriodicsubs;
    /**
     * Holds the most recently created page; onDestroy clears it only while it still points at that
     * instance.
     */
    public static AddRoseSmartPledgeSureActivity getInstance;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rosesmart_pledge_sure;
    }

    @Override
    protected void initPageView() {
        getInstance=this;
        MTitle mTitle = findViewById(R.id.title);
        mTitle.setGrayStyle();
        mTitle.setTitleVisiableGone();
        findViewById(R.id.topbaar).setBackgroundColor(mActivity.getResources().getColor(R.color.grayf3));
        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        // Default title, kept only when the mode code is none of "0" to "4", because process
        // overwrites it for those codes.
        tv_comm_sub.setText("玫瑰智能定投");
        fundName = findViewById(R.id.fundName);
        jzzs = findViewById(R.id.jzzs);
        zyd = findViewById(R.id.zyd);
        appAmt = findViewById(R.id.appAmt);
        day = findViewById(R.id.day);
        bank = findViewById(R.id.bank);
        myagree = findViewById(R.id.myagree);
        forget_password = findViewById(R.id.forget_password);
        password = findViewById(R.id.password);
        see_password = findViewById(R.id.see_password);
        check = findViewById(R.id.check);
        sure_btn = findViewById(R.id.sure_btn);

        //设置混合文字样式
        SpannableStringBuilder temBuilder = new SpannableStringBuilder("我已经阅读《示例理财服务股份集团玫瑰智能定投业务规则》 并准确了解协议内容及相关权利义务。");
        // The span runs from index 5 to 27 exclusive, which covers exactly the bracketed rules
        // title after the five leading characters. If the sentence is edited, both bounds must be
        // recounted.
        ForegroundColorSpan red = new ForegroundColorSpan(getResources().getColor(R.color.blue1));
        temBuilder.setSpan(red, 5,27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myagree.setText(temBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, so it is cleared only
        // when it still refers to this one.
        if (getInstance == this) {
            getInstance = null;
        }
    }

    /**
     * The stop-profit point as a plain percent number, matching the first display.
     */
    private String profitStopPercent() {
        // A fraction like "0.2" is scaled by 100 and cut to an int, so it gives "20" and any
        // fractional percent is dropped. Any other value only loses its "%" sign, so "20%" and
        // "20" both give "20". string_profitStop must already be set by process.
        if (string_profitStop.startsWith("0.")) {
            return "" + (int) (Float.parseFloat(string_profitStop) * 100f);
        }
        return string_profitStop.replace("%", "");
    }

    @Override
    protected void initPageViewListener() {
        // Only afterTextChanged does work: each password edit checks again whether the confirm
        // button may be enabled.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonBackground();
            }
        });
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 判断是否点击（依据在于之前的状态）
                if (b) {
                    // 显示密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Back, confirm, forgot-password and the rules sentence all go to onClick, which switches
        // on the view id.
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        myagree.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // A missing extra leaves its field null; the formatting steps below need profitStop,
        // bankname and clearacct to be present.
        string_custno = getIntent().getStringExtra("custno");
        string_appAmt = getIntent().getStringExtra("appAmt");
        string_orderType = getIntent().getStringExtra("orderType");
        string_dayOrder = getIntent().getStringExtra("dayOrder");
        string_chargTp = getIntent().getStringExtra("chargTp");
        string_fundid = getIntent().getStringExtra("fundid");
        string_fundName = getIntent().getStringExtra("fundName");
        string_tradeNum = getIntent().getStringExtra("tradeNum");
        string_investType = getIntent().getStringExtra("investType");
        string_profitStop = getIntent().getStringExtra("profitStop");
        string_clearacct = getIntent().getStringExtra("clearacct");
        string_bankname = getIntent().getStringExtra("bankname");
        string_basicIndexCode = getIntent().getStringExtra("basicIndexCode");

        string_basicIndexName = getIntent().getStringExtra("basicIndexName");
        fund_riskcode = getIntent().getStringExtra("fund_riskcode");
        string_new = getIntent().getStringExtra("new");
        string_amountOfPeriodicsubs=getIntent().getStringExtra("amountOfPeriodicsubs");
        // These views were found in initPageView, so that method must have run before process.
        fundName.setText(string_fundName);
        jzzs.setText(string_basicIndexName);
        // Three forms: a fraction like "0.15" becomes 15 after scaling and the int cast and shows
        // as "15%". Text that already has "%" is shown as is. A bare number like "15" gets "%"
        // appended.
        if (string_profitStop.startsWith("0.")) {
            zyd.setText((int) (Float.parseFloat(string_profitStop) * 100f) + "%");
        } else if (string_profitStop.contains("%")) {
            zyd.setText(string_profitStop);
        } else {
            zyd.setText(string_profitStop + "%");
        }
        // The amount is shown with the yuan suffix here; the success handlers write it back
        // without the suffix before passing it on.
        appAmt.setText(string_appAmt + "元");
        day.setText(string_orderType + string_dayOrder);
        // A bank name that already contains "***" is shown as is. Otherwise the last four
        // characters of the account are appended, so an account ending in 5678 shows as
        // name(****5678). The account then needs at least four characters.
        if(string_bankname.contains("***")){
            bank.setText(string_bankname);
        }else {
            bank.setText(string_bankname + "(****" + string_clearacct.substring(string_clearacct.length() - 4) + ")");
        }

        // Sets the title for the mode; onClick checks the same codes to choose the request.
        if ("0".equals(string_new)) {//新增
            TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
            tv_comm_sub.setText("确认定投计划");
        } else if ("1".equals(string_new)) {//修改
            TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
            tv_comm_sub.setText("修改定投计划");
        } else if ("2".equals(string_new)) {//开启定投
            TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
            tv_comm_sub.setText("开启定投计划");
        } else if ("3".equals(string_new)) {//暂停
            TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
            tv_comm_sub.setText("暂停定投计划");
        } else if ("4".equals(string_new)) {//终止
            TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
            tv_comm_sub.setText("终止定投计划");
        }
        // Empty, "null" or "0" becomes "A", "1" becomes "B" and "2" becomes "C". Any other value
        // passes through unchanged. A null extra matches none of these checks and stays null.
        if ("".equals(string_chargTp) || "null".equals(string_chargTp) || "0".equals(string_chargTp)) {
            string_chargTp = "A";
        }else {
            if ("1".equals(string_chargTp)) {//申购模式
                string_chargTp = "B";
            } else if ("2".equals(string_chargTp)) {
                string_chargTp = "C";
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back://返回键
                finish();
                break;
            case R.id.forget_password://忘记密码
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.sure_btn:
                // Every mode requires the agreement checkbox before its request. An unknown mode
                // code does nothing once this check passes.
                if (!check.isChecked()) {
                    MyToast.showMessage("未勾选阅读协议！");
                    return;
                }
                if ("0".equals(string_new)) {//新增
                    httpAddSure();
                } else if ("1".equals(string_new)) {//修改
                    httpChangeSure();
                } else if ("2".equals(string_new)) {//开启定投
                    httpOpenSure();
                } else if ("3".equals(string_new)) {//暂停
                    httpStopSure();
                } else if ("4".equals(string_new)) {//终止
                    httpEndSure();
                }
                break;
            case R.id.myagree://玫瑰智能定投协议
                // Opens the rules document in the in-app web page; the page title and address go
                // in as extras.
                Intent intent = new Intent(this, JsWebViewTitleActivity.class);
                intent.putExtra("webview_name", "示例理财玫瑰智能定投业务规则");
                intent.putExtra("webview_url", "http://m.fundco.example/appservice/pub/protocol/roseRules");
                startActivity(intent);
                break;
        }
    }

    //按钮变色
    public void setButtonBackground() {
        // The button is enabled only when the benchmark, stop-profit, amount, period and bank
        // views and the password are all non-empty. The password watcher is the only shown caller.
        if(!TextUtils.isEmpty(jzzs.getText().toString()) && !TextUtils.isEmpty(zyd.getText().toString()) && !TextUtils.isEmpty(appAmt.getText().toString()) && !TextUtils.isEmpty(day.getText().toString())
                && !TextUtils.isEmpty(bank.getText().toString()) && !TextUtils.isEmpty(password.getText().toString())){
            sure_btn.setBackgroundResource(R.drawable.button_background4);
            sure_btn.setEnabled(true);
        }else {
            sure_btn.setBackgroundResource(R.drawable.text_bg_yellow1);
            sure_btn.setEnabled(false);
        }
    }

    /**
     * 新增定投计划---确认
     */
    public void httpAddSure() {
        // Create request: carries the whole plan, including the benchmark index code and name.
        // tradeNum is always the literal "n" and investType the literal "2".
        JSONObject o = new JSONObject();
        o.put("custno", string_custno);
        o.put("appAmt", string_appAmt);
        // Period unit and order day go through Utils.getOrderType and Utils.getdayOrder instead of
        // being sent as the shown text.
        o.put("orderType", Utils.getOrderType(string_orderType));
        o.put("dayOrder", Utils.getdayOrder(string_dayOrder));
        o.put("fundid", string_fundid);
        o.put("chargTp", string_chargTp);
        o.put("tradeNum", "n");
        o.put("password", password.getText().toString());
        o.put("clearacct", string_clearacct);
        o.put("investType", "2");
        // string_profitStop is turned into the percent shown on screen and sent as a fraction,
        // so "20" becomes 0.2 before keepTwoD formats it.
        o.put("profitStop", Utils.keepTwoD("" + Double.parseDouble(profitStopPercent()) / 100));
        o.put("basicIndexCode", string_basicIndexCode);
        o.put("basicIndexName", string_basicIndexName);
        // The JSON body is wrapped by Urls.getPostInfo and Urls.getUser is appended to the query
        // string; the response arrives as raw text in data.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundco.example:8443/appservice/pri/fund/savingPlan?" + Urls.getUser(), Urls.getPostInfo(o.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                Helper helper = new JsonResultHelper(data);
                // getERRCODE decides success. On success, the nested data object supplies
                // nextOrderDay and appno for the completion page. Otherwise the server's message
                // is shown in a dialog and the page stays open.
                if (helper.getERRCODE()) {
                    Helper helper2 = new JsonResultHelper(helper.getData());
                    Intent intent = new Intent(AddRoseSmartPledgeSureActivity.this,RoseSmartPledgeCompleteActivity.class);
                    // The display fields are rewritten in the formats the completion page expects,
                    // then read back into extras. The amount loses its "元", and profitStop becomes
                    // the same percent text as the first display, so "20" shows as "20%".
                    jzzs.setText(string_basicIndexName);
                    zyd.setText(profitStopPercent() + "%");
                    appAmt.setText(string_appAmt);
                    day.setText(string_orderType + string_dayOrder);
                    // Unlike process, this always appends the last four account characters,
                    // without the "***" check, so the account again needs at least four
                    // characters.
                    bank.setText(string_bankname + "(****" + string_clearacct.substring(string_clearacct.length() - 4) + ")");
                    intent.putExtra("fundName", string_fundName);
                    intent.putExtra("fundId", string_fundid);
                    intent.putExtra("basicIndexName", jzzs.getText().toString());
                    intent.putExtra("appAmt", appAmt.getText().toString());
                    intent.putExtra("day", day.getText().toString());
                    intent.putExtra("profitStop", zyd.getText().toString());
                    // "new" is the boolean true here, not the string mode code. isok is "add" on
                    // this path and "change" in httpChangeSure.
                    intent.putExtra("new", true);
                    intent.putExtra("bank", bank.getText().toString());
                    intent.putExtra("nextOrderDay", helper2.getContentByKey("nextOrderDay"));
                    Log.e("------appno-1--", "" + helper2.getContentByKey("appno"));
                    intent.putExtra("appno", helper2.getContentByKey("appno"));
                    intent.putExtra("orderType", string_orderType);
                    intent.putExtra("dayOrder", string_dayOrder);
                    intent.putExtra("clearacct", string_clearacct);
                    intent.putExtra("amountOfPeriodicsubs",string_amountOfPeriodicsubs);
                    intent.putExtra("fund_riskcode", fund_riskcode);
                    intent.putExtra("isok", "add");
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    /**
     * 定投计划修改---确认
     */
    public void httpChangeSure() {
        // Modify request: the same plan fields as create, with the plan named by the appno extra.
        // It leaves out investType and the benchmark index fields.
        JSONObject o = new JSONObject();
        o.put("custno", string_custno);
        o.put("appAmt", string_appAmt);
        o.put("orderType", Utils.getOrderType(string_orderType));
        o.put("dayOrder", Utils.getdayOrder(string_dayOrder));
        o.put("fundid", string_fundid);
        o.put("chargTp", string_chargTp);
        o.put("tradeNum", "n");
        o.put("password", password.getText().toString());
        o.put("clearacct", string_clearacct);
        // Same conversion as create: "15%" becomes 15 in profitStopPercent and 15.0 / 100 gives
        // "0.15" before keepTwoD.
        o.put("profitStop", Utils.keepTwoD("" + Double.parseDouble(profitStopPercent()) / 100));
        o.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundco.example:8443/appservice/pri/fund/modifyPlan?" + Urls.getUser(), Urls.getPostInfo(o.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                Helper helper = new JsonResultHelper(data);
                if (helper.getERRCODE()) {
                    Helper helper2 = new JsonResultHelper(helper.getData());
                    Intent intent = new Intent(AddRoseSmartPledgeSureActivity.this,RoseSmartPledgeCompleteActivity.class);
                    // The views are rewritten the same way as in create before being copied into
                    // extras. This path also passes basicIndexCode, but not fund_riskcode.
                    jzzs.setText(string_basicIndexName);
                    zyd.setText(profitStopPercent() + "%");
                    appAmt.setText(string_appAmt);
                    day.setText(string_orderType + string_dayOrder);
                    bank.setText(string_bankname + "(****" + string_clearacct.substring(string_clearacct.length() - 4) + ")");
                    intent.putExtra("fundName", string_fundName);
                    intent.putExtra("fundId", string_fundid);
                    intent.putExtra("basicIndexName", jzzs.getText().toString());
                    intent.putExtra("basicIndexCode", string_basicIndexCode);
                    intent.putExtra("appAmt", appAmt.getText().toString());
                    intent.putExtra("day", day.getText().toString());
                    intent.putExtra("profitStop", zyd.getText().toString());
                    intent.putExtra("new", true);
                    intent.putExtra("bank", bank.getText().toString());
                    intent.putExtra("nextOrderDay", helper2.getContentByKey("nextOrderDay"));
                    // The appno for the completion page comes from the response, not from the
                    // extra that was sent in the request.
                    intent.putExtra("appno", helper2.getContentByKey("appno"));
                    intent.putExtra("orderType", string_orderType);
                    intent.putExtra("dayOrder", string_dayOrder);
                    intent.putExtra("clearacct", string_clearacct);
                    intent.putExtra("amountOfPeriodicsubs",string_amountOfPeriodicsubs);
                    intent.putExtra("isok", "change");
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    /**
     * 开启定投
     */
    public void httpOpenSure() {
        // Restart, suspend and cancel each send only the trade password and the plan's appno from
        // the launching Intent.
        Log.e(TAG, "-----httpOpen()");
        JSONObject o = new JSONObject();
        o.put("password", password.getText().toString());
        o.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundco.example:8443/appservice/pri/fund/restartTradeplaninfo?" + Urls.getUser(), Urls.getPostInfo(o.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                Helper h = new JsonResultHelper(data);
                if (h.getERRCODE()) {
                    // All three status changes open the same result page, passing a "come" label,
                    // the fund id and name, and the current date from MyDate.getDateEN1.
                    Intent intent = new Intent(AddRoseSmartPledgeSureActivity.this, SurePlayTwoActivity.class);
                    intent.putExtra("come", "开启定投");
                    intent.putExtra("fundId", string_fundid);
                    intent.putExtra("fundName", string_fundName);
                    intent.putExtra("time", MyDate.getDateEN1());
                    startActivity(intent);
                } else {
                    showIosDialog(h.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * 暂停定投计划
     */
    public void httpStopSure() {
        // Same request shape and result page as restart; only the endpoint and the "come" label
        // differ.
        Log.e(TAG, "-----httpSuspend()");
        JSONObject o = new JSONObject();
        o.put("password", password.getText().toString());
        o.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundco.example:8443/appservice/pri/fund/suspendTradePlanInfo?" + Urls.getUser(), Urls.getPostInfo(o.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                Helper h = new JsonResultHelper(data);
                if (h.getERRCODE()) {
                    Intent intent = new Intent(AddRoseSmartPledgeSureActivity.this, SurePlayTwoActivity.class);
                    intent.putExtra("come", "暂停定投");
                    intent.putExtra("fundId", string_fundid);
                    intent.putExtra("fundName", string_fundName);
                    intent.putExtra("time", MyDate.getDateEN1());
                    startActivity(intent);
                } else {
                    showIosDialog(h.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    /**
     * 终止定投计划
     */
    private void httpEndSure() {
        // Same request shape and result page as restart and suspend, sent to the cancel endpoint
        // with its own "come" label.
        Log.e(TAG, "-----httpStop()");
        JSONObject o = new JSONObject();
        o.put("password", password.getText().toString());
        o.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundco.example:8443/appservice/pri/fund/cancelTradePlanInfo?" + Urls.getUser(), Urls.getPostInfo(o.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                Helper h = new JsonResultHelper(data);
                if (h.getERRCODE()) {
                    Intent intent = new Intent(AddRoseSmartPledgeSureActivity.this, SurePlayTwoActivity.class);
                    intent.putExtra("come", "定投终止");
                    intent.putExtra("fundId", string_fundid);
                    intent.putExtra("fundName", string_fundName);
                    intent.putExtra("time", MyDate.getDateEN1());
                    startActivity(intent);
                } else {
                    // A failed status change shows the server message in a dialog and does not
                    // leave this page.
                    showIosDialog(h.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }
}
