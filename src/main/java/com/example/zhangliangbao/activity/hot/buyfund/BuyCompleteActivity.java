/*
 * Builds a read-only purchase result screen for one fund entirely from the launching Intent's
 * string extras. It shows a list of progress steps rendered by JiaoYiJieGuoAdapter, the paying
 * bank's name and icon, the amount, and the fund name with its code. A failed result swaps the
 * step list for an error panel that carries the failure message. The confirm button and the system
 * back key share one exit path: it opens MainActivity with index 3, closes the earlier buy,
 * password and detail screens through ActivityManagerTool, and finishes this screen.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

import android.content.Intent;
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
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.util.ActivityManagerTool;
import com.util.MLog;
import com.util.OtherUtils;
import com.util.view.MTitle;

import java.util.ArrayList;

/**
 * 单基金购买结果页
 */
public class BuyCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "BuyCompleteActivity";
    private TextView tv_sure;
    private Button complete_btn;
    private String fundId;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_buycomplete1;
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
        title.setGrayStyle();
        // The back arrow gets a finish listener above but is hidden here, so tv_sure and the
        // system back key are the only ways out of this screen.
        title.getTitleLeftImg().setVisibility(View.GONE);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));// 设置顶部颜色 title_text
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);//更改沉浸状态下的通知栏颜色
        ListView listView = findViewById(R.id.lv_status);
        ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
        // fundSt "1" yields two steps: submitted, then waiting for the fund to be established with
        // an empty time, plus a note on the establishment date. Any other value, including a
        // missing extra, yields three steps whose times come from shenQingDate, queRenTime and
        // chaXunTime. Only the submission step gets status "1".
        if ("1".equals(getIntent().getStringExtra("fundSt"))) {
            JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
            bean1.name = "购买申请提交";
            bean1.time = getIntent().getStringExtra("shenQingDate");
            bean1.status = "1";
            list.add(bean1);
            JiaoYiJieGuoBean bean = new JiaoYiJieGuoBean();
            bean.name = "等待基金成立,确认基金份额";
            bean.time = "";
            bean.status = "0";
            list.add(bean);
            TextView t_control = findViewById(R.id.tv_control);
            t_control.setText("基金成立日期,以基金公司公告为准");
        } else {
            JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
            bean1.name = "购买申请提交";
            bean1.time = getIntent().getStringExtra("shenQingDate");
            bean1.status = "1";
            list.add(bean1);
            JiaoYiJieGuoBean bean2 = new JiaoYiJieGuoBean();
            bean2.name = "基金公司确认份额，开始计算收益";
            bean2.time = getIntent().getStringExtra("queRenTime");
            bean2.status = "0";
            list.add(bean2);
            JiaoYiJieGuoBean bean3 = new JiaoYiJieGuoBean();
            bean3.name = "查询收益";
            bean3.time = getIntent().getStringExtra("chaXunTime");
            bean3.status = "0";
            list.add(bean3);
        }
        listView.setAdapter(new JiaoYiJieGuoAdapter(mActivity, list));
        String bankName = getIntent().getStringExtra("bankName");
        ImageView iv_bank = findViewById(R.id.iv_bank);
        ChoseWayAdapter.setBankIcon(mActivity, iv_bank, bankName);
        RelativeLayout rl_error = findViewById(R.id.rl_error);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_reason = findViewById(R.id.tv_reason);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        // Only the exact string "false" counts as failure, so a missing isSuccess extra leaves the
        // step list showing.
        if ("false".equals(getIntent().getStringExtra("isSuccess"))) {// 失败
            listView.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
            tv_reason.setText("失败原因：" + getIntent().getStringExtra("failMsg"));
        }
        ((TextView) BuyCompleteActivity.this.findViewById(R.id.bank_name)).setText(bankName);
        // subAmt is dereferenced directly, so the launching Intent must supply it. A value with no
        // decimal point gets ".00" appended, so "100" shows as "100.00 元", while "100.5" is shown
        // as "100.5 元".
        if (!getIntent().getStringExtra("subAmt").contains(".")) {
            ((TextView) BuyCompleteActivity.this.findViewById(R.id.subAmt)).setText(getIntent().getStringExtra("subAmt") + ".00 元");
        } else {
            ((TextView) BuyCompleteActivity.this.findViewById(R.id.subAmt)).setText(getIntent().getStringExtra("subAmt") + " 元");
        }
        MLog.e("单基金购买结果页--" + getIntent().getStringExtra("fundName") + "," + getIntent().getStringExtra("fund_code"));
        // The two indices cover the parenthesised code. For fundName "ABC" and fund_code "000001"
        // the text is "ABC(000001)", start is 3 and end is 3 + 6 + 2 = 11, the full length. Both
        // extras must be non-null.
        OtherUtils.setTextBuilder(mActivity, (TextView) findViewById(R.id.fund_name), (getIntent().getStringExtra("fundName")).length(), (getIntent().getStringExtra("fundName")).length() + (getIntent().getStringExtra("fund_code")).length() + 2, R.color.text99, getIntent().getStringExtra("fundName") + "(" + getIntent().getStringExtra("fund_code") + ")");
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // 获取数据
        fundId = getIntent().getStringExtra("fundId");
    }

    @Override
    public void onClick(View v) {
        // Within this class only tv_sure is given this listener, and it routes into onBackPressed
        // so a tap behaves exactly like the back key.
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
        // The static index is set right after startActivity, before allPop and finish run.
        // super.onBackPressed comes last, after this screen has already asked to finish.
        Intent it = new Intent(BuyCompleteActivity.this, MainActivity.class);
        startActivity(it);
        MainActivity.setCurrentActivity(3);
        allPop();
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
