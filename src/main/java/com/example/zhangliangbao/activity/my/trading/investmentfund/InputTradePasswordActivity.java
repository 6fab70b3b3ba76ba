/*
 * Collects a trade password for a fund operation and sends it to the server. The boolean extras
 * "comeremove" and "comeConver" pick the mode: cancelling an order or converting a fund. process
 * and onClick both test "comeremove" first, so it wins if both are set. The submit button is
 * enabled only while the password field holds text. A successful conversion forwards the incoming
 * extras and the reply's dates to ConvertCompleteActivity, while a cancel always closes this page
 * once the server answers.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

/**
 * All inputs come from the launching Intent's extras, and the password is read from the field only
 * when a request is built.
 */
public class InputTradePasswordActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG=InputTradePasswordActivity.class.getSimpleName();
    private CheckBox see_password;
    private TextView use_number,use;
    private EditText password;
    private Button login_btn;
    @Override
    protected int initPageLayoutID()
    {
        return R.layout.activity_inputtradepassword;
    }

    @Override
    protected void initPageView()
    {
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView)findViewById(R.id.tv_comm_sub)).setText("输入交易密码");
        ((TextView)findViewById(R.id.fundName)).setText(getIntent().getStringExtra("fundName"));
        use_number= (TextView) findViewById(R.id.use_number);
        use= (TextView) findViewById(R.id.use);
        password= (EditText) findViewById(R.id.password);
        see_password= (CheckBox) findViewById(R.id.see_password);
        login_btn= (Button) findViewById(R.id.login_btn);
    }

    @Override
    protected void initPageViewListener()
    {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        login_btn.setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        // Checked shows the password as plain text; unchecked masks it again.
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than the callback's text, so clearing the field
                // disables the button and restores the inactive background.
                if (!TextUtils.isEmpty(password.getText().toString()))
                {
                    login_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
                    login_btn.setEnabled(true);
                }
                else
                {
                    login_btn.setBackgroundResource(R.drawable.btn_check_no);
                    login_btn.setEnabled(false);
                }
                // setBackgroundResource can replace the view's padding with the drawable's own, so
                // the padding is set again after every background swap.
                login_btn.setPadding(0,5,0,5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Cancel mode hides the amount row and its label; conversion mode shows the "balance"
        // extra, which is also the share quantity sent as subQuty.
        if (getIntent().getBooleanExtra("comeremove",false)){
            use_number.setVisibility(View.GONE);
            findViewById(R.id.use).setVisibility(View.GONE);
        }else if (getIntent().getBooleanExtra("comeConver",false)){
            use_number.setText(getIntent().getStringExtra("balance"));
            use.setText("转出份额(份)");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_comm_back://返回
                finish();
                break;
            case R.id.login_btn://登陆
                // If neither mode flag is set, pressing the button sends nothing.
                if (getIntent().getBooleanExtra("comeremove",false)){
                    httpRemoveOrder();
                }else if (getIntent().getBooleanExtra("comeConver",false)){
                    httpConver();
                }

                break;
            case R.id.forget_password://忘记密码
                // Opens the forgot-trade-password flow without closing this page.
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
        }
    }

    /**
     * 基金转换
     */
    private void httpConver() {
        Log.e(TAG, "-----httpConver()");
        // The target fund travels as "chosefundId" in the extras but is sent under the key
        // oFundId; every other field except the password is copied straight from the extras.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("custNo",getIntent().getStringExtra("custNo"));
        jsonObject.put("fundId",getIntent().getStringExtra("fundId"));
        jsonObject.put("chargeTp",getIntent().getStringExtra("chargeTp"));
        jsonObject.put("oFundId",getIntent().getStringExtra("chosefundId"));
        jsonObject.put("oChargeTp",getIntent().getStringExtra("oChargeTp"));
        jsonObject.put("subQuty",getIntent().getStringExtra("balance"));
        jsonObject.put("passWd",password.getText().toString());
        String url = "https://m.fund-app.example:8443/appservice/pri/fund/convertFund?"+Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, url, Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                JsonResultHelper jsonResultHelper=new JsonResultHelper(result);
                // getERRCODE() true is treated as success; otherwise the server's message is shown
                // in a dialog with a single confirm button and the user stays here to retry.
                if (jsonResultHelper.getERRCODE()){
                    // The reply's data part is parsed again as its own JSON so that ackDate,
                    // sysDate and sysTime can be read by key.
                    JsonResultHelper jsonResultHelper1=new JsonResultHelper(jsonResultHelper.getData());
                    Intent intent=new Intent(InputTradePasswordActivity.this, ConvertCompleteActivity.class);
                    intent.putExtra("fundId",getIntent().getStringExtra("fundId"));
                    intent.putExtra("fundNav",getIntent().getStringExtra("fundNav"));
                    intent.putExtra("chosefundId",getIntent().getStringExtra("chosefundId"));
                    intent.putExtra("chargeTp",getIntent().getStringExtra("chargeTp"));
                    intent.putExtra("fundName",getIntent().getStringExtra("fundName"));
                    intent.putExtra("changfundName",getIntent().getStringExtra("changfundName"));
                    intent.putExtra("balance",getIntent().getStringExtra("balance"));
                    intent.putExtra("ackDate",jsonResultHelper1.getContentByKey("ackDate"));
                    // Only the first four characters of sysTime are appended to sysDate, so a
                    // sysTime of "153045" adds "1530"; a sysTime shorter than four characters
                    // makes substring throw StringIndexOutOfBoundsException.
                    intent.putExtra("systime",jsonResultHelper1.getContentByKey("sysDate")+jsonResultHelper1.getContentByKey("sysTime").substring(0,4));
                    // This page is not finished here, so going back from the completion page
                    // returns to it.
                    startActivity(intent);
                }else
                    showIosDialog(jsonResultHelper.getERRMSG(),"确定");
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /** 提交删单请求 */
    public void httpRemoveOrder() {
        Log.e(TAG, "-----httpRemoveOrder()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldAppNo", "");
        jsonObject.put("", password.getEditableText().toString());
        String url = "https://m.fund-app.example:8443/appservice/pri/fund/cancelTrade?"+Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, url, Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                JsonResultHelper jsonResultHelper=new JsonResultHelper(result);
                // Whatever the outcome, the page is finished at the end of the callback; only a
                // failure shows something first.
                if (jsonResultHelper.getERRCODE()){
                    JsonResultHelper jsonResultHelper1=new JsonResultHelper(jsonResultHelper.getData());
                    jsonResultHelper1.getContentByKey("appNo");
                }else {
                    // On failure the server's message is shown as a toast before the page closes.
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
                finish();
            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
