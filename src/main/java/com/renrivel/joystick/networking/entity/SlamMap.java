/*
 * Holds one map with its id, url, name, floor, upload status, elevator and switch pose. No field
 * carries a @SerializedName key, and there are no routes. Every field is final, so changes go
 * through copy or copyDefault, which return a new instance. Equality, hash and text form cover all
 * seven fields.
 */
package com.renrivel.joystick.networking.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SlamMap {
    private final String id;
    private final String url;
    private final String name;
    private final Integer floor;
    private final String uploadStatus;
    private final Elevator elevator;
    private final Pose switchPose;

    public SlamMap(String id, String url, String name, Integer floor, String uploadStatus, Elevator elevator, Pose switchPose) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.floor = floor;
        this.uploadStatus = uploadStatus;
        this.elevator = elevator;
        this.switchPose = switchPose;
    }

    public final Elevator getElevator() {
        return this.elevator;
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

    public final Pose getSwitchPose() {
        return this.switchPose;
    }

    public final String getUrl() {
        return this.url;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static SlamMap copyDefault(SlamMap slamMap, String id, String url, String name, Integer floor, String uploadStatus, Elevator elevator, Pose switchPose, int mask, Object unused) {
        // Bits follow argument order, 1 for id up to 64 for switchPose; with mask 96 (32 | 64) the
        // copy keeps this elevator and switch pose and takes the other five values from the
        // arguments. The last parameter is never read.
        return slamMap.copy((mask & 1) != 0 ? slamMap.id : id,
                (mask & 2) != 0 ? slamMap.url : url,
                (mask & 4) != 0 ? slamMap.name : name,
                (mask & 8) != 0 ? slamMap.floor : floor,
                (mask & 16) != 0 ? slamMap.uploadStatus : uploadStatus,
                (mask & 32) != 0 ? slamMap.elevator : elevator,
                (mask & 64) != 0 ? slamMap.switchPose : switchPose);
    }

    public final SlamMap copy(String id, String url, String name, Integer floor, String uploadStatus, Elevator elevator, Pose switchPose) {
        // Always a new instance; the Elevator and Pose objects are shared with the caller, not
        // copied.
        return new SlamMap(id, url, name, floor, uploadStatus, elevator, switchPose);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SlamMap) {
                SlamMap otherMap = (SlamMap)other;
                // Each pair is compared with Intrinsics.areEqual, which treats two nulls as equal.
                if (Intrinsics.areEqual(this.id, otherMap.id) && Intrinsics.areEqual(this.url, otherMap.url) && Intrinsics.areEqual(this.name, otherMap.name) && Intrinsics.areEqual(this.floor, otherMap.floor) && Intrinsics.areEqual(this.uploadStatus, otherMap.uploadStatus) && Intrinsics.areEqual(this.elevator, otherMap.elevator) && Intrinsics.areEqual(this.switchPose, otherMap.switchPose)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // id, url and name are hashed directly, so they must be non-null; floor, uploadStatus,
        // elevator and switchPose each add 0 when null. With all four null, the result is ((h(id)
        // * 31 + h(url)) * 31 + h(name)) * 31^4.
        int result = ((this.id.hashCode() * 31 + this.url.hashCode()) * 31 + this.name.hashCode()) * 31;
        if (this.floor != null) {
            result += this.floor.hashCode();
        }

        result *= 31;
        if (this.uploadStatus != null) {
            result += this.uploadStatus.hashCode();
        }

        result *= 31;
        if (this.elevator != null) {
            result += this.elevator.hashCode();
        }

        result *= 31;
        if (this.switchPose != null) {
            result += this.switchPose.hashCode();
        }

        return result;
    }

    public String toString() {
        return "SlamMap(id=" + this.id + ", url=" + this.url + ", name=" + this.name + ", floor=" + this.floor + ", uploadStatus=" + this.uploadStatus + ", elevator=" + this.elevator + ", switchPose=" + this.switchPose + ")";
    }
}
