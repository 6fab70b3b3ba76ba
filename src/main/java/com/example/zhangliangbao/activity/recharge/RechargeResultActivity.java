/*
 * Fills a result screen from values passed in the starting Intent. initPageView binds the views,
 * styles the title and gives the list a layout manager. process then calls init, which reads the
 * extras, fills the fund, amount and bank views, and hands the status and four date strings to
 * RechargeResultItemAdapter for the list. The back-to-wallet button is wired through
 * RechargeResultActivity_ViewBinding and finishes the screen.
 */
package com.example.zhangliangbao.activity.recharge;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.RechargeResultItemAdapter;
import com.example.zhangliangbao.model.ChargeStatusVo;
import com.util.ActivityManagerTool;
import com.util.BankIcon;
import com.util.DoubleUtils;
import com.util.view.MTitle;

public class RechargeResultActivity extends BaseActivity {

    @BindView(R.id.tv_result_status)
    TextView tvResultStatus;
    @BindView(R.id.tv_result_name)
    TextView tvResultName;
    @BindView(R.id.tv_result_code)
    TextView tvResultCode;
    @BindView(R.id.tv_result_money)
    TextView tvResultMoney;
    @BindView(R.id.tv_result_unit)
    TextView tvResultUnit;
    @BindView(R.id.tv_result_pay)
    TextView tvResultPay;

    @BindView(R.id.iv_result_bank)
    ImageView ivResultBank;
    @BindView(R.id.tv_result_bank_name)
    TextView tvResultBankName;
    @BindView(R.id.rc_result)
    RecyclerView rcResult;
    @BindView(R.id.btn_result_back_wallet)
    Button btnResultBackWallet;
    @BindView(R.id.my_title)
    MTitle myTitle;
    @BindView(R.id.tv_result_money_count)
    TextView tvResultMoneyCount;


    /**
     * Created in init from the status extra and a ChargeStatusVo, and it supplies the list's rows.
     */
    private RechargeResultItemAdapter rechargeResultItemAdapter;

    private String ackDate;//确认日期
    private String fundId;//基金代码
    private String fundName;//基金名称
    private String money;//份额
    private String status;//状态
    private String bankNo;//银行编号
    private String bankName;//银行名称
    private Drawable bankDrawable;//银行图标
    private String sysDate;//系统日期
    private String sysTime;
    private String queryIncomeDate;

    @Override
    protected int initPageLayoutID() {
        return R.layout.recharge_result;
    }

    @Override
    protected void initPageView() {
        // Fills every @BindView field, so this has to run before init writes to those views.
        ButterKnife.bind(this);
        myTitle.setTitle("交易结果");
        myTitle.setGrayStyle();
        // A RecyclerView lays out no rows without a layout manager, so the adapter set in init
        // depends on this.
        rcResult.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // With no Intent there are no extras, so the views keep their layout defaults.
        if (getIntent() == null) {
            return;
        }

        ackDate = getIntent().getStringExtra("ackDate");
        sysDate = getIntent().getStringExtra("sysDate");
        sysTime = getIntent().getStringExtra("sysTime");
        queryIncomeDate = getIntent().getStringExtra("queryIncomeDate");

        fundId = getIntent().getStringExtra("fundId");
        fundName = getIntent().getStringExtra("fundName");
        bankName = getIntent().getStringExtra("bankName");
        money = getIntent().getStringExtra("money");
        // The bank number comes from the key bank_id, whereas each of the other extras uses its
        // field's name as the key.
        bankNo = getIntent().getStringExtra("bank_id");
        status = getIntent().getStringExtra("status");

        // A fund id of 000001 shows as (000001), and a missing extra is concatenated as the text
        // null.
        tvResultCode.setText("(" + fundId + ")");

        tvResultMoneyCount.setText(DoubleUtils.getRegxFor2Dot3DouHao(money));

        tvResultName.setText(fundName);
        // The icon is chosen from the bank name, not from bankNo.
        bankDrawable = BankIcon.getIcon(bankName, this);
        ivResultBank.setImageDrawable(bankDrawable);
        tvResultBankName.setText(bankName);
        ChargeStatusVo chargeStatusVo = new ChargeStatusVo(ackDate, sysDate, sysTime, queryIncomeDate);
        rechargeResultItemAdapter = new RechargeResultItemAdapter(this, status, chargeStatusVo);
        rcResult.setAdapter(rechargeResultItemAdapter);
        // Passes the instance held in OnefundDetailActivity's static getInstace field to the
        // shared activity manager's popActivity once the result is shown.
        ActivityManagerTool.getActivityManager().popActivity(OnefundDetailActivity.getInstace);
    }

    public void onViewClicked(View view) {
        // Only the back-to-wallet button is handled, and it closes this screen; any other id has
        // no effect.
        switch (view.getId()) {
            case R.id.btn_result_back_wallet:
                this.finish();
                break;
        }
    }
}
