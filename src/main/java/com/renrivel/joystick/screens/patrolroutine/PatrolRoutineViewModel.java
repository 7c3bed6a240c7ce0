/*
 * Backs the patrol routine screen: it loads routines from RobotRepository, tracks which one is
 * selected, and starts, stops or deletes routines through the repository. Results go out through
 * four LiveData streams. The list uses app.resource.Resource; run, stop and activate use Event2
 * wrappers of app.result.Resource. routines holds the list shown to the view, and selectedRoutine
 * is what runRoutine and stopRoutine act on, so a routine must be loaded or picked first. Every
 * update uses postValue, so repository callbacks may post from background threads.
 */
package com.renrivel.joystick.screens.patrolroutine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.base.list.SelectableItem;
import app.resource.Resource;
import app.result.Event2;

import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.patrol.PatrolRoutine;
import com.renrivel.joystick.screens.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PatrolRoutineViewModel extends BaseViewModel {
    private final RobotRepository robotRepository;
    private final MutableLiveData<Resource<List<SelectableItem<PatrolRoutine>>>> routinesState;
    private final MutableLiveData<Event2<app.result.Resource<Unit>>> runState;
    private final MutableLiveData<Event2<app.result.Resource<Unit>>> stopState;
    /**
     * Mutable copy of the loaded list. updateSelection swaps entries in place, and selectRoutine
     * posts this same instance.
     */
    private List<SelectableItem<PatrolRoutine>> routines;
    /**
     * The entry shown as selected, or null before any match or pick. runRoutine and stopRoutine
     * send its id.
     */
    private SelectableItem<PatrolRoutine> selectedRoutine;

    public final LiveData<Resource<List<SelectableItem<PatrolRoutine>>>> getRoutinesState() {
        return this.routinesState;
    }

    public final LiveData<Event2<app.result.Resource<Unit>>> getRunState() {
        return this.runState;
    }

    public final LiveData<Event2<app.result.Resource<Unit>>> getActivateState() {
        return this.activateState;
    }

    /**
     * Builds a new wrapper around a deep copy of the routine with the same selected flag, so the
     * replaced list slot holds a fresh object rather than the one earlier posts exposed.
     */
    private final SelectableItem<PatrolRoutine> copyRoutine(
            SelectableItem<PatrolRoutine> routinex
    )  {
        SelectableItem selectableItem = new SelectableItem(routinex.getItem().deepCopy());
        selectableItem.setSelected(routinex.isSelected());
        return selectableItem;
    }

    /**
     * Wraps each fetched routine and marks as selected any whose id equals the repository's route
     * name. If several match, all are marked and the last one becomes selectedRoutine; if none
     * match, selectedRoutine keeps its earlier value. Example: ids a and b with route name b give
     * [a, b selected].
     */
    private final void applyRoutines(List<PatrolRoutine> routines) {
        ArrayList collectionItem = new ArrayList(CollectionsKt.collectionSizeOrDefault(routines, 10));

        for(PatrolRoutine routine : routines)
        {
            SelectableItem item;
            if (Intrinsics.areEqual((routine).getId(), this.robotRepository.getRouteName())) {
                item = new SelectableItem(routine);
                item.setSelected(true);
                this.selectedRoutine = item;
            } else {
                item = new SelectableItem(routine);
            }

            collectionItem.add(item);
        }

        // The stored list is a separate mutable copy, while the freshly built list is the one
        // posted, so later selection edits do not change the posted list object.
        this.routines = CollectionsKt.toMutableList((Collection)collectionItem);
        this.routinesState.postValue(Resource.Companion.success$default(Resource.Companion, collectionItem, null, null, 6, null));
    }

    private final void updateSelection(
            SelectableItem<PatrolRoutine> patrolRoutine
    ) {
        // Picking the current selection again changes nothing. The comparison uses
        // SelectableItem's equals.
        if (Intrinsics.areEqual(this.selectedRoutine, patrolRoutine)) return;

        SelectableItem<PatrolRoutine> previous = this.selectedRoutine;
        // The old entry is unselected and its slot is replaced by a copy. If the new item is then
        // not found, no entry is selected, but selectedRoutine still refers to the old, now
        // unselected, item.
        if (previous != null) {
            previous.setSelected(false);
            List<SelectableItem<PatrolRoutine>> routinesTemp = this.routines;
            Integer index;
            if (routinesTemp != null) {
                index = routinesTemp.indexOf(previous);
            } else {
                index = null;
            }

            if (index != null && index >= 0) {
                routinesTemp = this.routines;
                if (routinesTemp != null) {
                    routinesTemp.set(index, copyRoutine(previous));
                }
            }
        }

        List<SelectableItem<PatrolRoutine>> currentRoutines = this.routines;
        Integer index = null;
        if (currentRoutines != null) {
            index = currentRoutines.indexOf(patrolRoutine);
        }
        // Example: for [A selected, B], picking B gives [A, B selected], with both slots holding
        // new copies. selectedRoutine becomes the B copy, not the object passed in.
        if (index != null && index >= 0) {
            SelectableItem<PatrolRoutine> selectableItem = copyRoutine(patrolRoutine);
            selectableItem.setSelected(true);
            currentRoutines = this.routines;
            if (currentRoutines != null) {
                currentRoutines.set(index, selectableItem);
            }
            this.selectedRoutine = selectableItem;
        }
    }

    /**
     * Posts loading first, then either success through applyRoutines or an error that carries only
     * the exception message. ignoreCache goes straight to the repository.
     */
    public final void loadRoutines(boolean ignoreCache) {
        this.routinesState.postValue(Resource.Companion.loading$default(Resource.Companion, null, null, null, 7, null));
        this.robotRepository.fetchPatrolRoutines(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            this.applyRoutines((List)it);
            return Unit.INSTANCE;
        }, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            this.routinesState.postValue(Resource.Companion.error$default(Resource.Companion, it.getMessage(), null, null, 6, null));
            return Unit.INSTANCE;
        }, ignoreCache);
    }

    /**
     * Default-argument bridge: bit 1 of mask resets ignoreCache to false, so mask 1 loads with
     * ignoreCache false whatever value is passed.
     */
    public static void loadRoutinesDefault(PatrolRoutineViewModel viewModel, boolean ignoreCache, int mask, Object marker) {
        if ((mask & 1) != 0) {
            ignoreCache = false;
        }

        viewModel.loadRoutines(ignoreCache);
    }

    public final void selectRoutine(
            SelectableItem<PatrolRoutine> patrolRoutine
    )  {
        Intrinsics.checkNotNullParameter(patrolRoutine,"patrolRoutine");
        this.updateSelection(patrolRoutine);
        // Posts the stored list itself, so observers receive the same instance each time.
        this.routinesState.postValue(Resource.Companion.success$default(Resource.Companion, this.routines, null, null, 6, null));
    }

    /**
     * With no selection, only an Error event with a prompt message is posted and the repository is
     * not called. Otherwise Loading is posted, followed by Success or Error from the startRoutine
     * callbacks.
     */
    public final void runRoutine() {
        SelectableItem<PatrolRoutine> routine = this.selectedRoutine;
        if (routine != null) {
            this.runState.postValue(Event2.Companion.create(app.result.Resource.Loading.INSTANCE));
            this.robotRepository.startRoutine(routine.getItem().getId(), it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                this.runState.postValue(Event2.Companion.create(new app.result.Resource.Success<>(Unit.INSTANCE)));
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                this.runState.postValue(Event2.Companion.create(new app.result.Resource.Error(it)));
                return Unit.INSTANCE;
            });
        } else {
            this.runState.postValue(Event2.Companion.create(new app.result.Resource.Error(new Throwable("Please select a routine."))));
        }
    }

    /**
     * Same flow as runRoutine, but through the repository's stopRoutine and stopState.
     */
    public final void stopRoutine() {
        SelectableItem<PatrolRoutine> routine = this.selectedRoutine;
        if (routine != null) {
            this.stopState.postValue(Event2.Companion.create(app.result.Resource.Loading.INSTANCE));
            this.robotRepository.stopRoutine(routine.getItem().getId(), it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                this.stopState.postValue(Event2.Companion.create(new app.result.Resource.Success<>(Unit.INSTANCE)));
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                this.stopState.postValue(Event2.Companion.create(new app.result.Resource.Error(it)));
                return Unit.INSTANCE;
            });
        } else {
            this.stopState.postValue(Event2.Companion.create(new app.result.Resource.Error(new Throwable("Please select a routine."))));
        }
    }

    public final LiveData<Event2<app.result.Resource<Unit>>> getStopState() {
        return (LiveData)this.stopState;
    }

    private final MutableLiveData<Event2<app.result.Resource<Unit>>> activateState;

    /**
     * Posts Loading on activateState and asks the repository to delete the routine by its id. On
     * success it posts Success and then reloads the list; on failure it posts Error.
     */
    public final void activateRoutine(
            SelectableItem<PatrolRoutine> patrolRoutine
    ) {
        Intrinsics.checkNotNullParameter(patrolRoutine, "patrolRoutine");
        this.activateState.postValue(Event2.Companion.create(app.result.Resource.Loading.INSTANCE));
        this.robotRepository.deleteRoutineById(patrolRoutine.getItem().getId(), it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            this.activateState.postValue(Event2.Companion.create(new app.result.Resource.Success<>(Unit.INSTANCE)));
            // Mask 1 selects the default ignoreCache, which is false.
            PatrolRoutineViewModel.loadRoutinesDefault(this, false, 1, null);
            return Unit.INSTANCE;
        }, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            this.activateState.postValue(Event2.Companion.create(new app.result.Resource.Error(it)));
            return Unit.INSTANCE;
        });
    }

    /**
     * All four streams start with no value until the first load or action posts one.
     */
    public PatrolRoutineViewModel(RobotRepository robotRepository) {
        super();
        Intrinsics.checkNotNullParameter(robotRepository,"mRobotRepository");
        this.robotRepository = robotRepository;
        this.routinesState = new MutableLiveData<Resource<List<SelectableItem<PatrolRoutine>>>>();
        this.runState = new MutableLiveData<Event2<app.result.Resource<Unit>>>();
        // created but never kept
        new MutableLiveData<>();
        this.stopState = new MutableLiveData<Event2<app.result.Resource<Unit>>>();
        this.activateState = new MutableLiveData<Event2<app.result.Resource<Unit>>>();
    }
}
