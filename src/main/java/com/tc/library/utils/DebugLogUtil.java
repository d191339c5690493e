package com.tc.library.utils;

import android.util.Log;

/**
 * Writes debug and error lines to the Android log under one tag.
 */
public class DebugLogUtil {

    private static final String TAG = "calremex";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
