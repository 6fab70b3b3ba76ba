/*
 * Supplies the activity_aboutchangliang layout to the base activity and logs once in initPageView;
 * it sets no listeners and does no startup work.
 */
package com.example.zhangliangbao.activity.my.account;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;

public class AboutChangliangActivity extends BaseActivity {

    public static String TAG = AboutChangliangActivity.class.getSimpleName();
    private LinearLayout ll_comm_back;
    private TextView about_cl;
    private WebView about_changling;


    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
    }

    @Override
    protected int initPageLayoutID() {
        // The page content comes only from this layout resource, since the other hooks are left
        // empty.
        return R.layout.activity_aboutchangliang;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

}
