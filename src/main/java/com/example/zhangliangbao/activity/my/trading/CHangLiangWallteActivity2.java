/*
 * Shows the wallet's fund holdings. It asks the server for the wallet account and the wallet fund
 * list at start, and again whenever a FreshDataEBBean is posted on the default EventBus. Held
 * funds fill a RecyclerView with a header of totals, or an empty-state layout is shown when there
 * are none. EventBus registration in initPageView pairs with unregistration in onDestroy. The
 * recharge and create buttons check login first, then isShowDialogTishi recomputes three flags
 * from shared preferences, and setCheck shows a dialog when any flag is set. The scroll listener
 * records the last visible position, which scroll(pos) compares against.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.zhangliangbao.adapter.WallteHoldRecyclerAdapter2;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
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
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 常量钱包持仓页
 **/
public class CHangLiangWallteActivity2 extends BaseActivity implements View.OnClickListener {

    public static String TAG = "CHangLiangWallteActivity";
    private RelativeLayout rl_top;
    private RecyclerView hold_fund;
    /**
     * Replaced by a new adapter on each successful non-empty account response; initHeadView
     * attaches the header to whichever adapter is current.
     */
    private WallteHoldRecyclerAdapter2 mAdapter;
    /**
     * Header view inflated on first use by initHeadView and reused across reloads.
     */
    private View view1;
    /**
     * Parsed from the "list" key of the account response data.
     */
    private List<HoldFundW> holdList;
    private Button chongzhi;
    private Button create_combination;
    private Button getmoney;
    private ImageView image_wenhao;
    private LinearLayout linout_accounts_myfund_go;
    private LinearLayout linout_accounts_myfund_have;
    private LinearLayout ll_comm_back;
    private TextView wallet_asset, yesterday_income, all_income, week_year_rate;
    private TextView save;

    private int newY;//滑动距离
    /**
     * Sent as an extra to OrderPlayListActivity; nothing in this class changes it from "10.0".
     */
    private String amountOfPeriodicsubs = "10.0";
    private DialogTiShi dialogTiShi;
    /**
     * Filled by httpWallteCanChongzhi from the "list" key of its response data.
     */
    private List<WallteFund> list;
    private DialogTiShi dialogTiShi1;

    /**
     * one turns true once the account request returns, whether it succeeded or failed.
     */
    private Boolean one = false, two = false;
    /**
     * Starts false and changes only after an account response, so a withdrawal click before the
     * first response opens the withdrawal screen.
     */
    private boolean isempty = false;//true 持仓是空的，false不是空的

    /**
     * Set by isShowDialogTishi: 1 for no bound card, 2 for no risk test result, 3 for incomplete
     * user info; if any is true, recharge and create show the check dialog.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    /**
     * Last visible adapter position, updated only on scroll state changes; starts at 0.
     */
    private int lastItemPosition;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activiyt_changliangwallte2;
    }

    @Override
    protected void initPageView() {

        MTitle title = (MTitle) findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitleRightText("交易记录 ")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityInB(QianBaoRecordActivity.class);
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_01);
                    }
                });


        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        hold_fund = (RecyclerView) findViewById(R.id.hold_fund);
        chongzhi = (Button) findViewById(R.id.chongzhi);
        create_combination = (Button) findViewById(R.id.create_combination);
        getmoney = (Button) findViewById(R.id.getmoney);
        linout_accounts_myfund_go = (LinearLayout) findViewById(R.id.linout_accounts_myfund_go);

        hold_fund.setFocusable(false);
        // Pairs with the unregister in onDestroy, so FreshDataEBBean events reach this activity
        // only between those two calls.
        EventBus.getDefault().register(CHangLiangWallteActivity2.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(CHangLiangWallteActivity2.this);
    }

    /**
     * Any FreshDataEBBean reloads both requests, the same pair that process starts with; no
     * threadMode is given, so it runs on the posting thread.
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean) {
        httpVisit();
        httpWallteCanChongzhi();
    }

    @Override
    protected void initPageViewListener() {

        chongzhi.setOnClickListener(this);
        create_combination.setOnClickListener(this);
        getmoney.setOnClickListener(this);
        // onScrolled only logs; onScrollStateChanged is where lastItemPosition is kept up to date
        // for scroll().
        hold_fund.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MLog.e("钱包--setOnScrollListener--dx："+dx+"，dy:"+dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    //获取第一个和最后一个可见的ItemPosition
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // Taken at each state change (drag, settle, idle), so it reflects the layout
                    // at the last change rather than at every pixel of movement.
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    System.out.println(lastItemPosition+"   "+firstItemPosition);
                    MLog.e("钱包--setOnScrollListener--lastItemPosition："+lastItemPosition+"，firstItemPosition"+firstItemPosition);
                }
            }
        });
    }
    /**
     * Both requests answer through callbacks, so the list and header fill in only after the
     * responses arrive.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        httpVisit();
        httpWallteCanChongzhi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yuyuechongzhi:
                //预约充值
                Intent intent = new Intent(CHangLiangWallteActivity2.this,OrderPlayListActivity.class);
                // The fund id sent is the literal four-letter string "null", not a Java null.
                intent.putExtra("fundId","null");
                intent.putExtra("amountOfPeriodicsubs",amountOfPeriodicsubs);
                startActivity(intent);

                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_02);
                break;
            case R.id.save:
                startActivityInB(WalletTradeRecordActivity.class);
                break;
            case R.id.chongzhi:
                // Logged out goes to login; logged in recomputes the flags first, because they are
                // read from preferences on each click and the next line depends on them.
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    isShowDialogTishi();
                    if(dialogIsShow1 || dialogIsShow2 || dialogIsShow3){
                        setCheck();
                    }else {
                        intent = new Intent(mActivity, RechargeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_03);
                    }
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
            case R.id.getmoney:
                // Worked case: an account response with an empty list sets isempty true, and a
                // toast blocks withdrawal; otherwise WallteQuXian2 opens with isDanJiJin set to
                // the string "false".
                if (isempty){
                    MyToast.showMessage("您还没有购买基金所以不能取现");
                }else {
                    intent = new Intent(mActivity, WallteQuXian2.class);
                    intent.putExtra("isDanJiJin","false");
                    startActivity(intent);
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_04);
                }
                break;
            case R.id.create_combination:
                // Same login and check flow as recharge, but the target is RecharegePreActivity.
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    isShowDialogTishi();
                    if(dialogIsShow1 || dialogIsShow2 || dialogIsShow3){
                        setCheck();
                    }else {
                        intent = new Intent(this, RecharegePreActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_hold_05);
                    }
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
            case R.id.iv_wenhao:
                // Help dialog for the header's question-mark icon, which initHeadView wires to
                // this listener; the button's listener has an empty body.
                TongYongDanButtonAlertDialog dialog=new TongYongDanButtonAlertDialog(mActivity)
                        .builder()
                        .setPositiveButton(
                        "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.setMsg(" 1.总金额:全部持仓金额之和,不含尚在交易中的在途资金;\n" +
                        " 2.可用支付余额:指用钱包支付时,可用的金额。T日充值金额,T日可用于支付其他产品购买,T+1日不可用于支付。");
                dialog.show();
                break;
            case R.id.image_wenhao:
                new AlertDialog(this).builder().setTitle("可用支付额度")
                        .setMsg("1.T日15:00前充值，T+1日即享货币基金收益；\n" +
                                "2.可用支付额度：指用钱包支付时可用的金额，T日充值的金额，T日可用于支付其他理财产品，T+1日不可用于支付。")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissLoadingDialog();
                            }
                        }).show();
                break;
            case R.id.ll_comm_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the wallet fund list with the user parameters from Urls.getUser appended; on a
     * success code it unwraps the data object and parses its "list" array, otherwise it shows the
     * server message in a dialog.
     */
    private void httpWallteCanChongzhi() {
        Log.e("-----","httpWallteCanChongzhi");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet.example:8443/appservice/pri/wallet/queryWalletFundList2?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String json) {
                // The success flag sits at the top level while the payload is one level down in
                // getData, hence the second helper wrapping that data.
                Helper hp = new JsonResultHelper(json);
                if(hp.getERRCODE()){
                    hp = new JsonResultHelper(hp.getData());
                    list = JSONArray.parseArray(hp.getContentByKey("list"),WallteFund.class);
                }else {
                    showIosDialog(hp.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * MyDate.ispull works as a one-shot skip: when it is not 0 no request is sent and it is reset
     * to 0, so for example ispull 1 skips this call and the next call fetches.
     */
    private void httpVisit() {
        if (MyDate.ispull == 0) {
            PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet.example:8443/appservice/pri/wallet/queryWalletAccount?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                @Override
                public void onSuccess(final BaseBean data, String json) {
                    // Set before the success check, so one becomes true even when the server
                    // reports an error code.
                    one = true;
                    Helper hp = new JsonResultHelper(json);
                    if(hp.getERRCODE()){
                        Helper hp2 = new JsonResultHelper(hp.getData());
                        //持仓列表
                        holdList = JSONArray.parseArray(hp2.getContentByKey("list"),HoldFundW.class);
                        // initHeadView runs only in the non-empty branch, so header totals are not
                        // updated when holdings come back empty.
                        if(holdList.size() == 0){
                            isempty = true;
                            linout_accounts_myfund_go.setVisibility(View.VISIBLE);
                            hold_fund.setVisibility(View.GONE);
                        }else {
                            isempty = false;
                            linout_accounts_myfund_go.setVisibility(View.GONE);
                            hold_fund.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are built on every load;
                            // initHeadView must follow setAdapter because it attaches the header
                            // to mAdapter.
                            hold_fund.setLayoutManager(new LinearLayoutManager(mActivity));
                            mAdapter = new WallteHoldRecyclerAdapter2(CHangLiangWallteActivity2.this, holdList, R.layout.item_wallte_hold2,hold_fund);
                            hold_fund.setAdapter(mAdapter);
                            initHeadView(hp2);
                            // Posted so it runs after the new adapter is laid out; the 10-pixel
                            // smooth scroll changes the scroll state, so the listener sets
                            // lastItemPosition without a user touch.
                            hold_fund.post(new Runnable() {
                                @Override
                                public void run() {
                                    hold_fund.smoothScrollBy(0, 10);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    one = true;
                }
            });
        } else {
            MyDate.ispull = 0;
        }
    }


    public void initHeadView(Helper hp) {
        // The header view is inflated once per activity. Later calls reuse it, set it on the new
        // adapter and only rebind the click listeners and texts.
        if (view1 == null) {
            view1 = LayoutInflater.from(mActivity).inflate(R.layout.head_wallet, null);
        }
        // Called for each new adapter, because the adapter is recreated on every load while view1
        // is kept.
        mAdapter.setHeaderView(view1);

        wallet_asset = view1.findViewById(R.id.wallet_asset);//总资产
        yesterday_income = view1.findViewById(R.id.yesterday_income);//昨日收益
        all_income = view1.findViewById(R.id.all_income);//累计收益
        week_year_rate = view1.findViewById(R.id.week_year_rate);//最高7日年化
        // Both header clicks route to this activity's onClick, reaching its iv_wenhao and
        // rl_yuyuechongzhi cases.
        view1.findViewById(R.id.iv_wenhao).setOnClickListener(this);
        view1.findViewById(R.id.rl_yuyuechongzhi).setOnClickListener(this);
        wallet_asset.setText(DoubleUtils.getRegxFor2Dot3DouHao(hp.getContentByKey("sumMarketValue")));
        yesterday_income.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(hp.getContentByKey("sumYesterdayProfit"))));
        all_income.setText(DoubleUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(hp.getContentByKey("sumFlowProfit"))));
        // A rate of exactly "0" shows as "0.00"; any other value goes through Utils.keepThreeDown.
        week_year_rate.setText(hp.getContentByKey("maxWeekincomeRate").equals("0") ? "0.00" : Utils.keepThreeDown(hp.getContentByKey("maxWeekincomeRate")));
        ((TextView) view1.findViewById(R.id.can_pay_money)).setText(!hp.getContentByKey("sumWalletPay").equals("0") && !hp.getContentByKey("sumWalletPay").equals("null") ? DoubleUtils.getRegxFor2Dot3DouHao(hp.getContentByKey("sumWalletPay")) : "0.00");
        MLog.e("钱包--initHeadView--sumMarketValue："+hp.getContentByKey("sumMarketValue"));
    }

    /**
     * 检测是否完成所有认证
     */
    public void isShowDialogTishi() {
        // A new dialog is built on every call, and setCheck uses this instance, so this method has
        // to run before setCheck.
        dialogTiShi = new DialogTiShi(this);
        // 是否绑卡
        if (!sharedpreferences.readBoolean("whetherBindCard", false)) {
            dialogIsShow1 = true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow1 = false;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        //是否已风险评测
        if (sharedpreferences.readString("degreecode", "null").equals("null")) {
            dialogIsShow2 = true;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow2 = false;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }

        //是否已完善信息
        if (sharedpreferences.readString("userinfoisok", "0").equals("0")) {
            dialogIsShow3 = true;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow3 = false;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
        }
    }

    /**
     * Shows the dialog built by the latest isShowDialogTishi call and wires its three buttons;
     * dialogTiShi is null until that call has run.
     */
    public void setCheck() {
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
        dialogTiShi.show();
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in the same order as the flags: card, then risk test, then user info,
                // opening only the first unfinished step; if all are done, nothing opens and the
                // dialog stays up.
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
        dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTiShi.dismiss();
            }
        });
    }

    /**
     * Scrolls the list down 300 pixels on the next frame only when pos equals lastItemPosition;
     * with lastItemPosition 4, pos 4 scrolls and pos 3 does nothing.
     */
    public void scroll(int pos) {
        MLog.e("钱包--scroll：");
        if (pos == lastItemPosition){
            hold_fund.post(new Runnable() {
                @Override
                public void run() {
                    hold_fund.smoothScrollBy(0, 300);
                }
            });
        }

    }

}
