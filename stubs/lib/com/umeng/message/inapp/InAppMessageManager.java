// Stand-in for Umeng push in-app messages (com.umeng.message.inapp): shows no messages.
package com.umeng.message.inapp;

import android.content.Context;

/**
 * In-app message settings.
 */
public final class InAppMessageManager {

    private static InAppMessageManager sInstance;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InAppMessageManager();
        }
        return sInstance;
    }

    public void setInAppMsgDebugMode(boolean debug) {
    }
}
