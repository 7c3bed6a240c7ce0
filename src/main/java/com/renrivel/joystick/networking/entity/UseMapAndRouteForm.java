/*
 * Builds a request body that names a map id and a route id under the Gson keys map_id and
 * route_id. The map id is final, while the route id field is not.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UseMapAndRouteForm {
    @SerializedName("map_id")
    private final String mapId;
    @SerializedName("route_id")
    private String routeId;

    public UseMapAndRouteForm(String mapId, String routeId) {
        this.mapId = mapId;
        this.routeId = routeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UseMapAndRouteForm)) return false;
        UseMapAndRouteForm that = (UseMapAndRouteForm) other;
        if (!Intrinsics.areEqual(mapId, that.mapId)) return false;
        if (!Intrinsics.areEqual(routeId, that.routeId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // mapId must be non-null, since hashCode is called on it directly; routeId may be null and
        // then adds 0.
        int i = mapId.hashCode() * 31;
        String str = routeId;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "UseMapAndRouteForm(mapId=" + mapId + ", routeId=" + routeId + ")";
    }
}
