/*
 * Runs the login screen: it restores remembered account names from preferences, shows the first
 * one masked and offers the rest in a dropdown list. The two text watchers keep the login button
 * enabled only when the account and password lengths are valid, and the button sends a request
 * only when the agreement box is ticked. A successful reply writes the session values to
 * preferences, moves the current account to the front of the remembered list (keeping at most 5
 * names) and then routes onward by the "go" extra. Storage permission is requested on setup, and
 * the permission callbacks record a refusal so that the request is skipped for the rest of that
 * day.
 */
package com.example.zhangliangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.my.InvestorTypeActivity;
import com.example.zhangliangbao.activity.my.openuser.OpeanUserActivity;
import com.example.zhangliangbao.activity.my.password.ForgetPasswordActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.adapter.LoginUserNameAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.RegCheckUtils;
import com.util.SharedPreferencesUtil;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.DialogAgreementNotice;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.ios_xuanzeqi.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The base activity calls the lifecycle hooks initPageView, initPageViewListener, process and
 * initPageLayoutID. The EasyPermissions callbacks below handle only request code 4, the storage
 * request made in askStoragePermission.
 */
public class LoginActiivity extends BaseKefuActivity implements EasyPermissions.PermissionCallbacks{
    public static String TAG = "LoginActiivity";
    private MTitle title;
    private EditText login_identity;
    private EditText login_password;
    private CheckBox see_password;
    private TextView login_btn;
    private LinearLayout go_opean;
    private ImageView login_identity_delete;//身份证删除
    private ImageView login_identity_more;//更多账户
    private ListView login_identity_list;//账户名框
    private LinearLayout login_identity_list_linear;
    private LinearLayout forget_password;
    private ImageView login_ps_delete;//密码删除
    /**
     * Remembered accounts in display order, filled in process from "user_name_list". The same list
     * object is handed to LoginUserNameAdapter, so the delete callback rebuilds the stored string
     * from this list after the adapter removes an entry.
     */
    private List<String> login_list = new ArrayList<>();
    /**
     * Stored form of the list, where each name ends with '&', for example "a&b&". Calling
     * split("&") on it gives ["a","b"] because Java drops trailing empty strings.
     */
    private String name_list = "";
    /**
     * Unmasked account that is sent as loginid. It must be set again after each programmatic
     * setText, because the identity watcher overwrites it with the displayed text.
     */
    private String current_name= "";
    private LoginUserNameAdapter loginUserNameAdapter;
    private String[] names = null;
    /**
     * Rebuilt '&'-terminated list written back to preferences after an entry is deleted from the
     * dropdown.
     */
    private String remainingNames = "";
    private CheckBox cbAgree;
    private TextView kfrx;
    private TextView zxkf;

    @Override
    protected void initPageView() {
        super.initPageView();
        askStoragePermission();
        title = (MTitle) findViewById(R.id.title);
        title.setParentBgColor(mActivity, getResources().getColor(R.color.transparent));
        login_identity = (EditText) findViewById(R.id.login_identity);
        login_password = (EditText) findViewById(R.id.login_password);
        see_password = (CheckBox) findViewById(R.id.see_password);
        login_btn = (TextView) findViewById(R.id.login_btn);
        go_opean = (LinearLayout) findViewById(R.id.go_opean);
        login_identity_delete = (ImageView) findViewById(R.id.login_identity_delete);
        login_identity_more = (ImageView) findViewById(R.id.login_identity_more);
        login_identity_list = (ListView) findViewById(R.id.login_identity_list);
        login_identity_list_linear = (LinearLayout) findViewById(R.id.login_identity_list_linear);
        forget_password = (LinearLayout) findViewById(R.id.forget_password);
        login_ps_delete = (ImageView) findViewById(R.id.login_ps_delete);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        cbAgree.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The integer pairs mark three clickable ranges of the agreement text. The callback
        // position picks the document to open: 1 opens a local asset page in XiYi2Activity, and 2
        // and 3 open web pages through startActivityToWebView.
        MStringUtils.setTextBuilderAndClick(mActivity, cbAgree, 3, 12, 12, 26, 26, 41, R.color.juse
                , "已同意《投资人权益须知》《示例理财网上交易服务协议》《示例理财APP用户隐私政策》", new TongYongDanJieKou() {
                    @Override
                    public void getResult(int position, String s) {
                        if (position == 1) {
                            //跳到投资人权益须知
                            Intent intent = new Intent(LoginActiivity.this, XiYi2Activity.class);
                            intent.putExtra("title_name", "投资人权益须知");
                            intent.putExtra("url", "file:///android_asset/investor_must_know.html");
                            startActivity(intent);

                        } else if (position == 2) {
                            //跳到网上交易服务协议
                            startActivityToWebView(JsWebViewTitleActivity.class, "示例理财网上交易服务协议", "http://m.wealthapp.example/appservice/pub/protocol/netTrade", "");
                        } else if (position == 3) {
                            //跳到用户隐私政策
                            startActivityToWebView(JsWebViewTitleActivity.class, "《示例理财APP用户隐私政策》", "http://m.wealthapp.example/protocol/privacy.html", "");
                        }
                    }
                });
        // filter1 guards typed account text. If any inserted character is not a letter, digit or
        // underscore, returning "" drops the whole insertion; returning null keeps it unchanged.
        // For example, pasting "ab-1" inserts nothing.
        filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isNotNumberOrAlpha(source.charAt(i) + "")) {
                        return "";
                    }
                }
                return null;
            }
        };
        // filter2 works like filter1 but allows '*' and not '_', so that a masked value containing
        // '*' can be written into the field.
        filter2 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isNotNumberOrAlphaOrStar(source.charAt(i) + "")) {
                        return "";
                    }
                }
                return null;
            }
        };

        MLog.e("登录--进来了--go："+getIntent().getStringExtra("go"));
        login_identity_more.setBackground(getResources().getDrawable(R.drawable.down_1));
        // The password starts hidden; the see_password checkbox switches between hidden and plain
        // text.
        login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        go_opean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityInB(OpeanUserActivity.class);
            }
        });
        login_identity_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_identity.setText("");
            }
        });
        // Toggles the dropdown and its arrow, and registers the adapter's delete callback again on
        // every click. loginUserNameAdapter exists only when process found stored names, and this
        // button is hidden otherwise.
        login_identity_more.setOnClickListener(new View.OnClickListener() {
            @Override
            /*点击更多下拉列表*/
            public void onClick(View v) {
                if (login_identity_list_linear.getVisibility() == View.VISIBLE) {
                    login_identity_more.setBackground(getResources().getDrawable(R.drawable.down_1));
                    login_identity_list_linear.setVisibility(View.GONE);
                } else {
                    login_identity_more.setBackground(getResources().getDrawable(R.drawable.up_1));
                    login_identity_list_linear.setVisibility(View.VISIBLE);
                }
                loginUserNameAdapter.setCallBackInterface(new LoginUserNameAdapter.CallBackInterface() {
                    /*删除*/
                    @Override
                    public void oncallback(int list_sizze) {
                        // When no names remain, the button is hidden and the stored list is
                        // emptied. Otherwise the '&'-terminated string is rebuilt from login_list,
                        // for example [a,b] gives "a&b&", and it is persisted.
                        if (list_sizze == 0) {
                            login_identity_more.setVisibility(View.GONE);
                            remainingNames = "";
                        } else {
                            if (login_list != null && login_list.size() > 0) {
                                remainingNames = "";
                                for (int i = 0; i < login_list.size(); i++) {
                                    remainingNames = remainingNames + login_list.get(i) + "&";
                                }
                            } else {
                                remainingNames = "";
                            }
                        }
                        sharedpreferences.writeString("user_name_list", remainingNames);
                    }
                });
            }
        });
        login_identity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // filter2 is installed before setText so the '*' characters survive;
                // beforeTextChanged in the identity watcher reinstalls filter1 for later typing.
                // Both filters cap the field at 18 characters.
                login_identity.setFilters(new InputFilter[]{filter2, new InputFilter.LengthFilter(18)});
                if (login_list != null && login_list.size() > 0) {
                    // Setting count to 0 tells afterTextChanged that the next change is the masked
                    // value arriving from the list, not a user edit.
                    count = 0;
                    // Entries longer than 11 characters are displayed through
                    // Utils.setHideStringone; shorter ones use Utils.setHideString.
                    if ((login_list.get(position)).length() > 11) {
                        login_identity.setText(Utils.setHideStringone(login_list.get(position)));
                        tempCardOrPhoneNumber = Utils.setHideStringone(login_list.get(position));
                    } else {
                        login_identity.setText(Utils.setHideString(login_list.get(position)));//手机号
                        tempCardOrPhoneNumber = Utils.setHideString(login_list.get(position));
                    }

                    MLog.e("登陆--setOnItemClickListener：,count:" + count);
                    // This must run after setText, because setText triggers afterTextChanged,
                    // which sets current_name to the displayed text. Restoring the raw entry here
                    // makes the login send the real account.
                    current_name = login_list.get(position);
                    login_identity_list_linear.setVisibility(View.GONE);
                    login_identity_more.setBackground(getResources().getDrawable(R.drawable.down_1));
                }
            }
        });

        login_identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit reinstalls filter1 with an 18-character cap, so '*' is accepted only
                // in values written right after a list pick.
                login_identity.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(18)});
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MLog.e("登陆--afterTextChanged：" + s.toString() + ",count:" + count);
                if (s != null && s.length() > 0) {
                    //编辑带*的隐藏账号时清空输入框
                    if (count == 1 && s.toString().contains("*")) {
                        login_identity.setText("");
                        MLog.e("登陆--afterTextChanged：contains");
                    }
                    count = 1;
                    MLog.e("登陆--afterTextChanged：,count:" + count);

                    login_identity_delete.setVisibility(View.VISIBLE);
                } else {
                    login_identity_delete.setVisibility(View.GONE);
                }
                // The login button state is recomputed on every change to the account field.
                setbtnBackground();

                // Typed text becomes the login id directly; a list pick overrides it afterwards.
                current_name = s.toString();
                MLog.e("登陆--afterTextChanged--current_name:" + current_name);
            }
        });
        login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the password after each change.
                login_password.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    login_ps_delete.setVisibility(View.VISIBLE);
                } else {
                    login_ps_delete.setVisibility(View.GONE);
                }
                setbtnBackground();
            }
        });
        login_ps_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_password.setText("");
            }
        });
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    login_password.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                else
                    login_password.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
            }
        });
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityInB(ForgetPasswordActivity.class);
            }
        });
        go_opean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityInB(OpeanUserActivity.class);
            }
        });
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when the agreement box is ticked; otherwise a notice
                // dialog opens and nothing is sent.
                if(cbAgree.isChecked()){
                    httpLogin();
                }else {
                    showAgreementNotice();
                }

            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        super.onPermissionsDenied(requestCode, permissions);
        // A denial of either storage permission on request 4 records the refusal and today's date.
        // askStoragePermission compares that date with today to stop asking again on the same day.
        if (requestCode == 4 && (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))){
            SharedPreferencesUtil.saveBooleanData(this, "isRefuseStorage", true);
            SharedPreferencesUtil.saveStringData(this, "todayString", DateUtil.getToday());
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // A grant clears the refusal flag, so the next screen setup asks again as usual.
        if (requestCode == 4){
            SharedPreferencesUtil.saveBooleanData(this, "isRefuseStorage", false);
        }
    }

    private  void askStoragePermission(){
        // The request is skipped only when both the refusal flag is set and the stored day equals
        // today; on a later day it is asked again. Request code 4 ties the result to the callbacks
        // above.
        if(SharedPreferencesUtil.getBooleanData(this, "isRefuseStorage", false) &&
                TextUtils.equals(DateUtil.getToday(),
                        SharedPreferencesUtil.getStringData(this, "todayString", ""))){return;}
        //权限申请
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAPTURE_VIDEO_OUTPUT"
                },
                4);
    }

    private void showAgreementNotice() {
        final DialogAgreementNotice noticeDialog = new DialogAgreementNotice(this).builder();
        // Colours characters 3 to 41 of the notice text with R.color.juse. The confirm button only
        // dismisses the dialog.
        OtherUtils.setTextBuilder(this, noticeDialog.getTvContent(), 3,
                41, R.color.juse,  "请阅读《投资人权益须知》《示例理财网上交易服务协议》《示例理财APP用户隐私政策》后勾选同意");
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
        // An empty stored list hides the dropdown button and leaves the adapter null.
        name_list = sharedpreferences.readString("user_name_list", "");/*"user_name_list" 保存登录账号列表*/
        names = null;
        if ("".equals(name_list)) {
            login_identity_more.setVisibility(View.GONE);
        } else {
            login_identity_more.setVisibility(View.VISIBLE);
            names = name_list.split("&");
            if (names != null) {/*显示第一个数据*/
                for (int i = 0; i < names.length; i++) {
                    login_list.add(names[i]);
                }
                // The first remembered entry is shown masked, using the same 11-character split as
                // a list pick. current_name is set after setText so it holds the raw value.
                if (login_list.get(0).length() > 11) {
                    login_identity.setText(Utils.setHideStringone(login_list.get(0)));
                } else {
                    login_identity.setText(Utils.setHideString(login_list.get(0)));//手机号
                }
                current_name = login_list.get(0);
                MLog.e("登陆--current_name:" + current_name);
            }
            // The adapter shares login_list, so deletions made through it are seen by the delete
            // callback.
            loginUserNameAdapter = new LoginUserNameAdapter(LoginActiivity.this, login_list);
            login_identity_list.setAdapter(loginUserNameAdapter);
        }
    }

    private void setbtnBackground() {
        // The button is enabled only when both fields are non-empty, the trimmed password has at
        // least 6 characters and the trimmed account has exactly 11 or 18. For example, an
        // 11-digit number with "abc123" enables it, while a 12-character account disables it.
        if (!TextUtils.isEmpty(login_identity.getText().toString()) && !TextUtils.isEmpty(login_password.getText().toString())) {
            if (login_password.getText().toString().trim().length() > 5 && (login_identity.getText().toString().trim().length() == 18
                    || login_identity.getText().toString().trim().length() == 11))
                 {
                login_btn.setBackground(getResources().getDrawable(R.drawable.button_ok));
                login_btn.setEnabled(true);
            } else {
                login_btn.setBackground(getResources().getDrawable(R.drawable.button_no_ok));
                login_btn.setEnabled(false);
            }
        } else {
            login_btn.setBackground(getResources().getDrawable(R.drawable.button_no_ok));
            login_btn.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_login;
    }

    private InputFilter filter1;
    private InputFilter filter2;
    String tempCardOrPhoneNumber = "";
    int count = 0;

    /**
     * The filters pass one character at a time, so matches tests that single character. It returns
     * true when the character is outside letters, digits and underscore.
     */
    public boolean isNotNumberOrAlpha(String s) {
        if (s.toString().matches("[^a-zA-Z0-9_]")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same single-character test as above, but '*' counts as allowed and '_' does not.
     */
    public boolean isNotNumberOrAlphaOrStar(String s) {
        if (s.toString().matches("[^a-zA-Z0-9*]")) {
            return true;
        } else {
            return false;
        }
    }

    private void httpLogin() {
        MLog.e("登陆--httpLogin");
        // A password containing Chinese characters is rejected with a toast before any request is
        // built.
        if (RegCheckUtils.checkZhongWen(login_password.getText().toString().trim())) {
            MyToast.showMessage("密码不能包含中文");
            return;
        }
        Log.e(TAG, "-----httpLogin()");
        // loginid takes current_name, the raw account, not the field text, which may be masked. A
        // JSONException from put is only printed, and the request is still sent.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("invtp", 1);
            requestJson.put("loginid", current_name);
            requestJson.put("passwd", login_password.getText().toString());
            requestJson.put("netpoint", "00000008");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is wrapped by Urls.getPostInfo before posting. On success the raw response
        // is parsed again with JsonResultHelper.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.wealthapp.example:8443/appservice/login", Urls.getPostInfo(requestJson.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean bean, String response) {
                Log.e(TAG, "-----httpLogin()");
                JsonResultHelper jresult = new JsonResultHelper(response);
                // When ERRCODE is false, the server's message is shown and the screen stays open.
                if (jresult.getERRCODE()) {

                    Helper instance = new JsonResultHelper(jresult.getData());
                    // 登录成功
                    //登录成功后，写入列表
                    names = null;
                    name_list = sharedpreferences.readString("user_name_list", "");
                    names = name_list.split("&");
                    // A name already stored is moved to the front. For example, "b&a&" logging in
                    // as a: removing "a&" leaves "b&", which becomes "a&b&". The match uses
                    // String.contains on the whole stored string.
                    if (!"".equals(name_list) && name_list.contains(current_name)) {/*判断登录名在名单中是么*/
                        if (name_list.contains(current_name)) {
                            name_list = name_list.replace(current_name + "&", "");
                            name_list = current_name + "&" + name_list;
                            sharedpreferences.writeString("user_name_list", name_list);
                        }
                    } else {
                        String keptNames;
                        // A new name is put at the front. When more than 4 names are stored, only
                        // the first 4 are kept, so the list tops out at 5: [a,b,c,d,e] plus f
                        // gives "f&a&b&c&d&". An empty store splits to [""] of length 1, so the
                        // result is "f&".
                        if (names != null && names.length > 4) {
                            keptNames = "";
                            for (int i = 0; i < 4; i++) {
                                keptNames = keptNames + names[i] + "&"; /*当名单中的个数大于4时，只保留前4个*/
                            }
                        } else {
                            keptNames = name_list;
                        }
                        String newNameList = current_name + "&" + keptNames;
                        sharedpreferences.writeString("user_name_list", newNameList);
                    }

                    // Session values from the response's data object are stored under fixed keys.
                    // loginTime comes from MyDate.getDateEN and is read back in the upload below.
                    sharedpreferences.writeBoolean("isLogin", true);
                    sharedpreferences.writeString("USERID", instance.getContentByKey("userId"));
                    sharedpreferences.writeString("clientId", instance.getContentByKey("clientId"));
                    sharedpreferences.writeString("tokenId", instance.getContentByKey("tokenId"));
                    sharedpreferences.writeString("invname", instance.getContentByKey("invname"));
                    sharedpreferences.writeString("idno", instance.getContentByKey("idno"));
                    sharedpreferences.writeString("mobile", instance.getContentByKey("mobile"));//手机号
                    sharedpreferences.writeString("userinfoisok", instance.getContentByKey("userinfoisok"));

                    sharedpreferences.writeString("degreecode", instance.getContentByKey("degreecode"));
                    sharedpreferences.writeString("degreename", instance.getContentByKey("degreename"));

                    sharedpreferences.writeString("idvalid", instance.getContentByKey("idvalid"));
                    sharedpreferences.writeString("vocCode", instance.getContentByKey("vocCode"));
                    sharedpreferences.writeString("addr", instance.getContentByKey("addr"));
                    sharedpreferences.writeBoolean("whetherBindCard", instance.getContentBooleanByKey("whetherBindCard"));

                    sharedpreferences.writeString("investortype", instance.getContentByKey("investortype"));
                    sharedpreferences.writeString("loginTime",  MyDate.getDateEN());
                    sharedpreferences.writeString("loginName", current_name); //保存loginName
                    // Sends a message carrying the just-stored clientId to the server, together
                    // with the stored USERID and loginTime.
                    String errorMessage = "登陆后接口返回的信息：cliendId:"+sharedpreferences.readString("clientId","");
                    PackOkHttpUtilsUpdate.upErrorMessageToServer(mActivity, sharedpreferences.readString("USERID","")
                            ,sharedpreferences.readString("loginTime",""),errorMessage);
                    Log.e(TAG, "---response==" + instance.getContentByKey("investortype"));
                    MLog.e("-on-登陆成功--go:"+getIntent().getStringExtra("go"));
                    // The flag is set before whereGo routes onward, and then this screen finishes.
                    MyApplication.MineActivityHaveNeed = true;
                    whereGo();
                    finish();
                } else {
                    MyToast.showMessage(jresult.getERRMSG());
                }

            }

            @Override
            public void onError(String response) {
            }
        });
    }

    private void whereGo() {

        MLog.e("登录--whereGo--go："+getIntent().getStringExtra("go"));
            // Routes by the "go" extra, checked in order. Both combination screens receive the
            // fofId extra, and "Js" returns result code 100 to the caller before finishing.
            if (getIntent().getStringExtra("go") != null && getIntent().getStringExtra("go").equals("buyCombination")) {
                startActivity(BuyCombinationWayActivity.skipIntent(this, "", getIntent().getStringExtra("fofId")));
            } else if (getIntent().getStringExtra("go") != null && getIntent().getStringExtra("go").equals("combinationDetail")) {
                startActivity(NewCombinationDetailActivity.skipIntent(this, "", getIntent().getStringExtra("fofId")));
            } else if (getIntent().getStringExtra("go") != null && getIntent().getStringExtra("go").equals("ClientId过期")) {
                startActivity(new Intent(this, MainActivity.class));
                MainActivity.setCurrentActivity(0);
            }else if (getIntent().getStringExtra("go") != null && getIntent().getStringExtra("go").equals("Js")){
                setResult(100, new Intent());
                finish();
            } else {
                // Fallback: a Utils.flag value of 1 is reset to 0 and opens InvestorTypeActivity
                // with code "0"; any other value just closes the screen.
                if (Utils.flag == 1) {
                    Utils.flag = 0;
                    Intent intent = new Intent(this, InvestorTypeActivity.class);
                    intent.putExtra("investor_type_code", "0");
                    startActivity(intent);
                } else {
                    finish();
                }
            }

    }

    @Override
    public void onBackPressed() {
        MLog.e("登录--onBackPressed--go："+getIntent().getStringExtra("go"));

            // The "me" extra is checked before "go". In every case, with or without a match,
            // super.onBackPressed runs afterwards and closes this screen.
            if (getIntent().getStringExtra("me") != null && getIntent().getStringExtra("me").equals("me")) {
                MLog.e("登录--onBackPressed--1");
                startActivity(new Intent(this, MainActivity.class));
                MainActivity.setCurrentActivity(0);
            } else if (getIntent().getStringExtra("go") != null && getIntent().getStringExtra("go").equals("combinationDetail")) {
                MLog.e("登录--onBackPressed--2");
                startActivity(NewCombinationDetailActivity.skipIntent(this, "", getIntent().getStringExtra("fofId")));
            } else if (getIntent().getStringExtra("go") != null && getIntent().getStringExtra("go").equals("ClientId过期")) {
                MLog.e("登录--onBackPressed--3");
                startActivity(new Intent(this, MainActivity.class));
                MainActivity.setCurrentActivity(0);
            }

        super.onBackPressed();
    }


}
