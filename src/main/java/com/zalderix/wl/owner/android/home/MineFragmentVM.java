/*
 * Loads the user-center profile and switches the user's identity through the user data repository,
 * and publishes each outcome to its own LiveData. For each request, the success value or the error
 * is wrapped in an HttpResultState and posted. Observers of one state therefore read either a
 * result or a throwable from the same stream. The two flows share only the repository and never
 * touch each other's state.
 */
package com.zalderix.wl.owner.android.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.common.entity.IdentityRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import io.reactivex.functions.Consumer;

public class MineFragmentVM extends AndroidViewModel {


    /**
     * Repository handle fetched once when the view model is constructed; both requests go through
     * its user data repository.
     */
    private DataRepository repository = DataRepository.get();
    private MutableLiveData<HttpResultState<HttpResult<UserCenterRes>>> userCenterState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpResult<IdentityRes>>> switchIdentityState = new MutableLiveData<>();

    public MineFragmentVM(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<HttpResultState<HttpResult<UserCenterRes>>> getUserCenterState() {
        return userCenterState;
    }

    public MutableLiveData<HttpResultState<HttpResult<IdentityRes>>> getSwitchIdentityState() {
        return switchIdentityState;
    }

    /**
     * 获取个人信息
     */
    public void getUserCenter() {
        // postValue can be called from any thread, so the result reaches observers whichever
        // thread the repository's stream emits on.
        repository.getUserDataRepository().getUserInfo().subscribe(new Consumer<HttpResult<UserCenterRes>>() {
            @Override
            public void accept(HttpResult<UserCenterRes> itemResHttpResult) throws Exception {
                userCenterState.postValue(new HttpResultState<>(itemResHttpResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                userCenterState.postValue(new HttpResultState<>(throwable));
            }
        });
    }


    public void switchUserIdentity(String identity) {
        repository.getUserDataRepository().switchUserIdentity(identity).subscribe(new Consumer<HttpResult<IdentityRes>>() {
            @Override
            public void accept(HttpResult<IdentityRes> identityResHttpResult) throws Exception {
                switchIdentityState.postValue(new HttpResultState<>(identityResHttpResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                switchIdentityState.postValue(new HttpResultState<>(throwable));
            }
        });
    }
}
