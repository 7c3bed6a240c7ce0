/*
 * Request body that carries an optional pose under "pose"; the default constructors leave it null.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateStates {
    @SerializedName("pose")
    private RobotStates.PoseSchema pose;

    public UpdateStates(RobotStates.PoseSchema pose) {
        this.pose = pose;
    }

    public final RobotStates.PoseSchema getPose() {
        return this.pose;
    }

    // Default-argument constructor: a set bit in the mask selects the default value
    public UpdateStates(RobotStates.PoseSchema pose, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask makes the pose null; mask 0 keeps the argument.
        this((mask & 1) != 0 ? null : pose);
    }

    public UpdateStates() {
        // Uses mask 1, so the pose starts as null.
        this((RobotStates.PoseSchema)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateStates)) {
            return false;
        } else {
            UpdateStates other = (UpdateStates)o;
            return Intrinsics.areEqual(this.pose, other.pose);
        }
    }

    public int hashCode() {
        RobotStates.PoseSchema pose = this.pose;
        // A null pose hashes to 0, keeping equal empty forms consistent.
        return pose == null ? 0 : pose.hashCode();
    }

    public String toString() {
        return "UpdateStates(pose=" + this.pose + ")";
    }
}
