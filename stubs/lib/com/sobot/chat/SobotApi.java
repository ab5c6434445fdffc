// Stand-in for the Sobot customer-service SDK (com.sobot.chat): keeps the settings, opens no chat.
package com.sobot.chat;

import android.content.Context;

/**
 * Customer-service SDK entry.
 */
public final class SobotApi {

    private static volatile String sAppKey;
    private static volatile String sPartnerId;

    /**
     * Records the app key and the user id (partnerId) the chat would be opened with.
     */
    public static void initSobotSDK(Context context, String appKey, String partnerId) {
        sAppKey = appKey;
        sPartnerId = partnerId;
    }

    public static String getPartnerId() {
        return sPartnerId;
    }
}
