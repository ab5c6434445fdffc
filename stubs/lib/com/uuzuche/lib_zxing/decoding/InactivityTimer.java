// Stand-in for yipianfengye zxing-library (com.uuzuche.lib_zxing.decoding): closes an idle scanner.
package com.uuzuche.lib_zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanning activity when no activity was reported for five minutes.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinisher;

    public InactivityTimer(final Activity activity) {
        mFinisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    /**
     * Restarts the countdown.
     */
    public void onActivity() {
        mHandler.removeCallbacks(mFinisher);
        mHandler.postDelayed(mFinisher, INACTIVITY_DELAY_MS);
    }

    /**
     * Stops the countdown.
     */
    public void shutdown() {
        mHandler.removeCallbacks(mFinisher);
    }
}
