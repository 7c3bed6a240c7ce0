/*
 * Holds a route's waypoints, read by Gson from route_id, waypoints and map_name. It also keeps a
 * selected point id and a selected point, which have no key annotation and can be changed through
 * setters. No constructor sets mapName, so it stays null unless deserialization fills it.
 * Equality, hashing and the string form cover routeId, wayPoints and both selection fields but
 * leave mapName out, so two routes that differ only in map name are equal.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WayPointRouteSchema {
    @SerializedName("route_id")
    private String routeId;
    @SerializedName("waypoints")
    private List<WayPoint> wayPoints;
    /**
     * This field and selectedPoint have no SerializedName, so if Gson is used on this class it
     * maps them under their field names.
     */
    private Long selectedPointId;
    private WayPoint selectedPoint;
    @SerializedName("map_name")
    private String mapName;

    public WayPointRouteSchema(String route_id, List<WayPoint> way_points, Long selectPointID, WayPoint selectPoint) {
        this.routeId = route_id;
        this.wayPoints = way_points;
        this.selectedPointId = selectPointID;
        this.selectedPoint = selectPoint;
    }

    public final String getMapName() {
        return this.mapName;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final WayPoint getSelectedPoint() {
        return this.selectedPoint;
    }

    public final Long getSelectedPointId() {
        return this.selectedPointId;
    }

    public final List<WayPoint> getWayPoints() {
        return this.wayPoints;
    }

    /**
     * Sets only the point object and leaves selectedPointId as it was, so callers that track both
     * must set each one.
     */
    public final void setSelectedPoint(WayPoint wayPoint) {
        this.selectedPoint = wayPoint;
    }

    /**
     * Sets only the id and leaves selectedPoint as it was. Because both fields take part in equals
     * and hashCode, changing either one changes the object's hash.
     */
    public final void setSelectedPointId(Long l) {
        this.selectedPointId = l;
    }

    public WayPointRouteSchema(String str, List list, Long l, WayPoint wayPoint, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 of i null out routeId, wayPoints, selectedPointId and selectedPoint;
        // no bit affects mapName.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : list, (i & 4) != 0 ? null : l, (i & 8) != 0 ? null : wayPoint);
    }

    public WayPointRouteSchema() {
        // Mask 15 sets all four bits, so every constructor-set field starts null.
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WayPointRouteSchema)) {
            return false;
        }
        WayPointRouteSchema wayPointRouteSchema = (WayPointRouteSchema) other;
        if (!Intrinsics.areEqual(this.routeId, wayPointRouteSchema.routeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wayPoints, wayPointRouteSchema.wayPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPointId, wayPointRouteSchema.selectedPointId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPoint, wayPointRouteSchema.selectedPoint)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.routeId;
        int i = 0;
        // Folds routeId, wayPoints, selectedPointId and selectedPoint with a multiplier of 31,
        // where a null field adds 0. It leaves out mapName, as equals does.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        List<WayPoint> list = this.wayPoints;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        Long l = this.selectedPointId;
        int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        WayPoint wayPoint = this.selectedPoint;
        if (wayPoint != null) {
            i = wayPoint.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        return "WayPointRouteSchema(routeId=" + this.routeId + ", wayPoints=" + this.wayPoints + ", selectedPointId=" + this.selectedPointId + ", selectedPoint=" + this.selectedPoint + ")";
    }
}
