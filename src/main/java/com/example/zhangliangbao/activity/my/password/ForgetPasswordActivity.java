/*
 * Drives a three-step password reset screen. The user enters an ID number, phone number, image
 * captcha and SMS code; the server validates them, a new password is posted, and a final panel is
 * shown. The field count records the step (1 entry, 2 new password, 3 done), and back() reads it
 * to step back a panel, close the screen or open the login screen. Each captcha image load creates
 * a fresh uuid that the step1 and validate requests send with the typed captcha. Text watchers
 * enable next and sure only while their fields hold text, and a timer service drives the get-code
 * countdown through handler.
 */
package com.example.zhangliangbao.activity.my.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.service.RegisterCodeTimerService;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.UUID;

public class ForgetPasswordActivity extends BaseKefuActivity implements View.OnClickListener {

    public static String TAG = "ForgetPasswordActivity";
    private MTitle title;
    private TextView next;
    private EditText edit_body_card;
    private EditText edit_phone;
    private EditText edit_photo_code;
    private EditText edit_code;
    private TextView sure;
    private EditText edit_password;
    private TextView get_code;
    /**
     * Current step of the flow. It starts at 1, becomes 2 when validate succeeds and 3 when the
     * new password is saved; back() branches on it.
     */
    int count = 1;
    private ImageView image_code;
    private LinearLayout one;
    private LinearLayout two;
    private LinearLayout ll_three;
    private boolean isok1 = false;
    private boolean isok2 = false;
    private boolean isok3 = false;
    private boolean isok4 = false;
    private boolean isok5 = false;
    private boolean isok6 = false;
    private LinearLayout linear_code;
    private View view_code;
    private TextView tv_back;
    private CheckBox see_password;
    private RelativeLayout rl_code;
    private EditText et_pwd_sure;
    private ImageView iv_pwd;
    private ImageView iv_pwd_sure;
    private TextView tv_pwd_con;

    private LinearLayout ll_pwd;
    private LinearLayout ll_two;
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    /**
     * Random id paired with the captcha image now on screen. It is replaced on every reload and
     * sent by forgetPwdValide and httpGetPhoneCode, so the typed captcha is tied to the image it
     * was read from.
     */
    private String uuid;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        Log.e(TAG, "-----initPageView()");
        title = (MTitle) mActivity.findViewById(R.id.title);
        // The title's left arrow goes through back(), so it moves between panels the same way the
        // system Back key does.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        title.setParentBgColor(mActivity, getResources().getColor(R.color.transparent));
        et_pwd_sure = findViewById(R.id.et_pwd_sure);
        iv_pwd = findViewById(R.id.iv_pwd);
        iv_pwd_sure = findViewById(R.id.iv_pwd_sure);
        ll_pwd = findViewById(R.id.ll_pwd);
        ll_two = findViewById(R.id.ll_two);
        ll_three = findViewById(R.id.ll_three);
        tv_back = findViewById(R.id.tv_back);
        rl_code = findViewById(R.id.rl_code);
        one = findViewById(R.id.one);
        next = findViewById(R.id.next);
        get_code = findViewById(R.id.get_code);
        image_code = findViewById(R.id.verfication_code);

        edit_body_card = findViewById(R.id.edit_body_card);
        edit_photo_code = findViewById(R.id.edit_photo_code);
        edit_phone = findViewById(R.id.edit_phone);
        edit_code = findViewById(R.id.edit_code);

        two = findViewById(R.id.two);


        edit_password = findViewById(R.id.edit_password);

        tv_pwd_con = findViewById(R.id.tv_pwd_con);
        sure = findViewById(R.id.sure);
        see_password = findViewById(R.id.see_password);
        // Both password boxes start masked, which matches isShowPwd and isShowPwdSure starting
        // false.
        edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pwd_sure.setTransformationMethod(PasswordTransformationMethod.getInstance());
        MStringUtils.setTextBuilder(mActivity, tv_pwd_con, 15, 47, R.color.text33, "该密码为示例理财平台的登录密码," + "密码必须是6-20位英文字母和数字组合" + "(不能是纯字母或纯数字)");


    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        Log.e(TAG, "-----initPageViewListener()");
        next.setOnClickListener(this);
        get_code.setOnClickListener(this);
        image_code.setOnClickListener(this);
        iv_pwd.setOnClickListener(this);
        iv_pwd_sure.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        // Each of the four identity fields rechecks the next button on every edit. It becomes
        // enabled as soon as the last field is filled and disabled again if any field is cleared.
        edit_body_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setNextOpeanBk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setNextOpeanBk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setNextOpeanBk();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_photo_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setNextOpeanBk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pwd_sure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Puts the caret at the end of the text after each change, then rechecks whether
                // sure may be enabled.
                et_pwd_sure.setSelection(et_pwd_sure.getText().length());
                setSureBk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edit_password.setSelection(edit_password.getText().length());
                setSureBk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sure.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads the first captcha image, which also creates the uuid; until this runs, uuid is
        // null for the get-code and next requests.
        dismissLoadingDialog();
        httpGetPhotoCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order and stop at the first failure: the trimmed ID must have at least
            // 15 characters, the captcha must not be empty, and the phone must have exactly 11
            // characters. For example, an 18-character ID, a typed captcha and an 11-digit phone
            // pass, and the SMS request is sent. No SMS code is needed here.
            case R.id.get_code:
                if (TextUtils.isEmpty(edit_body_card.getText().toString().trim())) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "身份证号错误，请重新输入", "确定");
                    return;
                } else if (edit_body_card.getText().toString().trim().length() < 15) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "身份证号错误，请重新输入", "确定");
                    return;
                }
                if (TextUtils.isEmpty(edit_photo_code.getText().toString().trim())) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "图形验证码错误，请重新输入", "确定");
                    return;
                }
                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                } else if (edit_phone.getText().toString().trim().length() != 11) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                }


                httpGetPhoneCode();
                break;
            case R.id.iv_pwd:
                // isShowPwd records whether the text is currently plain. When true, the text is
                // masked again and the icon switched back; otherwise the text is revealed. The
                // flag flips in both cases.
                if (isShowPwd) {
                    edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd.setImageResource(R.drawable.user_ps_see1);
                    MLog.e("找回密码--显示密码--if");
                } else {
                    edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd.setImageResource(R.drawable.user_ps_see2);
                    MLog.e("找回密码--显示密码--else");
                }
                isShowPwd = !isShowPwd;
                break;
            case R.id.iv_pwd_sure:
                // Same toggle as iv_pwd but for the confirmation box, with its own flag so each
                // box is shown or hidden independently.
                if (isShowPwdSure) {
                    et_pwd_sure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_sure.setImageResource(R.drawable.user_ps_see1);
                } else {
                    et_pwd_sure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_sure.setImageResource(R.drawable.user_ps_see2);
                }
                isShowPwdSure = !isShowPwdSure;
                break;
            // Repeats the get-code field checks, with different prompts for empty input. The SMS
            // code is not checked here because setNextOpeanBk disables next whenever edit_code is
            // empty.
            case R.id.next:


                if (TextUtils.isEmpty(edit_body_card.getText().toString().trim())) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "请输入证件号", "确定");
                    return;
                } else if (edit_body_card.getText().toString().trim().length() < 15) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "身份证号错误，请重新输入", "确定");
                    return;
                }
                if (TextUtils.isEmpty(edit_photo_code.getText().toString().trim())) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "请输入图片验证码", "确定");
                    return;
                }
                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "请输入手机号", "确定");
                    return;
                } else if (edit_phone.getText().toString().trim().length() != 11) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "手机号错误，请重新输入", "确定");
                    return;
                }
                MLog.e("忘记密码--111");
                forgetPwdValide();
                break;
            case R.id.sure:
                // Both values are trimmed before the checks, and httpSetPassword also sends the
                // trimmed password, so leading and trailing spaces never reach the server.
                String pwd = edit_password.getText().toString().trim();
                String pwdSure = et_pwd_sure.getText().toString().trim();
                // Order matters: emptiness first, then the letter-and-digit rule for each box,
                // then equality. A digits-only entry therefore reports the format error even when
                // the two boxes differ.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdSure)) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "密码不能为空", "确定");
                    return;
                } else if (!(RegCheckUtils.CheckZiMuAndShuZi(pwd) && RegCheckUtils.CheckZiMuAndShuZi(pwdSure))) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "密码必须是6-20位英文字母、数字组合" + "(不能是纯字母或纯数字)", "确定");
                    return;
                } else if (!pwd.equals(pwdSure)) {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", "两次输入的密码不一致", "确定");
                    return;
                } else {
                    httpSetPassword();
                }

                break;
            case R.id.tv_back:
                back();
                break;
            // Tapping the image loads a new captcha with a new uuid, so a captcha typed before the
            // tap no longer belongs to the image shown.
            case R.id.verfication_code:
                httpGetPhotoCode();
                break;
            default:
                break;
        }
    }

    private void httpGetPhotoCode() {
        Log.e(TAG, "-----httpGetPhotoCode()");
        // The uuid is generated before the URL is built, so the image loaded and the uuid later
        // sent with validate and step1 always belong together.
        uuid = UUID.randomUUID().toString();
        String url = "https://m.portal.example:8443/appservice/account/forget_pwd/validate.jpg?uuid=" + uuid;
        // Glide loads the image asynchronously into image_code, so this method returns before the
        // image appears.
        Glide.with(mActivity).load(url).into(image_code);
        dismissLoadingDialog();
    }

    /**
     * 设置下一步按钮的状态
     */
    protected void setNextOpeanBk() {
        // All four identity fields must be non-empty after trimming, so input made only of spaces
        // counts as empty and keeps next disabled.
        if (!TextUtils.isEmpty(edit_body_card.getText().toString().trim()) && !TextUtils.isEmpty(edit_phone.getText().toString().trim()) && !TextUtils.isEmpty(edit_photo_code.getText().toString().trim()) && !TextUtils.isEmpty(edit_code.getText().toString().trim())) {
            next.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            next.setEnabled(true);
            next.setTextColor(getResources().getColor(R.color.white));
            MLog.e("找回密码--if");
        } else {
            next.setBackgroundResource(R.drawable.round_juhuangse_juhuangsebg_5);
            next.setEnabled(false);
            next.setTextColor(getResources().getColor(R.color.white));
            MLog.e("找回密码--else");
        }
        // Padding is set again after setBackgroundResource, because changing the background can
        // replace the view's padding with the drawable's.
        next.setPadding(0, 5, 0, 5);
    }

    //	设置确认的状态
    protected void setSureBk() {
        // Unlike setNextOpeanBk, the text is not trimmed here, so spaces alone enable sure. The
        // sure click handler then reports them as empty after trimming.
        if (!TextUtils.isEmpty(et_pwd_sure.getText().toString()) && !TextUtils.isEmpty(edit_password.getText().toString())) {
            sure.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            sure.setEnabled(true);
            sure.setTextColor(getResources().getColor(R.color.white));
        } else {
            sure.setBackgroundResource(R.drawable.round_juhuangse_juhuangsebg_5);
            sure.setEnabled(false);
            sure.setTextColor(getResources().getColor(R.color.white));
        }
        // Same padding reset as in setNextOpeanBk, applied in both branches.
        sure.setPadding(0, 5, 0, 5);
    }

    /**
     * Whether each password box currently shows plain text. The eye icon handlers in onClick read
     * and flip these flags.
     */
    boolean isShowPwd = false;
    boolean isShowPwdSure = false;

    /**
     * Sends the ID, phone, captcha uuid and text, and SMS code to the validate endpoint. On a
     * success code it swaps the entry panel for the new-password panel and sets count to 2.
     * Otherwise it shows the server's message and stays on step 1.
     */
    private void forgetPwdValide() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idno", edit_body_card.getText().toString().trim());//        身份证号
        jsonObject.put("phone", edit_phone.getText().toString().trim());//        手机号
        jsonObject.put("uuid", uuid);//        uuid
        jsonObject.put("validateCode", edit_photo_code.getText().toString().trim());//       图形验证码
        jsonObject.put("smsCode", edit_code.getText().toString().trim());//       短信验证码
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.portal.example:8443/appservice/account/forget_pwd/validate", Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String str) {
                Helper helper = new JsonResultHelper(str);
                // Success is decided by the error code in the raw response string parsed by
                // JsonResultHelper, not by the BaseBean argument.
                if (helper.getERRCODE()) {
                    ll_pwd.setVisibility(View.GONE);
                    ll_two.setVisibility(View.VISIBLE);
                    count = 2;
                } else {

                    TongYongDanButtonAlertDialog.show(mActivity, "提示", helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    /**
     * Asks the server to send the SMS code. The captcha text travels with the uuid of the image it
     * was read from, so a captcha typed for an earlier image does not match.
     */
    private void httpGetPhoneCode() {
        Log.e(TAG, "-----httpGetPhoneCode()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idno", edit_body_card.getText().toString().trim());//        身份证号
        jsonObject.put("phone", edit_phone.getText().toString().trim());//        手机号
        jsonObject.put("uuid", uuid);//        uuid
        jsonObject.put("validateCode", edit_photo_code.getText().toString().trim());//       图形验证码

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.portal.example:8443/appservice/account/forget_pwd/step1", Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String str) {
                Helper helper = new JsonResultHelper(str);
                if (helper.getERRCODE()) {
                    // The handler is given to the timer service before the service starts, so the
                    // service already has it when the countdown begins.
                    Intent intent = new Intent(ForgetPasswordActivity.this, RegisterCodeTimerService.class);
                    RegisterCodeTimerService.setHandler(handler);
                    startService(intent);
                    MyToast.showMessage("验证码已发送");
                } else {
                    // Whatever errCode comes back, the server message is shown, the typed captcha
                    // is cleared and a new image with a new uuid is loaded. The next attempt
                    // therefore always uses a fresh captcha pair.
                    if ("0002".equals(helper.getContentByKey("errCode")) || "0001".equals(helper.getContentByKey("errCode"))) {
                        TongYongDanButtonAlertDialog.show(mActivity, "提示", helper.getERRMSG(), "确定");
                        edit_photo_code.setText("");
                        httpGetPhotoCode();
                    } else {
                        TongYongDanButtonAlertDialog.show(mActivity, "提示", helper.getERRMSG(), "确定");
                        edit_photo_code.setText("");
                        httpGetPhotoCode();
                    }

                }
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    /**
     * Posts the ID, phone, SMS code and the trimmed new password; no captcha or uuid is sent at
     * this step. On success both earlier panels are hidden, the done panel is shown and count is
     * set to 3.
     */
    private void httpSetPassword() {
        Log.e(TAG, "-----httpSetPassword()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idno", edit_body_card.getText().toString().trim());//        身份证号
        jsonObject.put("phone", edit_phone.getText().toString().trim());//        手机号
        jsonObject.put("smsCode", edit_code.getText().toString().trim());//       短信验证码
        jsonObject.put("newPwd", edit_password.getText().toString().trim());//       新密码
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.portal.example:8443/appservice/account/forget_pwd/step2", Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String str) {
                Helper helper = new JsonResultHelper(str);
                if (helper.getERRCODE()) {
                    ll_pwd.setVisibility(View.GONE);
                    ll_two.setVisibility(View.GONE);
                    ll_three.setVisibility(View.VISIBLE);
                    count = 3;
                } else {
                    TongYongDanButtonAlertDialog.show(mActivity, "提示", helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    // 31: 倒计时进行中（obj 为剩余秒数）；32: 倒计时结束
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The local count inside case 31 shadows the step field, so countdown ticks never
            // change which panel back() believes is showing.
            switch (msg.what) {
                case 31:
                    // msg.obj is read through toString and parsed, so an obj of 45 puts 45s in the
                    // label; text that is not numeric would throw NumberFormatException here.
                    int count = Integer.parseInt(msg.obj.toString());
                    get_code.setText("重新获取(" + count + "s)");
                    get_code.setTextColor(mActivity.getResources().getColor(R.color.grayed));
                    // get_code stays disabled for the whole countdown, which blocks a second SMS
                    // request until message 32 enables it again.
                    get_code.setEnabled(false);
                    rl_code.setBackground(mActivity.getResources().getDrawable(R.drawable.round_huibian_whitebg_5));
                    break;
                case 32:
                    get_code.setText("获取验证码");
                    get_code.setEnabled(true);
                    get_code.setTextColor(mActivity.getResources().getColor(R.color.juse));
                    rl_code.setBackground(mActivity.getResources().getDrawable(R.drawable.round_jusebian_whitebg_5));
                    break;

            }
        }
    };

    /**
     * At step 2 this returns to the entry panel and keeps the fields already typed; at step 1 it
     * closes the screen. At step 3 it writes isLogin as false to shared preferences and opens the
     * login screen with a go extra.
     */
    public void back() {
        if (count == 2) {
            ll_pwd.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
            count = 1;
        } else if (count == 1) {
            finish();
        } else if (count == 3) {
            sharedpreferences.writeBoolean("isLogin", false);
            Intent intent = new Intent(mActivity, LoginActiivity.class);
            intent.putExtra("go", "ClientId过期");
            startActivity(intent);
        }
    }

    /**
     * System Back uses the same step logic as the title arrow and tv_back, so it does not always
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
