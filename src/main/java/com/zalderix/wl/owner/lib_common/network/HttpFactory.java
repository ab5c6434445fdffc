/*
 * Gives out the two HTTP singletons by reflectively calling each class's static getInstance().
 * Callers therefore go through this one factory instead of naming the classes directly.
 */
package com.zalderix.wl.owner.lib_common.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HttpFactory extends IHttpFactory {

    private static class HttpFactoryHolder {
        private static final HttpFactory INSTANCE = new HttpFactory();
    }

    public static HttpFactory getInstance() {
        return HttpFactoryHolder.INSTANCE;
    }

    @Override
    public <T extends IHttpMethod> T createHttpMethod(Class<T> clazz) {
        T http = null;
        try {
            // Looks the class up again by its own name; the class must declare a public
            // no-argument getInstance.
            Class<?> cls = Class.forName(clazz.getName());
            Method method = cls.getMethod("getInstance");
            // Invoking with a null receiver works only because getInstance is static; an exception
            // thrown inside it arrives wrapped in InvocationTargetException.
            http = (T) method.invoke(null);
        } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
            // Every reflective failure becomes one unchecked IllegalStateException that keeps the
            // cause.
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        return http;
    }

    @Override
    public OtherHttpMethods getOtherHttpMethodsInstance() {
        return createHttpMethod(OtherHttpMethods.class);
    }

    @Override
    public DefaultHttpMethods getDefaultHttpMethodsInstance() {
        return createHttpMethod(DefaultHttpMethods.class);
    }

}
