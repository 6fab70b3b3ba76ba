package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.JingZhiOrQiRiNianHuaActiivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.hot.onefund.messget.BuyRateActivity;
import com.example.zhangliangbao.activity.hot.onefund.messget.HistoryValueActivity;
import com.example.zhangliangbao.activity.hot.onefund.messget.fundDetailActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import com.example.zhangliangbao.global.JsInteration;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Before;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.util.PreferenceManager;

/** The fund detail opened from a fund list (the favourites tab), its favourite, share and buy. */
@RunWith(RobolectricTestRunner.class)
public class FundDetailTest extends ServerTestCase {

    /** Each test starts logged out (the app keeps its preferences in a process-wide singleton). */
    @Before
    public void loggedOut() {
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).writeBoolean("isLogin", false);
    }

    @Test
    public void detailFromFavouritesFollowsSharesAndBuys() {
        login();
        MainActivity main = AppFlow.startApp();
        MyCollectActivity2 collect = (MyCollectActivity2) AppFlow.tab(main, 2);
        ListView list = rows(collect);
        // the second followed fund: 000202 示例灵活配置混合 (risk 3, within the user's 平衡型)
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = screen(collect);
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
        AppFlow.waitFor(() -> "取消自选成功".equals(AppFlow.toastText()) ? star : null);
        assertEquals("取消自选成功", AppFlow.toastText());
        assertEquals(R.drawable.item_collect_dark, drawable(star));
        detail.findViewById(R.id.shoucang).performClick();
        AppFlow.waitFor(() -> "添加自选成功".equals(AppFlow.toastText()) ? star : null);
        assertEquals(R.drawable.item_collect_dark_checked, drawable(star));

        // the page's net-value link
        control.getNavValue("100201");
        Intent nav = screen(detail);
        assertEquals(JingZhiOrQiRiNianHuaActiivity.class.getName(), nav.getComponent().getClassName());
        assertEquals("000202", nav.getStringExtra("fundId"));
        assertEquals("净值记录", nav.getStringExtra("name"));
        // it lists a page of 20 work days' net values, the newest (the fund's own) first
        JingZhiOrQiRiNianHuaActiivity navs = AppFlow.launch(nav);
        ListView days = ((PullToRefreshListView) navs.findViewById(R.id.mycombination_list)).getRefreshableView();
        AppFlow.waitFor(() -> days.getAdapter().getCount() > 1 ? days : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, days.getAdapter().getCount());
        View newest = days.getAdapter().getView(1, null, days);
        // the fund's net value is of 10 days ago (the work day up to it), the next row of the work day before
        LocalDate navDay = AppFlow.day(-10);
        while (navDay.getDayOfWeek().getValue() > 5) {
            navDay = navDay.minusDays(1);
        }
        assertEquals(navDay.toString(), AppFlow.text(newest, R.id.tv_time));
        assertEquals("0.9830", AppFlow.text(newest, R.id.tv_jingzhidanwei));
        assertEquals("1.0830", AppFlow.text(newest, R.id.tv_jingzhileiji));
        assertEquals("-0.32%", AppFlow.text(newest, R.id.tv_ridifu));
        do {
            navDay = navDay.minusDays(1);
        } while (navDay.getDayOfWeek().getValue() > 5);
        assertEquals(navDay.toString(), AppFlow.text(days.getAdapter().getView(2, null, days), R.id.tv_time));

        // share through the umeng stand-in, which can reach no platform
        detail.share();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.rl_weixin).performClick();
        assertEquals("分享失败:分享服务不可用", AppFlow.toastText());

        // the buy button, enabled from the fund's sale state, opens the buy screen
        assertTrue(detail.findViewById(R.id.buy_now).isEnabled());
        detail.findViewById(R.id.buy_now).performClick();
        Intent buy = screen(detail);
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
        assertEquals(LoginActiivity.class.getName(), screen(out).getComponent().getClassName());
        out.findViewById(R.id.shoucang).performClick();
        assertEquals(LoginActiivity.class.getName(), screen(out).getComponent().getClassName());

        // a fund above the user's risk level (高风险 for a 平衡型 user): a warning, no buy screen
        login();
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
        AppFlow.waitFor(() -> "该基金不存在".equals(AppFlow.toastText()) ? unknown : null);
        assertEquals("该基金不存在", AppFlow.toastText());
        unknown.findViewById(R.id.shoucang).performClick();
        TextView refused = AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing() ? null : StartTest.findText(d.getWindow().getDecorView(), "该基金不存在");
        });
        assertNotNull("the refusal is not shown", refused);
        assertEquals(R.drawable.item_collect_dark, drawable((ImageView) unknown.findViewById(R.id.shoucangfalge)));
    }

    @Test
    public void fundFilesShowAndHistoryPullsPages() {
        // nothing in the app starts these screens; they are opened as the manifest allows
        for (Class<?> c : new Class<?>[]{BuyRateActivity.class, fundDetailActivity.class}) {
            Activity screen = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), c));
            assertEquals("交易须知", ((TextView) screen.findViewById(R.id.tv_comm_sub)).getText().toString());
            screen.findViewById(R.id.ll_comm_back).performClick();
            assertTrue(screen.isFinishing());
        }
        HistoryValueActivity history = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), HistoryValueActivity.class));
        PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.mlist);
        ListView list = pull.getRefreshableView();
        AppFlow.waitFor(() -> list.getCount() == 3 ? list : null);
        // the header row and the page's two rows
        assertEquals(3, list.getCount());
        // two pulls up at the end, each a new page, the second accepted after the first completed
        for (int i = 0; i < 2; i++) {
            ListAdapter page = list.getAdapter();
            drag(pull, -400);
            AppFlow.waitFor(() -> page != list.getAdapter() ? list : null);
            assertTrue("the pull loaded no page", page != list.getAdapter());
            assertEquals(3, list.getCount());
        }
    }

    static void drag(View v, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Logs in through the login screen, passing over the intents it starts (its permission request). */
    static void login() {
        AppFlow.login();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The next screen the activity starts (the system's permission requests skipped). */
    static Intent screen(Activity from) {
        return AppFlow.waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    return i;
                }
            }
            return null;
        });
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

}
