package com.renrivel.joystick.screens.main;

import com.renrivel.websocket.entity.WsResponse;

import k.Unit;
import k.b0.b.Function1;
import k.b0.c.Intrinsics;
import k.b0.c.Lambda;

/**
 * Success callback for startMapRecording in MainViewModel. It ignores the response, so only
 * failures reach the screen.
 */
final class NoOpWebSocketHandler3 extends Lambda implements Function1 {
    public static final NoOpWebSocketHandler3 INSTANCE = new NoOpWebSocketHandler3();

    NoOpWebSocketHandler3() {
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
