/*
 * Version counters for box, camera, event and robot data, plus id, user_id and version, filled by
 * Gson from JSON. Only the four category versions have getters. With no equals or hashCode, Extra
 * compares these objects by identity.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

public final class Monitor {

    @SerializedName("box_version")
    private Integer boxVersion;

    @SerializedName("camera_version")
    private Integer cameraVersion;

    @SerializedName("event_version")
    private Integer eventVersion;

    /**
     * id, userId and version have no getters and are set only by Gson's reflection.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("robot_version")
    private Integer robotVersion;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("version")
    private Integer version;

    public final Integer getBoxVersion() {
        return this.boxVersion;
    }

    public final Integer getCameraVersion() {
        return this.cameraVersion;
    }

    public final Integer getEventVersion() {
        return this.eventVersion;
    }

    public final Integer getRobotVersion() {
        return this.robotVersion;
    }
}
