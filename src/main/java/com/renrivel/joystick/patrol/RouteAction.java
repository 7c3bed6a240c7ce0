/*
 * Describes one route on a map: a map id, a route id, a loop count and an optional display name.
 * loop is mutable so that the converter can adjust it while parsing. The converter creates each
 * route with loop 0, adds one for each one_loop act and sets -1 for a patrol act; the reverse
 * conversion writes any negative value as a single patrol act. equals and hashCode cover all four
 * fields, so changing loop or routeName changes an instance's equality and hash.
 */
package com.renrivel.joystick.patrol;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteAction extends PatrolAction {

    private final String mapId;
    private final String routeId;
    private int loop;

    private String routeName;

    public RouteAction(String mapId, String routeId, int loop, String routeName) {
        // The null marker reaches PatrolAction's private constructor.
        super(null);
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        this.mapId = mapId;
        this.routeId = routeId;
        this.loop = loop;
        this.routeName = routeName;
    }

    // Bit 8 of mask leaves routeName at its default (null).
    public RouteAction(String mapId, String routeId, int loop, String routeName, int mask, DefaultConstructorMarker marker) {
        this(mapId, routeId, loop, (mask & 8) != 0 ? null : routeName);
    }

    public final int getLoop() {
        return this.loop;
    }

    public final String getMapId() {
        return this.mapId;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final void setLoop(int loop) {
        this.loop = loop;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    // Each set bit of mask keeps the corresponding field of routeAction.
    public static RouteAction copy$default(RouteAction routeAction, String mapId, String routeId, int loop, String routeName, int mask, Object marker) {
        // Example: mask 15 sets bits 1, 2, 4 and 8, so every field comes from the source, which is
        // how deepCopy clones a route. Mask 4 alone would keep only loop and take mapId, routeId
        // and routeName from the arguments.
        return routeAction.copy((mask & 1) != 0 ? routeAction.mapId : mapId, (mask & 2) != 0 ? routeAction.routeId : routeId,
                (mask & 4) != 0 ? routeAction.loop : loop, (mask & 8) != 0 ? routeAction.routeName : routeName);
    }

    public final RouteAction copy(String mapId, String routeId, int loop, String routeName) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        return new RouteAction(mapId, routeId, loop, routeName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteAction)) {
            return false;
        }
        RouteAction other = (RouteAction) o;
        if (!Intrinsics.areEqual(mapId, other.mapId)) {
            return false;
        }
        if (!Intrinsics.areEqual(routeId, other.routeId)) {
            return false;
        }
        if (loop != other.loop) {
            return false;
        }
        if (!Intrinsics.areEqual(routeName, other.routeName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // mapId and routeId are non-null by construction, so only routeName needs a null guard
        // below.
        int result = ((mapId.hashCode() * 31 + routeId.hashCode()) * 31 + loop) * 31;
        String routeName = this.routeName;
        return result + (routeName == null ? 0 : routeName.hashCode());
    }

    @Override
    public String toString() {
        return "RouteAction(mapId=" + mapId + ", routeId=" + routeId + ", loop=" + loop + ", routeName=" + routeName + ")";
    }
}
