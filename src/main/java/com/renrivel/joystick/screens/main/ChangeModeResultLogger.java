package com.renrivel.joystick.screens.main;

import com.renrivel.joystick.networking.entity.ChangeModeRet;
import com.renrivel.websocket.entity.WsResponse;

import k.Unit;
import k.b0.b.Function1;
import k.b0.c.Intrinsics;
import k.b0.c.Lambda;

/**
 * Success callback for changeRobotMode that only logs and never updates the screen.
 */
final class ChangeModeResultLogger extends Lambda implements Function1 {
    public static final ChangeModeResultLogger INSTANCE = new ChangeModeResultLogger();

    ChangeModeResultLogger() {
        super(1);
    }

    public final void accept(WsResponse<?> it) {
        Intrinsics.g(it, "it");
        Object result = it.getResult();
        // A ChangeModeRet with success true logs success. False or null logs failure, and any
        // other result type logs an invalid response.
        if (result instanceof ChangeModeRet) {
            if (Intrinsics.c(((ChangeModeRet) result).getSuccess(), Boolean.TRUE)) {
                q.a.a.e("change mode success.");
            } else {
                q.a.a.e("change mode fail.");
            }
        } else {
            q.a.a.b("not valid response.");
        }
    }

    @Override
    public Object invoke(Object obj) {
        accept((WsResponse) obj);
        return Unit.a;
    }
}
