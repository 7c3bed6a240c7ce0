/*
 * Builds a request body with a robot id, start and end times and a camera name under robot_id,
 * started_at, ended_at and camera. All four are required, and they are checked in parameter order,
 * so the first null argument is the one reported. The times are plain strings with no format check
 * here, and one constructor can fill in a default camera.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotSaveVideoForm {
    @SerializedName("robot_id")
    private final String robotId;

    @SerializedName("started_at")
    private final String startedAt;

    @SerializedName("ended_at")
    private final String endedAt;

    @SerializedName("camera")
    private final String camera;

    public RobotSaveVideoForm(
            String robotId,
            String startedAt,
            String endedAt,
            String camera
    ) {
        // Every check runs before any field is assigned, so a rejected call never yields a partly
        // filled object.
        Intrinsics.checkNotNullParameter(robotId, "robotId");
        Intrinsics.checkNotNullParameter(startedAt, "startedAt");
        Intrinsics.checkNotNullParameter(endedAt, "endedAt");
        Intrinsics.checkNotNullParameter(camera, "camera");
        this.robotId = robotId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.camera = camera;
    }

    // Default-argument constructor: bit 8 in mask selects the "front" camera
    public RobotSaveVideoForm(
            String robotId,
            String startedAt,
            String endedAt,
            String camera,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Only the bit of value 8 is tested; other bits are ignored. robotId, startedAt and
        // endedAt pass through unchanged and are then null-checked by the main constructor. For
        // example, mask 8 with a null camera gives "front", while mask 0 with a null camera
        // throws.
        this(robotId, startedAt, endedAt, (mask & 8) != 0 ? "front" : camera);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotSaveVideoForm)) return false;
        RobotSaveVideoForm that = (RobotSaveVideoForm) other;
        if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
        if (!Intrinsics.areEqual(this.startedAt, that.startedAt)) return false;
        if (!Intrinsics.areEqual(this.endedAt, that.endedAt)) return false;
        if (!Intrinsics.areEqual(this.camera, that.camera)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Four-step multiply-by-31 chain over fields that are never null, so no null guards are
        // needed.
        return (
                (
                        (
                                this.robotId.hashCode() * 31
                                        + this.startedAt.hashCode()
                        ) * 31
                                + this.endedAt.hashCode()
                ) * 31
                + this.camera.hashCode()
        );
    }

    @Override
    public String toString() {
        return "RobotSaveVideoForm(robotId="
                + this.robotId
                + ", startedAt="
                + this.startedAt
                + ", endedAt="
                + this.endedAt
                + ", camera="
                + this.camera
                + ")";
    }
}
