/*
 * Starts activities from any Context through overloads that fill in defaults and all end in one
 * method, where -1 means no extra flags and no request code. A non-Activity context gets a
 * new-task flag for a plain start but is rejected when a result is requested. toLogin uses this
 * path to bring up LoginActivity and then finishes the calling activity.
 */
package com.zalderix.wl.owner.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalderix.wl.owner.android.business.login.LoginActivity;

public final class ActivityUtils {

    public static void toActivity(Context context, Class<? extends Activity> clz) {
        toActivity(context, clz, null);
    }

    public static void toActivity(Context context, Class<? extends Activity> clz, Bundle data) {
        toActivity(context, clz, data, -1);
    }

    public static void toActivity(Context context, Class<? extends Activity> clz, Bundle data, int reqCode) {
        toActivity(context, clz, -1, data, reqCode);
    }

    /**
     * For example, toActivity(ctx, A.class) arrives here with flags -1, data null and reqCode -1,
     * and does a plain startActivity.
     */
    public static void toActivity(Context context, Class<? extends Activity> clz, int flags, Bundle data, int reqCode) {
        Intent intent = new Intent(context, clz);
        if (data != null) {
            intent.putExtras(data);
        }
        if (-1 != flags) {
            intent.addFlags(flags);
        }
        if (reqCode == -1) {
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // Only an Activity can receive results, so any other context throws
            // IllegalArgumentException.
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("context must be instance of activity.");
            }
            ((Activity) context).startActivityForResult(intent, reqCode);
        }
    }

    public static void toLogin(Context context) {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing LoginActivity in the task and
        // clears the activities above it instead of stacking a new copy.
        ActivityUtils.toActivity(context, LoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, null, -1);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
