/*
 * Shows one single-fund periodic-investment plan handed over in the launching intent and lets the
 * user pause, stop, restart or edit it. initPageView binds the views and publishes the page
 * through getInstance. process then fills the views from the plan and sets the buttons by status
 * name, so it relies on the views already being bound. Pause, stop and restart confirm in a dialog
 * and open SurePlayChangeTwoActivity with a "new" code naming the action; edit opens
 * AddNewPledgeActivity with the plan attached.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.pledge.AddNewPledgeActivity;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

/**
 * 单笔定投计划详情
 */
public class SurePlayMainActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "SurePlayMainActivity";
    //基金名称
    private TextView fundName;

    //基金代码
    private TextView fundIdT;

    //周期时间
    private TextView displayDate;

    //扣款金额
    private TextView subamt;

    //下次扣款日期
    private TextView nextOrderDay;

    //近一次扣款
    private TextView tv_koukuan_recent;

    //银行图标
    private ImageView icon_bank;

    //银行名称卡号
    private TextView bank_name_card;

    //状态
    private TextView tv_status;

    //暂停按钮
    private TextView tv_pause;

    //终止按钮
    private TextView tv_stop;

    private TextView tv_update;
    //基金id
    private String fundId = "";
    /**
     * Null until process reads it from the intent; the click handlers dereference it when building
     * their extras.
     */
    private PlayPlain playPlain;
    /**
     * Points to the page most recently created in initPageView so other classes can reach it.
     * It is cleared when that page is destroyed.
     */
    public static SurePlayMainActivity getInstance;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_danjijindingtoujihua_detail;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        ((MTitle)findViewById(R.id.title)).setGrayStyle();
        fundName = (TextView) findViewById(R.id.tv_name);
        fundIdT = (TextView) findViewById(R.id.tv_code);
        displayDate = (TextView) findViewById(R.id.tv_zhouqi);
        subamt = (TextView) findViewById(R.id.tv_meiqijine);
        icon_bank = (ImageView) findViewById(R.id.iv_bank_icon);
        bank_name_card = (TextView) findViewById(R.id.tv_bank_name);
        nextOrderDay = (TextView) findViewById(R.id.tv_koukuan);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_pause = (TextView) findViewById(R.id.tv_pause);
        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_koukuan_recent = (TextView) findViewById(R.id.tv_koukuan_recent);
    }

    @Override
    protected void initPageViewListener() {
        tv_stop.setOnClickListener(this);
        tv_pause.setOnClickListener(this);
        findViewById(R.id.ll_koukuan).setOnClickListener(this);
        findViewById(R.id.tv_update).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // fundId comes from its own extra, not from the plan, and every outgoing intent sends this
        // value as the fund id.
        fundId = getIntent().getStringExtra("fundId");

        //基金信息
        playPlain = (PlayPlain) getIntent().getSerializableExtra("playPlain");
        fundName.setText(playPlain.getFundName());
        fundIdT.setText("(" + playPlain.getFundid() + ")" );
        // The display date wording is rewritten, so 星期三 becomes 周三 and 15号 becomes 15日.
        displayDate.setText(playPlain.getDisplayDate().replace("星期", "周").replace("号", "日"));
        subamt.setText(DoubleUtils.getRegxFor2Dot(playPlain.getSubamt()));
        // A dash appears when either the last debit time or its result code is empty. Otherwise
        // result "1" reads as success and any other code as failure.
        if(TextUtils.isEmpty(playPlain.lastupdt)  || TextUtils.isEmpty(playPlain.lastCapitalStatus)){
            //近一次扣款无数据情况
            tv_koukuan_recent.setText("--");
        } else{
            String strStatus = "";
            if("1".equals(playPlain.lastCapitalStatus)){
                //扣款成功
                strStatus = "成功";
            }else{
                //扣款失败
                strStatus = "失败";
            }
            tv_koukuan_recent.setText(playPlain.lastupdt + " " + strStatus);
        }
        //加载银行卡logo
        //钱包支付时使用钱包图标
        if("WLT".equals(playPlain.payway)){
             Utils.setBankIcon(this, icon_bank, "长量钱包");
        }else{
             Utils.setBankIcon(this, icon_bank, playPlain.getBankName());
        }
        // Shows only the last four characters of the account. String.substring throws on a
        // negative index, so the account needs at least four characters.
        bank_name_card.setText(playPlain.getBankName() + "(" + playPlain.getClearacct().substring(playPlain.getClearacct().length() - 4) + ")");
        // Every slash in the next debit date becomes a dash, so a/b/c shows as a-b-c.
        nextOrderDay.setText(playPlain.getNextOrderDay().replaceAll("\\/", "-"));
        tv_status.setText(playPlain.getStatusName());
        // Button state follows exact status-name strings. 暂停 disables the pause button and
        // relabels update 开启. Other names leave the labels as laid out.
        if( "启用".equals(playPlain.getStatusName())){
            tv_pause.setText("暂停");
            tv_pause.setBackgroundColor(mActivity.getResources().getColor(R.color.juse_huang));
            tv_pause.setTextColor(this.getResources().getColor(R.color.white));
            tv_pause.setEnabled(true);
        }else if( "暂停".equals(playPlain.getStatusName())){
            tv_update.setText("开启");
            tv_pause.setText("修改");
            tv_pause.setEnabled(false);
        }
    }

    /**
     * Compares before clearing, so a newer page already stored in getInstance is not wiped when an
     * older page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getInstance == this) {
            getInstance = null;
        }
    }

    /**
     * The three change actions send the same extras and differ in the "new" code: 4 is stop, 3 is
     * pause and 2 is restart. Restart also sends the full account number and the bank number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stop:
                // Here setNegativeButton carries the confirm action; setPositiveButton is the
                // cancel and does nothing.
                new TongYongAlertDialog(mActivity).builder().setMsg("您确定要终止定投计划吗?").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SurePlayMainActivity.this, SurePlayChangeTwoActivity.class);
                        intent.putExtra("new","4"); //表示终止
                        intent.putExtra("appno", playPlain.getAppno());
                        intent.putExtra("orderType", playPlain.getTradeType());
                        intent.putExtra("dayOrder", playPlain.getDayOrder());
                        intent.putExtra("appAmt", playPlain.getSubamt());
                        intent.putExtra("fundid", fundId);
                        intent.putExtra("fundName", playPlain.getFundName());
                        // The bank extra is the label text built in process, the bank name plus
                        // the last four characters, not the raw account.
                        intent.putExtra("bank", bank_name_card.getText().toString());
                        // payway is read again from the plan in the launching intent rather than
                        // from playPlain.
                        intent.putExtra("payway",((PlayPlain) getIntent().getSerializableExtra("playPlain")).payway);
                        startActivity(intent);
                    }
                }).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;

            // This handler offers pause regardless of status. Process disables the button when the
            // status name is 暂停, and a disabled view delivers no clicks in that state.
            case R.id.tv_pause:
                new TongYongAlertDialog(mActivity).builder().setMsg("您确定要暂停定投计划吗?").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SurePlayMainActivity.this, SurePlayChangeTwoActivity.class);
                        intent.putExtra("new","3"); //表示暂停
                        intent.putExtra("appno", playPlain.getAppno());
                        intent.putExtra("orderType", playPlain.getTradeType());
                        intent.putExtra("dayOrder", playPlain.getDayOrder());
                        intent.putExtra("appAmt", playPlain.getSubamt());
                        intent.putExtra("fundid", fundId);
                        intent.putExtra("fundName", playPlain.getFundName());
                        intent.putExtra("bank", bank_name_card.getText().toString());
                        intent.putExtra("payway",((PlayPlain) getIntent().getSerializableExtra("playPlain")).payway);
                        startActivity(intent);
                    }
                }).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;

            case R.id.tv_update:
                // The branch keys on the update button's current label. Edit runs only when the
                // label reads 修改. Any other label, including the 开启 that process sets for paused
                // plans, leads to the restart confirmation.
                if( "修改".equals(tv_update.getText().toString())) {
                    Intent intent = new Intent(this, AddNewPledgeActivity.class);
                    intent.putExtra("fundId", fundId);//基金id
                    // amountOfPeriodicsubs is forwarded unchanged from this page's own intent.
                    intent.putExtra("amountOfPeriodicsubs", getIntent().getStringExtra("amountOfPeriodicsubs"));
                    intent.putExtra("flag", "update");
                    intent.putExtra("payway",((PlayPlain) getIntent().getSerializableExtra("playPlain")).payway);
                    Bundle bundle = new Bundle();
                    // The whole plan travels as a serializable extra under the key "bundle",
                    // alongside the separately sent fund id, flag and payway.
                    bundle.putSerializable("bundle", playPlain);//传入的定投计划
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    new TongYongAlertDialog(mActivity).builder().setMsg("您确定要开启定投计划吗?").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restart sends the same extras as pause and stop, plus the full
                            // account number and the bank number.
                            Intent intent = new Intent(SurePlayMainActivity.this,SurePlayChangeTwoActivity.class);
                            intent.putExtra("new", "2"); //表示开启
                            intent.putExtra("appno", playPlain.getAppno());
                            intent.putExtra("orderType", playPlain.getTradeType());
                            intent.putExtra("dayOrder", playPlain.getDayOrder());
                            intent.putExtra("appAmt", playPlain.getSubamt());
                            intent.putExtra("fundid", fundId );
                            intent.putExtra("fundName", playPlain.getFundName());
                            intent.putExtra("bank", bank_name_card.getText().toString());
                            intent.putExtra("bank_number",playPlain.getClearacct());
                            intent.putExtra("bank_id", playPlain.getBankNo());
                            intent.putExtra("payway",((PlayPlain) getIntent().getSerializableExtra("playPlain")).payway);
                            startActivity(intent);
                        }
                    }).setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();


                }
                break;

        }
    }
}
