package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.HomepageActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyCompleteActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanCompleteActivity;
import com.example.zhangliangbao.activity.hot.buyfund.DanJiJinRecordActivity;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.activity.recharge.RechargeResultActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.FundServer;

/** J7 buying a fund, cancelling an order; J20 wallet recharge and its results. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in, then the start (so the tabs open logged in); the login screen's own requests are passed over. */
    private static MainActivity loggedInStart() {
        AppFlow.login();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login screen's permission request
        }
        return AppFlow.startApp();
    }

    /** Home, the first fund of the list, its detail, "buy": the purchase screen, filled. */
    private static BuyFundActivity openBuy() {
        MainActivity main = loggedInStart();
        HomepageActivity home = (HomepageActivity) AppFlow.tab(main, 0);
        ListView list = (ListView) home.findViewById(R.id.home_page_wjsy);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OnefundDetailActivity detail = AppFlow.launch(nextScreen(home));
        View buy = detail.findViewById(R.id.buy_now);
        AppFlow.idle(500);
        buy.performClick();
        Intent next = nextScreen(detail);
        assertNotNull("buy opened nothing", next);
        BuyFundActivity screen = AppFlow.launch(next);
        TextView bank = (TextView) screen.findViewById(R.id.bank_name);
        EditText money = (EditText) screen.findViewById(R.id.money);
        AppFlow.waitFor(() -> bank.getText().length() > 0 && money.getHint() != null ? bank : null);
        AppFlow.idle(300);
        return screen;
    }

    /** The next screen started (a permission request of the login screen is passed over). */
    private static Intent nextScreen(Activity from) {
        return AppFlow.waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() == null ? null : i;
        });
    }

    private static Dialog enterPassword(String password) {
        Dialog dialog = AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.et_pwd) != null ? d : null;
        });
        assertNotNull("no password dialog", dialog);
        System.out.println("DBG dialog " + dialog + " toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
        dialog.findViewById(R.id.tv_sure).performClick();
        return dialog;
    }

    @Test
    public void buyFundByCardFromTheDetail() {
        BuyFundActivity buy = openBuy();
        assertEquals("示例工商银行(1234)", ((TextView) buy.findViewById(R.id.bank_name)).getText().toString());
        ((EditText) buy.findViewById(R.id.money)).setText("100");
        buy.findViewById(R.id.check_xieyi2).performClick();
        buy.findViewById(R.id.next_btn).performClick();
        enterPassword("135790");
        Intent next = nextScreen(buy);
        System.out.println("DBG next " + next);
        assertNotNull("no result", next);
        assertEquals(BuyCompleteActivity.class.getName(), next.getComponent().getClassName());
        BuyCompleteActivity done = AppFlow.launch(next);
        assertEquals("100.00 元", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
        assertEquals("示例稳利债券A(000301)", ((TextView) done.findViewById(R.id.fund_name)).getText().toString());
    }

    @Test
    public void rechargeTheWalletFromTheHomePage() {
        MainActivity main = loggedInStart();
        HomepageActivity home = (HomepageActivity) AppFlow.tab(main, 0);
        home.findViewById(R.id.ljch).performClick();
        Intent next = nextScreen(home);
        assertNotNull("recharge opened nothing", next);
        RechargeActivity recharge = AppFlow.launch(next);
        TextView bank = (TextView) recharge.findViewById(R.id.tv_recharge_bank_name);
        TextView fund = (TextView) recharge.findViewById(R.id.tv_recharge_wallet_name);
        AppFlow.waitFor(() -> bank.getText().length() > 0 && fund.getText().length() > 0 ? bank : null);
        assertEquals("示例工商银行(1234)", bank.getText().toString());
        assertEquals("示例现金宝货币A", fund.getText().toString());
        ((EditText) recharge.findViewById(R.id.ed_recharge_money)).setText("500");
        recharge.findViewById(R.id.btn_recharge_confirm).performClick();
        enterPassword("135790");
        Intent result = nextScreen(recharge);
        assertNotNull("no result", result);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        RechargeResultActivity done = AppFlow.launch(result);
        assertEquals("500.00", ((TextView) done.findViewById(R.id.tv_result_money_count)).getText().toString());
        assertEquals("(000701)", ((TextView) done.findViewById(R.id.tv_result_code)).getText().toString());
        RecyclerView steps = (RecyclerView) done.findViewById(R.id.rc_result);
        AppFlow.idle(100);
        assertTrue(steps.getAdapter().getItemCount() > 0);
    }

    /** Mine, the fund holdings, their trade records: the records screen with its rows. */
    private static ListView openRecords(MainActivity main) {
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        Activity funds = AppFlow.launch(nextScreen(mine));
        ((MTitle) funds.findViewById(R.id.title)).getTitleRightText().performClick();
        Intent next = nextScreen(funds);
        assertEquals(DanJiJinRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity records = AppFlow.launch(next);
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.mycombination_list)).getRefreshableView();
        AppFlow.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2 ? rows : null);
        return rows;
    }

    @Test
    public void cancelAnOrderFromTheTradeRecords() {
        MainActivity main = loggedInStart();
        ListView rows = openRecords(main);
        // the first row (after the list's header) is the unconfirmed purchase of 000301
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Activity detail = AppFlow.launch(nextScreen((Activity) rows.getContext()));
        TextView cancel = ((MTitle) detail.findViewById(R.id.title)).getTitleRightText();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        enterPassword("135790");
        Intent next = nextScreen(detail);
        assertEquals(CheDanCompleteActivity.class.getName(), next.getComponent().getClassName());
        CheDanCompleteActivity done = AppFlow.launch(next);
        assertEquals("撤单成功", ((TextView) done.findViewById(R.id.tv_error_title)).getText().toString());
        assertEquals("500.00元", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
    }
}
