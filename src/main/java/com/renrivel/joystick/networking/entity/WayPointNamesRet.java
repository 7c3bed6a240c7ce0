/*
 * Wraps a list of waypoint names that Gson reads from the key names. The list is null when the key
 * is absent. Equality and hashing delegate to the list, so order and duplicates both matter.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WayPointNamesRet {
    @SerializedName("names")
    private List<String> names;

    public WayPointNamesRet(List<String> names) {
        this.names = names;
    }

    public final List<String> getNames() {
        return names;
    }

    /**
     * Bit 1 of i replaces the list with null; the no-arg constructor passes 1 for that.
     */
    public WayPointNamesRet(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : list);
    }

    public WayPointNamesRet() {
        this(null, 1, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WayPointNamesRet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.names, ((WayPointNamesRet) other).names)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<String> list = this.names;
        // A null list hashes to 0 while an empty list hashes to 1, in step with equals telling the
        // two apart.
        return list == null ? 0 : list.hashCode();
    }

    public String toString() {
        return "WayPointNamesRet(names=" + this.names + ")";
    }
}
