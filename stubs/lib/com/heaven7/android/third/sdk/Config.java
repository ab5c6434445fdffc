// Stand-in for heaven7 third-sdk (WeChat wrapper, com.heaven7.android.third.sdk): only the members the app calls.
package com.heaven7.android.third.sdk;

/**
 * WeChat settings, set by the app at start.
 */
public final class Config {

    public static String WECHAT_APP_ID;
    public static String WECHAT_APP_SECRET;
    /** edge of share thumbnails, in pixels */
    public static int THUMB_SIZE = 150;
}
