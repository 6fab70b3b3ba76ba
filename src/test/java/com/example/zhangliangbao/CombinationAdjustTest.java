/*
 * Drives the adjust and follow flows of combinations through the app's own screens, stepping from
 * one activity to the next with the AppFlow helpers and checking the text each screen shows.
 * adjustScreen and ratioAt are the shared steps: the first reaches the adjust screen through the
 * detail page's JavaScript bridge and waits for its rows, the second lays out the row list and
 * reads a fund's percentage, while CombinationCreateTest.ratio types new ones.
 * followAnAdjustmentWithTheTradePassword gets the held combination from CombinationPlanTest and
 * calls follow twice, so the second call sees the state the first left behind. smartFollowSwitch
 * launches the switch screen directly with a fofId and a status extra instead of navigating to it.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.adjust.AdjustCombinationFailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationSureActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustFollowCompleteActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustFollowSureActivitiy;
import com.example.zhangliangbao.activity.my.trading.ZhiNengGenTiaoActivity;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivitya;
import com.example.zhangliangbao.bean.PlanList;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.bean.CombinationFund;
import com.example.zhangliangbao.global.JsInteration;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adjusting the user's own combination from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class CombinationAdjustTest extends ServerTestCase {

    /** The adjust screen, opened the way the detail page's adjust button does (its JS bridge). */
    static NewAdjustCombinationActivity adjustScreen(NewCombinationDetailActivity detail, String fofId, String name) {
        // The object registered with the WebView under "control" is the one the page calls, so
        // calling adjustFof on it directly does what the adjust button does, without running any
        // JavaScript.
        JsInteration control = (JsInteration) shadowOf((WebView) detail.findViewById(R.id.webview)).getJavascriptInterface("control");
        control.adjustFof(fofId, name);
        // The bridge only asks for a new screen, so the started intent is checked to be the adjust
        // screen before it is launched.
        Intent toAdjust = AppFlow.nextScreen(detail);
        assertEquals(NewAdjustCombinationActivity.class.getName(), toAdjust.getComponent().getClassName());
        NewAdjustCombinationActivity adjust = AppFlow.launch(toAdjust);
        RecyclerView rows = (RecyclerView) adjust.findViewById(R.id.recycler_view);
        // The lambda yields null until the list has an adapter, so the returned screen already has
        // fund rows that callers can measure and edit.
        AppFlow.waitFor(() -> rows.getAdapter() != null ? rows.getAdapter() : null);
        return adjust;
    }

    static String ratioAt(NewAdjustCombinationActivity a, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // A RecyclerView creates view holders only for laid-out positions, so the list is measured
        // and laid out at a fixed 1080 by 1920 first; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The pre field holds the percentage as the screen formats it, for example "50.0" for an
        // even split of two funds.
        return ((EditText) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pre)).getText().toString();
    }

    @Test
    public void adjustOwnCombination() {
        // Starting from MainActivity and the home tab reaches the market the way a user does,
        // unlike adjustChecks, which launches detail pages directly.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // the user's own 我的均衡组合 in the market's self-built combinations: 000202 (混合) 50%, 000301 (债券) 50%
        Activity home = AppFlow.tab(main, 0);
        home.findViewById(R.id.homepage_jjzh).performClick();
        ConbinationSupermarketActivity market = AppFlow.launch(AppFlow.nextScreen(home));
        market.findViewById(R.id.title2).performClick();
        AppFlow.idle(300);
        ListView list = ((PullToRefreshListView) market.findViewById(R.id.mlist)).getRefreshableView();
        // Waits for more than one row because row 1 is read and clicked next.
        AppFlow.waitFor(() -> list.getCount() > 1 ? list : null);
        // Row 1 must be the user's own F0003 before the click; any other row would open another
        // combination's detail.
        assertEquals("F0003", ((CombinationFund) list.getItemAtPosition(1)).getFofId());
        list.performItemClick(null, 1, 0);
        NewCombinationDetailActivity detail = AppFlow.launch(AppFlow.nextScreen(market));
        NewAdjustCombinationActivity adjust = adjustScreen(detail, "F0003", "我的均衡组合");
        // Four rows, one type header and one fund for each of the two funds, so the funds sit at
        // positions 1 and 3.
        assertEquals(4, ((RecyclerView) adjust.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("50.0", ratioAt(adjust, 1));
        // 70 + 30 = 100, the total the screen lets through to the sure screen.
        CombinationCreateTest.ratio(adjust, 1, "70");
        CombinationCreateTest.ratio(adjust, 3, "30");
        adjust.findViewById(R.id.linout_btn_main_menu).performClick();

        NewAdjustCombinationSureActivity sure = AppFlow.launch(AppFlow.nextScreen(adjust));
        ((EditText) sure.findViewById(R.id.edit)).setText("加仓混合基金");
        sure.findViewById(R.id.linout_btn_main_menu).performClick();
        // The dialog is found by a view it contains, here its positive button.
        Dialog confirm = AppFlow.dialogWith(R.id.btn_pos);
        assertEquals("是否确认调仓信息", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        confirm.findViewById(R.id.btn_pos).performClick();
        // The sure screen finishes only once the adjustment is accepted, so the wait ends on that,
        // and the adjust screen below it closes as well.
        AppFlow.waitFor(() -> sure.isFinishing() ? Boolean.TRUE : null);
        assertTrue("the adjustment was not accepted", sure.isFinishing());
        assertTrue(adjust.isFinishing());

        // opened again, the combination holds the new mix
        NewAdjustCombinationActivity again = adjustScreen(detail, "F0003", "我的均衡组合");
        // The same detail page opens a new adjust screen that reloads the ratios, so 70.0 and 30.0
        // come from the saved change and not from text typed earlier.
        assertEquals("70.0", ratioAt(again, 1));
        assertEquals("30.0", ratioAt(again, 3));
    }

    @Test
    public void adjustChecks() {
        // There is no app start here; each detail page is launched directly with a fofId extra.
        AppFlow.login();
        // 稳健理财组合 is not the user's: the stand-in says it can't be adjusted, and next stays
        NewCombinationDetailActivity other = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), NewCombinationDetailActivity.class).putExtra("fofId", "F0001"));
        // adjustScreen still opens the adjust screen for a combination the user does not own, and
        // the refusal appears on that screen.
        NewAdjustCombinationActivity locked = adjustScreen(other, "F0001", "稳健理财组合");
        assertEquals("目前不可以调仓", ((TextView) locked.findViewById(R.id.warning)).getText().toString());
        locked.findViewById(R.id.linout_btn_main_menu).performClick();
        // After a pause no activity has been started from the locked screen, which shows that next
        // did nothing.
        AppFlow.idle(300);
        assertNull(AppFlow.startedNow(locked));

        // the user's own: a mix short of 100 stays; an empty reason is not sent
        NewCombinationDetailActivity own = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), NewCombinationDetailActivity.class).putExtra("fofId", "F0003"));
        NewAdjustCombinationActivity adjust = adjustScreen(own, "F0003", "我的均衡组合");
        CombinationCreateTest.ratio(adjust, 1, "50");
        CombinationCreateTest.ratio(adjust, 3, "20");
        adjust.findViewById(R.id.linout_btn_main_menu).performClick();
        // 50 + 20 = 70 leaves 30, and the warning names the remainder.
        assertEquals("还剩比例30%", ((TextView) adjust.findViewById(R.id.warning)).getText().toString());
        // Changing position 3 to 50 gives 50 + 50 = 100, which goes on to the sure screen.
        CombinationCreateTest.ratio(adjust, 3, "50");
        adjust.findViewById(R.id.linout_btn_main_menu).performClick();
        NewAdjustCombinationSureActivity sure = AppFlow.launch(AppFlow.nextScreen(adjust));
        // With the reason field left empty, next shows a toast and the sure screen stays open.
        sure.findViewById(R.id.linout_btn_main_menu).performClick();
        assertEquals("请输入调仓理由", AppFlow.toastText());
        assertTrue(!sure.isFinishing());
    }

    /** 跟调 on the held combination's page (its account UF0001): the follow's screen, or its refusal. */
    static Intent follow(CombinationTradOnedetatilActivitya held) {
        // The click waits for the button to be enabled, so it is not made before the page has set
        // the button up.
        AppFlow.waitFor(() -> held.findViewById(R.id.follow_btn).isEnabled() ? held : null);
        held.findViewById(R.id.follow_btn).performClick();
        // Returns the intent the held page starts next, which is either the follow's sure screen
        // or the refusal screen; callers check which one.
        return AppFlow.waitFor(() -> AppFlow.startedNow(held));
    }

    @Test
    public void followAnAdjustmentWithTheTradePassword() {
        // the user holds 稳健理财组合 (8000.00) as 000301 45% / 000201 55%; it now holds 60% / 40%
        CombinationTradOnedetatilActivitya held = CombinationPlanTest.heldCombination(CombinationPlanTest.myCombinations());
        // Before the follow the held page starts the sure screen.
        Intent toSure = follow(held);
        assertEquals(NewAdjustFollowSureActivitiy.class.getName(), toSure.getComponent().getClassName());
        NewAdjustFollowSureActivitiy sure = AppFlow.launch(toSure);
        TextView reason = (TextView) sure.findViewById(R.id.adjust_reson);
        // The reason and the plan list fill in after launch, so each is waited for before it is
        // read.
        AppFlow.waitFor(() -> reason.getText().length() > 0 ? reason : null);
        assertEquals("债市走强，提高债券基金比例", reason.getText().toString());
        RecyclerView plan = (RecyclerView) sure.findViewById(R.id.plan_list);
        AppFlow.waitFor(() -> plan.getAdapter() != null ? plan : null);
        plan.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        plan.layout(0, 0, 1080, 1920);
        // Row 0 of the plan holds a nested ListView with one entry per trade.
        ListView trades = (ListView) plan.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_list);
        assertEquals(2, trades.getAdapter().getCount());
        PlanList.DetailList buy = (PlanList.DetailList) trades.getAdapter().getItem(0);
        assertEquals("000301", buy.getFundId());
        assertEquals("发起申购", buy.getOpeionTypeName());
        // 000301 goes from 45% to 60% of 8000.00, and 15% of 8000 is 1200.00; 000201 drops from
        // 55% to 40%, which is the matching redemption in row 1.
        assertEquals("1200.00", buy.getSubAmt());
        assertEquals("发起赎回", ((PlanList.DetailList) trades.getAdapter().getItem(1)).getOpeionTypeName());

        // a wrong trade password is refused and the dialog says so; the right one completes it
        sure.findViewById(R.id.tv_next).performClick();
        Dialog pay = AppFlow.dialogWith(R.id.et_pwd);
        ((EditText) pay.findViewById(R.id.et_pwd)).setText("000000");
        // A wrong password leaves the pay dialog open and puts the server's message in its tv_res.
        pay.findViewById(R.id.tv_sure).performClick();
        TextView res = (TextView) pay.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> res.getText().length() > 0 ? res : null);
        assertEquals("交易密码错误!", res.getText().toString());
        ((EditText) pay.findViewById(R.id.et_pwd)).setText("135790");
        // With the right password the sure screen starts the complete screen, carrying status "1"
        // and an application number that begins with FA.
        pay.findViewById(R.id.tv_sure).performClick();
        Intent done = AppFlow.nextScreen(sure);
        assertEquals(NewAdjustFollowCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", done.getStringExtra("status"));
        assertTrue(done.getStringExtra("fofappno").startsWith("FA"));
        NewAdjustFollowCompleteActivity complete = AppFlow.launch(done);
        assertEquals("稳健理财组合", ((TextView) complete.findViewById(R.id.fund_name)).getText().toString());

        // followed: 跟调 again is refused on its screen
        Intent toFail = follow(held);
        // The same held page is asked again, and once the follow has completed it starts the
        // refusal screen instead of the sure screen.
        assertEquals(AdjustCombinationFailActivity.class.getName(), toFail.getComponent().getClassName());
        AdjustCombinationFailActivity fail = AppFlow.launch(toFail);
        assertEquals("该组合当前无需跟调", AppFlow.text(fail, R.id.message));
        assertEquals("稳健理财组合", AppFlow.text(fail, R.id.name));
    }

    @Test
    public void smartFollowSwitch() {
        AppFlow.login();
        // A bare activity serves only as the Context for the intents below.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // switched on for the held 稳健理财组合: the screen closes with the new state
        ZhiNengGenTiaoActivity on = AppFlow.launch(new Intent(from, ZhiNengGenTiaoActivity.class)
                .putExtra("byfollowFofid", "F0001").putExtra("status", "0"));
        // The screen is started with status "0", and switching it on must end it with "1".
        on.findViewById(R.id.rl_zhineng).performClick();
        AppFlow.waitFor(() -> on.isFinishing() ? Boolean.TRUE : null);
        // The caller gets back result code 100 and the new status in the result intent.
        assertEquals(100, shadowOf(on).getResultCode());
        assertEquals("1", shadowOf(on).getResultIntent().getStringExtra("status"));
        // a combination the user doesn't hold is refused: the screen stays
        ZhiNengGenTiaoActivity other = AppFlow.launch(new Intent(from, ZhiNengGenTiaoActivity.class)
                .putExtra("byfollowFofid", "F0002").putExtra("status", "0"));
        other.findViewById(R.id.rl_zhineng).performClick();
        // After a second of idling the screen for F0002 is still open, which is how the refusal
        // shows here.
        AppFlow.idle(1000);
        assertTrue(!other.isFinishing());
    }
}
