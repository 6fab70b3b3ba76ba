/*
 * A three-step screen for resetting the trade password. In step one (ll_pwd), the user enters a
 * name, an ID number, a phone number and an SMS code. rl_code requests the code, and next sends it
 * to the server to be checked; on success the server returns a uuid. In step two (ll_two), the new
 * password is typed twice and submitted together with that uuid. Step three (ll_three) is shown
 * once the save succeeds. The field count tracks which step is visible, so back() can return to
 * step one or close the screen. Text watchers restyle the next and sure buttons as the fields
 * fill, and a 60-second CountDownTimer locks the code button after each successful send.
 */
package com.example.zhangliangbao.activity.my.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.IdentifyCodeDialog;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ForgetTradePasswordOneActivity extends BaseKefuActivity implements View.OnClickListener{
    /**
     * Static handle to the live screen. It is assigned in initPageView and cleared in onDestroy
     * only while it still points to this instance, so destroying an older instance never wipes the
     * reference to a newer one.
     */
    public static ForgetTradePasswordOneActivity forgetTradePasswordOneActivity;

    private EditText  edit_phone,et_code,userid,username;
    private MTitle title;
    private TextView get_phone_code;
    private CountDownTimer downTimer;
    private int getphonecodeindex = 1;
    private TextView next;
    private LinearLayout ll_pwd,ll_two,ll_three;
    private EditText edit_password,edit_password1;
    private TextView sure;
    private RelativeLayout rl_code;
    private TextView connectkefu;
    private ImageView iv_pwd,iv_pwd_sure;
    /**
     * Each flag records one field's state. isok1: phone is 11 chars. isok2: name equals the stored
     * invname. isok3: ID equals the stored idno. isok4: code is non-empty. isok5 and isok6: the
     * password fields are non-empty. isSureOnClick gates on isok5 and isok6, while isNextOnclilck
     * only logs isok1–isok4 and decides from the field texts.
     */
    private boolean isok1=false,isok2=false,isok3=false,isok4=false,isok5=false,isok6=false;
    boolean isShowPwd=false,isShowPwdSure=false;
    private TextView tv_back;
    /**
     * Token returned by CheckValidCode2 when the code is accepted, later sent to saveTradePwd. It
     * stays empty until a verification succeeds.
     */
    String uuid="";
    private IdentifyCodeDialog identifyCodeDialog;
    /**
     * Visible step: 1 = identity and code, 2 = new password, 3 = done. Only the two success
     * callbacks and back() change it.
     */
    int count=1;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_foretpassword_one;
    }

    @Override
    protected void initPageView()  {
        super.initPageView();
        forgetTradePasswordOneActivity=this;
        title= (MTitle)findViewById(R.id.title);
        title.setParentBgColor(mActivity,getResources().getColor(R.color.transparent));
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        username=(EditText)findViewById(R.id.username);
        userid=(EditText)findViewById(R.id.userid);
        edit_phone=(EditText)findViewById(R.id.edit_phone);
        et_code=(EditText)findViewById(R.id.et_code);
        next=(TextView)findViewById(R.id.next);
        rl_code=(RelativeLayout)findViewById(R.id.rl_code);
        get_phone_code=(TextView)findViewById(R.id.get_phone_code);
        ll_pwd=(LinearLayout)findViewById(R.id.ll_pwd);
        ll_two=(LinearLayout)findViewById(R.id.ll_two);
        ll_three=(LinearLayout)findViewById(R.id.ll_three);
        edit_password=(EditText)findViewById(R.id.edit_password);
        edit_password1=(EditText)findViewById(R.id.edit_password1);
        iv_pwd=(ImageView)findViewById(R.id.iv_pwd);
        iv_pwd_sure=(ImageView)findViewById(R.id.iv_pwd_sure);
        sure=(TextView)findViewById(R.id.sure);
        tv_back=(TextView)findViewById(R.id.tv_back);
        // Both password fields start masked, which matches isShowPwd and isShowPwdSure starting
        // false in the eye-icon toggles.
        edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edit_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextView tv_con=(TextView)findViewById(R.id.tv_con);
        MStringUtils.setTextBuilder(mActivity,tv_con,15,47,R.color.text33,"该密码为示例理财平台的交易密码,密码必须是6-20位英文字母和数字组合(不能是纯字母或纯数字)");

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        rl_code.setOnClickListener(this);
        next.setOnClickListener(this);
        iv_pwd.setOnClickListener(this);
        iv_pwd_sure.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        sure.setOnClickListener(this);
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Containment plus equal length amounts to an exact match. For example, with
                // stored "张三" and typed "张", contains() is true but the lengths 2 and 1 differ, so
                // isok2 is false.
                String txt2=username.getText().toString().trim();
                MLog.e("找回交易密码--本地名字--"+sharedpreferences.readString("invname",""));
                if(sharedpreferences.readString("invname","").contains(txt2)){
                    if(sharedpreferences.readString("invname","").length()==txt2.length()){
                        isok2=true;
                    }else {
                        isok2=false;
                    }
                }else {
                    isok2=false;
                }
                isNextOnclilck();
            }
        });
        userid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String txt3=userid.getText().toString().trim();
                // Same exact-match test against the stored idno. Both arms of the inner else set
                // false, so any text that is not a substring of idno gives false whatever its
                // length.
                if(sharedpreferences.readString("idno","").contains(txt3)){
                    if(txt3.length()==sharedpreferences.readString("idno","").length()){
                        isok3=true;
                    }else {
                        isok3=false;
                    }
                }else {
                    if(txt3.length()>=sharedpreferences.readString("idno","").length()){
                        isok3=false;
                    }else {
                        isok3=false;
                    }
                }
                isNextOnclilck();
            }
        });
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Length is measured on the untrimmed text, so a leading or trailing space counts
                // toward the 11. The rl_code and next handlers, by contrast, check the trimmed
                // text.
                if (editable.toString().length() == 11){
                    isok1=true;
                    MLog.e("找回交易密码--手机号--if");
                }else {
                    isok1=false;
                    MLog.e("找回交易密码--手机号--else");
                }
                isNextOnclilck();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()>0){
                    isok4=true;
                    MLog.e("找回交易密码--验证码--if");
                }else {
                    isok4=false;
                    MLog.e("找回交易密码--验证码--else");
                }
                isNextOnclilck();
            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()>0){
                    isok5=true;
                }else {
                    isok5=false;
                }
                isSureOnClick();
                // Moves the caret to the end of the text after each edit of the first password
                // field.
                edit_password.setSelection(edit_password.getText().length());
            }
        });
        edit_password1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()>0){
                    isok6=true;
                }else {
                    isok6=false;
                }
                isSureOnClick();
                // Same caret placement for the confirmation field.
                edit_password1.setSelection(edit_password1.getText().length());
            }
        });
    }

    @Override
    protected void process(Bundle arg0) {

    }


    //获取验证码
    public void getPhoneCode(String invname,String idno,String mobileNo) {
        // Name, ID and phone are URL-encoded into the query. When ERRCODE is true, the 60-second
        // lock starts and a "sent" toast appears. Otherwise the server's ERRMSG is shown in a
        // one-button dialog. A transport error cancels any timer still running from an earlier
        // send and toasts the failure text.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fund.example:8443/appservice/pri/account/sendSmsForForgetTrade2?" + Urls.getUser() + "&invname="+encodeParam(invname)+"&idno="+encodeParam(idno)+"&mobileNo="+encodeParam(mobileNo), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(result);
                if (jsonResultHelper.getERRCODE()) {
                    watchTime();
                    MyToast.showMessage("短信已发送，请注意查收");
                } else {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", jsonResultHelper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String failureStr) {
                downTime();
                MyToast.showMessage(failureStr);
            }
        });
    }

    public void sendPhoneCode(String phonecode,String invname,String idno,String mobileNo) {
        // Sends the typed code with the same identity fields. On success, the returned data
        // becomes uuid, step one is hidden and step two shown, and count becomes 2. A server
        // rejection shows ERRMSG in a dialog, and this callback shows nothing on a transport
        // error.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/account/CheckValidCode2?" + Urls.getUser() +"&validCode="+encodeParam(phonecode) + "&invname="+encodeParam(invname)+"&idno="+encodeParam(idno)+"&mobileNo="+encodeParam(mobileNo), Urls.getPostInfo(""), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(result);
                if (jsonResultHelper.getERRCODE()) {
                    uuid= jsonResultHelper.getData();
                    ll_pwd.setVisibility(View.GONE);
                    ll_two.setVisibility(View.VISIBLE);
                    count=2;
                } else {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", jsonResultHelper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String failureStr) {

            }
        });
    }
    /**
     * Called by the four step-one watchers. next becomes clickable with the filled background only
     * when the trimmed phone, name, ID and code are all non-empty. The single & evaluates all four
     * checks every time. The text stays white in both states, and only the background drawable
     * changes.
     */
    public  void isNextOnclilck(){
        MLog.e("找回交易密码--isNextOnclilck--isok1:"+isok1+"isok2:"+isok2+"isok3:"+isok3+"isok4:"+isok4);
        if (!TextUtils.isEmpty(edit_phone.getText().toString().trim())&!TextUtils.isEmpty(username.getText().toString().trim())&!TextUtils.isEmpty(userid.getText().toString().trim())&!TextUtils.isEmpty(et_code.getText().toString().trim())){
            next.setClickable(true);
            next.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            next.setTextColor(getResources().getColor(R.color.white));
            MLog.e("找回交易密码--isNextOnclilck--if");
        }else {
            next.setClickable(false);
            next.setBackgroundResource(R.drawable.round_juhuangse_juhuangsebg_5);
            next.setTextColor(getResources().getColor(R.color.white));
            MLog.e("找回交易密码--isNextOnclilck--else");
        }
    }

    /**
     * Called by the two password watchers. sure is enabled only when both password fields are
     * non-empty, as recorded in isok5 and isok6.
     */
    public  void isSureOnClick(){
        if (isok5 & isok6){
            sure.setClickable(true);
            sure.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            sure.setTextColor(getResources().getColor(R.color.white));
            MLog.e("找回交易密码--isNextOnclilck--if");
        }else {
            sure.setClickable(false);
            sure.setBackgroundResource(R.drawable.round_juhuangse_juhuangsebg_5);
            sure.setTextColor(getResources().getColor(R.color.white));
            MLog.e("找回交易密码--isNextOnclilck--else");
        }
    }

    private void watchTime() {
        // Runs 60,000 ms with 1,000 ms ticks. The seconds shown are millisUntilFinished / 1000
        // using integer division, so 59,998 ms displays 59s. Every tick reapplies the gray style
        // and keeps rl_code and its label disabled, and onFinish restores the clickable style and
        // text.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                rl_code.setBackground(getResources().getDrawable(R.drawable.round_huibian_whitebg_5));
                get_phone_code.setTextColor(getResources().getColor(R.color.grayed));
                get_phone_code.setText("重新获取(" + l + "s)");
                get_phone_code.setEnabled(false);
                rl_code.setEnabled(false);
            }

            @Override
            public void onFinish() {
                rl_code.setBackground(getResources().getDrawable(R.drawable.round_jusebian_whitebg_5));
                get_phone_code.setTextColor(getResources().getColor(R.color.juse));
                get_phone_code.setText("获取验证码");
                get_phone_code.setEnabled(true);
                rl_code.setEnabled(true);
            }
        }.start();
    }

    /**
     * The null check is needed because downTimer is created only after the first successful send,
     * and both the error callback and onDestroy may call this method earlier.
     */
    public  void downTime() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_code:
                //获取验证码
                if(TextUtils.isEmpty(username.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "真实姓名错误，请重新输入", "确定");
                    return;
                }
                if(!RegCheckUtils.checkZhongWenAndYingWen(username.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "真实姓名错误，请重新输入", "确定");
                    return;
                }
                if(TextUtils.isEmpty(userid.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "身份证号错误，请重新输入", "确定");
                    return;
                }

                if(TextUtils.isEmpty(edit_phone.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                }
                if(edit_phone.getText().toString().trim().length()!=11){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                }
                getPhoneCode(username.getText().toString().trim(),userid.getText().toString().trim(),edit_phone.getText().toString().trim());
                break;
            case R.id.next:
                // Repeats the same five checks as rl_code before verifying. The code field itself
                // is not checked here and is sent trimmed as typed.
                if(TextUtils.isEmpty(username.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "真实姓名错误，请重新输入", "确定");
                    return;
                }
                if(!RegCheckUtils.checkZhongWenAndYingWen(username.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "真实姓名错误，请重新输入", "确定");
                    return;
                }
                if(TextUtils.isEmpty(userid.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "身份证号错误，请重新输入", "确定");
                    return;
                }

                if(TextUtils.isEmpty(edit_phone.getText().toString().trim())){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                }
                if(edit_phone.getText().toString().trim().length()!=11){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                }
                sendPhoneCode(et_code.getText().toString().trim(),username.getText().toString().trim(),userid.getText().toString().trim(),edit_phone.getText().toString().trim());
                break;
            case R.id.iv_pwd:
                // isShowPwd true means the text is currently visible. That branch masks the field
                // again with icon see1, and the other branch reveals it with icon see2. The flag
                // flips after either branch.
                if(isShowPwd){
                    edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd.setImageResource(R.drawable.user_ps_see1);
                    MLog.e("找回密码--显示密码--if");
                }else{
                    //恢复密码显示
                    edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd.setImageResource(R.drawable.user_ps_see2);
                    MLog.e("找回密码--显示密码--else");
                }
                isShowPwd=!isShowPwd;
                break;
            case R.id.iv_pwd_sure:
                // Same toggle for the confirmation field, driven by isShowPwdSure.
                if(isShowPwdSure){
                    edit_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_sure.setImageResource(R.drawable.user_ps_see1);
                }else{
                    //恢复密码显示
                    edit_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_sure.setImageResource(R.drawable.user_ps_see2);
                }
                isShowPwdSure=!isShowPwdSure;
                break;
            case R.id.sure:
                String pwd1=edit_password.getText().toString().trim();
                String pwd2=edit_password1.getText().toString().trim();
                // Both entries must pass CheckZiMuAndShuZi before equality is checked, so a weak
                // pair gets the format dialog rather than the mismatch one.
                if(!RegCheckUtils.CheckZiMuAndShuZi(pwd1)||!RegCheckUtils.CheckZiMuAndShuZi(pwd2)){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)", "确定");
                    return;
                }
                if(!pwd1.equals(pwd2)){
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "两次输入的密码不一致,请重新输入", "确定");
                    return;
                }
                // After the equality check, the confirmation text equals pwd1, so either field
                // could be sent.
                httpsumbitpassword(edit_password1.getText().toString().trim());
                break;
            case R.id.tv_back:
                back();
                break;
        }
    }
    public void httpsumbitpassword(String password) {
        // The password goes in the post body, so no URL in a log or cache holds it.
        JSONObject object = new JSONObject();
        object.put("password", password);
        // Only uuid from the verification step goes in the query, while the password travels in
        // the body built by Urls.getPostInfo. On success, step two gives way to step three and
        // count becomes 3; a server rejection shows ERRMSG.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/account/saveTradePwd?" + Urls.getUser()+"&uuid="+encodeParam(uuid), Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(result);
                if (jsonResultHelper.getERRCODE()) {
                    ll_two.setVisibility(View.GONE);
                    ll_three.setVisibility(View.VISIBLE);
                    count=3;
                } else {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", jsonResultHelper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String failureStr) {

            }
        });
    }
    /**
     * Null gives an empty string. Otherwise the value is form-encoded as UTF-8, so "a b&c" becomes
     * "a+b%26c" and cannot split the query. The catch branch returns the value raw, but UTF-8 is a
     * charset every Java platform must support.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
    /**
     * Shared by the title's left icon, tv_back and the system back key. From step two it returns
     * to step one, hiding both later panels and resetting count to 1. From step one or three it
     * closes the screen.
     */
    public void back(){
        if(count==2){
            ll_pwd.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
            count=1;
        }else  if(count==3||count==1){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back() so that step two returns to step one instead
        // of closing the screen.
        back();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so that onTick and onFinish cannot update views after the screen
        // is destroyed.
        downTime();
        if (forgetTradePasswordOneActivity == this) {
            forgetTradePasswordOneActivity = null;
        }
        super.onDestroy();
    }
}
