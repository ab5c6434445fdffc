// Stand-in for the Umeng common SDK (com.umeng.commonsdk): records whether it was started, talks to no server.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Umeng start-up settings.
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLogEnabled;
    private static volatile boolean sInitialized;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    /**
     * Called before the user agreed to the privacy policy; collects nothing.
     */
    public static void preInit(Context context, String appKey, String channel) {
        log("preInit " + appKey + " / " + channel);
    }

    /**
     * Full start after consent; push registration needs it.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInitialized = true;
        log("init " + appKey + " / " + channel + " type " + deviceType);
    }

    public static boolean isInit() {
        return sInitialized;
    }

    private static void log(String msg) {
        if (sLogEnabled) {
            Log.d("UMConfigure", msg);
        }
    }
}
