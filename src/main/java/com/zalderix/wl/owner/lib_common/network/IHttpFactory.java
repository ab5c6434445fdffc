package com.zalderix.wl.owner.lib_common.network;

/**
 * HttpFactory throws IllegalStateException from these when reflective lookup fails.
 */
public abstract class IHttpFactory {

    public abstract <T extends IHttpMethod> T createHttpMethod(Class<T> clazz);

    public abstract OtherHttpMethods getOtherHttpMethodsInstance();

    public abstract DefaultHttpMethods getDefaultHttpMethodsInstance();
}
