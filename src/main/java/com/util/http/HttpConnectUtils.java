/*
 * Sends GET, empty POST, form POST and JSON POST requests synchronously and returns the response
 * body as text. Each public method only builds its request and passes it to execute. That method
 * runs it on a client from HttpClientHelper, built with the application context, and turns any
 * status other than 200 into an empty string. Network and read errors reach the caller as
 * exceptions.
 */
package com.util.http;

import com.example.zhangliangbao.MyApplication;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Blocking requests for NetHelper (called off the main thread). Each returns the answer's text,
 * or "" when the server does not answer 200.
 */
public class HttpConnectUtils {

    public static String getClient(String url) throws Exception {
        return execute(new HttpGet(url));
    }

    /** POST without a body */
    public static String getClient1(String url) throws Exception {
        return execute(new HttpPost(url));
    }

    /** POST of params as form fields */
    public static String postClient(String url, Map<String, String> params) throws Exception {
        HttpPost post = new HttpPost(url);
        // A null map sends a POST with no body, as getClient1 does.
        if (params != null) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            // Form fields are URL-encoded as UTF-8, so non-ASCII values arrive intact.
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        }
        return execute(post);
    }

    /** POST of json as the body */
    public static String postClient(String url, String json) throws Exception {
        HttpPost post = new HttpPost(url);
        // A null json is sent as an empty body that still carries the JSON content type.
        StringEntity entity = new StringEntity(json == null ? "" : json, "UTF-8");
        entity.setContentType("application/json; charset=utf-8");
        post.setEntity(entity);
        return execute(post);
    }

    private static String execute(HttpUriRequest request) throws Exception {
        // A new client with its own connection manager is built for every request, so no
        // connections carry over between calls.
        HttpResponse response = HttpClientHelper.getCustomClient(MyApplication.mContext).execute(request);
        // Any status other than 200, such as 201 or 500, yields "" without reading the body.
        // Callers see the same value as for an empty 200 answer.
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            return "";
        }
        // The body is decoded as UTF-8 when the response does not name its own charset.
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
