package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17: pledge plans ("玫瑰智能定投"): the rose page's special subject list, adding a plan with the
 * pickers, and the plan calculator. Nothing in the app starts the rose page
 * (RoseSmartFundPledgeActivity), so the tests open it after the start and login.
 */
@RunWith(RobolectricTestRunner.class)
public class RosePledgeTest extends ServerTestCase {

    private static RoseSmartFundPledgeActivity rosePage() {
        AppFlow.startApp();
        AppFlow.login();
        return Robolectric.buildActivity(RoseSmartFundPledgeActivity.class).setup().get();
    }

    private static <A extends Activity> A open(Activity from, Class<A> expected) {
        Intent next = AppFlow.waitFor(() -> AppFlow.startedNow(from));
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
        assertEquals(null, AppFlow.startedNow(calc));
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
        assertEquals(null, AppFlow.startedNow(subject));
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
        assertEquals(null, AppFlow.startedNow(add));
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
        assertEquals(null, AppFlow.startedNow(sure));
    }
}
