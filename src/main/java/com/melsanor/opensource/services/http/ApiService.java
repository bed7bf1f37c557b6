/*
 * Retrofit interface in which every method takes its URL through @Url and returns the raw
 * ResponseBody as an Observable, leaving parsing to callers. The variants differ in how data is
 * sent: @QueryMap puts a map in the query string, @FieldMap sends a form-encoded body, and @Body
 * serializes an object through the registered converters. Static Content-Type headers declare JSON
 * everywhere except on the bodiless and form posts and on the streamed download.
 */
package com.melsanor.opensource.services.http;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> get(@Url String url);

    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> get(@Url String url, @QueryMap @Nullable Map<String, String> params);

    /**
     * The static header is sent even though this request has no body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @PUT
    Observable<ResponseBody> put(@Url String url);

    @PUT
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> put(@Url String url, @QueryMap @Nullable Map<String, String> params);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @PUT
    Observable<ResponseBody> put(@Url String url, @Body @Nullable Object data);

    @DELETE
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> delete(@Url String url);

    @DELETE
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> delete(@Url String url, @QueryMap @Nullable Map<String, String> params);

    @POST
    Observable<ResponseBody> post(@Url String url);

    /**
     * Map entries become key=value pairs joined by "&", so {a=1, b=2} is sent as a=1&b=2.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> post(@Url String url, @FieldMap @Nullable Map<String, String> params);

    @POST
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> post(@Url String url, @Body @Nullable Object data);

    @POST
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> postRaw(@Url String url, @Body @Nullable Map<String, String> json);

    @POST
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> postRaw(@Url String url, @Body @Nullable Object body);

    /**
     * The varargs arrive as a String array, which the converter writes as a JSON array body.
     */
    @POST
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ResponseBody> post(@Url String url, @Body @Nullable String... body);

    @Streaming//表示直接返回下载的文件流，适合大文件
    @GET
    @Headers("Content-Type:application/octet-stream")
        //断点下载
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
