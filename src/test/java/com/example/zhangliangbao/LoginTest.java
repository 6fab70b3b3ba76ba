/*
 * Tests logging in from the favourites tab, what the login writes to PreferenceManager, a refused
 * password, and the login button on an empty field. It also covers logging out from the account
 * screen and being sent to login when the server expires the session. Checks read the stored
 * values through prefs, with defaults chosen so that a missing key fails the assertion.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.util.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in from the favourites tab, a refused password, an empty field, log out, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestCase {

    private static PreferenceManager prefs() {
        // Reads the values that login and logout write, through the application context.
        return PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The favourites tab asks a logged-out user to log in; the login screen it opens. */
    private static LoginActiivity loginFromFavouritesTab() {
        MainActivity main = AppFlow.startApp();
        // Logged out, the favourites tab starts the login screen instead of showing favourites.
        main.findViewById(R.id.main_tab_collect).performClick();
        Intent intent = AppFlow.nextScreen(main);
        assertEquals(LoginActiivity.class.getName(), intent.getComponent().getClassName());
        return AppFlow.launch(intent);
    }

    @Test
    public void rightPasswordLogsInAndStoresTheUser() {
        LoginActiivity login = AppFlow.login(loginFromFavouritesTab(), AppFlow.PHONE, AppFlow.PASSWORD);
        // A successful login finishes the login screen; the wait ends when it is finishing.
        AppFlow.waitFor(() -> login.isFinishing() ? login : null);
        assertTrue(login.isFinishing());
        assertTrue(prefs().readBoolean("isLogin", false));
        assertEquals(AppFlow.PHONE, prefs().readString("mobile", ""));
        // The clientId is assigned by the server on login, so an empty string means nothing was
        // stored.
        assertFalse(prefs().readString("clientId", "").isEmpty());
        // the login password is not kept on the device
        assertNull("the login password is stored", prefs().readString("loginPwd", null));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldIsRefused() {
        LoginActiivity login = AppFlow.login(loginFromFavouritesTab(), AppFlow.PHONE, "b654321");
        // The wrong password's message comes from the server, so the test waits for that toast.
        AppFlow.waitFor(() -> "密码错误".equals(AppFlow.toastText()) ? login : null);
        assertEquals("密码错误", AppFlow.toastText());
        assertFalse(login.isFinishing());
        assertFalse(prefs().readBoolean("isLogin", false));

        ((EditText) login.findViewById(R.id.login_password)).setText("");
        // Clearing the password disables the login button, so an empty field cannot be sent.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void logoutFromTheAccountMenuClearsTheLogin() {
        AppFlow.login();
        // The account screen is launched directly after login instead of through the tabs.
        MyAccountActivity account = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
        account.findViewById(R.id.exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The confirm button is found in the dialog by its label and clicked.
        StartTest.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        AppFlow.waitFor(() -> account.isFinishing() ? account : null);
        // The default is true, so a missing key fails the same way a login that was kept would.
        assertFalse(prefs().readBoolean("isLogin", true));
        assertEquals("", prefs().readString("clientId", ""));
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() {
        AppFlow.login();
        // The session is expired on the server after the app has stored the login.
        server.expireSession();
        MainActivity main = AppFlow.startApp();
        // the home tab's first request with the expired session
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // Either the home tab or the main screen may start the login screen, so both are polled.
        Intent intent = AppFlow.waitFor(() -> {
            Intent i = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
            return i != null ? i : org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        });
        assertNotNull("nothing opened on an expired session", intent);
        assertEquals(LoginActiivity.class.getName(), intent.getComponent().getClassName());
        // The "go" extra carries the reason the login screen was opened.
        assertEquals("ClientId过期", intent.getStringExtra("go"));
        assertFalse(prefs().readBoolean("isLogin", true));
    }
}
