package com.example.zhangliangbao;

import android.app.Application;
import android.content.Context;

import com.util.PreferenceManager;
import com.util.http.HttpClientHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application named in the manifest. Holds the app context, the shared preferences and a few
 * flags that screens pass to each other, and sets up the HTTP client of OkHttpUtils.
 */
public class MyApplication extends Application {

    public static Context mContext;
    public static PreferenceManager sharePreferences;
    /** 弹窗里去绑卡后置为 true，充值页回来时据此刷新银行卡列表 */
    public static boolean popBindCardResh = false;
    /** 买入、卖出、调仓完成后置为 true，组合交易页回来时据此刷新 */
    public static boolean MoneyHavaChange = false;
    /** 登录、绑卡后置为 true，我的页面据此刷新资产 */
    public static boolean MineActivityHaveNeed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        sharePreferences = PreferenceManager.getInstance(mContext);

        // Each request goes to the server named by HttpClientHelper.toServer (the same url
        // unless the fundserver.url system property is set).
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String url = request.url().toString();
                        String target = HttpClientHelper.toServer(url);
                        if (!url.equals(target)) {
                            request = request.newBuilder().url(target).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        OkHttpUtils.initClient(client);
    }
}
