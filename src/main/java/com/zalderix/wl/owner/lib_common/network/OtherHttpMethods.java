/*
 * Second Retrofit singleton, built the same way as DefaultHttpMethods but pointed at AppConfig's
 * other base URL. Calls to that host share the same ApiService interface, the interceptor and the
 * 40-second timeouts.
 */
package com.zalderix.wl.owner.lib_common.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OtherHttpMethods extends IHttpMethod {

    /**
     * The holder delays construction until the first getInstance() call and runs it only once.
     */
    private static class SingletonHolder {
        private static final OtherHttpMethods INSTANCE = new OtherHttpMethods();
    }

    public static OtherHttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OtherHttpMethods() {
        super();

        NetworkInterceptor interceptor = new NetworkInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor);

        builder.connectTimeout(40L, TimeUnit.SECONDS);
        builder.readTimeout(40L, TimeUnit.SECONDS);
        builder.writeTimeout(40L, TimeUnit.SECONDS);

        // otherBaseUrl is read once, on the first getInstance(), so it must already be set in
        // AppConfig; Retrofit rejects a null base URL. Scalars is registered before Gson so String
        // bodies come through raw.
        mRetrofit = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.get().getOtherBaseUrl())
                .build();

        mApi = mRetrofit.create(ApiService.class);

    }
}
