package com.common.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON over fastjson.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T parseObject(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Flattens a bean or a Map into form fields: one entry per property, the value as a string
     * (nested objects as JSON); null values are left out. A null object gives an empty map.
     */
    public static Map<String, String> toMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) return map;
        JSONObject json = (JSONObject) JSON.toJSON(object);
        for (Map.Entry<String, Object> e : json.entrySet()) {
            if (e.getValue() != null) map.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return map;
    }
}
