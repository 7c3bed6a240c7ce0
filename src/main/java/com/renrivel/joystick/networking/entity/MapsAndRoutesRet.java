/*
 * Wraps the list of maps in a response, read by Gson from the "maps" key. The no-argument
 * constructor starts the list null, so getMaps returns null when the key is absent. Equality and
 * hash depend only on that list.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapsAndRoutesRet {
    @SerializedName("maps")
    private List<MapSchema> maps;

    public MapsAndRoutesRet(List<MapSchema> maps) {
        this.maps = maps;
    }

    public final List<MapSchema> getMaps() {
        return this.maps;
    }

    // A set bit 1 in mask leaves maps null.
    public MapsAndRoutesRet(List maps, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : maps);
    }

    public MapsAndRoutesRet() {
        // 1 sets the only bit, so maps starts null until Gson fills it.
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MapsAndRoutesRet) {
                MapsAndRoutesRet otherRet = (MapsAndRoutesRet)other;
                if (Intrinsics.areEqual(this.maps, otherRet.maps)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List maps = this.maps;
        // A null list hashes to 0 and any other list to its own hash, matching the null-safe
        // comparison in equals.
        return maps == null ? 0 : maps.hashCode();
    }

    public String toString() {
        return "MapsAndRoutesRet(mapSchemas=" + this.maps + ")";
    }
}
