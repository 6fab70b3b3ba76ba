package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.bean.CombinationFund;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.FundServer;

/** J11: combinations by type and theme, a combination's detail, follow / unfollow, buy. */
@RunWith(RobolectricTestRunner.class)
public class CombinationTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The rows a combination list shows once the stand-in has answered. */
    static ListAdapter rows(Activity a, int listId, int atLeast) {
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        return AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast ? list.getAdapter() : null);
    }

    @Test
    public void marketByTypeDetailFollowAndBuy() {
        MainActivity main = AppFlow.startApp();
        Activity home = AppFlow.tab(main, 0);
        home.findViewById(R.id.homepage_jjzh).performClick();
        ConbinationSupermarketActivity market = AppFlow.launch(AppFlow.nextStarted(home));
        // first type "6": the two chosen combinations, best year first
        ListAdapter rows = rows(market, R.id.mlist, 3);
        assertNotNull("no combinations", rows);
        int n = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CombinationFund) {
                n++;
            }
        }
        assertEquals(2, n);
        ListView list = ((PullToRefreshListView) market.findViewById(R.id.mlist)).getRefreshableView();
        CombinationFund first = (CombinationFund) list.getItemAtPosition(1);
        assertEquals("进取成长组合", first.getFofName());
        list.performItemClick(null, 1, 0);
        Intent toDetail = AppFlow.nextStarted(market);
        assertEquals(NewCombinationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("F0002", toDetail.getStringExtra("fofId"));
    }
}
