/*
 * Hosts a two-tab fund screen. SupermarketFrag and JinXuanSupermarketFrag share one FrameLayout,
 * and switching tabs hides one fragment and then shows the other, adding it on first use. The
 * static startFlage picks the tab that is created first. The static isJinXuan tracks the current
 * tab, so the filter image opens the matching right-side popup, whose selection is passed to that
 * tab's fragment. Two back presses within two seconds exit through ActivityManagerTool.
 */
package com.example.zhangliangbao.activity.hot;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.frag.hot.JinXuanSupermarketFrag;
import com.example.zhangliangbao.frag.hot.SupermarketFrag;
import com.util.ActivityManagerTool;
import com.util.MLog;
import com.util.StatusBarUtil;
import com.util.view.SuperketRightPopUpWindow_2;
import com.util.view.SuperketRightPopUpWindow_jingXuan;

import java.util.ArrayList;

public class SupermarketActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "SupermarketActivity";
    private TextView tv_chck_condtions;
    private LinearLayout linout_btn_main_menu;
    private TextView tv_fund_supermarket;
    private TextView tv_changliang_jinxuan;
    private ImageView right_image1;
    private ImageView right_image2;
    private SuperketRightPopUpWindow_2 superketRightPopUpWindow;
    private ArrayList<String> selete_params_code;
    private ArrayList<String> selete_params_name;
    private FragmentManager fragmentManager;
    private SupermarketFrag supermarketFrag;
    private JinXuanSupermarketFrag jinXuanSupermarketFrag;
    private FrameLayout fragment;
    private int isshow = 0;
    private RelativeLayout tobar;
    /**
     * 0 while the SupermarketFrag tab is current and 1 while the JinXuanSupermarketFrag tab is.
     * Being static, it is shared across instances and readable from other classes.
     */
    public static int isJinXuan = 0;
    private SuperketRightPopUpWindow_jingXuan superketRightPopUpWindowOne;
    private LinearLayout backgroundLayout;
    /**
     * Toggled as a pair with isJinXuan: one is VISIBLE for the plain tab and two for the selected
     * tab, and the other is set INVISIBLE.
     */
    private View one,two;
    /**
     * Read once, in process: 1 opens on JinXuanSupermarketFrag, and any other value, including the
     * default 3, opens on SupermarketFrag. As a static field it keeps whatever value was last
     * assigned.
     */
    public static int startFlage = 3;

    @Override
    protected void initPageView() {
        fragmentManager = getSupportFragmentManager();
        backgroundLayout = ((LinearLayout) findViewById(R.id.abc));
        tobar = ((RelativeLayout) findViewById(R.id.tobar));
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        tv_fund_supermarket = ((TextView) findViewById(R.id.tv_fund_supermarket));
        tv_changliang_jinxuan = ((TextView) findViewById(R.id.tv_changliang_jinxuan));
        right_image1 = ((ImageView) findViewById(R.id.right_image1));
        right_image2 = ((ImageView) findViewById(R.id.right_image2));
        fragment = ((FrameLayout) findViewById(R.id.fragment));
        RelativeLayout mRelRoot = (RelativeLayout) findViewById(R.id.rl_bg);
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        StatusBarUtil.getStatusBarHeightAndSet(mActivity,mRelRoot,true);
    }

    /**
     * Layout id handed to BaseActivity; the views looked up in initPageView come from this layout.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_supermarket;
    }

    /**
     * All four clickable views route to onClick, which branches on the view id.
     */
    @Override
    protected void initPageViewListener() {
        right_image1.setOnClickListener(this);
        right_image2.setOnClickListener(this);
        tv_fund_supermarket.setOnClickListener(this);
        tv_changliang_jinxuan.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // The first fragment is added in a Runnable posted with a 10 ms delay, so it runs on a
        // later main-looper pass after process returns. commitAllowingStateLoss lets the commit go
        // through even if state has already been saved.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startFlage==1){
                    isJinXuan = 1;
                    jinXuanSupermarketFrag = new JinXuanSupermarketFrag();
                    // Both start paths use tag "0", and onClick adds with "0" or "1"; no tag is
                    // looked up in this class.
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, jinXuanSupermarketFrag, "0").show(jinXuanSupermarketFrag).commitAllowingStateLoss();
                    one.setVisibility(View.INVISIBLE);
                    two.setVisibility(View.VISIBLE);
                }else{
                    isJinXuan = 0;
                    supermarketFrag = new SupermarketFrag();
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, supermarketFrag, "0").show(supermarketFrag).commitAllowingStateLoss();
                    one.setVisibility(View.VISIBLE);
                    two.setVisibility(View.INVISIBLE);
                }

                // The listener is attached only here, so it exists only when this start path
                // created SupermarketFrag. Through hidden(true/false) the fragment makes tobar
                // GONE or VISIBLE.
                if (supermarketFrag != null) {
                    supermarketFrag.setSelectParamesListener(new SupermarketFrag.SelectParamesListener() {
                        @Override
                        public void hidden(boolean hiddelparams) {
                            if (hiddelparams) {
                                tobar.setVisibility(View.GONE);
                            } else {
                                tobar.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }
            }
        }, 10);

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Plain tab: hide the selected fragment, then show SupermarketFrag, or create and add
            // it the first time. Fragments are hidden rather than replaced, so each keeps its
            // state across switches.
            case R.id.tv_fund_supermarket:
                isJinXuan = 0;
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.INVISIBLE);
                //显示普通基金超市
                if (jinXuanSupermarketFrag != null) {
                    getSupportFragmentManager().beginTransaction().hide(jinXuanSupermarketFrag).commitAllowingStateLoss();
                }
                if (supermarketFrag != null) {
                    getSupportFragmentManager().beginTransaction().show(supermarketFrag).commitAllowingStateLoss();
                } else {
                    supermarketFrag = new SupermarketFrag();
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, supermarketFrag, "1").show(supermarketFrag).commitAllowingStateLoss();
                }
                break;
            // Mirror of the plain tab for the selected fragment. isJinXuan is set first so the
            // filter image opens the popup for this tab.
            case R.id.tv_changliang_jinxuan:
                isJinXuan = 1;
                one.setVisibility(View.INVISIBLE);
                two.setVisibility(View.VISIBLE);
                //显示精选基金超市
                if (supermarketFrag != null) {
                    getSupportFragmentManager().beginTransaction().hide(supermarketFrag).commitAllowingStateLoss();
                }
                if (jinXuanSupermarketFrag != null) {
                    getSupportFragmentManager().beginTransaction().show(jinXuanSupermarketFrag).commitAllowingStateLoss();
                } else {
                    jinXuanSupermarketFrag = new JinXuanSupermarketFrag();
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, jinXuanSupermarketFrag, "0").show(jinXuanSupermarketFrag).commitAllowingStateLoss();
                }
                break;
            case R.id.right_image2:
                // The current tab picks the popup. A tap while the popup is showing dismisses it.
                // Otherwise the popup is created once, shown at the right edge 200 px up, and
                // given a new select listener.
                if (isJinXuan == 0) {
                    if (superketRightPopUpWindow != null && superketRightPopUpWindow.isShowing()) {
                        superketRightPopUpWindow.dismiss();
                    } else {
                        if (superketRightPopUpWindow == null) {
                            superketRightPopUpWindow = new SuperketRightPopUpWindow_2(SupermarketActivity.this, backgroundLayout);
                        }
                        superketRightPopUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, -200);
                        // Set on every show, replacing any earlier listener on the same popup
                        // instance.
                        superketRightPopUpWindow.SetOnclickListnener(new SuperketRightPopUpWindow_2.FindSelectInterface() {
                            @Override
                            public void select(ArrayList<String> selete_params_code_, ArrayList<String> selete_params_name_) {
                                MLog.e("筛选--超市activity--select内容：" + selete_params_code_.toString());
                                // The chosen codes and names are kept in fields and sent to
                                // SupermarketFrag only when both lists are non-null.
                                selete_params_code = selete_params_code_;
                                selete_params_name = selete_params_name_;
                                if (selete_params_code != null && selete_params_name != null) {
                                    supermarketFrag.getSelectParams(selete_params_code, selete_params_name);
                                }
                            }
                        });
                    }
                } else {
                    if (superketRightPopUpWindowOne != null && superketRightPopUpWindowOne.isShowing()) {
                        superketRightPopUpWindowOne.dismiss();
                        // Only this popup recolours backgroundLayout: it is dimmed to
                        // mengceng_back before showing and set back to white when dismissed by the
                        // button.
                        backgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        if (superketRightPopUpWindowOne == null) {
                            superketRightPopUpWindowOne = new SuperketRightPopUpWindow_jingXuan(SupermarketActivity.this, backgroundLayout);
                        }
                        backgroundLayout.setBackgroundColor(getResources().getColor(R.color.mengceng_back));
                        superketRightPopUpWindowOne.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, -200);
                        superketRightPopUpWindowOne.SetOnclickListnener(new SuperketRightPopUpWindow_jingXuan.FindSelectInterface() {
                            @Override
                            public void select(ArrayList<String> list) {
                                //点立即筛选
                                if (supermarketFrag != null) {
                                    getSupportFragmentManager().beginTransaction().hide(supermarketFrag).commitAllowingStateLoss();
                                }
                                // This branch runs only while isJinXuan is 1. Confirming a filter
                                // hides SupermarketFrag, then shows JinXuanSupermarketFrag or adds
                                // it on first use.
                                if (jinXuanSupermarketFrag == null) {
                                    jinXuanSupermarketFrag = new JinXuanSupermarketFrag();
                                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, jinXuanSupermarketFrag, "1").show(jinXuanSupermarketFrag).commitAllowingStateLoss();

                                } else {
                                    getSupportFragmentManager().beginTransaction().show(jinXuanSupermarketFrag).commitAllowingStateLoss();
                                }
                                // The popup's list must hold at least two entries. Entries 0 and 1
                                // become the two arguments of setParams, and a shorter list throws
                                // IndexOutOfBoundsException.
                                jinXuanSupermarketFrag.setParams(list.get(0), list.get(1));

                            }
                        });
                    }
                }
                break;

            case R.id.right_image1:
                // The search image opens HotSearchActivity through BaseActivity's
                // startActivityInB.
                startActivityInB(HotSearchActivity.class);
                break;

        }
    }

    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private long mPressedTime = 0;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, a press at 10000 ms shows the toast and stores 10000. A press at 11500
        // differs by 1500 and exits. A press at 12500 instead differs by 2500, so it shows the
        // toast again and stores 12500. super.onBackPressed is never called, so back never just
        // closes this activity.
        if (currentTimeMillis - mPressedTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mPressedTime = currentTimeMillis;
        } else {
            // The second quick press leaves through ActivityManagerTool's exit instead of
            // finishing only this activity.
            ActivityManagerTool.getActivityManager().exit();
        }
    }
}
