package com.zalderix.wl.owner.lib_common.util;

import android.content.Context;

/**
 * System UI measures.
 */
public final class SystemConfig {

    /**
     * Height of the status bar in px, 0 when the system does not define it.
     */
    public static int getSystemUIHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
