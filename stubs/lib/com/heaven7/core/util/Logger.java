// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.util.Log;

/**
 * android.util.Log with the calling method named in each line.
 */
public final class Logger {

    public static void d(String tag, String method, String msg) {
        Log.d(tag, format(method, msg));
    }

    public static void w(String tag, String method, String msg) {
        Log.w(tag, format(method, msg));
    }

    public static void e(String tag, String method, String msg) {
        Log.e(tag, format(method, msg));
    }

    private static String format(String method, String msg) {
        return "called [" + method + "()]: " + msg;
    }
}
