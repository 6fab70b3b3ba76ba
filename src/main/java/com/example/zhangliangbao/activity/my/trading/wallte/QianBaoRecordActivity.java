/*
 * Shows wallet transaction records under four tabs. A RadioGroup picks which of four fragments
 * FragmentUtils.addFragmentStatck places into fl_record: all, transfer-in, transfer-out or other.
 * CurrentIndex remembers the chosen position. The "all" tab is loaded and checked when the view is
 * built. The back key finishes the activity directly.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.base.BaseAppCompatActivity;
import com.example.zhangliangbao.frag.wallte.WallteRecordAllFragment;
import com.example.zhangliangbao.frag.wallte.WallteRecordOtherFragment;
import com.example.zhangliangbao.frag.wallte.WallteRecordZhuanChuFragment;
import com.example.zhangliangbao.frag.wallte.WallteRecordZhuanRuFragment;
import com.util.FragmentUtils;
import com.util.view.MTitle;

import java.util.ArrayList;

public class QianBaoRecordActivity extends BaseAppCompatActivity {
    /**
     * These values index into categoryIndexs, so they must match the order in which the fragments
     * are added below: 0 all, 1 transfer-in, 2 transfer-out, 3 other.
     */
    private int All = 0;
    private int MaiRu = 1;
    private int MaiChu = 2;
    private int FenHong = 3;
    private int QiTa = 4;
    private int CurrentIndex = 0;
    String fundId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wallte_record);
        ((MTitle) findViewById(R.id.title)).setGrayStyle();
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);

        String flag = getIntent().getStringExtra("go_flag");
        // The list order defines the tab indices used by the listener and the initial load.
        final ArrayList categoryIndexs = new ArrayList<>();
        categoryIndexs.add(new WallteRecordAllFragment());
        categoryIndexs.add(new WallteRecordZhuanRuFragment());
        categoryIndexs.add(new WallteRecordZhuanChuFragment());
        categoryIndexs.add(new WallteRecordOtherFragment());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case stores the index and asks FragmentUtils to show the fragment at that
                // position. rb_other uses FenHong, value 3, which is the fourth entry,
                // WallteRecordOtherFragment.
                switch (i) {
                    case R.id.rb_all:
                        CurrentIndex = All;
                        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, All, R.id.fl_record);
                        break;
                    case R.id.rb_maiRu:
                        CurrentIndex = MaiRu;
                        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, MaiRu, R.id.fl_record);
                        break;
                    case R.id.rb_maiChu:
                        CurrentIndex = MaiChu;
                        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, MaiChu, R.id.fl_record);
                        break;
                    case R.id.rb_other:
                        CurrentIndex = FenHong;
                        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, FenHong, R.id.fl_record);
                        break;
                }
            }
        });
        // The listener is already attached, so checking the first button on the next lines may
        // also run it and request index All again.
        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, All, R.id.fl_record);
        ((RadioButton) radioGroup.getChildAt(All)).setChecked(true);
        radioGroup.check(R.id.rb_all);
        CurrentIndex = All;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The first button gets the red highlight and the other five get grey, so callers pass the
     * selected button first and must supply all six.
     */
    public void setColor(RadioButton b1, RadioButton b2, RadioButton b3, RadioButton b4, RadioButton b5, RadioButton b6) {
        b1.setTextColor(Color.parseColor("#bc121f"));
        b2.setTextColor(Color.parseColor("#333333"));
        b3.setTextColor(Color.parseColor("#333333"));
        b4.setTextColor(Color.parseColor("#333333"));
        b5.setTextColor(Color.parseColor("#333333"));
        b6.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity without calling super, and returns false so the key is not
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
