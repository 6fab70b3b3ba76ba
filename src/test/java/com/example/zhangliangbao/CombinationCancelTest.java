/*
 * Cancels an unconfirmed combination order and checks each place where the cancellation shows: the
 * password dialog on the record's detail, the result page, the per-fund rows, the total market
 * value of my combinations, and the record list. records is the shared step that opens the trade
 * records from my combinations. It runs twice, before and after the cancel, so the row at position
 * 1 can be compared. The total starts at 8,000.00 and must end 2,000.00 lower, so the test relies
 * on the holdings that CombinationPlanTest.myCombinations loads.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanComplete_ZuHeActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanZuHeMingXiActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.activity.my.trading.combination.ZuHeRecordActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ZuHeTradeRecordDetailActivity;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cancelling an unconfirmed combination order from its trade record's
 * detail with the trade password, the result page and the order's per-fund rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CombinationCancelTest extends ServerTestCase {

    /** My combinations' 交易记录: the records list, loaded. */
    private static ListView records(TradingCombination trading) {
        ((MTitle) trading.findViewById(R.id.title)).getTitleRightText().performClick();
        // Clicking the title's right text starts the records screen, and open takes that screen
        // from the intents trading started.
        ZuHeRecordActivity records = AppFlow.open(trading, ZuHeRecordActivity.class);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.mycombination_list)).getRefreshableView();
        // Waits for more than two rows because callers read and click position 1.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2 ? list : null);
        // Idling the main looper runs the work the list posted while loading, so rows built
        // afterwards reflect the loaded data.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void cancelAnOrderWithTheTradePassword() {
        TradingCombination trading = CombinationPlanTest.myCombinations();
        assertEquals("8,000.00", AppFlow.text(trading, R.id.sumMarketValue));
        ListView list = records(trading);
        // The records screen is recovered from the list's context. Position 1 is clicked here and
        // read again after the cancel to see its status change.
        ZuHeRecordActivity records = (ZuHeRecordActivity) list.getContext();
        // the newest record: a buy not yet confirmed, the one that may be cancelled
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ZuHeTradeRecordDetailActivity detail = AppFlow.open(records, ZuHeTradeRecordDetailActivity.class);
        TextView cancel = ((MTitle) detail.findViewById(R.id.title)).getTitleRightText();
        // The cancel action is visible only for a record that may still be cancelled.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText pwd = (EditText) dialog.findViewById(R.id.et_pwd);

        // a wrong trade password: refused, the dialog stays with the server's message
        pwd.setText("111111");
        dialog.findViewById(R.id.tv_sure).performClick();
        // The dialog's tv_res stays empty until the server answers, so the wait is on its text.
        AppFlow.waitFor(() -> AppFlow.text(dialog.getWindow().getDecorView(), R.id.tv_res).length() > 0 ? dialog : null);
        assertEquals("交易密码错误", AppFlow.text(dialog.getWindow().getDecorView(), R.id.tv_res));
        assertTrue(dialog.isShowing());
        // Nothing has been started from the detail, so a wrong password does not reach the result
        // page.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // the trade password: the order is cancelled, the result page opens
        pwd.setText("135790");
        dialog.findViewById(R.id.tv_sure).performClick();
        CheDanComplete_ZuHeActivity done = AppFlow.open(detail, CheDanComplete_ZuHeActivity.class);
        // The detail screen closes once the result page opens.
        assertTrue(detail.isFinishing());
        View page = done.getWindow().getDecorView();
        assertEquals("撤单成功", AppFlow.text(page, R.id.tv_error_title));
        assertEquals("稳健理财组合", AppFlow.text(page, R.id.fund_name));
        assertEquals("买入", AppFlow.text(page, R.id.tv_status));
        // The cancelled 2,000.00 is the amount the total drops by later: 8,000.00 − 2,000.00 =
        // 6,000.00.
        assertEquals("2,000.00元", AppFlow.text(page, R.id.subAmt));
        // The time must be a date and a time separated by two spaces, and the actual text serves
        // as the failure message.
        assertTrue(AppFlow.text(page, R.id.tv_time), AppFlow.text(page, R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2}  \\d{2}:\\d{2}:\\d{2}"));

        // its detail: the combination's funds, each application now void
        page.findViewById(R.id.tv_mingxi).performClick();
        CheDanZuHeMingXiActivity rows = AppFlow.open(done, CheDanZuHeMingXiActivity.class);
        ListView funds = (ListView) rows.findViewById(R.id.combinationtrad_list);
        AppFlow.waitFor(() -> funds.getAdapter() != null && funds.getAdapter().getCount() > 0 ? funds : null);
        assertEquals(2, funds.getAdapter().getCount());
        View first = funds.getAdapter().getView(0, null, funds);
        assertEquals("示例稳利债券A(000301)", AppFlow.text(first, R.id.tv_name));
        assertEquals("申请作废", AppFlow.text(first, R.id.tv_shenqing_type));
        // 1200.00 of the 2,000.00 order, which is 60% of it, had gone to 000301.
        assertEquals("1200.00元", AppFlow.text(first, R.id.tv_shenqing_jine));

        // my combinations no longer hold the 2000.00, and its record reads void
        trading = CombinationPlanTest.myCombinations();
        // The fresh myCombinations call starts the app again, so the total and the records are
        // reloaded rather than read from screens that are still open.
        assertEquals("6,000.00", AppFlow.text(trading, R.id.sumMarketValue));
        list = records(trading);
        assertEquals("申请作废", AppFlow.text(list.getAdapter().getView(1, null, list), R.id.tv_res));
    }
}
