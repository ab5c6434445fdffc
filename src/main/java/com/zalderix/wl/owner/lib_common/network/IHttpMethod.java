package com.zalderix.wl.owner.lib_common.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

/**
 * Base of the http clients: a subclass builds {@link #mRetrofit} and {@link #mApi} in its
 * constructor and offers a static getInstance() for HttpFactory.
 */
public abstract class IHttpMethod {

    /**
     * Shared Gson, ready before any client exists (the saved token is read with it on start).
     */
    public static Gson mGson;

    static {
        IntegerTypeAdapter intAdapter = new IntegerTypeAdapter();
        DoubleTypeAdapter doubleAdapter = new DoubleTypeAdapter();
        FloatTypeAdapter floatAdapter = new FloatTypeAdapter();
        mGson = new GsonBuilder()
                .registerTypeAdapter(int.class, intAdapter)
                .registerTypeAdapter(Integer.class, intAdapter)
                .registerTypeAdapter(double.class, doubleAdapter)
                .registerTypeAdapter(Double.class, doubleAdapter)
                .registerTypeAdapter(float.class, floatAdapter)
                .registerTypeAdapter(Float.class, floatAdapter)
                .create();
    }

    protected Retrofit mRetrofit;
    protected ApiService mApi;

    public ApiService getApi() {
        return mApi;
    }
}
