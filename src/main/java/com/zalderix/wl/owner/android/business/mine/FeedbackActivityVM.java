/*
 * Sends a feedback record, first uploading any attached images and then posting the form with the
 * values the uploads return. saveFeedBack builds the field map and chooses between saving directly
 * and getUploadImage. The upload path combines every upload with Observable.zip and calls
 * saveFeedback with the url fields added only after all of them have emitted. Both paths report
 * into the single saveFeedbackState LiveData, which the activity observes: the result on success,
 * or the throwable on failure.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;
import com.zalderix.wl.owner.lib_common.util.DeviceUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivityVM extends AndroidViewModel {
    private DataRepository repository = DataRepository.get();
    /**
     * Written only with postValue, which may be called from any thread and delivers to observers
     * on the main thread.
     */
    private MutableLiveData<HttpResultState<HttpBaseResult>> saveFeedbackState = new MutableLiveData<>();

    public FeedbackActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<HttpResultState<HttpBaseResult>> getSaveFeedbackState() {
        return saveFeedbackState;
    }

    private void saveFeedback(MapUtil.CustomerHashMap params) {
        // Subscribing starts the request. The emitted result or the error is wrapped and posted to
        // saveFeedbackState.
        repository.getUserDataRepository().saveFeedback(params).subscribe(new Consumer<HttpBaseResult>() {
            @Override
            public void accept(HttpBaseResult httpBaseResult) throws Exception {
                saveFeedbackState.postValue(new HttpResultState<>(httpBaseResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                saveFeedbackState.postValue(new HttpResultState<>(throwable));
            }
        });
    }

    public void saveFeedBack(String content, String phone, String clientVersion, List<String> paths) {
        // Every request carries the fixed type 6, the device name and the OS version. For example,
        // a device on version 13 sends system as Android 13.
        final MapUtil.CustomerHashMap params = MapUtil.get()
                .append("content", content)
                .append("phone", phone)
                .append("type", 6)
                .append("equipment", DeviceUtil.getDeviceName())
                .append("system", "Android " + DeviceUtil.getSystemVersion())
                .append("clientVersion", clientVersion);
        // Null and empty path lists both skip uploading, so Observable.zip is never given an empty
        // source list.
        if (paths == null || paths.isEmpty()) {
            saveFeedback(params);
        } else {
            getUploadImage(paths, params);
        }
    }

    private void getUploadImage(List<String> list, final MapUtil.CustomerHashMap param) {
        List<Observable<String>> arr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i);
            // One upload Observable per path, kept in the same order as the list.
            arr.add(repository.getUserDataRepository().uploadImage(path));
        }
        Observable.zip(arr, new Function<Object[], MapUtil.CustomerHashMap>() {
            @Override
            public MapUtil.CustomerHashMap apply(Object[] objects) throws Exception {
                for (int i = 0; i < objects.length; i++) {
                    // zip hands over results in source order, so three paths produce url1, url2
                    // and url3 for the first, second and third path. The values go into the same
                    // map that saveFeedBack built.
                    param.append("url" + (i + 1), objects[i]);
                }
                return param;
            }
        }).subscribe(new Consumer<MapUtil.CustomerHashMap>() {
            @Override
            public void accept(MapUtil.CustomerHashMap customerHashMap) throws Exception {
                saveFeedback(customerHashMap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // If any upload fails, saveFeedback is never called and only the throwable is
                // posted.
                saveFeedbackState.postValue(new HttpResultState<>(throwable));
            }
        });
    }
}
