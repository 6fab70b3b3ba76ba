package com.util.fastjson;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    /** JSON text to a bean of cls, with fastjson */
    public static <T> T getObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
