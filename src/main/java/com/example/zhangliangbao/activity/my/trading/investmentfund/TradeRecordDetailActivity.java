/*
 * Shows the details of one fund trade record, which arrives in the intent as a serialized
 * TradeListBean under "trade". A first pass over the record's apkind code sets the header badge,
 * the amount or share text, the labels and the payment row, and stores a number in qian. A second
 * pass either shows a single result panel (cancelled, failed, or the confirmation panels the first
 * pass opened) or builds a list of JiaoYiJieGuoBean steps for JiaoYiJieGuoAdapter. That second
 * pass calls showFee once confirmation is reported. The title's right text opens a cancel dialog
 * fed from bean and qian, and the page closes on tv_sure, on a posted FinishEBBean, or on the
 * title's left image.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.OtherUtils;
import com.util.view.MTitle;
import com.util.view.dialog.CheDanInputPayPassAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TradeRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "TradeRecordDetailActivity";

    /**
     * Record read from the "trade" extra in initPageView and read again by showFee and cheDan.
     * getSerializableExtra returns null when the extra is absent, so the whetherCancel check that
     * follows would throw.
     */
    private DanJiJinRecordBean.DataBean.TradeListBean bean;

    private ListView lv_status;
    private RelativeLayout rl_success;
    private TextView tv_reason_error, tv_jine, tv_type, tv_sure, tv_fee1, tv_fee,tv_status;
    private ImageView iv_error;
    private LinearLayout ll_fee;
    /**
     * Amount in yuan or share count picked by the first apkind pass and passed to the cancel
     * dialog as text. It stays 0 for kinds 029, 142, 098 and 039, and for unknown kinds whose
     * subquty is null.
     */
    double qian = 0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tradrecord_detail;
    }

    @Override
    protected void initPageView() {
        MTitle title = (MTitle) findViewById(R.id.title);
        // The listener is attached before the image is hidden, so it only matters if the image is
        // shown again.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitleLeftImg().setVisibility(View.GONE);
        title.setParentBgColorNoChenJin(mActivity,R.color.grayf3);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.text33));
        title.getTitleLeftImg(R.drawable.black_back);
        title.setGrayStyle();
        // The right title text is the cancel entry point. Its listener is set here before bean is
        // loaded, and the text is hidden just below when the record cannot be cancelled.
        TextView titleRightText = title.getTitleRightText("撤单 ");
        titleRightText.setTextColor(getResources().getColor(R.color.text33));
        titleRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cheDan("");
            }
        });
        // This must run before any other use of bean, because every later line reads the record.
        bean = (DanJiJinRecordBean.DataBean.TradeListBean) getIntent().getSerializableExtra("trade");

        if (!bean.whetherCancel) {
            title.getTitleRightText().setVisibility(View.GONE);

        }

        lv_status = (ListView) findViewById(R.id.lv_status);
        rl_success = (RelativeLayout) findViewById(R.id.rl_success);
        tv_reason_error = (TextView) findViewById(R.id.tv_reason_error);

        MLog.e("购买成功--时间：" + getIntent().getStringExtra("time"));


        String bankName = bean.bankName;

        ImageView ivBank = (ImageView) findViewById(R.id.iv_bank);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        RelativeLayout rlError = (RelativeLayout) findViewById(R.id.rl_error);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        TextView tvReason = (TextView) findViewById(R.id.tv_reason);

        tv_jine = (TextView) findViewById(R.id.tv_jine);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        ll_fee = (LinearLayout) findViewById(R.id.ll_fee);
        tv_fee1 = (TextView) findViewById(R.id.tv_fee1);
        tv_fee = (TextView) findViewById(R.id.tv_fee);


        TextView tvErrorTitle = (TextView) findViewById(R.id.tv_error_title);

        tv_sure.setOnClickListener(this);

        TextView tvFundCode = (TextView) findViewById(R.id.tv_fund_code);
        tvFundCode.setText("(" + bean.fundid + ")");
        TextView tvFundName = (TextView) findViewById(R.id.fund_name);
        tvFundName.setText(bean.fundName);
        // The range starts at the name's length and ends two characters past name plus code, which
        // covers the parenthesised code exactly. For example, name "ABC" with code "000001" gives
        // "ABC(000001)" and a range of 3 to 11.
        OtherUtils.setTextBuilder(mActivity, tvFundName, bean.fundName.length(), bean.fundName.length() + bean.fundid.length() + 2, R.color.text99, bean.fundName + "(" + bean.fundid + ")");
        TextView tvSubAmt = (TextView) findViewById(R.id.subAmt);
        // Default text, with a space before the unit. Most apkind branches below overwrite it, and
        // the catch-all branch does not.
        tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subamt) + " 元");
        ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
        tv_status = (TextView) findViewById(R.id.tv_status);
        // This first pass only styles the header and the amount row. Whether the page ends with a
        // result panel or a step list is decided later, by whetherCancel2 and applyState.
        if ("020".equals(bean.apkind) || "022".equals(bean.apkind)) {//买入
            tv_status.setTextColor(getResources().getColor(R.color.juse_huang));
            tv_status.setText("买入");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));

            // The same amount is written again, but without the space before the unit.
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subamt) + "元");

            // For buys, qian is the money amount parsed from subamt.
            qian = DoubleUtils.parseDouble(bean.subamt);

            // For buys, walletFlag "1" means payment from the wallet. The row then shows the
            // wallet label, the bank and the other fund's name and code, and uses the wallet icon;
            // otherwise it shows the bank alone. Both forms append the last four characters of
            // clearacct, so "6222001234" shows "(1234)". A clearacct shorter than four characters
            // makes substring throw.
            if ("1".equals(bean.walletFlag)) {
                ((TextView) findViewById(R.id.bank_name)).setText("长量钱包-" + bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                ((TextView) findViewById(R.id.tv_jijin)).setText(bean.oFundName + "(" + bean.ofundId + ")");
                findViewById(R.id.tv_jijin).setVisibility(View.VISIBLE);
                ChoseWayAdapter.setBankIcon(mActivity, ivBank, "长量钱包");
            } else {
                ((TextView) findViewById(R.id.bank_name)).setText(bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                findViewById(R.id.tv_jijin).setVisibility(View.GONE);
                ChoseWayAdapter.setBankIcon(mActivity, ivBank, bankName);
            }
        } else if ("024".equals(bean.apkind)) {//卖出：--份额
            tv_status.setText("卖出");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.lan0071bc));
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subquty) + "份");
            // For sells, qian is the share count, not money.
            qian = DoubleUtils.parseDouble(bean.subquty);
            tv_jine.setText("卖出份额:");
            tv_type.setText("回款方式:");
            tvErrorTitle.setText("卖出申请提交失败");
            // Sells test walletFlag "2" rather than "1" to choose the wallet-return display.
            if ("2".equals(bean.walletFlag)) {
                ((TextView) findViewById(R.id.bank_name)).setText("长量钱包-" + bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                ((TextView) findViewById(R.id.tv_jijin)).setText(bean.oFundName + "(" + bean.ofundId + ")");
                findViewById(R.id.tv_jijin).setVisibility(View.VISIBLE);
                ChoseWayAdapter.setBankIcon(mActivity, ivBank, "长量钱包");
            } else {
                ((TextView) findViewById(R.id.bank_name)).setText(bankName + "(" + bean.clearacct.substring(bean.clearacct.length() - 4) + ")");
                findViewById(R.id.tv_jijin).setVisibility(View.GONE);
                ChoseWayAdapter.setBankIcon(mActivity, ivBank, bankName);
            }
        } else if ("143".equals(bean.apkind)) {//分红：ackamt-红利金额(元) ackquty-红利份额
            tv_status.setText("红利发放");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_redbianed1c24_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.hong_ed1c24));
            tv_type.setText("分红方式:");
            // The dividend kind shows a fixed confirmation panel with a date but no time. It hides
            // the bank icon and the success area, so no step list is shown later for this kind.
            ivBank.setVisibility(View.GONE);
            rl_success.setVisibility(View.GONE);
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
            tvErrorTitle.setText("红利发放确认");
            tvTime.setText(MyDate.getNianYueRiForMy(bean.sysdt1));
            // In the reinvest case the row shows ackquty as shares while qian takes ackamt. In the
            // cash case the row shows ackamt in yuan while qian takes ackquty.
            if ("0".equals(bean.melonmd)) {//0再投资 其他现金
                tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
                qian = DoubleUtils.parseDouble(bean.ackamt);
                tv_jine.setText("分红份额:");
                ((TextView) findViewById(R.id.bank_name)).setText("  红利再投资");
            } else {
                tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.ackamt) + "元");
                qian = bean.ackquty;
                tv_jine.setText("分红金额:");
                ((TextView) findViewById(R.id.bank_name)).setText("  现金分红");
            }
        } else if ("036".equals(bean.apkind)) {//基金转换
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subquty) + "份");
            tv_jine.setText("交易份额:");
            qian = DoubleUtils.parseDouble(bean.subquty);
            tv_status.setText("基金转换");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
            // Conversions have no payment method, so the whole payment row is removed.
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
        } else if ("144".equals(bean.apkind)) {//强行调增 ackquty-调增份额
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            qian = bean.ackquty;
            tv_status.setText("强行调增");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord9e005d_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_9e005d));
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            tv_jine.setText("调增份额:");
            // Forced increase and forced decrease replace the success area with the confirmation
            // panel. They hide the buy panel and show both date and time from sysdt1/systm1.
            rl_success.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
            tvErrorTitle.setText("强行调增份额确认");
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            tvTime.setText(MyDate.getNianYueRiForMy(bean.sysdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.systm1));
        } else if ("145".equals(bean.apkind)) {//强行调减 ackquty-调减份额
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            qian = bean.ackquty;
            tv_status.setText("强行调减");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            tv_jine.setText("调减份额:");
            rl_success.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
            tvErrorTitle.setText("强行调减份额确认");
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);
            tvTime.setText(MyDate.getNianYueRiForMy(bean.sysdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.systm1));
        } else if ("029".equals(bean.apkind)) {//修改分红，只显示分红方式，不显示金额
            tv_status.setText("分红设置");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord1b1464_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_1b1464));
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            tv_jine.setText("分红方式修改为:");
            if ("0".equals(bean.melonmd)) {
                tvSubAmt.setText("红利再投资");
            } else {
                tvSubAmt.setText("现金分红");
            }
        } else if ("142".equals(bean.apkind)) {//强行赎回
            tv_status.setText("强行赎回");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord1b1464_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_1b1464));
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            tv_jine.setText("交易份额:");
        } else if ("098".equals(bean.apkind)) {//快速赎回申请
            tv_status.setText("快速赎回申请");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord1b1464_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_1b1464));
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subquty) + "份");
            tv_jine.setText("交易份额:");
        } else if ("039".equals(bean.apkind)) {//基金定投
            tv_status.setText("基金定投");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord1b1464_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_1b1464));
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            tvSubAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subamt) + "元");
            tv_jine.setText("交易金额:");
        } else {
            tv_status.setText("其他类型");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecordcf712e_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_cf712e));
            // Only this branch checks subquty for null. Elsewhere subquty or subamt go straight to
            // DoubleUtils. When present, the value is shown as raw text, not formatted.
            if (bean.subquty == null) {
                tvSubAmt.setText("---");
                qian = 0;
            } else {
                tvSubAmt.setText(bean.subquty + "份");

                qian = DoubleUtils.parseDouble(bean.subquty);

            }
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            tv_jine.setText("交易份额:");
        }
        // A successful cancel takes priority over any applyState. This branch and the failure
        // branch never set an adapter on lv_status, so the step list stays empty.
        if ("1".equals(bean.whetherCancel2)) {//撤单成功
            rl_success.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
            tvErrorTitle.setText("撤单成功");
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);
            tvTime.setText(MyDate.getNianYueRiForMy(bean.sysdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.systm1));
        } else if ("-1".equals(bean.applyState)) {//交易失败
            rl_success.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            iv_error.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.jiaoyijieguo_selected_error));
            findViewById(R.id.rl_mairu).setVisibility(View.GONE);
            tvTime.setText(MyDate.getNianYueRiForMy(bean.sysdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.systm1));
            tvReason.setText("失败原因：" + bean.summary);
        } else {//正常进行中或成功
            // A subscription always shows the same two steps. The submit step is forced to status
            // "1" and the waiting step to "0", whatever the record's states are.
            if ("020".equals(bean.apkind)) {//认购
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "购买申请提交";
                bean1.time = MyDate.getNianYueRiForMy(bean.apdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.aptm);
                bean1.status = "1";
                list.add(bean1);
                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "等待基金成立,确认基金份额";
                bean2.time = "";
                bean2.status = "0";
                list.add(bean2);
                ((TextView) findViewById(R.id.tv_control)).setText("基金成立日期,以基金公司公告为准");
            } else if ("022".equals(bean.apkind)) {//申购
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "购买申请提交";
                bean1.time = MyDate.getNianYueRiForMy(bean.apdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.aptm);
                bean1.status = bean.applyState;
                list.add(bean1);
                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认份额，开始计算收益";
                JiaoYiJieGuoBean bean3 = new JiaoYiJieGuoBean();
                if ("-1".equals(bean.ackdtState)) {
                    tv_reason_error.setText("失败原因：" + bean.summary);
                    bean3.status = "-1";
                } else if ("0".equals(bean.ackdtState)) {
                    bean2.time = MyDate.getNianYueRiForMy(bean.expectedAckDate);//预估确认日期
                    bean3.status = bean.incomeState;
                    bean3.time = MyDate.getNianYueRiForMy(bean.queryIncomeDate);
                } else {
                    bean2.time = MyDate.getNianYueRiForMy(bean.ackdt);
                    bean3.status = bean.incomeState;
                    bean3.time = MyDate.getNianYueRiForMy(bean.queryIncomeDate);
                    // The fee row appears only after confirmation or income is reported as "1".
                    // This is the only path that reads bean.fee for a purchase.
                    if ("1".equals(bean.ackdtState)|| "1".equals(bean.incomeState))
                        showFee("买入");
                }
                // The confirmation step's status is set after the branch, so it mirrors ackdtState
                // in every case, including "-1".
                bean2.status = bean.ackdtState;
                list.add(bean2);
                bean3.name = "查询收益";
                list.add(bean3);
            } else if ("024".equals(bean.apkind)) {//赎回
                findViewById(R.id.rl_mairu).setVisibility(View.GONE);
                findViewById(R.id.rl_maichu).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_qita).setVisibility(View.GONE);
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "卖出申请提交成功";
                bean1.time = MyDate.getNianYueRiForMy(bean.apdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.aptm);
                bean1.status = bean.applyState;
                list.add(bean1);
                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认卖出份额";
                JiaoYiJieGuoBean bean3 = new JiaoYiJieGuoBean();
                if ("-1".equals(bean.ackdtState)) {
                    tv_reason_error.setText("失败原因：" + bean.summary);
                    bean3.status = "-1";
                } else if ("0".equals(bean.ackdtState)) {
                    bean2.time = MyDate.getNianYueRiForMy(bean.expectedAckDate);
                    bean3.status = bean.transferState;
                    bean3.time = MyDate.getNianYueRiForMy(bean.transferDate);
                } else {
                    bean2.time = MyDate.getNianYueRiForMy(bean.ackdt);
                    bean3.status = bean.transferState;
                    bean3.time = MyDate.getNianYueRiForMy(bean.transferDate);//最终转帐日
                    if ("1".equals(bean.ackdtState)|| "1".equals(bean.transferState))
                        showFee("卖出");
                }
                bean2.status = bean.ackdtState;
                list.add(bean2);
                // The last step's wording follows the same walletFlag "2" rule used for the sell's
                // payment row.
                if ("2".equals(bean.walletFlag)) {
                    bean3.name = "资金回款到长量钱包";
                } else {
                    bean3.name = "资金回款到银行卡";
                }
                list.add(bean3);
            } else if ("143".equals(bean.apkind)) {//分红发放就显示个状态
            } else if ("029".equals(bean.apkind)) {//修改分红
                findViewById(R.id.rl_mairu).setVisibility(View.GONE);
                findViewById(R.id.rl_maichu).setVisibility(View.GONE);
                findViewById(R.id.rl_qita).setVisibility(View.VISIBLE);
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "修改分红方式受理成功";
                bean1.time = MyDate.getNianYueRiForMy(bean.apdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.aptm);
                bean1.status = bean.applyState;
                list.add(bean1);
                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认成功，修改生效";
                if ("1".equals(bean.ackdtState)) {
                    bean2.time = MyDate.getNianYueRiForMy(bean.ackdt);
                } else {
                    bean2.time = MyDate.getNianYueRiForMy(bean.expectedAckDate);
                    if("-1".equals(bean.ackdtState)){
                        tv_reason_error.setText("失败原因：" + bean.summary);
                    }
                }
                bean2.status = bean.ackdtState;
                list.add(bean2);
            } else {
                findViewById(R.id.rl_mairu).setVisibility(View.GONE);
                findViewById(R.id.rl_maichu).setVisibility(View.GONE);
                findViewById(R.id.rl_qita).setVisibility(View.VISIBLE);
                JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
                bean1.name = "申请受理成功";
                bean1.time = MyDate.getNianYueRiForMy(bean.apdt1) + "  " + MyDate.getShiFenMiaoForMy(bean.aptm);
                bean1.status = bean.applyState;
                list.add(bean1);
                JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
                bean2.name = "基金公司确认成功";
                if ("1".equals(bean.ackdtState)) {
                    bean2.time = MyDate.getNianYueRiForMy(bean.ackdt);
                    // Among the kinds handled here, only 039 shows a fee, and only after
                    // confirmation.
                    if ("039".equals(bean.apkind))
                        showFee("买入");
                } else {
                    bean2.time = MyDate.getNianYueRiForMy(bean.expectedAckDate);
                    if("-1".equals(bean.ackdtState)){
                        tv_reason_error.setText("失败原因：" + bean.summary);
                    }
                }
                bean2.status = bean.ackdtState;
                list.add(bean2);
            }
            // The adapter reads each step's name, time and status, so every step added above must
            // have its fields set before this point.
            JiaoYiJieGuoAdapter adapter = new JiaoYiJieGuoAdapter(mActivity, list);
            lv_status.setAdapter(adapter);
        }

    }

    /**
     * Makes the fee row visible and fills it from bean.fee. A flag of "卖出" picks the sell label;
     * any other flag, including null, picks the buy label.
     */
    public void showFee(String flag) {
        ll_fee.setVisibility(View.VISIBLE);
        tv_fee.setText(DoubleUtils.getRegxFor2Dot(Double.valueOf(bean.fee)) + "元");
        if ("卖出".equals(flag)) {
            tv_fee1.setText("卖出手续费：");
        } else {
            tv_fee1.setText("买入手续费：");
        }
    }

    @Override
    public void onClick(View v) {
        // In the code shown, this listener is attached only to tv_sure, so that is the only view
        // that closes the page here.
        if (v.getId() == R.id.tv_sure) {
            finish();
        }
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy. Without that pairing, EventBus
        // would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FinishEBBean finishEBBean) {
        finish();
    }

    /**
     * Builds the cancel dialog and passes it the record's identifiers, fund, bank, wallet and
     * account fields. qian is sent as text through string concatenation, so 1500 becomes "1500.0".
     */
    public void cheDan(String status) {
        CheDanInputPayPassAlertDialog dialog = new CheDanInputPayPassAlertDialog(
                mActivity).builder();
        dialog.setMsg(bean.appno,bean.fundid,"" + qian,bean.bankName,bean.fundName,bean.apkind,bean.melonmd,bean.walletFlag,
                bean.oFundName,bean.ofundId,bean.clearacct);
        dialog.show();
    }
}
