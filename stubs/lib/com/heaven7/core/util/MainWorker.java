// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread through a Handler of the main Looper.
 */
public final class MainWorker {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs task now when already on the main thread, otherwise posts it.
     */
    public static void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }

    /**
     * Runs task on the main thread after delay milliseconds.
     */
    public static void postDelay(long delay, Runnable task) {
        sHandler.postDelayed(task, delay);
    }
}
