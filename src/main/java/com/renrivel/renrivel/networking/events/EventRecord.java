/*
 * Flat event fields filled by Gson from JSON keys through @SerializedName; unlike Event it has no
 * nested camera, robot or media objects but carries a Location, and it declares no constructor or
 * accessors of its own.
 */
package com.renrivel.renrivel.networking.events;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.common.Location;

public final class EventRecord {
    @SerializedName("id")
    private Integer eventId;
    @SerializedName("camera_id")
    private Integer cameraId;
    @SerializedName("started_at")
    private String startedAt;
    @SerializedName("ended_at")
    private String endedAt;
    @SerializedName("tag")
    private String tag;
    @SerializedName("marked")
    private Boolean marked;
    @SerializedName("viewed")
    private Boolean viewed;
    @SerializedName("annotate")
    private String annotate;
    @SerializedName("robot_id")
    private String robotId;
    /**
     * Location comes from another package and is filled from the nested location object.
     */
    @SerializedName("location")
    private Location location;
}
