/*
 * Shows the outcome of a combination sale using values passed in the launching Intent: fund name,
 * amount, bank and, when the status extra is "1", a two-step progress list. initPageView reads the
 * extras and fills the views, initPageViewListener wires the confirm and detail buttons, and
 * process raises the shared MyApplication.MoneyHavaChange flag. The confirm button and the back
 * key both go through allPop, which opens TradingCombination and finishes this screen. skipIntent
 * builds the launching Intent from a name, amount, date and pay way.
 */
package com.example.zhangliangbao.activity.combination.saleCombination;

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

public class SaleCombinationCompleteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from Intent extras in initPageView; each one is null when its extra was not put in
     * the launching Intent.
     */
    private String name, money, bankName, date;
    public static String TAG = "SaleCombinationCompleteActivity";

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        name = getIntent().getStringExtra("fundName");
        money = getIntent().getStringExtra("subAmt");
        bankName = getIntent().getStringExtra("bankName");
        date = getIntent().getStringExtra("date");
        String status = getIntent().getStringExtra("status");

        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleLeftImg().setVisibility(View.GONE);
        TextView tv_status = (TextView) findViewById(R.id.tv_status);
        TextView fund_name = (TextView) findViewById(R.id.fund_name);
        TextView subAmt = (TextView) findViewById(R.id.subAmt);
        TextView bank_name = (TextView) findViewById(R.id.bank_name);
        ImageView iv_bank = (ImageView) findViewById(R.id.iv_bank);
        ListView lv_status = (ListView) findViewById(R.id.lv_status);
        RelativeLayout rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        ImageView iv_error = (ImageView) findViewById(R.id.iv_error);
        TextView tv_error_title = (TextView) findViewById(R.id.tv_error_title);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        RelativeLayout rl_control = (RelativeLayout) findViewById(R.id.rl_control);
        TextView tv_mingxi = (TextView) findViewById(R.id.tv_mingxi);
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        TextView qianbao_fundname = (TextView) findViewById(R.id.tv_qianbao);
        fund_name.setText(name);
        // The amount string goes through DoubleUtils.getRegxFor2Dot before the 元 unit is appended.
        subAmt.setText(DoubleUtils.getRegxFor2Dot(money) + "元");
        ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
        bank_name.setText(bankName);
        // The null check comes first, so a missing bankName extra skips this block instead of
        // throwing. The extra fund-name line is shown only for a bank name containing this wallet
        // label, and its text comes from the qianbao_fundname extra.
        if (bankName != null && bankName.contains("长量钱包")) {
            qianbao_fundname.setVisibility(View.VISIBLE);
            qianbao_fundname.setText(getIntent().getStringExtra("qianbao_fundname"));
        }
        // The progress list is built only for status "1". The submitted step gets status "1" and
        // the fund company's confirmation step gets "0", and each step takes its time from its own
        // extra. For any other status the ListView gets no adapter.
        if ("1".equals(status)) {
            ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
            JiaoYiJieGuoBean jie_conf = new JiaoYiJieGuoBean();
            jie_conf.name = "卖出申请提交成功";
            jie_conf.time = getIntent().getStringExtra("shenQingDate");
            jie_conf.status = "1";
            list.add(jie_conf);
            JiaoYiJieGuoBean jie_con = new JiaoYiJieGuoBean();
            jie_con.name = "基金公司确认卖出金额";
            jie_con.time = getIntent().getStringExtra("queRenTime");
            jie_con.status = "0";
            list.add(jie_con);
            JiaoYiJieGuoAdapter adapter = new JiaoYiJieGuoAdapter(mActivity, list);
            lv_status.setAdapter(adapter);
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_mingxi).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Sets the shared application-level flag each time process runs; nothing here resets it.
        MyApplication.MoneyHavaChange = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                allPop();
                break;
            case R.id.tv_mingxi:
                Intent intent = new Intent(mActivity, CheDanZuHeMingXiActivity.class);
                // The fofappno extra this screen received is passed on unchanged to the detail
                // screen.
                MLog.e("组合购买--fofappno：" + getIntent().getStringExtra("fofappno"));
                intent.putExtra("fofappno", getIntent().getStringExtra("fofappno"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through allPop, so it acts like the confirm button instead of returning to the
        // previous screen.
        allPop();
    }

    public void allPop() {
        Intent intent;
        intent = new Intent(SaleCombinationCompleteActivity.this, TradingCombination.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_salecombination_complete;
    }

    /**
     * Puts only fundName, subAmt, payWay and date. The bankName, status, time and fofappno extras
     * that this screen reads must be added to the returned Intent by the caller if they are
     * needed.
     */
    public static Intent skipIntent(Activity activity, String name, String money, String date, String payWay) {
        Intent intent = new Intent(activity, SaleCombinationCompleteActivity.class);
        intent.putExtra("fundName", name);
        intent.putExtra("subAmt", money);
        intent.putExtra("payWay", payWay);
        intent.putExtra("date", date);
        return intent;
    }

}
