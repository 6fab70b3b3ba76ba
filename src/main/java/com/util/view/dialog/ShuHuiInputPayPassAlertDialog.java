package com.util.view.dialog;

import android.app.Activity;

/**
 * 赎回输入交易密码: the password dialog of TongYongPayPassAlertDialog whose confirm sends the
 * redemption set by setShuHuiMsg, to the bank card or, when isShuHuiToBank is false, to the wallet.
 */
public class ShuHuiInputPayPassAlertDialog extends TongYongPayPassAlertDialog {

    public ShuHuiInputPayPassAlertDialog(Activity context) {
        super(context, null);
        passwordInterface = new PasswordInterface() {
            @Override
            public void getResult(String result) {
                if (isShuHuiToBank) {
                    httpSure();
                } else {
                    httpWallte();
                }
            }
        };
    }

    @Override
    public ShuHuiInputPayPassAlertDialog builder() {
        super.builder();
        return this;
    }
}
