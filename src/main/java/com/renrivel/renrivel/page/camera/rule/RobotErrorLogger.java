/*
 * Logs a failure from loading a robot, with the robot id given at construction in the message.
 * invoke fits the Kotlin one-argument function shape by passing the error to handle and returning
 * Unit.
 */
package com.renrivel.renrivel.page.camera.rule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;

final class RobotErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final String robotId;


    RobotErrorLogger(String robotId) {
        // The 1 given to the Kotlin Lambda base is the function's arity, matching the single
        // Throwable argument.
        super(1);
        this.robotId = robotId;
    }

    public final void handle(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while loading robot(" + robotId + ")");
    }

    @Override
    public Unit invoke(Throwable throwable) {
        handle(throwable);
        return Unit.INSTANCE;
    }
}
