/*
 * Drives the personal data screen and its neighbours under Robolectric, walking from app start
 * through login and the mine tab to each screen exactly as taps would. At each step the next
 * started intent's class is checked before it is launched. The ID-card upload picks photos through
 * a content provider registered under the "media" authority, whose one-row cursor returns the path
 * held in its static field. Photo files are written to the cache dir, and choosePhoto must set
 * that path before it delivers the picker result. The tests then cover the pickers, the address
 * dialog, saving and its server answers, the agreement list's documents, and the call permission
 * flow.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.account.CommonProblemActivity;
import com.example.zhangliangbao.activity.my.account.UploadIdCardActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.activity.my.account.XiYiActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Personal data with its pickers and address dialog, the ID-card upload, the agreements. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDataTest extends ServerTestCase {

    /** The account menu, reached as the app does: start, login, mine tab, its top row. */
    private static MyAccountActivity accountMenu() {
        // Login must follow startApp. Tab 3 is cast to MineActivity, and a click on its top row
        // starts the account menu, whose intent is read back and launched.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        mine.findViewById(R.id.top_Linear).performClick();
        return AppFlow.launch(AppFlow.nextScreen(mine));
    }

    /**
     * Clicks the view with the given id on the from screen and takes the next started intent. It
     * fails unless the intent's component names the expected class, then launches it, so callers
     * get a typed activity without casting.
     */
    private static <A extends Activity> A open(Activity from, int id, Class<A> screen) {
        from.findViewById(id).performClick();
        Intent next = AppFlow.nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppFlow.launch(next);
    }

    /** The personal data screen with its two answers (data, ID-card state) in. */
    private static BodyMessageActivity personalData() {
        BodyMessageActivity body = open(accountMenu(), R.id.body_message, BodyMessageActivity.class);
        // The screen fills from two replies, so the lambda yields the screen only when the name
        // shows the expected user and the ID-card state is non-empty. Checking one field alone
        // could return while the other reply is still pending.
        AppFlow.waitFor(() -> AppFlow.text(body, R.id.name).equals("张示例") && !AppFlow.text(body, R.id.tv_shenfenzheng).isEmpty() ? body : null);
        return body;
    }

    /** The title's "保存". */
    private static void save(BodyMessageActivity body) {
        ((com.util.view.MTitle) body.findViewById(R.id.title)).getTitleRightText().performClick();
    }

    /** Picks row i of the open bottom picker (nation, job, ...) and confirms it. */
    private static void pick(int i) {
        // Takes the latest dialog, so the picker must have been opened just before this call; a
        // dialog opened later would be picked instead.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lv);
        // Asks the adapter for a fresh row view with no convert view, so no layout pass is needed
        // before clicking the row's rl_selected area.
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.rl_selected).performClick();
        // Idles 100 ms between selecting and confirming, so the selection is in place when
        // tv_finish is clicked.
        AppFlow.idle(100);
        d.findViewById(R.id.tv_finish).performClick();
    }

    /** The system gallery's stand-in: a picked image's row with its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, not the test; choosePhoto sets
         * it before each result is delivered.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection: every query yields one row whose only column,
         * DATA, holds the current path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Chooses a side's photo from the album through the screen's photo popup. */
    private static void choosePhoto(UploadIdCardActivity upload, int side, String path) {
        // a phone with its storage mounted, as the screen needs
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Clicking the side's image opens the photo popup, which is read back from the application
        // shadow as its latest popup window.
        upload.findViewById(side).performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // ll_xiangce is the popup's album entry, which starts the gallery pick.
        popup.getContentView().findViewById(R.id.ll_xiangce).performClick();
        Intent pick;
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Drains the started-for-result intents until one has ACTION_PICK, skipping the others. If
        // the queue runs out first, started ends as null.
        while ((started = shadowOf(upload).getNextStartedActivityForResult()) != null
                && !Intent.ACTION_PICK.equals(started.intent.getAction())) {
            // the screens started before
        }
        // Substitutes an empty intent when no pick was started, so the next assertion fails with a
        // message instead of a NullPointerException.
        pick = started == null ? new Intent() : started.intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Gallery.path = path;
        // Delivers the result to the pick request, so the screen gets RESULT_OK with the media uri
        // as its data.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    /**
     * Writes a solid-colour 48×30 ARGB_8888 bitmap as a PNG into the cache dir and returns the
     * file's path. PNG is lossless, so the quality value of 100 has no effect.
     */
    private static String photo(String name) throws IOException {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(48, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void personalDataWithIdCardUploadPickersAndAddress() throws IOException {
        // The provider must be registered before any photo is picked; the authority "media"
        // matches the uri that choosePhoto returns.
        Robolectric.setupContentProvider(Gallery.class, "media");
        BodyMessageActivity body = personalData();
        // The starting state is China as the nation, no job chosen, and the ID card not uploaded.
        assertEquals("中国", AppFlow.text(body, R.id.guoji));
        assertEquals("选择职业", AppFlow.text(body, R.id.work));
        assertEquals("未上传", AppFlow.text(body, R.id.tv_shenfenzheng));
        // saving needs the ID card's photos first
        save(body);
        assertEquals("请上传证件照片", AppFlow.toastText());

        UploadIdCardActivity upload = open(body, R.id.rl_shenfenzheng, UploadIdCardActivity.class);
        assertEquals("请上传*示例的身份证正反面照片", AppFlow.text(upload, R.id.tv_title));
        // a photo over 5 MB is refused before any upload
        File big = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        // setLength extends the file to 5*1024*1024+1 = 5,242,881 bytes, one byte over 5 MB,
        // without writing any content.
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(5 * 1024 * 1024 + 1);
        }
        choosePhoto(upload, R.id.iv_zheng, big.getPath());
        assertNotNull(AppFlow.dialogText("失败原因：图片大小超过5M"));
        // The dialog's tv_sure is reached through the root view of its message text and closes the
        // refusal before the next pick.
        AppFlow.dialogText("失败原因：图片大小超过5M").getRootView().findViewById(R.id.tv_sure).performClick();
        choosePhoto(upload, R.id.iv_zheng, photo("front.png"));
        // Only the front has been chosen, so submit is refused with a toast.
        upload.findViewById(R.id.ll_submit).performClick();
        assertEquals("正反面都要上传", AppFlow.toastText());
        choosePhoto(upload, R.id.iv_fan, photo("back.png"));
        upload.findViewById(R.id.ll_submit).performClick();
        // the success dialog counts down and closes the screen
        Dialog done = AppFlow.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_time) != null) {
                    return d;
                }
            }
            return null;
        });
        assertNotNull(done);
        // the personal data screen hears of it and asks the state again
        AppFlow.waitFor(() -> "待审核".equals(AppFlow.text(body, R.id.tv_shenfenzheng)) ? body : null);
        assertEquals("待审核", AppFlow.text(body, R.id.tv_shenfenzheng));
        // Idles 3.2 s so the countdown can run out. Afterwards the dialog is gone and the upload
        // screen is finishing.
        AppFlow.idle(3200);
        assertTrue(!done.isShowing() && upload.isFinishing());

        // the job picker, the address dialog, the postcode
        body.findViewById(R.id.work_lin).performClick();
        // Row 2 of the job picker is 金融.
        pick(2);
        assertEquals("金融", AppFlow.text(body, R.id.work));
        body.findViewById(R.id.detailed_address_lin).performClick();
        // The address dialog is the latest one opened, and its editor starts with the saved
        // address.
        Dialog address = ShadowDialog.getLatestDialog();
        EditText editor = address.findViewById(R.id.et_address);
        assertEquals("北京市示例区示例路1号", editor.getText().toString());
        editor.setText("上海市示例区新路8号");
        address.findViewById(R.id.tv_finish).performClick();
        assertEquals("上海市示例区新路8号", AppFlow.text(body, R.id.detailed_address));
        ((EditText) body.findViewById(R.id.address_code)).setText("200000");
        // With the ID card now pending review, saving shows the 确认保存 confirmation instead of the
        // photo toast.
        save(body);
        AppFlow.dialogText("确认保存").performClick();
        assertEquals("信息保存成功", AppFlow.waitToast("信息保存成功"));

        // opened again, the screen shows what was saved
        BodyMessageActivity again = personalData();
        assertEquals("金融", AppFlow.text(again, R.id.work));
        assertEquals("上海市示例区新路8号", AppFlow.text(again, R.id.detailed_address));
        assertEquals("200000", AppFlow.text(again, R.id.address_code));
    }

    @Test
    public void savingRefusedForOtherNationOrABadPostcode() throws IOException {
        BodyMessageActivity body = personalData();
        body.findViewById(R.id.work_lin).performClick();
        // Chooses job row 6, then nation row 1, which the next line checks is 其他.
        pick(6);
        body.findViewById(R.id.guoji_lin).performClick();
        pick(1);
        assertEquals("其他", AppFlow.text(body, R.id.guoji));
        // the ID card's photos count as given here (the other test uploads them), so only the nation blocks
        ((TextView) body.findViewById(R.id.tv_shenfenzheng)).setText("待审核");
        // Saving with 其他 shows a failure dialog. It is dismissed so that later lookups do not find
        // it as the latest dialog.
        save(body);
        assertNotNull(AppFlow.dialogText("信息保存失败"));
        ShadowDialog.getLatestDialog().dismiss();
        // back to China; a postcode the server refuses
        body.findViewById(R.id.guoji_lin).performClick();
        // Row 0 of the nation picker returns to the default.
        pick(0);
        ((EditText) body.findViewById(R.id.address_code)).setText("12");
        // The two-digit postcode passes the screen's own check, goes out after confirmation, and
        // the refusal comes back as a toast.
        save(body);
        AppFlow.dialogText("确认保存").performClick();
        assertEquals("邮政编码有误", AppFlow.waitToast("邮政编码有误"));
        // leaving with edits asks first
        body.onBackPressed();
        assertNotNull(AppFlow.dialogText("是否要放弃这次编辑"));
    }

    @Test
    public void agreementsOpenTheirDocuments() {
        CommonProblemActivity faq = open(accountMenu(), R.id.common_problem, CommonProblemActivity.class);
        ListView list = faq.findViewById(R.id.xieyi_list);
        AppFlow.idle(100);
        // Indexed by list row: rows 1, 2, 3 and 6 open XiYiActivity with these file names, row 0
        // opens a web page, and rows 4 and 5 are not checked.
        String[] pdfs = {null, "risk.pdf", "investor_must_know.pdf", "investor_risk_know.pdf", null, null, "tzzjysc.pdf"};
        for (int row : new int[] {1, 2, 3, 6}) {
            // Clicks with a null view, using the row as both position and id.
            list.performItemClick(null, row, row);
            Intent next = AppFlow.nextScreen(faq);
            assertEquals(XiYiActivity.class.getName(), next.getComponent().getClassName());
            XiYiActivity doc = AppFlow.launch(next);
            // The document view must show the row's file name, and the title must show the
            // intent's china_name extra.
            assertEquals(pdfs[row], AppFlow.text(doc, R.id.pdfView));
            assertEquals(next.getStringExtra("china_name"), AppFlow.text(doc, R.id.tv_main));
        }
        // row 0: the trade agreement as a web page
        list.performItemClick(null, 0, 0);
        Intent next = AppFlow.nextScreen(faq);
        assertEquals(XiYi2Activity.class.getName(), next.getComponent().getClassName());
        XiYi2Activity web = AppFlow.launch(next);
        assertEquals("基金网上交易服务协议", AppFlow.text(web, R.id.tv_main));
        // The web view's last loaded url must be the url extra that the list put into the intent.
        assertEquals(next.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The call intent the screen has started so far, or null. */
    private static Intent startedCall(Activity from) {
        // Skips intents that are not ACTION_CALL. Each lookup consumes what it reads, so a second
        // lookup sees only intents started after the first.
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null && !Intent.ACTION_CALL.equals(i.getAction())) {
            // other screens
        }
        return i;
    }

    @Test
    public void customerServiceCallAsksForThePermissionFirst() {
        CommonProblemActivity faq = open(accountMenu(), R.id.common_problem, CommonProblemActivity.class);
        // without the call permission, confirming asks for it and dials nothing
        faq.findViewById(R.id.linout_btn_main_menu).performClick();
        AppFlow.dialogText("确定").performClick();
        assertNull("dialled without the call permission", startedCall(faq));
        // The request is read from the activity's shadow, and its first permission must be
        // CALL_PHONE.
        assertNotNull("the call permission was not asked for", shadowOf(faq).getLastRequestedPermission());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(faq).getLastRequestedPermission().requestedPermissions[0]);
        // once it is given, confirming dials the service number
        shadowOf(faq.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        faq.findViewById(R.id.linout_btn_main_menu).performClick();
        AppFlow.dialogText("确定").performClick();
        Intent call = startedCall(faq);
        assertNotNull("the call did not start", call);
        // The data is a tel uri carrying the number with its spaces.
        assertEquals("tel:400 000 0000", call.getDataString());
    }
}
