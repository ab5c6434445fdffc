package com.zalderix.wl.owner.lib_common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalderix.wl.owner.lib_common.network.AppConfig;

import java.util.UUID;

/**
 * Device facts sent to the server.
 */
public final class DeviceUtil {

    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * The stable id of this device, read with the application context of {@link AppConfig}.
     */
    public static String getDeviceId() {
        return getDeviceIdentification(AppConfig.get().getAppContext());
    }

    /**
     * ANDROID_ID, or when there is none a random id created once and kept in {@link Caches}.
     */
    public static String getDeviceIdentification(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Caches.get().getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            Caches.get().put(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * Manufacturer and model, e.g. "Xiaomi MI 9".
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The Android release, e.g. "15".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
