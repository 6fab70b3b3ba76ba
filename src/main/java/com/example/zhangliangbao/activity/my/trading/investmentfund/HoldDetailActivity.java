/*
 * Shows the user's holding in one fund and sends the user on to the buy, sell, dividend, record
 * and periodic-plan screens. process reads the launch extras and picks the fund type code to send.
 * It may query the periodic plan and the closed-period lots, then loads the holding detail. Each
 * response fills shared fields (bean, playPlain, closeFundVoList, amountOfPeriodicsubs) that the
 * click handlers read later, while staus is set locally before the detail request goes out. The
 * sell, dividend and plan handlers check that bean is non-null, so they do nothing until the
 * detail request has succeeded. The activity also listens on the default EventBus for a finish
 * event and for row clicks that carry a position into closeFundVoList.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeDetialActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.hot.buyfund.DanJiJinRecordActivity;
import com.example.zhangliangbao.activity.hot.pledge.AddNewPledgeActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.recharge.RedPremptiveFundActivity;
import com.example.zhangliangbao.adapter.RcDetailAdapter;
import com.example.zhangliangbao.bean.BalanceList;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.DanJiJinItemDetailBean;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.bean.QueryConvertFund;
import com.example.zhangliangbao.bean.TradeS;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.example.zhangliangbao.model.CloseFundVo;
import com.util.Bus.CloseFundClickBus;
import com.util.DoubleUtils;
import com.util.FloatUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.DialogTiShi;
import com.util.view.M2Title;
import com.util.view.NoScrollListView;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HoldDetailActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = HoldDetailActivity.class.getSimpleName();
    private NoScrollListView hava_morecardlist;
    private RelativeLayout bank_linear;    //银行头部商城，点击可展开银行列表
    private TextView bank_name;    //银行名称
    private ImageView icon_bank;    //银行前面小图标
    private ImageView bank_xiala;    //下拉箭头
    private TextView bank_balance;  //对应银行余额
    private NoScrollListView trade_list;    //定投计划

    private List<TradeS> tradeList;
    /**
     * Holding detail for this fund, taken from the first entry of the detail response. It stays
     * null until httpDetail succeeds, which is why several click handlers and onEvent check it
     * first.
     */
    private DanJiJinItemDetailBean.DataBean.FundListBean bean;

    private Button shengou;        //认购或申购
    private TextView fundName1;        //基金名称
    private TextView marketValue;    //持有金额
    private TextView balance1;        //持有份额
    private TextView usableShare1;    //可卖份额
    private TextView flowProfit;    //浮动收益
    private TextView navDate;       //净值日期昨天
    private TextView fundNav1;        //最新净值或万份收益
    private String showFeerate;        //定投申购费率

    private LinearLayout chendan_linear; //点击跳转在途金额明细
    private boolean convst;    //判断是否 支持转换

    /**
     * Set from the fundId extra in process and appended to every request URL and outgoing intent.
     */
    private String fundId = "";
    /**
     * Replaced with bean.fundName when the detail loads, so intents built before that carry the
     * empty default.
     */
    private String fundName = "";
    private String fundTp = "";

    private String fundType = "";
    private String shareClass = "";    //份额分类 生成一户通 点击购买按钮传递

    /**
     * String copy of bean.usableShare, filled in the detail callback and passed to the sell
     * screens as the usable share.
     */
    private String usableShare;
    /**
     * true means the card list is collapsed. The bank_linear case flips this flag and the list
     * visibility together.
     */
    private Boolean isExpand = true;    //默认下拉框 没有展开

    private List<BalanceList> intentBalanceList;

    private LinearLayout linout_btn_main_menu;//转入组合
    /**
     * Plan total read from the periodic-plan query. A null value or "0" means no plan row is
     * shown.
     */
    private String planNumber = "";
    /**
     * First plan from that query, or null. The checkpledgedetial case does nothing while this is
     * null.
     */
    private PlayPlain playPlain = null;

    private List<QueryConvertFund> fundList;

    /**
     * Sent as the fundtp query parameter of the detail request. It stays "1" unless the
     * balancetype extra contains "03", in which case process switches it to "2" before the request
     * is sent.
     */
    String balancetype = "1";

    private LinearLayout shengou_linear; //点击跳转在途金额明细

    private LinearLayout linout_main_back;//返回按钮

    private String mininterconvertvol;//定投申购金额
    /**
     * Copied from the detail bean and forwarded under the showFeerate extra to the plan agreement
     * screen. It is null until the detail loads.
     */
    private String amountOfPeriodicsubs;//定投申购费率
    private TextView tvFundID;
    /**
     * Set by initRc before the detail request is sent. "short" makes the detail callback disable
     * convert and sell outright; an empty value leaves those buttons to the state codes.
     */
    private String staus="";
    private String fof="";

    private TextView fundTypeName;// 基金类型
    /**
     * Closed-period lots. The list starts empty in process and is replaced by the getCloseFund
     * result; onEvent indexes it by the clicked position.
     */
    private List<CloseFundVo> closeFundVoList;
    @BindView(R.id.rc_holdDetail)
    RecyclerView rcHoldDetail;
    @BindView(R.id.rl_endHold)
    RelativeLayout rlEndHold;
    @BindView(R.id.tv_endHold)
    TextView tvEndHold;
    private RcDetailAdapter rcDetailAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_holddetail;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        // The fund name and code go into the two middle title texts. Tapping the right title text
        // opens the fund detail page, the same as the right_intodetail case.
        M2Title m2Title = (M2Title) findViewById(R.id.title);
        fundName1 = m2Title.getTitleMid();
        tvFundID = m2Title.getTitleMid2();
        m2Title.getTitleRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, OnefundDetailActivity.class);
                intent.putExtra("fundId", fundId);
                intent.putExtra("name", fundName);
                startActivity(intent);
            }
        });
        // process later uses chendan_linear and the plan row, so this lookup must have run before
        // process.
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        trade_list = (NoScrollListView) findViewById(R.id.trade_list);
        trade_list.setFocusable(false);
        shengou_linear = (LinearLayout) findViewById(R.id.shengou_linear);
        shengou = (Button) findViewById(R.id.shengou);
        chendan_linear = (LinearLayout) findViewById(R.id.chendan_linear);
        marketValue = (TextView) findViewById(R.id.marketValue);
        balance1 = (TextView) findViewById(R.id.balance);
        flowProfit = (TextView) findViewById(R.id.flowProfit);
        fundNav1 = (TextView) findViewById(R.id.fundNav);
    }


    @Override
    protected void initPageViewListener() {
        // Binds the @BindView fields and the @OnClick handler. rcHoldDetail and rlEndHold are null
        // before this line, and initRc in process uses them.
        ButterKnife.bind(this);
        // Each view registered here is routed by its id to the single onClick switch.
        findViewById(R.id.shuhui).setOnClickListener(this);
        shengou.setOnClickListener(this);
        findViewById(R.id.checkpledgedetial).setOnClickListener(this);
        findViewById(R.id.get_back).setOnClickListener(this);
        findViewById(R.id.zhuanhuan).setOnClickListener(this);
        findViewById(R.id.continue_buy).setOnClickListener(this);//继续认购
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);//点击玫瑰定投持有，跳转查看详情
        findViewById(R.id.rl_fenhong).setOnClickListener(this);//分红
        findViewById(R.id.rl_jilu).setOnClickListener(this);//记录
        findViewById(R.id.iv_wenhao).setOnClickListener(this);//在途金额说明
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // closeFundVoList gets an empty list before initRc can start the closed-lot query, so the
        // field is not null while that query is pending.
        closeFundVoList = new ArrayList<>();
        chendan_linear.setVisibility(View.GONE);
        // The balancetype extra must be present, because contains is called on it directly. When
        // it contains "03", the periodic-plan section is shown, the detail is requested with
        // fundtp "2", and the plan query runs.
        fundId = getIntent().getStringExtra("fundId");
        if (getIntent().getStringExtra("balancetype").contains("03")) {//显示玫瑰定投
            findViewById(R.id.ll_meiguidingtou).setVisibility(View.VISIBLE);
            balancetype = "2";
            httpGetPlay();
        }
        // initRc sets staus before httpDetail is sent, and the detail callback reads staus to
        // decide the convert and sell buttons.
        initRc();
        httpDetail();  //获取本页面数据
        // Registered last and unregistered in onDestroy. While registered, a FinishEBBean closes
        // the page and a CloseFundClickBus opens a sell screen.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化记录recycleview
     */
    private void initRc() {
        fundType = getIntent().getStringExtra("fundtype");
        fof = getIntent().getStringExtra("isoldfof");

        // Because && binds tighter than ||, the closed-lot list is used when fundtype equals
        // "100701" or when isoldfof equals "1"; either one alone is enough. Example: fundtype null
        // with isoldfof "1" still takes this branch.
        if (fundType != null && fundType.equals("100701") || (fof!=null&&fof.equals("1"))){//100701表示拼参,账户老的fof(isoldfof=1)
            rcHoldDetail.setVisibility(View.VISIBLE);
            // "short" later greys out convert and sell, which leaves the closed-lot rows as the
            // sell path.
            staus = "short";
            //查询基金下的封闭基金
            getCloseFund();
        }else {
            // Other funds hide the end-hold row and never query closed lots, so closeFundVoList
            // stays empty for them.
            staus = "";
            rlEndHold.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no bus event reaches this activity after it is destroyed.
        // This pairs with the register call at the end of process.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDataChange(FinishEBBean s) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击银行名称的布局，实现 展开与关闭 银行列表的功能
            case R.id.bank_linear:
                // The first tap shows the card list and swaps the arrow icon; the next tap hides
                // the list and restores the icon.
                if (isExpand == true) {
                    isExpand = false;
                    hava_morecardlist.setVisibility(View.VISIBLE);
                    bank_xiala.setBackgroundResource(R.drawable.icon_xiala_n);
                } else {
                    isExpand = true;
                    hava_morecardlist.setVisibility(View.GONE);
                    bank_xiala.setBackgroundResource(R.drawable.icon_xiala);
                }
                break;
            case R.id.right_intodetail: {    //跳转基金详情
                Intent intent = new Intent(HoldDetailActivity.this, OnefundDetailActivity.class);
                intent.putExtra("fundId", fundId);
                intent.putExtra("name", fundName);
                startActivity(intent);
                break;
            }
            case R.id.shengou:    //点击 认购或申购 按钮，在购买页面才知道是认购还是申购
                // Passes the isoldfof extra straight through from this page's own launch intent.
                Intent intent1 = new Intent(HoldDetailActivity.this, BuyFundActivity.class);
                intent1.putExtra("fundId", fundId);
                intent1.putExtra("fundName", fundName);
                intent1.putExtra("isoldfof",getIntent().getStringExtra("isoldfof"));
                intent1.putExtra("shareClass", shareClass);
                startActivity(intent1);
                break;
            case R.id.iv_wenhao:
                // Info dialog that explains the in-transit amount. The listener on its single
                // button adds no action of its own.
                TongYongDanButtonAlertDialog Tong_Dialog = new TongYongDanButtonAlertDialog(
                        mActivity).builder().setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                Tong_Dialog.setMsg(" 1.在途金额：在途金额是指交易尚未完成的那部分交易金额;\n\n 2.总金额：总金额中不包含在途金额。");
                Tong_Dialog.show();
                break;
            case R.id.rl_fenhong://基金分红方式
                // Needs bean for the bank list, fund code and share class, so taps before the
                // detail loads are ignored.
                if (bean!=null){
                    Intent intents = new Intent(mActivity, ChangeFenHongWayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", bean.buybank);
                    bundle.putString("fundId", fundId);
                    bundle.putString("fundName", fundName);
                    bundle.putString("funCode", bean.fundCode);
                    bundle.putString("shareClass", bean.shareClass);
                    intents.putExtra("extra",bundle );
                    startActivity(intents);
                }
                break;
            case R.id.rl_jilu://记录
                // Opens the transaction record only when fundId is non-empty.
                if (!MStringUtils.isNullOrEmpty(fundId) ) {
                    Intent intentdj = new Intent(mActivity, DanJiJinRecordActivity.class);
                    intentdj.putExtra("fundId", fundId);
                    startActivity(intentdj);
                }
                break;
            case R.id.shuhui:    //点击 赎回 按钮
                // Sells only when the detail has loaded and shows a positive usable share. This
                // ordinary sell passes balancetype "00".
                if (bean!=null && bean.usableShare > 0) {
                    Intent intent3 = new Intent(HoldDetailActivity.this, RedemptiveFundActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("list", bean.buybank);
                    bundle2.putString("fundId", fundId);
                    bundle2.putString("fundName", fundName);
                    bundle2.putString("usableShare", usableShare);  //可用份额
                    bundle2.putString("balancetype", "00");
                    intent3.putExtra("extra", bundle2);
                    startActivity(intent3);
                }
                break;
            case R.id.zhuanhuan:    //点击 转换 按钮
                //---------------------跳转玫瑰定投投资协议页面-----------------------------------------
                if ( bean!=null && "1".equals(bean.iplanst) ) {  //iplanst为当前定投状态  1表示启用
                    // Investor type "1" from shared preferences skips the risk comparison and
                    // opens the agreement directly. A missing value reads as "null" and goes
                    // through the check.
                    if (sharedpreferences.readString("investortype", "null").equals("1")){
                        Intent intent = new Intent(mActivity, AddNewPledgeActivity.class);//投资协议
                        intent.putExtra("fundId", fundId);
                        intent.putExtra("fundName", bean.fundName);
                        intent.putExtra("fundTp", bean.fundTypeName);//基金类型
                        intent.putExtra("showFeerate", amountOfPeriodicsubs);//定投申购费率
                        intent.putExtra("fundriskcode", bean.risklevel);//基金产品风险等级
                        intent.putExtra("shareClass", shareClass);//基金份额类别
                        startActivity(intent);
                    }else {
                        // A missing degree code defaults to "6001", which later selects the first
                        // dialog.
                        String degreecode = sharedpreferences.readString("degreecode", "6001");

                        // A blank risk level, or the literal text "null", ends the handler with no
                        // dialog and no navigation.
                        if (bean.risklevel.equals("") || bean.risklevel.equals("null")) {
                            return;
                        } else {
                            if (!Utils.degrecodeANDfundriskcode("" + degreecode, "" + bean.risklevel)) {//NO -- 自己的类型风险高
                                MLog.e("赎回定投--degreecode："+degreecode+",risklevel:"+bean.risklevel);
                                // When the comparison fails, "6001" gets the dialog that offers
                                // only a new risk test or giving up. Any other code gets the
                                // dialog that also allows continuing.
                                if (degreecode.equals("6001")) {
                                    isShowAlertDiaglog();
                                } else {
                                    isShowAlertDiaglog2(degreecode);
                                }
                            } else {//可以
                                // This intent matches the one in the investortype branch and the
                                // one in isShowAlertDiaglog2, so change all three together.
                                Intent intent = new Intent(mActivity, AddNewPledgeActivity.class);//投资协议
                                intent.putExtra("fundId", fundId);
                                intent.putExtra("fundName", bean.fundName);
                                intent.putExtra("fundTp", bean.fundTypeName);//基金类型
                                intent.putExtra("showFeerate", amountOfPeriodicsubs);//定投申购费率
                                intent.putExtra("fundriskcode", bean.risklevel);//基金产品风险等级
                                intent.putExtra("shareClass", shareClass);//基金份额类别
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case R.id.continue_buy://继续认购
                MyToast.showMessage("继续认购");
                break;
            case R.id.get_back://封闭基金赎回
                // Closed-fund sell. It uses the same guard and extras as shuhui, but passes
                // balancetype "03".
                if (bean == null || bean.usableShare <= 0) {
                    break;
                }else {
                    Intent intent3 = new Intent(HoldDetailActivity.this, RedemptiveFundActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("list", bean.buybank);
                    bundle2.putString("fundId", fundId);
                    bundle2.putString("fundName", fundName);
                    bundle2.putString("usableShare", usableShare);  //可用份额
                    bundle2.putString("balancetype", "03");
                    intent3.putExtra("extra", bundle2);
                    startActivity(intent3);
                }
                break;
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu: {    //转入组合
                // Opens the plan list for this fund. The row is made visible only when the plan
                // query reports a non-zero total.
                Intent intent2 = new Intent(HoldDetailActivity.this, SurePlayListActivity.class);
                intent2.putExtra("fundId", fundId);
                startActivity(intent2);
                break;
            }
            case R.id.checkpledgedetial:    //点击 查看定投持仓详情 按钮
                // playPlain is set only after httpGetPlay returns a non-empty list. Taps before
                // that, or for funds launched without "03" in balancetype, do nothing.
                if (playPlain != null) {
                    Intent intent2 = new Intent(mActivity, RoseSmartPledgeDetialActivity.class);
                    MLog.e("玫瑰定投持有--checkpledgedetial："+playPlain.lastCapitalStatus);
                    intent2.putExtra("playPlain", playPlain);
                    intent2.putExtra("fundId", fundId);
                    startActivity(intent2);
                }
                break;
        }
    }

    //==========================从定投跳转================================================
    public void isShowAlertDiaglog() {
        // The back button only dismisses; the go button opens the risk test. The method reads
        // bean.risklevelName, and it is reached only from the zhuanhuan branch after bean was
        // checked.
        DialogTiShi dialog_BuyNow1 = new DialogTiShi(this);
        dialog_BuyNow1.getGo().setText("重新评测");
        dialog_BuyNow1.getBack().setText("放弃购买");
        dialog_BuyNow1.msgIsShow(dialog_BuyNow1.getText_self_msg(), true, dialog_BuyNow1.getText_self_msg1(), false);
        MLog.e("基金详情--isShowAlertDiaglog--riskName："+bean.risklevelName);
        int length = bean.risklevelName.length();
        // The start offset 12 is the length of the fixed prefix before the risk name. The end adds
        // the name length plus 2, which takes in the two characters after the name. Example: a
        // two-character risk name gives the range 12 to 16.
        OtherUtils.setTextBuilder(mActivity, dialog_BuyNow1.getText_self_type(), 12, 12+length+2, R.color.juse, "您是保守型用户，不可购买" + bean.risklevelName + "风险产品，你只能购买低风险产品。");
        dialog_BuyNow1.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_BuyNow1.dismiss();
            }
        });
        dialog_BuyNow1.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialog_BuyNow1.dismiss();
            }
        });
        dialog_BuyNow1.show();
    }

    //==========================从定投跳转================================================
    public void isShowAlertDiaglog2(final String degreecode) {
        // Warning for a user whose tolerance is below the product's risk. Back opens the risk
        // test; go continues to the plan agreement with the same extras as onClick.
        final DialogTiShi dialog_BuyNow2 = new DialogTiShi(this);

        dialog_BuyNow2.getBack().setText("重新评测");
        dialog_BuyNow2.getGo().setText("继续定投");
        dialog_BuyNow2.msgIsShow(dialog_BuyNow2.getText_self_msg(), true, dialog_BuyNow2.getText_self_msg1(), false);
        // The note is built from the user's degree code through Utils and rendered with
        // Html.fromHtml.
        dialog_BuyNow2.getText_gaofengxian().setText(Html.fromHtml("注:" + Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
        int length = bean.risklevelName.length();
        // Here the fixed prefix is 9 characters. Example: a two-character risk name gives the
        // range 9 to 13.
        OtherUtils.setTextBuilder(mActivity, dialog_BuyNow2.getText_self_type(), 9, 9+length+2, R.color.juse, "您当前购买的产品为" + bean.risklevelName + "风险产品，超过您的风险承受能力，是否确认购买？");

        dialog_BuyNow2.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialog_BuyNow2.dismiss();
            }
        });
        dialog_BuyNow2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AddNewPledgeActivity.class);//投资协议
                intent.putExtra("fundId", fundId);
                intent.putExtra("fundName", bean.fundName);
                intent.putExtra("fundTp", bean.fundTypeName);//基金类型
                intent.putExtra("showFeerate", amountOfPeriodicsubs);//定投申购费率
                intent.putExtra("fundriskcode", bean.risklevel);//基金产品风险等级
                intent.putExtra("shareClass", shareClass);//基金份额类别
                startActivity(intent);
                dialog_BuyNow2.dismiss();
            }
        });
        dialog_BuyNow2.show();
    }

    //基金详情数据
    private void httpDetail() {
        Log.e(TAG,"-----httpDetail()");
        // Requests the holding detail with the current fundId and balancetype. This callback is
        // the only place bean and the button states are set; onError leaves everything as it was.
        PackOkHttpUtilsUpdate.getHttpRequest(DanJiJinItemDetailBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/index2?" + Urls.getUser() + "&fundid=" + fundId + "&fundtp=" + balancetype,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<DanJiJinItemDetailBean>() {
                    @Override
                    public void onSuccess(DanJiJinItemDetailBean object, String json) {
                        // Takes the first fund entry. The response must hold at least one, because
                        // get(0) is called without a size check.
                        bean = object.data.fundList.get(0);
                        fundName1.setText(bean.fundName);
                        tvFundID.setText(bean.fundCode);
                        fundName = bean.fundName;
                        marketValue.setText(FloatUtils.getRegxFor2Dot3DouHao(bean.marketValue));    //持有金额
                        // balance arrives as a string and is parsed with Double.valueOf, so a
                        // non-numeric value throws inside the callback.
                        balance1.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.balance)));        //持有份额
                        usableShare = String.valueOf(bean.usableShare);
                        flowProfit.setText(FloatUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(bean.flowProfit)));            //浮动收益
                        // Money-market funds show the per-ten-thousand income with four decimals;
                        // other funds show the latest net value. Both append the formatted nav
                        // date.
                        if(Utils.isHuoBiType(bean.fundTypeName)) {    //货币市场型基金
                            ((TextView) findViewById(R.id.tv_fundNav1)).setText("万份收益");
                            fundNav1.setText(DoubleUtils.getRegxFor4Dot(Double.valueOf(bean.incomeRate)) + "(" + MyDate.getYueRiForMy(MStringUtils.subString(bean.navDate, 4)) + ")");        //万份收益
                        } else {
                            ((TextView) findViewById(R.id.tv_fundNav1)).setText("最新净值");
                            fundNav1.setText(DoubleUtils.getRegxFor4Dot(bean.fundNav) + "(" + MyDate.getYueRiForMy(MStringUtils.subString(bean.navDate, 4)) + ")");        //最新净值
                        }
                        // Stored for the plan agreement intents built in onClick and in
                        // isShowAlertDiaglog2.
                        amountOfPeriodicsubs=bean.amountOfPeriodicsubs;
                        showFeerate=bean.pbidQuota;

                        //日涨跌幅
                        ((TextView) findViewById(R.id.tv_rizhangdiefu))
                                .setText(MStringUtils.isNullOrEmpty(bean.dayrate) ? "--" :(MStringUtils.zhengFu(bean.dayrate)+"%"));//日涨跌幅
                        ((TextView) findViewById(R.id.tv_chiyoushizhi))
                                .setText(FloatUtils.getRegxFor2Dot3DouHao(bean.marketValue));//持有市值
                        // Parsed, formatted to two decimals and given a sign plus "%". An empty
                        // formatted result shows "--" instead.
                        float fundSumRate = FloatUtils.parseFloat(bean.fundSumRate);
                        ((TextView) findViewById(R.id.tv_chiyoushouyilv))
                                .setText(!MStringUtils.isNullOrEmpty(FloatUtils.getRegxFor2Dot(fundSumRate)) ? (MStringUtils.zhengFu(FloatUtils.getRegxFor2Dot(fundSumRate)) + "%") : "--");//持有收益率
                        ((TextView) findViewById(R.id.tv_zaitu))
                                .setText(FloatUtils.getRegxFor2Dot3DouHao(bean.underwayAmount));//在途金额
                        ((TextView) findViewById(R.id.marketValue_zuori))
                                .setText(FloatUtils.getRegxFor2Dot3DouHao(MStringUtils.zhengFu(bean.yestodayIncome)));//昨日收益
                        // Buy stays enabled only when saleState is "1" and fundSt is none of "3",
                        // "4", "5", "9" or "a"; otherwise the button is greyed and disabled.
                        // Example: saleState "1" with fundSt "0" enables it, while fundSt "5"
                        // disables it.
                        if (("1".equals(bean.saleState))&&(!"3".equals(bean.fundSt))&&(!"4".equals(bean.fundSt))&&(!"5".equals(bean.fundSt))&&(!"9".equals(bean.fundSt))&&(!"a".equals(bean.fundSt))){
                            ((Button) findViewById(R.id.shengou)).setEnabled(true);
                            ((Button) findViewById(R.id.shengou)).setBackgroundColor(getResources().getColor(R.color.juse));
                        }else {
                            ((Button) findViewById(R.id.shengou)).setBackgroundColor(getResources().getColor(R.color.line_gray));
                            ((Button) findViewById(R.id.shengou)).setTextColor(mActivity.getResources().getColor(R.color.white));
                            ((Button) findViewById(R.id.shengou)).setEnabled(false);
                        }
                        // Closed-lot funds disable convert and sell whatever their state codes, so
                        // selling then goes through the lot rows and onEvent.
                        if (staus.equals("short")){
                            ((Button) findViewById(R.id.zhuanhuan)).setBackgroundColor(getResources().getColor(R.color.gray));
                            ((Button) findViewById(R.id.zhuanhuan)).setTextColor(mActivity.getResources().getColor(R.color.white));
                            ((Button) findViewById(R.id.zhuanhuan)).setEnabled(false);

                            ((Button) findViewById(R.id.shuhui)).setBackgroundColor(getResources().getColor(R.color.gray));
                            ((Button) findViewById(R.id.shuhui)).setTextColor(mActivity.getResources().getColor(R.color.white));
                            ((Button) findViewById(R.id.shuhui)).setEnabled(false);
                        }else {
                            //iplanst定投状态-1启用
                            if ("1".equals(bean.iplanst)) {
                                ((Button) findViewById(R.id.zhuanhuan)).setEnabled(true);
                            } else {
                                ((Button) findViewById(R.id.zhuanhuan)).setBackgroundColor(getResources().getColor(R.color.gray));
                                ((Button) findViewById(R.id.zhuanhuan)).setTextColor(mActivity.getResources().getColor(R.color.white));
                                ((Button) findViewById(R.id.zhuanhuan)).setEnabled(false);
                            }

                            // Sell is enabled only for fundSt "0", "2", "5", "7", "8" or "b"; any
                            // other code, null included, disables it. So fundSt "5" blocks buying
                            // above but allows selling here.
                            if ((!"0".equals(bean.fundSt))&&(!"2".equals(bean.fundSt))&&(!"5".equals(bean.fundSt))&&(!"7".equals(bean.fundSt))&&(!"8".equals(bean.fundSt))&&(!"b".equals(bean.fundSt) )){
                                ((Button) findViewById(R.id.shuhui)).setBackgroundColor(getResources().getColor(R.color.gray));
                                ((Button) findViewById(R.id.shuhui)).setTextColor(mActivity.getResources().getColor(R.color.white));
                                ((Button) findViewById(R.id.shuhui)).setEnabled(false);
                            }else {
                                ((Button) findViewById(R.id.shuhui)).setEnabled(true);
                            }

                        }

                    }

                    @Override
                    public void onError(String json) {


                    }
                });


    }
    //查询玫瑰定投持有数据
    private void httpGetPlay() {
        Log.e(TAG,"-----httpGetPlay()");
        // Fetches up to 30 plans for this fund, starting at 0.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/queryTradePlan?" + Urls.getUser() + "&start=0&limit=30&fundId=" + fundId,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean object, String json) {
                        Helper helper = new JsonResultHelper(json);
                        // On a success code, the data part is parsed again to read total and list.
                        // An error code shows the server message in a dialog.
                        if (helper.getERRCODE()) {
                            Helper helper1 = new JsonResultHelper(helper.getData());
                            planNumber = helper1.getContentByKey("total");//玫瑰定投计划总份数
                            if (planNumber == null || planNumber.equals("0")) {
                                MLog.e("玫瑰定投持有--onSuccess--else");
                            } else {
                                MLog.e("玫瑰定投持有--onSuccess--if");
                              //玫瑰定投数据展示
                                linout_btn_main_menu.setVisibility(View.VISIBLE);
                                List<PlayPlain> list = null;
                                list = com.alibaba.fastjson.JSONObject.parseArray(helper1.getContentByKey("list"), PlayPlain.class);
                                MLog.e("玫瑰定投持有--onSuccess--if--size："+(list == null ? 0 : list.size()));
                                // Only the first plan is kept, for the plan detail screen.
                                if (list != null && list.size() > 0) playPlain = list.get(0);
                           }
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String json) {

                    }
                });
    }


    //访问转换
    private void httpVisit() {
        Log.e(TAG,"-----httpVisit()");
        // Fills fundList with the funds this one can convert into. An error code shows the server
        // message, and a failure leaves fundList as it was.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/queryConvertFund?" + Urls.getUser() + "&fundId=" + fundId,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean object, String json) {
                        Helper helper = new JsonResultHelper(json);
                        if (helper.getERRCODE()) {
                            fundList = JSON.parseArray(helper.getData(), QueryConvertFund.class);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String json) {

                    }
                });
    }
    @OnClick({R.id.tv_endHold})
    public void onViewClicked(View view) {
        switch (view.getId()){
        }
    }

    //查询基金下的封闭期
    private void getCloseFund() {
        // Called from initRc only for closed-lot funds. On a success code it replaces
        // closeFundVoList and rebuilds the adapter; an error code shows the server message.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
                mActivity, "https://m.fund.example:8443/appservice/pri/fund/getCloseFund?" + Urls.getUser()+"&fundId="+fundId,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean object, String json) {
                        Helper helper = new JsonResultHelper(json);
                        if (helper.getERRCODE()) {
                            closeFundVoList = com.alibaba.fastjson.JSONObject
                                    .parseArray(helper.getData(), CloseFundVo.class);
                            // Runs after the list is replaced, so the adapter is built on the new
                            // list object.
                            initAdapter();
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String json) {

                    }
                });
    }

    private void initAdapter() {
        // Each call creates a new layout manager and adapter and hands the adapter the current
        // closeFundVoList.
        rcHoldDetail.setLayoutManager(new LinearLayoutManager(this));
        rcDetailAdapter = new RcDetailAdapter(this,closeFundVoList);
        rcHoldDetail.setAdapter(rcDetailAdapter);
    }
    @Subscribe
    public void onEvent(CloseFundClickBus closeFundClickBus){
        String title = "";
        // title ends up equal to TitleName in both branches. Only an exact "立即卖出" opens
        // RedemptiveFundActivity; any other title opens RedPremptiveFundActivity.
        if(closeFundClickBus.TitleName.equals("立即卖出")){
            title = "立即卖出";
        }else {
            title = closeFundClickBus.TitleName;
        }
        // The guard uses the whole fund's usableShare from bean, not the lot's own available
        // amount, which is what gets passed on.
        if(bean!=null && bean.usableShare > 0) {
            Intent intent3 = new Intent(HoldDetailActivity.this,
                    title.equals("立即卖出") ? RedemptiveFundActivity.class : RedPremptiveFundActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("fundId", fundId);
            bundle2.putString("fundName", fundName);
            // The lot's available amount becomes usableShare, and balancetype is always "00" on
            // this path.
            bundle2.putString("usableShare", "" + closeFundVoList.get(closeFundClickBus.position).available);  //可用份额
            bundle2.putString("balancetype", "00");
            //=========以下建立一户通参数=========
            bundle2.putString("title", title);
            // Copies the lot's status, custNo, clearacct, bankNo, bankName and allowRedemptDate
            // into the extras for the target screen.
            bundle2.putString("status", closeFundVoList.get(closeFundClickBus.position).status);
            bundle2.putString("custNo", closeFundVoList.get(closeFundClickBus.position).custNo);
            bundle2.putString("clearacct", closeFundVoList.get(closeFundClickBus.position).clearacct);
            bundle2.putString("bankNo", closeFundVoList.get(closeFundClickBus.position).bankNo);
            bundle2.putString("bankName", closeFundVoList.get(closeFundClickBus.position).bankName);
            bundle2.putString("time", closeFundVoList.get(closeFundClickBus.position).allowRedemptDate);
            intent3.putExtra("extra", bundle2);
            startActivity(intent3);
        }
    }
}
