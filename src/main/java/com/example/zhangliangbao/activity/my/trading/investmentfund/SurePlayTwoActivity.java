/*
 * Shows the result page after a regular investment plan is started, stopped or paused, and fills
 * its texts from the launching intent's extras. initPageView binds the views and fills the fund
 * line and the time line. process then picks the title and the time label from the "come" extra,
 * so it relies on tv_main and title_name already being bound by initPageView. The back area and
 * the right-hand button both lead to onBackPressed, which hands several earlier screens of the
 * flow to the activity manager before the normal back handling runs.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeSureActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeDetialActivity;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.util.ActivityManagerTool;
import com.util.view.MTitle;

import org.greenrobot.eventbus.EventBus;

public class SurePlayTwoActivity extends BaseActivity implements View.OnClickListener{

    public static String TAG = "SurePlayTwoActivity";
    private LinearLayout linout_main_back, linout_btn_main_menu;
    private TextView tv_main, title_name;

    private String fundId;
    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle mtitle = (MTitle)findViewById(R.id.title);
        mtitle.setGrayStyle();
        mtitle.setTitleVisiableGone();
        findViewById(R.id.topbaar).setBackgroundColor(mActivity.getResources().getColor(R.color.grayf3));

        linout_main_back = (LinearLayout)findViewById(R.id.linout_main_back);
        tv_main = (TextView)findViewById(R.id.tv_main);
        ((TextView)findViewById(R.id.right_text)).setText("完成");
        linout_btn_main_menu = (LinearLayout)findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(mActivity.getResources().getColor(R.color.grayf3));
        title_name = (TextView)findViewById(R.id.title_name);
        // Posts a FreshDataEBBean on the default EventBus every time the page is built, so any
        // subscriber to that event can reload. The fund line below joins fundName and fundId with
        // no separator, and a missing extra shows as the text "null".
        EventBus.getDefault().post(new FreshDataEBBean("SurePlayListActivity"));
        ((TextView)findViewById(R.id.fundname_id)).setText(getIntent().getStringExtra("fundName") + getIntent().getStringExtra("fundId"));
        ((TextView)findViewById(R.id.time)).setText("开启时间: " + getIntent().getStringExtra("time"));

    }

    @Override
    protected void initPageViewListener() {
        linout_main_back.setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The same "come" string is shown as the header text and also chooses the title below.
        String come = getIntent().getStringExtra("come");
        fundId = getIntent().getStringExtra("fundId");
        tv_main.setText(come);

        // Only these three values are matched, and equals is called on the literal, so a null
        // "come" is allowed. For any other value the title keeps its layout text, and the time
        // line keeps the "开启时间" label set in initPageView.
        if("开启定投".equals(come)) {
            title_name.setText("开启定投计划成功");
            ((TextView)findViewById(R.id.time)).setText("开启时间: " + getIntent().getStringExtra("time"));

        } else if("定投终止".equals(come)) {
            title_name.setText("定投计划已终止");
            ((TextView)findViewById(R.id.time)).setText("终止时间: " + getIntent().getStringExtra("time"));

        } else if("暂停定投".equals(come)) {
            title_name.setText("暂停定投计划成功");
            ((TextView)findViewById(R.id.time)).setText("暂停时间: " + getIntent().getStringExtra("time"));

        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_sureplay_two;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here, so a tap on the back area falls through to the next case,
            // and both views end in onBackPressed.
            case R.id.linout_main_back:
                //返回
            case R.id.linout_btn_main_menu:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the static getInstance of four earlier flow screens to
        // ActivityManagerTool.popActivity, and only then lets super.onBackPressed close this page.
        ActivityManagerTool.getActivityManager().popActivity(SurePlayChangeTwoActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(SurePlayMainActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(AddRoseSmartPledgeSureActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(RoseSmartPledgeDetialActivity.getInstance);
        super.onBackPressed();
    }
}
