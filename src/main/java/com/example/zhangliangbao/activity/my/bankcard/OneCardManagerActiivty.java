/*
 * Shows one bound bank card: the bank's icon and name, and the card number masked to its last four
 * digits. All three come from intent extras. The menu button opens the card-management pop-up and
 * passes it the "cusNo" extra.
 */
package com.example.zhangliangbao.activity.my.bankcard;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.customview.CradManegerPopwind;

public class OneCardManagerActiivty extends BaseActivity implements View.OnClickListener {
    public static String TAG = "OneCardManagerActiivty";
    private LinearLayout linout_main_back,linout_btn_main_menu;
    private ImageView icon_bank;
    private TextView name,bank_numT;
    private String bankCard="";
    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        icon_bank = (ImageView) findViewById(R.id.icon_bank);
        name = (TextView) findViewById(R.id.name);
        bank_numT = (TextView) findViewById(R.id.bank_num);
    }

    @Override
    protected void initPageViewListener() {
        linout_main_back.setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        String bankname = getIntent().getStringExtra("bankname");
        bankCard = getIntent().getStringExtra("banknumber");
        getIntent().getStringExtra("bankId");
        // The same bankname string picks the icon and fills the name label.
        ChoseWayAdapter.setBankIcon(this, icon_bank, bankname);
        name.setText(bankname);
        // Takes the last four characters of the number. For example, a number ending in 2233 is
        // shown as "**** **** **** 2233". The extra must be non-null and at least four characters
        // long, or this line throws.
        String substring = bankCard.substring(bankCard.length()-4, bankCard.length());
        bank_numT.setText("**** **** **** "+substring);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
                case R.id.linout_btn_main_menu:
                    // Reads cusNo from the intent when the button is clicked, then anchors the
                    // pop-up to the bottom of the window's decor view with no offset.
                    CradManegerPopwind consultPopupWindow = new CradManegerPopwind(this, getIntent().getStringExtra("cusNo"));
                    consultPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
        }
    }
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_onecardmanager;
    }
}
