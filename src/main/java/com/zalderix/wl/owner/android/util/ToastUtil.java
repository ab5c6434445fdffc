package com.zalderix.wl.owner.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalderix.wl.owner.lib_common.network.ApiException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Toasts the reason of a failed request.
 */
public final class ToastUtil {

    /**
     * A server error shows its message, a connection failure or timeout a network text, any
     * other error its message.
     */
    public static void show(Context context, Throwable e) {
        String msg;
        if (e instanceof ApiException) {
            msg = e.getMessage();
        } else if (e instanceof IOException || e instanceof TimeoutException) {
            msg = "网络异常，请检查网络后重试";
        } else {
            msg = e.getMessage();
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
