/*
 * Shows the outcome of cancelling a fund transaction, filled entirely from the launching Intent's
 * string extras. The payment line depends on walletFlag, and the header and time line depend on
 * isSuccess. The apkind transaction code picks a coloured type tag, the amount's unit (元 or 份) and
 * which rows stay visible. The apkind block runs after the wallet block, so its hiding of rows
 * wins. Leaving by tv_sure or the back key posts a FinishEBBean on the default EventBus and
 * finishes, without starting MainActivity.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.OtherUtils;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class CheDanCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "BuyCompleteActivity";
    private TextView tv_sure;
    private Button complete_btn;
    private String fundId;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_buycomplete;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);//更改沉浸状态下的通知栏颜色
        // As on the purchase result screen, the back arrow's finish listener is attached and then
        // hidden, leaving tv_sure and the system back key as exits.
        title.getTitleLeftImg().setVisibility(View.GONE);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));// 设置顶部颜色 title_text
        title.setGrayStyle();
        ListView listView = findViewById(R.id.lv_status);

        MLog.e("购买成功--时间：" + getIntent().getStringExtra("time"));
        String flag = getIntent().getStringExtra("walletFlag");//流程标识 是否是长量钱包
        String oFundName = getIntent().getStringExtra("oFundName");//转入到的基金名称
        String ofundId = getIntent().getStringExtra("ofundId");//转入到的基金编号
        // clearacct supplies only its last four characters to the account line below, in both
        // walletFlag branches.
        String clearacct = getIntent().getStringExtra("clearacct");
        String subAmt = getIntent().getStringExtra("subAmt");// 金额
        String fundName = getIntent().getStringExtra("fundName");// 基金名称
        // This local shadows the fundId field filled in process, and everything below in this
        // method uses the local value.
        String fundId = getIntent().getStringExtra("fundId");// 基金代码
        String bankName = getIntent().getStringExtra("bankName");//银行名称
        MLog.e("撤单--结果--qian:" + subAmt + ",fundName:" + fundName + ",fundId:" + fundId + ",bankName:" + bankName);
        //银行名称或银行logo改变//各个状态判断--变量设置
        ImageView iv_bank = findViewById(R.id.iv_bank);
        // The icon set here is set again in the walletFlag branch below, so that later call
        // decides the final image.
        ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
        RelativeLayout rl_error = findViewById(R.id.rl_error);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_reason = findViewById(R.id.tv_reason);
        ImageView iv_error = findViewById(R.id.iv_error);
        tv_sure = findViewById(R.id.tv_sure);
        TextView tv_jine = findViewById(R.id.tv_jine);
        TextView tv_type = findViewById(R.id.tv_type);
        TextView tv_status = findViewById(R.id.tv_status);
        TextView tv_error_title = findViewById(R.id.tv_error_title);
        TextView subamt_zengzhang = findViewById(R.id.subAmt);
        tv_sure.setOnClickListener(this);
        // walletFlag "1" turns the account line into "长量钱包-" + bank name + the last four
        // characters of clearacct. It also shows the target fund line and uses the wallet icon
        // instead of the bank's. clearacct must be non-null and at least four characters long; for
        // "6222020012345678" the suffix is "(5678)".
        if ("1".equals(flag)) {
            ((TextView) CheDanCompleteActivity.this.findViewById(R.id.bank_name)).setText("长量钱包-" + bankName + "(" + clearacct.substring(clearacct.length() - 4) + ")");
            ((TextView) CheDanCompleteActivity.this.findViewById(R.id.tv_jijin)).setText(oFundName + "(" + ofundId + ")");
            findViewById(R.id.tv_jijin).setVisibility(View.VISIBLE);
            ChoseWayAdapter.setBankIcon(mActivity, iv_bank, "长量钱包");
        } else {
            ((TextView) CheDanCompleteActivity.this.findViewById(R.id.bank_name)).setText(bankName + "(" + clearacct.substring(clearacct.length() - 4) + ")");
            //隐藏转入基金代码
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
        }
        // Only the exact string "false" means failure. tv_time serves both outcomes: it shows the
        // failure reason on failure and the application time otherwise, and iv_error switches
        // between the error and selected drawables.
        if ("false".equals(getIntent().getStringExtra("isSuccess"))) {// 失败
            tv_error_title.setText("撤单失败");
            iv_error.setBackground(getResources().getDrawable(R.drawable.jiaoyijieguo_selected_error));
            tv_time.setText("失败原因：" + getIntent().getStringExtra("failMsg"));
        } else {
            tv_error_title.setText("撤单成功");
            iv_error.setBackground(getResources().getDrawable(R.drawable.jiaoyijieguo_selected));
            tv_time.setText(getIntent().getStringExtra("shenQingDate"));
        }
        // 024，036，039，142，143，144，098，145，146,020,022 交易明细 申请确认
        String apkind = getIntent().getStringExtra("apkind");
        // Codes 020 and 022 show a buy tag and the amount in 元. The other amount-bearing branches
        // pick 元 or 份 per code. Every branch but the last passes subAmt to DoubleUtils without a
        // null check.
        if ("020".equals(apkind) || "022".equals(apkind)) {//买入
            tv_status.setTextColor(getResources().getColor(R.color.juse_huang));
            tv_status.setText("买入");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));
            //金额，元
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "元");
        } else if ("024".equals(apkind)) {//赎回：
            // A redemption shows the amount in 份 and relabels the two rows as a sold share count
            // and a payout method.
            tv_status.setText("卖出");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.lan0071bc));
            //金额,份
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            tv_jine.setText("卖出份额:");
            tv_type.setText("回款方式:");
        } else if ("143".equals(apkind)) {//分红发放（现金）：
            tv_status.setText("分红发放");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_redbianed1c24_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.hong_ed1c24));
            if ("0".equals(getIntent().getStringExtra("melonmd"))) {//0：现金分红
                //金额,元
                subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "元");
            } else {//1：红利再投
                //金额,份
                subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            }
        } else if ("036".equals(apkind)) {//强行调减：
            //金额,份
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            tv_status.setText("强行调减");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("144".equals(apkind)) {//强行调增：
            //金额,份
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            tv_status.setText("强行调增");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord9e005d_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_9e005d));
        } else if ("145".equals(apkind)) {//强行调减（撤单）：
            //金额,份
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            tv_status.setText("强行调减");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("029".equals(apkind)) {//分红设置
            tv_status.setText("分红设置");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord1b1464_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_1b1464));
            //隐藏底部付款方式
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            //隐藏转入基金
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            tv_jine.setText("分红方式修改为:");
            if ("0".equals(getIntent().getStringExtra("melonmd"))) {
                subamt_zengzhang.setText("红利再投资");
            } else {
                subamt_zengzhang.setText("现金分红");
            }
        } else if ("142".equals(apkind)) {//强行赎回
            //隐藏底部付款方式
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            //隐藏转入基金
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            //金额,份
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            tv_status.setText("强行赎回");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("098".equals(apkind)) {//快速赎回申请
            //隐藏底部付款方式
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            //隐藏转入基金
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            //金额,份
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            tv_status.setText("快速赎回申请");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("039".equals(apkind)) {//定时投资申请/关闭
            //隐藏底部付款方式
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            //隐藏转入基金
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            //金额,元
            subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "元");
            tv_status.setText("定时投资申请");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_5d3cbe));
        } else {//其他
            tv_status.setText("其他");
            tv_status.setBackground(getResources().getDrawable(R.drawable.round_qitarecordcf712e_whitebg_1));
            tv_status.setTextColor(getResources().getColor(R.color.qitarecord_cf712e));
            //金额
            if (subAmt == null) {
                subamt_zengzhang.setText("---");
            } else {
                //金额
                subamt_zengzhang.setText(DoubleUtils.getRegxFor2Dot3DouHao(subAmt) + "份");
            }
            //隐藏转入基金代码
            findViewById(R.id.tv_jijin).setVisibility(View.GONE);
            //隐藏底部付款方式
            findViewById(R.id.ll_payType).setVisibility(View.GONE);
            tv_jine.setText("交易份额:");
        }
        // The span indices cover the parenthesised code. For fundName "ABC" and fundId "000001"
        // the text is "ABC(000001)", with start 3 and end 3 + 6 + 2 = 11. Both extras must be
        // non-null.
        OtherUtils.setTextBuilder(mActivity, (TextView) findViewById(R.id.fund_name), (fundName).length(), (fundName).length() + (fundId).length() + 2, R.color.text99, fundName + "(" + fundId + ")");
    }

    @Override
    protected void initPageViewListener() {

    }

    /**
     * Only records the fundId extra in the field. initPageView reads its own local copy, so the
     * field plays no part in what is displayed.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        // 获取数据
        fundId = getIntent().getStringExtra("fundId");
    }

    @Override
    public void onClick(View v) {
        // Within this class only tv_sure is given this listener, so a tap on it behaves exactly
        // like the back key.
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.tv_sure:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts a new FinishEBBean to subscribers on the default EventBus before this screen
        // finishes. Both tv_sure and the system back key arrive here.
        EventBus.getDefault().post(new FinishEBBean());
        finish();
        super.onBackPressed();
    }

    //--------------------收起要关闭的页面---------
    private void allPop() {
        //关闭购买界面
        ActivityManagerTool.getActivityManager().popActivity(BuyFundActivity.getInstace);
        //关闭输入密码界面
        ActivityManagerTool.getActivityManager().popActivity(InputPassActivity.getInstace);
        //关闭详情界面
        ActivityManagerTool.getActivityManager().popActivity(OnefundDetailActivity.getInstace);
    }
}
