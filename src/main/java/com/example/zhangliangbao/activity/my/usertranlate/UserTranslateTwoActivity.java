/*
 * Shows the outcome of an investor-type conversion request, picking which result sections, icon
 * and messages to show from the string extras "chkflag", "shening", "changetype", "failreason" and
 * "apdt". process reads the views found in initPageView, so it relies on initPageView having run
 * first. The "shening" branches only apply when chkflag is the literal text "null"; otherwise
 * shening stays empty and only the chkflag branches can match, so at most one branch fills the
 * screen. The title back arrow closes this page and the investor-type page, while the resubmit
 * button reopens the investor-type page.
 */
package com.example.zhangliangbao.activity.my.usertranlate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.InvestorTypeActivity;
import com.util.ActivityManagerTool;
import com.util.view.MTitle;

/**
 * 投资者类型转化
 */

public class UserTranslateTwoActivity extends BaseActivity {
    private static final String TAG = UserTranslateTwoActivity.class.getSimpleName();
    private LinearLayout linearlayout_successful, linearlayout_fail, linearlayout_usertranslate_sumbit;//成功部分的总布局
    private TextView fialson, tv_tanslate_tishi, tv_usertanslate_submit_time, tv_type;//成功页面转化成功的提示,转化失败的原因,审核中提示-提交时间
    private ImageView image_tanslateable;//转化当前图片
    private Button usertranslate_sumbit;//重新提交按钮
    /**
     * Stays empty unless chkflag is exactly "null"; the shening comparisons in process then match
     * nothing.
     */
    private String shening = "";//提交状态（chkflag为"null"时读取）
    private String failreason = "";//审核失败的原因
    /**
     * Also read by the resubmit listener, which only passes investor_type_code when this is "2".
     */
    private String chkflag = "";//该字段为0---表示审核中----2—审核失败
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_usertranslate_two;
    }

    @Override
    protected void initPageView() {
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleMid().setText("投资者类型转化");
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前页和投资者类型页
                ActivityManagerTool.getActivityManager().popActivity(UserTranslateTwoActivity.this);
                // Pops the page through its static instance field as well, so going back from here
                // skips the investor-type screen.
                ActivityManagerTool.getActivityManager().popActivity(InvestorTypeActivity.getInstacne);
                finish();
            }
        });
        linearlayout_successful = (LinearLayout) findViewById(R.id.linearlayout_successful);
        linearlayout_fail = (LinearLayout) findViewById(R.id.linearlayout_fail);
        image_tanslateable = (ImageView) findViewById(R.id.image_tanslateable);
        tv_tanslate_tishi = (TextView) findViewById(R.id.tv_tanslate_tishi);
        linearlayout_usertranslate_sumbit = (LinearLayout) findViewById(R.id.linearlayout_usertranslate_sumbit);
        usertranslate_sumbit = (Button) findViewById(R.id.usertranslate_sumbit);
        tv_usertanslate_submit_time = (TextView) findViewById(R.id.tv_usertanslate_submit_time);
        tv_type = (TextView) findViewById(R.id.tv_type);
        fialson = (TextView) findViewById(R.id.fialson);

    }

    @Override
    protected void initPageViewListener() {
        usertranslate_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this result page before starting InvestorTypeActivity, so the new form
                // replaces it rather than stacking on it.
                ActivityManagerTool.getActivityManager().popActivity(UserTranslateTwoActivity.this);
                finish();
                Intent intent = new Intent(UserTranslateTwoActivity.this, InvestorTypeActivity.class);
                // A rejected application (chkflag "2") reopens the form with investor_type_code
                // "2"; other states open it with no extra.
                if (chkflag.equals("2")) {
                    intent.putExtra("investor_type_code", "2");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // chkflag, changetype and createTime are compared with equals, so each extra must be
        // present for the matching branches to run.
        chkflag = getIntent().getStringExtra("chkflag");
        if (chkflag.equals("null")) {
            shening = getIntent().getStringExtra("shening");
        }
        String changetype = getIntent().getStringExtra("changetype");
        failreason = getIntent().getStringExtra("failreason");
        String createTime = getIntent().getStringExtra("apdt");
        Log.e("1111111000011111", createTime + " -----");
        // Success layout with the success icon and the submit time; changetype "2" picks the
        // professional-investor wording and any other value picks the ordinary-investor wording.
        if (shening.equals("1")) {//1表示提交完成
            linearlayout_successful.setVisibility(View.VISIBLE);
            linearlayout_fail.setVisibility(View.GONE);
            linearlayout_usertranslate_sumbit.setVisibility(View.GONE);
            image_tanslateable.setImageResource(R.drawable.successful);
            if (changetype.equals("2")) {
                tv_type.setText("您转化成为专业投资人的申请");
            } else
                tv_type.setText("您转化成为普通投资人的申请");
            tv_tanslate_tishi.setText("已经提交完成！");
            tv_usertanslate_submit_time.setText("提交时间：" + createTime);
        }
        // Uses the same success layout and icon as the "1" case; only the status text changes to
        // the failure message.
        if (shening.equals("0")) {//0表示提交失败
            linearlayout_successful.setVisibility(View.VISIBLE);
            linearlayout_fail.setVisibility(View.GONE);
            linearlayout_usertranslate_sumbit.setVisibility(View.GONE);
            image_tanslateable.setImageResource(R.drawable.successful);
            if (changetype.equals("2")) {
                tv_type.setText("您转化成为专业投资人的申请");
            } else
                tv_type.setText("您转化成为普通投资人的申请");
            tv_tanslate_tishi.setText("提交失败！");
            tv_usertanslate_submit_time.setText("提交时间：" + createTime);
        }
        // Rejected: hides the success section, shows the failure section with the server's reason
        // and shows the resubmit button.
        if (chkflag.equals("2")) {
            //全部展示
            if (changetype.equals("2"))
                tv_type.setText("您转化成为专业投资人的申请");
            else
                tv_type.setText("您转化成为普通投资人的申请");
            linearlayout_successful.setVisibility(View.GONE);
            linearlayout_fail.setVisibility(View.VISIBLE);
            linearlayout_usertranslate_sumbit.setVisibility(View.VISIBLE);
            image_tanslateable.setImageResource(R.drawable.error1);
            tv_tanslate_tishi.setText("未通过审核，请重新提交申请");
            fialson.setText(failreason);
        }
        // Under review: success section with the review icon, "审核中！" and the submit time, and no
        // resubmit button.
        if (chkflag.equals("0")) {
            Log.e("111111111111333333", changetype);
            if (changetype.equals("2"))
                tv_type.setText("您转化成为专业投资人的申请");

            else
                tv_type.setText("您转化成为普通投资人的申请");
            linearlayout_successful.setVisibility(View.VISIBLE);
            linearlayout_fail.setVisibility(View.GONE);
            linearlayout_usertranslate_sumbit.setVisibility(View.GONE);
            image_tanslateable.setImageResource(R.drawable.investor_type_three);
            tv_tanslate_tishi.setText("审核中！");
            tv_usertanslate_submit_time.setText("提交时间：" + createTime);

        }
    }
}
