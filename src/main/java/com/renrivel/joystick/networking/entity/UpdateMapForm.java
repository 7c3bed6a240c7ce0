/*
 * Request body for changing a map, with the map id and name required and the floor optional; sent
 * as "map_id", "name" and "floor".
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateMapForm {
    @SerializedName("map_id")
    private final String mapId;
    @SerializedName("name")
    private final String name;
    @SerializedName("floor")
    private final Integer floor;

    public UpdateMapForm(String mapId, String name, Integer floor) {
        // The id and name are checked for null here, while floor is not checked and may be null.
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.mapId = mapId;
        this.name = name;
        this.floor = floor;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateMapForm)) {
            return false;
        } else {
            UpdateMapForm other = (UpdateMapForm)o;
            if (!Intrinsics.areEqual(this.mapId, other.mapId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else {
                // Floors are compared with null-aware equality, so two forms that both lack a
                // floor can match.
                return Intrinsics.areEqual(this.floor, other.floor);
            }
        }
    }

    public int hashCode() {
        int result = this.mapId.hashCode();
        int hash = this.name.hashCode();
        int nullHash = 0;
        // Computes (mapId*31 + name)*31 first, then adds the floor hash below.
        result = (result * 31 + hash) * 31;
        // Resets to 0 so that a null floor contributes nothing; for example, with a null floor the
        // result is just (mapId*31 + name)*31.
        hash = nullHash;
        if (this.floor != null) {
            hash = this.floor.hashCode();
        }

        return result + hash;
    }

    public String toString() {
        return "UpdateMapForm(mapId=" + this.mapId + ", name=" + this.name + ", floor=" + this.floor + ")";
    }
}
