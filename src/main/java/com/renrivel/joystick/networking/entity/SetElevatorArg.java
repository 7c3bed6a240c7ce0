/*
 * Request body that ties an elevator to a map through its id, its map id and the enter, base and
 * exit points, each under the key shown. All five fields are final, set only by the constructor,
 * and have no getters. equals compares all five with null-safe checks.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SetElevatorArg {
    @SerializedName("id")
    private final String id;
    @SerializedName("map_id")
    private final String mapId;
    @SerializedName("enter")
    private final GlobalPoint enter;
    @SerializedName("base")
    private final GlobalPoint base;
    @SerializedName("exit")
    private final GlobalPoint exit;

    public SetElevatorArg(String id, String mapId, GlobalPoint enter, GlobalPoint base, GlobalPoint exit) {
        this.id = id;
        this.mapId = mapId;
        this.enter = enter;
        this.base = base;
        this.exit = exit;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetElevatorArg) {
                SetElevatorArg otherArg = (SetElevatorArg)other;
                if (Intrinsics.areEqual(this.id, otherArg.id) && Intrinsics.areEqual(this.mapId, otherArg.mapId) && Intrinsics.areEqual(this.enter, otherArg.enter) && Intrinsics.areEqual(this.base, otherArg.base) && Intrinsics.areEqual(this.exit, otherArg.exit)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the five hashes in field order with factor 31; every field is dereferenced, so
        // each must be non-null or this throws NullPointerException.
        return (((this.id.hashCode() * 31 + this.mapId.hashCode()) * 31 + this.enter.hashCode()) * 31 + this.base.hashCode()) * 31 + this.exit.hashCode();
    }

    public String toString() {
        return "SetElevatorArg(id=" + this.id + ", mapId=" + this.mapId + ", enter=" + this.enter + ", base=" + this.base + ", exit=" + this.exit + ")";
    }
}
