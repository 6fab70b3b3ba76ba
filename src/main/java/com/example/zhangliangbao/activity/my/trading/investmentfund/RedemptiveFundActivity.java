/*
 * Builds a fund redemption screen. It reads the fund, share and bank data passed in the "extra"
 * bundle, turns each bank record into two destination choices (to the wallet or to the card), and
 * loads the wallet's fund list from the server. Picking a destination in the bottom popup switches
 * the maximum and minimum share, the customer number and whether a wallet fund must be chosen. The
 * next button checks the typed share against these values and then opens the pay password dialog
 * with everything collected. Popup callbacks and the HTTP callback overwrite the shared fields, so
 * the values submitted are whatever was picked or loaded last.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.RedempticeChoseAdapter;
import com.example.zhangliangbao.bean.BalanceList;
import com.example.zhangliangbao.bean.BankBanlance;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.DanJiJinChongZhi;
import com.example.zhangliangbao.bean.DanJiJinItemDetailBean;
import com.example.zhangliangbao.bean.DanJiJinShuHui;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.customview.ChoseBank_ShuHuiPopuwindow;
import com.example.zhangliangbao.customview.ChoseBank_ShuHui_ChongZhiPopuwindow;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.ShuHuiInputPayPassAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*赎回页面*/
public class RedemptiveFundActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = RedemptiveFundActivity.class.getSimpleName();
    private List<BankBanlance> bankList;
    private TextView tv_name;
    private List<WallteFund> datas;
    private EditText money;
    private TextView bank_card_number;
    private Button sure_btn;
    String wallte_fundId;
    String wallte_fund_name;
    private RedemptiveChoseBankPopwindow popupWindow;
    /**
     * Overwritten from the extras in initPageView and passed unchanged to the password dialog.
     */
    private String balancetype = "00";
    private String fundId = "";
    private String clearacct;  //銀行卡号
    private String bankNo; //银行编号
    /**
     * Customer number sent with the redemption; replaced by the first bank record, then by each
     * destination pick.
     */
    private String custNo = "";
    /**
     * Share count shown in the first hint and passed to the dialog; after initPageView it holds
     * the first bank record's share, and later destination picks do not update it.
     */
    private String usableShare; //可用份额
    private String chargtp = "";
    private String fundName;
    /**
     * Label of the chosen destination passed to the dialog; the extras and the first bank record
     * overwrite this default.
     */
    private String bank_name = "长量钱包";
    private String allowRedemptDate; //时间
    private List<BalanceList> intentBalanceList;
    private ImageView icon_bank;
    private String fundId1;
    private String largeRedeemFlag = "0";
    /**
     * Minimum redeemable share as text; on submit, a share below its parsed value is refused.
     */
    private String redeemquota = "0.00";
    private String keeplimit = "0.00";
    private LinearLayout ll_jijin;
    MTitle title;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_redemptive_fund;
    }


    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitleLeftImg(R.drawable.black_back);
        title.setParentBgColorNoChenJin(mActivity,R.color.grayf3);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.setGrayStyle();



        // Both choice lists are created empty here. danJiJinShuHuis is filled with destinations
        // below, and danJiJinChongZhis is filled with wallet funds when the fund list request
        // returns.
        danJiJinShuHuis = new ArrayList<>();
        danJiJinChongZhis = new ArrayList<>();

        List<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean> bankList;
        Intent intent = getIntent();
        // The caller must supply the "extra" bundle with usableShare, fundName, balancetype and
        // fundId. A null bundle fails here, and a null fundName fails when the title text is
        // built.
        Bundle extras = intent.getBundleExtra("extra");
        usableShare = (String) extras.get("usableShare");
        fundName = (String) extras.get("fundName");
        balancetype = (String) extras.get("balancetype");
        fundId = (String) extras.get("fundId");
        // A serialized "list" supplies all bank records; without it, one record is built from the
        // single-card extras custNo, clearacct, bankNo, bankName and time.
        if (extras.getSerializable("list") != null) {
            bankList = (ArrayList<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean>) extras.getSerializable("list");
        } else {
            bankList = new ArrayList<>();
            custNo = extras.getString("custNo");
            clearacct = extras.getString("clearacct");
            bankNo = extras.getString("bankNo");
            bank_name = extras.getString("bankName");
            allowRedemptDate = extras.getString("time");

            DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean buybankBean = initBankListData(usableShare, custNo, clearacct, bankNo, bank_name, allowRedemptDate);
            bankList.add(buybankBean);
        }
        // The coloured span runs from the end of the name to the end of the text, covering the
        // parenthesised code. For example, name "ABC" and id "000001" give offsets 3 to 11 in the
        // 11-character "ABC(000001)".
        OtherUtils.setTextBuilder(mActivity,(TextView) findViewById(R.id.fund_name),
                fundName.length(), fundName.length() + fundId.length()+ 2, R.color.text99, fundName + "(" + fundId + ")");
        tv_name = (TextView) findViewById(R.id.tv_name);

        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        bank_card_number = (TextView) findViewById(R.id.bank_card_number);
        ll_jijin = (LinearLayout) findViewById(R.id.ll_jijin);
        money = (EditText) findViewById(R.id.money);
        // Resets the adapter's shared static selection index each time the page is built.
        RedempticeChoseAdapter.chosePosition5 = 0;

        // Registered here and unregistered in onDestroy, so FinishEBBean posts reach onDataChange
        // for the whole life of the page.
        EventBus.getDefault().register(this);
        money.setFocusable(true);
        // Only an empty "list" extra skips this, because the fallback path always adds one record;
        // in that case custNo keeps its earlier value and the destination popup has nothing to
        // show.
        if (bankList.size() != 0) {
            custNo = bankList.get(0).custno;
            usableShare = bankList.get(0).usableShare;

            ChoseWayAdapter.setBankIcon(this, icon_bank, "长量钱包");

            // The label uses the last four characters of the card number, so each bankCardNo needs
            // at least four characters or substring throws.
            bank_card_number.setText("长量钱包 - " + bankList.get(0).bankName + "(" + bankList.get(0).bankCardNo.substring(bankList.get(0).bankCardNo.length() - 4) + ")");
            bank_name = "长量钱包 - " + bankList.get(0).bankName + "(" + bankList.get(0).bankCardNo.substring(bankList.get(0).bankCardNo.length() - 4) + ")";
            // The first record's minimum applies until a destination is picked.
            redeemquota = (bankList.get(0).redeemquota);

            // The first loop adds one wallet destination per record, each with id "0"; the second
            // adds one card destination per record, using the customer number as id. With two
            // records the list is wallet A, wallet B, card A, card B, and index 0 matches the
            // wallet default that isShuHuiToBank false starts with.
            for (int i = 0; i < bankList.size(); i++) {
                DanJiJinShuHui danJiJinShuHui = new DanJiJinShuHui();
                danJiJinShuHui.isSelected = false;
                danJiJinShuHui.name = "长量钱包 - " + bankList.get(i).bankName + "(" + bankList.get(i).bankCardNo.substring(bankList.get(i).bankCardNo.length() - 4) + ")";
                danJiJinShuHui.id = "0";
                danJiJinShuHui.maxSell = bankList.get(i).usableShare;
                danJiJinShuHui.minSell = bankList.get(i).redeemquota;
                danJiJinShuHui.custNo = bankList.get(i).custno;
                danJiJinShuHuis.add(danJiJinShuHui);
            }
            for (int i = 0; i < bankList.size(); i++) {
                DanJiJinShuHui danJiJinShuHui = new DanJiJinShuHui();
                danJiJinShuHui.isSelected = false;
                danJiJinShuHui.name = bankList.get(i).bankName + "(" + bankList.get(i).bankCardNo.substring(bankList.get(i).bankCardNo.length() - 4) + ")";
                danJiJinShuHui.id = bankList.get(i).custno;
                danJiJinShuHui.maxSell = bankList.get(i).usableShare;
                danJiJinShuHui.minSell = bankList.get(i).redeemquota;
                danJiJinShuHui.custNo = bankList.get(i).custno;
                danJiJinShuHuis.add(danJiJinShuHui);
            }
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDataChange(FinishEBBean bean) {
        finish();
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.rl_bank).setOnClickListener(this);
        ll_jijin.setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hands the live Editable to DoubleUtils.getTwoDot, so that helper sees
                // the text after each keystroke and after tv_all fills the field.
                DoubleUtils.getTwoDot(s);
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Relies on initPageView having already replaced usableShare with the first bank record's
        // share; each destination pick later replaces this limit.
        maxShuHuiFenE = DoubleUtils.parseDouble(usableShare);
        money.setHint("最多可卖出" + usableShare + "份");
        // The request fills the wallet fund list and sets the default fund used by the wallet
        // destination.
        httpGetWallteFund();
    }



    private ArrayList<DanJiJinShuHui> danJiJinShuHuis;
    private ArrayList<DanJiJinChongZhi> danJiJinChongZhis;
    private String bankName;

    /**
     * Last picked rows, passed back to each popup as its checked item; both start at 0.
     */
    int currentJiJinPosition;
    int currentBankPositions;
    String jijinName;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.ll_jijin:
                KeyBordOpenUtils.closeKeybord(money, mActivity);
                // The popup shows danJiJinChongZhis, which stays empty until httpGetWallteFund
                // succeeds.
                ChoseBank_ShuHui_ChongZhiPopuwindow choseBank_ShuHui_ChongZhiPopuwindow = new ChoseBank_ShuHui_ChongZhiPopuwindow(mActivity, danJiJinChongZhis, new ChoseBank_ShuHui_ChongZhiPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        currentJiJinPosition = position;
                        DanJiJinChongZhi danJiJinShuHui = danJiJinChongZhis.get(position);
                        tv_name.setText(danJiJinShuHui.name);
                        wallte_fundId = danJiJinShuHui.wallte_fundId;
                        wallte_fund_name = danJiJinShuHui.wallte_fund_name;
                        // jijinName is rebuilt here so the dialog gets the name and code of the
                        // fund just picked.
                        jijinName = wallte_fund_name + " (" + wallte_fundId + ")";

                        // Only funds flagged "1" show the recommended mark; unlike the load step,
                        // this branch also hides the mark for other funds.
                        if ("1".equals(danJiJinShuHui.isTuiJian)) {
                            findViewById(R.id.iv_jian).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.iv_jian).setVisibility(View.INVISIBLE);
                        }
                    }
                });
                choseBank_ShuHui_ChongZhiPopuwindow.setCheckItem(currentJiJinPosition);
                choseBank_ShuHui_ChongZhiPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.next_btn:

                // The empty check and shareText only read the field while it is visible; a hidden
                // field leaves shareText empty.
                if (money.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        MyToast.showMessage("请输入卖出份额");
                        return;
                    }
                }

                String shareText = "";
                if (money.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        shareText = "";
                    } else {
                        shareText = money.getText().toString();
                    }
                }
                MLog.e("赎回--1111sb:" + shareText+",maxShuHuiFenE:"+maxShuHuiFenE);
                // Any exception thrown inside is only logged, so the user gets no message for it.
                try {

                    MLog.e("赎回--1");
                    double share = DoubleUtils.parseDouble(shareText);
                    MLog.e("赎回--2--redeemquota:"+redeemquota);
                    double redeemquotaDouble = DoubleUtils.parseDouble(redeemquota);
                    MLog.e("赎回--3");



                    MLog.e("赎回--sb:" + share+",maxShuHuiFenE:"+maxShuHuiFenE);
                    // A positive result from DoubleUtils.parseJianFa(share, maxShuHuiFenE) is
                    // taken to mean the share exceeds the limit; with a limit of 1000, a share of
                    // 1500 is refused here.
                    double jianFa = DoubleUtils.parseJianFa(share, maxShuHuiFenE);
                    if (jianFa > 0) {
                        MyToast.showMessage("卖出份额最多不得超过" + String.valueOf(maxShuHuiFenE) + "份");
                        MLog.e("赎回--5");
                        return;
                    }
                    // Checked after the limit, so a share of 0 or less is refused here even when
                    // it is within the limit.
                    if (share <= 0) {
                        MyToast.showMessage("卖出份额必须大于0");
                        return;
                    }

                    // redeemquota is the minimum of the entry picked last, or the first bank's
                    // minimum before any entry is picked.
                    if (share < redeemquotaDouble) {
                        // With a minimum of 100, a share of 50 stops here.
                        MyToast.showMessage("卖出份额低于基金的最低卖出份额");
                        return;
                    }
                    // Only the wallet destination needs a fund. wallte_fundId stays empty when the
                    // fund list request failed or returned no funds and none was picked.
                    if (!isShuHuiToBank && TextUtils.isEmpty(wallte_fundId)) {
                        MyToast.showMessage("请选择基金");
                        return;
                    }

                        ShuHuiInputPayPassAlertDialog shuHuiInputPayPassAlertDialog = new ShuHuiInputPayPassAlertDialog(mActivity).builder();
                        // The share is passed as the typed text shareText, not the parsed share.
                        // isShuHuiToBank picks the destination, and jijinName only applies to the
                        // wallet path.
                        shuHuiInputPayPassAlertDialog.setShuHuiMsg(wallte_fundId, fundId, fundName, custNo, shareText, usableShare, balancetype, isShuHuiToBank, bank_name, jijinName);
                        shuHuiInputPayPassAlertDialog.show();


                } catch (Exception e) {
                    MLog.e("赎回--Exception:"+e.getMessage());
                }

                break;
            case R.id.rl_bank:
                KeyBordOpenUtils.closeKeybord(money, mActivity);
                // The popup shows danJiJinShuHuis, whose first half holds wallet entries and
                // second half holds card entries.
                ChoseBank_ShuHuiPopuwindow choseBank_ShuHuiPopuwindow = new ChoseBank_ShuHuiPopuwindow(mActivity, danJiJinShuHuis, new ChoseBank_ShuHuiPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        currentBankPositions = position;

                        DanJiJinShuHui danJiJinShuHui = danJiJinShuHuis.get(position);
                        bank_card_number.setText(danJiJinShuHui.name);
                        ChoseWayAdapter.setBankIcon(RedemptiveFundActivity.this, icon_bank, danJiJinShuHui.name);

                        // Id "0" marks a wallet entry; any other id is a card entry, which routes
                        // the redemption to the card with no wallet fund.
                        if ("0".equals(danJiJinShuHui.id)) {
                            isShuHuiToBank = false;
                            ll_jijin.setVisibility(View.VISIBLE);

                            // Both branches move the limit, hint, label, minimum and customer
                            // number to the picked entry; usableShare itself keeps its initial
                            // value.
                            maxShuHuiFenE = DoubleUtils.parseDouble(danJiJinShuHui.maxSell);

                            money.setHint("最多可卖出" + danJiJinShuHui.maxSell + "份");
                            bank_name = danJiJinShuHui.name;
                            // Rebuilt from the wallet fund currently held, which may be the
                            // default loaded from the server.
                            jijinName = wallte_fund_name + " (" + wallte_fundId + ")";
                            redeemquota = danJiJinShuHui.minSell;
                            custNo = danJiJinShuHui.custNo;

                        } else {
                            isShuHuiToBank = true;
                            // With the fund row hidden and isShuHuiToBank true, submit no longer
                            // checks wallte_fundId, so an earlier fund pick does not block a card
                            // redemption.
                            ll_jijin.setVisibility(View.GONE);


                            maxShuHuiFenE = DoubleUtils.parseDouble(danJiJinShuHui.maxSell);
                            money.setHint("最多可卖出" + danJiJinShuHui.maxSell + "份");
                            bank_name = danJiJinShuHui.name;
                            redeemquota = danJiJinShuHui.minSell;
                            custNo = danJiJinShuHui.custNo;
                        }
                    }
                });
                choseBank_ShuHuiPopuwindow.setCheckItem(currentBankPositions);
                choseBank_ShuHuiPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_all:

                // Fills the field with the current limit formatted by DoubleUtils.getRegxFor2Dot;
                // the text watcher then runs on the new text.
                money.setText(DoubleUtils.getRegxFor2Dot(maxShuHuiFenE));
                break;
            case R.id.tv_detail:

                // Opens the trading rules page for this fund, with fundId placed in the page path.
                startActivityToWebView(JsWebViewTitleActivity.class, "交易规则", "http://m.fundservice.example/appservice/pub/fund/detail/"+fundId+"/rules?f=1","1");


                break;
            default:
                break;
        }
    }


    private void httpGetWallteFund() {
        Log.e(TAG, "-----httpGetWallteFund()");
        Map<String, String> params = new HashMap();
        // Urls.getUser() supplies the user query appended to the list request; params stays empty.
        String url = "https://m.fundservice.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, url, params, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String json) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(json);
                        // A failed result code shows the server message. A transport error reaches
                        // onError, which does nothing, so the fund list stays empty.
                        if (jsonResultHelper.getERRCODE()) {
                            JsonResultHelper helper = new JsonResultHelper(jsonResultHelper.getData());
                            datas = JSONArray.parseArray(helper.getContentByKey("list"), WallteFund.class);
                            if (datas != null && datas.size() != 0) {
                                // The first fund becomes the default wallet fund, so the wallet
                                // destination can submit without a pick; iv_jian is only ever
                                // shown here, never hidden.
                                tv_name.setText(datas.get(0).getFundnm());
                                if ("1".equals(datas.get(0).getIsDefaultFund())) {
                                    findViewById(R.id.iv_jian).setVisibility(View.VISIBLE);
                                }

                                wallte_fund_name = datas.get(0).getFundnm();
                                wallte_fundId = datas.get(0).getFundId();
                                jijinName = wallte_fund_name + " (" + wallte_fundId + ")";

                                // Entries are appended without clearing danJiJinChongZhis, so the
                                // list relies on this request running once per page.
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
                            }
                        } else {
                            showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String json) {
                    }
                });
    }


    /**
     * False means the wallet destination, the starting choice that matches destination index 0.
     */
    boolean isShuHuiToBank = false;

    /**
     * Upper share limit for the current destination; submit refuses shares above it.
     */
    double maxShuHuiFenE = 0;

    /**
     * Builds the single bank record used when no "list" extra is given. The card number comes from
     * clearacct, and redeemquota is left at the bean's default.
     */
    private DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean initBankListData(String usableShare, String custNo, String clearacct, String bankNo, String bankName, String time) {
        DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean buybankBean = new DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean();
        buybankBean.bankCardNo = clearacct;
        buybankBean.bankName = bankName;
        buybankBean.usableShare = usableShare;
        buybankBean.custno = custNo;
        return buybankBean;
    }

}
