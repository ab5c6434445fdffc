package com.zalderix.wl.owner.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Toasts the reason of a failed request.
 */
public final class ToastUtil {

    /**
     * A connection failure or timeout shows a network text, any other error (a server error
     * included) its message.
     */
    public static void show(Context context, Throwable e) {
        String msg = e instanceof IOException || e instanceof TimeoutException
                ? "网络异常，请检查网络后重试" : e.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
