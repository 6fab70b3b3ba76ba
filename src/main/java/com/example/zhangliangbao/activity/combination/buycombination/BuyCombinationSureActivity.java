/*
 * Confirms a combination purchase. On load it posts byFollowFofId, fofId and the amount, then
 * lists the constituent funds from the response. It then waits for a trade password before posting
 * the actual purchase. The confirm button is enabled only while the password field is non-empty. A
 * tap may first send an auto-follow setting and then the purchase, and neither request waits for
 * the other. fofId is shared between the two requests: it starts from the intent and is replaced
 * by the fund-list response. On a successful purchase the page opens
 * BuyCombinationCompleteActivity and closes itself.
 */
package com.example.zhangliangbao.activity.combination.buycombination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.BuyAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CombinationFundList;
import com.example.zhangliangbao.bean.GenTiaoKaiGuanBean;
import com.example.zhangliangbao.global.Urls;
import com.util.ButtonTwoCLick;
import com.util.MLog;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.util.List;

public class BuyCombinationSureActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "BuyCombinationSureActivity";

    /**
     * Static handle to the live page. It is set in initPageView and cleared in onDestroy only when
     * it still points at this instance, so destroying an older instance does not wipe a newer
     * one's reference.
     */
    public static BuyCombinationSureActivity getInstance ;

    private String name;
    private String money;
    private String payWay;
    private String fofId;

    private TextView nameText;          //组合名称
    private TextView buyMoneyText;      //购买金额
    private TextView payWayText;        //支付方式
    private NoScrollListView fundsListView; //基金列表
    private EditText passwordEdit;      //交易密码
    private Button sureBtn;             //确定按钮

    /**
     * Holds the "isSelectedAuto" extra as text. setZiDong maps the exact string "true" to 1 and
     * anything else, including null, to 0.
     */
    String isSelectedAuto;

    /**
     * Arguments are positional and their order differs from the put order, so callers must match
     * this signature exactly. payWay is display text, shown here and forwarded to the result page.
     * payMethod is only sent to the server.
     */
    public static Intent skipIntent(Activity activity,String canSelectedAuto,String isSelectedAuto,String fofId,String byFollowFofId,  String name, String money, String payWay, String custNo, String payMethod) {
        Intent intent = new Intent(activity, BuyCombinationSureActivity.class);
        intent.putExtra("byFollowFofId", byFollowFofId);
        intent.putExtra("fofId", fofId);
        intent.putExtra("name", name);
        intent.putExtra("money", money);
        intent.putExtra("payWay", payWay);
        intent.putExtra("custNo", custNo);
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("isSelectedAuto", isSelectedAuto);
        intent.putExtra("canSelectedAuto", canSelectedAuto);
        return intent;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_buy_combination_sure;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        name = getIntent().getStringExtra("name");
        money = getIntent().getStringExtra("money");
        payWay = getIntent().getStringExtra("payWay");
        fofId = getIntent().getStringExtra("fofId");
        isSelectedAuto = getIntent().getStringExtra("isSelectedAuto");
        getInstance = this ;
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("买入组合");

        nameText = (TextView) findViewById(R.id.name);
        buyMoneyText = (TextView) findViewById(R.id.buy_money);
        payWayText = (TextView) findViewById(R.id.pay_way);
        fundsListView = (NoScrollListView) findViewById(R.id.combination_funds_list);
        passwordEdit = (EditText) findViewById(R.id.password);
        sureBtn = (Button) findViewById(R.id.sure);

        nameText.setText(name);
        buyMoneyText.setText(money);
        Log.e("===============>", payWay);

        payWayText.setText(payWay);
        // Keeps the keyboard closed when the page opens, even though the password field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        sureBtn.setOnClickListener(this);


        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One empty check drives both the enabled state and the background drawable.
                // Padding is set again after each swap because setting a background can replace
                // the view's padding with the drawable's.
                if (TextUtils.isEmpty(editable)) {
                    sureBtn.setEnabled(false);
                    sureBtn.setBackgroundResource(R.drawable.btn_check_no);
                } else {
                    sureBtn.setEnabled(true);
                    sureBtn.setBackgroundResource(R.drawable.btn_circle_yellow);
                }
                sureBtn.setPadding(0, 5, 0, 5);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httpVisit();
    }

    @Override
    protected void onDestroy() {
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.forget_password:
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.sure:         //确定按钮   实际购买
                // Quick repeat taps are dropped here, before either request is sent, so a double
                // tap does not post two purchases.
                if (ButtonTwoCLick.isFastDoubleClick()) {
                    return;
                }
                // The auto-follow setting is sent only when the caller passed "true" for
                // canSelectedAuto. It is fired just before httpBuy, so the order in which the
                // server receives the two is not fixed.
                if ("true".equals(getIntent().getStringExtra("canSelectedAuto"))){
                    setZiDong();
                }

                httpBuy();          //购买基金
                break;
        }
    }

    /**
     * 询问基金内容
     */
    private void httpVisit() {
        Log.e(TAG,"-----httpVisit()");
        JSONObject paramJson = new JSONObject();
        paramJson.put("byFollowFofId", getIntent().getStringExtra("byFollowFofId"));
        paramJson.put("fofId", fofId);
        paramJson.put("subAmt", money);

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://api.example:8443/appservice/pri/fof/buyFof?" + Urls.getUser(), Urls.getPostInfo(paramJson.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String ERR_OBJ) {
                JsonResultHelper resultHelper = new JsonResultHelper(ERR_OBJ);
                if (resultHelper.getERRCODE()) {
                    JsonResultHelper infoResultHelper = new JsonResultHelper(resultHelper.getData());
                    // Overwrites the field that httpBuy reads. A purchase sent after this callback
                    // uses the server's fofId; one sent before it uses the intent's value.
                    fofId = infoResultHelper.getContentByKey("fofId");
                    // fastjson parses the fundList array into CombinationFundList rows, which
                    // BuyAdapter shows with the item_buy_combination_sure row layout.
                    List<CombinationFundList> fundLists = JSONArray.parseArray(infoResultHelper.getContentByKey("fundList"), CombinationFundList.class);

                    BuyAdapter buyAdapter = new BuyAdapter(BuyCombinationSureActivity.this, fundLists, R.layout.item_buy_combination_sure);
                    fundsListView.setAdapter(buyAdapter);
                } else {
                    // On a failed response the list stays empty and only the error message is
                    // shown, in a dialog with one confirm label.
                    showIosDialog(resultHelper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String ERR_OBJ) {

            }
        });
    }

    /**
     * 执行购买
     */
    private void httpBuy() {
        Log.e(TAG,"-----httpBuy()");
        JSONObject paramJson = new JSONObject();
        paramJson.put("fofId", fofId);
        // The key here is byfollowFofId with a lowercase f, while httpVisit sends byFollowFofId;
        // keep each request's key exactly as written.
        paramJson.put("byfollowFofId", getIntent().getStringExtra("byFollowFofId"));
        paramJson.put("subAmt", money);
        // The password is read at tap time. The button is enabled only when this field is
        // non-empty, so at least one character is sent.
        paramJson.put("tradePwd", passwordEdit.getText().toString());
        paramJson.put("custNo", getIntent().getStringExtra("custNo"));
        paramJson.put("payMethod", getIntent().getStringExtra("payMethod"));
        // Every purchase from this page carries this same constant payType.
        paramJson.put("payType","fofBuy");
        //封装网络请求对象
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://api.example:8443/appservice/pri/fof/purchaseFOF?" + Urls.getUser(), Urls.getPostInfo(paramJson.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data, String ERR_OBJ) {
                JsonResultHelper resultHelper = new JsonResultHelper(ERR_OBJ);
                if (resultHelper.getERRCODE()) {            //购买成功
                    JsonResultHelper infoHelper = new JsonResultHelper(resultHelper.getData());
                    // ackDate and the order number come from the response. Name, money and payWay
                    // are this page's own extras.
                    Intent intent = BuyCombinationCompleteActivity.skipIntent(BuyCombinationSureActivity.this, name, money, infoHelper.getContentByKey("ackDate"), payWay, infoHelper.getContentByKey("FOFApplyNo"));
                    // This page finishes after the result page starts, so the password form is not
                    // left beneath it.
                    startActivity(intent);
                    finish();
                } else {                                    //购买失败，返回错误信息
                    // On failure the page stays open with the entered password, so the user can
                    // tap confirm again.
                    showIosDialog(resultHelper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String ERR_OBJ) {

            }
        });
    }

    /**
     * 是否自动跟踪
     */
    private void setZiDong() {
        JSONObject entity = new JSONObject();
        // Example: isSelectedAuto "true" sends isauto 1; "false" or null sends 0.
        entity.put("isauto", Integer.valueOf("true".equals(isSelectedAuto) ? 1 : 0));
        // The fofid key takes the byFollowFofId extra, not the fofId field that the fund-list
        // response may have replaced.
        entity.put("fofid", getIntent().getStringExtra("byFollowFofId"));
        PackOkHttpUtilsUpdate.getHttpRequest(
                GenTiaoKaiGuanBean.class, true, true, mActivity,
                "https://api.example:8443/appservice/pri/fof/updateFofAutoAdj?" + Urls.getUser(), Urls.getPostInfo(entity.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<GenTiaoKaiGuanBean>() {
                    @Override
                    public void onSuccess(GenTiaoKaiGuanBean data, String ERR_OBJ) {
                        // Success only writes a log line, and onError is empty, so the purchase
                        // request goes ahead whatever this call returns.
                        MLog.e("跟调更新成功");
                    }

                    @Override
                    public void onError(String str) {
                    }

                });

    }
}
