package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.JingZhiOrQiRiNianHuaActiivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import com.example.zhangliangbao.global.JsInteration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.FundServer;

/** J6: the fund detail opened from a fund list (the favourites tab), its favourite, share and buy. */
@RunWith(RobolectricTestRunner.class)
public class FundDetailTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void detailFromFavouritesFollowsSharesAndBuys() {
        AppFlow.login();
        MainActivity main = AppFlow.startApp();
        MyCollectActivity2 collect = (MyCollectActivity2) AppFlow.tab(main, 2);
        ListView list = rows(collect);
        // the second followed fund: 000202 示例灵活配置混合 (risk 3, within the user's 稳健型)
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = AppFlow.nextStarted(collect);
        assertEquals(OnefundDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("000202", open.getStringExtra("fundId"));

        OnefundDetailActivity detail = AppFlow.launch(open);
        assertEquals("示例灵活配置混合", ((TextView) detail.findViewById(R.id.tv_title_mid)).getText().toString());
        assertEquals("000202", ((TextView) detail.findViewById(R.id.tv_title_mid2)).getText().toString());
        // the page with the chart and the managers, and its bridge to the app
        WebView web = (WebView) detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/appservice/pub/fund/detail2/000202"));
        JsInteration control = (JsInteration) shadowOf(web).getJavascriptInterface("control");
        assertNotNull(control);

        // followed already: the star is lit; off, then on again
        ImageView star = (ImageView) detail.findViewById(R.id.shoucangfalge);
        AppFlow.waitFor(() -> drawable(star) == R.drawable.item_collect_dark_checked ? star : null);
        assertEquals(R.drawable.item_collect_dark_checked, drawable(star));
        detail.findViewById(R.id.shoucang).performClick();
        AppFlow.waitFor(() -> "取消自选成功".equals(toast()) ? star : null);
        assertEquals("取消自选成功", toast());
        assertEquals(R.drawable.item_collect_dark, drawable(star));
        detail.findViewById(R.id.shoucang).performClick();
        AppFlow.waitFor(() -> "添加自选成功".equals(toast()) ? star : null);
        assertEquals(R.drawable.item_collect_dark_checked, drawable(star));

        // the page's net-value link
        control.getNavValue("100201");
        Intent nav = AppFlow.nextStarted(detail);
        assertEquals(JingZhiOrQiRiNianHuaActiivity.class.getName(), nav.getComponent().getClassName());
        assertEquals("000202", nav.getStringExtra("fundId"));
        assertEquals("净值记录", nav.getStringExtra("name"));

        // share through the umeng stand-in, which can reach no platform
        detail.share();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.rl_weixin).performClick();
        assertEquals("分享失败:分享服务不可用", toast());

        // the buy button, enabled from the fund's sale state, opens the buy screen
        assertTrue(detail.findViewById(R.id.buy_now).isEnabled());
        detail.findViewById(R.id.buy_now).performClick();
        Intent buy = AppFlow.nextStarted(detail);
        assertEquals(BuyFundActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("000202", buy.getStringExtra("fundId"));
        assertEquals("示例灵活配置混合", buy.getStringExtra("fundName"));
        assertEquals("A", buy.getStringExtra("shareClass"));
    }

    @Test
    public void detailAsksLoginWarnsOfRiskAndShowsRefusals() {
        // logged out: buying and following open the login screen
        OnefundDetailActivity out = AppFlow.launch(detailIntent("000202", "示例灵活配置混合"));
        AppFlow.idle(300);
        out.findViewById(R.id.buy_now).performClick();
        assertEquals(LoginActiivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        out.findViewById(R.id.shoucang).performClick();
        assertEquals(LoginActiivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // a fund above the user's risk level (高风险 for a 稳健型 user): a warning, no buy screen
        AppFlow.login();
        OnefundDetailActivity risky = AppFlow.launch(detailIntent("000101", "示例成长股票A"));
        AppFlow.idle(500);
        risky.findViewById(R.id.buy_now).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertNotNull(StartTest.findText(warning.getWindow().getDecorView(),
                "您当前购买的产品为高风险产品，超过您的风险承受能力，是否确认购买？"));
        for (Intent i; (i = shadowOf(risky).getNextStartedActivity()) != null; ) {
            assertFalse(BuyFundActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }

        // a fund the server doesn't know: its data and following are refused with the server's message
        OnefundDetailActivity unknown = AppFlow.launch(detailIntent("999999", "未知基金"));
        AppFlow.waitFor(() -> "该基金不存在".equals(toast()) ? unknown : null);
        assertEquals("该基金不存在", toast());
        unknown.findViewById(R.id.shoucang).performClick();
        TextView refused = AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing() ? null : StartTest.findText(d.getWindow().getDecorView(), "该基金不存在");
        });
        assertNotNull("the refusal is not shown", refused);
        assertEquals(R.drawable.item_collect_dark, drawable((ImageView) unknown.findViewById(R.id.shoucangfalge)));
    }

    /** The intent a fund list sends to the detail screen. */
    static Intent detailIntent(String fundId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnefundDetailActivity.class);
        intent.putExtra("fundId", fundId);
        intent.putExtra("name", name);
        return intent;
    }

    static ListView rows(MyCollectActivity2 collect) {
        ListView list = AppFlow.waitFor(() -> {
            ListView l = (ListView) collect.findViewById(R.id.mycombination_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0 ? l : null;
        });
        assertNotNull("no followed funds shown", list);
        return list;
    }

    static int drawable(ImageView v) {
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The text of the latest MyToast (a toast with its own view). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        TextView t = v == null ? null : (TextView) v.findViewById(R.id.tv_toast);
        return t == null ? ShadowToast.getTextOfLatestToast() : t.getText().toString();
    }
}
