/*
 * Carries a list of map ids as a request body under "map_ids". The field is final and has no
 * getter; equality, hash and text form all follow that list.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MapsArg {
    @SerializedName("map_ids")
    private final List<String> mapIds;

    public MapsArg(List<String> mapIds) {
        this.mapIds = mapIds;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MapsArg) {
                MapsArg otherArg = (MapsArg)other;
                if (Intrinsics.areEqual(this.mapIds, otherArg.mapIds)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Unlike equals, this needs mapIds to be non-null; a null list makes it throw
        // NullPointerException.
        return this.mapIds.hashCode();
    }

    public String toString() {
        return "MapsArg(mapIds=" + this.mapIds + ")";
    }
}
