/*
 * Wraps one robot id under the JSON key robot_id and rejects a null id at construction, so equals,
 * hashCode and toString use it without null checks.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RobotIdWebsocketForm {
    @SerializedName("robot_id")
    private final String robotId;

    public RobotIdWebsocketForm(String robotId) {
        Intrinsics.checkNotNullParameter(robotId, "robotId");
        this.robotId = robotId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotIdWebsocketForm)) return false;
        RobotIdWebsocketForm that = (RobotIdWebsocketForm) other;
        if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is just the id's hash, consistent with equals comparing only the id.
        return this.robotId.hashCode();
    }

    @Override
    public String toString() {
        return "RobotIdWebsocketForm(robotId=" + this.robotId + ")";
    }
}
