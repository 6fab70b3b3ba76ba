/*
 * Runs a screen where the user sets up or edits a recurring wallet recharge plan by choosing a
 * fund, a bound bank card, an amount and a weekly, fortnightly or monthly day, then confirms with
 * a trade password. process() reads the intent extras and sets status, the mode that decides which
 * data onStart() loads and which endpoint PreCharge() posts to. Bank card, limit, amount and
 * period fields are filled by the network callbacks, the pickers and the text watcher, and
 * judgeSelected() reads them to enable or disable the confirm button. Confirming runs
 * Utils.isRestartBindCard, then the password dialog, which calls getResult() and then PreCharge().
 * EventBus carries the fund list out to RechargeFundActivity and the chosen fund back in
 * onEvent().
 */
package com.example.zhangliangbao.activity.recharge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.RechargeFundActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBankList;
import com.example.zhangliangbao.bean.WalletRechargeVo;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FundClickDataBus;
import com.example.zhangliangbao.bean.eventbus.FundListDataBus;
import com.example.zhangliangbao.customview.BankListPop;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.BankIcon;
import com.util.DoubleUtils;
import com.util.FloatUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.CleanTextView;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包--预约充值
 */
public class RecharegePreActivity extends BaseActivity implements TextWatcher, TongYongPayPassAlertDialog.PasswordInterface {
    /**
     * The view fields below are filled by ButterKnife.bind in initPageView, so code that touches
     * them has to run after that call.
     */
    @BindView(R.id.pre_recharge_title)
    MTitle preRechargeTitle; //标题栏
    @BindView(R.id.tv_status_pre_recharge)
    TextView tvStatusPreRecharge; // 默认
    @BindView(R.id.tv_pre_recharge_wallet_name)
    TextView tvPreRechargeWalletName; //钱包名称
    @BindView(R.id.tv_pre_recharge_change)
    TextView tvPreRechargeChange; //更换
    @BindView(R.id.ed_pre_recharge_money)
    EditText edPreRechargeMoney; //充值金额
    @BindView(R.id.ct_pre_recharge_clean)
    CleanTextView ctPreRechargeClean; //清空
    @BindView(R.id.tv_pre_recharge_money)
    TextView tvPreRechargeMoney;
    @BindView(R.id.tv_pre_recharge_money_above)
    TextView tvPreRechargeMoneyAbove;  //限额提示
    @BindView(R.id.tv_pre_recharge_money_icon)
    TextView tvPreRechargeMoneyIcon; // ￥
    /**
     * Bound to the same id that onViewClick treats as the period picker trigger; its text holds
     * the chosen period plus day and is passed as "orderDate" to the result screen.
     */
    @BindView(R.id.ll_recharge_pre)
    TextView tvRechargePreRycle; // 充值周期
    @BindView(R.id.rl_pre_recharge_bank)
    RelativeLayout rlPreRechargeBank; //点击切换银行卡
    @BindView(R.id.iv_pre_recharge_arrow_right)
    ImageView ivPreRechargeArrowRight; //切换银行卡图标
    @BindView(R.id.iv_pre_recharge_bank)
    ImageView ivPreRechargeBank; //银行logo
    @BindView(R.id.tv_pre_recharge_bank_name)
    TextView tvPreRechargeBankName; //银行卡尾数    示例：招商银行(7786)
    @BindView(R.id.tv_pre_recharge_notice)
    TextView tvPreRechargeNotice; //预约充值说明
    @BindView(R.id.tv_pre_recharge_agree)
    TextView tvPreRechargeAgree; //预约充值协议同意
    @BindView(R.id.tv_pre_inAccount_date)
    TextView tvPreInAccountDate; //预计到账日期
    @BindView(R.id.tv_pre_in_Account)
    TextView tvPreInAccount;    //预计到账金额描述
    @BindView(R.id.btn_pre_recharge_confirm)
    Button btnPreRechargeConfirm;
    @BindView(R.id.tv_pre_recharge_protocol)
    TextView tvPreRechargeProtocol;

    /**
     * Agreement flag kept as the text "true" or "false"; the agree click flips it, and
     * judgeSelected disables the button while it is "false".
     */
    private String statusArgee = "true"; // 是否同意充值协议

    /**
     * Replaced by each bank list response; currentPosition indexes into it for the popup and the
     * default card.
     */
    private List<BindBankList> mBindBankList;
    /**
     * These card fields are copied from whichever BindBankList entry is selected; custno goes into
     * the plan request, and the number, name and id go to Utils.isRestartBindCard.
     */
    private String clearacct; // 是否需要开户行等 Y/N
    private String custno; // 银行账户代码
    private String bank_id; //  银行渠道号
    private String bank_name; //  银行名称
    private String bank_card_no; //  银行卡号
    /**
     * Text form of the selected card's limit, parsed into MaxAccount; while it stays "0" any
     * positive amount counts as over the limit.
     */
    private String maxLimit = "0";  //限额
    private String fundId;
    private String psd;
    private BankListPop popuwindow;
    private int currentPosition = 0;
    /**
     * Set only in getResult, to BEYOND or "ok", and switched on right away.
     */
    private String money_status = "";
    private final String BEYOND = "beyond"; //超出限额
    private final String Unknown = "unknown"; //未知类型
    /**
     * Amount parsed from the input in parseInt; compared with MaxAccount and lowOrderMoney on
     * confirm and sent as appAmt.
     */
    private double monney_account = 0;
    private List<WallteFund> fundList = new ArrayList<>(); //基金列表
    private List<String> cycleList = new ArrayList<>(); // 周期 几周
    private List<List<String>> cycleRightList = new ArrayList<>(); //周期 周几
    private Drawable statusDrawable;
    private float MaxAccount = 0;// 充值限额
    private TongYongPayPassAlertDialog payPassAlertDialog;
    /**
     * Period label such as "每周"; getOrderType turns it into the code sent as orderType.
     */
    private String orderDate = "每月"; // 定投周期
    private String orderTime = ""; //定投时间
    private String fundName = "";
    /**
     * Mode: "add" with no fund given, "define" with a fixed fund, the intent's own status when
     * editing, and "changefund" after the user opens the fund picker.
     */
    private String status = "add"; // 添加进来的/更改的 add/change/changefund
    private String appno = "";
    private WalletRechargeVo WallteFundList;
    /**
     * Period text handed in when editing, shown as is and also used as orderDate.
     */
    private String orderRecle = "";
    /**
     * Day value sent as dayOrder; "1" until the picker or an edited plan sets it.
     */
    private String dayOrder = "1";
    /**
     * When "false", judgeSelected keeps the button disabled; choosing a period in the picker sets
     * it back to "true".
     */
    private String orderStatus = "true";
    /**
     * Minimum plan amount as text, replaced by httpGetLowMoney; confirm compares the amount
     * against Float.parseFloat of it.
     */
    private String lowOrderMoney = "0";


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wallet_pre_recharge;
    }

    @Override
    protected void initPageView() {
        // Binding must come before setCoumpoundDrawable, which draws on tvPreRechargeAgree and
        // sets the confirm button's state.
        ButterKnife.bind(RecharegePreActivity.this);
        mBindBankList = new ArrayList<>();
        preRechargeTitle.setGrayStyle();
        // With agreement "true" and an empty amount, judgeSelected still disables the button, so
        // the form starts out unsubmittable.
        setCoumpoundDrawable(statusArgee);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The period lists are filled before any picker can be opened; EventBus registration here
        // pairs with unregister in onDestroy.
        addData();
        MLog.e("预约充值--fundName："+getIntent().getStringExtra("fundName")+",fundId:"+getIntent().getStringExtra("fundId"));
        EventBus.getDefault().register(this);
        // Mode choice: no fundId means a new plan; a fundId without status means a fund chosen
        // elsewhere; both mean editing, and the plan's bank, amount and period are copied in.
        if (getIntent().getStringExtra("fundId") == null)                              //新加
            status = "add";
        else if (getIntent().getStringExtra("status") == null) {                         //传鉴权钱包
            fundId = getIntent().getStringExtra("fundId");
            fundName = getIntent().getStringExtra("fundName");
            status = "define";
        } else {                                   //更改预约充值
            bank_name = getIntent().getStringExtra("bank_name");
            bank_id = getIntent().getStringExtra("bank_id");
            fundId = getIntent().getStringExtra("fundId");
            fundName = getIntent().getStringExtra("fundName");
            status = getIntent().getStringExtra("status");
            appno = getIntent().getStringExtra("appno");   //申请单号
            orderRecle = getIntent().getStringExtra("orderdate");   //时间周期
            // subamt is parsed with DoubleUtils and then shown back in the input with its
            // formatting.
            monney_account = DoubleUtils.parseDouble(getIntent().getStringExtra("subamt"));
            // A "false" change_status hides the link that opens the fund picker, so the plan's
            // fund cannot be swapped.
            tvPreRechargeChange.setVisibility(getIntent().getStringExtra("change_status").equals("false") ? View.INVISIBLE : View.VISIBLE);
            orderStatus =   getIntent().getStringExtra("orderStatus")!=null?getIntent().getStringExtra("orderStatus"):orderStatus;
            tvPreRechargeWalletName.setText(fundName);
            edPreRechargeMoney.setText(DoubleUtils.getRegxFor2Dot3DouHao(monney_account));//金额
            tvRechargePreRycle.setText(orderRecle); //周期
            // The full text is kept; getOrderType matches with contains, so "每月15日" still gives
            // "02".
            orderDate = orderRecle;
            // Takes the last character of the period text and turns a weekday character into a
            // digit, so "每周三" gives "3". A monthly text ending in "日" keeps "日" here, and the next
            // step takes the digits between "月" and it instead, so "每月15日" gives "15".
            dayOrder = getOrderDateType(orderRecle.substring(orderRecle.length() - 1, orderRecle.length()));
            if (dayOrder.equals("日")) {
                dayOrder = orderDate.substring(orderRecle.indexOf("月") + 1, orderRecle.length() - 1);
            }
            // Editing starts with the agreement checked, and the button state is checked again
            // against the filled-in amount.
            setCoumpoundDrawable(statusArgee = "true");
        }
        // Only the "change" mode gets the edit title; every other mode shows the plain title.
        preRechargeTitle.setTitle(status.equals("change") ? "修改预约充值" : "预约充值");
    }

    /**
     * 定期投资-充值 周几 周期
     */
    private void addData() {
        // Indices match cycleRightList, so the picker's first column index picks both the label
        // and its day list.
        cycleList.add("每周");
        cycleList.add("每两周");
        cycleList.add("每月");

        // Both weekly periods use the same weekday list; the monthly period uses a day-of-month
        // list.
        cycleRightList.add(Arrays.asList(Constants.RECHARGE_WEEK));
        cycleRightList.add(Arrays.asList(Constants.RECHARGE_WEEK));
        cycleRightList.add(Arrays.asList(Constants.RECHARGE_DAY));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again each time the screen comes back, so bank data is reloaded after returning
        // from the fund picker or the card popup's follow-ups.
        if (status.equals("change")) {  //更改
            //银行列表
            getBankListRequest(bank_name);

        } else if (status.equals("add")) {//新加
            //银行列表
            getBankListRequest();
            //钱包列表
            httpWallteCanChongzhi();
        } else if (status.equals("define")) { //传鉴钱包
            // A fund passed in is shown directly and cannot be changed here.
            tvPreRechargeWalletName.setText(fundName);
            tvPreRechargeChange.setVisibility(View.INVISIBLE);
            //银行列表
            getBankListRequest();
        } else if(status.equals("changefund")){//更换钱包
            //银行列表
            getBankListRequest();

        }else {
            //钱包列表
            httpWallteCanChongzhi();
        }
        // In "add" mode fundId is still null on the first start; httpWallteCanChongzhi fetches the
        // minimum once it has set a fund.
        if(fundId!=null){
            httpGetLowMoney();
        }
        // Removing before adding keeps one watcher even though onStart runs many times.
        edPreRechargeMoney.removeTextChangedListener(this);
        edPreRechargeMoney.addTextChangedListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_recharge_pre, R.id.rl_pre_recharge_bank, R.id.tv_pre_recharge_protocol, R.id.tv_pre_recharge_change, R.id.ct_pre_recharge_clean, R.id.btn_pre_recharge_confirm, R.id.tv_pre_recharge_agree})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre_recharge_confirm: //下一步
                // Example: with limit 50000 an amount of 60000 is rejected, and with minimum "10"
                // an amount of 5 is rejected; only amounts in range reach handleRequest.
                if (monney_account > MaxAccount) {
                    Toast.makeText(RecharegePreActivity.this, "充值金额超出限额", Toast.LENGTH_LONG).show();
                } else if (monney_account < Float.parseFloat(lowOrderMoney)) {
                    Toast.makeText(RecharegePreActivity.this, "输出金额不能小于" + lowOrderMoney + "元", Toast.LENGTH_LONG).show();
                } else
                    handleRequest();
                break;
            case R.id.tv_pre_recharge_agree: //勾选协议
                setCoumpoundDrawable(statusArgee = (statusArgee.equals("true") ? "false" : "true"));
                break;
            case R.id.tv_pre_recharge_change:  // 更换
                // An edited plan stays in "change" so PreCharge still posts to the modify endpoint
                // with its appno.
                if (!status.equals("change")) {
                    status = "changefund";
                }
                // Posted sticky so RechargeFundActivity can still receive the list after it starts
                // and registers.
                EventBus.getDefault().postSticky(new FundListDataBus(fundList));
                Intent intent = new Intent(RecharegePreActivity.this, RechargeFundActivity.class);
                intent.putExtra("title", "更换充值基金");
                startActivity(intent);
                break;
            case R.id.rl_pre_recharge_bank: //切换银行卡
                setPopwindowBank();
                break;
            case R.id.ll_recharge_pre: //充值日期
                // The keyboard is closed first so it does not cover the picker.
                KeyBordOpenUtils.closeKeybord(edPreRechargeMoney, RecharegePreActivity.this);
                handleDataPicker();
                break;
            case R.id.ct_pre_recharge_clean:
                // Clearing fires afterTextChanged, which hides this control; with no amount
                // judgeSelected leaves the button disabled.
                edPreRechargeMoney.getText().clear();
                edPreRechargeMoney.requestFocus();
                edPreRechargeMoney.setFocusable(true);
                break;
            case R.id.tv_pre_recharge_protocol: //协议
                Intent intent_protocol = new Intent(RecharegePreActivity.this, XiYi2Activity.class);
                intent_protocol.putExtra("title_name", "示例钱包业务服务协议");
                intent_protocol.putExtra("url", "http://m.walletapp.example/appservice/pub/protocol/walletProtocol");
                startActivity(intent_protocol);
                break;
            default:
                break;
        }
    }

    /**
     * 选择日期
     */
    private void handleDataPicker() {
        // options1 picks the period and options2 the day within it. Example: options1 2 and
        // options2 14 set "每月" plus the 15th day entry, and dayOrder becomes "15".
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvRechargePreRycle.setText(cycleList.get(options1) + cycleRightList.get(options1).get(options2));
                orderDate = cycleList.get(options1);
                orderTime = cycleRightList.get(options1).get(options2);
                // dayOrder comes from the list position, not from the text, so the first entry of
                // each day list always sends "1".
                dayOrder = String.valueOf(options2 + 1);
                orderStatus = "true";
                // A new period can make a form ready that was blocked only by orderStatus, so the
                // button state is checked again.
                judgeSelected(statusArgee);
            }
        });
        pvOptions.setSubmitText("完成")
                .setCancelText("取消")
                .setSubmitColor(getResources().getColor(R.color.wheelweel_btn))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.wheelweel_btn))//取消按钮文字颜色
                .setTextColorCenter(getResources().getColor(R.color.wheelweel_btn))//设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.wheelweel_out))//设置没有被选中项文字的颜色
                .setSubCalSize(18)//确定和取消文字大小
                .setContentTextSize(20) //设置滚轮文字大小
                .setLineSpacingMultiplier(2.0f) //设置两横线之间的间隔倍数
                .setBackgroundId(getResources().getColor(R.color.white)) //设置外部遮罩颜色
                .setTitleBgColor(getResources().getColor(R.color.wheelweel_title))
                .setCyclic(false, false, false);//循环与否
        // With isRestoreItem(true) the second column goes back to its first item whenever the
        // first column changes.
        OptionsPickerView build = pvOptions.isRestoreItem(true).build();
        build.setPicker(cycleList, cycleRightList);
        build.show();
    }

    /**
     * 切换银行
     */
    private void setPopwindowBank() {
        // Each pick copies every card field and the new limit, so the next confirm compares
        // against the chosen card.
        KeyBordOpenUtils.closeKeybord(edPreRechargeMoney, mActivity);
        popuwindow = new BankListPop(this, mBindBankList, new ChoseBank_DanJiJinPopuwindow.ChoseCallBack() {
            @Override
            public void choseBack(int position) {
                currentPosition = position;
                // Shown as bank name plus the last four digits of the card number in brackets.
                tvPreRechargeBankName.setText(mBindBankList.get(position).bank_Name + "(" + mBindBankList.get(position).bank_card_no.substring(mBindBankList.get(position).bank_card_no.length() - 4) + ")");
                tvPreRechargeNotice.setText(mBindBankList.get(position).notice);
                ivPreRechargeBank.setImageDrawable(BankIcon.getIcon(mBindBankList.get(position).bank_Name, RecharegePreActivity.this));
                bank_id = mBindBankList.get(position).bank_id;
                custno = mBindBankList.get(position).custno;
                bank_card_no = mBindBankList.get(position).bank_card_no;
                bank_name = mBindBankList.get(position).bank_Name;
                maxLimit = mBindBankList.get(position).maxLimit;
                MaxAccount = Float.parseFloat(maxLimit);
                clearacct = mBindBankList.get(position).clearacct;
                bank_name = mBindBankList.get(position).bank_Name;
            }
        });
        // The popup opens with the current card marked.
        popuwindow.setCheckItem(currentPosition);
        popuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 协议勾选
     */
    private void setCoumpoundDrawable(String status) {
        // setCompoundDrawables uses the drawable's bounds, so they are set to 44 by 44 before it
        // is attached.
        statusDrawable = status.equals("true") ? getResources().getDrawable(R.mipmap.check) : getResources().getDrawable(R.mipmap.check_normal);
        statusDrawable.setBounds(0, 0, 44, 44);
        tvPreRechargeAgree.setCompoundDrawables(statusDrawable, null, null, null);
        judgeSelected(status);
    }

    /**
     * 金额逻辑判断
     */
    private void judgeSelected(String status) {
        // The amount's range is not checked here; the button is enabled once the agreement is on,
        // the input is not empty and orderStatus is not "false", and limits are checked on click.
        if (status.equals("false") || TextUtils.isEmpty(edPreRechargeMoney.getText().toString()) || orderStatus.equals("false")) {
            btnPreRechargeConfirm.setBackgroundResource(R.drawable.rechare_pre_btn);
            btnPreRechargeConfirm.setEnabled(false);
        } else {
            btnPreRechargeConfirm.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            btnPreRechargeConfirm.setEnabled(true);
        }
    }


    /**
     * 查询银行卡列表
     */
    private void getBankListRequest() {
        // The user query from Urls.getUser goes on the bank list URL; the data array in the
        // response is parsed into BindBankList objects.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.walletapp.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    mBindBankList = JSONArray.parseArray(helper.getData(), BindBankList.class);
                    // With no cards only the prompt text changes; the limit and card fields keep
                    // their old values.
                    if (mBindBankList == null || mBindBankList.size() == 0) {
                        tvPreRechargeBankName.setText("绑定银行卡");
                        return;
                    }
                    // currentPosition is 0 unless a card was picked earlier. The list is replaced
                    // on every onStart, so that index is reused while it is still in the new list.
                    if (currentPosition >= mBindBankList.size()) {
                        currentPosition = 0;
                    }
                    BindBankList bindBankScucess = mBindBankList.get(currentPosition);
                    maxLimit = bindBankScucess.maxLimit;
                    MaxAccount = Float.parseFloat(maxLimit);
                    custno = bindBankScucess.custno;
                    bank_card_no = bindBankScucess.bank_card_no;
                    bank_id = bindBankScucess.bank_id;
                    bank_name = bindBankScucess.bank_Name;
                    clearacct = bindBankScucess.clearacct;
                    bank_name = bindBankScucess.bank_Name;
                    ivPreRechargeBank.setImageDrawable(BankIcon.getIcon(bindBankScucess.bank_Name, RecharegePreActivity.this));
                    tvPreRechargeBankName.setText(bindBankScucess.bank_Name + "(" + bindBankScucess.bank_card_no.substring(bindBankScucess.bank_card_no.length() - 4) + ")");
                    tvPreRechargeNotice.setText(bindBankScucess.notice);
                } else {
                    // A non-success code shows the server's message in a dialog and leaves the
                    // card state unchanged.
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }


    /**
     * Used when editing: looks for the card whose bank name equals the plan's name.
     */
    private void getBankListRequest(final String bank_name) {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.walletapp.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    mBindBankList = JSONArray.parseArray(helper.getData(), BindBankList.class);
                    if (mBindBankList == null || mBindBankList.size() == 0) {
                        tvPreRechargeBankName.setText("绑定银行卡");
                        return;
                    }
                    // The loop does not stop at a match, so if several cards share the name the
                    // last one wins; with no match the fields stay as they were.
                    for (BindBankList bindBank : mBindBankList) {
                        if (bank_name.equals(bindBank.bank_Name)) {
                            ivPreRechargeBank.setImageDrawable(BankIcon.getIcon(bank_name, getApplicationContext()));
                            tvPreRechargeNotice.setText(bindBank.notice);
                            maxLimit = bindBank.maxLimit;
                            MaxAccount = Float.parseFloat(maxLimit);
                            custno = bindBank.custno;
                            bank_id = bindBank.bank_id;
                            bank_card_no = bindBank.bank_card_no;
                            tvPreRechargeBankName.setText(bindBank.bank_Name + "(" + bindBank.bank_card_no.substring(bindBank.bank_card_no.length() - 4) + ")");
                        }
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


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear control shows only while the trimmed text is not empty.
        ctPreRechargeClean.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE); //清空
        // Text that fails to parse, such as a lone ".", throws NumberFormatException, which is
        // caught. The amount and the limit hint then keep their previous values, and the button is
        // disabled.
        try {
            // The text after FloatUtils.getTwoDot goes into parseInt, which updates the amount and
            // the over-limit hint.
            parseInt(FloatUtils.getTwoDot(s).toString().trim());
        } catch (NumberFormatException ex) {
            judgeSelected("false");
            return;
        }
        judgeSelected(statusArgee); //判断是否可充值
    }


    @Override
    public void getResult(String pwd) {
        psd = pwd;
        // The limit is checked again after the password; over it, handleBeyond with an empty
        // message shows the default limit text and offers the card popup.
        money_status = (monney_account > MaxAccount) ? BEYOND : "ok";
        switch (money_status) {
            case "beyond": //超出限额
                handleBeyond("其他支付方式", "提示", "", true, true);
                break;
            case "ok": //可充值
                PreCharge();
                break;
        }
    }


    /**
     * 周期处理
     *
     * @param orderDate
     */
    private String getOrderType(String orderDate) {
        // Example: "每两周三" gives "01" and "每月15日" gives "02"; text matching none of the three is
        // returned unchanged.
        if (orderDate.contains("每周")) {
            orderDate = "00";
        } else if (orderDate.contains("每两周")) {
            orderDate = "01";
        } else if (orderDate.contains("每月")) {
            orderDate = "02";
        }
        return orderDate;
    }

    /**
     * 周期日期处理
     *
     * @param dayOrder
     */
    private String getOrderDateType(String dayOrder) {
        // Only the characters 一 to 五 become digits; any other character, such as "日", is returned
        // as it is.
        switch (dayOrder) {
            case "一":
                dayOrder = "1";
                break;
            case "二":
                dayOrder = "2";
                break;
            case "三":
                dayOrder = "3";
                break;
            case "四":
                dayOrder = "4";
                break;
            case "五":
                dayOrder = "5";
                break;
        }
        return dayOrder;
    }

    /**
     * 限额
     *
     * @param money_status
     */
    private void parseInt(String money_status) {
        // The limit is re-read from the selected card's maxLimit on every edit, as well as when a
        // card is picked or the card list loads.
        MaxAccount = Float.parseFloat(maxLimit);
        // Example: with maxLimit "5000" an input of 6000 makes the over-limit hint visible, and
        // 4000 hides it.
        monney_account = Float.parseFloat(money_status);
        tvPreRechargeMoneyAbove.setVisibility((monney_account > MaxAccount) ? View.VISIBLE : View.GONE);
    }

    /**
     * 交易密码弹框处理
     */
    private void handleRequest() {
        // The password dialog is built only inside this callback, so it opens only when
        // isRestartBindCard calls back.
        Utils.isRestartBindCard(RecharegePreActivity.this, bank_card_no, bank_name, bank_id, new TongYongDanJieKou() {
            @Override
            public void getResult(int position, String pwd) {
                // The activity is passed as the dialog's PasswordInterface, which is how the
                // entered password reaches getResult.
                payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, RecharegePreActivity.this).builder();
                payPassAlertDialog.show();
            }
        });
    }


    /**
     * 预约充值
     */
    private void PreCharge() {
        Log.e(TAG, "-----httpOrder()");
        // Request body: fund, card account, amount, fixed tradeNum "n", period code, day and
        // password.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fundid", fundId);
        jsonObject.put("custno", custno);
        jsonObject.put("appAmt", monney_account);  // 申请金额
        jsonObject.put("tradeNum", "n");//交易次数
        jsonObject.put("orderType", getOrderType(orderDate));  //定投周期
        jsonObject.put("dayOrder", dayOrder); //定投日期
        jsonObject.put("password", psd);
        String url;
        // Only "change" goes to the modify endpoint and adds the plan's appno; "add", "define" and
        // "changefund" all create a new plan.
        if (status.equals("change")) { // 更改
            url = "https://m.walletapp.example:8443/appservice/pri/wallet/walletModifyPlan?";
            jsonObject.put("appno", appno);
        } else { // 新加
            url = "https://m.walletapp.example:8443/appservice/pri/wallet/walletAddPlan?";

        }
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                url + Urls.getUser(),
                Urls.getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // On success the result screen gets the display values and nextOrderDay
                        // from the response data.
                        if (helper.getERRCODE()) { // 充值成功
                            System.out.println("=========   chenggong");
                            Helper hp = new JsonResultHelper(helper.getData());
                            Intent intent = new Intent(RecharegePreActivity.this, RepResultActivity.class);
                            intent.putExtra("fundName", fundName);
                            intent.putExtra("bank_name", tvPreRechargeBankName.getText().toString());
                            intent.putExtra("money", monney_account + "");
                            intent.putExtra("bank_id", bank_id);
                            intent.putExtra("status", status);
                            intent.putExtra("time", hp.getContentByKey("nextOrderDay"));
                            intent.putExtra("orderDate", tvRechargePreRycle.getText().toString());
                            startActivity(intent);
                            payPassAlertDialog.hidden();
                            // The form is finished so going back from the result screen does not
                            // return to it.
                            finishActivity();

                        } else if (helper.getERRMSG().contains("密码")) {
                            payPassAlertDialog.setResult("交易密码错误!");
                        } else if (helper.getERRMSG().contains("余额不足")) {
                            handleBeyond("其他支付方式", "提示", "", true, true);
                        } else {// 其他失败情况，显示返回的错误信息
                            payPassAlertDialog.hidden();
                            handleBeyond("确定", "交易未成功", helper.getERRMSG(), false, true);
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });


    }

    private void finishActivity() {
        this.finish();
    }


    /**
     * 基金列表
     */
    private void httpWallteCanChongzhi() {
        PackOkHttpUtilsUpdate.getHttpRequest(WalletRechargeVo.class, false, true, mActivity,
                "https://m.walletapp.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<WalletRechargeVo>() {
                    @Override
                    public void onSuccess(WalletRechargeVo walletRechargeVo, String response) {
                        // Replaced on every call, so a repeat fetch does not duplicate entries.
                        fundList.clear();
                        // The first list item or the default fund becomes the selected fund, and
                        // the "默认" tag is shown.
                        fundList.addAll(walletRechargeVo.data.list);
                        tvStatusPreRecharge.setVisibility(View.VISIBLE);
                        // When isrecommend is "1" the first listed fund is taken.
                        if (walletRechargeVo.data.isrecommend.equals("1")) {  //推荐钱包
                            tvPreRechargeWalletName.setText(walletRechargeVo.data.list.get(0).getFundnm());
                            fundId = walletRechargeVo.data.list.get(0).getFundId();
                            fundName = walletRechargeVo.data.list.get(0).getFundName();
                        } else {
                            // The loop does not stop at a match, so the last fund marked "1" wins;
                            // if none is marked, fundId keeps its value.
                            for (int i = 0; i < fundList.size(); i++) { //默认钱包
                                if (fundList.get(i).getIsDefaultFund().equals("1")) {
                                    tvPreRechargeWalletName.setText(fundList.get(i).getFundnm());
                                    fundId = fundList.get(i).getFundId();
                                    fundName = fundList.get(i).getFundName();
                                }
                            }
                        }
                        // The minimum amount is fetched for whichever fund was just chosen.
                        if(fundId!=null){
                            httpGetLowMoney();
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });

    }


    /**
     * 对话框
     */
    private void handleBeyond(final String positionMsg, String title, final String msg, boolean status, boolean showTitle) {
        // positionMsg labels the negative button, msg replaces the default limit text, status
        // shows the "取消" button and showTitle shows the title.
        TongYongAlertDialog crashDialog = new TongYongAlertDialog(RecharegePreActivity.this);
        // 设置点击取消、确定后响应的事件
        crashDialog.builder().showTitle(showTitle)
                .setTitleName(title)
                .setMsg(msg.equals("") ? getResources().getString(R.string.recharge_beyond) : msg, true).setCancelable(true)
                .setNegativeButton(positionMsg.equals("") ? "确定" : positionMsg, new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        payPassAlertDialog.hidden();
                        // An empty message marks the over-limit case, where the button also opens
                        // the card popup.
                        if (msg.equals("")) //超出限额
                            setPopwindowBank();
                    }
                }).setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setShowPosBtn(status).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in process.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the fund chosen in the fund picker; the minimum amount for it is fetched in onStart
     * when this screen shows again, not here.
     */
    @Subscribe
    public void onEvent(FundClickDataBus fundClickDataBus) {
        tvPreRechargeWalletName.setText(fundClickDataBus.wallteFund.getFundnm());
        fundId = fundClickDataBus.wallteFund.getFundId();
        fundName = fundClickDataBus.wallteFund.getFundName();
        // The "默认" tag shows only when the chosen fund is marked as the default fund.
        tvStatusPreRecharge.setVisibility(fundClickDataBus.wallteFund.getIsDefaultFund().equals("1") ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * 查询钱包基金最低起投金额
     */
    private void httpGetLowMoney() {
        Log.e(TAG, "-----httpGetLowMoney()");
        // fundId is added to the URL query; this request does not use Urls.getUser.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.walletapp.example:8443/appservice/pub/fund/getPlanLimitAmt?fundId=" + fundId, new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        JsonResultHelper helper = new JsonResultHelper(response);
                        lowOrderMoney = helper.getContentByKey("limitAmt");
                        // A limitAmt of "0" is treated as a minimum of 10, so the minimum used for
                        // checks and the hint is never zero.
                        if ("0".equals(lowOrderMoney)) {
                            lowOrderMoney = "10";
                        }
                        // The hint shows the formatted minimum followed by "元起充", for example for
                        // 10.
                        edPreRechargeMoney.setHint(DoubleUtils.getRegxFor2Dot3DouHao(lowOrderMoney) + "元起充");
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }
}
