/*
 * Pages over a list of prebuilt SupermarketTypeFrag instances, titled from titleAl for the tab
 * strip. destroyItem only hides a fragment and never calls super, and instantiateItem shows
 * whatever super returns. As a result, pages that leave the screen stay in the FragmentManager and
 * reappear on return. titleAl and fragments must be index-aligned, since getCount uses the size of
 * titleAl while getItem and destroyItem index into fragments.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.example.zhangliangbao.frag.hot.SupermarketTypeFrag;
import com.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SupermarketTypePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by page position, matching titleAl.
     */
    List<SupermarketTypeFrag> fragments;
    List<String> titleAl;
    ArrayList<String> titleID;
    /**
     * Kept so instantiateItem and destroyItem can run their show and hide transactions on the same
     * manager the pager uses.
     */
    public FragmentManager fm;
    String cat_type;
    Activity mActivity;
    String catID;
    PagerSlidingTabStrip pagerSlidingTabStrip;

    public SupermarketTypePageAdapter(Activity activity, FragmentManager fm, PagerSlidingTabStrip pagerSlidingTabStrip, List<String> titleAl, List<SupermarketTypeFrag> fragments) {
        super(fm);
        this.fm=fm;
        this.titleAl = titleAl;
        this.fragments=fragments;
        this.titleID=titleID;
        this.cat_type=cat_type;
        this.mActivity=activity;
        this.catID=catID;
        this.pagerSlidingTabStrip = pagerSlidingTabStrip;

    }

    /**
     * 返回预先创建好的Fragment,并设置空的参数Bundle
     * @param position
     * @return
     */
    @Override
    public Fragment getItem(int position) {
        // Hands back the same instance each time and replaces its arguments with an empty Bundle,
        // so any arguments set earlier are dropped.
        SupermarketTypeFrag fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        System.out.println("--res--urlpath--适配器getItem方法--title："+titleAl.get(position)+",position:"+position+",fragment==null?"+(fragment==null));
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public int getCount() {
        return titleAl.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleAl.get(position);
    }

    /**
     * 调用super的instantiateItem()获取Fragment后,用show的方式显示
     * 对应destroyItem中的hide
     */
    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {

        // super may return a fragment already added but hidden by destroyItem; the show
        // transaction makes it visible again. commitAllowingStateLoss lets this run after the
        // state has been saved.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss();
        return fragment;
    }


    /**
     * 不销毁Fragment,只进行隐藏
     * 对应instantiateItem的show
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the fragment up by position instead of using object; because super.destroyItem is
        // skipped, the fragment stays added and is only hidden.
        Fragment fragment = fragments.get(position);
        fm.beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss();

    }


}
