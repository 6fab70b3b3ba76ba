package com.util.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.util.MLog;

/**
 * Reads a JSON object with fastjson. Text that is not a JSON object (null, an array, a plain
 * value) gives an empty reader: every value is null or false.
 */
public class JsonResultHelper implements Helper {

    private JSONObject json;

    public JsonResultHelper(String jsonString) {
        try {
            // OrderedField keeps the server's key order when a part is handed on as text
            json = JSON.parseObject(jsonString, Feature.OrderedField);
        } catch (Exception e) {
            MLog.e("JsonResultHelper", "not a json object: " + jsonString);
        }
    }

    @Override
    public boolean getERRCODE() {
        String errCode = getContentByKey("errCode");
        if (errCode == null) {
            return false;
        }
        try {
            // "0" (also written "0000") is success, any other code is an error
            return Integer.parseInt(errCode.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public String getERRMSG() {
        return getContentByKey("errMsg");
    }

    @Override
    public String getData() {
        return getContentByKey("data");
    }

    @Override
    public String getContentByKey(String key) {
        return json == null ? null : json.getString(key);
    }

    @Override
    public boolean getContentBooleanByKey(String key) {
        return json != null && json.getBooleanValue(key);
    }
}
