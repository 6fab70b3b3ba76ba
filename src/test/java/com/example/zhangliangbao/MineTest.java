/*
 * Drives the app under Robolectric against the server that ServerTestCase sets up. Each test
 * starts the app through AppFlow and, where needed, logs in. It then clicks views by id and checks
 * either the shown texts or the Intent the click produced. AppFlow.nextScreen gives the Intent a
 * click led to, and AppFlow.launch builds the target activity from it, so each screen is reached
 * the way the app reaches it. The static helpers find, texts and visibleList walk view trees to
 * read list contents, and pullState reads a pull-to-refresh header through the same text walk.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.create.ChosefundActivity;
import com.example.zhangliangbao.activity.combination.msg.MsgActivity;
import com.example.zhangliangbao.activity.my.InvestorTypeActivity;
import com.example.zhangliangbao.activity.my.MessageActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.activity.my.trading.combination.SeeReCordActivity;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab, the account menu, investor type, messages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends ServerTestCase {

    /**
     * Clicks the view with the given id and returns the class name of the screen that click asked
     * for. It fails the test when no Intent follows, so each call checks one menu entry's target.
     */
    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent next = AppFlow.nextScreen(from);
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsAssetsEntriesAccountMenuAndInvestorType() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // Index 3 is taken as the mine tab; the cast fails if the activity at that index is
        // another class.
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        TextView all = (TextView) mine.findViewById(R.id.all_money);
        // The total arrives asynchronously: the lambda yields the view only once its text is
        // non-empty, and null until then.
        AppFlow.waitFor(() -> all.getText().length() > 0 ? all : null);
        // funds 15000 + combination 8000 + wallet 2000
        assertEquals("25,000.00", all.getText().toString());
        // This amount stands apart from the total: 15,000 + 8,000 + 2,000 already make the
        // 25,000.00 above, with no 500 in it.
        assertEquals("500.00", ((TextView) mine.findViewById(R.id.appNotAckAmt)).getText().toString());
        assertEquals("15,000.00", ((TextView) mine.findViewById(R.id.fundSumMarketValue)).getText().toString());
        assertEquals("8,000.00", ((TextView) mine.findViewById(R.id.fofSumMarketValue)).getText().toString());
        assertEquals("2,000.00", ((TextView) mine.findViewById(R.id.walletSumMarketValue)).getText().toString());
        // tv_no_buy is checked as GONE while the sums above are shown.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_no_buy).getVisibility());

        assertEquals(InvestmentFundActivity.class.getName(), opened(mine, R.id.investment_fund1));
        assertEquals(CHangLiangWallteActivity.class.getName(), opened(mine, R.id.changliang_wallet));
        assertEquals(TradingCombination.class.getName(), opened(mine, R.id.my_combination));
        assertEquals(BindCardActivity.class.getName(), opened(mine, R.id.bind_card));

        // The header row opens the account menu. The Intent is launched rather than only compared,
        // because the following checks need the live MyAccountActivity.
        mine.findViewById(R.id.top_Linear).performClick();
        Intent toAccount = AppFlow.nextScreen(mine);
        assertEquals(MyAccountActivity.class.getName(), toAccount.getComponent().getClassName());
        MyAccountActivity account = AppFlow.launch(toAccount);
        TextView type = (TextView) account.findViewById(R.id.investor_type);
        // The investor-type text is filled after a server answer, so the lambda waits for a
        // substring of it before the exact comparison.
        AppFlow.waitFor(() -> type.getText().toString().contains("投资者") ? type : null);
        assertEquals("投资者类型（普通投资者)", type.getText().toString());
        assertEquals("张示例", ((TextView) account.findViewById(R.id.name)).getText().toString());
        // a bound card and a risk level: no badges
        assertEquals(View.GONE, account.findViewById(R.id.iv_gantanhao_yinhang).getVisibility());

        account.findViewById(R.id.rl_touzi_type).performClick();
        Intent toType = AppFlow.nextScreen(account);
        assertEquals(InvestorTypeActivity.class.getName(), toType.getComponent().getClassName());
        // The type code travels as a string extra, so it is compared as "2" and not as an int.
        assertEquals("2", toType.getStringExtra("investor_type_code"));
        InvestorTypeActivity investor = AppFlow.launch(toType);
        assertEquals("普通投资人", ((TextView) investor.findViewById(R.id.tv_investor_type)).getText().toString());
        assertEquals("转化为专业投资人", ((TextView) investor.findViewById(R.id.button_translate)).getText().toString());
    }

    @Test
    public void messagesShowNoticesAdjustmentsAndNoSystemMessages() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity home = AppFlow.tab(main, 0);
        home.findViewById(R.id.iv_msg).performClick();
        Intent toMsg = AppFlow.nextScreen(home);
        assertEquals(MsgActivity.class.getName(), toMsg.getComponent().getClassName());
        MsgActivity msg = AppFlow.launch(toMsg);
        // Waits until the shown list has an adapter with more than two rows before reading
        // notices, since an empty or partly filled list would make the contains checks fail.
        ListView list = AppFlow.waitFor(() -> {
            ListView l = visibleList(msg);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 2 ? l : null;
        });
        assertNotNull("no notices", list);
        AppFlow.idle(100);
        // texts joins every row's TextView texts with '|', so contains finds a whole label, or
        // part of one, without regard to which row holds it.
        assertTrue(texts(list).contains("五一假期交易安排公告"));
        // The expected text carries a newline, which must match the row's text exactly.
        assertTrue(texts(list).contains("五一假期期间暂停交易，\n节后首个工作日恢复。"));
        assertTrue(texts(list).contains("更新日志"));

        msg.findViewById(R.id.rb_tiaocang).performClick();
        AppFlow.idle(300);
        // The list is looked up again inside the lambda, because after the tab switch the shown
        // ListView may be a different one.
        ListView adjust = AppFlow.waitFor(() -> {
            ListView l = visibleList(msg);
            return l != null && texts(l).contains("调仓通知") ? l : null;
        });
        assertNotNull("no adjustment", adjust);

        msg.findViewById(R.id.rb_xitongmsg).performClick();
        // With no list expected, the empty-state text is searched anywhere in the window through
        // StartTest.findText.
        TextView none = AppFlow.waitFor(() -> StartTest.findText(msg.getWindow().getDecorView(), "暂无消息"));
        assertNotNull("empty system messages not told", none);
    }

    @Test
    public void accountMenuOpensAboutQuestionsAndComplaints() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.launch(AppFlow.nextScreen(mine));
        // entries and screens are parallel arrays: entry k must open screens[k].
        int[] entries = {R.id.about_changliang, R.id.common_problem, R.id.rl_tousu};
        Class<?>[] screens = {com.example.zhangliangbao.activity.my.account.AboutChangliangActivity.class,
                com.example.zhangliangbao.activity.my.account.CommonProblemActivity.class,
                com.example.zhangliangbao.activity.my.account.TouSuActivity.class};
        for (int k = 0; k < entries.length; k++) {
            account.findViewById(entries[k]).performClick();
            Intent next = AppFlow.nextScreen(account);
            assertEquals(screens[k].getName(), next.getComponent().getClassName());
            Activity screen = AppFlow.launch(next);
            // The class name is the failure message, so a screen that finishes itself at once is
            // named.
            assertTrue(next.getComponent().getClassName(), !screen.isFinishing());
        }
    }

    /**
     * A pull from the start on the message list (a screen nothing in the app opens) reloads it and
     * ends: the header goes back from its refreshing text.
     */
    @Test
    public void pullOnTheMessageListEnds() {
        // Started with an explicit Intent, since no click path leads to this screen.
        MessageActivity messages = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        PullToRefreshListView pull = messages.findViewById(R.id.message_list);
        // setRefreshing puts the header into its refreshing state at once, which the next line
        // checks before the reload completes.
        pull.setRefreshing();
        assertEquals("正在刷新...", pullState(pull));
        // The lambda returns the list only once the header is back to its pull text; the assert
        // after it gives a message if that never happened.
        AppFlow.waitFor(() -> "下拉刷新".equals(pullState(pull)) ? pull : null);
        assertEquals("the pull did not end", "下拉刷新", pullState(pull));
    }

    /**
     * The same on the income-record tab of the record page and the hot-recommend tab of the fund
     * choice page (screens nothing in the app opens).
     */
    @Test
    public void pullOnTheIncomeRecordAndHotRecommendListsEnds() {
        // screens and lists are parallel: lists[k] is the id of the pull list inside screens[k].
        Class<?>[] screens = {SeeReCordActivity.class, ChosefundActivity.class};
        int[] lists = {R.id.mycreate_list, R.id.m_listView};
        for (int k = 0; k < screens.length; k++) {
            Activity screen = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), screens[k]));
            PullToRefreshListView pull = screen.findViewById(lists[k]);
            pull.setRefreshing();
            assertEquals("正在刷新...", pullState(pull));
            AppFlow.waitFor(() -> "下拉刷新".equals(pullState(pull)) ? pull : null);
            // The simple class name labels a failure with the screen whose pull did not end.
            assertEquals(screens[k].getSimpleName(), "下拉刷新", pullState(pull));
        }
    }

    /** The state text of a pull list's header ("下拉刷新", "正在刷新..."). */
    static String pullState(PullToRefreshListView pull) {
        // Builds adapter position 0 of the inner ListView, the header row here, and keeps the text
        // before the first '|', which is the header's first TextView. For example, texts "A|B|"
        // splits to "A".
        ListView l = pull.getRefreshableView();
        return texts(l.getAdapter().getView(0, null, l)).split("\\|")[0];
    }

    static ListView visibleList(Activity a) {
        return find(a.getWindow().getDecorView(), ListView.class);
    }

    /**
     * Depth-first, pre-order search that returns the first shown view of the type, or null. A view
     * is checked before its children, so a shown outer ListView wins over any nested one. A match
     * that is not shown is skipped, but its children are still searched.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Flattens a view tree into its texts, each TextView's text followed by '|'. A ListView is
     * read through its adapter with getView(i, null, l), so rows that are not on screen count too,
     * and its child views are not walked. TextView is tested before ViewGroup. Any other view adds
     * nothing.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                b.append(texts(l.getAdapter().getView(i, null, l)));
            }
        } else if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                b.append(texts(g.getChildAt(i)));
            }
        }
        return b.toString();
    }
}
