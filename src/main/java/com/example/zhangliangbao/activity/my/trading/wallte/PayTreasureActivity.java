/*
 * Sets up a fund purchase, recurring or one-time, paid from one of the user's bound bank cards,
 * and hands the order to GongZiBaoInPutpasswordActivity for the password step. process reads the
 * launch extras. A "flage" of "1" gives a list of funds to choose from; any other value fixes one
 * fund from the extras. It then starts requests for the next order day, the minimum plan amount
 * and the bound cards. Three bottom popups report the user's card, fund and period choices through
 * the callback methods, which overwrite shared fields such as fundId, custno, maxLimit, pinglv and
 * select_day and re-run the queries that depend on them. The Next button validates these fields,
 * then runs the card re-bind check before it opens the password screen.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.ChoseFundPopuwindowOne;
import com.example.zhangliangbao.customview.ChosePayDatePopupwindow;
import com.example.zhangliangbao.customview.ChosePayWayPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.dialog.TongYongDanJieKou;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the callback target for all three popups, so each choice made in a popup comes back
 * through choseBack, choseBackWB or choseZhouqiAndDate on this instance.
 */
public class PayTreasureActivity extends BaseActivity implements View.OnClickListener, ChosePayWayPopuwindow.ChoseCallBack, ChoseFundPopuwindowOne.ChoseCallBack, ChosePayDatePopupwindow.ChoseCallBack {
    private static final String TAG = "PayTreasureActivity";

    /**
     * Holds the most recently created instance. It is set in initPageView and cleared in onDestroy.
     */
    public static PayTreasureActivity getInstace;

    /**
     * These static fields are computed once, when the class is initialized, so they keep the date
     * of that moment rather than the date each screen was opened.
     */
    public static Calendar calendar = Calendar.getInstance();
    public static int current_yaer = calendar.get(Calendar.YEAR);
    public static int current_month = calendar.get(Calendar.MONTH);
    public static int current_week_day = calendar.get(Calendar.DAY_OF_WEEK);
    public static int current_month_day = calendar.get(Calendar.DAY_OF_MONTH);

    private LinearLayout linear_bank;
    private LinearLayout linear_fund;
    private LinearLayout linear_chongzhi;

    private TextView bank_select;
    private TextView bank_notice;
    private TextView fund_select;
    private TextView fund_weekrate_select;
    private TextView chongzhi_date;
    private TextView chongzhi_first_date;

    private EditText chongzhi_money;
    private Button next;

    //银行卡选择弹窗
    private ChosePayWayPopuwindow chosePayWayPopuwindow;
    //基金选择弹窗
    private ChoseFundPopuwindowOne choseFundPopuwindowOne;
    //充值周期及日期弹窗
    private ChosePayDatePopupwindow chosePayDatePopupwindow;
    //银行卡列表
    private List<BindBank> bank_list;
    /**
     * Fund list received from the intent; it is only filled when "flage" is "1", and choseBackWB
     * indexes into it.
     */
    private List<WallteFund> list;

    /**
     * Stays "A" in the selectable-fund case; the fixed-fund branch of process overwrites it from
     * the extras.
     */
    private String shareClass = "A";

    /**
     * custno, bankNumber, bank_id and maxLimit always describe the card at select_postion;
     * initBankData, getbankCard and choseBack each rewrite all four together.
     */
    private String custno;
    private String fundId;
    private String fundName;
    /**
     * Holds the frequency text chosen in the period popup; the exact value "仅一次" switches both the
     * date label format and the dayOrder extra to include the year-month part.
     */
    private String pinglv;
    private String maxLimit;
    private String bankNumber;
    private String bank_id;
    private String select_yera_month;
    private String select_day;
    private LinearLayout linout_btn_main_menu;
    /**
     * Written only by httpGetPlay: either the server's sumCount or the count of plans matching the
     * current fund.
     */
    private String planNumber = "";
    private PlayPlain playPlain = null;

    /**
     * Passed to OrderPlayListActivity; it is not reassigned anywhere in this class.
     */
    private String amountOfPeriodicsubs = "10.0";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pay_treasure;
    }

    @Override
    protected void initPageView() {

        getInstace = this;

        linear_bank = (LinearLayout) findViewById(R.id.linear_bank);
        linear_fund = (LinearLayout) findViewById(R.id.linear_fund);
        linear_chongzhi = (LinearLayout) findViewById(R.id.linear_chongzhi);

        bank_select = (TextView) findViewById(R.id.bank_select);
        bank_notice = (TextView) findViewById(R.id.bank_notice);
        fund_select = (TextView) findViewById(R.id.fund_select);
        fund_weekrate_select = (TextView) findViewById(R.id.fund_weekrate_select);
        chongzhi_date = (TextView) findViewById(R.id.chongzhi_date);
        chongzhi_first_date = (TextView) findViewById(R.id.chongzhi_first_date);

        chongzhi_money = (EditText) findViewById(R.id.chongzhi_money);

        next = (Button) findViewById(R.id.next);

        // Defaults so that pinglv and select_day hold values before the user opens the period
        // popup; chongzhi_date itself stays empty, so the Next check still asks for a period.
        pinglv = "每周";
        select_day = "周一";

        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        // The plan-list entry starts hidden; only httpGetPlay makes it visible, when matching
        // plans exist.
        linout_btn_main_menu.setVisibility(View.GONE);

    }

    @Override
    protected void initPageViewListener() {

        findViewById(R.id.ll_comm_back).setOnClickListener(this);

        linear_bank.setOnClickListener(this);
        linear_fund.setOnClickListener(this);
        linear_chongzhi.setOnClickListener(this);
        next.setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);

        chongzhi_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the amount, then setBtnbg re-evaluates whether Next can
                // be pressed.
                DoubleUtils.getTwoDot(s);
                setBtnbg();
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // "1" means the caller passed a list of funds to choose from; the first fund is
        // preselected.
        if ("1".equals(getIntent().getStringExtra("flage"))) {
            //基金可选
            list = (List<WallteFund>) getIntent().getSerializableExtra("list");
            // With a missing or empty list, fundId stays null and no next-day query is sent from
            // here.
            if (list != null && list.size() > 0) {
                fundId = list.get(0).getFundId();
                fundName = list.get(0).getFundnm();

                fund_select.setText(fundName);
                fund_weekrate_select.setText(list.get(0).getWeekincomerate());
                queryNextOrderDay();
            }
        } else {

            fundId = getIntent().getStringExtra("fundId");
            fundName = getIntent().getStringExtra("fundName");
            fund_select.setText(fundName);
            fund_weekrate_select.setText(getIntent().getStringExtra("sumOfNav"));
            // Appending "" turns a missing extra into the text "null" instead of a null reference.
            shareClass = getIntent().getStringExtra("shareClass") + "";
            //不可选
            linear_fund.setEnabled(false);
            // Hides the view with id isshow; in this branch linear_fund is disabled, so its
            // onClick case never fires and the null fund list is never shown.
            findViewById(R.id.isshow).setVisibility(View.GONE);
            queryNextOrderDay();
        }
        // fundId was set just above, so the minimum-amount request is built for the fund now
        // displayed.
        httpGetLowMoney();
        // opString must be "true" before getbankCard is called, because the response reads it to
        // decide whether to reset the selection to the first card.
        opString = "true";
        getbankCard();

        // The labels and the amount are still empty here, so this leaves Next disabled until data
        // and input arrive.
        setBtnbg();

    }

    private String opString = "";

    @Override
    protected void onRestart() {
        super.onRestart();
        // On a return to this screen, "false" tells the card refresh to keep the user's current
        // select_postion unless it no longer fits the new list.
        opString = "false";
        getbankCard();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume bank_list is still null, because the card request has not answered
        // yet, so nothing is drawn. After a restart, the old list is redrawn until getbankCard
        // replaces it.
        initBankData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps the destruction of an older instance from clearing the reference held by
        // a newer one.
        if (getInstace == this) {
            getInstace = null;
        }
    }

    private void initBankData() {

        System.out.println("=========== " + select_postion);
        if (bank_list != null && bank_list.size() != 0) {
            // The label is the bank name plus the last four digits of the card number in
            // parentheses; for example, card number "12345678" gives "Name(5678)".
            bank_select.setText(bank_list.get(select_postion).getBank_name() + "(" + bank_list.get(select_postion).getBank_card_no().substring(bank_list.get(select_postion).getBank_card_no().length() - 4) + ")");
            bank_notice.setText(bank_list.get(select_postion).getNotice());
            maxLimit = bank_list.get(select_postion).maxLimit;
            custno = bank_list.get(select_postion).getCustno();
            bankNumber = bank_list.get(select_postion).getBank_card_no();
            bank_id = bank_list.get(select_postion).getBank_id();
        }

    }

    /**
     * Index into bank_list of the card in use; it is passed to the card popup and updated by
     * choseBack.
     */
    public int select_postion = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.linear_bank:
                // A new popup is built on every click, with the current select_postion, so it
                // reflects the latest bank_list.
                chosePayWayPopuwindow = new ChosePayWayPopuwindow(this, bank_list, this, select_postion);
                chosePayWayPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                setBtnbg();
                break;
            case R.id.linear_fund:
                Utils.isSHowKeyboard(this, chongzhi_money);
                choseFundPopuwindowOne = new ChoseFundPopuwindowOne(this, list, this);
                choseFundPopuwindowOne.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                setBtnbg();
                break;

            case R.id.linear_chongzhi:
                Utils.isSHowKeyboard(this, chongzhi_money);
                chosePayDatePopupwindow = new ChosePayDatePopupwindow(this, this);
                chosePayDatePopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                setBtnbg();
                break;
            case R.id.next:

                // Fields are checked in display order, and only the first empty one produces a
                // message.
                if (TextUtils.isEmpty(bank_select.getText().toString())) {
                    MyToast.showMessage("请选择银行卡");
                    return;
                }
                if (TextUtils.isEmpty(fund_select.getText().toString())) {
                    MyToast.showMessage("请选择基金");
                    return;
                }
                if (TextUtils.isEmpty(chongzhi_date.getText().toString())) {
                    MyToast.showMessage("请选择充值周期");
                    return;
                }
                if (TextUtils.isEmpty(chongzhi_money.getText().toString())) {
                    MyToast.showMessage("请选择充值金额");
                    return;
                }
                if (TextUtils.isEmpty(bank_select.getText().toString())) {
                    return;
                }

                //检查是否需要重新绑卡，然后进输密码界面
                Utils.isRestartBindCard(mActivity, bankNumber, bank_select.getText().toString().split("\\(")[0], bank_id, new TongYongDanJieKou() {
                    @Override
                    public void getResult(int position, String resutl) {
                        // The amount is checked against maxLimit, the limit of the card currently
                        // at select_postion.
                        if (DoubleUtils.parseDouble(chongzhi_money.getText().toString()) > DoubleUtils.parseDouble(maxLimit)) {
                            MyToast.showMessage("超出银行卡最大限额");
                            return;
                        }
                        // lowOrderMoney stays null until the first successful limit response; the
                        // request is fired again so that a later tap can pass.
                        if (lowOrderMoney == null) {
                            MyToast.showMessage("正在获取最低定投金额，请稍后再试");
                            httpGetLowMoney();
                            return;
                        }
                        // If this comparison throws, the exception is only logged and the order
                        // goes ahead.
                        try {
                            if (DoubleUtils.parseDouble(chongzhi_money.getText().toString()) < DoubleUtils.parseDouble(lowOrderMoney)) {
                                showIosDialog("输入金额不能小于定投金额" + lowOrderMoney + "元", "知道了");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // All order details travel as extras; for a one-time order dayOrder is the
                        // year-month text followed by the day, otherwise just the day.
                        Intent intent = new Intent(mActivity, GongZiBaoInPutpasswordActivity.class);
                        intent.putExtra("custno", custno);
                        intent.putExtra("fundId", fundId);
                        intent.putExtra("new", "0");
                        intent.putExtra("fundName", fundName);
                        intent.putExtra("bankN", bank_select.getText().toString());
                        intent.putExtra("appAmt", chongzhi_money.getText().toString());
                        intent.putExtra("orderType", pinglv);
                        intent.putExtra("shareClass", shareClass);
                        if ("仅一次".equals(pinglv)) {
                            intent.putExtra("dayOrder", select_yera_month + select_day);
                        } else {
                            intent.putExtra("dayOrder", select_day);

                        }
                        startActivity(intent);
                    }
                });
                break;
            case R.id.linout_btn_main_menu:
                //跳转计划单列表
                Log.e("", "" + planNumber);
                // The plan list is opened only in the selectable-fund case, with the literal
                // fundId "null" and the fixed amountOfPeriodicsubs.
                if ("1".equals(getIntent().getStringExtra("flage"))) {
                    Intent intent = new Intent(PayTreasureActivity.this, OrderPlayListActivity.class);
                    intent.putExtra("fundId", "null");
                    intent.putExtra("amountOfPeriodicsubs", amountOfPeriodicsubs);

                    startActivity(intent);
                }

                break;
        }

    }

    //确定是否可以选取下一步按钮
    private void setBtnbg() {
        // Next is enabled only when the bank label, the fund label and the amount are all
        // non-empty. The period label is not part of this test, so onClick checks it separately.
        if (TextUtils.isEmpty(bank_select.getText().toString())
                || TextUtils.isEmpty(fund_select.getText().toString())
                || TextUtils.isEmpty(fund_select.getText().toString())
                || TextUtils.isEmpty(chongzhi_money.getText().toString())) {

            next.setBackgroundResource(R.drawable.btn_check_no);
            next.setEnabled(false);
        } else {
            next.setBackgroundResource(R.drawable.btn_circle_yellow);
            next.setEnabled(true);
        }
        // Padding is set again after the background change, because setBackgroundResource can
        // apply the drawable's own padding.
        next.setPadding(5, 5, 5, 5);
    }

    //从服务器获取最低定投金额
    private String lowOrderMoney;


    /**
     * Fetches the minimum plan amount for the current fundId. A "0" from the server is shown and
     * enforced as 10, so the hint then reads "建议10元起". Errors are ignored, which leaves
     * lowOrderMoney at its previous value: null, or the limit of the fund selected before.
     */
    private void httpGetLowMoney() {
        Log.e(TAG, "-----httpGetLowMoney()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fund.example:8443/appservice/pub/fund/getPlanLimitAmt?" + "fundId=" + fundId, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, String response) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                        lowOrderMoney = jsonResultHelper.getContentByKey("limitAmt");
                        if ("0".equals(lowOrderMoney)) {
                            lowOrderMoney = "10";
                        }
                        chongzhi_money.setHint("建议" + lowOrderMoney + "元起");
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }


    /**
     * Loads the bound cards for the user given by Urls.getUser. An empty list sends the user to
     * BindCardActivity and closes this screen; otherwise the card fields are refreshed from the
     * list. A server error is shown in a dialog.
     */
    private void getbankCard() {
        Log.e(TAG, "-----getbankCard()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fund.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, String response) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                        if (jsonResultHelper.getERRCODE()) {
                            // Replaces the whole list, so select_postion is checked against the
                            // new size just below.
                            bank_list = JSONArray.parseArray(jsonResultHelper.getData(), BindBank.class);
                            if (bank_list.size() == 0) {//无绑卡 跳转至绑卡页面
                                startActivityInB(BindCardActivity.class);
                                finish();
                                return;
                            }
                            // The selection goes back to the first card on the first load, or when
                            // the stored index is past the end; for example, index 2 with a new
                            // list of two cards resets to 0.
                            if (opString.equals("true") || select_postion >= bank_list.size()) {
                                select_postion = 0;
                                bank_select.setText(bank_list.get(0).getBank_name() + "(" + bank_list.get(0).getBank_card_no().substring(bank_list.get(0).getBank_card_no().length() - 4) + ")");
                                bank_notice.setText(bank_list.get(0).getNotice());
                            }
                            // These fields come from the card shown in the label.
                            maxLimit = bank_list.get(select_postion).maxLimit;
                            custno = bank_list.get(select_postion).getCustno();
                            bankNumber = bank_list.get(select_postion).getBank_card_no();
                            bank_id = bank_list.get(select_postion).getBank_id();

                        } else {
                            // The server's error message is shown in a dialog, and the previous
                            // card fields stay as they were.
                            showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void choseBackWB(int position) {
        // position indexes the fund list that was given to the popup. Changing fund requires a new
        // minimum amount and a new next order day, and until the limit response arrives the old
        // fund's lowOrderMoney stays in force.
        fundId = list.get(position).getFundId();
        fundName = list.get(position).getFundnm();
        fund_select.setText(fundName);
        fund_weekrate_select.setText(list.get(position).getWeekincomerate());
        httpGetLowMoney();
        queryNextOrderDay();
    }

    @Override
    public void choseBack(int position) {
        // Storing the position makes onResume and later card refreshes keep this card.
        select_postion = position;
        // Unlike the list-driven paths, only the popup choice decides which card's values are
        // copied here.
        BindBank bindBank = bank_list.get(position);
        bank_select.setText(bindBank.getBank_name()
                + "("
                + bindBank.getBank_card_no().substring(
                bindBank.getBank_card_no().length() - 4) + ")");
        custno = bindBank.getCustno();
        maxLimit = bindBank.maxLimit;
        bank_notice.setText(bindBank.getNotice());
        bankNumber = bindBank.getBank_card_no();
        bank_id = bindBank.getBank_id();
    }

    @Override
    public void choseZhouqiAndDate(String zhouqi, String select_year_month, String select_day) {
        // A one-time order shows year-month plus day; a recurring one shows the frequency plus the
        // day.
        if ("仅一次".equals(zhouqi)) {
            chongzhi_date.setText(select_year_month + select_day);
        } else {
            chongzhi_date.setText(zhouqi + select_day);
        }
        // pinglv is updated and the label is written before queryNextOrderDay, because that method
        // reads both to build its request.
        pinglv = zhouqi;
        this.select_day = select_day;
        this.select_yera_month = select_year_month;

        queryNextOrderDay();
    }

    /**
     * 实时查询下一次充投时间
     */
    public void queryNextOrderDay() {
        // The request body holds the fund, the day parsed from chongzhi_date by Utils.getdayOrder
        // and the order type mapped from pinglv by Utils.getOrderType. tradeNum is "1" for a
        // one-time order and "n" otherwise.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fundId", fundId);
        jsonObject.put("dayOrder", Utils.getdayOrder(chongzhi_date.getText().toString()));
        jsonObject.put("orderType", Utils.getOrderType(pinglv));
        if (!"仅一次".equals(pinglv)) {
            jsonObject.put("tradeNum", "n");
        } else {
            jsonObject.put("tradeNum", "1");
        }
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                "https://m.fund.example:8443/appservice/pub/fund/queryNextOrderDay?", Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, String response) {
                        Log.e("111111111111111", "------------------->" + "response" + response);
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                        if (jsonResultHelper.getERRCODE()) {
                            String date = jsonResultHelper.getData();
                            // The data is read as digits: the first four as year, the next two as
                            // month and the rest as day, joined with 年, 月 and 日.
                            chongzhi_first_date.setText(date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6) + "日");
                        } else {
                            // On a server error only a toast is shown, and the previous first-date
                            // label stays.
                            MyToast.showMessage(jsonResultHelper.getERRMSG());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 查询定投计划
     */
    private void httpGetPlay() {
        // Fetches the user's wallet plans. In the selectable-fund case any plan shows the
        // plan-list entry. Otherwise only plans for the current fundId count: the entry is shown
        // if there is at least one, and the first match is kept in playPlain.
        Log.e(TAG, "-----httpGetPlay()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fund.example:8443/appservice/pri/wallet/queryWalletPlan?" + Urls.getUser(),
                new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, String response) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                        if (jsonResultHelper.getERRCODE()) {
                            JsonResultHelper data = new JsonResultHelper(jsonResultHelper.getData());
                            // sumCount is taken from the nested data object, not from the top
                            // level of the response.
                            planNumber = data.getContentByKey("sumCount");
                            if (planNumber != null && !planNumber.equals("0")) {
                                // When sumCount is non-zero but the parsed list is empty or null,
                                // the visibility of the plan-list entry is left unchanged.
                                List<PlayPlain> list = JSONObject.parseArray(data.getContentByKey("tradePlanInfoList"), PlayPlain.class);
                                List<PlayPlain> list_new = new ArrayList<>();
                                if (list != null && list.size() > 0) {
                                    if ("1".equals(getIntent().getStringExtra("flage"))) {
                                        linout_btn_main_menu.setVisibility(View.VISIBLE);
                                    } else {
                                        //只保留当前基金的计划
                                        for (PlayPlain playPlain : list) {
                                            // fundId is called first, so a plan with no fund id
                                            // does not match and does not throw.
                                            if (fundId.equals(playPlain.getFundid())) {
                                                list_new.add(playPlain);
                                            }
                                        }
                                        // planNumber is overwritten with the count of matching
                                        // plans, so a response with three plans of which one
                                        // matches leaves "1".
                                        planNumber = list_new.size() + "";
                                        if (planNumber != null && !planNumber.equals("0")) {
                                            linout_btn_main_menu.setVisibility(View.VISIBLE);
                                            playPlain = list_new.get(0);
                                        } else {
                                            linout_btn_main_menu.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                linout_btn_main_menu.setVisibility(View.GONE);
                            }


                        } else {
                            // On a server error the dialog is shown, and the entry's visibility
                            // stays as it was.
                            showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }
}
