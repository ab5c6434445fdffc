/*
 * Runs the three address network calls (save, update, delete) through the data repository and
 * posts each outcome to its own LiveData for the activity to observe. Each call subscribes with
 * one consumer for the response and one for the error, and each wraps whichever arrives in an
 * HttpResultState. Results reach observers through postValue, so the repository may emit on any
 * thread.
 */
package com.zalderix.wl.owner.android.business.address;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import io.reactivex.functions.Consumer;

public class ModifyAddressActivityVM extends AndroidViewModel {
    /**
     * A single repository reference, fetched when the view model is created.
     */
    private DataRepository repository = DataRepository.get();

    public ModifyAddressActivityVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds the latest save outcome, carrying the created AddressRes in the result or else a
     * throwable.
     */
    private MutableLiveData<HttpResultState<HttpResult<AddressRes>>> saveAddressState = new MutableLiveData<>();

    private MutableLiveData<HttpResultState<HttpBaseResult>> updateAddressState = new MutableLiveData<>();

    private MutableLiveData<HttpResultState<HttpBaseResult>> deleteAddressState = new MutableLiveData<>();


    /**
     * Returns the mutable holder itself; observers that attach later still receive the most recent
     * value.
     */
    public MutableLiveData<HttpResultState<HttpResult<AddressRes>>> saveAddressState() {
        return saveAddressState;
    }

    public MutableLiveData<HttpResultState<HttpBaseResult>> updateAddressState() {
        return updateAddressState;
    }


    public MutableLiveData<HttpResultState<HttpBaseResult>> deleteAddressState() {
        return deleteAddressState;
    }

    /**
     * postValue hands the value to the main thread; if two values are posted before it runs, only
     * the later one is delivered.
     */
    public void saveAddress(AddressRes address) {
        repository.getBusinessDataRepository().saveAddress(address).subscribe(new Consumer<HttpResult<AddressRes>>() {
            @Override
            public void accept(HttpResult<AddressRes> addressResHttpResult) throws Exception {
                saveAddressState.postValue(new HttpResultState<>(addressResHttpResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                saveAddressState.postValue(new HttpResultState<>(throwable));
            }
        });
    }
    /**
     * Sends the whole address, including its existing ID, and reports only a base result with no
     * returned address.
     */
    public void updateAddress(AddressRes address) {
        repository.getBusinessDataRepository().updateAddress(address).subscribe(new Consumer<HttpBaseResult>() {
            @Override
            public void accept(HttpBaseResult httpBaseResult) throws Exception {
                updateAddressState.postValue(new HttpResultState<>(httpBaseResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                updateAddressState.postValue(new HttpResultState<>(throwable));
            }
        });
    }

    /**
     * The caller passes the numeric ID as a string; the outcome goes to deleteAddressState.
     */
    public void deleteAddress(String id) {
        repository.getBusinessDataRepository().deleteAddress(id).subscribe(new Consumer<HttpBaseResult>() {
            @Override
            public void accept(HttpBaseResult httpBaseResult) throws Exception {
                deleteAddressState.postValue(new HttpResultState<>(httpBaseResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                deleteAddressState.postValue(new HttpResultState<>(throwable));
            }
        });
    }
}
