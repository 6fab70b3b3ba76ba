package com.example.zhangliangbao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the record/message screens with fragment tabs. initView sets the content view itself;
 * onCreate runs initView, initData and initListener in that order.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mContext;

    /**
     * 初始化界面（含 setContentView）
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化事件监听
     */
    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
        initListener();
    }
}
