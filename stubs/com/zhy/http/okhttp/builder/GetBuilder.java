// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: only the calls the app makes.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET request; params are appended to the query string. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        final String u = url;
        final Map<String, String> h = headers;
        final Map<String, String> p = params;
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                HttpUrl parsed = HttpUrl.parse(u);
                if (parsed == null) {
                    throw new IllegalArgumentException("unexpected url: " + u);
                }
                HttpUrl.Builder ub = parsed.newBuilder();
                if (p != null) {
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        ub.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                Request.Builder rb = new Request.Builder().url(ub.build()).get();
                RequestCall.addHeaders(rb, h);
                return rb.build();
            }
        });
    }
}
