package com.zalderix.wl.owner.lib_common.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers "token", "channel" and "version" from {@link AppConfig} to every request;
 * a header whose value is not set is left out.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppConfig config = AppConfig.get();
        Request.Builder builder = chain.request().newBuilder();
        addHeader(builder, "token", config.getToken());
        addHeader(builder, "channel", config.getChannel());
        addHeader(builder, "version", config.getVersionName());
        return chain.proceed(builder.build());
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }
}
