/*
 * Holds the login token, user info, common data and push device token in memory, filling each
 * field from the Caches store the first time it is read. It reads the same token and userinfo keys
 * that LocalDataRespository writes, and those setters also update this singleton. Changes made
 * through that class therefore keep memory and storage in step.
 */
package com.zalderix.wl.owner.android.data;

import android.text.TextUtils;

import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.common.entity.TokenRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.lib_common.network.DefaultHttpMethods;
import com.zalderix.wl.owner.lib_common.util.Caches;
import com.google.gson.reflect.TypeToken;

/**
 * 内存和本地保存的数据.
 */
public final class DataManager {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USERINFO = "userinfo";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";
    private static final DataManager INSTANCE = new DataManager();

    private CommonRes commonRes;
    private TokenRes tokenRes;
    private UserCenterRes userInfo;
    private String deviceToken;

    public static DataManager get() {
        return INSTANCE;
    }

    public CommonRes getCommonRes() {
        // A null result is not remembered, so the cache is read again on every call until
        // something is stored.
        if (commonRes == null) {
            commonRes = LocalDataRespository.getCommon();
        }
        return commonRes;
    }

    public void setCommonRes(CommonRes commonRes) {
        this.commonRes = commonRes;
    }

    /**
     *  没有返回空字符串
     */
    public String getToken() {
        if (tokenRes == null) {
            String json = Caches.get().getString(KEY_TOKEN);
            if (!TextUtils.isEmpty(json)) {
                tokenRes = DefaultHttpMethods.mGson.fromJson(json, new TypeToken<TokenRes>() {
                }.getType());
            }
        }
        return tokenRes == null ? "" : tokenRes.getToken();
    }

    public void setTokenRes(TokenRes tokenRes) {
        this.tokenRes = tokenRes;
    }

    public void setUserInfo(UserCenterRes userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 可能为null
     */
    public UserCenterRes getUserInfo() {
        if (userInfo == null) {
            String json = Caches.get().getString(KEY_USERINFO);
            // Unlike getToken, there is no emptiness check before parsing. A null result leaves
            // the field null, so the next call reads the cache again.
            userInfo = DefaultHttpMethods.mGson.fromJson(json, new TypeToken<UserCenterRes>() {
            }.getType());
        }
        return userInfo;
    }

    /**
     * 可能为null
     */
    public String getDeviceToken() {
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = Caches.get().getString(KEY_DEVICE_TOKEN);
        }
        return deviceToken;
    }

    /**
     * 更新DeviceToken
     */
    public void updateDeviceToken(String deviceToken) {
        // Storage is written first and then the field is set. getDeviceToken only goes to storage
        // while the field is empty.
        Caches.get().put(KEY_DEVICE_TOKEN, deviceToken);
        this.deviceToken = deviceToken;
    }
}
