/*
 * Unchecked exception that carries the server's numeric error code next to the message, so callers
 * can branch on the code.
 */
package com.zalderix.wl.owner.lib_common.network;

public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int errorCode, String msg) {
        super(msg);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

}
