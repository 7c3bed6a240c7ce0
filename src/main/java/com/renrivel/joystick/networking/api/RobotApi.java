/*
 * Retrofit endpoints for reading a robot's Wi-Fi list and sending a Wi-Fi update; both take the
 * full request URL at call time and emit the parsed ApiResponse envelope through an RxJava
 * Observable.
 */
package com.renrivel.joystick.networking.api;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.joystick.networking.entity.SsidRet;
import com.renrivel.joystick.networking.entity.UpdateWifiForm;

import io.reactivex.Observable;

import kotlin.Unit;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RobotApi {
    @retrofit2.http.GET
    Observable<ApiResponse<SsidRet>> getWifiList(@Url String url);

    @POST
    Observable<ApiResponse<Unit>> updateWifi(@Url String url, @retrofit2.http.Body final UpdateWifiForm body);
}
