/*
 * Collects the trade password for following a portfolio adjustment and submits it. The Intent's
 * "fofId" and "name" are read in initPageView. The confirm button is enabled only while the
 * password field is non-empty. Tapping it posts the portfolio id, the password and the pay type
 * "followAdjust". On success the screen opens NewAdjustFollowCompleteActivity with the returned
 * acknowledgement date. A static getInstance field exposes the latest instance and is cleared on
 * destroy.
 */
package com.example.zhangliangbao.activity.combination.adjust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

/**
 * @desc : 输入交易密码
 */
public class NewAdjustFollowInputPassWordActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = NewAdjustFollowInputPassWordActivity.class.getSimpleName();
    public static NewAdjustFollowInputPassWordActivity getInstance;
    private EditText passwordEdit;
    private Button sureBtn;
    private String fofId,name;

    @Override
    protected void initPageView() {
        // A static reference to the latest instance, so other screens can reach it. It is
        // cleared in onDestroy.
        getInstance = this;
        ((TextView)findViewById(R.id.tv_comm_sub)).setText("跟调组合");
        // The reference assigned to getInstance above is also what onDestroy compares against.
        passwordEdit = (EditText) findViewById(R.id.password);
        sureBtn = (Button)findViewById(R.id.sure);
        fofId = getIntent().getStringExtra("fofId");
        name = getIntent().getStringExtra("name");
    }
    @Override
    protected void initPageViewListener() {
        Log.e(TAG,"-----initPageView()");
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Toggles the button's enabled state and background on every edit, so clearing the
            // field disables it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    sureBtn.setEnabled(false);
                    sureBtn.setBackgroundResource(R.drawable.btn_check_no);
                } else {
                    sureBtn.setEnabled(true);
                    sureBtn.setBackgroundResource(R.drawable.btn_circle_yellow);
                }
                // Reapplied after each background swap because changing the background resource
                // can replace the view's padding.
                sureBtn.setPadding(0, 5, 0, 5);
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_adjust_follow_inputpassword;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this instance, so destroying an older
        // instance does not null out a newer one.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Next页面跳转
     */
    public static Intent skipIntent(Activity activity, String fofId , String name) {
        // Both extras are required: "fofId" identifies the portfolio in the request and "name" is
        // passed on to the result screen.
        Intent intent = new Intent(activity, NewAdjustFollowInputPassWordActivity.class);
        intent.putExtra("fofId", fofId);
        intent.putExtra("name",name);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_password:
                // Opens the password reset flow without finishing this screen, so the user can
                // return here afterwards.
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.ll_comm_back:
                this.finish();
                break;
            case R.id.sure:
                httpVisit();
                break;
        }
    }

    private void httpVisit() {
        Log.e(TAG,"-----httpVisit()");
        // The request body is a JSON object with fofId, tradePwd and payType, wrapped by
        // Urls.getPostInfo.
        JSONObject obj = new JSONObject();
        obj.put("fofId",fofId);
        obj.put("tradePwd", passwordEdit.getText().toString());
        obj.put("payType","followAdjust");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
                true,
                true,
                mActivity,
                "https://m.fundapp.example:8443/appservice/pri/fof/purchaseFOF?" + Urls.getUser(),
                Urls.getPostInfo(obj.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean entity, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // On success, "ackDate" is read from the response's data object and
                        // becomes the result screen's "date" extra. This screen stays open
                        // underneath. On failure the server message is shown and the password
                        // field is left as typed.
                        if(helper.getERRCODE()){
                            Helper helperData = new JsonResultHelper(helper.getData());
                            Intent intent = NewAdjustFollowCompleteActivity.skipIntent(NewAdjustFollowInputPassWordActivity.this,name,helperData.getContentByKey("ackDate"));
                            startActivity(intent);
                        }else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }
                    @Override
                    public void onError(String response) {
                    }
                });
    }
}
