/*
 * Holds the address-list load state for the address screen. getAddressListInfo asks the business
 * data repository for addresses of one type. It posts either the HTTP result or the error, each
 * wrapped in HttpResultState, to a single LiveData that the activity observes. Every call reuses
 * that LiveData, so observers see whatever was delivered last.
 */
package com.zalderix.wl.owner.android.business.address;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressManagerActivityVM extends AndroidViewModel {
    private DataRepository repository;

    /**
     * Starts without a value, so observers receive nothing until the first load finishes.
     */
    private MutableLiveData<HttpResultState<HttpResult<List<AddressRes>>>> addressListState;

    public MutableLiveData<HttpResultState<HttpResult<List<AddressRes>>>> getAddressListState() {
        return addressListState;
    }


    public AddressManagerActivityVM(@NonNull Application application) {
        super(application);
        repository = DataRepository.get();
        addressListState = new MutableLiveData<>();
    }

    public void getAddressListInfo(String type) {
        // The callbacks may run off the main thread, which is why both use postValue instead of
        // setValue.
        repository.getBusinessDataRepository().getAddressListInfo(type).subscribe(new Consumer<HttpResult<List<AddressRes>>>() {
            @Override
            public void accept(HttpResult<List<AddressRes>> listHttpResult) throws Exception {
                addressListState.postValue(new HttpResultState<>(listHttpResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure is wrapped the same way as a success, so the observer tells the two
                // apart by isSuccess.
                addressListState.postValue(new HttpResultState<HttpResult<List<AddressRes>>>(throwable));
            }
        });
    }
}
