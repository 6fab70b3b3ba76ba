/*
 * Runs the single-fund purchase screen: it reads the fund id, name, type and share class from the
 * launching intent, then starts independent requests for fund info, the minimum purchase amount,
 * the user's risk level and the bound bank cards. The card request rebuilds danJiJinBankBeanAl
 * from the cards and then chains the wallet request, which appends wallet entries; that list backs
 * the payment picker popup, and positions indexes the chosen entry. Typing an amount re-checks the
 * buy button and, once the minimum is reached, fetches fee and discount info. Pressing buy runs a
 * card re-check or a wallet balance check, then next() validates the amount and opens the
 * pay-password dialog. EventBus events for a new card or a finished recharge update the payment
 * data in place.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.combination.NowGoRecharegeActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.webview.JsWebViewTitlePDFActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.GetMoneyFAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.DanJiJinBankBean;
import com.example.zhangliangbao.bean.FundAllMessage;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.bean.eventbus.BangKaEBBean;
import com.example.zhangliangbao.bean.eventbus.EventBusBaseBean;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.customview.ChoseWallteBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.InputPayPassAlertDialog;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 单基金购买
 */
public class BuyFundActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag used by the Log.e calls in this activity.
     */
    public static String TAG = "BuyFundActivity";
    private TextView tv_jianguan;
    private TextView fundName;
    private TextView fee_one;
    private TextView fundCode;
    private EditText money;
    private TextView next_btn;
    private Button now_recharge;
    private RelativeLayout rl_bank;
    private RelativeLayout rl_fee;
    private TextView tv_fee_yuan;
    private TextView tv_fee_now;
    private TextView tv_fee2;
    private Drawable statusDrawable;
    //基金类型 0 A 1 C
    private String chargeTp = "0";
    //基金购买风险等级
    private String riskCode = "1004";
    //钱包状态：0 有钱包，1 没有钱包
    private int payMode = 0;
    /**
     * Customer number of the chosen wallet; custnob below holds the chosen card's. next() picks
     * one of the two according to payForBank.
     */
    private String custno = "";
    private String custnob = "";
    private String purseBalance;
    private ChoseBank_DanJiJinPopuwindow popupWindow;
    /**
     * Entries for the payment picker popup, with cards first and wallets after. getbankCard clears
     * and refills it, and httpGetbankList appends to it. positions indexes into it.
     */
    private ArrayList<DanJiJinBankBean> danJiJinBankBeanAl;
    /**
     * Raw list of BindBank parsed from the card response, so each element is cast when read.
     */
    private List data;// 用户绑卡信息
    private List<WHBanlance> balanceList;
    private WHBanlance balance;
    private TextView tv_agreement;
    private CheckBox chose_bank;
    private CheckBox chose_wallte;
    private TextView wallet_bank_markvalue;
    private ChoseWallteBankPopwindow popWindow;
    private TextView wallteNotice;
    private ImageView bankIcon;
    private TextView bankName;
    /**
     * Static reference set in initPageView. onDestroy clears it only when it still points at this
     * instance, so a newer instance's reference survives.
     */
    public static BuyFundActivity getInstace;
    private RelativeLayout rl_xieyi2;
    private TextView text_single_agreement2;
    private TextView wallet_all;
    private ImageView check_xieyi;
    private ImageView check_xieyi2;
    /**
     * Set by getFundMessageAll; its fund type decides whether the second agreement row is shown.
     */
    FundAllMessage fundAllMessage;
    private String fundId;//基金id
    private String fundSt; //暂停交易标志
    private String fundNameV; //基金名字
    private String fundriskcode;//基金风险等级
    private TextView wallet_bank_ti;//银行卡没钱了给用户的提示
    /**
     * Limit of the selected bank card as returned by the server. next() compares it with the
     * amount only when paying by card.
     */
    String maxLimit;

    @Override
    protected int initPageLayoutID() {
        // Layout inflated by BaseActivity for this page.
        return R.layout.activity_buyfund;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Assigned before any request or listener can fire, so code reaching the static reference
        // sees the live screen.
        getInstace = this;
        danJiJinBankBeanAl = new ArrayList<>();
        ((MTitle) findViewById(R.id.title)).setGrayStyle();
        tv_jianguan = (TextView) findViewById(R.id.tv_jianguan);
        fundName = (TextView) findViewById(R.id.fund_name);
        fundCode = (TextView) findViewById(R.id.fund_code);
        fee_one = (TextView) findViewById(R.id.fee_one);
        money = (EditText) findViewById(R.id.money);
        next_btn = (TextView) findViewById(R.id.next_btn);
        rl_bank = (RelativeLayout) findViewById(R.id.rl_bank);
        rl_fee = (RelativeLayout) findViewById(R.id.rl_fee);
        tv_fee_yuan = (TextView) findViewById(R.id.tv_fee_yuan);
        tv_fee_now = (TextView) findViewById(R.id.tv_fee_now);
        tv_fee2 = (TextView) findViewById(R.id.tv_fee2);
        tv_agreement = findViewById(R.id.text_single_agreement);
        text_single_agreement2 = findViewById(R.id.text_single_agreement2);
        check_xieyi = findViewById(R.id.check_xieyi);
        // Only "0" or "1" changes chargeTp; a missing or other value keeps the default "0". next()
        // converts it with Utils.getChargtp.
        if ("0".equals(getIntent().getStringExtra("shareClass"))) {
            chargeTp = "0";
        } else if ("1".equals(getIntent().getStringExtra("shareClass"))) {
            chargeTp = "1";
        }
        // Passed unchanged to the password dialog in next().
        fundSt = getIntent().getStringExtra("fundSt");
        //银行卡
        chose_bank = findViewById(R.id.chose_bank);
        wallteNotice = findViewById(R.id.notice);
        wallet_bank_markvalue = findViewById(R.id.wallet_bank_markvalue);
        // Resets a static selection index on GetMoneyFAdapter so a value left by an earlier screen
        // does not carry over.
        GetMoneyFAdapter.chosePosition2 = 0;
        bankIcon = findViewById(R.id.bank_icon);
        bankName = findViewById(R.id.bank_name);
        //单基金协议
        check_xieyi2 = findViewById(R.id.check_xieyi2);
        rl_xieyi2 = findViewById(R.id.rl_xieyi2);
        //在这里初始化，第一个页面默认勾选
        ChoseWayAdapter.checkItemPosition1 = 0;
        //默认购买键灰色
        setCoumpoundDrawable();
    }

    @Override
    protected void initPageViewListener() {
        rl_bank.setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        next_btn.setOnClickListener(this);
        //协议同意
        tv_agreement.setOnClickListener(this);
        text_single_agreement2.setOnClickListener(this);
        check_xieyi.setOnClickListener(this);
        check_xieyi2.setOnClickListener(this);
        // Each edit trims input to two decimals, recomputes the buy button, and may request fee
        // info for the new amount.
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制只能有2位小数
                Utils.keepEdittextTwoD(s, money);
            }

            @Override
            public void afterTextChanged(Editable s) {
                DoubleUtils.getTwoDot(s);
                //限制按钮可点击状态改变
                setCoumpoundDrawable();
                //如果金额满足的话，那就要设置费率数据
                try {
                    // showFeerate holds the minimum purchase amount from getFundLimitAmt. Until
                    // that request succeeds it is null, and Double.parseDouble(null) throws
                    // NullPointerException, which the catch below swallows, so no fee lookup
                    // happens. An empty box throws NumberFormatException and is swallowed the same
                    // way. Example: with a minimum of "100", typing "150" requests fee info for
                    // "150", while "50" hides the discount row and shows "--". Every edit at or
                    // above the minimum sends a new request.
                    if (Double.parseDouble(money.getText().toString()) >= Double.parseDouble(showFeerate)) {
                        httpGetDisccount(money.getText().toString());
                    } else {
                        // Below the minimum, the discount row is hidden and the fee is blanked so
                        // no stale fee stays on screen.
                        rl_fee.setVisibility(View.GONE);
                        fee_one.setText("--");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //获取该基金ID
        fundId = getIntent().getStringExtra("fundId");
        fundNameV = getIntent().getStringExtra("fundName");
        fundriskcode = getIntent().getStringExtra("fundType");
        // Only the "(id)" suffix gets the text99 colour: the range starts after the name and spans
        // the id plus its two parentheses. Example: name "ABC" and id "000001" give "ABC(000001)",
        // coloured from 3 to 11.
        OtherUtils.setTextBuilder(mActivity, fundName, fundNameV.length(), fundNameV.length() + fundId.length() + 2,
                R.color.text99, fundNameV + "(" + fundId + ")");
        fundCode.setText(fundId);
        //获取基金全部信息
        getFundMessageAll(fundId);
        //获取起购金额
        getFundLimitAmt();
        //获取购买风险等级
        httpGetRisk();
        //获取绑定的银行卡
        getbankCard();
        MLog.e("单基金购买--process--isoldfof：" + getIntent().getStringExtra("isoldfof"));
        // Registration is needed for both onDataSynEvent subscribers; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The "isoldfof" extra equal to "1" adds a second clickable risk-disclosure link to the
        // agreement text.
        yangLaoXieYi(getIntent().getStringExtra("isoldfof"));
    }


    /**
     * @Description 设置协议文字及点击跳转，养老基金多一个风险揭示
     */
    private void yangLaoXieYi(String isoldfof) {
        // A transparent highlight keeps a tapped clickable span from flashing a coloured
        // background.
        tv_agreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        if ("1".equals(isoldfof)) {
            // Span 3–17 covers 《示例基金网上交易服务协议》 and span 17–24 covers ",《风险揭示》". The callback's
            // position 1 opens the service agreement, and 2 opens the risk disclosure page for
            // this fundId.
            MStringUtils.setTextBuilderAndClick(mActivity, tv_agreement, 3, 17, 17, 24, R.color.juse, "我同意《示例基金网上交易服务协议》,《风险揭示》", new TongYongDanJieKou() {
                @Override
                public void getResult(int positon, String msg) {
                    if (positon == 1) {
                        startActivityToWebView(JsWebViewTitleActivity.class, "示例基金网上交易服务协议", "http://m.fundhost.example/appservice/pub/protocol/netTrade", "");
                    } else if (positon == 2) {
                        startActivityToWebView(JsWebViewActivity.class, "风险揭示", "http://m.fundhost.example/appservice/pub/protocol/oldFofRules?fundId=" + fundId, "");
                    }
                }
            });
        } else {
            // Without the extra link only one span, 3–17, is clickable, so only position 1 is
            // handled.
            MStringUtils.setTextBuilderAndClick(mActivity, tv_agreement, 3, 17, R.color.juse, "我同意《示例基金网上交易服务协议》", new TongYongDanJieKou() {
                @Override
                public void getResult(int positon, String msg) {
                    if (positon == 1) {
                        startActivityToWebView(JsWebViewTitleActivity.class, "示例基金网上交易服务协议", "http://m.fundhost.example/appservice/pub/protocol/netTrade", "");
                    }
                }
            });
        }
        text_single_agreement2.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Span 7–15 covers 《产品资料概要》. Position 1 opens the fund's PDF, and fundId is also passed as
        // the last argument.
        MStringUtils.setTextBuilderAndClick(mActivity, text_single_agreement2, 7, 15, R.color.juse, "我已阅读并知悉《产品资料概要》", new TongYongDanJieKou() {
            @Override
            public void getResult(int positon, String msg) {
                if (positon == 1) {
                    startActivityToWebView(JsWebViewTitlePDFActivity.class, "产品资料概要", "http://www.fundhost.example/fundnotice/" + fundId + ".pdf", fundId);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in process so this screen stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (getInstace == this) {
            getInstace = null;
        }
    }


    /**
     * @Description 绑卡成功后的刷新数据
     */
    @Subscribe
    public void onDataSynEvent(BangKaEBBean bangKaEBBean) {
        MLog.e("单基金购买--onDataSynEvent");
        // The new card's id is kept in bank_id and isNewCardPay is set, so the rebuild in
        // getbankCard selects that card instead of the first one.
        bank_id = bangKaEBBean.bank_id;
        isNewCardPay = true;
        getbankCard();
    }


    /**
     * @Description 充值后的刷新数据
     */
    @Subscribe
    public void onDataSynEvent(EventBusBaseBean bangKaEBBean) {
        MLog.e("单基金购买--onDataSynEvent--充值金额：" + bangKaEBBean.qian);
        //充值完以后，就给内存加上这笔钱
        String miaoShu = String.valueOf(DoubleUtils.parseDouble(danJiJinBankBeanAl.get(positions).miaoShu) + DoubleUtils.parseDouble(bangKaEBBean.qian));

        danJiJinBankBeanAl.get(positions).miaoShu = miaoShu;
        //刷新界面,说明是当前这条数据
        wallet_bank_markvalue.setText("可用余额：" + danJiJinBankBeanAl.get(positions).miaoShu);
    }

    /**
     * Agreement flags are kept as the strings "true"/"false". The first starts agreed and the
     * second does not; getFundMessageAll sets the second to "true" when its row is hidden.
     * setCoumpoundDrawable needs both flags to be "true".
     */
    private String statusArgee = "true";
    String statusAgree2 = "false";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checkbox image and its agreement text toggle the same flag, then the button
            // state is recomputed.
            case R.id.check_xieyi:
            case R.id.text_single_agreement:
                if (statusArgee.equals("true")) {
                    statusArgee = "false";
                    this.check_xieyi.setImageResource(R.mipmap.check_normal);
                } else {
                    statusArgee = "true";
                    this.check_xieyi.setImageResource(R.mipmap.check);
                }
                setCoumpoundDrawable();
                break;
            case R.id.text_single_agreement2:
            case R.id.check_xieyi2:
                if (statusAgree2.equals("true")) {
                    statusAgree2 = "false";
                    this.check_xieyi2.setImageResource(R.mipmap.check_normal);
                } else {
                    statusAgree2 = "true";
                    this.check_xieyi2.setImageResource(R.mipmap.check);
                }
                setCoumpoundDrawable();
                break;
            case R.id.next_btn:
                //确定购买的方法
                skitp();
                break;
            case R.id.rl_bank:
                //弹窗，选择支付方式
                if (danJiJinBankBeanAl == null) {
                    MLog.e("单基金购买--集合空了");
                    return;
                }
                //关闭键盘
                KeyBordOpenUtils.closeKeybord(money, mActivity);
                // A new popup is built on each tap. Its callback stores the chosen index in
                // positions. A wallet choice sets custno, clears payForBank and shows the notice
                // view. A card choice sets custnob, maxLimit, bankNumber and bank_id; those card
                // fields keep their old values while a wallet is selected, which next() tolerates
                // because it reads maxLimit only for card payments.
                popupWindow = new ChoseBank_DanJiJinPopuwindow(this, danJiJinBankBeanAl, new ChoseBank_DanJiJinPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        positions = position;
                        //刷新界面。给name,余额和icon赋值
                        DanJiJinBankBean nowBean = danJiJinBankBeanAl.get(position);
                        if (nowBean.isQianBaoBank) {
                            //为true表示使用钱包支付
                            bankIcon.setBackground(getResources().getDrawable(R.drawable.danjijin_bao));
                            bankName.setText(nowBean.name);
                            wallet_bank_markvalue.setText("可用余额：" + nowBean.miaoShu);
                            payForBank = false;
                            custno = nowBean.custno;
                            tv_jianguan.setVisibility(View.VISIBLE);
                        } else {
                            payForBank = true;
                            ChoseWayAdapter.setBankIcon(BuyFundActivity.this, bankIcon, nowBean.name);
                            wallet_bank_markvalue.setText(nowBean.miaoShu);
                            bankName.setText(nowBean.name);
                            custnob = nowBean.custno;
                            tv_jianguan.setVisibility(View.GONE);
                            maxLimit = nowBean.maxLimit;
                            bankNumber = nowBean.cardCode;
                            bank_id = nowBean.bank_id;
                        }
                    }
                });
                //设置在集合的哪个位置
                popupWindow.setCheckItem(positions);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_detail:
                //查看交易规则
                String fundId = this.fundId;
                startActivityToWebView(JsWebViewTitleActivity.class, "交易规则", "http://m.fundhost.example/appservice/pub/fund/detail/" + fundId + "/rules?f=0", "0");
                break;
        }
    }

    /**
     * The buy button is enabled only when both agreement flags are "true" and the trimmed amount
     * is non-empty. Button state changes only when this method runs, so a flag changed elsewhere
     * shows on the next edit or toggle.
     */
    private void setCoumpoundDrawable() {
        MLog.e("单基金购买--setCoumpoundDrawable--isChecked:" + statusArgee);
        //改变按钮背景
        if (statusArgee.equals("true") && !TextUtils.isEmpty(money.getText().toString().trim()) && statusAgree2.equals("true")) {
            //可点击，能进入输入密码的页面
            next_btn.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            next_btn.setEnabled(true);
            MLog.e("单基金购买--setCoumpoundDrawable--if");
        } else {
            //以上条件都不满足，就设置为不能点击的背景
            MLog.e("单基金购买--setCoumpoundDrawable--else");
            next_btn.setBackgroundResource(R.drawable.round_huibian_huibg_5_shen);
            next_btn.setEnabled(false);
        }
    }

    /**
     * With payMode 0, the wallet fields of the entry at positions are passed to the recharge
     * screen; entries built from cards leave those fields unset. With payMode 1, the literal
     * string "null" and can = -1 are passed instead.
     */
    public void GoChongZhi() {
        /**钱包充值，会带一些参数*/
        if (payMode == 0) {
            DanJiJinBankBean usingBean = danJiJinBankBeanAl.get(positions);
            Intent intent = new Intent(this, NowGoRecharegeActivity.class);
            intent.putExtra("a", "0");
            intent.putExtra("purseBalance", usingBean.walletPayAvailable);
            intent.putExtra("can", 0);
            intent.putExtra("bankName", usingBean.bankName);
            intent.putExtra("bankNo", usingBean.bankNo);
            intent.putExtra("notice", usingBean.notice);
            intent.putExtra("maxLimit", usingBean.maxLimit);
            intent.putExtra("clearAcct_4", usingBean.clearacct);
            intent.putExtra("clearAcct", usingBean.clearAcctAll);
            intent.putExtra("custNo", usingBean.custno);
            startActivity(intent);
            MLog.e("单基金购买--GoChongZhi--walletPayAvailable:" + usingBean.walletPayAvailable);
        } else {
            Intent intent = new Intent(this, NowGoRecharegeActivity.class);
            intent.putExtra("purseBalance", "null");
            intent.putExtra("can", -1);
            intent.putExtra("bankName", "null");
            intent.putExtra("bankNo", "null");
            intent.putExtra("clearAcct_4", "null");
            intent.putExtra("clearAcct", "null");
            intent.putExtra("custNo", "null");
            startActivity(intent);
        }
    }

    /**
     * Index of the selected entry in danJiJinBankBeanAl. getbankCard resets it to 0 or to the new
     * card's index, and the popup callback changes it.
     */
    private int positions = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * An empty amount stops here with a toast. For card payment, Utils.isRestartBindCard gets the
     * card number, the displayed name cut at the first "(" (for example "X(1234)" becomes "X"),
     * and bank_id; its callback always continues to next(). For wallet payment, the balance is
     * checked first.
     */
    private void skitp() {
        Log.e(TAG, "-----skitp()");
        if (TextUtils.isEmpty(money.getText().toString().trim())) {
            MyToast.showMessage("请输入购买金额");
            return;
        }
        if (payForBank) {
            Utils.isRestartBindCard(mActivity, bankNumber, bankName.getText().toString().split("\\(")[0],
                    bank_id, new TongYongDanJieKou() {
                        @Override
                        public void getResult(int positon, String msg) {
                            next();
                        }
                    });
        } else {
            // When the balance is short, the dialog's button labelled 取消 does nothing and the one
            // labelled 去充值 opens the recharge screen. The purchase does not continue either way.
            if (!checkCanPay()) {
                //钱包余额不足以付款，提示去充值
                new TongYongAlertDialog(this).builder()
                        .setMsg("您的示例钱包余额不足以支付当前交易，请立即去充值示例钱包")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setNegativeButton("去充值", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转充值
                                GoChongZhi();
                            }
                        })
                        .show();
                return;
            }
            next();
        }
    }

    public void next() {
        // The amount must be at least the minimum. Example: with a minimum of 100, 99.99 gives a
        // negative difference and is rejected, while exactly 100 passes.
        if (DoubleUtils.parseDouble(money.getText().toString()) - DoubleUtils.parseDouble(showFeerate) < 0) {
            MyToast.showMessage("你申购的金额要大于" + showFeerate + "元");
            return;
        }
        // Only card payments are checked against the card's maxLimit. Example: with a limit of
        // 50000, an amount of 60000 is rejected.
        if (payForBank && DoubleUtils.parseDouble(money.getText().toString()) > DoubleUtils.parseDouble(maxLimit)) {
            MyToast.showMessage("超出银行卡最大限额");
            return;
        }
        //需要初始化弹窗
        InputPayPassAlertDialog dialog = new InputPayPassAlertDialog(mActivity).builder();
        String bankName1 = bankName.getText().toString();
        // The dialog's account argument is the customer number of the active payment method.
        String clearacct = payForBank ? custnob : custno;
        String money1 = money.getText().toString();
        String fundNameSting = getIntent().getStringExtra("fundName");
        String fundID = getIntent().getStringExtra("fundId");
        String fundTp = getIntent().getStringExtra("fundTp");
        String fundType = getIntent().getStringExtra("fundType");
        String shareClass = Utils.getChargtp(chargeTp);
        String fundCodeV = fundCode.getText().toString();
        MLog.e("单基金购买--" + fundCodeV);
        // payForBank tells the dialog which payment path the order uses; the remaining values
        // describe the fund and the amount.
        dialog.setMsg(clearacct, fundID, shareClass, money1, bankName1, fundNameSting, fundTp, fundType, payForBank, fundCodeV, fundSt);
        dialog.show();
    }

    /**
     * Id of the selected card. After a bind event it briefly holds the new card's id until
     * getbankCard copies it into newBankId.
     */
    String bank_id = "";
    /**
     * Set by the bind event and cleared once getbankCard finds the matching card, so later
     * refreshes default to the first card.
     */
    boolean isNewCardPay = false;

    /**
     * @Description 获取绑定的银行卡并加入支付方式
     */
    private void getbankCard() {
        // Clearing first stops a refresh after binding from duplicating entries; wallets are
        // appended again by the chained httpGetbankList.
        danJiJinBankBeanAl.clear();
        Log.e(TAG, "-----getbankCard()");
        MLog.e("单基金购买--getbankCard--");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fundhost.example:8443/appservice/bindcard/bindBanks3?" + Urls.getUser() + "&fundid=" + fundId, new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        MLog.e("单基金购买--getbankCard--onSuccess");
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            data = JSONArray.parseArray(helper.getData(), BindBank.class);
                            // With no bound card, the user is sent to bind one and this screen
                            // closes, so the wallet list is never loaded.
                            if (data.size() == 0) {
                                startActivityInB(BindCardActivity.class);
                                finish();
                                return;
                            } else {
                                BindBank bindBank = (BindBank) data.get(0);
                                //界面刷新默认刷新第一条数据
                                String newBankId = bank_id;
                                maxLimit = bindBank.maxLimit;
                                ChoseWayAdapter.setBankIcon(BuyFundActivity.this, bankIcon, bindBank.getBank_name());
                                // Shows the name with the last four digits, for example "X(1234)".
                                // This requires a card number of at least four characters, or
                                // substring throws.
                                bankName.setText(bindBank.getBank_name() + "("
                                        + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
                                custnob = bindBank.getCustno();
                                bankNumber = bindBank.getBank_card_no();
                                bank_id = bindBank.getBank_id();
                                payForBank = true;
                                positions = 0;
                                wallet_bank_markvalue.setText(bindBank.getNotice());
                                // Each card becomes a non-wallet entry whose popup name uses " ("
                                // with a space, and whose miaoShu is the server notice text, not a
                                // balance.
                                for (int i = 0; i < data.size(); i++) {
                                    DanJiJinBankBean danJiJinBankBean = new DanJiJinBankBean();
                                    danJiJinBankBean.cardCode = ((BindBank) data.get(i)).getBank_card_no();
                                    danJiJinBankBean.name = ((BindBank) data.get(i)).getBank_name() + " (" + danJiJinBankBean.cardCode.substring(danJiJinBankBean.cardCode.length() - 4) + ")";
                                    danJiJinBankBean.bank_id = ((BindBank) data.get(i)).getBank_id();
                                    danJiJinBankBean.isSelected = false;
                                    danJiJinBankBean.isQianBaoBank = false;
                                    danJiJinBankBean.maxLimit = ((BindBank) data.get(i)).maxLimit;
                                    danJiJinBankBean.miaoShu = ((BindBank) data.get(i)).getNotice();
                                    danJiJinBankBean.custno = "" + ((BindBank) data.get(i)).getCustno();
                                    danJiJinBankBeanAl.add(danJiJinBankBean);
                                    //新增加的银行卡最优先被选中
                                    if (isNewCardPay && newBankId.equals(((BindBank) data.get(i)).getBank_id())) {
                                        ChoseWayAdapter.setBankIcon(BuyFundActivity.this, bankIcon, ((BindBank) data.get(i)).getBank_name());
                                        bankName.setText(((BindBank) data.get(i)).getBank_name() + "("
                                                + ((BindBank) data.get(i)).getBank_card_no()
                                                .substring(((BindBank) data.get(i)).getBank_card_no().length() - 4) + ")");
                                        custnob = ((BindBank) data.get(i)).getCustno();
                                        wallet_bank_markvalue.setText(((BindBank) data.get(i)).getNotice());
                                        bank_id = ((BindBank) data.get(i)).getBank_id();
                                        maxLimit = ((BindBank) data.get(i)).maxLimit;
                                        bankNumber = ((BindBank) data.get(i)).getBank_card_no();
                                        positions = i;
                                        isNewCardPay = false;
                                    }
                                }
                                MLog.e("单基金购买--集合长度：" + danJiJinBankBeanAl.size());
                                // Wallets are requested only after the card entries exist, so
                                // wallet entries always start at index data.size().
                                httpGetbankList();
                            }
                        } else {
                            // On a server error code the message is shown in a dialog and the list
                            // stays empty.
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }

    public void getFundMessageAll(String fundDoCode) {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, this,
                "https://m.fundhost.example:8443/appservice/pub/fund/queryFundInfo?&fundId=" + fundDoCode, new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        JsonResultHelper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            String data = helper.getData();
                            fundAllMessage = JSON.parseObject(data, FundAllMessage.class);
                            // Any fund type other than "3" or "100401" shows the product-summary
                            // row, which the user must tick. Otherwise, and when parsing yields
                            // null, the row is hidden and its flag counts as agreed.
                            if (fundAllMessage != null && !"3".equals(fundAllMessage.getFundtp()) && !"100401".equals(fundAllMessage.getFundtp())) {
                                rl_xieyi2.setVisibility(View.VISIBLE);
                            } else {
                                rl_xieyi2.setVisibility(View.GONE);
                                statusAgree2 = "true";
                            }
                        } else {
                            MyToast.showMessage(helper.getERRMSG());
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }

    /**
     * Holds the minimum purchase amount from the "limitAmt" key, despite its name; it stays null
     * until getFundLimitAmt succeeds.
     */
    private String showFeerate;

    /**
     * @Description 获取基金起购金额
     */
    private void getFundLimitAmt() {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fundhost.example:8443/appservice/pri/fund/getFundLimitAmt?"
                        + Urls.getUser()
                        + "&fundId=" + fundId, new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            JsonResultHelper resultHelper = new JsonResultHelper(helper.getData());
                            showFeerate = resultHelper.getContentByKey("limitAmt");
                            // The hint shows the minimum formatted by DoubleUtils.getRegxFor2Dot,
                            // followed by 元起购.
                            money.setHint(DoubleUtils.getRegxFor2Dot(showFeerate) + "元起购");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }


    /**
     * @Description 获取用户风险等级，没有时默认1004
     */
    private void httpGetRisk() {
        Log.e(TAG, "-----httpGetRisk()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fundhost.example:8443/appservice/bindcard/get_risk_level?" + Urls.getUser(), new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Log.e(TAG, "-----httpGetRisk()" + "response" + response);
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Helper helperAll = new JsonResultHelper(helper.getData());
                            // An empty value or the literal text "null" falls back to the default
                            // code; any other value is stored as is.
                            if (TextUtils.isEmpty(helperAll.getContentByKey("riskCode")) || helperAll.getContentByKey("riskCode").equals("null")) {
                                riskCode = "1004";
                            } else {
                                riskCode = helperAll.getContentByKey("riskCode");
                            }
                        } else {
                            MyToast.showMessage(helper.getERRMSG());
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }

    /**
     * @Description 请求该金额下，活动折扣
     */
    private void httpGetDisccount(String mount) {
        // Fee info is requested for the typed amount. The branches are checked in order: a fixed
        // fee hides the row and shows lastFee; a missing or non-positive rate shows "0元"; a
        // missing or zero discount shows lastFee; a positive discount shows the row with the
        // original rate, the discounted rate and the saving.
        Log.e(TAG, "-----httpGetDisccount()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity,
                "https://m.fundhost.example:8443/appservice/pub/fund/getFeeRateInfo?fundId=" + fundId + "&ammount=" + mount, new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helperHave = new JsonResultHelper(response);
                        // Only errCode "0" updates the fee views; any other code leaves the
                        // previous display.
                        if (helperHave.getContentByKey("errCode").equals("0")) {
                            String feeRate = helperHave.getContentByKey("feeRate");
                            String discount = helperHave.getContentByKey("discount");
                            String lastFee = helperHave.getContentByKey("lastFee");
                            String saveAmt = helperHave.getContentByKey("saveAmt");
                            //fixamount true是固定费率，则不需要显示
                            if (helperHave.getContentBooleanByKey("fixamount")) {
                                rl_fee.setVisibility(View.GONE);
                                fee_one.setText(lastFee + "元");
                                //判断费率
                            } else if (TextUtils.isEmpty(feeRate) ||
                                    (DoubleUtils.parseDouble(feeRate) <= 0)) {
                                rl_fee.setVisibility(View.GONE);
                                fee_one.setText("0元");

                                //判断折扣
                            } else if (TextUtils.isEmpty(discount)
                                    || (0.00 == (DoubleUtils.parseDouble(discount)))) {
                                rl_fee.setVisibility(View.GONE);
                                fee_one.setText(lastFee + "元");
                            } else if (!TextUtils.isEmpty(discount)
                                    && (DoubleUtils.parseDouble(discount) > 0)) {
                                //折扣后费率 = 原费率 * 折扣
                                fee_one.setText(lastFee + "元");
                                rl_fee.setVisibility(View.VISIBLE);
                                tv_fee_yuan.setText(feeRate + "%");
                                // The discounted rate is feeRate × discount. Example: "1.5" ×
                                // "0.1" gives 0.15, shown as "0.15%" next to the original "1.5%".
                                tv_fee_now.setText(DoubleUtils.getRegxFor2Dot(Double.valueOf(DoubleUtils.parseDouble(feeRate)
                                        * DoubleUtils.parseDouble(discount))) + "%");
                                tv_fee2.setText(" )," + "省" + saveAmt + "元");
                            } else if (discount.equals("1.00")) {
                            }
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }

    /**
     * 是否使用银行卡支付
     */
    private boolean payForBank = true;
    /**
     * Full number of the selected card, passed to Utils.isRestartBindCard.
     */
    public String bankNumber = "";

    /**
     * @Description 获取钱包列表并加入支付方式
     */
    private void httpGetbankList() {
        // Each wallet becomes an entry marked isQianBaoBank whose miaoShu is the available balance
        // formatted by DoubleUtils.getRegxFor2Dot. The entry also stores the fields that the
        // recharge screen needs.
        Log.e(TAG, "-----httpGetbankList()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fundhost.example:8443/appservice/pri/wallet/queryBankListByFund?" + Urls.getUser() + "&balanceTp=2",
                new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Log.e(TAG, "-----httpGetbankList()" + response);
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            balanceList = JSONArray.parseArray(helper.getData(), WHBanlance.class);
                            for (int i = 0; i < balanceList.size(); i++) {
                                DanJiJinBankBean danJiJinBankBean = new DanJiJinBankBean();
                                danJiJinBankBean.cardCode = balanceList.get(i).getClearacct();
                                // Wallet names follow the pattern "示例钱包-<bank>(last4)", which
                                // requires a clearing account of at least four characters.
                                danJiJinBankBean.name = "示例钱包-" + balanceList.get(i).getBankName() + "(" + danJiJinBankBean.cardCode.substring(danJiJinBankBean.cardCode.length() - 4) + ")";
                                danJiJinBankBean.bank_id = balanceList.get(i).getBankNo();
                                danJiJinBankBean.isSelected = false;
                                danJiJinBankBean.isQianBaoBank = true;
                                danJiJinBankBean.miaoShu = DoubleUtils.getRegxFor2Dot(Double.valueOf(balanceList.get(i).getWalletPayAvailable()));
                                danJiJinBankBean.notice = balanceList.get(i).notice;
                                danJiJinBankBean.maxLimit = balanceList.get(i).maxLimit;
                                danJiJinBankBean.bankName = "" + balanceList.get(i).getBankName();
                                danJiJinBankBean.walletPayAvailable = balanceList.get(i).getWalletPayAvailable();
                                danJiJinBankBean.bankNo = "" + balanceList.get(i).getBankNo();
                                danJiJinBankBean.clearacct = "" + balanceList.get(i).getClearacct();
                                danJiJinBankBean.clearAcctAll = "" + balanceList.get(i).getClearAcctAll();
                                danJiJinBankBean.marketvalue = "" + balanceList.get(i).getMarketvalue();
                                danJiJinBankBean.available = balanceList.get(i).getAvailable();
                                danJiJinBankBean.custno = "" + balanceList.get(i).getCustno();
                                MLog.e("单基金购买--miaoShu：" + danJiJinBankBean.miaoShu + ",walletPayAvailable:" + danJiJinBankBean.walletPayAvailable + ",后台返回的余额：" + balanceList.get(i).getWalletPayAvailable());
                                danJiJinBankBeanAl.add(danJiJinBankBean);
                            }
                            MLog.e("单基金购买--集合长度：" + danJiJinBankBeanAl.size());
                            //默认使用第一个钱包的客户号
                            if (balanceList.size() >= 1) {
                                payMode = 0;
                                custno = balanceList.get(0).getCustno();
                            } else {
                                payMode = 1;
                            }
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }

    /**
     * With payMode 0, the typed amount is compared with the balance text of the entry at
     * positions, and any parse failure returns false. Example: balance "200.00" and amount 250
     * return false, so skitp offers a recharge. payMode 1 always returns false. skitp calls this
     * only when payForBank is false, which the shown code sets only after a wallet is picked in
     * the popup, so positions then points at that wallet.
     */
    public boolean checkCanPay() {
        if (payMode == 0) {
            try {
                double purseBalanceV = DoubleUtils.parseDouble(danJiJinBankBeanAl.get(positions).miaoShu);
                double inputBalance = DoubleUtils.parseDouble(money.getText().toString().trim());
                if (inputBalance > purseBalanceV) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (payMode == 1) {
            return false;
        }
        return true;
    }
}
