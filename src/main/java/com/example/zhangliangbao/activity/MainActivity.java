/*
 * Hosts four tab screens inside one ActivityGroup. Each tab is started through the local activity
 * manager under its class's simple name, and its window's decor view replaces whatever
 * main_content held. The static instance and currentIndex let any code call setCurrentActivity.
 * With a live MainActivity the tab switches at once; otherwise the index waits for onCreate to
 * show it.
 */
package com.example.zhangliangbao.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.combination.HomepageActivity;
import com.example.zhangliangbao.activity.hot.SupermarketActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.account.MyCollectActivity2;
import com.util.PreferenceManager;

/**
 * 主页：底部四个标签（首页、基金超市、自选、我的），当前标签的页面嵌在 main_content 中。
 * Other screens switch the tab through setCurrentActivity; the index is kept for a MainActivity
 * that is not created yet.
 */
public class MainActivity extends ActivityGroup implements View.OnClickListener {

    /**
     * Order matches TAB_NAMES and the tab views built in onCreate; index i means the same tab in
     * all three.
     */
    private static final Class<?>[] TAB_ACTIVITIES = {HomepageActivity.class, SupermarketActivity.class,
            MyCollectActivity2.class, MineActivity.class};
    private static final String[] TAB_NAMES = {"首页", "基金超市", "自选", "我的"};
    /** 自选需要登录 */
    private static final int TAB_COLLECT = 2;

    private static MainActivity instance;
    /**
     * Static, so a MainActivity created later opens on the last chosen tab instead of always on
     * home.
     */
    private static int currentIndex = 0;

    private FrameLayout mainContent;
    private TextView[] tabs;

    /**
     * 切换到第 index 个标签：0 首页，1 基金超市，2 自选，3 我的
     */
    public static void setCurrentActivity(int index) {
        // index must be 0 to 3. It is stored before the instance check, so it also takes effect
        // for a MainActivity created later.
        currentIndex = index;
        if (instance != null) {
            instance.showTab(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        mainContent = (FrameLayout) findViewById(R.id.main_content);
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_supermarket),
                (TextView) findViewById(R.id.main_tab_collect),
                (TextView) findViewById(R.id.main_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(TAB_NAMES[i]);
            tabs[i].setOnClickListener(this);
        }
        // Shows the stored index, e.g. tab 3 if setCurrentActivity(3) ran before this screen
        // existed.
        showTab(currentIndex);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                // When not logged in, opens the login screen and leaves the shown tab and
                // currentIndex unchanged.
                if (i == TAB_COLLECT && !PreferenceManager.getInstance(this).readBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginActiivity.class));
                    return;
                }
                setCurrentActivity(i);
                return;
            }
        }
    }

    /**
     * Starts (or resumes) the tab's activity in the local activity manager and shows its window.
     */
    private void showTab(int index) {
        Intent intent = new Intent(this, TAB_ACTIVITIES[index]);
        // With the same id and an equal intent, the local activity manager brings back the running
        // tab activity instead of creating a new one.
        Window window = getLocalActivityManager().startActivity(TAB_ACTIVITIES[index].getSimpleName(), intent);
        // Only one tab's window is in the container at a time.
        mainContent.removeAllViews();
        mainContent.addView(window.getDecorView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The shown tab gets color juse, the other three text99.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.juse : R.color.text99));
        }
    }

    /**
     * The back key belongs to the shown tab (the home tab asks for a second press to exit).
     */
    @Override
    public void onBackPressed() {
        Activity current = getLocalActivityManager().getCurrentActivity();
        if (current != null) {
            current.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer MainActivity keeps its reference when
        // an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
