/*
 * Shows the confirmation step of a wallet-fund withdrawal and sends the request. process reads the
 * fund, amount, method and chosen bank entry from the launching intent, fills the labels and adds
 * one bank row per account. Typing in the password field turns the confirm button on or off
 * through setbtnBackground. On confirm, onClick builds a JSON body and posts it to one of two
 * endpoints, chosen by the method string. A reply whose error code passes opens the completion
 * screen with the extras passed on; any other reply shows the server message in a dialog. process
 * needs initPageView to have run first, because setbtnBackground reads sure_btn and password.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.activity.my.trading.FunGetMoneyFCompleteActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.List;

public class GetMoneyFTwoActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = GetMoneyFTwoActivity.class.getSimpleName();

    /**
     * Holds the most recently created instance; it is assigned in initPageView and cleared in
     * onDestroy.
     */
    public static GetMoneyFTwoActivity getInstace;
    private EditText password;
    private CheckBox see_password;
    private Button sure_btn;
    private CheckBox check;

    /**
     * Filled from the intent in process and read later by onClick and the request callbacks; debit
     * is sent exactly as received, with no parsing or range check.
     */
    private String debit;
    private String fundId;
    /**
     * Set only when one bank entry was chosen. It stays null for the all-accounts case, and
     * onClick then leaves custNo out of the body.
     */
    private String custNo;
    private String getMoneyWay;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_getmoneyftwo;
    }

    @Override
    protected void initPageView() {

        getInstace = this;

        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));

        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);//控件复用
        tv_comm_sub.setText("确认取现信息");

        password = (EditText) findViewById(R.id.password);
        see_password = (CheckBox) findViewById(R.id.see_password);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        check = (CheckBox) findViewById(R.id.check);

        // comeBank defaults to false, so the label change and hiding no_bank happen only when the
        // launching screen set it to true.
        if (getIntent().getBooleanExtra("comeBank", false)) {
            TextView get_text_way = (TextView) findViewById(R.id.get_text_way);
            get_text_way.setText("按银行卡持有份额取现");
            findViewById(R.id.no_bank).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.lose_password).setOnClickListener(this);
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //默认状态 隐藏密码
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //输入文本框的值
        password.addTextChangedListener(
                new TextWatcher() {
                    // Runs on every keystroke, so the button turns on as soon as the field holds
                    // one character and turns off again when the field is cleared.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setbtnBackground();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        sure_btn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        fundId = getIntent().getStringExtra("fundId");
        debit = getIntent().getStringExtra("debit");
        getMoneyWay = getIntent().getStringExtra("getMoneyWay");


        //基金名称
        ((TextView) findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
        //取现金额
        ((TextView) findViewById(R.id.debit)).setText(debit + "元");

        //取现方式
        ((TextView) findViewById(R.id.get_way)).setText(getMoneyWay);

        // Any method other than 普通取现, including a missing extra, counts as the fast path here and
        // in onClick. This keeps the arrival label and the endpoint in step.
        if (!"普通取现".equals(getMoneyWay)) {
            //预计到账时间
            ((TextView) findViewById(R.id.ttime)).setText("预计2小时到账");
        }

        // Both extras are cast from Serializable without a type check, and both are dereferenced
        // below, so the launching intent must supply them.
        WHBanlance choseBanlance = (WHBanlance) getIntent().getSerializableExtra("choseBanlance");
        List<WHBanlance> list = (List<WHBanlance>) getIntent().getSerializableExtra("list");
        //银行卡
        LinearLayout add_bank = (LinearLayout) findViewById(R.id.add_bank);
        MLog.e("钱包取现--list长度：" + list.size());

        // When the chosen entry is the 全部银行账户 aggregate, the first element of the list is dropped
        // and every remaining account gets its own row. For example, a list of three entries shows
        // two rows and leaves custNo unset.
        if ("全部银行账户".equals(choseBanlance.getBankName())) {
            //删除第一个不要的数据
            list.remove(0);
            for (WHBanlance banlance : list) {
                View v = getLayoutInflater().inflate(R.layout.getmoneyf_add_bank, null);
                ((TextView) v.findViewById(R.id.bank_name)).setText(banlance.getBankName() + "(" + banlance.getClearacct() + ")");
                ChoseWayAdapter.setBankIcon(this, (ImageView) v.findViewById(R.id.icon_bank), banlance.getBankName());
                add_bank.addView(v);
                MLog.e("钱包取现--if--循环银行名字：" + banlance.getBankName());
            }
        } else {
            View v = getLayoutInflater().inflate(R.layout.getmoneyf_add_bank, null);
            // custNo is captured only on this single-account branch.
            custNo = choseBanlance.getCustno();
            ((TextView) v.findViewById(R.id.bank_name)).setText(choseBanlance.getBankName() + "(" + choseBanlance.getClearacct() + ")");
            ChoseWayAdapter.setBankIcon(this, (ImageView) v.findViewById(R.id.icon_bank), choseBanlance.getBankName());
            add_bank.addView(v);
            MLog.e("钱包取现--else--" + choseBanlance.getBankName());
        }
        // Called once here so the button starts disabled while the password field is empty.
        setbtnBackground();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.lose_password:
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.sure_btn:
                // The body holds the amount, the typed password and the fund id as strings. custNo
                // is added only after a single account was chosen.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("debit", debit);
                jsonObject.put("passWd", password.getText().toString());
                jsonObject.put("fundId", fundId);
                if (custNo != null) {
                    jsonObject.put("custNo", custNo);
                }
                // Uses the same method test as process: 普通取现 goes to httpComm and anything else
                // goes to httpQuck.
                if ("普通取现".equals(getMoneyWay)) {
                    httpComm(jsonObject);
                } else {
                    httpQuck(jsonObject);
                }
                break;
        }
    }

    /**
     * 快速到账
     */
    private void httpQuck(JSONObject jsonObject) {
        Log.e(TAG, "-----httpQuck()");
        // Urls.getUser supplies the query appended to the endpoint, and Urls.getPostInfo wraps the
        // JSON text as the request payload; the reply is handed to onSuccess as raw text.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                "https://m.walletfund.example:8443/appservice/pri/wallet/fastwithdraw?" + Urls.getUser(),
                Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String datas) {
                        Helper helper = new JsonResultHelper(datas);
                        // getERRCODE serves as the success test. On success the reply's data part
                        // is parsed a second time so appNo can be read from it.
                        if (helper.getERRCODE()) {
                            Helper helper1 = new JsonResultHelper(helper.getData());

                            Intent intent = new Intent(GetMoneyFTwoActivity.this, FunGetMoneyFCompleteActivity.class);
                            intent.putExtra("appNo", helper1.getContentByKey("appNo"));
                            // The completion screen gets the same list, chosen entry, fund and
                            // entry flags that this screen was opened with, so it can rebuild the
                            // same context.
                            intent.putExtra("list", getIntent().getSerializableExtra("list"));
                            intent.putExtra("choseBanlance", getIntent().getSerializableExtra("choseBanlance"));
                            intent.putExtra("fundId", fundId);
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            // The fast path uses a fixed two-hour arrival text rather than reading
                            // transferDate from the reply, which matches the label process shows
                            // for non-普通取现 methods.
                            intent.putExtra("transferDate", "预计2小时到账");
                            // comefrome defaults to 0 and comeBank defaults to false when absent,
                            // and those defaults are what gets forwarded.
                            int comefrome = getIntent().getIntExtra("comefrome", 0);
                            intent.putExtra("comefrome", comefrome);
                            intent.putExtra("comeBank", getIntent().getBooleanExtra("comeBank", false));
                            startActivity(intent);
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
     * 普通取现
     */
    private void httpComm(JSONObject jsonObject) {
        // Mirrors httpQuck except for the endpoint and the arrival text, which here comes from the
        // reply.
        Log.e(TAG, "-----httpComm()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true,
                true, mActivity, "https://m.walletfund.example:8443/appservice/pri/wallet/withdraw?" + Urls.getUser(),
                Urls.getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String data) {
                        Helper helper = new JsonResultHelper(data);
                        // The same error-code test as the fast path; a failed code shows the
                        // server's message and keeps the user on this screen to retry.
                        if (helper.getERRCODE()) {
                            Helper helper1 = new JsonResultHelper(helper.getData());

                            Intent intent = new Intent(GetMoneyFTwoActivity.this, FunGetMoneyFCompleteActivity.class);
                            intent.putExtra("appNo", helper1.getContentByKey("appNo"));
                            intent.putExtra("list", getIntent().getSerializableExtra("list"));
                            intent.putExtra("choseBanlance", getIntent().getSerializableExtra("choseBanlance"));
                            intent.putExtra("fundId", fundId);
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            // transferDate is read from the reply's data part and placed between
                            // 预计 and 到账 to build the arrival text shown on the completion screen.
                            intent.putExtra("transferDate", "预计" + helper1.getContentByKey("transferDate") + "到账");
                            int comefrome = getIntent().getIntExtra("comefrome", 0);
                            intent.putExtra("comefrome", comefrome);
                            intent.putExtra("comeBank", getIntent().getBooleanExtra("comeBank", false));
                            startActivity(intent);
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
     * This runs on every password edit and once at the end of process. Each call applies the same
     * style and enables the button only when a password has been typed.
     */
    private void setbtnBackground() {
        sure_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
        sure_btn.setEnabled(password.getText().length() > 0);
        // Padding is set again after the background, since setting a background resource can
        // replace the view's padding with the drawable's own.
        sure_btn.setPadding(0, 5, 0, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this instance, so a newer instance
        // that has already stored itself there is left in place.
        if (getInstace == this) {
            getInstace = null;
        }
    }

}
