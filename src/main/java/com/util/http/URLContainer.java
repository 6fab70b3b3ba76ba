/*
 * Builds GET URLs by appending URI-encoded key=value pairs joined with "&"; postUrl returns its
 * input unchanged.
 */
package com.util.http;

import android.net.Uri;

import java.util.Map;

public class URLContainer{

	public static String getUrl(String url,Map<String,String> paramMap) {
		if (paramMap == null || paramMap.isEmpty()) {
			return url;
		} else {
			StringBuffer buffer = new StringBuffer();
			buffer.append(url);
			// Joins with "&", not "?", so url must already contain a query start.
			buffer.append("&");
			for (String key : paramMap.keySet()) {
				buffer.append(key + "=" + Uri.encode(paramMap.get(key))+ "&");
			}
			// Drops the trailing "&"; for example "a?x=1" with {k: "v w"} gives "a?x=1&k=v%20w".
			return buffer.substring(0, buffer.length() - 1);
		}
	}

	public static String postUrl(String url) {
		return url;
	}
}
