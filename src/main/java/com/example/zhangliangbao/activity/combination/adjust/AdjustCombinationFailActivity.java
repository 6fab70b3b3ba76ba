/*
 * Shows why a follow-up rebalance failed, built entirely from the raw response JSON passed in the
 * "responseData" extra, which skipIntent sets. initPageView parses that string once and fills the
 * message, fund name, fund id, before and after amounts, and one reason line chosen by failType.
 * The page has no other work in process; its only control is the back row, which finishes the
 * activity.
 */
package com.example.zhangliangbao.activity.combination.adjust;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.DoubleUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.view.MTitle;

/**
 * 调仓失败页面
 */
public class AdjustCombinationFailActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "AdjustCombinationFailActivity";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_adjust_fail;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitleVisiableGone();
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("跟调失败");
        // Every value on the page is read by key from this one parsed response, so a caller must
        // start the page through skipIntent or otherwise supply the same extra.
        Helper helper = new JsonResultHelper(getIntent().getStringExtra("responseData"));
        ((TextView) findViewById(R.id.message)).setText(helper.getContentByKey("failMsg"));
        ((TextView) findViewById(R.id.name)).setText(helper.getContentByKey("failFundName"));
        ((TextView) findViewById(R.id.fofId)).setText(helper.getContentByKey("failFundId"));
        // The amount is prefixed with "¥", and the span covers only index 0 to 1, so only the "¥"
        // sign gets the set color. For example, "1000.00" is shown as "¥1000.00" with the digits
        // in the TextView's own color.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("¥" + helper.getContentByKey("beforeChangeAmt"));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#595757"));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.beforeChangeAmt)).setText(spannableString);
        // The after amount gets the same treatment as the before amount, with its own span object.
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder("¥" + helper.getContentByKey("afterChangeAmt"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#595757"));
        spannableString2.setSpan(foregroundColorSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.afterChangeAmt)).setText(spannableString2);
        ((TextView) findViewById(R.id.date)).setText("建议等待下次调仓");
        // failType 1 means the purchase amount is below the minimum, 2 the redeemed shares, 3 the
        // held shares, and 4 shows a fixed hint. Any other value leaves pay_way as the layout set
        // it. In cases 1 to 3, errorAmt is parsed to a double and reformatted by DoubleUtils,
        // while errorMessageAmt is appended unchanged.
        switch (helper.getContentByKey("failType")) {
            case "1":
                ((TextView) findViewById(R.id.pay_way)).setText("申购金额:" + DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(helper.getContentByKey("errorAmt"))) + "未满足最低标准" + helper.getContentByKey("errorMessageAmt"));
                break;
            case "2":
                ((TextView) findViewById(R.id.pay_way)).setText("赎回份额:" + DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(helper.getContentByKey("errorAmt"))) + "份未满足最低标准" + helper.getContentByKey("errorMessageAmt") + "份");
                break;
            case "3":
                ((TextView) findViewById(R.id.pay_way)).setText("保有份额:" + DoubleUtils.getRegxFor2Dot(DoubleUtils.parseDouble(helper.getContentByKey("errorAmt"))) + "份未满足最低标准" + helper.getContentByKey("errorMessageAmt") + "份");
                break;
            case "4":
                ((TextView) findViewById(R.id.pay_way)).setText("以防市场波动引起调仓失败");
                break;
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                // Back simply closes this page; no result is returned to the caller.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     */
    public static Intent skipIntent(Activity activity, String responseData) {
        // The response string is passed through as is; the caller must start the returned intent.
        Intent intent = new Intent(activity, AdjustCombinationFailActivity.class);
        intent.putExtra("responseData", responseData);
        return intent;
    }
}
