/*
 * Singleton error handler for camera video loads: it logs the Throwable to Timber at error level
 * and returns Unit, so it fits the onError slot of subscribeBy.
 */
package com.renrivel.renrivel.page.event.savevideo;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class CameraVideosErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final CameraVideosErrorLogger INSTANCE = new CameraVideosErrorLogger();

    public void accept(@NonNull Throwable it) {
        Timber.e(it, "Error while get replay videos");
    }

    @Override
    public Unit invoke(Throwable it) {
        accept(it);
        return Unit.INSTANCE;
    }

    CameraVideosErrorLogger() {
        // Passes arity 1 to Lambda, matching the one argument of invoke.
        super(1);
    }
}
