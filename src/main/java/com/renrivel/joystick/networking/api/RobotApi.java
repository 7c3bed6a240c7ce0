package com.renrivel.joystick.networking.api;

import com.renrivel.foundation.entity.common.ApiResponse;
import com.renrivel.joystick.networking.entity.SsidRet;
import com.renrivel.joystick.networking.entity.UpdateWifiForm;

import i.b.d;

import kotlin.Unit;

import p.b0.o_2;
import p.b0.y;

/**
 * Both calls take their url per call. postCommand's ApiResponse carries Unit, so only the response
 * envelope carries information.
 */
public interface RobotApi {
    @p.b0.f_2
    d<ApiResponse<SsidRet>> fetchStatus(@y String url);

    @o_2
    d<ApiResponse<Unit>> postCommand(@y String url, @p.b0.a final UpdateWifiForm body);
}
