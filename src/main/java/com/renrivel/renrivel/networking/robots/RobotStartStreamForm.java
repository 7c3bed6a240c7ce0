/*
 * Builds a request body naming a robot and a camera under robot_id and camera. Both are required
 * non-null at construction, and this class has no constructor that supplies a default camera.
 */
package com.renrivel.renrivel.networking.robots;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RobotStartStreamForm {
    @SerializedName("robot_id")
    private final String robotId;

    @SerializedName("camera")
    private final String camera;

    public RobotStartStreamForm(String robotId, String camera) {
        Intrinsics.checkNotNullParameter(robotId, "robotId");
        Intrinsics.checkNotNullParameter(camera, "camera");
        this.robotId = robotId;
        this.camera = camera;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RobotStartStreamForm)) return false;
        RobotStartStreamForm that = (RobotStartStreamForm) other;
        if (!Intrinsics.areEqual(this.robotId, that.robotId)) return false;
        if (!Intrinsics.areEqual(this.camera, that.camera)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Id hash times 31 plus the camera hash; neither field can be null, so no guards are
        // needed.
        return (
                this.robotId.hashCode() * 31
                        + this.camera.hashCode()
        );
    }

    @Override
    public String toString() {
        return "RobotStartStreamForm(robotId=" + this.robotId + ", camera=" + this.camera + ")";
    }
}
