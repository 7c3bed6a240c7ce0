/*
 * Holds one map exchanged as JSON through Gson, with each field tied to its wire key by
 * @SerializedName. The getters expose all eight fields, and three setters let floor, name and
 * upload status change after parsing. Instances come from the full constructor, from the
 * no-argument constructor that leaves every field null for Gson to fill, or from copy and
 * copyDefault, which return a new object instead of changing this one. Equality, hashing and the
 * text form cover all eight fields and accept null in any of them.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapSchema {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("floor")
    private Integer floor;
    @SerializedName("url")
    private String url;
    @SerializedName("upload_status")
    private String uploadStatus;
    @SerializedName("routes")
    private List<RouteSchema> routes;
    @SerializedName("elevator_base")
    private ElevatorSchema elevatorBase;
    @SerializedName("switch_pose")
    private RobotStates.PoseSchema switchPose;

    public MapSchema(String id, String name, Integer floor, String url, String uploadStatus, List<RouteSchema> routes, ElevatorSchema elevatorBase, RobotStates.PoseSchema switchPose) {
        this.id = id;
        this.name = name;
        this.floor = floor;
        this.url = url;
        this.uploadStatus = uploadStatus;
        this.routes = routes;
        this.elevatorBase = elevatorBase;
        this.switchPose = switchPose;
    }

    public final ElevatorSchema getElevatorBase() {
        return this.elevatorBase;
    }

    public final Integer getFloor() {
        return this.floor;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<RouteSchema> getRoutes() {
        return this.routes;
    }

    public final RobotStates.PoseSchema getSwitchPose() {
        return this.switchPose;
    }

    public final String getUploadStatus() {
        return this.uploadStatus;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setFloor(Integer floor) {
        this.floor = floor;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    // Each set bit in mask leaves the matching argument null.
    public MapSchema(String id, String name, Integer floor, String url, String uploadStatus, List routes, ElevatorSchema elevatorBase, RobotStates.PoseSchema switchPose, int mask, DefaultConstructorMarker marker) {
        // Bit values follow argument order, 1 for id up to 128 for switchPose; mask 5 (1 | 4)
        // nulls id and floor while name and the rest pass through unchanged.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : floor,
                (mask & 8) != 0 ? null : url,
                (mask & 16) != 0 ? null : uploadStatus,
                (mask & 32) != 0 ? null : routes,
                (mask & 64) != 0 ? null : elevatorBase,
                (mask & 128) != 0 ? null : switchPose);
    }

    public MapSchema() {
        // 255 sets all eight bits, so every field starts null; the null arguments given here are
        // discarded anyway because their bits are set.
        this((String) null, (String) null, (Integer) null, (String) null, (String) null, (List) null, (ElevatorSchema) null, (RobotStates.PoseSchema) null, 255, (DefaultConstructorMarker) null);
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static MapSchema copyDefault(MapSchema mapSchema, String id, String name, Integer floor, String url, String uploadStatus, List routes, ElevatorSchema elevatorBase, RobotStates.PoseSchema switchPose, int mask, Object unused) {
        // Bits match the constructor order: with mask 6 (2 | 4) the copy keeps this map's name and
        // floor and takes the other six values from the arguments. The last parameter is never
        // read.
        return mapSchema.copy((mask & 1) != 0 ? mapSchema.id : id,
                (mask & 2) != 0 ? mapSchema.name : name,
                (mask & 4) != 0 ? mapSchema.floor : floor,
                (mask & 8) != 0 ? mapSchema.url : url,
                (mask & 16) != 0 ? mapSchema.uploadStatus : uploadStatus,
                (mask & 32) != 0 ? mapSchema.routes : routes,
                (mask & 64) != 0 ? mapSchema.elevatorBase : elevatorBase,
                (mask & 128) != 0 ? mapSchema.switchPose : switchPose);
    }

    /**
     * Always builds a fresh instance from exactly the given values; the routes list and nested
     * objects are passed by reference, so the copy shares them with the caller.
     */
    public final MapSchema copy(String id, String name, Integer floor, String url, String uploadStatus, List<RouteSchema> routes, ElevatorSchema elevatorBase, RobotStates.PoseSchema switchPose) {
        return new MapSchema(id, name, floor, url, uploadStatus, routes, elevatorBase, switchPose);
    }

    /**
     * Identity returns true at once; otherwise the other object must be a MapSchema and every
     * field must match under Intrinsics.areEqual, which counts two nulls as equal and otherwise
     * calls equals.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MapSchema) {
                MapSchema otherMap = (MapSchema)other;
                if (Intrinsics.areEqual(this.id, otherMap.id) && Intrinsics.areEqual(this.name, otherMap.name) && Intrinsics.areEqual(this.floor, otherMap.floor) && Intrinsics.areEqual(this.url, otherMap.url) && Intrinsics.areEqual(this.uploadStatus, otherMap.uploadStatus) && Intrinsics.areEqual(this.routes, otherMap.routes) && Intrinsics.areEqual(this.elevatorBase, otherMap.elevatorBase) && Intrinsics.areEqual(this.switchPose, otherMap.switchPose)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the fields in declaration order as result * 31 + fieldHash, with a null field
     * adding 0, so it agrees with equals for any mix of nulls.
     */
    public int hashCode() {
        int result;
        if (this.id == null) {
            result = 0;
        } else {
            result = this.id.hashCode();
        }

        // Example: with only floor = 3 set, the sum stays 0 until floor adds 3, and the five later
        // multiplications give 3 * 31^5 = 85887453; larger values wrap around on int overflow.
        result *= 31;
        if (this.name != null) {
            result += this.name.hashCode();
        }

        result *= 31;
        if (this.floor != null) {
            result += this.floor.hashCode();
        }

        result *= 31;
        if (this.url != null) {
            result += this.url.hashCode();
        }

        result *= 31;
        if (this.uploadStatus != null) {
            result += this.uploadStatus.hashCode();
        }

        result *= 31;
        if (this.routes != null) {
            result += this.routes.hashCode();
        }

        result *= 31;
        if (this.elevatorBase != null) {
            result += this.elevatorBase.hashCode();
        }

        result *= 31;
        if (this.switchPose != null) {
            result += this.switchPose.hashCode();
        }

        return result;
    }

    public String toString() {
        // Prints every field with null shown as "null"; the elevatorBase value appears under the
        // label elevatorSchema.
        return "MapSchema(id=" + this.id + ", name=" + this.name + ", floor=" + this.floor + ", url=" + this.url + ", uploadStatus=" + this.uploadStatus + ", routes=" + this.routes + ", elevatorSchema=" + this.elevatorBase + ", switchPose=" + this.switchPose + ")";
    }
}
