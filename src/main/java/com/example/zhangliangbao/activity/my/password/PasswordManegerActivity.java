/*
 * Serves as the password-management menu, opening either the login-password or the
 * trading-password change screen depending on which row is tapped.
 */
package com.example.zhangliangbao.activity.my.password;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.view.MTitle;

public class PasswordManegerActivity extends BaseActivity  implements View.OnClickListener{
    public static String TAG = PasswordManegerActivity.class.getSimpleName();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_password_maneger;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        ((MTitle) findViewById(R.id.title)).setGrayStyle();
    }

    @Override
    protected void initPageViewListener() {
        // Both rows route to this activity's onClick, which tells them apart by view id.
        findViewById(R.id.change_login_password).setOnClickListener(this);
        findViewById(R.id.change_trading_password).setOnClickListener(this);

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Each matching id starts its change screen through startActivityInB; any other id falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.change_login_password:
                 startActivityInB(ChangeLoginPasswordActivity.class);
                break;
            case R.id.change_trading_password:
                startActivityInB(ChangeTradingPasswordActivity.class);
                break;
        }
    }
}
