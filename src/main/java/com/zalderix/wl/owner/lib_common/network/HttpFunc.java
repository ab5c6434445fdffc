/*
 * Rx mapping step that turns a raw JSON response string into the payload of an HttpResult, or
 * throws ApiException when the server reports failure.
 */
package com.zalderix.wl.owner.lib_common.network;

import android.text.TextUtils;

import com.zalderix.wl.owner.lib_common.PublicApiManager;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

public class HttpFunc<R> implements Function<String, R> {

    private Type mType;

    public HttpFunc(Type type) {
        mType = type;
    }

    @Override
    public R apply(String s) throws Exception {
        // An empty body returns null instead of throwing.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // The string is parsed twice: first as HttpBaseResult to check the status, then as mType
        // only on success.
        HttpBaseResult baseResult = DefaultHttpMethods.mGson.fromJson(s, HttpBaseResult.class);

        if (!baseResult.isSuccess()) {
            if (baseResult.isTokenInvalid()) {
                // For a token code, login opens with the application context before the error
                // propagates.
                PublicApiManager.get().getPublicApi().toLogin(AppConfig.get().getAppContext(), null);
                throw new ApiException(baseResult.getCode(), "登录失效，请重新登录");
            } else {
                throw new ApiException(baseResult.getCode(), baseResult.getMsg());
            }
        }

        // mType must describe HttpResult<R>, for example a TypeToken for HttpResult<List<X>>, or
        // the assignment fails with ClassCastException.
        HttpResult<R> result = DefaultHttpMethods.mGson.fromJson(s, mType);
        return result.getResult();
    }

}
