// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: only the calls the app makes.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST whose body is the given content with the given media type. */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        final String u = url;
        final Map<String, String> h = headers;
        final String c = content;
        final MediaType m = mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8");
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                Request.Builder rb = new Request.Builder().url(u).post(RequestBody.create(m, c));
                RequestCall.addHeaders(rb, h);
                return rb.build();
            }
        });
    }
}
