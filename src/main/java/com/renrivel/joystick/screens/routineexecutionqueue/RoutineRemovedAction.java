/*
 * Singleton success callback for fetchRoutineExecutionStatus in removeRoutineExecution. It logs at
 * info level the string the repository hands back, placed where the execution id goes in the
 * message, and throws on null.
 */
package com.renrivel.joystick.screens.routineexecutionqueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RoutineRemovedAction extends Lambda<Unit> implements Function1<String, Unit> {

    public static final RoutineRemovedAction INSTANCE = new RoutineRemovedAction();

    RoutineRemovedAction() {
        super(1);
    }

    public void onRemoved(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.i("Routine Execution " + it + " is removed");
    }


    @Override
    public Unit invoke(String s) {
        onRemoved(s);
        return  Unit.INSTANCE;
    }
}
