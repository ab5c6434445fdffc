/*
 * Finds the current process name by matching this process id against the running app processes
 * that ActivityManager reports. It falls back to the package name when the service, the list or a
 * match is missing.
 */
package com.zalderix.wl.owner.lib_common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process helpers.
 */
public final class ProcessUtil {

    /**
     * Name of the current process; the package name when it cannot be found.
     */
    public static String getCurProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am != null ? am.getRunningAppProcesses() : null;
        if (infos != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // A matching entry with a null name is skipped, so the package name is returned
                // instead.
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
