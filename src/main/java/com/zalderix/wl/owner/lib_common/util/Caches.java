package com.zalderix.wl.owner.lib_common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent key-value store of the app, kept in one SharedPreferences file. Call
 * {@link #init(Context)} before the first {@link #get()}.
 */
public final class Caches {

    private static Caches sInstance;

    private final SharedPreferences mSp;

    private Caches(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("caches", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new Caches(context);
    }

    public static Caches get() {
        return sInstance;
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return mSp.getString(key, null);
    }

    public int getInt(String key, int def) {
        return mSp.getInt(key, def);
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
