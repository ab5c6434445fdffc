// Stand-in for Umeng push (com.umeng.message): no push server. Registration hands out a device token
// generated once and kept in SharedPreferences; aliases are kept in memory.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Push registration and user aliases.
 */
public final class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent sInstance;

    private final Context mContext;
    /** alias by alias type */
    private final Map<String, String> mAliases = new HashMap<>();

    private PushAgent(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * Marks the app as started for push statistics; the stand-in keeps no statistics.
     */
    public void onAppStart() {
    }

    /**
     * Registers this device and answers its device token; fails until UMConfigure.init was called.
     */
    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.isInit()) {
            callback.onFailure("-1", "UMConfigure.init not called");
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token;
        synchronized (this) {
            token = sp.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "")
                        + Long.toHexString(System.currentTimeMillis());
                sp.edit().putString(KEY_TOKEN, token).apply();
            }
        }
        callback.onSuccess(token);
    }

    /**
     * Binds alias to this device for aliasType, replacing the previous alias of that type.
     */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            callback.onMessage(false, "alias or type is empty");
            return;
        }
        synchronized (mAliases) {
            mAliases.put(aliasType, alias);
        }
        callback.onMessage(true, "alias set");
    }

    /**
     * Removes alias of aliasType; fails when that alias is not bound.
     */
    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean removed;
        synchronized (mAliases) {
            removed = alias != null && alias.equals(mAliases.get(aliasType));
            if (removed) {
                mAliases.remove(aliasType);
            }
        }
        callback.onMessage(removed, removed ? "alias deleted" : "alias not found");
    }

    /**
     * A copy of the bound aliases, keyed by alias type.
     */
    public Map<String, String> getAliases() {
        synchronized (mAliases) {
            return new HashMap<>(mAliases);
        }
    }
}
