/*
 * Lets the user change their trade password, using the same three-field form with a show-password
 * checkbox beside each field. The confirm button is enabled only while all three fields are
 * non-empty. On confirm, onClick applies RegCheckUtils.CheckZiMuAndShuZi to both new entries and
 * then compares their trimmed text; if both pass, httpChangePassword posts the old and new values.
 * A success reply closes this screen once its dialog is confirmed, and an error reply shows the
 * server's message. initPageView has to run before initPageViewListener, since the listeners use
 * the views it assigns.
 */
package com.example.zhangliangbao.activity.my.password;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;

public class ChangeTradingPasswordActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = "ChangeTradingPasswordActivity";
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;

    private EditText old_password, new_password, new_password_sagain;
    private CheckBox see_password, see_new_passwordone, see_new_passwordtwo;

    private Button sure;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_change_tradepassword;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleMid().setText("修改交易密码");

        // The old_image and new_icon backgrounds are set to the trade-password icons in code, so
        // the icons depend on this call rather than on the layout.
        findViewById(R.id.old_image).setBackgroundResource(R.drawable.icon_tradepassword);
        findViewById(R.id.new_icon).setBackgroundResource(R.drawable.icon_tradepassword_n);

        old_password = (EditText) findViewById(R.id.old_password);
        see_password= (CheckBox) findViewById(R.id.see_password);

        new_password = (EditText) findViewById(R.id.new_password);
        see_new_passwordone= (CheckBox) findViewById(R.id.see_new_passwordone);

        new_password_sagain = (EditText) findViewById(R.id.new_password_sagain);
        see_new_passwordtwo= (CheckBox) findViewById(R.id.see_new_passwordtwo);

        sure = (Button) findViewById(R.id.sure);
    }

    @Override
    protected void initPageViewListener() {
        // The forgot link and the confirm button share onClick, which dispatches on view id.
        findViewById(R.id.lose_password).setOnClickListener(this);    // 忘记密码

        //查看原密码
        see_password.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box shows the text in plain form through
                // HideReturnsTransformationMethod, and an unchecked box masks it again; the text
                // is never altered.
                if (isChecked) {
                    old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
        //查看新密码
        see_new_passwordone.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
        //查看新密码
        see_new_passwordtwo.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new_password_sagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    new_password_sagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
        sure.setOnClickListener(this);  // 确定按钮

        old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The caret is pinned to the end after each change, and then setsurebg
                // re-evaluates the button from all three fields.
                old_password.setSelection(old_password.getText().length());
                setsurebg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                new_password.setSelection(new_password.getText().length());
                setsurebg();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        new_password_sagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                new_password_sagain.setSelection(new_password_sagain.getText().length());
                 setsurebg();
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
            case R.id.lose_password:
                // This opens ForgetTradePasswordOneActivity, not the login-password reset screen.
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.sure:    // 确定修改交易密码按钮
                // Both new entries must pass the format check before they are compared. For
                // example, "abc" and "abcd" show the format dialog, not the mismatch dialog.
                if (RegCheckUtils.CheckZiMuAndShuZi( new_password.getText().toString().trim())
                        && RegCheckUtils.CheckZiMuAndShuZi(new_password_sagain.getText().toString().trim())) {
                    // The comparison uses trimmed text, so trailing spaces do not cause a
                    // mismatch: "pass12 " equals "pass12".
                    if (new_password.getText().toString().trim().equals(new_password_sagain.getText().toString().trim())) {
                        httpChangePassword();
                    } else {
                        TongYongDanButtonAlertDialog.show(mActivity, "提示",
                                "两次输入的密码不一致", "确定");
                    }
                } else {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示",
                            "密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)",
                            "确定");

                }
                break;
        }
    }

    /**
     * 确定按钮，修改交易密码
     */
    private void httpChangePassword() {
        Log.e(TAG,"-----httpChangePassword()");
        JSONObject postDataParams = new JSONObject();
            // The old password goes out untrimmed, while the new password is the trimmed value
            // that passed the checks.
            postDataParams.put("oldPwd", old_password.getText().toString());  // 旧密码
            postDataParams.put("newPwd", new_password.getText().toString().trim());  // 新密码
        String url = "https://m.service.example:8443/appservice/changepwd/change_trade_password?";
        // The value from Urls.getUser is appended after the '?' of the trade-password endpoint,
        // and the body is wrapped by Urls.getPostInfo.
        String oc = Urls.getUser();
            url += oc;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                url, Urls.getPostInfo(postDataParams.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {


            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                Helper h = new JsonResultHelper(json);
                // On success the screen closes only when the user confirms the dialog, and no
                // login state is changed, unlike the login-password flow.
                if (h.getERRCODE()) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示",
                            "交易密码修改成功", "确定", new TongYongDanJieKou() {
                        @Override public void getResult(int type, String result) {
                            finish();
                        }
                    });

                } else {
                    // On failure the server's message from getERRMSG is shown, and the form keeps
                    // its text so the user can retry.
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", h.getERRMSG(), "确定");
                }
            }
            @Override
            public void onError(String error) {

            }
                });
    }

    /**
     * 确定按钮高亮判断
     */
    protected void setsurebg() {
        // The untrimmed text is tested, so spaces alone make a field count as filled. For example,
        // "1", "a1", " " enables the button, while "1", "", "a1" disables it.
        if (!TextUtils.isEmpty(old_password.getText().toString())
                && !TextUtils.isEmpty(new_password.getText().toString())
                && !TextUtils.isEmpty(new_password_sagain.getText().toString())) {
            sure.setBackgroundResource(R.drawable.btn_circle_yellow);
            sure.setEnabled(true);
        } else {
            sure.setBackgroundResource(R.drawable.btn_check_no);
            sure.setEnabled(false);
        }
        // Changing the background can reset padding to the drawable's, so the vertical padding of
        // 5 is restored after each change.
        sure.setPadding(0, 5, 0, 5);
    }

}
