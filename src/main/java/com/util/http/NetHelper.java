/*
 * Runs HTTP requests on AsyncTask background threads and turns each response string into one
 * callback on the main thread. Each public method starts a new task: doInBackground either calls a
 * HttpConnectUtils helper or, for uploads, writes a multipart body itself, and returns "" on any
 * exception. onPostExecute then checks the result in a fixed order: empty means failure, a
 * destroyed Activity drops the result, three exact sentinel strings map to failure messages or a
 * forced return to the login screen, and anything else goes to onSuccess. The time field is
 * written and read only by getResult.
 */
package com.util.http;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.global.Utils;
import com.util.MLog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class NetHelper implements INetHelper {
    /**
     * Start time in milliseconds of the latest getResult call on this instance; its onPostExecute
     * subtracts it from the finish time to log how long the request took.
     */
    public Long time;
    @Override
    public void getResult(final Activity mActivity, final String url, final ICallBack callback) {
        // Taken on the calling thread before execute, so the measured time also includes any wait
        // in the AsyncTask queue.
        time=new Date().getTime();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Starts as "" so that an exception in the call leaves an empty string, which
                // onPostExecute reports as a network failure.
                String json = "";
                try {
                    json = HttpConnectUtils.getClient(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                // Runs on the main thread after doInBackground returns, so callbacks below may
                // touch the UI.
                MLog.e("res--get--url:"+url+",服务器给的json:"+json);
                // 请求失败
                if (TextUtils.isEmpty(json)) {
                    // This failure is reported even if the Activity is already destroyed, because
                    // the empty check runs before the isDestroyed test below.
                    callback.onFailed("网络连接失败，请检查网络");
                    return;
                }
                //Activity已经关闭了
                if(mActivity!=null&&mActivity.isDestroyed()){
                    // A non-empty response for a destroyed Activity is dropped: neither onSuccess
                    // nor onFailed is called, so the caller gets no callback at all.
                    MLog.e("res--get--activity状态--关闭了");
                    return;
                }
                // 请求成功
                if (json != null&&!json.equals("链接错误")&&!json.equals("ClientId过期")&&!json.equals("请求超时")) {
                    // Only a body exactly equal to one of the three sentinel strings counts as an
                    // error; a body such as the first sentinel with a trailing space or newline
                    // fails every equals test and goes to onSuccess.
                    Date target=new Date();
                    // Utils.create receives the URL followed by the elapsed milliseconds; for
                    // example a start of 1000 and a finish of 1350 gives url + "   350".
                    Utils.create(url+"   "+(target.getTime()-time));
                    callback.onSuccess(json);
                }else if (json != null&&json.equals("链接错误")) {
                    // The sentinel is replaced by a user-facing message about the server rather
                    // than passed on as is.
                    callback.onFailed("服务器有问题");
                }else if (json != null&&json.equals("ClientId过期")) {
                    // 设置为未登录状态
                    ((BaseActivity) mActivity).sharedpreferences.writeBoolean("isLogin", false);
                    // Session expiry: the login flag is cleared in the Activity's preferences and
                    // the login screen opens with extra "go" set to the same sentinel. No callback
                    // is called in this branch, and the cast above requires mActivity to be a
                    // BaseActivity.
                    Intent intentLogin = new Intent(mActivity, LoginActiivity.class);
                    intentLogin.putExtra("go", "ClientId过期");
                    mActivity.startActivity(intentLogin);
                } else if (json != null&&json.equals("请求超时")) {
                    // The timeout sentinel is passed to onFailed unchanged as the message.
                    callback.onFailed("请求超时");
                }else{
                    // 其他乱七八糟的错误，统一告诉用户网络连接失败
                    callback.onFailed("网络连接失败，请检查网络");
                }
            }

        }.execute();

    }

    /**
     * Same request and response flow as getResult, but fetches through HttpConnectUtils.getClient1
     * and does not set or log the timing.
     */
    @Override
    public void postResult1(final Activity context, final String url, final ICallBack callback) {
        Log.e("URL----",url);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String json = "";
                try {
                    json = HttpConnectUtils.getClient1(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception is printed and swallowed here, so the caller only ever sees it as
                // the generic network failure message.
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                MLog.e("res--get--url:"+url+",服务器给的json:"+json);
                // 请求失败
                if (TextUtils.isEmpty(json)) {
                    callback.onFailed("网络连接失败，请检查网络");
                    return;
                }
                //Activity已经关闭了
                if(context!=null&&context.isDestroyed()){
                    MLog.e("res--get--activity状态--关闭了");
                    return;
                }
                // 请求成功
                if (json != null&&!json.equals("链接错误")&&!json.equals("ClientId过期")&&!json.equals("请求超时")) {
                    // Unlike getResult, success here is not timed or passed to Utils.create.
                    callback.onSuccess(json);
                }else if (json != null&&json.equals("链接错误")) {
                    callback.onFailed("服务器有问题");
                }else if (json != null&&json.equals("ClientId过期")) {
                    // 设置为未登录状态
                    ((BaseActivity) context).sharedpreferences.writeBoolean("isLogin", false);
                    Intent intentLogin = new Intent(context, LoginActiivity.class);
                    intentLogin.putExtra("go", "ClientId过期");
                    context.startActivity(intentLogin);
                } else if (json != null&&json.equals("请求超时")) {
                    callback.onFailed("请求超时");
                }else{
                    // 其他乱七八糟的错误，统一告诉用户网络连接失败
                    callback.onFailed("网络连接失败，请检查网络");
                }
            }

        }.execute();

    }

    /**
     * Sends the parameter map through HttpConnectUtils.postClient in the background; the response
     * goes through the same sentinel checks as getResult, without timing.
     */
    @Override
    public void postResult(final Activity context, final String url, final Map<String, String> paramers, final ICallBack callback) {
        Log.e("URL----",url);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String json = "";
                try {
                    json = HttpConnectUtils.postClient(url, paramers);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                // The log tag names postResult, but the destroyed-Activity log below keeps the
                // shared text used by every method.
                MLog.e("res--postResult--url:"+url+",服务器给的json:"+json);
                // 请求失败
                if (TextUtils.isEmpty(json)) {
                    callback.onFailed("网络连接失败，请检查网络");
                    return;
                }
                //Activity已经关闭了
                if(context!=null&&context.isDestroyed()){
                    MLog.e("res--get--activity状态--关闭了");
                    return;
                }
                // 请求成功
                if (json != null&&!json.equals("链接错误")&&!json.equals("ClientId过期")&&!json.equals("请求超时")) {
                    callback.onSuccess(json);
                }else if (json != null&&json.equals("链接错误")) {
                    callback.onFailed("服务器有问题");
                }else if (json != null&&json.equals("ClientId过期")) {
                    // 设置为未登录状态
                    ((BaseActivity) context).sharedpreferences.writeBoolean("isLogin", false);
                    Intent intentLogin = new Intent(context, LoginActiivity.class);
                    intentLogin.putExtra("go", "ClientId过期");
                    context.startActivity(intentLogin);
                } else if (json != null&&json.equals("请求超时")) {
                    callback.onFailed("请求超时");
                }else{
                    // 其他乱七八糟的错误，统一告诉用户网络连接失败
                    callback.onFailed("网络连接失败，请检查网络");
                }
            }

        }.execute();

    }

    /**
     *  上传文件
     * @param urlStr 上传接口Url
     * @param textMap 要上传的参数
     * @param fileMap 要上传的文件参数
     */
    @Override
    public void postUplodImage(final Activity context, final String urlStr, final Map<String, String> textMap, final Map<String, List<String>> fileMap,final ICallBack callback){
        // Builds and sends a multipart/form-data POST by hand instead of using HttpConnectUtils:
        // text fields first, then one part per file path, then the closing boundary.
        MLog.e("response----urlStr", urlStr);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Stays "" unless the whole response is read, so any failure along the way reaches
                // onPostExecute as an empty string.
                String responseContent="";
                //https。绕过验证
                TrustManager[] tm = { new X509TrustManager(){

                    // Neither check method throws, only logs, and getAcceptedIssuers returns an
                    // empty array, so no certificate chain is rejected by this manager.
                    @Override
                    public void checkClientTrusted(
                            java.security.cert.X509Certificate[] chain, java.lang.String authType)
                            throws CertificateException {
                        Log.i("skyapp", "checkClientTrusted");
                    }

                    @Override
                    public void checkServerTrusted(
                            X509Certificate[] chain, String authType)
                            throws CertificateException{
                        Log.i("skyapp", "checkServerTrusted");
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers()
                    {
                        return new X509Certificate[0];
                    }

                }};
                // The context is set up with the manager above and installed as the static default
                // socket factory of HttpsURLConnection, so it also applies to HTTPS connections
                // opened later anywhere in the process. If getInstance or init throws, the
                // exception is printed and the previous default stays.
                SSLContext sslContext=null;
                try {
                    sslContext=SSLContext.getInstance("TLS");
                    sslContext.init(null,tm, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                }catch (Exception e1){
                    e1.printStackTrace();
                }

                // Also a static default: this verifier returns true for every host name and stays
                // set for later HttpsURLConnection instances.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });

                URL urlObj;
                java.net.HttpURLConnection con = null;
                DataOutputStream ds = null;
                BufferedReader reader=null;
                try {
                    // The URL string passes through HttpClientHelper.toServer before opening; the
                    // cast to HttpURLConnection covers both http and https connections.
                    urlObj = new URL(HttpClientHelper.toServer(urlStr));
                    con = (java.net.HttpURLConnection) urlObj.openConnection();
                    // 5000 ms to connect and 1000*30 = 30000 ms for each read wait.
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(1000*30);
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setUseCaches(false);
                    con.setRequestMethod("POST");
                    // The same BOUNDARY value goes into the Content-Type header and into every
                    // part delimiter, which is how the receiver splits the body; it must not
                    // appear inside any part content.
                    String BOUNDARY = "---------------------------123821742118716";
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("User-Agent","Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
                    con.setRequestProperty("Content-Type","multipart/form-data; boundary=" + BOUNDARY);

                    // getOutputStream connects, so every request property must be set before this
                    // line; setting one afterwards throws IllegalStateException.
                    ds = new DataOutputStream(con.getOutputStream());

                    //text参数
                    if (textMap != null){
                        // All text parts are collected here and written in one UTF-8 write before
                        // any file part.
                        StringBuffer stringBuffer = new StringBuffer();

                        for(Map.Entry<String, String> entry : textMap.entrySet())
                        {
                            String inputName = entry.getKey();
                            System.out.println("身份证发送POST请求--textMap--inputName:" + inputName);

                            String inputValue = entry.getValue();
                            // Values are URL-encoded as UTF-8 before being used as part bodies, so
                            // "a b" is sent as "a+b". Entries with a null value are skipped
                            // entirely.
                            inputValue = inputValue == null ? null : URLEncoder.encode(inputValue, "utf-8");//默认utf-8编码

                            if (inputValue == null)
                            {
                                continue;
                            }

                            // Each part opens with CRLF, "--", the boundary and CRLF; this leading
                            // CRLF is written before the first boundary too.
                            stringBuffer.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
                            stringBuffer.append("Content-Disposition: form-data; name=\"" + inputName + "\"\r\n\r\n");
                            stringBuffer.append(inputValue);
                        }

                        ds.write(stringBuffer.toString().getBytes("utf-8"));
                    }

                    //file
                    if (fileMap != null){
                        // Every path in a list becomes its own part under the same field name, so
                        // one key can carry several files.
                        for(Map.Entry<String, List<String>> entry : fileMap.entrySet())
                        {
                            String inputName = entry.getKey();
                            List<String> inputValues = entry.getValue();
                            //多张图片
                            if (inputValues != null)
                            {
                                for (int i = 0; i < inputValues.size(); i++)
                                {
                                    String inputValue = inputValues.get(i);
                                    System.out.println("身份证发送POST请求--inputValue:" + inputValue);
                                    File f = new File(inputValue); //路径
                                    String fileName = f.getName();
                                    System.out.println("身份证发送POST请求--filename:" + fileName);
                                    // The content type is guessed by the JDK file-name map from
                                    // the file name's extension.
                                    String fileType = URLConnection.getFileNameMap().getContentTypeFor(fileName);


                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
                                    buffer.append("Content-Disposition: form-data; name=\"" + inputName + "\"; filename=\"" + fileName + "\"\r\n");
                                    buffer.append("Content-Type:" + fileType + "\r\n\r\n");

                                    // The part header uses the default charset, while the text
                                    // parts above are written explicitly as UTF-8.
                                    ds.write(buffer.toString().getBytes());

                                    // The file is copied in 1024-byte chunks and closed in
                                    // finally. A missing or unreadable file throws here, which
                                    // ends the whole upload in the outer catch with
                                    // responseContent still "".
                                    DataInputStream fStream = new DataInputStream(new FileInputStream(f));
                                    try {
                                        int length = -1;
                                        byte[] buffer2 = new byte[1024];
                                        while ((length = fStream.read(buffer2)) != -1)
                                        {
                                            ds.write(buffer2, 0, length);
                                        }
                                    } finally {
                                        fStream.close();
                                    }

                                }
                            }
                        }
                    }

                    // A boundary followed by "--" marks the end of the multipart body.
                    byte[] endData = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
                    ds.write(endData);
                    ds.flush();
                    ds.close();
                    StringBuffer sb = new StringBuffer();
                    // Reading the input stream sends the request and waits for the reply. readLine
                    // strips line breaks and each line is re-added with "\n", so a non-empty
                    // response always ends with a newline.
                    reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

                    String line = null;
                    while ((line = reader.readLine()) != null)
                    {
                        sb.append(line).append("\n");
                    }
                    responseContent=sb.toString();
                    System.out.println("身份证发送POST请求成功" + urlStr + " " + responseContent);
                    reader.close();
                } catch (Exception e) {
                    // Any exception, including one from getInputStream on an error status, lands
                    // here and is printed. The method then returns whatever responseContent holds,
                    // which is "" unless the response was already read.
                    System.out.println("身份证发送POST请求出错。" + urlStr + " ," + e.toString() + "  , "+responseContent);
                    e.printStackTrace();
                } finally {
                    // The connection is disconnected on every path. The data and reader streams
                    // are closed only on the normal path above.
                    if (con != null)
                    {
                        con.disconnect();
                        con = null;
                    }
                }
                return responseContent;
            }


            @Override
            protected void onPostExecute(String json) {
                // Same checks as the other methods, except that the empty-response message ends in
                // "!!!", which tells upload failures apart from the others.
                MLog.e("response----", json+"   11");
                // 请求失败
                if (TextUtils.isEmpty(json)) {
                    callback.onFailed("网络连接失败，请检查网络!!!");
                    return;
                }
                //Activity已经关闭了
                if(context!=null&&context.isDestroyed()){
                    MLog.e("res--get--activity状态--关闭了");
                    return;
                }
                // 请求成功
                if (json != null&&!json.equals("链接错误")&&!json.equals("ClientId过期")&&!json.equals("请求超时")) {
                    callback.onSuccess(json);
                }else if (json != null&&json.equals("链接错误")) {
                    callback.onFailed("服务器有问题");
                }else if (json != null&&json.equals("ClientId过期")) {
                    // 设置为未登录状态
                    ((BaseActivity) context).sharedpreferences.writeBoolean("isLogin", false);
                    Intent intentLogin = new Intent(context, LoginActiivity.class);
                    intentLogin.putExtra("go", "ClientId过期");
                    context.startActivity(intentLogin);
                } else if (json != null&&json.equals("请求超时")) {
                    callback.onFailed("请求超时");
                }else{
                    // 其他乱七八糟的错误，统一告诉用户网络连接失败
                    callback.onFailed("网络连接失败，请检查网络");
                }
            }

        }.execute();
    }

    /**
     * Sends a prepared string body through the String overload of HttpConnectUtils.postClient; the
     * response handling matches postResult.
     */
    @Override
    public void postResultISJson(final Activity context, final String url, final String paramers, final ICallBack callback) {
        Log.e("URL----+paramers",url+"----"+ paramers);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String json = "";
                try {
                    json = HttpConnectUtils.postClient(url, paramers);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                // Logs the URL, the request body and the response in one line, which puts each
                // request next to its reply in the log.
                MLog.e("res--post--url:"+url+",json:"+paramers+",response:"+json);
                // 请求失败
                if (TextUtils.isEmpty(json)) {
                    callback.onFailed("网络连接失败，请检查网络");
                    return;
                }
                //Activity已经关闭了
                if(context!=null&&context.isDestroyed()){
                    MLog.e("res--get--activity状态--关闭了");
                    return;
                }
                // 请求成功
                if (json != null&&!json.equals("链接错误")&&!json.equals("ClientId过期")&&!json.equals("请求超时")) {
                    callback.onSuccess(json);
                }else if (json != null&&json.equals("链接错误")) {
                    callback.onFailed("服务器有问题");
                }else if (json != null&&json.equals("ClientId过期")) {
                    // 设置为未登录状态
                    ((BaseActivity) context).sharedpreferences.writeBoolean("isLogin", false);
                    Intent intentLogin = new Intent(context, LoginActiivity.class);
                    intentLogin.putExtra("go", "ClientId过期");
                    context.startActivity(intentLogin);
                } else if (json != null&&json.equals("请求超时")) {
                    callback.onFailed("请求超时");
                }else{
                    // 其他乱七八糟的错误，统一告诉用户网络连接失败
                    callback.onFailed("网络连接失败，请检查网络");
                }
            }

        }.execute();
    }

}
