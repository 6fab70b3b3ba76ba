/*
 * Drives the app's combination buy and sell screens end to end under Robolectric, against the
 * server that ServerTestCase provides. Most tests reach the holdings list through myCombinations,
 * act on its first row, and follow each screen's started intent with AppFlow.open, typing an
 * amount and ticking agreement boxes before paying with a trade password. The successful paths
 * compare the total market value before and after, so they depend on the server's holdings
 * changing between calls. The failing paths feed one invalid input after another, checking the
 * toast each one raises. They then check that a wrong password leaves the dialog up and starts no
 * screen.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.my.trading.combination.ZuHeRecordActivity;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import java.math.BigDecimal;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationCompleteActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationSureActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanZuHeMingXiActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.saleCombination.SaleCombinationCompleteActivity;
import com.example.zhangliangbao.activity.combination.saleCombination.SaleCombinationWayActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying and selling a combination, from the mine tab's combination holdings. */
@RunWith(RobolectricTestRunner.class)
public class CombinationTradeTest extends ServerTestCase {

    /** Start, login, mine tab, "my combinations": the holdings list with its rows. */
    private static TradingCombination myCombinations() {
        // The app is started before logging in, and tab 3 is the screen holding the my_combination
        // entry.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.my_combination).performClick();
        Intent next = AppFlow.nextScreen(mine);
        // The intent's target is checked before launching it, so a wrong screen fails here with a
        // clear message rather than at the cast inside launch.
        assertEquals(TradingCombination.class.getName(), next.getComponent().getClassName());
        TradingCombination trading = AppFlow.launch(next);
        ListView list = (ListView) trading.findViewById(R.id.hold_fund);
        // The list fills from the server after the screen opens; the lambda yields the list only
        // once its adapter exists and has a row, so firstRow's getView(0) has a row to build.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        return trading;
    }

    /** The combinations' total market value shown ("8,000.00"). */
    private static BigDecimal total(TradingCombination trading) {
        // The shown figure has thousands separators, so "8,000.00" becomes "8000.00" before
        // parsing; the result keeps two decimal places, which the later BigDecimal equality checks
        // rely on.
        return new BigDecimal(AppFlow.text(trading, R.id.sumMarketValue).replace(",", ""));
    }

    /** The holding shown on the sale screen ("总持有:8000.00元"), once it is in. */
    private static BigDecimal held(SaleCombinationWayActivity sale) {
        TextView all = (TextView) sale.findViewById(R.id.tv_money_all);
        // The holding text arrives after the screen opens, so reading it before it is non-empty
        // would parse an empty string and throw.
        AppFlow.waitFor(() -> all.getText().length() > 0 ? all : null);
        // The prefix and unit are stripped, so "总持有:8000.00元" parses to 8000.00.
        return new BigDecimal(all.getText().toString().replace("总持有:", "").replace("元", ""));
    }

    /** The row view of the holdings list's first combination, as the list's adapter makes it. */
    private static View firstRow(TradingCombination trading) {
        ListView list = (ListView) trading.findViewById(R.id.hold_fund);
        // A null convertView makes the adapter build a fresh row with its own click listeners,
        // though the row is never attached to the list.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void buyCombinationFromMyCombinations() {
        TradingCombination trading = myCombinations();
        // The total is read before buying, so the check below is relative to whatever holdings the
        // server has at this point, including changes from other tests.
        BigDecimal before = total(trading);
        View row = firstRow(trading);
        assertEquals("稳健理财组合", ((TextView) row.findViewById(R.id.fofName)).getText().toString());
        row.findViewById(R.id.add_cabin).performClick();
        BuyCombinationWayActivity buy = AppFlow.open(trading, BuyCombinationWayActivity.class);
        EditText money = (EditText) buy.findViewById(R.id.money);
        // The hint carries the product's minimum from the server; waiting for it means the
        // screen's data is in before the amount is typed.
        AppFlow.waitFor(() -> money.getHint() != null && money.getHint().toString().contains("起购") ? money : null);
        assertEquals("1000.00元起购", money.getHint().toString());
        // The bank card is shown by name with the last four digits of its number in parentheses.
        assertTrue(((TextView) buy.findViewById(R.id.bank_name)).getText().toString().endsWith("(1234)"));
        money.setText("2000");
        ((CheckBox) buy.findViewById(R.id.check)).setChecked(true);
        ((CheckBox) buy.findViewById(R.id.check_gentiaoxieyi)).setChecked(true);
        // Both agreement boxes must be ticked first, or this click raises a toast instead of the
        // payment dialog, as buyChecksAgreementsAmountLimitsAndPassword shows.
        buy.findViewById(R.id.next_btn).performClick();
        // The pause lets the payment dialog appear before pay types into it.
        AppFlow.idle(300);
        // This is the trade password the server accepts; the validation tests use other values to
        // get a refusal.
        AppFlow.pay("135790");
        BuyCombinationCompleteActivity done = AppFlow.open(buy, BuyCombinationCompleteActivity.class);
        assertEquals("稳健理财组合", ((TextView) done.findViewById(R.id.fund_name)).getText().toString());
        assertEquals("2000.00元", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());

        // my combinations hold it, and their records list it first, applied today
        trading = myCombinations();
        // BigDecimal.equals compares scale as well as value; both sides have two decimal places,
        // e.g. 8000.00 + 2000.00 = 10000.00 against the reparsed "10,000.00".
        assertEquals(before.add(new BigDecimal("2000.00")), total(trading));
        ((MTitle) trading.findViewById(R.id.title)).getTitleRightText().performClick();
        ZuHeRecordActivity records = AppFlow.open(trading, ZuHeRecordActivity.class);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.mycombination_list)).getRefreshableView();
        // Position 0 of the refreshable view holds a header row, so more than two entries means at
        // least two records, and the newest record sits at position 1.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2 ? list : null);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("稳健理财组合", AppFlow.text(first, R.id.tv_name));
        assertEquals("2,000.00元", AppFlow.text(first, R.id.tv_money));
        assertEquals("买入", AppFlow.text(first, R.id.tv_status));
        assertEquals("申请未确认", AppFlow.text(first, R.id.tv_res));
        // The record's time starts with today's ISO date, so a purchase shown under another day
        // fails here.
        assertTrue(AppFlow.text(first, R.id.tv_time).startsWith(AppFlow.day(0).toString()));
    }

    @Test
    public void sellCombinationFromMyCombinations() {
        TradingCombination trading = myCombinations();
        firstRow(trading).findViewById(R.id.reduse_cabin).performClick();
        SaleCombinationWayActivity sale = AppFlow.open(trading, SaleCombinationWayActivity.class);
        // The holding is read first because it waits for the sale screen's data, which the range
        // check below needs.
        BigDecimal held = held(sale);
        // The holdings list is still alive behind the sale screen, so its total reflects the state
        // before selling.
        BigDecimal before = total(trading);
        // all but the 1000.00 that must stay may be sold
        assertEquals("可卖:100.00元～" + held.subtract(new BigDecimal(1000)) + "元",
                ((TextView) sale.findViewById(R.id.tv_money_bufen)).getText().toString());
        ((EditText) sale.findViewById(R.id.money)).setText("500");
        // Selling needs no agreement boxes, so a valid amount goes straight to the payment dialog.
        sale.findViewById(R.id.next_btn).performClick();
        AppFlow.pay("135790");
        SaleCombinationCompleteActivity done = AppFlow.open(sale, SaleCombinationCompleteActivity.class);
        assertEquals("稳健理财组合", ((TextView) done.findViewById(R.id.fund_name)).getText().toString());
        // Only the leading "500" is checked, so any trailing formatting of the amount is accepted.
        assertTrue(((TextView) done.findViewById(R.id.subAmt)).getText().toString().startsWith("500"));
        // myCombinations runs the whole path again from app start, so the total is fetched anew;
        // e.g. 10000.00 − 500.00 = 9500.00.
        assertEquals(before.subtract(new BigDecimal("500.00")), total(myCombinations()));
    }

    @Test
    public void confirmPageBuyShowsItsOrderDetail() {
        // The confirm screen submits to the server, so the user is logged in first.
        AppFlow.login();
        // A bare, fully set-up Activity serves only as the context the intent factory needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The confirm screen is opened directly from the intent its skipIntent factory builds,
        // bypassing the amount screen that normally leads to it.
        BuyCombinationSureActivity sure = AppFlow.launch(BuyCombinationSureActivity.skipIntent(from, "false", "false",
                "F0001", "F0001", "稳健理财组合", "2000", "示例工商银行", null, "0"));
        ((EditText) sure.findViewById(R.id.password)).setText("135790");
        sure.findViewById(R.id.sure).performClick();
        BuyCombinationCompleteActivity done = AppFlow.open(sure, BuyCombinationCompleteActivity.class);
        // The detail link on the completion screen starts the order detail screen for this
        // purchase.
        done.findViewById(R.id.tv_mingxi).performClick();
        Intent detail = AppFlow.nextScreen(done);
        assertEquals(CheDanZuHeMingXiActivity.class.getName(), detail.getComponent().getClassName());
        // String.valueOf turns a missing extra into "null", so the check fails on its prefix
        // instead of throwing.
        assertTrue(String.valueOf(detail.getStringExtra("fofappno")).startsWith("FA"));
    }

    /**
     * Clicks a view and returns the toast text that click raised.
     */
    private static String clickForToast(Activity a, int id) {
        // The toast record is cleared first, so a toast left by an earlier click can't be returned
        // as this click's answer.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return AppFlow.waitFor(AppFlow::toastText);
    }

    @Test
    public void buyChecksAgreementsAmountLimitsAndPassword() {
        // Each invalid state below fails in turn, and each fix reveals the next message: main
        // agreement, follow-adjust agreement, empty amount, minimum, card limit, then password.
        TradingCombination trading = myCombinations();
        firstRow(trading).findViewById(R.id.add_cabin).performClick();
        BuyCombinationWayActivity buy = AppFlow.open(trading, BuyCombinationWayActivity.class);
        EditText money = (EditText) buy.findViewById(R.id.money);
        AppFlow.waitFor(() -> money.getHint() != null && money.getHint().toString().contains("起购") ? money : null);
        // the follow-adjust agreement row stays shown: the stand-in offers it for this combination
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_genTiao).getVisibility());
        // With no box ticked, the main agreement is the first rule hit.
        assertEquals("请勾选协议框", clickForToast(buy, R.id.next_btn));
        ((CheckBox) buy.findViewById(R.id.check)).setChecked(true);
        // With only the main agreement ticked, the follow-adjust agreement is asked for next.
        assertEquals("请勾选跟调协议框", clickForToast(buy, R.id.next_btn));
        ((CheckBox) buy.findViewById(R.id.check_gentiaoxieyi)).setChecked(true);
        // Both boxes ticked but no amount yet.
        assertEquals("请输入金额", clickForToast(buy, R.id.next_btn));
        money.setText("999.99");
        // 999.99 is one cent under the 1000.00 minimum shown in the hint.
        assertEquals("不能低于起购金额1000.00", clickForToast(buy, R.id.next_btn));
        money.setText("50000.01");
        // 50000.01 is one cent over the card's 50000.00 limit, so each bound is probed a cent
        // outside.
        assertEquals("超出银行卡最大限额50000.00", clickForToast(buy, R.id.next_btn));
        // Exactly the minimum is accepted, letting the click reach the payment dialog.
        money.setText("1000");
        buy.findViewById(R.id.next_btn).performClick();
        // A password other than 135790 is refused by the server.
        Dialog dialog = AppFlow.pay("123456");
        TextView result = (TextView) dialog.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> result.getText().length() > 0 ? result : null);
        assertEquals("交易密码错误!", result.getText().toString());
        // After the refusal the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        // No screen is started after the refusal, so the completion screen is never reached.
        assertEquals(null, AppFlow.startedNow(buy));
    }

    @Test
    public void sellChecksAmountRangeFullSaleAndPassword() {
        TradingCombination trading = myCombinations();
        firstRow(trading).findViewById(R.id.reduse_cabin).performClick();
        SaleCombinationWayActivity sale = AppFlow.open(trading, SaleCombinationWayActivity.class);
        BigDecimal held = held(sale);
        EditText money = (EditText) sale.findViewById(R.id.money);
        // An empty amount is the first rule hit on the sale screen.
        assertEquals("请输入取现金额", clickForToast(sale, R.id.next_btn));
        money.setText("99.99");
        // 99.99 is one cent under the 100.00 partial-sale minimum.
        assertEquals("部分赎回请输入金额区间值", clickForToast(sale, R.id.next_btn));
        // One cent over the partial maximum of holding minus 1000: with 8000.00 held this types
        // 7000.01 against a maximum of 7000.00; toPlainString keeps exponent notation out of the
        // field.
        money.setText(held.subtract(new BigDecimal("999.99")).toPlainString());
        assertEquals("部分赎回请输入金额区间值", clickForToast(sale, R.id.next_btn));
        // selling all fills in the whole holding, past the partial range
        sale.findViewById(R.id.ll_all).performClick();
        // The field shows the holding exactly as held() parsed it, e.g. "8000.00".
        assertEquals(held.toPlainString(), money.getText().toString());
        sale.findViewById(R.id.next_btn).performClick();
        // A wrong password, so the full sale is refused and the holding is kept for the other
        // tests.
        Dialog dialog = AppFlow.pay("000000");
        TextView result = (TextView) dialog.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> result.getText().length() > 0 ? result : null);
        assertEquals("交易密码错误!", result.getText().toString());
        // The refusal starts no screen, so the sale completion screen is never reached.
        assertEquals(null, AppFlow.startedNow(sale));
    }
}
