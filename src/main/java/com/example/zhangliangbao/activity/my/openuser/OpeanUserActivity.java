/*
 * Runs the first step of opening an account: the user enters a real name, phone number, image code
 * and SMS code, plus an invitation code that is not needed to enable the next step. On start, a
 * captcha image is loaded under a fresh random uuid. The get-code button checks the fields and
 * sends phone, uuid and image code to the SMS endpoint; success starts a 60-second countdown on
 * the button. The next button needs the agreement box ticked, stops the countdown, validates the
 * SMS code, and on success opens OpeanUserTwoActivity with the collected values. The uuid and
 * countDownTimer fields are the state shared across these steps.
 */
package com.example.zhangliangbao.activity.my.openuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.bean.BaseBean;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.ClearEditTextHave;
import com.util.view.MTitle;
import com.util.view.dialog.DialogAgreementNotice;
import com.util.view.dialog.TongYongDanJieKou;

import java.util.HashMap;
import java.util.UUID;

public class OpeanUserActivity extends BaseKefuActivity {
   private static String TAG=OpeanUserActivity.class.getSimpleName();
   ClearEditTextHave edit_yaoqingma;
    private MTitle title;
    private ImageView image_code_delete;
    private ImageView login_identity_delete;
    private ImageView phone_delete;
    private ImageView phone_code_delete;
    private TextView zxkf;
    private TextView kfrx;
    /**
     * Random id put in the captcha image URL and sent again with the SMS request, pairing the
     * typed image code with the image shown; replaced on every image reload.
     */
    private String uuid;
    /**
     * Non-null exactly while a countdown is running; the phone watcher reads it to decide whether
     * the get-code button may be enabled.
     */
    private CountDownTimer countDownTimer;
    /**
     * Static handle to the live instance, set in initPageView and cleared in onDestroy only if it
     * still points to this instance.
     */
    public static OpeanUserActivity getInstace;
    private LinearLayout ll_comm_back;
    private EditText user_name,user_phone,image_code,phone_code;
    private ImageView get_photo_code;
    private TextView get_phone_code,next,go_login;

    private CheckBox cbAgree;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_opeanuser;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        getInstace=this;
        title= (MTitle)this.findViewById(R.id.title);
        title.setParentBgColor(mActivity,getResources().getColor(R.color.transparent));
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_yaoqingma=findViewById(R.id.edit_yaoqingma);
        user_name=findViewById(R.id.user_name);
        user_phone=findViewById(R.id.user_phone);
        image_code=findViewById(R.id.image_code);
        phone_code=findViewById(R.id.phone_code);


        get_photo_code=findViewById(R.id.get_photo_code);
        get_phone_code=findViewById(R.id.get_phone_code);

        next=findViewById(R.id.next);
        go_login=findViewById(R.id.go_login);

        login_identity_delete=findViewById(R.id.login_identity_delete);
        image_code_delete=findViewById(R.id.image_code_delete);
        phone_delete=findViewById(R.id.phone_delete);
        phone_code_delete=findViewById(R.id.phone_code_delete);

        cbAgree=findViewById(R.id.cb_agree);

        cbAgree.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The offset pairs (3,12), (12,26) and (26,41) are the start and end indices of the three
        // bracketed titles in the text, since "已同意" takes indices 0 to 2 and the titles are 9, 14
        // and 15 characters long; editing the text means recomputing them.
        MStringUtils.setTextBuilderAndClick(mActivity, cbAgree, 3, 12, 12, 26, 26, 41,R.color.juse,
                "已同意《投资人权益须知》《示例公司网上交易服务协议》《示例公司APP用户隐私政策》",new TongYongDanJieKou(){

                    @Override
                    public void getResult(int position, String wl_url) {
                        // Each branch opens the document whose title it passes: the first is a
                        // local asset page, the other two are web pages shown in
                        // JsWebViewTitleActivity.
                        if(position==1){
                            Intent intent=new Intent(OpeanUserActivity.this, XiYi2Activity.class);
                            intent.putExtra("title_name", "投资人权益须知");
                            intent.putExtra("url", "file:///android_asset/investor_must_know.html");
                            startActivity(intent);

                        }
                        else if(position==2){
                            startActivityToWebView(JsWebViewTitleActivity.class, "示例公司网上交易服务协议", "http://m.fund.example/appservice/pub/protocol/netTrade", "");
                        }else if(position==3){
                            startActivityToWebView(JsWebViewTitleActivity.class, "《示例公司APP用户隐私政策》", "http://m.fund.example/protocol/privacy.html", "");
                        }

                    }
                });


        // Rejects any character that is not a Latin letter or a CJK ideograph
        InputFilter  filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One rejected character drops the whole inserted chunk, so pasting "张三1" inserts
                // nothing rather than "张三"; returning null keeps the source as typed.
                for (int i = start; i < end; i++) {
                    if (isNotChineseOrAlpha(source.charAt(i) + "")) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The character filter runs first, then the length filter caps the name at 20 characters.
        user_name.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        get_photo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpGetPhotoCode();
            }
        });

        get_phone_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with its own toast; only
                // the name is trimmed, so the other three fields are tested as typed.
                if(TextUtils.isEmpty(user_name.getText().toString().trim())){
                    MyToast.showMessage("请输入真实姓名");
                    return;
                }
                if(TextUtils.isEmpty(image_code.getText().toString())){
                    MyToast.showMessage("请输入图片验证码");
                    return;
                }
                if(TextUtils.isEmpty(user_phone.getText().toString())){
                    MyToast.showMessage("请输入手机号");
                    return;
                }
                // Only the length is checked here, so any 11-character entry reaches
                // httpGetPhoneCode.
                if(user_phone.getText().toString().length()!=11){
                    MyToast.showMessage("您输入的手机号有误");
                    return;
                }

                httpGetPhoneCode();

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box must be ticked before any validation request is sent;
                // otherwise only the notice dialog appears.
                if (cbAgree.isChecked()) {
                    httpTestPhoneCode();
                } else {
                    showAgreementNotice();
                }
            }
        });

        go_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    login_identity_delete.setVisibility(View.VISIBLE);
                } else {
                    login_identity_delete.setVisibility(View.GONE);
                }
                setNextbackground();
            }
        });
        login_identity_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_name.setText("");
            }
        });
        image_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged (Editable s){
                if (s != null && s.length() > 0) {
                    image_code_delete.setVisibility(View.VISIBLE);
                } else {
                    image_code_delete.setVisibility(View.GONE);
                }
                setNextbackground();
            }
        });
        image_code_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_code.setText("");
            }
        });
        user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    phone_delete.setVisibility(View.VISIBLE);
                } else {
                    phone_delete.setVisibility(View.GONE);
                }
                // While a countdown runs, countDownTimer is non-null, so editing the phone number
                // keeps the button disabled instead of allowing a second SMS before the countdown
                // ends.
                if(s!=null && countDownTimer==null){
                    get_phone_code.setEnabled(true);
                }else{
                    get_phone_code.setEnabled(false);
                }
                setNextbackground();
            }
        });
        phone_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_phone.setText("");
            }
        });
        phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    phone_code_delete.setVisibility(View.VISIBLE);
                } else {
                    phone_code_delete.setVisibility(View.GONE);
                }
                setNextbackground();
            }
        });
        phone_code_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_code.setText("");
            }
        });

    }

    /**
     * The highlight range 3 to 41 covers the three titles in the dialog text, after the three
     * characters of "请阅读"; the dialog only explains and closes, it does not tick the box.
     */
    private void showAgreementNotice() {
        final DialogAgreementNotice noticeDialog = new DialogAgreementNotice(this).builder();
        OtherUtils.setTextBuilder(this, noticeDialog.getTvContent(), 3, 41, R.color.juse, "请阅读《投资人权益须知》《示例公司网上交易服务协议》《示例公司APP用户隐私政策》后勾选同意");
        noticeDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first captcha image, and with it the first uuid, is requested as soon as the page
        // starts.
        httpGetPhotoCode();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on resume so the next button matches field contents that may have changed
        // while the screen was away.
        setNextbackground();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the button's views after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The identity check stops an older instance being destroyed from clearing a newer
        // instance that has already set getInstace.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }
    public void setNextbackground(){
        // The next button is enabled only when all four fields are non-blank after trimming; the
        // invitation code is not part of this check.
        if(TextUtils.isEmpty(user_name.getText().toString().trim())||
                TextUtils.isEmpty(user_phone.getText().toString().trim())||
                TextUtils.isEmpty(image_code.getText().toString().trim())||
                TextUtils.isEmpty(phone_code.getText().toString().trim())
        ){
            next.setBackground(getResources().getDrawable(R.drawable.button_no_ok));
            next.setEnabled(false);
        }else{
            next.setBackground(getResources().getDrawable(R.drawable.button_ok));
            next.setEnabled(true);
        }
    }

    /**
     * Each call cancels any running timer, then starts a new one kept in countDownTimer, which is
     * what stopingTime can cancel.
     */
    public void keepingTime(int time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The length is in seconds: keepingTime(60) gives 60000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remainder, so 45500 ms left shows as "45s".
                long second = millisUntilFinished / 1000;
                get_phone_code.setText("重新获取(" + second + "s)");
                get_phone_code.setTextColor(getResources().getColor(R.color.text10));
                get_phone_code.setBackgroundDrawable(
                        mActivity.getResources().getDrawable(R.drawable.round_textccbian_huibg_5));
                get_phone_code.setEnabled(false);

            }

            @Override
            public void onFinish() {
                get_phone_code.setText("获取验证码");
                get_phone_code.setTextColor(getResources().getColor(R.color.text7));
                get_phone_code.setBackgroundDrawable(
                        mActivity.getResources().getDrawable(R.drawable.background_orange_10));
                get_phone_code.setEnabled(true);
                // Clearing the field on finish lets the phone watcher enable the button again.
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * Resets the button to its idle label, colour and enabled state at once, without waiting for
     * the countdown to finish.
     */
    public void stopingTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        get_phone_code.setText("获取验证码");
        get_phone_code.setTextColor(getResources().getColor(R.color.text7));
        get_phone_code.setBackgroundDrawable(
        mActivity.getResources().getDrawable(R.drawable.background_orange_10));
        get_phone_code.setEnabled(true);
    }
    public boolean isNotChineseOrAlpha(String input) {
        // matches() must match the whole input, so true comes back only for a single character
        // that is neither a Latin letter nor in the CJK range 4E00 to 9FA5; the filter calls this
        // one character at a time.
        String regex = "[^a-zA-Z\\u4E00-\\u9FA5]";
        if (input.toString().matches(regex)) {
            return true;
        }
        return false;
    }


    private void httpGetPhotoCode() {
        // Every reload makes a new uuid, so an image code typed for the previous image no longer
        // pairs with the uuid sent next.
        uuid= UUID.randomUUID().toString();
        String url="https://m.fund.example:8443/appservice/account/open.jpg?uuid="+uuid;
        Glide.with(mActivity).load(url).into(get_photo_code);
        // Closes any loading dialog; the image itself is loaded asynchronously by Glide.
        dismissLoadingDialog();
    }

    private void httpGetPhoneCode() {
        final String mobile_no = user_phone.getText().toString();
        String uuids = uuid;
        String photoCode = image_code.getText().toString();

        // Phone, the current uuid and the typed image code go in the query string, and the map
        // stays empty.
        String url="https://m.fund.example:8443/appservice/account/sendSms?mobileNo="+mobile_no+"&uuid="+uuids+"&code="+photoCode;
        HashMap<String, String> map = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t, String response) {
                final Helper mHelper = new JsonResultHelper(response);
                if (mHelper.getERRCODE()) {
                    // The countdown starts only after the server accepts the request, so a
                    // rejected request leaves the button usable.
                    keepingTime(60);
                    MyToast.showMessage("短信已发送，请注意查收");
                }else{
                    MyToast.showMessage(mHelper.getERRMSG());
                    // A rejected request clears the image code and loads a new image and uuid, so
                    // the next attempt needs a fresh code.
                    image_code.setText("");
                    httpGetPhotoCode();
                }
            }

            @Override
            public void onError(String error_msg) {

            }
        });
    }
    private void httpTestPhoneCode() {
        // The countdown is stopped before validating, so the get-code button is usable again
        // whatever the result.
        stopingTime();
        final String mobile_no = user_phone.getText().toString();
        String phone_codes = phone_code.getText().toString().trim();

        String url="https://m.fund.example:8443/appservice/account/validateSms?mobileNo="+mobile_no+"&code="+phone_codes;
        HashMap<String, String> map = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t, String response) {
                final Helper mHelper = new JsonResultHelper(response);
                if (mHelper.getERRCODE()) {
                    // The trimmed name, phone, SMS code and invitation code are passed on to the
                    // second account-opening step.
                    OpeanUserTwoActivity.startActionActivity(OpeanUserActivity.this,user_name.getText().toString().trim(),
                            user_phone.getText().toString().trim(),phone_code.getText().toString().trim(),edit_yaoqingma.getText().toString().trim());
                }else{
                    // Both error paths clear the image code and the SMS code. Both paths load a
                    // new image and uuid.
                    if("0002".equals(mHelper.getContentByKey("errCode"))){
                        MyToast.showMessage(mHelper.getERRMSG());
                        image_code.setText("");
                        phone_code.setText("");
                        httpGetPhotoCode();
                    }else {
                        MyToast.showMessage(mHelper.getERRMSG());
                        image_code.setText("");
                        phone_code.setText("");
                        httpGetPhotoCode();
                    }
                }
            }

            @Override
            public void onError(String error_msg) {

            }
        });
    }
}
