/*
 * Converts between the wire schema of a patrol routine, which is a flat list of acts, and the
 * nested PatrolRoutine model. toPatrolRoutine walks the acts once while keeping one open
 * MapAction. A load_map_route with resetSlam true starts a new map, later route loads with the
 * same map id join it, and one_loop and patrol adjust the loop count of its last route.
 * take_elevator or the end of input commits the open map. toPatrolRoutineSchema reverses this,
 * emitting for each route a load act, where the first route of a map carries the map pose,
 * followed by its loop acts.
 */
package com.renrivel.joystick.patrol;

import com.renrivel.joystick.networking.PatrolRoutineSchema;
import com.renrivel.joystick.networking.PatrolRoutineSchema.Action;
import com.renrivel.joystick.networking.PatrolRoutineSchema.Action.Arg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class PatrolRoutineConvertKt {

    /*Action building helpers*/
    private static final Action createMapAction(String mapId, String routeId, int delaySecs, double theta, double x, double y) {
        return new Action("load_map_route", new Arg((Integer)null, (Integer)null, mapId, routeId, true, delaySecs, theta, x, y, 3, null));
    }

    private static final Action createRouteLoadAction(String mapId, String routeId) {
        // Builds a route load on a map that is already loaded: resetSlam false and only the map
        // and route ids, which is the shape toRouteAction reads back.
        return new Action("load_map_route", new Arg((Integer)null, (Integer)null, mapId, routeId, false, (Integer)null, (Double)null, (Double)null, (Double)null, 483, null));
    }

    private static final Action createOneLoopAction() {
        // Carries no fields; on input, each one raises the loop count of the preceding route by
        // one.
        return new Action("one_loop", new Arg((Integer)null, (Integer)null, (String)null, (String)null, (Boolean)null, (Integer)null, (Double)null, (Double)null, (Double)null, 511, null));
    }

    private static final Action createPatrolAction() {
        // Carries no fields; on input it sets the preceding route's loop to -1.
        return new Action("patrol", new Arg((Integer)null, (Integer)null, (String)null, (String)null, (Boolean)null, (Integer)null, (Double)null, (Double)null, (Double)null, 511, null));
    }

    private static final Action createElevatorAction(int fromFloor, int toFloor) {
        // Only the two floors are set.
        return new Action("take_elevator", new Arg(fromFloor, toFloor, (String)null, (String)null, (Boolean)null, (Integer)null, (Double)null, (Double)null, (Double)null, 508, null));
    }

    private static final MapAction toMapAction(Action $this$toMapAction) {  //this action has to be the first action of its containing map.
        if (!Intrinsics.areEqual($this$toMapAction.getAct(), "load_map_route")) {
            throw new IllegalStateException("'load_map_route' act is expected.");
        } else {
            Arg arg = $this$toMapAction.getArg();
            // A null arg counts as resetSlam not being true and throws, so the later getArg calls
            // in this method never see null.
            if (arg == null ? true : !Intrinsics.areEqual(arg.getResetSlam(), Boolean.TRUE)) {
                throw new IllegalStateException("'resetSlam' is expected to be true.");
            }

            String mapId = $this$toMapAction.getArg().getMapId();
            // A missing mapId, delaySecs, theta, positionX or positionY throws
            // IllegalStateException with no message, while a missing routeId throws
            // IllegalArgumentException instead.
            if (mapId == null) {
                throw new IllegalStateException();
            } else {
                Integer delaySecs = $this$toMapAction.getArg().getDelaySecs();
                if (delaySecs == null) {
                    throw new IllegalStateException();
                } else {
                    int delaySecsInt = delaySecs.intValue();
                    Double dockTheta = $this$toMapAction.getArg().getTheta();
                    if (dockTheta == null) {
                        throw new IllegalStateException();
                    } else {
                        double thetaDouble = dockTheta.doubleValue();
                        Double dockX = $this$toMapAction.getArg().getPositionX();
                        if (dockX == null) {
                            throw new IllegalStateException();
                        } else {
                            double xDouble = dockX.doubleValue();
                            Double dockY = $this$toMapAction.getArg().getPositionY();
                            if (dockY == null) {
                                throw new IllegalStateException();
                            } else {
                                double yDouble = dockY.doubleValue();
                                String routeId = $this$toMapAction.getArg().getRouteId();
                                if (routeId == null) {
                                    throw new IllegalArgumentException("routeId should be non-null.");
                                } else {
                                    // The map starts with its first route at loop 0, and mask 8
                                    // leaves routeName null. mutableListOf is needed because
                                    // toPatrolRoutine appends later routes to this list.
                                    List<RouteAction> routeActions = CollectionsKt.mutableListOf(new RouteAction[]{new RouteAction(mapId, routeId, 0, null, 8, null)});
                                    // Mask 64 leaves mapName null.
                                    return new MapAction(mapId, delaySecsInt, thetaDouble, xDouble, yDouble, routeActions, null, 64, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private static final RouteAction toRouteAction(Action $this$toRouteAction) {
        if (!Intrinsics.areEqual($this$toRouteAction.getAct(), "load_map_route")) {
            throw new IllegalStateException("'load_map_route' act is expected.");
        } else {
            Arg arg = $this$toRouteAction.getArg();
            // Unlike toMapAction, a null arg passes this check; the null case is caught on the
            // next line through mapId.
            if (arg == null ? false : Intrinsics.areEqual(arg.getResetSlam(), Boolean.TRUE)) {
                throw new IllegalStateException("'resetSlam' is expected to be false.");
            }

            String mapId = $this$toRouteAction.getArg() != null ? $this$toRouteAction.getArg().getMapId() : null;
            if (mapId == null) {
                throw new IllegalStateException();
            } else {
                // arg is known to be non-null here, because a null arg would have given a null
                // mapId and thrown.
                String routeId = $this$toRouteAction.getArg().getRouteId();
                if (routeId == null) {
                    throw new IllegalArgumentException();
                } else {
                    // The loop count starts at 0, and the one_loop or patrol acts that follow
                    // adjust it.
                    return new RouteAction(mapId, routeId, 0, null, 8, null);
                }
            }
        }
    }

/*
PatrolRoutineSchema -> PatrolRoutine
*/
    public static final PatrolRoutine toPatrolRoutine(PatrolRoutineSchema $this$toPatrolRoutine) {
        // name is not checked here, but the PatrolRoutine constructor at the end throws if it is
        // null.
        Intrinsics.checkNotNullParameter($this$toPatrolRoutine, "<this>");
        String id = $this$toPatrolRoutine.getId();
        if (id == null) {
            throw new IllegalArgumentException("'id' should be non-null.");
        } else {
            String name = $this$toPatrolRoutine.getName();
            List<PatrolAction> actions = new ArrayList<>();

            // The open map; routes and loop acts attach to it until another map load, an elevator
            // or the end of the list commits it to actions.
            MapAction mapAction = null;
            for (Action action: $this$toPatrolRoutine.getActions() ){
                String act = action.getAct();
                // A null act makes the String switch throw NullPointerException, and an act
                // matching no case is skipped.
                switch(act) {
                    case "patrol":
                        // Sets the last route's loop to -1, which toPatrolRoutineSchema writes
                        // back as a single patrol act.
                        if (mapAction != null && !mapAction.getRouteActions().isEmpty()) {
                            ((RouteAction)CollectionsKt.last(mapAction.getRouteActions())).setLoop(-1);
                        } else {
                            Timber.e("Error. one_loop without preload route.");
                        }
                        break;
                    case "one_loop":
                        // Example: three one_loop acts after a route load leave its loop at 3, and
                        // the reverse conversion writes three one_loop acts again.
                        if (mapAction != null && !mapAction.getRouteActions().isEmpty()) {
                            CollectionsKt.last(mapAction.getRouteActions()).setLoop(CollectionsKt.last(mapAction.getRouteActions()).getLoop() + 1);
                        } else {
                            Timber.e("Error. one_loop without preload route.");
                        }
                        break;
                    case "load_map_route":
                        // resetSlam true begins a new map. The previous open map is committed
                        // first, so maps keep their input order.
                        if (action.getArg() != null && Intrinsics.areEqual(action.getArg().getResetSlam(), Boolean.TRUE)) {
                            if (mapAction != null) {
                                actions.add(mapAction);
                            }

                            mapAction = toMapAction(action);
                            break;
                        }

                        RouteAction routeAction = toRouteAction(action);
                        // With no open map, or a map id different from the open map's, the route
                        // is logged and dropped rather than added.
                        if (mapAction != null && Intrinsics.areEqual(mapAction.getMapId(), routeAction.getMapId())) {
                            mapAction.getRouteActions().add(routeAction);
                        } else {
                            Timber.e("Error. Load route without associated map.");
                        }
                        break;
                    case "take_elevator": {
                        // The open map is committed before the elevator so that it precedes the
                        // elevator in actions. After this, a route load without a new map load has
                        // no open map and is dropped.
                        if (mapAction != null) {
                            actions.add(mapAction);
                            mapAction = null;
                        }
                        // add taking elevator action to the action list.
                        Arg arg = action.getArg();
                        // A missing arg or floor becomes floor 0.
                        int fromFloor = arg != null && arg.getFromFloor() != null? arg.getFromFloor(): 0;
                        Arg arg1 = action.getArg();
                        actions.add(new TakeElevatorAction(fromFloor, arg1 != null && arg1.getToFloor() != null ? arg1.getToFloor(): 0));
                        break;
                    }
                }
            }

            // Commits the final open map, since no later act closed it.
            if (mapAction != null) {
                actions.add(mapAction);
            }

            return new PatrolRoutine(name, id, actions);

        }
    }

/*
PatrolRoutine -> PatrolRoutineSchema
*/
    public static final PatrolRoutineSchema toPatrolRoutineSchema(PatrolRoutine $this$toPatrolRoutineSchema) {
        Intrinsics.checkNotNullParameter($this$toPatrolRoutineSchema, "<this>");
        String id = $this$toPatrolRoutineSchema.getId();
        String name = $this$toPatrolRoutineSchema.getName();
        List<Action> schemaActions = new ArrayList<>();
        // Only TakeElevatorAction and MapAction are emitted; a RouteAction placed directly in the
        // routine's actions produces no schema act.
        for (PatrolAction action : $this$toPatrolRoutineSchema.getActions()) {
            if (action instanceof TakeElevatorAction) {
                TakeElevatorAction elevatorAction = (TakeElevatorAction) action;
                schemaActions.add(createElevatorAction(elevatorAction.getFromFloor(), elevatorAction.getToFloor()));
                continue;
            }
            if (action instanceof MapAction) {
                MapAction mapAction = (MapAction) action;
                Iterator<RouteAction> iterator = mapAction.getRouteActions().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    RouteAction routeAction = iterator.next();
                    int nextIndex = index + 1;
                    // index turns negative only if the route count passes Integer.MAX_VALUE, which
                    // throwIndexOverflow reports.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // The first route of a map carries the map-loading (reset SLAM) parameters.
                    if (index == 0) {
                        schemaActions.add(createMapAction(mapAction.getMapId(), routeAction.getRouteId(), mapAction.getDelaySecs(), mapAction.getTheta(), mapAction.getX(), mapAction.getY()));
                    } else {
                        schemaActions.add(createRouteLoadAction(mapAction.getMapId(), routeAction.getRouteId()));
                    }
                    int loop = routeAction.getLoop();
                    // Example: loop 2 emits two one_loop acts, loop 0 emits none, and any negative
                    // loop emits exactly one patrol act.
                    if (loop >= 0) {
                        ArrayList<Action> loopActions = new ArrayList<>(loop);
                        for (int i = 0; i < loop; i++) {
                            loopActions.add(createOneLoopAction());
                        }
                        schemaActions.addAll(loopActions);
                    } else {
                        schemaActions.add(createPatrolAction());
                    }
                    index = nextIndex;
                }
            }
        }

        // toList hands the schema a list separate from schemaActions.
        List actions = CollectionsKt.toList(schemaActions);
        return new PatrolRoutineSchema(id,  name, actions);
    }
}
