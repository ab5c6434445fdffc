/*
 * Holds process-wide settings reached through get(): the two base URLs, identity and session
 * values, and the server codes that mark a rejected token. DefaultHttpMethods and OtherHttpMethods
 * each read their base URL once, when their singleton is first built, so those URLs must be set
 * before then. HttpFunc and HttpFuncBase read the stored application context when they open the
 * login screen. Setters only replace field values.
 */
package com.zalderix.wl.owner.lib_common.network;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * 必选配置项
 */
public final class AppConfig {

    public static final int NEED_BIND_PHONE = 77777;//需要绑定手机号
    public static final int NEED_MODIFY_PWD = 10202;

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    private String baseUrl;
    private String userId;
    private String channel;
    private Context appContext;
    private String versionName;
    //默认 token 错误码
    private int errorTokenCode = 10003;
    //默认 token 失效错误码
    private int invalidTokenCode = 3303;
    /**
     * Unlike the other two token codes, this one has no setter and stays 1102.
     */
    private int noExistTokenCode = 1102;
    /**
     * Arrays.asList gives a fixed-size list, so adding to the list returned by getSuccessCodes()
     * throws UnsupportedOperationException; pass a whole new list to setSuccessCodes instead.
     */
    private List<Integer> successCodes = Arrays.asList(10000);
    private String token;
    private boolean disturbOpened;
    private String otherBaseUrl;

    public boolean isDisturbOpened() {
        return disturbOpened;
    }

    public void setDisturbOpened(boolean disturbOpened) {
        this.disturbOpened = disturbOpened;
    }

    public int getErrorTokenCode() {
        return errorTokenCode;
    }

    public void setErrorTokenCode(int errorTokenCode) {
        this.errorTokenCode = errorTokenCode;
    }

    public int getInvalidTokenCode() {
        return invalidTokenCode;
    }

    public void setInvalidTokenCode(int invalidTokenCode) {
        this.invalidTokenCode = invalidTokenCode;
    }

    public static AppConfig get() {
        return INSTANCE;
    }

    public List<Integer> getSuccessCodes() {
        return successCodes;
    }

    public void setSuccessCodes(List<Integer> successCodes) {
        this.successCodes = successCodes;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getOtherBaseUrl() {
        return otherBaseUrl;
    }

    public void setOtherBaseUrl(String otherBaseUrl) {
        this.otherBaseUrl = otherBaseUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        // Stores only the application context, so an Activity passed in is not kept alive; a null
        // argument throws NullPointerException here.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * With the defaults, 10003, 3303 and 1102 all give true, and any other code, including a
     * success code, gives false.
     */
    public boolean isTokenInvalid(int code) {
        return invalidTokenCode == code || errorTokenCode == code || noExistTokenCode == code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
