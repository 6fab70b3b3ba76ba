/*
 * Drives the single funds' records screen the way a logged-in user reaches it, then checks what
 * its lists and detail screens show. openRecords walks from the mine tab to the records screen.
 * tab switches to one tab's fragment and waits for that fragment's list to fill. detail taps a row
 * and launches the screen the tap asked to start. The tests chain these helpers, so each detail
 * screen comes from the list that the preceding tab call returned, and the counts and texts
 * asserted follow the data the app receives.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanCompleteActivity;
import com.example.zhangliangbao.activity.hot.buyfund.DanJiJinRecordActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailActivity;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordFenHongFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordMaiChuFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordMaiRuFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordOtherFragment;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The single funds' trade records, from the holdings screen's 交易记录. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordsTest extends ServerTestCase {

    /** Mine tab, the fund holdings, its 交易记录: the records screen. */
    static DanJiJinRecordActivity openRecords() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        // Each screen is launched from the intent the previous screen asked to start, so the taps
        // and launches must follow the app's own path in this order.
        InvestmentFundActivity funds = AppFlow.launch(AppFlow.nextScreen(mine));
        // The search text keeps its trailing space, as the 撤单 search further down also does.
        StartTest.findText(funds.getWindow().getDecorView(), "交易记录 ").performClick();
        return AppFlow.launch(AppFlow.nextScreen(funds));
    }

    /** Checks a tab of the records screen; the list of its fragment once rows (past the header) came. */
    static ListView tab(DanJiJinRecordActivity records, int button, Class<? extends Fragment> kind, int rows) {
        records.findViewById(button).performClick();
        // Idling the main looper runs the work the tab switch posted, so the fragment is attached
        // and visible before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = null;
        // When the manager holds several fragments of the kind, the loop keeps the last one
        // listed.
        for (Fragment x : records.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(x)) {
                f = x;
            }
        }
        assertTrue(f.isVisible());
        ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.mycombination_list)).getRefreshableView();
        // The lambda yields the list only once its adapter holds more than the header row, that
        // is, at least one record.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 ? list : null);
        // A further idle lets rows still being added arrive before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // rows counts records only and the header adds one, so the buy tab's 2 expects an adapter
        // count of 3.
        assertEquals(rows + 1, list.getAdapter().getCount());
        return list;
    }

    /** Taps a row of a records list: the record's detail screen. */
    static TradeRecordDetailActivity detail(DanJiJinRecordActivity records, ListView list, int row) {
        // Positions count the header as row 0, so row 1 is the first record.
        shadowOf(list).performItemClick(row);
        return AppFlow.launch(AppFlow.nextScreen(records));
    }

    @Test
    public void allRecordsOfTheFunds() {
        DanJiJinRecordActivity records = openRecords();
        // The search starts inside fl_record because each tab fragment's view also holds a list
        // with the mycombination_list id.
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.fl_record)
                .findViewById(R.id.mycombination_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        // two buys, a sale, a dividend, a change of the dividend method and the list's header row
        assertEquals(6, list.getAdapter().getCount());
        // Child 1 is the first laid-out record after the header.
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("示例成长股票A", name.getText().toString());
        assertEquals("10,000.00元", ((TextView) list.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("交易确认成功", ((TextView) list.getChildAt(1).findViewById(R.id.tv_res)).getText().toString());
    }

    @Test
    public void eachTabListsItsKindAndARecordShowsItsDetail() {
        DanJiJinRecordActivity records = openRecords();
        // The buy tab is only checked for its two records here; no detail is opened from it.
        tab(records, R.id.rb_maiRu, DanJiJinRecordMaiRuFragment.class, 2);

        // The sale tab holds one record, so row 1 is that sale.
        TradeRecordDetailActivity sale = detail(records, tab(records, R.id.rb_maiChu, DanJiJinRecordMaiChuFragment.class, 1), 1);
        assertEquals("卖出", AppFlow.text(sale, R.id.tv_status));
        assertEquals("1,000.00份", AppFlow.text(sale, R.id.subAmt));
        assertEquals("示例工商银行(1234)", AppFlow.text(sale, R.id.bank_name));
        assertEquals("卖出手续费：", AppFlow.text(sale, R.id.tv_fee1));
        assertEquals("9.26元", AppFlow.text(sale, R.id.tv_fee));
        // a confirmed sale shows its steps, not the failure block
        assertFalse(sale.findViewById(R.id.tv_error_title).isShown());
        ListView steps = (ListView) sale.findViewById(R.id.lv_status);
        assertEquals(3, steps.getAdapter().getCount());
        // findText gives null when no view carries the text, so this shows a confirmed sale offers
        // no cancel.
        assertNull(StartTest.findText(sale.getWindow().getDecorView(), "撤单 "));

        TradeRecordDetailActivity dividend = detail(records, tab(records, R.id.rb_fenHong, DanJiJinRecordFenHongFragment.class, 1), 1);
        assertEquals("红利发放", AppFlow.text(dividend, R.id.tv_status));
        assertEquals("52.30元", AppFlow.text(dividend, R.id.subAmt));
        assertEquals("  现金分红", AppFlow.text(dividend, R.id.bank_name));
        // paid five weeks ago (the data's dates are reckoned from today)
        assertEquals(AppFlow.day(-35).toString(), AppFlow.text(dividend, R.id.tv_time));

        // The other tab holds the single change of the dividend method.
        TradeRecordDetailActivity method = detail(records, tab(records, R.id.rb_qiTa, DanJiJinRecordOtherFragment.class, 1), 1);
        assertEquals("分红设置", AppFlow.text(method, R.id.tv_status));
        assertEquals("红利再投资", AppFlow.text(method, R.id.subAmt));
        assertEquals(2, ((ListView) method.findViewById(R.id.lv_status)).getAdapter().getCount());
    }

    /** 撤单 of a buy not yet confirmed: an empty password, a wrong one, then the cancel done. */
    @Test
    public void anUnconfirmedBuyIsCancelledWithTheTradePassword() {
        DanJiJinRecordActivity records = openRecords();
        // Row 2 of the buy tab is the second buy, the 500.00 one still awaiting confirmation.
        TradeRecordDetailActivity buy = detail(records, tab(records, R.id.rb_maiRu, DanJiJinRecordMaiRuFragment.class, 2), 2);
        assertEquals("500.00元", AppFlow.text(buy, R.id.subAmt));
        StartTest.findText(buy.getWindow().getDecorView(), "撤单 ").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the password field empty, confirming only toasts; the same dialog is used for the
        // next two tries.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("密码不能为空", AppFlow.toastText());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("000000");
        dialog.findViewById(R.id.tv_sure).performClick();
        TextView res = (TextView) dialog.findViewById(R.id.tv_res);
        // The refusal arrives asynchronously, so the lambda waits until tv_res gains text.
        AppFlow.waitFor(() -> res.getText().length() > 0 ? res : null);
        assertEquals("交易密码错误", res.getText().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("135790");
        dialog.findViewById(R.id.tv_sure).performClick();
        // With the right password the detail asks to start the cancel result screen.
        Intent done = AppFlow.nextScreen(buy);
        assertEquals(CheDanCompleteActivity.class.getName(), done.getComponent().getClassName());
        // The success flag travels as the string "true", not as a boolean extra.
        assertEquals("true", done.getStringExtra("isSuccess"));
        // the cancel is made today
        assertTrue(done.getStringExtra("shenQingDate").startsWith(AppFlow.day(0) + "  "));
        assertTrue(buy.isFinishing());
    }
}
