/*
 * Runs the last step of resetting a forgotten trade password: the user types a new password twice,
 * and the next button is enabled only while both trimmed fields hold the same non-empty text. On
 * tap, the password's length and characters are checked, then it is posted to the server together
 * with the uuid that the launching Intent carried. The listeners wired in initPageViewListener
 * read the view fields filled in initPageView, so those lookups must have run first. On success
 * this screen and both earlier step screens are removed from the activity stack.
 */
package com.example.zhangliangbao.activity.my.password;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置新交易密码
 */
public class ForgetTradePasswordThree extends BaseActivity{

    /**
     * Replaced in process by the Intent's "uuid" extra; if the extra is absent getStringExtra
     * returns null, and the request query then holds the text "null".
     */
    private String uuid = "";
    private EditText edit_password;
    private EditText edit_password1;
    private CheckBox see_password;
    private CheckBox see_password1;
    /**
     * Hint line for validation messages, cleared whenever the watchers find the two fields equal.
     */
    private TextView tishi;
    /**
     * The watchers keep its enabled state and background colour in step: orange when enabled, gray
     * when disabled.
     */
    private Button next;
    private static final String TAG = "ForgetTradePasswordThree";
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_forgettradepassword_three;
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.foragetpasswordone_top).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));

        ((TextView) findViewById(R.id.tv_comm_sub)).setText("设置新交易密码");
        ((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.black_1));

        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_password1 = (EditText) findViewById(R.id.edit_password1);
        see_password = (CheckBox) findViewById(R.id.see_password);
        see_password1 = (CheckBox) findViewById(R.id.see_password1);
        tishi = (TextView) findViewById(R.id.tishi);
        next = (Button) findViewById(R.id.next);

    }

    @Override
    protected void initPageViewListener() {
        //返回
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the first field's untrimmed new text; an empty first field disables the
                // button without touching the hint.
                if(!TextUtils.isEmpty(s)){
                    if(!TextUtils.isEmpty(edit_password1.getText().toString().trim())){
                        // Containment plus equal length amounts to equality of the trimmed
                        // strings, e.g. first "abc123" contains second "c12", but lengths 6 and 3
                        // differ, so the mismatch branch runs.
                        if(edit_password.getText().toString().trim().contains(edit_password1.getText().toString().trim())){
                            if(edit_password.getText().toString().trim().length()==edit_password1.getText().toString().trim().length()){
                                next.setBackgroundResource(R.color.orange);
                                next.setEnabled(true);
                                tishi.setText("");
                            }else{
                                tishi.setText("两次输入密码不一致");
                                next.setEnabled(false);
                                next.setBackgroundResource(R.color.gray);
                            }
                        }else{
                            tishi.setText("两次输入密码不一致");
                            next.setEnabled(false);
                            next.setBackgroundResource(R.color.gray);
                        }
                    }else{
                        // Second field still empty: the button is disabled, but no mismatch
                        // message is shown yet.
                        next.setBackgroundResource(R.color.gray);
                        next.setEnabled(false);
                    }
                }else{
                    next.setBackgroundResource(R.color.gray);
                    next.setEnabled(false);
                }
                // Re-applies 5px top and bottom padding after each background change, since
                // setting a background can reset the view's padding.
                next.setPadding(0,5,0,5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_password1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    if(!TextUtils.isEmpty(edit_password.getText().toString().trim())){
                        // Same equality test as in the first watcher, run when the confirmation
                        // field changes.
                        if(edit_password.getText().toString().trim().contains(edit_password1.getText().toString().trim())){
                            if(edit_password.getText().toString().trim().length()==edit_password1.getText().toString().trim().length()){
                                next.setBackgroundResource(R.color.orange);
                                next.setEnabled(true);
                                tishi.setText("");
                            }else{
                                // Second field is a shorter part of the first, e.g. "abc" while
                                // the first is "abc123": the hint is cleared and the button keeps
                                // whatever state it already had.
                                tishi.setText("");
                            }
                        }else{
                            tishi.setText("两次输入密码不一致");
                            next.setEnabled(false);
                            next.setBackgroundResource(R.color.gray);
                        }
                    }else{
                        next.setEnabled(false);
                        next.setBackgroundResource(R.color.gray);
                    }
                }else{
                    next.setEnabled(false);
                    next.setBackgroundResource(R.color.gray);
                }
                next.setPadding(0,5,0,5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // HideReturnsTransformationMethod shows the characters as typed; the password
                    // method masks them again.
                    edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }else{
                    edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
        see_password1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){//选择状态 显示明文--设置为可见的密码
                    edit_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {// 隐藏密码
                    edit_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length rule on the trimmed confirmation text: 6 to 20 characters inclusive, so
                // "abc12" (5) gets the length message.
                if(edit_password1.getText().toString().trim().length()>=6&&edit_password1.getText().toString().trim().length()<=20){
                    // Checks the character set only after the length check has passed, so each tap
                    // shows at most one message.
                    if(isStringFormatCorrect(edit_password1.getText().toString().trim())) {
                        // Compares the fields again at submit time, because a failed
                        // length-equality branch in the second watcher can leave the button
                        // enabled.
                        if (edit_password1.getText().toString().trim().equals(edit_password.getText().toString().trim())) {
                            httpsumbitpassword(edit_password1.getText().toString().trim());
                        }else{
                            tishi.setText("两次密码不一致");
                        }
                    }else{
                        tishi.setText("新密码只能为字母，数字以及下划线");
                    }

                }else{
                    tishi.setText("新密码位数应该在6-20位");
                }
            }
        });


    }

    @Override
    protected void process(Bundle savedInstanceState) {
    // Read here rather than in a field initializer because the Intent is only available once the
    // activity exists.
    uuid = getIntent().getStringExtra("uuid");
    }

    /**
     * 提交新交易密码
     *
     * @param password 新交易密码
     */
    public void httpsumbitpassword(String password) {
        // Copies the base class's activity reference and the uuid into locals for building the
        // request.
        Activity mActivity = this.mActivity;
        // Placed directly after the "?", so the returned text forms the start of the query string.
        String user = Urls.getUser();
        String uuidValue = uuid;

        // The password goes in the post body, so no URL in a log or cache holds it.
        JSONObject object = new JSONObject();
        object.put("password", password);
            // Posts to the saveTradePwd endpoint, with the user fragment and uuid in the query
            // string and the JSON passed through Urls.getPostInfo as the post data.
            PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.service.example:8443/appservice/pri/account/saveTradePwd?" + user + "&uuid=" + uuidValue, Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                public void onSuccess(BaseBean taskCenterBean, String result) {
                    JsonResultHelper resultHelper = new JsonResultHelper(result);
                    // A true error-code flag from JsonResultHelper is treated as success; anything
                    // else shows the server's message.
                    if (resultHelper.getERRCODE()) {
                        Toast.makeText(ForgetTradePasswordThree.this,"修改交易密码成功！",Toast.LENGTH_LONG).show();
                        // Pops this screen and then the two earlier steps through the static
                        // activity references those classes expose.
                        ActivityManagerTool.getActivityManager().popActivity(ForgetTradePasswordThree.this);
                        ActivityManagerTool.getActivityManager().popActivity(ForgetTradePasswordTwoActivity.forgetTradePasswordTwoActivity);
                        ActivityManagerTool.getActivityManager().popActivity(ForgetTradePasswordOneActivity.forgetTradePasswordOneActivity);
                    } else {
                        // Shows the server's error text, and the user stays on this screen to try
                        // again.
                        Toast.makeText(ForgetTradePasswordThree.this, resultHelper.getERRMSG(), Toast.LENGTH_LONG).show();
                    }
                }

                // Transport errors produce no message or state change on this screen.
                public void onError(String result) {
                }
            });
    }
    /**
     * Returns true only when the whole string is letters, digits or underscores, because matches()
     * must cover the entire input and "+" rejects an empty string, e.g. "abc_12" passes and
     * "abc-12" fails.
     */
    public static boolean isStringFormatCorrect(String strInput) {
        // 只允许字母、数字和下划线
        String regex = "[a-zA-Z_0-9]+";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(strInput);
        return matcher.matches();
    }
}
