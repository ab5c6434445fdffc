/*
 * Holds the publish-goods screen's network state in three LiveData holders: save or update, goods
 * detail, and source fee. Each request method subscribes to a call on the business data
 * repository. On success it posts the HttpResult wrapped in HttpResultState, and on error it posts
 * the Throwable wrapped the same way. Observers of each holder therefore handle success and
 * failure through one value type, and the screen must observe the matching getter before or after
 * calling the request.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalderix.wl.owner.android.business.goods.entity.GoodDetailRes;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import io.reactivex.functions.Consumer;

public class PublishGoodsActivityVM extends AndroidViewModel {

    /**
     * Obtained once through the static DataRepository.get() when the view model is created.
     */
    private DataRepository repository = DataRepository.get();
    /**
     * Receives the outcome of saveOrUpdateGood; each call posts exactly one value, either a result
     * or an error.
     */
    private MutableLiveData<HttpResultState<HttpResult<GoodDetailRes>>> saveOrUpdateGoodsState = new
            MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpResult<GoodDetailRes>>> goodsDetailState = new MutableLiveData<>();
    private MutableLiveData<HttpResultState<HttpResult<String>>> sourceFeeState = new MutableLiveData<>();

    public PublishGoodsActivityVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Exposed as MutableLiveData, so callers can also set values on it directly.
     */
    public MutableLiveData<HttpResultState<HttpResult<GoodDetailRes>>> saveOrUpdateState() {
        return saveOrUpdateGoodsState;
    }

    public MutableLiveData<HttpResultState<HttpResult<GoodDetailRes>>> getGoodsDetailState() {
        return goodsDetailState;
    }

    public MutableLiveData<HttpResultState<HttpResult<String>>> getSourceFeeState() {
        return sourceFeeState;
    }

    /*
    * 保存/更新货源
    * */
    public void saveOrUpdateGood(GoodDetailRes goods,String tag) {
        // The tag is passed through unchanged to the repository along with the goods object.
        repository.getBusinessDataRepository().saveOrUpdateGood(goods, tag).subscribe(new Consumer<HttpResult<GoodDetailRes>>() {
            @Override
            public void accept(HttpResult<GoodDetailRes> goodDetailResHttpResult) throws Exception {

                // postValue may be called from any thread and hands the value to observers on the
                // main thread. If several posts happen before it runs, observers see only the last
                // one.
                saveOrUpdateGoodsState.postValue(new HttpResultState<HttpResult<GoodDetailRes>>(goodDetailResHttpResult));

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error branch posts to the same holder, so a failed save replaces any earlier
                // success value.
                saveOrUpdateGoodsState.postValue(new HttpResultState<HttpResult<GoodDetailRes>>
                        (throwable));

            }
        });
    }

    /*
    * 获取货源详情
    * */
    public void getGoodsDetail(String sourceId) {
        // sourceId is passed as is to the repository's detail call.
        repository.getBusinessDataRepository().getGoodsDetail(sourceId).subscribe(new Consumer<HttpResult<GoodDetailRes>>() {
            @Override
            public void accept(HttpResult<GoodDetailRes> goodDetailResHttpResult) throws Exception {
                goodsDetailState.postValue(new HttpResultState<HttpResult<GoodDetailRes>>(goodDetailResHttpResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                goodsDetailState.postValue(new HttpResultState<HttpResult<GoodDetailRes>>(throwable));
            }
        });
    }

    /*
    * 获取货源费用
    * */
    public void getSourceFee(String id, String ownerFreight, String driverFreight) {
        // The fee arrives as a string payload inside HttpResult. It is computed from the source
        // id and the owner's and driver's freight.
        repository.getBusinessDataRepository().getSourceFee(id, ownerFreight, driverFreight).subscribe(new Consumer<HttpResult<String>>() {
            @Override
            public void accept(HttpResult<String> stringHttpResult) throws Exception {
                // Success posts the string fee result to sourceFeeState for the screen to read.
                sourceFeeState.postValue(new HttpResultState<HttpResult<String>>(stringHttpResult));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing failures arrive here and are posted to the same holder as a
                // Throwable-based state.
                sourceFeeState.postValue(new HttpResultState<HttpResult<String>>(throwable));
            }
        });
    }
}
