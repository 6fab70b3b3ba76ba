/*
 * Converts JSON text into an object of a given class with Gson.
 */
package com.util;

import com.google.gson.Gson;

import org.json.JSONObject;

public class GsonUtils {

    /**
     * 把json格式字符串转换成相应的JavaBean对象
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        T t = null;
        try {
            // Parsing as a JSONObject first makes arrays and malformed text throw; any exception
            // returns null.
            new JSONObject(json);
            Gson gson = new Gson();
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            System.out.println("--gson--exception:" + e.getMessage());
            e.printStackTrace();
        }
        return t;
    }
}
