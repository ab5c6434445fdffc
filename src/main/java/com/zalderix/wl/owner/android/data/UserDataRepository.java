package com.zalderix.wl.owner.android.data;

import android.net.Uri;

import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.common.entity.IdentityRes;
import com.zalderix.wl.owner.android.common.entity.TokenRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.zalderix.wl.owner.lib_common.network.DefaultHttpMethods;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpFactory;
import com.zalderix.wl.owner.lib_common.network.HttpFunc;
import com.zalderix.wl.owner.lib_common.network.HttpFuncBase;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.util.DeviceUtil;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method builds one request on the shared API, runs it on the io scheduler and converts the
 * raw response with HttpFuncBase or HttpFunc. Most results are then delivered on the Android main
 * thread. Nothing is sent until the returned Observable is subscribed.
 */
public final class UserDataRepository {

    public Observable<HttpBaseResult> getVerifyCode(String phone, String type) {
        final String deviceId = DeviceUtil.getDeviceId();
        // The query carries the device id and a digest of it: MD5 applied twice to deviceId
        // followed by the fixed text "logistics". Changing the suffix, the concatenation order or
        // the number of rounds changes the digest that is sent.
        String url = Uri.parse(GXServers.SMS_SEND).buildUpon().appendQueryParameter("phone", phone)
                .appendQueryParameter("deviceId", deviceId)
                .appendQueryParameter("md5", MD5Util.encode(MD5Util.encode(deviceId + "logistics")))
                .appendQueryParameter("type", type).toString();

        // All parameters travel in the URL, so the map passed as the body is empty.
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .post(url, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Login chains two requests. The token response is stored, then user info is fetched, so
     * subscribers receive the user info result, not the token.
     */
    public Observable<HttpResult<UserCenterRes>> login(String phone, int loginType, String password, String smsCode) {
        // This sends DataManager's device token under the key "deviceId", whereas getVerifyCode
        // sends DeviceUtil's id.
        final String token = DataManager.get().getDeviceToken();
        final MapUtil.CustomerHashMap hashMap = MapUtil.get()
                .append("deviceId", token)
                .append("deviceType", "android")
                .append("phone", phone)
                .append("password", password)
                .append("smsCode", smsCode)
                .append("loginType", loginType);
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.USER_LOGIN, DefaultHttpMethods.mGson.toJson(hashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<TokenRes>>(new TypeToken<HttpResult<TokenRes>>() {
                }.getType()))
                .doOnNext(new Consumer<HttpResult<TokenRes>>() {
                    @Override
                    public void accept(HttpResult<TokenRes> tokenResHttpResult) throws Exception {
                        // This runs before the flatMap below, so setToken is called even when
                        // getResult() is null.
                        LocalDataRespository.setToken(tokenResHttpResult.getResult());
                    }
                })
                .flatMap(new Function<HttpResult<TokenRes>, ObservableSource<HttpResult<UserCenterRes>>>() {
                    @Override
                    public ObservableSource<HttpResult<UserCenterRes>> apply(HttpResult<TokenRes> tokenResHttpResult) throws Exception {
                        if (tokenResHttpResult.getResult() == null) {
                            return null;
                        }
                        return getUserInfoObservableSource(tokenResHttpResult);
                    }
                }).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Precondition: tokenResHttpResult.getResult() is non-null, which login checks first. The
     * token is written to AppConfig before v1/user/info is requested.
     */
    private ObservableSource<HttpResult<UserCenterRes>> getUserInfoObservableSource(HttpResult<TokenRes> tokenResHttpResult) {
        AppConfig.get().setToken(tokenResHttpResult.getResult().getToken());
        // There is no observeOn here because login adds it after flatMap. The user info is
        // therefore cached on the io side before delivery.
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .get(GXServers.USER_INFO, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<UserCenterRes>>(new TypeToken<HttpResult<UserCenterRes>>() {
                }.getType()))
                .doOnNext(new Consumer<HttpResult<UserCenterRes>>() {
                    @Override
                    public void accept(HttpResult<UserCenterRes> userCenterResHttpResult) throws Exception {
                        LocalDataRespository.setUserInfo(userCenterResHttpResult.getResult());
                    }
                });
    }

    /**
     * Fetches the dictionary data and caches it through LocalDataRespository.setCommon.
     */
    public Observable<HttpResult<CommonRes>> getCommonData() {
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .get(GXServers.DICT, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<CommonRes>>(new TypeToken<HttpResult<CommonRes>>() {
                }.getType()))
                .doOnNext(new Consumer<HttpResult<CommonRes>>() {
                    @Override
                    public void accept(HttpResult<CommonRes> commonResHttpResult) throws Exception {
                        LocalDataRespository.setCommon(commonResHttpResult.getResult());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request and caching as the second half of login, but standalone and
     * delivered on the main thread.
     */
    public Observable<HttpResult<UserCenterRes>> getUserInfo() {

        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .get(GXServers.USER_INFO, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<UserCenterRes>>(new TypeToken<HttpResult<UserCenterRes>>() {
                }.getType()))
                .doOnNext(new Consumer<HttpResult<UserCenterRes>>() {
                    @Override
                    public void accept(HttpResult<UserCenterRes> userCenterResHttpResult) throws Exception {
                        LocalDataRespository.setUserInfo(userCenterResHttpResult.getResult());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<HttpBaseResult> unRegister() {

        // This is the only call here that uses getOtherHttpMethodsInstance instead of the default
        // instance.
        return HttpFactory.getInstance()
                .getOtherHttpMethodsInstance()
                .getApi()
                .post(GXServers.USER_UNSUBSCRIBE, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<HttpBaseResult> updatePwd(String password, String smsToken) {
        final MapUtil.CustomerHashMap hashMap = MapUtil.get()
                .append("password", password)
                .append("smsToken", smsToken);
        // The password and smsToken are sent as a JSON body, not as query parameters.
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.MODIFY_PWD, DefaultHttpMethods.mGson.toJson(hashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpBaseResult> verifyCode(String phone, String smsCode) {
        // Unlike getVerifyCode, this is a GET with only phone and smsCode in the query.
        String url = Uri.parse(GXServers.SMS_VERIFY).buildUpon().appendQueryParameter("phone", phone)
                .appendQueryParameter("smsCode", smsCode).toString();

        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .get(url, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpBaseResult> loginOut() {
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .post(GXServers.USER_LOGIN_OUT, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<IdentityRes>> switchUserIdentity(String identity) {
        final MapUtil.CustomerHashMap hashMap = MapUtil.get()
                .append("identity", identity);
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.USER_SWITCH_IDENTITY, DefaultHttpMethods.mGson.toJson(hashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<IdentityRes>>(new TypeToken<HttpResult<IdentityRes>>() {
                }.getType()))
                .doOnNext(new Consumer<HttpResult<IdentityRes>>() {
                    @Override
                    public void accept(HttpResult<IdentityRes> identityResHttpResult) throws Exception {
                        UserCenterRes info = LocalDataRespository.getUserInfo();
                        if (identityResHttpResult != null && identityResHttpResult.getResult() != null) {
                            info.setCurrentIdentity(identityResHttpResult.getResult().getIdentity());
                        }
                        LocalDataRespository.setUserInfo(info);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HttpBaseResult> saveFeedback(MapUtil.CustomerHashMap map) {
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.USER_FEEDBACK, DefaultHttpMethods.mGson.toJson(map))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The argument is used as a local file path. The file is sent as the multipart field
     * "filedata" with its own file name and type image/jpg.
     */
    public Observable<String> uploadImage(String url) {
        File file = new File(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("filedata", file.getName(), requestBody);
        return HttpFactory.getInstance()
                .getDefaultHttpMethodsInstance()
                .getApi().uploadImage(part)
                .subscribeOn(Schedulers.io())
                .map(new HttpFunc<String>(new TypeToken<HttpResult<String>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
