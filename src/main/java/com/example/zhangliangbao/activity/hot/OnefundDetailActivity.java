/*
 * Shows one fund's detail page in a WebView and offers buy, regular-investment (pledge) and
 * watch-list actions for it. The fund id arrives as the "fundId" intent extra; initPageView reads
 * it and builds a JsInteration whose callbacks enable or grey out the buttons, and process loads
 * the detail page and exposes that object to page scripts. Each buy or pledge tap first asks
 * JsInteration for the user's profile and the fund's data, then either shows a risk dialog or
 * starts the next screen. Watch-list state lives in isCollect, which is read on resume and changed
 * only after the server confirms a toggle.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeActivityNew;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.hot.pledge.AddNewPledgeActivity;
import com.example.zhangliangbao.activity.recharge.RecharegePreActivity;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundAllMessage;
import com.example.zhangliangbao.bean.RosePledgeFund;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.util.FenXiangUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.DialogTiShi;
import com.util.view.M2Title;
import com.util.view.dialog.MeiGuiJieKou;
import com.util.view.dialog.ShareJieKou;
import com.util.view.dialog.SharePOP;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity registers itself as the click listener for the buy, pledge and collect views, so
 * every tap is routed through the single switch in onClick.
 */
public class OnefundDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout shoucang;
    private ImageView shoucangfalge;
    private LinearLayout dingtou_linear;
    private Button pledge;
    private Button pledgeone;
    private Button pledgetwo;
    private DialogTiShi dialogTiShi;
    /**
     * Static handle to the live instance, set in initPageView and cleared in onDestroy only while
     * it still points at this instance, so another screen can reach the page that is currently
     * shown.
     */
    public static OnefundDetailActivity getInstace;
    private FundAllMessage fundAllMessage;
    private JsInteration jsInteration;
    private String fundTypeName = "";
    private List data;
    private DialogTiShi dialogTiShi1;
    private DialogTiShi dialogTiShi2;
    private String fundriskcode = "";
    private int index = 0;
    private String fundId = "";
    private String degreename;
    /**
     * Shared by the buy and direct-pledge callbacks, which each overwrite it just before
     * startActivity, so it only ever holds the last Intent built.
     */
    Intent intent;

    private String showFeerate = "0.00";
    private String amountOfPeriodicsubs = "0.00";
    private String sumOfNav = "0.00";
    private String shareClass = "";
    /**
     * Mirrors the server's watch-list answer; it stays false until fundIsConnettion succeeds and
     * flips only after a toggle request reports success.
     */
    private boolean isCollect = false;
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    private boolean whetherBindCard = false;
    private TextView tv_main;
    private String userinfoisok = "0";
    private String degreecode = "null";
    private String investortype = "0";
    private WebView webView;
    private String fundSt;
    String degreenameMiaoShu = "";
    String riskName = "";
    public static String TAG = "OnefundDetailActivity";


    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_onefunddetail_one;
    }

    /**
     * Wires the title bar, the buttons and the JsInteration bridge, and stores fundId, which
     * process later uses to build the page and request URLs.
     */
    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Set before anything else so the static handle is available as soon as the view is built.
        getInstace = this;
        M2Title title = (M2Title) findViewById(R.id.title);
        title.getTitleLeftImg(R.drawable.black_back);//返回键
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.getTitleMid2().setTextColor(getResources().getColor(R.color.text99));
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        // The second title line shows the raw fund id extra, while the main title falls back to a
        // fixed label when no "name" extra was passed.
        title.getTitleMid2().setText(getIntent().getStringExtra("fundId"));//基金编号
        title.getTitleMid().setText(getIntent().getStringExtra("name") != null ? getIntent().getStringExtra("name") : "基金名称");
        title.setGrayStyle(0);
        pledge = (Button) findViewById(R.id.pledge);
        pledgeone = (Button) findViewById(R.id.pledgeone);
        pledgetwo = (Button) findViewById(R.id.pledgetwo);
        shoucangfalge = (ImageView) findViewById(R.id.shoucangfalge);
        dingtou_linear = (LinearLayout) findViewById(R.id.dingtou_linear);
        // Starts with the not-collected icon; fundIsConnettion replaces it once the server has
        // answered.
        shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark));
        fundId = getIntent().getStringExtra("fundId");
        webView = (WebView) findViewById(R.id.webview);
        // The callback receives the fund record that JsInteration loads for fundId and uses it to
        // set the state of the buy and pledge buttons.
        jsInteration = new JsInteration(this, "", fundId, true, new JsInteration.JsInterationInterfaceForFundMessage() {
            @Override
            public void getResult(FundAllMessage fundAllMessage) {
                // Buying is allowed only when sale state is "1" and fundSt is none of "3", "4",
                // "5", "9" or "a". For example, sale state "1" with fundSt "2" enables the button
                // with the juse color, while fundSt "4", or any sale state other than "1",
                // disables it and paints it line_gray.
                if("1".equals(fundAllMessage.getSaleState()) && !"3".equals(fundAllMessage.getFundSt()) && !"4".equals(fundAllMessage.getFundSt())
                        && !"5".equals(fundAllMessage.getFundSt()) && !"9".equals(fundAllMessage.getFundSt()) && !"a".equals(fundAllMessage.getFundSt())){
                    ((Button) findViewById(R.id.buy_now)).setEnabled(true);
                    ((Button) findViewById(R.id.buy_now)).setBackgroundColor(getResources().getColor(R.color.juse));
                } else {
                    ((Button) findViewById(R.id.buy_now)).setBackgroundColor(getResources().getColor(R.color.line_gray));
                    ((Button) findViewById(R.id.buy_now)).setEnabled(false);
                }
                // The pledge button is enabled only for iplanst "1"; any other value greys it out
                // with white text. The enabled branch leaves the existing colors untouched.
                if("1".equals(fundAllMessage.getIplanst())){
                    pledge.setEnabled(true);
                }else{
                    pledge.setBackgroundColor(getResources().getColor(R.color.gray));
                    pledge.setTextColor(mActivity.getResources().getColor(R.color.white));
                    pledge.setEnabled(false);
                }
            }
        });
        //在这里接收浏览器传过来的参数
        Intent intent = getIntent();
        // When the screen is opened from a VIEW intent such as a link, the data Uri is split into
        // its scheme, host, port, path, query and goodsId parameter. Each part is written to MLog.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                //综合scheme、url、host、path、query（等）可以获取具体的参数信息
                String url = uri.toString();
                MLog.e("单基金详情--url: " + uri);
                String scheme = uri.getScheme();
                MLog.e("单基金详情--scheme: " + scheme);
                String host = uri.getHost();
                MLog.e("单基金详情--host: " + host);
                // Uri.getPort returns -1 when the link carries no explicit port.
                int port = uri.getPort();
                MLog.e("单基金详情--host: " + port);
                String path = uri.getPath();
                MLog.e("单基金详情--path: " + path);
                List<String> pathSegments = uri.getPathSegments();
                String query = uri.getQuery(); // 参数
                MLog.e("单基金详情--query: " + query);
                // getQueryParameter returns null when the link has no goodsId parameter, and that
                // null is only logged.
                String goodsId = uri.getQueryParameter("goodsId"); //对应 key 的 参数值
                MLog.e("单基金详情--goodsId: " + goodsId);
            }
        }
    }

    /**
     * Only buy_now, pledge and shoucang receive the shared listener here; pledgeone and pledgetwo
     * get their own listeners later, inside the pledge branch of onClick.
     */
    @Override
    protected void initPageViewListener() {
        findViewById(R.id.buy_now).setOnClickListener(this);
        findViewById(R.id.pledge).setOnClickListener(this);//点击定投
        findViewById(R.id.shoucang).setOnClickListener(this);//点击收藏
    }

    /**
     * Needs fundId and webView, which initPageView sets; it starts the smart-pledge lookup and
     * then configures and loads the detail page.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        // Asynchronous lookup: rosePledgeFund stays null until this callback arrives. Whether it
        // is null decides if the pledge button opens the pledge flow directly or toggles the
        // two-option panel.
        Utils.isRoseSmartPledgeFund2(mActivity, fundId, new MeiGuiJieKou() {
            @Override
            public void getResult(RosePledgeFund rosePledgeFund) {
                OnefundDetailActivity.this.rosePledgeFund = rosePledgeFund;
            }
        });
        // The detail page address ends with fundId, so a missing extra would produce the literal
        // text "null" in the path.
        String url = "https://m.wealthapp.example:8443/appservice/pub/fund/detail2/" + fundId;
        // Host of the detail page, captured once so the link filter below can keep navigation
        // inside that same host.
        final String pageHost = Uri.parse(url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Drives the loading dialog around each page load and decides which links stay inside the
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The WebView is disabled while a page loads so it takes no taps until
                // onPageFinished enables it again.
                showLoadingDialog();
                view.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Pairs with onPageStarted, so every started load, including redirects, shows and
                // then hides the dialog.
                dismissLoadingDialog();
                view.setEnabled(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // Only https links whose host equals pageHost, compared case-insensitively, stay
                // in the page. For example, an http link to the same host, or an https link to
                // another host, goes to an external app. A null pageHost sends every link outside.
                if (!"https".equalsIgnoreCase(target.getScheme())
                        || pageHost == null || !pageHost.equalsIgnoreCase(target.getHost())) {
                    // If no installed app handles the link, the error is logged and the tap is
                    // dropped.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        MLog.e("单基金详情--无法打开链接: " + url);
                    }
                    return true;
                }
                // Loading same-host links here runs them through onPageStarted and onPageFinished
                // again, so the loading dialog shows for them as well.
                view.loadUrl(url);
                return true;
            }
        });

        // Scripts are turned on because the page talks to the "control" bridge that is added after
        // loading; zoom and wide viewport let the page scale to the screen.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 支持缩放(适配到当前屏幕)
        settings.setSupportZoom(true);
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(false);//保存表单数据
        settings.setSavePassword(false);//保存密码
        //Webview 缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage and the database API below are enabled for the page's own scripts; the
        // database files go to the app's private "database" directory.
        settings.setDomStorageEnabled(true);//DOM storage API
        // The platform's user agent is kept and the suffix is appended after it, so requests carry
        // both.
        String ua = settings.getUserAgentString();//Useragent
        settings.setUserAgentString(ua + " ; cc-User-Agent");
        settings.setDatabaseEnabled(true);//数据库存储api是否可以使用
        // getDir creates the directory when it does not exist and returns its path.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);//设置数据库缓存路径

        // Pages loaded from file URLs may neither reach other origins nor read other file URLs,
        // even though general file access stays on.
        settings.setAllowUniversalAccessFromFileURLs(false);//不允许从文件 URL运行的 JavaScript 访问其他来源
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // The URL is loaded before the bridge is registered on the next line.
        webView.loadUrl(url);
        // Exposes jsInteration to page scripts under the name "control".
        webView.addJavascriptInterface(jsInteration, "control");

    }

    /**
     * Runs on every return to the screen, so the collect icon also reflects changes made on other
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users skip the check, so their icon stays as initPageView set it.
        if (sharedpreferences.readBoolean("isLogin", false)){
            fundIsConnettion();
        }
    }

    /**
     * Clears the static handle only if it still points at this instance, so a newer instance that
     * has already replaced it keeps its own reference.
     */
    @Override
    public void onDestroy() {
        // Comparing against this stops an older instance that is being destroyed from clearing the
        // handle of a newer one.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }

    /**
     * Buy and pledge send logged-out users to LoginActiivity; logged-in users first get a fresh
     * profile and fund record through hasWanShanPersonMessage3, and the next screen is chosen
     * inside its callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back navigation steps back through the WebView history first and closes the screen
            // only once no history is left.
            case R.id.linout_main_back://关闭当前页面
                if (webView.canGoBack()) { // 表示按返回键时的操作
                    webView.goBack(); // 后退
                    return; // 已处理
                }
                finish();
                break;
            // Buy flow: the isok value from the callback decides whether the risk check runs at
            // all.
            case R.id.buy_now: //点击购买
                if (sharedpreferences.readBoolean("isLogin", false)) {  //判断是否登录
                    // Asynchronous: the new screen is started from this callback, not from the
                    // click handler itself.
                    jsInteration.hasWanShanPersonMessage3(new JsInteration.JsInterationInterfaceDetail() {
                        @Override
                        public void getResult(String isok, String degreecode, boolean hobit, FundAllMessage fundAllMessage) {
                            // isok "1" skips the risk match entirely and goes straight to routing
                            // by wallet-fund flag.
                            if (isok.equals("1")) {//专资
                                // Wallet funds ("1") open RechargeActivity with only the id and
                                // name; every other value opens BuyFundActivity, which also gets
                                // isoldfof, shareClass and fundSt.
                                if (fundAllMessage.getIsWalletFund().equals("1")) { //是否钱包基金+  0 不需要   1需要
                                    intent = new Intent(mActivity, RechargeActivity.class);
                                    intent.putExtra("fundId", fundId);
                                    intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                    startActivity(intent);
                                } else {
                                    MLog.e("isoldfof：" + getIntent().getStringExtra("isoldfof"));
                                    intent = new Intent(mActivity, BuyFundActivity.class);
                                    intent.putExtra("fundId", fundId);
                                    intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                    intent.putExtra("isoldfof", getIntent().getStringExtra("isoldfof"));
                                    intent.putExtra("shareClass", fundAllMessage.getShareClass());
                                    intent.putExtra("fundSt", fundAllMessage.getFundSt());
                                    startActivity(intent);
                                }
                            } else {
                                // An empty risk or the text "null" ends the flow silently, with no
                                // dialog and no new screen.
                                if (fundAllMessage.getRisk().equals("") || fundAllMessage.getRisk().equals("null")) {
                                    return;
                                } else {
                                    // Appending "" turns a null degree code or risk into the text
                                    // "null" before the match. If the user's degree does not fit
                                    // the fund's risk, a dialog is shown instead of the purchase
                                    // screen.
                                    if (!Utils.degrecodeANDfundriskcode(degreecode + "", fundAllMessage.getRisk() + "")) {
                                        // The code "6001" selects the generic dialog, and every
                                        // other code selects the purchase-specific one, which also
                                        // receives the isoldfof extra.
                                        if (degreecode.equals("6001")) {
                                            jsInteration.isShowAlertDiaglog();
                                        } else {
                                            jsInteration.isShowAlertDiaglog1_Detail(getIntent().getStringExtra("isoldfof"));
                                        }
                                        return;
                                    } else {
                                        // Same routing as the isok "1" branch, reached only after
                                        // the risk match passed.
                                        if (fundAllMessage.getIsWalletFund().equals("1")) { //是否钱包基金+  0 不需要   1需要
                                            intent = new Intent(mActivity, RechargeActivity.class);
                                            intent.putExtra("fundId", fundId);
                                            intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                            startActivity(intent);
                                        } else {
                                            MLog.e("isoldfof：" + getIntent().getStringExtra("isoldfof"));
                                            intent = new Intent(mActivity, BuyFundActivity.class);
                                            intent.putExtra("fundId", fundId);
                                            intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                            intent.putExtra("isoldfof", getIntent().getStringExtra("isoldfof"));
                                            intent.putExtra("shareClass", fundAllMessage.getShareClass());
                                            intent.putExtra("fundSt", fundAllMessage.getFundSt());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    });

                } else {  //没有登录
                    // Logged-out users go to the login screen; the purchase is not resumed
                    // afterwards.
                    startActivityInB(LoginActiivity.class);
                }

                break;
            // Pledge flow: with no smart-pledge data it goes straight to the ordinary pledge
            // screens, otherwise it toggles a panel offering ordinary (pledgetwo) or smart
            // (pledgeone) pledge.
            case R.id.pledge: //点击定投
                if (sharedpreferences.readBoolean("isLogin", false)){
                    // rosePledgeFund is null until the lookup started in process calls back, so a
                    // tap made before that takes this direct path.
                    if(rosePledgeFund == null){
                        jsInteration.hasWanShanPersonMessage3(new JsInteration.JsInterationInterfaceDetail() {
                            @Override
                            public void getResult(String isok, String degreecode, boolean hobit, FundAllMessage fundAllMessage) {
                                // The fund's share class, risk and status are copied into fields
                                // so the last values fetched stay on the activity.
                                shareClass = fundAllMessage.getShareClass();
                                fundriskcode = fundAllMessage.getRisk();
                                fundSt = fundAllMessage.getFundSt();
                                // Unlike the buy flow, the investor type here is read from the
                                // stored "investortype" preference, defaulting to "null", not from
                                // the callback's isok.
                                if (sharedpreferences.readString("investortype", "null").equals("1")) {//专资
                                    if (fundAllMessage.getIsWalletFund().equals("1")) { //是否钱包基金+  0 不需要   1需要
                                        intent = new Intent(mActivity, RecharegePreActivity.class);
                                        intent.putExtra("fundId", fundId);
                                        intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                        startActivity(intent);
                                    } else {
                                        MLog.e("定投--起购金额：" + fundAllMessage.getAmountOfPeriodicsubs());
                                        intent = new Intent(mActivity, AddNewPledgeActivity.class);
                                        intent.putExtra("fundId", fundId);
                                        intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                        intent.putExtra("fundTp", fundAllMessage.getFundtp());
                                        // The "showFeerate" extra carries the
                                        // periodic-subscription amount, not a fee rate.
                                        intent.putExtra("showFeerate", fundAllMessage.getAmountOfPeriodicsubs());
                                        intent.putExtra("fundriskcode", fundAllMessage.getRisk());
                                        intent.putExtra("shareClass", fundAllMessage.getShareClass());
                                        startActivity(intent);
                                    }

                                } else {
                                    // The stored degree code defaults to "6001" when none is
                                    // saved, which then leads to the generic dialog if the risk
                                    // match fails.
                                    String degrecode = sharedpreferences.readString("degreecode", "6001");
                                    // An empty or "null" risk stops the pledge without any
                                    // feedback.
                                    if (fundAllMessage.getRisk().equals("") || fundAllMessage.getRisk().equals("null")) {
                                        return;
                                    } else {
                                        if (!Utils.degrecodeANDfundriskcode(degrecode + "", fundAllMessage.getRisk() + "")) {
                                            if (degrecode.equals("6001")) {
                                                jsInteration.isShowAlertDiaglog();
                                            } else {
                                                // Pledge mismatches use the second detail dialog,
                                                // which takes no arguments.
                                                jsInteration.isShowAlertDiaglog2_Detail();
                                            }
                                            return;
                                        } else {
                                            if (fundAllMessage.getIsWalletFund().equals("1")) { //是否钱包基金+  0 不需要   1需要
                                                intent = new Intent(mActivity, RecharegePreActivity.class);
                                                intent.putExtra("fundId", fundId);
                                                intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                                startActivity(intent);
                                            } else {
                                                MLog.e("定投--起购金额：" + fundAllMessage.getAmountOfPeriodicsubs());
                                                intent = new Intent(mActivity, AddNewPledgeActivity.class);
                                                intent.putExtra("fundId", fundId);
                                                intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                                intent.putExtra("fundTp", fundAllMessage.getFundtp());
                                                intent.putExtra("showFeerate", fundAllMessage.getAmountOfPeriodicsubs());
                                                intent.putExtra("fundriskcode", fundAllMessage.getRisk());
                                                intent.putExtra("shareClass", fundAllMessage.getShareClass());
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                }
                            }
                        });
                    }else{
                        // Each tap on pledge flips the panel; the listeners below are installed
                        // only when it opens.
                        if (dingtou_linear.getVisibility() == View.VISIBLE) {
                            dingtou_linear.setVisibility(View.GONE);
                        } else {
                            dingtou_linear.setVisibility(View.VISIBLE);
                            // Setting the listener on every open replaces the previous one, so
                            // each button keeps exactly one listener.
                            pledgetwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ordinary pledge from the panel: the same checks and
                                    // destinations as the direct path above, with Intents built
                                    // from the activity itself.
                                    jsInteration.hasWanShanPersonMessage3(new JsInteration.JsInterationInterfaceDetail() {
                                        @Override
                                        public void getResult(String isok, String degreecode, boolean hobit, FundAllMessage fundAllMessage) {
                                            shareClass = fundAllMessage.getShareClass();
                                            fundSt = fundAllMessage.getFundSt();
                                            fundriskcode = fundAllMessage.getRisk();
                                            if (sharedpreferences.readString("investortype", "null").equals("1")) {//专资
                                                if (fundAllMessage.getIsWalletFund().equals("1")) { //是否钱包基金+  0 不需要   1需要
                                                    Intent intent = new Intent(OnefundDetailActivity.this, RecharegePreActivity.class);
                                                    intent.putExtra("fundId", fundId);
                                                    intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                                    startActivity(intent);
                                                } else {
                                                    MLog.e("定投--起购金额：" + fundAllMessage.getAmountOfPeriodicsubs());
                                                    Intent intent = new Intent(OnefundDetailActivity.this, AddNewPledgeActivity.class);
                                                    intent.putExtra("fundId", fundId);
                                                    intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                                    intent.putExtra("fundTp", fundAllMessage.getFundtp());
                                                    intent.putExtra("showFeerate", fundAllMessage.getAmountOfPeriodicsubs());
                                                    intent.putExtra("fundriskcode", fundAllMessage.getRisk());
                                                    intent.putExtra("shareClass", fundAllMessage.getShareClass());
                                                    startActivity(intent);
                                                }

                                            } else {
                                                String degrecode = sharedpreferences.readString("degreecode", "6001");
                                                if (fundAllMessage.getRisk().equals("") || fundAllMessage.getRisk().equals("null")) {
                                                    return;
                                                } else {
                                                    if (!Utils.degrecodeANDfundriskcode(degrecode + "", fundAllMessage.getRisk() + "")) {
                                                        if (degrecode.equals("6001")) {
                                                            jsInteration.isShowAlertDiaglog();
                                                        } else {
                                                            jsInteration.isShowAlertDiaglog2_Detail();
                                                        }
                                                        return;
                                                    } else {
                                                        if (fundAllMessage.getIsWalletFund().equals("1")) { //是否钱包基金+  0 不需要   1需要
                                                            Intent intent = new Intent(OnefundDetailActivity.this, RecharegePreActivity.class);
                                                            intent.putExtra("fundId", fundId);
                                                            intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                                            startActivity(intent);
                                                        } else {
                                                            MLog.e("定投--起购金额：" + fundAllMessage.getAmountOfPeriodicsubs());
                                                            Intent intent = new Intent(OnefundDetailActivity.this, AddNewPledgeActivity.class);
                                                            intent.putExtra("fundId", fundId);
                                                            intent.putExtra("fundName", getIntent().getStringExtra("name"));
                                                            intent.putExtra("fundTp", fundAllMessage.getFundtp());
                                                            intent.putExtra("showFeerate", fundAllMessage.getAmountOfPeriodicsubs());
                                                            intent.putExtra("fundriskcode", fundAllMessage.getRisk());
                                                            intent.putExtra("shareClass", fundAllMessage.getShareClass());
                                                            startActivity(intent);
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            // Smart pledge: relies on rosePledgeFund being non-null, which holds
                            // because this panel only opens in the non-null branch.
                            pledgeone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jsInteration.hasWanShanPersonMessage3(new JsInteration.JsInterationInterfaceDetail() {
                                        @Override
                                        public void getResult(String isok, String degreecode, boolean hobit, FundAllMessage fundAllMessage) {
                                            // Stored first so the risk checks and startAction
                                            // below read the freshly fetched risk from the field.
                                            fundriskcode = fundAllMessage.getRisk();
                                            shareClass = fundAllMessage.getShareClass();
                                            fundSt = fundAllMessage.getFundSt();
                                            // Only users whose stored investortype is not "1" go
                                            // through the risk match; type "1" users reach
                                            // startAction directly.
                                            if (!sharedpreferences.readString("investortype", "null").equals("1")) {//非专资
                                                String degrecode = sharedpreferences.readString("degreecode", "6001");
                                                if (fundriskcode.equals("") || fundriskcode.equals("null")) {
                                                    return;
                                                } else {
                                                    if (!Utils.degrecodeANDfundriskcode(degrecode + "", fundriskcode + "")) {
                                                        if (degrecode.equals("6001")) {
                                                            jsInteration.isShowAlertDiaglog();
                                                        } else {
                                                            // Smart-pledge mismatches get the third dialog,
                                                            // which is given the smart-pledge record.
                                                            jsInteration.isShowAlertDiaglog3_Detail(rosePledgeFund);
                                                        }
                                                        return;
                                                    } else {
                                                        // Takes the subscription amount, index fund id and
                                                        // name, and charge type from rosePledgeFund, and the
                                                        // rest from the fields and the intent; the last
                                                        // argument is the text "false".
                                                        AddRoseSmartPledgeActivityNew.startAction(OnefundDetailActivity.this, fundId, getIntent().getStringExtra("name"), fundTypeName, rosePledgeFund.getAmountOfPeriodicsubs(), fundriskcode, rosePledgeFund.getIndexFundId(), rosePledgeFund.getIndexFundName(), degreename, rosePledgeFund.getChargTp(), "false");
                                                    }
                                                }
                                            } else {
                                                // Same call as the risk-passed path above.
                                                AddRoseSmartPledgeActivityNew.startAction(OnefundDetailActivity.this, fundId, getIntent().getStringExtra("name"), fundTypeName, rosePledgeFund.getAmountOfPeriodicsubs(), fundriskcode, rosePledgeFund.getIndexFundId(), rosePledgeFund.getIndexFundName(), degreename, rosePledgeFund.getChargTp(), "false");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }

                } else {  //没有登录
                    startActivityInB(LoginActiivity.class);
                }

                break;
            // Toggling sends the opposite of isCollect; the icon changes only after the server
            // reports success.
            case R.id.shoucang://点击收藏
                if (sharedpreferences.readBoolean("isLogin", false)) {//判断是否登录
                    // isCollect true sends "0" to remove the fund; false sends "1" to add it.
                    if (isCollect) {//判断是否选自了
                        addAndDeleteFundTOCollect("0");//执行取消自选
                    } else {
                        addAndDeleteFundTOCollect("1");//执行加入自选
                    }
                } else {//没有登录
                    startActivityInB(LoginActiivity.class);
                }
                break;
        }

    }

    //判断基金有没有收藏
    public void fundIsConnettion() {
        // Asks the server whether the current user watches this fund; on success it stores the
        // boolean "data" field in isCollect and swaps the icon. A server error code shows its
        // message in a dialog, and onError leaves both the icon and isCollect as they were.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.wealthapp.example:8443/appservice/concern/whetherConcern?" + Urls.getUser() + "&fofId=" + fundId,
                new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String responseString) {
                        JsonResultHelper mJsonResultHelper = new JsonResultHelper(responseString);
                        // getERRCODE gates the result; only then is "data" read as a boolean.
                        if (mJsonResultHelper.getERRCODE()) {
                            isCollect = mJsonResultHelper.getContentBooleanByKey("data");
                            if (isCollect) {
                                shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark_checked));
                            } else {
                                shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark));
                            }
                            shoucangfalge.setEnabled(true);
                            Log.e("-------------------------->", "233344445详细信息" + isCollect);
                        } else {
                            // The server's error message is shown with a single confirm button.
                            showIosDialog(mJsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    // Network failures are ignored, so isCollect keeps its previous value.
                    @Override
                    public void onError(String responseString) {

                    }
                });
    }

    /**
     * Sends isConcern ("1" add, "0" remove) with the stored user id and the fund id; ftype is
     * fixed at 2.
     */
    public void addAndDeleteFundTOCollect(final String isConcern) {
        // The stored USERID falls back to a fixed default id when none is saved.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.wealthapp.example:8443/appservice/pub/fof/concern?" + "userId=" + sharedpreferences.readString("USERID", "123456789") + "&fofId=" + fundId + "&isConcern=" + isConcern + "&ftype=" + 2,
                new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String responseString) {
                        JsonResultHelper result = new JsonResultHelper(responseString);
                        // Success means the "result" field equals "success"; any other value shows
                        // the "message" field in a dialog and changes nothing.
                        if (result.getContentByKey("result").equals("success")) {//判断是否成功
                            // The branch follows the request that was sent, not the current
                            // isCollect, so the flag ends up matching what the server just
                            // confirmed.
                            if (isConcern.equals("0")) {
                                MyToast.showMessage("取消自选成功");
                                shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark));
                                isCollect = false;
                            } else {
                                MyToast.showMessage("添加自选成功");
                                shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark_checked));
                                isCollect = true;
                            }
                            // Posts FreshDataEBBean on the default EventBus after either kind of
                            // change, so subscribers can reload their data.
                            EventBus.getDefault().post(new FreshDataEBBean());
                        } else {
                            showIosDialog(result.getContentByKey("message"), "确定");
                        }
                    }

                    // Failed requests leave isCollect and the icon unchanged.
                    @Override
                    public void onError(String responseString) {

                    }
                });
    }

    //监听实体Back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks back through the WebView history first and consumes the
        // event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back with no WebView history closes the screen, and false is returned instead of passing
        // the event on.
        finish();
        return false;
    }

    /**
     * Opens the share popup at the bottom of rl_parent; picking a platform shares fixed content
     * through fenXiang.
     */
    public void share() {
        SharePOP pop = new SharePOP(mActivity, new ShareJieKou() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Index 0 is the link, 1 the title and 2 the description; fenXiang passes these
                // positions to FenXiangUtils in order.
                String[] strs = new String[4];
                strs[0] = "http://www.wealthapp.example/";
                strs[1] = "示例理财";
                strs[2] = "风物长宜放眼量";
                // The fourth slot is left empty.
                strs[3] = "";
                fenXiang(platform, strs);
            }
        });
        // Anchored to rl_parent with zero offsets, so the popup sits flush at the bottom of the
        // screen.
        pop.showAtLocation((View) findViewById(R.id.rl_parent), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Expects an array of at least four strings, the layout that share builds.
     */
    private void fenXiang(SHARE_MEDIA platform, String[] str) {
        // The listener only reports the outcome: success and cancel are logged, and failures also
        // show a toast with the throwable's message.
        FenXiangUtils.fenXiang(mActivity, str[0], str[1], str[2], str[3], platform, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                MLog.e("分享--分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // getMessage can be null, in which case the toast ends with the text "null".
                MyToast.showMessage("分享失败:" + throwable.getMessage());
                MLog.e("分享--分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                MLog.e("分享--分享取消");
            }
        });
    }

    /**
     * Filled in asynchronously by the lookup started in process; it stays null when the callback
     * has not arrived yet, and the pledge branch of onClick checks for that.
     */
    public RosePledgeFund rosePledgeFund;

}
