/*
 * Tests the wallet records screen, reached from the wallet title's right-hand text, which shows
 * its records in fragments by kind. `shownList` finds the list of whichever fragment is visible.
 * The test waits for that list to fill, then checks its one record row: a confirmed recharge.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoRecordActivity;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wallet records: the wallet screen's "交易记录", lists by kind. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordTest extends ServerTestCase {

    /**
     * Returns the list of the first fragment that is visible and has a view, or null while none
     * is. Callers poll it through `waitFor` until it returns a list.
     */
    static ListView shownList(QianBaoRecordActivity records) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.mycombination_list)).getRefreshableView();
            }
        }
        return null;
    }

    @Test
    public void recordsOfTheWalletByKind() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        QianBaoRecordActivity records = AppFlow.launch(WalletTest.clickOpens(wallet,
                ((MTitle) wallet.findViewById(R.id.title)).getTitleRightText()));
        // Waits until the visible list has at least one data row, then checks there is exactly
        // one.
        ListView all = AppFlow.waitFor(() -> {
            ListView lv = shownList(records);
            return lv != null && WalletPlanTest.rows(lv) > 0 ? lv : null;
        });
        assertEquals(1, WalletPlanTest.rows(all));
        AppFlow.idle(100);
        // Position `getHeaderViewsCount()` is the first data row, past any header.
        android.view.View row = all.getAdapter().getView(all.getHeaderViewsCount(), null, all);
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+2,000.00元", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("确认成功", ((TextView) row.findViewById(R.id.tv_res)).getText().toString());
    }
}
