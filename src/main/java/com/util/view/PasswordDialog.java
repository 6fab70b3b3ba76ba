/*
 * Inflates the password layout once in the constructor, keeps references to its six views, and
 * sizes the window to 85% of the screen width, centred. It does no checking or dismissing of its
 * own. Callers read the password, fill the amount and error text, make the error visible and
 * attach click listeners through the getters.
 */
package com.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhangliangbao.R;

/**
 * Wallet trade-password dialog: shows the amount, a password field, an error line (hidden until the
 * caller fills it), 忘记密码, 取消 and 确认. The caller wires every button through the getters.
 */
public class PasswordDialog extends Dialog {

    private TextView money;
    private EditText passwrod;
    private TextView error;
    private TextView forgret_passord;
    private TextView cancle;
    private TextView sure;

    public PasswordDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_password, null);
        money = (TextView) view.findViewById(R.id.tv_money);
        passwrod = (EditText) view.findViewById(R.id.et_password);
        error = (TextView) view.findViewById(R.id.tv_error);
        forgret_passord = (TextView) view.findViewById(R.id.tv_forget_password);
        cancle = (TextView) view.findViewById(R.id.tv_cancle);
        sure = (TextView) view.findViewById(R.id.tv_sure);
        // INVISIBLE rather than GONE keeps the error line's space, so showing an error does not
        // resize the dialog.
        error.setVisibility(View.INVISIBLE);
        setContentView(view);
        // Tapping outside does not close the dialog; the back key is not affected here.
        setCanceledOnTouchOutside(false);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // E.g. a 1080 px wide screen gives a 918 px wide dialog; the height is left as the layout
        // and style give it.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        // Opens the keyboard on the password field when the dialog shows.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Gives the password field focus, so the keyboard requested above types into it.
        passwrod.requestFocus();
    }

    public TextView getMoney() {
        return money;
    }

    public EditText getPasswrod() {
        return passwrod;
    }

    public TextView getError() {
        return error;
    }

    public TextView getForgret_passord() {
        return forgret_passord;
    }

    public TextView getCancle() {
        return cancle;
    }

    public TextView getSure() {
        return sure;
    }
}
