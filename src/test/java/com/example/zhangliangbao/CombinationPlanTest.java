/*
 * Exercises the fixed-investment plans of combinations: adding a plan from the held combination's
 * detail page, the amount and password rules, and pausing, restarting and changing the first plan.
 * The static helpers build on each other. myCombinations starts the app and opens my combinations,
 * heldCombination opens its first held row, and newPlanForm goes on to the plan form;
 * CombinationAdjustTest and CombinationCancelTest reuse the first two. Clicks on buttons guarded
 * against double clicks go through guardedClick. clickForToast clears the recorded toasts first,
 * so each check reads only the toast its own click raised. Dates are compared in the GMT+8 zone.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.zuhe.AddZuHeDingTouJiHuaActivity;
import com.example.zhangliangbao.activity.combination.zuhe.AddZuHeDingTouJiHua_CompleteActivity;
import com.example.zhangliangbao.activity.combination.zuhe.AddZuHeDingTouJiHua_PassWordActivity;
import com.example.zhangliangbao.activity.combination.zuhe.PauseZuHeDingTouJiHua_CompleteActivity;
import com.example.zhangliangbao.activity.my.trading.TradingCombination;
import com.example.zhangliangbao.activity.my.trading.combination.CombinationTradOnedetatilActivitya;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListZuHeActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListZuHeDetailActivity;
import com.util.view.MTitle;
import com.util.view.ios_xuanzeqi.LoopView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Fixed-investment plans of combinations: a new plan from the combination's detail page
 * (reached from the held combination), its password page and completion; pausing and restarting
 * a plan from the combination plan list.
 */
@RunWith(RobolectricTestRunner.class)
public class CombinationPlanTest extends ServerTestCase {

    /** Start, login, mine tab, "my combinations" with its holdings loaded. */
    static TradingCombination myCombinations() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // the start shows the tab a former test left open; a login request it made is dropped
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The loop above pops the recorded start intents one at a time until none is left, so the
        // nextScreen and open calls from here on see only intents started after this point.
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.my_combination).performClick();
        TradingCombination trading = AppFlow.open(mine, TradingCombination.class);
        ListView list = (ListView) trading.findViewById(R.id.hold_fund);
        // Waits for at least one held row, because heldCombination clicks row 0.
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        return trading;
    }

    /** The held combination's page, opened from its row in my combinations. */
    static CombinationTradOnedetatilActivitya heldCombination(TradingCombination trading) {
        ListView list = (ListView) trading.findViewById(R.id.hold_fund);
        // Row 0 is the held combination that the plan, follow and cancel tests use.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CombinationTradOnedetatilActivitya held = AppFlow.open(trading, CombinationTradOnedetatilActivitya.class);
        // marketValue fills in once the page has loaded, so non-empty text marks the page as
        // ready.
        AppFlow.waitFor(() -> AppFlow.text(held, R.id.marketValue).length() > 0 ? held : null);
        return held;
    }

    /** The new-plan form of the held combination: its page, the combination's detail, 定投. */
    private static AddZuHeDingTouJiHuaActivity newPlanForm() {
        CombinationTradOnedetatilActivitya held = heldCombination(myCombinations());
        ((MTitle) held.findViewById(R.id.title)).getTitleRightText().performClick();
        // Clicking the held page's title right text started the combination's detail page, which
        // is taken here.
        NewCombinationDetailActivity detail = AppFlow.open(held, NewCombinationDetailActivity.class);
        AppFlow.idle(300);
        // The 定投 button must be enabled after a short idle, or there is no plan form to reach.
        assertTrue(detail.findViewById(R.id.dingTou).isEnabled());
        detail.findViewById(R.id.dingTou).performClick();
        AddZuHeDingTouJiHuaActivity add = AppFlow.open(detail, AddZuHeDingTouJiHuaActivity.class);
        EditText amount = (EditText) add.findViewById(R.id.et_jine);
        // The hint gains the minimum amount once the form has loaded, so the wait ends when the
        // hint contains 起投.
        AppFlow.waitFor(() -> amount.getHint() != null && amount.getHint().toString().contains("起投") ? amount : null);
        return add;
    }

    /** Chooses row i of the cycle sheet and confirms it. */
    private static void chooseCycle(AddZuHeDingTouJiHuaActivity add, int i) {
        add.findViewById(R.id.rl_zhouqi).performClick();
        Dialog sheet = AppFlow.dialogWith(R.id.lv);
        ListView rows = (ListView) sheet.findViewById(R.id.lv);
        // Idling the main looper lays out the sheet's list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The row shown at i is passed as the convert view, so an adapter that reuses it clicks
        // the row on screen; row 1 gives 每两周 and row 2 gives 每月.
        rows.getAdapter().getView(i, rows.getChildAt(i), rows).findViewById(R.id.rl_selected).performClick();
        // Idles again so the selection is taken before tv_finish confirms it.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.tv_finish).performClick();
    }

    /** Turns the day wheel to row i and confirms it. */
    private static void chooseDay(AddZuHeDingTouJiHuaActivity add, int i) {
        add.findViewById(R.id.rl_koukuan).performClick();
        // Wheel rows count from the first day, so index 2 gives 周三 for a weekly cycle and index 14
        // gives 15日 for a monthly one.
        Dialog picker = AppFlow.dialogWith(R.id.loop_data);
        ((LoopView) picker.findViewById(R.id.loop_data)).setCurrentItem(i);
        picker.findViewById(R.id.tx_finish).performClick();
    }

    /**
     * Clicks a button the app guards against a second click within 3 s (ButtonTwoCLick, on the
     * real clock): the 3 s a user waits between clicks stand in as a guard that remembers no click.
     */
    static void guardedClick(Activity a, int id) {
        // Pausing first keeps two guarded clicks in a row, as in the amount checks, from being
        // swallowed by the guard.
        AppFlow.userPause();
        a.findViewById(id).performClick();
    }

    private static String clickForToast(Activity a, int id) {
        // Clearing the recorded toasts makes the next toastText come from this click; otherwise
        // the second 请输入起投金额 check would pass on the first toast.
        ShadowToast.reset();
        guardedClick(a, id);
        // The text of the toast shown after the click is returned once there is one.
        return AppFlow.waitFor(AppFlow::toastText);
    }

    @Test
    public void addPlanFromTheCombinationDetail() {
        AddZuHeDingTouJiHuaActivity add = newPlanForm();
        // The form opens with the combination's name, the minimum amount in the hint, the bank
        // card, and the defaults 每周 and 周一.
        assertEquals("稳健理财组合", AppFlow.text(add, R.id.tv_name));
        assertEquals("请输入金额,100.00元起投", ((EditText) add.findViewById(R.id.et_jine)).getHint().toString());
        assertEquals("示例工商银行(1234)", AppFlow.text(add, R.id.tv_bank_name));
        assertEquals("每周", AppFlow.text(add, R.id.tv_zhouqi));
        assertEquals("周一", AppFlow.text(add, R.id.tv_koukuan));
        chooseCycle(add, 1);
        assertEquals("每两周", AppFlow.text(add, R.id.tv_zhouqi));
        chooseDay(add, 2);
        assertEquals("周三", AppFlow.text(add, R.id.tv_koukuan));
        ((EditText) add.findViewById(R.id.et_jine)).setText("300");
        // 300 is above the 100.00 minimum, so the form goes on to the password page.
        guardedClick(add, R.id.tv_sure);

        AddZuHeDingTouJiHua_PassWordActivity pwd = AppFlow.open(add, AddZuHeDingTouJiHua_PassWordActivity.class);
        assertEquals("稳健理财组合", AppFlow.text(pwd, R.id.tv_name));
        assertEquals("300.00", AppFlow.text(pwd, R.id.tv_meiqijine));
        // The password page joins cycle and day into one text, so 每两周 and 周三 give 每两周周三.
        assertEquals("每两周周三", AppFlow.text(pwd, R.id.tv_zhouqi));
        assertEquals("示例工商银行(1234)", AppFlow.text(pwd, R.id.tv_bank_name));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        guardedClick(pwd, R.id.tv_sure);

        AddZuHeDingTouJiHua_CompleteActivity done = AppFlow.open(pwd, AddZuHeDingTouJiHua_CompleteActivity.class);
        assertEquals("新增组合定投计划成功!", AppFlow.text(done, R.id.tv_title));
        assertEquals("稳健理财组合", AppFlow.text(done, R.id.tv_zuhemingzi));
        assertEquals("300.00", AppFlow.text(done, R.id.tv_meiqijine));
        assertEquals("每两周周三", AppFlow.text(done, R.id.tv_zhouqi));
        // TemporalAdjusters.next moves strictly past today, so if today is a Wednesday the
        // expected first debit is seven days later.
        LocalDate wednesday = LocalDate.now(ZoneId.of("GMT+8")).with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY));
        assertEquals(wednesday.toString(), AppFlow.text(done, R.id.tv_koukuan));

        // 完成 opens the combination plans, where the new plan is the last row
        done.findViewById(R.id.tv_sure).performClick();
        SurePlayListZuHeActivity plans = AppFlow.open(done, SurePlayListZuHeActivity.class);
        ListView list = (ListView) plans.findViewById(R.id.play_list);
        // The wait needs more than one row, the new plan beside the plan already listed, and the
        // new plan is the last row.
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        // last is count − 1, the new plan's row.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        SurePlayListZuHeDetailActivity plan = AppFlow.open(plans, SurePlayListZuHeDetailActivity.class);
        assertEquals("300.00", AppFlow.text(plan, R.id.tv_meiqijine));
        assertEquals("每两周周三", AppFlow.text(plan, R.id.tv_zhouqi));
        // A new plan starts in the 开启 state.
        assertEquals("开启", AppFlow.text(plan, R.id.tv_status));
    }

    @Test
    public void newPlanChecksAmountLimitsAndPassword() {
        AddZuHeDingTouJiHuaActivity add = newPlanForm();
        EditText amount = (EditText) add.findViewById(R.id.et_jine);
        assertEquals("请输入起投金额", clickForToast(add, R.id.tv_sure));
        // Zero counts as no amount and gets the same toast as an empty field.
        amount.setText("0");
        assertEquals("请输入起投金额", clickForToast(add, R.id.tv_sure));
        // 99.99 is one cent under the 100.00 minimum that the toast names.
        amount.setText("99.99");
        assertEquals("起投金额为：100.00元", clickForToast(add, R.id.tv_sure));
        // 50000.01 is one cent over 50000 and is refused with 超出限额.
        amount.setText("50000.01");
        assertEquals("超出限额", clickForToast(add, R.id.tv_sure));
        // None of the refused amounts started the password page.
        assertNull(AppFlow.startedNow(add));
        amount.setText("100");
        guardedClick(add, R.id.tv_sure);
        AddZuHeDingTouJiHua_PassWordActivity pwd = AppFlow.open(add, AddZuHeDingTouJiHua_PassWordActivity.class);
        // The cycle and day were never touched, so the defaults appear joined as 每周周一.
        assertEquals("每周周一", AppFlow.text(pwd, R.id.tv_zhouqi));
        assertEquals("请输入密码", clickForToast(pwd, R.id.tv_sure));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("000000");
        // The reset comes before the wrong password so that the toast read is the server's answer,
        // not the empty-password toast just before it.
        ShadowToast.reset();
        guardedClick(pwd, R.id.tv_sure);
        assertEquals("交易密码错误", AppFlow.waitFor(AppFlow::toastText));
        // After the refusal the password page starts nothing and stays open.
        assertNull(AppFlow.startedNow(pwd));
        assertFalse(pwd.isFinishing());
    }

    /** Opens the first plan of the combination plan list (from my combinations). */
    private static SurePlayListZuHeDetailActivity firstPlan(Activity from) {
        // from must already have been clicked, so that the intent it started is the plan list.
        SurePlayListZuHeActivity plans = AppFlow.open(from, SurePlayListZuHeActivity.class);
        ListView list = (ListView) plans.findViewById(R.id.play_list);
        // Waits for at least one plan, then idles so the rows are built before row 0 is clicked.
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 0 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return AppFlow.open(plans, SurePlayListZuHeDetailActivity.class);
    }

    /** Answers 确定 in the confirmation dialog and the trade password on the page it opens. */
    private static AddZuHeDingTouJiHua_PassWordActivity confirm(SurePlayListZuHeDetailActivity plan, String message) {
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog must show the given message before 确定 is pressed, which tells pause and
        // restart apart.
        assertNotNull(StartTest.findText(ask.getWindow().getDecorView(), message));
        StartTest.findText(ask.getWindow().getDecorView(), "确定").performClick();
        AddZuHeDingTouJiHua_PassWordActivity pwd = AppFlow.open(plan, AddZuHeDingTouJiHua_PassWordActivity.class);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        // Submits the password, and the caller opens the completion page from pwd.
        guardedClick(pwd, R.id.tv_sure);
        return pwd;
    }

    @Test
    public void pauseAndRestartAPlan() {
        TradingCombination trading = myCombinations();
        // rl_yuyuechongzhi on my combinations opens the plan list that firstPlan reads.
        trading.findViewById(R.id.rl_yuyuechongzhi).performClick();
        SurePlayListZuHeDetailActivity plan = firstPlan(trading);
        assertEquals("稳健理财组合", AppFlow.text(plan, R.id.tv_name));
        assertEquals("500.00", AppFlow.text(plan, R.id.tv_meiqijine));
        assertEquals("每周周三", AppFlow.text(plan, R.id.tv_zhouqi));
        assertEquals("示例工商银行(1234)", AppFlow.text(plan, R.id.tv_bank_name));
        // The last debit succeeded twelve days back, in the format AppFlow.day gives that date.
        assertEquals(AppFlow.day(-12) + " 成功", AppFlow.text(plan, R.id.tv_koukuan_recent));
        assertEquals("开启", AppFlow.text(plan, R.id.tv_status));
        // today uses GMT+8, the same zone as the debit dates, and the pause and restart times must
        // match it.
        String today = LocalDate.now(ZoneId.of("GMT+8")).toString();

        plan.findViewById(R.id.tv_pause).performClick();
        AddZuHeDingTouJiHua_PassWordActivity pwd = confirm(plan, "您确定要暂停组合定投计划吗？");
        PauseZuHeDingTouJiHua_CompleteActivity paused = AppFlow.open(pwd, PauseZuHeDingTouJiHua_CompleteActivity.class);
        assertEquals("暂停组合定投计划成功!", AppFlow.text(paused, R.id.tv_title));
        assertEquals("稳健理财组合", AppFlow.text(paused, R.id.tv_name));
        assertEquals("暂停时间:" + today, AppFlow.text(paused, R.id.tv_time));

        // 完成 opens the plans again: the plan is paused, and can be restarted
        paused.findViewById(R.id.tv_sure).performClick();
        plan = firstPlan(paused);
        // While the plan is paused, tv_update reads 开启 and works as the restart button; after the
        // restart the same view opens the change form.
        assertEquals("暂停", AppFlow.text(plan, R.id.tv_status));
        assertEquals("开启", AppFlow.text(plan, R.id.tv_update));
        // a paused plan cannot be paused again
        plan.findViewById(R.id.tv_pause).performClick();
        // Pausing a paused plan starts nothing.
        assertNull(AppFlow.startedNow(plan));
        plan.findViewById(R.id.tv_update).performClick();
        pwd = confirm(plan, "您确定要开启组合定投计划吗？");
        PauseZuHeDingTouJiHua_CompleteActivity restarted = AppFlow.open(pwd, PauseZuHeDingTouJiHua_CompleteActivity.class);
        assertEquals("开启组合定投计划成功!", AppFlow.text(restarted, R.id.tv_title));
        // The restart is also stamped with today, under 重启时间.
        assertEquals("重启时间:" + today, AppFlow.text(restarted, R.id.tv_time));

        // 修改 with the cycle and the day picked anew: 每月 15日, 600 a time
        restarted.findViewById(R.id.tv_sure).performClick();
        plan = firstPlan(restarted);
        plan.findViewById(R.id.tv_update).performClick();
        AddZuHeDingTouJiHuaActivity change = AppFlow.open(plan, AddZuHeDingTouJiHuaActivity.class);
        AppFlow.waitFor(() -> AppFlow.text(change, R.id.tv_bank_name).length() > 0 ? change : null);
        // Row 2 of the cycle sheet is 每月, and wheel row 14 is 15日.
        chooseCycle(change, 2);
        chooseDay(change, 14);
        assertEquals("15日", AppFlow.text(change, R.id.tv_koukuan));
        ((EditText) change.findViewById(R.id.et_jine)).setText("600");
        guardedClick(change, R.id.tv_sure);
        pwd = AppFlow.open(change, AddZuHeDingTouJiHua_PassWordActivity.class);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        guardedClick(pwd, R.id.tv_sure);
        AddZuHeDingTouJiHua_CompleteActivity changed = AppFlow.open(pwd, AddZuHeDingTouJiHua_CompleteActivity.class);
        changed.findViewById(R.id.tv_sure).performClick();
        plan = firstPlan(changed);
        // The plan shows the changed amount and the joined cycle 每月15日.
        assertEquals("600.00", AppFlow.text(plan, R.id.tv_meiqijine));
        assertEquals("每月15日", AppFlow.text(plan, R.id.tv_zhouqi));

        // 修改 of the amount alone keeps the cycle and the day
        plan.findViewById(R.id.tv_update).performClick();
        AddZuHeDingTouJiHuaActivity amountOnly = AppFlow.open(plan, AddZuHeDingTouJiHuaActivity.class);
        AppFlow.waitFor(() -> AppFlow.text(amountOnly, R.id.tv_bank_name).length() > 0 ? amountOnly : null);
        ((EditText) amountOnly.findViewById(R.id.et_jine)).setText("700");
        // Only the amount is typed, and the cycle and day stay as the form loaded them.
        guardedClick(amountOnly, R.id.tv_sure);
        pwd = AppFlow.open(amountOnly, AddZuHeDingTouJiHua_PassWordActivity.class);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("135790");
        guardedClick(pwd, R.id.tv_sure);
        changed = AppFlow.open(pwd, AddZuHeDingTouJiHua_CompleteActivity.class);
        changed.findViewById(R.id.tv_sure).performClick();
        plan = firstPlan(changed);
        assertEquals("700.00", AppFlow.text(plan, R.id.tv_meiqijine));
        // The cycle and day still read 每月15日, so a change of amount alone keeps them.
        assertEquals("每月15日", AppFlow.text(plan, R.id.tv_zhouqi));
    }
}
