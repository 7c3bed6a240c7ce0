/*
 * Request body with an optional starting pose and two integer settings, sent as "pose",
 * "optimization_interval" and "trim_number". The no-argument constructor fills in the defaults: no
 * pose, an interval of 15 and a trim number of 12.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResetSlamForm {
    @SerializedName("pose")
    private RobotStates.PoseSchema pose;
    @SerializedName("optimization_interval")
    private int optimizationInterval;
    @SerializedName("trim_number")
    private int trimNumber;

    public ResetSlamForm(RobotStates.PoseSchema pose, int optimizationInterval, int trimNumber) {
        this.pose = pose;
        this.optimizationInterval = optimizationInterval;
        this.trimNumber = trimNumber;
    }

    // Default-argument constructor: each set bit in the mask selects that parameter's default
    public ResetSlamForm(RobotStates.PoseSchema pose, int optimizationInterval, int trimNumber, int mask, DefaultConstructorMarker marker) {
        // Each mask bit picks one default: bit 1 a null pose, bit 2 the interval 15, bit 4 the
        // trim number 12. For example, mask 2 keeps the given pose and trim number but sets the
        // interval to 15.
        this((mask & 1) != 0 ? null : pose,
                (mask & 2) != 0 ? 15 : optimizationInterval,
                (mask & 4) != 0 ? 12 : trimNumber);
    }

    public ResetSlamForm() {
        // Mask 7 sets all three bits, so the 0 and 0 passed here are discarded and the result is
        // null, 15, 12.
        this((RobotStates.PoseSchema)null, 0, 0, 7, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResetSlamForm)) {
            return false;
        } else {
            ResetSlamForm other = (ResetSlamForm)o;
            // Poses are compared with null-aware equality, so two forms that both lack a pose can
            // still be equal.
            if (!Intrinsics.areEqual(this.pose, other.pose)) {
                return false;
            } else if (this.optimizationInterval != other.optimizationInterval) {
                return false;
            } else {
                return this.trimNumber == other.trimNumber;
            }
        }
    }

    public int hashCode() {
        RobotStates.PoseSchema pose = this.pose;
        // A null pose contributes 0; with the defaults the hash is (0*31 + 15)*31 + 12 = 477.
        return ((pose == null ? 0 : pose.hashCode()) * 31 + this.optimizationInterval) * 31 + this.trimNumber;
    }

    public String toString() {
        return "ResetSlamForm(pose=" + this.pose + ", optimizationInterval=" + this.optimizationInterval + ", trimNumber=" + this.trimNumber + ")";
    }
}
