// Stand-in for the Sobot customer-service SDK (com.sobot.chat): keeps the settings and hands the chat
// to the chat app by an intent.
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;

/**
 * Customer-service SDK entry.
 */
public final class SobotApi {

    private static volatile String sAppKey;

    /**
     * Records the app key the chat is opened with; the user id is given when the chat opens.
     */
    public static void initSobotSDK(Context context, String appKey, String partnerId) {
        sAppKey = appKey;
    }

    /**
     * Opens the customer-service chat for the user: sends the chat app an intent with the app key
     * and the user id.
     */
    public static void startSobotChat(Context context, String partnerId) {
        context.startActivity(new Intent("com.sobot.chat.action.CHAT").putExtra("appKey", sAppKey)
                .putExtra("partnerId", partnerId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
