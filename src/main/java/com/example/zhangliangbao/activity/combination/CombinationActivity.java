/*
 * CombinationActivity builds a fund-combination page with a title bar whose back button closes the
 * activity. It sizes four panels l1 to l4 from the screen width and then hides l4. Clicks are
 * routed through the activity itself, which branches on the view id. Some ids open OneTypeActivity
 * with a CombinationType extra, and the menu button opens MainActivity only when the stored
 * isLogin flag is true.
 */
package com.example.zhangliangbao.activity.combination;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;

public class CombinationActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "CombinationActivity";

    private LinearLayout linout_main_back;    //back按钮
    private LinearLayout linout_btn_main_menu;    //我的按钮

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_combination;
    }

    @Override
    protected void initPageView() {

        Log.e(TAG, "-----initPageView()");

        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        TextView textView = (TextView) findViewById(R.id.tv_main);
        textView.setText("组合基金");
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        // This visible state is later overridden at the end of initPageView, where the button
        // becomes INVISIBLE.
        linout_btn_main_menu.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) findViewById(R.id.right_image);
        image.setBackgroundResource(R.drawable.btn_combination_me);


        // The panel height is half the screen width minus 20, so a 1080-pixel-wide screen gives
        // 540 - 20 = 520 pixels. Together with the 5-pixel side margins, this makes each panel a
        // wide strip of fixed height.
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Utils.getScreenWidth(this) / 2 - 20));
        mp.setMargins(5, 0, 5, 0);
        findViewById(R.id.l1).setLayoutParams(mp);
        LinearLayout.LayoutParams mp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Utils.getScreenWidth(this) / 2 - 20));
        mp1.setMargins(5, 0, 5, 0);
        findViewById(R.id.l2).setLayoutParams(mp1);

        // l3 and l4 reuse the same LayoutParams objects as l1 and l2, so any later change to mp or
        // mp1 affects both views sharing it.
        findViewById(R.id.l3).setLayoutParams(mp);
        findViewById(R.id.l4).setLayoutParams(mp1);

        // INVISIBLE hides the button but keeps its space in the title bar, so the layout does not
        // shift.
        linout_btn_main_menu.setVisibility(View.INVISIBLE);
        // GONE removes l4 from the layout entirely, leaving three visible panels.
        findViewById(R.id.l4).setVisibility(View.GONE);
    }

    @Override
    protected void initPageViewListener() {
        // Only the back and menu views are registered here, so the other cases in onClick run only
        // if those views get this listener some other way.
        linout_main_back.setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        // One Intent is built up front and each navigating case fills in its target class; the
        // back case never uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.recommend:
                intent.setClass(this, OneTypeActivity.class);
                // The recommend, changliang and realy_btn cases send CombinationType values 1, 2
                // and 0 to the same OneTypeActivity.
                intent.putExtra("CombinationType", 1);
                startActivity(intent);

                break;
            case R.id.changliang:
                intent.setClass(this, OneTypeActivity.class);
                intent.putExtra("CombinationType", 2);
                startActivity(intent);

                break;
            case R.id.realy_btn:
                intent.setClass(this, OneTypeActivity.class);
                intent.putExtra("CombinationType", 0);
                startActivity(intent);

                break;

            case R.id.linout_btn_main_menu:
                // 我的组合基金

                if (sharedpreferences.readBoolean("isLogin", false)) {
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);

                } else {
                    MyToast.showMessage("跳到登陆界面");
                }
                break;
            default:
                break;
        }
    }
}
