/*
 * Pairs a robot id with a data string under robot_id and data. Both are checked non-null at
 * construction, and the data is stored as given with no encoding or length check.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RobotTalkForm {
    @SerializedName("robot_id")
    private final String robotId;

    @SerializedName("data")
    private final String data;

    public RobotTalkForm(String robotId, String data) {
        Intrinsics.checkNotNullParameter(robotId, "robotId");
        Intrinsics.checkNotNullParameter(data, "data");
        this.robotId = robotId;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotTalkForm)) return false;
        RobotTalkForm that = (RobotTalkForm) other;
        if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
        if (!Intrinsics.areEqual(this.data, that.data)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Neither field can be null, so the hash uses both fields directly.
        return (
                this.robotId.hashCode() * 31 + this.data.hashCode()
        );
    }

    @Override
    public String toString() {
        return "RobotTalkForm(robotId=" + this.robotId + ", data=" + this.data + ")";
    }
}
