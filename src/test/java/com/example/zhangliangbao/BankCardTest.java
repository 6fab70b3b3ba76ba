/*
 * Drives the bank-card screens under Robolectric against the server that ServerTestCase starts for
 * the class, reaching the card list the way a user does: main screen, login, mine tab, account
 * menu, bank cards. The helpers chain together. cardList feeds bindScreen, and chooseBank works on
 * the screen bindScreen returns. Each next screen is built by AppFlow.launch from the intent the
 * previous screen started, because a click alone only records that intent. The tests cover binding
 * a card with an SMS code, the list growing from one row to two, the row popup's modify and
 * delete, local validation toasts and the server's refusals.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.account.BankCardActivity;
import com.example.zhangliangbao.activity.my.account.ModifyBindCardActivty;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.bankcard.ChoseBankActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards: the list, binding a card with its SMS code, unbinding, modify. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends ServerTestCase {

    /** The card list, opened as the app does: mine tab, account menu, bank cards. */
    private static BankCardActivity cardList() {
        // Login happens after the app starts and before the tab is read; tab index 3 is expected
        // to be a MineActivity, and the cast fails otherwise.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.launch(AppFlow.nextScreen(mine));
        account.findViewById(R.id.bank_card).performClick();
        Intent toCards = AppFlow.nextScreen(account);
        assertEquals(BankCardActivity.class.getName(), toCards.getComponent().getClassName());
        BankCardActivity cards = AppFlow.launch(toCards);
        // The card list fills from the server asynchronously. waitFor keeps polling until the
        // lambda returns non-null, so cardList returns only once at least one row is shown.
        AppFlow.waitFor(() -> rows(cards) > 0 ? cards : null);
        return cards;
    }

    /**
     * Reports 0 while no adapter is set yet, so it can be polled safely before the list has
     * loaded.
     */
    private static int rows(BankCardActivity cards) {
        ListView list = (ListView) cards.findViewById(R.id.bank_cardlist);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The add button's bind screen with a bank chosen on ChoseBankActivity. */
    private static BindCardActivity bindScreen(BankCardActivity cards) {
        cards.findViewById(R.id.add_bindcard).performClick();
        Intent toBind = AppFlow.nextScreen(cards);
        assertEquals(BindCardActivity.class.getName(), toBind.getComponent().getClassName());
        BindCardActivity bind = AppFlow.launch(toBind);
        // The pause lets work the new screen posted at start run before callers type into it.
        AppFlow.idle(300);
        return bind;
    }

    private static void chooseBank(BindCardActivity bind, int position) {
        bind.findViewById(R.id.select_bank).performClick();
        Intent toChose = AppFlow.nextScreen(bind);
        assertEquals(ChoseBankActivity.class.getName(), toChose.getComponent().getClassName());
        ChoseBankActivity chose = AppFlow.launch(toChose);
        ListView banks = (ListView) chose.findViewById(R.id.bank_list);
        AppFlow.waitFor(() -> banks.getAdapter().getCount() > 0 ? banks : null);
        // A fresh row view is built for the click, and the position doubles as the item id.
        // Picking a bank is expected to finish ChoseBankActivity, which the next assertion checks.
        banks.performItemClick(banks.getAdapter().getView(position, null, banks), position, position);
        assertTrue(chose.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself. receiveResult
        // hands the code and intent to the bind screen, as the platform's onActivityResult path
        // would.
        shadowOf(bind).receiveResult(toChose, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
    }

    private static void clickText(Dialog d, String text) {
        // Searches the dialog's whole decor view for a TextView with exactly this text and fails
        // with a message naming the text if none is found.
        TextView t = StartTest.findText(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", t);
        t.performClick();
    }

    @Test
    public void bindACardThenUnbindIt() {
        BankCardActivity cards = cardList();
        // The server's user starts with one bound card, which is why the list later grows to
        // exactly two rows.
        assertEquals(1, rows(cards));
        BindCardActivity bind = bindScreen(cards);
        // Position 1 in the bank list is the bank whose name the next assertion expects.
        chooseBank(bind, 1);
        assertEquals("示例建设银行", ((TextView) bind.findViewById(R.id.bank_name)).getText().toString());
        // the bound account's name and ID show as labels
        assertEquals("张示例", ((TextView) bind.findViewById(R.id.login_identity)).getText().toString());
        AppFlow.type(bind, R.id.bank_card_number, "6217000010002000300");
        AppFlow.type(bind, R.id.bank_phone, "13800138000");
        // With a bank, a card number and a phone filled in, the next step is already enabled
        // before any SMS code is entered.
        assertTrue(bind.findViewById(R.id.next_opean).isEnabled());
        bind.findViewById(R.id.rl_code).performClick();
        assertEquals("短信已发送，请注意查收", AppFlow.waitToast("短信已发送，请注意查收"));
        // Once the code is sent, the code button turns into a countdown label.
        assertTrue(((TextView) bind.findViewById(R.id.tv_code)).getText().toString().startsWith("重新获取("));

        AppFlow.type(bind, R.id.et_code, "123456");
        bind.findViewById(R.id.next_opean).performClick();
        // The wait needs a showing dialog that holds the masked card: the first five and last four
        // digits of 6217000010002000300, giving "62170 **** **** 0300".
        Dialog ok = AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "示例建设银行 62170 **** **** 0300") != null
                ? ShadowDialog.getLatestDialog() : null);
        assertNotNull("no success dialog", ok);
        // the dialog closes itself after 3 s; the list is told to reload and the bind screen closes
        AppFlow.idle(3200);
        assertTrue(bind.isFinishing());
        AppFlow.waitFor(() -> rows(cards) == 2 ? cards : null);
        assertEquals(2, rows(cards));

        // the new card: modify opens the modify page, delete is confirmed and done
        ListView list = (ListView) cards.findViewById(R.id.bank_cardlist);
        // Row 1 is the new card. The popup title names it by its last four digits, 0300.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertEquals("对尾号为0300的示例建设银行银行卡进行操作",
                ((TextView) pop.getContentView().findViewById(R.id.flage)).getText().toString());
        pop.getContentView().findViewById(R.id.modify).performClick();
        // Only the started intent is checked; the modify screen is never launched, so the list
        // stays in front for the delete below.
        assertEquals(ModifyBindCardActivty.class.getName(), AppFlow.nextScreen(cards).getComponent().getClassName());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.delete).performClick();
        // Delete first asks for confirmation in a dialog, and the server call follows only after
        // confirming.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("银行卡删除成功！", AppFlow.waitToast("银行卡删除成功！"));
        assertEquals(1, rows(cards));
    }

    @Test
    public void cardChecksAndRefusals() {
        BankCardActivity cards = cardList();
        BindCardActivity bind = bindScreen(cards);
        // no bank chosen yet
        AppFlow.type(bind, R.id.bank_card_number, "6217000010002000300");
        AppFlow.type(bind, R.id.bank_phone, "13800138000");
        bind.findViewById(R.id.rl_code).performClick();
        // These checks are local, so the toast is read at once; server answers are awaited with
        // waitToast instead.
        assertEquals("请选择开户行", AppFlow.toastText());
        chooseBank(bind, 0);
        // a card number too short, letters in it
        AppFlow.type(bind, R.id.bank_card_number, "621700001");
        bind.findViewById(R.id.rl_code).performClick();
        assertEquals("请输入正确银行卡号", AppFlow.toastText());
        AppFlow.type(bind, R.id.bank_card_number, "62170000a");
        // Letters flag the card number as wrong while typing, without any click.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bank_card_number_error_flage).getVisibility());
        // a phone too short
        AppFlow.type(bind, R.id.bank_card_number, "6217000010002000300");
        AppFlow.type(bind, R.id.bank_phone, "1380013");
        bind.findViewById(R.id.rl_code).performClick();
        assertEquals("请输入正确手机号", AppFlow.toastText());
        // no SMS code
        AppFlow.type(bind, R.id.bank_phone, "13800138000");
        bind.findViewById(R.id.next_opean).performClick();
        assertEquals("验证码不能为空", AppFlow.toastText());
        // the card already bound is refused by the server
        AppFlow.type(bind, R.id.bank_card_number, "6222020200001234");
        bind.findViewById(R.id.rl_code).performClick();
        assertEquals("该银行卡已绑定", AppFlow.waitToast("该银行卡已绑定"));
        // a wrong SMS code is refused
        AppFlow.type(bind, R.id.bank_card_number, "6217000010002000300");
        // A fresh code is requested before the wrong one is tried, so the refusal comes from the
        // code check and not from a missing send.
        bind.findViewById(R.id.rl_code).performClick();
        AppFlow.waitToast("短信已发送，请注意查收");
        AppFlow.type(bind, R.id.et_code, "000000");
        bind.findViewById(R.id.next_opean).performClick();
        assertEquals("短信验证码错误", AppFlow.waitToast("短信验证码错误"));

        // the card holding the assets can't be unbound: the server's refusal is told, the card stays
        ListView list = (ListView) cards.findViewById(R.id.bank_cardlist);
        // Row 0 is the card holding assets. The server refuses the unbind, so the count stays at
        // 1.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.delete).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("该银行卡尚有持有资产或在途交易，暂不能解绑", AppFlow.waitToast("该银行卡尚有持有资产或在途交易，暂不能解绑"));
        assertEquals(1, rows(cards));
    }

}
