/*
 * Shows a card-binding success notice with a one-second countdown label, and dismisses itself when
 * three seconds run out. The view and listeners are built inside BaseDialog's constructor through
 * getView(), so the timer starts at construction, not at show(). Cancelling with the back key or
 * an outside tap opens MyAccountActivity. Any dismissal, including the timed one, triggers the
 * listener set through setMyDismissListener.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.MyAccountActivity;

/**
 * 绑卡成功的提示Dialog
 *
 */
public class BangKaSuccessfulDialog extends BaseDialog {

    Activity mActivity;
    private TextView tv_kahao;
    private TextView tv_time;
    CountDownTimer downTimer;

    /**
     * context must be an Activity or the cast fails. The field is assigned only after super()
     * returns, but the cancel listener reads it only when the event fires.
     */
    public BangKaSuccessfulDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    @Override
    protected View getView() {

        View inflate = LayoutInflater.from(context).inflate(
                R.layout.dialog_bangkasuccess, null);
        tv_kahao = (TextView) inflate.findViewById(R.id.tv_kahao);
        tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        initViewEvent();
        watchTime();
        return inflate;
    }

    private void initViewEvent() {
        // getDialog() is non-null here because BaseDialog creates the inner dialog before calling
        // getView().
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Intent intent = new Intent(mActivity, MyAccountActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    public void setMyDismissListener(final TongYongJieKou jieKou) {
        setdismissListeren(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (jieKou != null)
                    jieKou.sure(0, "");
            }
        });
    }

    @Override
    protected int getDialogStyleId() {
        // Zero makes BaseDialog fall back to its loading_dialog style.
        return 0;
    }

    public void setMessage(String msg) {
        tv_kahao.setText(msg);
    }

    private void watchTime() {

        downTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, e.g. 2999 ms remaining shows "2s".
                long seconds = l / 1000;
                tv_time.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    /**
     * Stops the countdown so the automatic dismissal no longer happens; the dialog then stays
     * until closed another way.
     */
    public void downTime() {
        if (downTimer != null)
            downTimer.cancel();
    }
}
