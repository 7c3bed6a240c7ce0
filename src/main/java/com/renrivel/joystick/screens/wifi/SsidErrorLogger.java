/*
 * A stateless one-argument function that casts its input to Throwable, logs it through Timber at
 * error level with a fixed message and returns Unit; its shared instance serves as an error
 * handler.
 */
package com.renrivel.joystick.screens.wifi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import timber.log.Timber;

final class SsidErrorLogger extends Lambda implements Function1 {
    public static final SsidErrorLogger instance = new SsidErrorLogger();

    SsidErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable, "Error when get ssids");
    }
}
