/*
 * Shows the result of a wallet recharge: the amount, fund name, payment card and times for three
 * progress steps, all read from intent extras. startAction builds an intent with every extra it
 * reads, while ChongZhiActivity starts it directly with a partial set plus comefrom 1. process
 * also posts a FreshDataEBBean on the default EventBus, so subscribers reload their data. Both the
 * confirm button and the back key close the recharge screen that launched this one, chosen by
 * comefrom on back and always WallteChongZhiActivity on confirm.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 常量宝充值完成界面
 */

public class ChongzhiCompleteActivity extends BaseActivity implements View.OnClickListener {

    private ImageView bank_image;
    private TextView chongzhi_money, fund_name, pay_way, sure;
    private String fundname = "";
    private String money = "";
    private String payway = "";
    private String fundId = "";

    private String buzhou1time1 = "";
    private String buzhou1time2 = "";

    private String buzhou2time = "";
    private String buzhou3time = "";
    private TextView buzhou1_time, buzhou2_time, buzhou3_time;
    public static String TAG = "ChongzhiCompleteActivity";

    /**
     * This does not set comefrom, so a screen started here takes the comefrom 0 path on back.
     */
    public static void startAction(Context context, String money, String fundname, String payway,
                                   String fundId, String ackDate,String sysDate,String sysTime,String queryIncomeDate) {
        Intent intent = new Intent(context, ChongzhiCompleteActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("fundname", fundname);
        intent.putExtra("payway", payway);
        intent.putExtra("fundId", fundId);
        intent.putExtra("ackDate", ackDate);
        intent.putExtra("sysDate", sysDate);
        intent.putExtra("sysTime", sysTime);
        intent.putExtra("queryIncomeDate", queryIncomeDate);

        context.startActivity(intent);
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.topbaar).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("交易详情");
        ((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.text1));

        chongzhi_money = (TextView) findViewById(R.id.money);
        fund_name = (TextView) findViewById(R.id.fund_name);
        pay_way = (TextView) findViewById(R.id.pay_way);
        sure = (TextView) findViewById(R.id.sure);

        bank_image = (ImageView) findViewById(R.id.bank_image);
        buzhou1_time = (TextView) findViewById(R.id.buzhou1_time);
        buzhou2_time = (TextView) findViewById(R.id.buzhou2_time);
        buzhou3_time = (TextView) findViewById(R.id.buzhou3_time);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        sure.setOnClickListener(this);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Appending "" turns a missing extra into the string "null" instead of null, so later
        // length checks never hit a null reference.
        money = intent.getStringExtra("money") + "";
        fundname = intent.getStringExtra("fundname") + "";
        payway = intent.getStringExtra("payway") + "";
        fundId = intent.getStringExtra("fundId") + "";

        // ChongZhiActivity does not send sysDate, sysTime or queryIncomeDate, so from there these
        // read "null". Its length of 4 fails the checks below, and those steps keep their layout
        // text.
        buzhou1time1 = intent.getStringExtra("sysDate") + "";

        buzhou1time2 = intent.getStringExtra("sysTime") + "";

        buzhou2time = intent.getStringExtra("ackDate") + "";
        buzhou3time = intent.getStringExtra("queryIncomeDate") + "";

        //通知刷新数据
        EventBus.getDefault().post(new FreshDataEBBean());


        chongzhi_money.setText(Utils.keepTwoD(money) + "");
        fund_name.setText(fundname);
        pay_way.setText(payway);
        //设置银行卡的图标
        Utils.setBankIcon(this, bank_image, payway);

        // The date needs at least 8 characters and the time at least 4. For "abcdefgh" and "wxyz"
        // the step shows "ef-gh wx:yz"; the first four date characters are dropped.
        if (buzhou1time1.length() > 7 && buzhou1time2.length() > 3) {
            String time = buzhou1time1.substring(4, 6) + "-" + buzhou1time1.substring(6) + " " + buzhou1time2.substring(0, 2) +
                    ":" + buzhou1time2.substring(2, 4);
            buzhou1_time.setText(time);
        }
        // The same format is used without a time: characters 5 and 6, a dash, then the rest, so
        // "abcdefgh" gives "ef-gh".
        if (buzhou2time.length() > 7) {
            String time = buzhou2time.substring(4, 6) + "-" + buzhou2time.substring(6);
            buzhou2_time.setText(time);
        }
        if (buzhou3time.length() > 7) {
            String time = "预计" + buzhou3time.substring(4, 6) + "-" + buzhou3time.substring(6);
            buzhou3_time.setText(time);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.sure:
                // Confirm closes both this screen and the wallet recharge screen held in
                // WallteChongZhiActivity.getInstace.
                ActivityManagerTool.getActivityManager().popActivity(this); // 关闭当前页面
                ActivityManagerTool.getActivityManager().popActivity(WallteChongZhiActivity.getInstace);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With comefrom 0 the wallet recharge screen is closed and the wallet screen is started,
        // so back lands there.
        if (getIntent().getIntExtra("comefrom", 0) == 0) {
            ActivityManagerTool.getActivityManager().popActivity(WallteChongZhiActivity.getInstace);
            startActivity(new Intent(this, CHangLiangWallteActivity.class));
        } else if (getIntent().getIntExtra("comefrom", 0) == 1) {
            ActivityManagerTool.getActivityManager().popActivity(ChongZhiActivity.getInstace);

            Intent intent = new Intent(this, WallteHoldDetailActivity
                    .class);
        }

        // The call to super.onBackPressed still finishes this activity after either branch.
        super.onBackPressed();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chongzhicomplete;
    }
}
