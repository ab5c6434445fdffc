/*
 * Lazily built singleton that puts an OkHttp client with NetworkInterceptor and 40-second timeouts
 * behind a Retrofit instance on AppConfig's base URL. It then fills the inherited mRetrofit and
 * mApi fields with that instance and its ApiService proxy.
 */
package com.zalderix.wl.owner.lib_common.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class DefaultHttpMethods extends IHttpMethod {

    /**
     * The holder class delays construction until the first getInstance() call, and class
     * initialization runs it only once.
     */
    private static class SingletonHolder {
        private static final DefaultHttpMethods INSTANCE = new DefaultHttpMethods();
    }

    public static DefaultHttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultHttpMethods() {
        super();
        NetworkInterceptor interceptor = new NetworkInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor);

        builder.connectTimeout(40L, TimeUnit.SECONDS);
        builder.readTimeout(40L, TimeUnit.SECONDS);
        builder.writeTimeout(40L, TimeUnit.SECONDS);

        // Scalars is registered before Gson so that String bodies come through raw for the
        // HttpFunc parsers. The base URL is read only here, so a later setBaseUrl has no effect on
        // this instance, and Retrofit rejects a null URL.
        mRetrofit = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.get().getBaseUrl())
                .build();

        mApi = mRetrofit.create(ApiService.class);

    }

}
