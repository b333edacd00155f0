package com.lib.request.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The content servers' calls (Request.kt): a file by its full url, a list by its full url, and a
 * list under the base url by its type, with the version the app already holds.
 */
public interface NodeService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @GET
    Call<ResponseBody> getData(@Url String url);

    @GET("{type}")
    Call<ResponseBody> getDataByVersion(@Path(value = "type", encoded = true) String type, @Query("version") String version);
}
