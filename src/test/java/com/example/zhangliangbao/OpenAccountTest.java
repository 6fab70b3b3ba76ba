/*
 * Walks the three-step account opening. The first step takes name, mobile, photo code and SMS
 * code, the second the identity number and the password twice, and the third leads back to login.
 * openAnAccount follows the successful path and ends by logging in with the new identity number
 * and password. fieldChecksAndRefusals goes through the checks in the order the screens apply
 * them. Messages shown right after a click are read with toastText, and server answers are awaited
 * with waitToast. firstStep reaches the first screen through the login screen's click, so both
 * tests start from the same place.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.my.openuser.OpeanUserActivity;
import com.example.zhangliangbao.activity.my.openuser.OpeanUserTwoActivity;
import com.example.zhangliangbao.activity.my.openuser.OpenUserThreeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening an account: name, phone, photo code, SMS code, then ID number and password. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest extends ServerTestCase {

    /** The first step, opened as the app does: the login screen's "open an account". */
    private static OpeanUserActivity firstStep() {
        // startApp runs first, so the app is set up before LoginActiivity is built on its own with
        // Robolectric.
        AppFlow.startApp();
        LoginActiivity login = Robolectric.buildActivity(LoginActiivity.class).setup().get();
        // The target is checked before launching, so a wrong screen fails here with its class
        // name.
        login.findViewById(R.id.go_opean).performClick();
        Intent toOpen = AppFlow.nextScreen(login);
        assertEquals(OpeanUserActivity.class.getName(), toOpen.getComponent().getClassName());
        return AppFlow.launch(toOpen);
    }

    @Test
    public void openAnAccount() {
        OpeanUserActivity one = firstStep();
        AppFlow.type(one, R.id.user_name, "李新户");
        AppFlow.type(one, R.id.user_phone, "13900139000");
        AppFlow.type(one, R.id.image_code, "2468");
        one.findViewById(R.id.get_phone_code).performClick();
        // The SMS request is answered asynchronously, so the toast is awaited rather than read at
        // once.
        assertEquals("短信已发送，请注意查收", AppFlow.waitToast("短信已发送，请注意查收"));
        AppFlow.type(one, R.id.phone_code, "654321");
        // next is already enabled once the SMS code is typed, before the agreement box is ticked.
        assertTrue(one.findViewById(R.id.next).isEnabled());
        ((CheckBox) one.findViewById(R.id.cb_agree)).setChecked(true);
        one.findViewById(R.id.next).performClick();
        Intent toTwo = AppFlow.nextScreen(one);
        assertEquals(OpeanUserTwoActivity.class.getName(), toTwo.getComponent().getClassName());
        OpeanUserTwoActivity two = AppFlow.launch(toTwo);
        // The second step shows the name typed on the first.
        assertEquals("李新户", ((TextView) two.findViewById(R.id.user_name)).getText().toString());
        AppFlow.type(two, R.id.user_id, "110101199202023456");
        AppFlow.type(two, R.id.user_ps1, "x12345");
        AppFlow.type(two, R.id.user_ps2, "x12345");
        two.findViewById(R.id.next).performClick();
        Intent toThree = AppFlow.nextScreen(two);
        assertEquals(OpenUserThreeActivity.class.getName(), toThree.getComponent().getClassName());
        // Step three gets the identity number as "loginid" and the mobile as "mobile".
        assertEquals("110101199202023456", toThree.getStringExtra("loginid"));
        assertEquals("13900139000", toThree.getStringExtra("mobile"));
        OpenUserThreeActivity three = AppFlow.launch(toThree);
        three.findViewById(R.id.next).performClick();
        Intent toLogin = AppFlow.nextScreen(three);
        assertEquals(LoginActiivity.class.getName(), toLogin.getComponent().getClassName());
        // the new account logs in with its identity number and password
        LoginActiivity login = AppFlow.login(AppFlow.launch(toLogin), "110101199202023456", "x12345");
        // Success is seen as the login activity finishing; the lambda yields TRUE only then.
        AppFlow.waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void fieldChecksAndRefusals() {
        OpeanUserActivity one = firstStep();
        // With every field empty, the name is reported first. Each next click, after one more
        // field is filled, shows the next check: photo code, mobile present, then mobile format.
        one.findViewById(R.id.get_phone_code).performClick();
        assertEquals("请输入真实姓名", AppFlow.toastText());
        AppFlow.type(one, R.id.user_name, "李新户");
        one.findViewById(R.id.get_phone_code).performClick();
        assertEquals("请输入图片验证码", AppFlow.toastText());
        AppFlow.type(one, R.id.image_code, "1111");
        one.findViewById(R.id.get_phone_code).performClick();
        assertEquals("请输入手机号", AppFlow.toastText());
        AppFlow.type(one, R.id.user_phone, "1390013");
        one.findViewById(R.id.get_phone_code).performClick();
        // "1390013" has seven digits and gets the format message.
        assertEquals("您输入的手机号有误", AppFlow.toastText());
        // a wrong photo code, then a registered mobile, are refused
        AppFlow.type(one, R.id.user_phone, "13900139001");
        one.findViewById(R.id.get_phone_code).performClick();
        // Photo code 1111 is refused; 2468 is the one accepted in every test here.
        assertEquals("图片验证码错误", AppFlow.waitToast("图片验证码错误"));
        AppFlow.type(one, R.id.image_code, "2468");
        AppFlow.type(one, R.id.user_phone, AppFlow.PHONE);
        one.findViewById(R.id.get_phone_code).performClick();
        assertEquals("该手机号已注册，请直接登录", AppFlow.waitToast("该手机号已注册，请直接登录"));
        // a wrong SMS code keeps the user on the first step
        AppFlow.type(one, R.id.image_code, "2468");
        AppFlow.type(one, R.id.user_phone, "13900139001");
        one.findViewById(R.id.get_phone_code).performClick();
        AppFlow.waitToast("短信已发送，请注意查收");
        AppFlow.type(one, R.id.phone_code, "000000");
        ((CheckBox) one.findViewById(R.id.cb_agree)).setChecked(true);
        one.findViewById(R.id.next).performClick();
        assertEquals("短信验证码错误", AppFlow.waitToast("短信验证码错误"));
        // The refusal leaves the first step open, so the same activity is reused below with the
        // right code.
        assertFalse(one.isFinishing());

        // second step: ID number length, password rule, passwords that differ
        AppFlow.type(one, R.id.phone_code, "654321");
        // No new SMS request is made; the code sent above is typed correctly this time.
        one.findViewById(R.id.next).performClick();
        OpeanUserTwoActivity two = AppFlow.launch(AppFlow.nextScreen(one));
        // Ten digits, short of the 18 that the accepted identity numbers have.
        AppFlow.type(two, R.id.user_id, "1101011992");
        AppFlow.type(two, R.id.user_ps1, "x12345");
        AppFlow.type(two, R.id.user_ps2, "x12345");
        two.findViewById(R.id.next).performClick();
        assertEquals("您输入的身份证号有误", AppFlow.toastText());
        // An 18-digit number that is not the existing user's, so only the password check can fail
        // in this round.
        AppFlow.type(two, R.id.user_id, "110101199202023457");
        // Digits only breaks the letters-and-digits rule.
        AppFlow.type(two, R.id.user_ps1, "123456");
        AppFlow.type(two, R.id.user_ps2, "123456");
        two.findViewById(R.id.next).performClick();
        assertEquals("密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)", AppFlow.toastText());
        AppFlow.type(two, R.id.user_ps1, "x12345");
        // Only the last digit differs.
        AppFlow.type(two, R.id.user_ps2, "x12346");
        two.findViewById(R.id.next).performClick();
        assertEquals("您两次输入的密码不一致", AppFlow.toastText());
        // the ID number of the existing user is refused by the server
        AppFlow.type(two, R.id.user_id, "110101199001011234");
        // user_ps1 still holds x12345, so both passwords match and only the server can refuse.
        AppFlow.type(two, R.id.user_ps2, "x12345");
        two.findViewById(R.id.next).performClick();
        assertEquals("该身份证号已开户", AppFlow.waitToast("该身份证号已开户"));
    }
}
