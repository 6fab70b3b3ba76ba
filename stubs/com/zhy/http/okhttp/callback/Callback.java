// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: only the calls the app makes.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Result callback; onError, onResponse and inProgress run on the main thread. */
public abstract class Callback<T> {

    /** Turns the answer into T; runs on a background thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress: progress is the share done (0..1), total the size in bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
