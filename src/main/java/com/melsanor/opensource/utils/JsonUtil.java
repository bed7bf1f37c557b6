/*
 * Converts between JSON text and Java objects through one Gson instance shared by all calls.
 */
package com.melsanor.opensource.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Parse errors are thrown to the caller.
     */
    public static <T> T Str2JsonBeanThrowsException(String json, Class<T> clazz) throws Exception {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Makes the same call without declaring a checked exception; Gson's unchecked parse errors
     * still reach the caller.
     */
    public static <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String converJavaBeanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
