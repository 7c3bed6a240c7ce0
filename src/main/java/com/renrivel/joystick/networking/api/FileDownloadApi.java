/*
 * Retrofit call that downloads whatever URL the caller passes and returns the raw body in a
 * coroutine Deferred.
 */
package com.renrivel.joystick.networking.api;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Url;
import retrofit2.Response;

public interface FileDownloadApi {
    @retrofit2.http.GET
    Deferred<Response<ResponseBody>> downloadFile(@Url String url);
}
