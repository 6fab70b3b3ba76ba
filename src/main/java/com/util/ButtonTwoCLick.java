/*
 * Throttles clicks across the whole app: a click within three seconds of the last accepted one
 * counts as a repeat.
 */
package com.util;

public class ButtonTwoCLick {
    private static long lastClickTime;

    /** 点击事件判断 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
