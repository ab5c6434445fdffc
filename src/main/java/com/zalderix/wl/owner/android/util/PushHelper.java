package com.zalderix.wl.owner.android.util;

import android.content.Context;
import android.util.Log;

import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Umeng push set-up: pre-init before the privacy consent, init and registration after it.
 */
public final class PushHelper {

    private static final String TAG = "PushHelper";
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Collects nothing; allowed before the user agreed.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, AppConfig.get().getChannel());
    }

    /**
     * Starts Umeng and registers the device; the device token is saved for login.
     */
    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, AppConfig.get().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DataManager.get().updateDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.w(TAG, "push register failed: " + errCode + " " + errDesc);
            }
        });
    }

    /**
     * Vendor channels (Xiaomi and others) need the vendor push SDKs, which this build does not
     * bundle, so there is nothing to register.
     */
    public static void registerDeviceChannel(Context context) {
    }
}
