/*
 * Shows the result of a dividend-method change, using only Intent extras. On success it lists two
 * steps with their dates: the change request, then the fund company's confirmation. When isSuccess
 * is "false", the list is replaced by an error panel with the failure message. The melonmd extra
 * picks the dividend label: "0" shows reinvestment and any other value shows cash dividend.
 * Leaving by the confirm text or the back key asks the shared activity manager to pop
 * ChangeFenHongWayActivity before this screen closes.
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
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.util.ActivityManagerTool;
import com.util.MLog;
import com.util.OtherUtils;
import com.util.view.MTitle;

import java.util.ArrayList;

/**
 * 修改分红方式complete
 */

public class UpdateFenHongTypeCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "BuyCompleteActivity";
    private Button complete_btn;
    private String fundId;
    private TextView tv_sure;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_updatefenhongtypecomplete;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        final MTitle title = findViewById(R.id.title);
        // The left image gets a finish listener but is hidden right after. The visible ways out
        // are the confirm text and the system back key.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.getTitleLeftImg().setVisibility(View.GONE);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.setGrayStyle();
        ListView mListView = findViewById(R.id.lv_status);
        MLog.e("购买成功--时间：" + getIntent().getStringExtra("time"));
        String fundName = getIntent().getStringExtra("fundName");
        fundId = getIntent().getStringExtra("fundId");
        String bankName = getIntent().getStringExtra("bankName");
        String fendType = getIntent().getStringExtra("melonmd");
        MLog.e("修改分红方式--结果--shenQingDate:" + getIntent().getStringExtra("shenQingDate") + ",queRenTime:" + getIntent().getStringExtra("queRenTime") + ",fundId:" + fundId + ",bankName:" + bankName);
        RelativeLayout mRelativeLayout = findViewById(R.id.rl_error);
        TextView mTextView_time = findViewById(R.id.tv_time);
        TextView mTextView_reason = findViewById(R.id.tv_reason);
        ImageView mImageView = findViewById(R.id.iv_error);
        tv_sure = findViewById(R.id.tv_sure);
        TextView tv_subAmt = findViewById(R.id.tv_jine);
        TextView tv_type = findViewById(R.id.tv_type);
        TextView tv_status = findViewById(R.id.tv_status);
        TextView tv_error_title = findViewById(R.id.tv_error_title);
        TextView fundtype = findViewById(R.id.subAmt);
        tv_sure.setOnClickListener(this);
        // The list holds these two steps in this order. Their times come from the shenQingDate and
        // queRenTime extras, and the status strings "1" and "0" are handed to JiaoYiJieGuoAdapter
        // for display.
        ArrayList<JiaoYiJieGuoBean> list = new ArrayList<>();
        JiaoYiJieGuoBean bean = new JiaoYiJieGuoBean();
        bean.name = "修改分红方式设置成功";
        bean.time = getIntent().getStringExtra("shenQingDate");
        bean.status = "1";
        list.add(bean);
        JiaoYiJieGuoBean bean1 = new JiaoYiJieGuoBean();
        bean1.name = "基金公司确认成功，修改生效";
        bean1.time = getIntent().getStringExtra("queRenTime");
        bean1.status = "0";
        list.add(bean1);
        mListView.setAdapter(new JiaoYiJieGuoAdapter(mActivity, list));
        // Only the exact string "false" selects the error layout, so a missing isSuccess extra is
        // treated as success.
        if ("false".equals(getIntent().getStringExtra("isSuccess"))) {
            mListView.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.VISIBLE);
            tv_error_title.setText("修改分红方式失败");
            mImageView.setBackground(getResources().getDrawable(R.drawable.jiaoyijieguo_selected_error));
            mTextView_reason.setText("失败原因：" + getIntent().getStringExtra("failMsg"));
        } else {
            mListView.setVisibility(View.VISIBLE);
            mRelativeLayout.setVisibility(View.GONE);
        }
        TextView bankNameTextView = findViewById(R.id.bank_name);
        bankNameTextView.setText(bankName);
        // A missing melonmd extra falls into the else branch and shows cash dividend.
        if ("0".equals(fendType)) {
            fundtype.setText("红利再投资");
        } else {
            fundtype.setText("现金分红");
        }
        MLog.e("分红方式--complete--fundName:" + fundName + ",fundCode:" + fundId);
        // The displayed text is name plus the id in parentheses. The range passed runs from
        // fundName.length() to the end and covers just the bracketed id. Example: name "ABC" and
        // id "000001" give the 11-character "ABC(000001)" with range 3 to 11 (3 + 6 + 2).
        OtherUtils.setTextBuilder(mActivity, (TextView) findViewById(R.id.fund_name), fundName.length(), fundName.length() + fundId.length() + 2, R.color.text99, fundName + "(" + fundId + ")");
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            // Tapping the confirm text takes the same path as the back key, so both exits share
            // the stack cleanup below.
            case R.id.tv_sure:
                onBackPressed();
                break;
        }
    }

    /**
     * Pops ChangeFenHongWayActivity by name through ActivityManagerTool before this screen
     * finishes.
     */
    @Override
    public void onBackPressed() {
        ActivityManagerTool.getActivityManager().popActivity("ChangeFenHongWayActivity");
        finish();
        super.onBackPressed();
    }

    /**
     * Pops BuyFundActivity, InputPassActivity and OnefundDetailActivity through their static
     * getInstace references. InputPassActivity's reference is null once that screen has been
     * destroyed.
     */
    private void allPop() {
        ActivityManagerTool.getActivityManager().popActivity(BuyFundActivity.getInstace);
        ActivityManagerTool.getActivityManager().popActivity(InputPassActivity.getInstace);
        ActivityManagerTool.getActivityManager().popActivity(OnefundDetailActivity.getInstace);
    }
}
