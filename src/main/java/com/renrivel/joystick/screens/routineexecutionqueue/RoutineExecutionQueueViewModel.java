/*
 * Backs the routine execution queue screen by turning RobotRepository calls into LiveData. The
 * queue list and the paused flag are read straight from the repository. loadRoutineExecutions
 * fills routineExecutionsResult through the inner SchemasHandler and ErrorHandler. Failures of the
 * queue pause toggle reach errorEvents through RecordingErrorHandler. Per-routine start, stop and
 * status calls get top-level callbacks that only log. Values are posted with postValue, which may
 * be called from a background thread.
 */
package com.renrivel.joystick.screens.routineexecutionqueue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.networking.entity.RoutineExecution;
import com.renrivel.joystick.networking.entity.RoutineExecutionSchema;
import com.renrivel.joystick.networking.entity.RoutineState;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.websocket.entity.WsResult;

import app.resource.Resource;
import app.result.Event2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoutineExecutionQueueViewModel extends BaseViewModel  {

    private final RobotRepository robotRepository;
    /**
     * Built once from the repository's queue publisher. fromPublisher subscribes while the
     * LiveData has active observers and cancels the subscription when it has none.
     */
    private final LiveData<List<RoutineExecution>> routineExecutions;
    /**
     * Holds the latest outcome of loadRoutineExecutions as a success or error Resource.
     * clearResult resets it to null, so observers must accept null.
     */
    private final MutableLiveData<Resource<List<RoutineExecution>>> routineExecutionsResult = new MutableLiveData<>();
    /**
     * Carries failures of toggleQueuePaused, each wrapped in a new Event2.
     */
    private final MutableLiveData<Event2<Throwable>> errorEvents;
    /**
     * The repository's schedule-enabled LiveData, exposed as is. toggleQueuePaused reads its
     * current value.
     */
    private final LiveData<Boolean> pausedState;

    public RoutineExecutionQueueViewModel(RobotRepository mRobotRepository) {
        robotRepository = mRobotRepository;
        routineExecutions = LiveDataReactiveStreams.fromPublisher(robotRepository.getRoutineExecutionQueue()) ;
        pausedState = robotRepository.getScheduleEnabled();
        errorEvents = new MutableLiveData<>();
    }

    /**
     * Null throwables are dropped, so a WsResult without an error posts nothing.
     */
    private final void postError(Throwable th) {
        if (th == null) {
            return;
        }

        Event2<Throwable> event = new Event2<>(th);
        errorEvents.postValue(event);
    }

    /**
     * Results arrive through the callbacks. Mapped schemas become a success Resource and failures
     * become an error Resource, both in routineExecutionsResult.
     */
    public final void loadRoutineExecutions() {
        robotRepository.fetchRoutineExecutions(new SchemasHandler(),
                new ErrorHandler());
    }

    public final LiveData<List<RoutineExecution>> getRoutineExecutions() {
        return routineExecutions;
    }

    public final LiveData<Boolean> getPausedState() {
        return pausedState;
    }

    public final LiveData<Resource<List<RoutineExecution>>> getRoutineExecutionsResult() {
        return routineExecutionsResult;
    }

    public final LiveData<Event2<Throwable>> getErrorEvents() {
        return errorEvents;
    }

    public final void clearResult() {
        routineExecutionsResult.postValue(null);
    }

    /**
     * An execution whose state equals RoutineState.DOING's value is stopped. Any other state, null
     * included since areEqual is null-safe, is started. Both error callbacks only log, so these
     * failures never reach errorEvents.
     */
    public final void toggleExecution(RoutineExecution routineExecution) {
        Intrinsics.checkNotNullParameter(routineExecution, "routineExecution");
        if (Intrinsics.areEqual(routineExecution.getState(), RoutineState.DOING.getValue())) {
            robotRepository.stopRoutine(routineExecution.getExecutionId(),
                    new RoutinePausedAction(routineExecution),
                    RoutinePauseErrorAction.INSTANCE);
        } else {
            robotRepository.startRoutine(routineExecution.getExecutionId(),
                    new RoutineResumedAction(routineExecution),
                    RoutineResumeErrorAction.INSTANCE);
        }
    }

    /**
     * Passes the id to fetchRoutineExecutionStatus. RoutineRemovedAction logs the string it gets
     * back and RoutineRemoveErrorAction logs failures. No LiveData here changes.
     */
    public final void removeRoutineExecution(String routineExecutionId) {
        Intrinsics.checkNotNullParameter(routineExecutionId, "routineExecutionId");
        robotRepository.fetchRoutineExecutionStatus(routineExecutionId, RoutineRemovedAction.INSTANCE,
                RoutineRemoveErrorAction.INSTANCE);
    }

    public final void toggleQueuePaused() {
        Boolean value = pausedState.getValue();
        // A missing value counts as false. Example: null gives paused false, and the call below
        // passes true.
        boolean paused = value == null ? Boolean.FALSE : value;

        // RobotConnectionIgnorer discards the success response. Only failures are surfaced,
        // through RecordingErrorHandler and postError.
        robotRepository.setRecordingEnabled(!paused,
                RobotConnectionIgnorer.INSTANCE,
                new RecordingErrorHandler());
    }


    /**
     * An inner class so it can reach postError on the enclosing view model.
     */
    private final class RecordingErrorHandler extends Lambda<Unit> implements Function1<WsResult, Unit> {
        RecordingErrorHandler() {
            super(1);
        }

        public void handle(WsResult it) {
            Intrinsics.checkNotNullParameter(it, "it");
            postError(it.getError());
        }

        @Override
        public Unit invoke(WsResult wsResult) {
            handle(wsResult);
            return Unit.INSTANCE;
        }
    }

    private final class SchemasHandler extends Lambda<Unit> implements Function1<List<RoutineExecutionSchema>, Unit> {

        SchemasHandler() {
            super(1);
        }

        public void handle(List<RoutineExecutionSchema> schemas) {
            Intrinsics.checkNotNullParameter(schemas, "schemas");
            // collectionSizeOrDefault returns the list's size here, which presizes the ArrayList.
            // The 10 is used only for iterables that are not Collections.
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schemas, 10));
            Iterator<RoutineExecutionSchema> iterator = schemas.iterator();
            while (iterator.hasNext()) {
                collection.add(iterator.next().toDomain());
            }
            routineExecutionsResult.postValue(Resource.Companion.success$default(Resource.Companion, collection, null, null, 6, null));
        }

        @Override
        public Unit invoke(List<RoutineExecutionSchema> routineExecutionSchemas) {
            handle(routineExecutionSchemas);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

        ErrorHandler() {
            super(1);
        }

        /**
         * Only the throwable's message is posted, and it may be null. The throwable itself is not
         * passed on.
         */
        public void handle(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            routineExecutionsResult.postValue(Resource.Companion.error$default(Resource.Companion, it.getMessage(), null, null, 6, null));
        }

        @Override
        public Unit invoke(Throwable throwable) {
            handle(throwable);
            return Unit.INSTANCE;
        }
    }
}
