/*
 * Lets the user top up a wallet from a bound bank card and confirm the payment with a trade
 * password. process reads the caller's intent: when the "can" extra is 0 the card, customer number
 * and limit come from the intent, otherwise httpGetBankList loads the bound cards and preselects
 * the first one, with choseBack switching between them. custnob and maxLimit hold the selected
 * card's state, which the confirm button checks and httpSuccess posts. A successful charge shows a
 * receipt dialog whose button reports the amount back through setResult and an EventBus event,
 * then closes the page.
 */
package com.example.zhangliangbao.activity.combination;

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
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.eventbus.EventBusBaseBean;
import com.example.zhangliangbao.customview.ChoseWayPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.util.AbDialogUtil;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NowGoRecharegeActivity extends BaseActivity implements View.OnClickListener, ChoseWayPopuwindow.ChoseCallBack {
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    private LinearLayout chose_bank;
    private TextView bank_usedMoney;
    private ChoseWayPopuwindow popuwindow;
    private List<BindBank> mlist;
    private ImageView banck_iocn;
    private TextView bank_name;
    private TextView bank_num;
    private EditText money;
    private EditText password;
    private Button sure_btn;
    private ImageView input_money_image;
    private ImageView input_password_image;
    private TextView isshow;
    /**
     * Card limit as a string, compared numerically with the typed amount in onClick; set from the
     * intent, the first fetched card or the popup choice.
     */
    private String maxLimit;
    /**
     * Customer number of the selected card, sent as "custNo" in the charge request; it comes from
     * the same three sources as maxLimit.
     */
    private String custnob;
    private TextView can_usedMoney_hint;
    public static String TAG = "NowGoRecharegeActivity";


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_now_charege;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        ll_comm_back = (LinearLayout) findViewById(R.id.ll_comm_back);
        tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("现充现付");

        can_usedMoney_hint = (TextView) findViewById(R.id.can_usedMoney_hint);
        chose_bank = (LinearLayout) findViewById(R.id.chose_bank);
        banck_iocn = (ImageView) findViewById(R.id.banck_iocn);
        bank_name = (TextView) findViewById(R.id.bank_name);
        bank_num = (TextView) findViewById(R.id.bank_num);
        bank_usedMoney = (TextView) findViewById(R.id.bank_usedMoney);
        money = (EditText) findViewById(R.id.money);
        input_money_image = (ImageView) findViewById(R.id.input_money_image);
        password = (EditText) findViewById(R.id.password);
        input_password_image = (ImageView) findViewById(R.id.input_password_image);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        isshow = (TextView) findViewById(R.id.isshow);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.for_get_word).setOnClickListener(this);
        ll_comm_back.setOnClickListener(this);
        chose_bank.setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        // A non-empty password switches the icon and marks the confirm button selected. This is
        // only visual, because onClick still validates every field.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    input_password_image.setBackground(getResources().getDrawable(R.drawable.input_passworded));
                    sure_btn.setSelected(true);
                } else {
                    input_password_image.setBackground(getResources().getDrawable(R.drawable.input_password));
                    sure_btn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    input_money_image.setBackground(getResources().getDrawable(R.drawable.money_ed));
                } else {
                    input_money_image.setBackground(getResources().getDrawable(R.drawable.money));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // The balance extra defaults to 0 when absent, so a missing extra shows the same
        // zero-balance hint as a real zero.
        MLog.e("现充现付--process--" + getIntent().getDoubleExtra("purseBalance", 0));
        if (getIntent().getDoubleExtra("purseBalance", 0) == 0) {
            can_usedMoney_hint.setText("星河钱包可用余额0.0元，请先充值!");
        } else {
            // The double is concatenated directly, so a balance of 12.5 prints as "12.5".
            can_usedMoney_hint.setText("星河钱包可用余额" + getIntent().getDoubleExtra("purseBalance", 0) + "元，请先充值!");

        }
        // A "can" value of 0 means the caller fixed the card; any other value, including the -1
        // default, loads the bound cards from the server.
        if (getIntent().getIntExtra("can", -1) == 0) {
            ChoseWayAdapter.setBankIcon(this, banck_iocn, getIntent().getStringExtra("bankName"));
            // The masked tail has "****" stripped, so "****1234" becomes "1234" inside the
            // parentheses.
            bank_name.setText(getIntent().getStringExtra("bankName") + " (" + getIntent().getStringExtra("clearAcct_4").replace("****", "") + ")");
            bank_num.setText(getIntent().getStringExtra("notice"));
            custnob = getIntent().getStringExtra("custNo");
            maxLimit = getIntent().getStringExtra("maxLimit");
            MLog.e("钱包现充现付--maxLimit：" + getIntent().getStringExtra("maxLimit"));
        } else {
            // The hidden isshow view is revealed only in the selectable-card mode.
            isshow.setVisibility(View.VISIBLE);
            httpGetBankList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.for_get_word:
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.chose_bank:
                // The card passed in by the caller is fixed and cannot be changed
                if (getIntent().getIntExtra("can", -1) == 0) {

                } else {
                    // The popup is built from mlist as it stands at tap time and calls back into
                    // choseBack with the picked position.
                    popuwindow = new ChoseWayPopuwindow(this, mlist, this);
                    popuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.sure_btn:
                // The checks run in order: empty amount, amount above maxLimit, empty password.
                // Only when all pass is the charge sent. For example, an amount of "600" with
                // maxLimit "500" stops at the limit message before the password is looked at.
                if (TextUtils.isEmpty(money.getText().toString())) {
                    MyToast.showMessage("请输入充值金额");
                } else if (DoubleUtils.parseDouble(money.getText().toString()) > DoubleUtils.parseDouble(maxLimit)) {
                    MyToast.showMessage("超出银行卡最大限额");
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    MyToast.showMessage("请输入密码");
                } else {
                    httpSuccess();
                }
                break;
        }
    }

    /**
     * Fetches the user's bound cards and preselects the first one. An empty list sends the user to
     * bind a card instead.
     */
    private void httpGetBankList() {
        Log.e(TAG, "-----httpGetBankList()");
        // mlist is reset to an empty list before the request, so the popup has a list object to
        // work with until the response replaces it.
        mlist = new ArrayList<>();
        String Userurl = "https://m.wallet.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, Userurl, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                // The response's data field is parsed as a JSON array of BindBank entries.
                mlist = JSONArray.parseArray(helper.getData(), BindBank.class);
                // With no bound card there is nothing to pay from, so the bind-card screen opens
                // and this page finishes. The early return also skips dismissLoadingDialog on that
                // path.
                if (mlist.size() == 0) {
                    startActivityInB(BindCardActivity.class);
                    finish();
                    return;
                }
                if (mlist.size() != 0) {
                    BindBank bindBank = mlist.get(0);
                    ChoseWayAdapter.setBankIcon(NowGoRecharegeActivity.this, banck_iocn, bindBank.getBank_name());
                    // Only the last four digits are shown, via substring(length - 4); a card
                    // number ending "5678" displays as "(5678)".
                    bank_name.setText(bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
                    custnob = bindBank.getCustno();
                    maxLimit = bindBank.maxLimit;
                } else {
                    startActivityInB(BindCardActivity.class);
                    finish();
                }
                // The loading dialog is dismissed only after the first card has been applied.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String response) {

            }
        });
    }


    /**
     * Posts the charge for the current custnob, typed amount and password. The server's date and
     * time are then formatted for the receipt dialog.
     */
    private void httpSuccess() {
        Log.e(TAG, "-----httpSuccess()--custnob:" + custnob + ",传递过来的custnob：" + getIntent().getStringExtra("custNo"));
        JSONObject obj = new JSONObject();
        try {
            obj.put("custNo", custnob);
            obj.put("subAmt", money.getEditableText().toString());
            // Amount and password are sent exactly as typed. Any formatting is left to the server.
            obj.put("passWd", password.getEditableText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userStr = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.wallet.example:8443/appservice/pri/wallet/charge?" + userStr, Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                // A false error flag means the charge failed, and the server's message is shown in
                // a dialog instead of the receipt.
                if (!helper.getERRCODE()) {
                    showIosDialog(helper.getERRMSG(), "");
                } else {
                    Helper helper1 = new JsonResultHelper(helper.getContentByKey("data"));
                    // Inserting at index 4 and then 7 turns "yyyyMMdd" into "yyyy/MM/dd". The
                    // second index accounts for the slash added by the first insert.
                    String s = new StringBuffer(helper1.getContentByKey("sysDate")).insert(4, "/").insert(7, "/").toString();
                    // sysTime gets the same treatment at indexes 2 and 5, so "hhmmss" becomes
                    // "hh:mm:ss".
                    initsureOkView(s + "  " + new StringBuffer(helper1.getContentByKey("sysTime")).insert(2, ":").insert(5, ":").toString());
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     * Builds and shows the success dialog from the amount field, the displayed card labels and the
     * formatted time passed in.
     */
    private void initsureOkView(String time) {
        View view = getLayoutInflater().inflate(R.layout.dialog_recharge_success, null);
        TextView dialog_money = (TextView) view.findViewById(R.id.money);
        TextView dialog_bank = (TextView) view.findViewById(R.id.bank);
        TextView dialog_time = (TextView) view.findViewById(R.id.time);
        // An amount typed without a decimal point gets ".00" appended, so "100" shows "￥100.00".
        // "100.5" is left as typed.
        if (money.getEditableText().toString().contains(".")) {
            dialog_money.setText("￥" + money.getEditableText().toString());
        } else {
            dialog_money.setText("￥" + money.getEditableText().toString() + ".00");
        }
        // The account line joins the visible bank name with the notice text, after the prefix is
        // removed from the notice.
        dialog_bank.setText("付款账户 " + bank_name.getText().toString() + bank_num.getText().toString().replace("尾号", ""));
        dialog_time.setText("付款时间" + time);
        Button dialog_btn = (Button) view.findViewById(R.id.ok);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only callers that pass "create" as "0" receive the amount through setResult with
                // result code 0. The intent used is this activity's own, with "money" added.
                if (getIntent().getStringExtra("create") != null && getIntent().getStringExtra("create").equals("0")) {
                    Intent intent = getIntent().putExtra("money", money.getEditableText().toString());
                    setResult(0, intent);
                }
                // The amount is always broadcast, whatever the caller, so other screens listening
                // on the default EventBus can react to the top-up.
                EventBus.getDefault().post(new EventBusBaseBean("", money.getEditableText().toString()));
                MLog.e("现充现付--充值成功--发送eventBus");
                finish();
                // The dialog is removed after finish() so it does not outlive the activity.
                AbDialogUtil.removeDialog(NowGoRecharegeActivity.this);
            }
        });
        AbDialogUtil.showDialog(view);
    }

    @Override
    public void choseBack(int position) {
        BindBank bindBank = mlist.get(position);
        ChoseWayAdapter.setBankIcon(this, banck_iocn, bindBank.getBank_name());
        bank_name.setText(bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
        custnob = bindBank.getCustno();
        maxLimit = bindBank.maxLimit;
    }

}
