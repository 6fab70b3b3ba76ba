/*
 * Lets a user convert shares of a held fund into another fund. process reads the source fund from
 * the intent extras and starts three requests: the funds it can convert into, the user's risk
 * level, and the usable share on each bank card. Their callbacks fill the shared fields. The first
 * card and the first target fund are picked automatically, and the two popups report later picks
 * through choseBack and choseBackO. The confirm button checks the typed amount against the
 * selected card's limits, requires a target fund and a fee mode, and may show a risk warning. It
 * then hands everything to InputTradePasswordActivity.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BankBanlance;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.QueryConvertFund;
import com.example.zhangliangbao.customview.ChangoverinPopuwindow;
import com.example.zhangliangbao.customview.ChosePortionPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Implements both popup callbacks: choseBack for the bank-card share list and choseBackO for the
 * target-fund list.
 */
public class ConvertActivity extends BaseActivity implements View.OnClickListener, ChosePortionPopuwindow.ChoseCallBack, ChangoverinPopuwindow.ChoseBack {
    public static String TAG = "ConvertActivity";

    public ConvertActivity() {/*Required empty public constructor*/
    }

    private RadioGroup r_group;
    private RelativeLayout chose_bank_portion, changoverin_relative;//银行卡使用份额,可转化为基金的按钮
    /**
     * Stays null while no fee mode is chosen, and the confirm handler will not continue until
     * choseBackO or the radio group sets it to "0" or "1".
     */
    private String chargeTp;//前收费 0;后收费 1
    private ImageView icon_bank;
    private TextView bank_name, bank_portion, Fundchangtp, one_changtp, changfund;//前收费，后收费的状态 可转出份额
    private ChosePortionPopuwindow chosePortionPopuwindow;//转换份额弹窗
    private ChangoverinPopuwindow changoverinPopuwindow;//转入基金类型弹窗
    /**
     * Filled by httpGetBalance, and it is null until that request succeeds. Index 0 is shown by
     * default, and the card popup is built from this list.
     */
    private List<BankBanlance> intentBalanceList;//银行余额
    /**
     * Filled by httpVisit. choseBackO indexes into it, and the fund popup opens only when it has
     * at least one entry.
     */
    private List<QueryConvertFund> fundList;//可转入的基金
    private EditText input_balance;//所拥有更换基金的份额
    private String fundId, fundName;
    private String custNo;//客户号
    private String chosefundId;//转入基金编号
    private String fundType = "";//转入基金风险等级
    /**
     * bank_balance is the usable share of the selected card and stays null until a card is loaded.
     * riskCode starts at the same default that httpGetRisk falls back to.
     */
    private String bank_balance, riskCode = "1004";//银行可用份额
    private String unChargtp;//存量基金的 收费模式
    /**
     * These thresholds start at "0.00", so their checks pass until a card is loaded. redeemquota
     * and keeplimit come from the selected card, while process replaces mininterconvertvol with
     * the intent extra, which may be null.
     */
    private String redeemquota = "0.00",//最低转出份额
            keeplimit = "0.00",//最低持有份额
            mininterconvertvol = "0.00";//最低转换份额

    private Button sure_btn;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        /*设置标题*/
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("转换");

        Fundchangtp = (TextView) findViewById(R.id.changtp);//前收费
        changfund = (TextView) findViewById(R.id.changfund);//转入基金名字

        chose_bank_portion = (RelativeLayout) findViewById(R.id.chose_bank_portion);//银行可操作份额
        changoverin_relative = (RelativeLayout) findViewById(R.id.changoverin_relative);//可切换的基金
        sure_btn = (Button) findViewById(R.id.sure);//确定按钮
        one_changtp = (TextView) findViewById(R.id.one_changtp);
        r_group = (RadioGroup) findViewById(R.id.r_group);
        // The fee-mode radio group stays hidden until choseBackO meets a target fund whose share
        // class is neither "0" nor "1".
        r_group.setVisibility(View.GONE);

        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        bank_name = (TextView) findViewById(R.id.bank_name);
        bank_portion = (TextView) findViewById(R.id.bank_portion);
        input_balance = (EditText) findViewById(R.id.input_balance);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_convert;
    }

    @Override
    protected void initPageViewListener() {
        // sure_btn and the two layouts must already have been assigned by initPageView, or these
        // calls would throw.
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        chose_bank_portion.setOnClickListener(this);
        changoverin_relative.setOnClickListener(this);
        //RadioGroup的监听
        r_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_befor:
                        chargeTp = "0";
                        break;
                    case R.id.rb_after:
                        chargeTp = "1";
                        break;
                }
            }
        });
        input_balance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
//                判断button状态
                setbtnback();
                Utils.keepEdittextTwoD(s, input_balance);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // fundId is sent as fundId in one request and as fundCode in another, so it must be read
        // before they start.
        fundId = getIntent().getStringExtra("fundId");
        fundName = getIntent().getStringExtra("fundName");
        mininterconvertvol = getIntent().getStringExtra("mininterconvertvol");
        ((TextView) findViewById(R.id.fofName)).setText(fundName);
        ((TextView) findViewById(R.id.balance)).setText(getIntent().getStringExtra("balance"));//总份额
        ((TextView) findViewById(R.id.usableShare)).setText(getIntent().getStringExtra("usableShare"));//份额
        // Results arrive through separate callbacks, and onClick reads whatever fields those
        // callbacks have set by the time confirm is tapped.
        httpVisit();
        httpGetRisk();
        httpGetBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.sure:
                // Worked case with usable share 100 and keeplimit 10: an input of 120 fails the
                // first check. An input of 95 leaves 5, which is nonzero and below 10, so the
                // keep-limit dialog shows. An input of 100 leaves exactly 0, which skips the
                // minimum-redeem, keep-limit and minimum-convert checks, so the whole holding can
                // move.
                try {
                    //判断转出基金的最低转出份额  转出的份额占比
                    double share = Double.parseDouble(bank_balance);
                    double shareo = Double.parseDouble(input_balance.getText().toString());
                    double redeemquotaa = Double.parseDouble(redeemquota);
                    double keeplimita = Double.parseDouble(keeplimit);
                    double mininterconvertvola = Double.parseDouble(mininterconvertvol);

                    if (shareo > share) {
                        showIosDialog("赎回份额超出基金的可用份额", "");
                        return;
                    } else if (shareo < redeemquotaa && (share - shareo) != 0) {
                        showIosDialog("赎回份额低于基金的最低赎回份额", "");
                        return;
                    } else if ((share - shareo) != 0 && (share - shareo) < keeplimita) {
                        showIosDialog("剩余份额小于基金的最低持有份额", "");
                        return;
                    } else if (shareo < mininterconvertvola && (share - shareo) != 0) {
                        showIosDialog("要大于最低转换份额" + mininterconvertvola, "");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showMessage("请输入正确的份额");
                    return;
                }
                // Either value is null when no target fund has been selected, or when a fund with
                // an open share class is chosen but no radio button is checked.
                if (chosefundId == null || chargeTp == null) {
                    MyToast.showMessage("请选择转入基金及收费方式");
                    return;
                }
                // The warning is skipped when the stored investortype is "1", or when
                // Utils.degrecodeANDfundriskcode returns true for the user's risk code and the
                // target fund's risk level. Otherwise the user must confirm in the dialog, and the
                // negative button only closes it.
                if (sharedpreferences.readString("investortype", "null").equals("1") || Utils.degrecodeANDfundriskcode("" + riskCode, "" + fundType)) {
                    skitp();
                } else {
                    new AlertDialog(this).builder()
                            .setMsg("该基金已超过你的风险承受力，是否继续转换？")
                            .setPositiveButton("继续购买", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    skitp();
                                }
                            }).setNegativeButton("在考虑下", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }

                break;
            case R.id.chose_bank_portion:
                // A new popup is built on each tap from the current intentBalanceList, and its
                // selection comes back through choseBack.
                chosePortionPopuwindow = new ChosePortionPopuwindow(this, intentBalanceList, this);
                chosePortionPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.changoverin_relative:
                if (fundList == null || fundList.size() == 0) {
                    MyToast.showMessage("不存在可转化基金");
                    return;
                }
                // The chosen index comes back through choseBackO, which updates the target fund
                // and the fee mode.
                changoverinPopuwindow = new ChangoverinPopuwindow(this, fundList, this);
                changoverinPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * The chargeTp extra carries the selected card's fee mode (unChargtp), while oChargeTp carries
     * the mode chosen for the target fund. The typed amount is sent as balance.
     */
    private void skitp() {
        Intent intent = new Intent(ConvertActivity.this, InputTradePasswordActivity.class);
        intent.putExtra("comeConver", true);
        intent.putExtra("fundId", fundId);
        // fundNav is forwarded straight from this activity's own intent and is not otherwise used
        // here.
        intent.putExtra("fundNav", getIntent().getStringExtra("fundNav"));
        intent.putExtra("chosefundId", chosefundId);
        intent.putExtra("chargeTp", unChargtp);//存量
        intent.putExtra("oChargeTp", chargeTp);//转入收费类型
        intent.putExtra("fundName", fundName);//转出基金名
        intent.putExtra("custNo", custNo);//存量
        intent.putExtra("changfundName", changfund.getText().toString());
        intent.putExtra("balance", input_balance.getText().toString());
        startActivity(intent);
    }

    /**
     * 获取用户风险等级
     */
    private void httpGetRisk() {
        Log.e(TAG, "-----httpGetRisk()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, this.mActivity,
                "https://m.fund.example:8443/appservice/bindcard/get_risk_level?" + Urls.getUser(),            //接口名称
                new HashMap(),  //传的参数
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // When the response carries an error flag, riskCode keeps whatever value
                        // it already had.
                        if (helper.getERRCODE()) {
                            Helper data = new JsonResultHelper(helper.getData());
                            // An empty value and the literal string "null" both count as missing,
                            // so riskCode falls back to the default.
                            if (!TextUtils.isEmpty(data.getContentByKey("riskCode")) && !data.getContentByKey("riskCode").equals("null")) {
                                riskCode = data.getContentByKey("riskCode");
                            } else {
                                riskCode = "1004";//用户风险未测评时的默认等级
                            }
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }

    /**
     * 可转换基金查询
     */
    private void httpVisit() {
        Log.e(TAG, "-----httpVisit()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, this.mActivity,
                "https://m.fund.example:8443/appservice/pri/fund/queryConvertFund?" + Urls.getUser() + "&fundId=" + fundId,            //接口名称
                new HashMap(),  //传的参数
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        com.util.fastjson.Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            // The data is parsed as a QueryConvertFund list. A non-empty list
                            // auto-selects its first fund through choseBackO, which also sets
                            // chosefundId, fundType and chargeTp.
                            fundList = JSON.parseArray(helper.getData(), QueryConvertFund.class);
                            if (fundList != null && fundList.size() > 0) {
                                choseBackO(0);
                            } else {
                                MyToast.showMessage("没有符合转换的基金");
                            }

                        } else {
                            // Server errors show the returned message, and onError does nothing,
                            // so a failed request leaves fundList null and the fund popup refuses
                            // to open.
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }

    /**
     * 基金余额查询
     */
    private void httpGetBalance() {
        Log.e(TAG, "-----httpGetBalance()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, this.mActivity,
                "https://m.fund.example:8443/appservice/pri/fund/balance?" + Urls.getUser() + "&fundCode=" + fundId,            //接口名称
                new HashMap(),  //传的参数
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        com.util.fastjson.Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            // Only the first card is applied here. choseBack makes the same field
                            // updates for any other card, so the two places must stay in step.
                            intentBalanceList = JSONArray.parseArray(helper.getData(), BankBanlance.class);
                            if (intentBalanceList.size() != 0) {
                                ChoseWayAdapter.setBankIcon(ConvertActivity.this, icon_bank, intentBalanceList.get(0).getBankName());
                                // The label is the bank name followed by the last four characters
                                // of the card number in parentheses.
                                bank_name.setText(intentBalanceList.get(0).getBankName() + "(" + intentBalanceList.get(0).getBankCardNo().substring(intentBalanceList.get(0).getBankCardNo().length() - 4) + ")");//默认显示第一银行卡
                                bank_portion.setText(intentBalanceList.get(0).getUsableShare() + "份");//默认显示第一银行卡
                                unChargtp = intentBalanceList.get(0).getChargtp();
                                Fundchangtp.setText("(" + Utils.getChargtp(unChargtp) + ")");
                                bank_balance = intentBalanceList.get(0).getUsableShare();
                                custNo = intentBalanceList.get(0).getCustNo();
                                redeemquota = intentBalanceList.get(0).getRedeemquota();
                                keeplimit = intentBalanceList.get(0).getKeeplimit();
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

    //    选择银行卡份额后关闭弹窗
    @Override
    public void choseBack(int position) {
        // Repeats, for the chosen position, the field updates that httpGetBalance makes for card
        // 0. mininterconvertvol is left alone because it comes from the intent, not the card.
        ChoseWayAdapter.setBankIcon(this, icon_bank, intentBalanceList.get(position).getBankName());
        bank_name.setText(intentBalanceList.get(position).getBankName() + "(" + intentBalanceList.get(position).getBankCardNo().substring(intentBalanceList.get(position).getBankCardNo().length() - 4) + ")");
        bank_portion.setText(intentBalanceList.get(position).getUsableShare() + "份");
        bank_balance = intentBalanceList.get(position).getUsableShare();
        custNo = intentBalanceList.get(position).getCustNo();
        unChargtp = intentBalanceList.get(position).getChargtp();
        Fundchangtp.setText("(" + Utils.getChargtp(unChargtp) + ")");

        redeemquota = intentBalanceList.get(position).getRedeemquota();
        keeplimit = intentBalanceList.get(position).getKeeplimit();
    }

    //    选择转化后的基金
    @Override
    public void choseBackO(int position) {
        // Called with 0 after the fund list loads and later from the fund popup. It overwrites
        // chargeTp, so a radio choice made for the previous fund is discarded.
        changfund.setTextColor(getResources().getColor(R.color.blue_text));
        changfund.setText(fundList.get(position).getFundName());
        chosefundId = fundList.get(position).getFundId();
        fundType = fundList.get(position).getRisklevel();


        // Share class "0" or "1" fixes the fee mode and shows it as text. Any other value hides
        // the text, shows the cleared radio group and sets chargeTp to null, so confirm stays
        // blocked until a button is checked.
        if (fundList.get(position).getShareClass().equals("0")) {
            one_changtp.setVisibility(View.VISIBLE);
            r_group.setVisibility(View.GONE);
            chargeTp = "0";
            one_changtp.setText("前收费");
        } else if (fundList.get(position).getShareClass().equals("1")) {
            one_changtp.setVisibility(View.VISIBLE);
            r_group.setVisibility(View.GONE);
            chargeTp = "1";
            one_changtp.setText("后收费");
        } else {
            one_changtp.setVisibility(View.GONE);
            r_group.setVisibility(View.VISIBLE);
            r_group.clearCheck();
            chargeTp = null;
        }
    }

    private void setbtnback() {
        // Only emptiness is checked here; whether the text is a valid amount is left to the
        // confirm handler.
        if (TextUtils.isEmpty(input_balance.getText().toString())) {
            sure_btn.setBackgroundResource(R.drawable.btn_check_no);
            sure_btn.setEnabled(false);
        } else {
            sure_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
            sure_btn.setEnabled(true);
        }
        // Padding is reapplied after the background change because setting a drawable background
        // can replace the view's padding.
        sure_btn.setPadding(5, 5, 5, 5);
    }
}
