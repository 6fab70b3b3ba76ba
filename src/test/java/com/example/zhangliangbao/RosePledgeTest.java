/*
 * Drives the pledge-plan screens under Robolectric, each test starting from a fresh app start and
 * login. Shared helpers reach the entry points: rosePage, addFromTheDetail, plans and
 * rosePlanDetail. The picker helpers set inputs the way the user would. pick and pickDate reach a
 * screen's PopupWindow through its private field by reflection, turn the wheel or date picker, and
 * confirm. pickPoint and pickCycle work on the latest Dialog's LoopView wheels instead. After a
 * click that should advance, each test opens the next screen with AppFlow.open. Where a check must
 * stop the flow, it asserts the shown dialog, toast or text and that AppFlow.startedNow gives
 * null.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeActivityNew;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeSureActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.CalculatorFundPledgeActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.CalculatorResultActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartAgreementWebActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartFundPledgeActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartFundSpecialSubject;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeChangeActivty2;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeCompleteActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeCompleteActivity2;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeDetialActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.my.trading.InvestmentFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayListActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.SurePlayTwoActivity;
import com.example.zhangliangbao.customview.WheelViewOne;
import com.util.view.ios_xuanzeqi.LoopView;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pledge plans ("玫瑰智能定投"): the rose page's special subject list, adding a plan with the
 * pickers, and the plan calculator. Nothing in the app starts the rose page
 * (RoseSmartFundPledgeActivity), so the tests open it after the start and login. A plan is also
 * added from a fund's detail (its 定投 menu), and the user's pledge plan is changed and paused
 * from the mine tab's plan list.
 */
@RunWith(RobolectricTestRunner.class)
public class RosePledgeTest extends ServerTestCase {

    /**
     * setup() runs the activity through create, start and resume. Login comes first, so the page
     * loads as a logged-in user.
     */
    private static RoseSmartFundPledgeActivity rosePage() {
        AppFlow.startApp();
        AppFlow.login();
        return Robolectric.buildActivity(RoseSmartFundPledgeActivity.class).setup().get();
    }

    /** The popup a screen keeps in the named field. */
    private static PopupWindow popup(Activity a, String field) {
        // getDeclaredField looks only at fields the screen's own class declares, not inherited
        // ones. A wrong field name, or a screen whose popup sits in a superclass, ends in an
        // AssertionError carrying the reflective cause.
        try {
            Field f = a.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (PopupWindow) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the popup's wheel to row i and confirms. */
    private static void pick(Activity a, int opener, String field, int i) {
        // The field is read only after the opener's click, and the assertion checks that this
        // click is what showed the popup.
        a.findViewById(opener).performClick();
        PopupWindow p = popup(a, field);
        assertTrue(p.isShowing());
        ((WheelViewOne) p.getContentView().findViewById(R.id.wheelview)).setSeletion(i);
        // The wheel row is set before tetx_sure is clicked, so the confirm step sees the chosen
        // row.
        p.getContentView().findViewById(R.id.tetx_sure).performClick();
    }

    /** Opens a date popup, sets the picker to the day (month from 0) and confirms. */
    private static void pickDate(Activity a, int opener, String field, int year, int month, int day) {
        a.findViewById(opener).performClick();
        PopupWindow p = popup(a, field);
        ((android.widget.DatePicker) p.getContentView().findViewById(R.id.date_picker)).updateDate(year, month, day);
        p.getContentView().findViewById(R.id.tetx_sure).performClick();
    }

    @Test
    public void addPlanFromSpecialSubject() {
        RoseSmartFundPledgeActivity rose = rosePage();
        rose.findViewById(R.id.start).performClick();
        RoseSmartFundSpecialSubject subject = AppFlow.open(rose, RoseSmartFundSpecialSubject.class);
        ListView list = (ListView) subject.findViewById(R.id.fundlist);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        // The subject list holds three funds. Row 0 is the one added here, and row 2 is refused in
        // a later test.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddRoseSmartPledgeActivity add = AppFlow.open(subject, AddRoseSmartPledgeActivity.class);
        assertEquals("示例稳利债券A", AppFlow.text(add, R.id.fundname));
        assertEquals("中证全债指数", AppFlow.text(add, R.id.benchmark_index));
        AppFlow.waitFor(() -> AppFlow.text(add, R.id.zhifufanshi).length() > 0 ? add : null);
        assertEquals("示例工商银行(1234)", AppFlow.text(add, R.id.zhifufanshi));
        // Traced by the assertions below: row 3 of the stop-profit wheel shows 20, row 1 of the
        // cycle wheel gives 每两周, and row 2 of the debit-day wheel gives 周三.
        pick(add, R.id.title_linear, "choseStopIncomeDatePopupwindow", 3);
        pick(add, R.id.fundpledge_time_linear, "choseZhouQiPopupwindow", 1);
        pick(add, R.id.koukuan_time_linear, "choseRiQiPopupWindow", 2);
        assertEquals("20", AppFlow.text(add, R.id.stop_income_point));
        assertEquals("每两周", AppFlow.text(add, R.id.fundpledge_time));
        assertEquals("周三", AppFlow.text(add, R.id.koukuan_time));
        ((TextView) add.findViewById(R.id.investment_amount)).setText("300");
        // The agreement click is what enables next. The later test shows next still disabled with
        // the amount and every picker set.
        add.findViewById(R.id.text_rose_agreement).performClick();
        assertTrue(add.findViewById(R.id.next).isEnabled());
        add.findViewById(R.id.next).performClick();
        AddRoseSmartPledgeSureActivity sure = AppFlow.open(add, AddRoseSmartPledgeSureActivity.class);
        ((CheckBox) sure.findViewById(R.id.check)).setChecked(true);
        ((EditText) sure.findViewById(R.id.password)).setText("135790");
        sure.findViewById(R.id.sure_btn).performClick();
        RoseSmartPledgeCompleteActivity done = AppFlow.open(sure, RoseSmartPledgeCompleteActivity.class);
        assertEquals("新增定投计划成功！", AppFlow.text(done, R.id.title));
        // The amount comes back with 元 and the stop-profit point 20 with a % sign.
        assertEquals("300元", AppFlow.text(done, R.id.appAmt));
        assertEquals("20%", AppFlow.text(done, R.id.zhiyingdian));
    }

    @Test
    public void calculatorComputesFromTheInput() {
        RoseSmartFundPledgeActivity rose = rosePage();
        // the page's agreement link
        rose.findViewById(R.id.save).performClick();
        RoseSmartAgreementWebActivity agreement = AppFlow.open(rose, RoseSmartAgreementWebActivity.class);
        // The agreement link is checked through ShadowWebView's last loaded URL, since Robolectric
        // renders no page.
        assertEquals("http://s.fund.example/websiteIII/protocol/b.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        rose.findViewById(R.id.calculator_linear).performClick();
        CalculatorFundPledgeActivity calc = AppFlow.open(rose, CalculatorFundPledgeActivity.class);
        AppFlow.waitFor(() -> AppFlow.text(calc, R.id.fundname).length() > 0 ? calc : null);
        assertEquals("示例稳利债券A", AppFlow.text(calc, R.id.fundname));
        ((EditText) calc.findViewById(R.id.investment_amount)).setText("100");
        // Row 0 of the cycle and of the debit-day wheels gives weekly on Monday, which the
        // 53-payment trace below relies on.
        pick(calc, R.id.zhiyingdian_linear, "choseStopIncomeDatePopupwindow", 3);
        pick(calc, R.id.fundpledge_time_linear, "choseZhouQiPopupwindow", 0);
        pick(calc, R.id.koukuan_time_linear, "choseRiQiPopupWindow", 0);
        // every Monday from 2023-01-02 to 2024-01-01: 53 payments of 100
        pickDate(calc, R.id.start_time_linear, "choseStart_stop_datePopuoWindow1", 2023, 0, 2);
        pickDate(calc, R.id.stop_time_linear, "choseStart_stop_datePopuoWindow2", 2024, 0, 1);
        assertEquals("2023年01月02日", AppFlow.text(calc, R.id.start_time));
        assertEquals("2024年01月01日", AppFlow.text(calc, R.id.stop_time));
        // reopened and confirmed as they are, both dates stay
        calc.findViewById(R.id.start_time_linear).performClick();
        // The popups are fetched by field and confirmed without updateDate, so these clicks show
        // the pickers keep the dates chosen before.
        popup(calc, "choseStart_stop_datePopuoWindow1").getContentView().findViewById(R.id.tetx_sure).performClick();
        calc.findViewById(R.id.stop_time_linear).performClick();
        popup(calc, "choseStart_stop_datePopuoWindow2").getContentView().findViewById(R.id.tetx_sure).performClick();
        assertEquals("2023年01月02日", AppFlow.text(calc, R.id.start_time));
        assertEquals("2024年01月01日", AppFlow.text(calc, R.id.stop_time));
        // The calculate button is asserted enabled only once the amount, point, cycle, day and
        // both dates are set.
        assertTrue(calc.findViewById(R.id.start_jisuan).isEnabled());
        // below the fund's minimum the calculator only says so
        ((EditText) calc.findViewById(R.id.investment_amount)).setText("99.99");
        calc.findViewById(R.id.start_jisuan).performClick();
        assertNotNull(AppFlow.dialogText("输入金额不能小于定投金额100.00元"));
        assertEquals(null, AppFlow.startedNow(calc));
        ((EditText) calc.findViewById(R.id.investment_amount)).setText("100");
        calc.findViewById(R.id.start_jisuan).performClick();
        CalculatorResultActivity result = AppFlow.open(calc, CalculatorResultActivity.class);
        // 2023-01-02 and 2024-01-01 are both Mondays, 52 weeks apart, so 53 payments counting both
        // ends: 53 × 100 = 5300.00.
        assertEquals("5300.00", AppFlow.text(result, R.id.all_touru_money));
        assertEquals("53期", AppFlow.text(result, R.id.fund_qishu));
        // each payment grows with the index's 4.52% a year until the end: 5419.45 in all
        assertEquals("5419.45", AppFlow.text(result, R.id.qmzccje));
        // (5419.45 − 5300.00) / 5300.00 = 0.022537…, shown rounded to 2.25%.
        assertEquals("2.25%", AppFlow.text(result, R.id.pledge_rate));
    }

    @Test
    public void addPlanChecksFundAmountAgreementAndPassword() {
        RoseSmartFundPledgeActivity rose = rosePage();
        rose.findViewById(R.id.start).performClick();
        RoseSmartFundSpecialSubject subject = AppFlow.open(rose, RoseSmartFundSpecialSubject.class);
        ListView list = (ListView) subject.findViewById(R.id.fundlist);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        // a fund closed to pledge plans only gets a notice
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertNotNull(AppFlow.dialogText("该基金暂不适合进行玫瑰定投"));
        assertEquals(null, AppFlow.startedNow(subject));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddRoseSmartPledgeActivity add = AppFlow.open(subject, AddRoseSmartPledgeActivity.class);
        AppFlow.waitFor(() -> AppFlow.text(add, R.id.zhifufanshi).length() > 0 ? add : null);
        pick(add, R.id.title_linear, "choseStopIncomeDatePopupwindow", 1);
        pick(add, R.id.fundpledge_time_linear, "choseZhouQiPopupwindow", 0);
        pick(add, R.id.koukuan_time_linear, "choseRiQiPopupWindow", 0);
        ((TextView) add.findViewById(R.id.investment_amount)).setText("99.99");
        // the agreement is needed before next is enabled
        assertTrue(!add.findViewById(R.id.next).isEnabled());
        add.findViewById(R.id.text_rose_agreement).performClick();
        add.findViewById(R.id.next).performClick();
        assertNotNull(AppFlow.dialogText("输入金额不能小于定投金额100.00元"));
        assertEquals(null, AppFlow.startedNow(add));
        ((TextView) add.findViewById(R.id.investment_amount)).setText("100");
        add.findViewById(R.id.next).performClick();
        AddRoseSmartPledgeSureActivity sure = AppFlow.open(add, AddRoseSmartPledgeSureActivity.class);
        ((EditText) sure.findViewById(R.id.password)).setText("135790");
        // Earlier toasts are cleared, so getLatestToast returns the one from this click. Its text
        // sits in the custom view's tv_toast.
        org.robolectric.shadows.ShadowToast.reset();
        sure.findViewById(R.id.sure_btn).performClick();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("未勾选阅读协议！", ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        // a wrong trade password is refused by the server and nothing more opens
        ((CheckBox) sure.findViewById(R.id.check)).setChecked(true);
        ((EditText) sure.findViewById(R.id.password)).setText("000000");
        sure.findViewById(R.id.sure_btn).performClick();
        assertNotNull(AppFlow.dialogText("交易密码错误"));
        assertEquals(null, AppFlow.startedNow(sure));
    }


    /** Home, the first fund (000301, a pledge fund within the user's level), 定投, 玫瑰智能定投. */
    private static AddRoseSmartPledgeActivityNew addFromTheDetail() {
        // Tab 0 is the home page. Its fund list is waited for before row 0 is clicked, since it
        // fills in after the tab opens.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity home = AppFlow.tab(main, 0);
        ListView list = (ListView) home.findViewById(R.id.home_page_wjsy);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OnefundDetailActivity detail = AppFlow.open(home, OnefundDetailActivity.class);
        // The 定投 menu is used only once the detail's rosePledgeFund field is set. pledge opens the
        // menu, and pledgeone is its 玫瑰智能定投 item.
        AppFlow.waitFor(() -> detail.rosePledgeFund);
        detail.findViewById(R.id.pledge).performClick();
        detail.findViewById(R.id.pledgeone).performClick();
        AddRoseSmartPledgeActivityNew add = AppFlow.open(detail, AddRoseSmartPledgeActivityNew.class);
        AppFlow.waitFor(() -> AppFlow.text(add, R.id.bank_name).length() > 0 ? add : null);
        // Extra idle time after the bank name appears, before the caller starts picking.
        AppFlow.idle(200);
        return add;
    }

    /** Mine tab, the fund holdings, 定投: the plan list, loaded. */
    private static SurePlayListActivity plans() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        InvestmentFundActivity funds = AppFlow.open(mine, InvestmentFundActivity.class);
        funds.findViewById(R.id.rl_yuyuechongzhi).performClick();
        SurePlayListActivity plans = AppFlow.open(funds, SurePlayListActivity.class);
        // PullToRefreshListView wraps the real ListView, and getRefreshableView gives that inner
        // list, whose adapter holds the rows.
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        // Idling the main looper runs work posted after the first rows arrived, before row 3 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // the header row, two plans of single funds, the pledge plan (then those a test added)
        assertTrue(list.getAdapter().getCount() >= 4);
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("玫瑰定投", ((TextView) row.findViewById(R.id.dingtou_type)).getText().toString());
        return plans;
    }

    /** The pledge plan (the list's row 3) and its detail. */
    private static RoseSmartPledgeDetialActivity rosePlanDetail() {
        return rosePlanDetail(plans());
    }

    private static RoseSmartPledgeDetialActivity rosePlanDetail(SurePlayListActivity plans) {
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        // ShadowListView.performItemClick takes a position counted with the header row, so 3 is
        // the pledge plan that plans() checked.
        shadowOf(list).performItemClick(3);
        RoseSmartPledgeDetialActivity detail = AppFlow.open(plans, RoseSmartPledgeDetialActivity.class);
        AppFlow.waitFor(() -> AppFlow.text(detail, R.id.fundName).length() > 0 ? detail : null);
        return detail;
    }

    /** Picks row i of the single-wheel picker dialog (stop-profit point). */
    private static void pickPoint(Activity a, int i) {
        a.findViewById(R.id.rl_zhiyingdian).performClick();
        // The latest dialog is the one the rl_zhiyingdian click just opened. tx_finish confirms
        // the wheel's current item.
        Dialog d = ShadowDialog.getLatestDialog();
        ((LoopView) d.findViewById(R.id.loop_data)).setCurrentItem(i);
        d.findViewById(R.id.tx_finish).performClick();
    }

    /** Picks the cycle (0 每周, 1 每两周) and the weekday (0 周一 .. 4 周五). */
    private static void pickCycle(Activity a, int cycle, int weekday) {
        a.findViewById(R.id.rl_zhouqi).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((LoopView) d.findViewById(R.id.loop_year)).setCurrentItem(cycle);
        ((LoopView) d.findViewById(R.id.loop_month)).setCurrentItem(weekday);
        d.findViewById(R.id.tx_finish).performClick();
    }

    /** Ticks the screen's agreements, as far as next needs them. */
    private static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.check_xieyi)).setChecked(true);
        // check_xieyi is set directly. The second agreement is clicked only if next is still off,
        // so screens that need one tick are left as they are.
        if (!a.findViewById(R.id.next).isEnabled()) {
            // 我已阅读并知悉《产品资料概要》
            a.findViewById(R.id.check_xieyi2).performClick();
        }
        assertTrue(a.findViewById(R.id.next).isEnabled());
    }

    /** The latest toast of the app once it reads the given text, or the latest one after waiting. */
    private static String toastOf(String text) {
        // If the awaited text never shows, the latest toast is returned, and the caller's
        // assertEquals against the same text fails with what was shown.
        AppFlow.waitFor(() -> text.equals(AppFlow.toastText()) ? text : null);
        return AppFlow.toastText();
    }

    @Test
    public void addPlanFromTheFundDetail() {
        AddRoseSmartPledgeActivityNew add = addFromTheDetail();
        assertEquals("示例稳利债券A(000301)", AppFlow.text(add, R.id.fund_name));
        assertEquals("中证全债指数", AppFlow.text(add, R.id.benchmark_index));
        assertEquals("示例工商银行(1234)", AppFlow.text(add, R.id.bank_name));
        pickPoint(add, 3);
        // Cycle 1 and weekday 2 give 每两周 and 周三, which the screen shows joined as 每两周周三.
        pickCycle(add, 1, 2);
        assertEquals("20%", AppFlow.text(add, R.id.stop_income_point));
        assertEquals("每两周周三", AppFlow.text(add, R.id.fundpledge_time));
        ((EditText) add.findViewById(R.id.investment_amount)).setText("300");
        // The estimate under the amount follows the typed value after a delay, so it is waited for
        // before the exact string is checked.
        AppFlow.waitFor(() -> AppFlow.text(add, R.id.tv_gusuan).contains("300.00") ? add : null);
        assertEquals("实际定投金额  300.00元", AppFlow.text(add, R.id.tv_gusuan));
        agree(add);
        add.findViewById(R.id.next).performClick();
        // The trade password goes in through AppFlow.pay after next, not through a sure screen as
        // on the rose page.
        AppFlow.pay("135790");
        RoseSmartPledgeCompleteActivity2 done = AppFlow.open(add, RoseSmartPledgeCompleteActivity2.class);
        assertEquals("新增玫瑰定投计划成功！", AppFlow.text(done, R.id.tv_title));
        assertEquals("示例稳利债券A", AppFlow.text(done, R.id.tv_name));
        assertEquals("300.00", AppFlow.text(done, R.id.tv_jine));
        assertEquals("每两周周三", AppFlow.text(done, R.id.tv_zhouqi));
        assertEquals("示例工商银行(1234)", AppFlow.text(done, R.id.tv_bankname));
        assertEquals("20%", AppFlow.text(done, R.id.tv_zhiyingdian));
        // the first debit: the next Wednesday (China time)
        LocalDate wednesday = LocalDate.now(ZoneId.of("GMT+8")).with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY));
        assertEquals(wednesday.toString(), AppFlow.text(done, R.id.tv_koukuan));
        // the plan list, the new plan last
        done.findViewById(R.id.tv_sure).performClick();
        SurePlayListActivity plans = AppFlow.open(done, SurePlayListActivity.class);
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(Looper.getMainLooper()).idle();
        // The newest plan is read from the last row, as plans added by earlier runs may sit
        // between row 3 and it.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("玫瑰定投", ((TextView) row.findViewById(R.id.dingtou_type)).getText().toString());
        assertEquals("示例稳利债券A(000301)", ((TextView) row.findViewById(R.id.fundName)).getText().toString());
        assertEquals("300.00", ((TextView) row.findViewById(R.id.subamt)).getText().toString());
        assertEquals("每两周周三", ((TextView) row.findViewById(R.id.displayDate)).getText().toString());
        assertEquals(wednesday.toString(), ((TextView) row.findViewById(R.id.nextOrderDay)).getText().toString());
    }

    @Test
    public void changeAndPauseThePlanFromThePlanList() {
        RoseSmartPledgeDetialActivity detail = rosePlanDetail();
        assertEquals("示例平衡混合", AppFlow.text(detail, R.id.fundName));
        assertEquals("沪深300指数", AppFlow.text(detail, R.id.jizhunzhishu));
        assertEquals("15%", AppFlow.text(detail, R.id.zhiyingdian));
        assertEquals("300.00元", AppFlow.text(detail, R.id.appAmt));
        assertEquals("每两周周三", AppFlow.text(detail, R.id.day));
        assertEquals("示例工商银行(****1234)", AppFlow.text(detail, R.id.bank_name_card));
        // the next debit: the next Wednesday
        assertEquals(AppFlow.day(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY)).toString().replace('-', '/'),
                AppFlow.text(detail, R.id.nextOrderDay));
        detail.findViewById(R.id.change).performClick();
        RoseSmartPledgeChangeActivty2 change = AppFlow.open(detail, RoseSmartPledgeChangeActivty2.class);
        AppFlow.waitFor(() -> AppFlow.text(change, R.id.bank_name).length() > 0 ? change : null);
        assertEquals("示例平衡混合(000201)", AppFlow.text(change, R.id.fund_name));
        assertEquals("15%", AppFlow.text(change, R.id.stop_income_point));
        assertEquals("300.00", AppFlow.text(change, R.id.investment_amount));
        assertEquals("每两周周三", AppFlow.text(change, R.id.fundpledge_time));
        assertEquals("示例工商银行(1234)", AppFlow.text(change, R.id.bank_name));
        // every Friday, 500 a time
        pickCycle(change, 0, 4);
        ((EditText) change.findViewById(R.id.investment_amount)).setText("500");
        agree(change);
        change.findViewById(R.id.next).performClick();
        AppFlow.pay("135790");
        RoseSmartPledgeCompleteActivity2 done = AppFlow.open(change, RoseSmartPledgeCompleteActivity2.class);
        assertEquals("修改玫瑰定投计划成功！", AppFlow.text(done, R.id.tv_title));
        assertEquals("500.00", AppFlow.text(done, R.id.tv_jine));
        assertEquals("每周周五", AppFlow.text(done, R.id.tv_zhouqi));
        assertEquals("15%", AppFlow.text(done, R.id.tv_zhiyingdian));
        // the next debit: the first Friday after today
        String friday = AppFlow.day(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY)).toString();
        assertEquals(friday, AppFlow.text(done, R.id.tv_koukuan));

        // 暂停 on the running plan: confirmed, then the trade password
        assertEquals("暂停", AppFlow.text(detail, R.id.opean));
        // Pausing goes through a confirm dialog found by its 确定 text, then the sure screen's
        // agreement box and trade password.
        detail.findViewById(R.id.opean).performClick();
        StartTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AddRoseSmartPledgeSureActivity sure = AppFlow.open(detail, AddRoseSmartPledgeSureActivity.class);
        assertEquals("15%", AppFlow.text(sure, R.id.zyd));
        ((CheckBox) sure.findViewById(R.id.check)).setChecked(true);
        ((EditText) sure.findViewById(R.id.password)).setText("135790");
        sure.findViewById(R.id.sure_btn).performClick();
        SurePlayTwoActivity paused = AppFlow.open(sure, SurePlayTwoActivity.class);
        assertEquals("暂停定投", AppFlow.text(paused, R.id.tv_main));

        // the plan list shows the plan changed and paused; 开启 runs it again
        SurePlayListActivity plans = plans();
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("500.00", AppFlow.text(row, R.id.subamt));
        assertEquals("每周周五", AppFlow.text(row, R.id.displayDate));
        assertEquals(friday, AppFlow.text(row, R.id.nextOrderDay));
        assertEquals("状态:暂停", AppFlow.text(row, R.id.state));
        // The loaded list is reused, so the detail opens from the same row without another app
        // start.
        RoseSmartPledgeDetialActivity again = rosePlanDetail(plans);
        assertEquals("开启", AppFlow.text(again, R.id.opean));
        again.findViewById(R.id.opean).performClick();
        StartTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AddRoseSmartPledgeSureActivity restart = AppFlow.open(again, AddRoseSmartPledgeSureActivity.class);
        ((CheckBox) restart.findViewById(R.id.check)).setChecked(true);
        ((EditText) restart.findViewById(R.id.password)).setText("135790");
        restart.findViewById(R.id.sure_btn).performClick();
        assertEquals("开启定投", AppFlow.text(AppFlow.open(restart, SurePlayTwoActivity.class), R.id.tv_main));
    }

    /** Adding from the detail and changing a plan: the amount's checks and a wrong trade password. */
    @Test
    public void addAndChangeCheckTheAmountAndThePassword() {
        AddRoseSmartPledgeActivityNew add = addFromTheDetail();
        pickPoint(add, 1);
        pickCycle(add, 0, 0);
        EditText amount = (EditText) add.findViewById(R.id.investment_amount);
        // A non-empty amount is set before agree, whose assertion needs next enabled. The empty
        // field below shows next off without one.
        amount.setText("0");
        agree(add);
        amount.setText("");
        assertTrue(!add.findViewById(R.id.next).isEnabled());
        amount.setText("0");
        // 0 passes the enabled check but is refused on click with a toast.
        add.findViewById(R.id.next).performClick();
        assertEquals("定投金额不能为0", toastOf("定投金额不能为0"));
        amount.setText("99");
        // 99 is under the 100.00 minimum, which the estimate line states before any click.
        assertEquals("最低定投金额100.00元", AppFlow.text(add, R.id.tv_gusuan));
        add.findViewById(R.id.next).performClick();
        assertEquals("输入金额不能小于定投金额100.00元", toastOf("输入金额不能小于定投金额100.00元"));
        // above the card's limit (50000.00)
        amount.setText("60000");
        assertEquals("定投金额超出限额", AppFlow.text(add, R.id.tv_gusuan));
        add.findViewById(R.id.next).performClick();
        assertEquals("定投金额超出限额", toastOf("定投金额超出限额"));
        assertEquals(null, AppFlow.startedNow(add));
        amount.setText("300");
        add.findViewById(R.id.next).performClick();
        // pay returns a view whose tv_res shows the server's refusal. It fills in late, hence the
        // wait, and the add screen starts nothing.
        TextView refused = (TextView) AppFlow.pay("000000").findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> refused.getText().length() > 0 ? refused : null);
        assertEquals("交易密码错误！", refused.getText().toString());
        assertEquals(null, AppFlow.startedNow(add));

        // A fresh start and login lead to the pledge plan's detail, so the change screen is
        // checked apart from the add screen above.
        RoseSmartPledgeDetialActivity detail = rosePlanDetail();
        detail.findViewById(R.id.change).performClick();
        RoseSmartPledgeChangeActivty2 change = AppFlow.open(detail, RoseSmartPledgeChangeActivty2.class);
        AppFlow.waitFor(() -> AppFlow.text(change, R.id.bank_name).length() > 0 ? change : null);
        agree(change);
        // below the fund's least amount for pledge plans (200.00)
        ((EditText) change.findViewById(R.id.investment_amount)).setText("199");
        change.findViewById(R.id.next).performClick();
        assertEquals("输入金额不能小于定投金额200.00元", toastOf("输入金额不能小于定投金额200.00元"));
        ((EditText) change.findViewById(R.id.investment_amount)).setText("300");
        change.findViewById(R.id.next).performClick();
        TextView wrong = (TextView) AppFlow.pay("000000").findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> wrong.getText().length() > 0 ? wrong : null);
        assertEquals("交易密码错误！", wrong.getText().toString());
        assertEquals(null, AppFlow.startedNow(change));
    }
}
