/*
 * Logs the result of a change-mode request. MainViewModel passes it as the success callback of
 * changeRobotMode. It only writes to Timber, so the outcome never reaches the screen. A failed
 * request is handled by the separate error callback.
 */
package com.renrivel.joystick.screens.main;

import com.renrivel.joystick.networking.entity.ChangeModeRet;
import com.renrivel.websocket.entity.WsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ChangeModeResultLogger extends Lambda implements Function1 {
    public static final ChangeModeResultLogger INSTANCE = new ChangeModeResultLogger();

    ChangeModeResultLogger() {
        super(1);
    }

    public final void accept(WsResponse<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object result = it.getResult();
        if (result instanceof ChangeModeRet) {
            // Only an explicit TRUE counts as success. A null or FALSE flag logs the fail message,
            // and a result of any other type logs an error.
            if (Intrinsics.areEqual(((ChangeModeRet) result).getSuccess(), Boolean.TRUE)) {
                Timber.i("change mode success.");
            } else {
                Timber.i("change mode fail.");
            }
        } else {
            Timber.e("not valid response.");
        }
    }

    @Override
    public Object invoke(Object obj) {
        accept((WsResponse) obj);
        return Unit.INSTANCE;
    }
}
