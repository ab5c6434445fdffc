// Stand-in for Umeng analytics (com.umeng.analytics): logs page sessions locally, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Page statistics.
 */
public final class MobclickAgent {

    private static PageMode sPageMode = PageMode.AUTO;

    /**
     * How pages are collected: automatically from activities, or by the app.
     */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "page start " + context.getClass().getSimpleName() + " (" + sPageMode + ")");
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "page end " + context.getClass().getSimpleName());
    }
}
