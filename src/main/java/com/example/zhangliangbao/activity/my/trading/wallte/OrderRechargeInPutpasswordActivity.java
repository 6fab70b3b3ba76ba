/*
 * Screen where the user enters a trading password to confirm one of five actions on a scheduled
 * recharge plan, chosen by the "new" intent extra ("0" to "4"). initPageView fills the title, fund
 * name, amount, schedule text and bank from intent extras, and initPageViewListener wires the
 * buttons, the password watcher and the visibility toggle. On confirm, onClick dispatches on the
 * same "new" value to one request method. Each method posts a JSON body holding the typed password
 * and either starts a result screen when the response's error code reports success or shows the
 * server's message in a dialog. Every value the requests send except the password comes from the
 * launching intent, so callers must supply the extras for the chosen action.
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
import com.util.view.dialog.TongYongDanJieKou;

/**
 * Most state lives in the launching intent, which is re-read on each use rather than copied into
 * fields, so all five actions see the same extras that were used to build the screen.
 */
public class OrderRechargeInPutpasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText password;
    private CheckBox see_password;
    private Button sure_btn;
    /**
     * Public and static so code outside this class can reach the live screen; it is null when no
     * instance is alive.
     */
    public static OrderRechargeInPutpasswordActivity getInstace;
    public static String TAG = OrderRechargeInPutpasswordActivity.class.getSimpleName();
    /**
     * Kept as a field because its displayed text is forwarded to the result screen by httpOrder
     * and httpChange, so the formatting done in initPageView is what that screen receives.
     */
    private TextView orderTime;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_orderrecharge_inputpassword;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Holds the most recently created instance, replaced each time this screen's views are set
        // up and cleared when that instance is destroyed.
        getInstace = this;
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        // The title text depends on "new"; a missing or unlisted value leaves whatever title the
        // layout defines. These five values must match the branches in onClick.
        if ("0".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("确认预约充值");
        } else if ("1".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("修改预约充值");
        } else if ("2".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("开启预约充值");
        } else if ("3".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("暂停预约充值");
        } else if ("4".equals(getIntent().getStringExtra("new"))) {
            ((TextView) findViewById(R.id.tv_comm_sub)).setText("终止预约充值");
        }
        see_password = (CheckBox) findViewById(R.id.see_password);
        password = (EditText) findViewById(R.id.password);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        ((TextView) findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
        ((TextView) findViewById(R.id.appAmt)).setText(getIntent().getStringExtra("appAmt") + "元");
        orderTime = (TextView) findViewById(R.id.pay_time);
        Log.e(TAG + "---1223----------->", getIntent().getStringExtra("orderType") + "  " + getIntent().getStringExtra("dayOrder"));
        // The "orderType" extra must be present, since equals and contains are called on it
        // directly. Example: "每月" with dayOrder "15" gives "每月15"; a type containing "周" with
        // dayOrder "周一" gives "每周(周一)"; any other type, such as "仅一次", is wrapped in parentheses
        // and placed before dayOrder.
        if (getIntent().getStringExtra("orderType").equals("每月")) {
            orderTime.setText(getIntent().getStringExtra("orderType") + getIntent().getStringExtra("dayOrder"));
        } else {
            if (getIntent().getStringExtra("orderType").contains("周")) {
                orderTime.setText(getIntent().getStringExtra("orderType") + "(" + getIntent().getStringExtra("dayOrder") + ")");
            } else {
                orderTime.setText("(" + getIntent().getStringExtra("orderType") + ")" + getIntent().getStringExtra("dayOrder"));
            }
        }
        ((TextView) findViewById(R.id.bank_name_card)).setText(getIntent().getStringExtra("bankN"));
        // The icon is picked by ChoseWayAdapter.setBankIcon from the same "bankN" name shown in
        // the text view above.
        ChoseWayAdapter.setBankIcon(OrderRechargeInPutpasswordActivity
                        .this,
                (ImageView) findViewById(R.id.bank_icon),
                getIntent().getStringExtra("bankN"));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // The watcher only reacts to later edits, so the confirm button's state before any typing
        // comes from the layout.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; both hold the same content at this point, and a
                // single character is enough to enable confirming.
                if (!TextUtils.isEmpty(password.getText().toString())) {
                    sure_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
                    sure_btn.setEnabled(true);
                } else {
                    sure_btn.setBackgroundResource(R.drawable.btn_check_no);
                    sure_btn.setEnabled(false);
                }
                // Setting a new background drawable can replace the view's padding with the
                // drawable's own, so the vertical padding is reapplied after each swap.
                sure_btn.setPadding(0, 5, 0, 5);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the password is shown as plain text; when unchecked, it is masked
                // again. The typed content is unchanged either way.
                if (isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back://返回
                finish();
                break;
            case R.id.forget_password://忘记密码
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.sure_btn:
                // "0" creates a plan, "1" modifies one, "2" restarts, "3" suspends and "4"
                // cancels; any other value makes the button do nothing.
                if ("0".equals(getIntent().getStringExtra("new"))) {
                    httpOrder();
                } else if ("1".equals(getIntent().getStringExtra("new"))) {
                    httpChange();
                } else if ("2".equals(getIntent().getStringExtra("new"))) {
                    // For "2", the restart request is sent only when Utils.isRestartBindCard calls
                    // back through getResult. The bank number, name and id extras go to that
                    // check, and the callback's arguments are ignored.
                    Utils.isRestartBindCard(mActivity, getIntent().getStringExtra("bank_number"), getIntent().getStringExtra("bank_name"), getIntent().getStringExtra("bank_id"), new TongYongDanJieKou() {
                        @Override
                        public void getResult(int opeanType, String wang) {
                            httpOpean();
                        }
                    });
                } else if ("3".equals(getIntent().getStringExtra("new"))) {
                    httpSuspend();
                } else if ("4".equals(getIntent().getStringExtra("new"))) {
                    httpStop();
                }
                break;
        }
    }

    /**
     * Left empty; all setup happens in initPageView and initPageViewListener.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The identity check means that destroying an older instance after a newer one has
        // registered itself does not clear the newer reference.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }

    /**
     * Sends a new plan to the walletAddPlan endpoint. On success, it opens
     * OrderRechargeCompleteActivity with the plan details and the server's next order day.
     */
    private void httpOrder() {
        Log.e(TAG, "-----httpOrder()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fundid", getIntent().getStringExtra("fundId"));
        jsonObject.put("custno", getIntent().getStringExtra("custno"));
        jsonObject.put("appAmt", getIntent().getStringExtra("appAmt"));
        // Only the exact type "仅一次" sends tradeNum "1"; every other type, including a missing one,
        // sends "n". httpChange uses a looser contains check.
        if (!"仅一次".equals(getIntent().getStringExtra("orderType"))) {
            jsonObject.put("tradeNum", "n");
        } else {

            jsonObject.put("tradeNum", "1");
        }
        // The displayed type and day strings are converted by the Utils helpers before sending,
        // while the screen and the result intent keep the raw text.
        jsonObject.put("orderType", Utils.getOrderType(getIntent().getStringExtra("orderType")));
        jsonObject.put("dayOrder", Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
        jsonObject.put("password", password.getText().toString());
        // The user query comes from Urls.getUser(), and the JSON text is wrapped by
        // Urls.getPostInfo into the request body. The response is then read from the raw data
        // string rather than from the parsed BaseBean.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/wallet/walletAddPlan?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                com.util.fastjson.Helper helper = new JsonResultHelper(data);
                // getERRCODE reports success; the data part is then parsed a second time so
                // nextOrderDay can be read from it.
                if (helper.getERRCODE()) {
                    com.util.fastjson.Helper helper1 = new JsonResultHelper(helper.getData());
                    Intent intent = new Intent(OrderRechargeInPutpasswordActivity.this, OrderRechargeCompleteActivity.class);
                    intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    intent.putExtra("bankN", getIntent().getStringExtra("bankN"));
                    intent.putExtra("appAmt", getIntent().getStringExtra("appAmt"));
                    // Passed as boolean true here and false in httpChange, so the completion
                    // screen receives which of the two flows it follows.
                    intent.putExtra("new", true);
                    intent.putExtra("orderTime", orderTime.getText().toString());
                    intent.putExtra("time", helper1.getContentByKey("nextOrderDay"));
                    startActivity(intent);
                } else {
                    // On a server-side failure, the screen stays open with the password still
                    // entered, so the user can correct it and confirm again.
                    showIosDialog(helper.getERRMSG(), "确定");


                }
            }


            // Nothing is done on a transport error here, so the screen is left as it was.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Like httpOrder, but adds "appno" to identify the existing plan and posts to
     * walletModifyPlan.
     */
    private void httpChange() {
        Log.e(TAG, "-----httpChange()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        jsonObject.put("fundid", getIntent().getStringExtra("fundId"));
        jsonObject.put("custno", getIntent().getStringExtra("custno"));
        jsonObject.put("appAmt", getIntent().getStringExtra("appAmt"));
        // Any type containing "一次" counts as a single trade; a missing orderType would fail here,
        // because contains is called on it.
        if (!getIntent().getStringExtra("orderType").contains("一次")) {
            jsonObject.put("tradeNum", "n");
        } else {
            jsonObject.put("tradeNum", "1");
        }
        jsonObject.put("orderType", Utils.getOrderType(getIntent().getStringExtra("orderType")));
        jsonObject.put("dayOrder", Utils.getdayOrder(getIntent().getStringExtra("dayOrder")));
        jsonObject.put("password", password.getText().toString());
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/wallet/walletModifyPlan?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {


            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                com.util.fastjson.Helper helper = new JsonResultHelper(data);
                if (helper.getERRCODE()) {
                    com.util.fastjson.Helper helper1 = new JsonResultHelper(helper.getData());
                    Intent intent = new Intent(OrderRechargeInPutpasswordActivity.this, OrderRechargeCompleteActivity.class);
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    intent.putExtra("appAmt", getIntent().getStringExtra("appAmt"));
                    // The same schedule text is sent under both "day" and "orderTime".
                    intent.putExtra("day", orderTime.getText().toString());
                    intent.putExtra("new", false);
                    intent.putExtra("bankN", getIntent().getStringExtra("bankN"));
                    // This reads the same "fundId" extra that the request above sends.
                    intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                    intent.putExtra("orderTime", orderTime.getText().toString());
                    intent.putExtra("time", helper1.getContentByKey("nextOrderDay"));
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");


                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Restart, suspend and cancel share one shape: only the password and "appno" are posted, each
     * to its own endpoint. On success, they open OrderRPlayTwoActivity with a "come" label naming
     * the action.
     */
    private void httpOpean() {
        Log.e(TAG, "-----httpOpean()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password.getText().toString());
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/wallet/restartTradeplaninfo?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                com.util.fastjson.Helper helper = new JsonResultHelper(data);
                if (helper.getERRCODE()) {
                    Intent intent = new Intent(OrderRechargeInPutpasswordActivity.this, OrderRPlayTwoActivity.class);
                    intent.putExtra("come", "开启");
                    intent.putExtra("fundId", getIntent().getStringExtra("fundid"));
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    // The time shown afterwards is MyDate.getDateEN1() from the device, not a
                    // value from the response.
                    intent.putExtra("time", MyDate.getDateEN1());
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");


                }
            }

            // No handling on a transport error; the user stays on this screen.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Posts to suspendTradePlanInfo with the same two fields as httpOpean; only the endpoint and
     * the "come" label differ.
     */
    private void httpSuspend() {
        Log.e(TAG, "-----httpSuspend()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password.getText().toString());
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/wallet/suspendTradePlanInfo?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                com.util.fastjson.Helper helper = new JsonResultHelper(data);
                if (helper.getERRCODE()) {
                    Intent intent = new Intent(OrderRechargeInPutpasswordActivity.this, OrderRPlayTwoActivity.class);
                    // The "come" label is the only value that tells the shared result screen that
                    // this was a suspend.
                    intent.putExtra("come", "暂停");
                    intent.putExtra("fundId", getIntent().getStringExtra("fundid"));
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    intent.putExtra("time", MyDate.getDateEN1());
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");


                }
            }

            // A transport error is ignored here, as in the other request methods.
            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Posts to cancelTradePlanInfo with the password and "appno"; apart from the endpoint and the
     * "come" label, it is the same as httpSuspend.
     */
    private void httpStop() {
        Log.e(TAG, "-----httpStop()");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password.getText().toString());
        jsonObject.put("appno", getIntent().getStringExtra("appno"));
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fund.example:8443/appservice/pri/wallet/cancelTradePlanInfo?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String data) {
                com.util.fastjson.Helper helper = new JsonResultHelper(data);
                if (helper.getERRCODE()) {
                    Intent intent = new Intent(OrderRechargeInPutpasswordActivity.this, OrderRPlayTwoActivity.class);
                    // This "come" label marks the cancel action for the result screen.
                    intent.putExtra("come", "终止");
                    intent.putExtra("fundId", getIntent().getStringExtra("fundid"));
                    intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                    intent.putExtra("time", MyDate.getDateEN1());
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");


                }
            }

            // A transport error leaves the screen unchanged, with no dialog.
            @Override
            public void onError(String error) {

            }
        });
    }
}
