/*
 * Hosts a tab strip over a non-swiping pager, with one SupermarketTypeFrag per title in
 * Constants.SUPERMARKET_TITLE. process builds the pages and the adapter. chongZhiTime is called on
 * the fragment at selectedPage when a page is selected, or when a FreshDataEBBean with params
 * "JiJinChaoShi" is posted. getSelectParams stores a list of filter codes, and setCondition uses
 * the first code to jump to one tab and hand that tab the whole list. initPageView must run before
 * process, which uses both views, and the EventBus registration made there lasts until onDestroy.
 */
package com.example.zhangliangbao.frag.hot;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.SupermarketTypePageAdapter;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Constants;
import com.util.MLog;
import com.util.PagerSlidingTabStrip;
import com.util.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基金超市
 *
 */
public class SupermarketFrag extends BaseFragment{

    private NoScrollViewPager mViewPager;
    private PagerSlidingTabStrip mIndctor;
    private List<String> mTitles;
    private SupermarketTypeFrag supermarketTypeFrag;
    /**
     * Static, so every instance shares it; each process call replaces it with a fresh list, and
     * onPageSelected, onDataChange and setCondition all index into whichever list was built last.
     */
    public static List<SupermarketTypeFrag> listFragment;
    private FragmentPagerAdapter mAdapter;

    //当前viewpager选中的fragment
    private int selectedPage = 0;
    int currentIndex = 0;

    @Override
    public int initLayoutId() {
        return R.layout.frag_supermarket;
    }

    @Override
    protected void initPageView() {
        mViewPager = (NoScrollViewPager) baseMainView.findViewById(R.id.id_viewPager);
        mIndctor = (PagerSlidingTabStrip) baseMainView.findViewById(R.id.pagerSlidingTabStrip);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    public void process(Bundle savedInstanceState) {

        // Arrays.asList gives a fixed-size view of the constant array, so the number of tabs
        // equals that array's length and the titles keep its order.
        mTitles = Arrays.asList(Constants.SUPERMARKET_TITLE);

        listFragment = new ArrayList<>();
        for (int i = 0; i < mTitles.size(); i++) {
            supermarketTypeFrag = new SupermarketTypeFrag(mTitles.get(i));
            listFragment.add(supermarketTypeFrag);
        }

        SupermarketTypePageAdapter adapter = new SupermarketTypePageAdapter(getActivity(), getFragmentManager(),
                mIndctor, mTitles, listFragment);

        mViewPager.setAdapter(adapter);
        mIndctor.setViewPager(mViewPager);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                MLog.e("基金超市--时间--onPageSelected--"+selectedPage);
                // The page position is also the index into listFragment, which works because the
                // pages were added in title order.
                listFragment.get(selectedPage).chongZhiTime();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // The listener is set on the tab strip, after setViewPager has linked the strip to the
        // pager, rather than on the pager itself.
        mIndctor.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChange(FreshDataEBBean freshDataEBBean){
        MLog.e("基金超市--时间--onDataChange");

        // Calling equals on the literal means a null params is simply ignored; any other value
        // leaves the pages untouched.
        if ("JiJinChaoShi".equals(freshDataEBBean.params)){
            listFragment.get(selectedPage).chongZhiTime();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Holds the last codes given to getSelectParams; setCondition reads its first entry from here,
     * not from its own argument.
     */
    private ArrayList<String> select_params_code;
    private SelectParamesListener selectParamesListener;

    public void setSelectParamesListener(SelectParamesListener selectParamesListener) {
        this.selectParamesListener = selectParamesListener;
    }

    public interface SelectParamesListener{
        void hidden(boolean hidden);
    }

    public void getSelectParams(ArrayList<String> selete_params_code, ArrayList<String> selete_params_name) {

        this.select_params_code = selete_params_code;
        // The same list is both stored and passed on, so inside setCondition select_params_code
        // and condition refer to one list.
        setCondition(selete_params_code);

    }

    /**
     * Needs select_params_code set with at least one entry, or get(0) fails; the chosen tab index,
     * up to 9, must also exist in listFragment.
     */
    public void setCondition(ArrayList<String> condition) {
        Log.e("++++++-----SupermarketFrag--setCondition------>","condition的长度："+condition.size());
        // Example: a first code of "100201" selects tab 2 and calls
        // listFragment.get(2).conditionGet(condition, true, ""), so that page receives every code,
        // not just the first.
        if (select_params_code.get(0).equals("")  ){
            mViewPager.setCurrentItem(0);
            listFragment.get(0).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("100101")  ) {
            mViewPager.setCurrentItem(1);
            listFragment.get(1).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("100201")  ) {
            mViewPager.setCurrentItem(2);
            listFragment.get(2).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("200001")  ) {
            mViewPager.setCurrentItem(3);
            listFragment.get(3).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("100501")  ) {
            mViewPager.setCurrentItem(4);
            listFragment.get(4).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("100601")  ) {
            mViewPager.setCurrentItem(5);
            listFragment.get(5).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("200002")  ) {
            mViewPager.setCurrentItem(6);
            listFragment.get(6).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("100301")  ) {
            mViewPager.setCurrentItem(7);
            listFragment.get(7).conditionGet(condition,true,"");
        }else if (select_params_code.get(0).equals("100401")  ) {
            // Tabs 8 and 9 are the only ones given a non-empty third argument, a fixed type label.
            mViewPager.setCurrentItem(8);
            listFragment.get(8).conditionGet(condition,true,"货币型");
        }else if (select_params_code.get(0).equals("100701") ) {
            mViewPager.setCurrentItem(9);
            listFragment.get(9).conditionGet(condition,true,"理财型");
        }else {
            mViewPager.setCurrentItem(0);
            listFragment.get(0).conditionGet(condition,true,"");
        }

    }
}
