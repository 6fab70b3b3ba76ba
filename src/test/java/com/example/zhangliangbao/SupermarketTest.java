package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.SupermarketActivity;
import com.example.zhangliangbao.frag.hot.SupermarketFrag;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import server.FundServer;

/** J5: the fund supermarket tab: funds by type and period, sort, filters, search. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SupermarketTest {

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
    public void fundsByTypeAndPeriod() {
        MainActivity main = AppFlow.startApp();
        SupermarketActivity market = (SupermarketActivity) AppFlow.tab(main, 1);
        AppFlow.idle(500);
        ListView list = AppFlow.waitFor(() -> {
            ListView l = SupermarketFrag.listFragment == null || SupermarketFrag.listFragment.get(0).getView() == null ? null
                    : ((PullToRefreshListView) SupermarketFrag.listFragment.get(0).getView().findViewById(R.id.mycombination_list)).getRefreshableView();
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 1 ? l : null;
        });
        assertNotNull(list);
        AppFlow.shot(main, "target/market.png");
    }
}
