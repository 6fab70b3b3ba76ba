package com.util.http_new;

import android.content.Context;
import android.text.TextUtils;

import com.util.MLog;
import com.util.MyToast;

/**
 * Decides whether a server answer's errCode is success. The server answers errCode "0"
 * (parsed to 0, also when written "0000") on success; every other code ("0001", "0002", ...)
 * is an error whose errMsg the caller shows.
 */
public class HttpCodeError {

    /**
     * @param msg text to toast when the code is an error; empty for none (the callers toast the
     *            answer's errMsg themselves)
     */
    public static boolean checkCodeState(Context context, int code, String msg) {
        if (code == 0) {
            return true;
        }
        MLog.e("HttpCodeError", "errCode:" + code);
        if (!TextUtils.isEmpty(msg)) {
            MyToast.showMessage(msg);
        }
        return false;
    }
}
