/*
 * Shows a confirmation page once a Rose smart-investment plan has been added or changed, filling
 * its labels from Intent extras. initPageView binds the views and posts a refresh event, and
 * process then reads the extras and writes them into those views, so binding must come first. The
 * static getInstance field lets other screens reach this page, and backFinish reads the same kind
 * of field on the earlier screens of the flow to pop them from ActivityManagerTool's stack.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class RoseSmartPledgeCompleteActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddRoseSmartPledgeSureActivity";
    private TextView fundName;
    private TextView jizhunzhishu;
    private TextView zhiyingdian;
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
    private TextView title;
    private TextView koukuangriqi;
    /**
     * Set in initPageView to the most recently created instance and cleared when it is destroyed.
     * Other screens can reach this page through this field.
     */
    public static RoseSmartPledgeCompleteActivity getInstance;

    @Override
    protected void initPageView() {
        // Set before anything else so the page can be reached through getInstance from the moment
        // its views exist; onDestroy clears it again.
        getInstance = this;
        MTitle title1 = (MTitle) findViewById(R.id.title1);
        title1.setGrayStyle();
        title1.setTitleVisiableGone();
        findViewById(R.id.topbaar).setBackgroundColor(mActivity.getResources().getColor(R.color.grayf3));
        ((TextView)findViewById(R.id.tv_comm_sub)).setText("玫瑰智能定投");

        fundName = (TextView) findViewById(R.id.fundName);
        jizhunzhishu = (TextView) findViewById(R.id.jizhunzhishu);
        zhiyingdian = (TextView) findViewById(R.id.zhiyingdian);
        appAmt = (TextView) findViewById(R.id.appAmt);
        day = (TextView) findViewById(R.id.day);
        bank_name_card = (TextView) findViewById(R.id.bank_name_card);
        nextOrderDay = (TextView) findViewById(R.id.nextOrderDay);
        complete_btn = (Button) findViewById(R.id.complete_btn);
        title = (TextView) findViewById(R.id.title);
        koukuangriqi = (TextView) findViewById(R.id.koukuangriqi);
        // Posts a refresh event tagged with that screen name as soon as this page is built, so
        // subscribers matching that tag can reload their data.
        EventBus.getDefault().post(new FreshDataEBBean("SurePlayListActivity"));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        complete_btn.setOnClickListener(this);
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
        // The date must be in yyyyMMdd form with at least six characters, because the date label
        // below splits it with substring at positions 4 and 6.
        string_nextkoukuangdate = getIntent().getStringExtra("nextOrderDay");
        string_new = getIntent().getStringExtra("new");
        string_appno = getIntent().getStringExtra("appno");
        string_orderType = getIntent().getStringExtra("orderType");
        string_dayOrder = getIntent().getStringExtra("dayOrder");
        string_clearacct = getIntent().getStringExtra("clearacct");
        string_amountOfPeriodicsubs = getIntent().getStringExtra("amountOfPeriodicsubs");

        // Expects an "isok" extra, since equals is called on it directly; "add" and "change" each
        // pick a heading and date label, and any other value falls through to the generic text.
        if (getIntent().getStringExtra("isok").equals("add")) {
            title.setText("新增定投计划成功！");
            koukuangriqi.setText("首次扣款日期");
        } else if (getIntent().getStringExtra("isok").equals("change")) {
            title.setText("修改定投计划成功！");
            koukuangriqi.setText("下次扣款日期");
        }else {
            title.setText("定投计划成功！");
            koukuangriqi.setText("扣款日期");
        }

        fundName.setText(string_fundname);
        jizhunzhishu.setText(string_basicIndexName);
        zhiyingdian.setText(string_profitStop);
        // The amount is shown exactly as received, with the currency unit appended and no number
        // formatting.
        appAmt.setText(string_appAmt+"元");
        String orderTypeText = string_orderType;
        // Matched with contains, so the order of the checks decides overlapping codes: "00" gives
        // the weekly label, "01" gives the fortnightly label, and any other code is shown
        // unchanged.
        if (string_orderType.contains("00")) {
            orderTypeText = "每周";
        } else if (string_orderType.contains("01")) {
            orderTypeText = "每两周";
        }
        String dayOrderText = string_dayOrder;
        // The first digit from 1 to 5 found in the code picks the weekday, so a code of "3" gives
        // the Wednesday label. The shown text joins the cycle and the weekday, so "00" with "3"
        // reads weekly followed by Wednesday.
        if (string_dayOrder.contains("1")) {
            dayOrderText = "周一";
        } else if (string_dayOrder.contains("2")) {
            dayOrderText = "周二";
        } else if (string_dayOrder.contains("3")) {
            dayOrderText = "周三";
        } else if (string_dayOrder.contains("4")) {
            dayOrderText = "周四";
        } else if (string_dayOrder.contains("5")) {
            dayOrderText = "周五";
        }
        day.setText(orderTypeText + dayOrderText);
        bank_name_card.setText(string_payway);
        // yyyyMMdd -> yyyy-MM-dd
        nextOrderDay.setText(string_nextkoukuangdate.substring(0, 4) + "-" + string_nextkoukuangdate.substring(4, 6) + "-" + string_nextkoukuangdate.substring(6));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // backFinish pops the flow's screens from the manager's stack, and finish then closes
            // this page itself.
            case R.id.complete_btn:
                backFinish();
                finish();
                break;
            // The back area closes only this page, leaving the earlier screens of the flow on the
            // stack.
            case R.id.ll_comm_back:
                finish();
                break;
        }
    }

    /**
     * Pops this page and the confirm, add and change screens through their static getInstance
     * fields; a screen not alive at the time passes whatever its field holds, often null.
     */
    public void backFinish() {
        ActivityManagerTool.getActivityManager().popActivity(this);
        ActivityManagerTool.getActivityManager().popActivity(AddRoseSmartPledgeSureActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(AddRoseSmartPledgeActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(RoseSmartPledgeChangeActivty.getInstance);
        // The detail screen is popped only when the isrose flag is 1, and the flag is set back to
        // 0 so later runs of this flow leave that screen alone.
        if(Utils.isrose==1){
            ActivityManagerTool.getActivityManager().popActivity(RoseSmartPledgeDetialActivity.getInstance);
            Utils.isrose=0;
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rosesmartpeldge_complete;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the field still points at this instance, so closing an older copy does
        // not erase a newer one.
        if (getInstance == this) {
            getInstance = null;
        }
    }
}
