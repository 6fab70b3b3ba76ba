package com.example.zhangliangbao.activity;

/**
 * Base of the login, account, bank-card and password screens. It adds nothing to BaseActivity:
 * their customer-service entry (KeFuBottomView) calls startActivityToWebView on the BaseActivity.
 */
public abstract class BaseKefuActivity extends BaseActivity {
}
