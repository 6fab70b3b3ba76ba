/*
 * Drives the home screen: it fills the header, banner, notice strip, wallet summary, two theme
 * tiles, two fund lists and the tier label, and routes taps to the login screen, web pages, native
 * detail screens or another tab of the host activity. process fires the requests that need no
 * account (banner, notices, weekly wallet rate, recommended products, adviser tiers), and onResume
 * fires the ones that need a logged-in user (asset totals, message counts with the risk code, the
 * rebind check). Each request is asynchronous and fills its views in its own callback, so
 * degreecode and advisers are written by two callbacks that may finish in either order, and the
 * tier label is computed in both. Pull-to-refresh reruns process and then onResume, and only the
 * banner callbacks stop its spinner.
 */
package com.example.zhangliangbao.activity.combination;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.JsWebViewLieBaoActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.msg.MsgActivity;
import com.example.zhangliangbao.activity.hot.HotSearchActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.SupermarketActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.account.BankCardActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.activity.supermarket.zhuti.JingXuanJiJinWebViewActivity;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeCombinationActivity2;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeDetail2Activity;
import com.example.zhangliangbao.adapter.util.Home_page_fund_Adapter;
import com.example.zhangliangbao.bean.Adviser;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HomeIncomeType;
import com.example.zhangliangbao.bean.HomePaegFundType;
import com.example.zhangliangbao.bean.HomePageFof;
import com.example.zhangliangbao.bean.Notice;
import com.example.zhangliangbao.customview.FTScrollView1;
import com.example.zhangliangbao.customview.ScrollViewListener;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.ActivityManagerTool;
import com.util.GlideImageLoader;
import com.util.MLog;
import com.util.MyToast;
import com.util.StatusBarUtil;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.DialogTiShi;
import com.util.view.TextViewAd;
import com.util.view.dialog.TongYongAlertDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for all fixed views and as the scroll listener of the custom scroll
 * view; initPageViewListener registers this instance for both.
 */
public class HomepageActivity extends BaseActivity implements View.OnClickListener
          , ScrollViewListener{


    private static String TAG = HomepageActivity.class.getSimpleName();

    /**
     * Kept so the refresh handler can pass the same bundle back into process; it is reassigned at
     * the start of every process call.
     */
    private Bundle savedInstanceState;
    /**
     * Built anew by each getAccountSimpleInfo2 call. The recharge tap reuses it, so that branch
     * relies on onResume having taken its logged-in path at least once before.
     */
    private JsInteration jsInteration ;

    /** 控制dialog是否弹出 */
    private static boolean isShowDialog=true;

    /** 判断是否第一次进入应用*/
    private static boolean isfisrt=true;

    private RelativeLayout rl_top;//顶部布局
    private ImageView head_image;//头像
    private LinearLayout top_Linear;//顶部布局
    private LinearLayout edit_search;

    private FTScrollView1 ftScrollView1;//滑动控件

    private Banner homepage_banner;//轮播图

    private LinearLayout line_gonggao;//公告线性布局
    private TextViewAd goonggao_more;//公告轮询布局
    private TextView goonggao_one;//公告轮询布局

    /**
     * Replaced as a whole by getNotice. goonggao_one's click reads element 0, and getNotice makes
     * that view visible only when the list holds exactly one notice.
     */
    private List<Notice> notices =new ArrayList<Notice>();

    private TextView login_openuser;//开通资产
    private LinearLayout go_wallet_linear;//钱包布局
    private TextView homepage_allmoney;//资产总金额
    private TextView homepage_yestoday_income;//昨日收益
    private TextView homepaege_weekrate;//周收益

    private ImageView zhuti_one;//主题一
    private ImageView zhuti_two;//主题二

    private ListView wjsy_listView;//无忧收益
    private ListView wzqj_listView;//稳中求进

    private TextView text_lbzt_grade_yearrate;//当前智投等级对应年化收益率
    private TextView text_lbzt_grade;//当前智投等级

    private TextView ljch;//累计充入

    private EditText et_sear;
    private TextView tv_msg;

    /**
     * Parsed from the fof part of the recommendation response. Both theme taps, like the image
     * loading, need at least two entries.
     */
    private List<HomePageFof> homepageFofList;
    /**
     * Raw product groups from the fund part of the recommendation response; each group's type
     * decides which of the two display lists receives its items.
     */
    private List<HomePaegFundType> homepageFundList;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stored by the banner request so the banner click handler can look up a URL by the tapped
     * position.
     */
    private List<com.example.zhangliangbao.bean.Banner> topBanners;

    private DialogTiShi dialogTiShi;//带跳转的提示框-主要是为引导用户资产而用
    private DialogTiShi dialogTiShi1;//带跳转的提示框-主要是为引导用户资产而用一
    private DialogTiShi dialogTiShi2;//带跳转的提示框-主要是为引导用户资产而用二

    /**
     * The string "null", not a Java null, marks a missing risk code. onResume resets it before
     * each account query, so the adviser callback cannot pick a tier from an earlier resume's
     * code.
     */
    private String degreecode = "null";//是否已经风险测评
    /**
     * The value "0" counts as the incomplete state in isShowDialogTishi and setCheck.
     */
    private String userinfoisok = "0";//完善用户信息
    private String investortype = "0";//年龄段
    private String degreename = "null";
    /**
     * Decides the first step of the guide dialog: false sends the user to card binding before the
     * risk test or personal details.
     */
    private boolean whetherBindCard = false;//是否绑定了银行卡

    private boolean bannerc ;

    /**
     * Each flag mirrors one icon chosen in isShowDialogTishi: card binding, risk test and personal
     * details, in that order; true means the error icon was set.
     */
    private boolean dialogIsShow1 = false;
    private boolean dialogIsShow2 = false;
    private boolean dialogIsShow3 = false;

    /**
     * Filled from groups of type "1" and shown by wjsy_listView. The row click reads this list by
     * position, so it must stay in step with the adapter's rows.
     */
    private List<HomeIncomeType> homepageFundListone = new ArrayList<HomeIncomeType>();
    /**
     * Filled from groups of type "2" and shown by wzqj_listView, read by position in its row
     * click.
     */
    private List<HomeIncomeType> homepageFundListtwo = new ArrayList<HomeIncomeType>();
    /**
     * Adviser tiers parsed by getAllgetTenAdviser and read by both tier lookups, which check the
     * list size before indexing up to position 9.
     */
    private List<Adviser> advisers = null;
    private List<Adviser> advisers1 = null;

    /**
     * Unread counts for two message categories, passed as extras to the message screen; both stay
     * 0 until account info arrives.
     */
    private int tiaoCang = 0;
    private int xiTongMsg = 0;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_home_page;
    }

    /**
     * Looks up every view once. The listeners, the scroll callback and all request callbacks
     * dereference these fields, so they need this lookup done first.
     */
    @Override
    protected void initPageView() {

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);//顶部布局

        top_Linear = (LinearLayout) findViewById(R.id.top_Linear);//个人中心

        head_image = (ImageView) findViewById(R.id.head_image);

        edit_search = (LinearLayout) findViewById(R.id.edit_search);

        ftScrollView1 = (FTScrollView1) findViewById(R.id.scroll);//滑动控件

        homepage_banner = (Banner) findViewById(R.id.homepage_banner);//轮播图

        line_gonggao = (LinearLayout) findViewById(R.id.line_gonggao);//公告布局

        goonggao_more = (TextViewAd) findViewById(R.id.goonggao_more);//公告轮询布局
        goonggao_one = (TextView) findViewById(R.id.goonggao_one);//公告轮询布局

        login_openuser = (TextView) findViewById(R.id.login_openuser);//开通资产

        go_wallet_linear = (LinearLayout) findViewById(R.id.go_wallet_linear);//钱包布局
        homepage_allmoney = (TextView) findViewById(R.id.homepage_allmoney);//资产总金额
        homepage_yestoday_income = (TextView) findViewById(R.id.homepage_yestoday_income);//昨日收益
        homepaege_weekrate = (TextView) findViewById(R.id.homepaege_weekrate);//周收益

        zhuti_one = (ImageView) findViewById(R.id.zhuti_one);//主题一
        zhuti_two = (ImageView) findViewById(R.id.zhuti_two);//主题二

        wjsy_listView = (ListView) findViewById(R.id.home_page_wjsy);//无忧收益
        wzqj_listView = (ListView) findViewById(R.id.home_page_wzqj);//稳中求进

        text_lbzt_grade_yearrate = (TextView) findViewById(R.id.text_lbzt_grade_yearrate);//当前智投等级对应年化收益率
        text_lbzt_grade = (TextView) findViewById(R.id.text_lbzt_grade);//当前智投等级

        et_sear= (EditText) findViewById(R.id.et_sear);
        tv_msg= (TextView) findViewById(R.id.tv_msg);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        RelativeLayout rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);

        ftScrollView1.smoothScrollTo(0, 1);//加上这段代码，ScrollView即默认在顶部

        // Keeps the two lists inside the scroll view from taking focus when they fill, which could
        // otherwise pull the scroll position away from the top.
        wjsy_listView.setFocusable(false);
        wzqj_listView.setFocusable(false);

       StatusBarUtil.getStatusBarHeightAndSet(mActivity,rl_bg,true);

    }

    /**
     * Wires each fixed view to onClick, which dispatches on the view id, and adds the row, notice
     * and refresh handlers. Those handlers index into lists that requests fill later, so each
     * reads the current contents at tap time.
     */
    @Override
    protected void initPageViewListener() {

        ftScrollView1.setScrollViewListener(this);//滑动的监听

        top_Linear.setOnClickListener(this);//个人中心

        edit_search.setOnClickListener(this);//搜索
        et_sear.setOnClickListener(this);//搜索框

        findViewById(R.id.homepage_jxjj).setOnClickListener(this);//精选基金
        findViewById(R.id.homepage_ztjj).setOnClickListener(this);//主题基金
        findViewById(R.id.homepage_lbzt).setOnClickListener(this);//猎豹主投
        findViewById(R.id.homepage_mgdt).setOnClickListener(this);//玫瑰定投
        findViewById(R.id.homepage_clqb).setOnClickListener(this);//长量钱包
        findViewById(R.id.homepage_jjcs).setOnClickListener(this);//基金超市
        findViewById(R.id.homepage_guanzhu).setOnClickListener(this);//关注
        findViewById(R.id.homepage_jjzh).setOnClickListener(this);//基金组合

        findViewById(R.id.ljch).setOnClickListener(this);//累计充入

        go_wallet_linear.setOnClickListener(this);//钱包

        login_openuser.setOnClickListener(this);//开通资产

        findViewById(R.id.go_wallet_linear_one).setOnClickListener(this);//钱包

        findViewById(R.id.lbzt_linear).setOnClickListener(this);//猎豹主投
        findViewById(R.id.jxzt_linear).setOnClickListener(this);//精选主题
        findViewById(R.id.jxgj_linear).setOnClickListener(this);//精选股基
        findViewById(R.id.jxzj_linar).setOnClickListener(this);//精选债基
        findViewById(R.id.lbzt_linear_image).setOnClickListener(this);//猎豹智投

        findViewById(R.id.iv_msg).setOnClickListener(this);//消息点击事件

        zhuti_one.setOnClickListener(this);//主题一
        zhuti_two.setOnClickListener(this);//主题二

        // Refresh reruns the requests of process and then calls onResume to rerun the
        // login-dependent ones and reset degreecode. The spinner stays until one of the banner
        // callbacks clears it, whether that request succeeds or fails.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                process(savedInstanceState);

                onResume();
            }
        });

        wjsy_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows flagged isspecial "1" open a web topic page keyed by the fund id; all
                // others open the native detail screen with the fund id and name as extras.
                if("1".equals(homepageFundListone.get(position).isspecial)){
                    startActivityToWebView(JsWebViewActivity.class, "","https://m.portal.example:8443/appservice/pub/fund/fundTopic?fundId="+homepageFundListone.get(position).getFid() , "");
                }else{
                    Intent buyintent = new Intent(HomepageActivity.this,OnefundDetailActivity.class);
                    buyintent.putExtra("fundId",homepageFundListone.get(position).getFid());//产品id
                    buyintent.putExtra("name", homepageFundListone.get(position).getName());
                    startActivity(buyintent);
                }
                // The analytics event tells the first row apart from the rest: position 0 logs one
                // event, and any later row logs a second one.
                if(position==0){
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_04);
                }else {
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_05);
                }
            }
        });

        wzqj_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same routing as the first list, but over homepageFundListtwo and with its own
                // pair of events.
                if("1".equals(homepageFundListtwo.get(position).isspecial)){
                    startActivityToWebView(JsWebViewActivity.class, "","https://m.portal.example:8443/appservice/pub/fund/fundTopic?fundId="+homepageFundListtwo.get(position).getFid() , "");
                }else{
                    Intent buyintent = new Intent(HomepageActivity.this,OnefundDetailActivity.class);
                    buyintent.putExtra("fundId",homepageFundListtwo.get(position).getFid());//产品id
                    buyintent.putExtra("name", homepageFundListtwo.get(position).getName());
                    startActivity(buyintent);
                }
                if(position==0){
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_06);
                }else {
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_07);
                }
            }
        });

        // With several notices, the scrolling view hands back a string for the tapped entry, and
        // it is shown in a one-button dialog; the eight leading spaces indent the message.
        goonggao_more.setOnClickLitener(new TextViewAd.onClickLitener() {

            @Override
            public void onClick(String mUrl) {

                new AlertDialog(HomepageActivity.this).builder()
                        .setTitle("提示")
                        .setMsg("        "+mUrl)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

            }
        });

        // The single-notice view shows the outline on the strip, while this dialog shows the full
        // content of the only element.
        goonggao_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog(HomepageActivity.this).builder()
                        .setTitle("提示")
                        .setMsg("        "+notices.get(0).noticecontent)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Fires five independent requests whose callbacks each fill their own area; none waits for
     * another, so the screen fills in whatever order responses arrive.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

        this.savedInstanceState = savedInstanceState;

        httpGetBanner("head");
        getNotice();
        getmaxWeekIncomeRate();
        httpgGetTZhuTiuiJian();

        getAllgetTenAdviser();
    }

    /**
     * Splits on the stored isLogin flag. Logged-out users see the login prompt instead of the
     * wallet box and only get adviser data; logged-in users get asset totals, account info and the
     * rebind check, which runs on each resume until it has shown its dialog once, and a logged-out
     * resume clears that flag again.
     */
    @Override
    protected void onResume() {
        super.onResume();


       // Reset to the "null" marker so the adviser callback treats the tier as unknown until this
       // resume's account info arrives.
       degreecode = "null";

        if(!sharedpreferences.readBoolean("isLogin", false)){
            //未登录
            login_openuser.setVisibility(View.VISIBLE);
            go_wallet_linear.setVisibility(View.GONE);

            isShowTiShi = false;
            getAllgetTenAdviser();
        }else{
            login_openuser.setVisibility(View.GONE);
            go_wallet_linear.setVisibility(View.VISIBLE);

            if(!isShowTiShi){
                getIsRestartBindCard();
            }
            httpGet();

            getAccountSimpleInfo2();
        }

    }

    /**
     * Fades the header in over the banner as the page scrolls, using only the vertical offset y.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        MLog.e("首页滑动--onScrollChanged--x:"+x+",y:"+y);

        // Up to y 380 the header stays transparent so the banner shows through.
        if (y <= 380) {   //设置标题的背景颜色
            rl_top.setBackgroundColor(Color.TRANSPARENT);
            sharedpreferences.readBoolean("isLogin", false);
        } else {
            // For y 400 the alpha is (400-380)*2 = 40; at y 450 it is 140, the most the formula
            // gives; past 450, e.g. y 451, the ternary yields 450.
            int alpha = y > 450 ? 450 : (y-380)*2 ;

            rl_top.setBackgroundColor(Color.argb(alpha, 255,80, 0));

            // Only the y > 450 case produces 450, so past that point the translucent color is
            // replaced by the solid text8 color.
            if(alpha ==450){
                rl_top.setBackgroundColor(getResources().getColor(R.color.text8));//滑动到banner下面设置普通颜色
            }

            sharedpreferences.readBoolean("isLogin", false);
        }
    }

    /**
     * Dispatches on view id. Taps that need an account check isLogin first and send logged-out
     * users to the login screen; the tab cases switch the host activity's current tab instead of
     * starting a new screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ljch://充值

                // Recharge needs a login and then the account check; the recharge screen opens
                // only when the callback reports a bound card, otherwise this tap shows nothing
                // from here.
                if(!sharedpreferences.readBoolean("isLogin", false)){
                    startActivityInB(LoginActiivity.class);

                }else{///判断是否已经完善用户信息

                    // jsInteration is the instance built by the last getAccountSimpleInfo2 call,
                    // made in onResume's logged-in branch.
                    jsInteration.hasWanShanPersonMessage(new JsInteration.JsInterationInterface() {
                        @Override
                        public void getResult(String investortype_, String degreecode_, boolean whetherBindCard) {

                            if(whetherBindCard){

                                Intent rechargeintent = new Intent(mActivity,RechargeActivity.class);
                                startActivity(rechargeintent);
                            }
                        }
                    });

                }


                break;

            case R.id.homepage_jxjj://精选基金

                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_01);
                startActivityToWebView(JingXuanJiJinWebViewActivity.class, "","http://m.portal.example/appservice/pub/select/selectSelections" , "");

                break;

            case R.id.homepage_ztjj://主题基金

                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.subject_enter_01);
                startActivityInB(ThemeCombinationActivity2.class);

                break;

            case R.id.homepage_lbzt://猎豹主投

                // The stored clientId is appended as the query value; when none is stored the
                // parameter is sent empty.
                String clientId = sharedpreferences.readString("clientId", "");

                startActivityToWebView(JsWebViewLieBaoActivity.class, "","http://m.portal.example/appservice/pub/fof/intelligentThemeDetail?clientid="+clientId , "");

                break;

            case R.id.homepage_mgdt://玫瑰定投

                startActivityToWebView(JsWebViewActivity.class, "","http://m.portal.example/appservice/pub/fund/roseRecommend" , "");

                break;

            case R.id.homepage_clqb://长量钱包

                if(!sharedpreferences.readBoolean("isLogin", false)){
                    startActivityInB(LoginActiivity.class);

                }else{
                    startActivityInB(CHangLiangWallteActivity.class);
                }

                break;

            case R.id.homepage_jjcs://基金超市

                // The static flag is set before the tab switch, so it is already in place when tab
                // 1 is selected.
                SupermarketActivity.startFlage = 0;
                MainActivity.setCurrentActivity(1);

                break;


            case R.id.homepage_guanzhu://关注

                if(!sharedpreferences.readBoolean("isLogin", false)){
                    startActivityInB(LoginActiivity.class);

                }else{
                    // Switching to tab 2 is allowed only for logged-in users.
                    MainActivity.setCurrentActivity(2);
                }

                break;

            case R.id.homepage_jjzh://基金组合

                startActivityInB(ConbinationSupermarketActivity.class);

                break;

            case R.id.top_Linear://顶部点击事件

                if(!sharedpreferences.readBoolean("isLogin", false)){
                    startActivityInB(LoginActiivity.class);

                }else{
                    Intent mintent = new Intent(mActivity,MyAccountActivity.class);
                    startActivity(mintent);
                }

                break;

            // The search bar and its text field share one case, both opening the search screen.
            case R.id.edit_search:
            case R.id.et_sear://搜索点击事件

                Intent searintent = new Intent(mActivity, HotSearchActivity.class);
                startActivity(searintent);

                break;

            // The wallet box is visible only after a logged-in resume, so it switches to tab 3
            // without a login check of its own.
            case R.id.go_wallet_linear:

                MainActivity.setCurrentActivity(3);

                break;

            // This second wallet entry is reachable while logged out, so it checks the login
            // itself.
            case R.id.go_wallet_linear_one:

                if(!sharedpreferences.readBoolean("isLogin", false)){
                    startActivityInB(LoginActiivity.class);

                }else{
                    startActivityInB(CHangLiangWallteActivity.class);
                }

                break;

            case R.id.login_openuser://登录

                startActivityInB(LoginActiivity.class);

                break;


            // Opens the same page as homepage_lbzt, built the same way from clientId, but in
            // JsWebViewActivity.
            case R.id.lbzt_linear://猎豹主题

                String clientId1 = sharedpreferences.readString("clientId", "");

                startActivityToWebView(JsWebViewActivity.class, "","http://m.portal.example/appservice/pub/fof/intelligentThemeDetail?clientid="+clientId1 , "");

                break;

            case R.id.jxzt_linear://精选主题

                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.subject_enter_02);
               startActivityInB(ThemeCombinationActivity2.class);

                break;


            case R.id.jxgj_linear://精选股基

                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_02);

                startActivityToWebView(JingXuanJiJinWebViewActivity.class, "","http://m.portal.example/appservice/pub/select/selectSelections?f=0" , "");

                break;

            case R.id.jxzj_linar://精选债基

                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.selected_enter_03);

                startActivityToWebView(JingXuanJiJinWebViewActivity.class, "","http://m.portal.example/appservice/pub/select/selectSelections?f=1" , "");

                break;

            case R.id.lbzt_linear_image://猎豹主题


                String clientId2 = sharedpreferences.readString("clientId", "");

                startActivityToWebView(JsWebViewActivity.class, "","http://m.portal.example/appservice/pub/fof/intelligentThemeDetail?clientid="+clientId2 , "");

                break;

            // Logged-in users get the message screen with the two per-category counts from the
            // last account info.
            case R.id.iv_msg:
                if(!sharedpreferences.readBoolean("isLogin", false)){
                    startActivityInB(LoginActiivity.class);

                }else{
                    Intent intent = new Intent(mActivity, MsgActivity.class);

                    intent.putExtra("tiaoCang",tiaoCang);
                    intent.putExtra("xiTongMsg",xiTongMsg);
                    startActivity(intent);
                }
                break;

            case R.id.zhuti_one://主题一

                // Needs at least two themes, the same condition under which both tiles get images
                // and are enabled; with fewer, the tap does nothing. Passes risk level, id, name
                // and a theme page URL built from the first entry's id.
                if(homepageFofList!=null&&homepageFofList.size()>1){

                    Intent zi1intent = new Intent(mActivity,ThemeDetail2Activity.class);
                    zi1intent.putExtra("RiskLevel",homepageFofList.get(0).getRiskLevel());//风险等级
                    zi1intent.putExtra("FofId", homepageFofList.get(0).getFofId());//id
                    zi1intent.putExtra("webview_name", homepageFofList.get(0).getFofName());//名称
                    zi1intent.putExtra("webview_url","http://m.portal.example/appservice/pub/fof/getThemeSubject?fofId="+homepageFofList.get(0).getFofId());//id
                    startActivity(zi1intent);

                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.subject_enter_03);
                }

                break;

            case R.id.zhuti_two://主题二

                // Same as the first tile, but with the second theme entry and its own analytics
                // event.
                if(homepageFofList!=null&&homepageFofList.size()>1){

                    Intent zi2intent = new Intent(mActivity,ThemeDetail2Activity.class);
                    zi2intent.putExtra("RiskLevel",homepageFofList.get(1).getRiskLevel());//风险等级
                    zi2intent.putExtra("FofId", homepageFofList.get(1).getFofId());//id
                    zi2intent.putExtra("webview_name", homepageFofList.get(1).getFofName());//名称
                    zi2intent.putExtra("webview_url","http://m.portal.example/appservice/pub/fof/getThemeSubject?fofId="+homepageFofList.get(1).getFofId());//id
                    startActivity(zi2intent);

                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.subject_enter_04);
                }

                break;



        }
    }

    /**
     * Set once the rebind dialog has been shown, so later logged-in resumes skip the check; a
     * logged-out resume clears it.
     */
    boolean isShowTiShi = false;
    /**
     * 轮播图的获取
     */
    public   void httpGetBanner(final String params){

        // The region value goes straight into the query string; process passes "head" for the top
        // banner.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "https://m.portal.example:8443/appservice/portal/banner?region=" + params, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                MLog.e("首页--httpGetBanner--response："+response);
                JsonResultHelper jsResultHelper = new JsonResultHelper(response);


                if (jsResultHelper.getERRCODE()) {
                    Log.e(TAG,"-----httpGetBanner()");

                    // Every outcome of this request stops the refresh spinner, since
                    // pull-to-refresh relies on it alone.
                    swipeRefreshLayout.setRefreshing(false);

                    // topBanners is replaced before the banner is rebuilt, so the click handler
                    // indexes the same list the banner shows; slides change every 3000 ms.
                    topBanners = JSON.parseArray(jsResultHelper.getData(), com.example.zhangliangbao.bean.Banner.class);

                    //设置图片加载器
                    homepage_banner.setImageLoader(new GlideImageLoader())
                            .setIndicatorGravity(6)
                            .setBannerStyle(1)
                            .setDelayTime(3000).setImages(topBanners).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                            // Banners without a URL are display-only, and a tap on them is
                            // ignored.
                            if(!TextUtils.isEmpty(topBanners.get(position).getUrl())){

                                startActivityToWebView(JsWebViewActivity.class, "", topBanners.get(position).getUrl() , "");
                            }
                        }
                    }).start();

                }else {

                    // A server-side error still clears the spinner and shows the server message in
                    // a dialog.
                    swipeRefreshLayout.setRefreshing(false);
                    showIosDialog(jsResultHelper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String errorCode) {

                bannerc =true;

                MyToast.showMessage(errorCode);

                swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * 判断是否需要重新绑卡
     */
    public void getIsRestartBindCard(){

        // Sends the current user query from Urls.getUser with an empty clearacct value; the isBind
        // field of the data object decides whether to prompt.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false, true, mActivity,"https://m.portal.example:8443/appservice/bindcard/isRestartBidCard?"+Urls.getUser()+"&clearacct=", new HashMap<String,String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                JsonResultHelper helper = new JsonResultHelper(response);

                if (helper.getERRCODE()){

                    JsonResultHelper jsonResultHelper = new JsonResultHelper(helper.getData());
                    String isBind = jsonResultHelper.getContentByKey("isBind");

                    // Only the exact value "0" prompts; any other value leaves isShowTiShi false,
                    // so the next logged-in resume asks again.
                    if("0".equals(isBind)){

                        isShowTiShi =true;
                        // The positive slot carries the cancel label and only closes the dialog;
                        // the negative slot opens the bank card screen.
                        new TongYongAlertDialog(mActivity).builder()
                                .setMsg("由于支付渠道升级,\n需要银行卡进行再次绑定",true)
                                .setPositiveButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setNegativeButton("重新绑卡", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mActivity, BankCardActivity.class);
                                        mActivity.startActivity(intent);
                                    }
                                })
                                .show();
                    }

                }
            }

            @Override
            public void onError(String errorCode) {

            }
        });
    }

    /**
     * 请求公告/通知
     */
    public   void getNotice(){

        // Fetches notices with a fixed id query and picks one of two views by how many notices the
        // data array holds.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity,"http://m.portal.example/appservice/portal/notice2?id=805", new HashMap<String,String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                if(jsonResultHelper.getERRCODE()){

                    // The old list is emptied and then replaced by the parsed one, which the
                    // notice click handler reads directly.
                    if(notices!=null){
                        notices.clear();
                    }
                    notices = JSONArray.parseArray(jsonResultHelper.getContentByKey("data"), Notice.class);
                    // Zero notices, a null parse, a server error or a network error all hide the
                    // whole notice strip.
                    if(notices!=null&&notices.size()>0){
                        line_gonggao.setVisibility(View.VISIBLE);

                        // Two or more notices: the scrolling view gets parallel lists of outlines
                        // and full contents, so entry i of each list belongs to notice i.
                        if(notices.size()>1){
                            goonggao_more.setVisibility(View.VISIBLE);
                            goonggao_one.setVisibility(View.GONE);

                            ArrayList<String> mlist=new ArrayList<String>();
                            ArrayList<String> box=new ArrayList<String>();
                            for (int i=0;i<notices.size();i++){
                                mlist.add(notices.get(i).outline);
                                box.add(notices.get(i).noticecontent);
                            }
                            goonggao_more.setList(mlist,box);
                            goonggao_one.setVisibility(View.GONE);
                            goonggao_more.setFrontColor(getResources().getColor(R.color.text4));
                        }else  if(notices.size()==1){
                            goonggao_more.setVisibility(View.GONE);
                            goonggao_one.setVisibility(View.VISIBLE);

                            goonggao_more.setVisibility(View.GONE);
                            goonggao_one.setText(notices.get(0).outline);
                        }

                    }else{
                        line_gonggao.setVisibility(View.GONE);
                    }
                }else {
                    line_gonggao.setVisibility(View.GONE);
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorCode) {
                line_gonggao.setVisibility(View.GONE);
                MyToast.showMessage(errorCode);
            }
        });
    }

    /**
     * 查询资产总额和昨日收益
     */
    private void httpGet() {


        // Queries the asset summary for the current user and writes both totals to the views and
        // to shared preferences under the same key names.
        Log.e(TAG,"-----httpGet()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "https://m.portal.example:8443/appservice/asset/index?"+Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                if (jsonResultHelper.getERRCODE()) {

                    JsonResultHelper jsonResultHelper1 = new JsonResultHelper(jsonResultHelper.getData());

                    homepage_allmoney.setText(jsonResultHelper1.getContentByKey("sumMarketValue"));
                    sharedpreferences.writeString("sumMarketValue", jsonResultHelper1.getContentByKey("sumMarketValue"));

                    //昨日收益小于0，等于0，大于0的三种颜色显示
                    if((jsonResultHelper1.getContentByKey("sumYesterdayProfit")+"").contains("-")){
                        // A minus sign anywhere in the string selects the green style, and the
                        // value is shown as sent, e.g. "-3.20".
                        homepage_yestoday_income.setTextColor(getResources().getColor(R.color.green_text));
                        homepage_yestoday_income.setText(""+jsonResultHelper1.getContentByKey("sumYesterdayProfit"));
                    }else if((jsonResultHelper1.getContentByKey("sumYesterdayProfit")+"").equals("0.00")){
                        // Only the exact string "0.00" counts as zero and gets the neutral color;
                        // "0" or "0.0" fall through to the branch below.
                        homepage_yestoday_income.setTextColor(getResources().getColor(R.color.text1));
                        homepage_yestoday_income.setText(""+jsonResultHelper1.getContentByKey("sumYesterdayProfit"));
                    }else{
                        // Anything else is shown in red with a plus sign, so "12.30" becomes
                        // "+12.30".
                        homepage_yestoday_income.setTextColor(getResources().getColor(R.color.red_text));
                        homepage_yestoday_income.setText("+"+jsonResultHelper1.getContentByKey("sumYesterdayProfit"));
                    }

                    sharedpreferences.writeString("sumYesterdayProfit",jsonResultHelper1.getContentByKey("sumYesterdayProfit"));
                } else {
                    showIosDialog(jsonResultHelper.getERRMSG(),"确定");

                }
            }

            @Override
            public void onError(String errorCode) {



            }
        });
    }

    /**
     * 查询消息红点数和风险等级，显示对应的智投等级和年化收益率
     */
    public void getAccountSimpleInfo2(){

        // A new helper is built on each call and kept in the field, which the recharge tap later
        // reuses.
        jsInteration = new JsInteration((BaseActivity)mActivity);

        jsInteration.getAccountSimpleInfo_forIndex(new JsInteration.JsInterationInterfaceForIndex() {
            @Override
            public void getResult(int noticeinfot, int tradeinfot, int sysinfot, String investortype_, String degreecode_, boolean whetherBindCard_) {

                // The trade and system counts are kept for the message screen extras, and
                // degreecode is stored so a later adviser response can pick the tier.
                tiaoCang = tradeinfot;
                xiTongMsg = sysinfot;
                degreecode = degreecode_;

                //红点总数
                int totalRedDot = noticeinfot+tradeinfot+sysinfot;
                MLog.e("首页--红点总数："+totalRedDot);

                // The red dot shows when the three counts sum above zero, e.g. 0+2+1 = 3;
                // INVISIBLE keeps its layout space when hidden.
                if(totalRedDot>0){
                    tv_msg.setVisibility(View.VISIBLE);
                    MLog.e("首页--红点--if");
                }else{
                    tv_msg.setVisibility(View.INVISIBLE);
                    MLog.e("首页--红点--else");
                }

                // The "null" marker means no risk code yet, so the tier label is left untouched
                // here; the adviser callback treats that same marker through its default branch
                // instead.
                if(!"null".equals(degreecode_)){

                    // Label number N reads adviser index 10 - N: 6001 or 6002 give label 1 and
                    // index 9, 6003 gives 3 and 7, 6004 gives 6 and 4, 6005 gives 9 and 1, and any
                    // other code gives 10 and 0. Nothing is shown until advisers holds more than
                    // nine entries.
                    if("6001".equals(degreecode_)||"6002".equals(degreecode_)){
                        if(advisers!=null&&advisers.size()>9){

                            text_lbzt_grade.setText("猎豹智投1");
                            // The annualized field is a decimal string scaled by 100 before
                            // two-place formatting, e.g. "0.0534" becomes 5.34 and then gets a
                            // percent sign; a non-numeric string makes parseDouble throw
                            // NumberFormatException.
                            text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(9).getAnnualized_syl())*100))+"%");
                        }
                    }else if("6003".equals(degreecode_)){
                        if(advisers!=null&&advisers.size()>9){

                            text_lbzt_grade.setText("猎豹智投3");
                            text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(7).getAnnualized_syl())*100))+"%");
                        }
                    }else if("6004".equals(degreecode_)){
                        if(advisers!=null&&advisers.size()>9){

                            text_lbzt_grade.setText("猎豹智投6");
                            text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(4).getAnnualized_syl())*100))+"%");
                        }
                    }else if("6005".equals(degreecode_)){
                        if(advisers!=null&&advisers.size()>9){

                            text_lbzt_grade.setText("猎豹智投9");
                            text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(1).getAnnualized_syl())*100))+"%");
                        }
                    } else{
                        if(advisers!=null&&advisers.size()>9){

                            text_lbzt_grade.setText("猎豹智投10");
                            text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(0).getAnnualized_syl())*100))+"%");
                        }
                    }


                }
            }
        });
    }
    /**
     * 查询钱包周收益率
     */
    private void getmaxWeekIncomeRate() {

        // Shows the weekly rate text exactly as the server sends it; a server error is logged and
        // toasted, while a network error leaves the view unchanged.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "https://m.portal.example:8443/appservice/pub/wallet/walletFund?", new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                Log.e(TAG,"-----httpWallteCanChongzhi()"+response);

                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                if (jsonResultHelper.getERRCODE()) {
                    JsonResultHelper jsonResultHelper1 = new JsonResultHelper(jsonResultHelper.getData());
                    homepaege_weekrate.setText(jsonResultHelper1.getContentByKey("weekincomeRate"));

                } else {
                    Log.e(TAG,"-----httpWallteCanCho)"+jsonResultHelper.getERRMSG());
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorCode) {

            }
        });
    }

    /**
     * 精选基金/主题组合推荐（首页）
     */

    public   void httpgGetTZhuTiuiJian(){

        // One request fills both fund lists and both theme tiles, from the fund and fof parts of
        // the data object.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "https://m.portal.example:8443/appservice/portal/choiceProduct?flag=00", new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {


                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                if (jsonResultHelper.getERRCODE()) {

                    JsonResultHelper jsonResultHelper1 = new JsonResultHelper(jsonResultHelper.getData());

                    homepageFundList = JSONArray.parseArray(jsonResultHelper1.getContentByKey("fund"),HomePaegFundType.class);

                    if(homepageFundList!=null&&homepageFundList.size()>0){

                        // Both lists are emptied before refilling so a refresh does not append
                        // copies of the previous rows; this happens only when the new fund array
                        // is non-empty, so an empty response keeps the old rows.
                        if(homepageFundListone!=null&&homepageFundListone.size()>0){
                            homepageFundListone.clear();
                        }

                        if(homepageFundListtwo!=null&&homepageFundListtwo.size()>0){
                            homepageFundListtwo.clear();
                        }

                        // Groups are split by type: items of type "1" go to the first list, "2" to
                        // the second, and any other type is dropped; groups of type 1 with 3 items
                        // and type 2 with 2 items yield lists of 3 and 2.
                        for (int i = 0; i < homepageFundList.size(); i++) {
                                List<HomeIncomeType> mlist=homepageFundList.get(i).getList();
                            for (int j = 0; j < mlist.size(); j++) {
                                    if("1".equals(homepageFundList.get(i).getType())){
                                        homepageFundListone.add(mlist.get(j));
                                    }else  if("2".equals(homepageFundList.get(i).getType())){
                                        homepageFundListtwo.add(mlist.get(j));
                                    }
                            }

                        }
                    }

                    // Adapters are rebuilt on every success, even when the fund array was empty,
                    // and the height helper runs after each setAdapter so it works on the new
                    // rows.
                    Home_page_fund_Adapter adapter1 = new Home_page_fund_Adapter(HomepageActivity.this,homepageFundListone,R.layout.home_page_fund_item);
                    wjsy_listView.setAdapter(adapter1);
                    Utils.setListViewHeightBasedOnChildren2(wjsy_listView);

                    Home_page_fund_Adapter adapter2 = new Home_page_fund_Adapter(HomepageActivity.this,homepageFundListtwo,R.layout.home_page_fund_item);
                    wzqj_listView.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                    Utils.setListViewHeightBasedOnChildren2(wzqj_listView);

                    //主题界面
                    homepageFofList = JSONArray.parseArray(jsonResultHelper1.getContentByKey("fof"),HomePageFof.class);
                    // Both tiles are enabled and loaded only when at least two themes arrive; with
                    // fewer, they keep their earlier state and the taps do nothing.
                    if(homepageFofList!=null&&homepageFofList.size()>1){

                        zhuti_one.setEnabled(true);
                        zhuti_two.setEnabled(true);

                        // Glide loads each theme's picture into its tile, index 0 into the first
                        // and index 1 into the second.
                        Glide.with((Activity) mActivity).load(homepageFofList.get(0).getPic()).into(zhuti_one);
                        Glide.with((Activity) mActivity).load(homepageFofList.get(1).getPic()).into(zhuti_two);

                    }

                } else {
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorCode) {
            }
        });
    }


    /**
     * Exits only on a second press within 2000 ms: a press at 5000 after one at 4000 exits, while
     * one at 7000 shows the toast again and restarts the window. The first press always toasts,
     * since mPressedTime starts at 0.
     */
    @Override
    public void onBackPressed() {

        //获取当前按键时间
        long mNowTime = System.currentTimeMillis();

        if((mNowTime - mPressedTime) > 2000){//比较两次按键时间差
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mPressedTime = mNowTime;
        }else{//退出程序

            // Leaves through the shared activity manager instead of the default back behavior of
            // this activity.
            ActivityManagerTool.getActivityManager().exit();
        }
    }

    /**
     * 上次按返回键的时间，用于两次返回退出
     */
    private long mPressedTime = 0;

    /**
     * 所有顾问等级请求
     */
    public   void getAllgetTenAdviser(){

        // Sends an empty customerId, so the tier list is the same for every user and can load
        // before login.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "https://m.portal.example:8443/appservice/pub/fof/getTenAdviser?customerId=", new HashMap<String,String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                if (jsonResultHelper.getERRCODE()) {
                    JsonResultHelper jsonResultHelper1 = new JsonResultHelper(jsonResultHelper.getContentByKey("data"));
                    // An absent list or the literal "[]" skips the update, so the previous tiers
                    // and labels stay in place.
                    if(jsonResultHelper1.getContentByKey("list")!=null&&!jsonResultHelper1.getContentByKey("list").equals("[]")){

                        if(advisers!=null&&advisers.size()>0){

                            advisers.clear();
                        }

                        // advisers is replaced before the lookup, then mapped with the same rule
                        // as getAccountSimpleInfo2 (label N reads index 10 - N) but keyed on the
                        // degreecode field. So whichever of the two responses lands second fills
                        // the label, and while degreecode is still "null" this takes the default
                        // branch, label 10 at index 0.
                        advisers = JSONArray.parseArray(jsonResultHelper1.getContentByKey("list"), Adviser.class);

                        //根据风险等级显示对应的智投等级
                        if("6001".equals(degreecode)||"6002".equals(degreecode)){
                            if(advisers!=null&&advisers.size()>9){

                                text_lbzt_grade.setText("猎豹智投1");
                                text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(9).getAnnualized_syl())*100))+"%");
                            }
                        }else if("6003".equals(degreecode)){
                            if(advisers!=null&&advisers.size()>9){

                                text_lbzt_grade.setText("猎豹智投3");
                                text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(7).getAnnualized_syl())*100))+"%");
                            }
                        }else if("6004".equals(degreecode)){
                            if(advisers!=null&&advisers.size()>9){

                                text_lbzt_grade.setText("猎豹智投6");
                                text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(4).getAnnualized_syl())*100))+"%");
                            }
                        }else if("6005".equals(degreecode)){
                            // This branch reads index 1 and checks for more than eight entries,
                            // where the other branches check for more than nine.
                            if(advisers!=null&&advisers.size()>8){

                                text_lbzt_grade.setText("猎豹智投9");
                                text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(1).getAnnualized_syl())*100))+"%");
                            }
                        } else{
                            if(advisers!=null&&advisers.size()>9){

                                text_lbzt_grade.setText("猎豹智投10");
                                text_lbzt_grade_yearrate.setText(Utils.keepTwoD(""+(Double.parseDouble(advisers.get(0).getAnnualized_syl())*100))+"%");
                            }
                        }
                    }
                }else {
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorCode) {
            }
        });
    }


    /**
     * 根据绑卡、风险测评、信息完善情况设置提示框中的图标
     */
    public void isShowDialogTishi(){

            // Builds a new dialog on each call, so setCheck must run after this method and shows
            // the icons set here.
            dialogTiShi  = new DialogTiShi(HomepageActivity.this);


            // Each of the three checks sets its icon to the error or tick image and records the
            // same state in its dialogIsShow flag.
            if(!whetherBindCard){

                dialogIsShow1 = true;
                dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
            }else{
                dialogIsShow1 = false;
                dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
            }

            // The risk test counts as missing while degreecode is the "null" marker.
            if(degreecode.equals("null")){

                dialogIsShow2 = true;
                dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
            }else{
                dialogIsShow2 = false;
                dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
            }

            // Personal details count as incomplete while userinfoisok is "0".
            if(userinfoisok.equals("0")){

                dialogIsShow3 = true;
                dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
            }else{
                dialogIsShow3 = false;
                dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
            }

    }

    /**
     * 显示引导提示框，并跳转到第一个未完成的步骤
     */
    public void setCheck(){

        // Passes false for the first message view and true for the second before the dialog is
        // shown.
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(),false,dialogTiShi.getText_self_msg1(),true);

        dialogTiShi.show();

        // The back control only dismisses; the close icon further down does the same.
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTiShi.dismiss();
            }
        });

        // Go leads to the first unfinished step in a fixed order: card binding, then risk test,
        // then personal details. When all three are done the tap does nothing and the dialog stays
        // open.
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!whetherBindCard){

                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                }else{
                    if(degreecode.equals("null")){

                        startActivityInB(RiskTestOneActivity.class);
                        dialogTiShi.dismiss();
                    }else{

                        if(userinfoisok.equals("0")){

                            startActivityInB(BodyMessageActivity.class);
                            dialogTiShi.dismiss();
                        }
                    }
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
}
