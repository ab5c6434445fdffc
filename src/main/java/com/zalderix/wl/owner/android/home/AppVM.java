package com.zalderix.wl.owner.android.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.android.home.entity.VersionInfoRes;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import io.reactivex.functions.Consumer;

/**
 * Exposes the result of the app update check as LiveData for the launch screen.
 */
public class AppVM extends AndroidViewModel {
    private static final String TAG = "AppVM";
    private DataRepository repository;
    private MutableLiveData<HttpResultState<HttpResult<VersionInfoRes>>> requestAppConfigState;

    public AppVM(@NonNull Application application) {
        super(application);
        repository = DataRepository.get();
        requestAppConfigState = new MutableLiveData<>();
    }

    public MutableLiveData<HttpResultState<HttpResult<VersionInfoRes>>> getRequestAppConfigState() {
        return requestAppConfigState;
    }

    /**
     * Success and error are both posted as an HttpResultState, so each call yields one value.
     * postValue allows posting from any thread.
     */
    public void requestServerConfig(String appCode, String version) {
        repository.getAppDataRepository()
                .updateApp(appCode, version)
                .subscribe(new Consumer<HttpResult<VersionInfoRes>>() {
                    @Override
                    public void accept(HttpResult<VersionInfoRes> versionInfoResHttpResult) throws Exception {
                        requestAppConfigState.postValue(new HttpResultState<HttpResult<VersionInfoRes>>(versionInfoResHttpResult));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestAppConfigState.postValue(new HttpResultState<HttpResult<VersionInfoRes>>(throwable));

                    }
                });
    }
}
