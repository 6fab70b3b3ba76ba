package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.password.ChangeLoginPasswordActivity;
import com.example.zhangliangbao.activity.my.password.ChangeTradingPasswordActivity;
import com.example.zhangliangbao.activity.my.password.PasswordManegerActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.FundServer;

/** J23: changing the login and the trade password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The password menu, reached as the app does: mine tab, account menu, passwords. */
    private static PasswordManegerActivity passwords(String password) {
        MainActivity main = AppFlow.startApp();
        LoginActiivity login = Robolectric.buildActivity(LoginActiivity.class).setup().get();
        AppFlow.login(login, AppFlow.PHONE, password);
        AppFlow.waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.launch(AppFlow.nextScreen(mine));
        account.findViewById(R.id.password_maneger).performClick();
        Intent toPasswords = AppFlow.nextScreen(account);
        assertEquals(PasswordManegerActivity.class.getName(), toPasswords.getComponent().getClassName());
        return AppFlow.launch(toPasswords);
    }

    private static <A extends Activity> A open(Activity from, int id, Class<A> screen) {
        from.findViewById(id).performClick();
        Intent next = AppFlow.nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppFlow.launch(next);
    }

    private static void fill(Activity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.old_password)).setText(old);
        ((EditText) a.findViewById(R.id.new_password)).setText(pwd);
        ((EditText) a.findViewById(R.id.new_password_sagain)).setText(again);
        a.findViewById(R.id.sure).performClick();
    }

    /** The text shown in the latest dialog, waited for. */
    private static TextView dialogText(String text) {
        return AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing() ? null : StartTest.findText(d.getWindow().getDecorView(), text);
        });
    }

    @Test
    public void changeLoginAndTradePassword() {
        PasswordManegerActivity menu = passwords(AppFlow.PASSWORD);
        ChangeLoginPasswordActivity change = open(menu, R.id.change_login_password, ChangeLoginPasswordActivity.class);
        fill(change, AppFlow.PASSWORD, "b246810", "b246810");
        assertNotNull(dialogText("登录密码修改成功，请重新登录"));
        changed = true;
        dialogText("确定").performClick();
        Intent toLogin = AppFlow.nextScreen(change);
        assertEquals(LoginActiivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("ClientId过期", toLogin.getStringExtra("go"));

        // the new password logs in
        menu = passwords("b246810");
        ChangeTradingPasswordActivity trade = open(menu, R.id.change_trading_password, ChangeTradingPasswordActivity.class);
        fill(trade, "135790", "c13579", "c13579");
        assertNotNull(dialogText("交易密码修改成功"));
        dialogText("确定").performClick();
        assertTrue(trade.isFinishing());
    }

    @Test
    public void passwordRulesAndAWrongOldPassword() {
        PasswordManegerActivity menu = passwords(currentPassword());
        ChangeLoginPasswordActivity change = open(menu, R.id.change_login_password, ChangeLoginPasswordActivity.class);
        // digits only, letters only, too short
        for (String bad : new String[] {"123456", "abcdef", "a1b2"}) {
            fill(change, "x", bad, bad);
            assertNotNull(bad, dialogText("密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)"));
            ShadowDialog.getLatestDialog().dismiss();
        }
        fill(change, "x", "a1234567", "a1234568");
        assertNotNull(dialogText("两次输入的密码不一致"));
        ShadowDialog.getLatestDialog().dismiss();
        // the server refuses a wrong old password
        fill(change, "wrong1", "a1234567", "a1234567");
        assertNotNull(dialogText("原密码错误"));
        assertTrue(!change.isFinishing());
    }

    /** The login password at this point of the class's run (the other test changes it). */
    private static String currentPassword() {
        return changed ? "b246810" : AppFlow.PASSWORD;
    }

    private static boolean changed;
}
