/*
 * Wraps fastjson to pull a single key out of a JSON object, parse beans and bean lists, and
 * serialize objects. Blank input yields "", null or an empty list instead of a parse call, and
 * parserArray chains getNoteJson into jsonString2Beans so that a missing key ends up as an empty
 * list.
 */
package com.example.framwork.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析工具（fastjson）
 */
public class JSONUtils {

    /**
     * 取出 json 对象中 key 节点的内容，没有时返回 ""
     */
    public static String getNoteJson(String json, String key) {
        // StringUtils.isEmpty trims, so whitespace-only input also returns "".
        if (StringUtils.isEmpty(json)) {
            return "";
        }
        JSONObject object = JSON.parseObject(json);
        // A key that is present but holds JSON null is treated the same as a missing key.
        if (object == null || !object.containsKey(key) || object.get(key) == null) {
            return "";
        }
        // getString turns a nested object or array back into JSON text, and parserArray relies on
        // that to feed the array on to jsonString2Beans.
        return object.getString(key);
    }

    /**
     * Returns null for null or blank input; otherwise the mapping is left to fastjson.
     */
    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        return jsonString2Bean(json, clazz);
    }

    /**
     * json 数组转 bean 列表，空内容返回空列表
     */
    public static <T> List<T> jsonString2Beans(String json, Class<T> clazz) {
        // Only text whose trimmed form starts with "[" is parsed, so an object, a plain string or
        // "" gives an empty list rather than a call to parseArray.
        if (StringUtils.isEmpty(json) || !json.trim().startsWith("[")) {
            return new ArrayList<>();
        }
        List<T> list = JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 取出 key 节点下的数组并转成 bean 列表
     */
    public static <T> List<T> parserArray(String json, String key, Class<T> clazz) {
        // For example, if key is missing, getNoteJson returns "", and that gives an empty list.
        return jsonString2Beans(getNoteJson(json, key), clazz);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Same output as toJsonString.
     */
    public static String toJsonStr(Object object) {
        return JSON.toJSONString(object);
    }
}
