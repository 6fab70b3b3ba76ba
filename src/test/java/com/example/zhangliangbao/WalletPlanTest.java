/*
 * Tests the wallet's scheduled recharges: the plan list, adding a plan, and the add flow's
 * refusals. The `plans` helper opens the plan list from the wallet screen and waits for a given
 * row count. `rows` counts a list's data rows without headers and footers. `addPlanScreen`
 * launches the add screen directly and waits for its loaded fields. Other test classes reuse these
 * helpers to reach the plans and the wallet records.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.GongZiBaoInPutpasswordActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.HolderOrderRechargeActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.OrderPlayListActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.OrderRechargeCompleteActivity;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's scheduled recharges. */
@RunWith(RobolectricTestRunner.class)
public class WalletPlanTest extends ServerTestCase {

    /** The wallet screen's scheduled-recharge row: the plan list, as many rows as the stand-in has plans. */
    static ListView plans(CHangLiangWallteActivity wallet, int rows) {
        // The scheduled-recharge row of the wallet screen opens the plan list.
        OrderPlayListActivity list = AppFlow.launch(
                WalletTest.clickOpens(wallet, wallet.findViewById(R.id.rl_yuyuechongzhi)));
        // `PullToRefreshListView` wraps the actual list; `getRefreshableView` gives the inner
        // `ListView` that holds the adapter.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.play_list)).getRefreshableView();
        // The wait ends once at least `rows` data rows are present, so callers can ask for a count
        // they expect after adding a plan.
        AppFlow.waitFor(() -> rows(lv) >= rows ? lv : null);
        return lv;
    }

    /** The list's rows without its header and footer. */
    static int rows(ListView lv) {
        // With an adapter count of 3, one header and one footer, this gives 3-1-1 = 1 data row.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The plan screen as a web page's "定投" for the wallet fund opens it (JsInteration). */
    static HolderOrderRechargeActivity addPlanScreen() {
        // Builds the intent with the fund id, name and share class extras the add screen reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HolderOrderRechargeActivity.class);
        open.putExtra("fundId", "000701");
        open.putExtra("fundName", "示例现金宝货币A");
        open.putExtra("shareClass", "0");
        HolderOrderRechargeActivity add = AppFlow.launch(open);
        TextView card = (TextView) add.findViewById(R.id.bank_select);
        TextView first = (TextView) add.findViewById(R.id.chongzhi_first_date);
        EditText money = (EditText) add.findViewById(R.id.chongzhi_money);
        // Returns only once the card, the first recharge date and the amount hint have all been
        // filled, since each loads separately.
        AppFlow.waitFor(() -> card.getText().length() > 0 && first.getText().length() > 0
                && money.getHint() != null ? card : null);
        return add;
    }

    @Test
    public void listAndAddAScheduledRecharge() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        ListView lv = plans(wallet, 1);
        assertEquals(1, rows(lv));
        AppFlow.idle(100);

        HolderOrderRechargeActivity add = addPlanScreen();
        assertEquals("示例工商银行(1234)", ((TextView) add.findViewById(R.id.bank_select)).getText().toString());
        // the first recharge: the next Monday
        LocalDate monday = AppFlow.day(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        assertEquals(monday.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), ((TextView) add.findViewById(R.id.chongzhi_first_date)).getText().toString());
        ((EditText) add.findViewById(R.id.chongzhi_money)).setText("300");
        GongZiBaoInPutpasswordActivity confirm = AppFlow.launch(
                WalletTest.clickOpens(add, add.findViewById(R.id.next)));
        assertEquals("300元", ((TextView) confirm.findViewById(R.id.appAmt)).getText().toString());
        assertEquals("每周(周一)", ((TextView) confirm.findViewById(R.id.pay_time)).getText().toString());
        ((EditText) confirm.findViewById(R.id.password)).setText("135790");
        Intent done = WalletTest.clickOpens(confirm, confirm.findViewById(R.id.sure_btn));
        assertEquals(OrderRechargeCompleteActivity.class.getName(), done.getComponent().getClassName());
        OrderRechargeCompleteActivity complete = AppFlow.launch(done);
        assertEquals("300元", ((TextView) complete.findViewById(R.id.appAmt)).getText().toString());
        // The completion screen shows the same day as `yyyy/MM/dd`: `LocalDate.toString` gives
        // `yyyy-MM-dd`, and the dashes are swapped for slashes.
        assertEquals(monday.toString().replace('-', '/'), ((TextView) complete.findViewById(R.id.time)).getText().toString());
        // the list now holds the new plan too
        assertEquals(2, rows(plans(wallet, 2)));
    }

    @Test
    public void addRefusesASmallAmountAndAWrongPassword() {
        AppFlow.startApp();
        AppFlow.login();
        HolderOrderRechargeActivity add = addPlanScreen();
        EditText money = (EditText) add.findViewById(R.id.chongzhi_money);
        // The hint shows the fund's least plan amount of 10.
        assertEquals("建议10元起", money.getHint().toString());
        // below the fund's least plan amount: told so, nothing opens
        money.setText("5");
        // 300 ms is enough for the local check; nothing opens, and a dialog explains the minimum
        // instead.
        assertNull(WalletTest.clickOpens(add, add.findViewById(R.id.next), 300));
        Dialog small = ShadowDialog.getLatestDialog();
        assertNotNull(StartTest.findText(small.getWindow().getDecorView(), "输入金额不能小于定投金额10元"));
        // a wrong trade password: the stand-in refuses and the confirm screen says so
        money.setText("50");
        GongZiBaoInPutpasswordActivity confirm = AppFlow.launch(
                WalletTest.clickOpens(add, add.findViewById(R.id.next)));
        ((EditText) confirm.findViewById(R.id.password)).setText("111111");
        // 1500 ms leaves time for the server's refusal. No completion screen opens, and a dialog
        // carries the refusal.
        assertNull(WalletTest.clickOpens(confirm, confirm.findViewById(R.id.sure_btn), 1500));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(StartTest.findText(refusal.getWindow().getDecorView(), "交易密码错误"));
    }
}
