/*
 * Runs the password screens against the test server. It changes the login and trade passwords from
 * the account menu, and it sets a forgotten login or trade password anew through pages that swap
 * visible layouts within one activity. loginPassword and tradePassword are set right after each
 * success check, so later tests in the same run log in, or fill the old password, with what the
 * server now holds. passwords() reaches the password menu the way a user does. open() clicks and
 * launches a screen after checking its class, and fill() types the three fields of a change screen
 * and submits them. Dialogs shown for errors are dismissed before the next try.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.password.ChangeLoginPasswordActivity;
import com.example.zhangliangbao.activity.my.password.ChangeTradingPasswordActivity;
import com.example.zhangliangbao.activity.my.password.ForgetPasswordActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.activity.my.password.PasswordManegerActivity;
import com.example.zhangliangbao.service.RegisterCodeTimerService;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Changing the login and the trade password, and setting a forgotten one anew. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ServerTestCase {

    /** The password menu, reached as the app does: mine tab, account menu, passwords. */
    private static PasswordManegerActivity passwords(String password) {
        MainActivity main = AppFlow.startApp();
        LoginActiivity login = Robolectric.buildActivity(LoginActiivity.class).setup().get();
        // The password is a parameter, so a test can log in with one it has just set.
        AppFlow.login(login, AppFlow.PHONE, password);
        // The lambda yields TRUE once the login activity finishes, which marks a successful login.
        AppFlow.waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.launch(AppFlow.nextScreen(mine));
        account.findViewById(R.id.password_maneger).performClick();
        Intent toPasswords = AppFlow.nextScreen(account);
        assertEquals(PasswordManegerActivity.class.getName(), toPasswords.getComponent().getClassName());
        return AppFlow.launch(toPasswords);
    }

    /**
     * Checks the Intent's target before launching, so a wrong screen fails with both class names
     * rather than a later cast error.
     */
    private static <A extends Activity> A open(Activity from, int id, Class<A> screen) {
        from.findViewById(id).performClick();
        Intent next = AppFlow.nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppFlow.launch(next);
    }

    /**
     * Sets the old, new and repeated password fields by id and presses sure; both change screens
     * use these same ids.
     */
    private static void fill(Activity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.old_password)).setText(old);
        ((EditText) a.findViewById(R.id.new_password)).setText(pwd);
        ((EditText) a.findViewById(R.id.new_password_sagain)).setText(again);
        a.findViewById(R.id.sure).performClick();
    }

    @Test
    public void changeLoginAndTradePassword() {
        PasswordManegerActivity menu = passwords(loginPassword);
        ChangeLoginPasswordActivity change = open(menu, R.id.change_login_password, ChangeLoginPasswordActivity.class);
        // a typed password shows hidden until its eye is ticked
        assertTrue(((EditText) change.findViewById(R.id.old_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        fill(change, loginPassword, "b246810", "b246810");
        // Changing the login password ends with a dialog whose confirmation leads back to the
        // login screen.
        assertNotNull(AppFlow.dialogText("登录密码修改成功，请重新登录"));
        // Recorded as soon as the server accepted it, so a failure later in this test still leaves
        // the static matching the server.
        loginPassword = "b246810";
        AppFlow.dialogText("确定").performClick();
        Intent toLogin = AppFlow.nextScreen(change);
        assertEquals(LoginActiivity.class.getName(), toLogin.getComponent().getClassName());
        // The return to login is told apart by its "go" extra.
        assertEquals("ClientId过期", toLogin.getStringExtra("go"));

        // the new password logs in
        menu = passwords("b246810");
        ChangeTradingPasswordActivity trade = open(menu, R.id.change_trading_password, ChangeTradingPasswordActivity.class);
        // The old trade password comes from the static, which an earlier test may have changed.
        fill(trade, tradePassword, "c13579", "c13579");
        assertNotNull(AppFlow.dialogText("交易密码修改成功"));
        tradePassword = "c13579";
        AppFlow.dialogText("确定").performClick();
        // Confirming this dialog closes the screen, unlike the login change, which goes to the
        // login screen.
        assertTrue(trade.isFinishing());
    }

    @Test
    public void passwordRulesAndAWrongOldPassword() {
        PasswordManegerActivity menu = passwords(loginPassword);
        ChangeLoginPasswordActivity change = open(menu, R.id.change_login_password, ChangeLoginPasswordActivity.class);
        // digits only, letters only, too short
        for (String bad : new String[] {"123456", "abcdef", "a1b2"}) {
            // The old password is a dummy here, since each case fails on the new password's rule,
            // which a dialog reports straight away.
            fill(change, "x", bad, bad);
            assertNotNull(bad, AppFlow.dialogText("密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)"));
            // Dismissed before the next try, so each dialogText check meets a fresh dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // A valid password, repeated with its last digit changed.
        fill(change, "x", "a1234567", "a1234568");
        assertNotNull(AppFlow.dialogText("两次输入的密码不一致"));
        ShadowDialog.getLatestDialog().dismiss();
        // the server refuses a wrong old password
        fill(change, "wrong1", "a1234567", "a1234567");
        assertNotNull(AppFlow.dialogText("原密码错误"));
        // The screen stays open after the refusal.
        assertTrue(!change.isFinishing());
    }

    private static void dismissDialog() {
        // Closes the latest dialog Robolectric recorded; each call follows a dialogText check.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The forgotten-password screen, opened from the login screen's "forgot password". */
    private static ForgetPasswordActivity forgetLogin() {
        AppFlow.startApp();
        LoginActiivity login = Robolectric.buildActivity(LoginActiivity.class).setup().get();
        return open(login, R.id.forget_password, ForgetPasswordActivity.class);
    }

    @Test
    public void forgetLoginPasswordWithPhotoAndSmsCode() {
        ForgetPasswordActivity forget = forgetLogin();
        // ID_NO and AppFlow.PHONE belong to the existing user, and 2468 is the accepted photo
        // code.
        AppFlow.type(forget, R.id.edit_body_card, ID_NO);
        AppFlow.type(forget, R.id.edit_phone, AppFlow.PHONE);
        AppFlow.type(forget, R.id.edit_photo_code, "2468");
        forget.findViewById(R.id.get_code).performClick();
        assertEquals("验证码已发送", AppFlow.waitToast("验证码已发送"));
        // the countdown the screen starts for its button
        Intent timer = Shadows.shadowOf(forget).getNextStartedService();
        assertEquals(RegisterCodeTimerService.class.getName(), timer.getComponent().getClassName());
        Robolectric.buildService(RegisterCodeTimerService.class, timer).create().startCommand(0, 1);
        AppFlow.idle(1000);
        TextView getCode = forget.findViewById(R.id.get_code);
        // After one second of idle the button shows 58 or 59 seconds left; the regex takes both,
        // since the first tick may fall on either side.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("重新获取\\(5[89]s\\)"));
        assertFalse(getCode.isEnabled());
        AppFlow.type(forget, R.id.edit_code, "654321");
        assertTrue(forget.findViewById(R.id.next).isEnabled());
        forget.findViewById(R.id.next).performClick();
        // The steps are layouts of one activity: ll_two shows and ll_pwd hides once the SMS code
        // is accepted.
        View newPassword = forget.findViewById(R.id.ll_two);
        AppFlow.waitFor(() -> newPassword.getVisibility() == View.VISIBLE ? newPassword : null);
        assertEquals(View.GONE, forget.findViewById(R.id.ll_pwd).getVisibility());
        AppFlow.type(forget, R.id.edit_password, "e24680");
        AppFlow.type(forget, R.id.et_pwd_sure, "e24680");
        forget.findViewById(R.id.sure).performClick();
        View done = forget.findViewById(R.id.ll_three);
        assertNotNull(AppFlow.waitFor(() -> done.getVisibility() == View.VISIBLE ? done : null));
        // Recorded once the last page shows, before the login check below.
        loginPassword = "e24680";
        forget.findViewById(R.id.tv_back).performClick();
        Intent toLogin = AppFlow.nextScreen(forget);
        assertEquals(LoginActiivity.class.getName(), toLogin.getComponent().getClassName());
        // the new password logs in, and the countdown ends with the button back
        LoginActiivity login = AppFlow.launch(toLogin);
        AppFlow.login(login, AppFlow.PHONE, "e24680");
        assertTrue(AppFlow.waitFor(() -> login.isFinishing() ? Boolean.TRUE : null));
        // Advancing the main looper by 60 seconds runs the countdown to its end, after which the
        // button text resets and the button is enabled again.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void forgetLoginPasswordChecksAndRefusals() {
        ForgetPasswordActivity forget = forgetLogin();
        // With empty fields the identity number is reported first, then the photo code, then the
        // mobile, each in a dialog.
        forget.findViewById(R.id.get_code).performClick();
        assertNotNull(AppFlow.dialogText("身份证号错误，请重新输入"));
        dismissDialog();
        AppFlow.type(forget, R.id.edit_body_card, ID_NO);
        forget.findViewById(R.id.get_code).performClick();
        assertNotNull(AppFlow.dialogText("图形验证码错误，请重新输入"));
        dismissDialog();
        AppFlow.type(forget, R.id.edit_photo_code, "2468");
        AppFlow.type(forget, R.id.edit_phone, "1380013");
        forget.findViewById(R.id.get_code).performClick();
        assertNotNull(AppFlow.dialogText("手机号错误，请重新输入"));
        dismissDialog();
        // next is still disabled here, before any SMS code was sent or typed.
        assertFalse(forget.findViewById(R.id.next).isEnabled());
        // the stand-in refuses a wrong photo code and another mobile; the photo code is emptied
        AppFlow.type(forget, R.id.edit_phone, AppFlow.PHONE);
        AppFlow.type(forget, R.id.edit_photo_code, "1357");
        forget.findViewById(R.id.get_code).performClick();
        assertNotNull(AppFlow.dialogText("图形验证码错误，请重新输入"));
        // The refused photo code is cleared from its field, which is why it is typed again before
        // every later request.
        assertEquals("", ((EditText) forget.findViewById(R.id.edit_photo_code)).getText().toString());
        dismissDialog();
        AppFlow.type(forget, R.id.edit_photo_code, "2468");
        // A well-formed mobile that is not this user's.
        AppFlow.type(forget, R.id.edit_phone, "13900139000");
        forget.findViewById(R.id.get_code).performClick();
        assertNotNull(AppFlow.dialogText("手机号与开户时预留的不一致"));
        dismissDialog();
        // a wrong SMS code keeps the first page
        AppFlow.type(forget, R.id.edit_photo_code, "2468");
        AppFlow.type(forget, R.id.edit_phone, AppFlow.PHONE);
        forget.findViewById(R.id.get_code).performClick();
        AppFlow.waitToast("验证码已发送");
        AppFlow.type(forget, R.id.edit_code, "000000");
        forget.findViewById(R.id.next).performClick();
        assertNotNull(AppFlow.dialogText("短信验证码错误"));
        dismissDialog();
        // ll_pwd still shown means the page did not advance.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_pwd).getVisibility());
        // the new password's rules, checked by the screen
        AppFlow.type(forget, R.id.edit_code, "654321");
        forget.findViewById(R.id.next).performClick();
        View two = forget.findViewById(R.id.ll_two);
        AppFlow.waitFor(() -> two.getVisibility() == View.VISIBLE ? two : null);
        // Letters only breaks the rule on this page too.
        AppFlow.type(forget, R.id.edit_password, "abcdef");
        AppFlow.type(forget, R.id.et_pwd_sure, "abcdef");
        forget.findViewById(R.id.sure).performClick();
        assertNotNull(AppFlow.dialogText("密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)"));
        dismissDialog();
        AppFlow.type(forget, R.id.edit_password, "f13579");
        // The repeat differs in its last digit.
        AppFlow.type(forget, R.id.et_pwd_sure, "f13570");
        forget.findViewById(R.id.sure).performClick();
        assertNotNull(AppFlow.dialogText("两次输入的密码不一致"));
        dismissDialog();
        // back from the second page returns to the first
        forget.onBackPressed();
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_pwd).getVisibility());
        assertEquals(View.GONE, two.getVisibility());
    }

    /** The forgotten trade password: the change screen's "forgot", then its three steps. */
    @Test
    public void forgetTradePasswordInThreeSteps() {
        // every address the app asks for
        List<String> urls = new CopyOnWriteArrayList<>();
        // Replaces the OkHttpUtils client with a copy that records each request URL before passing
        // the request on. It is installed before passwords(), so every request of this test is
        // seen. The list is copy-on-write because URLs may be added from network threads while the
        // test reads it.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    urls.add(chain.request().url().toString());
                    return chain.proceed(chain.request());
                }).build());
        PasswordManegerActivity menu = passwords(loginPassword);
        ChangeTradingPasswordActivity change = open(menu, R.id.change_trading_password, ChangeTradingPasswordActivity.class);
        ForgetTradePasswordOneActivity forget = open(change, R.id.lose_password, ForgetTradePasswordOneActivity.class);
        // a name that is not one, then the user's data with a wrong SMS code
        AppFlow.type(forget, R.id.username, "zhang3");
        AppFlow.type(forget, R.id.userid, ID_NO);
        AppFlow.type(forget, R.id.edit_phone, AppFlow.PHONE);
        forget.findViewById(R.id.rl_code).performClick();
        assertNotNull(AppFlow.dialogText("真实姓名错误，请重新输入"));
        dismissDialog();
        // A name in the right form, but not the account holder's.
        AppFlow.type(forget, R.id.username, "李示例");
        forget.findViewById(R.id.rl_code).performClick();
        assertNotNull(AppFlow.dialogText("姓名与开户信息不一致"));
        dismissDialog();
        // The account holder's name, the one MineTest reads on the account screen.
        AppFlow.type(forget, R.id.username, "张示例");
        forget.findViewById(R.id.rl_code).performClick();
        assertEquals("短信已发送，请注意查收", AppFlow.waitToast("短信已发送，请注意查收"));
        TextView getCode = forget.findViewById(R.id.get_phone_code);
        // After a little over a second the button shows its countdown.
        AppFlow.idle(1100);
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("重新获取("));
        AppFlow.type(forget, R.id.et_code, "111111");
        forget.findViewById(R.id.next).performClick();
        assertNotNull(AppFlow.dialogText("短信验证码错误"));
        dismissDialog();
        // step 1 done: the new password page
        AppFlow.type(forget, R.id.et_code, "654321");
        forget.findViewById(R.id.next).performClick();
        View two = forget.findViewById(R.id.ll_two);
        AppFlow.waitFor(() -> two.getVisibility() == View.VISIBLE ? two : null);
        AppFlow.type(forget, R.id.edit_password, "g24680");
        // The repeat differs in its last digit.
        AppFlow.type(forget, R.id.edit_password1, "g24681");
        forget.findViewById(R.id.sure).performClick();
        assertNotNull(AppFlow.dialogText("两次输入的密码不一致,请重新输入"));
        dismissDialog();
        AppFlow.type(forget, R.id.edit_password1, "g24680");
        forget.findViewById(R.id.sure).performClick();
        View three = forget.findViewById(R.id.ll_three);
        assertNotNull(AppFlow.waitFor(() -> three.getVisibility() == View.VISIBLE ? three : null));
        // Recorded once the last page shows, so a failed URL check below still leaves the static
        // matching the server.
        tradePassword = "g24680";
        // the new password went in the request's body, not in its address
        String save = urls.stream().filter(u -> u.contains("/saveTradePwd")).findFirst().orElse(null);
        assertNotNull("no saveTradePwd request", save);
        assertFalse("the password is in the address: " + save, save.contains("password="));
        forget.findViewById(R.id.tv_back).performClick();
        // tv_back on the last page closes the activity.
        assertTrue(forget.isFinishing());
        // the new trade password is the one the change screen now needs
        change = open(menu, R.id.change_trading_password, ChangeTradingPasswordActivity.class);
        fill(change, "g24680", "h13579", "h13579");
        assertNotNull(AppFlow.dialogText("交易密码修改成功"));
        tradePassword = "h13579";
    }

    /**
     * The existing user's identity number, used by both forgotten-password flows.
     */
    private static final String ID_NO = "110101199001011234";

    /** The passwords at this point of the class's run (the tests change them). */
    private static String loginPassword = AppFlow.PASSWORD;
    /**
     * The trade password the server holds when the class starts; each successful change replaces
     * it.
     */
    private static String tradePassword = "135790";
}
