/*
 * Drives the screens for a user's combination trade records and a held combination's page, and
 * checks the text each row or page shows against fixed data. Both tests start from
 * CombinationPlanTest.myCombinations. They then move forward one screen at a time: a click starts
 * the next activity, and AppFlow.open brings up the activity that click asked for from the screen
 * before it. The private rows helper unwraps a pull-to-refresh list and waits until it has loaded.
 * It then drains the main looper so that queued work finishes before rows are built and read.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivitya;
import com.example.zhangliangbao.activity.my.trading.combination.FofTradeActivity;
import com.example.zhangliangbao.activity.my.trading.combination.ZuHeRecordActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.ZuHeTradeRecordDetailActivity;
import com.example.zhangliangbao.frag.combination.ZuHeRecordMaiChuFragment;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import com.util.view.MTitle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The records of the user's combinations: the trade records by kind (from my combinations'
 * 交易记录) and a record's detail; a held combination's page with its funds and the changes of
 * its funds.
 */
@RunWith(RobolectricTestRunner.class)
public class CombinationRecordTest extends ServerTestCase {

    /** The rows of a pull-to-refresh list in a view, once loaded (the header row left out). */
    private static ListAdapter rows(View root, int id) {
        // The adapter lives on the inner ListView that getRefreshableView returns, not on the
        // pull-to-refresh wrapper.
        ListView list = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
        // More than two entries is required because a header and a footer alone make two.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2 ? list : null);
        // Running the queued main-thread tasks lets posted updates land before the caller inflates
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter();
    }

    @Test
    public void tradeRecordsByKindAndTheirDetail() {
        // The title's right-hand text on the combinations screen is the entry to the trade
        // records.
        TradingCombination trading = CombinationPlanTest.myCombinations();
        ((MTitle) trading.findViewById(R.id.title)).getTitleRightText().performClick();
        // This must follow the click, because open picks up the activity that the click started.
        ZuHeRecordActivity records = AppFlow.open(trading, ZuHeRecordActivity.class);
        // The decor view is passed because the helper searches a View, not an Activity.
        ListAdapter all = rows(records.getWindow().getDecorView(), R.id.mycombination_list);
        // header, four records (newest first), footer
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.mycombination_list)).getRefreshableView();
        // Position 1 is the first record, since position 0 is the header. A null convertView makes
        // the adapter inflate a fresh row.
        View first = all.getView(1, null, list);
        assertEquals("稳健理财组合", AppFlow.text(first, R.id.tv_name));
        assertEquals("2,000.00元", AppFlow.text(first, R.id.tv_money));
        assertEquals("买入", AppFlow.text(first, R.id.tv_status));
        assertEquals("申请未确认", AppFlow.text(first, R.id.tv_res));
        // applied today, the data's day
        assertEquals(AppFlow.day(0) + " 09:30:15", AppFlow.text(first, R.id.tv_time));
        assertEquals("跟调", AppFlow.text(all.getView(2, null, list), R.id.tv_status));
        // The follow-adjustment record hides its amount rather than showing an empty one.
        assertEquals(View.GONE, all.getView(2, null, list).findViewById(R.id.tv_money).getVisibility());
        assertEquals("1,500.00元", AppFlow.text(all.getView(3, null, list), R.id.tv_money));

        // the sell tab holds only the sale
        ((RadioButton) records.findViewById(R.id.rb_maiChu)).setChecked(true);
        // The sell fragment and its view exist only after the tab is checked. The loop therefore
        // polls the fragment manager until a ZuHeRecordMaiChuFragment with a created view appears.
        Fragment sales = AppFlow.waitFor(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f instanceof ZuHeRecordMaiChuFragment && f.getView() != null) {
                    return f;
                }
            }
            return null;
        });
        assertNotNull(sales);
        ListView saleList = ((PullToRefreshListView) sales.getView().findViewById(R.id.mycombination_list)).getRefreshableView();
        // Here more than one entry is enough, since the sell list holds a header and a single
        // sale.
        AppFlow.waitFor(() -> saleList.getAdapter() != null && saleList.getAdapter().getCount() > 1 ? saleList : null);
        shadowOf(Looper.getMainLooper()).idle();
        View sale = saleList.getAdapter().getView(1, null, saleList);
        assertEquals("卖出", AppFlow.text(sale, R.id.tv_status));
        assertEquals("1,500.00元", AppFlow.text(sale, R.id.tv_money));
        assertEquals("确认完成", AppFlow.text(sale, R.id.tv_res));

        // a record opens its detail
        ((RadioButton) records.findViewById(R.id.rb_all)).setChecked(true);
        // The click goes to the all-tab list captured earlier, with the first record's row and its
        // position 1.
        list.performItemClick(first, 1, 1);
        ZuHeTradeRecordDetailActivity detail = AppFlow.open(records, ZuHeTradeRecordDetailActivity.class);
        assertEquals("稳健理财组合", AppFlow.text(detail, R.id.fund_name));
        // The detail shows the combination's code in parentheses, next to its name.
        assertEquals("(F0001)", AppFlow.text(detail, R.id.tv_fund_code));
        assertEquals("2,000.00 元", AppFlow.text(detail, R.id.subAmt));
        assertEquals("示例工商银行(1234)", AppFlow.text(detail, R.id.bank_name));
    }

    @Test
    public void heldCombinationWithItsFundsAndChanges() {
        // heldCombination is handed the combinations screen and returns the page of the
        // combination the user holds.
        CombinationTradOnedetatilActivitya held = CombinationPlanTest.heldCombination(CombinationPlanTest.myCombinations());
        assertEquals("稳健理财组合", ((MTitle) held.findViewById(R.id.title)).getTitleMid().getText().toString());
        assertEquals("8,000.00", AppFlow.text(held, R.id.marketValue));
        assertEquals("+420.00", AppFlow.text(held, R.id.flowProfit));
        assertEquals("+9.60", AppFlow.text(held, R.id.marketValue_zuori));
        assertEquals("未开启", AppFlow.text(held, R.id.tv_gentiao));
        ListView funds = (ListView) held.findViewById(R.id.list);
        // This fund list is a plain ListView with no header, so its two entries are both funds and
        // index 0 is the first.
        assertEquals(2, funds.getAdapter().getCount());
        View fund = funds.getAdapter().getView(0, null, funds);
        assertEquals("示例稳利债券A", AppFlow.text(fund, R.id.fundname));
        assertEquals("60.00%", AppFlow.text(fund, R.id.afterFofRatio));
        // 4800.00 is 60.00% of the 8,000.00 market value above, since 8000 × 0.60 = 4800.
        assertEquals("4800.00", AppFlow.text(fund, R.id.nav));

        held.findViewById(R.id.rl_jilu).performClick();
        FofTradeActivity changes = AppFlow.open(held, FofTradeActivity.class);
        ListView list = ((PullToRefreshListView) changes.findViewById(R.id.trade_list)).getRefreshableView();
        // This is the same wait and idle as the rows helper, written inline because here the list
        // is looked up on an activity.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        // header and three changes
        assertEquals(4, list.getAdapter().getCount());
        // Index 2 is the second change, with the header at 0.
        View change = list.getAdapter().getView(2, null, list);
        assertEquals("（跟调）", AppFlow.text(change, R.id.type));
        // AppFlow.day(-35) gives the day 35 days before the one day(0) stands for, so the expected
        // time moves with the clock.
        assertEquals("操作时间 " + AppFlow.day(-35) + " 10:15:00", AppFlow.text(change, R.id.time));
        // a change opens to its funds
        change.findViewById(R.id.item).performClick();
        // The nested fund list belongs to the clicked row's own view, so it is found on that row
        // rather than on the activity.
        ListView parts = (ListView) change.findViewById(R.id.list);
        assertEquals(View.VISIBLE, parts.getVisibility());
        View part = parts.getAdapter().getView(0, null, parts);
        assertEquals("示例平衡混合", AppFlow.text(part, R.id.fundName));
        assertEquals("300.00", AppFlow.text(part, R.id.changeIntoAmt));
        assertEquals("赎回确认成功", AppFlow.text(part, R.id.type));
    }
}
