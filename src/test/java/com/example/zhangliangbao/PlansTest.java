/*
 * Exercises the user's single-fund investment plans through the screens a user taps. openPlan
 * walks from app start through login, the mine tab, the holdings and the plan list to one plan,
 * and openNewPlan reaches the same edit screen from a followed fund's detail. change, confirm and
 * pause move from a plan to its edit or password screen. Each successful test ends on a completion
 * screen whose 完成 returns to the plan list, so a test checks both the reply and the reloaded row.
 * List rows are counted with the header at 0, so the first plan is row 1 and an added plan comes
 * after the user's existing ones.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.zuhe.DanJiJinDingTouJiHua_CompleteActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.pledge.AddNewPledgeActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayChangeCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayChangeTwoActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayMainActivity;
import com.util.view.ios_xuanzeqi.LoopView;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's fixed-investment plans of single funds, from the holdings screen; a new one from a fund's detail. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest extends ServerTestCase {

    /** Mine tab, the fund holdings, its plans row, then the first plan's screen. */
    static SurePlayMainActivity openFirstPlan() {
        // Row 1 is the first plan after the header, and its fundId extra must be 000401.
        return openPlan(1, "000401");
    }

    /** Mine tab, the fund holdings, its plans row, then the plan in the given row (1 is the first). */
    static SurePlayMainActivity openPlan(int row, String fundId) {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // Tab 3 is the mine tab. investment_fund1 opens the holdings screen, whose
        // rl_yuyuechongzhi row opens the plan list.
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        InvestmentFundActivity funds = AppFlow.launch(AppFlow.nextScreen(mine));
        funds.findViewById(R.id.rl_yuyuechongzhi).performClick();
        SurePlayListActivity plans = AppFlow.launch(AppFlow.nextScreen(funds));
        // The pull-to-refresh wrapper holds the ListView that carries the adapter.
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        // the list's header row counts too
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        // Runs whatever the load posted to the main looper before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the user's two plans (a plan a test of this class adds comes after them)
        assertTrue(list.getAdapter().getCount() >= 3);
        // Clicks through the list's shadow by adapter position, so row counts the header.
        shadowOf(list).performItemClick(row);
        Intent intent = AppFlow.nextScreen(plans);
        // The fundId extra confirms that the intended row was opened before the screen is
        // launched.
        assertEquals(fundId, intent.getStringExtra("fundId"));
        return AppFlow.launch(intent);
    }

    /** Taps a button of the plan's screen and confirms its dialog: the password screen. */
    static SurePlayChangeTwoActivity confirm(SurePlayMainActivity plan, int button) {
        // Works for any plan button that opens a confirm dialog. The dialog's 确定 is found by its
        // text in the decor view, and its click starts the password screen.
        plan.findViewById(button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartTest.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        return AppFlow.launch(AppFlow.nextScreen(plan));
    }

    /** The activity started no screen of the app (a permission request may be there). */
    static void assertNoScreenStarted(Activity a) {
        Intent i;
        // Drains every started intent and fails on any that names a component. A permission
        // request has no component, so only such intents pass.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            assertNull(i.getComponent());
        }
    }

    /** The message of the dialog the screen shows last, waited for. */
    static String dialogShowing(String text) {
        // Yields the text once the latest dialog is showing and contains it. Only the latest
        // dialog is checked, so a dialog opened later hides an earlier one.
        return AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && StartTest.findText(d.getWindow().getDecorView(), text) != null ? text : null;
        });
    }

    /** The plan's 修改 button: the plan in the edit screen, once its bank card is loaded. */
    static AddNewPledgeActivity change(SurePlayMainActivity plan) {
        // A running plan's tv_update reads 修改 while a paused one's reads 开启, so this assertion
        // also checks that the plan is running.
        assertEquals("修改", ((TextView) plan.findViewById(R.id.tv_update)).getText().toString());
        plan.findViewById(R.id.tv_update).performClick();
        Intent intent = AppFlow.nextScreen(plan);
        // The update flag separates this route from openNewPlan, which launches the same screen
        // from a fund's detail.
        assertEquals("update", intent.getStringExtra("flag"));
        AddNewPledgeActivity edit = AppFlow.launch(intent);
        TextView bank = (TextView) edit.findViewById(R.id.tv_bank_name);
        // The bank card comes in a reply, so the wait runs until its name is shown, then idles 300
        // ms for the rest of the form.
        AppFlow.waitFor(() -> bank.getText().length() > 0 ? bank : null);
        AppFlow.idle(300);
        View sure = edit.findViewById(R.id.tv_sure);
        // The agreement box toggles on each click, as the last test shows, so it is clicked only
        // while 下一步 is still off; an unconditional click could untick it.
        if (!sure.isEnabled()) {
            // 我已阅读并知悉《产品资料概要》
            edit.findViewById(R.id.check_xieyi2).performClick();
        }
        return edit;
    }

    @Test
    public void aPlanIsChangedWithTheNewAmount() {
        AddNewPledgeActivity edit = change(openFirstPlan());
        assertEquals("示例工商银行(1234)", ((TextView) edit.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("每月", ((TextView) edit.findViewById(R.id.tv_zhouqi)).getText().toString());
        assertEquals("8日", ((TextView) edit.findViewById(R.id.tv_koukuan)).getText().toString());
        EditText amount = (EditText) edit.findViewById(R.id.et_jine);
        // The form starts with the plan's current amount written with two decimals.
        assertEquals("500.00", amount.getText().toString());
        amount.setText("800");
        edit.findViewById(R.id.tv_sure).performClick();
        Intent intent = AppFlow.nextScreen(edit);
        // new=1 marks a change to plan P001, while an added plan sends new=0.
        assertEquals("1", intent.getStringExtra("new"));
        assertEquals("P001", intent.getStringExtra("appno"));
        SurePlayChangeTwoActivity pwd = AppFlow.launch(intent);
        // The 800 typed is shown as 800.00, and the cycle and day are joined as 每月8日.
        assertEquals("800.00", ((TextView) pwd.findViewById(R.id.tv_meiqijine)).getText().toString());
        assertEquals("每月8日", ((TextView) pwd.findViewById(R.id.tv_zhouqi)).getText().toString());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        pwd.findViewById(R.id.tv_sure).performClick();
        SurePlayChangeCompleteActivity done = AppFlow.launch(AppFlow.nextScreen(pwd));
        assertEquals("修改定投计划成功!", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("示例沪深300指数", ((TextView) done.findViewById(R.id.tv_fund_name)).getText().toString());
        assertEquals("800.00", ((TextView) done.findViewById(R.id.tv_meiqijine)).getText().toString());
        // the next debit: an 8th after today
        String next = ((TextView) done.findViewById(R.id.tv_koukuan)).getText().toString();
        // The next debit date is ISO text. Its day must be 8, matching the plan's 8日, and it must
        // fall after today counted in GMT+8.
        assertEquals(8, LocalDate.parse(next).getDayOfMonth());
        assertTrue(LocalDate.parse(next).isAfter(LocalDate.now(ZoneId.of("GMT+8"))));
        // the plan list shows the plan as changed
        View row = row(planList(done), 1);
        assertEquals("800.00", AppFlow.text(row, R.id.subamt));
        assertEquals(next, AppFlow.text(row, R.id.nextOrderDay));
    }

    /** 完成 on a completion screen: the plan list, loaded. */
    static SurePlayListActivity planList(Activity done) {
        // 完成 starts the plan list, and the same wait and idle as openPlan make sure its rows are
        // loaded before they are read.
        done.findViewById(R.id.tv_sure).performClick();
        SurePlayListActivity plans = AppFlow.launch(AppFlow.nextScreen(done));
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        return plans;
    }

    /** Row i of the plan list (0 is its header). */
    static View row(SurePlayListActivity plans, int i) {
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        // Builds a fresh row view from the adapter with no convert view, so rows that are not laid
        // out can still be read.
        return list.getAdapter().getView(i, null, list);
    }

    /** The amount of a change: below the plan's minimum, above the card's limit, a wrong password. */
    @Test
    public void aChangeRefusesAnAmountOutOfRangeOrAWrongPassword() {
        AddNewPledgeActivity edit = change(openFirstPlan());
        EditText amount = (EditText) edit.findViewById(R.id.et_jine);
        // An empty amount turns 下一步 off outright. A non-empty one turns it on, and the range is
        // checked only on click.
        amount.setText("");
        assertFalse(edit.findViewById(R.id.tv_sure).isEnabled());
        amount.setText("5");
        edit.findViewById(R.id.tv_sure).performClick();
        // Waits for a toast starting with 输入金额, then checks that this plan's minimum is 10.00.
        AppFlow.waitFor(() -> AppFlow.toastText() != null && AppFlow.toastText().startsWith("输入金额") ? Boolean.TRUE : null);
        assertEquals("输入金额不能小于定投金额10.00元", AppFlow.toastText());
        // 60000 is refused as above the card's limit, again by toast and without leaving the
        // screen.
        amount.setText("60000");
        edit.findViewById(R.id.tv_sure).performClick();
        AppFlow.waitFor(() -> "输入金额不能高于银行卡最高限额".equals(AppFlow.toastText()) ? Boolean.TRUE : null);
        assertEquals("输入金额不能高于银行卡最高限额", AppFlow.toastText());
        // Neither refusal may have started a screen of the app.
        assertNoScreenStarted(edit);
        amount.setText("800");
        edit.findViewById(R.id.tv_sure).performClick();
        SurePlayChangeTwoActivity pwd = AppFlow.launch(AppFlow.nextScreen(edit));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("000000");
        pwd.findViewById(R.id.tv_sure).performClick();
        // A wrong password on the change flow is shown in a dialog, whereas the pause flow shows
        // it as a toast. The password screen starts nothing.
        assertEquals("交易密码错误", dialogShowing("交易密码错误"));
        assertNoScreenStarted(pwd);
    }

    /** 终止 on a paused plan, whose 暂停 button reads 修改 and is off: the plan list shows it stopped. */
    @Test
    public void aPausedPlanIsStopped() {
        // Row 2 is the user's second plan, fund 000601, which starts out paused.
        SurePlayMainActivity paused = openPlan(2, "000601");
        assertEquals("暂停", ((TextView) paused.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("修改", ((TextView) paused.findViewById(R.id.tv_pause)).getText().toString());
        assertFalse(paused.findViewById(R.id.tv_pause).isEnabled());
        // tv_update offers 开启 here instead of 修改.
        assertEquals("开启", ((TextView) paused.findViewById(R.id.tv_update)).getText().toString());
        // 终止 goes through the same confirm dialog and password screen as the other buttons.
        SurePlayChangeTwoActivity pwd = confirm(paused, R.id.tv_stop);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        pwd.findViewById(R.id.tv_sure).performClick();
        DanJiJinDingTouJiHua_CompleteActivity stopped = AppFlow.launch(AppFlow.nextScreen(pwd));
        assertEquals("定投计划已终止!", ((TextView) stopped.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("示例黄金ETF联接(000601)", ((TextView) stopped.findViewById(R.id.tv_name)).getText().toString());
        // The stopped plan stays in row 2 of the reloaded list, now with the state 终止.
        assertEquals("状态:终止", AppFlow.text(row(planList(stopped), 2), R.id.state));
    }

    /** Pauses the plan: the confirm dialog, then the password screen. */
    static SurePlayChangeTwoActivity pause(SurePlayMainActivity plan) {
        // Same steps as confirm(plan, R.id.tv_pause).
        plan.findViewById(R.id.tv_pause).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartTest.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        return AppFlow.launch(AppFlow.nextScreen(plan));
    }

    /** A running plan paused, shown paused in the plan list, then 开启 again. */
    @Test
    public void planListOpensAPlanThatCanBePausedAndRestarted() {
        SurePlayMainActivity plan = openFirstPlan();
        assertEquals("示例沪深300指数", ((TextView) plan.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("每月8日", ((TextView) plan.findViewById(R.id.tv_zhouqi)).getText().toString());
        assertEquals("暂停", ((TextView) plan.findViewById(R.id.tv_pause)).getText().toString());
        SurePlayChangeTwoActivity pwd = pause(plan);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        pwd.findViewById(R.id.tv_sure).performClick();
        Intent intent = AppFlow.nextScreen(pwd);
        // Pause, stop and restart end on DanJiJinDingTouJiHua_CompleteActivity, while change and
        // add end on SurePlayChangeCompleteActivity.
        assertEquals(DanJiJinDingTouJiHua_CompleteActivity.class.getName(), intent.getComponent().getClassName());
        DanJiJinDingTouJiHua_CompleteActivity done = AppFlow.launch(intent);
        assertEquals("暂停定投计划成功!", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        // The completion screen shows the fund name followed by its code in brackets.
        assertEquals("示例沪深300指数(000401)", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());
        SurePlayListActivity plans = planList(done);
        assertEquals("状态:暂停", AppFlow.text(row(plans, 1), R.id.state));

        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        // Opening row 1 again from the same list shows the plan now paused, with 开启 in place of
        // 修改.
        shadowOf(list).performItemClick(1);
        SurePlayMainActivity paused = AppFlow.launch(AppFlow.nextScreen(plans));
        assertEquals("开启", ((TextView) paused.findViewById(R.id.tv_update)).getText().toString());
        // 开启 reuses tv_update, so confirming on it restarts the plan through the password screen.
        pwd = confirm(paused, R.id.tv_update);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        pwd.findViewById(R.id.tv_sure).performClick();
        DanJiJinDingTouJiHua_CompleteActivity restarted = AppFlow.launch(AppFlow.nextScreen(pwd));
        assertEquals("开启定投计划成功!", ((TextView) restarted.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("状态:启用", AppFlow.text(row(planList(restarted), 1), R.id.state));
    }

    /** An empty trade password is refused on the screen, a wrong one by the server. */
    @Test
    public void pausingRefusesAnEmptyOrWrongPassword() {
        SurePlayChangeTwoActivity pwd = pause(openFirstPlan());
        // No password has been typed yet, so the screen refuses locally with a toast.
        pwd.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入交易密码", AppFlow.toastText());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("000000");
        pwd.findViewById(R.id.tv_sure).performClick();
        // Here the server's refusal arrives as a toast, and the password screen stays open.
        AppFlow.waitFor(() -> "交易密码错误".equals(AppFlow.toastText()) ? Boolean.TRUE : null);
        assertEquals("交易密码错误", AppFlow.toastText());
        assertFalse(pwd.isFinishing());
    }

    /** The start, login, the followed funds' second (000202), its detail, 定投: the new plan's screen with its card in. */
    static AddNewPledgeActivity openNewPlan() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // Tab 2 is the followed-funds screen, and FundDetailTest.rows gives its list.
        MyCollectActivity2 followed = (MyCollectActivity2) AppFlow.tab(main, 2);
        ListView funds = FundDetailTest.rows(followed);
        // Passes the adapter's row view, with 1 as both position and id. The second followed fund
        // must be 000202.
        funds.performItemClick(funds.getAdapter().getView(1, null, funds), 1, 1);
        Intent open = AppFlow.nextScreen(followed);
        assertEquals("000202", open.getStringExtra("fundId"));
        OnefundDetailActivity detail = AppFlow.launch(open);
        // Idles 500 ms so the detail's replies are in before 定投 is tapped.
        AppFlow.idle(500);
        detail.findViewById(R.id.pledge).performClick();
        Intent intent = AppFlow.nextScreen(detail);
        assertEquals(AddNewPledgeActivity.class.getName(), intent.getComponent().getClassName());
        AddNewPledgeActivity add = AppFlow.launch(intent);
        TextView bank = (TextView) add.findViewById(R.id.tv_bank_name);
        // Waits for the bank card's name, then idles 300 ms, as change does.
        AppFlow.waitFor(() -> bank.getText().length() > 0 ? bank : null);
        AppFlow.idle(300);
        return add;
    }

    @Test
    public void aNewPlanIsAddedFromAFundsDetailAndListed() {
        AddNewPledgeActivity add = openNewPlan();
        assertEquals("示例灵活配置混合", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("示例工商银行(1234)", ((TextView) add.findViewById(R.id.tv_bank_name)).getText().toString());
        EditText amount = (EditText) add.findViewById(R.id.et_jine);
        // The hint gives this fund's minimum of 100.00, the figure quoted by the too-small toast
        // in the next test.
        assertEquals("请输入金额,100.00元起", amount.getHint().toString());
        // the cycle sheet: 每周; the day wheel: 周三
        add.findViewById(R.id.rl_zhouqi).performClick();
        // dialogWith finds the dialog that holds the list. Idling the looper lets its rows lay
        // out, so getView can reuse child 0.
        Dialog sheet = AppFlow.dialogWith(R.id.lv);
        ListView rows = (ListView) sheet.findViewById(R.id.lv);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the cycle sheet is 每周.
        rows.getAdapter().getView(0, rows.getChildAt(0), rows).findViewById(R.id.rl_selected).performClick();
        sheet.findViewById(R.id.tv_finish).performClick();
        assertEquals("每周", ((TextView) add.findViewById(R.id.tv_zhouqi)).getText().toString());
        add.findViewById(R.id.rl_koukuan).performClick();
        // Item 2 of the day wheel is 周三. setCurrentItem sets it directly, with no scroll gesture.
        Dialog wheel = AppFlow.dialogWith(R.id.loop_data);
        ((LoopView) wheel.findViewById(R.id.loop_data)).setCurrentItem(2);
        wheel.findViewById(R.id.tx_finish).performClick();
        assertEquals("周三", ((TextView) add.findViewById(R.id.tv_koukuan)).getText().toString());
        amount.setText("200");
        // The agreement is ticked after the amount is entered, which turns 下一步 on.
        add.findViewById(R.id.check_xieyi2).performClick();
        add.findViewById(R.id.tv_sure).performClick();
        Intent intent = AppFlow.nextScreen(add);
        // new=0 marks an added plan, as opposed to new=1 for a change.
        assertEquals("0", intent.getStringExtra("new"));
        SurePlayChangeTwoActivity pwd = AppFlow.launch(intent);
        assertEquals("200.00", ((TextView) pwd.findViewById(R.id.tv_meiqijine)).getText().toString());
        assertEquals("每周周三", ((TextView) pwd.findViewById(R.id.tv_zhouqi)).getText().toString());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        pwd.findViewById(R.id.tv_sure).performClick();
        SurePlayChangeCompleteActivity done = AppFlow.launch(AppFlow.nextScreen(pwd));
        assertEquals("新增定投计划成功!", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("示例灵活配置混合", ((TextView) done.findViewById(R.id.tv_fund_name)).getText().toString());
        assertEquals("200.00", ((TextView) done.findViewById(R.id.tv_meiqijine)).getText().toString());
        assertEquals("每周周三", ((TextView) done.findViewById(R.id.tv_zhouqi)).getText().toString());
        String next = ((TextView) done.findViewById(R.id.tv_koukuan)).getText().toString();
        // A weekly plan on 周三 must have its next debit on a Wednesday.
        assertEquals(DayOfWeek.WEDNESDAY, LocalDate.parse(next).getDayOfWeek());

        done.findViewById(R.id.tv_sure).performClick();
        SurePlayListActivity plans = AppFlow.launch(AppFlow.nextScreen(done));
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        // Runs what the list load posted before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // the header row, the user's two plans of single funds and pledge plan, then the new one
        assertEquals(5, list.getAdapter().getCount());
        // Index 4 is the last row, the new plan after the header and the three existing ones.
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("示例灵活配置混合(000202)", ((TextView) row.findViewById(R.id.fundName)).getText().toString());
        assertEquals("200.00", ((TextView) row.findViewById(R.id.subamt)).getText().toString());
        assertEquals("每周周三", ((TextView) row.findViewById(R.id.displayDate)).getText().toString());
        // The list's next debit must match the date on the completion screen.
        assertEquals(next, ((TextView) row.findViewById(R.id.nextOrderDay)).getText().toString());
    }

    /** A new plan: no amount or no agreement keeps 下一步 off; too small, above the card's limit; a wrong password. */
    @Test
    public void aNewPlanRefusesAMissingOrOutOfRangeAmountNoAgreementOrAWrongPassword() {
        AddNewPledgeActivity add = openNewPlan();
        EditText amount = (EditText) add.findViewById(R.id.et_jine);
        View sure = add.findViewById(R.id.tv_sure);
        // The first click ticks the box with no amount entered, and 下一步 stays off.
        add.findViewById(R.id.check_xieyi2).performClick();
        assertFalse(sure.isEnabled());
        amount.setText("50");
        // With 50 entered, the second click unticks the box and 下一步 is still off; the third click
        // ticks it again and 下一步 turns on.
        add.findViewById(R.id.check_xieyi2).performClick();
        assertFalse(sure.isEnabled());
        add.findViewById(R.id.check_xieyi2).performClick();
        sure.performClick();
        AppFlow.waitFor(() -> AppFlow.toastText() != null && AppFlow.toastText().startsWith("输入金额") ? Boolean.TRUE : null);
        // 50 is below this fund's 100.00 minimum, unlike the 10.00 minimum of the plan changed
        // above.
        assertEquals("输入金额不能小于定投金额100.00元", AppFlow.toastText());
        amount.setText("60000");
        sure.performClick();
        AppFlow.waitFor(() -> "输入金额不能高于银行卡最高限额".equals(AppFlow.toastText()) ? Boolean.TRUE : null);
        assertEquals("输入金额不能高于银行卡最高限额", AppFlow.toastText());
        // Neither refused amount may have started a screen of the app.
        assertNoScreenStarted(add);
        amount.setText("200");
        sure.performClick();
        SurePlayChangeTwoActivity pwd = AppFlow.launch(AppFlow.nextScreen(add));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("000000");
        pwd.findViewById(R.id.tv_sure).performClick();
        // The wrong password on an added plan is shown in a dialog, as on the change flow.
        assertEquals("交易密码错误", dialogShowing("交易密码错误"));
        assertNoScreenStarted(pwd);
    }
}
