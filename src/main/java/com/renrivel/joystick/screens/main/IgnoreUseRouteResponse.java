/*
 * Success callback for useCurrentRoute in MainViewModel. It drops the response after a null check,
 * so the only feedback is the toast for a missing route id or a request error.
 */
package com.renrivel.joystick.screens.main;

import com.renrivel.websocket.entity.WsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreUseRouteResponse extends Lambda implements Function1 {
    public static final IgnoreUseRouteResponse INSTANCE = new IgnoreUseRouteResponse();

    IgnoreUseRouteResponse() {
        super(1);
    }

    public final void accept(WsResponse<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        accept((WsResponse) obj);
        return Unit.INSTANCE;
    }
}
