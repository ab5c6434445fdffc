/*
 * Persists the token, common data, user info and a protocol flag in Caches, the first three as
 * JSON strings and the flag as an int. Each of the three object setters first updates the
 * DataManager singleton and then writes storage, and a null argument removes the stored key
 * instead of saving. The getters parse storage on every call and return null when the stored
 * string is empty or absent.
 */
package com.zalderix.wl.owner.android.data;

import android.text.TextUtils;

import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.common.entity.TokenRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.zalderix.wl.owner.lib_common.network.DefaultHttpMethods;
import com.zalderix.wl.owner.lib_common.util.Caches;
import com.google.gson.reflect.TypeToken;

public final class LocalDataRespository {

    /**
     * The token and userinfo keys must stay equal to the ones in DataManager, which reads the same
     * entries.
     */
    private static final String KEY_COMMON = "common";
    private static final String KEY_TOKEN = "token";

    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_USERINFO = "userinfo";

    public static TokenRes getToken() {
        String tokenStr = Caches.get().getString(KEY_TOKEN);
        if (TextUtils.isEmpty(tokenStr)) {
            return null;
        } else {
            return DefaultHttpMethods.mGson.fromJson(tokenStr, new TypeToken<TokenRes>() {
            }.getType());
        }
    }

    public static void setToken(TokenRes res) {
        DataManager.get().setTokenRes(res);
        if (res == null) {
            // setToken also pushes the raw token string into AppConfig, and clears it there on
            // null, so that copy follows the stored one.
            AppConfig.get().setToken(null);
            Caches.get().remove(KEY_TOKEN);
        } else {
            AppConfig.get().setToken(res.getToken());
            Caches.get().put(KEY_TOKEN, DefaultHttpMethods.mGson.toJson(res));
        }
    }

    public static void setCommon(CommonRes res) {
        DataManager.get().setCommonRes(res);
        if (res == null) {
            Caches.get().remove(KEY_COMMON);
        } else {
            Caches.get().put(KEY_COMMON, DefaultHttpMethods.mGson.toJson(res));
        }
    }

    public static CommonRes getCommon() {
        String commonStr = Caches.get().getString(KEY_COMMON);
        if (TextUtils.isEmpty(commonStr)) {
            return null;
        } else {
            return DefaultHttpMethods.mGson.fromJson(commonStr, new TypeToken<CommonRes>() {
            }.getType());
        }
    }

    public static UserCenterRes getUserInfo() {
        String userinfoStr = Caches.get().getString(KEY_USERINFO);
        if (TextUtils.isEmpty(userinfoStr)) {
            return null;
        } else {
            return DefaultHttpMethods.mGson.fromJson(userinfoStr, new TypeToken<UserCenterRes>() {
            }.getType());
        }
    }

    public static void setUserInfo(UserCenterRes res) {
        DataManager.get().setUserInfo(res);
        if (res == null) {
            Caches.get().remove(KEY_USERINFO);
        } else {
            Caches.get().put(KEY_USERINFO, DefaultHttpMethods.mGson.toJson(res));
        }
    }


    public static void setProtocol(int selectedValue) {
        Caches.get().put(KEY_PROTOCOL, selectedValue);
    }

    public static int getHasProtocol() {
        // Returns 0 when nothing has been stored under protocol.
        return Caches.get().getInt(KEY_PROTOCOL, 0);
    }
}
