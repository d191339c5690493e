// Stand-in for the Umeng analytics SDK, which no registry serves: errors and events are written to
// the Android log once UMConfigure.init has run, and dropped before; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    private static volatile PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void reportError(Context context, Throwable error) {
        if (!UMConfigure.isInit()) {
            return;
        }
        Log.e(TAG, "reportError", error);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (!UMConfigure.isInit()) {
            return;
        }
        Log.i(TAG, "onEvent " + eventId + " " + map);
    }
}
