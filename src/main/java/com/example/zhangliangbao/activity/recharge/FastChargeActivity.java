/*
 * Runs a fast remittance: loads the user's bound bank cards, lets them pick one and enter an
 * amount, then asks for a trade password and posts the transfer. The card list is fetched again on
 * every onStart, and both that response and the card picker write the same selected-card fields
 * (custno, bank_id, bank_card_no and so on), indexed by currentPosition. The confirm button is
 * enabled only while the agreement flag is "true" and the amount box is not empty. Pressing it
 * goes through Utils.isRestartBindCard, whose callback opens the password dialog; the dialog's
 * getResult posts the request, and on success a web page is opened with the returned payFlag and
 * this screen finishes.
 */
package com.example.zhangliangbao.activity.recharge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBankList;
import com.example.zhangliangbao.bean.WalletRechargeVo;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.BankListPop;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.example.zhangliangbao.model.ChargeBaseVo;
import com.example.zhangliangbao.model.FastChargeVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.util.ActivityManagerTool;
import com.util.BankIcon;
import com.util.FloatUtils;
import com.util.KeyBordOpenUtils;
import com.util.OnTVGlobalLayoutListener;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.CleanTextView;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 极速汇款
 */
public class FastChargeActivity extends BaseActivity implements TextWatcher
        , TongYongPayPassAlertDialog.PasswordInterface
{

    @BindView(R.id.fast_recharge_title)
    MTitle fastRechargeTitle;
    @BindView(R.id.tv_recharge_bank_name)
    TextView tvRechargeBankName;
    @BindView(R.id.tv_recharge_notice)
    TextView tvRechargeNotice;
    @BindView(R.id.iv_recharge_bank)
    ImageView ivRechargeBank;
    @BindView(R.id.rl_recharge_bank)
    RelativeLayout rlRechargeBank;
    @BindView(R.id.tv_recharge_money_icon)
    TextView tvRechargeMoneyIcon;
    @BindView(R.id.ed_recharge_money)
    EditText edRechargeMoney;
    @BindView(R.id.ct_recharge_clean)
    CleanTextView ctRechargeClean;
    @BindView(R.id.tv_recharge_money_abouve)
    TextView tvRechargeMoneyAbove;
    @BindView(R.id.tv_in_account)
    TextView tvInAccount;
    @BindView(R.id.tv_in_account_date)
    TextView tvInAccountDate;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.fast_tv_msg)
    TextView fastTvMsg;
    @BindView(R.id.tv_recharge_agree)
    TextView tvRechargeAgree;
    @BindView(R.id.tv_recharge_protocol)
    TextView tvRechargeProtocol;
    @BindView(R.id.btn_recharge_confirm)
    Button btnRechargeConfirm;

    private WalletRechargeVo WallteFundList;
    private String fundId;
    private String fundName;
    private String title;
    /**
     * Index of the selected card in mBindBankList, set by the picker and kept across list
     * refreshes (reset to 0 when out of range).
     */
    private int currentPosition = 0;
    /**
     * Built anew on each confirm press; hidden again by startJsWebView and by the alert button in
     * handleBeyond, both of which only run after a password was entered.
     */
    private TongYongPayPassAlertDialog payPassAlertDialog;
    private List<BindBankList> mBindBankList;
    /**
     * Agreement state kept as the text "true" or "false", toggled by the agreement label and read
     * by judgeSelected.
     */
    private String statusArgee = "true";
    private BankListPop popuwindow;
    private String maxLimit = "0";
    private String bank_card_no;
    private String bank_id;
    private String custno;
    private String money_status = "";
    private String clearacct;
    private final String Unknown = "unknown";
    /**
     * Last amount that parsed successfully; when the text fails to parse it keeps its previous
     * value.
     */
    private float monney_account = 0;
    private String bank_name;
    private List<WallteFund> fundList = new ArrayList<>();
    private String status = "";
    /**
     * Trade password from the dialog; FastCharge does nothing while it is empty.
     */
    private String psd;
    private Drawable statusDrawable;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_fast_charge;
    }

    @Override
    protected void initPageView() {
        ButterKnife.bind(this);
        fastRechargeTitle.setGrayStyle();
    }

    @Override
    protected void initPageViewListener() {
        edRechargeMoney.addTextChangedListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        title = "极速汇款";
        fastRechargeTitle.setTitle(title);
        // Starts with the agreement ticked, but the button still begins disabled because the
        // amount box is empty.
        setCoumpoundDrawable(statusArgee);
        fastTvMsg.setText(R.string.fast_charge);
        // The layout listener gets the text view and the "•" marker; the line spacing adds 4 px
        // extra and multiplies by 1.2.
        fastTvMsg.getViewTreeObserver().addOnGlobalLayoutListener(new OnTVGlobalLayoutListener(fastTvMsg,"•"));
        fastTvMsg.setLineSpacing(4f,1.2f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart rather than process picks up cards bound while another screen was
        // on top.
        getBankListRequest();
    }

    @OnClick({R.id.rl_recharge_bank, R.id.tv_recharge_protocol, R.id.btn_recharge_confirm
            , R.id.ct_recharge_clean, R.id.tv_recharge_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge_bank://選擇银行卡
                setPopwindowBank();
                // Records an analytics event each time the card picker is opened.
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_recharge_03);
                break;
            case R.id.tv_recharge_agree://是否同意协议
                // Flips between "true" and "false", then redraws the tick and re-checks the button
                // state.
                statusArgee = statusArgee.equals("true") ? "false" : "true";
                setCoumpoundDrawable(statusArgee);
                break;
            case R.id.tv_recharge_protocol://协议
                Intent intent = new Intent(this, XiYi2Activity.class);
                intent.putExtra("title_name", "长量钱包业务服务协议");
                intent.putExtra("url", "https://m.fundhost.example:8443/appservice/pub/protocol/walletProtocol");
                startActivity(intent);
                break;
            case R.id.ct_recharge_clean://清除金额输入框信息
                // Clearing the text fires afterTextChanged, which hides the clear control and
                // disables the button.
                edRechargeMoney.getText().clear();
                break;
            case R.id.btn_recharge_confirm://立即汇款
                handleRequest();
                break;
        }
    }

    /**
     * 银行卡选择框
     */
    private void setPopwindowBank() {
        // Hides the keyboard so the popup at the bottom of the window is not covered.
        KeyBordOpenUtils.closeKeybord(edRechargeMoney, mActivity);
        popuwindow = new BankListPop(
                this,
                mBindBankList,
                "false",
                "请选择汇款银行卡",
                new ChoseBank_DanJiJinPopuwindow.ChoseCallBack()
                {
                    @Override
                    public void choseBack(int position)
                    {
                        currentPosition = position;
                        // Label is bank name plus the card's last four digits, e.g. card number
                        // ending 1234 gives "name(1234)"; the card number must have at least four
                        // characters.
                        tvRechargeBankName.setText(mBindBankList.get(position).bank_Name + "("
                                + mBindBankList.get(position).bank_card_no.substring(mBindBankList.get(position).bank_card_no.length() - 4) + ")");
                        tvRechargeNotice.setText(mBindBankList.get(position).notice);//注意事项更新
                        custno = mBindBankList.get(position).custno;
                        bank_id = mBindBankList.get(position).bank_id;
                        ivRechargeBank.setBackground(BankIcon.getIcon(mBindBankList.get(position).bank_Name, FastChargeActivity.this));
                        // Copies the chosen card into the same fields getBankListRequest sets, so
                        // later requests use whichever card was set last.
                        maxLimit = mBindBankList.get(position).maxLimit;
                        bank_card_no = mBindBankList.get(position).bank_card_no;
                        clearacct = mBindBankList.get(position).clearacct;
                        bank_name = mBindBankList.get(position).bank_Name;
                    }
                });
        // Pre-marks the currently selected card in the list.
        popuwindow.setCheckItem(currentPosition);
        popuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 是否同意协议状态切换
     * @param status 协议是否勾选
     */
    private void setCoumpoundDrawable(String status) {
        if (status.equals("true")) {
            statusDrawable = getResources().getDrawable(R.mipmap.check);
        } else {
            statusDrawable = getResources().getDrawable(R.mipmap.check_normal);
        }
        //需要绑定drawable的范围，否则不显示
        statusDrawable.setBounds(0, 0, 48, 48);
        //添加到drawableLeft中
        tvRechargeAgree.setCompoundDrawables(statusDrawable, null, null, null);
        judgeSelected(status);
    }

    /**
     * 根据协议勾选和输入金额切换确认按钮状态
     * @param status 协议是否通过状态
     */
    private void judgeSelected(String status) {
        // The amount check uses the untrimmed text, so a box holding only spaces still enables the
        // button.
        if (status.equals("false") || TextUtils.isEmpty(edRechargeMoney.getText().toString())) {//没同意,或者未输入金额
            btnRechargeConfirm.setBackgroundResource(R.drawable.rechare_pre_btn);
            btnRechargeConfirm.setEnabled(false);
        } else {
            btnRechargeConfirm.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            btnRechargeConfirm.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear control stays INVISIBLE rather than GONE, so it keeps its place in the layout.
        ctRechargeClean.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        try {
            // Text that cannot be parsed as a float, such as "" or ".", throws
            // NumberFormatException; it is ignored and monney_account keeps its old value.
            parseInt(FloatUtils.getTwoDot(s).toString().trim());
        } catch (NumberFormatException e) {
        }
        // Runs on every edit so the button follows the amount box as the user types.
        judgeSelected(statusArgee);
    }

    private void parseInt(String money_status) {
        // Parses the text as a float, not an int, and stores it in the field.
        monney_account = Float.parseFloat(money_status);
    }

    @Override
    public void getResult(String pwd) {
        psd = pwd;
        FastCharge();
    }

    /**
     * 极速汇款请求
     */
    private void FastCharge() {
        if (TextUtils.isEmpty(psd)) {
            return;
        }
        JSONObject object = new JSONObject();
        // The body carries the selected card's custNo, fundId, the trimmed amount text (not
        // monney_account), an empty summary and the password.
        object.put("custNo", custno);
        object.put("fundId", fundId);
        object.put("subAmt", edRechargeMoney.getText().toString().trim());
        object.put("summary", "");
        object.put("passWd", psd);
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundhost.example:8443/appservice/pri/wallet/fastRemittance?" + Urls.getUser(), Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String data) {
                final Helper helper = new JsonResultHelper(data);
                // A success code makes Gson parse the whole response as ChargeBaseVo<FastChargeVo>
                // so that data.payFlag can be read.
                if (helper.getERRCODE()) {
                    Gson gson = new Gson();
                    Type objectType = new TypeToken<ChargeBaseVo<FastChargeVo>>() {
                    }.getType();
                    chargeVoChargeBaseVo = gson.fromJson(data, objectType);
                    startJsWebView(chargeVoChargeBaseVo.data.payFlag);
                } else {
                    // A wrong-password message is shown inside the still-open password dialog so
                    // the user can retry; other errors go to an alert.
                    if (helper.getERRMSG().contains("密码错误")) {
                        payPassAlertDialog.setResult("交易密码错误!");
                        return;
                    }
                    handleBeyond("确定", "提示", helper.getERRMSG()
                            , false, true
                    );
                }

            }

            @Override
            public void onError(String data) {
                // Transport failures always show the same network alert, whatever the response
                // text.
                handleBeyond("确定", "提示", "网络有误，请检查网络连接"
                        , false, true
                );
            }
        });
    }

    /**
     * Starts as an empty object and is replaced by each successful remittance response.
     */
    private ChargeBaseVo<FastChargeVo> chargeVoChargeBaseVo = new ChargeBaseVo<>();

    /**
     * 展示交易详情
     * @param payFlag 汇款接口返回的标识
     */
    private void startJsWebView(String payFlag) {
        payPassAlertDialog.hidden();
        Intent intent = new Intent(this, JsWebViewTitleActivity.class);
        intent.putExtra("webview_name", "极速汇款");
        // The page address carries clientId from shared preferences (empty if missing), payFlag
        // and the selected card's custNo.
        intent.putExtra("webview_url", "https://m.fundhost.example:8443/appservice/pub/wallet/fastRemittancePage?clientid="
                + MyApplication.sharePreferences.readString("clientId", "")
                + "&payFlag=" + payFlag
                + "&custNo=" + custno);
        startActivity(intent);
        finish();
        // After this screen finishes, RechargeActivity is also removed from ActivityManagerTool's
        // stack by class name.
        ActivityManagerTool.getActivityManager().popActivity(RechargeActivity.class.getName());
    }

    /**
     * 获取已绑定银行卡列表
     */
    private void getBankListRequest() {
        // Sends an empty form; the user is identified only through the query string from
        // Urls.getUser().
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundhost.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                Helper helper = new JsonResultHelper(data);
                if (helper.getERRCODE()) {
                    mBindBankList = JSONArray.parseArray(helper.getData(), BindBankList.class);//已绑定银行卡列表
                    // With no cards, only the label changes, and the card fields keep whatever
                    // values they had before.
                    if (mBindBankList == null || mBindBankList.size() == 0) {//未找到银行卡
                        tvRechargeBankName.setText("绑定银行卡");
                        return;
                    }
                    // currentPosition persists across refreshes, so the previously chosen card
                    // stays selected while it is still in the list.
                    if (currentPosition >= mBindBankList.size()) {
                        currentPosition = 0;
                    }
                    // Example: if card 2 was picked and the list now has two entries, the index
                    // resets to 0 and the first card is selected.
                    BindBankList bindBankList = mBindBankList.get(currentPosition);
                    maxLimit = bindBankList.maxLimit;
                    custno = bindBankList.custno;
                    bank_card_no = bindBankList.bank_card_no;
                    bank_id = bindBankList.bank_id;
                    clearacct = bindBankList.clearacct;
                    bank_name = bindBankList.bank_Name;
                    ivRechargeBank.setBackground(BankIcon.getIcon(bindBankList.bank_Name, FastChargeActivity.this));
                    tvRechargeBankName.setText(bindBankList.bank_Name + "("
                            + bindBankList.bank_card_no.substring(bindBankList.bank_card_no.length() - 4) + ")");
                    tvRechargeNotice.setText(bindBankList.notice);
                } else {
                    // A server error code shows its message in a one-button dialog, while a
                    // network failure in onError changes nothing on screen.
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    /**
     * 充值时验证银行卡状态
     */
    private void handleRequest() {
        // The password dialog is built only inside this callback, so it opens only when
        // Utils.isRestartBindCard calls getResult.
        Utils.isRestartBindCard(this, bank_card_no, bank_name, bank_id, new TongYongDanJieKou() {
            @Override
            public void getResult(int position, String s) {
                // Passes this activity as the PasswordInterface, which is how the entered password
                // reaches getResult and FastCharge.
                payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, FastChargeActivity.this).builder();
                payPassAlertDialog.show();
            }
        });

    }

    /**
     * 提示对话框，余额不足时重新选择银行卡
     * @param positionMsg 按钮文字
     * @param title 标题
     * @param msg 提示内容
     * @param status 是否显示取消按钮
     * @param showTitle 是否显示标题
     */
    private void handleBeyond(String positionMsg, String title, final String msg, boolean status, boolean showTitle) {
        // Every call here passes status false, so only the left button, labelled positionMsg or
        // "确定" when it is empty, is shown.
        new TongYongAlertDialog(this).builder()
                .showTitle(showTitle)
                .setTitleName(title)
                .setMsg(msg.equals("") ? "" : msg, true)
                .setCancelable(true)
                .setNegativeButton(positionMsg.equals("") ? "确定" : positionMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the alert also hides the password dialog, and an
                        // insufficient-balance message reopens the card picker so another card can
                        // be chosen.
                        payPassAlertDialog.hidden();
                        if (msg.contains("余额不足")) {
                            setPopwindowBank();
                        }
                    }
                })
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setShowPosBtn(status)
                .show();
    }
}
