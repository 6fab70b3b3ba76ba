/*
 * Robolectric tests for the shared widgets, each building its own bare Activity:
 * PullToRefreshListView must call its refresh listener only for drags in a direction its mode
 * allows, CommonAdapter must rebind a passed-in row view, KeFuBottomView must apply a color
 * resource, and DatePickerDialog must clamp into its range and undo the callers' minus-one values.
 * The helpers work in sequence: rows supplies the adapter, drag feeds synthetic touches, and idle
 * runs the paused main looper between them. The refreshes field records each listener call, so
 * order and count can both be asserted.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.util.view.KeFuBottomView;
import com.util.view.ios_xuanzeqi.DatePickerDialog;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared list and picker parts: pull to refresh by mode, row reuse, the date range. */
@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

    /**
     * Holds the current mode at each refresh callback, in call order. JUnit makes a new instance
     * for every test method, so the list starts empty in each test.
     */
    private final List<PullToRefreshBase.Mode> refreshes = new ArrayList<>();

    /**
     * Advances the paused main looper by 100 ms, running whatever is posted or due in that window.
     * Scrolling and delayed callbacks only happen inside these calls.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Builds an adapter over the platform one-line layout whose convert writes the string into
     * text1. The pull test and the reuse test both use it.
     */
    private static CommonAdapter<String> rows(Activity a, List<String> data) {
        return new CommonAdapter<String>(a, data, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, String s) {
                ((TextView) holder.getView(android.R.id.text1)).setText(s);
            }
        };
    }

    /**
     * Sends a vertical gesture at x = 100: one DOWN at fromY, ten MOVEs that each cover a tenth of
     * the distance, then an UP at toY 200 ms after the DOWN. For example, 100 to 400 moves through
     * 130, 160, … 400. Idling after each event lets the view scroll before the next one arrives.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
            idle();
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    @Test
    public void aPullRefreshesOnlyInTheDirectionsTheModeAllows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(a, null);
        a.setContentView(list);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            data.add("row" + i);
        }
        list.setAdapter(rows(a, data));
        // The lambda reads the mode at callback time, which is how a pull from the end is told
        // apart from a pull from the start.
        list.setOnRefreshListener(v -> refreshes.add(v.getCurrentMode()));
        idle();

        drag(list, 100, 400); // the default mode pulls from the top only
        assertEquals(Arrays.asList(PullToRefreshBase.Mode.PULL_FROM_START), refreshes);
        // Ends the first refresh before the next gesture is sent.
        list.onRefreshComplete();
        drag(list, 100, 130); // too short
        // A 30 px pull stays below the trigger distance, so the count is still one.
        assertEquals(1, refreshes.size());

        ListView rowsView = list.getRefreshableView();
        // Selecting the last row puts the inner list at its end, which a pull from the end
        // requires.
        rowsView.setSelection(rowsView.getCount() - 1);
        idle();
        drag(list, 600, 100); // pulling up at the bottom does nothing in PULL_FROM_START
        assertEquals(1, refreshes.size());
        // BOTH allows both directions, so the same upward drag now adds a second entry, reported
        // as PULL_FROM_END.
        list.setMode(PullToRefreshBase.Mode.BOTH);
        drag(list, 600, 100);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, refreshes.get(1));
    }

    @Test
    public void aRowViewIsReusedForTheNextItem() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CommonAdapter<String> adapter = rows(a, new ArrayList<>(Arrays.asList("一", "二")));
        FrameLayout parent = new FrameLayout(a);
        // A null convertView makes the adapter inflate a new row.
        View first = adapter.getView(0, null, parent);
        // The row from position 0 is handed back for position 1. The adapter must return that same
        // object, with the second string bound into it.
        View again = adapter.getView(1, first, parent);
        assertSame(first, again);
        assertEquals("二", ((TextView) again.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void theServiceBarTakesTheBackgroundItIsGiven() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        KeFuBottomView bar = new KeFuBottomView(a, null);
        // The call takes a color resource id, and the assertion expects the ll_kefu child to end
        // up with a ColorDrawable of that resolved color.
        bar.setParentBgColor(a, R.color.grayf3);
        assertEquals(0xFFF3F3F3, ((ColorDrawable) bar.findViewById(R.id.ll_kefu).getBackground()).getColor());
    }

    @Test
    public void theDatePickerKeepsThePickedDateInItsRange() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot holder, because the anonymous listener can only capture effectively final
        // locals.
        final int[][] picked = new int[1][];
        DatePickerDialog.OnDateSelectedListener listener = new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dateValues) {
                picked[0] = dateValues;
            }

            @Override
            public void onCancel() {
            }
        };
        // callers pass year - 1, month - 1 and day - 1 (BodyMessageActivity): 2020-08-20 asked for
        DatePickerDialog dialog = new DatePickerDialog.Builder(a).setMinYear(2020).setMinMonth(3).setMinDay(15)
                .setMaxYear(2020).setMaxMonth(6).setMaxDay(10)
                .setSelectYear(2019).setSelectMonth(7).setSelectDay(19)
                .setOnDateSelectedListener(listener).create(false);
        dialog.show();
        // Finish reports the wheel values through onDateSelected. The requested 2020-08-20 falls
        // after the 2020-06-10 maximum, so the reported date is that maximum. The min and max are
        // given as plain values, unlike the selection.
        dialog.findViewById(R.id.tx_finish).performClick();
        assertEquals("[2020, 6, 10]", Arrays.toString(picked[0]));
    }

    @Test
    public void theDatePickerOpensOnTheDateAskedFor() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final int[][] picked = new int[1][];
        // BodyMessageActivity opens the birth date 1990-07-09 with each value minus one
        DatePickerDialog dialog = new DatePickerDialog.Builder(a)
                .setSelectYear(1989).setSelectMonth(6).setSelectDay(8)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] dateValues) {
                        picked[0] = dateValues;
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create(false);
        dialog.show();
        // With no min or max set, the builder's own range has to include 1990. Each selection
        // value comes back one higher than it was passed in.
        dialog.findViewById(R.id.tx_finish).performClick();
        assertEquals("[1990, 7, 9]", Arrays.toString(picked[0]));
    }
}
