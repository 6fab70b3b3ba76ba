/*
 * Shows the signed-in user's asset summary screen. It fetches totals and per-category holdings
 * from the server, formats them into text views, colors profit figures by their sign, and shows
 * one or several announcements. process() loads announcements once, while onResume() either sends
 * the user to login or asks for the asset summary again each time the screen comes back. Network
 * callbacks set completion flags and post to mHander, which closes the loading dialog only when
 * both flags are set. One click handler routes taps to detail screens, analytics events and
 * explanation dialogs, and leaving the app takes two back presses within two seconds.
 */
package com.example.zhangliangbao.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.Notice;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.umeng.analytics.MobclickAgent;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.StatusBarUtil;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.TextViewAd;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * "我的页面"
 */

public class MineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the request methods when they start.
     */
    public static String TAG = "MineActivity";

    private LinearLayout changliang_wallet;
    private LinearLayout bind_card;
    private LinearLayout binded_card;
    private LinearLayout my_combination;
    private LinearLayout investment_fund;
    private LinearLayout investment_fund1;
    private LinearLayout my_combination1;
    private ImageView head_image;

    private ImageView image_wenhao;//提示有多少在途资产

    private TextView nick_name;
    private TextView all_money;
    private TextView yesterday_time;
    private TextView sumYesterdayProfit;
    private TextView sumFlowProfit;
    private TextView walletSumMarketValue;
    private TextView appNotAckAmt;

    private TextView walletSumFlowProfit;
    private TextView fundSumMarketValue;
    private TextView fundSumFlowProfit;
    private TextView fofSumFlowProfit;
    private TextView fofSumMarketValue;
    private TextView nohava_fundMark;
    private TextView nohave_combination;
    private TextView goonggao;// 代表公告
    private LinearLayout top_Linear;
    private TextViewAd mTextViewAd;// 公告


    int count = 1;

    /**
     * 是否请求返消息
     */
    private boolean finishGetbankCard = false;
    /**
     * Set by the asset-summary callback; read together with finishGetbankCard by mHander. Neither
     * flag is ever reset to false in this class.
     */
    private boolean finishHttpGet = false;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Every message, whatever its code, triggers the same two-flag check.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //两个请求都返回后关闭加载框
            if (finishGetbankCard && finishHttpGet) {
                dismissLoadingDialog();
            }
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_accountsmyassets_new;
    }

    @Override
    protected void initPageView() {
        top_Linear = (LinearLayout) findViewById(R.id.top_Linear);
        head_image = (ImageView) findViewById(R.id.head_image);
        nick_name = (TextView) findViewById(R.id.nick_name);
        all_money = (TextView) findViewById(R.id.all_money);
        appNotAckAmt = (TextView) findViewById(R.id.appNotAckAmt);
        sumYesterdayProfit = (TextView) findViewById(R.id.sumYesterdayProfit);
        yesterday_time = (TextView) findViewById(R.id.yesterday_time);
        sumFlowProfit = (TextView) findViewById(R.id.sumFlowProfit);
        image_wenhao = (ImageView) findViewById(R.id.image_wenhao);

        walletSumMarketValue = (TextView) findViewById(R.id.walletSumMarketValue);
        walletSumFlowProfit = (TextView) findViewById(R.id.walletSumFlowProfit);
        changliang_wallet = (LinearLayout) findViewById(R.id.changliang_wallet);
        bind_card = (LinearLayout) findViewById(R.id.bind_card);
        binded_card = (LinearLayout) findViewById(R.id.binded_card);
        my_combination = (LinearLayout) findViewById(R.id.my_combination);
        fofSumMarketValue = (TextView) findViewById(R.id.fofSumMarketValue);
        fofSumFlowProfit = (TextView) findViewById(R.id.fofSumFlowProfit);
        investment_fund1 = (LinearLayout) findViewById(R.id.investment_fund1);
        fundSumMarketValue = (TextView) findViewById(R.id.fundSumMarketValue);
        fundSumFlowProfit = (TextView) findViewById(R.id.fundSumFlowProfit);
        mTextViewAd = (TextViewAd) findViewById(R.id.tv_ver);
        goonggao = (TextView) findViewById(R.id.goonggao);

        // 适配状态栏高度
        RelativeLayout rlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        // Gives the header background room for the status bar height so the content is not drawn
        // under it.
        StatusBarUtil.getStatusBarHeightAndSet(mActivity, rlBg,true);
    }

    @Override
    protected void initPageViewListener() {
        top_Linear.setOnClickListener(this);
        bind_card.setOnClickListener(this);
        changliang_wallet.setOnClickListener(this);
        my_combination.setOnClickListener(this);
        investment_fund1.setOnClickListener(this);
        image_wenhao.setOnClickListener(this);
        findViewById(R.id.iv_wenhao).setOnClickListener(this);
        // The string the scrolling announcement view hands back is shown as the dialog body after
        // a run of leading spaces that act as an indent. Its value comes from the lists passed to
        // setList in getNotice.
        mTextViewAd.setOnClickLitener(new TextViewAd.onClickLitener() {
            @Override
            public void onClick(String mUrl) {
                new AlertDialog(MineActivity.this).builder().setTitle("提示").setMsg("        " + mUrl)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
        // This single-announcement view is made visible only when exactly one notice arrives. Its
        // text is that notice's outline, while the dialog shows the full content of the first list
        // entry.
        goonggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(MineActivity.this).builder().setTitle("提示").setMsg("        " + notices.get(0).noticecontent)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Raises a shared application flag when the page starts. onResume lowers it only after a
        // refresh has been started, so it stays raised while the user is not logged in.
        MyApplication.MineActivityHaveNeed = true;
        // Announcements are loaded once per page creation, not on every resume.
        getNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored login the page opens the login screen, tagging the intent with "me",
        // and returns early. No asset request is sent and the greeting is left unchanged.
        if (!sharedpreferences.readBoolean("isLogin", false)) {
            Intent intent = new Intent(this, LoginActiivity.class);
            intent.putExtra("me", "me");
            startActivity(intent);
            return;
        }
        // The stored user name is read again on every resume, so a rename elsewhere appears when
        // the user returns. A fixed fallback is used if no name is stored.
        nick_name.setText("Hi！ " + sharedpreferences.readString("invname", "名字"));
        // Asks for the asset summary on every return to the page, so the figures reflect trades
        // made on other screens.
        httpGet();
        MyApplication.MineActivityHaveNeed = false;
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. Some branches first log an analytics event and then open a detail
        // screen, and the two question-mark icons show explanation dialogs.
        switch (v.getId()) {
            case R.id.bind_card:
                startActivityInB(BindCardActivity.class);
                break;
            case R.id.top_Linear:
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_hold_01);
                startActivityInB(MyAccountActivity.class);
                break;
            case R.id.changliang_wallet://查亮钱包
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_hold_02);
                startActivityInB(CHangLiangWallteActivity.class);
                break;
            case R.id.image_wenhao:
                // Explains what "in-transit funds" means: money from purchases or conversions
                // whose shares are not yet confirmed.
                new AlertDialog(this).builder().setTitle("在途资金").setMsg("购买产品（包括使用我的钱包支付）或者提交转换业务，在份额尚未确定时产生的资金").setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Confirming also closes the loading dialog if one is still showing.
                        dismissLoadingDialog();
                    }
                }).show();
                break;
            case R.id.investment_fund1:
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_hold_03);
                Intent intent4 = new Intent(this, InvestmentFundActivity.class);
                startActivity(intent4);
                break;
            case R.id.my_combination:
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.assets_hold_04);
                Intent intent5 = new Intent(this, TradingCombination.class);
                startActivity(intent5);
                break;
            case R.id.iv_wenhao:
                //规则弹框
                TongYongDanButtonAlertDialog mBuilder = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The rules dialog says total assets exclude in-transit assets. This matches
                // httpGet, which checks the two amounts as separate values.
                mBuilder.setMsg(" 1.在途资产:在途资产是指交易尚未完成的那部分交易资金;\n 2.总资产:全部持有金额之和,总资产中不包含在途资产。");
                mBuilder.show();
                break;
        }
    }


    /**
     * 获取银行卡
     */
    private void getbankCard() {
        // Loads the user's bound bank cards, with the user query string from Urls appended to the
        // request address.
        Log.e(TAG, "-----getbankCard()");
        Activity mActivity = this.mActivity;
        String user = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "https://m.assetapp.example:8443/appservice/bindcard/bindBanks?" + user, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                //获取银行卡完毕
                finishGetbankCard = true;
                // The flag is set and the message posted before the response is parsed. This lets
                // the loading dialog logic run even when the server reports an error code.
                mHander.sendEmptyMessage(0);
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    // The parsed card list is only checked for null and sized; nothing on screen
                    // depends on it.
                    List<BindBank> bankCards = JSONArray.parseArray(helper.getData(), BindBank.class);
                    if (bankCards != null) {
                        bankCards.size();
                    }
                } else {
                    // A server-side failure is shown in a dialog with the server's message.
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String response) {
            }
        });
    }

    /**
     * 我的资产
     */
    private void httpGet() {
        // Loads the asset summary. The response data is itself a JSON object that is parsed a
        // second time, and each figure is then read from it by key.
        Log.e(TAG, "-----httpGet()");
        Activity mActivity = this.mActivity;
        String user = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.assetapp.example:8443/appservice/asset/index?" + user, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                // Marks the summary request as finished, before parsing, for the loading-dialog
                // check in mHander.
                finishHttpGet = true;
                mHander.sendEmptyMessage(0);
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    // The "data" payload is parsed as its own JSON result so the individual amount
                    // keys can be read from it.
                    Helper helper1 = new JsonResultHelper(helper.getData());
                    all_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("sumMarketValue")));// 总资产
                    // The raw total and yesterday's profit are stored unformatted in shared
                    // preferences, so other screens can read them without this request.
                    sharedpreferences.writeString("sumMarketValue", helper1.getContentByKey("sumMarketValue"));
                    // The total-profit and yesterday-profit strings go through
                    // MStringUtils.zhengFu before the shared formatter. The category figures below
                    // are formatted directly.
                    sumFlowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(helper1.getContentByKey("sumFlowProfit"))));// 总收益
                    sumYesterdayProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(helper1.getContentByKey("sumYesterdayProfit"))));// 昨日收益
                    sharedpreferences.writeString("sumYesterdayProfit", helper1.getContentByKey("sumYesterdayProfit"));
                    walletSumMarketValue.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("walletSumMarketValue")));// 查亮钱包
                    // The wallet row's profit view shows yesterday's wallet profit, not a
                    // cumulative profit, despite the view's name.
                    walletSumFlowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("walletYesterdayProfit")));// 查亮钱包收益
                    appNotAckAmt.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("appNotAckAmt")));// 在途资产
                    // Color rule used for each category: a minus sign in the raw value gives
                    // green, displayed text of exactly "0" gives grey, and anything else gives
                    // red. For example "-1.20" is green and "3.50" is red. The zero test reads the
                    // already formatted text, so it matches only when the formatter outputs a bare
                    // "0".
                    if (helper1.getContentByKey("walletYesterdayProfit").contains("-")) {
                        walletSumFlowProfit.setTextColor(getResources().getColor(R.color.green_text));
                    } else if ("0".equals(walletSumFlowProfit.getText().toString().trim())) {
                        walletSumFlowProfit.setTextColor(getResources().getColor(R.color.text99));
                    } else {
                        walletSumFlowProfit.setTextColor(getResources().getColor(R.color.red_text));
                    }


                    // Shows the "no holdings" hint only when total assets plus in-transit funds
                    // add up to zero. For example "0" and "0" show it, while "0" and "150.00" hide
                    // it because an order is still pending.
                    if (DoubleUtils.parseDouble(helper1.getContentByKey("sumMarketValue")) + DoubleUtils.parseDouble(helper1.getContentByKey("appNotAckAmt")) == 0) {// 没有任何持仓
                        findViewById(R.id.tv_no_buy).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_no_buy).setVisibility(View.GONE);
                    }
                    // The portfolio and fund rows are always made visible on success, even when
                    // their amounts are zero.
                    my_combination.setVisibility(View.VISIBLE);
                    fofSumFlowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("fofYesterdayProfit")));
                    fofSumMarketValue.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("fofSumMarketValue")));
                    // Same sign-based coloring as the wallet row, applied to the portfolio's
                    // yesterday profit.
                    if (helper1.getContentByKey("fofYesterdayProfit").contains("-")) {
                        fofSumFlowProfit.setTextColor(getResources().getColor(R.color.green_text));
                    } else if ("0".equals(fofSumFlowProfit.getText().toString().trim())) {
                        fofSumFlowProfit.setTextColor(getResources().getColor(R.color.text99));
                    } else {
                        fofSumFlowProfit.setTextColor(getResources().getColor(R.color.red_text));
                    }

                    // Fund row: market value plus yesterday's fund profit, colored by the same
                    // three-way rule.
                    investment_fund1.setVisibility(View.VISIBLE);
                    fundSumMarketValue.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("fundSumMarketValue")));
                    fundSumFlowProfit.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper1.getContentByKey("fundYesterdayProfit")));
                    if (helper1.getContentByKey("fundYesterdayProfit").contains("-")) {
                        fundSumFlowProfit.setTextColor(getResources().getColor(R.color.green_text));
                    } else if ("0".equals(fundSumFlowProfit.getText().toString().trim())) {
                        fundSumFlowProfit.setTextColor(getResources().getColor(R.color.text99));
                    } else {
                        fundSumFlowProfit.setTextColor(getResources().getColor(R.color.red_text));
                    }
                } else {
                    // Unlike the bank-card request, this error dialog uses a different button
                    // label.
                    showIosDialog(helper.getERRMSG(), "确定1");
                }

            }

            @Override
            public void onError(String response) {

            }

        });
    }

    /**
     * Stays null until getNotice succeeds. It is filled from the response and read by the
     * single-announcement click handler.
     */
    private List<Notice> notices;// 公告

    /**
     * Fetches announcements for a fixed id. It chooses among three layouts by notice count:
     * several notices scroll in rotation, one is shown as static text, and none hides the
     * announcement line.
     */
    public void getNotice() {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.assetapp.example:8443/appservice/portal/notice2?id=825", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                JsonResultHelper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    // The notice array is read from the top-level "data" key, not through
                    // getData() as the other requests do.
                    notices = JSONArray.parseArray(helper.getContentByKey("data"), Notice.class);
                    if (notices != null && notices.size() > 0) {
                        findViewById(R.id.line_gonggao).setVisibility(View.VISIBLE);
                        // With two or more notices the scrolling view gets parallel lists,
                        // outlines as titles and full contents as values, in server order, and the
                        // static text view is hidden.
                        if (notices.size() > 1) {// 有多个公告就滚动显示
                            mTextViewAd.setVisibility(View.VISIBLE);
                            goonggao.setVisibility(View.GONE);

                            ArrayList<String> titls = new ArrayList<>();
                            ArrayList<String> vals = new ArrayList<>();
                            for (int k = 0; k < notices.size(); k++) {
                                titls.add(notices.get(k).outline);
                                vals.add(notices.get(k).noticecontent);
                            }
                            mTextViewAd.setList(titls, vals);
                            mTextViewAd.setFrontColor(getResources().getColor(R.color.text4));
                        } else if (notices.size() == 1) {
                            goonggao.setVisibility(View.VISIBLE);
                            mTextViewAd.setVisibility(View.GONE);
                            goonggao.setText(notices.get(0).outline);
                        }
                    } else {
                        // INVISIBLE rather than GONE, so the announcement line keeps its space in
                        // the layout when there are no notices.
                        findViewById(R.id.line_gonggao).setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A failed notice request only shows a toast, not a dialog.
                    MyToast.showMessage(helper.getERRMSG());
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long mPressedTime = 0;

    @Override
    public void onBackPressed() {
        //获取本次按键时间
        long mNowTime = System.currentTimeMillis();
        //比较两次按键时间差
        if ((mNowTime - mPressedTime) > 2000) {
            // A press more than 2000 ms after the recorded one shows the hint and restarts the
            // window. For example a press at 10000 is recorded, a press at 11500 (1500 ms later)
            // exits, and a press at 12500 (2500 ms later) would only show the hint again.
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mPressedTime = mNowTime;
        } else {
            // A second press within the window closes the app through the shared activity manager
            // instead of just finishing this screen.
            ActivityManagerTool.getActivityManager().exit();
        }
    }


}
