/*
 * Success callback for stopRoutine in toggleExecution. It logs at info level that the captured
 * routine execution is paused. A new instance is built for each toggle because it holds that
 * execution.
 */
package com.renrivel.joystick.screens.routineexecutionqueue;

import com.renrivel.joystick.networking.entity.RoutineExecution;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RoutinePausedAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    RoutinePausedAction(RoutineExecution routineExecution) {
        super(1);
        this.routineExecution = routineExecution;
    }

    public void onPaused(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.i("Routine Execution " + routineExecution.getExecutionId() + " is paused");
    }

    @Override
    public Unit invoke(Unit unit) {
        onPaused(unit);
        return  Unit.INSTANCE;
    }

    /**
     * The logged id is read from this captured object, not from the Unit result.
     */
    final RoutineExecution routineExecution;
}
