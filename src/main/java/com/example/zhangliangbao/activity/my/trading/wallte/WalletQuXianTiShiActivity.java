/*
 * Shows a fixed notice page from activity_wallte_quxan_tishi; the only setup is switching its
 * title bar to the gray style, and no listeners or data loading are added.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.os.Bundle;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.view.MTitle;

public class WalletQuXianTiShiActivity extends BaseActivity {
    @Override
    protected void initPageView() {
        MTitle title=findViewById(R.id.title);
        title.setGrayStyle();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wallte_quxan_tishi;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
