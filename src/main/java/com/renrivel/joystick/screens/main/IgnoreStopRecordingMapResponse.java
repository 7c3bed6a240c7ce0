/*
 * Success callback for stopMapRecording in MainViewModel. It drops the response after a null
 * check, so only a failed stop reaches errorEvents.
 */
package com.renrivel.joystick.screens.main;

import com.renrivel.websocket.entity.WsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreStopRecordingMapResponse extends Lambda implements Function1 {
    public static final IgnoreStopRecordingMapResponse INSTANCE = new IgnoreStopRecordingMapResponse();

    IgnoreStopRecordingMapResponse() {
        super(1);
    }

    public final void accept(WsResponse<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // Passes the raw Function1 argument on to accept and returns Unit.INSTANCE, the value
        // Kotlin callers expect.
        accept((WsResponse) obj);
        return Unit.INSTANCE;
    }
}
