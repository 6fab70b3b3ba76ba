/*
 * Tests LoadingActivity's version check against the class-wide FundServer that ServerTestCase
 * starts. A matching version must reach MainActivity with the home tab filled, and a newer one
 * must show an update dialog whose cancel continues to MainActivity. MainActivity must still open
 * when the server is unreachable or the update download fails. Tests change the static server
 * version and the fundserver.url property, so the @After method restores both. findText locates
 * dialog buttons by their visible label.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.example.zhangliangbao.activity.LoadingActivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.HomepageActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.FundServer;

/** The start, LoadingActivity's update check, then MainActivity's home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestCase {

    /**
     * Version and URL are static or process-wide, so without this reset a test's newer version or
     * dead address would leak into the next test.
     */
    @After
    public void sameVersion() {
        FundServer.setVersion(null);
        System.setProperty("fundserver.url", server.url());
    }

    @Test
    public void sameVersionOpensMainWithTheHomeTabFilled() {
        MainActivity main = AppFlow.startApp();
        // The home tab lives inside MainActivity's LocalActivityManager, so it is read as that
        // manager's current activity.
        HomepageActivity home = (HomepageActivity) main.getLocalActivityManager().getCurrentActivity();
        // the wallet's weekly rate comes from the stand-in
        TextView weekRate = (TextView) home.findViewById(R.id.homepaege_weekrate);
        // The rate arrives asynchronously, so waitFor retries until the text is non-empty.
        AppFlow.waitFor(() -> weekRate.getText().length() > 0 ? weekRate : null);
        assertEquals("2.5120", weekRate.getText().toString());
    }

    @Test
    public void newerVersionAsksAndCancelGoesOn() {
        FundServer.setVersion("2.0");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Runs 2.6 s of looper time before looking for the dialog.
        AppFlow.idle(2600);
        Dialog dialog = AppFlow.waitFor(() -> ShadowDialog.getLatestDialog());
        assertNotNull("no update dialog", dialog);
        assertTrue(dialog.isShowing());
        TextView cancel = findText(dialog.getWindow().getDecorView(), "取消");
        assertNotNull(cancel);
        cancel.performClick();
        // Read without waiting, so the cancel click has to start MainActivity synchronously.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableServerStillOpensMain() throws Exception {
        // Starting and then stopping a server gives an address where nothing listens.
        FundServer closed = FundServer.start(0);
        closed.stop();
        System.setProperty("fundserver.url", closed.url());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppFlow.idle(2600);
        Intent next = AppFlow.nextScreen(loading);
        assertNotNull("nothing opened when the server can't be reached", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedUpdateDownloadStillOpensMain() throws Exception {
        FundServer.setVersion("2.0");
        // A second server answers the check with the newer version, and its URL becomes the app's
        // server.
        FundServer other = FundServer.start(0);
        System.setProperty("fundserver.url", other.url());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppFlow.idle(2600);
        Dialog dialog = AppFlow.waitFor(() -> ShadowDialog.getLatestDialog());
        assertNotNull("no update dialog", dialog);
        // the update is downloaded from the server that answered the check, now gone
        other.stop();
        // Confirming starts the download from the stopped server, which has to fail.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        Intent next = AppFlow.nextScreen(loading);
        assertNotNull("nothing opened when the update download failed", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The latest dialog is the download progress, and the failure path must have dismissed it.
        assertTrue("the download's progress is still shown", !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given string exactly
     * and which isShown, meaning it and all its ancestors are visible. Returns null when nothing
     * matches.
     */
    static TextView findText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
