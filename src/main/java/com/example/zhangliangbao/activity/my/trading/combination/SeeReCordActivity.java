/*
 * Hosts two record pages, income records and follow-investment records, in a swipeable ViewPager
 * with a tab indicator above it. Both fragments are created once in initPageView, before process
 * runs. process then wraps them in a FragmentPagerAdapter whose count and items come straight from
 * listFragment. The titles go to the indicator in the same order as the fragments, so each title
 * matches its page by position, and the indicator is bound to the pager starting at page 0.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.customview.ViewPageIndctor;
import com.example.zhangliangbao.frag.my.combination.FollowedRecordFrag;
import com.example.zhangliangbao.frag.my.combination.IncomeRecordFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeeReCordActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG  =  SeeReCordActivity.class.getSimpleName();

    /**
     * 公共头布局返回键
     */
    private LinearLayout ll_comm_back;


    /**
     * 滚动指示器
     */
    private ViewPageIndctor mIndctor;
    /**
     * ViewPage
     */
    private ViewPager mViewPager;
    /**
     *标题
     */
    private List<String> mTitles;
    /**
     * FragmentPagerAdapter
     */
    private FragmentPagerAdapter mAdapter;
    /**
     * fragment list
     */
    private List<Fragment> listFragment;
    /**
     * 收益记录
     */
    private IncomeRecordFrag incomeFrag;
    /**
     * 跟投记录
     */
    private FollowedRecordFrag follwoedFrag;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_seerecord;
    }
    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        /** 返回键**/
        ll_comm_back = (LinearLayout) findViewById(R.id.ll_comm_back);
        /**标题**/
        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("查看记录");
        /** ViewPager **/
        mViewPager = (ViewPager) findViewById(R.id.id_viewPager);
        /** 滚动指示器 **/
        mIndctor = (ViewPageIndctor) findViewById(R.id.id_indicator);

        // The fragments are created here so that they exist before process builds the adapter
        // list; the adapter returns these same instances for each position.
        incomeFrag =  new IncomeRecordFrag();
        follwoedFrag = new FollowedRecordFrag();
    }
    @Override
    protected void initPageViewListener() {
        /** 返回键**/
        ll_comm_back.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The title order must match the fragment order added below: position 0 is income records
        // and position 1 is follow-investment records.
        mTitles= Arrays.asList("收益记录", "跟投记录");
        listFragment = new ArrayList<Fragment>();
        listFragment.add(incomeFrag);
        listFragment.add(follwoedFrag);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return listFragment.size();
            }

            @Override
            public Fragment getItem(int position) {
                return listFragment.get(position);
            }

        };
        // Titles go to the indicator first, and setViewPager runs only after setAdapter, so the
        // indicator binds to a pager that already has its two pages.
        mIndctor.setTabItemTitles(mTitles);
        mViewPager.setAdapter(mAdapter);

        /**
         * 设置ViewPager滚动联动
         */
        mIndctor.setViewPager(mViewPager, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 返回键
            case R.id.ll_comm_back:
                finish();
                break;
        }
    }
}
