/*
 * Singleton error handler that logs a Throwable to Timber at error level with no message of its
 * own and returns Unit; loadCamera passes it as its onError.
 */
package com.renrivel.renrivel.page.event.savevideo;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ThrowableLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public void accept(@NonNull Throwable it) {
        Timber.e(it);
    }

    @Override
    public Unit invoke(Throwable it) {
        accept(it);
        return Unit.INSTANCE;
    }

    ThrowableLogger() {
        // Passes arity 1 to Lambda, matching the one argument of invoke.
        super(1);
    }
}
