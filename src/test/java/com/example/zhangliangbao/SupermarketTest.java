/*
 * Tests the fund supermarket screen, MainActivity's tab 1, against the fund data FundServer
 * serves. The screen must list funds per type tab, and the period popup must re-sort them. The
 * filter popup's 确定 label must count matches before the choice is applied. Search must match names
 * and codes and keep a history. The selected-funds view must list the marked funds. The helpers
 * read rows through the static SupermarketFrag.listFragment list and rebuild each row from the
 * adapter. The static SupermarketActivity.isJinXuan survives between tests, so it is reset before
 * each one. Expected names, counts and rates rest on the server's eight funds.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.hot.HotSearchActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.SupermarketActivity;
import com.example.zhangliangbao.frag.hot.SupermarketFrag;
import com.example.zhangliangbao.frag.hot.SupermarketTypeFrag;
import com.util.view.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The fund supermarket tab: funds by type and period, the filter popup, search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupermarketTest extends ServerTestCase {

    /** Each test is a fresh start of the app: the tab the last one left open is not kept. */
    @org.junit.Before
    public void freshStart() {
        // Static, so it survives from one test to the next. It is reset before startApp, because
        // startApp builds the market screen.
        SupermarketActivity.isJinXuan = 0;
    }

    /** The fund list of one type tab, once it holds rows. */
    static ListView list(int tab) {
        // Retries while the fragment list, the tab's fragment or its view is missing. A test that
        // needs a list checks for null, since waitFor can give up.
        return AppFlow.waitFor(() -> {
            if (SupermarketFrag.listFragment == null || SupermarketFrag.listFragment.get(tab).getView() == null) {
                return null;
            }
            ListView l = ((PullToRefreshListView) SupermarketFrag.listFragment.get(tab).getView()
                    .findViewById(R.id.mycombination_list)).getRefreshableView();
            // More than one row means the header plus at least one fund.
            return l.getAdapter() != null && l.getAdapter().getCount() > 1 ? l : null;
        });
    }

    /** Names of the funds in a list (the first row is the pull header). */
    static List<String> names(ListView l) {
        List<String> out = new ArrayList<>();
        // Starts at 1 to skip the header. Each row is rebuilt with a null convertView, so recycled
        // state cannot leak in, and rows without a fund_name view are left out.
        for (int i = 1; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            TextView name = row.findViewById(R.id.fund_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    static String cell(ListView l, int row, int id) {
        // Rows are in adapter positions, so 1 is the first fund. For example, cell(all, 1,
        // R.id.sum) is the top fund's rate, "31.20%".
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
    }

    @Test
    public void fundsByTypePeriodAndFilter() {
        MainActivity main = AppFlow.startApp();
        // Tab index 1 is the supermarket.
        SupermarketActivity market = (SupermarketActivity) AppFlow.tab(main, 1);
        ListView all = list(0);
        assertNotNull("the supermarket shows no funds", all);
        AppFlow.shot(main, "target/market.png");
        // 全部: every fund, best one-year rate first
        assertEquals(8, names(all).size());
        assertEquals("示例全球科技QDII", names(all).get(0));
        assertEquals("31.20%", cell(all, 1, R.id.sum));

        // the 股票型 tab lists the stock funds only
        SupermarketFrag frag = (SupermarketFrag) market.getSupportFragmentManager().findFragmentByTag("0");
        ((ViewPager) frag.getView().findViewById(R.id.id_viewPager)).setCurrentItem(1);
        ListView stocks = list(1);
        assertEquals(List.of("示例成长股票A"), names(stocks));

        // the period: 近6个月 sorts by the six-month rate and shows it
        SupermarketTypeFrag mixed = SupermarketFrag.listFragment.get(0);
        ((ViewPager) frag.getView().findViewById(R.id.id_viewPager)).setCurrentItem(0);
        // Pages back to item 0 and idles so that page's view is current before its period control
        // is clicked.
        AppFlow.idle(200);
        mixed.getView().findViewById(R.id.timelimit_linear).performClick();
        // The period list lives in a popup window, so it is looked up across windows rather than
        // in the activity.
        ListView periods = (ListView) AppFlow.inWindows(market, R.id.lv_time);
        assertNotNull("no period popup", periods);
        // Item 0 is 近6个月, as the label asserted next shows.
        periods.performItemClick(periods.getAdapter().getView(0, null, periods), 0, 0);
        AppFlow.idle(500);
        all = list(0);
        assertEquals("近6个月", ((TextView) mixed.getView().findViewById(R.id.cc_type)).getText().toString());
        assertEquals("示例全球科技QDII", names(all).get(0));
        // The same top fund now shows 18.35% instead of 31.20%: the sum column follows the chosen
        // period.
        assertEquals("18.35%", cell(all, 1, R.id.sum));

        // the filter popup: type 混合型 and a company; the count and then the list follow the choice
        market.findViewById(R.id.right_image2).performClick();
        AppFlow.idle(300);
        // Row 0 of the group list holds the types grid, row 1 the companies and row 2 the labels.
        ListView groups = (ListView) AppFlow.inWindows(market, R.id.lv_jijin_fu);
        TextView sure = (TextView) AppFlow.inWindows(market, R.id.sure);
        GridView types = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.gv_mianzhi);
        types.performItemClick(null, 1, 1); // 混合型
        // The count label mixes an ASCII "(" with a full-width "）", and the expected strings keep
        // both.
        AppFlow.waitFor(() -> sure.getText().toString().equals("确定(2个）") ? sure : null);
        assertEquals("确定(2个）", sure.getText().toString());
        View companyRow = groups.getAdapter().getView(1, null, groups);
        ((GridView) companyRow.findViewById(R.id.gv_mianzhi)).performItemClick(null, 1, 1); // I-Q
        GridView companies = (GridView) companyRow.findViewById(R.id.gv_gongsi_zi);
        companies.performItemClick(null, 0, 0); // 示例南方基金
        // Type and company together leave one match.
        AppFlow.waitFor(() -> sure.getText().toString().equals("确定(1个）") ? sure : null);
        assertEquals("确定(1个）", sure.getText().toString());
        sure.performClick();
        AppFlow.idle(500);
        // The applied filter's result is awaited in the list at fragment index 2, until exactly
        // one fund is listed.
        ListView filtered = AppFlow.waitFor(() -> {
            ListView l = list(2);
            return l != null && names(l).size() == 1 ? l : null;
        });
        assertEquals(List.of("示例灵活配置混合"), names(filtered));

        // a row opens the fund
        filtered.performItemClick(filtered.getAdapter().getView(1, null, filtered), 1, 1);
        Intent fund = AppFlow.nextScreen(market);
        assertEquals(OnefundDetailActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("000202", fund.getStringExtra("fundId"));
    }

    @Test
    public void searchShowsMatchesAndKeepsHistory() {
        MainActivity main = AppFlow.startApp();
        SupermarketActivity market = (SupermarketActivity) AppFlow.tab(main, 1);
        // The search icon only starts HotSearchActivity. launch builds it from that intent.
        market.findViewById(R.id.right_image1).performClick();
        Intent open = AppFlow.nextScreen(market);
        assertEquals(HotSearchActivity.class.getName(), open.getComponent().getClassName());
        HotSearchActivity search = AppFlow.launch(open);
        EditText key = search.findViewById(R.id.edit_search);
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.list_chose)).getRefreshableView();

        // a key shows the matching funds from the stand-in
        key.setText("混合");
        // A count above 2 means the header plus at least two matches.
        AppFlow.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 2 ? results : null);
        assertEquals(List.of("示例平衡混合", "示例灵活配置混合"), names(results));
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_search).getVisibility());
        // a code works too
        key.setText("000401");
        AppFlow.waitFor(() -> names(results).equals(List.of("示例沪深300指数")) ? results : null);
        assertEquals(List.of("示例沪深300指数"), names(results));
        // a row opens the fund and keeps the key in the history
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);
        Intent fund = AppFlow.nextScreen(search);
        assertEquals(OnefundDetailActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("000401", fund.getStringExtra("fundId"));

        // a key that matches nothing hides the list
        key.setText("不存在的基金");
        // A key with no matches hides the result list entirely (GONE).
        AppFlow.waitFor(() -> search.findViewById(R.id.list_chose).getVisibility() == View.GONE ? key : null);
        assertEquals(View.GONE, search.findViewById(R.id.list_chose).getVisibility());
        // an empty key shows the history again, with the key used before
        key.setText("");
        // An empty key swaps the result panel for the history panel.
        AppFlow.idle(200);
        assertEquals(View.GONE, search.findViewById(R.id.linear_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_search).getVisibility());
        ListView history = search.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
        TextView first = history.getAdapter().getView(0, null, history).findViewById(R.id.tv_name);
        assertEquals("000401", first.getText().toString());
        // clearing the history hides it
        search.findViewById(R.id.delete_text).performClick();
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void filterLabelCountsAndResetClearsTheChoice() {
        MainActivity main = AppFlow.startApp();
        SupermarketActivity market = (SupermarketActivity) AppFlow.tab(main, 1);
        assertNotNull(list(0));
        market.findViewById(R.id.right_image2).performClick();
        AppFlow.idle(300);
        ListView groups = (ListView) AppFlow.inWindows(market, R.id.lv_jijin_fu);
        TextView sure = (TextView) AppFlow.inWindows(market, R.id.sure);
        // the 特色标签 group sends its label with the count request
        GridView labels = (GridView) groups.getAdapter().getView(2, null, groups).findViewById(R.id.gv_mianzhi);
        labels.performItemClick(null, 0, 0); // 长期定投
        AppFlow.waitFor(() -> sure.getText().toString().equals("确定(2个）") ? sure : null);
        assertEquals("确定(2个）", sure.getText().toString());
        // 确定: the list holds just the two funds counted
        sure.performClick();
        ListView labelled = AppFlow.waitFor(() -> {
            ListView l = list(0);
            return l != null && names(l).size() == 2 ? l : null;
        });
        assertNotNull("the label's funds are not listed alone", labelled);
        // Compared as sets, because this test does not pin down the order.
        assertEquals(new java.util.TreeSet<>(List.of("示例成长股票A", "示例沪深300指数")), new java.util.TreeSet<>(names(labelled)));
        // reset clears every choice, counts all funds again and closes the popup with an empty choice
        market.findViewById(R.id.right_image2).performClick();
        AppFlow.idle(300);
        // Reset is clicked inside the popup. Afterwards the list must count all eight funds again.
        AppFlow.inWindows(market, R.id.reset).performClick();
        AppFlow.waitFor(() -> names(list(0)).size() == 8 ? market : null);
        assertEquals(8, names(list(0)).size());
        market.findViewById(R.id.right_image2).performClick();
        AppFlow.idle(300);
        TextView sure2 = (TextView) AppFlow.inWindows(market, R.id.sure);
        // The reopened popup counts all eight, so no earlier choice is kept.
        AppFlow.waitFor(() -> sure2.getText().toString().equals("确定(8个）") ? sure2 : null);
        assertEquals("确定(8个）", sure2.getText().toString());
    }

    @Test
    public void labelFilterStaysWhenThePeriodChanges() {
        MainActivity main = AppFlow.startApp();
        SupermarketActivity market = (SupermarketActivity) AppFlow.tab(main, 1);
        assertNotNull(list(0));
        market.findViewById(R.id.right_image2).performClick();
        AppFlow.idle(300);
        ListView groups = (ListView) AppFlow.inWindows(market, R.id.lv_jijin_fu);
        TextView sure = (TextView) AppFlow.inWindows(market, R.id.sure);
        ((GridView) groups.getAdapter().getView(2, null, groups).findViewById(R.id.gv_mianzhi)).performItemClick(null, 0, 0); // 长期定投
        AppFlow.waitFor(() -> sure.getText().toString().equals("确定(2个）") ? sure : null);
        sure.performClick();
        ListView labelled = AppFlow.waitFor(() -> names(list(0)).size() == 2 ? list(0) : null);
        assertNotNull(labelled);
        // 近6个月 in the period popup reloads the list with the label still applied
        boolean[] reloaded = {false};
        // The observer marks the adapter's next notify. A reload is recognized that way, even if
        // the names end up unchanged.
        labelled.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        SupermarketFrag.listFragment.get(0).getView().findViewById(R.id.timelimit_linear).performClick();
        ListView periods = (ListView) AppFlow.inWindows(market, R.id.lv_time);
        periods.performItemClick(periods.getAdapter().getView(0, null, periods), 0, 0);
        AppFlow.waitFor(() -> reloaded[0] ? labelled : null);
        // Compared as an ordered list: under the six-month period the two labelled funds keep this
        // order.
        assertEquals(List.of("示例成长股票A", "示例沪深300指数"), names(labelled));
    }

    @Test
    public void selectedFundsTabListsTheSelection() {
        MainActivity main = AppFlow.startApp();
        SupermarketActivity market = (SupermarketActivity) AppFlow.tab(main, 1);
        assertNotNull(list(0));
        // Switches to the selected-funds view, which replaces the fragment under tag "0".
        market.findViewById(R.id.tv_changliang_jinxuan).performClick();
        AppFlow.idle(300);
        android.support.v4.app.Fragment jingXuan = market.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(jingXuan instanceof com.example.zhangliangbao.frag.hot.JinXuanSupermarketFrag);
        ListView selected = AppFlow.waitFor(() -> {
            ListView l = ((PullToRefreshListView) jingXuan.getView().findViewById(R.id.mycombination_list)).getRefreshableView();
            // Waits for the header plus at least two rows.
            return l.getAdapter() != null && l.getAdapter().getCount() > 2 ? l : null;
        });
        assertNotNull("the selected funds are empty", selected);
        // the stand-in's funds marked selected, best one-year rate first
        assertEquals(List.of("示例成长股票A", "示例平衡混合", "示例稳利债券A"), names(selected));
        assertEquals("21.35%", cell(selected, 1, R.id.sum));
        // Position 2 is the second fund, 示例平衡混合, whose code 000201 must arrive as the fundId
        // extra.
        selected.performItemClick(selected.getAdapter().getView(2, null, selected), 2, 2);
        Intent fund = AppFlow.nextScreen(market);
        assertEquals("000201", fund.getStringExtra("fundId"));
    }
}
