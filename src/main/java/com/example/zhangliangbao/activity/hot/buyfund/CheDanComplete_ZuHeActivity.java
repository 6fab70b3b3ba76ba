/*
 * Shows the result page after a combined-fund order is cancelled. Every field comes from Intent
 * extras the caller supplies. initPageView reads the amount, payment way, card, trade type and
 * success flag, plus the TradeRecord serialized under "mingxi". From these it picks the success or
 * failure header and one of three layouts: sell, buy, or the third kind. It also posts a
 * FreshDataEBBean so that other pages reload. The detail link passes the same TradeRecord and the
 * "fofappno" extra on to CheDanZuHeMingXiActivity, and the confirm button closes the page.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.TradeRecord;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.view.MTitle;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CheDanComplete_ZuHeActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "BuyCompleteActivity";
    private String fundId;
    /**
     * Set from the "mingxi" extra in initPageView and handed unchanged to the detail page in
     * onClick.
     */
    TradeRecord tradeRecord;
    private TextView tv_sure;
    ArrayList<TradeRecord.fofTradeDetailBean> al;
    private Button complete_btn;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_buycomplete_zuhe;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");

        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The left image gets a click listener but is then hidden, so this page is left through
        // tv_sure or the back key instead.
        title.getTitleLeftImg().setVisibility(View.GONE);
        String subAmt = getIntent().getStringExtra("subAmt");
        String payway = getIntent().getStringExtra("payway");
        String fofName = getIntent().getStringExtra("fofName");
        String tradeType = getIntent().getStringExtra("tradeType");
        String clearacct = getIntent().getStringExtra("clearacct");
        String bankName = getIntent().getStringExtra("bankName");
        String walletFlag = getIntent().getStringExtra("walletFlag");
        // The extra must be present and hold a TradeRecord: the log line below reads
        // fofTradeDetail with no null check, so a missing extra throws NullPointerException.
        tradeRecord = (TradeRecord) getIntent().getSerializableExtra("mingxi");

        MLog.e("组合撤单--结果集合长度："+ tradeRecord.fofTradeDetail.size());
        String oFundName = getIntent().getStringExtra("oFundName");
        String ofundId = getIntent().getStringExtra("ofundId");

        MLog.e("撤单--结果--qian:" + subAmt + ",fundName:" + getIntent().getStringExtra("fundName") + ",fundId:" + getIntent().getStringExtra("fundId") + ",bankName:" + bankName);

        ImageView ivBank = findViewById(R.id.iv_bank);

        ChoseWayAdapter.setBankIcon(mActivity, ivBank, bankName);

        RelativeLayout rlError = findViewById(R.id.rl_error);
        TextView tvTtime = findViewById(R.id.tv_time);
        TextView tvReason = findViewById(R.id.tv_reason);
        ImageView ivError = findViewById(R.id.iv_error);
        tv_sure = findViewById(R.id.tv_sure);

        TextView tvJine = findViewById(R.id.tv_jine);
        TextView tvTtype = findViewById(R.id.tv_type);
        TextView tvStatus = findViewById(R.id.tv_status);
        TextView tvErrorTitle = findViewById(R.id.tv_error_title);
        TextView tvSubAmt = findViewById(R.id.subAmt);

        TextView tvFundName = findViewById(R.id.fund_name);
        tvFundName.setText(fofName);
        tv_sure.setOnClickListener(this);

        // Only the exact payway literal takes the bank-card branch; any other value, including
        // null, takes the wallet branch.
        if ("银行卡支付".equals(payway)) {
            TextView tvBankName = findViewById(R.id.bank_name);
            // clearacct must have at least four characters, for example "6222001234" gives "1234";
            // a shorter or null value throws.
            tvBankName.setText(bankName + "(" + clearacct.substring(clearacct.length() - 4) + ")");
            ChoseWayAdapter.setBankIcon(mActivity, ivBank, bankName);
        } else {
            TextView tvBankName = findViewById(R.id.bank_name);
            // The wallet branch prefixes the wallet label and replaces the bank icon set earlier
            // with the wallet icon.
            tvBankName.setText("长量钱包" + "-" + bankName + "(" + clearacct.substring(clearacct.length() - 4) + ")");
            ChoseWayAdapter.setBankIcon(mActivity, ivBank, "长量钱包");
        }

        // 通知其他页面刷新数据
        EventBus.getDefault().post(new FreshDataEBBean());

        // Only the exact string "false" selects the failure view; a missing extra or any other
        // value shows success.
        if ("false".equals(getIntent().getStringExtra("isSuccess"))) {
            tvErrorTitle.setText("撤单失败");
            ivError.setBackground(getResources().getDrawable(R.drawable.jiaoyijieguo_selected_error));
            // On failure the time view holds the failure reason; on success it holds the
            // "shenQingDate" extra.
            tvTtime.setText("失败原因：" + getIntent().getStringExtra("failMsg"));
        } else {
            tvErrorTitle.setText("撤单成功");
            ivError.setBackground(getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
            tvTtime.setText(getIntent().getStringExtra("shenQingDate"));
        }
        String apkind = getIntent().getStringExtra("apkind");
        // tradeType picks the layout: the sell literal shows the amount as units, the buy literal
        // shows it as money, and null, empty or any other value hides both the payment row and the
        // amount row.
        if (!TextUtils.isEmpty(tradeType) && tradeType.equals("卖出")) {

            tvStatus.setText("卖出");
            tvStatus.setBackground(getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
            tvStatus.setTextColor(getResources().getColor(R.color.lan0071bc));
            tvJine.setText("卖出份额：");
            tvTtype.setText("回款方式：");
            // The same subAmt string goes through DoubleUtils.getRegxFor2Dot3DouHao in both the
            // sell and buy branches; only the suffix differs.
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
        } else if (!TextUtils.isEmpty(tradeType) && tradeType.equals("买入")) {
            tvStatus.setTextColor(getResources().getColor(R.color.juse_huang));
            tvStatus.setText("买入");
            tvStatus.setBackground(getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));
            tvJine.setText("买入金额：");
            tvTtype.setText("支付方式：");
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "元");
        } else {
            tvStatus.setText("跟调");
            tvStatus.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tvStatus.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
            LinearLayout ll_payType = findViewById(R.id.ll_payType);
            LinearLayout ll_jine = findViewById(R.id.ll_jine);
            ll_payType.setVisibility(View.GONE);
            ll_jine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPageViewListener() {
        // Only tv_mingxi is registered here; tv_sure got its listener in initPageView.
        findViewById(R.id.tv_mingxi).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        fundId = getIntent().getStringExtra("fundId");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_mingxi) {
            // The TradeRecord goes in a Bundle and fofappno as a plain extra; the detail page uses
            // fofappno to run its own query.
            Intent intent = new Intent(mActivity, CheDanZuHeMingXiActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mingxi", tradeRecord);
            intent.putExtra("fofappno", getIntent().getStringExtra("fofappno"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tv_sure) {
            // Routed through onBackPressed so that the confirm button and the hardware back key
            // close the page the same way.
            onBackPressed();

        }

    }

    @Override
    public void onBackPressed() {

        finish();

        super.onBackPressed();

    }

    private void allPop() {
        ActivityManagerTool.getActivityManager().popActivity(BuyFundActivity.getInstace);
        ActivityManagerTool.getActivityManager().popActivity(InputPassActivity.getInstace);
        ActivityManagerTool.getActivityManager().popActivity(OnefundDetailActivity.getInstace);

    }
}
