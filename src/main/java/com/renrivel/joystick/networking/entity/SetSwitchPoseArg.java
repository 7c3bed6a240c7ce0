/*
 * Request body naming one map under "map_id"; the single final field has no getter and drives
 * equality, hash and text form.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SetSwitchPoseArg {
    @SerializedName("map_id")
    private final String mapId;

    public SetSwitchPoseArg(String mapId) {
        this.mapId = mapId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetSwitchPoseArg) {
                SetSwitchPoseArg otherArg = (SetSwitchPoseArg)other;
                if (Intrinsics.areEqual(this.mapId, otherArg.mapId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Needs mapId to be non-null; equals accepts null, but this call would throw
        // NullPointerException.
        return this.mapId.hashCode();
    }

    public String toString() {
        return "SetSwitchPoseArg(mapId=" + this.mapId + ")";
    }
}
