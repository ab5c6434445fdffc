// Stand-in for Umeng push (com.umeng.message.api): only the members the app needs.
package com.umeng.message.api;

/**
 * Outcome of a push registration.
 */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
