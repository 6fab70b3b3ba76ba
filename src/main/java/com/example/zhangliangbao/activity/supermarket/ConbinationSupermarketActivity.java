/*
 * Shows a three-tab list of fund combinations, and each tab is backed by its own Combination_CLJX
 * fragment in the R.id.fragment container. process adds the first fragment. After that, tab clicks
 * and the filter popup both go through setCurrentFragment, which swaps in a brand-new fragment for
 * the target tab. The caller then pushes the filter (firstType, choiceSecondType, selfSecondType)
 * into that new fragment with setType0ne. currentIndex, the three underline views and the three
 * filter fields are shared state, and each path updates them together so that they all point at
 * the same tab.
 */
package com.example.zhangliangbao.activity.supermarket;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.HotSearchActivity;
import com.example.zhangliangbao.frag.combination.Combination_CLJX;
import com.util.MLog;
import com.util.StatusBarUtil;
import com.util.view.CombinationPopuoWindow;

import java.util.ArrayList;

public class ConbinationSupermarketActivity extends BaseActivity implements View.OnClickListener {


    private TextView title1, title2, title3;
    private View view1, view2, view3;
    private ImageView img_back, img_right,iv_right01;
    private FrameLayout frameLayout;

    /**
     * Each field holds the fragment last built for its tab. Only combination_cljx1 exists before
     * the user first opens tab 2 or tab 3.
     */
    private Combination_CLJX combination_cljx1, combination_cljx2, combination_cljx3;

    private FragmentManager fragmentManager;
    /**
     * Starts at 1 to match the fragment that process adds. onClick compares it with the clicked
     * tab so that clicking the tab already shown rebuilds nothing.
     */
    private int currentIndex = 1;//当前页  1、2、3
    /**
     * Created on the first filter click and reused afterwards.
     */
    private CombinationPopuoWindow combinationPopuoWindow;

    //筛选的基金一级类型  6、4、5
    private String firstType = "6";
    //选择基金二级类型
    private String choiceSecondType = "";
    //自选基金二级类型
    private String selfSecondType = "";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_combination_superket;
    }

    @Override
    protected void initPageView() {
        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);
        title3 = (TextView) findViewById(R.id.title3);
        view1 = (View) findViewById(R.id.view1);
        view2 = (View) findViewById(R.id.view2);
        view3 = (View) findViewById(R.id.view3);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_right = (ImageView) findViewById(R.id.img_right);
        iv_right01 = (ImageView) findViewById(R.id.iv_right01);
        frameLayout = findViewById(R.id.fragment);

        RelativeLayout rl_bg = findViewById(R.id.rl_bg);
        StatusBarUtil.getStatusBarHeightAndSet(mActivity, rl_bg, true);
    }

    @Override
    protected void initPageViewListener() {
        title1.setOnClickListener(this);
        title2.setOnClickListener(this);
        title3.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_right.setOnClickListener(this);
        iv_right01.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // setCurrentFragment uses this cached manager, so this must run before any tab or filter
        // click can swap fragments.
        fragmentManager = getSupportFragmentManager();
        combination_cljx1 = new Combination_CLJX();
        // The first tab is added here directly rather than through setCurrentFragment. Its tag is
        // "1" and it is committed even if state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment,combination_cljx1,"1").show(combination_cljx1).commitAllowingStateLoss();
        // Hands the default filter ("6", "", "") to the new fragment object right after its add
        // transaction is scheduled.
        combination_cljx1.setType0ne(firstType, choiceSecondType, selfSecondType);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:  // 返回
                finish();
                break;
            case R.id.img_right: // 搜索
                startActivityInB(HotSearchActivity.class);
                break;
            case R.id.title1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);

               // Switching to tab 1 resets every filter field and gives the freshly built fragment
               // firstType "6" with empty second types. Clicking tab 1 while it is already shown
               // only resets the underline.
               if(currentIndex != 1){
                     setCurrentFragment(currentIndex, 1);
                     firstType = "6";
                     choiceSecondType = "";
                     selfSecondType = "";
                   combination_cljx1.setType0ne("6", "", "");
                 }
               currentIndex = 1;        // 记录当前页

                break;
            case R.id.title2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
               // Follows the same pattern as tab 1 with firstType "4". combination_cljx2 is the
               // instance that setCurrentFragment has just assigned.
               if(currentIndex != 2){
                     setCurrentFragment(currentIndex, 2);
                     firstType = "4"; choiceSecondType = ""; selfSecondType = "";
                   combination_cljx2.setType0ne("4", "", "");
               }
                currentIndex = 2;
                break;
            case R.id.title3:
                MLog.e("基金组合--currentIndex：" + currentIndex);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
               if(currentIndex != 3){
                    setCurrentFragment(currentIndex, 3);
                    MLog.e("基金组合--222--currentIndex：" + currentIndex);
                    // Tab 3 uses firstType "5". The second types are cleared on this line before
                    // they are passed on below, so the fragment receives empty strings.
                    firstType = "5"; choiceSecondType = ""; selfSecondType = "";
                   if(combination_cljx3 != null){
                       combination_cljx3.setType0ne("5",choiceSecondType,selfSecondType);
                   }
               } else {
                   MLog.e("基金组合--111--currentIndex：" + currentIndex);
               }
                currentIndex = 3;
                break;
            case R.id.iv_right01: // 筛选
                // Acts as a toggle. If the popup is showing, it is dismissed; otherwise it is
                // created when needed and shown at the right edge of the window, offset 200 pixels
                // upward.
                if(combinationPopuoWindow != null && combinationPopuoWindow.isShowing()){
                    combinationPopuoWindow.dismiss();
                }else {
                    if(combinationPopuoWindow == null){
                        combinationPopuoWindow = new CombinationPopuoWindow(ConbinationSupermarketActivity.this);
                    }
                    combinationPopuoWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, -200);
                }
                // The selection listener is set on every click of this button, including a click
                // that dismisses the popup.
                combinationPopuoWindow.SetOnclickListnener(new CombinationPopuoWindow.FindSelectInterface() {
                    @Override
                    public void select(ArrayList<String> typeText) {
                        // Needs at least three entries: first type, choice second type and self
                        // second type. A null or shorter list leaves the state unchanged.
                        if (typeText != null && typeText.size() > 2) {
                            firstType = typeText.get(0);
                            choiceSecondType = typeText.get(1);
                            selfSecondType = typeText.get(2);
                            Log.e("-----vvv--------->", firstType + "  " + choiceSecondType + "  " + selfSecondType);
                            // Checks run in the order "6", "4", "5" using contains, so the first
                            // digit that matches decides the tab. For example, ["4","a","b"] fails
                            // "6", matches "4", shows tab 2 and passes all three values to the new
                            // combination_cljx2. Any other first type falls back to tab 1 with the
                            // values it was given. Unlike a tab click, this path rebuilds the
                            // fragment even when the target tab is already shown.
                            if (firstType.contains("6")) {
                                view1.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.INVISIBLE);
                                view3.setVisibility(View.INVISIBLE);
                                setCurrentFragment(currentIndex, 1);
                                combination_cljx1.setType0ne(firstType, choiceSecondType, selfSecondType);
                                currentIndex = 1;
                            } else if (firstType.contains("4")) {
                                view1.setVisibility(View.INVISIBLE);
                                view2.setVisibility(View.VISIBLE);
                                view3.setVisibility(View.INVISIBLE);
                                setCurrentFragment(currentIndex, 2);
                                currentIndex = 2;
                                combination_cljx2.setType0ne(firstType, choiceSecondType, selfSecondType);
                            } else if (firstType.contains("5")) {
                                view1.setVisibility(View.INVISIBLE);
                                view2.setVisibility(View.INVISIBLE);
                                view3.setVisibility(View.VISIBLE);
                                setCurrentFragment(currentIndex, 3);
                                combination_cljx3.setType0ne(firstType, choiceSecondType, selfSecondType);
                                currentIndex = 3;
                            }else {
                                view1.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.INVISIBLE);
                                view3.setVisibility(View.INVISIBLE);
                                setCurrentFragment(currentIndex, 1);
                                combination_cljx1.setType0ne(firstType, choiceSecondType, selfSecondType);
                                currentIndex = 1;
                            }
                        }
                    }
                });
                break;
        }
    }


    //替换Fragment 重新赋值
    public void setCurrentFragment(int lastcurrnt, int currentPosition) {
        //首先获得Fragment的事物
        FragmentTransaction fragementTransition = fragmentManager.beginTransaction();
        // Each call builds a new Combination_CLJX, stores it in the field for currentPosition and
        // replaces whatever fragment is in the container. Callers therefore call setType0ne on
        // that field only after this returns. A position outside 1–3 commits an empty transaction.
        switch (currentPosition) {
            case 1:   //赋予新值
                fragementTransition.replace(R.id.fragment, combination_cljx1 = new Combination_CLJX());
                break;
            case 2:
                fragementTransition.replace(R.id.fragment, combination_cljx2 = new Combination_CLJX());
                break;
            case 3:
                fragementTransition.replace(R.id.fragment, combination_cljx3 = new Combination_CLJX());
                break;
        }
        //进行事物的提交
        fragementTransition.commit();
    }

    // 隐藏指定位置的Fragment
    private void hideFragment(FragmentTransaction transaction, int currentPosition) {
        // Hides only the fragment for currentPosition, and only if that fragment has been created.
        if (combination_cljx1 != null && currentPosition == 1) {
            transaction.hide(combination_cljx1);
        }
        if (combination_cljx2 != null && currentPosition == 2) {
            transaction.hide(combination_cljx2);
        }
        if (combination_cljx3 != null && currentPosition == 3) {
            transaction.hide(combination_cljx3);
        }
    }
}
