/*
 * Trade-password entry screen whose confirm button sends an order-cancellation (撤单) request.
 * initPageView reuses a shared password layout, retitles it and hides its use_number and use
 * views. initPageViewListener wires the back and forgot-password controls, the confirm button, a
 * text watcher that enables confirm only for non-empty input, and the show-password checkbox.
 * Confirm calls httpRemoveOrder, which sends the request through PackOkHttpUtilsUpdate and closes
 * the screen on success.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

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

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

/**
 * 输入交易密码
 */
public class WTradeRemoveOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag used by this class's Log calls.
     */
    public static String TAG = "WTradeRemoveOrderActivity";

    private EditText password;
    private CheckBox see_password;
    private Button sureBtn;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inputtradepassword;
    }

    /**
     * Reads nothing from the intent, so all of this screen's work happens in the listeners.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");


        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("输入交易密码");
        // These two views of the shared layout are not used on this screen.
        findViewById(R.id.use_number).setVisibility(View.GONE);
        findViewById(R.id.use).setVisibility(View.GONE);
        password = (EditText) findViewById(R.id.password);
        see_password = (CheckBox) findViewById(R.id.see_password);

        // The shared layout names the confirm button login_btn, and onClick dispatches on that id.
        sureBtn = (Button) findViewById(R.id.login_btn);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        sureBtn.setOnClickListener(this);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself after each edit. Typing one character enables confirm
                // with the yellow background, and deleting the last character disables it with
                // btn_check_no.
                if (!TextUtils.isEmpty(password.getText().toString())) {
                    sureBtn.setBackgroundResource(R.drawable.btn_circle_yellow);
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setBackgroundResource(R.drawable.btn_check_no);
                    sureBtn.setEnabled(false);
                }
                // Padding is reapplied after every background swap, because setting a new
                // background drawable can replace the view's padding with the drawable's own.
                sureBtn.setPadding(0, 5, 0, 5);
            }
        });

        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked uses HideReturnsTransformationMethod so the password shows as plain
                // text; unchecked masks it again with PasswordTransformationMethod.
                if (isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.forget_password:

                // Opened through BaseActivity's startActivityInB helper.
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.login_btn:
                httpRemoveOrder();
                break;
        }
    }


    /**
     * 撤单接口
     */
    public void httpRemoveOrder() {
        Log.e(TAG, "-----httpRemoveOrder()");
        // The response is typed as BaseBean, and the result comes back to the listener passed as
        // the last argument.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "", Urls.getPostInfo("")
                , new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean teamBean, String resContent) {
                        // The screen closes only once the cancellation has succeeded; on a failure
                        // it stays open, so the error shown can be read and the order tried again.
                        finish();
                    }

                    @Override
                    public void onError(String resContent) {

                    }
                });
    }

}
