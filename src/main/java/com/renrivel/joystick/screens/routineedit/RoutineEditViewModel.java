/*
 * Holds the patrol routine being edited, applies each edit from the screen to it in place, and
 * publishes the same routine object again through routineLiveData after every change. loadRoutine
 * fetches a stored routine and exposes its deepCopy for editing, keeping the fetched one in
 * currentRoutine so hasUnsavedChanges can compare them; with no key or no match, a placeholder
 * routine is used. submitRoutine validates the actions and then creates or updates the routine
 * through the repository. Each outcome is posted once as an ActionResult event on resultLiveData.
 */
package com.renrivel.joystick.screens.routineedit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.app.AppContext;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.patrol.ActionResult;
import com.renrivel.joystick.patrol.MapAction;
import com.renrivel.joystick.patrol.PatrolAction;
import com.renrivel.joystick.patrol.PatrolRoutine;
import com.renrivel.joystick.patrol.RouteAction;
import com.renrivel.joystick.patrol.TakeElevatorAction;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.joystick.screens.route.Route;

import app.result.Event2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public final class RoutineEditViewModel extends BaseViewModel {
    private final RobotRepository robotRepository;
    /**
     * Set only by loadRoutine when a key is given; edits act on the deepCopy result in
     * routineLiveData, not on this object.
     */
    private PatrolRoutine currentRoutine;
    private final MutableLiveData<PatrolRoutine> routineLiveData;
    private final MutableLiveData<Event2<?>> resultLiveData;

    /**
     * Success and failure each post one event; the error event carries the throwable's message,
     * which may be null.
     */
    private void updateRoutine(PatrolRoutine patrolRoutine) {
        this.robotRepository.updatePatrolRoutine(patrolRoutine, (Unit it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            resultLiveDataOf(this).postValue(Event2.Companion.create(ActionResult.companion.success()));
            return Unit.INSTANCE;
        }, (Throwable it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            resultLiveDataOf(this).postValue(Event2.Companion.create(ActionResult.companion.error(it.getMessage())));
            return Unit.INSTANCE;
        });
    }

    /**
     * The id "placeholder" is what submitRoutine checks to choose between creating and updating;
     * the name comes from a string resource.
     */
    private PatrolRoutine createPlaceholderRoutine() {
        String name = AppContext.INSTANCE.getApplication().getString(JoystickStringRes.joystick_new_patrol_routine);
        Intrinsics.checkNotNullExpressionValue(name, "ModAppContext.application.getString(R.string.joystick_new_patrol_routine)");
        List<PatrolAction> actionList = new ArrayList<>();
        return new PatrolRoutine(name, "placeholder", actionList);
    }

    public final LiveData<PatrolRoutine> getRoutineLiveData() {
        return this.routineLiveData;
    }

    /**
     * loadRoutine(null) posts a new placeholder and leaves currentRoutine as it was. A key that
     * finds nothing sets currentRoutine to null and also posts a placeholder.
     */
    public final void loadRoutine(String keys) {
        PatrolRoutine copy = null;
        PatrolRoutine loaded;
        if (keys == null) {
            loaded = this.createPlaceholderRoutine();
        } else {
            PatrolRoutine it = this.robotRepository.findPatrolRoutine(keys);
            this.currentRoutine = it;
            if (it != null) {
                copy = it.deepCopy();
            }

            loaded = copy;
        }

        PatrolRoutine patrolRoutine = loaded;
        if (patrolRoutine == null) {
            patrolRoutine = this.createPlaceholderRoutine();
        }

        // postValue delivers later on the main thread, so getValue called right after may still
        // return the previous routine.
        this.routineLiveData.postValue(patrolRoutine);
    }

    private void saveNewRoutine(PatrolRoutine patrolRoutine) {
        this.robotRepository.createPatrolRoutine(patrolRoutine, (Unit it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            resultLiveDataOf(this).postValue(Event2.Companion.create(ActionResult.companion.success()));
            return Unit.INSTANCE;
        }, (Throwable it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            resultLiveDataOf(this).postValue(Event2.Companion.create(ActionResult.companion.error(it.getMessage())));
            return Unit.INSTANCE;
        });
    }

    /**
     * Relies on PatrolRoutine equality. While currentRoutine is null, any loaded routine counts as
     * changed.
     */
    public final boolean hasUnsavedChanges() {
        return !Intrinsics.areEqual((PatrolRoutine) this.routineLiveData.getValue(), this.currentRoutine);
    }

    public final LiveData<Event2<?>> getResultLiveData() {
        return this.resultLiveData;
    }

    /**
     * The routine is changed in place and the same object is posted again, which is enough for
     * observers, since LiveData notifies on every post whether or not the value changed.
     */
    public final void renameRoutine(String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        PatrolRoutine it = this.routineLiveData.getValue();
        if (it != null) {
            it.setName(newName);
        }

        this.routineLiveData.postValue(it);
    }

    /**
     * Does nothing while no routine is loaded; the action is appended at the end.
     */
    public final void addMapAction(MapAction mapAction) {
        Intrinsics.checkNotNullParameter(mapAction, "mapAction");
        Timber.i("mapAction:[" + mapAction + "]");
        PatrolRoutine routine = this.routineLiveData.getValue();
        if (routine == null) {
            return;
        }
        routine.getActions().add(mapAction);
        this.routineLiveData.postValue(routine);
    }

    /**
     * Removes the first element equal to mapAction. With no routine loaded, null is set and
     * observers receive null.
     */
    public final void removeMapAction(MapAction mapAction) {
        Intrinsics.checkNotNullParameter(mapAction, "mapAction");
        PatrolRoutine it = this.routineLiveData.getValue();
        if (it != null) {
            List<PatrolAction> actions = it.getActions();
            if (actions != null) {
                actions.remove(mapAction);
            }
        }

        // Unlike the postValue calls elsewhere, setValue must be called on the main thread.
        this.routineLiveData.setValue(it);
    }

    /**
     * Appends to mapAction's own route list, with the map id taken from mapAction; the routine is
     * only posted again so that observers redraw.
     */
    public final void addRouteAction(MapAction mapAction, Route route, int loop) {
        Intrinsics.checkNotNullParameter(mapAction, "mapAction");
        Intrinsics.checkNotNullParameter(route, "route");
        PatrolRoutine routine = this.routineLiveData.getValue();
        if (routine == null) {
            return;
        }
        mapAction.getRouteActions().add(new RouteAction(mapAction.getMapId(), route.getRouteId(), loop, route.getRouteName()));
        this.routineLiveData.postValue(routine);
    }

    /**
     * Every map action with the route's map id loses its first equal route action, so repeated
     * maps with the same id are all cleaned.
     */
    public final void removeRouteAction(RouteAction routeAction) {
        Intrinsics.checkNotNullParameter(routeAction, "routeAction");
        String mapId = routeAction.getMapId();
        PatrolRoutine routine = this.routineLiveData.getValue();
        if (routine != null) {
            List<PatrolAction> actions = routine.getActions();
            if (actions != null) {
                for (PatrolAction action : actions) {
                    if (action instanceof MapAction) {
                        MapAction mapAction = (MapAction) action;
                        if (Intrinsics.areEqual(mapAction.getMapId(), mapId)) {
                            mapAction.getRouteActions().remove(routeAction);
                        }
                    }
                }
            }
        }

        this.routineLiveData.setValue(routine);
    }

    /**
     * Removes the first element equal to the given action; with no routine loaded, null is set.
     */
    public final void removeElevatorAction(TakeElevatorAction takeElevatorAction) {
        Intrinsics.checkNotNullParameter(takeElevatorAction, "takeElevatorAction");
        PatrolRoutine routine = this.routineLiveData.getValue();
        if (routine != null) {
            List<PatrolAction> actions = routine.getActions();
            if (actions != null) {
                actions.remove(takeElevatorAction);
            }
        }

        this.routineLiveData.setValue(routine);
    }

    /**
     * A null action means add: a new elevator step is appended, provided a routine with an action
     * list is loaded. Otherwise the given action is changed in place. For example, (null, 1, 3)
     * appends a step from floor 1 to floor 3.
     */
    public final void updateElevatorAction(TakeElevatorAction takeElevatorAction, int fromFloor, int toFloor) {
        PatrolRoutine routine = this.routineLiveData.getValue();
        if (takeElevatorAction == null) {
            if (routine != null) {
                List<PatrolAction> actions = routine.getActions();
                if (actions != null) {
                    actions.add(new TakeElevatorAction(fromFloor, toFloor));
                }
            }
        } else {
            takeElevatorAction.setFromFloor(fromFloor);
            takeElevatorAction.setToFloor(toFloor);
        }

        this.routineLiveData.setValue(routine);
    }

    /**
     * Swaps the new map action into the old one's position, so the order of the actions is kept.
     */
    public final void replaceMapAction(MapAction oldMapAction, MapAction newMapAction) {
        Intrinsics.checkNotNullParameter(oldMapAction, "oldMapAction");
        Intrinsics.checkNotNullParameter(newMapAction, "newMapAction");
        PatrolRoutine routine = this.routineLiveData.getValue();
        Integer indexOfOldMapAction = null;
        if (routine != null) {
            List<PatrolAction> actions = routine.getActions();
            if (actions != null) {
                indexOfOldMapAction = actions.indexOf(oldMapAction);
            }
        }

        // Null here means no routine or no action list was available.
        if (indexOfOldMapAction != null) {
            int it = indexOfOldMapAction;
            // The route actions are kept when the map stays the same.
            if (Intrinsics.areEqual(oldMapAction.getMapId(), newMapAction.getMapId())) {
                newMapAction.setRouteActions(oldMapAction.getRouteActions());
            }

            routine.getActions().set(it, newMapAction);
            this.routineLiveData.setValue(routine);
        }

    }

    /**
     * Runs two checks before saving, and only the first failure is reported; nothing is saved when
     * a check fails. First, every map action needs at least one route, or an error naming the
     * map's name and id is posted. Second, a route with loop -1 is rejected in any action but the
     * last; with actions [map A with loop -1, elevator, map B], index 0 is not 2, so the error is
     * posted.
     */
    public final void submitRoutine() {
        PatrolRoutine routine = this.routineLiveData.getValue();
        int index = 0;
        if (routine == null) {
            Timber.e("Error.");
            return;
        }

        for (PatrolAction action : routine.getActions()) {
            if (action instanceof MapAction) {
                MapAction mapAction = (MapAction) action;
                if (mapAction.getRouteActions().isEmpty()) {
                    String mapName = mapAction.getMapName();
                    String mapId = mapAction.getMapId();
                    this.resultLiveData.postValue(Event2.Companion.create(ActionResult.companion.error(AppContext.INSTANCE.getApplication()
                            .getString(JoystickStringRes.joystick_map_without_routes, mapName, mapId))));
                    return;
                }
            }
        }

        int size = routine.getActions().size();
        for (PatrolAction action : routine.getActions()) {
            int nextIndex = index + 1;
            // The index is negative only after the counter overflows; throwIndexOverflow throws,
            // so the following throw is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // A loop count of -1 is only allowed in the last action.
            if (index != size - 1 && action instanceof MapAction) {
                Iterator<RouteAction> iterator = ((MapAction) action).getRouteActions().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getLoop() == -1) {
                        this.resultLiveData.postValue(Event2.Companion.create(ActionResult.companion.error(AppContext.INSTANCE.getApplication()
                                .getString(JoystickStringRes.joystick_infinite_loop_must_be_last))));
                        return;
                    }
                }
            }

            index = nextIndex;
        }

        // A routine still carrying the placeholder id has never been stored, so it is created; any
        // other id is updated.
        if (Intrinsics.areEqual(routine.getId(), "placeholder")) {
            this.saveNewRoutine(routine);
        } else {
            this.updateRoutine(routine);
        }
    }

    /**
     * Sets newLoop on every route action that matches both the map id and the route id, including
     * duplicates in repeated maps.
     */
    public final void updateRouteFloor(RouteAction routeAction, int newLoop) {
        Intrinsics.checkNotNullParameter(routeAction, "routeAction");
        String mapId = routeAction.getMapId();
        String routeId = routeAction.getRouteId();
        PatrolRoutine it = this.routineLiveData.getValue();
        if (it == null) {
            return;
        }

        for (PatrolAction action : it.getActions()) {
            if (action instanceof MapAction) {
                MapAction mapAction = (MapAction) action;
                if (Intrinsics.areEqual(mapAction.getMapId(), mapId)) {
                    for (RouteAction candidate : mapAction.getRouteActions()) {
                        if (Intrinsics.areEqual(candidate.getRouteId(), routeId)) {
                            candidate.setLoop(newLoop);
                        }
                    }
                }
            }
        }

        this.routineLiveData.postValue(it);
    }

    /**
     * Both LiveData objects start empty, so edits made before loadRoutine either do nothing or set
     * null.
     */
    public RoutineEditViewModel(RobotRepository mRobotRepository) {
        super();
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.robotRepository = mRobotRepository;
        this.routineLiveData = new MutableLiveData<>();
        this.resultLiveData = new MutableLiveData<>();
    }

    /**
     * Static accessor through which the repository callbacks reach resultLiveData.
     */
    public static final MutableLiveData resultLiveDataOf(RoutineEditViewModel viewModel) {
        return viewModel.resultLiveData;
    }
}
