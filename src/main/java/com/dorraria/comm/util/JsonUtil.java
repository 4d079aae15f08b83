/*
 * Thin wrappers over fastjson that parse JSON into a class, a reflective Type, a list or a Map,
 * and serialize objects back to JSON. Each one catches any exception, logs it and returns a
 * fallback instead of throwing. The parsers fall back to null and toJson to an empty string, so
 * callers must check for those values.
 */
package com.dorraria.comm.util;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    /**
     * json self to Bean, null on failure
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        T t;
        try {
            t = com.alibaba.fastjson.JSON.parseObject(json, clazz);
        } catch (Exception e) {
            t = null;
            Logger.error(TAG, "json2Bean() json format to " + clazz.getName() + ", e: " + e);
        }
        return t;
    }

    /**
     * json self to Type, null on failure
     */
    public static <T> T jsonToType(String json, Type type) {
        T t;
        try {
            // A Type lets callers keep generic arguments, such as a List of a bean class, which a
            // plain Class cannot carry.
            t = com.alibaba.fastjson.JSON.parseObject(json, type);
        } catch (Exception e) {
            t = null;
            Logger.error(TAG, "json2Bean() json format to " + type.getClass() + ", e: " + e);
        }
        return t;
    }

    /**
     * Serializes to json, empty string on failure
     */
    public static String toJson(Object value) {
        String data;
        try {
            data = com.alibaba.fastjson.JSON.toJSONString(value);
        } catch (Exception e) {
            // On failure the result is an empty string, not null, so callers can use it directly
            // but should treat an empty result as an error.
            data = "";
            Logger.error(TAG, "toJsonString() called with: value = " + value + ", e: " + e);
        }
        return data;
    }

    /**
     * json self to Bean list, null on failure
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list;
        try {
            list = com.alibaba.fastjson.JSON.parseArray(json, clazz);
        } catch (Exception e) {
            list = null;
            Logger.error(TAG, "json2List() json format to " + clazz.getName() + ", e: " + e);
        }
        return list;
    }

    /**
     * json self to Map, null on failure
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map;
        try {
            // fastjson returns a JSONObject here, which implements Map<String, Object>, so nested
            // objects and arrays appear as fastjson's own JSON types.
            map = com.alibaba.fastjson.JSON.parseObject(json);
        } catch (Exception e) {
            map = null;
            Logger.error(TAG, "json2Map() json format to " + json + ", e: " + e);
        }
        return map;
    }
}
