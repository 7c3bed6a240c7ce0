/*
 * Retrofit interface that GETs whatever URL is passed at call time and returns the raw response
 * body as a coroutine Deferred.
 */
package com.renrivel.renrivel.data.aivr;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileDownloadApi {
    @GET
    Deferred<Response<ResponseBody>> download(@Url String url);
}
