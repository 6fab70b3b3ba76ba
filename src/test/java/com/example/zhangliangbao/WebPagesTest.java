package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.JsWebViewLieBaoActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleGongGaoActivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationActivity;
import com.example.zhangliangbao.activity.combination.create.NewTacticsActivity;
import com.example.zhangliangbao.activity.hot.JingZhiOrQiRiNianHuaActiivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoRecordActivity;
import com.example.zhangliangbao.activity.webview.JsWebViewTitlePDFActivity;
import com.example.zhangliangbao.global.JsInteration;
import com.joanzapata.pdfview.PDFView;
import com.youth.banner.Banner;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.FundServer;

/** J27: the web pages with the JS bridge, customer service, and the older start. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String TOPIC = "http://m.portal.example/appservice/pub/fund/fundTopic?fundId=000101";

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static <A extends Activity> A open(Activity from, Class<A> expected) {
        Intent next = CombinationTradeTest.started(from);
        assertNotNull("nothing opened from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppFlow.launch(next);
    }

    private static WebView webView(Activity a, int id) {
        return (WebView) a.findViewById(id);
    }

    /** The bridge object the page's script reaches as window.control. */
    private static Object bridge(Activity a, int id) {
        return shadowOf(webView(a, id)).getJavascriptInterface("control");
    }

    private static String loaded(Activity a, int id) {
        return shadowOf(webView(a, id)).getLastLoadedUrl();
    }

    /** Taps banner page i of the home page (the banner's own page view). */
    @SuppressWarnings("unchecked")
    private static void tapBanner(Banner banner, int i) {
        try {
            Field f = Banner.class.getDeclaredField("pages");
            f.setAccessible(true);
            ((List<android.view.View>) f.get(banner)).get(i).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeBannerAndThemeOpenWebPagesWithBridge() {
        MainActivity main = AppFlow.startApp();
        Activity home = AppFlow.tab(main, 0);
        Banner banner = (Banner) home.findViewById(R.id.homepage_banner);
        AppFlow.waitFor(() -> {
            try {
                Field f = Banner.class.getDeclaredField("pages");
                f.setAccessible(true);
                return ((List<?>) f.get(banner)).isEmpty() ? null : banner;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        tapBanner(banner, 0);
        JsWebViewActivity page = open(home, JsWebViewActivity.class);
        assertEquals(TOPIC, loaded(page, R.id.wv_webview));
        assertTrue(bridge(page, R.id.wv_webview) instanceof JsInteration);

        home.findViewById(R.id.homepage_lbzt).performClick();
        JsWebViewLieBaoActivity liebao = open(home, JsWebViewLieBaoActivity.class);
        assertEquals("http://m.portal.example/appservice/pub/fof/intelligentThemeDetail?clientid=",
                loaded(liebao, R.id.wv_webview));
        assertTrue(bridge(liebao, R.id.wv_webview) instanceof JsInteration);
    }

    @Test
    public void fundNoticesOpenTitledPagesAndPdf() throws Exception {
        MainActivity main = AppFlow.startApp();
        Intent intent = new Intent(main, JsWebViewActivity.class);
        intent.putExtra("webview_name", "");
        intent.putExtra("webview_url", TOPIC);
        JsWebViewActivity page = AppFlow.launch(intent);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        control.fundnotice("000101");
        JsWebViewTitleActivity notices = open(page, JsWebViewTitleActivity.class);
        assertEquals("http://m.fundhouse.example/appservice/pub/fund/detail/000101/fundnotice",
                loaded(notices, R.id.wv_webview));
        assertEquals("基金公告", ((TextView) notices.findViewById(R.id.title).findViewById(R.id.tv_title_mid)).getText().toString());
        JsInteration noticeControl = (JsInteration) bridge(notices, R.id.wv_webview);

        noticeControl.noticedetail("2", "N000101002", "示例成长股票A暂停大额申购公告");
        JsWebViewTitleGongGaoActivity notice = open(notices, JsWebViewTitleGongGaoActivity.class);
        assertEquals("http://m.fundhouse.example/appservice/pub/fund/detail/noticedetail?finfoid=N000101002",
                loaded(notice, R.id.wv_webview));
        assertTrue(bridge(notice, R.id.wv_webview) instanceof JsInteration);

        noticeControl.noticedetail("1", "N000101001", "示例成长股票A基金合同生效公告");
        JsWebViewTitlePDFActivity pdf = open(notices, JsWebViewTitlePDFActivity.class);
        PDFView view = (PDFView) pdf.findViewById(R.id.pdfView);
        String name = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "N000101001.pdf";
        AppFlow.waitFor(() -> view.getText().length() > 0 ? view : null);
        assertEquals(name, view.getText().toString());
        byte[] served = Files.readAllBytes(new File("stubs/server/data/fundnotice.pdf").toPath());
        byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath());
        assertTrue(java.util.Arrays.equals(served, saved));
    }

    /** The banner page (a fund topic page) opened from the home page; login first when asked. */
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
        return page;
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent next = CombinationTradeTest.startedNow(from);
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertPage(Activity from, String name, String url) {
        Intent next = next(from, JsWebViewTitleActivity.class);
        assertEquals(name, next.getStringExtra("webview_name"));
        assertEquals(url, next.getStringExtra("webview_url"));
    }

    @Test
    public void bridgeOpensFundScreensAndPages() {
        JsWebViewActivity page = topicPage(false);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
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
        fundControl.find("");
        assertPage(fund, "基金经理", base + "fundManagerList");
        fundControl.find("M01");
        assertPage(fund, "基金经理", base + "fundManagerInfo2/M01");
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
        assertEquals("http://m.fundhouse.example/appservice/pub/protocol/fastRemittance",
                next(page, JsWebViewActivity.class).getStringExtra("webview_url"));
        control.restartRisk();
        next(page, RiskTestOneActivity.class);
    }

    @Test
    public void bridgeSendsLoggedOutUserToLogin() {
        JsWebViewActivity page = topicPage(false);
        JsInteration control = (JsInteration) bridge(page, R.id.wv_webview);
        control.buyfund("000301", "示例稳利债券A", "2", "0", "A", "0");
        next(page, LoginActiivity.class);
        control.startPlan("000401", "示例沪深300指数", "4", "10", "沪深300", "I300", "A", "1");
        next(page, LoginActiivity.class);
        control.myConcern();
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
        assertTrue(page.isFinishing());

        JsWebViewActivity other = topicPage(false);
        ((JsInteration) bridge(other, R.id.wv_webview)).backup();
        assertTrue(other.isFinishing());
    }
}
