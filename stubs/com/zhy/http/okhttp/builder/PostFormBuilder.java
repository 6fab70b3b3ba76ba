// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: only the calls the app makes.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST of form params; with files added it becomes a multipart form. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        final String u = url;
        final Map<String, String> h = headers;
        final Map<String, String> p = params;
        final List<Object[]> f = new ArrayList<>(files);
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                RequestBody body;
                if (f.isEmpty()) {
                    FormBody.Builder fb = new FormBody.Builder();
                    if (p != null) {
                        for (Map.Entry<String, String> e : p.entrySet()) {
                            fb.add(e.getKey(), e.getValue());
                        }
                    }
                    body = fb.build();
                } else {
                    MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    if (p != null) {
                        for (Map.Entry<String, String> e : p.entrySet()) {
                            mb.addFormDataPart(e.getKey(), e.getValue());
                        }
                    }
                    for (Object[] file : f) {
                        // Each file part here is always typed application/octet-stream, whereas
                        // okhttputils guesses the type from the file name and uses
                        // application/octet-stream only as a fallback.
                        mb.addFormDataPart((String) file[0], (String) file[1],
                                RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
                    }
                    body = mb.build();
                }
                Request.Builder rb = new Request.Builder().url(u).post(body);
                RequestCall.addHeaders(rb, h);
                return rb.build();
            }
        });
    }
}
