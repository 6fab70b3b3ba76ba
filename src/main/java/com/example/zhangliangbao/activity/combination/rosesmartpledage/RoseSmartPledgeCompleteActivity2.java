/*
 * Shows a newer success page for an added or changed Rose plan, again filled from Intent extras.
 * initPageView binds the views, wires the title's back icon and posts the same refresh event as
 * the older page, and process then fills the labels. The title's back icon, the confirm button and
 * the system back key all go through backFinish, which pops the add screen by name, opens
 * SurePlayListActivity and closes this page. A question icon opens a dialog that explains the
 * profit-stop point.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.MyDate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class RoseSmartPledgeCompleteActivity2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddRoseSmartPledgeSureActivity";
    private TextView appAmt;
    private TextView day;
    private TextView bank_name_card;
    private TextView nextOrderDay;
    private Button complete_btn;
    private String fund_riskcode;
    private String string_new;
    private String string_appno;
    private String string_orderType;
    private String string_dayOrder;
    private String string_clearacct;
    private String string_amountOfPeriodicsubs;
    private String string_appAmt;
    private String string_fundname;
    private String string_fundid;
    private String string_basicIndexName;
    private String string_pledgedate;
    private String string_payway;
    private String string_basicIndexCode;
    private String string_profitStop;
    private String string_nextkoukuangdate;
    private TextView koukuangriqi;
    public static RoseSmartPledgeCompleteActivity2 getInstance;
    private MTitle title;
    private TextView fundName;
    private TextView tv_jine;
    private TextView tv_zhouqi;
    private TextView tv_bankname;
    private ImageView iv_bank;
    private TextView tv_zhiyingdian;
    private TextView tv_koukuan;
    private TextView tv_title;

    @Override
    protected void initPageView() {
        // Set in initPageView and cleared in onDestroy only when it still points at this instance.
        getInstance = this;

        title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        tv_title = (TextView) findViewById(R.id.tv_title);
        fundName = (TextView) findViewById(R.id.tv_name);
        tv_jine = (TextView) findViewById(R.id.tv_jine);
        tv_zhouqi = (TextView) findViewById(R.id.tv_zhouqi);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        iv_bank = (ImageView) findViewById(R.id.iv_bank);
        tv_zhiyingdian = (TextView) findViewById(R.id.tv_zhiyingdian);
        tv_koukuan = (TextView) findViewById(R.id.tv_koukuan);

        // The title's back icon takes the same route as the confirm button, so it also opens the
        // plan list instead of only closing this page.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backFinish();
            }
        });
        // Posts the same refresh event tag as RoseSmartPledgeCompleteActivity.
        EventBus.getDefault().post(new FreshDataEBBean("SurePlayListActivity"));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.image_question).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        string_appAmt = getIntent().getStringExtra("appAmt");
        string_fundname = getIntent().getStringExtra("fundName");
        string_fundid = getIntent().getStringExtra("fundId");
        fund_riskcode = getIntent().getStringExtra("fund_riskcode");
        string_pledgedate = getIntent().getStringExtra("day");
        string_payway = getIntent().getStringExtra("bank");
        string_basicIndexName = getIntent().getStringExtra("basicIndexName");
        string_basicIndexCode = getIntent().getStringExtra("basicIndexCode");
        string_profitStop = getIntent().getStringExtra("profitStop");
        string_nextkoukuangdate = getIntent().getStringExtra("nextOrderDay");
        string_new = getIntent().getStringExtra("new");
        string_appno = getIntent().getStringExtra("appno");
        string_orderType = getIntent().getStringExtra("orderType");
        string_dayOrder = getIntent().getStringExtra("dayOrder");
        string_clearacct = getIntent().getStringExtra("clearacct");
        string_amountOfPeriodicsubs = getIntent().getStringExtra("amountOfPeriodicsubs");

        // Needs the "isok" extra, since equals is called on it directly. In the fallback branch
        // only the body heading is set, so the title bar keeps whatever middle text it already
        // had.
        if (getIntent().getStringExtra("isok").equals("add")) {
            title.getTitleMid().setText("新增玫瑰定投计划");
            tv_title.setText("新增玫瑰定投计划成功！");
        } else if (getIntent().getStringExtra("isok").equals("change")) {
            title.getTitleMid().setText("修改玫瑰定投计划");
            tv_title.setText("修改玫瑰定投计划成功！");
        } else {
            tv_title.setText("定投计划成功！");
        }

        fundName.setText(string_fundname);
        // The raw amount string is passed through DoubleUtils for display, not shown as received.
        tv_jine.setText(DoubleUtils.getRegxFor2Dot3DouHao(string_appAmt));
        // Unlike the older page, the cycle code is shown as received, with no mapping to words and
        // no weekday.
        tv_zhouqi.setText(string_orderType);
        tv_bankname.setText(string_payway);
        // The bank icon is chosen from the same payment-method text shown in the label beside it.
        Utils.setBankIcon(mActivity, iv_bank, string_payway);
        tv_zhiyingdian.setText(string_profitStop);
        // The next deduction date is turned into display form by MyDate, where the older page
        // split the string by hand.
        tv_koukuan.setText(MyDate.getNianYueRiForMy(string_nextkoukuangdate));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                backFinish();
                break;
            case R.id.image_question:
                // The dialog's only button has an empty listener, so pressing it does nothing
                // beyond the dialog's own handling.
                TongYongDanButtonAlertDialog dialog = new TongYongDanButtonAlertDialog(mActivity);
                dialog.builder()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setMsg("止盈点是该基金持仓份额自动卖出的判断点，当持有的基金份额的持有收益率大于止盈点时，执行自动卖出。使用钱包支付的玫瑰定投计划将会在止盈时，赎回至钱包。",
                                "止盈点")
                        .show();
                break;
        }
    }

    /**
     * Pops the add screen by its name string rather than by instance, opens SurePlayListActivity
     * and then finishes this page.
     */
    public void backFinish() {
        ActivityManagerTool.getActivityManager().popActivity("AddRoseSmartPledgeActivityNew");
        startActivity(new Intent(this, SurePlayListActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        backFinish();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared before super.onDestroy, and only when it still points at
        // this instance.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rosesmartpeldge_complete2;
    }
}
