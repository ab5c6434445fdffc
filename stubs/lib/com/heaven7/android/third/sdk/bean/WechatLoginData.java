// Stand-in for heaven7 third-sdk (WeChat wrapper, com.heaven7.android.third.sdk.bean): only the members the app calls.
package com.heaven7.android.third.sdk.bean;

/**
 * Login answer of the app's backend for a WeChat authorization, filled by Gson.
 */
public class WechatLoginData {

    private String access_token;
    private String openid;
    private String unionid;
}
