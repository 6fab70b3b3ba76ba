/*
 * Exercises the favourites tab of the main screen, the edit screen it opens, and the one-list
 * favourites screen against the test server. Login state lives in the app's preference singleton,
 * so a @Before hook clears it and each test logs in itself. Tests borrow FundDetailTest's helpers:
 * login, rows to wait for the fund list, and screen to take the next explicit intent. After each
 * edit the tests pause and resume the main screen's LocalActivityManager before checking that the
 * tab's list follows the change. Tests that delete every favourite run against a server of their
 * own and afterwards point fundserver.url back at the shared server.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.account.EditCollectActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.util.PreferenceManager;
import server.FundServer;

/** The favourites tab (MyCollectActivity2 with its fund and combination lists) and its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ServerTestCase {

    /** Each test starts logged out (the app keeps its preferences in a process-wide singleton). */
    @Before
    public void loggedOut() {
        // Clearing isLogin stops a login from an earlier test in the same process from carrying
        // over.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).writeBoolean("isLogin", false);
    }

    @Test
    public void followedFundsAndCombinationsEditTopAndDelete() {
        // Logging in before the app starts means the tab loads the user's favourites on first
        // showing.
        FundDetailTest.login();
        MainActivity main = AppFlow.startApp();
        // Tab 2 is the favourites screen, so the cast holds.
        MyCollectActivity2 collect = (MyCollectActivity2) AppFlow.tab(main, 2);
        ListView funds = FundDetailTest.rows(collect);
        // The shared server gives this user three followed funds.
        assertEquals(3, funds.getAdapter().getCount());
        View first = funds.getAdapter().getView(0, null, funds);
        assertEquals("示例成长股票A", AppFlow.text(first, R.id.tv_name));
        assertEquals("000101", AppFlow.text(first, R.id.tv_code));
        assertEquals("1.8520", AppFlow.text(first, R.id.tv_jingzhi));
        assertEquals("1.23%", AppFlow.text(first, R.id.tv_zhangdie));

        // a fund opens its detail
        funds.performItemClick(first, 0, 0);
        // screen skips started intents that have no component, such as permission requests, and
        // returns the first explicit one.
        Intent detail = FundDetailTest.screen(collect);
        assertEquals(OnefundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("000101", detail.getStringExtra("fundId"));
        assertEquals("示例成长股票A", detail.getStringExtra("name"));

        // the combinations tab: the followed combination opens its detail
        collect.findViewById(R.id.rb_zuHe).performClick();
        // The combination list lives in a second fragment that exists only after rb_zuHe is
        // clicked; the lambda yields null until two fragments are registered and the second one's
        // list has a row.
        ListView fofs = AppFlow.waitFor(() -> {
            if (collect.getSupportFragmentManager().getFragments().size() < 2) {
                return null;
            }
            ListView l = (ListView) collect.getSupportFragmentManager().getFragments().get(1).getView()
                    .findViewById(R.id.mycombination_list);
            return l.getAdapter().getCount() > 0 ? l : null;
        });
        // waitFor can hand back null, so this names what was missing.
        assertNotNull("no followed combinations shown", fofs);
        assertEquals(1, fofs.getAdapter().getCount());
        // how long it has run: the days since it was created (2023-01-16)
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse("2023-01-16"),
                java.time.LocalDate.now(java.time.ZoneId.of("GMT+8")));
        // Today is taken in GMT+8, so the running-days count follows that zone's date rather than
        // the machine's own.
        assertEquals(days + "天", AppFlow.text(fofs.getAdapter().getView(0, null, fofs), R.id.tv_time));
        fofs.performItemClick(fofs.getAdapter().getView(0, null, fofs), 0, 0);
        Intent fof = FundDetailTest.screen(collect);
        assertEquals(NewCombinationDetailActivity.class.getName(), fof.getComponent().getClassName());
        assertEquals("F0002", fof.getStringExtra("fofId"));
        assertEquals("进取成长组合", fof.getStringExtra("name"));

        // edit the funds: put the third on top, then delete the second
        collect.findViewById(R.id.rb_jiJin).performClick();
        // The edit button is pressed with the funds tab shown again, so the editor opens on the
        // fund favourites.
        collect.findViewById(R.id.tv_edit).performClick();
        Intent edit = FundDetailTest.screen(collect);
        assertEquals(EditCollectActivity.class.getName(), edit.getComponent().getClassName());
        EditCollectActivity editor = AppFlow.launch(edit);
        ListView rows = (ListView) editor.findViewById(R.id.mycombination_list);
        // The pin button on the third row moves it to the top; the reorder shows up only after the
        // lambda sees it, so row 0 is waited for before checking.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.iv_zhiding).performClick();
        AppFlow.waitFor(() -> "示例全球科技QDII".equals(name(rows, 0)) ? rows : null);
        assertEquals("示例全球科技QDII", name(rows, 0));
        assertEquals("示例成长股票A", name(rows, 1));
        // After the move, row 2 is the fund originally second; clicking its row marks it for
        // deletion, and the delete button then shows a count of one.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.rl_parent).performClick();
        assertEquals("删除(1)", AppFlow.text(editor.getWindow().getDecorView(), R.id.tv_delete));
        editor.findViewById(R.id.tv_delete).performClick();
        // The deletion shows up only after the list shrinks to two rows, so it is waited for.
        AppFlow.waitFor(() -> rows.getAdapter().getCount() == 2 ? rows : null);
        assertEquals(2, rows.getAdapter().getCount());
        // With nothing left selected the delete button drops its count.
        assertEquals("删除", AppFlow.text(editor.getWindow().getDecorView(), R.id.tv_delete));

        // back on the tab (the main screen resumes): the list follows the edit
        main.getLocalActivityManager().dispatchPause(false);
        // The pause must precede the resume for the tab to go through a full resume and show the
        // edited list.
        main.getLocalActivityManager().dispatchResume();
        AppFlow.waitFor(() -> funds.getAdapter().getCount() == 2 ? funds : null);
        assertEquals(2, funds.getAdapter().getCount());
        // The pinned fund now leads and the deleted one is gone, leaving 000501 then 000101.
        assertEquals("000501", AppFlow.text(funds.getAdapter().getView(0, null, funds), R.id.tv_code));
        assertEquals("000101", AppFlow.text(funds.getAdapter().getView(1, null, funds), R.id.tv_code));
    }

    @Test
    public void loginAskedSelectionRulesAndEmptyList() throws Exception {
        // this test empties the user's favourites, so it has a stand-in of its own
        FundServer own = AppFlow.startServer();
        // The finally block restores the shared server even if an assertion fails partway.
        try {
            MainActivity main = AppFlow.startApp();
            MyCollectActivity2 collect = (MyCollectActivity2) AppFlow.tab(main, 2);
            // Logged out, opening the tab starts the login screen, carrying a "me" extra with
            // value "me".
            Intent login = FundDetailTest.screen(collect);
            assertNotNull("logged out, the tab asked for no login", login);
            assertEquals(LoginActiivity.class.getName(), login.getComponent().getClassName());
            assertEquals("me", login.getStringExtra("me"));

            // After logging in, the pause and resume make the tab show the user's funds.
            FundDetailTest.login();
            main.getLocalActivityManager().dispatchPause(false);
            main.getLocalActivityManager().dispatchResume();
            ListView funds = FundDetailTest.rows(collect);
            collect.findViewById(R.id.tv_edit).performClick();
            EditCollectActivity editor = AppFlow.launch(FundDetailTest.screen(collect));
            View screen = editor.getWindow().getDecorView();
            ListView rows = (ListView) editor.findViewById(R.id.mycombination_list);

            // nothing selected: nothing to delete
            editor.findViewById(R.id.tv_delete).performClick();
            // With no row selected, delete only shows a toast and the list keeps all three rows.
            assertEquals("请选中你要删除的收藏", AppFlow.toastText());
            assertEquals(3, rows.getAdapter().getCount());
            // select all, then none
            editor.findViewById(R.id.tv_all).performClick();
            // tv_all toggles: the first click selects all three and relabels itself, the second
            // clears the selection.
            assertEquals("取消全选", AppFlow.text(screen, R.id.tv_all));
            assertEquals("删除(3)", AppFlow.text(screen, R.id.tv_delete));
            editor.findViewById(R.id.tv_all).performClick();
            assertEquals("全选", AppFlow.text(screen, R.id.tv_all));
            assertEquals("删除", AppFlow.text(screen, R.id.tv_delete));
            // all deleted: nothing left to select
            editor.findViewById(R.id.tv_all).performClick();
            // A third click selects all again, so this delete empties the list.
            editor.findViewById(R.id.tv_delete).performClick();
            AppFlow.waitFor(() -> rows.getAdapter().getCount() == 0 ? rows : null);
            assertEquals(0, rows.getAdapter().getCount());
            // With no rows left, the select-all control is disabled.
            assertEquals(false, editor.findViewById(R.id.tv_all).isEnabled());

            // the tab with no followed fund hides its list and the edit button
            main.getLocalActivityManager().dispatchPause(false);
            main.getLocalActivityManager().dispatchResume();
            // funds was found before the edit; once no fund is followed the tab hides that same
            // list.
            AppFlow.waitFor(() -> funds.getVisibility() == View.GONE ? funds : null);
            assertEquals(View.GONE, funds.getVisibility());
            assertEquals(View.GONE, collect.findViewById(R.id.tv_edit).getVisibility());
        } finally {
            // Stopping the private server and resetting the property makes later tests reach the
            // shared server again.
            own.stop();
            System.setProperty("fundserver.url", server.url());
        }
    }

    @Test
    public void singleListScreenShowsBothAndDeletesSelected() throws Exception {
        // MyCollectActivity, the one-list favourites screen (nothing in the app starts it); it
        // deletes all, so it has a stand-in of its own
        FundServer own = AppFlow.startServer();
        try {
            FundDetailTest.login();
            // Launched with an explicit intent straight from the application context.
            MyCollectActivity screen = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
            ListView list = (ListView) screen.findViewById(R.id.collect_listone);
            AppFlow.waitFor(() -> list.getAdapter() != null ? list : null);
            // three funds, then the combination
            assertEquals(4, list.getAdapter().getCount());
            // Funds and the combination use different row layouts, so the fund is read from
            // fundName and the combination at position 3 from fofName.
            assertEquals("示例成长股票A", AppFlow.text(list.getAdapter().getView(0, null, list), R.id.fundName));
            assertEquals("进取成长组合", AppFlow.text(list.getAdapter().getView(3, null, list), R.id.fofName));
            list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
            // Clicking the combination row opens its detail with the combination's id as fofId.
            assertEquals("F0002", FundDetailTest.screen(screen).getStringExtra("fofId"));

            // The menu button reveals the delete bar.
            screen.findViewById(R.id.linout_btn_main_menu).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.delect_ralative).getVisibility());
            screen.findViewById(R.id.all_chose).performClick();
            AppFlow.idle(100);
            // The brief idle lets the select-all count reach the delete button, which then reads
            // four items.
            assertEquals("(4个)", AppFlow.text(screen.getWindow().getDecorView(), R.id.delete));
            screen.findViewById(R.id.delete).performClick();
            View empty = screen.findViewById(R.id.emty_image);
            // After everything is deleted, the empty image replaces the hidden list.
            AppFlow.waitFor(() -> empty.getVisibility() == View.VISIBLE ? empty : null);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            own.stop();
            System.setProperty("fundserver.url", server.url());
        }
    }

    /**
     * Reads the name shown on row i, built fresh through the list's adapter.
     */
    static String name(ListView list, int i) {
        return AppFlow.text(list.getAdapter().getView(i, null, list), R.id.tv_name);
    }
}
