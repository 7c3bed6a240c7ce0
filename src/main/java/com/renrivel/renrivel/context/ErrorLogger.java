/*
 * One shared function object that logs any throwable at error level with a fixed message about
 * loading the target version. VersionTracker uses it as the error callback of its monitor request.
 */
package com.renrivel.renrivel.context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    final public void logError(Throwable it) {
        Timber.e(it,"Error while loading target version");
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable)throwable);
        return Unit.INSTANCE;
    }

    ErrorLogger() {
        // Lambda takes the arity, and one matches the single argument that invoke accepts.
        super(1);
    }
}
