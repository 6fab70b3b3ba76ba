/*
 * Robolectric tests for the app's web-page screens, its customer-service pages and the older start
 * screen. Each test starts the app through AppFlow helpers and opens a page. It then either reads
 * the address the page's WebView was asked to load, or calls the bridge object registered as
 * "control" directly and checks which screen Intent was started next. Preferences are cleared
 * before every test, so login state never carries over from an earlier one. Some tests log in
 * first with AppFlow.login, which changes whether a bridge call opens the target screen, a warning
 * or the login screen.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.JsWebViewLieBaoActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleGongGaoActivity;
import com.example.zhangliangbao.activity.KeFuActivity;
import com.example.zhangliangbao.activity.LoadingActivitycopy;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.TestActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.create.NewTacticsActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeActivityNew;
import com.example.zhangliangbao.activity.hot.JingZhiOrQiRiNianHuaActiivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.account.TouSuActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoRecordActivity;
import com.example.zhangliangbao.activity.webview.JsWebViewTitlePDFActivity;
import com.example.zhangliangbao.global.JSTopicPage;
import com.example.zhangliangbao.global.JsInteration;
import com.joanzapata.pdfview.PDFView;
import com.util.PreferenceManager;
import com.youth.banner.Banner;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.FundServer;

/**
 * The web pages with the JS bridge (JsInteration, JSTopicPage), customer service, and the older
 * start. Under Robolectric a WebView runs no script: the tests check the address each page was asked
 * to load and call the bridge object's methods directly, as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ServerTestCase {

    /**
     * Fund topic address for fund 000101. The banner's first page must load exactly this string,
     * and topicPage launches JsWebViewActivity with it directly.
     */
    private static final String TOPIC = "http://m.portal.example/appservice/pub/fund/fundTopic?fundId=000101";

    /** Each test starts as a fresh install: the app's one preferences file emptied (no login). */
    @Before
    public void freshInstall() throws Exception {
        // PreferenceManager keeps its SharedPreferences in the private field "sp". It is read from
        // the singleton the app itself uses, so clearing it empties the app's real state. commit()
        // writes synchronously, so the file is empty before the test body runs.
        Field f = PreferenceManager.class.getDeclaredField("sp");
        f.setAccessible(true);
        ((SharedPreferences) f.get(PreferenceManager.getInstance(RuntimeEnvironment.getApplication()))).edit().clear().commit();
    }

    /**
     * The cast needs the id to name a WebView in that activity's layout. A missing id gives null,
     * and the shadowOf calls below would then fail.
     */
    private static WebView webView(Activity a, int id) {
        return (WebView) a.findViewById(id);
    }

    /** The bridge object the page's script reaches as window.control. */
    private static Object bridge(Activity a, int id) {
        // Returns the object the activity passed to addJavascriptInterface under the name
        // "control", or null when nothing was registered. The customer-service test relies on that
        // null.
        return shadowOf(webView(a, id)).getJavascriptInterface("control");
    }

    private static String loaded(Activity a, int id) {
        // The URL of the most recent loadUrl call. No script runs, so this is the address the
        // activity itself built from its extras and login state.
        return shadowOf(webView(a, id)).getLastLoadedUrl();
    }

    /** The banner's page views (filled once the home page's banner answer is in). */
    @SuppressWarnings("unchecked")
    private static List<View> bannerPages(Banner banner) {
        // Banner keeps its page views in a private field named "pages". The list stays empty until
        // the banner data has been applied.
        try {
            Field f = Banner.class.getDeclaredField("pages");
            f.setAccessible(true);
            return (List<View>) f.get(banner);
        } catch (ReflectiveOperationException e) {
            // A failed reflective lookup is rethrown as AssertionError, so callers and lambdas
            // need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeBannerAndThemeOpenWebPagesWithBridge() {
        MainActivity main = AppFlow.startApp();
        Activity home = AppFlow.tab(main, 0);
        Banner banner = (Banner) home.findViewById(R.id.homepage_banner);
        // The lambda yields null while the banner has no pages, and the banner once it has some.
        // The click on the next line therefore always has a page to tap.
        AppFlow.waitFor(() -> bannerPages(banner).isEmpty() ? null : banner);
        bannerPages(banner).get(0).performClick();
        JsWebViewActivity page = AppFlow.open(home, JsWebViewActivity.class);
        // The first banner page is expected to open the fund topic page with the JsInteration
        // bridge attached.
        assertEquals(TOPIC, loaded(page, R.id.wv_webview));
        assertTrue(bridge(page, R.id.wv_webview) instanceof JsInteration);

        home.findViewById(R.id.homepage_lbzt).performClick();
        JsWebViewLieBaoActivity liebao = AppFlow.open(home, JsWebViewLieBaoActivity.class);
        // The clientid parameter is empty because freshInstall left no logged-in user. Compare the
        // last test, where the same page reloads with C10001 after a login.
        assertEquals("http://m.portal.example/appservice/pub/fof/intelligentThemeDetail?clientid=",
                loaded(liebao, R.id.wv_webview));
        assertTrue(bridge(liebao, R.id.wv_webview) instanceof JsInteration);
    }

    @Test
    public void aKeyOtherThanBackLeavesWebPagesOpen() {
        MainActivity main = AppFlow.startApp();
        // Each of these four web-page activities is launched with the same topic address and sent
        // a key that is not back.
        for (Class<? extends Activity> c : Arrays.asList(JsWebViewActivity.class, JsWebViewLieBaoActivity.class,
                JsWebViewTitleActivity.class, JsWebViewTitleGongGaoActivity.class)) {
            Intent intent = new Intent(main, c);
            intent.putExtra("webview_url", TOPIC);
            Activity page = AppFlow.launch(intent);
            // onKeyDown is called directly with a matching ACTION_DOWN event. Volume down is one
            // key other than back, so the page must stay open.
            page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertFalse(c.getSimpleName(), page.isFinishing());
        }
        // skipIntent builds the combination detail screen's launch Intent from a name and a
        // combination id. The same non-back key check is then repeated for that screen.
        Activity detail = AppFlow.launch(NewCombinationDetailActivity.skipIntent(main, "稳健理财组合", "F0001"));
        detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void fundNoticesOpenTitledPagesAndPdf() throws Exception {
        JsWebViewActivity page = topicPage(false);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        // fundnotice builds the notice-list address from the fund id. For 000101 that gives
        // .../fund/detail/000101/fundnotice, shown under the title 基金公告.
        control.fundnotice("000101");
        JsWebViewTitleActivity notices = AppFlow.open(page, JsWebViewTitleActivity.class);
        assertEquals("http://m.fundhouse.example/appservice/pub/fund/detail/000101/fundnotice",
                loaded(notices, R.id.wv_webview));
        assertEquals("基金公告", ((TextView) notices.findViewById(R.id.title).findViewById(R.id.tv_title_mid)).getText().toString());
        JsInteration noticeControl = (JsInteration) bridge(notices, R.id.wv_webview);

        // A first argument of "2" opens the notice as an HTML page at noticedetail?finfoid=<id>. A
        // first argument of "1", below, opens the PDF screen instead.
        noticeControl.noticedetail("2", "N000101002", "示例成长股票A暂停大额申购公告");
        JsWebViewTitleGongGaoActivity notice = AppFlow.open(notices, JsWebViewTitleGongGaoActivity.class);
        assertEquals("http://m.fundhouse.example/appservice/pub/fund/detail/noticedetail?finfoid=N000101002",
                loaded(notice, R.id.wv_webview));
        assertTrue(bridge(notice, R.id.wv_webview) instanceof JsInteration);

        noticeControl.noticedetail("1", "N000101001", "示例成长股票A基金合同生效公告");
        JsWebViewTitlePDFActivity pdf = AppFlow.open(notices, JsWebViewTitlePDFActivity.class);
        PDFView view = (PDFView) pdf.findViewById(R.id.pdfView);
        // The PDF is saved under today's date in yyyy-MM-dd form followed by the notice id and
        // ".pdf". The view is expected to show that file name.
        String name = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "N000101001.pdf";
        // Waits until the PDF view shows any text at all, which happens only once the download has
        // been saved.
        AppFlow.waitFor(() -> view.getText().length() > 0 ? view : null);
        assertEquals(name, view.getText().toString());
        // This relative path resolves against the test run's working directory. The served bytes
        // must equal the saved copy byte for byte.
        byte[] served = Files.readAllBytes(new File("stubs/server/data/fundnotice.pdf").toPath());
        byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath());
        assertTrue(Arrays.equals(served, saved));
    }

    /** The home banner's page (a fund topic page, as the first test opens it); login first when asked. */
    private static JsWebViewActivity topicPage(boolean loggedIn) {
        MainActivity main = AppFlow.startApp();
        if (loggedIn) {
            AppFlow.login();
        }
        Intent intent = new Intent(main, JsWebViewActivity.class);
        intent.putExtra("webview_name", "");
        intent.putExtra("webview_url", TOPIC);
        intent.putExtra("flag", "");
        JsWebViewActivity page = AppFlow.launch(intent);
        AppFlow.idle(300);
        drain(page);
        return page;
    }

    /** Passes over the screens opened so far (the tabs' own, such as the mine tab's login). */
    private static void drain(Activity a) {
        // The loop body is empty on purpose. Each getNextStartedActivity call removes one queued
        // start, and the loop ends when none are left.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /**
     * Fails with the expected class in the message when nothing was started. Otherwise it compares
     * the component's full class name and returns the Intent so callers can check its extras.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = AppFlow.startedNow(from);
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Each fund section opens JsWebViewTitleActivity. The title is passed as webview_name and the
     * address as webview_url.
     */
    private static void assertPage(Activity from, String name, String url) {
        Intent next = next(from, JsWebViewTitleActivity.class);
        assertEquals(name, next.getStringExtra("webview_name"));
        assertEquals(url, next.getStringExtra("webview_url"));
    }

    @Test
    public void bridgeOpensFundScreensAndPages() {
        JsWebViewActivity page = topicPage(false);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        // The two-argument form passes fundId and name. The four-argument form adds isoldfof from
        // its third argument, so "1" gives isoldfof "1".
        control.fundDetail("000101", "示例成长股票A");
        Intent detail = next(page, OnefundDetailActivity.class);
        assertEquals("000101", detail.getStringExtra("fundId"));
        assertEquals("示例成长股票A", detail.getStringExtra("name"));
        control.fundDetail("000201", "示例平衡混合", "1", "0");
        assertEquals("1", next(page, OnefundDetailActivity.class).getStringExtra("isoldfof"));
        control.getFundDetail("000301", "示例稳利债券A");
        assertEquals("000301", next(page, OnefundDetailActivity.class).getStringExtra("fundId"));

        // The fund detail page's own bridge carries its fund: its sections open titled pages.
        OnefundDetailActivity fund = AppFlow.launch(detail);
        JsInteration fundControl = (JsInteration) bridge(fund, R.id.webview);
        String base = "http://m.fundhouse.example/appservice/pub/fund/detail/000101/";
        fundControl.find1();
        assertPage(fund, "基金档案", base + "fundArchives");
        fundControl.find2();
        assertPage(fund, "资产配置", base + "asset");
        fundControl.find4();
        assertPage(fund, "基金公司", base + "fundCompany");
        fundControl.find5();
        assertPage(fund, "交易规则", base + "rules");
        // An empty manager id opens the manager list. A non-empty one, such as M01, opens
        // fundManagerInfo2/M01.
        fundControl.find("");
        assertPage(fund, "基金经理", base + "fundManagerList");
        fundControl.find("M01");
        assertPage(fund, "基金经理", base + "fundManagerInfo2/M01");
        // The argument picks the title of the value-history screen: 100101 gives 净值记录 and 100401
        // gives 历史七日年化. Both pass the page's fund 000101.
        fundControl.getNavValue("100101");
        Intent nav = next(fund, JingZhiOrQiRiNianHuaActiivity.class);
        assertEquals("净值记录", nav.getStringExtra("name"));
        assertEquals("000101", nav.getStringExtra("fundId"));
        fundControl.getNavValue("100401");
        assertEquals("历史七日年化", next(fund, JingZhiOrQiRiNianHuaActiivity.class).getStringExtra("name"));

        // Combination, wallet and account screens.
        control.queryBuyFof1("示例稳健组合");
        assertEquals("示例稳健组合", next(page, NewCombinationDetailActivity.class).getStringExtra("name"));
        control.adjustFof("F0001", "示例稳健组合");
        next(page, NewAdjustCombinationActivity.class);
        control.modifyFofInfo("F0001", "示例稳健组合", "稳健增值", "股债平衡");
        Intent modify = next(page, NewTacticsActivity.class);
        assertEquals("F0001", modify.getStringExtra("fofId"));
        assertEquals("稳健增值", modify.getStringExtra("fofGoal"));
        control.queryWalletApp();
        next(page, QianBaoRecordActivity.class);
        control.fastRemittance();
        // fastRemittance reopens JsWebViewActivity on the protocol address rather than on a native
        // screen.
        assertEquals("http://m.fundhouse.example/appservice/pub/protocol/fastRemittance",
                next(page, JsWebViewActivity.class).getStringExtra("webview_url"));
        control.restartRisk();
        next(page, RiskTestOneActivity.class);
    }

    @Test
    public void bridgeSendsLoggedOutUserToLogin() {
        JsWebViewActivity page = topicPage(false);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        // With no user logged in, buying and starting a plan both lead to the login screen instead
        // of the buy or plan screens.
        control.buyfund("000301", "示例稳利债券A", "2", "0", "A", "0");
        next(page, LoginActiivity.class);
        control.startPlan("000401", "示例沪深300指数", "4", "10", "沪深300", "I300", "A", "1");
        next(page, LoginActiivity.class);
        control.myConcern();
        // The go extra tells the login screen where to return. Most calls send "Js", queryBuyFof
        // sends the fofId, queryBuyFof2 sends buyCombination, and login sends combinationDetail.
        assertEquals("Js", next(page, LoginActiivity.class).getStringExtra("go"));
        control.moreFOF();
        assertEquals("Js", next(page, LoginActiivity.class).getStringExtra("go"));
        control.buyIntelligentFOF("3", "F0001", "示例稳健组合");
        assertEquals("Js", next(page, LoginActiivity.class).getStringExtra("go"));
        control.queryBuyFof("F0001");
        assertEquals("F0001", next(page, LoginActiivity.class).getStringExtra("fofId"));
        control.queryBuyFof2("示例稳健组合");
        assertEquals("buyCombination", next(page, LoginActiivity.class).getStringExtra("go"));
        control.login("F0001");
        Intent login = next(page, LoginActiivity.class);
        assertEquals("combinationDetail", login.getStringExtra("go"));
        // login also finishes the page that called it, unlike the other bridge calls checked here.
        assertTrue(page.isFinishing());

        // A fresh page is needed here because the first one is already finishing. backup alone
        // must finish it.
        JsWebViewActivity other = topicPage(false);
        ((JsInteration) bridge(other, R.id.wv_webview)).backup();
        assertTrue(other.isFinishing());
    }

    private static Dialog latestDialog() {
        // Waits until a dialog exists and is showing, so a dialog dismissed earlier in the test is
        // never returned.
        return AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void bridgeBuysWithinTheUsersRiskLevel() {
        JsWebViewActivity page = topicPage(true);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        // A bond fund (risk 2) suits the user (level 3): the buy screen opens with the page's fund.
        control.buyfund("000301", "示例稳利债券A", "2", "0", "A", "0");
        Intent buy = next(page, BuyFundActivity.class);
        assertEquals("000301", buy.getStringExtra("fundId"));
        assertEquals("示例稳利债券A", buy.getStringExtra("fundName"));
        assertEquals("A", buy.getStringExtra("shareClass"));
        // A stock fund (risk 5) is above it: the warning first, then the buy screen on "继续购买".
        control.buyfund("000101", "示例成长股票A", "5", "0", "A", "0");
        // No screen starts while the warning is open. The buy screen opens only after 继续购买 is
        // tapped, and the warning is dismissed by that tap.
        assertEquals(null, AppFlow.startedNow(page));
        Dialog warning = latestDialog();
        assertEquals("您当前购买的产品为高风险产品，超过您的风险承受能力，是否确认购买？", AppFlow.text(warning, R.id.text_self_type));
        assertEquals("继续购买", AppFlow.text(warning, R.id.text_go));
        warning.findViewById(R.id.text_go).performClick();
        assertEquals("000101", next(page, BuyFundActivity.class).getStringExtra("fundId"));
        assertTrue(!warning.isShowing());

        // Combinations: one within the level opens its buy screen, one above it warns first.
        control.buyIntelligentFOF("3", "F0001", "稳健理财组合");
        next(page, BuyCombinationWayActivity.class);
        control.buyIntelligentFOF("5", "F0002", "进取成长组合");
        Dialog fofWarning = latestDialog();
        assertEquals("您当前购买的产品为高风险产品，超过您的风险承受能力，是否确认购买？", AppFlow.text(fofWarning, R.id.text_self_type));
        fofWarning.findViewById(R.id.text_go).performClick();
        next(page, BuyCombinationWayActivity.class);

        // A pledge plan: only for a fund that takes one.
        control.startPlan("000401", "示例沪深300指数", "4", "10", "沪深300", "I300", "A", "1");
        Intent plan = next(page, AddRoseSmartPledgeActivityNew.class);
        assertEquals("000401", plan.getStringExtra("fundId"));
        assertEquals("I300", plan.getStringExtra("fund_index_id"));
        control.startPlan("000501", "示例全球科技QDII", "5", "100", "", "", "A", "0");
        assertEquals(null, AppFlow.startedNow(page));
        assertEquals("该基金暂不适合进行玫瑰定投", AppFlow.text(latestDialog(), R.id.txt_msg));

        // Logged in, following needs nothing more.
        control.myConcern();
        // A logged-in user is not sent to login, and no other screen is started either.
        assertEquals(null, AppFlow.startedNow(page));
    }

    @Test
    public void pdfPageShowsNothingForAFailedDownloadOrAPathOutsideStorage() throws Exception {
        JsWebViewActivity page = topicPage(false);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        // The saved file name is built from this date string and the notice id.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The stand-in has no such notice: the short answer counts as a failed download.
        control.noticedetail("1", "N404", "不存在的公告");
        JsWebViewTitlePDFActivity missing = AppFlow.open(page, JsWebViewTitlePDFActivity.class);
        File file = new File(Environment.getExternalStorageDirectory(), day + "N404.pdf");
        // The progress dialog being dismissed marks the end of the download attempt. Only then is
        // it sure that no file was saved and that the view stayed empty.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing() ? missing : null);
        assertTrue(!file.exists());
        assertEquals("", ((PDFView) missing.findViewById(R.id.pdfView)).getText().toString());
        // An id that climbs out of the storage folder is refused before any download.
        control.noticedetail("1", "/../../N000101001", "公告");
        JsWebViewTitlePDFActivity outside = AppFlow.open(page, JsWebViewTitlePDFActivity.class);
        // The request is refused before any download, so there is no dialog to wait for. A fixed
        // 500 ms idle gives the screen time to act.
        AppFlow.idle(500);
        assertEquals("", ((PDFView) outside.findViewById(R.id.pdfView)).getText().toString());
        // The id's ../ segments would resolve above the storage folder. So the file must be absent
        // from the storage folder's parent directory.
        assertTrue(!new File(Environment.getExternalStorageDirectory().getParentFile(), "N000101001.pdf").exists());
    }

    @Test
    public void topicPageBridgeFromTheLoginAgreement() {
        MainActivity main = AppFlow.startApp();
        LoginActiivity login = Robolectric.buildActivity(LoginActiivity.class).setup().get();
        XiYi2Activity agreement = openAgreement(login);
        // The agreement screen loads a page bundled in the app's assets, and its bridge is a
        // JSTopicPage rather than a JsInteration.
        assertEquals("file:///android_asset/investor_must_know.html", loaded(agreement, R.id.webview));
        assertEquals("投资人权益须知", ((TextView) agreement.findViewById(R.id.tv_main)).getText().toString());
        JSTopicPage control = (JSTopicPage) bridge(agreement, R.id.webview);
        control.fundDetail("000101", "示例成长股票A");
        assertEquals("000101", next(agreement, OnefundDetailActivity.class).getStringExtra("fundId"));
        // The logged-out JSTopicPage also sends buying and wallet purchases to the login screen.
        control.buyfund("000301", "示例稳利债券A", "2", "10", "A");
        next(agreement, LoginActiivity.class);
        control.walletBuy();
        next(agreement, LoginActiivity.class);

        AppFlow.login();
        // A new agreement page is needed because the bridge reads the login state. The idle and
        // drain steps then discard anything started while the page was opening.
        XiYi2Activity page = openAgreement(Robolectric.buildActivity(LoginActiivity.class).setup().get());
        AppFlow.idle(300);
        drain(page);
        JSTopicPage topic = (JSTopicPage) bridge(page, R.id.webview);
        topic.buyfund("000301", "示例稳利债券A", "2", "10", "A");
        Intent buy = next(page, BuyFundActivity.class);
        assertEquals("2", buy.getStringExtra("fundType"));
        assertEquals("10", buy.getStringExtra("showFeerate"));
        topic.buyfund("000101", "示例成长股票A", "5", "10", "A");
        Dialog warning = latestDialog();
        // Unlike JsInteration's warning sentence, this dialog shows the user's own risk level
        // label, 平衡型.
        assertEquals("平衡型", AppFlow.text(warning, R.id.text_self_type));
        warning.findViewById(R.id.text_go).performClick();
        assertEquals("000101", next(page, BuyFundActivity.class).getStringExtra("fundId"));
        // A fund without a risk level is not offered.
        topic.buyfund("000999", "无风险等级基金", "", "10", "A");
        // An empty risk level starts no screen.
        assertEquals(null, AppFlow.startedNow(page));
        topic.walletBuy();
        next(page, CHangLiangWallteActivity.class);
    }

    @Test
    public void topicPageBuyCalledFromThePagesThreadShowsItsDialog() throws Exception {
        AppFlow.startApp();
        AppFlow.login();
        XiYi2Activity page = openAgreement(Robolectric.buildActivity(LoginActiivity.class).setup().get());
        // the account info the bridge fetches when made: its progress dialog closes with the answer
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? null : page);
        drain(page);
        JSTopicPage topic = (JSTopicPage) bridge(page, R.id.webview);
        // The page's script calls the bridge on the WebView's own thread, not the main one.
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // Runs buyfund on a separate thread, as the page's script would. join waits for it to end
        // before anything is checked.
        Thread script = new Thread(() -> topic.buyfund("000101", "示例成长股票A", "5", "10", "A"));
        // An exception on that thread would not fail the test by itself, so it is captured here
        // and rethrown on the test thread below with its cause.
        script.setUncaughtExceptionHandler((t, e) -> failed.set(e));
        script.start();
        script.join();
        if (failed.get() != null) {
            throw new AssertionError("buyfund failed on the page's thread", failed.get());
        }
        // a stock fund is above the user's level: the mismatch dialog, with the user's level
        Dialog warning = AppFlow.dialogWith(R.id.text_self_type);
        assertNotNull("no dialog after buyfund", warning);
        assertEquals("平衡型", AppFlow.text(warning, R.id.text_self_type));
        assertEquals(null, AppFlow.startedNow(page));
    }

    /** Taps 《投资人权益须知》 in the login screen's agreement line. */
    private static XiYi2Activity openAgreement(LoginActiivity login) {
        CheckBox agree = (CheckBox) login.findViewById(R.id.cb_agree);
        ClickableSpan[] spans = ((Spanned) agree.getText()).getSpans(0, agree.getText().length(), ClickableSpan.class);
        // Invokes the first clickable span's onClick with the checkbox as its widget. This is what
        // a tap on that span would do.
        spans[0].onClick(agree);
        return AppFlow.open(login, XiYi2Activity.class);
    }

    @Test
    public void customerServiceAndComplaintPagesFromMyAccount() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // Tab index 3 is the mine tab. Its top area opens the account screen.
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.open(mine, MyAccountActivity.class);
        account.findViewById(R.id.rl_logoff).performClick();
        JsWebViewTitleActivity logoff = AppFlow.open(account, JsWebViewTitleActivity.class);
        assertEquals("http://m.service.example/account/delete", loaded(logoff, R.id.wv_webview));
        account.findViewById(R.id.rl_tousu).performClick();
        TouSuActivity complaints = AppFlow.open(account, TouSuActivity.class);
        complaints.findViewById(R.id.ll_xieyi).performClick();
        JsWebViewActivity rules = AppFlow.open(complaints, JsWebViewActivity.class);
        assertEquals("http://m.fundapp.example/appservice/pub/protocol/complaintSystem", loaded(rules, R.id.wv_webview));
        complaints.findViewById(R.id.tv_zixun).performClick();
        KeFuActivity kefu = AppFlow.open(complaints, KeFuActivity.class);
        // The chat page is the screen's own address over https; it offers the page no bridge and no files.
        assertEquals("https://uchat.im-cc.com/webchat_new/static/html/index.html?ht=6980", loaded(kefu, R.id.wv_about_us));
        // No bridge is registered on the chat page, so getJavascriptInterface returns null.
        assertEquals(null, bridge(kefu, R.id.wv_about_us));
        assertFalse("the chat page may read files", webView(kefu, R.id.wv_about_us).getSettings().getAllowFileAccess());
    }

    @Test
    public void olderStartDownloadsTheUpdateAndTestScreenOpens() throws Exception {
        // Makes the server report version 9.9, so the start screen finds an update to offer. The
        // finally block resets it to null so later tests see the normal version.
        FundServer.setVersion("9.9");
        try {
            LoadingActivitycopy start = Robolectric.buildActivity(LoadingActivitycopy.class).setup().get();
            // Runs 2600 ms of the start screen's queued work, so its delayed steps and version
            // check reach the update dialog.
            AppFlow.idle(2600);
            Dialog ask = latestDialog();
            assertEquals("当前网络为非WiFi环境,您确定更新吗?", AppFlow.text(ask, R.id.tv_message));
            // After btn_neg is tapped, the test expects the app to continue to MainActivity. It
            // also expects the downloaded file in external storage and the progress text at 100%.
            ask.findViewById(R.id.btn_neg).performClick();
            Intent next = AppFlow.nextScreen(start);
            // The file is no signed package of the app, so it is not installed: the app goes on.
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            File apk = new File(Environment.getExternalStorageDirectory(), "zhangliangtong.apk");
            assertEquals("stand-in download from the fund server's stand-in", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            assertEquals("正在下载...100%", AppFlow.text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        } finally {
            FundServer.setVersion(null);
        }

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView name = (TextView) test.findViewById(R.id.tv_name);
        // The name text carries exactly two clickable spans. Each one shows its own toast, which
        // toastText reads back after every click.
        ClickableSpan[] spans = ((Spanned) name.getText()).getSpans(0, name.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(name);
        assertEquals("风险揭示书", AppFlow.toastText());
        spans[0].onClick(name);
        assertEquals("换更换更换更换更换更换", AppFlow.toastText());
    }

    /** Logs in on the login screen a page opened for its result, and hands the result back. */
    private static void loginFor(Activity page) {
        // The page must have asked for login with go set to "Js" before this is called.
        Intent asked = next(page, LoginActiivity.class);
        assertEquals("Js", asked.getStringExtra("go"));
        LoginActiivity login = AppFlow.launch(asked);
        AppFlow.login(login, AppFlow.PHONE, AppFlow.PASSWORD);
        AppFlow.waitFor(() -> login.isFinishing() ? login : null);
        // The login screen finishes with result code 100. That code and the result Intent are then
        // delivered to the page as its activity result.
        assertEquals(100, shadowOf(login).getResultCode());
        shadowOf(page).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void themePageReloadsWithTheClientIdAfterLoginFromThePage() {
        MainActivity main = AppFlow.startApp();
        Activity home = AppFlow.tab(main, 0);
        home.findViewById(R.id.homepage_lbzt).performClick();
        JsWebViewLieBaoActivity liebao = AppFlow.open(home, JsWebViewLieBaoActivity.class);
        ((JsInteration) bridge(liebao, R.id.wv_webview)).buyIntelligentFOF("3", "F0001", "稳健理财组合");
        loginFor(liebao);
        // Once the result is delivered, the theme page reloads with the logged-in client's id,
        // C10001, in place of the empty clientid.
        assertEquals("http://m.portal.example/appservice/pub/fof/intelligentThemeDetail?clientid=C10001",
                loaded(liebao, R.id.wv_webview));
    }
}
