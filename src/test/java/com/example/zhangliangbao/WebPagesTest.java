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
}
