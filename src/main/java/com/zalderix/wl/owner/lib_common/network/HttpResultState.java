/*
 * Holds either a parsed response or the error from a request, so both outcomes can travel as one
 * value.
 */
package com.zalderix.wl.owner.lib_common.network;

public final class HttpResultState<T extends HttpBaseResult> {

    private Throwable throwable;

    private T httpResult;

    public HttpResultState() {
    }

    /**
     * A single-argument call with null is ambiguous between these two constructors and needs a
     * cast.
     */
    public HttpResultState(T httpResult) {
        this(httpResult, null);
    }

    public HttpResultState(Throwable throwable) {
        this(null, throwable);
    }

    public HttpResultState(T httpResult, Throwable throwable) {
        this.httpResult = httpResult;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public T getHttpResult() {
        return httpResult;
    }

    public void setHttpResult(T httpResult) {
        this.httpResult = httpResult;
    }

    /**
     * Success needs a non-null result that itself reports success. A state that holds only a
     * throwable gives false, as does a failed response, and the throwable is never checked.
     */
    public boolean isSuccess() {
        return httpResult != null && httpResult.isSuccess();
    }
}
