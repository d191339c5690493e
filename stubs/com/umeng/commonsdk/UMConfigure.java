// Stand-in for the Umeng common SDK, which no registry serves: a local analytics switch. init turns
// analytics on for this process (MobclickAgent records nothing before it); nothing leaves the device.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    private static final String TAG = "UMConfigure";

    private static volatile boolean initialized;
    private static volatile boolean processEvent;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i(TAG, "analytics started (device type " + deviceType + ", channel " + channel + ")");
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    /** Whether init has run in this process. */
    public static boolean isInit() {
        return initialized;
    }
}
