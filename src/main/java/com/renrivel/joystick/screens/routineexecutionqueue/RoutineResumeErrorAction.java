/*
 * Shared singleton failure callback for startRoutine in toggleExecution. It rejects a null
 * throwable and otherwise logs it through Timber at error level, with no state change and nothing
 * shown to the user.
 */
package com.renrivel.joystick.screens.routineexecutionqueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RoutineResumeErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public static final RoutineResumeErrorAction INSTANCE = new RoutineResumeErrorAction();
    RoutineResumeErrorAction() {
        super(1);
    }

    public void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it);
    }


    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return  Unit.INSTANCE;
    }
}
