/*
 * Request body for renaming or updating a route, with all three strings required: "map_id", "name"
 * and "route_id".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateRouteForm {
    @SerializedName("map_id")
    private final String mapId;
    @SerializedName("name")
    private final String name;
    @SerializedName("route_id")
    private final String routeId;

    public UpdateRouteForm(String mapId, String name, String routeId) {
        // Every field must be non-null, so a null argument throws before anything is stored.
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        this.mapId = mapId;
        this.name = name;
        this.routeId = routeId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateRouteForm)) {
            return false;
        } else {
            UpdateRouteForm other = (UpdateRouteForm)o;
            // Fields are compared in the order map id, name, route id, and the method returns
            // false at the first difference.
            if (!Intrinsics.areEqual(this.mapId, other.mapId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.routeId, other.routeId);
            }
        }
    }

    public int hashCode() {
        // Polynomial hash over the fields, (mapId*31 + name)*31 + routeId, in the same order as
        // equals.
        return (this.mapId.hashCode() * 31 + this.name.hashCode()) * 31 + this.routeId.hashCode();
    }

    public String toString() {
        return "UpdateRouteForm(mapId=" + this.mapId + ", name=" + this.name + ", routeId=" + this.routeId + ")";
    }
}
