/*
 * Builds the app update check request: the project and version go into the query string of the
 * update endpoint, the request is sent as a GET, and the JSON reply is parsed into a version info
 * result.
 */
package com.zalderix.wl.owner.android.data;

import android.net.Uri;

import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.home.entity.VersionInfoRes;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.network.HttpFactory;
import com.zalderix.wl.owner.lib_common.network.HttpFuncBase;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppDataRepository {


    /**
     * 更新app
     */
    public Observable<HttpResult<VersionInfoRes>> updateApp(String project, String version) {
        // appendQueryParameter URL-encodes each value and adds it after any query the base URL
        // already has, so version 1.2.0 becomes version=1.2.0 in the request.
        String requestUrl = Uri.parse(GXServers.UPDATE_VERSION).buildUpon().appendQueryParameter("project", project)
                .appendQueryParameter("version", version).toString();
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .get(requestUrl, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<VersionInfoRes>>(new TypeToken<HttpResult<VersionInfoRes>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
