/*
 * Shows the result page after a combination purchase, using the fund name, amount, payment label,
 * status and times carried in the launching intent. It fills the summary views and then either
 * builds a two-row progress list or shows a pending panel, chosen by the status extra. process
 * raises the static MyApplication.MoneyHavaChange flag. The confirm button and the back key both
 * leave through allPop, which opens TradingCombination and finishes this page. The detail button
 * opens CheDanZuHeMingXiActivity with the same fofappno extra.
 */
package com.example.zhangliangbao.activity.combination.buycombination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanZuHeMingXiActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.view.MTitle;

import java.util.ArrayList;

/**
 * 组合购买---交易完成
 */
public class BuyCombinationCompleteActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "BuyCombinationCompleteActivity";

    private String name;
    private String money;
    private String bankName;
    private String date;

    /**
     * The payWay argument is stored under the "bankName" key, which initPageView reads back for
     * both the bank icon and its label. This method adds no "status", "shenQingDate" or
     * "queRenTime" extras, so an intent built only here arrives with a null status and shows the
     * pending panel.
     */
    public static Intent skipIntent(Activity activity, String name, String money, String date, String payWay, String fofappno) {
        Intent intent = new Intent(activity, BuyCombinationCompleteActivity.class);
        intent.putExtra("fundName", name);
        intent.putExtra("subAmt", money);
        intent.putExtra("bankName", payWay);
        intent.putExtra("date", date);
        intent.putExtra("fofappno", fofappno);
        return intent;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_buy_combination_complete;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");

        name = getIntent().getStringExtra("fundName");
        money = getIntent().getStringExtra("subAmt");
        bankName = getIntent().getStringExtra("bankName");
        date = getIntent().getStringExtra("date");
        // Status is compared as "1".equals(status), so a missing extra (null) falls to the else
        // branch instead of throwing.
        String status=getIntent().getStringExtra("status");

        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        // With the left title icon hidden, the page is left only through the confirm button or the
        // back key, and both go through allPop.
        title.getTitleLeftImg().setVisibility(View.GONE);

        TextView tv_status = (TextView) findViewById(R.id.tv_status);
        TextView fundName = (TextView) findViewById(R.id.fund_name);
        TextView subAmt = (TextView) findViewById(R.id.subAmt);
        TextView bankNameText = (TextView) findViewById(R.id.bank_name);
        ImageView iv_bank = (ImageView) findViewById(R.id.iv_bank);
        ListView lv_status=findViewById(R.id.lv_status);

        RelativeLayout rlError=findViewById(R.id.rl_error);
        ImageView iv_error =findViewById(R.id.iv_error);
        TextView tv_error_title = (TextView) findViewById(R.id.tv_error_title);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);


        RelativeLayout rl_control=findViewById(R.id.rl_control);
        TextView tv_mingxi=(TextView) findViewById(R.id.tv_mingxi);
        TextView tv_sure=(TextView) findViewById(R.id.tv_sure);

        fundName.setText(name);
        subAmt.setText(DoubleUtils.getRegxFor2Dot(money) + "元");
        // The icon is chosen from the same bankName text that is shown beside it, so both follow
        // the value the caller passed as payWay.
        ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
        bankNameText.setText(bankName);

        // Status "1" builds two rows for JiaoYiJieGuoAdapter. The application row has status "1"
        // and the shenQingDate time. The fund-company confirmation row has status "0" and the
        // queRenTime time.
        if ("1".equals(status)){
            ArrayList<JiaoYiJieGuoBean>jiaoYiJieGuoBeans =new ArrayList<>();
            JiaoYiJieGuoBean jiaoYiJieGuoBean =new JiaoYiJieGuoBean();
            jiaoYiJieGuoBean.name="申请成功";
            jiaoYiJieGuoBean.time=getIntent().getStringExtra("shenQingDate");
            jiaoYiJieGuoBean.status="1";
            jiaoYiJieGuoBeans.add(jiaoYiJieGuoBean);

            JiaoYiJieGuoBean jiaoYiJieGuoBean1 =new JiaoYiJieGuoBean();
            jiaoYiJieGuoBean1.name="基金公司确认金额";
            jiaoYiJieGuoBean1.time=getIntent().getStringExtra("queRenTime");
            jiaoYiJieGuoBean1.status="0";
            jiaoYiJieGuoBeans.add(jiaoYiJieGuoBean1);

            lv_status.setAdapter(new JiaoYiJieGuoAdapter(mActivity,jiaoYiJieGuoBeans));
        }else {
            // Any other status, including null, shows rl_error with a pending icon and message,
            // stamped with shenQingDate. In this branch lv_status gets no adapter.
            rlError.setVisibility(View.VISIBLE);
            iv_error.setImageResource(R.mipmap.zuhe_chedan_mingxi_wei);
            tv_error_title.setText("申请已提交,等待支付确认");
            tv_time.setText(getIntent().getStringExtra("shenQingDate"));
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_mingxi).setOnClickListener(this);

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Set on every arrival at this page, before any click. The flag is a static on
        // MyApplication, so it is visible to other screens.
        MyApplication.MoneyHavaChange = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                allPop();
                break;
            case R.id.tv_mingxi:
                    Intent intent = new Intent(mActivity, CheDanZuHeMingXiActivity.class);
                    MLog.e("组合购买--fofappno："+getIntent().getStringExtra("fofappno"));
                    // This extra carries the order number that BuyCombinationSureActivity passed
                    // to skipIntent from the purchase response.
                    intent.putExtra("fofappno",getIntent().getStringExtra("fofappno"));
                    startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish-and-return never runs; back always goes
        // through allPop.
        allPop();
    }

    /**
     * Shared exit path for the confirm button and the back key. It opens the trading-combination
     * screen, then closes this one.
     */
    public void allPop() {
        startActivity(new Intent(this, TradingCombination.class));
        finish();
    }
}
