/*
 * Screen for booking a sale (redemption) of shares in one fund. It reads the fund, share and
 * bank-card details from the intent bundle, lists that card as the first payout target, and loads
 * the user's wallet funds from the server as the funds to pick on the wallet route. The user
 * chooses a payout target, and on the wallet route a wallet fund, through bottom popups. Each
 * choice rewrites shared fields such as custNo, redeemquota and maxShuHuiFenE. The next button
 * checks the entered share count against those fields and passes everything to PreSalePassDialog,
 * and a FinishEBBean posted on EventBus closes the screen.
 */
package com.example.zhangliangbao.activity.recharge;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.example.zhangliangbao.bean.DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean;
import com.example.zhangliangbao.bean.DanJiJinShuHui;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.customview.ChoseBank_ShuHuiPopuwindow;
import com.example.zhangliangbao.customview.ChoseBank_ShuHui_ChongZhiPopuwindow;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.util.DoubleUtils;
import com.util.FloatUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 赎回基金
 */
public class RedPremptiveFundActivity extends BaseActivity implements View.OnClickListener {

    private EditText money;
    private String fundName;
    private String fundId = "";
    private RedemptiveChoseBankPopwindow popupWindow;
    private TextView tv_name;
    private LinearLayout ll_jijin;
    /**
     * Read from the bundle in initPageView and passed unchanged to the sale dialog.
     */
    private String balancetype = "00";
    private Button sure_btn;
    private ImageView icon_bank;
    private TextView bank_card_number;
    private String bankNo;
    private String fundId1; // 赎回基金代码
    private String usableShare;// 可用份额
    /**
     * Customer number sent with the sale; each payout-target choice replaces it with that entry's
     * custNo.
     */
    private String custNo = "";
    private String clearacct;
    private List<BankBanlance> bankList;
    private String chargtp = "";
    private String bankName;
    /**
     * Replaced by the bundle's bankName and later by the chosen entry's display name, which is
     * what the dialog receives.
     */
    private String bank_name = "示例钱包";
    public static String TAG = "RedemptiveFundActivity";

    private List<WallteFund> datas;
    MTitle title;
    private String allowRedemptDate;
    private String largeRedeemFlag = "0";
    /**
     * Kept as a string and parsed only on submit; with "0.00" any positive amount passes the
     * minimum check.
     */
    private String redeemquota = "0.00";//最低赎回金额
    private String keeplimit = "0.00";//保留金额
    private List<BalanceList> intentBalanceList;
    /**
     * Bound through ButterKnife in process rather than by findViewById.
     */
    RelativeLayout redemRl;//赎回布局

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_redemptive_fund;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setGrayStyle();
        title.getTitleLeftImg(R.drawable.black_back);
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));

        danJiJinShuHuis = new ArrayList<>();
        danJiJinChongZhis = new ArrayList<>();
        // Every extra is read from the bundle stored under "extra", so this screen must be started
        // with that bundle present.
        Bundle bundle = getIntent().getBundleExtra("extra");
        ArrayList<BuybankBean> listExtra = new ArrayList<BuybankBean>();
        usableShare = (String) bundle.get("usableShare");
        custNo =  bundle.getString("custNo");
        clearacct = bundle.getString("clearacct");
        bankNo = bundle.getString("bankNo");
        bank_name = bundle.getString("bankName");
        fundName = (String) bundle.get("fundName");
        balancetype = (String) bundle.get("balancetype");
        allowRedemptDate = bundle.getString("time");
        MLog.e("赎回--传递过来的参数--集合长度：" + listExtra.size());

        title.setTitle("基金预约卖出");
        fundId = (String) bundle.get("fundId");
        // listExtra gets exactly this one element, so the size check below always passes and the
        // card is the only payout entry.
        listExtra.add(initBankListData(usableShare,custNo,clearacct,bankNo,bank_name,allowRedemptDate));

        // Colors only the "(fundId)" part. For example, fundName "ABC" and fundId "001" give the
        // text "ABC(001)" and the range 3 to 8.
        OtherUtils.setTextBuilder(mActivity, (TextView) findViewById(R.id.fund_name), fundName.length(), fundName.length() + fundId.length() + 2, R.color.text99, fundName + "(" + fundId + ")");
        // 两个布局ll_jijin和redem_rl
        tv_name = (TextView) findViewById(R.id.tv_name);
        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        bank_card_number = (TextView) findViewById(R.id.bank_card_number);
        ll_jijin = (LinearLayout) findViewById(R.id.ll_jijin);
        money = (EditText) findViewById(R.id.money);//可卖出份额
        // The field is static and outlives earlier instances, so it is reset to the first position
        // for each new screen.
        RedempticeChoseAdapter.chosePosition5 = 0;
        // 注册事件
        EventBus.getDefault().register(this);
        money.setFocusable(true);
        ll_jijin.setVisibility(View.GONE);

        if (listExtra.size() != 0) {
            //绑定的银行卡
            custNo = listExtra.get(0).custno;
            usableShare = listExtra.get(0).usableShare;
            // True means the sale pays out to the card, so submit skips the wallet-fund check.
            isShuHuiToBank = true;
            ChoseWayAdapter.setBankIcon(this, icon_bank, listExtra.get(0).bankName);
            // Shows the last four characters of clearacct. For example, "12345678" shows as
            // "(5678)", so clearacct needs at least four characters.
            bank_card_number.setText(listExtra.get(0).bankName + "(" + listExtra.get(0).bankCardNo.substring(listExtra.get(0).bankCardNo.length() - 4) + ")");
            for (int i = 0; i < listExtra.size(); i++) {
                DanJiJinShuHui danJiJinShuHui = new DanJiJinShuHui();
                danJiJinShuHui.isSelected = false;
                danJiJinShuHui.name = listExtra.get(i).bankName + "(" + listExtra.get(i).bankCardNo.substring(listExtra.get(i).bankCardNo.length() - 4) + ")";
                // id and custNo both hold custno. The rl_bank callback takes the wallet route only
                // when id is "0".
                danJiJinShuHui.id = listExtra.get(i).custno;
                danJiJinShuHui.maxSell = listExtra.get(i).usableShare;
                danJiJinShuHui.minSell = listExtra.get(i).redeemquota;
                danJiJinShuHui.custNo = listExtra.get(i).custno;
                danJiJinShuHuis.add(danJiJinShuHui);
            }
        }

    }

    /**
     * 创建预约赎回页面银行卡数据源
     */
    private BuybankBean initBankListData(String usableShare, String custNo, String clearacct, String bankNo, String bank_name, String allowRedemptDate) {
        // Only card number, bank name, usable share and customer number are copied into the bean.
        BuybankBean buybankBean = new BuybankBean();
        buybankBean.bankCardNo = clearacct;
        buybankBean.bankName = bank_name;
        buybankBean.usableShare = usableShare;
        buybankBean.custno = custNo;
        return buybankBean;
    }

    @Override
    protected void onDestroy() {
        // 解绑事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        finish();
    }

    @Override
    protected void initPageViewListener() {
        // Each of these clicks goes to onClick, which switches on the view id.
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
                FloatUtils.getTwoDot(s);
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Starts from the bundle's usableShare read in initPageView; choosing a payout target
        // replaces it.
        maxShuHuiFenE = FloatUtils.parseFloat(usableShare);//最大赎回份额初值
        money.setHint("最多可卖出" + DoubleUtils.getRegxFor2Dot(usableShare) + "份");
        // The request is asynchronous, so the fund popup list stays empty until it succeeds.
        httpGetWallteFund();
        // Must run before the next line, because redemRl is null until bound.
        ButterKnife.bind(this);
        //默认隐藏赎回份额的布局
        redemRl.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.next_btn:
                // The empty check applies only while the input is visible.
                if (money.getVisibility() == View.VISIBLE && TextUtils.isEmpty(money.getText().toString())) {
                    MyToast.showMessage("请输入卖出份额");
                    return;
                }
                String sb = "";
                if (money.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(money.getText().toString())) {
                    sb = money.getText().toString();
                }
                MLog.e("赎回--1111sb:" + sb + ",maxShuHuiFenE:" + maxShuHuiFenE);
                //如果卖出份额比最大卖出份额要大，则提示,如果卖出份额比最小卖出份额要小，则提示
                float sb1 = 0f;
                float re_qu = 0f;
                try {
                    MLog.e("赎回--1");
                    sb1 = FloatUtils.parseFloat(sb);//卖出份额
                    MLog.e("赎回--2");
                    re_qu = FloatUtils.parseFloat(redeemquota);//最小赎回
                    MLog.e("赎回--3");
                    FloatUtils.parseFloat(keeplimit);//保留份额
                    MLog.e("赎回--sb:" + sb1 + ",maxShuHuiFenE:" + maxShuHuiFenE);
                    // Checks run in this order: over the maximum, not positive, under the minimum,
                    // then no wallet fund on the wallet route. For example, with a maximum of 100
                    // and a minimum of 10: 150 hits the first, 0 the second, 5 the third, and 50
                    // opens the dialog on the bank route.
                    if (FloatUtils.parseJianFa(sb1, maxShuHuiFenE) > 0) {
                        MyToast.showMessage("卖出份额最多不得超过" + maxShuHuiFenE + "份");
                        MLog.e("赎回--5");
                        return;
                    } else if (sb1 <= 0) {
                        MyToast.showMessage("卖出份额必须大于0");
                        return;
                    } else if (sb1 < re_qu) {
                        MyToast.showMessage("卖出份额低于基金的最低卖出份额");
                        return;
                    } else if (!isShuHuiToBank && TextUtils.isEmpty(wallte_fundId)) {
                        MyToast.showMessage("请选择基金");
                        return;
                    } else {
                        PreSalePassDialog create = new PreSalePassDialog(mActivity).Builder();
                        // wallte_fundId and jijinName are passed on both routes; isShuHuiToBank
                        // tells the dialog which route applies.
                        create.setShuHuiMsg(wallte_fundId, fundId, fundName, custNo, sb, usableShare, balancetype, isShuHuiToBank, bank_name, jijinName,allowRedemptDate);
                        create.show();
                    }
                } catch (Exception e) {
                    // A parse failure or any other exception is only logged, so the user sees no
                    // message and nothing is submitted.
                    MLog.e("赎回--Exception:" + e.getMessage());
                }
                break;
            case R.id.ll_jijin:
                KeyBordOpenUtils.closeKeybord(money, mActivity);
                ChoseBank_ShuHui_ChongZhiPopuwindow popuwindow = new ChoseBank_ShuHui_ChongZhiPopuwindow(mActivity, danJiJinChongZhis, new ChoseBank_ShuHui_ChongZhiPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        // Remembered so that reopening the popup marks the same item. Its default
                        // of 0 matches the first fund preselected in httpGetWallteFund.
                        currentJiJinPosition = position;

                        DanJiJinChongZhi cz_bean = danJiJinChongZhis.get(position);
                        tv_name.setText(cz_bean.name);
                        wallte_fundId = cz_bean.wallte_fundId;
                        wallte_fund_name = cz_bean.wallte_fund_name;
                        // Display form "name (id)", the same as in httpGetWallteFund.
                        jijinName = wallte_fund_name + " (" + wallte_fundId + ")";
                        if ("1".equals(cz_bean.isTuiJian)) {
                            findViewById(R.id.iv_jian).setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE keeps the marker's space so the row layout does not shift.
                            findViewById(R.id.iv_jian).setVisibility(View.INVISIBLE);
                        }
                    }
                });
                popuwindow.setCheckItem(currentJiJinPosition);
                popuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_bank:
                KeyBordOpenUtils.closeKeybord(money, mActivity);
                ChoseBank_ShuHuiPopuwindow popuwindow2 = new ChoseBank_ShuHuiPopuwindow(mActivity, danJiJinShuHuis, new ChoseBank_ShuHuiPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        // Remembered for setCheckItem when the popup is reopened.
                        currentBankPositions = position;

                        DanJiJinShuHui sh_bean = danJiJinShuHuis.get(position);
                        bank_card_number.setText(sh_bean.name);
                        ChoseWayAdapter.setBankIcon(RedPremptiveFundActivity.this, icon_bank, sh_bean.name);
                        // Wallet route: the fund picker becomes visible and the entry's own minimum
                        // replaces redeemquota.
                        if ("0".equals(sh_bean.id)) {
                            isShuHuiToBank = false;
                            ll_jijin.setVisibility(View.VISIBLE);
                            // Both routes replace the maximum, hint, name, minimum and custNo from
                            // the chosen entry. The hint shows maxSell as stored, without the
                            // two-decimal formatting used in process.
                            maxShuHuiFenE = FloatUtils.parseFloat(sh_bean.maxSell);
                            money.setHint("最多可卖出" + (sh_bean.maxSell) + "份");
                            bank_name = sh_bean.name;
                            // Rebuilt from the wallet fund currently chosen, which is the first
                            // server entry unless the user picked another.
                            jijinName = wallte_fund_name + " (" + wallte_fundId + ")";
                            redeemquota = sh_bean.minSell;
                            custNo = sh_bean.custNo;
                        } else {
                            // Bank route: the fund picker is hidden and the wallet-fund check no
                            // longer applies.
                            isShuHuiToBank = true;
                            ll_jijin.setVisibility(View.GONE);
                            maxShuHuiFenE = FloatUtils.parseFloat(sh_bean.maxSell);
                            money.setHint("最多可卖出" + (sh_bean.maxSell) + "份");
                            bank_name = sh_bean.name;
                            redeemquota = sh_bean.minSell;
                            custNo = sh_bean.custNo;//预约收回绑定的银行卡编号
                        }
                    }
                });
                popuwindow2.setCheckItem(currentBankPositions);
                popuwindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_all:
                // Fills the input with the maximum for the current payout target.
                money.setText(FloatUtils.getRegxFor2Dot(maxShuHuiFenE));
                break;
            case R.id.tv_detail:
                String fundId = this.fundId;
                // Opens the trading-rules page for the fund from the bundle in a titled web view.
                startActivityToWebView(JsWebViewTitleActivity.class, "交易规则", "http://m.fund.example/appservice/pub/fund/detail/" + fundId + "/rules?f=1", "1");
                break;
        }
    }

    private void httpGetWallteFund() {
        Log.e(TAG,"-----httpGetWallteFund()");
        // GET request with user parameters from Urls.getUser() and an empty parameter map; the raw
        // response text is parsed below.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fund.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean mBaseBean, String responseinfo) {
                Helper mDataCrewHelper = new JsonResultHelper(responseinfo);
                // On failure the server's message is shown in a dialog and no lists are filled.
                if (mDataCrewHelper.getERRCODE()) {
                    Helper dataHelper = new JsonResultHelper(mDataCrewHelper.getData());
                    datas = JSONArray.parseArray(dataHelper.getContentByKey("list"), WallteFund.class);
                    // An empty or missing list leaves tv_name and the fund list untouched, and on
                    // the wallet route submit then stops at the fund check.
                    if (null == datas || datas.size() == 0) return;
                    // The first entry becomes the default wallet fund until the user picks
                    // another.
                    tv_name.setText(datas.get(0).getFundnm());
                    if ("1".equals(datas.get(0).getIsDefaultFund())) {
                        findViewById(R.id.iv_jian).setVisibility(View.VISIBLE);
                    }
                    wallte_fund_name = datas.get(0).getFundnm();
                    wallte_fundId = datas.get(0).getFundId();
                    jijinName = wallte_fund_name + " (" + wallte_fundId + ")";
                    for (int i = 0; i < datas.size(); i++) {
                        DanJiJinChongZhi danJiJinShuHui = new DanJiJinChongZhi();
                        danJiJinShuHui.id = datas.get(i).getFundId();
                        danJiJinShuHui.name = datas.get(i).getFundnm();
                        danJiJinShuHui.isSelected = false;
                        danJiJinShuHui.isTuiJian = datas.get(i).getIsDefaultFund();
                        danJiJinShuHui.nianHua = datas.get(i).getWeekincomerate();
                        danJiJinShuHui.shouYi = datas.get(i).getIncomeRate();
                        danJiJinShuHui.wallte_fundId = datas.get(i).getFundId();
                        danJiJinShuHui.wallte_fund_name =  datas.get(i).getFundnm();

                        // This list is the one handed to the fund popup on each ll_jijin click, so
                        // additions show on the next opening.
                        danJiJinChongZhis.add(danJiJinShuHui);
                    }
                } else {
                    showIosDialog(mDataCrewHelper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String responseinfo) {
            }
        });
    }

    /**
     * Both lists are created in initPageView and handed to the popups, which return indexes into
     * them.
     */
    private ArrayList<DanJiJinShuHui> danJiJinShuHuis;
    private ArrayList<DanJiJinChongZhi> danJiJinChongZhis;
    int currentJiJinPosition;
    int currentBankPositions;
    String wallte_fundId;
    String wallte_fund_name;
    String jijinName;
    /**
     * Stays false only when the chosen entry's id is "0", the wallet route that requires
     * wallte_fundId.
     */
    boolean isShuHuiToBank = false;
    /**
     * Upper limit for the entered share count, compared on submit and used by the tv_all fill.
     */
    float maxShuHuiFenE = 0;//最大赎回、卖出的份额
}
