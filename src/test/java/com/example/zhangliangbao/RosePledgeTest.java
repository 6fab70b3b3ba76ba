package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeSureActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.CalculatorFundPledgeActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.CalculatorResultActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartFundPledgeActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartFundSpecialSubject;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.RoseSmartPledgeCompleteActivity;
import com.example.zhangliangbao.customview.WheelViewOne;
import java.lang.reflect.Field;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.FundServer;

/**
 * J17: pledge plans ("玫瑰智能定投"): the rose page's special subject list, adding a plan with the
 * pickers, and the plan calculator. Nothing in the app starts the rose page
 * (RoseSmartFundPledgeActivity), so the tests open it after the start and login.
 */
@RunWith(RobolectricTestRunner.class)
public class RosePledgeTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RoseSmartFundPledgeActivity rosePage() {
        AppFlow.startApp();
        AppFlow.login();
        return Robolectric.buildActivity(RoseSmartFundPledgeActivity.class).setup().get();
    }

    private static <A extends Activity> A open(Activity from, Class<A> expected) {
        Intent next = AppFlow.waitFor(() -> CombinationTradeTest.startedNow(from));
        assertNotNull("nothing opened from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppFlow.launch(next);
    }

    /** The popup a screen keeps in the named field. */
    private static PopupWindow popup(Activity a, String field) {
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
        a.findViewById(opener).performClick();
        PopupWindow p = popup(a, field);
        assertTrue(p.isShowing());
        ((WheelViewOne) p.getContentView().findViewById(R.id.wheelview)).setSeletion(i);
        p.getContentView().findViewById(R.id.tetx_sure).performClick();
    }

    /** Opens a date popup, sets the picker to the day (month from 0) and confirms. */
    private static void pickDate(Activity a, int opener, String field, int year, int month, int day) {
        a.findViewById(opener).performClick();
        PopupWindow p = popup(a, field);
        ((android.widget.DatePicker) p.getContentView().findViewById(R.id.date_picker)).updateDate(year, month, day);
        p.getContentView().findViewById(R.id.tetx_sure).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addPlanFromSpecialSubject() {
        RoseSmartFundPledgeActivity rose = rosePage();
        rose.findViewById(R.id.start).performClick();
        RoseSmartFundSpecialSubject subject = open(rose, RoseSmartFundSpecialSubject.class);
        ListView list = (ListView) subject.findViewById(R.id.fundlist);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddRoseSmartPledgeActivity add = open(subject, AddRoseSmartPledgeActivity.class);
        assertEquals("示例稳利债券A", text(add, R.id.fundname));
        assertEquals("中证全债指数", text(add, R.id.benchmark_index));
        AppFlow.waitFor(() -> text(add, R.id.zhifufanshi).length() > 0 ? add : null);
        assertEquals("示例工商银行(1234)", text(add, R.id.zhifufanshi));
        pick(add, R.id.title_linear, "choseStopIncomeDatePopupwindow", 3);
        pick(add, R.id.fundpledge_time_linear, "choseZhouQiPopupwindow", 1);
        pick(add, R.id.koukuan_time_linear, "choseRiQiPopupWindow", 2);
        assertEquals("20", text(add, R.id.stop_income_point));
        assertEquals("每两周", text(add, R.id.fundpledge_time));
        assertEquals("周三", text(add, R.id.koukuan_time));
        ((TextView) add.findViewById(R.id.investment_amount)).setText("300");
        add.findViewById(R.id.text_rose_agreement).performClick();
        assertTrue(add.findViewById(R.id.next).isEnabled());
        add.findViewById(R.id.next).performClick();
        AddRoseSmartPledgeSureActivity sure = open(add, AddRoseSmartPledgeSureActivity.class);
        ((CheckBox) sure.findViewById(R.id.check)).setChecked(true);
        ((EditText) sure.findViewById(R.id.password)).setText("135790");
        sure.findViewById(R.id.sure_btn).performClick();
        RoseSmartPledgeCompleteActivity done = open(sure, RoseSmartPledgeCompleteActivity.class);
        assertEquals("新增定投计划成功！", text(done, R.id.title));
        assertEquals("300元", text(done, R.id.appAmt));
        assertEquals("20%", text(done, R.id.zhiyingdian));
    }

    @Test
    public void calculatorComputesFromTheInput() {
        RoseSmartFundPledgeActivity rose = rosePage();
        rose.findViewById(R.id.calculator_linear).performClick();
        CalculatorFundPledgeActivity calc = open(rose, CalculatorFundPledgeActivity.class);
        AppFlow.waitFor(() -> text(calc, R.id.fundname).length() > 0 ? calc : null);
        assertEquals("示例稳利债券A", text(calc, R.id.fundname));
        ((EditText) calc.findViewById(R.id.investment_amount)).setText("100");
        pick(calc, R.id.zhiyingdian_linear, "choseStopIncomeDatePopupwindow", 3);
        pick(calc, R.id.fundpledge_time_linear, "choseZhouQiPopupwindow", 0);
        pick(calc, R.id.koukuan_time_linear, "choseRiQiPopupWindow", 0);
        // every Monday from 2023-01-02 to 2024-01-01: 53 payments of 100
        pickDate(calc, R.id.start_time_linear, "choseStart_stop_datePopuoWindow1", 2023, 0, 2);
        pickDate(calc, R.id.stop_time_linear, "choseStart_stop_datePopuoWindow2", 2024, 0, 1);
        assertEquals("2023年01月02日", text(calc, R.id.start_time));
        assertEquals("2024年01月01日", text(calc, R.id.stop_time));
        assertTrue(calc.findViewById(R.id.start_jisuan).isEnabled());
        // below the fund's minimum the calculator only says so
        ((EditText) calc.findViewById(R.id.investment_amount)).setText("99.99");
        calc.findViewById(R.id.start_jisuan).performClick();
        assertNotNull(dialogText("输入金额不能小于定投金额100.00元"));
        assertEquals(null, CombinationTradeTest.startedNow(calc));
        ((EditText) calc.findViewById(R.id.investment_amount)).setText("100");
        calc.findViewById(R.id.start_jisuan).performClick();
        CalculatorResultActivity result = open(calc, CalculatorResultActivity.class);
        assertEquals("5300.00", text(result, R.id.all_touru_money));
        assertEquals("53期", text(result, R.id.fund_qishu));
        // each payment grows with the index's 4.52% a year until the end: 5419.45 in all
        assertEquals("5419.45", text(result, R.id.qmzccje));
        assertEquals("2.25%", text(result, R.id.pledge_rate));
    }

    /** The shown text of the latest dialog, or null. */
    private static TextView dialogText(String text) {
        return AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : StartTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void addPlanChecksFundAmountAgreementAndPassword() {
        RoseSmartFundPledgeActivity rose = rosePage();
        rose.findViewById(R.id.start).performClick();
        RoseSmartFundSpecialSubject subject = open(rose, RoseSmartFundSpecialSubject.class);
        ListView list = (ListView) subject.findViewById(R.id.fundlist);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        // a fund closed to pledge plans only gets a notice
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertNotNull(dialogText("该基金暂不适合进行玫瑰定投"));
        assertEquals(null, CombinationTradeTest.startedNow(subject));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddRoseSmartPledgeActivity add = open(subject, AddRoseSmartPledgeActivity.class);
        AppFlow.waitFor(() -> text(add, R.id.zhifufanshi).length() > 0 ? add : null);
        pick(add, R.id.title_linear, "choseStopIncomeDatePopupwindow", 1);
        pick(add, R.id.fundpledge_time_linear, "choseZhouQiPopupwindow", 0);
        pick(add, R.id.koukuan_time_linear, "choseRiQiPopupWindow", 0);
        ((TextView) add.findViewById(R.id.investment_amount)).setText("99.99");
        // the agreement is needed before next is enabled
        assertTrue(!add.findViewById(R.id.next).isEnabled());
        add.findViewById(R.id.text_rose_agreement).performClick();
        add.findViewById(R.id.next).performClick();
        assertNotNull(dialogText("输入金额不能小于定投金额100.00元"));
        assertEquals(null, CombinationTradeTest.startedNow(add));
        ((TextView) add.findViewById(R.id.investment_amount)).setText("100");
        add.findViewById(R.id.next).performClick();
        AddRoseSmartPledgeSureActivity sure = open(add, AddRoseSmartPledgeSureActivity.class);
        ((EditText) sure.findViewById(R.id.password)).setText("135790");
        org.robolectric.shadows.ShadowToast.reset();
        sure.findViewById(R.id.sure_btn).performClick();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("未勾选阅读协议！", ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        // a wrong trade password is refused by the server and nothing more opens
        ((CheckBox) sure.findViewById(R.id.check)).setChecked(true);
        ((EditText) sure.findViewById(R.id.password)).setText("000000");
        sure.findViewById(R.id.sure_btn).performClick();
        assertNotNull(dialogText("交易密码错误"));
        assertEquals(null, CombinationTradeTest.startedNow(sure));
    }

    @Test
    public void zDraftFlow1() {
        AppFlow.startApp();
        AppFlow.login();
        com.example.zhangliangbao.activity.MainActivity main = AppFlow.startApp();
        android.app.Activity home = AppFlow.tab(main, 0);
        ListView list = (ListView) home.findViewById(R.id.home_page_wjsy);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        com.example.zhangliangbao.activity.hot.OnefundDetailActivity detail = AppFlow.launch(AppFlow.nextScreen(home));
        AppFlow.idle(500);
        System.out.println("DRAFT rose " + detail.rosePledgeFund + " login " + com.util.PreferenceManager.getInstance(detail).readBoolean("isLogin", false));
        detail.findViewById(R.id.pledge).performClick();
        System.out.println("DRAFT dingtou " + detail.findViewById(R.id.dingtou_linear).getVisibility());
        detail.findViewById(R.id.pledgeone).performClick();
        Intent next = AppFlow.nextScreen(detail);
        System.out.println("DRAFT next " + next);
        Activity add = AppFlow.launch(next);
        AppFlow.idle(1000);
        System.out.println("DRAFT bank " + text(add, R.id.bank_name) + " fund " + text(add, R.id.fund_name) + " idx " + text(add, R.id.benchmark_index));
        add.findViewById(R.id.rl_zhiyingdian).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((com.util.view.ios_xuanzeqi.LoopView) d.findViewById(R.id.loop_data)).setCurrentItem(3);
        d.findViewById(R.id.tx_finish).performClick();
        add.findViewById(R.id.rl_zhouqi).performClick();
        d = ShadowDialog.getLatestDialog();
        ((com.util.view.ios_xuanzeqi.LoopView) d.findViewById(R.id.loop_year)).setCurrentItem(1);
        ((com.util.view.ios_xuanzeqi.LoopView) d.findViewById(R.id.loop_month)).setCurrentItem(2);
        d.findViewById(R.id.tx_finish).performClick();
        ((EditText) add.findViewById(R.id.investment_amount)).setText("300");
        ((CheckBox) add.findViewById(R.id.check_xieyi)).setChecked(true);
        AppFlow.idle(300);
        System.out.println("DRAFT " + text(add, R.id.stop_income_point) + "|" + text(add, R.id.fundpledge_time) + "|" + text(add, R.id.tv_gusuan) + "| enabled " + add.findViewById(R.id.next).isEnabled() + " xieyi2 " + add.findViewById(R.id.rl_xieyi2).getVisibility());
        if (!add.findViewById(R.id.next).isEnabled()) add.findViewById(R.id.check_xieyi2).performClick();
        add.findViewById(R.id.next).performClick();
        android.app.Dialog pay = AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd) != null ? ShadowDialog.getLatestDialog() : null);
        ((EditText) pay.findViewById(R.id.et_pwd)).setText("135790");
        pay.findViewById(R.id.tv_sure).performClick();
        Intent done = AppFlow.nextScreen(add);
        System.out.println("DRAFT done " + done + " " + done.getExtras());
        Activity c = AppFlow.launch(done);
        System.out.println("DRAFT c " + text(c, R.id.tv_title) + "|" + text(c, R.id.tv_name) + "|" + text(c, R.id.tv_jine) + "|" + text(c, R.id.tv_zhouqi) + "|" + text(c, R.id.tv_bankname) + "|" + text(c, R.id.tv_zhiyingdian) + "|" + text(c, R.id.tv_koukuan));
        c.findViewById(R.id.tv_sure).performClick();
        System.out.println("DRAFT list " + AppFlow.nextScreen(c) + c.isFinishing());
    }

    @Test
    public void zDraftFlow2() {
        com.example.zhangliangbao.activity.MainActivity main = AppFlow.startApp();
        AppFlow.login();
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.investment_fund1).performClick();
        Activity funds = AppFlow.launch(AppFlow.nextScreen(mine));
        funds.findViewById(R.id.rl_yuyuechongzhi).performClick();
        Activity plans = AppFlow.launch(AppFlow.nextScreen(funds));
        ListView list = ((com.util.view.pulltorefresh.library.PullToRefreshListView) plans.findViewById(R.id.play_list)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter().getCount() > 1 ? list : null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("DRAFT rows " + list.getAdapter().getCount());
        shadowOf(list).performItemClick(3);
        Intent i = AppFlow.nextScreen(plans);
        System.out.println("DRAFT " + i + " " + i.getExtras());
        Activity detail = AppFlow.launch(i);
        AppFlow.waitFor(() -> text(detail, R.id.fundName).length() > 0 ? detail : null);
        for (int id : new int[]{R.id.fundName, R.id.fundId, R.id.jizhunzhishu, R.id.zhiyingdian, R.id.appAmt, R.id.day, R.id.bank_name_card, R.id.nextOrderDay, R.id.tv_koukuan_recent, R.id.opean, R.id.change, R.id.stop})
            System.out.println("DRAFT d " + text(detail, id));
        detail.findViewById(R.id.change).performClick();
        Intent c = AppFlow.nextScreen(detail);
        System.out.println("DRAFT c " + c + " " + c.getExtras());
        Activity change = AppFlow.launch(c);
        AppFlow.idle(1000);
        for (int id : new int[]{R.id.fund_name, R.id.benchmark_index, R.id.stop_income_point, R.id.investment_amount, R.id.fundpledge_time, R.id.bank_name, R.id.tv_time, R.id.tv_gusuan})
            System.out.println("DRAFT ch " + text(change, id));
        System.out.println("DRAFT enabled " + change.findViewById(R.id.next).isEnabled() + " " + change.findViewById(R.id.rl_xieyi2).getVisibility());
        ((CheckBox) change.findViewById(R.id.check_xieyi)).setChecked(true);
        if (!change.findViewById(R.id.next).isEnabled()) change.findViewById(R.id.check_xieyi2).performClick();
        ((EditText) change.findViewById(R.id.investment_amount)).setText("500");
        change.findViewById(R.id.next).performClick();
        android.app.Dialog pay = AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd) != null ? ShadowDialog.getLatestDialog() : null);
        ((EditText) pay.findViewById(R.id.et_pwd)).setText("135790");
        pay.findViewById(R.id.tv_sure).performClick();
        Intent done = AppFlow.nextScreen(change);
        System.out.println("DRAFT done " + done + " " + done.getExtras());
        Activity d2 = AppFlow.launch(done);
        System.out.println("DRAFT c2 " + text(d2, R.id.tv_title) + "|" + text(d2, R.id.tv_name) + "|" + text(d2, R.id.tv_jine) + "|" + text(d2, R.id.tv_zhouqi) + "|" + text(d2, R.id.tv_bankname) + "|" + text(d2, R.id.tv_zhiyingdian) + "|" + text(d2, R.id.tv_koukuan));
    }
}
