/*
 * Drives the request to turn an ordinary investor into a professional one, end to end under
 * Robolectric. The first test walks from the main screen's mine tab through the account and
 * investor-type screens and a confirmation dialog to the upload screen. There it checks that
 * submitting is refused until the checkbox is ticked and both photos are given, then checks the
 * result screen it opens. The second test opens the upload screen directly and compares the saved
 * photo files byte for byte before and after submitting. Both tests take photos through the
 * `photo` helper, which answers the camera request with a generated bitmap.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.InvestorTypeActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.usertranlate.UserTranslateOneActivity;
import com.example.zhangliangbao.activity.my.usertranlate.UserTranslateTwoActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The user transfer, ordinary to professional investor, with its photo uploads. */
@RunWith(RobolectricTestRunner.class)
public class UserTransferTest extends ServerTestCase {

    /** Takes a photo through the picture dialog the given button opens, as the camera would answer. */
    private static void photo(UserTranslateOneActivity one, int button) {
        // The button opens the picture dialog. `AppFlow.idle(100)` lets the app run first so that
        // dialog is up before `ShadowDialog.getLatestDialog` reads the most recent one.
        one.findViewById(button).performClick();
        AppFlow.idle(100);
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.dialog_select_photo_open_camera).performClick();
        // The camera intent is taken together with its request data. `receiveResult` needs that
        // same intent so the answer reaches the activity's result handling for that request.
        Intent camera = shadowOf(one).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent shot = new Intent();
        // Only the presence of a `Bitmap` under "data" matters here; a blank 40x30 ARGB_8888 image
        // is enough to stand for the shot.
        shot.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(one).receiveResult(camera, Activity.RESULT_OK, shot);
        // Runs the app so the activity's handling of the result finishes before the caller checks
        // the button's text.
        AppFlow.idle(100);
    }

    @Test
    public void ordinaryInvestorAppliesForProfessionalWithPhotos() {
        // The second test reads the saved photos back from the external storage directory, so
        // storage is reported as mounted before the app starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // Tab index 3 is the mine tab, the same index `WalletTest.openWallet` uses.
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.launch(AppFlow.nextScreen(mine));
        TextView type = (TextView) account.findViewById(R.id.investor_type);
        // `waitFor` polls the supplier until it returns non-null, so this waits until the account
        // screen has loaded the investor type text.
        AppFlow.waitFor(() -> type.getText().toString().contains("投资者") ? type : null);
        account.findViewById(R.id.rl_touzi_type).performClick();
        InvestorTypeActivity investor = AppFlow.launch(AppFlow.nextScreen(account));

        investor.findViewById(R.id.button_translate).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog's message must carry the voluntary-application wording before
        // its positive button is pressed.
        assertTrue(((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString().contains("自愿申请转化为贵公司的专业投资者"));
        confirm.findViewById(R.id.btn_pos).performClick();
        Intent toOne = AppFlow.nextScreen(investor);
        assertEquals(UserTranslateOneActivity.class.getName(), toOne.getComponent().getClassName());
        // The upload screen gets `changetype` "2"; the second test builds the same extra by hand
        // to skip the navigation.
        assertEquals("2", toOne.getStringExtra("changetype"));
        UserTranslateOneActivity one = AppFlow.launch(toOne);

        // not authorised: submitting does nothing; authorised without photos: told what is missing
        one.findViewById(R.id.usertranslate_sumbit).performClick();
        AppFlow.idle(100);
        Intent started;
        // Drains every intent the unauthorised submit started. Intents without a component, such
        // as permission requests, are allowed, but any explicit screen fails the test.
        while ((started = shadowOf(one).getNextStartedActivity()) != null) {
            assertNull("a screen opened unauthorised", started.getComponent()); // permission requests pass
        }
        // Ticking the checkbox authorises the request. Submitting with no photos then shows the
        // dialog naming the missing material instead of opening a screen.
        one.findViewById(R.id.usertranslate_checkable).performClick();
        one.findViewById(R.id.usertranslate_sumbit).performClick();
        Dialog missing = ShadowDialog.getLatestDialog();
        assertEquals("尙有未上传的资料，请上传", ((TextView) missing.findViewById(R.id.txt_msg)).getText().toString());
        missing.findViewById(R.id.btn_pos).performClick();
        AppFlow.idle(100);

        photo(one, R.id.usertranslate_zichan_button);
        // After a photo the button reads "继续上传". The latest toast is the failure message, so a
        // failed upload shows what the app said.
        assertEquals(AppFlow.toastText(), "继续上传", ((TextView) one.findViewById(R.id.usertranslate_zichan_button)).getText().toString());
        photo(one, R.id.usertranslate_touzi_button);
        assertEquals("继续上传", ((TextView) one.findViewById(R.id.usertranslate_touzi_button)).getText().toString());
        ((EditText) one.findViewById(R.id.edit_text_buchong)).setText("从业五年");
        one.findViewById(R.id.usertranslate_sumbit).performClick();

        // The checkbox ticked earlier is still on, and both photos are now given, so this submit
        // should open the result screen.
        Intent toTwo = AppFlow.nextScreen(one);
        assertNotNull("no result screen", toTwo);
        assertEquals(UserTranslateTwoActivity.class.getName(), toTwo.getComponent().getClassName());
        // The result screen is told the request is under review with "1". It also gets `apdt`, a
        // timestamp such as one matching `dddd-dd-dd dd:dd:dd`, which it must show after the
        // "提交时间：" prefix.
        assertEquals("1", toTwo.getStringExtra("shening"));
        String time = toTwo.getStringExtra("apdt");
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        UserTranslateTwoActivity two = AppFlow.launch(toTwo);
        assertEquals("您转化成为专业投资人的申请", ((TextView) two.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("已经提交完成！", ((TextView) two.findViewById(R.id.tv_tanslate_tishi)).getText().toString());
        assertEquals("提交时间：" + time, ((TextView) two.findViewById(R.id.tv_usertanslate_submit_time)).getText().toString());
    }

    /** Submitting uploads smaller copies of the photos: the photo files themselves stay as taken. */
    @Test
    public void submittingKeepsThePhotoFilesAsTaken() throws Exception {
        // This test skips the tab navigation and launches the upload screen with the same
        // `changetype` extra the investor-type screen passes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppFlow.startApp();
        AppFlow.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserTranslateOneActivity.class);
        open.putExtra("changetype", "2");
        UserTranslateOneActivity one = AppFlow.launch(open);
        photo(one, R.id.usertranslate_zichan_button);
        photo(one, R.id.usertranslate_touzi_button);
        // Snapshots every file in `dong/image` after both photos were taken. `listFiles` gives
        // null if that directory does not exist, so the loop would throw if the photos were not
        // saved there.
        Map<File, byte[]> taken = new HashMap<>();
        for (File f : new File(Environment.getExternalStorageDirectory(), "dong/image").listFiles()) {
            taken.put(f, Files.readAllBytes(f.toPath()));
        }
        // The checkbox is ticked only now, right before submitting, so the submit goes through.
        one.findViewById(R.id.usertranslate_checkable).performClick();
        one.findViewById(R.id.usertranslate_sumbit).performClick();
        assertNotNull("no result screen", AppFlow.nextScreen(one));
        // Each file's bytes after the submit must equal the snapshot; the file name is the failure
        // message.
        for (Map.Entry<File, byte[]> f : taken.entrySet()) {
            assertArrayEquals(f.getKey().getName(), f.getValue(), Files.readAllBytes(f.getKey().toPath()));
        }
    }
}
