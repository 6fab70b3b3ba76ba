/*
 * Shows the user's wallet holdings. On start, and again on each FreshDataEBBean event, it fetches
 * the wallet account summary and the list of rechargeable funds. It fills the total, income, 7-day
 * rate and available-payment views, and swaps between an empty-state layout and a list of held
 * funds. Taps on recharge or start-investing first require login, then check three stored
 * prerequisites (bound card, risk test, completed profile) and show a guide dialog if any is
 * missing. The withdraw button depends on isempty from the latest account response, and scrolling
 * fades in a red background on the top bar.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.OrderPlayListActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoRecordActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteQuXian2;
import com.example.zhangliangbao.activity.recharge.RecharegePreActivity;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.adapter.WallteHoldAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.customview.FTScrollView1;
import com.example.zhangliangbao.customview.ScrollViewListener;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.DialogTiShi;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包持仓页
 */

public class CHangLiangWallteActivity extends BaseActivity implements View.OnClickListener, ScrollViewListener {

    public static String TAG = "CHangLiangWallteActivity";
    private ListView hold_fund;
    private WallteHoldAdapter mAdapter;
    private DialogTiShi dialogTiShi, dialogTiShi1;
    private Button chongzhi, create_combination, getmoney;
    private RelativeLayout rl_top;
    private FTScrollView1 scroll;
    private ImageView image_wenhao;
    /**
     * one becomes true once the account request returns, whether it succeeded or failed.
     */
    private Boolean one = false, two = false;
    /**
     * Last vertical scroll offset reported to onScrollChanged; scroll() jumps 200 pixels below it.
     */
    private int newY;
    private TextView save, wallet_asset, yesterday_income, all_income, week_year_rate;
    /**
     * Sent unchanged as the amount extra when the scheduled-investment record list is opened.
     */
    private String amountOfPeriodicsubs = "10.0";
    private List<HoldFundW> holdList;//持仓列表
    private List<WallteFund> list;//可充值基金列表
    private boolean isempty = false;//是否有持仓
    /**
     * Each flag is true when one prerequisite is missing (1 bank card, 2 risk test, 3 profile
     * info); isShowDialogTishi recomputes all three before every check.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    private LinearLayout linout_accounts_myfund_go, linout_accounts_myfund_have;
    private LinearLayout ll_comm_back;

    @Override
    protected void initPageView() {
        ((MTitle) findViewById(R.id.title)).getTitleRightText("交易记录 ").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right-hand text opens the wallet trade records and logs an analytics
                // event.
                startActivityInB(QianBaoRecordActivity.class);
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_01);
            }
        });
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);//上面浮现的栏
        scroll = (FTScrollView1) findViewById(R.id.scroll);
        wallet_asset = (TextView) findViewById(R.id.wallet_asset);
        wallet_asset = (TextView) findViewById(R.id.wallet_asset);
        yesterday_income = (TextView) findViewById(R.id.yesterday_income);
        all_income = (TextView) findViewById(R.id.all_income);
        week_year_rate = (TextView) findViewById(R.id.week_year_rate);
        hold_fund = (ListView) findViewById(R.id.hold_fund);
        chongzhi = (Button) findViewById(R.id.chongzhi);
        create_combination = (Button) findViewById(R.id.create_combination);
        getmoney = (Button) findViewById(R.id.getmoney);
        image_wenhao = (ImageView) findViewById(R.id.image_wenhao);
        linout_accounts_myfund_go = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);
        linout_accounts_myfund_have = (LinearLayout) findViewById(R.id.linout_accounts_myfund_have);
        scroll.smoothScrollTo(0, 1);
        // Keeps the ListView nested in the scroll view from taking focus, which could otherwise
        // make the scroll view jump to it when its rows load.
        hold_fund.setFocusable(false);
        // Registered here and unregistered in onDestroy, so onDataChange is only delivered while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FreshDataEBBean wallteBusBean) {
        httpVisit();
        httpWallteCanChongzhi();
    }

    @Override
    protected void initPageViewListener() {
        image_wenhao.setOnClickListener(this);
        scroll.setScrollViewListener(this);
        chongzhi.setOnClickListener(this);
        create_combination.setOnClickListener(this);
        getmoney.setOnClickListener(this);
        findViewById(R.id.rl_yuyuechongzhi).setOnClickListener(this);
        // Both question-mark icons open explanatory dialogs, handled in onClick.
        findViewById(R.id.iv_wenhao).setOnClickListener(this);
    }

    //可充值列表
    private void httpWallteCanChongzhi() {
        Log.e("-----", "httpWallteCanChongzhi");
        // The parameter map stays empty; the user identity travels in the query string built by
        // Urls.getUser().
        HashMap mMap = new HashMap();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.moneyapp.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), mMap, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String mMessage) {
                Helper mHelper = new JsonResultHelper(mMessage);
                // On a success code the data payload is parsed a second time and its list key
                // becomes the rechargeable fund list; otherwise the server message is shown in a
                // dialog.
                if (mHelper.getERRCODE()) {
                    Helper mHelper1 = new JsonResultHelper(mHelper.getData());
                    list = JSONArray.parseArray(mHelper1.getContentByKey("list"), WallteFund.class);
                } else {
                    showIosDialog(mHelper.getERRMSG(), "确定");
                }
            }

            // Failures are ignored, so list keeps whatever the last successful call stored, or
            // null if none has succeeded.
            @Override
            public void onError(String mMessage) {

            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // Initial load of the account summary and the rechargeable fund list; the same pair runs
        // again on each refresh event.
        httpVisit();
        httpWallteCanChongzhi();
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /*持仓活期基金监听(初始状态无持仓)*/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chongzhi://持有份额>0(有持仓)
                // Login comes first, and a logged-out user goes to the login page. For a logged-in
                // user, isShowDialogTishi must run before the flags are read, because it
                // recomputes them and builds the dialog that setCheck shows.
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    isShowDialogTishi();
                    if (dialogIsShow1 || dialogIsShow2 || dialogIsShow3) {
                        setCheck();
                    } else {
                        // All three prerequisites are met, so the recharge page opens directly.
                        startActivity(new Intent(mActivity, RechargeActivity.class));
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_03);
                    }
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
            case R.id.image_wenhao:
                // Explains the available payment limit and the T-day versus T+1-day rules for
                // recharged money.
                new AlertDialog(this).builder().setTitle("可用支付额度").setMsg("1.T日15:00前充值，T+1日即享货币基金收益；\n2.可用支付额度：指用钱包支付时可用的金额，T日充值的金额，T日可用于支付其他理财产品，T+1日不可用于支付。").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissLoadingDialog();
                    }
                }).show();
                break;
            case R.id.create_combination://无持仓
                // Same gate as the recharge button, but a fully set-up user goes to the
                // pre-recharge page instead.
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    isShowDialogTishi();
                    if (dialogIsShow1 || dialogIsShow2 || dialogIsShow3) {
                        setCheck();
                    } else {
                        startActivity(new Intent(this, RecharegePreActivity.class));
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_05);
                    }
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
            case R.id.getmoney:
                //取现
                if (isempty) {
                    MyToast.showMessage("您还没有购买基金所以不能取现");
                } else {
                    Intent intent1 = new Intent(mActivity, WallteQuXian2.class);
                    // isDanJiJin is passed as the string "false", not as a boolean extra.
                    intent1.putExtra("isDanJiJin", "false");
                    startActivity(intent1);
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_04);
                }
                break;
            case R.id.ll_comm_back:
                this.finish();
                break;
            case R.id.rl_yuyuechongzhi: //预约定投记录
                Intent intent = new Intent(CHangLiangWallteActivity.this, OrderPlayListActivity.class);
                // fundId is the literal string "null", not a null reference, and the amount is the
                // fixed amountOfPeriodicsubs value.
                intent.putExtra("fundId", "null");
                intent.putExtra("amountOfPeriodicsubs", amountOfPeriodicsubs);
                startActivity(intent);
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_02);
                break;
            case R.id.iv_wenhao:
                // The button's listener does nothing, so the dialog is purely informational.
                final TongYongDanButtonAlertDialog tongYongDanButtonAlertDialog = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                String str = " 1.总金额:全部持仓金额之和,不含尚在交易中的在途资金;\n 2.可用支付余额:指用钱包支付时,可用的金额。T日充值金额,T日可用于支付其他产品购买,T+1日不可用于支付。";
                tongYongDanButtonAlertDialog.setMsg(str);
                tongYongDanButtonAlertDialog.show();
                break;
            case R.id.save:
                startActivityInB(WalletTradeRecordActivity.class);
                break;
        }

    }

    /*持仓钱包资产*/
    private void httpVisit() {
        // A nonzero MyDate.ispull skips this one request and resets the flag to 0, so the next
        // call fetches again. For example, ispull set to 1 drops exactly one refresh.
        if (MyDate.ispull == 0) {
            HashMap mMap = new HashMap();
            PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.moneyapp.example:8443/appservice/pri/wallet/queryWalletAccount?" + Urls.getUser(), mMap, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                @Override
                public void onSuccess(BaseBean taskCenterBean, String mMessage) {
                    // Set before parsing, so it is true even when the response carries an error
                    // code.
                    one = true;
                    Helper mHelper = new JsonResultHelper(mMessage);
                    if (mHelper.getERRCODE()) {
                        Helper helper = new JsonResultHelper(mHelper.getData());
                        wallet_asset.setText(DoubleUtils.getRegxFor2Dot3DouHao(helper.getContentByKey("sumMarketValue")));//持仓钱包资产,账户

                        // Both income figures pass through MStringUtils.zhengFu before formatting,
                        // while sumMarketValue above is formatted directly.
                        all_income.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(helper.getContentByKey("sumFlowProfit"))));//持仓钱包资产,累计收益

                        MLog.e("钱包--盈亏--sumYesterdayProfit：" + helper.getContentByKey("sumYesterdayProfit"));
                        yesterday_income.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(helper.getContentByKey("sumYesterdayProfit"))));//持仓钱包资产,昨日收益

                        // A raw "0" shows as 0.00 without calling Utils.keepThreeDown; any other
                        // value is passed through it.
                        week_year_rate.setText(helper.getContentByKey("maxWeekincomeRate").equals("0") ? "0.00" : Utils.keepThreeDown(helper.getContentByKey("maxWeekincomeRate")));//持仓钱包资产,7日年化

                        // Looked up again on every response instead of being cached in
                        // initPageView.
                        TextView can_pay_money = (TextView) findViewById(R.id.can_pay_money);
                        // Both "0" and the string "null" display 0.00; only other values reach the
                        // thousands-separator formatter.
                        can_pay_money.setText(helper.getContentByKey("sumWalletPay").equals("0") || helper.getContentByKey("sumWalletPay").equals("null") ? "0.00" : DoubleUtils.getRegxFor2Dot3DouHao(helper.getContentByKey("sumWalletPay")));//可用支付余额

                        // An empty holdings list marks the wallet empty and shows the empty-state
                        // layout. Otherwise a new adapter is built over the fresh list and
                        // replaces any previous one.
                        holdList = JSONArray.parseArray(helper.getContentByKey("list"), HoldFundW.class);
                        if (holdList.size() == 0) {
                            isempty = true;
                            linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                            linout_accounts_myfund_have.setVisibility(View.GONE);
                        } else {
                            isempty = false;
                            linout_accounts_myfund_go.setVisibility(View.GONE);
                            linout_accounts_myfund_have.setVisibility(View.VISIBLE);
                            mAdapter = new WallteHoldAdapter(CHangLiangWallteActivity.this, holdList, R.layout.item_wallte_hold, hold_fund);//持仓基金列表
                            hold_fund.setAdapter(mAdapter);
                        }

                    } else {
                        showIosDialog(mHelper.getERRMSG(), "确定");
                    }
                }

                @Override
                public void onError(String mMessage) {
                    // On failure the views keep their previous text and isempty keeps its last
                    // value.
                    one = true;
                }
            });


        } else {
            MyDate.ispull = 0;
        }
    }

    /*监听是否移动*/
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        MLog.e("钱包--onScrollChanged--LastVisiblePosition：" + t);
        newY = t;
        // Offsets up to 150 keep the bar transparent. From 151 to 300, alpha is (t-150)*2: t=200
        // gives 100, and t=280 gives 260, which is capped to 255. Above 300, alpha starts at 300
        // and is capped to 255, so the bar is fully opaque.
        if (t <= 150) {
            rl_top.setBackgroundColor(0x00000000);
        } else if (t > 150) {
            int alpha = 300;
            if (t <= 300) {
                alpha = (t - 150) * 2;
            }
            // 透明度不能超过255
            rl_top.setBackgroundColor(Color.argb(Math.min(alpha, 255), 227, 77, 90));//红色
        }

    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activiyt_changliangwallte;
    }


    /**
     * Builds a new DialogTiShi on each call. For each of the three stored prerequisites it sets
     * its flag and shows either an error icon or a check icon. degreecode uses the string "null"
     * as its absent marker, and userinfoisok uses "0".
     */
    public void isShowDialogTishi() {

        dialogTiShi = new DialogTiShi(this);
        if (!sharedpreferences.readBoolean("whetherBindCard", false)) {//是否绑定银行卡
            dialogIsShow1 = true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow1 = false;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        if (sharedpreferences.readString("degreecode", "null").equals("null")) {//是否完成风险评测
            dialogIsShow2 = true;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow2 = false;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }
        if (sharedpreferences.readString("userinfoisok", "0").equals("0")) {   //0没有完善信息
            dialogIsShow3 = true;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow3 = false;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
        }

    }

    public void setCheck() {
        // Requires the dialogTiShi built by a prior isShowDialogTishi call. The Go button opens
        // the first unmet step in fixed order: bank card, then risk test, then profile info. If
        // all are met by the time it is tapped, nothing happens and the dialog stays open.
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
        dialogTiShi.show();
        //取消
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });
        //前往
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sharedpreferences.readBoolean("whetherBindCard", false)) {
                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                } else if (sharedpreferences.readString("degreecode", "null").equals("null")) {
                    startActivityInB(RiskTestOneActivity.class);
                    dialogTiShi.dismiss();
                } else if (sharedpreferences.readString("userinfoisok", "0").equals("0")) {
                    startActivityInB(BodyMessageActivity.class);
                    dialogTiShi.dismiss();
                }
            }
        });
        //dialog消失
        dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });

    }
    //交易中的弹窗
    public void onViewClicked() {
        // Informational notice built from the chichang_notice string; only the single negative
        // button is shown, and its listener does nothing.
        new TongYongAlertDialog(this).builder("single").showTitle(true).setTitleName("提示").setMsg(getResources().getString(R.string.chichang_notice), true).setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setShowPosBtn(false).show();
    }


    /**
     * Scrolls 200 pixels below the last tracked offset, e.g. from 120 to 320. newY is 0 until the
     * first scroll event.
     */
    public void scroll() {
        MLog.e("钱包--scroll：" + (newY + 200));
        scroll.scrollTo(0, newY + 200);
    }

}
