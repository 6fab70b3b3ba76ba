/*
 * Runs the wallet top-up page, where the user picks a bound bank card and a fund, types an amount,
 * accepts the rules and confirms with a trade password before the charge request is sent. The fund
 * is either fixed from a HoldFundW passed in the intent or loaded from the server, with default
 * funds placed first. Bank cards are reloaded on every onResume and the first card is selected.
 * The two pop-ups report choices back through choseBack and choseBackWB, which overwrite the
 * shared card and fund fields that charge later sends. The confirm button runs a chain of steps:
 * the agreement checkbox, the Utils.isRestartBindCard callback, the card limit check, the password
 * dialog and then charge.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.ChoseWayPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ChoseFundPopuwindowThree;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.PasswordDialog;
import com.util.view.dialog.TongYongDanJieKou;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钱包充值
 */

public class WallteChongZhiActivity extends BaseActivity implements View.OnClickListener, ChoseWayPopuwindow.ChoseCallBack, ChoseFundPopuwindowThree.ChoseCallBack {

    /**
     * Tag used by every Log call in this class.
     */
    public static String TAG = "WallteChongZhiActivity";
    private ImageView banck_iocn;
    private TextView bank_name_number;
    private TextView bank_xiane, text_tishi, sure,fund_name, fund_weerate;
    private CheckBox check;
    private EditText chongzhi_money;
    private ChoseWayPopuwindow popuwindow;
    /**
     * Cards from the latest bindBanks response. The card pop-up's positions index straight into
     * this list in choseBack.
     */
    private List<BindBank> BindBankList;
    /**
     * Card number, id and name are filled by getbankCard or choseBack and handed to
     * Utils.isRestartBindCard when confirming.
     */
    private String bankNumber;
    private String bankId;
    private String bankname;
    /**
     * Customer number of the selected card, sent as custNo in the charge request.
     */
    private String custno;
    /**
     * Non-null only while a password dialog is open. Cancel and a successful charge set it back to
     * null, and charge's callback checks it before touching the dialog.
     */
    private PasswordDialog passwordDialog;
    /**
     * Cleared in onDestroy only when it still refers to the instance being destroyed.
     */
    public static WallteChongZhiActivity getInstace;
    /**
     * Fund sent with the charge. It is set from the intent's HoldFundW, from the first entry of
     * datas after loading, or from a pop-up choice, and stays null until one of these happens.
     */
    private String fundId, fundName;
    private ChoseFundPopuwindowThree choseFundPopuwindowTree;
    private HoldFundW holdFundW;
    /**
     * Fund list exactly as the server returned it.
     */
    private List<WallteFund> WallteFundList;
    /**
     * The same funds reordered so that default funds come first. The fund pop-up shows this list,
     * and choseBackWB indexes into it.
     */
    private List<WallteFund> datas = new ArrayList<>();
    private int chosePosition = 0;
    String fundid = "";

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // This static field points to the live instance of this page, if any, so that other
        // classes can reach it.
        getInstace = this;
        findViewById(R.id.topbar).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("钱包充值");
        ((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.text1));
        banck_iocn = (ImageView) findViewById(R.id.banck_iocn);
        bank_name_number = (TextView) findViewById(R.id.bank_name_number);
        bank_xiane = (TextView) findViewById(R.id.bank_xiane);
        fund_name = (TextView) findViewById(R.id.fund_name);
        fund_weerate = (TextView) findViewById(R.id.fund_weerate);
        text_tishi = (TextView) findViewById(R.id.text_tishi);
        sure = (TextView) findViewById(R.id.sure);
        chongzhi_money = (EditText) findViewById(R.id.chongzhi_money);
        check = (CheckBox) findViewById(R.id.check);
        // The amount field is empty at this point, so the confirm button starts out disabled.
        setButtonBackground();
    }


    @Override
    protected void initPageViewListener() {

        findViewById(R.id.chose_fund).setOnClickListener(this);
        findViewById(R.id.chose_bank).setOnClickListener(this);
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        chongzhi_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制两位小数
                DoubleUtils.getTwoDot(s);
                // Re-checks the amount after each edit, so the confirm button follows what is
                // typed.
                setButtonBackground();
            }
        });
        // The agreement text opens the rules page rather than toggling the checkbox.
        text_tishi.setOnClickListener(this);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activty_walltechongzhi;
    }

    /**
     * Top-up limit of the selected card as returned by the server. It is set from the first card
     * on load or from a pop-up choice, and it is compared with the amount when confirming.
     */
    String maxLimit;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Prefixing "" turns a missing extra into the text "null", so equals never runs on a null
        // reference.
        String classs = "" + getIntent().getStringExtra("class");
        if (classs.equals("WallteHoldDetailActivity")) {
            //从详情也添加，基金不可编辑
            holdFundW = (HoldFundW) getIntent().getSerializableExtra("HoldFundW");
            // A missing HoldFundW ends process here, before the agreement text and the button
            // state below are set.
            if (holdFundW == null) {
                return;
            }
            fundId = holdFundW.getFundid();
            fund_name.setText("" + holdFundW.getFundnm());
            fund_weerate.setText(""+holdFundW.getWeekincomerate());
            // With the fund fixed by the caller, the fund picker is disabled and its indicator
            // hidden.
            findViewById(R.id.chose_fund).setEnabled(false);
            findViewById(R.id.fund_falge).setVisibility(View.GONE);
        } else {
            // The request runs asynchronously, so fundId stays unset until the response arrives.
            httpWallteCanChongzhi();
            findViewById(R.id.chose_fund).setEnabled(true);
        }
        SpannableStringBuilder content = new SpannableStringBuilder("我已认真阅读《示例基金公司示例钱包业务规则》，准确了解协议内容及相关权利义务。");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.red));
        // Colours characters 6 up to but not including 22 red. The first six characters precede 《,
        // so indices 6 to 21 are exactly the bracketed rules title, from 《 to 》.
        content.setSpan(colorSpan1, 6, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_tishi.setText(content);
        setButtonBackground();
    }

    @Override
    protected void onResume() {
        // Runs each time the page returns to the foreground, so the card list is reloaded and the
        // selection goes back to the first card.
        getbankCard();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Checking identity first keeps a newer instance that has already replaced the static
        // reference from being cleared.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.chose_bank:
                KeyBordOpenUtils.closeKeybord(chongzhi_money, mActivity);
                // A new pop-up is built on each tap from the current BindBankList, and it reports
                // the picked position to choseBack.
                popuwindow = new ChoseWayPopuwindow(this, BindBankList, this);
                popuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.chose_fund:
                KeyBordOpenUtils.closeKeybord(chongzhi_money, mActivity);
                // The fund pop-up shows datas and reports the picked position to choseBackWB.
                choseFundPopuwindowTree = new ChoseFundPopuwindowThree(this, datas, this);
                choseFundPopuwindowTree.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.sure:
                // Without the agreement ticked, the tap is ignored with no message.
                if (!check.isChecked()) {
                    return;
                }
                // The limit check, password dialog and charge all run only inside the callback
                // given here.
                Utils.isRestartBindCard(mActivity, bankNumber, bankname, bankId, new TongYongDanJieKou() {
                    @Override
                    public void getResult(int position, String b) {
                        // Both values go through DoubleUtils.parseDouble. For example, an amount
                        // of 5000.5 against a maxLimit of "5000" is rejected with a toast.
                        if (DoubleUtils.parseDouble(chongzhi_money.getText().toString()) > DoubleUtils.parseDouble(maxLimit)) {
                            MyToast.showMessage("超出银行卡最大限额");
                            return;
                        }
                        // A fresh dialog is created for each confirmation, and its listeners below
                        // are attached to that instance.
                        passwordDialog = new PasswordDialog(mActivity);
                        passwordDialog.show();
                        // The dialog shows the amount formatted by Utils.keepTwoD with a yuan
                        // suffix, for example "100.00元".
                        passwordDialog.getMoney().setText(Utils.keepTwoD(chongzhi_money.getText().toString().trim()) + "元");
                        passwordDialog.getPasswrod().addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // Any edit to the password hides the error text left over from a
                                // failed attempt.
                                passwordDialog.getError().setVisibility(View.INVISIBLE);

                            }
                        });
                        passwordDialog.getForgret_passord().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //忘记密码
                                startActivityInB(ForgetTradePasswordOneActivity.class);
                            }
                        });
                        passwordDialog.getCancle().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                passwordDialog.dismiss();
                                // Dropping the reference tells charge's callback that no dialog is
                                // open, so later errors appear as a toast.
                                passwordDialog = null;
                            }
                        });
                        passwordDialog.getSure().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确认充值
                                if (TextUtils.isEmpty(passwordDialog.getPasswrod().getText().toString().trim()) || passwordDialog.getPasswrod().getText().toString().trim().length() < 2) {
                                    return;
                                }
                                charge();
                            }
                        });

                    }
                });

                break;
            case R.id.text_tishi:
                //跳转协议页面
                Intent intent = new Intent(this, XiYi2Activity.class);
                intent.putExtra("title_name", "示例钱包业务规则");
                intent.putExtra("url", "file:///android_asset/wallet_yewu_ruls.html");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Enables the confirm button only when the amount is non-empty and parses to a non-zero value.
     * For example, "" and "0.00" both give the yellow disabled background, while "10" enables it.
     */
    public void setButtonBackground() {
        if (TextUtils.isEmpty(chongzhi_money.getText().toString()) || Double.parseDouble(chongzhi_money.getText().toString()) == 0.0) {
            sure.setBackgroundResource(R.drawable.text_bg_yellow1);
            sure.setEnabled(false);
            return;
        } else {
            sure.setBackgroundResource(R.drawable.button_background4);
            sure.setEnabled(true);
        }
    }

    //查找银行卡信息
    private void getbankCard() {
        Log.e(TAG, "-----getbankCard()");
        // Resets the card adapter's static checked index so that it matches the first card shown
        // below.
        ChoseWayAdapter.checkItemPosition1 = 0;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fund-app.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                Helper helper = new JsonResultHelper(json);
                if (helper.getERRCODE()) {
                    BindBankList = JSONArray.parseArray(helper.getData(), BindBank.class);
                    // With no bound cards, the label asks the user to bind one and the previous
                    // card fields are left as they were.
                    if (BindBankList == null || BindBankList.size() == 0) {
                        bank_name_number.setText(("绑定银行卡"));
                        return;
                    }
                    BindBank bindBank = BindBankList.get(0);
                    maxLimit = bindBank.maxLimit;
                    ChoseWayAdapter.setBankIcon(WallteChongZhiActivity.this, banck_iocn, bindBank.getBank_name());
                    // Shows the bank name with the last four digits of the card, for example a
                    // card ending in 1234 becomes "Bank(1234)".
                    bank_name_number.setText((bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4)) + ")");
                    // The notice is shown only when it is neither null (which "" + turns into
                    // "null") nor empty, otherwise the old text stays.
                    if (!("" + bindBank.getNotice()).equals("null") && !("" + bindBank.getNotice()).equals("")) {
                        bank_xiane.setText("" + bindBank.getNotice());
                    }
                    bankId = bindBank.getBank_id();
                    bankNumber = bindBank.getBank_card_no();
                    custno = bindBank.getCustno();
                    bankname = bindBank.getBank_name();
                } else {
                    // A server error code is shown in a dialog with the error message.
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

        });
    }

    //可充值基金
    private void httpWallteCanChongzhi() {
        Log.e(TAG, "----zzz-httpWallteCanChongzhi()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fund-app.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                Helper helper = new JsonResultHelper(json);
                if (helper.getERRCODE()) {
                    // The data payload is itself JSON, and its "list" key holds the fund array.
                    helper = new JsonResultHelper(helper.getData());
                    WallteFundList = JSONArray.parseArray(helper.getContentByKey("list"), WallteFund.class);

                    if (WallteFundList != null && WallteFundList.size() > 0) {
                        MLog.e("首页跳转--充值--WallteFundList：" + WallteFundList.size());
                        // The list is cleared first so that a repeated load does not append
                        // duplicates.
                        if (datas != null && datas.size() > 0) {
                            datas.clear();
                        }
                        if (WallteFundList != null && WallteFundList.size() > 0) {
                            //如果有默认基金， 将默认的基金放在第一位
                            for (int i = 0; i < WallteFundList.size(); i++) {
                                // The first pass adds the funds flagged "1", and the second pass
                                // adds the rest in server order. For example, funds A, B, C with
                                // flags 0, 1, 0 become B, A, C.
                                if (("" + WallteFundList.get(i).getIsDefaultFund()).equals("1")) {
                                    chosePosition = i;
                                    datas.add(WallteFundList.get(i));
                                }
                            }
                            for (int i = 0; i < WallteFundList.size(); i++) {
                                if (!("" + WallteFundList.get(i).getIsDefaultFund()).equals("1")) {
                                    chosePosition = i;
                                    datas.add(WallteFundList.get(i));
                                }
                            }
                            // The first entry of the reordered list, a default fund when there is
                            // one, is preselected.
                            fundId = datas.get(0).getFundId();
                            fundName = datas.get(0).getFundnm();
                            fund_name.setText("" + datas.get(0).getFundnm());
                            fund_weerate.setText(""+ datas.get(0).getWeekincomerate());
                        }
                    }
                    MLog.e("首页跳转--充值22--WallteFundList：" + (WallteFundList == null ? 0 : WallteFundList.size()));
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

        });
    }

    //充值
    public void charge() {
        Log.e(TAG, "-----charge():" + fundId);
        // The request body carries the customer number, fund, trimmed amount, an empty summary and
        // the password. Urls.getPostInfo turns this JSON into the request parameters.
        JSONObject object = new JSONObject();
        object.put("custNo", custno);
        object.put("fundId", fundId);
        object.put("subAmt", chongzhi_money.getText().toString().trim());
        object.put("summary", "");
        // The password is read from the open dialog, so charge must only be called while
        // passwordDialog is non-null.
        object.put("passWd", passwordDialog.getPasswrod().getText().toString());
        HashMap<String, String> card = Urls.getPostInfo(object.toString());

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true,true, mActivity, "https://m.fund-app.example:8443/appservice/pri/wallet/charge?" + Urls.getUser(), card, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                Log.e(TAG, "-----charge()" + json);
                Helper helper = new JsonResultHelper(json);
                if (helper.getERRCODE()) {
                    // The success payload is parsed again to read the four date fields passed to
                    // the completion page.
                    helper = new JsonResultHelper(helper.getData());
                    // The dialog is closed before the completion page is started.
                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                        passwordDialog = null;
                    }
                    //传递到成功页面
                    ChongzhiCompleteActivity.startAction(WallteChongZhiActivity.this, chongzhi_money.getText().toString(), fund_name.getText().toString(), bank_name_number.getText().toString(), fundId,
                            helper.getContentByKey("ackDate"), helper.getContentByKey("sysDate"), helper.getContentByKey("sysTime"), helper.getContentByKey("queryIncomeDate"));
                } else {
                    // Errors that mention 交易密码 are shown inside the password dialog while it is
                    // open; all other errors, and any after cancel dropped it, appear as a toast.
                    if (("" + helper.getERRMSG()).contains("交易密码") && passwordDialog != null) {
                        passwordDialog.getError().setVisibility(View.VISIBLE);
                        passwordDialog.getError().setText("" + helper.getERRMSG());
                    } else {
                        MyToast.showMessage("" + helper.getERRMSG());
                    }
                }
            }

        });
    }

    @Override
    public void choseBack(int position) {
        // The position indexes BindBankList, the same list handed to the card pop-up.
        BindBank bindBank = BindBankList.get(position);
        maxLimit = bindBank.maxLimit;
        ChoseWayAdapter.setBankIcon(WallteChongZhiActivity.this, banck_iocn, bindBank.getBank_name());
        // Uses the same label format as getbankCard: the bank name, then the last four card digits
        // in parentheses.
        bank_name_number.setText((bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")"));
        if (!("" + bindBank.getNotice()).equals("null") && !("" + bindBank.getNotice()).equals("")) {
            bank_xiane.setText("" + bindBank.getNotice());
        }
        custno = bindBank.getCustno();
        bankname = bindBank.getBank_name();
        bankNumber = bindBank.getBank_card_no();
        bankId = bindBank.getBank_id();
        // Refreshes the confirm button after a card change.
        setButtonBackground();
    }

    @Override
    public void choseBackWB(int position) {
        // The position indexes datas, the reordered list, so position 0 is a default fund when one
        // exists.
        fundId = datas.get(position).getFundId();
        fundName = datas.get(position).getFundnm();
        fund_name.setText("" + fundName);
        fund_weerate.setText(""+ datas.get(position).getWeekincomerate());
        setButtonBackground();
    }
}
