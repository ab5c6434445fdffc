// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown on the main thread.
 */
public final class Toaster {

    /**
     * Shows msg as a short toast; calls from worker threads are posted to the main thread.
     */
    public static void show(Context context, final String msg) {
        final Context app = context.getApplicationContext();
        MainWorker.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
