package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.zuhe.DanJiJinDingTouJiHua_CompleteActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayChangeTwoActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayMainActivity;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.FundServer;

/** J9: the user's fixed-investment plans of single funds, from the holdings screen. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Mine tab, the fund holdings, its plans row, then the first plan's screen. */
    static SurePlayMainActivity openFirstPlan() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        InvestmentFundActivity funds = AppFlow.launch(HoldingsTest.next(mine));
        funds.findViewById(R.id.rl_yuyuechongzhi).performClick();
        SurePlayListActivity plans = AppFlow.launch(HoldingsTest.next(funds));
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        // the list's header row counts too
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent intent = HoldingsTest.next(plans);
        assertEquals("000401", intent.getStringExtra("fundId"));
        return AppFlow.launch(intent);
    }

    /** Pauses the plan: the confirm dialog, then the password screen. */
    static SurePlayChangeTwoActivity pause(SurePlayMainActivity plan) {
        plan.findViewById(R.id.tv_pause).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartTest.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        return AppFlow.launch(HoldingsTest.next(plan));
    }

    @Test
    public void planListOpensAPlanThatCanBePaused() {
        SurePlayMainActivity plan = openFirstPlan();
        assertEquals("示例沪深300指数", ((TextView) plan.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("每月8日", ((TextView) plan.findViewById(R.id.tv_zhouqi)).getText().toString());
        assertEquals("500.00", ((TextView) plan.findViewById(R.id.tv_meiqijine)).getText().toString());
        assertEquals("暂停", ((TextView) plan.findViewById(R.id.tv_pause)).getText().toString());
        SurePlayChangeTwoActivity pwd = pause(plan);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        pwd.findViewById(R.id.tv_sure).performClick();
        Intent intent = HoldingsTest.next(pwd);
        assertEquals(DanJiJinDingTouJiHua_CompleteActivity.class.getName(), intent.getComponent().getClassName());
        DanJiJinDingTouJiHua_CompleteActivity done = AppFlow.launch(intent);
        assertEquals("暂停定投计划成功!", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("示例沪深300指数(000401)", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());
    }

    /** An empty trade password is refused on the screen, a wrong one by the server. */
    @Test
    public void pausingRefusesAnEmptyOrWrongPassword() {
        SurePlayChangeTwoActivity pwd = pause(openFirstPlan());
        pwd.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入交易密码", HoldingsTest.toast());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("000000");
        pwd.findViewById(R.id.tv_sure).performClick();
        AppFlow.waitFor(() -> "交易密码错误".equals(HoldingsTest.toast()) ? Boolean.TRUE : null);
        assertEquals("交易密码错误", HoldingsTest.toast());
        assertFalse(pwd.isFinishing());
    }
}
