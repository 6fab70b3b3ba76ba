/*
 * Confirms a submitted fund withdrawal: it shows the fund name and account rows from the launching
 * intent, then asks the server for the withdrawal result and fills in the amount, method and
 * arrival time. Account rows are first built from the intent's "choseBanlance" and "list" extras.
 * They are replaced by the server's order list when that list is non-empty. Both the back button
 * and the complete button end in onBackPressed, which uses the "comefrome" extra to decide which
 * screens to open or pop before this one closes.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.GetMoneyFTwoActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.GetMoneyHoldActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.QueryOrder;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

/**
 * 基金取现已提交
 *
 */
public class FunGetMoneyFCompleteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds one inflated getmoneyf_add_bank row per bank account shown; it is filled in process
     * and may be rebuilt in the request callback.
     */
    private LinearLayout add_bank;
    private String fundId;

    @Override
    protected void initPageView() {
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("取现");
        add_bank = (LinearLayout) findViewById(R.id.add_bank);

        // The flag defaults to false when absent, so the bank_way section stays visible unless the
        // caller asks to hide it.
        if (getIntent().getBooleanExtra("comeBank", false)) {
            findViewById(R.id.bank_way).setVisibility(View.GONE);
        }

    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.complete_btn).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.fundName)).setText(getIntent().getStringExtra("fundName"));
        fundId = getIntent().getStringExtra("fundId");
        // The request is sent before the intent rows below are added; a non-empty order list in
        // its response replaces whatever rows exist then.
        httpMessage(getIntent().getStringExtra("appNo"));

        // "choseBanlance" must be present, since getBankName is called on it directly; "list" is
        // read only in the all-accounts branch.
        WHBanlance chose = (WHBanlance) getIntent().getSerializableExtra("choseBanlance");
        List<WHBanlance> list = (List<WHBanlance>) getIntent().getSerializableExtra("list");
        // Choosing the all-accounts entry shows one row per balance in the list; any other choice
        // shows only the chosen account. Each row reads as name(clearacct), for example a bank
        // with clearacct 1234 shows "Bank(1234)".
        if ("全部银行账户".equals(chose.getBankName())) {
            for (WHBanlance banlance : list) {
                View addBankView = getLayoutInflater().inflate(R.layout.getmoneyf_add_bank, null);
                ((TextView) addBankView.findViewById(R.id.bank_name)).setText(banlance.getBankName() + "(" + banlance.getClearacct() + ")");
                ImageView headimage = (ImageView) addBankView.findViewById(R.id.icon_bank);
                // The icon is resolved from the bank name alone, the same way in all three
                // row-building loops.
                ChoseWayAdapter.setBankIcon(FunGetMoneyFCompleteActivity.this, headimage, banlance.getBankName());
                add_bank.addView(addBankView);
            }
        } else {
            View addBankView = getLayoutInflater().inflate(R.layout.getmoneyf_add_bank, null);
            ((TextView) addBankView.findViewById(R.id.bank_name)).setText(chose.getBankName() + "(" + chose.getClearacct() + ")");
            ImageView headimage = (ImageView) addBankView.findViewById(R.id.icon_bank);
            ChoseWayAdapter.setBankIcon(FunGetMoneyFCompleteActivity.this, headimage, chose.getBankName());
            add_bank.addView(addBankView);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                // falls through to the same back navigation as the complete button
            case R.id.complete_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Runs for the system back key as well as for both buttons in onClick.
     */
    @Override
    public void onBackPressed() {
        // An absent "comefrome" reads as 0 and opens the wallet screen; 1 pops the two earlier
        // withdrawal screens; any other value only closes this one.
        if (getIntent().getIntExtra("comefrome", 0) == 0) {
            startActivityInB(CHangLiangWallteActivity.class);
        } else if (getIntent().getIntExtra("comefrome", 0) == 1) {
            // Pops the instances those activities keep in their static getInstace fields.
            ActivityManagerTool.getActivityManager().popActivity(GetMoneyFTwoActivity.getInstace);
            ActivityManagerTool.getActivityManager().popActivity(GetMoneyHoldActivity.getInstace);
        }
        // Always runs after the branch, so this screen closes on every path.
        super.onBackPressed();
    }

    /**
     * Queries the result for the given application number and, on success, fills the amount,
     * method, arrival time and account rows.
     */
    private void httpMessage(final String appNo) {
        Log.e(TAG, "-----httpMessage()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/pri/wallet/queryWithdrawResult?" + Urls.getUser() + "&appno=" + appNo, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean data, String json) {
                        Helper help = new JsonResultHelper(json);
                        // A true error code marks success; otherwise the server message is shown
                        // in a dialog and nothing on screen changes.
                        if (help.getERRCODE()) {
                            Helper resultHelper = new JsonResultHelper(help.getData());
                            ((TextView) findViewById(R.id.ackamt)).setText(resultHelper.getContentByKey("subquty") + "元");
                            ((TextView) findViewById(R.id.get_way)).setText(Utils.getMoneyWay(resultHelper.getContentByKey("apkind")));

                            // One specific apkind gets fixed two-hour arrival text; every other
                            // kind shows the "transferDate" extra instead.
                            if (resultHelper.getContentByKey("apkind").equals("T098")) {
                                ((TextView) findViewById(R.id.time)).setText("预计2小时到账");
                            } else {
                                // Values longer than 7 characters get a dash inserted at index 6
                                // and then at index 9 of the already lengthened string; shorter
                                // values are shown unchanged.
                                if (getIntent().getStringExtra("transferDate").length() > 7) {
                                    StringBuffer nowDate = new StringBuffer(getIntent().getStringExtra("transferDate"));
                                    ((TextView) findViewById(R.id.time)).setText(nowDate.insert(6, "-").insert(9, "-").toString());
                                } else {
                                    ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("transferDate"));
                                }
                            }
                            List<QueryOrder> list = JSONArray.parseArray(resultHelper.getContentByKey("list"), QueryOrder.class);
                            // A missing or empty list returns early, which keeps the rows built
                            // from the intent in process.
                            if (list == null || list.size() == 0) return;
                            // Clears the intent-built rows first so the server's accounts are not
                            // appended after them.
                            add_bank.removeAllViews();
                            for (QueryOrder order : list) {
                                View addBankView = getLayoutInflater().inflate(R.layout.getmoneyf_add_bank, null);
                                ((TextView) addBankView.findViewById(R.id.bank_name)).setText(order.getBankName() + "(" + order.getClearacct() + ")");
                                ImageView headimage = (ImageView) addBankView.findViewById(R.id.icon_bank);
                                ChoseWayAdapter.setBankIcon(FunGetMoneyFCompleteActivity.this, headimage, order.getBankName());
                                add_bank.addView(addBankView);
                            }
                        } else {
                            showIosDialog(help.getERRMSG(), "确定");
                        }

                    }

                    // Failures are ignored, so the amount, method and time fields keep their
                    // layout defaults.
                    @Override
                    public void onError(String json) {

                    }

                });


    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_fundgetmomey;
    }
}
