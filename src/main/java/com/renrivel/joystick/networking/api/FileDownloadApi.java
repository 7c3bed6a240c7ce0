package com.renrivel.joystick.networking.api;

import kotlinx.coroutines.p0;

import m.f0;

import p.b0.y;
import p.t;

/**
 * The only operation is downloadFile, and the caller supplies the complete url on every call.
 */
public interface FileDownloadApi {
    @p.b0.f_2
    p0<t<f0>> downloadFile(@y String url);
}
