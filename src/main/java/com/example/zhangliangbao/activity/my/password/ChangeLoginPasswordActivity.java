/*
 * Lets the user change their login password. There are three password fields, each paired with a
 * checkbox that switches it between masked and plain display, and a confirm button that is enabled
 * only while all three fields hold text. On confirm, onClick checks both new entries with
 * RegCheckUtils.CheckZiMuAndShuZi and then compares their trimmed text, showing a dialog if either
 * step fails; otherwise httpChangePassword posts the old and new passwords. A success reply marks
 * the user as logged out and opens the login screen, while an error reply shows the server's
 * message. initPageView must run before initPageViewListener, because every listener reads the
 * views it looks up.
 */
package com.example.zhangliangbao.activity.my.password;

import android.content.Intent;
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
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;

public class ChangeLoginPasswordActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "ChangeLoginPasswordActivity";
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    private EditText old_password, new_password, new_password_sagain;  //原密码,新密码
    private CheckBox see_password, see_new_passwordone, see_new_passwordtwo;   // 查看密码
    private Button sure;      // 确定按钮

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        // The page title comes from the custom MTitle view and is set here rather than in the
        // layout.
        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleMid().setText("修改登录密码");

        old_password = (EditText) findViewById(R.id.old_password);
        see_password = (CheckBox) findViewById(R.id.see_password);

        new_password = (EditText) findViewById(R.id.new_password);
        see_new_passwordone = (CheckBox) findViewById(R.id.see_new_passwordone);

        new_password_sagain = (EditText) findViewById(R.id.new_password_sagain);
        see_new_passwordtwo = (CheckBox) findViewById(R.id.see_new_passwordtwo);

        sure = (Button) findViewById(R.id.sure);
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG,"-----initPageViewListener()");
        // The forgot-password link and the confirm button both route through this activity's
        // onClick, which tells them apart by view id.
        findViewById(R.id.lose_password).setOnClickListener(this);  //忘记密码

        // 查看原密码
        see_password.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box swaps in HideReturnsTransformationMethod so the text shows as
                // typed, and unchecking restores the dots; only the display changes, never the
                // text itself.
                if (isChecked) {
                    old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
        // 查看新密码1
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
        // 查看新密码2
        see_new_passwordtwo.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new_password_sagain.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    new_password_sagain.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
            }
        });
        // 确定按钮点击事件
        sure.setOnClickListener(this);

        // 原密码输入框，改变事件
        old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After every edit the caret is moved to the end of the text, and then setsurebg
                // re-checks all three fields. The button state therefore follows whichever field
                // changed last.
                old_password.setSelection(old_password.getText().length());
                setsurebg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 新密码1输入框，改变事件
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
        // 新密码2输入框，改变事件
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

    /**
     * 三个输入框都不为空，则“确定(按钮)”高亮；反之不高亮
     */
    protected void setsurebg() {
        // Emptiness is tested on the untrimmed text, so a field holding only spaces counts as
        // filled. For example, old "x", new "", repeat "abc1" leaves the button disabled, and
        // typing "a" into the new field enables it.
        if (!TextUtils.isEmpty(old_password.getText().toString())
                && !TextUtils.isEmpty(new_password.getText().toString())
                && !TextUtils.isEmpty(new_password_sagain.getText().toString())) {
            sure.setBackgroundResource(R.drawable.btn_circle_yellow);
            sure.setEnabled(true);
        } else {
            sure.setBackgroundResource(R.drawable.btn_check_no);
            sure.setEnabled(false);
        }
        // Setting a background can replace the view's padding with the drawable's own, so the
        // vertical padding of 5 is applied again after every swap.
        sure.setPadding(0, 5, 0, 5);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Only lose_password and sure register this activity as their click listener, so the
        // switch needs no default case.
        switch (v.getId()) {
            case R.id.lose_password:
                startActivityInB(ForgetPasswordActivity.class);
                break;
            case R.id.sure:
                // 先判断密码输入是否由6-20位英文字母数字组合(不能是纯字母或纯数字),
                if (RegCheckUtils.CheckZiMuAndShuZi( new_password.getText().toString().trim())
                        && RegCheckUtils.CheckZiMuAndShuZi(new_password_sagain.getText().toString().trim())) {
                    // 再判断，两次输入的密码是否一致
                    if (new_password.getText().toString().trim().equals(new_password_sagain.getText().toString().trim())) {
                        httpChangePassword();   // 一致密码，则调用修改登录密码接口
                    } else {  // 两次输入的密码不一致弹出提示框
                        TongYongDanButtonAlertDialog.show(mActivity, "提示",
                                "两次输入的密码不一致", "确定");
                    }
                } else {   //密码格式不符合，弹出提示框
                    TongYongDanButtonAlertDialog.show(mActivity, "提示",
                            "密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)",
                            "确定");
                }
                break;
        }
    }

    /**
     * 修改登录密码
     */
    private void httpChangePassword() {
        Log.e(TAG,"-----httpChangePassword()");
        // The old password is sent exactly as typed, while the new one is sent trimmed, the same
        // text that passed the checks in onClick.
        JSONObject postDataParams = new JSONObject();
        postDataParams.put("oldPwd", old_password.getText().toString());
        postDataParams.put("newPwd", new_password.getText().toString().trim());
        String url = "https://m.service.example:8443/appservice/changepwd/change_login_password?";
        // The string from Urls.getUser is appended right after the '?' of the endpoint, and the
        // JSON body is passed through Urls.getPostInfo before sending.
        String oc = Urls.getUser();
        url += oc;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                url, Urls.getPostInfo(postDataParams.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {
                // 修改登录密码返回给的是json，然后方便点就用JsonResultHelper处理
                Helper h = new JsonResultHelper(json);
                if (h.getERRCODE()) {  // 修改成功，弹出提示框，确定后跳转到登录页重新登录
                    TongYongDanButtonAlertDialog.show(mActivity, "提示",
                            "登录密码修改成功，请重新登录", "确定", new TongYongDanJieKou() {
                        @Override public void getResult(int type, String result) {
                            // Only after the user confirms the dialog is isLogin cleared and the
                            // login screen started with a "go" extra. This activity itself is not
                            // finished here.
                            sharedpreferences.writeBoolean("isLogin", false);
                            Intent intent = new Intent(mActivity, LoginActiivity.class);
                            intent.putExtra("go", "ClientId过期");
                            startActivity(intent);
                        }
                    });
                } else {
                    // When the error code check fails, the dialog shows the server's own message
                    // from getERRMSG instead of a fixed text.
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", h.getERRMSG(), "确定");
                }
            }

            @Override public void onError(String error) { }
                });
    }

}
