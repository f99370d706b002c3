/*
 * Turns JSON text into objects and back with fastjson. Both parse methods catch any exception, log
 * the raw input under the tag JsonUtils and return null, so callers must check for null.
 * toJsonString has no catch, so a serialization error reaches the caller.
 */
package com.neusoft.lanxi.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * JSON 与对象的转换(fastjson)。解析失败时返回 null，由调用方判断。
 */
public class JsonUtils {

    /**
     * 按泛型类型解析，如 new TypeReference&lt;ResultData&lt;BodyData&gt;&gt;() {}
     */
    public static <T> T fromJsonGeneric(String json, TypeReference<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            LogUtils.e("JsonUtils", "parse error: " + json, e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e("JsonUtils", "parse error: " + json, e);
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
