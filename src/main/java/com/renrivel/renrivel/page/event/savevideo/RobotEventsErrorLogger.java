/*
 * Singleton error handler for robot event loads: it logs the Throwable to Timber at error level
 * and returns Unit, so it fits the onError slot of subscribeBy.
 */
package com.renrivel.renrivel.page.event.savevideo;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RobotEventsErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final RobotEventsErrorLogger INSTANCE = new RobotEventsErrorLogger();

    public void accept(@NonNull Throwable it) {
        Timber.e(it, "Error while get replay events");
    }

    @Override
    public Unit invoke(Throwable it) {
        accept(it);
        return Unit.INSTANCE;
    }

    RobotEventsErrorLogger() {
        // Passes arity 1 to Lambda, matching the one argument of invoke.
        super(1);
    }
}
