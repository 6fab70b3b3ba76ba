/*
 * Tests the home tab first logged out and then logged in. After waiting for the recommended fund
 * lists, the first test checks their rows, the banner pages and the notice views, then clicks each
 * entry. It verifies the activity each resulting intent names and the extras it carries. Entries
 * that need a login open the login screen until AppFlow.login runs, after which the same entries
 * open their own screens. The second test opens two pages from the home tab and sends each a
 * volume-down key.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.HomepageActivity;
import com.example.zhangliangbao.activity.hot.HotSearchActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.SupermarketActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeDetail2Activity;
import com.youth.banner.Banner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's blocks from the stand-in and what each block and button opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTestCase {

    @Test
    public void homeBlocksFillAndOpenTheirScreens() {
        MainActivity main = AppFlow.startApp();
        // Tab 0 is the home tab; tab returns an Activity, so it is cast.
        HomepageActivity home = (HomepageActivity) AppFlow.tab(main, 0);
        ListView wjsy = (ListView) home.findViewById(R.id.home_page_wjsy);
        ListView wzqj = (ListView) home.findViewById(R.id.home_page_wzqj);
        // The lists fill after a load, so the wait ends once the first list has at least one row.
        AppFlow.waitFor(() -> wjsy.getAdapter() != null && wjsy.getAdapter().getCount() > 0 ? wjsy : null);
        // the recommended funds: type 1 rows in the first list, type 2 rows in the second
        assertEquals(2, wjsy.getAdapter().getCount());
        assertEquals(2, wzqj.getAdapter().getCount());
        // A row view is built from the adapter with no recycled view, to read the fund name and
        // rate it shows.
        View row = wjsy.getAdapter().getView(0, null, wjsy);
        assertEquals("示例稳利债券A", ((TextView) row.findViewById(R.id.home_page_fundname)).getText().toString());
        assertEquals("4.52", ((TextView) row.findViewById(R.id.home_page_onerate)).getText().toString());
        // the banner has the stand-in's two pictures; two notices roll in the notice row
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.homepage_banner)).getChildAt(0);
        // The cast above assumes the Banner's first child is its ViewPager, and that pager holds
        // two pages.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.goonggao_more).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.line_gonggao).getVisibility());

        // a fund row opens the fund; a row marked special opens its topic page
        wjsy.performItemClick(row, 0, 0);
        // Row 0 opens fund 000301 in the "fundId" extra.
        Intent fund = AppFlow.nextScreen(home);
        assertEquals(OnefundDetailActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("000301", fund.getStringExtra("fundId"));
        // Row 1 of the second list is the special row. It opens a web page whose URL ends with the
        // topic query for 000401.
        wzqj.performItemClick(wzqj.getAdapter().getView(1, null, wzqj), 1, 1);
        Intent topic = AppFlow.nextScreen(home);
        assertEquals(JsWebViewActivity.class.getName(), topic.getComponent().getClassName());
        assertTrue(topic.getStringExtra("webview_url").endsWith("fundTopic?fundId=000401"));

        // the banner with a link opens it
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Each page is clicked, so the test does not depend on which page holds the link. One
            // intent is then read and checked against 000101.
            pages.getChildAt(i).performClick();
        }
        Intent banner = AppFlow.nextScreen(home);
        assertEquals(JsWebViewActivity.class.getName(), banner.getComponent().getClassName());
        assertTrue(banner.getStringExtra("webview_url").endsWith("fundTopic?fundId=000101"));

        // a theme picture opens its combination
        home.findViewById(R.id.zhuti_two).performClick();
        // zhuti_two passes its combination's "FofId" and its name in "webview_name".
        Intent theme = AppFlow.nextScreen(home);
        assertEquals(ThemeDetail2Activity.class.getName(), theme.getComponent().getClassName());
        assertEquals("F0002", theme.getStringExtra("FofId"));
        assertEquals("进取成长组合", theme.getStringExtra("webview_name"));

        home.findViewById(R.id.homepage_jjzh).performClick();
        assertEquals(ConbinationSupermarketActivity.class.getName(), AppFlow.nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.et_sear).performClick();
        assertEquals(HotSearchActivity.class.getName(), AppFlow.nextScreen(home).getComponent().getClassName());
        // favourites and the wallet ask for a login first
        home.findViewById(R.id.homepage_guanzhu).performClick();
        // Logged out, favourites and the wallet both open the login screen.
        assertEquals(LoginActiivity.class.getName(), AppFlow.nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.homepage_clqb).performClick();
        assertEquals(LoginActiivity.class.getName(), AppFlow.nextScreen(home).getComponent().getClassName());

        // the fund supermarket entry switches to tab 1
        home.findViewById(R.id.homepage_jjcs).performClick();
        // The tab switch goes through posted work, so the looper runs for a while before the
        // current activity is read.
        AppFlow.idle(300);
        // The main screen hosts its tabs through a LocalActivityManager, so the current tab is
        // read from it.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof SupermarketActivity);

        // logged in, the home tab shows the assets
        AppFlow.login();
        // The home tab is fetched again after login, so the asset views read below are the ones
        // shown after login.
        home = (HomepageActivity) AppFlow.tab(main, 0);
        TextView all = (TextView) home.findViewById(R.id.homepage_allmoney);
        AppFlow.waitFor(() -> all.getText().length() > 0 ? all : null);
        // The total assets show two decimals without thousands separators, and yesterday's income
        // carries a sign.
        assertEquals("25000.00", all.getText().toString());
        assertEquals("+129.14", ((TextView) home.findViewById(R.id.homepage_yestoday_income)).getText().toString());
        // logged in, the wallet entry opens the wallet instead of the login
        home.findViewById(R.id.homepage_clqb).performClick();
        // After login the wallet entry opens CHangLiangWallteActivity, where it opened the login
        // screen before.
        assertEquals(CHangLiangWallteActivity.class.getName(), AppFlow.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void aVolumeKeyLeavesTheSelectedFundsAndThemePagesOpen() {
        MainActivity main = AppFlow.startApp();
        HomepageActivity home = (HomepageActivity) AppFlow.tab(main, 0);
        // homepage_jxjj opens the selected funds page.
        home.findViewById(R.id.homepage_jxjj).performClick();
        Activity selected = AppFlow.launch(AppFlow.nextScreen(home));
        // the theme pictures open once the home tab has their combinations
        Activity theme = AppFlow.launch(AppFlow.waitFor(() -> {
            // The theme picture opens nothing until the combinations are loaded, so the click
            // repeats inside the wait until startedNow returns an intent.
            home.findViewById(R.id.zhuti_one).performClick();
            return AppFlow.startedNow(home);
        }));
        for (Activity page : new Activity[] {selected, theme}) {
            // onKeyDown is called directly, without a window, and the page must not finish.
            page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            // The class name is the failure message, so a failure names the page that closed.
            assertFalse(page.getClass().getSimpleName(), page.isFinishing());
        }
    }
}
