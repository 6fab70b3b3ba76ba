/*
 * Confirms a reduction of a fund combination. It shows the name, amount and sale way from Intent
 * extras, loads the affected funds and submits the trade password. process calls httpVisit, which
 * sends fofId and the amount as discreaseAmt to the underweight service and binds the returned
 * funds to a BuyAdapter. The confirm button is enabled only while the password field is non-empty,
 * and it runs httpSure. httpSure posts the order to purchaseFOF with a negated amount; on success
 * it opens SaleCombinationCompleteActivity and finishes.
 */
package com.example.zhangliangbao.activity.combination.saleCombination;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.BuyAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CombinationFundList;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;

public class SaleCombinationSureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from extras in initPageView and reused unchanged by both requests and by the result
     * Intent.
     */
    private String name, saleMoney, saleWay, fofId;
    private TextView nameText, saleMoneyText, saleWayText;
    private NoScrollListView FundListView;
    private Button sureBtn;
    private EditText PassEdit;
    private BuyAdapter adapter;
    /**
     * Set to the newest instance in initPageView. onDestroy clears it only while it still points
     * to that instance, so destroying an older screen does not drop a newer one's reference.
     */
    public static SaleCombinationSureActivity getInstance;
    public static String TAG = "SaleCombinationSureActivity";

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        name = this.getIntent().getStringExtra("name");
        saleMoney = this.getIntent().getStringExtra("saleMoney");
        saleWay = this.getIntent().getStringExtra("saleWay");
        fofId = this.getIntent().getStringExtra("fofId");

        ((TextView) findViewById(R.id.tv_comm_sub)).setText("卖出组合");
        nameText = findViewById(R.id.name);
        saleMoneyText = findViewById(R.id.sale_money);
        saleWayText = findViewById(R.id.pay_way);
        FundListView = findViewById(R.id.combination_funds_list);
        FundListView.init(SaleCombinationSureActivity.this);
        PassEdit = findViewById(R.id.password);
        sureBtn = (Button) findViewById(R.id.sure);
        nameText.setText(name);
        saleMoneyText.setText(saleMoney + "元");
        saleWayText.setText(saleWay);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 默认键盘不弹出来
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        // sureBtn and PassEdit are looked up in initPageView, so that method must have run before
        // these calls.
        sureBtn.setOnClickListener(this);
        PassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field counts as empty, so deleting the last character disables the
                // button again.
                if (TextUtils.isEmpty(s)) {
                    sureBtn.setEnabled(false);
                    sureBtn.setBackgroundResource(R.drawable.btn_check_no);
                } else {
                    sureBtn.setEnabled(true);
                    sureBtn.setBackgroundResource(R.drawable.btn_circle_yellow);
                }
                // Padding is set again after the background swap because a new background drawable
                // can replace the view's padding.
                sureBtn.setPadding(0, 5, 0, 5);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httpVisit();
    }

    private void httpVisit() {
        Log.e(TAG, "-----httpVisit()");
        Activity mActivity = this.mActivity;
        String user = Urls.getUser();
        String fofId = this.fofId;
        String saleMoney = this.saleMoney;
        // The query carries the user string from Urls.getUser, the fofId and the sale amount; the
        // parameter map is empty.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/pri/fof/underweight?" + user + "&fofId=" + fofId + "&discreaseAmt=" + saleMoney, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            public void onSuccess(BaseBean returnObj, String jsonStr) {
                Helper hb = new JsonResultHelper(jsonStr);
                // On success, the funds array inside the data object is parsed into
                // CombinationFundList items. For example, a funds array with two entries produces
                // a two-row list. On failure, the server's message is shown in a dialog.
                if (hb.getERRCODE()) {
                    Helper hb1 = new JsonResultHelper(hb.getData());
                    List data = JSON.parseArray(hb1.getContentByKey("funds"), CombinationFundList.class);
                    adapter = new BuyAdapter(SaleCombinationSureActivity.this, data, R.layout.item_buy_combination_sure);
                    FundListView.setAdapter(adapter);
                } else {
                    showIosDialog(hb.getERRMSG(), "确定");
                }
            }

            public void onError(String returnStr) {

            }
        });
    }

    /**
     * custNo and payMethod are stored only so that httpSure can read them back and post them with
     * the order.
     */
    public static Intent skipIntent(Activity activity, String fofId, String name, String saleMoney, String saleWay, String custNo, String payMethod) {
        Intent intent = new Intent(activity, SaleCombinationSureActivity.class);
        intent.putExtra("fofId", fofId);
        intent.putExtra("name", name);
        intent.putExtra("saleMoney", saleMoney);
        intent.putExtra("saleWay", saleWay);
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("custNo", custNo);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_password:
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.sure:
                httpSure();
                break;
        }
    }

    private void httpSure() {
        Log.e(TAG, "-----httpSure()");
        JSONObject json = new JSONObject();
        json.put("fofId", fofId);
        // The amount is negated by prefixing a minus sign to the string: saleMoney "100.00" is
        // sent as "-100.00", alongside payType underWeight.
        json.put("subAmt", "-" + saleMoney);
        // The password is read when the button is clicked; the watcher keeps the button disabled
        // while the field is empty.
        json.put("tradePwd", PassEdit.getText().toString());
        json.put("custNo", getIntent().getStringExtra("custNo"));
        json.put("payMethod", getIntent().getStringExtra("payMethod"));
        json.put("payType","underWeight");

        Activity mActivity = this.mActivity;
        String user = Urls.getUser();
        // The JSON body is wrapped by Urls.getPostInfo, and the user string again goes in the
        // query.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundapp.example:8443/appservice/pri/fof/purchaseFOF?" + user, Urls.getPostInfo(json.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            public void onSuccess(BaseBean returnObj, String jsonStr) {
                Helper hb = new JsonResultHelper(jsonStr);
                if (hb.getERRCODE()) {
                    Helper hb1 = new JsonResultHelper(hb.getData());
                    // On success, the result screen opens with ackDate from the response data.
                    // This screen is finished here, so it does not stay beneath the result screen.
                    Intent intent = SaleCombinationCompleteActivity.skipIntent(SaleCombinationSureActivity.this, name, saleMoney, hb1.getContentByKey("ackDate"), saleWay);
                    startActivity(intent);
                    finish();
                } else {
                    showIosDialog(hb.getERRMSG(), "确定");
                }
            }

            public void onError(String returnStr) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_salecombination_sure;
    }
}
