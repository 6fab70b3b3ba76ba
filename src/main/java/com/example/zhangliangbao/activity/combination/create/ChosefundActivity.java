/*
 * Hosts two fund-picking pages, a hot recommendation list and a recent-search list, in a ViewPager
 * with two tab headers above it. Tapping a header calls setViews and moves the pager to the
 * matching page. Swiping the pager reaches setViews through onPageSelected, so both paths leave
 * the header highlight and the page in agreement. The page order in fragmentList and the index
 * order of the cts and views arrays must line up for this to hold.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.frag.combination.HotRecommendFrag;
import com.example.zhangliangbao.frag.combination.RecentlySearchFrag;

import java.util.ArrayList;
import java.util.List;

public class ChosefundActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_search;
    private ViewPager combination_viewpager;
    private List<Fragment> fragmentList;
    private HotRecommendFrag cobinationFrag;
    private RecentlySearchFrag createFrag;
    private LinearLayout linear_create, linear_with;
    private CheckedTextView check_text_create, check_text_with;
    /**
     * Index 0 is the "with" header, which matches page 0 (HotRecommendFrag), and index 1 is the
     * "create" header, which matches page 1 (RecentlySearchFrag).
     */
    private CheckedTextView[] cts;
    private View[] views;

    private View view_create, view_with;
    /**
     * Page index last recorded by the adapter's finishUpdate; -1 until the first pager update.
     */
    private int currenttab = -1;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chosefund;
    }

    @Override
    protected void initPageView() {
        edit_search = (EditText) findViewById(R.id.edit_search);
        linear_create = (LinearLayout) findViewById(R.id.linear_create);
        linear_with = (LinearLayout) findViewById(R.id.linear_with);
        combination_viewpager = (ViewPager) findViewById(R.id.combination_viewpager);

        combination_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has exactly two pages, so these branches cover every position it can
                // report.
                if (position == 0) {
                    setViews(0);
                } else if (position == 1) {
                    setViews(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        check_text_create = (CheckedTextView) findViewById(R.id.check_text_create);
        view_create = findViewById(R.id.view_create);
        check_text_with = (CheckedTextView) findViewById(R.id.check_text_with);
        view_with = findViewById(R.id.view_with);
        cts = new CheckedTextView[]{check_text_with, check_text_create};
        views = new View[]{view_with, view_create};

    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        linear_create.setOnClickListener(this);
        linear_with.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Insertion order fixes the page positions: the recommendation fragment is page 0 and the
        // recent-search fragment is page 1.
        fragmentList = new ArrayList<>();
        cobinationFrag = new HotRecommendFrag();
        createFrag = new RecentlySearchFrag();
        fragmentList.add(cobinationFrag);
        fragmentList.add(createFrag);
        if (cobinationFrag == null) {
            cobinationFrag = new HotRecommendFrag();
            getSupportFragmentManager().beginTransaction().add(R.id.combination_viewpager, cobinationFrag).commit();   //把fragment的视图添加到布局上
        }
        // The adapter returns the fragments built above rather than creating new ones in getItem.
        combination_viewpager.setAdapter(new CombinationPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            // The "create" header selects tab and page 1; setViews runs before setCurrentItem, so
            // the highlight changes even if the pager is already on that page.
            case R.id.linear_create:
                setViews(1);
                combination_viewpager.setCurrentItem(1);
                break;
            case R.id.linear_with:
                setViews(0);
                combination_viewpager.setCurrentItem(0);
                break;
        }
    }

    /**
     * Marks the header at index tab as checked and colours its underline with title_background,
     * while the others get unchecked and line_gray; a tab outside 0..1 unchecks every header.
     */
    private void setViews(int tab) {
        if (cts != null && cts.length > 0) {
            for (int i = 0; i < cts.length; i++) {
                if (i == tab) {
                    cts[i].setChecked(true);
                } else {
                    cts[i].setChecked(false);
                }
            }
        }

        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                if (i == tab) {
                    views[i].setBackgroundColor(getResources().getColor(R.color.title_background));
                } else {
                    views[i].setBackgroundColor(getResources().getColor(R.color.line_gray));
                }
            }
        }
    }

    private class CombinationPagerAdapter extends FragmentStatePagerAdapter {
        public CombinationPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // After each pager update, records the current page in currenttab only when it differs
            // from the stored value.
            if(combination_viewpager.getCurrentItem() == currenttab)
                return;

            currenttab = combination_viewpager.getCurrentItem();
        }
    }

}
