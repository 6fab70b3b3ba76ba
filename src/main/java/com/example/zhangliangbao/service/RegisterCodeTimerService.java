/*
 * Counts down sixty seconds and sends each remaining second to a Handler that callers share
 * through a static field, then sends an end message and stops itself. onStartCommand resets count
 * and reposts tick, so a second start restarts from 60 rather than running two countdowns. tick
 * reschedules itself every second until count reaches zero.
 */
package com.example.zhangliangbao.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

/**
 * 短信验证码倒计时：每秒向调用方的 Handler 发 31（obj 为剩余秒数），结束时发 32 并停止自身。
 * 调用方先 setHandler 再 startService；再次启动会从头计时。
 */
public class RegisterCodeTimerService extends Service {

    private static final int MSG_COUNTING = 31;
    private static final int MSG_END = 32;
    private static final int TOTAL_SECONDS = 60;

    /**
     * Static so the screen can register it before starting the service. It must be set before
     * startService, or tick fails on null.
     */
    private static Handler mHandler;

    /**
     * Created on the service's main thread, so every tick runs there.
     */
    private final Handler timer = new Handler();
    private int count;

    public static void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Pending ticks are removed first, so a restart never leaves two countdowns running.
        timer.removeCallbacks(tick);
        count = TOTAL_SECONDS;
        timer.post(tick);
        // If the process is killed, the system does not restart the countdown.
        return START_NOT_STICKY;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                // obj is the boxed remaining count, 60 on the first tick down to 1 on the last.
                mHandler.sendMessage(Message.obtain(mHandler, MSG_COUNTING, count));
                count--;
                timer.postDelayed(this, 1000);
            } else {
                // Sent about sixty seconds after start, one second after the message carrying 1.
                mHandler.sendEmptyMessage(MSG_END);
                stopSelf();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pending ticks are removed, so no messages arrive after the service is destroyed.
        timer.removeCallbacks(tick);
        super.onDestroy();
    }
}
