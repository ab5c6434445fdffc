package com.zalderix.wl.owner.android.common;

import android.content.Context;

import androidx.core.util.Consumer;

import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.IHttpMethod;
import com.heaven7.core.util.Toaster;

/**
 * Consumes a raw response body that carries no data of interest: runs the task when the server
 * reports success, otherwise goes to login (invalid token) or shows the server's message.
 */
public class StringConsumer implements Consumer<String> {

    private final Runnable mOnSuccess;

    public StringConsumer(Runnable onSuccess) {
        this.mOnSuccess = onSuccess;
    }

    @Override
    public void accept(String body) {
        HttpBaseResult result = IHttpMethod.mGson.fromJson(body, HttpBaseResult.class);
        if (result == null) {
            return;
        }
        final Context context = AppConfig.get().getAppContext();
        if (result.isSuccess()) {
            mOnSuccess.run();
        } else if (result.isTokenInvalid()) {
            PublicApiManager.get().getPublicApi().toLogin(context, null);
        } else {
            Toaster.show(context, result.getMsg());
        }
    }
}
