/*
 * Shows the user's fund holdings: three totals, then either a list of held funds or an empty-state
 * panel. The data comes from a single request made in process; its callback fills the totals,
 * picks the panel and wires each list item to a detail screen. EventBus registration runs from
 * initPageViewListener and is undone in onDestroy, and any FinishEBBean posted in between closes
 * the screen. A scroll listener fades the top bar in as the page scrolls.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.buyfund.DanJiJinRecordActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.HoldDetailActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListActivity;
import com.example.zhangliangbao.adapter.HoldAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HoldFund;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.customview.FTScrollView1;
import com.example.zhangliangbao.customview.ScrollViewListener;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.MStringUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投资的基金
 */
public class InvestmentFundActivity extends BaseActivity implements View.OnClickListener, ScrollViewListener {
    public static String TAG = "InvestmentFundActivity";
    private int currenttab = -1;
    private TextView sumMarketValue, sumYesterdayProfit, sumFlowProfit;
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    private View view_hold, view_record;
    private LinearLayout linear_hold, linear_record, linear_fenhong,
            linout_accounts_myfund_go, linout_accounts_myfund_have;
    private ListView hold_fund;
    private ViewPager combination_viewpager;
    private List<Fragment> fragmentList;

    private CheckedTextView[] cts;
    private View[] views;

    private String wherefrag = "0";
    private String amountOfPeriodicsubs = "10.0";
    private Button one_btn_follow;
    private RelativeLayout rl_top;
    private FTScrollView1 scroll;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        // The title's right text opens the trading record screen and logs an analytics event each
        // time it is tapped.
        TextView txt = title.getTitleRightText("交易记录 ");
        txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(mActivity, DanJiJinRecordActivity.class);
                startActivity(it);
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_funds_01);
            }
        });
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        scroll = (FTScrollView1) findViewById(R.id.scroll);
        // Scroll positions are reported to onScrollChanged, which drives the top bar's background
        // alpha.
        scroll.setScrollViewListener(this);
        one_btn_follow = (Button) findViewById(R.id.one_btn_follow);
        sumMarketValue = (TextView) findViewById(R.id.sumMarketValue);
        sumYesterdayProfit = (TextView) findViewById(R.id.sumYesterdayProfit);
        sumFlowProfit = (TextView) findViewById(R.id.sumFlowProfit);
        hold_fund = (ListView) findViewById(R.id.hold_fund);
        linout_accounts_myfund_go = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);
        linout_accounts_myfund_have = (LinearLayout) findViewById(R.id.linout_accounts_myfund_have);
        hold_fund.setFocusable(false);
        scroll.smoothScrollTo(0, 1);
    }

    @Override
    protected void initPageViewListener() {
        one_btn_follow.setOnClickListener(this);
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so this setup must run once per instance.
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_wenhao).setOnClickListener(this);
        findViewById(R.id.rl_yuyuechongzhi).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // This is the only place the holdings are fetched; onResume does not reload them, so the
        // data stays as loaded when the screen was created.
        httpMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any FinishEBBean posted while this screen is registered closes it, whatever the event
     * carries.
     */
    @Subscribe
    public void onDataChange(FinishEBBean info) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.create_combination:
                Intent intent = new Intent(this, SurePlayListActivity.class);
                startActivity(intent);
                break;
            case R.id.one_btn_follow:
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_funds_03);
                // Sets value 1 on MainActivity before finishing, so the follow button leaves this
                // screen instead of opening a new one.
                MainActivity.setCurrentActivity(1);
                finish();
                break;
            case R.id.iv_wenhao: {
                // The positive button's listener has an empty body, so tapping it triggers no
                // action of its own.
                TongYongDanButtonAlertDialog buttonAlertDialog = new TongYongDanButtonAlertDialog(mActivity).builder()
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                buttonAlertDialog.setMsg(" 总金额：全部持仓金额之和，不含交易尚未完成的那部分交易资金。");
                buttonAlertDialog.show();

                break;
            }
            // Opens the same screen as the create_combination case, but logs an analytics event
            // first.
            case R.id.rl_yuyuechongzhi:
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_funds_02);
                Intent it = new Intent(this, SurePlayListActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the holdings index; a success response fills the totals and the fund list, and a
     * failure response shows the server message in a dialog.
     */
    private void httpMessage() {
        Log.e(TAG, "-----httpMessage()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/pri/fund/index2?" + Urls.getUser(), new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String json) {
                        Helper helper = new JsonResultHelper(json);
                        if (helper.getERRCODE()) {
                            Helper resultHelper = new JsonResultHelper(helper.getData());
                            sumMarketValue.setText(DoubleUtils.getRegxFor2Dot3DouHao(resultHelper.getContentByKey("sumMarketValue")));
                            // Both profit totals pass through MStringUtils.zhengFu before
                            // formatting, while the market value total is formatted directly.
                            sumYesterdayProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(resultHelper.getContentByKey("sumYesterdayProfit"))));
                            sumFlowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(resultHelper.getContentByKey("sumFlowProfit"))));
                            final List<HoldFund> data = JSONArray.parseArray(resultHelper.getContentByKey("fundList"), HoldFund.class);
                            // No held funds shows the "go" panel and hides the list panel; one or
                            // more reverses that.
                            if (data.size() == 0) {
                                linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                                linout_accounts_myfund_have.setVisibility(View.GONE);
                            } else {
                                linout_accounts_myfund_go.setVisibility(View.GONE);
                                linout_accounts_myfund_have.setVisibility(View.VISIBLE);
                                // A new adapter is built from each response, so the list always
                                // shows the latest fund list.
                                HoldAdapter adapter = new HoldAdapter(mActivity, data, R.layout.item_hold);
                                hold_fund.setAdapter(adapter);
                                // The click listener captures the same final list given to the
                                // adapter, so position picks the tapped fund's code, balance type,
                                // fund type and isoldfof flag.
                                hold_fund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent it = new Intent(mActivity, HoldDetailActivity.class);
                                        it.putExtra("fundId", data.get(position).getFundCode());
                                        it.putExtra("balancetype", data.get(position).getBalancetype());
                                        it.putExtra("fundtype", data.get(position).fundType);
                                        it.putExtra("isoldfof", data.get(position).isoldfof);
                                        startActivity(it);
                                    }
                                });
                            }

                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                        // Logged after both branches, so it appears for error responses too.
                        Log.e(TAG, "-----httpMessage()111");

                    }

                    // Network failures are ignored; the totals and panels keep their layout
                    // defaults.
                    @Override
                    public void onError(String json) {

                    }
                });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_investment_fund;
    }

    /**
     * Only the vertical position y is used. The bar is transparent up to 150, fades in from 150 to
     * 300, and is fully opaque past 300.
     */
    @Override
    public void onScrollChanged(int l, int y, int oldl, int oldy) {
        if (y <= 150) {
            rl_top.setBackgroundColor(0);
        } else {
            // In the fade band the alpha is (y - 150) * 2: y = 200 gives 100, and y = 280 gives
            // 260, which is capped to 255.
            if (y <= 300) {
                // alpha must stay within 0..255
                int alpha = Math.min((y - 150) * 2, 255);
                rl_top.setBackgroundColor(Color.argb(alpha, 227, 77, 90));
            } else {
                // Beyond 300 the bar is fully opaque, the same as the capped value at the top of
                // the band.
                rl_top.setBackgroundColor(Color.argb(255, 227, 77, 90));
            }
        }
    }
}
