/*
 * Places a camera on a map: the camera id, an x/y location and a map id come from JSON keys, and
 * an extra object is attached alongside. Every value is mutable through setters and may be null,
 * including the Double coordinates inside Location.
 */
package com.renrivel.foundation.entity;

import com.renrivel.foundation.entity.extra.CameraExtra;

import com.google.gson.annotations.SerializedName;

public final class MapCamera {

    @SerializedName("camera_id")
    private Integer cameraId;
    @SerializedName("location")
    private Location location;

    @SerializedName("map_id")
    private String mapId;

    /**
     * With no SerializedName, Gson maps this field to the JSON key extra taken from its name, so
     * renaming the field changes the key it reads.
     */
    private CameraExtra extra;

    public final Integer getCameraId() {
        return cameraId;
    }

    public final Location getLocation() {
        return location;
    }

    public final CameraExtra getExtra() {
        return extra;
    }

    public final void setCameraId(Integer cameraId) {
        this.cameraId = cameraId;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public final void setExtra(CameraExtra cameraExtra) {
        this.extra = cameraExtra;
    }

    /**
     * Coordinates are boxed Doubles, so a missing x or y stays null and callers must check before
     * unboxing.
     */
    public static final class Location {

        @SerializedName("x")
        private Double x;

        @SerializedName("y")
        private Double y;

        public final Double getX() {
            return this.x;
        }

        public final Double getY() {
            return this.y;
        }

        public final void setX(Double d) {
            this.x = d;
        }

        public final void setY(Double d) {
            this.y = d;
        }
    }
}
