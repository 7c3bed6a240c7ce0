package com.renrivel.joystick.networking.api;

import kotlinx.coroutines.p0;

import okhttp3.ResponseBody;

import retrofit2.http.Url;
import retrofit2.Response;

/**
 * The only operation is downloadFile, and the caller supplies the complete url on every call.
 */
public interface FileDownloadApi {
    @retrofit2.http.GET
    p0<t<ResponseBody>> downloadFile(@Url String url);
}
