/*
 * Collects the trade password for a fund purchase and submits it to one of two purchase endpoints.
 * The boolean "payway" extra picks the endpoint: bank card when true, wallet otherwise. The screen
 * shows the fund name and amount from the launching Intent, and the confirm button is enabled only
 * while the password field has text. On a successful response the "ackDate" value is read from the
 * response data and forwarded, with the incoming fund extras, to BuyCompleteActivity. The static
 * getInstace reference lets other screens reach the live instance so they can pop it from the
 * activity stack.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;

public class InputPassActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "InputPassActivity";
    private Button login_btn;
    private CheckBox see_password;
    private EditText password;
    /**
     * Holds ackDate from the last successful purchase response; it stays empty until one arrives
     * and is only used as the "time" extra for the next screen.
     */
    private String time = "";
    /**
     * Static handle to the current instance, set in initPageView and cleared in onDestroy; other
     * screens read it to remove this activity from the stack.
     */
    public static InputPassActivity getInstace;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inputtradepassword;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstace = InputPassActivity.this;
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("输入交易密码");
        TextView use = (TextView) findViewById(R.id.use);
        use.setText("购买金额(元)");
        password = (EditText) findViewById(R.id.password);
        see_password = findViewById(R.id.see_password);
        login_btn = findViewById(R.id.login_btn);
        TextView fundName = (TextView) findViewById(R.id.fundName);
        // Both labels show the Intent extras as they are; the same subAmt string is later sent to
        // the server as the purchase amount.
        fundName.setText(getIntent().getStringExtra("fundName"));
        TextView use_number = (TextView) findViewById(R.id.use_number);
        use_number.setText(getIntent().getStringExtra("subAmt"));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        login_btn.setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        // Checking the box swaps the transformation method so the password shows as plain text;
        // unchecking masks it again.
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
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
                // Reads the field itself rather than s. Any non-empty content enables the confirm
                // button with the yellow background, and clearing the field disables it again.
                if (!TextUtils.isEmpty(password.getText().toString())) {
                    login_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
                    login_btn.setEnabled(true);
                } else {
                    login_btn.setBackgroundResource(R.drawable.btn_check_no);
                    login_btn.setEnabled(false);
                }
                // Padding is set again after each background change, because setting a background
                // resource can replace the view's padding with the drawable's own padding.
                login_btn.setPadding(0, 5, 0, 5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            // A missing payway extra defaults to false, so the wallet purchase runs unless the
            // caller marks the payment as bank card.
            case R.id.login_btn:
                //判断是银行卡还是钱包  true为银行卡，false为钱包
                if (getIntent().getBooleanExtra("payway", false)) {
                    httpSure();
                } else {
                    httpWallte();
                }
                break;

            case R.id.forget_password:
                // Opens the forgotten-trade-password flow without finishing this screen, so going
                // back returns here.
                startActivity(new Intent(InputPassActivity.this, ForgetTradePasswordOneActivity.class));
                break;
        }
    }

    /**
     * Bank-card purchase. It sends the customer number, password, fund id, payment channel
     * (converted by Utils.getChargtpR) and amount as one JSON string wrapped by Urls.getPostInfo,
     * with Urls.getUser appended to the query. Only onSuccess acts on the result; onError has no
     * body, so the user stays on this screen.
     */
    private void httpSure() {
        Log.e(TAG, "-----httpSure()");
        JSONObject postMap = new JSONObject();
        postMap.put("custNo", getIntent().getStringExtra("custNo"));//客户号
        postMap.put("passWd", password.getText().toString());//交易密码
        postMap.put("fundId", getIntent().getStringExtra("fundId"));//基金代码
        postMap.put("chargeTp", Utils.getChargtpR(getIntent().getStringExtra("chargeTp")));//支付渠道号
        postMap.put("subAmt", getIntent().getStringExtra("subAmt"));//申购金额
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.tradeapp.example:8443/appservice/pri/fund/bankbuy?" + Urls.getUser(), Urls.getPostInfo(postMap.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                JsonResultHelper jrj = new JsonResultHelper(json);
                // getERRCODE decides success; only then is the nested data object parsed for
                // ackDate.
                if (jrj.getERRCODE()) {
                    JsonResultHelper jrjData = new JsonResultHelper(jrj.getData());
                    time = jrjData.getContentByKey("ackDate");
                    // Passes on the purchase details received from the previous screen, plus
                    // ackDate as "time". This screen is not finished, so it stays in the back
                    // stack under the result page.
                    Intent intent = new Intent(InputPassActivity.this, BuyCompleteActivity.class);
                    intent.putExtra("subAmt", getIntent().getStringExtra("subAmt"));
                    intent.putExtra("bankName", getIntent().getStringExtra("bankName"));
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                    intent.putExtra("fundTp", getIntent().getStringExtra("fundTp"));
                    Log.e("=======================s", getIntent().getStringExtra("fundTp"));
                    intent.putExtra("time", time);
                    intent.putExtra("fundType", getIntent().getStringExtra("fundType"));
                    startActivity(intent);
                } else {
                    // Failure splits on the response's errcode field. In the first branch a dialog
                    // is shown whose cancel button and choose-another-payment button both finish
                    // this screen. Any other failure shows the server's error message in a
                    // single-button dialog.
                    if ("".equals(jrj.getContentByKey("errcode"))) {
                        new AlertDialog(InputPassActivity.this).builder().setTitle("钱包余额不足").setMsg("可选择其他支付方式").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setPositiveButton("选择其他支付方式", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
                    } else {
                        showIosDialog(jrj.getERRMSG(), "确定");
                    }
                }
            }

            @Override
            public void onError(String errorCode) {

            }
        });

    }

    /**
     * Wallet purchase, with the same response handling as httpSure. The request differs: it sends
     * the fund id as buyFundId and the amount as subQuty, carries no payment channel, and goes to
     * the wallet endpoint.
     */
    private void httpWallte() {
        Log.e(TAG, "-----httpWallte()");
        JSONObject postMap = new JSONObject();
        postMap.put("custNo", getIntent().getStringExtra("custNo"));//客户号
        postMap.put("passWd", password.getText().toString());//交易密码
        postMap.put("buyFundId", getIntent().getStringExtra("fundId"));//基金代码
        postMap.put("subQuty", getIntent().getStringExtra("subAmt"));//申购金额
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.tradeapp.example:8443/appservice/pri/fund/walletbuy?" + Urls.getUser(), Urls.getPostInfo(postMap.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                JsonResultHelper jrj = new JsonResultHelper(json);
                if (jrj.getERRCODE()) {
                    JsonResultHelper jrjData = new JsonResultHelper(jrj.getData());
                    time = jrjData.getContentByKey("ackDate");
                    Intent intent = new Intent(InputPassActivity.this, BuyCompleteActivity.class);
                    intent.putExtra("subAmt", getIntent().getStringExtra("subAmt"));
                    intent.putExtra("bankName", getIntent().getStringExtra("bankName"));
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                    intent.putExtra("fundTp", getIntent().getStringExtra("fundTp"));
                    intent.putExtra("time", time);
                    intent.putExtra("fundType", getIntent().getStringExtra("fundType"));
                    startActivity(intent);
                } else {
                    if ("".equals(jrj.getContentByKey("errcode"))) {
                        new AlertDialog(InputPassActivity.this).builder().setTitle("钱包余额不足").setMsg("可选择其他支付方式").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setPositiveButton("选择其他支付方式", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
                    } else {
                        showIosDialog(jrj.getERRMSG(), "确定");
                    }
                }
            }

            @Override
            public void onError(String errorCode) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points to this instance, so a newer instance
        // that already replaced it is not wiped.
        if (getInstace == this) {
            getInstace = null;
        }
    }
}
