/*
 * Shows the result after a fixed-investment plan is added or changed, and then leads back to the
 * plan list. initPageView fills the screen from intent extras, picks the add or change titles from
 * the boolean "new" extra, formats the next debit date, and posts a FreshDataEBBean tagged
 * "SurePlayListActivity" so that list can refresh. The confirm text and the back key both run
 * backFinish, which pops the plan-flow screens through their static instance handles, then open
 * SurePlayListActivity and finish this screen.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.pledge.AddNewPledgeActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class SurePlayChangeCompleteActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = "SurePlayChangeCompleteActivity";
    private TextView tv_sure;

    private String fundId = "";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_add_danjijindingtoujihua_complete;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        // The title's back image is hidden, so leaving goes through tv_sure or onBackPressed, and
        // both clean up the flow.
        title.getTitleLeftImg().setVisibility(View.GONE);

        if (getIntent().getBooleanExtra("new",false)) {
            title.getTitleMid().setText("新增定投计划");
            ((TextView) findViewById(R.id.tv_title)).setText("新增定投计划成功!");
        }else {
            title.getTitleMid().setText("修改定投计划");
            ((TextView) findViewById(R.id.tv_title)).setText("修改定投计划成功!");
        }
        ((TextView) findViewById(R.id.tv_fund_code)).setText("(" + getIntent().getStringExtra("fundId") + ")");
        ((TextView) findViewById(R.id.tv_fund_name)).setText(getIntent().getStringExtra("fundName"));
        ((TextView) findViewById(R.id.tv_meiqijine)).setText(DoubleUtils.getRegxFor2Dot(getIntent().getStringExtra("appAmt")));
        ((TextView) findViewById(R.id.tv_zhouqi)).setText(getIntent().getStringExtra("day"));
        ((TextView) findViewById(R.id.tv_bank_name)).setText(getIntent().getStringExtra("bank"));
        Utils.setBankIcon(mActivity, (ImageView) findViewById(R.id.iv_bank_icon), getIntent().getStringExtra("bank"));
        String nextDay=getIntent().getStringExtra("nextOrderDay");
        // An 8-character yyyyMMdd value gets dashes inserted at index 4 and then at index 7 (index
        // 7 because the first dash shifts the text), giving yyyy-MM-dd. Values of any other length
        // are shown unchanged.
        if (nextDay.length()==8) {
            StringBuffer sbf=new StringBuffer(nextDay);
            sbf.insert(4, "-").insert(7,"-");
            nextDay=sbf.toString();
        }
        ((TextView) findViewById(R.id.tv_koukuan)).setText(nextDay);

        // Posted once, when the page is built, rather than when the user leaves.
        EventBus.getDefault().post(new FreshDataEBBean("SurePlayListActivity"));

        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }


    @Override
    protected void initPageViewListener()

    {
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState)

    {
        this.fundId = getIntent().getStringExtra("fundId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                backFinish();
                // 定投计划
                startActivity(new Intent(this, SurePlayListActivity.class));
                finish();
                break;
        }
    }

    /**
     * Pops the earlier screens of the add and change flows using the static instances each of them
     * publishes.
     */
    private void backFinish() {
        ActivityManagerTool.getActivityManager().popActivity(OnefundDetailActivity.getInstace);
        ActivityManagerTool.getActivityManager().popActivity(AddNewPledgeActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(SurePlayChangeTwoActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(SurePlayChangeActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(SurePlayMainActivity.getInstance);



    }



    @Override
    public void onBackPressed()
    {
        backFinish();
        // 定投计划
        startActivity(new Intent(this, SurePlayListActivity.class));
        finish();
    }

}
