package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.buyfund.DanJiJinRecordActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.FundServer;

/** J10: the single funds' trade records, from the holdings screen's 交易记录. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordsTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void allRecordsOfTheFunds() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        InvestmentFundActivity funds = AppFlow.launch(HoldingsTest.next(mine));
        StartTest.findText(funds.getWindow().getDecorView(), "交易记录 ").performClick();
        DanJiJinRecordActivity records = AppFlow.launch(HoldingsTest.next(funds));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.fl_record)
                .findViewById(R.id.mycombination_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        // two buys and the list's header row
        assertEquals(3, list.getAdapter().getCount());
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("示例成长股票A", name.getText().toString());
        assertEquals("10,000.00元", ((TextView) list.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("交易确认成功", ((TextView) list.getChildAt(1).findViewById(R.id.tv_res)).getText().toString());
    }
}
