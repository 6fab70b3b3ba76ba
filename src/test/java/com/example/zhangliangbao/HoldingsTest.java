package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.HoldDetailActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.FundServer;

/** J8: the holdings from the mine tab, a holding's detail, redemption, conversion, dividend method. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The mine tab's fund row, the holdings list, then the first holding's detail. */
    static HoldDetailActivity openFirstHolding() {
        AppFlow.login();
        MainActivity main = AppFlow.startApp();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        InvestmentFundActivity funds = AppFlow.launch(AppFlow.nextStarted(mine));
        ListView list = (ListView) funds.findViewById(R.id.hold_fund);
        AppFlow.waitFor(() -> list.getAdapter() != null ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15,000.00", ((TextView) funds.findViewById(R.id.sumMarketValue)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent detail = AppFlow.nextStarted(funds);
        assertEquals("000101", detail.getStringExtra("fundId"));
        HoldDetailActivity hold = AppFlow.launch(detail);
        TextView value = (TextView) hold.findViewById(R.id.marketValue);
        AppFlow.waitFor(() -> value.getText().length() > 0 ? value : null);
        return hold;
    }

    @Test
    public void holdingsListOpensTheDetail() {
        HoldDetailActivity hold = openFirstHolding();
        assertEquals("10,000.00", ((TextView) hold.findViewById(R.id.marketValue)).getText().toString());
        assertEquals("5,399.57", ((TextView) hold.findViewById(R.id.balance)).getText().toString());
    }
}
