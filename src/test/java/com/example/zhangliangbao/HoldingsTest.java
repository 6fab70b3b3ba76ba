/*
 * Drives the holdings screens through real clicks under Robolectric. The path runs from the
 * logged-in main screen's tab 3 to the holdings list, then to a holding's detail, and from there
 * to redemption, the dividend method and conversion. Static helpers each build one screen from the
 * one before it and return it, so tests chain them. Each helper waits for a view that is filled
 * after loading before it returns. Tests then type, confirm, launch the next intent and compare
 * the shown text and toasts, including amounts read before a trade and checked again after it.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import java.math.BigDecimal;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ChangeFenHongWay2Activity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ChangeFenHongWayActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ConvertActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ConvertCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.HoldDetailActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.InputTradePasswordActivity;
import com.example.zhangliangbao.activity.hot.buyfund.UpdateFenHongTypeCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveFundActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The holdings from the mine tab, a holding's detail, redemption, conversion, dividend method. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsTest extends ServerTestCase {

    /** The mine tab's fund row: the holdings list with its two holdings (000101, 000301). */
    static InvestmentFundActivity openHoldings() {
        // The app starts logged out, so login runs before the mine tab is opened and the holdings
        // can load.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        // The click only starts an intent; nextScreen takes that intent and launch builds the
        // activity from it, which is the pattern every helper here follows.
        mine.findViewById(R.id.investment_fund1).performClick();
        InvestmentFundActivity funds = AppFlow.launch(AppFlow.nextScreen(mine));
        ListView list = (ListView) funds.findViewById(R.id.hold_fund);
        // The adapter is set once the holdings arrive, so the lambda yields null until then and
        // the list afterwards.
        AppFlow.waitFor(() -> list.getAdapter() != null ? list : null);
        // Idling the main looper runs the posted work, so the count below reflects the loaded rows
        // and not an empty adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two rows are expected: row 0 is 000101 and row 1 is 000301, and tests pick rows
        // by these indices.
        assertEquals(2, list.getAdapter().getCount());
        return funds;
    }

    /** A holding's detail from the holdings list. */
    static HoldDetailActivity openHolding(InvestmentFundActivity funds, int row) {
        // The shadow's performItemClick fires the list's item listener for the row index without
        // needing a laid-out child view.
        shadowOf((ListView) funds.findViewById(R.id.hold_fund)).performItemClick(row);
        HoldDetailActivity hold = AppFlow.launch(AppFlow.nextScreen(funds));
        TextView value = (TextView) hold.findViewById(R.id.marketValue);
        // marketValue is empty until the detail data is shown, so waiting on non-empty text keeps
        // callers from reading balance or pressing buttons too early.
        AppFlow.waitFor(() -> value.getText().length() > 0 ? value : null);
        return hold;
    }

    /** The holdings list, then the first holding's detail. */
    static HoldDetailActivity openFirstHolding() {
        HoldDetailActivity hold = openHolding(openHoldings(), 0);
        // Checks that row 0 passes fund 000101 in the "fundId" extra, which the dividend and
        // conversion helpers build on.
        assertEquals("000101", hold.getIntent().getStringExtra("fundId"));
        return hold;
    }

    /** A shown amount ("4,532.18") as a number. */
    static BigDecimal amount(Activity a, int id) {
        // Commas are thousands separators and must go before parsing: "4,532.18" becomes 4532.18
        // with scale 2. Text that is empty or not a number throws NumberFormatException and fails
        // the test.
        return new BigDecimal(AppFlow.text(a, id).replace(",", ""));
    }

    @Test
    public void holdingsListOpensTheDetail() {
        HoldDetailActivity hold = openFirstHolding();
        // marketValue is a money amount, while balance holds the share count (5399.57). That same
        // count is the upper limit in the redemption checks.
        assertEquals("10,000.00", ((TextView) hold.findViewById(R.id.marketValue)).getText().toString());
        assertEquals("5,399.57", ((TextView) hold.findViewById(R.id.balance)).getText().toString());
    }

    /** The detail's 赎回 button opens the redemption screen, once the wallet's funds are in. */
    static RedemptiveFundActivity openRedemption(HoldDetailActivity hold) {
        hold.findViewById(R.id.shuhui).performClick();
        Intent intent = AppFlow.nextScreen(hold);
        // The target class is checked before launching, so a wrong target fails here instead of on
        // a missing view.
        assertEquals(RedemptiveFundActivity.class.getName(), intent.getComponent().getClassName());
        RedemptiveFundActivity redeem = AppFlow.launch(intent);
        TextView wallet = (TextView) redeem.findViewById(R.id.tv_name);
        // tv_name shows the wallet fund, which is filled after a load. Waiting on it keeps a sale
        // from being submitted before the screen knows where the money goes.
        AppFlow.waitFor(() -> wallet.getText().length() > 0 ? wallet : null);
        return redeem;
    }

    /** Types the share, confirms, types the trade password into the dialog and confirms it. */
    static Dialog sell(RedemptiveFundActivity redeem, String share, String password) {
        ((EditText) redeem.findViewById(R.id.money)).setText(share);
        // next_btn runs the share checks. When they refuse, a toast appears and no new dialog
        // opens, so the line after returns whatever dialog was shown last, or null.
        redeem.findViewById(R.id.next_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With a null password the dialog is not touched, which is how callers test refusals that
        // happen before the password step.
        if (password != null) {
            ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
            // tv_sure sends the password. The result comes back later, either as the next screen
            // or as text in the dialog's tv_res.
            dialog.findViewById(R.id.tv_sure).performClick();
        }
        return dialog;
    }

    /** Redeems 1000 shares of 000301: the holding then has fewer, and more than is left is refused. */
    @Test
    public void redeemToTheWallet() {
        InvestmentFundActivity funds = openHoldings();
        // The total is read before the sale so the drop can be checked afterwards.
        BigDecimal total = amount(funds, R.id.sumMarketValue);
        HoldDetailActivity hold = openHolding(funds, 1);
        BigDecimal shares = amount(hold, R.id.balance);
        RedemptiveFundActivity redeem = openRedemption(hold);
        assertEquals("示例现金宝货币A", ((TextView) redeem.findViewById(R.id.tv_name)).getText().toString());
        // "135790" is the trade password that succeeds; the tests use other values to get a
        // refusal.
        sell(redeem, "1000", "135790");
        RedemptiveCompleteActivity done = AppFlow.launch(AppFlow.nextScreen(redeem));
        // The wallet payout shows the share count with two decimals, "1000.00 份", unlike the card
        // payout below.
        assertEquals("1000.00 份", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
        assertEquals("长量钱包 - 示例工商银行(1234)", ((TextView) done.findViewById(R.id.bank_name)).getText().toString());
        assertEquals("示例现金宝货币A (000701)", ((TextView) done.findViewById(R.id.tv_jijin)).getText().toString());

        // the holdings again: the total is the shares' value (nav 1.1030) less, the holding 1000 shares less
        funds = openHoldings();
        // 1000 shares at nav 1.1030 come to 1103.00. The literal keeps scale 2 because
        // BigDecimal.equals compares scale, and the parsed total has two decimals.
        assertEquals(total.subtract(new BigDecimal("1103.00")), amount(funds, R.id.sumMarketValue));
        hold = openHolding(funds, 1);
        // The share count left after the sale, with the scale taken from the shown balance.
        BigDecimal left = shares.subtract(new BigDecimal(1000));
        assertEquals(left, amount(hold, R.id.balance));
        // more than is left is refused before the trade password
        redeem = openRedemption(hold);
        // One share above what is left, written without an exponent, is the smallest whole-share
        // excess and should be refused before the dialog.
        sell(redeem, left.add(BigDecimal.ONE).toPlainString(), null);
        // The expected limit goes through double formatting. 5399.57 prints as "5399.57", but a
        // whole count would print with ".0".
        assertEquals("卖出份额最多不得超过" + left.doubleValue() + "份", AppFlow.toastText());
    }

    @Test
    public void redeemToTheCard() {
        RedemptiveFundActivity redeem = openRedemption(openHolding(openHoldings(), 1));
        // rl_bank opens a popup that lists the payout targets.
        redeem.findViewById(R.id.rl_bank).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView ways = (ListView) popup.getContentView().findViewById(R.id.list_chose);
        // The popup's list fills through posted work, so the looper is idled before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ways.getAdapter().getCount());
        // Row 1 is the card. Choosing it hides ll_jijin, the line that shows the wallet fund.
        shadowOf(ways).performItemClick(1);
        assertEquals(View.GONE, redeem.findViewById(R.id.ll_jijin).getVisibility());
        // A fractional share count is accepted. The complete screen echoes it as typed, "200.5 份",
        // without the two-decimal form seen on the wallet path.
        sell(redeem, "200.5", "135790");
        RedemptiveCompleteActivity done = AppFlow.launch(AppFlow.nextScreen(redeem));
        assertEquals("200.5 份", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
        // The card payout shows the bank alone, without the wallet prefix that the wallet path
        // puts in front.
        assertEquals("示例工商银行(1234)", ((TextView) done.findViewById(R.id.bank_name)).getText().toString());
    }

    /** The share checks of the redemption screen, then a wrong trade password and a refusal. */
    @Test
    public void redemptionChecksTheShareAndThePassword() {
        RedemptiveFundActivity redeem = openRedemption(openFirstHolding());
        // The checks run in order on the same screen: empty input first, then above the 5399.57
        // shares, then below the fund's minimum.
        sell(redeem, "", null);
        assertEquals("请输入卖出份额", AppFlow.toastText());
        sell(redeem, "6000", null);
        assertEquals("卖出份额最多不得超过5399.57份", AppFlow.toastText());
        sell(redeem, "5", null);
        assertEquals("卖出份额低于基金的最低卖出份额", AppFlow.toastText());
        // "111111" passes the local checks, so the dialog opens and the password is sent.
        Dialog dialog = sell(redeem, "100", "111111");
        TextView res = (TextView) dialog.findViewById(R.id.tv_res);
        // tv_res is filled only when the reply arrives.
        AppFlow.waitFor(() -> res.getText().length() > 0 ? res : null);
        assertEquals("交易密码错误", res.getText().toString());
        // the dialog stays for another try; the redemption screen stays open
        assertTrue(dialog.isShowing());
        assertFalse(redeem.isFinishing());
    }

    /** The detail's dividend row, the holding's card, then the card's dividend screen. */
    static ChangeFenHongWay2Activity openDividendMethod() {
        HoldDetailActivity hold = openFirstHolding();
        // rl_fenhong on the detail screen opens the list of cards that hold the fund.
        hold.findViewById(R.id.rl_fenhong).performClick();
        ChangeFenHongWayActivity cards = AppFlow.launch(AppFlow.nextScreen(hold));
        ListView list = (ListView) cards.findViewById(R.id.lv_type);
        shadowOf(Looper.getMainLooper()).idle();
        // One card is expected, and row 0 is clicked.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent intent = AppFlow.nextScreen(cards);
        // The flag and the fund code travel as string extras, so both are compared as strings; the
        // code is 000101 from the first holding.
        assertEquals("1", intent.getStringExtra("selectedTypeFlag"));
        assertEquals("000101", intent.getStringExtra("fundCode"));
        return AppFlow.launch(intent);
    }

    @Test
    public void changeTheDividendMethodToReinvest() {
        ChangeFenHongWay2Activity way = openDividendMethod();
        // cash dividends are the current method
        assertEquals(View.VISIBLE, way.findViewById(R.id.iv_type_fenhong).getVisibility());
        // Picking the method that is not in use opens the trade-password dialog.
        way.findViewById(R.id.rl_touzi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("135790");
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent intent = AppFlow.nextScreen(way);
        // The complete screen is checked by class name before launch, so a different screen fails
        // here.
        assertEquals(UpdateFenHongTypeCompleteActivity.class.getName(), intent.getComponent().getClassName());
        UpdateFenHongTypeCompleteActivity done = AppFlow.launch(intent);
        assertEquals("红利再投资", ((TextView) done.findViewById(R.id.subAmt)).getText().toString());
        // rl_error stays hidden when the change succeeds.
        assertEquals(View.GONE, done.findViewById(R.id.rl_error).getVisibility());
    }

    /** The method in use can't be chosen again; an empty or wrong trade password is refused. */
    @Test
    public void dividendMethodRefusesTheCurrentOneAndAWrongPassword() {
        ChangeFenHongWay2Activity way = openDividendMethod();
        Dialog before = ShadowDialog.getLatestDialog();
        // The method already in use opens nothing, so the latest dialog is still the one seen
        // before the click.
        way.findViewById(R.id.rl_fenhong).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        way.findViewById(R.id.rl_touzi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field gives a toast and makes no request; the dialog stays for
        // the wrong-password step.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("密码不能为空", AppFlow.toastText());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("000000");
        dialog.findViewById(R.id.tv_sure).performClick();
        TextView res = (TextView) dialog.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> res.getText().length() > 0 ? res : null);
        assertEquals("交易密码错误", res.getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(way.isFinishing());
    }

    /**
     * The conversion screen with the holding's values from its detail. Nothing in the app starts
     * ConvertActivity (the detail's 转换 button opens the fixed-investment agreement), so the
     * intent carries what the detail screen holds.
     */
    static ConvertActivity openConversion() {
        HoldDetailActivity hold = openFirstHolding();
        // The extras are strings, mirroring the first holding's detail: 5399.57 shares, all
        // usable, at nav 1.8520.
        Intent intent = new Intent(hold, ConvertActivity.class);
        intent.putExtra("fundId", "000101");
        intent.putExtra("fundName", "示例成长股票A");
        intent.putExtra("balance", "5399.57");
        intent.putExtra("usableShare", "5399.57");
        // The minimum "100.00" comes back in the refusal message as "100.0", in double formatting.
        intent.putExtra("mininterconvertvol", "100.00");
        intent.putExtra("fundNav", "1.8520");
        ConvertActivity convert = AppFlow.launch(intent);
        TextView target = (TextView) convert.findViewById(R.id.changfund);
        TextView card = (TextView) convert.findViewById(R.id.bank_name);
        // Two loads fill the screen, the target fund and the card, so the wait ends only when both
        // are shown.
        AppFlow.waitFor(() -> target.getText().length() > 0 && card.getText().length() > 0 ? target : null);
        return convert;
    }

    @Test
    public void convertToAnotherFund() {
        ConvertActivity convert = openConversion();
        assertEquals("示例灵活配置混合", ((TextView) convert.findViewById(R.id.changfund)).getText().toString());
        assertEquals("示例工商银行(1234)", ((TextView) convert.findViewById(R.id.bank_name)).getText().toString());
        ((EditText) convert.findViewById(R.id.input_balance)).setText("1000");
        // 1000 is within 100 to 5399.57, so sure opens the password screen instead of a dialog.
        convert.findViewById(R.id.sure).performClick();
        InputTradePasswordActivity pwd = AppFlow.launch(AppFlow.nextScreen(convert));
        // use_number echoes the typed text unformatted.
        assertEquals("1000", ((TextView) pwd.findViewById(R.id.use_number)).getText().toString());
        ((EditText) pwd.findViewById(R.id.password)).setText("135790");
        pwd.findViewById(R.id.login_btn).performClick();
        Intent intent = AppFlow.nextScreen(pwd);
        // The target fund's id, 000202, goes on to the complete screen in "chosefundId".
        assertEquals("000202", intent.getStringExtra("chosefundId"));
        ConvertCompleteActivity done = AppFlow.launch(intent);
        // The conversion shows "1000份" with no space and no decimals, unlike the redemption
        // screens.
        assertEquals("1000份", ((TextView) done.findViewById(R.id.balance)).getText().toString());
        assertEquals("示例灵活配置混合", ((TextView) done.findViewById(R.id.changfundName)).getText().toString());
    }

    /** The conversion's 完成 opens the detail of the holding the shares left. */
    @Test
    public void conversionCompleteOpensTheHolding() {
        ConvertActivity convert = openConversion();
        ((EditText) convert.findViewById(R.id.input_balance)).setText("1000");
        convert.findViewById(R.id.sure).performClick();
        InputTradePasswordActivity pwd = AppFlow.launch(AppFlow.nextScreen(convert));
        ((EditText) pwd.findViewById(R.id.password)).setText("135790");
        pwd.findViewById(R.id.login_btn).performClick();
        ConvertCompleteActivity done = AppFlow.launch(AppFlow.nextScreen(pwd));
        // complete_btn starts a holding detail, which is launched and awaited like any other
        // detail.
        done.findViewById(R.id.complete_btn).performClick();
        HoldDetailActivity hold = AppFlow.launch(AppFlow.nextScreen(done));
        TextView value = (TextView) hold.findViewById(R.id.marketValue);
        AppFlow.waitFor(() -> value.getText().length() > 0 ? value : null);
        // The detail shows the same market value as the first holding's detail, "10,000.00".
        assertEquals("10,000.00", value.getText().toString());
    }

    /** Too many or too few shares are refused on the screen, a wrong trade password by the server. */
    @Test
    public void conversionRefusesTooManySharesAndAWrongPassword() {
        ConvertActivity convert = openConversion();
        ((EditText) convert.findViewById(R.id.input_balance)).setText("6000");
        convert.findViewById(R.id.sure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is found by its text anywhere in its view tree.
        assertNotNull(StartTest.findText(dialog.getWindow().getDecorView(), "赎回份额超出基金的可用份额"));
        // Dismissing clears the screen so the next check's dialog is the one read.
        dialog.dismiss();
        ((EditText) convert.findViewById(R.id.input_balance)).setText("50");
        convert.findViewById(R.id.sure).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(StartTest.findText(dialog.getWindow().getDecorView(), "要大于最低转换份额100.0"));
        dialog.dismiss();
        ((EditText) convert.findViewById(R.id.input_balance)).setText("1000");
        convert.findViewById(R.id.sure).performClick();
        InputTradePasswordActivity pwd = AppFlow.launch(AppFlow.nextScreen(convert));
        ((EditText) pwd.findViewById(R.id.password)).setText("999999");
        pwd.findViewById(R.id.login_btn).performClick();
        // the app toasts a refusal of the conversion and keeps the password screen
        AppFlow.waitFor(() -> "交易密码错误".equals(AppFlow.toastText()) ? Boolean.TRUE : null);
        // The app toasts the server's refusal.
        assertEquals("交易密码错误", AppFlow.toastText());
        // The password screen stays open after the refusal.
        assertFalse(pwd.isFinishing());
    }
}
