/*
 * Retrofit interface for raw HTTP requests to YouTube pages: each method returns an unexecuted
 * Call whose ResponseBody the caller reads, and relative paths resolve against the Retrofit
 * instance's base URL.
 */
package com.tallebex.extractor.youtube.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface YoutubeSiteApi {

    /* Youtube Websites */
    @GET("watch") Call<ResponseBody> getVideoPage(
            @Query("v") String id,
            @Query("gl") String contentCountry,
            @Query("has_verified") int hasVerified,
            @Query("bpctr") String bypassAgeCheck
    );

    @GET("embed/{videoId}") Call<ResponseBody> getEmbeddedVideoPage(
            @Path("videoId") String id
    );

    @GET("get_video_info") Call<ResponseBody> getVideoInfo(
            @Query("video_id") String id,
            @Query("eurl") String embedUrl
    );

    @GET Call<ResponseBody> getWebPage(
            @Url() String url
    );

    @Streaming @GET Call<ResponseBody> getStream(
            @Url() String url
    );

}
