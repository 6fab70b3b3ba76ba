/*
 * Shows the outcome of a follow-adjust application: the fund name and, when the Intent carries
 * status "1", a two-step timeline. In that timeline, submission is done and fund-company
 * confirmation is pending. Opening the screen sets the app-wide MyApplication.MoneyHavaChange
 * flag. Both the confirm button and the back key leave through allPop, which opens
 * TradingCombination and finishes this screen. The detail button forwards the "fofappno" extra to
 * CheDanZuHeMingXiActivity.
 */
package com.example.zhangliangbao.activity.combination.adjust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.util.MLog;
import com.util.view.MTitle;

import java.util.ArrayList;

/**
 * 组合跟调申请结果
 */

public class NewAdjustFollowCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = NewAdjustFollowCompleteActivity.class.getSimpleName();
    private	String name;
    private String money;
    private String bankName;
    private String date;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_adjust_follow_complete;
    }

    @Override
    protected void initPageView() {
        name = getIntent().getStringExtra("fundName");
        money = getIntent().getStringExtra("subAmt");
        bankName = getIntent().getStringExtra("bankName");
        date = getIntent().getStringExtra("date");
        // skipIntent supplies only "fundName" and "date". When launched that way, status is null,
        // the timeline stays empty, and the other extras read here are null too.
        String status = getIntent().getStringExtra("status");

        MTitle mTitle= (MTitle) findViewById(R.id.title);
        mTitle.setGrayStyle();
        mTitle.getTitleLeftImg().setVisibility(View.GONE);

        TextView statusText = (TextView) findViewById(R.id.tv_status);
        TextView fundNameText = (TextView) findViewById(R.id.fund_name);
        ListView statusList = (ListView) findViewById(R.id.lv_status);
        RelativeLayout errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        ImageView errorImage = (ImageView) findViewById(R.id.iv_error);
        TextView errorTitle = (TextView) findViewById(R.id.tv_error_title);
        TextView timeText = (TextView) findViewById(R.id.tv_time);
        RelativeLayout controlLayout = (RelativeLayout) findViewById(R.id.rl_control);
        TextView detailText = (TextView) findViewById(R.id.tv_mingxi);
        TextView sureText = (TextView) findViewById(R.id.tv_sure);

        fundNameText.setText(name);
        // The timeline rows use status "1" for a completed step and "0" for a pending one. Their
        // times come from the "shenQingDate" and "queRenTime" extras.
        if ("1".equals(status)) {
            ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
            JiaoYiJieGuoBean jiaoYiJieGuoBean = new JiaoYiJieGuoBean();
            jiaoYiJieGuoBean.name = "组合跟调申请提交";
            jiaoYiJieGuoBean.time = getIntent().getStringExtra("shenQingDate");
            jiaoYiJieGuoBean.status = "1";
            list.add(jiaoYiJieGuoBean);
            JiaoYiJieGuoBean jiaoYiJieGuoBean1 = new JiaoYiJieGuoBean();
            jiaoYiJieGuoBean1.name = "基金公司确认";
            jiaoYiJieGuoBean1.time = getIntent().getStringExtra("queRenTime");
            jiaoYiJieGuoBean1.status = "0";
            list.add(jiaoYiJieGuoBean1);
            statusList.setAdapter(new JiaoYiJieGuoAdapter(mActivity, list));
        }
    }


    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_mingxi).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Set on every opening of this screen, whatever the status shown.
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
                MLog.e("组合购买--fofappno："+getIntent().getStringExtra("fofappno"));
                intent.putExtra("fofappno", getIntent().getStringExtra("fofappno"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Back is routed through allPop, so it never returns to the password screen that launched this
     * one.
     */
    @Override
    public void onBackPressed() {
        allPop();
    }

    public void allPop() {
        startActivity(new Intent(this, TradingCombination.class));
        finish();
    }

    /** 下一页面跳转
     */
    public static Intent skipIntent(Activity activity, String name, String data) {
        // The "date" extra carries the ackDate returned by the purchase call.
        Intent intent = new Intent(activity, NewAdjustFollowCompleteActivity.class);
        intent.putExtra("fundName",name);
        intent.putExtra("date",data);
        return intent;
    }
}
