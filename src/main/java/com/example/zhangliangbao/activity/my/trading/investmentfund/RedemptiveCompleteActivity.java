/*
 * Shows the result of a sell (redemption) request, built only from Intent extras. initPageView
 * builds a three-step timeline for the list, shows the payout target, and formats the share
 * amount. It picks wallet or bank-card wording by testing whether bankName contains a fixed wallet
 * name. When isSuccess is exactly "false" it swaps the timeline for an error panel that shows
 * failMsg. Leaving through the confirm button or a back press posts a FinishEBBean on the default
 * EventBus, so subscribers can close their own screens.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.util.MLog;
import com.util.OtherUtils;
import com.util.view.MTitle;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RedemptiveCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = RedemptiveCompleteActivity.class.getSimpleName();
    /**
     * Overwritten in process with the "balancetype" extra, which is null when that extra is
     * absent.
     */
    private String balancetype = "00";
    private String fundId;
    private Button complete_btn;
    private TextView tv_sure;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_redemptive_complete;
    }

    @Override
    protected void initPageView() {
        MTitle title = findViewById(R.id.title);
        // This click handler can't fire while the left image stays hidden, as it is a few lines
        // below.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.getTitleLeftImg().setVisibility(View.GONE);
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.setGrayStyle();
        ListView lv_status = findViewById(R.id.lv_status);
        MLog.e("赎回购买成功--jijinName：" + getIntent().getStringExtra("jijinName") + ",bankName:" + getIntent().getStringExtra("bankName") + ",fundName:" + getIntent().getStringExtra("fundName") + ",fundId:" + getIntent().getStringExtra("fundId") + ",fund_code:" + getIntent().getStringExtra("fund_code") + ",queRenTime:" + getIntent().getStringExtra("queRenTime") + ",shenQingDate:" + getIntent().getStringExtra("shenQingDate") + ",chaXunTime:" + getIntent().getStringExtra("chaXunTime") + ",isSuccess:" + getIntent().getStringExtra("isSuccess"));
        // bankName must be present: contains() is called on it below, and a missing extra causes a
        // NullPointerException.
        String bankName = getIntent().getStringExtra("bankName");
        ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
        JiaoYiJieGuoBean jiaoYiJieGuoBean = new JiaoYiJieGuoBean();
        jiaoYiJieGuoBean.name = "卖出申请提交成功";
        jiaoYiJieGuoBean.time = getIntent().getStringExtra("shenQingDate");
        // Only the first step, the submitted application, gets status "1"; the confirmation and
        // payout steps get "0".
        jiaoYiJieGuoBean.status = "1";
        list.add(jiaoYiJieGuoBean);
        JiaoYiJieGuoBean jiaoYiJieGuoBean1 = new JiaoYiJieGuoBean();
        jiaoYiJieGuoBean1.name = "基金公司确认卖出份额";
        jiaoYiJieGuoBean1.time = getIntent().getStringExtra("queRenTime");
        jiaoYiJieGuoBean1.status = "0";
        list.add(jiaoYiJieGuoBean1);
        JiaoYiJieGuoBean jiaoYiJieGuoBean2 = new JiaoYiJieGuoBean();
        // The same contains test is repeated below to show the "jijinName" extra only for wallet
        // payouts.
        if (bankName.contains("长量钱包")) {
            jiaoYiJieGuoBean2.name = "资金回款到长量钱包";
        } else {
            jiaoYiJieGuoBean2.name = "资金回款到银行卡";
        }
        jiaoYiJieGuoBean2.time = getIntent().getStringExtra("chaXunTime");
        jiaoYiJieGuoBean2.status = "0";
        list.add(jiaoYiJieGuoBean2);
        lv_status.setAdapter(new JiaoYiJieGuoAdapter(mActivity, list));
        ImageView iv_bank = findViewById(R.id.iv_bank);
        ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
        RelativeLayout rl_error = findViewById(R.id.rl_error);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_reason = findViewById(R.id.tv_reason);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        // Only the exact string "false" switches to the failure layout; a missing or other value
        // keeps the success layout.
        if ("false".equals(getIntent().getStringExtra("isSuccess"))) {
            lv_status.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
            tv_reason.setText("失败原因：" + getIntent().getStringExtra("failMsg"));
            // INVISIBLE rather than GONE keeps the message block's space in the layout.
            findViewById(R.id.rl_msg).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_title)).setText("卖出申请失败");
        }
        if (bankName.contains("长量钱包")) {
            findViewById(R.id.tv_jijin).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_jijin)).setText(getIntent().getStringExtra("jijinName"));
        }
        ((TextView) findViewById(R.id.bank_name)).setText(bankName);
        // Appends ".00" only when the amount has no dot: "100" becomes "100.00 份", while "100.5"
        // stays "100.5 份". A missing "subAmt" extra throws a NullPointerException here.
        if (!getIntent().getStringExtra("subAmt").contains(".")) {
            ((TextView) findViewById(R.id.subAmt)).setText(getIntent().getStringExtra("subAmt") + ".00" + " 份");
        } else {
            ((TextView) findViewById(R.id.subAmt)).setText(getIntent().getStringExtra("subAmt") + " 份");
        }
        //设置文本变色
        OtherUtils.setTextBuilder(mActivity, findViewById(R.id.fund_name), getIntent().getStringExtra("fundName").length(), getIntent().getStringExtra("fundName").length() + getIntent().getStringExtra("fundId").length() + 2, R.color.text99, getIntent().getStringExtra("fundName") + "(" + getIntent().getStringExtra("fundId") + ")");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Log.e(TAG, "-----initPageView()");
        fundId = getIntent().getStringExtra("fundId");
        // Neither field is read elsewhere in this class.
        balancetype = getIntent().getStringExtra("balancetype");
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                // falls through to onBackPressed()
            case R.id.tv_sure:
                // onBackPressed posts the finish event and closes the page, so the confirm button
                // and the fall-through from the back area end the same way.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before this page finishes, so subscribers receive it while the user
        // is still leaving this screen.
        EventBus.getDefault().post(new FinishEBBean());
        finish();
        // The superclass is still called after finish() so the default back handling also runs.
        super.onBackPressed();
    }
}
