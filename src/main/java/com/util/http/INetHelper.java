package com.util.http;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * Requests run off the main thread, answered through an ICallBack.
 */
public interface INetHelper {

    void getResult(Activity mActivity, String url, ICallBack callback);

    void postResult1(Activity context, String url, ICallBack callback);

    /** POST of paramers as form fields */
    void postResult(Activity context, String url, Map<String, String> paramers, ICallBack callback);

    /** multipart POST of textMap fields and the files named in fileMap */
    void postUplodImage(Activity context, String urlStr, Map<String, String> textMap,
                        Map<String, List<String>> fileMap, ICallBack callback);

    /** POST of paramers as a JSON body */
    void postResultISJson(Activity context, String url, String paramers, ICallBack callback);
}
