/*
 * Confirms a fund redemption by showing the details passed in the launching Intent, taking the
 * trade password and posting a redemption request. The boolean extra "comewallte" chooses the
 * path. When it is true, the request redeems into a wallet fund and the bank-card section is
 * hidden; otherwise it redeems to a bank card and the wallet section is hidden. The view fields
 * are bound in initPageView and then used by the listeners set in initPageViewListener, so
 * initPageView must run first. On a successful response the activity forwards the original extras,
 * the server's ackDate and balancetype to RedemptiveCompleteActivity.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

/**
 * Every value shown or sent is read again from getIntent() each time it is needed. The only state
 * kept between calls is the three view references and balancetype.
 */
public class RedemptiveFundSureActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "RedemptiveFundSureActivity";
    private EditText password;
    private CheckBox see_password;
    private Button sure_btn;
    /**
     * Starts as "00" but is replaced in process() by the "balancetype" extra. If that extra is
     * absent, getStringExtra returns null, and null is what gets forwarded on success.
     */
    private String balancetype="00";
    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView)findViewById(R.id.tv_comm_sub)).setText("确认赎回信息");

        // Assigned here because the listeners in initPageViewListener and the request methods
        // dereference these fields.
        password = ((EditText) findViewById(R.id.password));

        see_password = ((CheckBox) findViewById(R.id.see_password));
        sure_btn = ((Button) findViewById(R.id.sure_btn));
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG,"-----initPageViewListener()");
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);

        // Checking the box shows the password as plain text; unchecking it masks the password
        // again. Only the display changes, not the text that is sent.
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the field holds at least one character, so an
                // empty password cannot start a request. The check reads the EditText directly,
                // which gives the same text as s.
                if (!TextUtils.isEmpty(password.getText().toString())){
                    sure_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
                    sure_btn.setEnabled(true);
                }else {
                    sure_btn.setBackgroundResource(R.drawable.btn_check_no);
                    sure_btn.setEnabled(false);
                }
                // Padding is set again after every background change because setting a background
                // drawable can replace the view's padding with the drawable's own padding.
                sure_btn.setPadding(0,5,0,5);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // A missing extra counts as false, so the bank-card layout is the default.
        if (getIntent().getBooleanExtra("comewallte",false)){
            findViewById(R.id.come_bank).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
            ((TextView)findViewById(R.id.fund_id)).setText(getIntent().getStringExtra("fundId"));
            ((TextView)findViewById(R.id.usableShare)).setText(getIntent().getStringExtra("usableShare"));
            ((TextView)findViewById(R.id.subQuty_ww)).setText(getIntent().getStringExtra("subQuty")+"份");
            ((TextView)findViewById(R.id.wallte_fundName)).setText(getIntent().getStringExtra("wallte_fundName"));

        }else {
            findViewById(R.id.come_wallte).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
            ((TextView)findViewById(R.id.fund_id)).setText(getIntent().getStringExtra("fundId"));
            ((TextView)findViewById(R.id.usableShare)).setText(getIntent().getStringExtra("usableShare"));
            ((TextView)findViewById(R.id.chargtp)).setText(getIntent().getStringExtra("chargtp"));
            ((TextView)findViewById(R.id.bank_name_card)).setText(getIntent().getStringExtra("bank_card_number"));
            // The bank icon is picked from the "bank_name" extra, while the text next to it shows
            // the card number extra.
            ChoseWayAdapter.setBankIcon(this, (ImageView)findViewById(R.id.icon_bank), getIntent().getStringExtra("bank_name"));
            ((TextView)findViewById(R.id.subQuty)).setText(getIntent().getStringExtra("subQuty")+"份");
            // The label text depends on whether largeRedeemFlag is exactly "0". For example, "1",
            // an empty string or a missing extra (null) all show the second label, because
            // "0".equals(null) is false.
            if ("0".equals(getIntent().getStringExtra("largeRedeemFlag"))){
                ((TextView)findViewById(R.id.lots_money)).setText("放弃超额部分");
            }else {
                ((TextView)findViewById(R.id.lots_money)).setText("继续赎回");
            }
        }
        // This runs on both paths, so both success handlers forward the same balancetype value.
        balancetype = getIntent().getStringExtra("balancetype");
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_redemptivesure;
    }

    @Override
    public void onClick(View v) {
        // The confirm button is reachable only after the TextWatcher has enabled it, which means a
        // password has been entered.
        switch (v.getId()){
            case  R.id.sure_btn:
                // This reads the same extra as process(), so the request always matches the
                // section that is on screen.
                if (getIntent().getBooleanExtra("comewallte",false)){
                    httpWallte();
                }else {
                    httpBank();
                }
                break;
            case R.id.forget_password:
                // Leaves this screen in the back stack. Returning from the password-reset flow
                // lands back here with the typed password still in place.
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.ll_comm_back:
                finish();
                break;
        }
    }
    /**
     * Posts the bank-card redemption, sending the customer, fund, quantity and large-redemption
     * flag from the Intent along with the typed password. The JSON is built with fastjson and
     * passed through Urls.getPostInfo, and Urls.getUser() is appended to the query string.
     */
    private void httpBank() {
        Log.e(TAG,"-----httpBank()");
        JSONObject json =  new JSONObject();
        json.put("custNo",getIntent().getStringExtra("custNo"));
        json.put("fundId",getIntent().getStringExtra("fundId"));
        json.put("subQuty",getIntent().getStringExtra("subQuty"));
        json.put("largeRedeemFlag",getIntent().getStringExtra("largeRedeemFlag"));
        // The password is read when the button is pressed, not when the text changes, so edits
        // made just before confirming are included.
        json.put("passWd",password.getText().toString());
        PackOkHttpUtilsUpdate.getHttpRequest(
                BaseBean.class,
                true,
                true,
                mActivity,
                "https://m.wealthapp.example:8443/appservice/pri/fund/redeem?"+Urls.getUser(),
                Urls.getPostInfo(json.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper jresult = new JsonResultHelper(response);
                        // A true getERRCODE() leads to the completion screen; any other result
                        // shows the server's ERRMSG in a dialog with a single button, and the user
                        // stays here to retry.
                        if (jresult.getERRCODE()) {
                            // The "data" payload is parsed separately so that its ackDate can be
                            // passed on as "times".
                            Helper jdata = new JsonResultHelper(jresult.getData());
                            Intent intent =new Intent(RedemptiveFundSureActivity.this,RedemptiveCompleteActivity.class);
                            intent.putExtra("times",jdata.getContentByKey("ackDate"));
                            intent.putExtra("fundName",getIntent().getStringExtra("fundName"));
                            intent.putExtra("chargtp",getIntent().getStringExtra("chargtp"));
                            // The unit suffix is added here for the bank path. For example, a
                            // subQuty of "100" reaches the completion screen as "100份", while the
                            // wallet path passes "100" unchanged.
                            intent.putExtra("subQuty",getIntent().getStringExtra("subQuty")+"份");
                            intent.putExtra("bank_name",getIntent().getStringExtra("bank_name"));
                            intent.putExtra("bank_card_number",getIntent().getStringExtra("bank_card_number"));
                            intent.putExtra("bank_name",getIntent().getStringExtra("bank_name"));
                            intent.putExtra("fundId",getIntent().getStringExtra("fundId"));
                            intent.putExtra("balancetype",balancetype);
                            startActivity(intent);
                        }else {
                            showIosDialog(jresult.getERRMSG(),"确定");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }

    /**
     * Posts the redemption into a wallet fund. Unlike httpBank, it sends the target fund as
     * buyFundId, taken from the "wallte_fundId" extra, and sends no largeRedeemFlag.
     */
    private void httpWallte() {
        Log.e(TAG,"-----httpWallte()");
        JSONObject json =  new JSONObject();
        json.put("custNo",getIntent().getStringExtra("custNo"));
        json.put("fundId",getIntent().getStringExtra("fundId"));
        // The request key and the Intent key differ: the Intent holds "wallte_fundId" and the
        // request sends it as "buyFundId".
        json.put("buyFundId",getIntent().getStringExtra("wallte_fundId"));
        json.put("subQuty",getIntent().getStringExtra("subQuty"));
        json.put("passWd",password.getText().toString());
        PackOkHttpUtilsUpdate.getHttpRequest(
                BaseBean.class,
                true,
                true,
                mActivity,
                "https://m.wealthapp.example:8443/appservice/pri/fund/redeemToWallet?"+Urls.getUser(),
                Urls.getPostInfo(json.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper jresult = new JsonResultHelper(response);
                        if (jresult.getERRCODE()) {
                            Helper jdata = new JsonResultHelper(jresult.getData());
                            Intent intent =new Intent(RedemptiveFundSureActivity.this,RedemptiveCompleteActivity.class);
                            // Tells the completion screen to use its wallet layout, the same way
                            // this screen reads the flag.
                            intent.putExtra("comewallte",true);
                            intent.putExtra("fundName",getIntent().getStringExtra("fundName"));
                            // The quantity is passed without the unit suffix here, unlike the bank
                            // path.
                            intent.putExtra("subQuty",getIntent().getStringExtra("subQuty"));
                            intent.putExtra("wallte_fundName",getIntent().getStringExtra("wallte_fundName"));
                            intent.putExtra("times",jdata.getContentByKey("ackDate"));
                            intent.putExtra("balancetype",balancetype);
                            intent.putExtra("fundId",getIntent().getStringExtra("fundId"));
                            startActivity(intent);
                        }else {
                            showIosDialog(jresult.getERRMSG(),"确定");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }
}
