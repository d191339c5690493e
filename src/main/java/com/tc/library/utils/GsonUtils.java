/*
 * Gson is safe to share across threads, so one instance serves all callers and the static helpers.
 */
package com.tc.library.utils;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGSON() {
        return gson;
    }

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // Returns null for a null or empty string instead of throwing.
        return gson.fromJson(gsonString, cls);
    }
}
