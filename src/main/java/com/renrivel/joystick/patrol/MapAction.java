/*
 * Describes one map in a patrol: its map id, a delay in seconds, a dock pose (theta, x, y), the
 * ordered route actions run on that map, and an optional display name. equals and hashCode cover
 * all seven fields, including the route list and the nullable name. routeActions and mapName can
 * still be replaced through setters, which changes the equality and hash of an existing instance.
 * copy builds a new instance that holds the same list object, and copy$default fills each masked
 * argument from the source.
 */
package com.renrivel.joystick.patrol;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapAction extends PatrolAction {

    private final String mapId;
    private final int delaySecs;

    private final double theta;
    private final double x;
    private final double y;

    /**
     * Must hold a mutable list in practice, because toPatrolRoutine appends later routes to it.
     * deepCopy swaps it for a fresh list of copied routes.
     */
    private List<RouteAction> routeActions;

    private String mapName;

    public MapAction(String mapId, int delaySecs, double theta, double x, double y, List<RouteAction> routeActions, String mapName) {
        // The null marker reaches PatrolAction's private constructor.
        super(null);
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(routeActions, "routeActions");
        this.mapId = mapId;
        this.delaySecs = delaySecs;
        this.theta = theta;
        this.x = x;
        this.y = y;
        this.routeActions = routeActions;
        this.mapName = mapName;
    }

    // Bit 0x40 of mask leaves mapName at its default (null).
    public MapAction(String mapId, int delaySecs, double theta, double x, double y, List<RouteAction> routeActions, String mapName, int mask, DefaultConstructorMarker marker) {
        this(mapId, delaySecs, theta, x, y, routeActions, (mask & 0x40) != 0 ? null : mapName);
    }

    public final int getDelaySecs() {
        return delaySecs;
    }

    public final String getMapId() {
        return mapId;
    }

    public final String getMapName() {
        return mapName;
    }

    public final List<RouteAction> getRouteActions() {
        return routeActions;
    }

    public final double getTheta() {
        return theta;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public final void setRouteActions(List<RouteAction> routeActions) {
        Intrinsics.checkNotNullParameter(routeActions, "<set-?>");
        this.routeActions = routeActions;
    }

    // Each set bit of mask keeps the corresponding field of mapAction.
    public static MapAction copy$default(MapAction mapAction, String mapId, int delaySecs, double theta, double x, double y, List<RouteAction> routeActions, String mapName, int mask, Object marker) {
        // Example: mask 127 sets bits 1 through 0x40, so every field comes from mapAction and the
        // other arguments are ignored; this is how deepCopy calls it. The route list is still the
        // same object in the result.
        return mapAction.copy((mask & 1) != 0 ? mapAction.mapId : mapId, (mask & 2) != 0 ? mapAction.delaySecs : delaySecs,
                (mask & 4) != 0 ? mapAction.theta : theta, (mask & 8) != 0 ? mapAction.x : x, (mask & 0x10) != 0 ? mapAction.y : y,
                (mask & 0x20) != 0 ? mapAction.routeActions : routeActions, (mask & 0x40) != 0 ? mapAction.mapName : mapName);
    }

    public final MapAction copy(String mapId, int delaySecs, double theta, double x, double y, List<RouteAction> routeActions, String mapName) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(routeActions, "routeActions");
        // The list and name are passed through as given, so the copy and the source share
        // routeActions until one of them is given a new list.
        return new MapAction(mapId, delaySecs, theta, x, y, routeActions, mapName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapAction)) {
            return false;
        }
        MapAction other = (MapAction) o;
        if (!Intrinsics.areEqual(mapId, other.mapId)) {
            return false;
        }
        if (delaySecs != other.delaySecs) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps
        // equals consistent with Double.hashCode, which plain == would not.
        if (Double.compare(theta, other.theta) != 0) {
            return false;
        }
        if (Double.compare(x, other.x) != 0) {
            return false;
        }
        if (Double.compare(y, other.y) != 0) {
            return false;
        }
        // List equality compares elements in order, so the same routes in a different order make
        // two maps unequal.
        if (!Intrinsics.areEqual(routeActions, other.routeActions)) {
            return false;
        }
        if (!Intrinsics.areEqual(mapName, other.mapName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31. mapId and routeActions are
        // non-null by construction, so only mapName needs a null guard below.
        int result = (((((mapId.hashCode() * 31 + delaySecs) * 31 + Double.hashCode(theta)) * 31 + Double.hashCode(x)) * 31
                + Double.hashCode(y)) * 31 + routeActions.hashCode()) * 31;
        String mapName = this.mapName;
        return result + (mapName == null ? 0 : mapName.hashCode());
    }

    @Override
    public String toString() {
        return "MapAction(mapId=" + mapId + ", delaySecs=" + delaySecs + ", theta=" + theta + ", x=" + x + ", y=" + y
                + ", routeActions=" + routeActions + ", mapName=" + mapName + ")";
    }
}
