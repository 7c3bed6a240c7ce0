package com.renrivel.joystick.screens.main;

import com.renrivel.websocket.entity.WsResponse;

import k.Unit;
import k.b0.b.Function1;
import k.b0.c.Intrinsics;
import k.b0.c.Lambda;

/**
 * Success callback for setSpeakEnabled in toggleSpeak. It ignores the response, so only failures
 * reach the screen.
 */
final class NoOpWebSocketHandler5 extends Lambda implements Function1 {
    public static final NoOpWebSocketHandler5 INSTANCE = new NoOpWebSocketHandler5();

    NoOpWebSocketHandler5() {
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
