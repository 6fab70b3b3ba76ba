/*
 * Shows combination trade records by category and switches among four fragments in one container
 * as the user checks radio buttons. The fragments are built once in initView and kept in a list
 * whose positions match the index fields. Each handled button stores its index in CurrentIndex and
 * asks FragmentUtils to show the fragment at that position in R.id.fl_record. At start the first
 * fragment is shown and the first button is checked, and the back key finishes the activity
 * directly.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.base.BaseAppCompatActivity;
import com.example.zhangliangbao.frag.combination.ZuHeRecordAllFragment;
import com.example.zhangliangbao.frag.combination.ZuHeRecordGenTiaoFragment;
import com.example.zhangliangbao.frag.combination.ZuHeRecordMaiChuFragment;
import com.example.zhangliangbao.frag.combination.ZuHeRecordMaiRuFragment;
import com.util.FragmentUtils;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.util.view.MTitle;

import java.util.ArrayList;

/**
 * Description：组合交易记录
 */
public class ZuHeRecordActivity extends BaseAppCompatActivity {

    String fundId;
    /**
     * All, MaiRu, MaiChu and FenHong are positions 0 to 3 in categoryIndexs and choose which
     * fragment is shown; CurrentIndex records the last one chosen.
     */
    private int All = 0;
    private int MaiRu = 1;
    private int MaiChu = 2;
    private int FenHong = 3;
    private int QiTa = 4;
    private int CurrentIndex = All;

    @Override
    public void initView() {
        setContentView(R.layout.activity_zuhe_record);

        MTitle mTitle = (MTitle) findViewById(R.id.title);
        mTitle.setGrayStyle();

        RadioGroup group = (RadioGroup) findViewById(R.id.radiogroup);
        RadioButton rb_all = (RadioButton) findViewById(R.id.rb_all);
        RadioButton rb_maiRu = (RadioButton) findViewById(R.id.rb_maiRu);
        RadioButton rb_maiChu = (RadioButton) findViewById(R.id.rb_maiChu);
        RadioButton rb_fenHong = (RadioButton) findViewById(R.id.rb_fenHong);

        // go_flag is read from the launching intent and only logged here.
        String go_flag = getIntent().getStringExtra("go_flag");
        System.out.println("res--成功后跳转过来的--go_flag:" + go_flag);
        // The order of these adds fixes the positions. For example, checking rb_maiChu passes
        // MaiChu = 2, which selects ZuHeRecordMaiChuFragment, and rb_fenHong passes 3, which
        // selects ZuHeRecordGenTiaoFragment.
        final ArrayList<BaseNewFragment> categoryIndexs = new ArrayList<BaseNewFragment>();
        categoryIndexs.add(new ZuHeRecordAllFragment());
        categoryIndexs.add(new ZuHeRecordMaiRuFragment());
        categoryIndexs.add(new ZuHeRecordMaiChuFragment());
        categoryIndexs.add(new ZuHeRecordGenTiaoFragment());

        // Each case sets CurrentIndex before starting a fresh transaction, and the same four
        // fragment instances are reused on every switch, since the list is built only once.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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
                    case R.id.rb_fenHong:
                        CurrentIndex = FenHong;
                        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, FenHong, R.id.fl_record);
                        break;
                }
            }
        });

        //初始化展示全部记录
        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, All, R.id.fl_record);
        ((RadioButton) group.getChildAt(All)).setChecked(true);
        // getChildAt(All) treats the group's first child as the all button, and check(R.id.rb_all)
        // then selects that same button by id.
        group.check(R.id.rb_all);
        CurrentIndex = All;


    }

    /**
     * Gives the first button the highlight color #bc121f and the second through fifth buttons
     * #333333.
     */
    public void setColor(RadioButton radio01, RadioButton radio02, RadioButton radio03, RadioButton radio04, RadioButton radio05, RadioButton radio06) {

        radio01.setTextColor(Color.parseColor("#bc121f"));
        radio02.setTextColor(Color.parseColor("#333333"));
        radio03.setTextColor(Color.parseColor("#333333"));
        radio04.setTextColor(Color.parseColor("#333333"));
        radio05.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by finishing and returning false, so super.onKeyDown runs only for other
        // keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
