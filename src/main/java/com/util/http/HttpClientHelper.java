package com.util.http;

import android.content.Context;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * httpclient set up for the fund server (its https certificate, see SSLCustomSocketFactory).
 * When the system property fundserver.url is set (e.g. "http://127.0.0.1:8123"), every request
 * goes to that scheme/host/port instead, with its own path and query.
 */
public class HttpClientHelper {

    public static final String SERVER_PROPERTY = "fundserver.url";

    /**
     * url with scheme/host/port replaced by those of the fundserver.url property, path and query
     * kept; url itself when the property is not set or url is not http(s).
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0 || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return server.substring(0, pathStart(server)) + url.substring(pathStart(url));
    }

    /** index where the path (or query) of an absolute url starts */
    private static int pathStart(String url) {
        int i = url.indexOf("://");
        i = i < 0 ? 0 : i + 3;
        while (i < url.length() && "/?#".indexOf(url.charAt(i)) < 0) {
            i++;
        }
        return i;
    }

    /** target with scheme/host/port taken from toServer */
    private static HttpHost toServer(HttpHost target) {
        String url = toServer(target.toURI());
        if (url.equals(target.toURI())) {
            return target;
        }
        int schemeEnd = url.indexOf("://");
        String scheme = url.substring(0, schemeEnd);
        String hostPort = url.substring(schemeEnd + 3, pathStart(url));
        int colon = hostPort.lastIndexOf(':');
        if (colon < 0) {
            return new HttpHost(hostPort, -1, scheme);
        }
        return new HttpHost(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)), scheme);
    }

    public static HttpClient getCustomClient(Context context) {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sslFactory = SSLCustomSocketFactory.getSocketFactory(context);
        if (sslFactory == null) {
            // the bundled certificate could not be read: trust the system's
            sslFactory = SSLSocketFactory.getSocketFactory();
        }
        registry.register(new Scheme("https", sslFactory, 443));

        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
        DefaultHttpClient client = new DefaultHttpClient(manager, params);
        final HttpRoutePlanner planner = client.getRoutePlanner();
        client.setRoutePlanner(new HttpRoutePlanner() {
            @Override
            public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context)
                    throws HttpException {
                return planner.determineRoute(toServer(target), request, context);
            }
        });
        return client;
    }
}
