package com.zalderix.wl.owner.lib_common;

/**
 * Holds the process-wide {@link PublicApi} router; the application sets it once on start.
 */
public final class PublicApiManager {

    private static final PublicApiManager INSTANCE = new PublicApiManager();

    private PublicApi mPublicApi;

    private PublicApiManager() {
    }

    public static PublicApiManager get() {
        return INSTANCE;
    }

    public PublicApi getPublicApi() {
        return mPublicApi;
    }

    public void setPublicApi(PublicApi publicApi) {
        this.mPublicApi = publicApi;
    }
}
