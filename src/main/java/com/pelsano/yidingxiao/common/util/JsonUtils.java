/*
 * Thin wrappers over a new Gson instance. fromJson2 takes a Type so that generic targets keep
 * their type arguments, and fromJson3 takes a plain class.
 */
package com.pelsano.yidingxiao.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    public static <T> T fromJson2(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson3(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

}
