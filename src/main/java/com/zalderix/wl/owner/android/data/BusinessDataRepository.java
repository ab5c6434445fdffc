/*
 * Turns goods and address data into HTTP calls and returns them as RxJava streams. Lookups by id
 * or type put the value in the query string and send a GET. Saves, updates, deletes and the fee
 * query serialize a key map to JSON with the shared Gson instance and POST it as the body. Every
 * chain subscribes on the IO scheduler, maps the raw response through HttpFuncBase, and observes
 * on the Android main thread, so subscribers receive results on the UI thread.
 */
package com.zalderix.wl.owner.android.data;

import android.net.Uri;

import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.android.business.goods.entity.GoodDetailRes;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.network.DefaultHttpMethods;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpFactory;
import com.zalderix.wl.owner.lib_common.network.HttpFuncBase;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 业务逻辑.
 */
public class BusinessDataRepository {

    /**
     * New and existing goods records go through this one endpoint, and the id key is included in
     * both cases. isPublish comes from the caller rather than from good, so the same object can be
     * sent with different values.
     */
    public Observable<HttpResult<GoodDetailRes>> saveOrUpdateGood(GoodDetailRes good, final String isPublish) {
        // Keys are the server's field names and do not always match the getters: unit is filled
        // from getTransportUnit, and sourceOwner carries only the owner's company name.
        // getSourceOwner must not return null, or building the map throws a NullPointerException
        // before any request is made.
        MapUtil.CustomerHashMap map = MapUtil.get().append("id", good.getId())
                .append("isPublish", isPublish)
                .append("consignee", good.getConsignee())
                .append("sourceSupplier", good.getSourceSupplier())
                .append("sourceKinds", good.getSourceKinds())
                .append("sourceBrand", good.getSourceBrand())
                .append("sourceGoodsWorth", good.getSourceGoodsWorth())
                .append("freight", good.getFreight())
                .append("sourceDescribe", good.getSourceDescribe())
                .append("amount", good.getAmount())
                .append("unit", good.getTransportUnit())
                .append("due", good.getDue())
                .append("sendProvince", good.getSendProvince())
                .append("sendCity", good.getSendCity())
                .append("sendCounty", good.getSendCounty())
                .append("sendAddress", good.getSendAddress())
                .append("sendName", good.getSendName())
                .append("sendPhone", good.getSendPhone())
                .append("receiveProvince", good.getReceiveProvince())
                .append("receiveCity", good.getReceiveCity())
                .append("receiveCounty", good.getReceiveCounty())
                .append("receiveAddress", good.getReceiveAddress())
                .append("receiveName", good.getReceiveName())
                .append("receivePhone", good.getReceivePhone())
                .append("sendWarehouse", good.getSendWarehouse())
                .append("ownerFreight", good.getOwnerFreight())
                .append("vehicleSpecification", good.getVehicleSpecification())
                .append("sourceType", good.getSourceType())
                .append("payType", good.getPayType())
                .append("timing", good.getTiming())
                .append("timingUnit", good.getTimingUnit())
                .append("sourcePathLoss", good.getSourcePathLoss())
                .append("claimArrange", good.getClaimArrange())
                .append("transitArrange", good.getTransitArrange())
                .append("otherArrange", good.getOtherArrange())
                .append("messageFee", good.getMessageFee())
                .append("commonReceiveId", good.getCommonReceiveId())
                .append("sourceOwner", good.getSourceOwner().getCompanyName())
                .append("label", good.getLabel())
                .append("sourceOrderTime", good.getSourceOrderTime())
                .append("collectFee", good.getCollectFee())
                .append("addAmount", good.getAddAmount());
        // The map is serialized by DefaultHttpMethods.mGson, so any settings on that shared
        // instance also apply to this body. The anonymous TypeToken subclass keeps the full
        // generic type HttpResult<GoodDetailRes>, which a class literal would lose to erasure, so
        // HttpFuncBase can parse the nested payload.
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.GOOD_SAVE_OR_UPDATE, DefaultHttpMethods.mGson.toJson(map))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<GoodDetailRes>>(new TypeToken<HttpResult<GoodDetailRes>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取货源详情
     */
    public Observable<HttpResult<GoodDetailRes>> getGoodsDetail(String id) {
        // The id is URL-encoded into the query string; for example, id 42 gives GOOD_DETAIL?id=42
        // when the base URL has no query yet.
        String requestUrl = Uri.parse(GXServers.GOOD_DETAIL).buildUpon().appendQueryParameter("id", id).toString();
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .get(requestUrl, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<GoodDetailRes>>(new TypeToken<HttpResult<GoodDetailRes>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the saved addresses of one type. The TypeToken below captures List<AddressRes>
     * inside HttpResult, so Gson builds AddressRes objects rather than untyped maps for the list
     * elements.
     */
    public Observable<HttpResult<List<AddressRes>>> getAddressListInfo(String addressType) {
        String resPath = Uri.parse(GXServers.ADDRESS_LIST).buildUpon().appendQueryParameter("addressType", addressType).toString();
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .get(resPath, MapUtil.get())
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<List<AddressRes>>>(new TypeToken<HttpResult<List<AddressRes>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates an address, so no id is sent; updateAddress sends the same keys plus id. A new
     * AddressRes field must be appended in both maps to reach the server.
     */
    public Observable<HttpResult<AddressRes>> saveAddress(AddressRes addressRes) {
        // isDefault is read through isIsDefault and serialized as whatever type that getter
        // returns, so a boolean arrives as JSON true or false.
        MapUtil.CustomerHashMap customerHashMap = MapUtil.get()
                .append("companyName", addressRes.getCompanyName())
                .append("storeAddress", addressRes.getStoreAddress())
                .append("addressType", addressRes.getAddressType())
                .append("address", addressRes.getAddress())
                .append("phone", addressRes.getPhone())
                .append("isDefault", addressRes.isIsDefault())
                .append("linkMan", addressRes.getLinkMan())
                .append("creditNoOrCertificateNo", addressRes.getCreditNoOrCertificateNo())
                .append("provinceId", addressRes.getProvinceId())
                .append("cityId", addressRes.getCityId())
                .append("countyId", addressRes.getCountyId());
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.SAVE_ADDRESS, DefaultHttpMethods.mGson.toJson(customerHashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<AddressRes>>(new TypeToken<HttpResult<AddressRes>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike saveAddress, the reply is parsed only as HttpBaseResult through HttpFuncBase's
     * no-argument constructor, so no address payload is returned to the caller.
     */
    public Observable<HttpBaseResult> updateAddress(AddressRes addressRes) {
        MapUtil.CustomerHashMap customerHashMap = MapUtil.get()
                .append("id", addressRes.getId())
                .append("companyName", addressRes.getCompanyName())
                .append("storeAddress", addressRes.getStoreAddress())
                .append("addressType", addressRes.getAddressType())
                .append("address", addressRes.getAddress())
                .append("phone", addressRes.getPhone())
                .append("isDefault", addressRes.isIsDefault())
                .append("linkMan", addressRes.getLinkMan())
                .append("creditNoOrCertificateNo", addressRes.getCreditNoOrCertificateNo())
                .append("provinceId", addressRes.getProvinceId())
                .append("cityId", addressRes.getCityId())
                .append("countyId", addressRes.getCountyId());
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.UPDATE_ADDRESS, DefaultHttpMethods.mGson.toJson(customerHashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpBaseResult>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id goes in a JSON body, not in a query parameter as in the reads; for example, id 7
     * gives the body {"id":"7"}.
     */
    public Observable<HttpBaseResult> deleteAddress(String id) {
        MapUtil.CustomerHashMap customerHashMap = MapUtil.get().append("id", id);
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.DELETE_ADDRESS, DefaultHttpMethods.mGson.toJson(customerHashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpBaseResult>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends both freight values as strings together with the goods id, and returns the server's
     * answer as a bare string that the caller must interpret.
     */
    public Observable<HttpResult<String>> getSourceFee(String id, String ownerFreight, String driverFreight) {
        MapUtil.CustomerHashMap customerHashMap = MapUtil.get()
                .append("id", id)
                .append("ownerFreight", ownerFreight)
                .append("driverFreight", driverFreight);
        return HttpFactory.getInstance().getDefaultHttpMethodsInstance()
                .getApi()
                .postBody(GXServers.GOOD_SOURCE_FEE, DefaultHttpMethods.mGson.toJson(customerHashMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpFuncBase<HttpResult<String>>(new TypeToken<HttpResult<String>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
