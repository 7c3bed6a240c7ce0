/*
 * Represents a route read by Gson from the keys id, name and points, where points is a flat list
 * of Double values. After construction, only the name can be changed, through a setter. The
 * bitmask and no-arg constructors default any unspecified field to null. Equality and hashing
 * cover all three fields.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteSchema {
    @SerializedName("id")
    private String routeId;
    @SerializedName("name")
    private String routeName;
    /**
     * Kept as one flat list of numbers; how the numbers group into coordinates is left to the code
     * that reads them.
     */
    @SerializedName("points")
    private List<Double> points;

    public RouteSchema(String routeId, String routeName, List<Double> points) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.points = points;
    }

    public final String getRouteId() {
        return routeId;
    }

    public final String getRouteName() {
        return routeName;
    }

    public final List<Double> getPoints() {
        return points;
    }

    /**
     * Changing the name changes equals and hashCode, so an instance renamed while it is a HashMap
     * key or a HashSet element can no longer be found there.
     */
    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Bits 1, 2 and 4 of i null out routeId, routeName and points. The raw List parameter is
     * passed through without an element type check.
     */
    public RouteSchema(String str, String str2, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : list);
    }

    public RouteSchema() {
        // Mask 7 sets all three bits, so the route starts with every field null.
        this(null, null, null, 7, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteSchema)) {
            return false;
        }
        RouteSchema routeSchema = (RouteSchema) other;
        if (!Intrinsics.areEqual(this.routeId, routeSchema.routeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeName, routeSchema.routeName)) {
            return false;
        }
        // List equality compares the points element by element in order, so the same values in a
        // different order make the routes differ.
        if (!Intrinsics.areEqual(this.points, routeSchema.points)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.routeId;
        int i = 0;
        // Folds routeId, routeName and points with a multiplier of 31, and a null field adds 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.routeName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<Double> list = this.points;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "RouteSchema(id=" + this.routeId + ", name=" + this.routeName + ", points=" + this.points + ")";
    }
}
