/*
 * Runs the creation of a combination screen by screen: the name, the ratios with funds picked in
 * the chooser, the past returns, the goal, and then the market. ratioScreen, addFunds and ratio
 * are the reusable steps, and CombinationAdjustTest reuses ratio on its adjust screen. The
 * full-flow test carries the fofId from the detail intent into the market search. The check tests
 * start at the name screen directly and assert the warning or toast each bad input gets, and that
 * no next screen was started.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.create.NewChoseFundActivity;
import com.example.zhangliangbao.activity.combination.create.NewCreateCombinationNameActivity;
import com.example.zhangliangbao.activity.combination.create.NewCreateInputRatioActivity;
import com.example.zhangliangbao.activity.combination.create.NewCreateShowActivity;
import com.example.zhangliangbao.activity.combination.create.NewTacticsActivity;
import com.example.zhangliangbao.activity.supermarket.ConbinationSupermarketActivity;
import com.example.zhangliangbao.bean.CombinationFund;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating a combination (name, funds, ratios, past returns, goal) and finding it in the market. */
@RunWith(RobolectricTestRunner.class)
public class CombinationCreateTest extends ServerTestCase {

    /** On the ratio screen, picks the funds found by key through the app's fund chooser. */
    static void addFunds(NewCreateInputRatioActivity ratio, String key, String... fundIds) {
        // The add button starts the chooser, and its intent is kept because it is needed again to
        // hand the chooser's result back.
        ratio.findViewById(R.id.add_fund).performClick();
        Intent toChooser = AppFlow.nextScreen(ratio);
        assertEquals(NewChoseFundActivity.class.getName(), toChooser.getComponent().getClassName());
        NewChoseFundActivity chooser = AppFlow.launch(toChooser);
        ((EditText) chooser.findViewById(R.id.edit_search)).setText(key);
        ListView list = ((PullToRefreshListView) chooser.findViewById(R.id.list_chose)).getRefreshableView();
        // The lambda yields the adapter only once it has rows, so a search that finds nothing
        // leaves rows null and fails on the assertion below with the key.
        ListAdapter rows = AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list.getAdapter() : null);
        assertNotNull("the chooser found nothing for " + key, rows);
        // Each id is looked up on its own, and an id with no row fails the test instead of being
        // skipped.
        for (String id : fundIds) {
            boolean found = false;
            for (int i = 0; i < rows.getCount(); i++) {
                // Rows are built through getView rather than read from the list's children, so a
                // row can be found whether or not it has been laid out.
                View row = rows.getView(i, null, list);
                // Rows that have no fund_id view are passed over.
                if (row != null && row.findViewById(R.id.fund_id) != null
                        && id.equals(((TextView) row.findViewById(R.id.fund_id)).getText().toString())) {
                    // item_relate is the row's clickable area, and the first matching row is the
                    // one used.
                    row.findViewById(R.id.item_relate).performClick();
                    found = true;
                    break;
                }
            }
            assertTrue("no row for " + id, found);
        }
        // The chooser must finish on confirm before its result is read.
        chooser.findViewById(R.id.linout_btn_main_menu).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the chooser's
        // result intent is given to the ratio screen explicitly, matched to the intent that
        // started the chooser.
        shadowOf(ratio).receiveResult(toChooser, 0, shadowOf(chooser).getResultIntent());
        // Idles so the ratio screen can rebuild its rows from the returned funds before callers
        // use positions.
        AppFlow.idle(200);
    }

    /** Types a ratio into the fund row at an adapter position of the ratio list. */
    static void ratio(Activity a, int position, String percent) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The list is measured and laid out first, because findViewHolderForAdapterPosition finds
        // holders only for laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position past the last row gives no holder and fails here, with the position in the
        // message.
        assertNotNull("no row " + position, holder);
        ((EditText) holder.itemView.findViewById(R.id.pre)).setText(percent);
        // A short idle after typing lets the screen take in the new text before the next ratio or
        // click.
        AppFlow.idle(100);
    }

    /** The ratio screen of a new combination named name, reached from the name screen. */
    static NewCreateInputRatioActivity ratioScreen(NewCreateCombinationNameActivity nameScreen, String name) {
        ((EditText) nameScreen.findViewById(R.id.edit_name)).setText(name);
        // Next moves on only for a name that passes the checks that nameAndRatioChecks covers.
        nameScreen.findViewById(R.id.linout_btn_main_menu).performClick();
        Intent toRatio = AppFlow.nextScreen(nameScreen);
        assertEquals(NewCreateInputRatioActivity.class.getName(), toRatio.getComponent().getClassName());
        return AppFlow.launch(toRatio);
    }

    @Test
    public void createFromMyCombinationsAndFindItInTheMarket() {
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        // Tab 3 is the mine tab, which holds the my-combinations entry.
        Activity mine = AppFlow.tab(main, 3);
        mine.findViewById(R.id.my_combination).performClick();
        Activity mineFofs = AppFlow.launch(AppFlow.nextScreen(mine));
        mineFofs.findViewById(R.id.create_combination).performClick();
        NewCreateCombinationNameActivity nameScreen = AppFlow.launch(AppFlow.nextScreen(mineFofs));

        NewCreateInputRatioActivity ratio = ratioScreen(nameScreen, "股债六四");
        // One search key finds both funds, and they are picked in the given order.
        addFunds(ratio, "示例", "000201", "000301");
        // rows: 混合型 group, 000201, 债券型 group, 000301
        RecyclerView rows = (RecyclerView) ratio.findViewById(R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The funds sit at positions 1 and 3 behind their group headers, and 60 + 40 = 100.
        ratio(ratio, 1, "60");
        ratio(ratio, 3, "40");
        ratio.findViewById(R.id.linout_btn_main_menu).performClick();

        // the past returns of this mix, from the stand-in: 60% x 12.08% + 40% x 4.52% a year
        NewCreateShowActivity show = AppFlow.launch(AppFlow.nextScreen(ratio));
        // 0.60 × 12.08 = 7.248 and 0.40 × 4.52 = 1.808, which sum to 9.056 and show as 9.06%.
        assertEquals("9.06%", ((TextView) show.findViewById(R.id.nRate_y1rate)).getText().toString());
        assertEquals("9.52%", ((TextView) show.findViewById(R.id.marketIndexRate_y1rate)).getText().toString());
        show.findViewById(R.id.linout_btn_main_menu).performClick();

        NewTacticsActivity tactics = AppFlow.launch(AppFlow.nextScreen(show));
        ((EditText) tactics.findViewById(R.id.edit)).setText("稳健增值");
        ((EditText) tactics.findViewById(R.id.edit_text)).setText("股六债四，季度再平衡");
        tactics.findViewById(R.id.linout_btn_main_menu).performClick();
        // The dialog is found by its message view, and null means the creation got no answer.
        Dialog done = AppFlow.dialogWith(R.id.txt_msg);
        assertNotNull("no answer to the creation", done);
        assertEquals("创建组合成功！", ((TextView) done.findViewById(R.id.txt_msg)).getText().toString());
        // OK starts the new combination's detail page. Its intent carries the name and the fofId
        // that the server assigned, and that id is what the market search uses.
        done.findViewById(R.id.ok).performClick();
        Intent toDetail = AppFlow.nextScreen(tactics);
        assertEquals(NewCombinationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("股债六四", toDetail.getStringExtra("name"));
        String fofId = toDetail.getStringExtra("fofId");
        assertEquals("4", toDetail.getStringExtra("riskcode"));

        // the market's self-built combinations now hold it
        mineFofs.findViewById(R.id.one_btn_follow).performClick();
        // The market is reached from the same my-combinations screen, which is still open.
        ConbinationSupermarketActivity market = AppFlow.launch(AppFlow.nextScreen(mineFofs));
        // title2 switches the market to its self-built list, and the short idle lets that list
        // start loading.
        market.findViewById(R.id.title2).performClick();
        AppFlow.idle(300);
        ListView list = ((PullToRefreshListView) market.findViewById(R.id.mlist)).getRefreshableView();
        // The search uses the fofId rather than the name, and the lambda returns null until some
        // row holds it.
        CombinationFund created = AppFlow.waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object o = list.getItemAtPosition(i);
                if (o instanceof CombinationFund && fofId.equals(((CombinationFund) o).getFofId())) {
                    return (CombinationFund) o;
                }
            }
            return null;
        });
        // The ids of every row are collected only so the failure message can show what the list
        // did hold.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            seen.append(o instanceof CombinationFund ? ((CombinationFund) o).getFofId() : String.valueOf(o)).append(' ');
        }
        assertNotNull("the new combination " + fofId + " is not in the market's self-built list: " + seen, created);
        assertEquals("股债六四", created.getFofName());
    }

    @Test
    public void nameAndRatioChecks() {
        AppFlow.login();
        // After a login the name screen is built directly, skipping the app's navigation.
        NewCreateCombinationNameActivity nameScreen = Robolectric.buildActivity(NewCreateCombinationNameActivity.class).setup().get();
        // an empty name goes nowhere; a name already taken is refused by the stand-in's check
        nameScreen.findViewById(R.id.linout_btn_main_menu).performClick();
        assertEquals("请输入组合名称", AppFlow.toastText());
        ((EditText) nameScreen.findViewById(R.id.edit_name)).setText("稳健理财组合");
        nameScreen.findViewById(R.id.linout_btn_main_menu).performClick();
        // The duplicate name is refused only after the server's check, so its toast comes later,
        // and waitToast waits for that text.
        assertEquals("你创建的组合名称和已有的名字重复", AppFlow.waitToast("你创建的组合名称和已有的名字重复"));
        // The refused name started no ratio screen, so ratioScreen below still works from this
        // same name screen.
        assertNull(AppFlow.startedNow(nameScreen));

        NewCreateInputRatioActivity ratio = ratioScreen(nameScreen, "试算组合");
        addFunds(ratio, "示例", "000101", "000401");
        TextView warning = (TextView) ratio.findViewById(R.id.warning);
        View next = ratio.findViewById(R.id.linout_btn_main_menu);
        // no ratio yet
        next.performClick();
        // With both funds left blank, next shows this warning before any sum is made.
        assertEquals("还有未填入比例的基金", warning.getText().toString());
        // 60 + 30: 10 left; 60 + 50: 10 over; neither goes on
        ratio(ratio, 1, "60");
        ratio(ratio, 3, "30");
        next.performClick();
        // 60 + 30 = 90, and the warning names the 10 that is left.
        assertEquals("还剩比例10%", warning.getText().toString());
        ratio(ratio, 3, "50");
        next.performClick();
        assertEquals("超出比例10%", warning.getText().toString());
        AppFlow.idle(300);
        // Neither wrong total started a screen.
        assertNull(AppFlow.startedNow(ratio));
        // 60 + 40 goes on to the past returns
        ratio(ratio, 3, "40");
        next.performClick();
        Intent toShow = AppFlow.nextScreen(ratio);
        assertEquals(NewCreateShowActivity.class.getName(), toShow.getComponent().getClassName());

        // the goal is needed to create
        NewTacticsActivity tactics = AppFlow.launch(NewTacticsActivity.skipIntent(AppFlow.launch(toShow), "试算组合", "1"));
        tactics.findViewById(R.id.linout_btn_main_menu).performClick();
        // skipIntent builds the goal screen's intent from the launched show screen, so the goal
        // check runs without the earlier steps. Create with the goal left empty gives this toast.
        assertEquals("请输入您的目标", AppFlow.toastText());
    }

    @Test
    public void fractionalTotalIsNotHundred() {
        AppFlow.login();
        NewCreateCombinationNameActivity nameScreen = Robolectric.buildActivity(NewCreateCombinationNameActivity.class).setup().get();
        NewCreateInputRatioActivity ratio = ratioScreen(nameScreen, "试算组合");
        addFunds(ratio, "示例", "000101", "000401");
        // 60 + 40.5 is half a percent over and does not go on
        ratio(ratio, 1, "60");
        ratio(ratio, 3, "40.5");
        ratio.findViewById(R.id.linout_btn_main_menu).performClick();
        // 60 + 40.5 = 100.5, and the warning keeps the fraction as 0.5 over.
        assertEquals("超出比例0.5%", ((TextView) ratio.findViewById(R.id.warning)).getText().toString());
        AppFlow.idle(300);
        assertNull(AppFlow.startedNow(ratio));
    }
}
