/*
 * Exercises the combination market by type, a combination's detail page, following and
 * unfollowing, risk-checked buying, theme pages and the buy call from their web bridge. It also
 * covers combinations that cannot be bought, and paging and sorting in the market. Navigation goes
 * through AppFlow: a click starts an Intent, nextScreen returns that Intent, and launch creates
 * the activity from it. Intent extras such as fofId are asserted before the next screen is
 * launched. The rows helper lets each test wait for a market list to fill before it reads or
 * clicks anything. The names and ids F0001 to F0003 asserted here are the fixed data the screens
 * load.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeCombinationActivity2;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeDetail2Activity;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeDetailActivity;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.bean.CombinationFund;
import com.util.PreferenceManager;
import com.util.view.DialogTiShi;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Combinations by type and theme, a combination's detail, follow / unfollow, buy. */
@RunWith(RobolectricTestRunner.class)
public class CombinationTest extends ServerTestCase {

    /** The rows a combination list shows once the stand-in has answered. */
    static ListAdapter rows(Activity a, int listId, int atLeast) {
        // The wrapper holds the ListView that carries the adapter.
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        // The poll finishes only once the adapter has at least atLeast entries. Callers null-check
        // the result, as marketByTypeDetailFollowAndBuy does.
        return AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast ? list.getAdapter() : null);
    }

    @Test
    public void marketByTypeDetailFollowAndBuy() {
        // a user not logged in (the app's preferences outlive one test's application)
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).writeBoolean("isLogin", false);
        MainActivity main = AppFlow.startApp();
        // Tab 0 of the main screen is the home page, where the market entry lives.
        Activity home = AppFlow.tab(main, 0);
        home.findViewById(R.id.homepage_jjzh).performClick();
        ConbinationSupermarketActivity market = AppFlow.launch(AppFlow.nextScreen(home));
        // first type "6": the two chosen combinations, best year first
        ListAdapter rows = rows(market, R.id.mlist, 3);
        assertNotNull("no combinations", rows);
        // Entries are counted by type because the list also holds rows whose items are not
        // CombinationFund. Three or more entries therefore still give two combinations.
        int n = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CombinationFund) {
                n++;
            }
        }
        assertEquals(2, n);
        ListView list = ((PullToRefreshListView) market.findViewById(R.id.mlist)).getRefreshableView();
        // Position 1 skips the header at 0.
        CombinationFund first = (CombinationFund) list.getItemAtPosition(1);
        assertEquals("进取成长组合", first.getFofName());
        // The view passed is null and the id is 0, so the list's click handling has to rely on the
        // position alone.
        list.performItemClick(null, 1, 0);
        Intent toDetail = AppFlow.nextScreen(market);
        assertEquals(NewCombinationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("F0002", toDetail.getStringExtra("fofId"));

        // the detail page (funds, ratios, chart) is the stand-in's page of this combination
        NewCombinationDetailActivity detail = AppFlow.launch(toDetail);
        // The shadow WebView records the last URL loaded, so the page's address can be checked
        // without rendering it.
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("/appservice/pub/fof/stratrgyDetail2/F0002"));
        // following needs a login
        detail.findViewById(R.id.shoucang).performClick();
        Intent toLogin = AppFlow.nextScreen(detail);
        assertEquals(LoginActiivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActiivity login = AppFlow.launch(toLogin);
        AppFlow.login(login, AppFlow.PHONE, AppFlow.PASSWORD);
        // Login is done once the login activity finishes. Until then the poll returns null and
        // keeps waiting.
        AppFlow.waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);

        // logged in, the detail shows the user already follows it; unfollow, then follow again
        detail = AppFlow.launch(toDetail);
        ImageView flag = (ImageView) detail.findViewById(R.id.shoucangfalge);
        // (the answer of whetherConcern sets the flag)
        AppFlow.waitFor(() -> shadowOf(flag.getDrawable()).getCreatedFromResId() == R.drawable.item_collect_dark_checked ? flag : null);
        assertEquals(R.drawable.item_collect_dark_checked, shadowOf(flag.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.shoucang).performClick();
        assertEquals("取消自选成功", AppFlow.waitToast("取消自选成功"));
        // The drawable's source resource tells the followed and unfollowed states apart. It has
        // already switched once the toast appears.
        assertEquals(R.drawable.item_collect_dark, shadowOf(flag.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.shoucang).performClick();
        assertEquals("添加自选成功", AppFlow.waitToast("添加自选成功"));

        // buying: the combination (risk 4) is above the user's 平衡型, so the app asks first;
        // going on opens the combination purchase of this combination
        detail.findViewById(R.id.buy_now).performClick();
        // The risk warning is the most recently shown dialog, cast so that its text and buttons
        // can be reached.
        DialogTiShi warn = (DialogTiShi) ShadowDialog.getLatestDialog();
        assertTrue(warn.isShowing());
        // The dialog text is also the failure message, so a mismatch shows what was actually
        // written.
        assertTrue(warn.getText_self_type().getText().toString(), warn.getText_self_type().getText().toString().contains("中高风险产品"));
        // The warning's go-on button is what lets the purchase screen open.
        warn.getGo().performClick();
        Intent toBuy = AppFlow.nextScreen(detail);
        assertEquals(BuyCombinationWayActivity.class.getName(), toBuy.getComponent().getClassName());
        assertEquals("F0002", toBuy.getStringExtra("fofId"));
    }

    @Test
    public void themeListThemeFundsAndBuy() {
        MainActivity main = AppFlow.startApp();
        // This test logs in first, so the theme buy paths run as a logged-in user.
        AppFlow.login();
        Activity home = AppFlow.tab(main, 0);
        home.findViewById(R.id.homepage_ztjj).performClick();
        ThemeCombinationActivity2 themes = AppFlow.launch(AppFlow.nextScreen(home));
        // the first recommended combination on top: its theme page, whose buy button (the page's
        // bridge) opens the purchase of that combination
        ImageView recommended = (ImageView) themes.findViewById(R.id.image1);
        // The image counts as ready once it has a drawable or is enabled.
        AppFlow.waitFor(() -> recommended.getDrawable() != null || recommended.isEnabled() ? recommended : null);
        AppFlow.idle(300);
        recommended.performClick();
        Intent toSubject = AppFlow.nextScreen(themes);
        assertEquals(ThemeDetail2Activity.class.getName(), toSubject.getComponent().getClassName());
        // This screen reads its id under the key FofId, with a capital F, while the buy Intents
        // use fofId.
        assertEquals("F0001", toSubject.getStringExtra("FofId"));
        ThemeDetail2Activity subject = AppFlow.launch(toSubject);
        WebView page = (WebView) subject.findViewById(R.id.wv_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/appservice/pub/fof/getThemeSubject?fofId=F0001"));
        ((JsInteration) shadowOf(page).getJavascriptInterface("control")).queryBuyFof2("稳健理财组合");
        Intent toSubjectBuy = AppFlow.nextScreen(subject);
        assertEquals(BuyCombinationWayActivity.class.getName(), toSubjectBuy.getComponent().getClassName());
        assertEquals("F0001", toSubjectBuy.getStringExtra("fofId"));
        assertEquals("稳健理财组合", toSubjectBuy.getStringExtra("name"));

        ListView groups = (ListView) themes.findViewById(R.id.lv);
        AppFlow.waitFor(() -> groups.getAdapter() != null ? groups.getAdapter() : null);
        // themes grouped by their second type: 行业主题 (科技创新, 消费升级), 稳健主题 (稳健理财)
        assertEquals(2, groups.getAdapter().getCount());
        View row = groups.getAdapter().getView(0, null, groups);
        assertEquals("行业主题", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        GridView cells = (GridView) row.findViewById(R.id.gv);
        assertEquals(2, cells.getAdapter().getCount());
        // Index 1 is the grid's second cell, 消费升级.
        View cell = cells.getAdapter().getView(1, null, cells);
        assertEquals("消费升级", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        cells.performItemClick(cell, 1, 1);

        // The cell click starts its Intent from the theme list activity, so nextScreen is read
        // from themes.
        ThemeDetailActivity detail = AppFlow.launch(AppFlow.nextScreen(themes));
        assertEquals("消费升级", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("8.56%", ((TextView) detail.findViewById(R.id.shouyi_rate)).getText().toString());
        ListView funds = (ListView) detail.findViewById(R.id.theme_list);
        AppFlow.waitFor(() -> funds.getAdapter() != null ? funds.getAdapter() : null);
        assertEquals(2, funds.getAdapter().getCount());
        View fund = funds.getAdapter().getView(0, null, funds);
        assertEquals("示例平衡混合", ((TextView) fund.findViewById(R.id.fundname)).getText().toString());
        assertEquals("12.08%", ((TextView) fund.findViewById(R.id.shouyirate)).getText().toString());
        AppFlow.idle(500);
        // the theme's combination (risk 2) suits the user: buying opens its purchase at once
        detail.findViewById(R.id.zuhezhuti_buy).performClick();
        Intent toBuy = AppFlow.nextScreen(detail);
        assertEquals(BuyCombinationWayActivity.class.getName(), toBuy.getComponent().getClassName());
        assertEquals("F0001", toBuy.getStringExtra("fofId"));
        // and its combination's detail
        detail.findViewById(R.id.zuhezhuti).performClick();
        Intent toDetail = AppFlow.nextScreen(detail);
        assertEquals(NewCombinationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The riskcode extra carries the theme combination's risk level, 2, as a string.
        assertEquals("2", toDetail.getStringExtra("riskcode"));
    }

    @Test
    public void emptyTypeAndWhatCannotBeBought() {
        // The market is built directly, with no main screen. setup takes the activity through
        // create, start and resume.
        ConbinationSupermarketActivity market = Robolectric.buildActivity(ConbinationSupermarketActivity.class).setup().get();
        // Waiting for the first type's rows makes sure its load has ended before another type is
        // chosen.
        rows(market, R.id.mlist, 3);
        // type "5" holds no combination yet
        market.findViewById(R.id.title3).performClick();
        assertEquals("还没有基金", AppFlow.waitToast("还没有基金"));

        // 我的均衡组合 can be bought neither at once nor by plan; 进取成长组合 only at once
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewCombinationDetailActivity closed = AppFlow.launch(NewCombinationDetailActivity.skipIntent(from, "我的均衡组合", "F0003"));
        View buy = closed.findViewById(R.id.buy_now);
        // The poll returns null while the button is enabled. It therefore ends once the loaded
        // detail has disabled the button.
        AppFlow.waitFor(() -> buy.isEnabled() ? null : buy);
        assertTrue(!buy.isEnabled());
        assertTrue(!closed.findViewById(R.id.dingTou).isEnabled());
        // 进取成长组合 is the F0002 combination from the market test. Only its plan button is expected
        // to turn off.
        NewCombinationDetailActivity once = AppFlow.launch(NewCombinationDetailActivity.skipIntent(from, "进取成长组合", "F0002"));
        View plan = once.findViewById(R.id.dingTou);
        AppFlow.waitFor(() -> plan.isEnabled() ? null : plan);
        assertTrue(!plan.isEnabled());
        assertTrue(once.findViewById(R.id.buy_now).isEnabled());
    }

    @Test
    public void sortingByRunCycleAfterThePagesEndShowsTheFirstPage() {
        ConbinationSupermarketActivity market = Robolectric.buildActivity(ConbinationSupermarketActivity.class).setup().get();
        rows(market, R.id.mlist, 3);
        PullToRefreshListView pull = (PullToRefreshListView) market.findViewById(R.id.mlist);
        // a pull up past the two combinations of type "6"
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        assertEquals("没有更多基金", AppFlow.waitToast("没有更多基金"));
        // Pulling is set back to both directions after the page request.
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        // run cycle ascending, then descending: the oldest, 稳健理财组合, comes first
        market.findViewById(R.id.jinzhi_linear).performClick();
        AppFlow.idle(500);
        // The second click on the same header turns the ascending order into the descending one.
        market.findViewById(R.id.jinzhi_linear).performClick();
        ListView list = pull.getRefreshableView();
        // The poll waits until the first combination row, at position 1, is F0001, since the
        // re-sorted page arrives after the click.
        AppFlow.waitFor(() -> list.getCount() > 1 && "F0001".equals(((CombinationFund) list.getItemAtPosition(1)).getFofId()) ? list : null);
        assertEquals("F0001", ((CombinationFund) list.getItemAtPosition(1)).getFofId());
    }
}
