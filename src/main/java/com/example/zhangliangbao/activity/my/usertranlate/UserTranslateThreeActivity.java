/*
 * Shows the failed outcome of an investor-type change. It reuses activity_usertranslate_two with
 * the success block hidden and the fail block, error1 image and submit row shown. Back pops this
 * screen, the first form's getInstace and InvestorTypeActivity's getInstacne from
 * ActivityManagerTool, then finishes. Submit pops and finishes only this screen, then opens
 * InvestorTypeActivity.
 */
package com.example.zhangliangbao.activity.my.usertranlate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.InvestorTypeActivity;
import com.util.ActivityManagerTool;

/**
 * 投资者类型转化（失败）
 */
public class UserTranslateThreeActivity extends BaseActivity {
    private static final String TAG = "UserTranslateThreeActivity";
    private TextView tv_comm_sub;
    private LinearLayout linearlayout_successful;//投资者转化成功
    private LinearLayout linearlayout_fail;//投资者转化失败
    private ImageView image_tanslateable;//审核结果
    private LinearLayout linearlayout_usertranslate_sumbit;//提交
    private Button usertranslate_sumbit; //提交审核按钮

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_usertranslate_two;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        tv_comm_sub = findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("投资者类型转化");
        linearlayout_successful = findViewById(R.id.linearlayout_successful);
        // The fail state is set here unconditionally, not from an intent extra, so this screen
        // always shows failure.
        linearlayout_successful.setVisibility(View.GONE);
        linearlayout_fail = findViewById(R.id.linearlayout_fail);
        image_tanslateable = findViewById(R.id.image_tanslateable);
        image_tanslateable.setImageResource(R.drawable.error1);
        linearlayout_fail.setVisibility(View.VISIBLE);
        linearlayout_usertranslate_sumbit = findViewById(R.id.linearlayout_usertranslate_sumbit);
        linearlayout_usertranslate_sumbit.setVisibility(View.VISIBLE);
        usertranslate_sumbit = findViewById(R.id.usertranslate_sumbit);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the whole flow, not just this screen, before finishing.
                ActivityManagerTool.getActivityManager().popActivity(UserTranslateThreeActivity.this);
                ActivityManagerTool.getActivityManager().popActivity(UserTranslateOneActivity.getInstace);
                ActivityManagerTool.getActivityManager().popActivity(InvestorTypeActivity.getInstacne);
                finish();
            }
        });

        //提交审核按钮
        usertranslate_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back, this pops only this screen before startActivityInB opens
                // InvestorTypeActivity.
                ActivityManagerTool.getActivityManager().popActivity(UserTranslateThreeActivity.this);
                finish();
                startActivityInB(InvestorTypeActivity.class);

            }
        });
    }
}
