/*
 * Shows one portfolio trade record, passed in the Intent under "trade". The screen has a header
 * with the fund code and name, a colored tag for buy, sell or follow trades, and the amount with
 * its pay or payback account. Below it is either an error-style result panel or a one- or two-row
 * progress list fed to JiaoYiJieGuoAdapter. initPageView stores the record in bean, and showFee,
 * onClick and cheDan read it later, so they rely on initPageView having run first. process
 * registers with the default EventBus and onDestroy unregisters; in between, any FreshDataEBBean
 * closes the screen.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanZuHeMingXiActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.example.zhangliangbao.bean.TradeRecord;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.view.MTitle;
import com.util.view.dialog.CheDanZuHeInputPayPassAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZuHeTradeRecordDetailActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = "TradeRecordDetailActivity";
    /**
     * Holds the record read from the "trade" extra and is null until initPageView assigns it.
     * Every handler below dereferences it.
     */
    private TradeRecord bean;
    private ListView lv_status;
    private RelativeLayout rl_success;
    private TextView tv_reason_error;
    private ImageView iv_error;
    private TextView tv_type;
    private TextView tv_jine;
    private TextView tv_sure;
    private TextView tv_status;
    private LinearLayout ll_fee;
    private TextView tv_fee;
    private TextView tv_fee1;
    float qian = 0;

    @Override
    protected void initPageView() {
        final MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //撤单逻辑
        title.getTitleRightText("撤单 ").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cheDan("");
            }
        });

        // The extra must be present and must be a TradeRecord, because the next line dereferences
        // bean straight away.
        bean = (TradeRecord) getIntent().getSerializableExtra("trade");//交易记录
        if ("0".equals(bean.ifCancel)) {
            title.getTitleRightText().setVisibility(View.GONE);//只有ifCancel为0的时候不可以撤单，未设置为0的时候，均是可以撤单
        }


        lv_status = (ListView) findViewById(R.id.lv_status);
        rl_success = (RelativeLayout) findViewById(R.id.rl_success);
        tv_reason_error = (TextView) findViewById(R.id.tv_reason_error);


        MLog.e("购买成功--时间：" + getIntent().getStringExtra("time"));
        String bankName = bean.bankName;
        ImageView iv_bank = (ImageView) findViewById(R.id.iv_bank);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        RelativeLayout rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        TextView tv_error_time = (TextView) findViewById(R.id.tv_time);
        tv_jine = (TextView) findViewById(R.id.tv_jine);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        ll_fee = (LinearLayout) findViewById(R.id.ll_fee);
        tv_fee1 = (TextView) findViewById(R.id.tv_fee1);
        tv_fee = (TextView) findViewById(R.id.tv_fee);

        TextView tv_error_title = (TextView) findViewById(R.id.tv_error_title);

        tv_sure.setOnClickListener(this);

        //fof号
        ((TextView) findViewById(R.id.tv_fund_code)).setText("(" + bean.getFofId() + ")");
        ((TextView) findViewById(R.id.fund_name)).setText(bean.getFofName());
        ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
        tv_status = (TextView) findViewById(R.id.tv_status);
        // The tradeType literal chooses one of three header styles: buy, sell or follow. Any other
        // value leaves the layout's default labels, colors and rows as they are.
        if ("买入".equals(bean.getTradeType())) {
            ((TextView) findViewById(R.id.subAmt)).setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.getSubAmt()) + " 元");
            tv_status.setTextColor(getResources().getColor(R.color.juse_huang));
            tv_status.setText("买入");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));

            // Wallet payments get the wallet icon and a wallet prefix before the bank name. Both
            // branches show only the last four characters of clearacct, so it must be at least
            // four characters long.
            if ("长量钱包".equals(bean.payway)) {
                ChoseWayAdapter.setBankIcon(mActivity, iv_bank, "长量钱包-");
                ((TextView) findViewById(R.id.bank_name)).setText("长量钱包-" + bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
            } else {
                ((TextView) findViewById(R.id.bank_name)).setText(bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
            }
        } else if ("卖出".equals(bean.getTradeType())) {
            ((TextView) findViewById(R.id.subAmt)).setText((bean.getSubAmt() == null || "0".equals(bean.getSubAmt())) ?
                    (DoubleUtils.getRegxFor2Dot3DouHao(bean.getSubQuty()) + "份") : (DoubleUtils.getRegxFor2Dot3DouHao(bean.getSubAmt()) + " 元"));
            tv_status.setText("卖出");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.lan0071bc));
            tv_jine.setText((bean.getSubAmt() == null || "0".equals(bean.getSubAmt())) ? "卖出份额" : "卖出金额:");
            tv_type.setText( "回款方式:");
            if ("长量钱包".equals(bean.payway)) {
                ChoseWayAdapter.setBankIcon(mActivity, iv_bank, "长量钱包");
                ((TextView) findViewById(R.id.bank_name)).setText("长量钱包-" + bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                ((TextView) findViewById(R.id.tv_jijin)).setVisibility(View.VISIBLE);//到账基金
                ((TextView) findViewById(R.id.tv_jijin)).setText("");

            } else {
                ((TextView) findViewById(R.id.bank_name)).setText(bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
            }
        } else if ("跟调".equals(bean.getTradeType())) {
            tv_status.setText("跟调");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecorda3537a_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_a3537a));
            // Follow trades have no amount or pay way, so both rows are hidden.
            findViewById(R.id.ll_jine).setVisibility(View.GONE);
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
        }

        // Buy outcomes are keyed on fofAckSt2, while sell and follow use fofAckSt. Each of these
        // three buy states returns early, so the progress list never gets an adapter and only the
        // error panel is visible.
        if ("买入".equals(bean.getTradeType()) && "03".equals(bean.fofAckSt2)) {//等待支付确认
            rl_success.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_chedan_mingxi_wei));
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);
            // Formats as the workDate date, two spaces, then the systm time. The same format is
            // reused for every submission timestamp below.
            tv_error_time.setText(MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm));
            tv_error_title.setText("申请已提交，等待支付确认");

            return;
        } else if ("买入".equals(bean.getTradeType()) && "02".equals(bean.fofAckSt2)) {//失败
            rl_success.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_mairu_fail));
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);

            //交易失败，显示失败原因 summary
            String reason = "";
            // An empty summary still sets the text, so the line is blanked rather than keeping the
            // layout's default.
            if (!TextUtils.isEmpty(bean.summary))
            {
                reason = "失败原因:" + bean.summary;
            }
            tv_error_time.setText(reason);
            tv_error_title.setText("申请失败");
            return;
        } else if ("买入".equals(bean.getTradeType()) && "04".equals(bean.fofAckSt2)) {//撤单成功
            rl_success.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_sale_check));
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);
            tv_error_time.setText(MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm));
            tv_error_title.setText("撤单成功");
            return;
        } else {

            // Reached for buy states other than 02, 03 and 04, and for every sell and follow
            // record. For buys, fofAckSt2 "00" adds the confirmation step as pending (status "0"),
            // and "01" adds it as done and shows the fee. Any other value, for example "05",
            // leaves a one-row list holding only the submission step.
            if ("买入".equals(bean.getTradeType())) {
                // 提交成功 + 基金公司确认
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "申请成功";
                bean1.time = MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm);
                bean1.status = "1";
                list.add(bean1);

                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认金额";
                // The confirmation step shows only the ackDate date, with no time part.
                bean2.time = MyDate.getNianYueRiForMy(bean.ackDate);
                if ("00".equals(bean.fofAckSt2)) {
                    bean2.status = "0";
                    list.add(bean2);
                } else if ("01".equals(bean.fofAckSt2)) {
                    bean2.status = "1";
                    list.add(bean2);
                    //手续费
                    showFee("买入");//显示手续费
                }
            } else if ("卖出".equals(bean.getTradeType())) {
                // Sell and follow trades check for a cancelled state ("09") before building any
                // list, and return after showing the cancel panel.
                if ("09".equals(bean.fofAckSt)) {//撤单成功
                    rl_success.setVisibility(View.GONE);
                    rl_error.setVisibility(View.VISIBLE);
                    iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_sale_check));
                    findViewById(R.id.rl_mairu).setVisibility(View.GONE);
                    tv_error_time.setText(MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm));
                    tv_error_title.setText("撤单成功");
                    return;
                }
                // 卖出申请提交 + 基金公司确认
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "卖出申请提交成功";
                bean1.time = MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm);
                bean1.status = "1";
                list.add(bean1);

                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认卖出金额";
                bean2.time = MyDate.getNianYueRiForMy(bean.ackDate);
                // Unlike buy, only "00" and "01" count as pending here. Any other value, including
                // null, marks the confirmation as done. For example, fofAckSt "05" gives two rows,
                // both with status "1", plus the sell fee row.
                if ("00".equals(bean.fofAckSt) || "01".equals(bean.fofAckSt)) {
                    bean2.status = "0";
                    list.add(bean2);
                } else {
                    bean2.status = "1";
                    list.add(bean2);
                    //手续费
                    showFee("卖出");//显示手续费
                }
            } else if ("跟调".equals(bean.getTradeType())) {
                if ("09".equals(bean.fofAckSt)) {//撤单成功
                    rl_success.setVisibility(View.GONE);
                    rl_error.setVisibility(View.VISIBLE);
                    iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.zuhe_sale_check));
                    findViewById(R.id.rl_mairu).setVisibility(View.GONE);
                    tv_error_time.setText(MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm));
                    tv_error_title.setText("撤单成功");
                    return;
                }
                // 申请提交 + 基金公司确认
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "跟调申请提交成功";
                bean1.time = MyDate.getNianYueRiForMy(bean.workDate) + "  " + MyDate.getShiFenMiaoForMy(bean.systm);
                bean1.status = "1";
                list.add(bean1);
                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认";
                bean2.time = MyDate.getNianYueRiForMy(bean.ackDate);
                // Same pending rule as sell, but follow trades never show a fee row.
                if (("00".equals(bean.fofAckSt) || "01".equals(bean.fofAckSt))) {
                    bean2.status = "0";
                    list.add(bean2);
                } else {
                    bean2.status = "1";
                    list.add(bean2);
                }
            }
        }

        // The list holds one or two rows at this point. For an unrecognised tradeType it is empty,
        // and the ListView shows nothing.
        JiaoYiJieGuoAdapter adapter = new JiaoYiJieGuoAdapter(mActivity, list);
        lv_status.setAdapter(adapter);
    }

    /**
     * Reveals the fee row, using foffee formatted by DoubleUtils.getRegxFor2Dot and a buy or sell
     * label. Any type other than the sell literal gets the buy label. Both callers run only after
     * the fund company step is marked done.
     */
    public void showFee(String type) {//显示手续费
        ll_fee.setVisibility(View.VISIBLE);
        tv_fee.setText(DoubleUtils.getRegxFor2Dot(bean.foffee) + "元");
        if ("卖出".equals(type)) {
            tv_fee1.setText("卖出手续费：");
        } else {
            tv_fee1.setText("买入手续费：");
        }
    }

    @Override
    protected void initPageViewListener() {
        // tv_sure is already wired in initPageView, so this adds only the detail link.
        findViewById(R.id.tv_mingxi).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // tv_mingxi opens the portfolio detail screen keyed by bean's fofAppNo, and tv_sure closes
        // this screen.
        switch (v.getId()) {
            case R.id.tv_mingxi:
                Intent intent = new Intent(mActivity, CheDanZuHeMingXiActivity.class);
                MLog.e("组合购买--fofappno：" + bean.getFofAppNo());
                intent.putExtra("fofappno", bean.getFofAppNo());
                startActivity(intent);
                break;
            case R.id.tv_sure:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the screen for any FreshDataEBBean posted while registered. The event's contents are
     * never read.
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean finishEBBean) {
        finish();
    }

    public void cheDan(String fofTradeDetail) {
        // Sells are cancelled by share quantity, so subQuty is passed. Buy, follow, and an empty
        // or null tradeType all pass subAmt instead.
        String amt;//卖出用份额，其余用金额
        if (!TextUtils.isEmpty(bean.getTradeType()) && bean.getTradeType().equals("卖出")) {
            amt = bean.getSubQuty();
        }else {
            amt = bean.getSubAmt();
        }
        // builder() must be called before setMsg and show. The dialog receives the record's
        // identifiers, amount, pay way, bank, account and trade detail, plus the whole record
        // itself.
        CheDanZuHeInputPayPassAlertDialog alertDialog = new CheDanZuHeInputPayPassAlertDialog(mActivity).builder();
        alertDialog.setMsg(bean.getFofAppNo(), bean.getTradeType(), bean.getFofName(), amt, bean.payway, bean.bankName, bean.clearacct, bean.fofTradeDetail, bean);
        alertDialog.show();
    }

    @Override
    protected int initPageLayoutID() {
        // Every view id looked up in initPageView must exist in this layout.
        return R.layout.activity_zuhe_tradrecord_detail;
    }
}
