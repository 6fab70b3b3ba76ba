/*
 * Screen that asks for the trade password to confirm one of five actions on a scheduled wallet
 * recharge plan: create, modify, restart, suspend or terminate. The intent extra "new" ("0" to
 * "4") picks both the page title in initPageView and the request method that onClick calls.
 * initPageView fills the summary from intent extras. initPageViewListener enables the confirm
 * button only while the password is non-empty. Each request method posts a JSON body with the
 * password. On a success code it opens a result screen; otherwise it shows the server's error
 * message in a dialog.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyDate;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

public class GongZiBaoInPutpasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the live instance. initPageView sets it, and onDestroy clears it only if it
     * still points to this instance.
     */
    public static GongZiBaoInPutpasswordActivity getInstace;
    private EditText password;
    private TextView orderTime;
    private Button sure_btn;
    private CheckBox see_password;
    public static String TAG = "OrderRechargeInPutpasswordActivity";
    /**
     * Charge class sent as "chargTp". process overwrites it from the intent, and httpOrder and
     * httpChange map numeric codes to letters in place before sending.
     */
    private String shareClass = "A";


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_orderrecharge_inputpassword;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Publishes this instance through the static field; other code can reach the open screen
        // through it until it is destroyed.
        getInstace = this;
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        // The same "new" code that onClick uses for dispatch chooses the title here. Any value
        // other than "0" to "4", including a missing extra, leaves the layout's default title, and
        // the confirm button then sends nothing.
        if ("0".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("确认预约充值");
        }else if("1".equals(getIntent().getStringExtra("new"))){
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("修改预约充值");
        }else if("2".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("开启预约充值");
        }else if("3".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("暂停预约充值");
        }else if("4".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("终止预约充值");
        }
        // These views must be bound here before initPageViewListener runs, because the listeners
        // dereference sure_btn, password and see_password.
        see_password = findViewById(R.id.see_password);
        password = findViewById(R.id.password);
        sure_btn = findViewById(R.id.sure_btn);
        ((TextView) findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
        ((TextView) findViewById(R.id.appAmt)).setText(getIntent().getStringExtra("appAmt") + "元");
        orderTime = findViewById(R.id.pay_time);
        // Formats the schedule text from orderType and dayOrder. A monthly type ("每月") is joined
        // directly, for example "每月" plus "15" gives "每月15". A type containing "周" puts the day in
        // parentheses. Any other type shows only dayOrder. This text is later forwarded as
        // "orderTime" to the completion screen.
        if (getIntent().getStringExtra("orderType").equals("每月")) {
            orderTime.setText(getIntent().getStringExtra("orderType") + getIntent().getStringExtra("dayOrder"));
        } else if (getIntent().getStringExtra("orderType").contains("周")) {
            orderTime.setText(getIntent().getStringExtra("orderType") + "(" + getIntent().getStringExtra("dayOrder") + ")");
        } else {
            orderTime.setText(getIntent().getStringExtra("dayOrder"));
        }
        ((TextView) findViewById(R.id.bank_name_card)).setText(getIntent().getStringExtra("bankN"));
        // Picks the bank icon from the bank name passed in "bankN", the same string shown in
        // bank_name_card.
        ChoseWayAdapter.setBankIcon(this, (ImageView) findViewById(R.id.bank_icon), getIntent().getStringExtra("bankN"));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // Only onTextChanged has a body; the other two callbacks are required by TextWatcher and
        // left empty.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than charSequence. Any non-empty text enables the
                // button with the active style, and clearing the field disables it again. No
                // length or format check is made here.
                if (!TextUtils.isEmpty(password.getText().toString())) {
                    sure_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
                    sure_btn.setEnabled(true);
                } else {
                    sure_btn.setBackgroundResource(R.drawable.btn_check_no);
                    sure_btn.setEnabled(false);
                }
                // Setting a background resource can replace the view's padding with the
                // drawable's, so the vertical padding is reapplied after either branch.
                sure_btn.setPadding(0, 5, 0, 5);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked swaps back to the masking
                // transformation. The field's content is unchanged either way.
                if (b) {//显示密码
                    password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Appending "" turns a missing extra into the string "null" instead of a null reference.
        // That is why the mapping in httpOrder and httpChange tests for "null" as well as "" and
        // "0".
        shareClass = getIntent().getStringExtra("shareClass") + "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back:
                this.finish();
                break;
            case R.id.forget_password:
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.sure_btn:
                // Dispatches on the same "new" code used for the title: "0" creates, "1" modifies,
                // "2" restarts, "3" suspends and "4" terminates the plan. The button only becomes
                // enabled once a password is typed, so each path sends a non-empty password.
                if ("0".equals(getIntent().getStringExtra("new"))) {
                    httpOrder();
                }else if("1".equals(getIntent().getStringExtra("new"))){
                    httpChange();
                }else if("2".equals(getIntent().getStringExtra("new"))){
                    httpOpean();
                }else if("3".equals(getIntent().getStringExtra("new"))){
                    httpSuspend();
                }else if("4".equals(getIntent().getStringExtra("new"))){
                    httpStop();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, which may already have replaced the static
        // handle, from being cleared when an older one is destroyed.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }

    /**
     * Creates a new plan. The body carries fund, customer and amount from the intent, the schedule
     * converted through Utils, the typed password and the charge class. The call is posted with
     * the current URL's user parameters and the body wrapped by Urls.getPostInfo.
     */
    private void httpOrder() {
        Log.e(TAG, "-----httpOrder()");
        JSONObject map = new JSONObject();
        map.put("fundid", getIntent().getStringExtra("fundId"));
        map.put("custno", getIntent().getStringExtra("custno"));
        map.put("appAmt", getIntent().getStringExtra("appAmt"));
        // tradeNum is "1" only when orderType is exactly "仅一次"; every other type, including a
        // missing one, sends "n".
        if (!"仅一次".equals(getIntent().getStringExtra("orderType"))) {
            map.put("tradeNum", "n");
        } else {
            map.put("tradeNum", "1");
        }
        map.put("orderType", Utils.getOrderType(getIntent().getStringExtra("orderType")));
        map.put("dayOrder", Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
        Log.e("-------------->", Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
        map.put("password", password.getText().toString());
        // Maps the share class code to a letter: "", "null" or "0" become "A", "1" becomes "B",
        // and "2" becomes "C". Any other value, including a letter already mapped by an earlier
        // tap, is sent unchanged.
        if ("".equals(shareClass) || "null".equals(shareClass) || "0".equals(shareClass)) {
            shareClass = "A";
        } else if ("1".equals(shareClass)) {
            shareClass = "B";
        } else if ("2".equals(shareClass)) {
            shareClass = "C";
        }
        map.put("chargTp", shareClass);
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, this.mActivity, "https://m.service-host.example:8443/appservice/pri/wallet/walletAddPlan?" + Urls.getUser(), Urls.getPostInfo(map.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response, String result) {
                        // ERRCODE decides success. The "nextOrderDay" value is read from the
                        // nested data object and forwarded as "time".
                        Helper helper = new JsonResultHelper(result);
                        if (helper.getERRCODE()) {
                            Helper resultHelp = new JsonResultHelper(helper.getData());
                            Intent intent = new Intent(GongZiBaoInPutpasswordActivity.this, OrderRechargeCompleteActivity.class);
                            intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            intent.putExtra("bankN", getIntent().getStringExtra("bankN"));
                            intent.putExtra("appAmt", getIntent().getStringExtra("appAmt"));
                            // Here "new" is a boolean true, unlike the string code this screen
                            // receives; httpChange sends false in the same slot.
                            intent.putExtra("new", true);
                            intent.putExtra("orderTime", orderTime.getText().toString());
                            intent.putExtra("time", resultHelp.getContentByKey("nextOrderDay"));
                            startActivity(intent);
                        } else {
                            // Failure keeps the user on this screen with the entered password, so
                            // they can correct it and tap confirm again.
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Modifies an existing plan. It sends the same fields as httpOrder plus the plan number
     * "appno", then opens the same completion screen with "new" set to false.
     */
    private void httpChange() {
        Log.e(TAG, "-----httpChange()");
        JSONObject map = new JSONObject();
        map.put("appno", getIntent().getStringExtra("appno"));
        map.put("fundid", getIntent().getStringExtra("fundId"));
        map.put("custno", getIntent().getStringExtra("custno"));
        map.put("appAmt", getIntent().getStringExtra("appAmt"));
        // Unlike httpOrder, any orderType containing "一次" counts as a single trade here.
        if (!getIntent().getStringExtra("orderType").contains("一次")) {
            map.put("tradeNum", "n");
        } else {
            map.put("tradeNum", "1");
        }
        Log.e("------00----",getIntent().getStringExtra("orderType")+"    "+Utils.getOrderType(getIntent().getStringExtra("orderType")));
        map.put("orderType", Utils.getOrderType(getIntent().getStringExtra("orderType")));
        map.put("dayOrder", Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
        Log.e("------001----",getIntent().getStringExtra("dayOrder")+"    "+Utils.getOrderType(getIntent().getStringExtra("dayOrder")));
        // Same share class mapping as in httpOrder, applied to the shared field before it is sent
        // as "chargTp".
        if ("".equals(shareClass) || "null".equals(shareClass) || "0".equals(shareClass)) {
            shareClass = "A";
        } else if ("1".equals(shareClass)) {
            shareClass = "B";
        } else if ("2".equals(shareClass)) {
            shareClass = "C";
        }
        map.put("chargTp", shareClass);
        map.put("password", password.getText().toString());
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, this.mActivity, "https://m.service-host.example:8443/appservice/pri/wallet/walletModifyPlan?" + Urls.getUser(), Urls.getPostInfo(map.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response, String result) {
                        Helper helper = new JsonResultHelper(result);
                        if (helper.getERRCODE()) {
                            Helper resultHelp = new JsonResultHelper(helper.getData());
                            Intent intent = new Intent(GongZiBaoInPutpasswordActivity.this, OrderRechargeCompleteActivity.class);
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            intent.putExtra("appAmt", getIntent().getStringExtra("appAmt"));
                            // Besides "orderTime", this path also passes the schedule text under
                            // "day", which httpOrder does not send.
                            intent.putExtra("day", orderTime.getText().toString());
                            intent.putExtra("new", false);
                            intent.putExtra("bankN", getIntent().getStringExtra("bankN"));
                            intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                            intent.putExtra("orderTime", orderTime.getText().toString());
                            intent.putExtra("time", resultHelp.getContentByKey("nextOrderDay"));
                            startActivity(intent);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }

    /**
     * Restarts a plan identified by "appno". Only the password and plan number are sent, and the
     * outcome screen is told the action through the "come" extra.
     */
    private void httpOpean() {
        Log.e(TAG, "-----httpOpean()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password.getText().toString());
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, this.mActivity,
                "https://m.service-host.example:8443/appservice/pri/wallet/restartTradeplaninfo?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Intent intent = new Intent(GongZiBaoInPutpasswordActivity.this, OrderRPlayTwoActivity.class);
                            intent.putExtra("come", "开启");
                            // Reads the intent extra "fundid" in lowercase, while the other
                            // methods read "fundId".
                            intent.putExtra("fundId", getIntent().getStringExtra("fundid"));
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            // The outcome time is the device's current date from MyDate, not a
                            // value returned by the server.
                            intent.putExtra("time", MyDate.getDateEN1());
                            startActivity(intent);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }
        );
    }

    /**
     * Suspends the plan. It follows the same request shape and result handling as httpOpean, with
     * "暂停" as the action label.
     */
    private void httpSuspend() {
        Log.e(TAG, "-----httpSuspend()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password.getText().toString());
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, this.mActivity,
                "https://m.service-host.example:8443/appservice/pri/wallet/suspendTradePlanInfo?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Intent intent = new Intent(GongZiBaoInPutpasswordActivity.this, OrderRPlayTwoActivity.class);
                            intent.putExtra("come", "暂停");
                            intent.putExtra("fundId", getIntent().getStringExtra("fundid"));
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            intent.putExtra("time", MyDate.getDateEN1());
                            startActivity(intent);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Terminates the plan. It has the same body and success flow as the other two plan-state
     * calls, with "终止" as the action label.
     */
    private void httpStop() {
        Log.e(TAG, "-----httpStop()");
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password.getText().toString());
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, this.mActivity,
                "https://m.service-host.example:8443/appservice/pri/wallet/cancelTradePlanInfo?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Intent intent = new Intent(GongZiBaoInPutpasswordActivity.this, OrderRPlayTwoActivity.class);
                            intent.putExtra("come", "终止");
                            intent.putExtra("fundId", getIntent().getStringExtra("fundid"));
                            intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                            intent.putExtra("time", MyDate.getDateEN1());
                            startActivity(intent);
                        } else {
                            // On a failure code the server message is shown. The empty onError
                            // leaves the screen unchanged.
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

}
