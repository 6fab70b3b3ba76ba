/*
 * Tests the wallet: recharging its fund, withdrawing from it, and the refusals along the way. It
 * also checks that the header of the newer wallet screen survives a refresh. `openWallet` starts
 * the app, logs in and opens the wallet screen from the mine tab, then waits for its balance. The
 * two `clickOpens` variants give the screen a click opens: one waits for it through
 * `AppFlow.nextScreen`, the other runs a fixed time and returns null when nothing opened.
 * `balance` parses the shown balance into a `BigDecimal` so withdraw checks can compute expected
 * figures.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import java.math.BigDecimal;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity2;
import com.example.zhangliangbao.activity.my.trading.wallte.ChongZhiActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.ChongzhiCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoQuXianCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteChongZhiActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteQuXian2;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The wallet (hold, recharge, withdraw). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTestCase {

    /** Start, log in, the mine tab's wallet block: the wallet screen with the stand-in's figures. */
    static CHangLiangWallteActivity openWallet() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        Intent intent = clickOpens(mine, mine.findViewById(R.id.changliang_wallet));
        assertEquals(CHangLiangWallteActivity.class.getName(), intent.getComponent().getClassName());
        CHangLiangWallteActivity wallet = AppFlow.launch(intent);
        TextView asset = (TextView) wallet.findViewById(R.id.wallet_asset);
        // The balance text arrives asynchronously. Waiting for it lets callers read the balance as
        // soon as this returns.
        AppFlow.waitFor(() -> asset.getText().length() > 0 ? asset : null);
        return wallet;
    }

    /** Clicks a view and returns the screen the click opens (intents started before are dropped). */
    static Intent clickOpens(Activity a, View v) {
        // Drains the activity's earlier started intents, so the intent returned afterwards is the
        // one this click started.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what was started before
        }
        v.performClick();
        return AppFlow.nextScreen(a);
    }

    /** Clicks a view, lets the app run ms, and returns the screen it opened, or null. */
    static Intent clickOpens(Activity a, View v, long ms) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what was started before
        }
        v.performClick();
        AppFlow.idle(ms);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rechargeTheWalletFund() {
        AppFlow.startApp();
        AppFlow.login();
        // as the theme list's buy button opens it for a wallet fund (ThemeFundAdapter.skip)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChongZhiActivity.class);
        open.putExtra("fundId", "000701");
        open.putExtra("fundName", "示例现金宝货币A");
        ChongZhiActivity chongzhi = AppFlow.launch(open);
        TextView card = (TextView) chongzhi.findViewById(R.id.bank_name);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        // This screen formats the card with spaces inside the brackets, unlike the withdraw
        // screen.
        assertEquals("示例工商银行( 1234 )", card.getText().toString());
        ((EditText) chongzhi.findViewById(R.id.inputmoney)).setText("500");
        ((EditText) chongzhi.findViewById(R.id.password)).setText("135790");
        Intent done = clickOpens(chongzhi, chongzhi.findViewById(R.id.sure_btn));
        assertEquals(ChongzhiCompleteActivity.class.getName(), done.getComponent().getClassName());
        ChongzhiCompleteActivity complete = AppFlow.launch(done);
        assertEquals("500.00", ((TextView) complete.findViewById(R.id.money)).getText().toString());
        assertEquals("示例现金宝货币A", ((TextView) complete.findViewById(R.id.fund_name)).getText().toString());
        // confirmed the next working day
        assertEquals(AppFlow.workDay(1).toString().substring(5), ((TextView) complete.findViewById(R.id.buzhou2_time)).getText().toString());
    }

    @Test
    public void rechargeRefusesSmallAmountsAndAWrongPassword() {
        AppFlow.startApp();
        AppFlow.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChongZhiActivity.class);
        open.putExtra("fundId", "000701");
        open.putExtra("fundName", "示例现金宝货币A");
        ChongZhiActivity chongzhi = AppFlow.launch(open);
        TextView card = (TextView) chongzhi.findViewById(R.id.bank_name);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        EditText money = (EditText) chongzhi.findViewById(R.id.inputmoney);
        EditText password = (EditText) chongzhi.findViewById(R.id.password);
        View sure = chongzhi.findViewById(R.id.sure_btn);
        // an empty password keeps the button off
        money.setText("0.5");
        assertFalse(sure.isEnabled());
        password.setText("135790");
        assertTrue(sure.isEnabled());
        // With the password in, the click goes through, but 0.5 is below the 1 yuan minimum, so
        // nothing opens and a toast explains.
        assertNull(clickOpens(chongzhi, sure, 500));
        assertEquals("你充值的金额要大于1元", AppFlow.toastText());
        // a wrong trade password: the stand-in refuses, the screen shows its message and stays
        money.setText("200");
        password.setText("111111");
        // 1500 ms lets the server answer; the refusal shows in a dialog and no screen opens.
        assertNull(clickOpens(chongzhi, sure, 1500));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(StartTest.findText(refusal.getWindow().getDecorView(), "交易密码错误"));
    }

    @Test
    public void aRechargeRefusedAfterItsPasswordDialogIsCancelled() {
        AppFlow.startApp();
        AppFlow.login();
        // as the wallet holding's detail opens it
        HoldFundW fund = new HoldFundW();
        fund.setFundid("000701");
        fund.setFundnm("示例现金宝货币A");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WallteChongZhiActivity.class);
        open.putExtra("class", "WallteHoldDetailActivity");
        open.putExtra("HoldFundW", fund);
        WallteChongZhiActivity chongzhi = AppFlow.launch(open);
        TextView card = (TextView) chongzhi.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        ((EditText) chongzhi.findViewById(R.id.chongzhi_money)).setText("200");
        ((android.widget.CheckBox) chongzhi.findViewById(R.id.check)).setChecked(true);
        chongzhi.findViewById(R.id.sure).performClick();
        // Waits for the dialog that holds `R.id.et_password`.
        Dialog pass = AppFlow.dialogWith(R.id.et_password);
        ((EditText) pass.findViewById(R.id.et_password)).setText("111111");
        pass.findViewById(R.id.tv_sure).performClick();
        // cancelled before the answer comes: the refusal still reaches the user
        pass.findViewById(R.id.tv_cancle).performClick();
        // The dialog is cancelled right after sending the wrong password. The refusal toast must
        // still appear once the answer comes.
        assertEquals("交易密码错误", AppFlow.waitToast("交易密码错误"));
    }

    /** The wallet's balance its screen shows ("2,000.00"). */
    static BigDecimal balance(CHangLiangWallteActivity wallet) {
        // Removes the grouping commas, so "2,000.00" becomes `BigDecimal` 2000.00. That keeps
        // scale 2 and prints as "2000.00" in the messages compared later.
        return new BigDecimal(AppFlow.text(wallet, R.id.wallet_asset).replace(",", ""));
    }

    @Test
    public void withdrawRefusesAboveTheLimitAndAWrongPassword() {
        CHangLiangWallteActivity wallet = openWallet();
        BigDecimal balance = balance(wallet);
        WallteQuXian2 quxian = AppFlow.launch(clickOpens(wallet, wallet.findViewById(R.id.getmoney)));
        TextView card = (TextView) quxian.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        EditText money = (EditText) quxian.findViewById(R.id.et_money);
        View sure = quxian.findViewById(R.id.sure);
        // Typing then clearing leaves the amount empty after an edit, so the disabled button
        // reflects a changed, empty field.
        money.setText("1");
        money.setText("");
        assertFalse(sure.isEnabled());
        // normal withdrawal: the wallet's whole balance may go
        quxian.findViewById(R.id.rl_putong).performClick();
        // Normal withdrawal lets the whole balance go, shown as the balance's plain `BigDecimal`
        // text.
        assertEquals("可取金额:" + balance + "元", ((TextView) quxian.findViewById(R.id.bank_xiane)).getText().toString());
        // Types the balance plus 500, for example 2000.00 + 500 = "2500.00", over the limit. The
        // hint shows the maximum, and submitting brings the over-limit toast.
        money.setText(balance.add(new BigDecimal(500)).toPlainString());
        TextView hint = (TextView) quxian.findViewById(R.id.tv_xiane_tishi);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("最多可取" + balance + "元", hint.getText().toString());
        sure.performClick();
        assertEquals("取现金额超出限额", AppFlow.toastText());
        // within the balance, a wrong trade password: the password dialog stays and says so
        money.setText("100");
        // Bringing the amount within the balance hides the hint again.
        assertEquals(View.GONE, hint.getVisibility());
        sure.performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_pwd)).setText("111111");
        // The wrong password opens nothing within 1500 ms; the dialog stays showing with the
        // refusal in `tv_res`.
        assertNull(clickOpens(quxian, pass.findViewById(R.id.tv_sure), 1500));
        assertTrue(pass.isShowing());
        assertEquals("交易密码错误!", ((TextView) pass.findViewById(R.id.tv_res)).getText().toString());
    }

    @Test
    public void withdrawFromTheWallet() {
        CHangLiangWallteActivity wallet = openWallet();
        BigDecimal balance = balance(wallet);
        // the screen lays out with its holding row
        View root = wallet.getWindow().getDecorView();
        // Exact 480x800 measure and layout make the `ListView` create its row views; without
        // layout `getChildAt(0)` would be null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ListView hold = (ListView) wallet.findViewById(R.id.hold_fund);
        assertEquals("示例现金宝货币A", AppFlow.text(hold.getChildAt(0), R.id.fund_name));
        Intent intent = clickOpens(wallet, wallet.findViewById(R.id.getmoney));
        assertEquals(WallteQuXian2.class.getName(), intent.getComponent().getClassName());
        WallteQuXian2 quxian = AppFlow.launch(intent);
        TextView card = (TextView) quxian.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        assertEquals("示例工商银行(1234)", card.getText().toString());
        ((EditText) quxian.findViewById(R.id.et_money)).setText("300");
        quxian.findViewById(R.id.sure).performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_pwd)).setText("135790");
        Intent done = clickOpens(quxian, pass.findViewById(R.id.tv_sure));
        assertEquals(QianBaoQuXianCompleteActivity.class.getName(), done.getComponent().getClassName());
        QianBaoQuXianCompleteActivity complete = AppFlow.launch(done);
        assertEquals("300.00元", ((TextView) complete.findViewById(R.id.subAmt)).getText().toString());
        assertEquals("示例工商银行(1234)", ((TextView) complete.findViewById(R.id.bank_name)).getText().toString());
        assertEquals("示例现金宝货币A(000701)", ((TextView) complete.findViewById(R.id.fund_name)).getText().toString());
        // the wallet holds 300 less
        assertEquals(balance.subtract(new BigDecimal(300)), balance(openWallet()));
    }

    /** Lays the screen out at 480x800, so its lists make their rows. */
    static void layOut(Activity a) {
        // Used by the refresh test after each adapter change, because rows exist only once the
        // screen has been laid out again.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void theWalletHeaderStaysOnTopAfterARefresh() {
        AppFlow.startApp();
        AppFlow.login();
        // The newer wallet screen is launched directly, after login.
        CHangLiangWallteActivity2 wallet = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), CHangLiangWallteActivity2.class));
        RecyclerView hold = (RecyclerView) wallet.findViewById(R.id.hold_fund);
        // `getAdapter` is null until the holdings load, so it works as the polling supplier.
        RecyclerView.Adapter<?> first = AppFlow.waitFor(hold::getAdapter);
        assertNotNull("the holdings never came", first);
        // the totals' header, then the one wallet fund held
        assertEquals(2, first.getItemCount());
        layOut(wallet);
        String total = AppFlow.text(hold.getChildAt(0), R.id.wallet_asset);
        assertTrue(total.length() > 0);
        // a refresh (as posted after a trade) loads the holdings again into a new adapter:
        // the totals still head the list
        EventBus.getDefault().post(new FreshDataEBBean());
        // The comparison is by identity: the wait ends only once the refresh has set a new adapter
        // instance.
        RecyclerView.Adapter<?> again = AppFlow.waitFor(() -> hold.getAdapter() != first ? hold.getAdapter() : null);
        assertNotNull("the refresh loaded nothing", again);
        assertEquals("rows after the refresh (header and holding)", 2, again.getItemCount());
        layOut(wallet);
        // After the refresh, the first child must still contain `wallet_asset` and show the same
        // total as before.
        assertNotNull("the first row is not the header", hold.getChildAt(0).findViewById(R.id.wallet_asset));
        assertEquals(total, AppFlow.text(hold.getChildAt(0), R.id.wallet_asset));
    }
}
