/*
 * Singleton callback that accepts a WsResponse and discards it. Only the not-null check on the
 * argument runs, so a null response throws and any other completes with Unit.
 */
package com.renrivel.joystick.screens.routineexecutionqueue;

import com.renrivel.websocket.entity.WsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RobotConnectionIgnorer extends Lambda<Unit> implements Function1<WsResponse<?>, Unit> {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final RobotConnectionIgnorer INSTANCE = new RobotConnectionIgnorer();

    RobotConnectionIgnorer() {
        super(1);
    }

    @Override
    public Unit invoke(WsResponse<?> response) {
        onConnectionResult(response);
        return Unit.INSTANCE;
    }

    public void onConnectionResult(WsResponse<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
