package com.util.fastjson;

/**
 * Read access to one server answer {"errCode":"...","errMsg":...,"data":...} (or to any JSON
 * object, e.g. the "data" part of one).
 */
public interface Helper {

    /** true when errCode means success (0) */
    boolean getERRCODE();

    String getERRMSG();

    /** the "data" value as text: a JSON object/array as JSON, a plain value as itself */
    String getData();

    /** the value under key as text, null when absent */
    String getContentByKey(String key);

    boolean getContentBooleanByKey(String key);
}
