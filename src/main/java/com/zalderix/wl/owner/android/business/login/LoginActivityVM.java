/*
 * Runs the requests of the login flow and exposes each outcome as LiveData for a screen to
 * observe. Each request method subscribes to a repository observable and posts either the result
 * or the throwable into its own MutableLiveData, wrapped in HttpResultState. Observers then tell
 * success from failure through that wrapper. tickVcodeTime drives the code countdown by posting
 * tick indices, or -1 on error, to tickState. Values are posted rather than set, so the subscriber
 * callbacks may run on any thread and delivery to observers still happens on the main thread.
 */
package com.zalderix.wl.owner.android.business.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LoginActivityVM extends AndroidViewModel {

    private DataRepository repository;
    /**
     * Holds the latest countdown tick: 0 up to max - 1, or -1 after a timer error.
     */
    private MutableLiveData<Long> tickState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpBaseResult>> verifyCodeState = new MutableLiveData<>();
    /**
     * Fed by login() and exposed through geLoginVerifyState.
     */
    private MutableLiveData<HttpResultState<HttpResult<UserCenterRes>>> userCenterState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpResult<CommonRes>>> commonDataState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpBaseResult>> updatePwdState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpBaseResult>> loginOutState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpBaseResult>> verifyState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpBaseResult>> unRegisterState = new MutableLiveData<>();


    public LoginActivityVM(@NonNull Application application) {
        super(application);
        this.repository = DataRepository.get();
    }

    /**
     * 验证码被谁监听
     */
    public MutableLiveData<HttpResultState<HttpBaseResult>> getVerifyCodeState() {
        return verifyCodeState;
    }

    /**
     * 验证登录被谁监听
     */
    public MutableLiveData<HttpResultState<HttpResult<UserCenterRes>>> geLoginVerifyState() {
        return userCenterState;
    }

    public MutableLiveData<Long> getTickState() {
        return tickState;
    }

    public MutableLiveData<HttpResultState<HttpResult<CommonRes>>> getCommonDataState() {
        return commonDataState;
    }

    public MutableLiveData<HttpResultState<HttpBaseResult>> getVerifyState() {
        return verifyState;
    }

    public MutableLiveData<HttpResultState<HttpBaseResult>> getUpdatePwdState() {
        return updatePwdState;
    }

    public MutableLiveData<HttpResultState<HttpBaseResult>> loginOutState() {
        return loginOutState;
    }

    public MutableLiveData<HttpResultState<HttpBaseResult>> getUnRegisterState() {
        return unRegisterState;
    }

    /**
     * The result or error lands in verifyCodeState; the caller decides from the state whether to
     * start tickVcodeTime.
     */
    public void getVerifyCode(String phone, String mobileType) {
        repository.getUserDataRepository().getVerifyCode(phone, mobileType)
                .subscribe(new Consumer<HttpBaseResult>() {
                    @Override
                    public void accept(HttpBaseResult httpResult) throws Exception {
                        verifyCodeState.postValue(new HttpResultState<HttpBaseResult>(httpResult));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        verifyCodeState.postValue(new HttpResultState<HttpBaseResult>(throwable));
                    }
                });
    }

    public void tickVcodeTime(long max) {
        // The single item is only a trigger. flatMap swaps it for a timer that emits 0, 1, 2, …
        // one second apart, the first after one second.
        Observable.just("1")
                .flatMap(new Function<String, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(String o) throws Exception {
                        // take(max) stops after max items. For max = 60 the values 0..59 arrive
                        // over 60 seconds, then the stream completes with no further post.
                        return Observable.interval(1, TimeUnit.SECONDS).take(max);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tickState.postValue(aLong);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // -1 is the failure marker that the screen checks for in order to reset
                        // its button.
                        tickState.postValue(-1L);
                    }
                });
    }

    /**
     * type selects the login mode (0 code, 1 password in LoginActivity). Both password and code
     * are passed on unchanged, and the outcome goes to userCenterState.
     */
    public void login(String phone, int type, String password, String code) {

        repository.getUserDataRepository().login(phone, type, password, code)
                .subscribe(new Consumer<HttpResult<UserCenterRes>>() {
                    @Override
                    public void accept(HttpResult<UserCenterRes> httpResult) throws Exception {
                        userCenterState.postValue(new HttpResultState<HttpResult<UserCenterRes>>(httpResult));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        userCenterState.postValue(new HttpResultState<HttpResult<UserCenterRes>>(throwable));
                    }
                });
    }

    /**
     * Its outcome goes to commonDataState, where LoginActivity continues with login on success.
     */
    public void getCommonData() {
        repository.getUserDataRepository().getCommonData()
                .subscribe(new Consumer<HttpResult<CommonRes>>() {
                    @Override
                    public void accept(HttpResult<CommonRes> result) throws Exception {
                        commonDataState.postValue(new HttpResultState<>(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        commonDataState.postValue(new HttpResultState<>(throwable));
                    }
                });
    }

    /**
     * Posts the outcome of a password change, identified by smsToken, to updatePwdState.
     */
    public void updatePwd(String password, String smsToken) {
        repository.getUserDataRepository().updatePwd(password, smsToken)

                .subscribe(new Consumer<HttpBaseResult>() {
                    @Override
                    public void accept(HttpBaseResult result) throws Exception {
                        updatePwdState.postValue(new HttpResultState<>(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        updatePwdState.postValue(new HttpResultState<>(throwable));
                    }
                });
    }

    /**
     * Posts the outcome of checking an SMS code for the phone to verifyState.
     */
    public void verifyCode(String phone, String smsCode) {
        repository.getUserDataRepository().verifyCode(phone, smsCode)

                .subscribe(new Consumer<HttpBaseResult>() {
                    @Override
                    public void accept(HttpBaseResult result) throws Exception {
                        verifyState.postValue(new HttpResultState<>(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        verifyState.postValue(new HttpResultState<>(throwable));
                    }
                });
    }

    /**
     * Posts the outcome of logging out to loginOutState, exposed through loginOutState().
     */
    public void loginOut() {
        repository.getUserDataRepository().loginOut()

                .subscribe(new Consumer<HttpBaseResult>() {
                    @Override
                    public void accept(HttpBaseResult result) throws Exception {
                        loginOutState.postValue(new HttpResultState<>(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loginOutState.postValue(new HttpResultState<>(throwable));
                    }
                });
    }

    /**
     * Same pattern as the other requests; the success consumer is a lambda and the error consumer
     * an inner class, both posting to unRegisterState.
     */
    public void unRegister() {
        repository.getUserDataRepository().unRegister()
     
                .subscribe(result -> unRegisterState.postValue(new HttpResultState<>(result)), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        unRegisterState.postValue(new HttpResultState<>(throwable));
                    }
                });
    }
}
