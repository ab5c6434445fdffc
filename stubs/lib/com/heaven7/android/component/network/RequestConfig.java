// Stand-in for android-app-components (heaven7): the request of a list page.
package com.heaven7.android.component.network;

import java.lang.reflect.Type;

/**
 * The request of a list page: url, method and the type of the response body.
 */
public class RequestConfig {

    /** GET with the parameters in the query. */
    public static final byte METHOD_GET = 1;
    /** POST with the parameters as a JSON body. */
    public static final byte METHOD_POST_BODY = 2;

    private final String url;
    private final byte method;
    private final Type dataType;

    /**
     * @param url the url, relative to the base url
     * @param method {@link #METHOD_GET} or {@link #METHOD_POST_BODY}
     * @param dataType the type of the response, e.g. HttpResult&lt;X&gt;
     */
    public RequestConfig(String url, byte method, Type dataType) {
        this.url = url;
        this.method = method;
        this.dataType = dataType;
    }

    public String getUrl() {
        return url;
    }

    public byte getMethod() {
        return method;
    }

    public Type getDataType() {
        return dataType;
    }
}
