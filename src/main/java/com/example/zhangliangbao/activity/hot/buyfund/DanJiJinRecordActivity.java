/*
 * Shows a single fund's records in five tabs: all, buy, sell, dividend and other. The tabs share
 * the container R.id.fl_record and are switched by a RadioGroup. The int fields 0 to 4 are
 * positions in the categoryIndexs list. Each radio id maps to one position, which is passed with
 * the list to FragmentUtils.addFragmentStatck, and CurrentIndex records the position last chosen.
 * The "All" tab is shown first, and the back key finishes the page at once.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.base.BaseAppCompatActivity;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordAllFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordFenHongFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordMaiChuFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordMaiRuFragment;
import com.example.zhangliangbao.frag.danjijin_record.DanJiJinRecordOtherFragment;
import com.util.FragmentUtils;
import com.util.view.MTitle;

import java.util.ArrayList;

public class DanJiJinRecordActivity extends BaseAppCompatActivity {
    /**
     * These values index categoryIndexs, so they must follow the order of the adds below. All must
     * also match rb_all's child position in the group.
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
        setContentView(R.layout.activity_danjijin_record);
        MTitle title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setParentBgColorNoChenJin(mContext, R.color.grayf3);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.text33));
        title.getTitleLeftImg(R.drawable.black_back);
        title.setGrayStyle();

        RadioGroup group = findViewById(R.id.radiogroup);
        RadioButton radio1 = findViewById(R.id.rb_all);
        RadioButton radio2 = findViewById(R.id.rb_maiRu);
        RadioButton radio3 = findViewById(R.id.rb_maiChu);
        RadioButton radio4 = findViewById(R.id.rb_fenHong);
        RadioButton radio5 = findViewById(R.id.rb_qiTa);

        // goFlag is only printed; it does not change which tab opens.
        String goFlag = getIntent().getStringExtra("go_flag");
        System.out.println("res--成功后跳转过来的--go_flag:" + goFlag + "");

        // Created once per initView, so the same five fragment instances are reused each time a
        // tab is switched.
        final ArrayList categoryIndexs = new ArrayList<>();
        categoryIndexs.add(new DanJiJinRecordAllFragment());
        categoryIndexs.add(new DanJiJinRecordMaiRuFragment());
        categoryIndexs.add(new DanJiJinRecordMaiChuFragment());
        categoryIndexs.add(new DanJiJinRecordFenHongFragment());
        categoryIndexs.add(new DanJiJinRecordOtherFragment());
        // The listener is attached before the initial selection at the end of initView, so that
        // selection can run the rb_all case as well. Index 0 may then be shown a second time after
        // the direct call.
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
                    case R.id.rb_qiTa:
                        CurrentIndex = QiTa;
                        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, QiTa, R.id.fl_record);
                        break;
                }
            }
        });

        // Shows the "All" fragment directly, not relying on the check below to trigger the
        // listener.
        FragmentUtils.addFragmentStatck(getApplicationContext(), getSupportFragmentManager().beginTransaction(), categoryIndexs, All, R.id.fl_record);
        ((RadioButton) group.getChildAt(All)).setChecked(true);
        group.check(R.id.rb_all);
        // Set explicitly so CurrentIndex is 0 even when no check event ran the listener.
        CurrentIndex = All;

    }

    /**
     * Colours radio1 with #bc121f and radio2 to radio5 with #333333; radio6 is accepted but left
     * unchanged.
     */
    public void setColor(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, RadioButton radio5, RadioButton radio6) {
        radio1.setTextColor(Color.parseColor("#bc121f"));
        radio2.setTextColor(Color.parseColor("#333333"));
        radio3.setTextColor(Color.parseColor("#333333"));
        radio4.setTextColor(Color.parseColor("#333333"));
        radio5.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * KEYCODE_BACK finishes the activity and returns without calling super, so the default back
     * handling in onKeyDown is skipped for it. Every other key goes to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
