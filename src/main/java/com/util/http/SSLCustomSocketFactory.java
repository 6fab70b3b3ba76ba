/*
 * Builds an Apache HttpClient SSLSocketFactory through the SSLSocketFactoryEx constructor, using a
 * key store loaded from the raw resource R.raw.tomcat with the KEY_PASS password.
 */
package com.util.http;

import android.content.Context;
import android.util.Log;

import com.example.zhangliangbao.R;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLCustomSocketFactory extends SSLSocketFactoryEx
{
    private static final String TAG = "SSLCustomSocketFactory";

    private static final String KEY_PASS = "KEYSTORE_PASSWORD";

    public SSLCustomSocketFactory(KeyStore truststore) throws Throwable
    {
        super(truststore);
    }

    public static SSLSocketFactory getSocketFactory(Context context)
    {
        try
        {
            //读取ca证书
            InputStream ins = context.getResources().openRawResource(R.raw.tomcat);

            //将证书添加到密钥库
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            try
            {
                // A load failure is printed and not rethrown, so construction is still attempted
                // afterward.
                keyStore.load(ins, KEY_PASS.toCharArray());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                ins.close();
            }

            return new SSLCustomSocketFactory(keyStore);
        }
        catch (Throwable e)
        {
            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        // Returned when anything throws, including a missing resource or a failing constructor, so
        // callers must check for null.
        return null;
    }
}
