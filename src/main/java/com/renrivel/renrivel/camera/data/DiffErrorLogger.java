/*
 * Error callback handed to subscribeBy for each background camera diff in
 * CameraRepository.fetchCameraDiff: the shared INSTANCE casts its argument to Throwable and logs
 * it at debug level through Timber, so a failed diff changes no cache state.
 */
package com.renrivel.renrivel.camera.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class DiffErrorLogger extends Lambda implements Function1 {
    public static final DiffErrorLogger INSTANCE;

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.d(it, "Error when get camera difference");
    }

    @Override
    public Object invoke(Object object) {
        this.logError((Throwable)object);
        return Unit.INSTANCE;
    }

    static {

        INSTANCE = new DiffErrorLogger();
    }

    DiffErrorLogger() {

        super(1);

    }
}
