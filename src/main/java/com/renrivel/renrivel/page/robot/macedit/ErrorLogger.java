/*
 * One-argument function used as the robot load's error handler: it logs one fixed message through
 * Timber and returns Unit.
 */
package com.renrivel.renrivel.page.robot.macedit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The incoming throwable is not part of the log; only this text is written.
        Timber.e("No robot or robotId.");
    }

    @Override
    public Object invoke(Object value) {
        logError((Throwable)value);
        return Unit.INSTANCE;
    }

    ErrorLogger() {
        super(1);
    }
}
