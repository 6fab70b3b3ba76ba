package com.util.http_new_2;

/**
 * Told by PackOkHttpUtilsUpdate when a request it was given succeeded (after the listener's
 * onSuccess).
 */
public interface IViewClickInterface {

    void onSuccessClickListener();
}
