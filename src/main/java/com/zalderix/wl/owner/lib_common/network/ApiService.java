package com.zalderix.wl.owner.lib_common.network;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The generic backend calls. Urls are paths relative to the base url and may already carry a
 * query string; every call answers the raw body for HttpFunc/HttpFuncBase to parse.
 */
public interface ApiService {

    /**
     * GET with the map appended as query parameters.
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * POST as a form; an empty map sends an empty form body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The same for a map of texts (Retrofit allows no wildcard map type, hence the overload).
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * POST of a JSON text body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST
    Observable<String> postBody(@Url String url, @Body String json);

    /**
     * Uploads one image part; the data of the answer is the image url.
     */
    @Multipart
    @POST("v1/common/upload")
    Observable<String> uploadImage(@Part MultipartBody.Part part);
}
