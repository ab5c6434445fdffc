/*
 * Rx mapping step like HttpFunc, but it returns the whole response object, which is HttpBaseResult
 * or a subclass, instead of only its payload.
 */
package com.zalderix.wl.owner.lib_common.network;

import android.text.TextUtils;

import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

public class HttpFuncBase<R extends HttpBaseResult> implements Function<String, R> {

    private Type mType;

    public HttpFuncBase() {
    }

    public HttpFuncBase(Type type) {
        mType = type;
    }

    @Override
    public R apply(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        HttpBaseResult baseResult = DefaultHttpMethods.mGson.fromJson(s, HttpBaseResult.class);
        if (!baseResult.isSuccess()) {
            if (baseResult.isTokenInvalid()) {
                //token过期
                PublicApiManager.get().getPublicApi().toLogin(AppConfig.get().getAppContext(), null);
                // Token codes open login and throw a fixed message; other failures throw the
                // server's own message and code.
                throw new ApiException(baseResult.getCode(), "登录失效，请重新登录");
            } else {
                throw new ApiException(baseResult.getCode(), baseResult.getMsg());
            }
        }

        // With the no-argument constructor mType is null and the already parsed HttpBaseResult is
        // returned, so R must then be HttpBaseResult itself or the caller's cast fails.
        if (mType == null) {
            return (R) baseResult;
        }

        // A new default Gson is used for this second parse, so it applies only Gson defaults and
        // not whatever mGson is configured with.
        Gson gson = new Gson();
        return gson.fromJson(s, mType);

    }

}
