package com.renrivel.joystick.screens.main;

import com.renrivel.websocket.entity.WsResponse;

import k.Unit;
import k.b0.b.Function1;
import k.b0.c.Intrinsics;
import k.b0.c.Lambda;

/**
 * Success callback for setScheduleEnabled in toggleSchedule. It ignores the response, so only
 * failures reach the screen.
 */
final class NoOpWebSocketHandler6 extends Lambda implements Function1 {
    public static final NoOpWebSocketHandler6 INSTANCE = new NoOpWebSocketHandler6();

    NoOpWebSocketHandler6() {
        super(1);
    }

    public final void accept(WsResponse<?> it) {
        Intrinsics.g(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        accept((WsResponse) obj);
        return Unit.a;
    }
}
