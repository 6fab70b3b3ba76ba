package com.util;

import com.google.gson.Gson;

public class JsonUtils {

    /** JSON text to a bean of cls, with Gson; null for null or empty text */
    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
