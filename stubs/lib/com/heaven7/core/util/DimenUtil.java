// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.content.Context;

/**
 * Dimension conversion.
 */
public final class DimenUtil {

    /**
     * Converts dip to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
