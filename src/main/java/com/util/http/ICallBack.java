package com.util.http;

/**
 * Answer of a NetHelper request, delivered on the main thread.
 */
public interface ICallBack {

    /** the server's answer text */
    void onSuccess(String result);

    /** a message for the user */
    void onFailed(String message);
}
