/*
 * Runs the screen that sells all or part of the holding named by the fofId extra, paying the money
 * either into a wallet fund or to a bank card. process starts two independent requests: one fills
 * the wallet-fund picker, and the other fills the sell limits and the destination list and picks
 * the first destination as the default. The amount field, the partial/full toggle and the two
 * popups write shared fields: moneyChose, selectType, custNo, payMethod and wallte_fundId. The
 * next button checks the amount against the limits and opens a pay-password dialog, whose
 * getResult callback posts the sell and, on success, opens SaleCombinationCompleteActivity.
 */
package com.example.zhangliangbao.activity.combination.saleCombination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BuyComBankList;
import com.example.zhangliangbao.bean.DanJiJinChongZhi;
import com.example.zhangliangbao.bean.DanJiJinShuHui;
import com.example.zhangliangbao.bean.WalletList;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.ChoseBank_ShuHuiPopuwindow;
import com.example.zhangliangbao.customview.ChoseBank_ShuHui_ChongZhiPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.IViewClickInterface;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaleCombinationWayActivity extends BaseActivity implements View.OnClickListener, IViewClickInterface, TongYongPayPassAlertDialog.PasswordInterface {
    public static String TAG = SaleCombinationWayActivity.class.getSimpleName();

    private TextView tv_name;
    private ImageView icon_bank;
    private TextView bank_card_number;
    private EditText money;
    private TextView nameText, nextBtn, tv_money_bufen, tv_money_all;
    private LinearLayout ll_bufen, ll_all, ll_jijin;
    private String name;
    private String fofId;
    private ImageView iv_jian, iv_all, iv_bufen;
    private List<WallteFund> datas;
    private TongYongPayPassAlertDialog payPassAlertDialog;


    /**
     * Mirrors the amount field as text. It is set to the literal "0.0" when the field is empty,
     * which is the exact string the next-button check compares against.
     */
    private String moneyChose = "0.0";
    private BuyComBankList qianBao = new BuyComBankList();
    private BuyComBankList bankCard = new BuyComBankList();
    /**
     * Funds inside the wallet, appended by httpGetWallteFund in server order and shown by the fund
     * popup. currentJiJinPosition indexes this list.
     */
    private ArrayList<DanJiJinChongZhi> danJiJinChongZhis;
    /**
     * Sell destinations. httpVisit appends every wallet entry (id "0") first, then every bank card
     * (id = custno), so index 0 is a wallet entry whenever the server returns one.
     */
    private ArrayList<DanJiJinShuHui> danJiJinShuHuis;
    /**
     * The sell limits are kept as the server's strings. limitMaxAmt and usableAmount stay null
     * until httpVisit succeeds, while limitMinAmt starts at "0".
     */
    private String limitMaxAmt;
    private String limitMinAmt = "0";
    private String usableAmount;
    /**
     * "1" means the sell goes into the wallet and "2" means it goes to a bank card. It is sent as
     * payMethod and also decides whether the completion page gets the wallet fund label.
     */
    private String payMethod = "1";
    /**
     * Static handle to the live screen, set in initPageView and cleared in onDestroy only while it
     * still points at that instance.
     */
    public static SaleCombinationWayActivity getInstance;

    /**
     * Both positions are remembered so that each popup reopens with the last chosen row checked.
     */
    int currentBankPositions = 0;
    int currentJiJinPosition = 0;

    String wallte_fundId;
    String wallte_fund_name;
    boolean isShuHuiToBank = false;
    /**
     * Customer number of the chosen destination, sent with the sell request.
     */
    private String custNo = "";
    private String backWhere;
    /**
     * Either "buFen" (partial) or "quanBu" (full). It picks which amount check the next button
     * applies.
     */
    private String selectType = "buFen";
    private String bank_name = "示例钱包";
    /**
     * Label "fund name (fund id)" passed to the completion page for wallet sells. The first load
     * builds it without the space that the popup callback adds.
     */
    String jijinName;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_salecombination_way;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Published here so the static handle is valid for the whole life of the page.
        getInstance = SaleCombinationWayActivity.this;
        ((MTitle) findViewById(R.id.title)).setGrayStyle();
        nameText = (TextView) findViewById(R.id.fund_name);
        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        bank_card_number = (TextView) findViewById(R.id.bank_card_number);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_jian = (ImageView) findViewById(R.id.iv_jian);
        money = (EditText) findViewById(R.id.money);
        iv_bufen = (ImageView) findViewById(R.id.iv_bufen);
        ll_bufen = (LinearLayout) findViewById(R.id.ll_bufen);
        tv_money_bufen = (TextView) findViewById(R.id.tv_money_bufen);
        iv_all = (ImageView) findViewById(R.id.iv_all);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        tv_money_all = (TextView) findViewById(R.id.tv_money_all);
        nextBtn = (TextView) findViewById(R.id.next_btn);
        ll_jijin = (LinearLayout) findViewById(R.id.ll_jijin);
        // Both extras use the keys written by skipIntent.
        name = getIntent().getStringExtra("name");
        fofId = getIntent().getStringExtra("fofId");
        nameText.setText(name);

        // The network callbacks only append to these lists, so the lists must exist before process
        // issues its requests.
        danJiJinChongZhis = new ArrayList<DanJiJinChongZhi>();
        danJiJinShuHuis = new ArrayList<DanJiJinShuHui>();
    }

    @Override
    public void onSuccessClickListener() {
        // The next button gets its listener only here. httpVisit hands this activity to the
        // request utility as its IViewClickInterface.
        nextBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.rl_bank).setOnClickListener(this);
        findViewById(R.id.ll_jijin).setOnClickListener(this);
        findViewById(R.id.ll_bufen).setOnClickListener(this);
        findViewById(R.id.ll_all).setOnClickListener(this);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Editable is passed to DoubleUtils.getTwoDot before its text is copied into
                // moneyChose.
                DoubleUtils.getTwoDot(s);
                moneyChose = TextUtils.isEmpty(money.getText().toString()) ? "0.0" : money.getText().toString();
                // Any edit, typed or programmatic, resets the toggle to partial. saleMoney(true)
                // depends on the order of its own steps so that this reset does not stick.
                saleMoney(false);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The two requests run independently, and neither waits for the other. Their lists fill in
        // whatever order the responses arrive.
        httpGetWallteFund();
        httpVisit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bufen:
                saleMoney(false);
                break;
            case R.id.ll_all:
                saleMoney(true);//全部卖出
                break;
            case R.id.ll_jijin:
                // The keyboard is hidden first so the bottom popup is not covered.
                KeyBordOpenUtils.closeKeybord(money, mActivity);

                // The fund chosen here sets wallte_fundId, which is sent as walletChargeFund, and
                // it also rebuilds the label for the completion page.
                ChoseBank_ShuHui_ChongZhiPopuwindow popuwindow = new ChoseBank_ShuHui_ChongZhiPopuwindow(mActivity, danJiJinChongZhis, new ChoseBank_ShuHui_ChongZhiPopuwindow.ChoseCallBack() {

                    @Override
                    public void choseBack(int position) {
                        currentJiJinPosition = position;
                        DanJiJinChongZhi danJiJinChongZhi = danJiJinChongZhis.get(position);
                        tv_name.setText(danJiJinChongZhi.name);
                        wallte_fundId = danJiJinChongZhi.wallte_fundId;
                        wallte_fund_name = danJiJinChongZhi.wallte_fund_name;
                        jijinName = wallte_fund_name + " (" + wallte_fundId + ")";

                        // Only a fund flagged "1" shows the recommendation icon. Every other
                        // choice hides it but keeps its space in the layout.
                        if ("1".equals(danJiJinChongZhi.isTuiJian)) {
                            findViewById(R.id.iv_jian).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.iv_jian).setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Re-checks the previously chosen fund, which is 0 on first open.
                popuwindow.setCheckItem(currentJiJinPosition);
                popuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.next_btn:
                // This compares strings, so only the empty-field value "0.0" is caught here.
                if (moneyChose.equals("0.0")) {
                    MyToast.showMessage("请输入取现金额");
                    return;
                }
                // A partial sell must lie inside the closed range [limitMinAmt, limitMaxAmt]. For
                // example, with min 100 and max 5000, an amount of 50 or 6000 shows a toast and
                // stops, while 100 passes.
                if ("buFen".equals(selectType)) {
                    if (DoubleUtils.parseDouble(moneyChose) > DoubleUtils.parseDouble(limitMaxAmt)
                            || DoubleUtils.parseDouble(moneyChose) < DoubleUtils.parseDouble(limitMinAmt)) {
                        MyToast.showMessage("部分赎回请输入金额区间值");
                        return;
                    }
                } else {
                    MLog.e("组合卖出--moneyChose："+moneyChose+",usableAmount:"+usableAmount);
                    // A full sell may not be below the holding. For example, with usableAmount
                    // 1234.56, an amount of 1000 is rejected, while the value filled in by
                    // saleMoney(true) passes.
                    if (DoubleUtils.parseDouble(moneyChose) < DoubleUtils.parseDouble(usableAmount)) {
                        MyToast.showMessage("此时必须全部赎回");
                        return;
                    }
                }
                // The dialog reports the typed password back through getResult, and that callback
                // is what sends the sell.
                payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, this).builder();
                payPassAlertDialog.show();
                break;
            case R.id.rl_bank:
                KeyBordOpenUtils.closeKeybord(money, mActivity);

                // The destination picked here decides payMethod, custNo and whether the
                // wallet-fund row is shown.
                final ChoseBank_ShuHuiPopuwindow popuwindow1 = new ChoseBank_ShuHuiPopuwindow(mActivity, danJiJinShuHuis, new ChoseBank_ShuHuiPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        currentBankPositions = position;
                        DanJiJinShuHui danJiJinShuHui = danJiJinShuHuis.get(position);
                        bank_card_number.setText(danJiJinShuHui.name);
                        ChoseWayAdapter.setBankIcon(mActivity, icon_bank, danJiJinShuHui.name);

                        //选择货币基金钱包，这是展示出来基金 钱包内基金的列表
                        if ("0".equals(danJiJinShuHui.id)) {
                            isShuHuiToBank = false;
                            ll_jijin.setVisibility(View.VISIBLE);
                            bank_name = danJiJinShuHui.name;
                            jijinName = wallte_fund_name + " (" + wallte_fundId + ")";
                            custNo = danJiJinShuHui.custNo;
                            // A wallet sell keeps the fund row visible and rebuilds the label from
                            // the currently chosen fund.
                            payMethod = "1";
                        } else {  //这是基金钱包信息下的银行卡
                            isShuHuiToBank = true;
                            ll_jijin.setVisibility(View.GONE);
                            bank_name = danJiJinShuHui.name;
                            custNo = danJiJinShuHui.custNo;
                            // A card sell hides the fund row. wallte_fundId is still sent, holding
                            // whatever fund was last chosen or loaded.
                            payMethod = "2";
                        }
                    }
                });
                popuwindow1.setCheckItem(currentBankPositions);
                popuwindow1.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
        }

    }


    /**
     * 部分赎回和全部赎回的点击事件
     *
     * @param isAll true全部赎回，false部分赎回
     */
    private void saleMoney(boolean isAll) {

        if (isAll) {
            // setText fires the watcher at once, which runs saleMoney(false) and sets "buFen".
            // Because selectType is assigned only after this call, the final value is "quanBu".
            money.setText(DoubleUtils.getRegxFor2Dot(usableAmount));
            // Moves the cursor to the end of the filled amount.
            money.setSelection(money.getText().toString().trim().length());

            iv_bufen.setImageResource(R.mipmap.zuhe_sale_normal);
            iv_all.setImageResource(R.mipmap.zuhe_sale_check);
            selectType = "quanBu";
        } else {
            iv_bufen.setImageResource(R.mipmap.zuhe_sale_check);
            iv_all.setImageResource(R.mipmap.zuhe_sale_normal);
            selectType = "buFen";
        }

    }


    /**
     * 获取钱包下的基金列表
     */
    private void httpGetWallteFund() {
        Log.e(TAG, "-----httpGetWallteFund()");
        // GET request with no extra parameters. The user query string comes from Urls.getUser.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.sample-host.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Helper hHelper = new JsonResultHelper(helper.getData());
                            // The fund list sits under "list" inside the response's data object.
                            datas = JSONArray.parseArray(hHelper.getContentByKey("list"), WallteFund.class);

                            // On a missing or empty list, the fund label, the fund id and the
                            // popup list all stay empty.
                            if (datas == null || datas.size() == 0) {
                                return;
                            }

                            // The first fund becomes the default choice, matching
                            // currentJiJinPosition 0.
                            tv_name.setText(datas.get(0).getFundnm());

                            // This only ever shows the icon. It relies on the layout's initial
                            // visibility otherwise.
                            if ("1".equals(datas.get(0).getIsDefaultFund())) {
                                findViewById(R.id.iv_jian).setVisibility(View.VISIBLE);
                            }

                            wallte_fund_name = datas.get(0).getFundnm();
                            wallte_fundId = datas.get(0).getFundId();
                            jijinName = wallte_fund_name + "(" + wallte_fundId + ")";

                            // Each fund becomes one popup row. Both id and wallte_fundId hold the
                            // fund id, so choseBack can read either.
                            for (int i = 0; i < datas.size(); i++) {
                                DanJiJinChongZhi danJiJinChongZhi = new DanJiJinChongZhi();
                                danJiJinChongZhi.id = datas.get(i).getFundId();
                                danJiJinChongZhi.name = datas.get(i).getFundnm();
                                danJiJinChongZhi.isSelected = false;
                                danJiJinChongZhi.isTuiJian = datas.get(i).getIsDefaultFund();
                                danJiJinChongZhi.nianHua = datas.get(i).getWeekincomerate();
                                danJiJinChongZhi.shouYi = datas.get(i).getIncomeRate();
                                danJiJinChongZhi.wallte_fundId = datas.get(i).getFundId();
                                danJiJinChongZhi.wallte_fund_name = datas.get(i).getFundnm();
                                danJiJinChongZhis.add(danJiJinChongZhi);
                            }
                        } else {
                            // A server-side failure is shown in a one-button dialog, and the lists
                            // stay empty.
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    // Transport errors are ignored, leaving the screen on its defaults.
                    @Override
                    public void onError(String error) {

                    }
                });
    }


    /**
     * 请求该基金的最大卖出金额/全部卖出金额/最小卖出金额
     */
    private void httpVisit() {
        Log.e(TAG, "-----initPageView()");
        // Passes this activity as the IViewClickInterface, the path by which
        // onSuccessClickListener can enable the next button.
        PackOkHttpUtilsUpdate.getHttpRequest(this, BaseBean.class, false, true, mActivity,
                "https://m.sample-host.example:8443/appservice/pri/fof/querySellFof?" + Urls.getUser() + "&fofId=" + fofId, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Helper hHelper = new JsonResultHelper(helper.getData());
                            // The three limits are stored unparsed. They are turned into numbers
                            // only when the next button checks them.
                            limitMinAmt = hHelper.getContentByKey("limitMinAmt");
                            limitMaxAmt = hHelper.getContentByKey("limitMaxAmt");
                            usableAmount = hHelper.getContentByKey("usableAmount");
                            tv_money_all.setText("总持有:" + usableAmount + "元");
                            tv_money_bufen.setText("可卖:" + limitMinAmt + "元～" + limitMaxAmt + "元");
                            money.setHint("最多可卖出" + usableAmount + "元");
                            new JsonResultHelper(hHelper.getContentByKey("wallet"));

                            // Wallet entries are added before bank cards, which keeps index 0 on a
                            // wallet when one exists.
                            List<WalletList> walletLists = JSONArray.parseArray(hHelper.getContentByKey("walletList"), WalletList.class);
                            for (int i = 0; i < walletLists.size(); i++) {
                                DanJiJinShuHui danJiJinShuHui = new DanJiJinShuHui();
                                danJiJinShuHui.isSelected = false;
                                String bankName = walletLists.get(i).bankName;
                                // Takes the last four characters of clearacct. For example,
                                // "ABCD1234" gives "1234". A value shorter than four characters
                                // throws here.
                                String cardName = walletLists.get(i).clearacct.substring(walletLists.get(i).clearacct.length() - 4);
                                danJiJinShuHui.name = "示例钱包-" + bankName + "(" + cardName + ")";
                                // The id "0" is what choseBack tests to treat this row as a wallet
                                // destination.
                                danJiJinShuHui.id = "0";  //默认设置为“0”，判断区别赎回到银行卡or货币基金
                                danJiJinShuHui.custNo = walletLists.get(i).custno;
                                danJiJinShuHuis.add(danJiJinShuHui);
                            }

                            List<BuyComBankList> bank_list = JSONArray.parseArray(hHelper.getContentByKey("bankList"), BuyComBankList.class);
                            if (bank_list.size() != 0) { //对银行卡信息进行设置
                                for (int i = 0; i < bank_list.size(); i++) {
                                    DanJiJinShuHui danJiJinShuHui = new DanJiJinShuHui();
                                    danJiJinShuHui.isSelected = false;
                                    danJiJinShuHui.name = bank_list.get(i).getBankName() + "(" + bank_list.get(i).getClearacct().substring(bank_list.get(i).getClearacct().length() - 4) + ")";
                                    // For cards, the id and the customer number are the same
                                    // value, so a card's id is never "0" unless its custno is.
                                    danJiJinShuHui.id = bank_list.get(i).getCustno();
                                    danJiJinShuHui.custNo = bank_list.get(i).getCustno();
                                    danJiJinShuHuis.add(danJiJinShuHui);
                                }
                            }
                            // The first destination becomes the default, so this expects at least
                            // one wallet entry or card.
                            DanJiJinShuHui danJiJinShuHui = danJiJinShuHuis.get(0);
                            ChoseWayAdapter.setBankIcon(SaleCombinationWayActivity.this, icon_bank, danJiJinShuHui.name);
                            bank_card_number.setText(danJiJinShuHui.name);
                            custNo = danJiJinShuHui.custNo;
                            // The default is classified by its label. A name without the wallet
                            // label means a card, so the fund row is hidden and payMethod switches
                            // to "2". Otherwise the defaults ("1", fund row visible) stay.
                            if (!danJiJinShuHui.name.contains("示例钱包")) {
                                ll_jijin.setVisibility(View.GONE);
                                payMethod = "2";
                            }
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Builds the launch intent with exactly the two extras that initPageView reads.
     */
    public static Intent skipIntent(Activity activity, String name, String fofId) {
        Intent intent = new Intent(activity, SaleCombinationWayActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("fofId", fofId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only if it still points here, so destroying an older instance never
        // clears a newer one.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void getResult(String result) {
        httpSure(result);
    }

    private void httpSure(String result) {
        Log.e(TAG, "-----httpSure()");
        JSONObject main = new JSONObject();
        main.put("fofId", fofId);
        // The amount is sent negated by prefixing a minus sign. For example, moneyChose "250.00"
        // becomes "-250.00", alongside payType "underWeight".
        main.put("subAmt", "-" + moneyChose);
        main.put("tradePwd", result);
        main.put("custNo", custNo);
        main.put("payMethod", payMethod);
        main.put("payType", "underWeight");
        main.put("walletChargeFund", wallte_fundId);
        // Posts the JSON through Urls.getPostInfo to the same purchase endpoint, with the user
        // query string appended.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                "https://m.sample-host.example:8443/appservice/pri/fof/purchaseFOF?" + Urls.getUser(), Urls.getPostInfo(main.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // The intent is filled before the result is checked, but it is started
                        // only on success.
                        Intent intent = new Intent(mActivity, SaleCombinationCompleteActivity.class);
                        intent.putExtra("subAmt", moneyChose);
                        intent.putExtra("bankName", bank_card_number.getText().toString().trim());
                        intent.putExtra("fundName", name);
                        if (helper.getERRCODE()) {
                            Helper hHelper = new JsonResultHelper(helper.getData());
                            intent.putExtra("status", "1");
                            // The apply date and time are formatted separately and joined with a
                            // space. The confirm date is formatted on its own.
                            intent.putExtra("shenQingDate",
                                    MyDate.getNianYueRiForMy(hHelper.getContentByKey("applyDate")) + " " + MyDate.getShiFenMiaoForMy(hHelper.getContentByKey("applyTime")));
                            intent.putExtra("queRenTime", MyDate.getNianYueRiForMy(hHelper.getContentByKey("ackDate")));
                            intent.putExtra("fofappno", hHelper.getContentByKey("FOFApplyNo"));
                            // Only wallet sells pass the fund label, because card sells have no
                            // wallet fund to show.
                            if ("1".equals(payMethod)) {
                                intent.putExtra("qianbao_fundname", jijinName);
                            }
                            startActivity(intent);
                            // Finishing here means Back from the completion page does not return
                            // to this form.
                            finish();
                        } else {
                            // If the message mentions the password, the dialog stays open showing
                            // an error so the user can retry. Any other failure closes it and
                            // shows the server message in a one-button dialog.
                            if (!helper.getERRMSG().contains("密码")) {
                                payPassAlertDialog.hidden();
                                TongYongDanButtonAlertDialog dailog = new TongYongDanButtonAlertDialog(mActivity).builder()
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                dailog.setMsg("您的卖出申请未成功,具体失败原因：" + helper.getERRMSG(), "交易未成功");
                                dailog.show();
                            } else {
                                payPassAlertDialog.setResult("交易密码错误!");
                            }
                        }

                    }

                    // Transport errors are ignored, so the password dialog stays as it was.
                    @Override
                    public void onError(String error) {

                    }
                });
    }
}
