package com.zalderix.wl.owner.android.common;

import androidx.lifecycle.LifecycleOwner;

import com.zalderix.wl.owner.lib_common.network.ApiService;
import com.zalderix.wl.owner.lib_common.network.HttpFactory;
import com.zalderix.wl.owner.lib_common.network.HttpFunc;
import com.zalderix.wl.owner.lib_common.network.IHttpMethod;
import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.network.NetworkComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The network component of a page: sends requests with the default http client on an io thread
 * and delivers the results on the main thread. Requests still running when the page is destroyed
 * go on to the server (a page may send one as it closes, e.g. the popup's "don't remind"), but
 * their consumers are not called.
 */
public class RetrofitRxComponent extends NetworkComponent {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private boolean mDestroyed;

    @Override
    public void asyncRun(Runnable task) {
        mDisposables.add(Schedulers.io().scheduleDirect(task));
    }

    @Override
    public Chain ofGet(String url, HashMap<String, Object> params) {
        return new RxChain(url, params, false);
    }

    @Override
    public Chain ofPostBody(String url, HashMap<String, Object> params) {
        return new RxChain(url, params, true);
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
        if (event == LifeCycleComponent.ON_DESTROY) {
            mDestroyed = true;
            mDisposables.dispose();
        }
    }

    private class RxChain extends Chain {

        private final boolean mPostBody;

        RxChain(String url, HashMap<String, Object> params, boolean postBody) {
            super(url, params);
            this.mPostBody = postBody;
        }

        @Override
        public void startRequest() {
            final ApiService api = HttpFactory.getInstance().getDefaultHttpMethodsInstance().getApi();
            final Observable<String> request = mPostBody
                    ? api.postBody(url, IHttpMethod.mGson.toJson(params))
                    : api.get(url, params);
            request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String body) throws Exception {
                            if (mDestroyed) {
                                return;
                            }
                            // the data of HttpResult<X>; failures throw ApiException to the error consumer.
                            Object data = dataType != null ? new HttpFunc<Object>(dataType).apply(body) : null;
                            deliverSuccess(body, data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (!mDestroyed) {
                                deliverError(e);
                            }
                        }
                    });
        }
    }
}
