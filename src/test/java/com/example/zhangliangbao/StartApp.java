/*
 * Boots the app the way a launcher would, against a FundServer on a port passed as 0, and reports
 * what the user would first see. The server's address goes into the fundserver.url system property
 * before any activity is built. The test then follows the first activity the launcher starts and
 * runs the looper until that screen settles. Finally it lays the window out at 480×800, prints
 * every visible text and draws the window into target/start.png. The server is stopped in a
 * finally block even if any step throws.
 */
package com.example.zhangliangbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.FundServer;

/**
 * The start, as the host does it (README): the stand-in server, then the manifest's launcher
 * activity, its update check, and the screen it opens. Prints that screen and writes target/start.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FundServer server = FundServer.start(0);
        // Set before the launcher activity is created, so any code that reads this property during
        // startup sees the running server.
        System.setProperty("fundserver.url", server.url());
        try {
            // Matches MAIN and LAUNCHER within this package only. get(0) takes the first match and
            // throws if the manifest declares no launcher.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            ActivityInfo info = launcher.activityInfo;
            // The class name comes from the manifest and is loaded by reflection. setup runs
            // create, start and resume with the launch intent.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup().get();
            System.out.println("launched " + info.name);
            Intent next = null;
            // Polls at most 100 rounds, about 10 s of looper time plus 2 s of real sleep, and
            // stops at the first started activity. The sleep gives background work time to post
            // its results before the next idle.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // If nothing was started, the launcher screen itself is what gets captured.
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Forty more rounds, 4 s of looper time and 1 s real, let the opened screen finish its
            // loads before it is drawn.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            View root = activity.getWindow().getDecorView();
            // Exact specs force a 480×800 layout, so view bounds match the bitmap drawn below.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("screen: " + activity.getClass().getName());
            System.out.println("texts: " + texts);
            Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            // The path is relative to the working directory. try-with-resources closes the file
            // even if compress throws.
            try (FileOutputStream o = new FileOutputStream("target/start.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("picture: target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order, adding non-empty texts before those of a view's
     * children. Any view that is not VISIBLE, whether INVISIBLE or GONE, cuts off its whole
     * subtree.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
