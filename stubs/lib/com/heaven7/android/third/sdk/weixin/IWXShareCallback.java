// Stand-in for heaven7 third-sdk (WeChat wrapper, com.heaven7.android.third.sdk.weixin): only the members the app calls.
package com.heaven7.android.third.sdk.weixin;

/**
 * Outcome of a WeChat share.
 */
public interface IWXShareCallback {

    void onShareSuccess();

    void onShareFailed(String msg);
}
