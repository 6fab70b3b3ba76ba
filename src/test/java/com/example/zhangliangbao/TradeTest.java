/*
 * Exercises the money flows a logged-in user starts from the home page and a fund's detail screen:
 * buying a fund by card or from the wallet, cancelling the order from the trade records,
 * recharging the wallet, planning monthly recharges and a fast remittance. Each flow also checks
 * the amount limits and the trade password that its screen enforces. Every test begins at
 * loggedInStart and reaches its screen through openDetail, openBuy, openRecharge or openRecords.
 * It then fills fields, confirms through AppFlow.pay with a password, and reads both the intent
 * the screen asked to start and the screen launched from that intent. The helpers wait on views
 * whose text comes from asynchronous answers before anything is typed.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.math.BigDecimal;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.HomepageActivity;
import com.example.zhangliangbao.activity.combination.NowGoRecharegeActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyCompleteActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanCompleteActivity;
import com.example.zhangliangbao.activity.hot.buyfund.DanJiJinRecordActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.bankcard.ChoseBankActivity;
import com.example.zhangliangbao.activity.recharge.FastChargeActivity;
import com.example.zhangliangbao.activity.recharge.RecharegePreActivity;
import com.example.zhangliangbao.activity.recharge.RechargeActivity;
import com.example.zhangliangbao.activity.recharge.RechargeResultActivity;
import com.example.zhangliangbao.activity.recharge.RepResultActivity;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a fund, cancelling an order; wallet recharge and its results. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest extends ServerTestCase {

    /** Logs in, then the start (so the tabs open logged in); the login screen's own requests are passed over. */
    private static MainActivity loggedInStart() {
        AppFlow.login();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains every
        // start the login flow queued, leaving none ahead of the screens the tests open.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login screen's permission request
        }
        return AppFlow.startApp();
    }

    /** Home, fund i of the first list: its detail, with the fund's data in. */
    private static OnefundDetailActivity openDetail(int i) {
        MainActivity main = loggedInStart();
        HomepageActivity home = (HomepageActivity) AppFlow.tab(main, 0);
        ListView list = (ListView) home.findViewById(R.id.home_page_wjsy);
        // The lambda yields the list once it holds more than i rows, so row i exists before it is
        // tapped; openDetail(1) needs at least two funds.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i ? list : null);
        // The tapped row's view is built fresh from the adapter, with i passed as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        OnefundDetailActivity detail = AppFlow.launch(AppFlow.nextScreen(home));
        // The idle gives the detail screen time to fill in, since callers tap its buttons right
        // away.
        AppFlow.idle(500);
        return detail;
    }

    /** Home, the first fund of the list, its detail, "buy": the purchase screen, filled. */
    private static BuyFundActivity openBuy() {
        OnefundDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.buy_now).performClick();
        Intent next = AppFlow.nextScreen(detail);
        assertNotNull("buy opened nothing", next);
        BuyFundActivity screen = AppFlow.launch(next);
        TextView bank = (TextView) screen.findViewById(R.id.bank_name);
        EditText money = (EditText) screen.findViewById(R.id.money);
        // Both the card name and the amount hint are set from answers, so waiting for both keeps
        // the test from typing into a screen that is still filling in.
        AppFlow.waitFor(() -> bank.getText().length() > 0 && money.getHint() != null ? bank : null);
        AppFlow.idle(300);
        return screen;
    }

    @Test
    public void buyFundByCardFromTheDetail() {
        BuyFundActivity buy = openBuy();
        assertEquals("示例工商银行(1234)", ((TextView) buy.findViewById(R.id.bank_name)).getText().toString());
        ((EditText) buy.findViewById(R.id.money)).setText("100");
        // The agreement box is ticked before next_btn, as in every buy test.
        buy.findViewById(R.id.check_xieyi2).performClick();
        buy.findViewById(R.id.next_btn).performClick();
        // 135790 is the password the tests expect to be accepted; 000000 is the one they expect
        // refused.
        AppFlow.pay("135790");
        Intent next = AppFlow.nextScreen(buy);
        assertNotNull("no result", next);
        assertEquals(BuyCompleteActivity.class.getName(), next.getComponent().getClassName());
        BuyCompleteActivity done = AppFlow.launch(next);
        assertEquals("100.00 元", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
        assertEquals("示例稳利债券A(000301)", ((TextView) done.findViewById(R.id.fund_name)).getText().toString());

        // the order heads the trade records, applied today, and may be cancelled there
        MainActivity main = loggedInStart();
        // Read before the cancel, so the drop can be checked afterwards.
        BigDecimal pending = unconfirmed(main);
        ListView rows = openRecords(main);
        // The row's view is built straight from the adapter instead of being taken from the
        // laid-out children.
        int row = firstTrade(rows);
        View view = rows.getAdapter().getView(row, null, rows);
        assertEquals("示例稳利债券A", AppFlow.text(view, R.id.tv_name));
        assertEquals("100.00元", AppFlow.text(view, R.id.tv_money));
        assertEquals("申请待受理", AppFlow.text(view, R.id.tv_res));
        assertTrue(AppFlow.text(view, R.id.tv_time).startsWith(AppFlow.day(0).toString()));
        rows.performItemClick(view, row, row);
        // The list's context is the records activity, the screen whose started intent holds the
        // detail.
        Activity detail = AppFlow.launch(AppFlow.nextScreen((Activity) rows.getContext()));
        // On a pending order the cancel action is the title bar's right text, so its visibility is
        // asserted before it is tapped.
        TextView cancel = ((MTitle) detail.findViewById(R.id.title)).getTitleRightText();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        AppFlow.pay("135790");
        Intent cancelled = AppFlow.nextScreen(detail);
        assertEquals(CheDanCompleteActivity.class.getName(), cancelled.getComponent().getClassName());
        CheDanCompleteActivity result = AppFlow.launch(cancelled);
        assertEquals("撤单成功", ((TextView) result.findViewById(R.id.tv_error_title)).getText().toString());
        assertEquals("100.00元", ((TextView) result.findViewById(R.id.subAmt)).getText().toString());
        // the records again: the order's row reads as void, and the mine tab's 在途 is 100 less
        main = loggedInStart();
        // BigDecimal.equals also compares scale: a shown 1,600.00 gives 1600.00, minus 100 is
        // 1500.00, and the second reading must show the same two decimals to match.
        assertEquals(pending.subtract(new BigDecimal(100)), unconfirmed(main));
        rows = openRecords(main);
        assertEquals("申请作废", AppFlow.text(rows.getAdapter().getView(firstTrade(rows), null, rows), R.id.tv_res));
    }

    /** The mine tab's money of purchases not yet confirmed (在途资产), once its answer is in. */
    private static BigDecimal unconfirmed(MainActivity main) {
        Activity mine = AppFlow.tab(main, 3);
        TextView amount = (TextView) mine.findViewById(R.id.appNotAckAmt);
        AppFlow.waitFor(() -> amount.getText().length() > 0 ? amount : null);
        // Grouping commas are dropped because the BigDecimal string constructor rejects them, so
        // "1,600.00" becomes 1600.00.
        return new BigDecimal(amount.getText().toString().replace(",", ""));
    }

    /** The row of the newest trade in the records list (past its header). */
    private static int firstTrade(ListView rows) {
        int row = 0;
        // Items that are not trade beans, such as the header, are skipped, and the first trade
        // bean's position is returned.
        while (!(rows.getAdapter().getItem(row) instanceof DanJiJinRecordBean.DataBean.TradeListBean)) {
            row++;
        }
        return row;
    }

    /** Home, "recharge": the recharge screen with its card and fund. */
    private static RechargeActivity openRecharge() {
        MainActivity main = loggedInStart();
        HomepageActivity home = (HomepageActivity) AppFlow.tab(main, 0);
        home.findViewById(R.id.ljch).performClick();
        Intent next = AppFlow.nextScreen(home);
        assertNotNull("recharge opened nothing", next);
        RechargeActivity recharge = AppFlow.launch(next);
        TextView bank = (TextView) recharge.findViewById(R.id.tv_recharge_bank_name);
        TextView fund = (TextView) recharge.findViewById(R.id.tv_recharge_wallet_name);
        // The lambda returns once both the card name and the wallet fund name have text.
        AppFlow.waitFor(() -> bank.getText().length() > 0 && fund.getText().length() > 0 ? bank : null);
        return recharge;
    }

    @Test
    public void rechargeTheWalletFromTheHomePage() {
        RechargeActivity recharge = openRecharge();
        TextView bank = (TextView) recharge.findViewById(R.id.tv_recharge_bank_name);
        TextView fund = (TextView) recharge.findViewById(R.id.tv_recharge_wallet_name);
        assertEquals("示例工商银行(1234)", bank.getText().toString());
        assertEquals("示例现金宝货币A", fund.getText().toString());
        ((EditText) recharge.findViewById(R.id.ed_recharge_money)).setText("500");
        recharge.findViewById(R.id.btn_recharge_confirm).performClick();
        AppFlow.pay("135790");
        Intent result = AppFlow.nextScreen(recharge);
        assertNotNull("no result", result);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        RechargeResultActivity done = AppFlow.launch(result);
        // The amount shows here without a unit, unlike the buy result.
        assertEquals("500.00", ((TextView) done.findViewById(R.id.tv_result_money_count)).getText().toString());
        assertEquals("(000701)", ((TextView) done.findViewById(R.id.tv_result_code)).getText().toString());
        RecyclerView steps = (RecyclerView) done.findViewById(R.id.rc_result);
        // A short idle lets the RecyclerView's adapter get its rows before they are counted; only
        // a non-zero count is required.
        AppFlow.idle(100);
        assertTrue(steps.getAdapter().getItemCount() > 0);
    }

    /** Mine, the fund holdings, their trade records: the records screen with its rows. */
    private static ListView openRecords(MainActivity main) {
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        // The records screen is reached through the holdings screen's title-bar right text, where
        // TradeRecordsTest finds the label by its text.
        Activity funds = AppFlow.launch(AppFlow.nextScreen(mine));
        ((MTitle) funds.findViewById(R.id.title)).getTitleRightText().performClick();
        Intent next = AppFlow.nextScreen(funds);
        assertEquals(DanJiJinRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity records = AppFlow.launch(next);
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.mycombination_list)).getRefreshableView();
        // This waits for more than two adapter items, the header plus at least two records, so
        // firstTrade has a trade to find.
        AppFlow.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2 ? rows : null);
        return rows;
    }

    /**
     * Types the amount, taps next and idles briefly so the toast or dialog the tap produces is up
     * before the caller checks for it.
     */
    private static void buyWith(BuyFundActivity buy, String amount) {
        ((EditText) buy.findViewById(R.id.money)).setText(amount);
        buy.findViewById(R.id.next_btn).performClick();
        AppFlow.idle(300);
    }

    @Test
    public void buyRefusesAnAmountOutOfRangeAndAWrongPassword() {
        BuyFundActivity buy = openBuy();
        buy.findViewById(R.id.check_xieyi2).performClick();
        // nothing typed: the button stays off
        assertFalse(buy.findViewById(R.id.next_btn).isEnabled());
        // below the fund's least amount (10.00)
        buyWith(buy, "5");
        AppFlow.waitFor(() -> "你申购的金额要大于10.00元".equals(AppFlow.toastText()) ? buy : null); // after the card check's answer
        assertEquals("你申购的金额要大于10.00元", AppFlow.toastText());
        // above the card's limit (50000.00)
        buyWith(buy, "60000");
        AppFlow.waitFor(() -> "超出银行卡最大限额".equals(AppFlow.toastText()) ? buy : null);
        assertEquals("超出银行卡最大限额", AppFlow.toastText());
        // a wrong trade password: the stand-in refuses, the dialog stays with its message
        buyWith(buy, "100");
        // pay hands back the password dialog, so its tv_res can be read.
        Dialog dialog = AppFlow.pay("000000");
        TextView message = (TextView) dialog.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> message.getText().length() > 0 ? message : null);
        assertEquals("交易密码错误", message.getText().toString());
        assertTrue(dialog.isShowing());
        // No screen was asked to start, so a refused password leaves the user on the buy screen.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void buyFromTheWalletAsksForARechargeWhenItFallsShort() {
        BuyFundActivity buy = openBuy();
        buy.findViewById(R.id.check_xieyi2).performClick();
        // the card and, once its answer has come, the wallet
        ListView list = AppFlow.waitFor(() -> {
            buy.findViewById(R.id.rl_bank).performClick();
            PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView l = (ListView) ways.getContentView().findViewById(R.id.list_chose);
            if (l.getAdapter().getCount() < 2) {
                ways.dismiss();
                return null;
            }
            return l;
        });
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is the wallet way, as the bank name read next shows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TextView way = (TextView) buy.findViewById(R.id.bank_name);
        assertEquals("示例钱包-示例工商银行(1234)", way.getText().toString());
        String shown = ((TextView) buy.findViewById(R.id.wallet_bank_markvalue)).getText().toString();
        assertTrue(shown, shown.startsWith("可用余额："));
        // For a label reading 可用余额：1,234.56 the prefix and comma are stripped, giving 1234.56.
        double balance = Double.parseDouble(shown.substring("可用余额：".length()).replace(",", ""));
        // more than the wallet holds: recharge first
        buyWith(buy, String.valueOf((int) balance + 1000));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_message)).getText().toString().contains("余额不足"));
        // The dialog's negative button is the one that opens the recharge screen, as the intent
        // checked next shows.
        ask.findViewById(R.id.btn_neg).performClick();
        Intent next = AppFlow.nextScreen(buy);
        assertEquals(NowGoRecharegeActivity.class.getName(), next.getComponent().getClassName());
        NowGoRecharegeActivity recharge = AppFlow.launch(next);
        // balance is joined as a double, so the expected text takes Double.toString's form, for
        // example 1234.56, or 1234.0 for a whole amount.
        assertEquals("星河钱包可用余额" + balance + "元，请先充值!",
                ((TextView) recharge.findViewById(R.id.can_usedMoney_hint)).getText().toString());
        assertEquals("示例工商银行 (1234)", ((TextView) recharge.findViewById(R.id.bank_name)).getText().toString());
        // a recharge of 1000, paid now
        AppFlow.type(recharge, R.id.money, "1000");
        AppFlow.type(recharge, R.id.password, "135790");
        recharge.findViewById(R.id.sure_btn).performClick();
        // dialogWith picks the dialog holding an ok button, the payment confirmation.
        Dialog paid = AppFlow.dialogWith(R.id.ok);
        // The payment time is written with slashes, so today's date text has its dashes swapped
        // for slashes.
        String today = AppFlow.day(0).toString().replace('-', '/');
        assertTrue(AppFlow.text(paid, R.id.time), AppFlow.text(paid, R.id.time).startsWith("付款时间" + today));
        paid.findViewById(R.id.ok).performClick();
        // the wallet now pays what the old balance could not
        int amount = (int) balance + 500;
        buyWith(buy, String.valueOf(amount));
        AppFlow.pay("135790");
        Intent result = AppFlow.nextScreen(buy);
        assertEquals(BuyCompleteActivity.class.getName(), result.getComponent().getClassName());
        BuyCompleteActivity done = AppFlow.launch(result);
        assertEquals("示例钱包-示例工商银行(1234)", ((TextView) done.findViewById(R.id.bank_name)).getText().toString());
        // The result writes whole amounts with .00 and a space before the unit, for example
        // 1734.00 元.
        assertEquals(amount + ".00 元", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
    }

    /** With the wallet chosen, a card bound from the payment popup becomes the way the purchase pays. */
    @Test
    public void aCardBoundFromTheBuyScreenPaysThePurchase() {
        BuyFundActivity buy = openBuy();
        buy.findViewById(R.id.check_xieyi2).performClick();
        ListView ways = AppFlow.waitFor(() -> {
            buy.findViewById(R.id.rl_bank).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView l = (ListView) pop.getContentView().findViewById(R.id.list_chose);
            if (l.getAdapter().getCount() < 2) {
                pop.dismiss();
                return null;
            }
            return l;
        });
        // The wallet is chosen first, so the card bound below must replace it as the way to pay.
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);
        // the popup's "add a card": the bind screen, a second card bound
        buy.findViewById(R.id.rl_bank).performClick();
        // The popup is opened again, and its add_new entry leads to the bind screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_new).performClick();
        BindCardActivity bind = AppFlow.launch(AppFlow.nextScreen(buy));
        AppFlow.idle(300);
        bind.findViewById(R.id.select_bank).performClick();
        Intent toChose = AppFlow.nextScreen(bind);
        ChoseBankActivity chose = AppFlow.launch(toChose);
        ListView banks = (ListView) chose.findViewById(R.id.bank_list);
        AppFlow.waitFor(() -> banks.getAdapter().getCount() > 1 ? banks : null);
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        // Robolectric does not hand a finished activity's result back by itself, so the chosen
        // bank's result code and intent are passed to the bind screen by hand.
        shadowOf(bind).receiveResult(toChose, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        AppFlow.type(bind, R.id.bank_card_number, "6217000010002000300");
        AppFlow.type(bind, R.id.bank_phone, "13800138000");
        bind.findViewById(R.id.rl_code).performClick();
        // The code request must be acknowledged before the code is typed.
        AppFlow.waitToast("短信已发送，请注意查收");
        AppFlow.type(bind, R.id.et_code, "123456");
        bind.findViewById(R.id.next_opean).performClick();
        // A long idle lets the binding finish and the buy screen take up the new card; the wait
        // below still polls for its name.
        AppFlow.idle(3500);
        // back on the buy screen the new card is chosen, and it pays
        TextView way = (TextView) buy.findViewById(R.id.bank_name);
        AppFlow.waitFor(() -> "示例建设银行(0300)".equals(way.getText().toString()) ? way : null);
        assertEquals("示例建设银行(0300)", way.getText().toString());
        buyWith(buy, "100");
        AppFlow.pay("135790");
        Intent result = AppFlow.nextScreen(buy);
        assertNotNull("no result", result);
        assertEquals(BuyCompleteActivity.class.getName(), result.getComponent().getClassName());
        // The card reaches the result as the bankName extra, its 0300 tail matching the card
        // number typed.
        assertEquals("示例建设银行(0300)", result.getStringExtra("bankName"));
    }

    @Test
    public void rechargeRefusesAnAmountAboveTheCardLimitAndAWrongPassword() {
        RechargeActivity recharge = openRecharge();
        EditText money = (EditText) recharge.findViewById(R.id.ed_recharge_money);
        View confirm = recharge.findViewById(R.id.btn_recharge_confirm);
        // With no amount typed, confirm is disabled.
        assertFalse(confirm.isEnabled());
        // above the card's limit (50000.00)
        money.setText("60000");
        // The over-limit warning shows as soon as the amount is typed, before anything is
        // confirmed.
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_recharge_money_above).getVisibility());
        confirm.performClick();
        assertEquals("超出充值额度限制", ShadowToast.getTextOfLatestToast());
        AppFlow.idle(100);
        // a wrong trade password: the dialog stays and says so
        money.setText("500");
        confirm.performClick();
        Dialog dialog = AppFlow.pay("000000");
        TextView message = (TextView) dialog.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> message.getText().length() > 0 ? message : null);
        // The recharge screen's refusal ends with an exclamation mark, unlike the buy screen's.
        assertEquals("交易密码错误!", message.getText().toString());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void planRechargesOfTheWalletFundFromItsDetail() {
        // Fund 1 of the home list is the wallet's fund, whose detail offers the pledge button for
        // a plan.
        OnefundDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.pledge).performClick();
        Intent next = AppFlow.nextScreen(detail);
        assertEquals(RecharegePreActivity.class.getName(), next.getComponent().getClassName());
        RecharegePreActivity plan = AppFlow.launch(next);
        TextView bank = (TextView) plan.findViewById(R.id.tv_pre_recharge_bank_name);
        EditText money = (EditText) plan.findViewById(R.id.ed_pre_recharge_money);
        AppFlow.waitFor(() -> bank.getText().length() > 0 && money.getHint() != null ? bank : null);
        assertEquals("示例现金宝货币A", ((TextView) plan.findViewById(R.id.tv_pre_recharge_wallet_name)).getText().toString());
        // The plan's cycle is shown before any input and travels to the result as the orderDate
        // extra.
        assertEquals("每月1日", AppFlow.text(plan, R.id.tv_recharge_pre_rycle));
        // below the plan's least amount (10)
        money.setText("5");
        plan.findViewById(R.id.btn_pre_recharge_confirm).performClick();
        // The least amount is checked when confirm is tapped, before any password is given.
        assertEquals("输出金额不能小于10元", ShadowToast.getTextOfLatestToast());
        AppFlow.idle(100);
        money.setText("300");
        plan.findViewById(R.id.btn_pre_recharge_confirm).performClick();
        AppFlow.pay("135790");
        Intent result = AppFlow.nextScreen(plan);
        assertEquals(RepResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("每月1日", result.getStringExtra("orderDate"));
        RepResultActivity done = AppFlow.launch(result);
        assertEquals("新增预约充值计划成功!", ((TextView) done.findViewById(R.id.tv_rep_msg)).getText().toString());
        RecyclerView rows = (RecyclerView) done.findViewById(R.id.rc_rep);
        AppFlow.idle(100);
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void fastRemittanceFromTheRechargeScreen() {
        RechargeActivity recharge = openRecharge();
        recharge.findViewById(R.id.img_fast).performClick();
        Intent next = AppFlow.nextScreen(recharge);
        assertEquals(FastChargeActivity.class.getName(), next.getComponent().getClassName());
        FastChargeActivity fast = AppFlow.launch(next);
        TextView bank = (TextView) fast.findViewById(R.id.tv_recharge_bank_name);
        AppFlow.waitFor(() -> bank.getText().length() > 0 ? bank : null);
        assertEquals("示例工商银行(1234)", bank.getText().toString());
        ((EditText) fast.findViewById(R.id.ed_recharge_money)).setText("800");
        fast.findViewById(R.id.btn_recharge_confirm).performClick();
        AppFlow.pay("135790");
        Intent result = AppFlow.nextScreen(fast);
        assertEquals(JsWebViewTitleActivity.class.getName(), result.getComponent().getClassName());
        // The remittance page address carries the service path and payFlag=F in its query.
        assertTrue(result.getStringExtra("webview_url").contains("/appservice/pub/wallet/fastRemittancePage?"));
        assertTrue(result.getStringExtra("webview_url").contains("&payFlag=F"));
        // The fast recharge screen finishes once it hands over to the web page.
        assertTrue(fast.isFinishing());
        // the page it loads shows the remittance (the web view is fetched by hand here)
        JsWebViewTitleActivity page = AppFlow.launch(result);
        // The address is read from the web view's shadow, and the page is fetched below.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        // HttpClientHelper.toServer gives the address the test opens; the page is read whole as
        // UTF-8 and must show both the amount and the card.
        try (java.io.InputStream in = new java.net.URL(com.util.http.HttpClientHelper.toServer(url)).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("汇款金额：800.00元") && html.contains("示例工商银行(1234)"));
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError carrying the cause, so the test fails
            // without needing a throws clause.
            throw new AssertionError(e);
        }
    }
}
