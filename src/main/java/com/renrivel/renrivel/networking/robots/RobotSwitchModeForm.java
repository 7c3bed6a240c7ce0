/*
 * Carries a robot id and a mode string under robot_id and mode. Both are rejected if null, with
 * robotId checked first, and the mode is stored as free text with no check against a fixed set of
 * values.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RobotSwitchModeForm {
    @SerializedName("robot_id")
    private final String robotId;

    @SerializedName("mode")
    private final String mode;

    public RobotSwitchModeForm(String robotId, String mode) {
        Intrinsics.checkNotNullParameter(robotId, "robotId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.robotId = robotId;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotSwitchModeForm)) return false;
        RobotSwitchModeForm that = (RobotSwitchModeForm) other;
        if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
        if (!Intrinsics.areEqual(this.mode, that.mode)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Field order matters: swapping the robotId and mode strings generally changes the hash.
        return (
                this.robotId.hashCode() * 31
                          + this.mode.hashCode()
        );
    }

    @Override
    public String toString() {
        return "RobotSwitchModeForm(robotId=" + this.robotId + ", mode=" + this.mode + ")";
    }
}
